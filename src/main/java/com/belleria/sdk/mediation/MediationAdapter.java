/*
 * Operations on a created ad source: lifecycle hooks, loading, interrupting, showing.
 */
package com.belleria.sdk.mediation;

public interface MediationAdapter {
    void onActivityResumed();
    void onActivityPaused();
    void onActivityDestroyed();
    void loadAd();
    void interruptLoadAd(ResponseStatus status);
    void showAd();
}
