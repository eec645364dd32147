/*
 * Keeps an adjustable app clock and a server clock. create() records the real start. setStartTime
 * moves getTime by the gap between the real and the set start. setServerTime stores a fixed offset
 * from the local clock, which getServerTime adds back.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.AppAdapter;

public class TimeApi extends AppAdapter {
	private long startTime, realStartTime, serverDif;
	private boolean timeSet;

	@Override
	public void create() {
		super.create();
		startTime = System.currentTimeMillis();
		realStartTime = startTime;
	}

	public final void setStartTime(long time) {
		startTime = time;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final long getTime() {
		// Example: real start 1000 and setStartTime(400) give a gap of 600, so getTime returns the
		// current millis minus 600.
		return System.currentTimeMillis() - (realStartTime - startTime);
	}

	public void setServerTime(long time) {
		serverDif = time - System.currentTimeMillis();
	}

	public long getServerTime() {
		return System.currentTimeMillis() + serverDif;
	}

	public final void timeSet() {
		timeSet = true;
	}
}
