package lorvario.common.gdx.util.progress;

import com.badlogic.gdx.scenes.scene2d.utils.j;

import lorvario.context.impl.annotations.Bean;

/**
 * Empty model: no drawables and zero completion, so a bound ProgressDrawable draws nothing.
 */
@Bean(singleton = false)
public class ProgressData$Impl implements ProgressData {

	@Override
	public j getBackground() {
		return null;
	}

	@Override
	public float getCompletion() {
		return 0;
	}

	@Override
	public j getFill() {
		return null;
	}

	@Override
	public ProgressData$FillDirection getFillDirection() {
		return ProgressData$FillDirection.LEFT_TO_RIGHT;
	}

	@Override
	public j getForeground() {
		return null;
	}

}
