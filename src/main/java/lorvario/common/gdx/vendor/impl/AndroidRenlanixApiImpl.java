/*
 * Wraps a single lazily created interstitial view and relays its SDK callbacks to the listeners
 * held in a Listeners collection. cacheInterstitial must run before anything else does useful
 * work: it creates the view on the UI thread, sets the ad unit from a system property and starts
 * loading. interstitialReady and showInterstitial only act once that view exists. The adapter
 * reloads the ad after a close and retries failed loads later, so after the first cache call a
 * fresh ad is normally kept loading. destroy and the app's dispose event both release the view.
 */
package lorvario.common.gdx.vendor.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.renlanix.sdk.widget.Interstitial;
import com.renlanix.sdk.widget.InterstitialEventListener;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Listeners;

/**
 * Android binding of the Renlanix interstitial. The ad view is created lazily by cacheInterstitial,
 * and the SDK events are forwarded to the registered listeners.
 */
public class AndroidRenlanixApiImpl extends RenlanixApiImpl {

    // Renlanix specific stuff
    Interstitial interAdView;

    /**
     * Registered as the view's callback in cacheInterstitial, so interAdView is already set
     * whenever one of these methods runs.
     */
    final InterstitialEventListener adapter = new InterstitialEventListener() {

        // The isDebugEnabled check skips formatting the message when debug logging is off.
        private void debug (String event, String name) {
            if (LOG.isDebugEnabled())
                LOG.debug("%s: %s", event, name);
        }

        @Override
        public void onInterstitialClosed () {
            // Loading starts before listeners are told, so the next ad is already being fetched by
            // the time they react to the close.
            interAdView.startLoading();
            debug("onInterstitialClosed", interAdView.toString());
            // Listeners are walked from the highest index down to zero, the same order used by
            // every callback below.
            for (int n = listeners.size(); n > 0; n--) {
                listeners.get(n - 1).onInterstitialClosed();
            }
        }

        @Override
        public void onInterstitialShown () {
            debug("onInterstitialShown", interAdView.toString());
            for (int n = listeners.size(); n > 0; n--) {
                listeners.get(n - 1).onInterstitialShown();
            }
        }

        @Override
        public void onLoadingAdFailed () {
            debug("onLoadingAdFailed", interAdView.toString());
            // retry loading after 45 seconds
            activity.findViewById(android.R.id.content).postDelayed(new Runnable() {
                public void run () {
                    interAdView.startLoading();
                }
            }, 45 * 1000);

            for (int n = listeners.size(); n > 0; n--) {
                listeners.get(n - 1).onLoadingAdFailed();
            }
        }

        @Override
        public void onLoadingAdFinished (final Interstitial adView) {
            debug("onLoadingAdFinished", interAdView.toString());
            for (int n = listeners.size(); n > 0; n--) {
                listeners.get(n - 1).onLoadingAdFinished(adView);
            }
        }

        @Override
        public void onNoAdAvailable () {
            debug("onNoAdAvailable", interAdView.toString());
            for (int n = listeners.size(); n > 0; n--) {
                listeners.get(n - 1).onNoAdAvailable();
            }
        }

        @Override
        public void onUserClickedAd () {
            debug("onUserClickedAd", interAdView.toString());
            // The onAdClicked hook runs before the listeners are notified, so subclasses see the
            // click first.
            onAdClicked();
            for (int n = listeners.size(); n > 0; n--) {
                listeners.get(n - 1).onUserClickedAd();
            }
        }
    };

    /**
     * The list is not copied by listeners(), so callers add and remove entries directly on this
     * list.
     */
    final Listeners<InterstitialEventListener> listeners = new Listeners<InterstitialEventListener>();

    // Context stuff.

    @Autowired
    public GdxContextGameActivity activity;

    public AndroidRenlanixApiImpl() {
    }

    /**
     * Unlike the no-argument constructor, which relies on the activity being injected, this one
     * runs init itself.
     */
    public AndroidRenlanixApiImpl(final GdxContextGameActivity activity) {
        this.activity = activity;
        init();
    }

    protected void onAdClicked () {
    }

    public Listeners<InterstitialEventListener> listeners () {
        return listeners;
    }

    /**
     * The superclass result is ignored; readiness depends only on the view having been created and
     * having finished loading.
     */
    public boolean interstitialReady () {
        super.interstitialReady();
        return interAdView != null && interAdView.isLoaded();
    }

    /**
     * Does nothing before cacheInterstitial has created the view; when no ad is loaded yet, it
     * starts loading one instead of showing anything.
     */
    public void showInterstitial () {
        super.showInterstitial();
        if (interAdView != null) {
            activity.runOnUiThread(new Runnable() {
                public void run () {
                    if (interAdView.isLoaded()) {
                        interAdView.show();
                    } else {
                        interAdView.startLoading();
                    }
                }
            });
        }
    }

    public void destroy () {
        if (interAdView != null) {
            interAdView.dispose();
        }
        super.destroy();
    }

    /**
     * Safe to call repeatedly in the sense that the null check inside the runnable creates the
     * view and lifecycle listener only on the first run.
     */
    public void cacheInterstitial () {
        super.cacheInterstitial();
        activity.runOnUiThread(new Runnable() {
            public void run () {
                if (interAdView == null) {
                    interAdView = new Interstitial(activity, adapter);
                    debug("RENLANIX: " + System.getProperty("renlanixAdUnitId"));
                    // The renlanixAdUnitId system property must hold an integer, because
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // value.
                    interAdView.setAdUnitId(Integer.valueOf(System.getProperty("renlanixAdUnitId"))).startLoading();

                    // Registered only alongside the first view creation, so dispose releases that
                    // same view when the app shuts down.
                    Gdx.app.addLifecycleListener(new LifecycleListener() {
                        @Override
                        public void dispose () {
                            interAdView.dispose();
                        }

                        @Override
                        public void pause () {
                        }

                        @Override
                        public void resume () {
                        }
                    });
                }
            }
        });
    }

}
