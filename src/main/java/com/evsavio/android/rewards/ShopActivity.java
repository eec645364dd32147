/*
 * Loads a shop page into the rewards web view. It asks the shared singleton to set up a shop for
 * the intent's source id, adds this app's package name to the returned URL's query, and loads the
 * result. Each time the web view resumes, it tells the page's script to reset.
 */
package com.evsavio.android.rewards;

import android.annotation.SuppressLint;

import com.evsavio.android.Util;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShopActivity extends RewardsActivity {
    public static final String EXTRA_SOURCE_ID = "sourceId";

    public ShopActivity() {
        super(false, 900000L);
    }

    @Override
    protected void loadInitialUrl() {
        String sourceId = getIntent().getStringExtra(EXTRA_SOURCE_ID);
        mSingleton.initializeShop(sourceId, new EmptyCallback<String>() {
            @Override
            protected void shoot(String shopUrl) {
                loadShopUrl(shopUrl);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    final void loadShopUrl(final String shopUrl) {
        final String fullShopUrl;
        try {
            URI uri = URI.create(shopUrl);
            // A relative or opaque URI stops here, and so does a malformed string that URI.create
            // rejects: the catch reports it through notifyWebViewError and loads nothing.
            if (!uri.isAbsolute() || uri.isOpaque()) throw new IllegalArgumentException(
                    "Shop URL must be absolute and non-opaque");
            List<NameValuePair> params = new LinkedList<NameValuePair>();
            params.add(new BasicNameValuePair("package", getPackageName()));
            uri = Util.appendQuery(uri, Util.buildQuery(params, true));
            fullShopUrl = uri.toString();
        } catch (Throwable e) {
            notifyWebViewError("Error constructing URL", e);
            return;
        }

        getWebView().loadUrl(fullShopUrl);
    }

    @Override protected void onWebViewResumed() {
        super.onWebViewResumed();
        // Runs after the superclass resume handling, so the reset reaches the page on every
        // resume.
        resetShop();
    }

    // Tells the shop page's script to return to its initial state.
    private void resetShop() {
        getWebView().loadUrl("javascript: PC.trigger('reset')");
    }
}
