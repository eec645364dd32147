/*
 * Base table for UI components that ties them into an init/destroy lifecycle and keyboard focus
 * navigation. init must come first and destroy after it, both checked by assertions that also
 * record an Allocation for each step. init takes the screen and input APIs from the injected hub
 * and adds the component as its own listener so handle sees its events; handle then routes
 * direction and select keys through the FocusDispatcher built by initFocusDispatcher. Popups,
 * texture regions and pooled sub-components are reached through the hub.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import lorvario.util.lang.event.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.GdxHub;
import lorvario.common.gdx.api.input.InputApi;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.layout.LayoutListener;
import lorvario.util.lang.Allocation;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventConsumer;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

/**
 * Base class for all GDX UI components.
 */
@Bean(id = "abstractComponent")
public class AbstractComponent extends Table implements EventListener, FocusableControl, LayoutListener, Initializing, EventConsumer {
	protected transient final static Log log = LogFactory.getLog(AbstractComponent.class);

	/**
	 * Null until initFocusDispatcher runs; handle ignores all input while it is null.
	 */
	protected FocusDispatcher focusDispatcher;

	@Autowired
	public GdxHub gdxHub;

	/**
	 * Allocation records for each lifecycle step; init asserts both are null, so with assertions
	 * on a destroyed component cannot be initialized again.
	 */
	private Allocation destroyAlloc;
	private Allocation initAlloc;

	/**
	 * True between init and destroy; the assertion-guarded hooks check it.
	 */
	private boolean initialized;

	protected InputApi inputApi;

	/**
	 * Focused control inside this component; handle and transferFocusToMyself fill it from
	 * getDefaultFocusableControl when empty.
	 */
	protected FocusableControl lastFocusedControl;

	protected ScreenApi screenApi;

	@Override
	public boolean canGainFocus() {
		// Hidden components are not offered focus.
		return isVisible();
	}

	/**
	 * Override this to handle clicks of inner components.
	 */
	public void click(Actor actor, float x, float y) {
		assert initialized;
	}

	@Override
	public void consumeEvent(lorvario.util.lang.event.Event event) {
		assert initialized;
	}

	public void createFocusTransferSystem() {

	}

	@Override
	public void destroy() {
		assert initialized;
		assert initAlloc != null;
		assert destroyAlloc == null;

		initialized = false;
		destroyAlloc = Allocation.$();
		removeCaptureListener(this);
		// Detaches the component from its parent.
		remove();
	}

	protected <T> T getComponent(Class<T> componentClass) {
		// Sub-components come from the hub's pool manager; releaseComponent returns them there.
		return gdxHub.poolManager.get(componentClass);
	}

	protected <T> T getComponent(Class<T> componentClass, String id) {
		return gdxHub.poolManager.get(componentClass, id);
	}

	@Override
	public FocusableControl getDefaultFocusableControl(boolean forced) {
		// Returning null leaves handle and transferFocusToMyself with no inner control to move
		// focus to.
		return null;
	}

	@Override
	public FocusDispatcher getFocusDispatcher() {
		return focusDispatcher;
	}

	@Override
	public FocusableControl getLastFocusedControl() {
		return lastFocusedControl;
	}

	public Screen getScreen() {
		return screenApi.getScreen();
	}

	@Override
	public boolean handle(com.badlogic.gdx.scenes.scene2d.Event baseEvent) {
		boolean handled = false;
		// Non-input events and components without a dispatcher return false, leaving the event to
		// other listeners.
		if (baseEvent instanceof InputEvent && focusDispatcher != null) {
			InputEvent event = (InputEvent) baseEvent;
			int keycode = event.p();
			switch (keycode) {
			// up, down, left, right
			case 19:
			case 20:
			case 21:
			case 22:
				// Direction keys count only on keyDown, so the other event types of the same press
				// are not handled.
				if (event.m() != InputEvent.Type.keyDown) {
					return handled;
				}
				break;
			// center, space
			case 23:
			case 62:
				// Select keys count only on keyTyped.
				if (event.m() != InputEvent.Type.keyTyped) {
					return handled;
				}
				break;
			default:
				// Any other key is left unhandled.
				return handled;
			}

			FocusableControl lastFocusedControl = getLastFocusedControl();
			// With nothing focused yet, the first navigation key just puts focus on the default
			// control, forced.
			if (lastFocusedControl == null) {
				setLastFocusedControl(getDefaultFocusableControl(true));
				lastFocusedControl = getLastFocusedControl();
				if (lastFocusedControl != null) {
					lastFocusedControl.transferFocusToMyself(null, 0, true);
				}
			}
			// The dispatcher moves focus only when this component itself holds focus; otherwise
			// the key is still consumed.
			if (lastFocusedControl == this) {
				focusDispatcher.handleKeyDown(keycode, this);
			}
			// Once a dispatcher exists, any accepted navigation key is marked handled, even if no
			// control received focus.
			handled = true;
		}
		return handled;
	}

