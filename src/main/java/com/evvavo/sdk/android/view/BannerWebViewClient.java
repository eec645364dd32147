/*
 * Drives the two alternating web views of a banner view: when a page finishes it may start loading
 * the next ad, shows the loading view, hides the shown one, swaps their roles and notifies
 * listeners. Link navigation inside a banner is treated as a click: it is reported, tracked once
 * per banner and opened in a popup instead of the web view.
 */
package com.evvavo.sdk.android.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvavo.sdk.android.BannerEventListener;
import com.evvavo.sdk.android.BrowserPopup;
import com.evvavo.sdk.android.Logger;
import com.evvavo.sdk.android.datasource.BannerLoader;

final class BannerWebViewClient extends WebViewClient {
	final BaseBannerView bannerView;
	final Context context;
	
	BannerWebViewClient(BaseBannerView bannerView, Context context) {
		this.bannerView = bannerView;
		this.context = context;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.logDebug(String.format("banner loaded in web view: %s", url));
		// After the first banner, firstLoad is false, so the next ad loads on finish only while
		// refresh is enabled.
		if ((bannerView.firstLoad || bannerView.isRefreshEnabled()) && bannerView.loadOnFinish)
			bannerView.loadAd();
		synchronized (bannerView) {
			// The index flips between 1 and 2 below; forcing 2 here means a finished
			// primaryWebView always leaves it at 1.
			if (view == bannerView.primaryWebView)
				bannerView.activeWebViewIndex = 2;
			
			WebView nextView = bannerView.getLoadingWebView();
			nextView.setVisibility(View.VISIBLE);
			bannerView.getShownWebView().setVisibility(View.GONE);
			nextView.post(new BannerRefreshTask(bannerView, nextView));
			bannerView.getShownWebView().invalidate();
			if (bannerView.activeWebViewIndex == 1)
				bannerView.activeWebViewIndex = 2;
			else
				bannerView.activeWebViewIndex = 1;
			
			if (bannerView.firstLoad) {
				for (BannerEventListener listener : bannerView.listeners)
					listener.onBannerShown();
				bannerView.firstLoad = false;
			} else {
				for (BannerEventListener listener : bannerView.listeners)
					listener.onBannerShown();
			}
		}

	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.logDebug(String.format("webview load error %s %s %s", errorCode,
				description, failingUrl));
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {
		bannerView.notifyBannerClicked();
		
		// the tag marks a web view whose click has already been tracked
		if (view.getTag() == null) {
			view.setTag(true ? Boolean.TRUE : null);
			BannerLoader.trackClick(bannerView, bannerView.getContext(), new ReloadLoadCallback(this));
		}
		
		BrowserPopup.show(overrideUrl, context, bannerView.sizeLimit);
		bannerView.hideWebViews();

		// Returning true stops the banner web view from navigating itself.
		return true;
	}
}
