package com.ironsource.sdk.controller;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * This is a custom implementation of WebViewClient for the popup WebView.
 * It catches all the URL loads and opens them in the OpenUrlActivity.
 */
final class PopupWebViewClient extends WebViewClient {

	/** The web view. */
	final IronSourceWebView webView;

	/**
	 * Instantiates a new ironSource Popup web view client.
	 *
	 * @param webView the web view
	 */
	PopupWebViewClient(IronSourceWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every URL the popup tries to load opens in OpenUrlActivity instead, marked as not a
		// secondary web view. Returning true stops the popup itself from loading it.
		Context context = webView.getCurrentActivityContext();

		Intent intent = new Intent(context, OpenUrlActivity.class);
		intent.putExtra(IronSourceWebView.EXTRA_URL, url);
		intent.putExtra(IronSourceWebView.EXTRA_SECONDARY_WEB_VIEW, false);
		context.startActivity(intent);

		return true;
	}
}
