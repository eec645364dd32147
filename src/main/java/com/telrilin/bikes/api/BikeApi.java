/*
 * Loads, keeps and serves the list of bike info records, and the bikes built from them. loadInfos
 * asks the server for a newer binary file when connected. A download that parses is stored locally
 * and its version kept in prefs; otherwise the packaged internal file is read instead. Every read
 * goes through syncHandler, which rebuilds infos in file order and bikes sorted by bikeOrder. The
 * lookup and filter methods only read those two lists, which stay empty until a read succeeds.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.filecache.SafeFile;
import cm.common.serial.Persistable;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;
import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.util.Callback;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Predicate;
import lorvario.util.io.IOHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds two parallel views of the same data: infos as read from the file, and bikes wrapping each
 * info, kept sorted.
 */
public class BikeApi extends DebugApp {

    /**
     * Each constant ties a numeric id to four region assets, a skeleton json, a purchase gold pack
     * and an upgrade gold pack. Ids do not follow declaration order (MILLE is second but has id
     * 14), so look constants up with get, not by ordinal.
     */
    public enum BikeNameId {
        NINJA_650(5, Region.Ninja_650.detail, Region.Ninja_650.paint,
                Region.Ninja_650.rear_wheel, Region.Ninja_650.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_NINJA_650, GoldPack.BUY_UPGRADE_NINJA_650),
        MILLE(14, Region.Mille.detail, Region.Mille.paint, Region.Mille.rear_wheel, Region.Mille.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_MILLE, GoldPack.BUY_UPGRADE_MILLE),
        SHIVER_GT(15, Region.Shiver_GT.detail, Region.Shiver_GT.paint, Region.Shiver_GT.rear_wheel, Region.Shiver_GT.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_SHIVER_GT, GoldPack.BUY_UPGRADE_SHIVER_GT),
        BOXER(0, Region.Boxer.detail, Region.Boxer.paint, Region.Boxer.rear_wheel, Region.Boxer.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_BOXER, GoldPack.BUY_UPGRADE_BOXER),
        K1200S(1, Region.K1200S.detail, Region.K1200S.paint, Region.K1200S.rear_wheel, Region.K1200S.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_K1200S, GoldPack.BUY_UPGRADE_K1200S),
        B_1125(2, Region.B_1125.detail, Region.B_1125.paint, Region.B_1125.rear_wheel, Region.B_1125.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_B_1125, GoldPack.BUY_UPGRADE_B_1125),
        TRIPLE_NINE(3, Region.Triple_Nine.detail, Region.Triple_Nine.paint, Region.Triple_Nine.rear_wheel, Region.Triple_Nine.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_TRIPLE_NINE, GoldPack.BUY_UPGRADE_TRIPLE_NINE),
        SUPER_BLACKBIRD(4, Region.Super_Blackbird.detail, Region.Super_Blackbird.paint, Region.Super_Blackbird.rear_wheel, Region.Super_Blackbird.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_SUPER_BLACKBIRD, GoldPack.BUY_UPGRADE_SUPER_BLACKBIRD),
        NINJA_1000_R(6, Region.Ninja_1000R.detail, Region.Ninja_1000R.paint, Region.Ninja_1000R.rear_wheel, Region.Ninja_1000R.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_NINJA_1000_R, GoldPack.BUY_UPGRADE_NINJA_1000_R),
        NINJA_1400_R(7, Region.Ninja_1400.detail, Region.Ninja_1400.paint, Region.Ninja_1400.rear_wheel, Region.Ninja_1400.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_NINJA_1400_R, GoldPack.BUY_UPGRADE_NINJA_1400_R),
        F4_1000R(8, Region.F4_1000R.detail, Region.F4_1000R.paint, Region.F4_1000R.rear_wheel, Region.F4_1000R.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_F4_1000R, GoldPack.BUY_UPGRADE_F4_1000R),
        CASTIGLIONI(9, Region.Castiglioni.detail, Region.Castiglioni.paint, Region.Castiglioni.rear_wheel, Region.Castiglioni.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_CASTIGLIONI, GoldPack.BUY_UPGRADE_CASTIGLIONI),
        SLINGHOST(10, Region.Slingshot.detail, Region.Slingshot.paint, Region.Slingshot.rear_wheel, Region.Slingshot.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_SLINGHOST, GoldPack.BUY_UPGRADE_SLINGHOST),
        SUPER_SLINGHOST(11, Region.Super_Slingshot.detail, Region.Super_Slingshot.paint, Region.Super_Slingshot.rear_wheel, Region.Super_Slingshot.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_SUPER_SLINGHOST, GoldPack.BUY_UPGRADE_SUPER_SLINGHOST),
        BUSA(12, Region.Busa.detail, Region.Busa.paint, Region.Busa.rear_wheel, Region.Busa.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_BUSA, GoldPack.BUY_UPGRADE_BUSA),
        THUNDERCAT(16, Region.Thundercat.detail, Region.Thundercat.paint, Region.Thundercat.rear_wheel, Region.Thundercat.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_THUNDERCAT, GoldPack.BUY_UPGRADE_THUNDERCAT),
        YZF_1000(13, Region.YZF_1000.detail, Region.YZF_1000.paint, Region.YZF_1000.rear_wheel, Region.YZF_1000.front_wheel, "biker_sport.json", GoldPack.BUY_BIKE_YZF_1000, GoldPack.BUY_UPGRADE_YZF_1000),
        /** Chopper */
        TROPHY_1949(17, Region._1949_Trophy.detail, Region._1949_Trophy.paint, Region._1949_Trophy.rear_wheel, Region._1949_Trophy.front_wheel, "biker_chopper.json", GoldPack.BUY_BIKE_DETAIL_TROPHY, GoldPack.BUY_UPGRADE_NINJA_650),
        V92SC(18, Region.V92SC.detail, Region.V92SC.paint, Region.V92SC.rear_wheel, Region.V92SC.front_wheel, "biker_chopper.json", GoldPack.BUY_BIKE_DETAIL_V92SC, GoldPack.BUY_UPGRADE_NINJA_650),
        HD_XL1200(19, Region.HD_XL_1200.detail, Region.HD_XL_1200.paint, Region.HD_XL_1200.rear_wheel, Region.HD_XL_1200.front_wheel, "biker_chopper.json", GoldPack.BUY_BIKE_DETAIL_HDXL1200, GoldPack.BUY_UPGRADE_NINJA_650);

