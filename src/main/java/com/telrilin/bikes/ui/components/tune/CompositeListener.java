/*
 * Fans one float value out to several FloatListeners, calling each in the order given; an empty
 * list does nothing.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.util.FloatListener;

public final class CompositeListener implements FloatListener {
	private FloatListener[] listeners;

	public CompositeListener(FloatListener... listeners) {
		this.listeners = listeners;
	}

	@Override
	public void onValue(float value) {
		for (FloatListener listener : listeners) {
			listener.onValue(value);
		}
	}
}
