/*
 * Records which collectible items the player owns and turns a complete set into a bike. Owned
 * items live in a single list under saveData "items"; addItem adds to it, getUncollectedItems
 * compares a bike's required items against it, and collectBikeItems removes a finished bike's
 * items from it and grants the bike through PlayerApi. The methods that take a bike assert that it
 * is hidden in the store.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.serial.StringKeyStorable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Predicate;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleBike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.model.collectible.SectorItem;

import java.util.ArrayList;
import java.util.List;

public class CollectiblesManager extends DebugApp implements Updatable {
    /**
     * Every slot holds the same item reference; for example, amount 3 gives [item, item, item]. A
     * negative amount throws NegativeArraySizeException.
     */
    public static SectorItem[] createSectorItems(int amount, SectorItem item) {
        SectorItem[] result = new SectorItem[(amount)];
        for (int i = 0; i < amount; i++) {
            result[i] = item;
        }

        return result;
    }

    public StringKeyStorable saveData;

    @Override
    public final void update() {
        AppCore.getService(StorageManager.class).register(
                saveData = new StringKeyStorable("f5.save", "SAVE_KEY_PLACEHOLDER_F5")
        );
    }

    /**
     * Acts only once every required item of the bike is owned. It removes all owned items whose
     * bikeId matches and grants the bike only if at least one was removed. Because the items are
     * removed, a second call finds the bike incomplete again and grants nothing more.
     */
    public final void collectBikeItems(final Bike bikeInstance) {
        assert bikeInstance.bikeInfo.hiddenInStore;

        if (isBikeComplete(bikeInstance)) {
            boolean removed = ArrayUtils.removeMatching(getItems(), new Predicate() {
                @Override
                public boolean test(Object obj) {
                    return ((CollectibleItem) obj).bikeId == bikeInstance.bikeInfo.id;
                }
            });

            // The store is marked changed even when nothing matched.
            saveData.setDirty();

            if (removed) {
                AppCore.getService(PlayerApi.class).addBike(bikeInstance.bikeInfo);
            }
        }
    }

    /**
     * An item already in the list is ignored, so duplicate calls do not add a second copy.
     */
    public final void addItem(CollectibleItem item) {
        if (!ArrayUtils.containsItem(getItems(), item)) {
            getItems().add(item);
            saveData.setDirty();
        }
    }

    /**
     * Creates and stores an empty list on first access; addItem and collectBikeItems change the
     * returned list in place.
     */
    public final List<CollectibleItem> getItems() {
        ArrayList<CollectibleItem> items = saveData.getList("items", (ArrayList) null);

        if (items == null) {
            items = new ArrayList<CollectibleItem>();
            saveData.put("items", items);
        }

        return items;
    }

    public final List<CollectibleItem> getUncollectedItems(Bike bikeInstance) {
        assert bikeInstance.bikeInfo.hiddenInStore;

        List<CollectibleItem> result = new ArrayList<CollectibleItem>();
        // The bike id is mapped to a name id before the collectible definition is looked up. When
        // no definition exists, the result is an empty list, so isBikeComplete reports true.
        CollectibleBike collectibleBike = CollectibleBike.get(BikeApi.BikeNameId.get(bikeInstance.bikeInfo.id));
        if (collectibleBike != null) {
            ArrayUtils.filterInto(ArrayUtils.listOf(collectibleBike.items), result, new Predicate() {
                @Override
                public boolean test(Object o) {
                    CollectibleItem item = (CollectibleItem) o;
                    return !ArrayUtils.containsItem(getItems(), item);
                }
            });
        }

        return result;
    }

    /**
     * True when no required item is missing, including for a bike with no collectible definition.
     */
    public final boolean isBikeComplete(Bike bikeInstance) {
        assert bikeInstance.bikeInfo.hiddenInStore;

        return getUncollectedItems(bikeInstance).size() == 0;
    }
}
