/*
 * Final-field model of a native ad: its display assets, tracking URL lists and an optional
 * destination link, with a builder for each nested value. Data enters through
 * NativeAdData.Builder, either from a JSON object or from a map of JSON strings, which hands each
 * section to the matching nested builder. build() then assembles the nested values bottom-up and
 * drops any part whose required fields are missing. To change a built ad, call newBuilder(), edit
 * it through setters or through Setter callbacks that receive and return a nested builder, and
 * build again; openDestinationUrl launches the stored link through an Android VIEW intent.
 */
package com.privito.sdk.mediation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdData {
    /**
     * Display assets; never null on an ad from Builder.build, though every asset inside may be
     * null when the native section had no usable keys.
     */
    public final AdData adData;
    /**
     * Always holds two lists after Builder.build, each empty when its JSON array was absent.
     */
    @NonNull
    public final Callbacks callbacks;

    /**
     * Null when the source had no url section or both of its links were empty; openDestinationUrl
     * then does nothing.
     */
    @Nullable
    public final ClickUrl clickUrl;

    private NativeAdData(AdData adData,
                         @NonNull Callbacks callbacks,
                         @Nullable ClickUrl clickUrl) {
        this.adData = adData;
        this.callbacks = callbacks;
        this.clickUrl = clickUrl;
    }

    /**
     * Seeds a builder from this ad so a changed copy can be built while this instance stays as it
     * is.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Delegates to the click link when one exists; without one the call has no effect.
     */
    public void openDestinationUrl(Context context) {
        if(null != clickUrl) {
            clickUrl.openDestinationUrl(context);
        }
    }

    /**
     * Creative assets of the ad; every field may be null, and an image is only non-null when it
     * carries a drawable or a non-empty URL.
     */
    public static class AdData {
        public final Image image;
        public final Image icon;
        public final String text;
        public final String title;
        public final String callToAction;
        public final Rating starRating;
        public final AdChoice adChoice;

        private AdData(Image image, Image icon, String text, String title,
                       String callToAction, Rating starRating,
                       AdChoice adChoice) {
            this.image = image;
            this.icon = icon;
            this.text = text;
            this.title = title;
            this.callToAction = callToAction;
            this.starRating = starRating;
            this.adChoice = adChoice;
        }

        public Builder newBuilder() {
            return new Builder(this);
        }

        /**
         * True when every image that is present already has a drawable; absent images count as
         * satisfied, so an ad with no images at all returns true. The ad-choice icon is read
         * without a null check because AdChoice.Builder.build never produces an ad choice without
         * an icon. Example: icon with a drawable and image with only a URL gives false.
         */
        public boolean hasAllImages() {
            return (icon == null || icon.drawable != null) && (image == null || image.drawable != null) &&
                    (adChoice == null || adChoice.icon.drawable != null);
        }

        /**
         * Holds nested builders rather than built values so Setter callbacks can edit an image,
         * rating or ad choice before build() assembles them.
         */
        public static class Builder {
            private Image.Builder imageBuilder;
            private Image.Builder iconBuilder;
            private String text;
            private String title;
            private String callToAction;
            private Rating.Builder starRatingBuilder;
            private AdChoice.Builder adChoiceBuilder;

            public Builder() { }

            /**
             * Turns each present asset back into its builder; null assets stay null, so build()
             * reproduces them as null.
             */
            public Builder(AdData origin) {
                imageBuilder = origin.image == null ? null : origin.image.newBuilder();
                iconBuilder = origin.icon == null ? null : origin.icon.newBuilder();
                text = origin.text;
                title = origin.title;
                callToAction = origin.callToAction;
                starRatingBuilder = origin.starRating == null ? null : origin.starRating.newBuilder();
                adChoiceBuilder = origin.adChoice == null ? null : origin.adChoice.newBuilder();
            }

            /**
             * Reads the flat keys image, icon, text, title, callToActionTitle and starRating, and
             * a missing key leaves its field unset. The ad choice is not read here;
             * NativeAdData.Builder adds it from its own section.
             */
            public Builder(JSONObject jsonObject) {
                if (jsonObject.optString("image", null) != null) {
                    imageBuilder = new Image.Builder()
                            .setUrl(jsonObject.optString("image", null));
                }
                if (jsonObject.optString("icon", null) != null) {
                    iconBuilder = new Image.Builder()
                            .setUrl(jsonObject.optString("icon", null));
                }
                text = jsonObject.optString("text", null);
                title = jsonObject.optString("title", null);
                callToAction = jsonObject.optString("callToActionTitle", null);
                // -1 doubles as the missing-value marker, so a stored rating of exactly -1 is
                // treated as absent; once the check passes, the key holds a number and the second
                // read needs no fallback.
                if (jsonObject.optDouble("starRating", -1.0) != -1) {
                    starRatingBuilder = new Rating.Builder()
                            .setValue(jsonObject.optDouble("starRating"));
                }
            }

            /**
             * Creates an empty image builder on first use so the setter always gets a non-null
             * target, then keeps whichever builder the setter returns; setIcon, setStarRating and
             * the Setter form of setAdChoice follow the same pattern.
             */
            public Builder setImage(@NonNull Setter<Image.Builder> image) {
                if (imageBuilder == null)
                    imageBuilder = new Image.Builder();
                imageBuilder = image.set(imageBuilder);
                return this;
            }

            public Builder setIcon(@NonNull Setter<Image.Builder> image) {
                if (iconBuilder == null)
                    iconBuilder = new Image.Builder();
                iconBuilder = image.set(iconBuilder);
                return this;
            }

            public Builder setText(@Nullable String text) {
                this.text = text;
                return this;
            }

            public Builder setTitle(@Nullable String title) {
                this.title = title;
                return this;
            }

            public Builder setCallToAction(@Nullable String callToAction) {
                this.callToAction = callToAction;
                return this;
            }

            public Builder setStarRating(@NonNull Setter<Rating.Builder> rating) {
                if (starRatingBuilder == null) {
                    starRatingBuilder = new Rating.Builder();
                }
                starRatingBuilder = rating.set(starRatingBuilder);
                return this;
            }

            /**
             * Replaces the ad-choice builder outright; passing null removes the ad choice from the
             * next build.
             */
            public Builder setAdChoice(@Nullable AdChoice.Builder adChoiceBuilder) {
                this.adChoiceBuilder = adChoiceBuilder;
                return this;
            }

            /**
             * Edits the current ad-choice builder instead of replacing it, so a caption and click
             * URL set earlier are kept.
             */
            public Builder setAdChoice(@NonNull Setter<AdChoice.Builder> adChoice) {
                if (adChoiceBuilder == null) {
                    adChoiceBuilder = new AdChoice.Builder();
                }
                adChoiceBuilder = adChoice.set(adChoiceBuilder);
                return this;
            }

            /**
             * A nested builder can itself return null when its required fields are missing, so a
             * present builder does not guarantee a present asset.
             */
            public AdData build() {
                return new AdData(
                        imageBuilder == null ? null : imageBuilder.build(),
                        iconBuilder == null ? null : iconBuilder.build(),
                        text, title, callToAction,
                        starRatingBuilder == null ? null : starRatingBuilder.build(),
                        adChoiceBuilder == null ? null : adChoiceBuilder.build());
            }
        }

        /**
         * Star rating together with the scale it is measured against.
         */
        public static class Rating {
            public final double value;
            public final double scale;

            private Rating(double value, double scale) {
                this.value = value;
                this.scale = scale;
            }

            public Builder newBuilder() {
                return new Builder(this);
            }

            public static class Builder {
                private Double value;
                private Double scale;

                /**
                 * Copies a built rating, whose scale is already filled in, so rebuilding keeps the
                 * original scale.
                 */
                private Builder(Rating origin) {
                    this.value = origin.value;
                    this.scale = origin.scale;
                }

                public Builder() { }

                public Builder setValue(@Nullable Double value) {
                    this.value = value;
                    return this;
                }

                public Builder setScale(@Nullable Double scale) {
                    this.scale = scale;
                    return this;
                }

                /**
                 * A rating without a value is dropped. A missing scale defaults to 5, so
                 * setValue(4.5) alone builds 4.5 out of 5.0; the default is written into the
                 * builder, so later builds keep it.
                 */
                @Nullable
                public Rating build() {
                    if (value == null) {
                        return null;
                    }
                    if (scale == null) {
                        scale = 5.0;
                    }
                    return new Rating(value, scale);
                }
            }
        }

        /**
         * An image asset known by URL, by loaded drawable, or both, plus its pixel size once
         * known.
         */
        public static class Image {
            public final String url;
            public final Drawable drawable;
            @Nullable
            public final SizePixels sizePixels;

            private Image(String url, Drawable drawable, @Nullable SizePixels sizePixels) {
                this.url = url;
                this.drawable = drawable;
                this.sizePixels = sizePixels;
            }

            public Builder newBuilder() {
                return new Builder(this);
            }

            public static class Builder {
                private String url;
                private Drawable drawable;
                private SizePixels.Builder sizePixelsBuilder;

                public Builder(Image origin) {
                    url = origin.url;
                    drawable = origin.drawable;
                }

                public Builder() {
                }

                public Builder setUrl(String url) {
                    this.url = url;
                    return this;
                }

                public Builder setDrawable(Drawable drawable) {
                    this.drawable = drawable;
                    return this;
                }

                public Builder setSizePixels(@Nullable SizePixels.Builder sizePixelsBuilder) {
                    this.sizePixelsBuilder = sizePixelsBuilder;
                    return this;
                }

                /**
                 * Returns null when there is neither a drawable nor a non-empty URL, so every
                 * built image has either something to show or something to fetch.
                 */
                @Nullable
                public Image build() {
                    if (drawable == null && TextUtils.isEmpty(url)) {
                        return null;
                    }
                    return new Image(url, drawable, sizePixelsBuilder == null ? null : sizePixelsBuilder.build());
                }
            }

            public static final class SizePixels {

                public final int width;
                public final int height;

                public SizePixels(final int width,
                                  final int height) {
                    super();
                    this.width = width;
                    this.height = height;
                }

                /**
                 * Width divided by height; a zero height returns 1 instead of dividing by zero.
                 * Example: 1200 by 600 gives 2.0.
                 */
                public final float getAspectRatio() {
                    if (height == 0) {
                        return 1f;
                    }
                    return ((float) width) / height;
                }

                public final Builder newBuilder() {
                    return new Builder(this);
                }

                public static class Builder {
                    private Integer width;
                    private Integer height;

                    private Builder(final SizePixels origin) {
                        width = origin.width;
                        height = origin.height;
                    }

                    public Builder() {
                    }

                    public Builder setWidth(final Integer width) {
                        this.width = width;
                        return this;
                    }

                    public Builder setHeight(final Integer height) {
                        this.height = height;
                        return this;
                    }

                    /**
                     * Both dimensions are required; if either is unset the size is dropped and the
                     * image carries null sizePixels.
                     */
                    @Nullable
                    public SizePixels build() {
                        if (width == null || height == null) {
                            return null;
                        }
                        return new SizePixels(width, height);
                    }
                }
            }
        }

        /**
         * Ad-choice badge: an icon, an optional caption and the URL the badge opens.
         */
        public static class AdChoice {
            public final Image icon;
            public final String iconCaption;
            public final String clickUrl;

            private AdChoice(Image icon, String iconCaption, String clickUrl) {
                this.icon = icon;
                this.iconCaption = iconCaption;
                this.clickUrl = clickUrl;
            }

            public Builder newBuilder() {
                return new Builder(this);
            }

            public static class Builder {
                private Image.Builder iconBuilder;
                private String iconCaption;
                private String clickUrl;

                public Builder() {
                }

                /**
                 * origin.icon is never null here because build() only creates an AdChoice that has
                 * an icon.
                 */
                public Builder(AdChoice origin) {
                    this.iconBuilder = origin.icon.newBuilder();
                    this.iconCaption = origin.iconCaption;
                    this.clickUrl = origin.clickUrl;
                }

                /**
                 * Reads icon, iconCaption and clickUrl from the separate adChoice section of the
                 * ad JSON.
                 */
                public Builder(JSONObject jsonObject) {
                    if (jsonObject.optString("icon", null) != null) {
                        iconBuilder = new Image.Builder()
                                .setUrl(jsonObject.optString("icon", null));
                    }
                    iconCaption = jsonObject.optString("iconCaption", null);
                    clickUrl = jsonObject.optString("clickUrl", null);
                }

                public Builder setIcon(@NonNull Setter<Image.Builder> image) {
                    if (iconBuilder == null)
                        iconBuilder = new Image.Builder();
                    iconBuilder = image.set(iconBuilder);
                    return this;
                }

                public Builder setIconCaption(@Nullable String iconCaption) {
                    this.iconCaption = iconCaption;
                    return this;
                }

                public Builder setClickUrl(String clickUrl) {
                    this.clickUrl = clickUrl;
                    return this;
                }

                /**
                 * Requires both a buildable icon and a non-empty click URL, otherwise the whole
                 * badge is dropped; hasAllImages and the image loader rely on this.
                 */
                @Nullable
                public AdChoice build() {
                    Image image = iconBuilder == null ? null : iconBuilder.build();
                    return image != null && !TextUtils.isEmpty(clickUrl) ?
                            new AdChoice(image, iconCaption, clickUrl) :
                            null;
                }
            }
        }
    }

    /**
     * URL lists used to report clicks and impressions.
     */
    public static class Callbacks {
        public final List<String> clickUrls;

        public final List<String> impressionUrls;

        /**
         * Both lists are exposed as read-only views of the lists passed in.
         */
        private Callbacks(List<String> clickUrls, List<String> impressionUrls) {
            this.clickUrls = Collections.unmodifiableList(clickUrls);
            this.impressionUrls = Collections.unmodifiableList(impressionUrls);
        }

        public Builder newBuilder() {
            return new Builder(this);
        }

        /**
         * Collects one URL list; a list that was never set builds as an empty list rather than
         * null.
         */
        public static class ListBuilder {
            private List<String> urls;

            public ListBuilder() {
            }

            public ListBuilder(List<String> list) {
                urls = new ArrayList<>(list);
            }

            /**
             * Keeps entries in array order and skips empty ones. Example: ["a", "", "b"] yields
             * [a, b].
             */
            public ListBuilder(JSONArray jsonArray) {
                final int l = jsonArray.length();
                urls = new ArrayList<>(l);
                for (int i = 0; i < l; i++) {
                    final String jsonUrl = jsonArray.optString(i, null);

                    if (!TextUtils.isEmpty(jsonUrl)) {
                        urls.add(jsonUrl);
                    }
                }
            }

            @NonNull
            public List<String> build() {
                return urls == null ? Collections.<String>emptyList() : urls;
            }
        }

        public static class Builder {

            private ListBuilder clickUrlsBuilder;

            private ListBuilder impressionUrlsBuilder;

            /**
             * Copies both lists into new builders so a rebuilt Callbacks gets lists of its own.
             */
            public Builder(Callbacks origin) {
                clickUrlsBuilder = new ListBuilder(origin.clickUrls);
                impressionUrlsBuilder = new ListBuilder(origin.impressionUrls);
            }

            /**
             * Reads the click and impression arrays; a missing or non-array key leaves that list
             * unset, and build() turns it into an empty list.
             */
            public Builder(JSONObject jsonObject) {
                if (jsonObject.optJSONArray("click") != null) {
                    clickUrlsBuilder = new ListBuilder(jsonObject.optJSONArray("click"));
                }
                if (jsonObject.optJSONArray("impression") != null) {
                    impressionUrlsBuilder = new ListBuilder(jsonObject.optJSONArray("impression"));
                }
            }

            @NonNull
            public Callbacks build() {
                if (clickUrlsBuilder == null) {
                    clickUrlsBuilder = new ListBuilder();
                }
                if (impressionUrlsBuilder == null) {
                    impressionUrlsBuilder = new ListBuilder();
                }
                return new Callbacks(clickUrlsBuilder.build()
                        , impressionUrlsBuilder.build());
            }
        }
    }

    /**
     * Top-level builder: ad data and callbacks are required, and the click link is optional.
     */
    public static class Builder {
        private AdData.Builder adDataBuilder;
        private Callbacks.Builder callbacksBuilder;
        @Nullable
        private ClickUrl.Builder clickUrlBuilder;

        /**
         * Seeds each nested builder from the built ad; the click-link builder stays null when the
         * ad has no link.
         */
        private Builder(NativeAdData origin) {
            this.adDataBuilder = origin.adData.newBuilder();
            this.callbacksBuilder = origin.callbacks.newBuilder();
            this.clickUrlBuilder = origin.clickUrl == null ? null : origin.clickUrl.newBuilder();
        }

        /**
         * Each section is optional here, but build() returns null unless both native and callbacks
         * were found. adChoice is read last and attached only when native was present, because it
         * is stored inside the ad data builder.
         */
        public Builder(JSONObject jsonObject) {
            if (jsonObject.optJSONObject("native") != null) {
                adDataBuilder = new AdData.Builder(jsonObject.optJSONObject("native"));
            }
            if (jsonObject.optJSONObject("callbacks") != null) {
                callbacksBuilder = new Callbacks.Builder(jsonObject.optJSONObject("callbacks"));
            }
            if (jsonObject.optJSONObject("url") != null) {
                clickUrlBuilder = new ClickUrl.Builder(jsonObject.optJSONObject("url"));
            }
            if (jsonObject.optJSONObject("adChoice") != null && adDataBuilder != null) {
                adDataBuilder.setAdChoice(new AdData.AdChoice.Builder(
                        jsonObject.optJSONObject("adChoice")));
            }
        }

        /**
         * Reads the same sections as the JSON constructor, but each map value is a JSON string
         * parsed separately. Parsing stops at the first malformed value and the exception is
         * swallowed, so earlier sections stay set. Example: valid native with malformed callbacks
         * leaves callbacksBuilder null, so build() returns null; a malformed url keeps ad data and
         * callbacks but skips the ad choice.
         */
        public Builder(Map<String, String> extras) {
            try {
                if (extras.get("native") != null) {
                    adDataBuilder = new AdData.Builder(new JSONObject(extras.get("native")));
                }
                if (extras.get("callbacks") != null) {
                    callbacksBuilder = new Callbacks.Builder(new JSONObject(extras.get("callbacks")));
                }
                if (extras.get("url") != null) {
                    clickUrlBuilder = new ClickUrl.Builder(new JSONObject(extras.get("url")));
                }
                if (extras.get("adChoice") != null && adDataBuilder != null) {
                    adDataBuilder.setAdChoice(new AdData.AdChoice.Builder(
                            new JSONObject(extras.get("adChoice"))));
                }

            } catch (JSONException e) {
            }
        }

        /**
         * Replaces the ad data builder with one seeded from the given value, discarding any
         * earlier edits.
         */
        public Builder setAdData(@NonNull AdData adData) {
            this.adDataBuilder = adData.newBuilder();
            return this;
        }

        public Builder setAdData(@NonNull Setter<AdData.Builder> adDataSetter) {
            if (adDataBuilder == null) {
                adDataBuilder = new AdData.Builder();
            }
            adDataBuilder = adDataSetter.set(adDataBuilder);
            return this;
        }

        /**
         * Returns null when either required section is missing; the click link alone may be
         * absent.
         */
        @Nullable
        public NativeAdData build() {
            if (adDataBuilder == null || callbacksBuilder == null) {
                return null;
            }
            return new NativeAdData(adDataBuilder.build(), callbacksBuilder.build(),
                    clickUrlBuilder == null ? null : clickUrlBuilder.build());
        }
    }

    /**
     * Destination link holding a preferred direct URL and a fallback.
     */
    public static class ClickUrl {
        @Nullable
        private final String directUrl;
        @Nullable
        private final String fallbackUrl;

        ClickUrl(final String directUrl, final String fallbackUrl) {
            this.directUrl = directUrl;
            this.fallbackUrl = fallbackUrl;
        }

        /**
         * NEW_TASK is set because the context may not be an Activity, and Android requires that
         * flag to start an activity from such a context.
         */
        private static Intent createViewIntent(String url) {
            return new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        /**
         * Opens the direct URL, or the fallback when the direct URL is empty, and does nothing
         * when both are empty. If no activity handles the direct URL and a fallback exists, the
         * fallback is opened instead. When only one URL was available and nothing handles it, the
         * exception is swallowed and nothing opens.
         */
        public void openDestinationUrl(Context context) {
            String appendUrl;
            if (TextUtils.isEmpty(directUrl)) {
                appendUrl = fallbackUrl;
            } else {
                appendUrl = directUrl;
            }

            if (TextUtils.isEmpty(appendUrl)) {
                return;
            }

            try {
                context.startActivity(createViewIntent(appendUrl));
            } catch (ActivityNotFoundException e) {
                if (!TextUtils.isEmpty(directUrl) && !TextUtils.isEmpty(fallbackUrl)) {
                    context.startActivity(createViewIntent(fallbackUrl));
                }
            }
        }

        public Builder newBuilder() {
            return new Builder(this);
        }

        public static class Builder {
            @Nullable
            private final String directUrl;
            @Nullable
            private final String fallbackUrl;

            public Builder(ClickUrl clickUrl) {
                this.directUrl = clickUrl.directUrl;
                this.fallbackUrl = clickUrl.fallbackUrl;
            }

            /**
             * Reads the direct and fallback keys; either may be missing.
             */
            public Builder(JSONObject jsonObject) {
                directUrl = jsonObject.optString("direct", null);
                fallbackUrl = jsonObject.optString("fallback", null);
            }

            /**
             * Null when both links are empty, so an ad never holds a ClickUrl with nothing to
             * open.
             */
            @Nullable
            public ClickUrl build() {
                if (TextUtils.isEmpty(directUrl) && TextUtils.isEmpty(fallbackUrl)) {
                    return null;
                }
                return new ClickUrl(directUrl, fallbackUrl);
            }
        }
    }

    /**
     * Receives the current nested builder, and the returned builder replaces it, so returning the
     * argument after chained setters keeps the edits.
     */
    public interface Setter<T> {
        T set(T target);
    }
}
