package com.evvavo.sdk.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.DialogShower;
import com.evvavo.sdk.android.IBannerViewListener;
import com.evvavo.sdk.android.WebViewPopup;
import com.evvavo.sdk.android.datasource.AsyncCall;
import com.evvavo.sdk.android.datasource.ICallbackResponse;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.utils.GooglePlayUtils;
import com.evvavo.sdk.android.view.thirdParty.ExternalAdListener;
import com.evvavo.sdk.android.view.thirdParty.ExternalBannerController;
import com.evvavo.sdk.android.view.thirdParty.ExternalBannerFactory;

import java.nio.charset.Charset;

/**
 * Banner view that double-buffers ads in two WebViews. The next banner loads into the hidden one
 * and is swapped in only after its page finishes, so the visible ad never shows a half-loaded
 * page. External network banners go through a controller instead, and both WebViews are hidden.
 */
public class BaseBannerView extends FrameLayout {

    private IBannerViewListener bannerViewListener;

    boolean update = true;
    /**
     * Count of getBanner requests still waiting for a response. Only the response that brings it
     * back to zero is applied.
     */
    int numberOfRequests = 0;
    /**
     * Starts paused, so no automatic refresh is scheduled until loadNewBanner() or onResume() is
     * called.
     */
    boolean isPaused = true;

    Integer popupAnimationId = null;
    BannerConfiguration bannerConfiguration;

    WebView mWebView_1 = null;
    WebView mWebView_2 = null;

    int currentWebView = 2; // мы начинаем с загрузки в первое окно, по этому если текущим будет 2, то это окно будет 1.

    BannerResponse lastBannerResponse = null;

    ExternalBannerController externalBannerController;

    private Object externalBannerNetwork;

    Handler handler;

    public BaseBannerView(Context context) {
        super(context);

        // A non-Activity context only shows a dialog and skips init(). The web views, handler and
        // configuration then stay null, and the view cannot load banners.
        if (!(context instanceof Activity)) {
            DialogShower.showAlertDialog( "Use activity context! Read documentation.", getContext() );
        } else {
            init((Activity) context);
        }
    }

