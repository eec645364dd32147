/*
 * Loads and shows a fullscreen ad for an activity, either as server-sent HTML rendered by
 * FullscreenBannerActivity or through a third-party controller built by ExternalBannerFactory.
 * loadBanner requests a banner, acts only on the response to the newest outstanding request, and
 * sets ready once the ad can be shown. showBanner then displays it once and clears ready, so each
 * show needs another loadBanner. Click and close events of the HTML path arrive as broadcasts
 * caught by receivers registered in the constructor, which onDestroy must unregister, and results
 * reach the caller through the optional listener.
 */
package com.evvavo.sdk.android.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.IFullScreenBannerViewListener;
import com.evvavo.sdk.android.WebViewPopup;
import com.evvavo.sdk.android.datasource.AsyncCall;
import com.evvavo.sdk.android.datasource.ICallbackResponse;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.view.thirdParty.ExternalBannerFactory;
import com.evvavo.sdk.android.view.thirdParty.ExternalFullscreenAdListener;
import com.evvavo.sdk.android.view.thirdParty.ExternalFullscreenBannerController;

public class FullScreenBanner {

    protected BannerConfiguration bannerConfiguration;
    /**
     * True while a loaded ad has not yet been shown; showBanner does nothing while it is false.
     */
    protected boolean ready;

    Activity mActivity;
    /**
     * Counts requests still awaiting a response; only the response that brings it back to zero is
     * processed.
     */
    int numberOfRequests;

    protected BannerResponse lastBannerResponse;
    /**
     * Non-null selects the third-party path in showBanner; null selects the HTML path.
     */
    ExternalFullscreenBannerController externalController;

    private BroadcastReceiver onClickReceiver;
    private BroadcastReceiver onCloseReceiver;

    /**
     * May be null; every notification below checks it first.
     */
    IFullScreenBannerViewListener fullScreenBannerViewListener;

