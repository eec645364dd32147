/*
 * Wraps a list adapter so native ads appear between the original rows. An AdInserter decides where
 * ads go and maps display positions to original ones. A StreamPositioningLoader fetches the
 * allowed positions on a background AdLoader and hands them to the inserter as a filter. A
 * VisibilityTracker reports which ad views are on screen, and their stored positions become the
 * visible range the inserter works around. Inserter changes are forwarded to observers registered
 * with registerPlacedDataSetObserver. loadAd must be called to start, and onActivityDestroyed
 * releases the loader, tracker and inserter.
 */
package com.privito.sdk.banner;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privito.sdk.consts.BannerType;
import com.privito.sdk.listeners.AdEventCallback;
import com.privito.sdk.mediation.ImpressionTrackerOptions;
import com.privito.sdk.mediation.ResponseStatus;
import com.privito.sdk.mediation.StandaloneImpressionTrackerOptions;
import com.privito.sdk.mediation.StandaloneVisibilityTrackerOptions;
import com.privito.sdk.mediation.VisibilityTracker;
import com.privito.sdk.network.AdLoader;
import com.privito.sdk.network.StreamPositioningLoader;

import java.io.IOException;
import java.util.List;
import java.util.WeakHashMap;

public class StreamAdAdapter extends PlacementAdapter implements AdLoader.AdLoaderCallback {

    /**
     * One shared options object is used for every ad view passed to the visibility tracker.
     */
    private static final StandaloneVisibilityTrackerOptions visibilityOptions = new StandaloneVisibilityTrackerOptions(0);

    private final Context context;
    private final AdInserter placementAd;
    private final NativeAdView.Builder viewBuilder;

    private final VisibilityTracker visibilityTracker;
    /**
     * Weak keys let recycled or dropped views be collected without explicit removal; it maps each
     * bound ad view to its display position.
     */
    private final WeakHashMap<View, Integer> viewPositions;
    private final AdEventCallback callback;

    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private final AdLoader.Loadable adLoadable;
    private final BannerConfig bannerConfig;
    private AdLoader adLoader;

    public StreamAdAdapter(Activity activity, BaseAdapter origAdapter, String placementId, NativeAdView.Builder viewBuilder,
                           String attrText) {
        this(activity, origAdapter, placementId, viewBuilder, attrText, new StandaloneImpressionTrackerOptions(), null);
    }

    public StreamAdAdapter(Activity activity, BaseAdapter origAdapter, String placementId, NativeAdView.Builder viewBuilder,
                           String attrText, AdEventCallback callback) {
        this(activity, origAdapter, placementId, viewBuilder, attrText, new StandaloneImpressionTrackerOptions(), callback);
    }

    public StreamAdAdapter(Activity activity, BaseAdapter origAdapter, String placementId, NativeAdView.Builder viewBuilder,
                           String attrText, ImpressionTrackerOptions options) {
        this(activity, origAdapter, placementId, viewBuilder, attrText, options, null);
    }

    public StreamAdAdapter(Activity activity, BaseAdapter origAdapter, String placementId, NativeAdView.Builder viewBuilder,
                           String attrText, ImpressionTrackerOptions options, AdEventCallback callback) {
        this(activity, origAdapter, placementId, viewBuilder, new VisibilityTracker(activity), new AdInserter(
                new NativeAdLoader(activity, placementId, attrText, options, callback)), callback);
    }

    public StreamAdAdapter(Context context, BaseAdapter memoryAdapter, String placementId, NativeAdView.Builder viewBuilder,
                           VisibilityTracker visibilityTracker, AdInserter placementAd, AdEventCallback callback) {
        super(memoryAdapter);
        this.context = context;
        this.viewBuilder = viewBuilder;
        this.callback = callback;

        this.visibilityTracker = visibilityTracker;
        this.placementAd = placementAd;
        viewPositions = new WeakHashMap<>();

        bannerConfig = new BannerConfig(placementId, BannerType.NATIVE);
        adLoadable = new StreamPositioningLoader(context, bannerConfig);

        visibilityTracker.setListener(new VisibilityTracker.Listener() {
            @Override
            public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
                // Starting min at MAX_VALUE and max at 0 means that with no tracked visible view
                // the range becomes (MAX_VALUE, 1).
                int min = Integer.MAX_VALUE;
                int max = 0;
                for (View view : visibleViews) {
                    final Integer position = viewPositions.get(view);
                    if (position != null) {
                        min = Math.min(position, min);
                        max = Math.max(position, max);
                    }
                }
                // The end is exclusive: visible positions 3, 4 and 5 give setVisibleRange(3, 6).
                placementAd.setVisibleRange(min, max + 1);
            }
        });

