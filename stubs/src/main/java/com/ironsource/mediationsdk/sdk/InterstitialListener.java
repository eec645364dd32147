package com.ironsource.mediationsdk.sdk;

/**
 * STAND-IN for the ironSource SDK's interstitial listener. The game's provider implements none of
 * its callbacks, so the stand-in declares none.
 */
public interface InterstitialListener {
}
