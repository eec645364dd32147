/*
 * Full-size FrameLayout that hosts the controller web view on top of the current activity's
 * window. attachWebView links the web view and the container, pads for the system bars, and posts
 * adding itself to the decor view on the UI thread. The window attach and detach callbacks then
 * tell the web view whether it is visible or gone. removeFromWindow reverses the attach, and
 * detaching also removes all child views. The context field starts as the constructor's context
 * and is replaced by the web view's current activity context, which every later method casts to
 * Activity.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ironsource.environment.DeviceUtils;
import com.ironsource.sdk.helpers.ActivityHelper;
import com.ironsource.sdk.listeners.ContainerListener;

/**
 * A custom FrameLayout that holds a single instance of IronSourceWebView (Controller WebView).
 */
public final class WebViewContainer extends FrameLayout implements ContainerListener {

    /**
     * The Context.
     */
    Context context;

    /**
     * The web view.
     */
    private IronSourceWebView webView;

    /**
     * Instantiates a new web view container.
     *
     * @param context the context
     */
    public WebViewContainer(Context context) {
        super(context);
        this.context = context;
        // A clickable view consumes the touches its children leave unhandled, so they do not fall
        // through to the activity views underneath the overlay.
        setClickable(true);
    }

    /**
     * Add Controller WebView to container and attach the container to the window's decor view.
     *
     * @param webView the web view
     */
    public final void attachWebView(IronSourceWebView webView) {
        this.webView = webView;
        // The web view is handed this container, so it can later reach it through the
        // ContainerListener methods below.
        this.webView.setContainer(this);
        this.webView.requestFocus();
        // The context field is replaced with the activity context. The Activity casts here and in
        // every later method depend on it being an Activity.
        context = this.webView.getCurrentActivityContext();

        // A fullscreen window has no visible status bar, so no top padding is reserved. Any
        // non-positive height is clamped to 0.
        boolean isFullScreen = (((Activity)context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != 0;
        int statusBarHeight = isFullScreen ? 0 : getStatusBarHeight();
        if (statusBarHeight <= 0)
            statusBarHeight = 0;
        int navigationBarHeight = getNavigationBarHeight();
        try {
            if (context != null) {
                // Padding keeps the content clear of the system bars. For example, in portrait a
                // 72px status bar and a 144px navigation bar give top 72 and bottom 144. In
                // landscape the navigation bar height pads the right edge instead. Any other
                // orientation, or an exception, leaves the padding unchanged.
                switch (DeviceUtils.getDeviceOrientation(context)) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        setPadding(0, statusBarHeight, 0, navigationBarHeight);
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setPadding(0, statusBarHeight, navigationBarHeight ,0);
                        break;
                }
            }
        } catch (Exception e) {}

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The view is added to the decor view inside runOnUiThread. onAttachedToWindow
                // fires once it has joined the window.
                ViewGroup decorView = context != null ? (ViewGroup)((Activity)context).getWindow()
                        .getDecorView() : null;
                if (decorView != null) {
                    decorView.addView(WebViewContainer.this);
                }
            }
        });
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both steps use the webView that attachWebView set, so the container must be attached
        // only after that call.
        webView.onContainerAttached();
        webView.notifyVisibilityChanged(true, "main");
    }

	/* (non-Javadoc)
	 * @see android.widget.FrameLayout#onDetachedFromWindow()
	 */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        webView.onContainerDetached();
        webView.notifyVisibilityChanged(false, "main");

        if (null != webView) {
            // Once detached, the web view is marked Gone and told that its container was removed.
            // removeAllViews then drops it from this layout.
            webView.setState(IronSourceWebView.State.Gone);
            webView.onContainerRemoved();
        }

        removeAllViews();
    }

    /**
     * Get the status bar height.
     *
     * @return the status bar height
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            if (context != null) {
                // The height comes from the platform's "status_bar_height" dimension resource. A
                // missing resource (id 0), a null context or any exception gives 0.
                int resourceId = context.getResources()
                                        .getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = context.getResources().getDimensionPixelSize(resourceId);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Get the navigation bar height.
     *
     * @return the navigation bar height
     */
    private int getNavigationBarHeight() {
        int result = 0;
        Activity activity = ((Activity) context);
        try {
            int version = Build.VERSION.SDK_INT;
            if (version > 9) {
                // The navigation bar size is the gap between the decor view's drawing rect and the
                // visible display frame. In portrait this is the bottom gap; otherwise it is the
                // right gap. For example, a bottom of 2400 against a visible bottom of 2256 gives
                // 144. Negative gaps become 0, and API level 9 or lower, or any exception, also
                // gives 0.
                Rect contentFrame = new Rect();
                activity.getWindow().getDecorView().getDrawingRect(contentFrame);
                Rect dispFrame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(dispFrame);
                switch (DeviceUtils.getDeviceOrientation(activity)) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        result = contentFrame.bottom - dispFrame.bottom > 0 ?
                                 contentFrame.bottom - dispFrame.bottom : 0;
                        break;
                    default:
                        result = contentFrame.right - dispFrame.right > 0 ?
                                 contentFrame.right - dispFrame.right : 0;
                        break;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public final boolean isAvailable() {
        new ActivityHelper();
        // Whether the container is available depends only on the current activity, as judged by
        // ActivityHelper.
        return ActivityHelper.isActivityAvailable((Activity)context);
    }

    @Override
    public final void removeFromWindow() {
        ((Activity)context).runOnUiThread(new Runnable() {
            // Removal is also posted to the UI thread. Once the view leaves the decor view,
            // onDetachedFromWindow runs the cleanup.
            @Override
            public final void run() {
                final ViewGroup viewGroup = context != null ? (ViewGroup)((Activity)context)
                        .getWindow().getDecorView() : null;
                if (null != viewGroup) {
                    viewGroup.removeView(WebViewContainer.this);
                }
            }
        });
    }

    /**
     * Events sent to this container are ignored.
     */
    @Override
    public final void handleEvent(String event) {}
}
