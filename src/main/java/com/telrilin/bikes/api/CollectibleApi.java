/*
 * Tracks which collectible parts the player owns and turns a full set of parts into a bike. setup
 * must run first, because it creates and registers the storage that every other method reads.
 * getCollectibleItems creates the owned-items list on first use under the "items" key, so callers
 * never get null. getIncompleteItems compares a bike's required parts against that list, and
 * isBikeItemsCollected and assemblyCollectibleBike build on that result. Assembly removes the
 * bike's parts before handing the bike to PlayerApi.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.app.SetupListener;
import cm.common.serialize.StringKeyArrayMapStorable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Predicate;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleBike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.model.collectible.SectorItem;

import java.util.ArrayList;
import java.util.List;

public class CollectibleApi extends AppHandler implements SetupListener {
    public static final String KEY_COLLECTIBLE_ITEMS = "items";

    /**
     * Assigned only in setup, so every instance method depends on setup having run first.
     */
    public StringKeyArrayMapStorable collectibleStorage;

    @Override
    public final void setup() {
        App.get(PersistenceApi.class).register(collectibleStorage = new StringKeyArrayMapStorable("f5.save", "fai4Alts#"));
    }

    public final List<CollectibleItem> getCollectibleItems() {
        // The list stored in the map is the same one handed back, so callers that add to it change
        // the stored value directly.
        List<CollectibleItem> result = collectibleStorage.getList(KEY_COLLECTIBLE_ITEMS, null);
        if (result == null) {
            collectibleStorage.putValue(KEY_COLLECTIBLE_ITEMS, result = new ArrayList<CollectibleItem>());
        }
        return result;
    }

    public final void addCollectibleItem(CollectibleItem workShopItem) {
        // An item already present is skipped, so the list holds each part at most once, as judged
        // by ArrayUtils.containsItem.
        if (!ArrayUtils.containsItem(getCollectibleItems(), workShopItem)) {
            getCollectibleItems().add(workShopItem);
            collectibleStorage.markUpdated();
        }
    }

    public final void assemblyCollectibleBike(final Bike bike) {
        // Only bikes hidden in the store are collectible; the assert is checked only when
        // assertions are enabled.
        assert bike.bikeInfo.hiddenInStore;
        if (isBikeItemsCollected(bike)) {
            // Removes every owned part whose bikeId matches this bike, which spends the whole
            // collected set at once.
            boolean success = ArrayUtils.removeMatching(getCollectibleItems(), new Predicate() {
                @Override
                public final boolean test(Object element) {
                    return ((CollectibleItem) element).bikeId == bike.bikeInfo.id;
                }
            });
            // The storage is flagged even when nothing was removed; the bike is granted only when
            // removeMatching reports success.
            collectibleStorage.markUpdated();
            if (success) {
                App.get(PlayerApi.class).addBike(bike.bikeInfo);
            }
        }
    }

    /**
     * Returns the bike's required parts that are not yet owned. If no CollectibleBike is found for
     * the bike's id, the result stays empty, and isBikeItemsCollected then reads the bike as
     * complete.
     */
    public final List<CollectibleItem> getIncompleteItems(final Bike bike) {
        assert bike.bikeInfo.hiddenInStore;

        List<CollectibleItem> result = new ArrayList<CollectibleItem>();
        // Maps the bike id to a name id through BikeApi.BikeNameId, then looks up that name's part
        // set.
        CollectibleBike workshopBike = CollectibleBike.get(BikeApi.BikeNameId.get(bike.bikeInfo.id));
        if (workshopBike != null) {
            ArrayUtils.filterInto(ArrayUtils.listOf(workshopBike.items), result, new Predicate() {
                @Override
                public final boolean test(Object element) {
                    return !ArrayUtils.containsItem(getCollectibleItems(), (CollectibleItem) element);
                }
            });
        }
        return result;
    }

    public final boolean isBikeItemsCollected(final Bike bike) {
        assert bike.bikeInfo.hiddenInStore;
        return getIncompleteItems(bike).size() == 0;
    }

    /**
     * Fills every slot with the same reference: length 3 gives [item, item, item], length 0 gives
     * an empty array, and a negative length throws NegativeArraySizeException.
     */
    public static SectorItem[] getResourceSectorItems(int length, SectorItem item) {
        SectorItem[] result = new SectorItem[length];
        for (int i = 0; i < length; i++) {
            result[i] = item;
        }
        return result;
    }
}
