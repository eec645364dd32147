/*
 * Wake-lock service that gives no lock, returning null, and ignores release requests.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.SystemPowerApi;

public class SystemPowerApiImpl extends AbstractApi implements SystemPowerApi {
    @Override
    public WakeLock acquireWakeLock() {
        return null;
    }

    @Override
    public void releaseWakeLock(WakeLock wakeLock) {
    }
}