        /**
         * Linear search by id; an unknown id falls back to NINJA_650 rather than null, so get(99)
         * returns the constant with id 5.
         */
        public static BikeNameId get(int id) {
            BikeNameId[] values = values();
            for (int i = 0, length = values.length; i < length; i++) {
                if (id == values[i].id) {
                    return values[i];
                }
            }
            return BikeNameId.NINJA_650;
        }

        public final int id;
        public final RegionAssetDescriptor details;
        public final RegionAssetDescriptor paint;
        public final RegionAssetDescriptor rearWheel;
        public final RegionAssetDescriptor frontWheel;
        public final String skeleton;
        public final GoldPack goldpack;
        public final GoldPack upgradeCoef;

        private BikeNameId(int id, RegionAssetDescriptor details, RegionAssetDescriptor paint, RegionAssetDescriptor rearWheel, RegionAssetDescriptor frontWheel, String skeleton, GoldPack goldpack, GoldPack upgradeCoef) {
            this.id = id;
            this.details = details;
            this.paint = paint;
            this.rearWheel = rearWheel;
            this.frontWheel = frontWheel;
            this.skeleton = skeleton;
            this.goldpack = goldpack;
            this.upgradeCoef = upgradeCoef;
        }
    }

    /**
     * Sorts ascending by upgrade level, with ties broken by bikeInfo.id. Bikes at levels 2 and 3
     * compare negative, so level 2 comes first. Two bikes at level 2 with ids 5 and 9 give 5 - 9 =
     * -4.
     */
    public static final Comparator<Bike> bikeOrder = new Comparator<Bike>() {
        @Override
        public int compare(Bike o1, Bike o2) {
            return UpgradeHelper.getInstance().getUpgradeLevel(o1) == UpgradeHelper.getInstance().getUpgradeLevel(o2) ?
                    o1.bikeInfo.id - o2.bikeInfo.id :
                    UpgradeHelper.getInstance().getUpgradeLevel(o1) - UpgradeHelper.getInstance().getUpgradeLevel(o2);
        }
    };

