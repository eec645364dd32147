/*
 * Default ProgressData with no layers, zero completion and a left-to-right fill; a
 * ProgressDrawable bound to it gets zero minimum size and draws nothing.
 */
package lorvario.common.gdx.util.progress;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import lorvario.context.impl.annotations.Bean;

@Bean(singleton = false)
public class ProgressData$Impl implements ProgressData {

	@Override
	public Drawable getBackground() {
		return null;
	}

	@Override
	public float getCompletion() {
		return 0;
	}

	@Override
	public Drawable getFill() {
		return null;
	}

	@Override
	public ProgressData$FillDirection getFillDirection() {
		return ProgressData$FillDirection.LEFT_TO_RIGHT;
	}

	@Override
	public Drawable getForeground() {
		return null;
	}

}
