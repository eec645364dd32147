/*
 * Entry points that start one AsyncTask per call for an ad load, an impression or a click. Each
 * returns at once, and the callback fires later.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;

import com.evvavo.sdk.android.view.BaseBannerView;

public final class BannerLoader {

	public static void loadBanner(BaseBannerView bannerView, Context context, DataCallback callback) {
		BannerFetchTask task = new BannerFetchTask(bannerView, context, callback);
		// execute must be called on the main thread, and a task instance can run only once, so
		// every call builds a new task.
		task.execute();
	}

    public static void trackImpression(BaseBannerView bannerView, Context context, DataCallback callback) {
        ImpressionTask task = new ImpressionTask(bannerView, context, callback);
        task.execute();
    }

    public static void trackClick(BaseBannerView bannerView, Context context, DataCallback callback) {
        ClickTask task = new ClickTask(bannerView, context, callback);
        task.execute();
    }

}
