/*
 * Static registry of banner views and popups that the host app drives through activity lifecycle
 * calls, plus global settings: the API address and the request timeout. Pause and resume act only
 * on banners whose context is that activity. Destroy stops and drops those banners, notifies and
 * clears every popup, and dismisses the browser popup.
 */
package com.evvavo.sdk.android;

import android.app.Activity;

import com.evvavo.sdk.android.view.BannerPopup;
import com.evvavo.sdk.android.view.BaseBannerView;

import java.util.HashSet;
import java.util.Set;

public class SdkManager {

    private static Set<BaseBannerView> bannerViews = new HashSet<BaseBannerView>();
    private static Set<BannerPopup> popups = new HashSet<BannerPopup>();
    private static String apiUrl = "http://api.adsdk.example";

    public static int timeoutSeconds = 30;

    private static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getLogTag() {
        return "AD_SDK";
    }

    public static void init() {

    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void onActivityPause(Activity activity) {
        for (BaseBannerView bannerView : bannerViews) {
            // Matching is by identity, so a banner whose context wraps the activity, rather than
            // being the activity itself, is not affected.
            if (bannerView.getContext() == activity)
                bannerView.stop();
        }
    }

    public static void onActivityResume(Activity activity) {
        for (BaseBannerView bannerView : bannerViews) {
            if (bannerView.getContext() == activity)
                bannerView.resume();
        }
    }

    public static void onActivityDestroy(Activity activity) {
        // A new set is built here because removing entries while iterating a HashSet would throw
        // ConcurrentModificationException.
        Set<BaseBannerView> bannerViewSet = new HashSet<BaseBannerView>();
        for (BaseBannerView bannerView : bannerViews) {
            if (bannerView.getContext() == activity)
                bannerView.stop();
            else
                bannerViewSet.add(bannerView);
        }
        bannerViews = bannerViewSet;

        // Popups are not filtered by activity: every registered one is notified and the set is
        // emptied when any activity is destroyed.
        for (BannerPopup bannerPopup : popups) {
            bannerPopup.onBannerExpanded();
        }
        popups.clear();

        BrowserPopup.dismiss();
    }

    public static void registerBanner(BaseBannerView bannerView) {
        bannerViews.add(bannerView);
    }

    public static void registerPopup(BannerPopup popup) {
        popups.add(popup);
    }
}