	public void hidePopup() {
		hidePopup(null);
	}

	public void hidePopup(Callable.CRP<Actor, Actor> onClose) {
		screenApi.hidePopup(onClose);
	}

	/**
	 * Hides all active popups
	 */
	public void hidePopups() {
		screenApi.hidePopups();
	}

	@Override
	public void init() {
		assert !initialized;
		assert initAlloc == null;
		assert destroyAlloc == null;

		initialized = true;
		initAlloc = Allocation.$();
		// Without an injected hub, screenApi and inputApi stay unset.
		if (gdxHub != null) {
			screenApi = gdxHub.screenManager;
			inputApi = gdxHub.inputManager;
		}
		// Registering itself routes this table's events to handle.
		addListener(this);
	}

	@Override
	public void initFocusDispatcher(byte CURSOR_DRAW_RULE, FocusableControl control, FocusableControl leftControl,
			FocusableControl rightControl, FocusableControl upControl, FocusableControl downControl, FocusableControl replacement) {
		// Created lazily and then reused, so later calls only change neighbours, replacement and
		// draw rule.
		if (focusDispatcher == null) {
			focusDispatcher = new FocusDispatcher(this);
		}
		focusDispatcher.setLeftControl(leftControl);
		focusDispatcher.setRightControl(rightControl);
		focusDispatcher.setUpControl(upControl);
		focusDispatcher.setDownControl(downControl);
		focusDispatcher.setReplacementControl(replacement);
		focusDispatcher.setCursorDrawRule(CURSOR_DRAW_RULE);
		// Hook that runs after the dispatcher is configured; empty here.
		createFocusTransferSystem();
	}

	@Override
	public void initFocusDispatcherWithListener(byte CURSOR_DRAW_RULE, FocusableControl control, FocusableControl leftControl,
			FocusableControl rightControl, FocusableControl upControl, FocusableControl downControl, FocusableControl replacement,
			FocusDispatcherListener focusListener) {
		if (focusDispatcher == null) {
			focusDispatcher = new FocusDispatcher(this);
		}
		// Set before delegating; initFocusDispatcher reuses this dispatcher and leaves its
		// listener unchanged.
		focusDispatcher.setFocusDispatcherListener(focusListener);
		initFocusDispatcher(CURSOR_DRAW_RULE, control, leftControl, rightControl, upControl, downControl, replacement);

	}

	@Override
	public void layoutCreated(Object data) {
	}

	protected <T> void releaseComponent(T component) {
		gdxHub.poolManager.put(component);
	}

	protected void setImageRegion(Image image, TextureRegion region) {
		GdxHelper.setRegion(image, region);
	}

	/**
	 * Updates image region if regionId not empty, clears the image otherwise.
	 */
	protected void setImageRegion(Image image, String regionId) {
		GdxHelper.setRegion(image, StringHelper.isEmpty(regionId) ? null : gdxHub.gdxFactory.getTextureRegion(regionId));
	}

	@Override
	public void setLastFocusedControl(FocusableControl control) {
		lastFocusedControl = control;
	}

	public void showPopup(Actor popup) {
		screenApi.showPopup(popup);
	}

	public void showPopup(Actor popup, PopupView.PopupViewSettings settings) {
		screenApi.showPopup(popup, settings);
	}

	@Override
	public void transferFocusToMyself(FocusableControl lastFocused, int direction, boolean forced) {
		Screen screen = getScreen();
		// A screen that takes part in focus records this component as its focused child before
		// focus moves further down.
		if (screen != null && screen instanceof FocusableControl) {
			((FocusableControl) screen).setLastFocusedControl(this);
		}
		// Needs a dispatcher; its listener is told focus moved from lastFocused to this in the
		// given direction.
		if (focusDispatcher.getFocusDispatcherListener() != null) {
			focusDispatcher.getFocusDispatcherListener().focusDispatched(lastFocused, this, direction);
		}
		// Falls back to the default control; when there is none, focus stays on this component.
		if (lastFocusedControl == null) {
			lastFocusedControl = getDefaultFocusableControl(forced);
			if (lastFocusedControl == null) {
				return;
			}
		}
		// Passes focus down to the inner control, which may repeat this chain.
		lastFocusedControl.transferFocusToMyself(lastFocused, direction, forced);
	}

}
