/*
 * Acquires wake locks; each returned WakeLock is an opaque token handed back on release.
 */
package lorvario.common.gdx.api;

import lorvario.util.api.Api;

public interface SystemPowerApi extends Api {

	WakeLock acquireWakeLock();

	void releaseWakeLock(WakeLock wakeLock);

	public interface WakeLock {
	}
}