    /**
     * Taken from the AppCore service registry when the object is built; it stores the downloaded
     * file version under "ver".
     */
    final StorageManager prefs = AppCore.getService(StorageManager.class);

    /**
     * Filled only by syncHandler.readFrom, in file order; bikes holds one Bike per entry, sorted
     * by bikeOrder.
     */
    List<BikeInfo> infos = new ArrayList<BikeInfo>();
    List<Bike> bikes = new ArrayList<Bike>();

    /**
     * The constructor only hands syncHandler to the file; loadInfos fills infos and bikes from it.
     */
    public BikeApi() {
        // infoFile and syncHandler are declared below, but field initializers run before the
        // constructor body, so both exist here.
        infoFile.setHandler(syncHandler);
    }

    /**
     * Backs every read; the handler set in the constructor decides how its bytes map onto infos
     * and bikes.
     */
    SafeFile infoFile = new SafeFile("bikes2.bin");

    /**
     * Shared by all reads through infoFile, and the only place that replaces the contents of infos
     * and bikes.
     */
    final Persistable syncHandler = new Persistable() {
        @Override
        public void writeTo(StorageOutputStream output) throws IOException {
            // The record count takes a single byte, followed by each BikeInfo in list order.
            output.writeByte(infos.size());
            for (BikeInfo bikeInfo : infos) bikeInfo.save(new SerializeDataOutput(output));
        }

        @Override
        public void readFrom(StorageInputStream input) throws IOException {
            // Both lists are cleared first, so a reload replaces the earlier contents instead of
            // appending to them.
            infos.clear();
            bikes.clear();
            for (byte i = input.readByte(); i > 0; i--) {
                BikeInfo bikeInfo = new BikeInfo();
                bikeInfo.load(new SerializeDataInput(input));
                infos.add(bikeInfo);
                // Each new Bike is inserted at its sorted position, so bikes stays ordered by
                // bikeOrder without a final sort.
                ArrayUtils.insertSorted(new Bike(bikeInfo), bikes, bikeOrder);
            }
        }
    };

    /**
     * Replaces the local copy of the file with the stream's bytes (false means overwrite, not
     * append), then closes the stream.
     */
    public static void updateInfoFile(InputStream stream) {
        FileHandle storeFile = Gdx.files.local("bikes2.bin");
        if (storeFile.exists()) {
            storeFile.delete();
        }
        storeFile.write(stream, false);
        IOHelper.safeClose(stream);
        Logger.info("bike info file updated");
    }

    /**
     * Collects distinct upgrade levels in first-seen order. Bikes at levels 1, 3, 1, 2 give [1, 3,
     * 2]; an empty list gives an empty array.
     */
    public static Integer[] getUpgradeLevels(List<Bike> bikes) {
        List<Integer> list = new ArrayList<Integer>();
        for (Bike bike : bikes) {
            if (!list.contains(UpgradeHelper.getInstance().getUpgradeLevel(bike))) {
                list.add(UpgradeHelper.getInstance().getUpgradeLevel(bike));
            }
        }
        return ArrayUtils.toArray(Integer.class, list);
    }

    /**
     * Returns the first info whose id matches, or null when none does.
     */
    public BikeInfo findInfo(int code) {
        for (BikeInfo item : infos) if (item.id == code) return item;
        return null;
    }

    /**
     * Returns the field itself, so callers see later reloads and any change they make alters the
     * api's state.
     */
    public List<BikeInfo> getInfos() {
        return infos;
    }

