/*
 * Fetches the bitmaps a native ad still lacks and reports once every image that is present has a
 * drawable. load() enqueues a request for the icon, the main image and the ad-choice icon whenever
 * that asset has a URL. Each success rebuilds the shared currentAdData with that drawable and its
 * pixel size, so results from separate requests add up in one value. The listener gets
 * onAllImageLoaded after the success that completes the set, and onFailedToLoad after a failed
 * request, which also calls the dispatcher's cancel().
 */
package com.privito.sdk.mediation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.privito.sdk.network.ImageLoaderDispatcher;

public class NativeAdImageLoader {
    private final ImageLoaderDispatcher loader;
    private final Resources resources;
    /**
     * Latest copy of the ad being filled in; each callback reads it and replaces it, so drawables
     * stored by earlier callbacks are kept. A new load() call overwrites it.
     */
    private NativeAdData.AdData currentAdData;

    public NativeAdImageLoader(final Resources resources, final ImageLoaderDispatcher loader) {
        this.resources = resources;
        this.loader = loader;
    }

    /**
     * Reports at once when nothing is missing. Otherwise every image without a drawable has a
     * non-empty URL, because Image.Builder.build drops images that have neither, so each gap gets
     * a request; an image with a URL is requested even if it already has a drawable. Example: icon
     * and image both URL-only give two requests; after the first success hasAllImages is still
     * false, after the second it is true and the listener fires.
     */
    public void load(@NonNull final NativeAdData.AdData adData, final Listener listener) {
        if (adData.hasAllImages()) {
            listener.onAllImageLoaded(adData);
            return;
        }
        currentAdData = adData;
        if (adData.icon != null && !TextUtils.isEmpty(adData.icon.url)) {
            loader.enqueue(adData.icon.url, new ImageLoaderDispatcher.Callback() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    if (currentAdData == null) {
                        onFailure();
                    } else {
                        // Rebuilds through newBuilder so the other assets of currentAdData are
                        // kept; the size comes from the decoded bitmap.
                        currentAdData = currentAdData.newBuilder().setIcon(new NativeAdData.Setter<NativeAdData.AdData.Image.Builder>() {
                            @Override
                            public NativeAdData.AdData.Image.Builder set(@NonNull final NativeAdData.AdData.Image.Builder target) {
                                return target.setDrawable(new BitmapDrawable(resources, bitmap))
                                        .setSizePixels(new NativeAdData.AdData.Image.SizePixels.Builder()
                                                .setWidth(bitmap.getWidth())
                                                .setHeight(bitmap.getHeight()));
                            }
                        }).build();
                        // Only the success that fills the last gap reports; earlier successes only
                        // store their drawable.
                        if (currentAdData.hasAllImages()) {
                            listener.onAllImageLoaded(currentAdData);
                        }
                    }
                }

                // A failed request ends the load: the dispatcher's cancel() runs before the
                // listener is told.
                @Override
                public void onFailure() {
                    loader.cancel();
                    listener.onFailedToLoad();
                }
            });
        }
        if (adData.image != null && !TextUtils.isEmpty(adData.image.url)) {
            loader.enqueue(adData.image.url, new ImageLoaderDispatcher.Callback() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    if (currentAdData == null) {
                        onFailure();
                    } else {
                        currentAdData = currentAdData.newBuilder().setImage(new NativeAdData.Setter<NativeAdData.AdData.Image.Builder>() {
                            @Override
                            public NativeAdData.AdData.Image.Builder set(@NonNull final NativeAdData.AdData.Image.Builder target) {
                                return target.setDrawable(new BitmapDrawable(resources, bitmap))
                                        .setSizePixels(new NativeAdData.AdData.Image.SizePixels.Builder()
                                                .setWidth(bitmap.getWidth())
                                                .setHeight(bitmap.getHeight()));
                            }
                        }).build();
                        if (currentAdData.hasAllImages()) {
                            listener.onAllImageLoaded(currentAdData);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    loader.cancel();
                    listener.onFailedToLoad();
                }
            });
        }
        // A built AdChoice always has an icon, so its URL is read without a null check.
        if (adData.adChoice != null && !TextUtils.isEmpty(adData.adChoice.icon.url)) {
            loader.enqueue(adData.adChoice.icon.url, new ImageLoaderDispatcher.Callback() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    if (currentAdData == null) {
                        onFailure();
                    } else {
                        // Update the icon of the existing ad choice so its caption and click url are kept
                        currentAdData = currentAdData.newBuilder().setAdChoice(new NativeAdData.Setter<NativeAdData.AdData.AdChoice.Builder>() {
                            @Override
                            public NativeAdData.AdData.AdChoice.Builder set(@NonNull final NativeAdData.AdData.AdChoice.Builder
                                                                                    adChoiceTarget) {
                                return adChoiceTarget.setIcon(new NativeAdData.Setter<NativeAdData.AdData.Image.Builder>() {
                                    @Override
                                    public NativeAdData.AdData.Image.Builder set(@NonNull final NativeAdData.AdData.Image.Builder
                                                                                         target) {
                                        return target.setDrawable(new BitmapDrawable(resources, bitmap))
                                                .setSizePixels(new NativeAdData.AdData.Image.SizePixels.Builder()
                                                        .setWidth(bitmap.getWidth())
                                                        .setHeight(bitmap.getHeight()));
                                    }
                                });
                            }
                        }).build();
                        if (currentAdData.hasAllImages()) {
                            listener.onAllImageLoaded(currentAdData);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    loader.cancel();
                    listener.onFailedToLoad();
                }
            });
        }
    }

    /**
     * Only delegates to the dispatcher; the listener is not called from here.
     */
    public void cancel() {
        loader.cancel();
    }

    /**
     * onAllImageLoaded receives the rebuilt ad data carrying the drawables, which is the object
     * passed to load() only when that object was already complete.
     */
    public interface Listener {
        void onAllImageLoaded(@NonNull NativeAdData.AdData adData);
        void onFailedToLoad();
    }
}
