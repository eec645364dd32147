/*
 * Wires the Android implementations of the game's service interfaces into AppCore when run is
 * invoked; the launcher hands an instance to BikesGame, which decides when it runs. Each register
 * call binds an interface class to a launcher-backed object. After that, the IronSource providers
 * are attached to AdManager and the Google billing provider to PaymentApi. Because both are
 * fetched with getService, they must already be registered when run is called. Once it has run,
 * AndroidLauncher.onActivityResult finds a non-null billing handler.
 */
package com.telrilin.bikes.android;

import cm.common.gdx.api.common.Availability;
import cm.common.gdx.api.common.Gate;
import cm.common.gdx.api.common.Platform;
import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.android.ads.IronSourceBannerProvider;
import com.telrilin.bikes.android.ads.IronSourceInterstitialProvider;
import com.telrilin.bikes.android.ads.IronSourceRewardedVideoProvider;
import com.telrilin.bikes.android.api.AndroidMoreGamesApi;
import com.telrilin.bikes.android.api.AndroidPlatformApi;
import com.telrilin.bikes.android.api.AndroidScreeShotSenderApi;
import com.telrilin.bikes.android.payment.GooglePaymentProvider;
import com.telrilin.bikes.android.payment.PurchaseChecker;
import com.telrilin.bikes.android.platform.ConnectivityApi;
import com.telrilin.bikes.android.platform.ContextHolderApi;
import com.telrilin.bikes.android.platform.ScreenshotSharer;
import com.telrilin.bikes.android.services.NetworkStatus;
import com.telrilin.bikes.api.MoreGamesApi;
import com.telrilin.bikes.api.OffersApi;
import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.screen.ArrayCallback;
import com.telrilin.bikes.screen.ScreenShotSender;

final class ApiRegistrar implements Runnable {
    final AndroidLauncher launcher;

    ApiRegistrar(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        AppCore.register(OffersApi.class, new ContextHolderApi(launcher));
        AppCore.register(Gate.class, new ConnectivityApi(launcher));
        AppCore.register(Availability.class, new NetworkStatus(launcher));
        // Registered under its own class, not under an interface key like the others.
        AppCore.registerInstance(new PurchaseChecker(launcher));
        AppCore.register(ArrayCallback.class, new ScreenshotSharer(launcher));
        // the same services under the names the App-generation callers look up (NetworkApi,
        // ShareScreenshotApi, MenuButtonsApi)
        AppCore.register(Platform.class, new AndroidPlatformApi(launcher));
        AppCore.register(ScreenShotSender.class, new AndroidScreeShotSenderApi(launcher));
        AppCore.register(MoreGamesApi.class, new AndroidMoreGamesApi(launcher));
        // Each provider constructor initializes its own IronSource ad unit, so building them here
        // also starts the SDK for that unit.
        AdManager adManager = AppCore.getService(AdManager.class);
        adManager.addVideo(new IronSourceRewardedVideoProvider(launcher));
        adManager.addBanner(new IronSourceBannerProvider(launcher));
        adManager.addInterstitial(new IronSourceInterstitialProvider(launcher));

        // Installing the billing here is what lets AndroidLauncher forward activity results to it.
        AppCore.getService(PaymentApi.class).setBilling(new GooglePaymentProvider(launcher));
    }
}
