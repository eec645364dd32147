/*
 * Wraps a libGDX Layout in a separate Actor. Every overridden sizing, packing and validation call
 * is forwarded to the wrapped object, so an actor's layout metrics can be passed around as an
 * Actor of their own. Actor state such as position is not forwarded.
 */
package lorvario.common.gdx.api.view.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class LayoutProxy extends Actor implements Layout {

	/**
	 * Receives every forwarded call; it is fixed at construction.
	 */
	final Layout layout;

	/**
	 * The actor must itself implement Layout, otherwise the cast throws ClassCastException at
	 * construction.
	 */
	public LayoutProxy(Actor actor) {
		super();
		this.layout = (Layout) actor;
	}

	public LayoutProxy(Layout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public float getMaxHeight() {
		return layout.getMaxHeight();
	}

	@Override
	public float getMaxWidth() {
		return layout.getMaxWidth();
	}

	@Override
	public float getMinHeight() {
		return layout.getMinHeight();
	}

	@Override
	public float getMinWidth() {
		return layout.getMinWidth();
	}

	@Override
	public float getPrefHeight() {
		return layout.getPrefHeight();
	}

	@Override
	public float getPrefWidth() {
		return layout.getPrefWidth();
	}

	@Override
	public void invalidate() {
		layout.invalidate();
	}

	@Override
	public void invalidateHierarchy() {
		layout.invalidateHierarchy();
	}

	@Override
	public void layout() {
		layout.layout();
	}

	@Override
	public void pack() {
		layout.pack();
	}

	@Override
	public void setFillParent(boolean fillParent) {
		layout.setFillParent(fillParent);
	}

	@Override
	public void setLayoutEnabled(boolean enabled) {
		layout.setLayoutEnabled(enabled);
	}

	@Override
	public void validate() {
		layout.validate();
	}
}
