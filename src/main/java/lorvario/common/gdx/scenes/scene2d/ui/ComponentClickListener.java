package lorvario.common.gdx.scenes.scene2d.ui;

import lorvario.common.gdx.scenes.scene2d.ui.AbstractComponent;

/**
 * Anonymous click listener to use by components
 */
public interface ComponentClickListener<C extends AbstractComponent> {
	/**
	 * A single-method interface, so it can be implemented with a lambda.
	 */
	void componentClick(C component, float x, float y);
}
