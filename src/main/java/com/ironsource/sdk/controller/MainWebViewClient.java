/*
 * Watches page loads in the main ad web view and logs each step. It reports load completion for
 * matching pages, lets the web view take over navigations it wants, and serves mraid.js from the
 * local cache instead of the network. Control goes back into IronSourceWebView through
 * onPageLoaded, shouldInterceptUrl and onUrlIntercepted, and through its cacheDirPath field.
 */
package com.ironsource.sdk.controller;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is a custom implementation of WebViewClient for the IronSourceWebView.
 * It catches all the backend redirects and override them.
 */
final class MainWebViewClient extends WebViewClient {

	/** The web view. */
	final IronSourceWebView webView;

	/**
	 * Instantiates a new ironSource web view client.
	 *
	 * @param webView the web view
	 */
	MainWebViewClient(IronSourceWebView webView) {
		this.webView = webView;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.log("onPageStarted", url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		Logger.log("onPageFinished", url);

		// Only URLs that contain "adUnit" or "index.html" count as a finished ad page. For
		// example, ".../index.html?x=1" triggers onPageLoaded, while a URL with neither text does
		// not.
		if (url.contains("adUnit") || url.contains("index.html")) {
			webView.onPageLoaded();
		}

		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view,
								int errorCode,
								String description,
								String failingUrl) {

		Logger.log("onReceivedError", failingUrl + " " + description);

		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.log("shouldOverrideUrlLoading", url);

		try {
			// When the web view claims the URL, returning true stops WebView from loading it. Any
			// exception thrown during the check is printed, and the default handling runs instead.
			if (webView.shouldInterceptUrl(url)) {
				webView.onUrlIntercepted();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		Logger.log("shouldInterceptRequest", url);
		boolean isMraid = false;

		try {
			String file = new URL(url).getFile();
			if (file.contains("mraid.js")) {
				isMraid = true;
			}

		} catch (MalformedURLException e) {
		}

		if (isMraid) {
			// A mraid.js request is answered from cacheDirPath/mraid.js as UTF-8 JavaScript. If
			// that file is missing, the request falls through to the default loading below.
			String filePath = webView.cacheDirPath + File.separator + "mraid.js";
			File file = new File(filePath);

			try {
				FileInputStream stream = new FileInputStream(file);
				return new WebResourceResponse("text/javascript", "UTF-8",
											   stream);
			} catch (FileNotFoundException e) {
			}
		}
		return super.shouldInterceptRequest(view, url);
	}
}
