/*
 * Adapts a loaded AdMob content native ad to the SDK's own native view, in the same way as the
 * app-install adapter. The loader callback stores the ad and reports onBannerLoaded.
 * toNativeAdView then turns the ad into AdData, renders it into the SDK view, and binds that
 * view's children and the ad to a NativeContentAdView. Unlike the app-install adapter, it sets no
 * star rating and registers no icon view with the renderer, although the icon still goes into
 * AdData. Before an ad arrives, toNativeAdView returns null.
 */
package com.privito.sdk.mediation.admob;

import android.app.Activity;

import com.privito.sdk.mediation.ImpressionTrackerOptions;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NativeAdData;
import com.google.android.gms.ads.b;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.d;

import java.util.List;

public class AdMobContentNativeMediationAdapter extends AdMobNativeMediationAdapter {
    /**
     * Assigned only in the loader callback and never reset here, so later calls always see the
     * most recent ad.
     */
    private d contentAd;

    public AdMobContentNativeMediationAdapter(MediationArgs options, Activity activity, String adAttributionText, ImpressionTrackerOptions impressionTrackerOptions, MediationListener listener, MediationLogger logger) {
        super(options, activity, adAttributionText, impressionTrackerOptions, listener, logger);
    }

    @Override
    protected final b.a attachAdListener(b.a adLoaderBuilder) {
        return adLoaderBuilder.a(new d.a() {
            @Override
            public final void a(d ad) {
                // Stored before the listener is told, so rendering triggered by onBannerLoaded
                // finds the ad.
                contentAd = ad;
                listener.onBannerLoaded();
            }
        });
    }

    @Override
    protected final NativeAdView toNativeAdView(com.privito.sdk.banner.NativeAdView nativeAdView) {
        // Stays null when no ad has loaded, and that null is returned.
        NativeContentAdView rendererView = null;

        if (contentAd != null) {
            NativeAdData.AdData adData = new NativeAdData.AdData.Builder()
                    .setIcon(new NativeAdData.Setter() {
                        @Override
                        public final Object set(Object o) {
                            final NativeAdData.AdData.Image.Builder builder = (NativeAdData.AdData.Image.Builder) o;
                            final com.google.android.gms.ads.formats.a.a_2 imageAd = contentAd.e();
                            if (imageAd != null) {
                                // With no icon on the ad, the builder is returned unchanged and
                                // the icon stays empty.
                                builder.setUrl(imageAd.b().toString()).setDrawable(imageAd.a());
                            }
                            return builder;
                        }
                    })
                    .setImage(new NativeAdData.Setter() {
                        @Override
                        public final Object set(Object o) {
                            final NativeAdData.AdData.Image.Builder builder = (NativeAdData.AdData.Image.Builder) o;
                            final List<com.google.android.gms.ads.formats.a.a_2> imageAds = contentAd.c();
                            if (imageAds != null && !imageAds.isEmpty()) {
                                // Only the first image is taken; a null or empty list leaves the
                                // cover image unset.
                                final com.google.android.gms.ads.formats.a.a_2 imageAd = imageAds.get(0);
                                builder.setUrl(imageAd.b().toString()).setDrawable(imageAd.a());
                            }
                            return builder;
                        }
                    })
                    .setTitle(contentAd.b() == null ? null : contentAd.b().toString())
                    .setText(contentAd.d() == null ? null : contentAd.d().toString())
                    .setCallToAction(contentAd.f() == null ? null : contentAd.f().toString())
                    .build();

            nativeAdView.renderAdData(adData, adAttributionText, adChoicesIcon);

            rendererView = new NativeContentAdView(nativeAdView.getContext());
            // The icon and star-rating views are not passed to the renderer here, even though
            // renderAdData has filled the icon.
            rendererView.d(nativeAdView.getCoverImageView());
            rendererView.a(nativeAdView.getTitleView());
            rendererView.b(nativeAdView.getTextView());
            rendererView.c(nativeAdView.getCallToActionView());

            // The ad is bound only after the child views are registered, so it is attached to a
            // fully populated renderer.
            rendererView.a(contentAd);
        }

        return rendererView;
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        // The parent's teardown runs first; invalidateAd then acts on the stored ad but leaves the
        // field set.
        invalidateAd();
    }

    @Override
    public void invalidateAd() {
        if (contentAd != null) {
            contentAd.h();
        }
    }
}
