/*
 * Model that ProgressDrawable renders: optional background, fill and foreground layers, a
 * completion multiplier and the direction the fill grows.
 */
package lorvario.common.gdx.util.progress;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public interface ProgressData {

	Drawable getBackground();

	float getCompletion();

	Drawable getFill();

	/**
	 * @return Impl {@link ProgressData$FillDirection#LEFT_TO_RIGHT}
	 */
	ProgressData$FillDirection getFillDirection();

	Drawable getForeground();
}
