package lorvario.common.gdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.h;

import java.util.List;

import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.scenes.scene2d.ui.components.AbstractComponent;
import lorvario.util.lang.ReflectionXmlStringViewAdapter;

public interface ClickManager {

	/**
	 * Per-click data handed to Listener.onClick together with the clicked component and the click
	 * coordinates.
	 */
	static public class ClickInfo extends ReflectionXmlStringViewAdapter {
		public float delay;
		public Class<? extends Screen> screenType;
		public Class<? extends AbstractComponent> popupType;
		public h clickListener;
	}

	public interface Listener {

		void onClick(Actor component, float x, float y, ClickInfo info);

	}

	/**
	 * The listeners told of every click; add to or remove from this list to register.
	 */
	public List<Listener> listeners();

}
