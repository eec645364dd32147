/*
 * Modal popup component: show puts the content into contentTable, adds a full-screen back layer
 * and then the popup itself to the given screen, and plays a pop-in scale animation. hide fades
 * the back layer and shrinks and fades the popup. It then runs an optional callback, followed by
 * cleanup that removes both actors and clears the screen's popup reference if that reference
 * points here. The screen field carries the target from show to that cleanup, so hide must follow
 * a show. Clicks on the back layer only flash it and do not close the popup.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.Repeat;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.scenes.scene2d.action.CallableAction;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;

public class PopupView extends AbstractComponent {

	@Click(animated = false)
	@Autowired
	public Image background;

	@Click
	@Autowired(required = false, id = "popupCloseButton")
	public Button closeButton;
	Actor content;
	@Autowired
	public Table contentTable;

	@Click
	@Autowired
	public Image popupBackLayer;

	// screen the popup is currently shown on
	ScreenStage screen;

	public ScreenStage getScreen() {
		return screen;
	}

	@Override
	public void init() {
		super.init();
		// init your popup references here
	}

	@Override
	public void destroy() {
		super.destroy();
		// populate popup references with null here
	};

	/**
	 * Please remember @Click used on {@link #closeButton}. It forces using
	 * method name {@link #closeButtonClick()}.
	 */
	public void closeButtonClick() {
		hide();
	}

	/**
	 * Restores the untransformed state the animations alter; it runs at the end of both the show
	 * and the hide sequences.
	 */
	protected void resetTransform() {
		this.scaleX = 1;
		this.scaleY = 1;
		this.transform = false;
		this.originX = 0;
		this.originY = 0;
	}

	public void show(ScreenStage screen, Actor contentActor) {
		this.screen = screen;
		// LESSON: Тонкости работы со Table
		if (contentActor instanceof Widget) {
			Widget widget = (Widget) contentActor;
			float w = widget.getPrefWidth();
			float h = widget.getPrefHeight();
		} else if (contentActor instanceof WidgetGroup) {
			WidgetGroup widget = (WidgetGroup) contentActor;
			float w = widget.getPrefWidth();
			float h = widget.getPrefHeight();
		}
		contentTable.clear();
		content = contentActor;
		contentTable.add(contentActor).e();
		contentTable.layout();
		// backgroud layer
		screen.addActor(popupBackLayer);
		// The back layer is added before the popup, so it sits beneath it and fills the whole
		// screen.
		GdxHelper.fill(popupBackLayer, screen);
		GdxHelper.fadeIn(popupBackLayer, 0.2f);
		// popup self
		screen.addActor(this);
		GdxHelper.center(this, screen);

		// With scale 0 and the origin at the centre, the popup grows from its middle: to 1.5 in
		// 0.1 s, back to 1 in 0.1 s, then finalizeShowCallable resets the transform.
		scaleX = 0;
		scaleY = 0;
		color.a = 1;
		transform = true;
		originX = width / 2;
		originY = height / 2;
		action(Sequence.a(ScaleTo.a(1.5f, 1.5f, 0.1f), ScaleTo.a(1f, 1f, 0.1f),
		        CallableAction.$(finalizeShowCallable)));
	}

	final Callable<Actor, Actor> finalizeShowCallable = new Callable<Actor, Actor>() {
		@Override
		public Actor call(Actor actor) {
			PopupView.this.resetTransform();
			return actor;
		}
	};

	public void hide(Callable<Actor, Actor> callable) {
		GdxHelper.fadeOut(popupBackLayer, 0.2f);
		// The origin is re-centred because resetTransform set it to 0 after show; the popup then
		// shrinks to 0.5 while fading over 0.3 s.
		transform = true;
		// popup background remains unscaled but is faded anyway
		originX = width / 2;
		originY = height / 2;
		// smooth scale (slow) while background fading
		action(Sequence.a(Parallel.a(FadeOut.a(0.3f), ScaleTo.a(0.5f, 0.5f, 0.3f)), CallableAction.$(callable),
		        CallableAction.$(finalizeHideCallable)));
	}

	public void hide() {
		hide(null);
	}

	final Callable<Actor, Actor> finalizeHideCallable = new Callable<Actor, Actor>() {
		@Override
		public Actor call(Actor actor) {
			PopupView.this.resetTransform();
			// Reads screen, so the field must still hold the stage passed to show when the hide
			// sequence ends.
			PopupView.this.screen.removeActor(PopupView.this.popupBackLayer);
			PopupView.this.screen.removeActor(PopupView.this);

			// Clears the screen's popup slot only if it still refers to this popup, which leaves
			// any other registered popup in place.
			if (LangHelper.equals(PopupView.this, PopupView.this.screen.popup)) {
				PopupView.this.screen.popup = null;
			}

			return actor;
		}
	};

	/**
	 * Flashes the back layer three times, 0.05 s out and 0.05 s in each time, instead of hiding
	 * the popup.
	 */
	public void popupBackLayerClick() {
		// just animation, not hide
		popupBackLayer.action(Repeat.a(Sequence.a(FadeOut.a(0.05f), FadeIn.a(0.05f)), 3));
	}

	public void backgroundClick() {
	}
}
