/*
 * Directions in which ProgressDrawable grows its fill; each name gives the starting edge first.
 */
package lorvario.common.gdx.util.progress;

public enum ProgressData$FillDirection {
		LEFT_TO_RIGHT, BOTTOM_TO_TOP, RIGHT_TO_LEFT, TOP_TO_BOTTOM
	}
