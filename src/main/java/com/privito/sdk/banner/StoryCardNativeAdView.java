/*
 * Supplies a story-card layout for native ads, built through a static Builder. The Builder
 * inflates the layout, points each ad asset slot at its child view id, and applies ViewStyler only
 * when a styler is passed in. The three constructors just forward to NativeAdView so the class can
 * be inflated from XML.
 */
package com.privito.sdk.banner;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privito.sdk.mediation.admob.R;

@Keep
public class StoryCardNativeAdView extends NativeAdView {

    /**
     * Callers such as StreamAdAdapter pass this to create views on demand; the cast assumes the
     * layout's root element is this class.
     */
    public final static Builder builder = new Builder() {
        @Override
        public NativeAdView createAdView(Context context, ViewGroup parent, ViewStyler styler) {
            // Passing false for attachToRoot leaves the view detached, so the caller decides where
            // it goes.
            final StoryCardNativeAdView adView = (StoryCardNativeAdView) LayoutInflater.from(context)
                    .inflate(R.layout.native_ad_story_card, parent, false);

            adView.setIconView(R.id.native_ad_icon);
            adView.setCoverImageView(R.id.native_ad_image);
            adView.setTextView(R.id.native_ad_text);
            adView.setTitleView(R.id.native_ad_title);
            adView.setCallToActionView(R.id.native_ad_call_to_action);
            adView.setStarRatingView(R.id.native_ad_star_rating);
            adView.setAdChoiceContainerView(R.id.native_ad_choices_container);
            adView.setAdChoiceIconView(R.id.native_ad_choices_icon);
            adView.setAdAttributionView(R.id.native_ad_attribution);
            // With a null styler, as StreamAdAdapter passes, the view keeps its default look.
            if (styler != null) {
                ViewStyler.styleAdView(adView);
            }

            return adView;
        }
    };

    public StoryCardNativeAdView(Context context) {
        super(context);
    }

    public StoryCardNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryCardNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