    public FullScreenBanner(Activity activity) {
        this.mActivity = activity;

        bannerConfiguration = new BannerConfiguration();
        bannerConfiguration.setBannerSize(BannerSize.BANNER_SIZE_FULLSCREEN);
        bannerConfiguration.setBannerType(BannerType.FULLSCREEN);

        // Notifies the listener, then opens the click URL of the last response in a popup when the
        // response carries one.
        onClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (fullScreenBannerViewListener != null)
                    fullScreenBannerViewListener.onBannerClick();

                if (lastBannerResponse.getClick() != null) {
                    WebViewPopup.showWebViewPopup(lastBannerResponse.getClick(), mActivity, null);
                }
            }
        };
        onCloseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (fullScreenBannerViewListener != null)
                    fullScreenBannerViewListener.onBannerClose();
            }
        };

        // These registrations are undone only in onDestroy; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so onDestroy should run once per instance.
        registerLocalReceiver(activity, onClickReceiver, new IntentFilter("evvavo_onclick_broadcast"));
        registerLocalReceiver(activity, onCloseReceiver, new IntentFilter("evvavo_onclose_broadcast"));
    }

    private static void registerLocalReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        // From API level TIRAMISU the receiver is registered as not exported, so broadcasts sent
        // by other apps do not reach it; older levels use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void loadBanner() {
        numberOfRequests++;

        bannerConfiguration.update(mActivity);
        AsyncCall.instance.getBanner(bannerConfiguration, mActivity, new ICallbackResponse() {
            @Override
            public void onResponse(final BaseResponse response) {
                // For example, two quick loadBanner calls raise the count to 2; the first response
                // lowers it to 1 and is dropped, the second lowers it to 0 and is used.
                if (--numberOfRequests > 0) {
                    AdsLogger.Log("Fullscreen request cancelled: another request in queue");
                } else {
                    // A non-OK status or another response type falls to the final else and is
                    // reported as a load error.
                    if (response.responseStatus.equals("OK") && response instanceof BannerResponse) {
                        lastBannerResponse = (BannerResponse) response;
                        // The token is kept in the configuration so later requests send it back.
                        bannerConfiguration.setToken(lastBannerResponse.token);
                        if (((BannerResponse) response).banner != null) {
                            ready = true;
                            // Cleared so showBanner takes the HTML path even when the previous
                            // load was external.
                            externalController = null;
                            FullscreenBannerActivity.preRenderHtml(mActivity, fullScreenBannerViewListener, lastBannerResponse.banner.getHtml());
                        } else if (((BannerResponse) response).externalBannerInfo != null) {

                            // Only the first external entry is tried; a null controller is
                            // reported as a load error.
                            externalController = ExternalBannerFactory.createFullScreenBannerController(mActivity, ((BannerResponse) response).externalBannerInfo[0]);
                            if (externalController == null) {
                                AdsLogger.Log("BannerFactory returned null.");
                                if (FullScreenBanner.this.fullScreenBannerViewListener != null)
                                    FullScreenBanner.this.fullScreenBannerViewListener.onBannerLoadError(response);
                            } else {
                            	bannerConfiguration.update(mActivity);
								// The callbacks below report with this instance instead of the
								// shared bannerConfiguration, which later loads keep changing
								// through setToken and update.
								final BannerConfiguration configuration = new BannerConfiguration(bannerConfiguration);
                                externalController.loadBanner(new ExternalFullscreenAdListener() {
                                    @Override
                                    public void onClick(final ExternalFullscreenBannerController controller) {
                                        if (FullScreenBanner.this.fullScreenBannerViewListener != null)
                                        	FullScreenBanner.this.fullScreenBannerViewListener.onBannerClick();

                                        AsyncCall.instance.click(((BannerResponse) response).externalBannerInfo[0].getNetwork(), configuration, mActivity, new ICallbackResponse() {
											@Override
											public void onResponse(BaseResponse response) {
											}
										});
                                    }

                                    @Override
                                    public void onClose(ExternalFullscreenBannerController controller) {
                                        if (FullScreenBanner.this.fullScreenBannerViewListener != null)
                                            FullScreenBanner.this.fullScreenBannerViewListener.onBannerClose();
                                    }

                                    @Override
                                    public void onFailedToReceiveAd(ExternalFullscreenBannerController controller) {
                                        AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[0].getNetwork(), ExternalBannerStatus.ERROR, configuration, mActivity, new ICallbackResponse() {
											@Override
											public void onResponse(BaseResponse response) {
											}
										});
                                        if (FullScreenBanner.this.fullScreenBannerViewListener != null)
                                        	FullScreenBanner.this.fullScreenBannerViewListener.onBannerLoadError(response);
                                    }

                                    @Override
                                    public void onReceiveAd(ExternalFullscreenBannerController controller) {
                                        // For external ads ready becomes true only when the
                                        // network delivers the ad, not when the controller is
                                        // created.
                                        ready = true;
                                        AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[0].getNetwork(), ExternalBannerStatus.OK, configuration, mActivity, new ICallbackResponse() {
											@Override
											public void onResponse(BaseResponse response) {
											}
										});
                                        if (FullScreenBanner.this.fullScreenBannerViewListener != null) {
                                            FullScreenBanner.this.fullScreenBannerViewListener.onBannerLoaded();
                                        }

                                    }

                                    @Override
                                    public void onShow(ExternalFullscreenBannerController controller) {
                                        // External impressions are sent when the controller
                                        // reports the ad shown, whereas the HTML path sends its
                                        // impression in showBanner.
                                        AsyncCall.instance.impression(((BannerResponse)response).externalBannerInfo[0].getNetwork(), configuration, mActivity, new ICallbackResponse() {
											@Override
											public void onResponse(BaseResponse response) {
											}
										});
                                    }
                                });
                            }
                        }
                    } else {
                        if (FullScreenBanner.this.fullScreenBannerViewListener != null)
                        	FullScreenBanner.this.fullScreenBannerViewListener.onBannerLoadError(response);
                    }
                }
            }
        });
        // Runs right after the request is issued, so an ad loaded earlier cannot be shown while a
        // new request is pending; the response handling sets it true again on success.
        ready = false;
    }

    public void onDestroy() {
        // Pairs with the two registrations made in the constructor.
        mActivity.unregisterReceiver(onClickReceiver);
        mActivity.unregisterReceiver(onCloseReceiver);
    }

    /**
     * Nothing is paused or resumed here; both lifecycle hooks are empty.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void setFullScreenBannerViewListener(IFullScreenBannerViewListener fullScreenBannerViewListener) {
    	this.fullScreenBannerViewListener = fullScreenBannerViewListener;
    }

    public void setPlaceId(String placeId) {
        bannerConfiguration.setBannerId(placeId);
    }

    public void showBanner() {
        if (ready) {
            if (externalController != null) {
                externalController.showBanner();
            } else {
                // Launches the activity with the stored markup and reports the impression at once
                // using the shared configuration.
                FullscreenBannerActivity.show(mActivity, lastBannerResponse.banner.getHtml());
                AsyncCall.instance.impression(bannerConfiguration, mActivity, new ICallbackResponse() {
					@Override
					public void onResponse(BaseResponse response) {
					}
				});
            }
            // Clearing ready after the show makes each successful load good for exactly one
            // display.
            bannerConfiguration.update(mActivity);
            ready = false;
        }
    }
}