    public BaseBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!(context instanceof Activity)) {
            DialogShower.showAlertDialog( "Use activity context! Read documentation.", getContext() );
        } else {
            init((Activity) context);
        }
    }

    // //////////////////////////////////////////////////
    //        PRIVATE METHODS                          //
    // //////////////////////////////////////////////////

    private WebView getCurrentWebView() {
        return currentWebView == 1 ? mWebView_1 : mWebView_2;
    }

    /**
     * Always the opposite WebView from getCurrentWebView(). New banners load here while the
     * current one stays on screen.
     */
    final WebView getLoadWebView() {
        return currentWebView == 1 ? mWebView_2 : mWebView_1;
    }

    private void init(Activity activity) {
        handler = new Handler();

        bannerConfiguration = new BannerConfiguration();
        bannerConfiguration.setBannerSize( BannerSize.BANNER_SIZE_320x50);
        bannerConfiguration.setBannerType(BannerType.STANDARD);

        mWebView_1 = new WebView(activity);
        mWebView_2 = new WebView(activity);

        addView(mWebView_1, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mWebView_2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initWebView(mWebView_1, activity);
        initWebView(mWebView_2, activity);

        // Both WebViews start hidden; one becomes visible only through switchWebView() after a
        // page load.
        setBannerInvisible();
    }

    /**
     * A non-null tag marks a view whose current banner was already reported as clicked.
     * loadBanner() clears it for each new banner.
     */
    private boolean isClicked(View view) {
        return view.getTag() != null;
    }

    /**
     * Each call bumps numberOfRequests. With two calls before any response, the first response
     * drops the count to 1 and is discarded, and the second drops it to 0 and is applied.
     * Discarded responses schedule no refresh, so the refresh cycle continues only from the
     * applied one.
     */
    final void loadBanner() {
        numberOfRequests++;

        bannerConfiguration.update(getContext());

        AsyncCall.instance.getBanner(bannerConfiguration, getContext(), new ICallbackResponse() {
            @Override
            public void onResponse(final BaseResponse response) {
                if (--numberOfRequests != 0) {
                    if (response.responseStatus.equals("OK") && response instanceof BannerResponse) {
                        AdsLogger.Log("Don't load banner in web view (another request in queue)!");
                    }
                } else {
                    if (response.responseStatus.equals("OK") && response instanceof BannerResponse) {
                        lastBannerResponse = (BannerResponse) response;
                        bannerConfiguration.setToken(lastBannerResponse.token);
                        if (((BannerResponse) response).banner != null) {
                            // Loads into the hidden WebView. It is shown later, from
                            // onPageFinished via onViewLoaded().
                            WebView view = getLoadWebView();
                            setClicked(view, false);
                            view.clearCache(true);
                            view.loadData(Base64.encodeToString(lastBannerResponse.banner.getHtml().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
                            AdsLogger.Log( String.format( "started to load banner in web view: %s", lastBannerResponse.banner.getHtml()) );

                            int refreshInterval = lastBannerResponse.banner.getRefreshInterval();

                            // A zero or negative interval schedules no automatic refresh for this
                            // banner.
                            if (refreshInterval > 0) {
                                reloadBannerIfIsUpdatable(refreshInterval);
                            }
                        } else if (((BannerResponse) response).externalBannerInfo != null && GooglePlayUtils.isGooglePlayServicesAvailable(getContext())) {
                            Log.d(Ads.getTag(), "GooglePlayServices version: " + 5208000);
                            // The controller is created from the first external response and
                            // is reused while later responses name the same network.
                            Object network = ((BannerResponse) response).externalBannerInfo[0].getNetwork();
                            if (externalBannerController == null || (network == null ? externalBannerNetwork != null : !network.equals(externalBannerNetwork))) {
                                if (externalBannerController != null) {
                                    externalBannerController.onDestroy();
                                }
                                externalBannerController = ExternalBannerFactory.createBannerController(BaseBannerView.this, ((BannerResponse) response).externalBannerInfo[0]);
                                externalBannerNetwork = network;
                            }
                            if (externalBannerController == null) {
                                AdsLogger.Log("BannerFactory returned null.");
                                notifyOnBannerLoadError(response);
                            } else {
                                bannerConfiguration.update(getContext());
                                // The callbacks below report with this separate instance built at
                                // load time, not the shared configuration that later requests
                                // update.
                                final BannerConfiguration configuration = new BannerConfiguration(bannerConfiguration);
                                externalBannerController.loadBanner(new ExternalAdListener() {
                                    @Override
                                    public void onClick(ExternalBannerController controller) {
                                        AsyncCall.instance.click(configuration, getContext(), new ICallbackResponse() {
                                            @Override
                                            public void onResponse(BaseResponse response) {
                                                Log.d("externalBannerController ", "AsyncCall.click.onCompleted");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailedToReceiveAd(ExternalBannerController controller) {
                                        AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[0].getNetwork(), ExternalBannerStatus.ERROR, configuration, getContext(), new ICallbackResponse() {
                                            @Override
                                            public void onResponse(BaseResponse response) {
                                                Log.d("externalBannerController ", "ExternalBannerStatus.ERROR");
                                            }
                                        });

                                        notifyOnBannerLoadError( response );
                                    }

                                    @Override
                                    public void onReceiveAd(ExternalBannerController controller) {
                                        // The external ad renders outside the WebViews, so both
                                        // are hidden.
                                        mWebView_1.setVisibility(View.GONE);
                                        mWebView_2.setVisibility(View.GONE);
                                        AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[0].getNetwork(), ExternalBannerStatus.OK, configuration, getContext(), new ICallbackResponse() {
                                            @Override
                                            public void onResponse(BaseResponse response) {
                                                Log.d("externalBannerController ", "ExternalBannerStatus.OK");
                                            }
                                        });
                                        postImpression(configuration);
                                        notifyOnBannerLoaded();
                                    }
                                });
                                int refreshInterval = lastBannerResponse.externalBannerInfo[0].getRefreshInterval();
                                if (refreshInterval > 0) {
                                    reloadBannerIfIsUpdatable(refreshInterval);
                                }
                            }
                        }
                    } else {
                        // Any non-OK or non-banner response hides the banner and retries after
                        // Ads.DEFAULT_REFRESH seconds, if not paused and auto-update is on.
                        setBannerInvisible();
                        notifyOnBannerLoadError( response );

                        reloadBannerIfIsUpdatable(Ads.DEFAULT_REFRESH);
                    }
                }
            }
        });
    }

    final void reloadBannerIfIsUpdatable(int delaySeconds) {
        // Cancels every pending callback on the handler first, so at most one reload is ever
        // queued. This happens even when nothing new is scheduled.
        handler.removeCallbacksAndMessages(null);
        if (!isPaused && isUpdate()) {
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            }, delaySeconds * 1000 );
        }
    }

    final void setBannerInvisible() {
        mWebView_1.setVisibility(View.GONE);
        mWebView_2.setVisibility(View.GONE);
    }

    final void setClicked(View view, boolean isClicked) {
        view.setTag(isClicked ? Boolean.TRUE : null);
    }

    // //////////////////////////////////////////////////
    //        PUBLIC METHODS                           //
    // //////////////////////////////////////////////////

    /**
     * This method clears the memory occupied by this BannerView
     */
    public void clear() {
        mWebView_1.clearCache(true);
        mWebView_2.clearCache(true);

        mWebView_1.setVisibility(View.GONE);
        mWebView_2.setVisibility(View.GONE);

        // Hides both WebViews and removes every other child view, such as one added for an
        // external banner. The WebViews themselves are kept.
        int childCount = getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            View childView = getChildAt(i);
            if (childView != mWebView_1 && childView != mWebView_2) {
                removeView(childView);
            }
        }
    }

    /**
     * @return returns the size for this BaseBannerView
     */
    public BannerSize getBannerSize() {
        return bannerConfiguration.getBannerSize();
    }

    /**
     * @return the BannerResponse of the last loaded BaseBannerView,
     * or {@code null} if yet have not loaded banner
     */
    public BannerResponse getLastBannerResponse() {
        return lastBannerResponse;
    }

    /**
     * @return the bannerId of this BaseBannerView instance
     */
    public String getPlaceId() {
        return bannerConfiguration.getBannerId();
    }

    /**
     * @return the resource id of the BannerActivity animation or null if default animation is used
     */
    public Integer getPopupAnimationId() {
        return popupAnimationId;
    }

    /**
     * @return whether the BannerView is on screen; always true here
     */
    protected boolean isOnScreen() {
        return true;
    }

    /**
     * @return true if the BannerView is automatically updated; false - otherwise
     */
    public boolean isUpdate() {
        return update;
    }

    /**
     * Initializes WebView that will be used as child of this View
     */
    protected void initWebView(WebView view, Context context) {
        view.setScrollContainer(false);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        try {
            view.getSettings().setJavaScriptEnabled(true);
        } catch (Exception ex) {
            Log.e(Ads.getTag(), ex.getMessage());
        }

        view.setWebChromeClient(new WebChromeClient());

        view.setWebViewClient(new WebViewClient() {
            /**
             * Check URL before load it and ignore/load it in this WebView or put in
             * browser
             * 
             * @param view    this view
             * @param url     URL to load
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the banner WebView from navigating. Every link is treated
                // as a click and opened in a popup instead.
                onViewClicked(view, url);
                return true;
            }

            /**
             * Called every time when WebView loads page
             * 
             * @param view WebView that loads pages
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                onViewLoaded(view, url);
            }

            /**
             * Called every time when error occurs during page load
             * 
             * @param view WebView that loads pages
             * @param errorCode Error code
             * @param description Error description
             * @param failingUrl URL that load error occurred for
             */
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Whichever view failed, both end up hidden. The listener gets a null response, so
                // listeners must accept null.
                if (view == mWebView_1) {
                    mWebView_1.setVisibility(View.GONE);
                } else {
                    mWebView_2.setVisibility(View.GONE);
                }
                setBannerInvisible();
                notifyOnBannerLoadError( null );

            }
        });
    }

    /**
     * Forces loading a new banner and resumes updating of the BaseBannerView.
     */
    public void loadNewBanner() {
        // Unpausing before loading lets the response schedule the next refresh.
        isPaused = false;
        loadBanner();
    }

    public void notifyOnBannerClick() {
        if (bannerViewListener != null) {
            bannerViewListener.onBannerClick();
        }
    }

    public void notifyOnBannerLoadError( BaseResponse baseBannerResponse ) {
        if (bannerViewListener != null) {
            bannerViewListener.onBannerLoadError( baseBannerResponse );
        }
    }

    public void notifyOnBannerLoaded() {
        if (bannerViewListener != null) {
            bannerViewListener.onBannerLoaded();
        }
    }

    public void onDestroy() {
        if (externalBannerController != null)
            externalBannerController.onDestroy();
    }

    /**
     * Method which should be called on Activity.onPause()<BR>
     * this method stops updating the BaseBannerView until {@link #onResume()} is called
     */
    public void onPause() {
        isPaused = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Method which should be called on Activity.onResume()<BR>
     * this method starts updating the BaseBannerView until {@link #onPause()} is called
     */
    public void onResume() {
        isPaused = false;
        // With nothing loaded yet, resuming only unpauses. Otherwise a reload is queued with zero
        // delay.
        if (lastBannerResponse == null)
            return;
        reloadBannerIfIsUpdatable(0);
    }

    /**
     * The listener hears every click and the popup always opens. The server click report is sent
     * only once per loaded banner per WebView.
     */
    protected void onViewClicked(WebView view, String url) {
        notifyOnBannerClick();

        if (isClicked(view)) {
            AdsLogger.Log( "Too many clicks on the unrefreshed banner" );
        } else {
            setClicked( view, true );

            bannerConfiguration.update(getContext());

            AsyncCall.instance.click(bannerConfiguration, getContext(), new ICallbackResponse() {
                @Override
                public void onResponse(BaseResponse response) {
                }
            });

        }

        // Open in webView popup
        WebViewPopup.showWebViewPopup(url, getContext(), null);
    }

    protected void onViewLoaded(WebView view, String url) {
        // clear() hides both views and drops external children before the loaded view is made
        // visible.
        clear();
        switchWebView(view);
        // The impression is sent one second later, and only if the view is still shown then.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                postImpression( bannerConfiguration );
            }
        }, 1000);
    }

    protected void postImpression(BannerConfiguration configuration) {
        // Impressions are skipped while this view or any ancestor is not visible.
        if (isShown() && isOnScreen()) {
            configuration.update(getContext());
            AsyncCall.instance.impression(configuration, getContext(), new ICallbackResponse() {
                @Override
                public void onResponse(BaseResponse response) {
                }
            });
        }
    }

    /**
     * Sets size for the BaseBannerView
     * 
     * @param bannerSize is a dimensions of banner
     */
    public void setBannerSize(BannerSize bannerSize) {
        bannerConfiguration.setBannerSize(bannerSize);
    }

    /**
     * Sets BaseBannerView listener that will be used for calls notification for
     * this BaseBannerView
     * 
     * @param listener is a BaseBannerView listener
     */
    public void setBannerViewListener(IBannerViewListener listener) {
        bannerViewListener = listener;
    }

    /**
     * Sets bannerId of BaseBannerView
     * 
     * @param placeId new BannerId value
     */
    public void setPlaceId(String placeId) {
        bannerConfiguration.setBannerId(placeId);
    }

    /**
     * This method allows you to use definite popup animation
     * 
     * @param popupAnimationResId is a resource id of BannerActivity animation
     */
    public void setPopupAnimationId(Integer popupAnimationResId) {
        popupAnimationId = popupAnimationResId;
    }

    /**
     * This method switches on/off auto update of BaseBannerView
     * 
     * @param isUpdate should be {@code true} to switch on auto update, otherwise - {@code false}
     */
    public void setUpdate(boolean isUpdate) {
        update = isUpdate;
    }

    /**
     * Method that switches current visible WebView owner of this View
     */
    protected void switchWebView(WebView view) {
        // Loading into mWebView_1 forces currentWebView to 2 and loading into mWebView_2 forces it
        // to 1, so getLoadWebView() returns the loaded view. The load view is shown and the old
        // current view hidden. currentWebView then
        // flips, so the shown view becomes current and the other one becomes the next load target.
        // For example, with currentWebView 1 and mWebView_2 loaded: show 2, hide 1, currentWebView
        // becomes 2.
        if (view == mWebView_1)
            currentWebView = 2;
        else
            currentWebView = 1;
        final WebView loadWebView = getLoadWebView();
        loadWebView.setVisibility(View.VISIBLE);
        getCurrentWebView().setVisibility(View.GONE);

        // Posted so the script runs after the visibility change, in a later pass of the main loop.
        loadWebView.post(new Runnable() {
            @Override
            public void run() {
                loadWebView.loadUrl("javascript:window.mraidReady();");
            }
        });

        getCurrentWebView().invalidate();

        if (currentWebView == 1)
            currentWebView = 2;
        else
            currentWebView = 1;
        notifyOnBannerLoaded();
    }
}
