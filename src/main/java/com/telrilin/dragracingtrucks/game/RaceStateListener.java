/*
 * Receives race start and end callbacks; NONE is a shared instance that ignores both.
 */
package com.telrilin.dragracingtrucks.game;

public interface RaceStateListener {
	void onStart();
	void onEnd();
	NoOpListener NONE = new NoOpListener();
	final class NoOpListener implements RaceStateListener
	{

		@Override
		public final void onStart() {
		}

		@Override
		public final void onEnd() {
		}
	}

}
