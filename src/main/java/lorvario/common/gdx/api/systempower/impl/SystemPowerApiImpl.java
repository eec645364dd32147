/*
 * Implements the wake-lock API without touching the platform: acquire hands back null and release
 * ignores whatever handle it is given.
 */
package lorvario.common.gdx.api.systempower.impl;

import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.systempower.SystemPowerApi;
import lorvario.common.gdx.api.systempower.SystemPowerApi$WakeLock;

public class SystemPowerApiImpl extends AbstractGdxApi implements SystemPowerApi {

	@Override
	public SystemPowerApi$WakeLock acquireWakeLock() {
		return null;
	}

	@Override
	public void releaseWakeLock(SystemPowerApi$WakeLock wl) {
	}

}
