package com.telrilin.bikes.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.app.App;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's ironSource rewarded video provider against the ad network stand-in: it is ready only
 * when the test arms a video, and an armed video pays its reward once and is then used up.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceRewardedVideoTest {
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
    public void rewardedVideoIsReadyOnlyWhenArmedAndPaysOnce() {
        IronSourceRewardedVideoProvider video = new IronSourceRewardedVideoProvider(activity);
        assertFalse(video.isReady());

        IronSource.armRewardedVideo("gold", 5);
        assertTrue(video.isReady());
        video.show();
        assertEquals(1, IronSource.rewardsDelivered());
        assertFalse(video.isReady());

        // showing again without a new ad pays nothing
        video.show();
        assertEquals(1, IronSource.rewardsDelivered());
    }
}
