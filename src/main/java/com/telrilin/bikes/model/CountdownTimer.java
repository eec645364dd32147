package com.telrilin.bikes.model;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.common.GameClock;

/** Counts down to an end time measured by the game clock; the remaining time never drops below zero. */
public final class CountdownTimer {
	private long endTime;

	/** Private constructor. */
	private CountdownTimer(final long endTime) {
		this.endTime = endTime;
	}

	public static CountdownTimer startingIn(final long time) {
		// The end time is the clock's now() plus the duration. For example, now 3000 and time 5000
		// give an end of 8000.
		return new CountdownTimer(AppCore.getService(GameClock.class).getServerTime() + time);
	}

	public CountdownTimer reset() {
		// Moves the end time to 0. Once the clock passes 0, remaining() returns 0.
		endTime = 0;
		return this;
	}

	public long remaining() {
		final long remaining = endTime - AppCore.getService(GameClock.class).getServerTime();
		// Clamped at zero. For example, with an end of 8000, now 6000 gives 2000 and now 9000
		// gives 0.
		return remaining > 0 ? remaining : 0;
	}
}
