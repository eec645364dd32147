/*
 * Polls every 5 seconds, and once a loaded interstitial's lastRequestTime is below TimeUtils.b(),
 * clears the flag and asks the owner to cache a new one.
 */
package com.telrilin.dragracing.api;

import com.badlogic.gdx.utils.TimeUtils;

final class InterstitialCacheTask implements Runnable {

    InterstitialCacheTask(final EvvaVoApiImpl evvaVoApiImpl) {
        owner = evvaVoApiImpl;
    }

    private final EvvaVoApiImpl owner;

    @Override
    public final void run() {
        // A negative lastRequestTime ends the loop; interrupts are ignored.
        while (owner.lastRequestTime >= 0) {
            try {
                Thread.sleep(5000);
                if (owner.interstitialLoaded && owner.lastRequestTime < TimeUtils.b()) {
                    owner.interstitialLoaded = false;
                    owner.cacheInterstitial();
                }
            } catch (InterruptedException ex) {
              }
        }
    }

}
