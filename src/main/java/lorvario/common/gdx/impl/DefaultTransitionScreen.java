/*
 * Runs a fade transition. init adds an optional image that fills the stage, intro fades it from
 * transparent to opaque over fadeTime, and load shows an optional centered loading image. outro
 * removes the loading image and fades back out. intro and outro each advance to the next state
 * when the fade ends, or at once when there is no fade image.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lorvario.common.gdx.util.ActorHelper;

@Deprecated
public class DefaultTransitionScreen extends TransitionScreen {

	public Image fadeImage;

	public Image loadingImage;

	public float fadeTime = 0.2f;

	@Override
	public void init() {
		super.init();
		if (fadeImage != null) {
			addActor(fadeImage);
			ActorHelper.fillStage(fadeImage);
		}
	}

	@Override
	protected void intro() {
		if (fadeImage != null) {
			fadeImage.getColor().a = 0;
			fadeImage.addAction(Actions.sequence(Actions.alpha(1, fadeTime, null), nextStateAction()));
		} else {
			nextState();
		}
	}

	@Override
	protected void load() {
		if (loadingImage != null) {
			addActor(loadingImage);
			ActorHelper.centerOnStage(loadingImage);
		}
	}

	@Override
	protected void outro() {
		if (loadingImage != null) {
			loadingImage.remove();
		}

		if (fadeImage != null) {
			fadeImage.addAction(Actions.sequence(Actions.alpha(0, fadeTime, null), nextStateAction()));
		} else {
			nextState();
		}
	}
}
