/*
 * Overlay group shown by a ScreenManager above a screen, with a large dimmer cell behind its
 * content. hide can be called from any thread and runs hideNow on the main thread; hideNow asks
 * the manager to drop the popup, stops touch input, fades out or removes at once, and resets the
 * state. The hide callback runs at the end of every hideNow, even when the popup was not being
 * shown.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.MainThread;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;

public class Popup extends CGroup {
	public static enum PopupState {
		PENDING,
		SHOW,
		HIDE
	}

	public float originX;
	public float fadeInDuration;
	public float fadeOutDuration;
	/**
	 * Built as a 20000-unit square placed at -10000,-10000, so it reaches far past the viewport on
	 * every side.
	 */
	public CCell dimmer;

	/**
	 * Package-private so the screen code can set the manager and owning screen type; hideNow
	 * clears both.
	 */
	ScreenManager manager;
	protected boolean backButtonDisabled = false;
	Class<? extends Screen> type;

	private Runnable hideCallback;
	/**
	 * Starts as HIDE; hideNow expects SHOW and sets it back to HIDE.
	 */
	PopupState state = PopupState.HIDE;

	public Popup() {
		this.dimmer = (CCell) WidgetFactory.builderFor(this, new CCell()).pos(-10000.0F, -10000.0F).size(20000, 20000).color(0, 0, 0, 150).done();
	}

	public void hide() {
		if (MainThread.isMainThread()) {
			this.hideNow();
		} else {
			// Off the main thread, the hide is queued with postRunnable rather than touching the
			// scene graph directly.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public final void run() {
					Popup.this.hideNow();
				}
			});
		}
	}

	private void hideNow() {
		assert this.manager != null : "invalid popup state";

		if (this.manager != null) {
			this.manager.hidePopup(this);
			// Touch is disabled first so a fading popup takes no more input.
			this.setTouchable(Touchable.disabled);
			// With a fade-out duration, the actor is removed when the fade ends; otherwise it is
			// removed right away.
			if (this.fadeOutDuration > 0) {
				this.addAction(Actions.sequence(
						Actions.fadeOut(this.fadeOutDuration, Interpolation.fade),
						Actions.removeActor()));
			} else {
				this.remove();
			}
			this.manager = null;
			assert this.state == PopupState.SHOW : "Popup lifecycle violation, it must be in {@link PopupState.SHOW} to be hided";
			this.state = PopupState.HIDE;
			this.type = null;
		}

		if (this.hideCallback != null) {
			this.hideCallback.run();
		}
	}

	public void setHideCallback(Runnable hideCallback) {
		this.hideCallback = hideCallback;
	}

	protected void onHidden() {}

	protected void onShow() {}

	protected void onCovered() {}

	public final Class<? extends Screen> getScreenClass() {
		return this.type;
	}
}
