package com.telrilin.bikes.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.app.App;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's ironSource banner and interstitial providers against the ad network stand-in:
 * nothing is ready unless the test arms an ad, an armed interstitial is shown once, and the banner
 * is created hidden and never gets an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceProvidersTest {
    private GdxAppActivity activity;

    @Before
    public void setUp() {
        IronSource.reset();
        // the game's one service registry, as AndroidLauncher builds it (no AdManager put here)
        new App(new Runnable() {
            @Override
            public void run() {
            }
        });
        activity = Robolectric.buildActivity(GdxAppActivity.class).create().get();
    }

    @Test
    public void interstitialIsShownOnlyWhenArmed() {
        IronSourceInterstitialProvider interstitial = new IronSourceInterstitialProvider(activity);
        interstitial.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(interstitial.isReady());
        interstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, IronSource.interstitialsShown());

        IronSource.armInterstitial();
        assertTrue(interstitial.isReady());
        interstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, IronSource.interstitialsShown());
        assertFalse(interstitial.isReady());
    }

    @Test
    public void bannerIsCreatedHiddenAndNeverLoadsAnAd() {
        IronSourceBannerProvider banner = new IronSourceBannerProvider(activity);
        assertFalse(banner.isReady());
        banner.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isBannerCreated());
        assertEquals(android.view.View.INVISIBLE, activity.findViewById(com.telrilin.dragracingbe.R.id.banner_view_standard).getVisibility());
        banner.show();
        banner.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(com.telrilin.dragracingbe.R.id.banner_view_standard).getVisibility());
    }
}
