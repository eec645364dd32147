/*
 * Shows an arbitrary actor as a popup on a screen's stage, over a full-stage back layer, and
 * animates it in and out. show() sizes the popup around the content's preferred size within
 * minimum and stage-size limits, builds background, content and optional close button, then queues
 * a show animation; hide() queues the reverse. State moves strictly HIDDEN → SHOWING → SHOWN →
 * HIDING → HIDDEN through updateState, which detaches the screen's stage from input processing
 * while a transition runs. Queued actions advance the state when an animation ends, undo scale
 * transforms and, on hide, remove the actors and run the stored callbacks. init() must run before
 * show or hide, since it loads the sound settings both read.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonEx;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.NinePatchImage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.h;

import lorvario.common.api.info.InfoApi;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.api.audio.AudioApi;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.common.gdx.api.input.InputApi;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.math.Insets2DFloat;

public class PopupView extends AbstractComponent {

	public enum State {
		SHOWING, SHOWN, HIDING, HIDDEN
	}

	public static class PopupViewSettings {
		public static final PopupViewSettings HIDE_CLOSE_BUTTON = new PopupViewSettings(true, null);

		public final boolean hideCloseButton;
		public final Callable.CP<Actor> hideCallable;

		/**
		 * Runs after hiding only when hide() was called without its own callback.
		 */
		public final Callable.CP<Actor> optionalHideCallable;

		public PopupViewSettings() {
			this(false, null, null);
		}

		public PopupViewSettings(boolean hideCloseButton, Callable.CP<Actor> hideCallable) {
			this(hideCloseButton, hideCallable, null);
		}

		/**
		 * The popup argument is ignored; only the flag is kept.
		 */
		@Deprecated
		public PopupViewSettings(h popup, boolean hideCloseButton) {
			this(hideCloseButton, null, null);
		}

		public PopupViewSettings(boolean hideCloseButton, Callable.CP<Actor> hideCallable, Callable.CP<Actor> optionalHideCallable) {
			this.hideCloseButton = hideCloseButton;
			this.hideCallable = hideCallable;
			this.optionalHideCallable = optionalHideCallable;
		}

	}

	@Autowired
	public NinePatchImage popupBackLayer;
	@Autowired
	public Image background;
	public Actor content;
	public float maxWidth;
	public float maxHeight;
	public float minWidth = 200;
	public float minHeight = 100;
	public boolean lockBackground;
	@GdxButton(style = "closePopup")
	@Click
	public ButtonEx closeButton;

	public String closeButtonAlign = "right top";
	public Insets2DFloat closeButtonInsets = new Insets2DFloat(0, 0, 0, 0);

	public String contentAlign;
	public Insets2DFloat contentInsets = new Insets2DFloat(20, 20, 20, 20);

	@Autowired
	public AudioApi gdxAudioManager;
	@Autowired
	public InfoApi infoApi;
	@Autowired
	private InputApi inputApi;

	/**
	 * Set by show() or by setStage() when the popup lands on a Screen.
	 */
	Screen screen;

	/**
	 * Guards each transition so that, for example, calling show() on a popup not yet HIDDEN throws
	 * IllegalStateException before anything is changed.
	 */
	private void assertState(State requiredState) {
		if (!state.equals(requiredState)) {
			throw new IllegalStateException("Required state: '" + requiredState
					+ ", current state: '" + state + "'");
		}
	}

	State state = State.HIDDEN;

	/**
	 * The stage leaves the input processors when a transition starts and is added back when it
	 * settles, so clicks reach the screen only while the popup is fully shown or fully hidden; the
	 * contains check avoids adding it twice or removing it when absent.
	 */
	final void updateState(State state) {
		Stage stage = screen.getStage();
		boolean isProcessor = inputApi.processors().contains(stage);
		switch (state) {
		case SHOWING:
			assertState(State.HIDDEN);
			if (stage != null && isProcessor) {
				inputApi.processors().remove(stage);
			}
			break;
		case HIDING:
			assertState(State.SHOWN);
			if (stage != null && isProcessor) {
				inputApi.processors().remove(stage);
			}
			break;
		case HIDDEN:
			assertState(State.HIDING);
			if (stage != null && !isProcessor) {
				inputApi.processors().add(stage);
			}
			break;
		case SHOWN:
			assertState(State.SHOWING);
			if (stage != null && !isProcessor) {
				inputApi.processors().add(stage);
			}
			break;
		}
		this.state = state;

	}

	public void closeButtonClick() {
		hidePopup();
	}

	@Override
	public void destroy() {
		super.destroy();
		// Reset so the next show() sizes the background to the popup again.
		lockBackground = false;
	}

	@Override
	public Screen getScreen() {
		return screen;
	}

	public void hide() {
		hide(null);
	}

	/**
	 * The callback is stored here and run by FinalizeHideAction once the hide animation ends,
	 * taking precedence over the optional callback from the settings.
	 */
	public void hide(Callable.CRP<Actor, Actor> c) {
		hideEndCallable = c;
		updateState(State.HIDING);
		GdxHelper.fadeOut(popupBackLayer, 0.2f);
		// The sequence ends by setting HIDDEN, dropping the transform and then removing the popup,
		// so these must stay in this order.
		addAction(Actions.a(Actions.b(
				Actions.a(0.0f, 0.3f, null), Actions.b(0.5f, 0.5f, 0.3f, null)), Actions.action(UpdatePopupStateAction.class), Actions.action(UndoTransformAction.class), new FinalizeHideAction()));
		if (soundSettings.popupHideSoundId != null) {
			gdxAudioManager.playSound(soundSettings.popupHideSoundId);
		}
		// The screen manager is told at once, while the hide animation is still running.
		gdxHub.screenManager.popupHidden(screen, this, content);
	}

	/**
	 * Taken from the settings in show() and run after every completed hide, then cleared.
	 */
	Callable.CP<Actor> hideCallable;

	Callable.CRP<Actor, Actor> hideEndCallable;

	@Override
	public void init() {
		super.init();

		// Drops children left from an earlier use before the root stack is added.
		clear();

		add(new Stack()).b().j();

		soundSettings = infoApi.getInfo(SoundSettingsInfo.class);

		popupBackLayer.addListener(GdxHelper.DEFAULT_CLICK_LISTENER);
		// Both layers share the same listener instance.
		background.addListener(GdxHelper.DEFAULT_CLICK_LISTENER);
	}

	public boolean isShown() {
		return state == State.SHOWN;
	}

	Callable.CP<Actor> optionalHideEndCallable;

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// Keeps getScreen() working when the popup is added to a stage directly rather than
		// through show().
		if (stage instanceof Screen) {
			screen = (Screen) stage;
		}
	}

	SoundSettingsInfo soundSettings;

	public void show(Screen screen, final Actor content, PopupViewSettings popupSettings) {

		// The limits are reset to the stage size on every show, so the popup never grows past the
		// stage.
		maxWidth = screen.getStage().getWidth();
		maxHeight = screen.getStage().getHeight();

		this.screen = screen;
		this.content = content;
		updateState(State.SHOWING);
		screen.getStage().addActor(popupBackLayer);

		ActorHelper.fillStage(popupBackLayer);
		GdxHelper.fadeIn(popupBackLayer, 0.2f);

		// Removes the content, background and close button of a previous show.
		clear();

		float contentWidth = this.content.getWidth();
		float contentHeight = this.content.getHeight();

		// Layout widgets report their needed size through preferred size rather than their current
		// size, which may still be zero.
		if (content instanceof Widget) {
			Widget w = (Widget) content;
			contentWidth = w.getPrefWidth();
			contentHeight = w.getPrefHeight();
		} else if (content instanceof WidgetGroup) {
			WidgetGroup w = (WidgetGroup) content;
			contentWidth = w.getPrefWidth();
			contentHeight = w.getPrefHeight();
		}

		// Example: preferred size 300×50 with the default 20 insets gives width max(200, 340) =
		// 340 and height max(100, 90) = 100, each then capped by the stage size.
		float width = Math.min(maxWidth,
				Math.max(minWidth, contentWidth + contentInsets.left + contentInsets.right));
		float height = Math.min(maxHeight,
				Math.max(minHeight, contentHeight + contentInsets.top + contentInsets.bottom));

		this.setSize(width, height);
		background.setSize(width, height);

		// With a locked background it keeps its preferred size and is pinned to the popup's
		// top-right corner instead of being stretched.
		if (lockBackground) {
			background.setWidth(background.getPrefWidth());
			background.setHeight(background.getPrefHeight());
			background.setX(this.getWidth() - background.getWidth());
			background.setY(this.getHeight() - background.getHeight());
		}

		addActor(background);

		this.content.setPosition(contentInsets.left, contentInsets.bottom);
		Cell<Actor> c = add(this.content).j();
		GdxHelper.setPad(c, contentInsets);

		if (contentAlign != null) {
		}

		screen.getStage().addActor(this);

		ActorHelper.centerOnStage(this);

		invalidateHierarchy();

		// create close button
		if (popupSettings == null || !popupSettings.hideCloseButton) {
			// The button sits in a table as large as the popup so cell alignment and insets can
			// place it against the popup's edges.
			Table t = new Table();
			t.setWidth(getWidth());
			t.setHeight(getHeight());

			Cell<ButtonEx> buttonCell = t.add(closeButton).j();

			if (closeButtonAlign != null) {
				buttonCell.i();
				buttonCell.f();
			}
			GdxHelper.setPad(buttonCell, closeButtonInsets);
			addActor(t);
		}

		// Without settings, callbacks from an earlier show stay in place.
		if (popupSettings != null) {
			this.hideCallable = popupSettings.hideCallable;
			this.optionalHideEndCallable = popupSettings.optionalHideCallable;
		}

		// Restores full opacity before the show animation starts.
		getColor().a = 1f;
		// After the scale steps, SHOWN is set and the transform is undone.
		addAction(Actions.a(
				Actions.b(0f, 0f, 0f, null), Actions.b(1.2f, 1.2f, 0.1f, null), Actions.b(1f, 1f, 0.1f, null), Actions.action(UpdatePopupStateAction.class), Actions.action(UndoTransformAction.class)));

		if (soundSettings.popupShowSoundId != null) {
			gdxAudioManager.playSound(soundSettings.popupShowSoundId);
		}

	}

	/**
	 * Runs only while the popup still has a parent, so a popup already removed elsewhere gets no
	 * callbacks; it always finishes in a single frame.
	 */
	final class FinalizeHideAction extends Action {
		@Override
		public final boolean act(float delta) {
			if (actor.hasParent()) {
				popupBackLayer.remove();
				remove();
				clear();
				if (hideEndCallable != null) {
					hideEndCallable.call(actor);
					hideEndCallable = null;
				} else if (optionalHideEndCallable != null) {
					optionalHideEndCallable.call(actor);
				}
				// Cleared even when the per-call callback ran instead, so it never leaks into a
				// later hide.
				optionalHideEndCallable = null;

				if (hideCallable != null) {
					hideCallable.call(actor);
					hideCallable = null;
				}
			}
			return true;
		}
	}

	/**
	 * Resets scale, origin and group transform once after an animation so later layout and drawing
	 * use the popup's plain position.
	 */
	static class UndoTransformAction extends Action {
		private boolean reset = false;

		@Override
		public boolean act(float delta) {
			if (!reset) {
				actor.setScale(1f, 1f);

				if (actor instanceof Group) {
					Group g = (Group) actor;
					g.setTransform(false);
				}
				actor.setOrigin(0f, 0f);
				reset = true;
			}
			return reset;
		}

		@Override
		public void restart() {
			reset = false;
		}
	}

	/**
	 * Moves SHOWING to SHOWN and HIDING to HIDDEN at the end of an animation; other states are
	 * left alone.
	 */
	static class UpdatePopupStateAction extends Action {
		private boolean done = false;

		@Override
		public boolean act(float delta) {
			if (this.actor instanceof PopupView) {
				PopupView popupView = (PopupView) this.actor;
				switch (popupView.state) {
				case SHOWING:
					popupView.updateState(State.SHOWN);
					break;
				case HIDING:
					popupView.updateState(State.HIDDEN);
					break;
				default:
					break;
				}
				done = true;
			}
			return done;
		}

		@Override
		public void restart() {
			done = false;
		}
	}

}
