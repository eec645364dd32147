/*
 * Tracks a point in GameClock server time and reports how much of it remains, never less than
 * zero.
 */
package com.telrilin.bikes.model;

import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.app.AppCore;

public final class Deadline {
	private long deadline;

	private Deadline(long deadline) {
		this.deadline = deadline;
	}

	public static Deadline fromNow(long period) {
		return new Deadline(AppCore.getService(GameClock.class).getServerTime() + period);
	}

	public final Deadline reset() {
		// After a reset, remaining() returns 0 whenever server time is not negative.
		deadline = 0L;
		return this;
	}

	public final long remaining() {
		long value = deadline - AppCore.getService(GameClock.class).getServerTime();
		// Past deadlines clamp to 0: a deadline of 1000 at server time 1200 gives -200, returned
		// as 0.
		return value <= 0 ? 0 : value;
	}
}
