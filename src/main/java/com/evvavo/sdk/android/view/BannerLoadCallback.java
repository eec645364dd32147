/*
 * Handles an ad response for a banner view. Only the response that brings the view's pending
 * request count to zero is shown; earlier overlapping ones are dropped. A successful AdResponse is
 * loaded into the loading web view and may schedule a refresh; any other result hides the web
 * views, reports the failure and schedules a retry.
 */
package com.evvavo.sdk.android.view;

import android.util.Base64;
import android.webkit.WebView;

import com.evvavo.sdk.android.Logger;
import com.evvavo.sdk.android.SdkManager;
import com.evvavo.sdk.android.datasource.DataCallback;
import com.evvavo.sdk.android.datasource.c.AdResponse;
import com.evvavo.sdk.android.datasource.c.ResponseBase;

import java.nio.charset.Charset;

final class BannerLoadCallback implements DataCallback {
	final BaseBannerView bannerView;
	
	BannerLoadCallback(BaseBannerView bannerView) {
		this.bannerView = bannerView;
	}
	
	@Override
	public final void onResult(ResponseBase response) {
		synchronized(this) {
			// With two loads in flight the count is 2: the first response drops it to 1 and is
			// only logged; the second drops it to 0 and is shown.
			if (--bannerView.pendingRequests != 0) {
				if (response.statusMessage.equals("OK") && response instanceof AdResponse) {
					AdResponse bannerResponse = (AdResponse)response;
					Logger.logDebug(String.format("don't load banner in web view (another request in queue): %s", bannerResponse.bannerSource.getContent()));
				}
				return;
			}
		}
		if (response.statusMessage.equals("OK") && response instanceof AdResponse) {
			bannerView.currentBanner = (AdResponse)response;
			WebView view = bannerView.getLoadingWebView();
			// Clearing the tag lets the first click on this new banner be tracked again.
			view.setTag(false ? Boolean.TRUE : null);
			view.clearView();
			view.loadData(Base64.encodeToString(bannerView.currentBanner.bannerSource.getContent().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
			Logger.logDebug(String.format("started to load banner in web view: %s", bannerView.currentBanner.bannerSource.getContent()));
			int refreshInterval = bannerView.currentBanner.bannerSource.getRefreshInterval();
			if (refreshInterval != 0)
				bannerView.scheduleRefresh(refreshInterval);
		} else {
			bannerView.hideWebViews();
			bannerView.notifyLoadFailed(response);
			bannerView.scheduleRefresh(SdkManager.timeoutSeconds);
		}
	}
}
