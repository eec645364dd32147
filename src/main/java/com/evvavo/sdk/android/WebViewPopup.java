/*
 * Shows a full-screen popup window holding a JavaScript-enabled WebView over an activity. The
 * WebView follows the page's redirects itself; once loading settles, the code closes the popup and
 * passes the final URL to BannerUtils.openBannerLink. All state lives in three static fields, so
 * one popup exists at a time: showing a popup first closes any earlier one, and closing clears all
 * three fields. Closing is triggered by the close button, by the redirect chain finishing, or by a
 * load error on the current WebView. contentLoaded toggles the close button: it is hidden after
 * the first load request and shown whenever a page starts loading.
 */
package com.evvavo.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvavo.sdk.android.resources.CloseButtons;
import com.evvavo.sdk.android.utils.BannerUtils;

public class WebViewPopup {

    /**
     * Shared by showWebViewPopup, closeWebViewPopup and contentLoaded; set when a popup is shown
     * and reset to null on close.
     */
    private static PopupWindow webViewPopup;
    private static ImageView closeButton;
    private static WebView popupWebView;


    /**
     * Closes WebViewPopup if one was shown.
     *
     * @see WebViewPopup#showWebViewPopup(String, Context, Integer)
     */
    public static void closeWebViewPopup() {
        // An exception from dismiss, stopLoading or destroy is only logged, and closeButton is
        // still cleared after the try block.
        try {
            if (webViewPopup != null) {
                webViewPopup.dismiss();
                webViewPopup = null;
            }
            if (popupWebView != null) {
                // The field is cleared before the view is destroyed, so late onPageFinished or
                // onReceivedError callbacks for this view fail the view != popupWebView check and
                // return.
                final WebView oldWebView = popupWebView;
                popupWebView = null;
                oldWebView.stopLoading();
                oldWebView.destroy();
            }
        } catch (Exception e) {
            AdsLogger.error("Close WebView error!", e);
        }
        // A null closeButton turns later contentLoaded calls into no-ops.
        closeButton = null;
    }

    /**
     * Shows fullscreen transparent WebView popup above current activity decor view.
     *
     * @param url            url to load in the popup
     * @param context        activity to show popup in; if it is null, not an activity or finishing,
     *                       popup is not shown
     * @param animationStyle any animation style to show/close popup, can be null
     * @see WebViewPopup#closeWebViewPopup()
     */
    public static void showWebViewPopup(final String url, Context context, Integer animationStyle) {
        // A null, non-activity or finishing context returns without creating anything.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            final Activity activity = (Activity) context;
            // Keeps a single popup: the previous window and WebView are torn down before new ones
            // are built.
            if (webViewPopup != null) closeWebViewPopup();
            View decorView = activity.getWindow().getDecorView();
            // rlFixed is the transparent root of the popup, and rlContainer fills it with a white,
            // 1-pixel padded background behind the WebView.
            RelativeLayout rlFixed = new RelativeLayout(activity);
            rlFixed.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout rlContainer = new RelativeLayout(activity);
            rlFixed.addView(rlContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlContainer.setPadding(1, 1, 1, 1);
            rlContainer.setBackgroundColor(Color.rgb(255, 255, 255));
            ViewGroup.LayoutParams containerParams = rlContainer.getLayoutParams();
            DisplayMetrics displayMetrics = rlContainer.getResources().getDisplayMetrics();
            float density = displayMetrics.density;

            // Close button
            closeButton = new ImageView(activity);
            // The 36 dp size is converted to pixels and truncated: a density of 2.0 gives 72 px,
            // and 1.5 gives 54 px.
            final int closeButtonW = (int) (36 * density);
            final int closeButtonH = (int) (36 * density);
            // The button is added after the container, so it is drawn above it. RelativeLayout
            // supplies RelativeLayout.LayoutParams here, which makes the cast below valid.
            rlFixed.addView(closeButton, closeButtonW, closeButtonH);
            Bitmap closeButtonImage = CloseButtons.load(rlContainer.getResources().getDisplayMetrics().densityDpi);
            closeButton.setImageBitmap(closeButtonImage);

            ViewGroup.LayoutParams closeButtonParams = closeButton.getLayoutParams();
            ((RelativeLayout.LayoutParams) closeButtonParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWebViewPopup();
                }
            });

            // Web View
            final WebView webView = new WebView(activity);
            // The static field is set before loading so that the client callbacks' identity checks
            // match this view.
            popupWebView = webView;
            rlContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams webViewParams = webView.getLayoutParams();
            ((RelativeLayout.LayoutParams) webViewParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {

                // These are per-client flags. loadingFinished is false while a load is in
                // progress, redirect records that a URL override came mid-load, and marketshown
                // stops the final link from opening twice.
                boolean loadingFinished = true;
                boolean redirect = false;
                boolean marketshown = false;

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    AdsLogger.Log(String.format("in webview %s loaded url %s", webView.getClass().getCanonicalName(), url));

                    if (!loadingFinished) {
                        redirect = true;
                    }
                    loadingFinished = false;

                    // Loading the URL in the same view and returning true keeps every hop of the
                    // redirect chain inside this WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    loadingFinished = false;
                    // Each page start makes the close button visible again.
                    WebViewPopup.contentLoaded(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Callbacks from a WebView that has been closed or replaced are ignored.
                    if (view != popupWebView) {
                        return;
                    }
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    // Example trace: page A finishes after an override to B, so redirect is true,
                    // the else branch resets it, and nothing opens. When B finishes,
                    // loadingFinished becomes true and B's URL is opened.
                    if (loadingFinished && !redirect && !marketshown) {
                        // Redirects are done: close the popup and open the final url
                        closeWebViewPopup();
                        // closeWebViewPopup has already nulled popupWebView, so further finish
                        // events for this view return early at the identity check.
                        BannerUtils.openBannerLink(url, activity);
                        marketshown = true;
                    } else {
                        redirect = false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any error reported for the current view closes the popup instead of leaving
                    // it open.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (view != popupWebView) {
                        return;
                    }
                    // Try to close popup on error
                    closeWebViewPopup();
                }

            });
            // Creating popup window
            try {
                // A failure to create or show the window is logged; the WebView load below still
                // runs.
                webViewPopup = new PopupWindow(rlFixed, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
                if (animationStyle != null) webViewPopup.setAnimationStyle(animationStyle);
                webViewPopup.showAtLocation(decorView, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                AdsLogger.error("WebView creation failed!", e);
            }
            // The root layout is hidden, so the window is attached while the WebView loads and
            // follows redirects without its content being drawn.
            rlFixed.setVisibility(View.INVISIBLE);
            AdsLogger.Log(String.format("in webview %s loaded url %s", webView.getClass().getCanonicalName(), url));
            webView.loadUrl(url);
            // This hides the button right after the load is requested; the later onPageStarted
            // callback shows it again.
            WebViewPopup.contentLoaded(false);

        }
    }

    /**
     * Shows or hides the close button.
     **/
    static void contentLoaded(boolean showed) {
        // Does nothing once the popup is closed.
        if (closeButton == null) return;
        // GONE is used rather than INVISIBLE, so the hidden button also takes no layout space.
        if (showed) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

}
