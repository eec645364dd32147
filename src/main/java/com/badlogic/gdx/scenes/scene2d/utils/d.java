/*
 * Forwards each event of the nested type a to changed, together with event.d(); other events are
 * ignored, and handle returns false in every case.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Listener for {@link a} events.
 */
public abstract class d implements EventListener {
	@Override
	public boolean handle (Event event) {
		if (event instanceof a) {
			changed((a)event, event.d());
		}
		return false;
	}

	public abstract void changed (a event, Actor actor);

	static public class a extends Event {
	}
}
