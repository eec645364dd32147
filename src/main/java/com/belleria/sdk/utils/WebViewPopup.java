/*
 * Loads a URL in a hidden full-screen popup WebView to follow its redirects, then closes the popup
 * and hands the final page URL to the system with ACTION_VIEW. All state is static, so at most one
 * popup exists at a time: showWebViewPopup closes any previous one, and closeWebViewPopup
 * dismisses the window, destroys the WebView and clears the references. The WebViewClient tracks
 * redirect state for each load, so only a page that finishes with no pending redirect is opened,
 * and only once.
 */
package com.belleria.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.belleria.sdk.utils.mraid.MRAIDWebChromeClient;

public final class WebViewPopup {
    /**
     * Shared by all callers; null when no popup is open.
     */
    private static PopupWindow webViewPopup = null;
    private static ImageView closeButton = null;
    private static WebView popupWebView = null;

    @SuppressLint("SetJavaScriptEnabled")
    public static void showWebViewPopup(final String url, final Context createdContext) {
        // A live Activity is required because the popup is anchored to its decor view.
        if (createdContext == null || !(createdContext instanceof Activity)) {
            return;
        }
        final Activity context = (Activity) createdContext;
        if (context.isFinishing()) {
            return;
        }
        // Replaces rather than stacks: the old popup and WebView are torn down first.
        if (webViewPopup != null) {
            closeWebViewPopup();
        }
        View rootView = context.getWindow().getDecorView();
        RelativeLayout mainPopup = new RelativeLayout(context);
        mainPopup.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout webPopupContent = new RelativeLayout(context);

        mainPopup.addView(webPopupContent, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        webPopupContent.setPadding(1,1,1,1);
        webPopupContent.setBackgroundColor(Color.rgb(0xff,0xff,0xff));

        float scale = webPopupContent.getResources().getDisplayMetrics().density;

        closeButton = new ImageView(context);

        // 36 dp close button pinned top-right over the content.
        mainPopup.addView(closeButton, (int)(36*scale), (int)(36*scale));
        ((RelativeLayout.LayoutParams)closeButton.getLayoutParams()).addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWebViewPopup();
            }
        });


        final WebView webView = new WebView(context);
        popupWebView = webView;

        webPopupContent.addView(webView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((RelativeLayout.LayoutParams)webView.getLayoutParams()).addRule( RelativeLayout.CENTER_IN_PARENT );
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebChromeClient(new MRAIDWebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            // A navigation requested before the current page finished counts as a redirect.
            // Example: page A redirects to B. onPageStarted(A) clears loadingFinished, the
            // override for B sets redirect, onPageFinished(A) only resets redirect, and
            // onPageFinished(B) opens B.
            boolean loadingFinished = true;
            boolean redirect = false;
            // Makes sure the external open happens at most once for this WebView.
            boolean marketshown = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
                contentLoaded(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Ignores callbacks from a WebView that was already closed or replaced.
                if (view != popupWebView) {
                    return;
                }
                closeWebViewPopup();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BelleriaLogger.debug(String.format("in webview %s loaded url %s", webView.getClass().getCanonicalName(), url));
                if (!loadingFinished) {
                    redirect = true;
                }
                // Loads every link in this same WebView and returns true, so the default handling
                // is skipped.
                loadingFinished = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (view != popupWebView) {
                    return;
                }
                if (!redirect) {
                    loadingFinished = true;
                }

                // Closes the popup first, so it is gone before the external app opens.
                if (loadingFinished && !redirect && !marketshown) {
                    closeWebViewPopup();

                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        BelleriaLogger.debug(String.format("May be used wrong URL [%s], exception: %s", url, e.toString()));
                    } catch (Exception e) {
                        BelleriaLogger.debug("Exception: " + e.toString());
                    }
                    marketshown = true;
                } else {
                    redirect = false;
                }
            }
        });


        try {
            webViewPopup = new PopupWindow(mainPopup, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            webViewPopup.showAtLocation(rootView, Gravity.CENTER,0,0);
        } catch (Exception ex) {
            BelleriaLogger.error("WebView creation failed!", ex);
        }

        // The whole popup stays invisible, so redirects are followed without the page being seen.
        mainPopup.setVisibility(View.INVISIBLE);

        BelleriaLogger.debug(String.format("in webview %s loaded url %s", webView.getClass().getCanonicalName(), url));
        webView.loadUrl(url);
        // Hides the close button right after the load is requested; onPageStarted shows it again
        // when the WebView reports the page start.
        contentLoaded(false);
    }

    /**
     * true shows the close button and false removes it from the layout; does nothing once
     * closeWebViewPopup has cleared it.
     */
    private static void contentLoaded(boolean b) {
        if (closeButton == null) {
            return;
        }
        if (b) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public static void closeWebViewPopup(){
        try {
            if (webViewPopup != null) {
                if (webViewPopup.isShowing()) {
                    webViewPopup.dismiss();
                }
                webViewPopup = null;
            }
            if (popupWebView != null) {
                // Clears the static reference before destroying, so any callback that arrives
                // later fails the view != popupWebView check.
                WebView oldWebView = popupWebView;
                popupWebView = null;
                oldWebView.stopLoading();
                oldWebView.destroy();
            }
        } catch (Exception ex){
            BelleriaLogger.error("Close WebView error!", ex);
        }
        // Nulling the button makes later contentLoaded calls do nothing.
        closeButton = null;
    }

}