    /**
     * The callback gets true when a download was parsed, or otherwise the result of the fallback
     * expression.
     */
    public void loadInfos(final Callback<Boolean> callback) {
        final RaceRequestService serverApi = AppCore.getService(RaceRequestService.class);
        // When nothing is stored yet, a fixed default string is sent as the current version.
        String prefVersion = prefs.getPrefs().getOrDefault("ver", "ybLu2OxSxGPi1R4oQcQxDe0uzciguaQ8");

        Callback<TBinFileResponse> postCallback = new Callback<TBinFileResponse>() {
            @Override
            public void call(TBinFileResponse response) {
                // A null response, which also comes from the offline path, or one with no update
                // both take the fallback branch.
                if (response != null && response.isNewUpdateAvailable()) {
                    String version = response.getVersion();
                    Logger.info("new bikes info file available. ver.: %s", version);
                    byte[] binFile = response.getBinFile();

                    InputStream stream = new ByteArrayInputStream(binFile);
                    try {
                        // Parsing goes through infoFile, so on success infos and bikes already
                        // hold the downloaded data.
                        BikeApi.this.infoFile.read(stream);
                    } catch (IOException e) {
                        Gdx.app.error("E/", String.format("failed to parse loaded bike info file"));
                        // Short-circuit: when isCryptEnabled() is true the internal file is not
                        // read and the callback gets true. Otherwise it gets the result of reading
                        // the packaged file.
                        callback.call(BikeApi.this.infoFile.isCryptEnabled() || BikeApi.this.infoFile.read(Gdx.files.internal("bikes2.bin")));
                        return;
                    } finally {
                        IOHelper.safeClose(stream);
                    }
                    // parsing is ok
                    prefs.getPrefs().put("ver", version);
                    prefs.getPrefs().flush();
                    // The first stream was closed in the finally block, so a fresh stream over the
                    // same bytes is needed for the write.
                    stream = new ByteArrayInputStream(binFile);
                    updateInfoFile(stream);
                    IOHelper.safeClose(stream);

                    callback.call(true);
                } else {
                    callback.call(BikeApi.this.infoFile.isCryptEnabled() || BikeApi.this.infoFile.read(Gdx.files.internal("bikes2.bin")));
                }
            }
        };

        // When offline, the same callback runs at once with null, which goes straight to the
        // fallback branch.
        if (serverApi.isConnected()) {
            AppCore.post(new BikesBinTask(serverApi, prefVersion, postCallback));
        } else {
            postCallback.call(null);
        }
    }

    /**
     * Generate the bike
     *
     * @param level the bike level
     * @return the bike or null (if the level is out of range or no bike suits it)
     */
    public Bike pickBikeForLevel(final int level) {
        // Assertions can be disabled, so the range check below still returns null for a bad level.
        assert level > 0 && level <= 10 : "invalid bike level";

        if (!MathUtils.inRange(level, 1, 10)) return null;

        // get all bikes those are suit for this level
        List<Bike> list = new ArrayList<Bike>();
        // A bike qualifies when the level falls between its current and maximum upgrade level. A
        // bike at level 3 with a maximum of 6 qualifies for level 5.
        for (Bike bike : getAvailableBikes()) {
            if (MathUtils.inRange(level, UpgradeHelper.getInstance().getUpgradeLevel(bike), UpgradeHelper.getInstance().getMaxUpgradeLevel(bike))) {
                list.add(bike);
            }
        }

        if (list.isEmpty()) return null;
        int index = MathUtils.randomInt(0, list.size());
        // The pick is copied before enableUpgrade, so the shared entry in bikes keeps its own
        // upgrade level.
        Bike result = new Bike(list.get(index));
        // Only a bike below the requested level is upgraded. In the example above, the copy is
        // raised from level 3 to level 5.
        if (UpgradeHelper.getInstance().getUpgradeLevel(result) != level) {
            UpgradeHelper.getInstance().enableUpgrade(result, level);
        }
        return result;
    }

    /**
     * Returns a new list of bikes not hidden in the store, still in bikeOrder order.
     */
    public List<Bike> getAvailableBikes() {
        return ArrayUtils.filter(bikes, new Predicate<Bike>() {
            @Override
            public boolean test(Bike param) {
                return !param.bikeInfo.hiddenInStore;
            }
        });
    }

    /**
     * The opposite filter: only bikes whose info has hiddenInStore set, still in bikeOrder order.
     */
    public List<Bike> getPurchasedBikes() {
        return ArrayUtils.filter(bikes, new Predicate<Bike>() {
            @Override
            public boolean test(Bike param) {
                return param.bikeInfo.hiddenInStore;
            }
        });
    }

}
