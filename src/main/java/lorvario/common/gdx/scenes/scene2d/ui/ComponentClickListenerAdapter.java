/*
 * Click listener that first passes each click to one typed component listener, casting the clicked
 * actor to the component type, and then to any plain listeners added later, in insertion order.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import java.util.LinkedList;
import java.util.List;

import lorvario.util.lang.LangHelper;

public class ComponentClickListenerAdapter<C extends AbstractComponent> implements ClickListener {

	public List<ClickListener> clickListeners; // optional
	public ComponentClickListener<C> componentClickListener;

	public ComponentClickListenerAdapter(ComponentClickListener<C> componentClickListener) {
		this.componentClickListener = componentClickListener;
	}

	public void addClickListener(ClickListener listener) {
		// The list is created on first add, so it stays null until then; click checks for that.
		if (clickListeners == null) {
			clickListeners = new LinkedList<ClickListener>();
		}
		clickListeners.add(listener);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// The unchecked cast erases to AbstractComponent, so an actor of another type fails here.
		componentClickListener.componentClick((C) actor, x, y);

		if (!LangHelper.isEmpty(clickListeners)) {
			for (ClickListener listener : clickListeners) {
				listener.click(actor, x, y);
			}
		}
	}
}