        placementAd.setListener(new AdInserter.InsertionListener() {
            @Override
            public void onChanged() {
                dataSetObservable.notifyChanged();
            }
        });

        // Hooks into the wrapped adapter so its data changes reach this adapter.
        registerObservers();
    }

    public void onActivityPaused() {
        placementAd.onPause();
    }

    public void onActivityResumed() {
        placementAd.onResume();
    }

    public void onActivityDestroyed() {
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        visibilityTracker.destroy();
        placementAd.onDestroy();
    }

    public void loadAd() {
        // The loader is created lazily and reused on later calls, and cleared on destroy so a
        // later loadAd builds a new one.
        if (adLoader == null) {
            adLoader = new AdLoader("Privito_StreamAdAdapter_Loader");
        }
        adLoader.startLoading(adLoadable, this);
        // The inserter starts at once, without waiting for positioning; the filter is applied
        // later in onLoadCompleted.
        placementAd.start();
    }

    @Override
    public void onLoadCompleted(AdLoader.Loadable loadable) {
        // This cast holds because adLoadable is the only Loadable passed to startLoading.
        final StreamPositioningLoader posLoadable = (StreamPositioningLoader) loadable;
        placementAd.setPositionFilter(posLoadable.getAdPositioning());
    }

    @Override
    public void onLoadCanceled(AdLoader.Loadable loadable) {

    }

    @Override
    public void onLoadError(AdLoader.Loadable loadable, IOException error) {
        // A failed positioning fetch is reported as a generic ERROR, and only when a callback was
        // given.
        if (callback != null) {
            callback.onAdFailed(ResponseStatus.ERROR);
        }
    }

    @Override
    public void registerPlacedDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void setOriginalCount(int count) {
        placementAd.setItemCount(count);
    }

    @Override
    public int getAdjustedCount(int count) {
        return placementAd.toDisplayCount(count);
    }

    @Override
    public int getOriginalPosition(int position) {
        return placementAd.toOriginalPosition(position);
    }

    @Override
    public boolean isPlacedPosition(int position) {
        return placementAd.isAdPosition(position);
    }

    @Override
    public Object getPlacedItem(int position) {
        return placementAd.getAd(position);
    }

    @Override
    public long getPlacedItemId(int position) {
        Object adData = getPlacedItem(position);
        // Uses the negated identity hash of the ad object as its id, or 0 when the position holds
        // no ad.
        return (adData != null) ? -System.identityHashCode(adData) : 0L;
    }

    @Override
    public int getPlacedItemViewType() {
        return 1;
    }

    @Override
    public int getPlacedViewTypeCount() {
        return 1;
    }

    @Override
    public View getPlacedView(int position, View convertView, ViewGroup parent) {
        final NativeAd staticNativeAd = placementAd.getAd(position);
        NativeAdView adView = null;

        if (staticNativeAd != null) {
            // A recycled NativeAdView is reused only if it has at most one child; otherwise a new
            // one is built.
            if (convertView instanceof NativeAdView && ((NativeAdView) convertView).getChildCount()<=1) {
                adView = (NativeAdView) convertView;
            }

            if (adView == null) {
                // A null styler means the builder skips styling.
                adView = viewBuilder.createAdView(context, parent, null);
            }

            staticNativeAd.renderAdView(adView);
        }

        // Returns null when the inserter has no ad at this position.
        return adView;
    }

    @Override
    public void onBindView(View resultView, int position) {
        // Records where the view sits so visibility reports can be turned back into positions.
        viewPositions.put(resultView, position);
        visibilityTracker.addView(resultView, visibilityOptions);
    }

    @Override
    public boolean isViewInstantiated(View convertView) {
        return convertView instanceof NativeAdView;
    }
}
