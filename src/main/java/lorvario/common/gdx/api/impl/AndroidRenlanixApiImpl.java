/*
 * Loads and shows an interstitial on the activity's UI thread. cacheInterstitial creates the
 * Interstitial once with an Adapter listener, reads the ad unit id from a system property, starts
 * loading and registers a destroy hook that cancels a pending retry and disposes the view. The
 * Adapter retries 45 seconds after a failed load and starts a new load whenever an ad is closed.
 * showInterstitial shows a loaded ad or else starts loading; it and interstitialReady do nothing
 * or return false until cacheInterstitial has run.
 */
package lorvario.common.gdx.api.impl;

import com.renlanix.sdk.widget.Interstitial;
import com.renlanix.sdk.widget.InterstitialEventListener;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;

/**
 * Renlanix interstitial ads. The view is created and used only on the UI thread.
 */
public class AndroidRenlanixApiImpl extends RenlanixApiImpl {

    @Autowired
    public GdxContextGameActivity activity;
    Interstitial interAdView;

    public AndroidRenlanixApiImpl() {
    }

    public AndroidRenlanixApiImpl(GdxContextGameActivity activity) {
        this.activity = activity;
        init();
    }

    @Override
    public void cacheInterstitial() {
        super.cacheInterstitial();

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (interAdView == null) {
                    final Adapter adapter = new Adapter(AndroidRenlanixApiImpl.this);
                    interAdView = new Interstitial(activity, adapter);

                    String unitId = System.getProperty("renlanixAdUnitId");
                    debug("RENLANIX: " + unitId);
                    // Integer.valueOf throws NumberFormatException if the property is missing or
                    // not a whole number.
                    interAdView.setAdUnitId(Integer.valueOf(unitId)).startLoading();

                    activity.listeners().add(new GdxContextGameActivity.Listener.Adapter() {
                        @Override
                        public void onDestroy() {
                            activity.findViewById(android.R.id.content).removeCallbacks(adapter.retry);
                            interAdView.dispose();
                            super.onDestroy();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();
        if (interAdView != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // If no ad is loaded yet, the call starts a load instead of showing anything.
                    if (interAdView.isLoaded()) {
                        interAdView.show();
                    } else {
                        interAdView.startLoading();
                    }
                }
            });
        }
    }

    @Override
    public boolean interstitialReady() {
        super.interstitialReady();
        return interAdView != null ? interAdView.isLoaded() : false;
    }

    /**
     * Called from the Adapter when the user clicks an ad; empty here, so subclasses may override
     * it.
     */
    protected void interstitialClicked() {

    }

    class Adapter implements InterstitialEventListener {
        final AndroidRenlanixApiImpl impl;

        /**
         * Posted on the activity's content view after a failed load; onDestroy removes it from the
         * same view.
         */
        final Runnable retry = new Runnable() {
            @Override
            public void run() {
                impl.interAdView.startLoading();
            }
        };

        Adapter(AndroidRenlanixApiImpl impl) {
            this.impl = impl;
        }

        private void debug(String name, String s) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("%s: %s", name, s);
            }
        }

        @Override
        public void onLoadingAdFinished(Interstitial interstitial) {
            debug("onLoadingAdFinished", interstitial.toString());
        }

        @Override
        public void onLoadingAdFailed() {
            debug("onLoadingAdFailed", impl.interAdView.toString());

            impl.activity.findViewById(android.R.id.content).postDelayed(retry, 45000L);
        }

        @Override
        public void onInterstitialShown() {
            debug("onInterstitialShown", impl.interAdView.toString());
        }

        /**
         * Starts loading the next ad right after one closes, so interstitialReady can become true
         * again without another cacheInterstitial call.
         */
        @Override
        public void onInterstitialClosed() {
            impl.interAdView.startLoading();
            debug("onInterstitialClosed", impl.interAdView.toString());
        }

        @Override
        public void onNoAdAvailable() {
            debug("onNoAdAvailable", impl.interAdView.toString());
        }

        @Override
        public void onUserClickedAd() {
            impl.interstitialClicked();
        }
    }
}
