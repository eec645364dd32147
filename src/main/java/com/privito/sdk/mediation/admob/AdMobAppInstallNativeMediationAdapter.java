/*
 * Adapts a loaded AdMob app-install native ad to the SDK's own native view. attachAdListener adds
 * a callback to the ad-loader builder that stores the delivered ad and reports onBannerLoaded.
 * Later, toNativeAdView copies that ad's fields into AdData and renders them into the SDK view. It
 * then binds that view's children and the ad to a NativeAppInstallAdView. Until an ad has been
 * delivered, toNativeAdView returns null. Activity destruction and invalidateAd both act on the
 * stored ad when there is one.
 */
package com.privito.sdk.mediation.admob;

import android.app.Activity;

import com.privito.sdk.mediation.ImpressionTrackerOptions;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NativeAdData;
import com.google.android.gms.ads.b;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.c;

import java.util.List;

public class AdMobAppInstallNativeMediationAdapter extends AdMobNativeMediationAdapter {
    /**
     * Set only by the loader callback and never cleared in this class, so rendering and
     * invalidateAd always work on the last ad delivered.
     */
    private c appInstallAd;

    public AdMobAppInstallNativeMediationAdapter(MediationArgs options, Activity activity, String adAttributionText, ImpressionTrackerOptions impressionTrackerOptions, MediationListener listener, MediationLogger logger) {
        super(options, activity, adAttributionText, impressionTrackerOptions, listener, logger);
    }

    @Override
    protected final b.a attachAdListener(b.a adLoaderBuilder) {
        // The ad is stored before the listener is notified, so a listener that renders straight
        // away already finds it.
        return adLoaderBuilder.a(new c.a() {
            @Override
            public final void a(c ad) {
                appInstallAd = ad;
                listener.onBannerLoaded();
            }
        });
    }

    @Override
    protected final NativeAdView toNativeAdView(com.privito.sdk.banner.NativeAdView nativeAdView) {
        // Remains null when no ad has arrived, and that null is what the caller receives.
        NativeAppInstallAdView rendererView = null;

        if (appInstallAd != null) {
            // Image fields go through Setter callbacks that receive a builder and must return it.
            // Text fields are converted with toString, and null is kept where the ad gives no
            // value.
            NativeAdData.AdData adData = new NativeAdData.AdData.Builder()
                    .setIcon(new NativeAdData.Setter() {
                        @Override
                        public final Object set(Object o) {
                            final NativeAdData.AdData.Image.Builder builder = (NativeAdData.AdData.Image.Builder) o;
                            final com.google.android.gms.ads.formats.a.a_2 imageAd = appInstallAd.e();
                            if (imageAd != null) {
                                // When the ad has no icon, the builder is returned untouched and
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
                            final List<com.google.android.gms.ads.formats.a.a_2> imageAds = appInstallAd.c();
                            if (imageAds != null && !imageAds.isEmpty()) {
                                // Only the first image in the list is used; a null or empty list
                                // leaves the cover image empty.
                                final com.google.android.gms.ads.formats.a.a_2 imageAd = imageAds.get(0);
                                builder.setUrl(imageAd.b().toString()).setDrawable(imageAd.a());
                            }
                            return builder;
                        }
                    })
                    .setTitle(appInstallAd.b() == null ? null : appInstallAd.b().toString())
                    .setText(appInstallAd.d() == null ? null : appInstallAd.d().toString())
                    .setCallToAction(appInstallAd.f() == null ? null : appInstallAd.f().toString())
                    .setStarRating(new NativeAdData.Setter() {
                        @Override
                        public final Object set(Object o) {
                            // The rating value from g() is passed on without a null check.
                            return ((NativeAdData.AdData.Rating.Builder) o).setValue(appInstallAd.g());
                        }
                    })
                    .build();

            // The Privito view is filled first. Its child views are then handed to the renderer
            // view one by one, and the ad object is attached last.
            nativeAdView.renderAdData(adData, adAttributionText, adChoicesIcon);

            rendererView = new NativeAppInstallAdView(nativeAdView.getContext());
            // Each child view is taken from the already rendered SDK view, so renderAdData must
            // run before these getters.
            rendererView.c(nativeAdView.getIconView());
            rendererView.e(nativeAdView.getCoverImageView());
            rendererView.a(nativeAdView.getTitleView());
            rendererView.d(nativeAdView.getTextView());
            rendererView.b(nativeAdView.getCallToActionView());
            rendererView.f(nativeAdView.getStarRatingView());

            rendererView.a(appInstallAd);
        }

        return rendererView;
    }

    @Override
    public void onActivityDestroyed() {
        // The parent's teardown runs first, then invalidateAd acts on the stored ad.
        super.onActivityDestroyed();
        invalidateAd();
    }

    @Override
    public void invalidateAd() {
        if (appInstallAd != null) {
            // appInstallAd is left set after this call, so a later toNativeAdView still uses the
            // same object.
            appInstallAd.j();
        }
    }
}
