/*
 * Manages per-bike gearbox, sprocket and nitro tunings: it stores named TuneData lists per bike
 * uid in a StringKeyStorable, copies a chosen tuning onto a bike, charges credits or gold for
 * purchases, and fires a notice after each change. update() must run before any storage-backed
 * method, because it creates the storage field. optimizeTuning searches each tuning parameter in
 * turn for the lowest AI race time. It writes candidates into the passed TuneData, turns them into
 * upgrade mods through collectUpgrades and scores them with RaceTimeCalculator. Gear bounds chain,
 * so a gear's upper search bound is the current value of the gear before it.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.serial.StringKeyStorable;
import cm.common.util.BooleanListener;
import cm.common.util.BooleanSupplier;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.logic.RaceTimeCalculator;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.e.Serializers;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.util.ArrayList;
import java.util.List;

public class TuneApi extends DebugApp implements Updatable {
    public static final String TUNE_APPLIED_NOTICE = getNoticePrefix(TuneApi.class) + "TUNE_APPLIED";
    public static final String TUNE_BOUGHT_NOTICE = getNoticePrefix(TuneApi.class) + "TUNE_BOUGHT";
    public static final String BIKE_TUNES_KEY = getNoticePrefix(TuneApi.class) + "KEY_BIKE_TUNES";
    public static final String TUNE_DELETED_NOTICE = getNoticePrefix(TuneApi.class) + "TUNE_DELETED";
    public static final String LOAD_TUNE_NOTICE = getNoticePrefix(TuneApi.class) + "LOAD_TUNE";
    public static final String SAVE_TUNE_NOTICE = getNoticePrefix(TuneApi.class) + "SAVE_TUNE";
    public static final String LOAD_STOCK_TUNE_NOTICE = getNoticePrefix(TuneApi.class) + "LOAD_STOCK_TUNE";
    public static final String RENAME_TUNE_NOTICE = getNoticePrefix(TuneApi.class) + "RENAME_TUNE";
    /**
     * Order in which optimizeTuning searches parameters; gears come after the sprockets and in
     * ascending order, so the linked upper bound of each gear (the gear before it) is already
     * settled when that gear is searched. NitroDuration is not in the sequence, and the getter and
     * setter ignore it anyway.
     */
    public static final TuningType[] TUNING_TYPES = new TuningType[]{
            TuningType.FrontSprocket, TuningType.RearSprocket, TuningType.Gear1, TuningType.Gear1, TuningType.Gear2,
            TuningType.Gear3, TuningType.Gear4, TuningType.Gear5, TuningType.Gear6, TuningType.Gear7, TuningType.NitroPower};

    /**
     * Lower bound per type: gears share 0.4, the other types use the enum's own min; all constants
     * are handled by the cases above the default branch.
     */
    public static float getMinValue(TuningType tuingType) {
        switch (tuingType) {
            case FrontSprocket:
            case RearSprocket:
            case NitroDuration:
            case NitroPower:
                return tuingType.min;
            case Gear1:
            case Gear2:
            case Gear3:
            case Gear4:
            case Gear5:
            case Gear6:
            case Gear7:
                return 0.4f;
            default:
                assert (false);
                return 0;
        }
    }

    /**
     * Upper search bound: a type with no link uses its fixed max, while a linked gear uses the
     * linked gear's current value in the tuning, e.g. Gear1 set to 3.0 caps Gear2's search at 3.0.
     */
    private static float getMaxValue(TuningType t, TuneData tuning) {
        return t.link == null ? t.max : (float) getTuningValue(t.link, tuning);
    }

    /**
     * Scans min..max in fixed steps and writes each candidate into tuning, which is left holding
     * the last scanned value; the shared upgrades list is rebuilt for every score. Only a strictly
     * lower race time moves the optimum, so ties keep the earlier, smaller value. stopSearch is
     * checked before every step; if it is already true, min is returned and result is untouched.
     */
    private static float searchOptimum(ValueResult result, TuningType tuningType, BikeInfo bikeModel, Distance distance,
                                       TuneData tuning, float min, float max, float step, BooleanSupplier stopSearch) {
        float optimum = min;
        int score = Integer.MAX_VALUE;
        // Float accumulation can stop just short of max, so the last scanned point is not
        // guaranteed to be exactly max.
        for (float value = min; value <= max && (stopSearch == null || !stopSearch.getAsBoolean()); value += step) {
            setTuningValue(tuningType, tuning, value);
            upgrades.clear();
            AppCore.getService(TuneApi.class).collectUpgrades(tuning, upgrades);
            int runTime = RaceTimeCalculator.getAIRaceTime(bikeModel, distance.value, upgrades);
            int prevScore = score;
            score = Math.min(score, runTime);
            if (prevScore != score) {
                result.time = runTime;
                result.value = value;
                optimum = value;
            }
        }
        return optimum;
    }

    private static void setTuningValue(TuningType tuningType, TuneData tuning, float value) {
        switch (tuningType) {
            case FrontSprocket:
                tuning.frontSprocket = value;
                break;
            case RearSprocket:
                tuning.rearSprocket = value;
                break;
            case NitroPower:
                tuning.nitroPowerCoef = value;
                break;
            // NitroDuration is never written, and getTuningValue also reports it as 0.
            case NitroDuration:
                break;
            default:
                // Gears map to transmissions by their offset from Gear1 (Gear3 -> index 2); a bike
                // with fewer gears has a shorter array, and writes outside it are skipped.
                int index = tuningType.ordinal() - TuningType.Gear1.ordinal();
                float[] values = tuning.transmissions;
                if (ArrayUtils.isValidIndex(values, index)) {
                    values[index] = value;
                }
                break;
        }
    }

    /**
     * The baseline time uses the tuning as passed and stays fixed for every type, so each type's
     * result is compared against the starting tuning, not the progressively optimized one.
     */
    public static void optimizeTuning(BikeInfo bikeModel, TuneData tuning, Distance distance, BooleanSupplier stopSearch) {
        upgrades.clear();
        AppCore.getService(TuneApi.class).collectUpgrades(tuning, upgrades);
        int minTime = RaceTimeCalculator.getAIRaceTime(bikeModel, distance.value, upgrades);
        for (TuningType tuningType : TUNING_TYPES) {
            float defaultValue = (float) getTuningValue(tuningType, tuning);
            ValueResult result = new ValueResult();

            float max = getMaxValue(tuningType, tuning);
            float min = tuningType.min;
            float diff = max - min;
            // The coarse pass uses 20 intervals, e.g. FrontSprocket 10..19 gives a step of 0.45. A
            // linked gear whose predecessor is at or below its min has no range, so it is scanned
            // only at min and min+0.001.
            float step = diff / 20f;
            if (step <= 0) {
                max = min + 0.001f;
                step = 0.001f;
            }
            float optimalValue = searchOptimum(result, tuningType, bikeModel, distance, tuning, min, max, step, stopSearch);

            //re-scan around the optimum
            float min2 = Math.max(min, optimalValue - step);
            float max2 = Math.min(max, optimalValue + step);
            // The fine pass covers one coarse step on either side of the coarse optimum, clamped
            // to the bounds, in 15 intervals; a FrontSprocket optimum of 14.5 scans 14.05..14.95
            // at 0.06. It restarts its own best score, so result holds the best of this pass only.
            float step2 = (max2 - min2) / 15f;
            searchOptimum(result, tuningType, bikeModel, distance, tuning, min2, max2, step2, stopSearch);

            float bestValue = result.value;
            // Keeps the original value if the best fine-pass time is slower than the baseline; if
            // the best value landed on the lower bound, keeps the original value capped by the
            // upper bound; otherwise takes the found value. This write also replaces the last
            // scanned candidate left in tuning.
            float newTuneValue = result.time > minTime ? defaultValue : bestValue == min ? Math.min(getMaxValue(tuningType, tuning), defaultValue) : bestValue;
            setTuningValue(tuningType, tuning, newTuneValue);
        }
    }

    /**
     * Scratch list reused by every scoring call; it is cleared before each fill so mods from a
     * previous candidate don't carry over.
     */
    private static List<ModInfo> upgrades = new ArrayList<ModInfo>();

    /**
     * Passes tuning and the list to UpgradeHelper to fill in the derived mods; the callers here
     * clear the list before calling.
     */
    public static void collectUpgrades(TuneData tuning, List<ModInfo> upgrades) {
        assert tuning != null : "Tuning can not be null";
        UpgradeHelper.getInstance().getTuneMods(tuning, upgrades);
    }

    /**
     * Reads a parameter back from tuning as a double; NitroDuration, and gear indices outside the
     * bike's transmissions, read as 0.
     */
    private static double getTuningValue(TuningType value, TuneData tuning) {
        switch (value) {
            case FrontSprocket:
                return tuning.frontSprocket;
            case RearSprocket:
                return tuning.rearSprocket;
            case NitroDuration:
                return 0;
            case NitroPower:
                return tuning.nitroPowerCoef;
            default:
                int index = value.ordinal() - TuningType.Gear1.ordinal();
                float[] values = tuning.transmissions;
                return ArrayUtils.isValidIndex(values, index) ? values[index] : (float) 0;
        }
    }

    /**
     * Credit price of a tune, charged by purchaseTune: one hundredth of the bike's gold-pack price
     * from BankApi when one is returned, else one hundredth of the upgrade price, e.g. 50000 ->
     * 500 credits.
     */
    public static ResourceValue getCreditsReward(Bike bikeInstance) {
        ResourceValue defaultReward = new ResourceValue(ResourceValue.ResourceType.CREDITS, bikeInstance.bikeInfo.upgradePrice.getValue() / 100);
        BikeApi.BikeNameId bikeNameId = BikeApi.BikeNameId.get(bikeInstance.bikeInfo.id);
        ResourceValue goldPackPrice = AppCore.getService(BankApi.class).getPrice(bikeNameId.upgradeCoef);
        return goldPackPrice != null ? new ResourceValue(ResourceValue.ResourceType.CREDITS, goldPackPrice.amount.getValue() / 100) : defaultReward;
    }

    /**
     * Gold price of an auto tune: 0.0002 of the pack price (keeping the pack's resource type) or
     * of the upgrade price as GOLD, truncated to int, e.g. 50000 -> 10, while anything below 5000
     * gives 0.
     */
    public static ResourceValue getGoldReward(Bike bikeInstance) {
        ResourceValue defaultReward = new ResourceValue(ResourceValue.ResourceType.GOLD, (int) (bikeInstance.bikeInfo.upgradePrice.getValue() * 0.0002f));
        BikeApi.BikeNameId bikeNameId = BikeApi.BikeNameId.get(bikeInstance.bikeInfo.id);
        ResourceValue goldPackPrice = AppCore.getService(BankApi.class).getPrice(bikeNameId.upgradeCoef);
        return goldPackPrice != null ? new ResourceValue(goldPackPrice.type, (int) (goldPackPrice.amount.getValue() * 0.0002f)) : defaultReward;
    }

    /**
     * Tunes are keyed per bike instance uid, so two bikes of the same model keep separate lists.
     */
    private static String getStorageKey(Bike bikeInstance) {
        return BIKE_TUNES_KEY + bikeInstance.uid;
    }

    private StringKeyStorable storage;

    /**
     * Returns the stored list for this bike, or a new empty list when nothing is stored under its
     * key.
     */
    public final List<TuneData> getTunes(Bike bikeInstance) {
        return storage.getList(getStorageKey(bikeInstance), new ArrayList<TuneData>());
    }


    @Override
    public final void update() {
        // Creates and registers the tune storage; every storage-backed method depends on this, and
        // each call replaces the field with a newly registered storage.
        storage = AppCore.getService(StorageManager.class).register(new StringKeyStorable("f18.save", "STORAGE_PASSWORD_PLACEHOLDER", Serializers.tuningSerializer));
    }


    /**
     * A stored tune is renamed, moved to the end of the list and persisted; a tune that is not in
     * the list is only renamed in memory.
     */
    public final void renameTune(Bike bikeInstance, TuneData tuning, String newName) {
        List<TuneData> list = getTunes(bikeInstance);
        if (list.contains(tuning)) {
            tuning.name = newName;
            list.remove(tuning);
            Logger.log("rename tune: " + tuning);
            list.add(tuning);
            storage.put(getStorageKey(bikeInstance), list);
            storage.setDirty();
        } else {
            tuning.name = newName;
        }
    }

    /**
     * Credits are charged first; if the charge fails, nothing is applied or saved and false is
     * returned.
     */
    public final boolean purchaseTune(Bike bikeInstance, TuneData tuning) {
        if (AppCore.getService(PlayerApi.class).chargeResource(TuneApi.getCreditsReward(bikeInstance))) {
            applyTune(bikeInstance, tuning);
            saveTune(bikeInstance, tuning);
            fireNotice(TuneApi.TUNE_BOUGHT_NOTICE, bikeInstance, tuning);
            return true;
        }
        return false;
    }

    public final boolean hasTuneNamed(Bike bikeInstance, String name) {
        for (TuneData existingTune : getTunes(bikeInstance)) {
            if (existingTune.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries the bare prefix (with its trailing space), then prefix+1 up to prefix+999, e.g. with
     * "awesome tune " and "awesome tune 1" taken it returns "awesome tune 2"; if every label is
     * taken, the bare prefix is returned even though it is in use.
     */
    public final String createAwesomeTuneName(Bike bikeInstance) {
        String prefix = "awesome tune ";
        if (!hasTuneNamed(bikeInstance, prefix)) {
            return prefix;
        }
        for (int i = 1; i < 1000; i++) {
            String label = prefix + i;
            if (!hasTuneNamed(bikeInstance, label)) {
                return label;
            }
        }
        return prefix;
    }

    /**
     * Gold is charged before the server request; the listener applies, saves and announces the
     * tune only when the request reports true, and it gives the tune an auto-tune name, replacing
     * any name it had.
     */
    public final void purchaseTuneWithGold(final Bike bikeInstance, final TuneData tuning) {
        GoldPack goldPack = BikeApi.BikeNameId.get(bikeInstance.bikeInfo.id).upgradeCoef;
        ResourceValue goldReward = AppCore.getService(TuneApi.class).getGoldReward(bikeInstance);
        if (AppCore.getService(PlayerApi.class).chargeResource(goldReward)) {
            AppCore.getService(RaceRequestService.class).purchaseAutoTune(goldPack, new BooleanListener() {

                @Override
                public void onChange(boolean isRecieved) {
                    if (isRecieved) {
                        tuning.name = createAutoTuneName(bikeInstance);
                        applyTune(bikeInstance, tuning);
                        saveTune(bikeInstance, tuning);
                        fireNotice(TuneApi.TUNE_BOUGHT_NOTICE, bikeInstance, tuning);
                    }
                }
            });
        }
    }

    /**
     * Same naming scheme as createAwesomeTuneName, with the prefix "stock ".
     */
    public final String createStockTuneName(Bike bikeInstance) {
        String prefix = "stock ";
        if (!hasTuneNamed(bikeInstance, prefix)) {
            return prefix;
        }
        for (int i = 1; i < 1000; i++) {
            String label = prefix + i;
            if (!hasTuneNamed(bikeInstance, label)) {
                return label;
            }
        }
        return prefix;
    }

    /**
     * Copies the values into the bike's own TuneData rather than sharing the object, so later
     * edits to tuning don't reach the bike; arraycopy uses the bike's gear count, so tuning needs
     * at least that many transmissions.
     */
    public final void applyTune(Bike bikeInstance, TuneData tuning) {
        Logger.log("apply tune: " + tuning);
        bikeInstance.tuneData.name = tuning.name;
        System.arraycopy(tuning.transmissions, 0, bikeInstance.tuneData.transmissions, 0, bikeInstance.tuneData.transmissions.length);
        bikeInstance.tuneData.nitroDuration = tuning.nitroDuration;
        bikeInstance.tuneData.nitroPowerCoef = tuning.nitroPowerCoef;
        bikeInstance.tuneData.frontSprocket = tuning.frontSprocket;
        bikeInstance.tuneData.rearSprocket = tuning.rearSprocket;
        fireNotice(TuneApi.TUNE_APPLIED_NOTICE, bikeInstance, tuning);
    }

    /**
     * Same naming scheme as createAwesomeTuneName, with the prefix "auto tune ".
     */
    public final String createAutoTuneName(Bike bikeInstance) {
        String prefix = "auto tune ";
        if (!hasTuneNamed(bikeInstance, prefix)) {
            return prefix;
        }
        for (int i = 1; i < 1000; i++) {
            String label = prefix + i;
            if (!hasTuneNamed(bikeInstance, label)) {
                return label;
            }
        }
        return prefix;
    }

    /**
     * Removing first leaves one entry per equal tune and moves it to the end; the list is then put
     * back and storage is flagged dirty.
     */
    public final void saveTune(Bike bikeInstance, TuneData tuning) {
        List<TuneData> list = getTunes(bikeInstance);
        list.remove(tuning);
        Logger.log("save tune: " + tuning);
        list.add(tuning);
        storage.put(getStorageKey(bikeInstance), list);
        storage.setDirty();
    }

    /**
     * Unlike saveTune, the list is not put back and only the dirty flag is set; the notice fires
     * only if the tune was in the list.
     */
    public final void deleteTune(Bike bikeInstance, TuneData tuning) {
        Logger.log("delete tune: " + tuning);
        List<TuneData> list = getTunes(bikeInstance);
        if (list.remove(tuning)) {
            storage.setDirty();
            fireNotice(TUNE_DELETED_NOTICE, tuning);
        }
    }

    /**
     * Tuning parameters with their search bounds; each gear after Gear1 links to the previous
     * gear, which getMaxValue uses as its upper bound. The gear constants must stay contiguous and
     * start at Gear1, because gear indices are computed from ordinal offsets.
     */
    public enum TuningType {
        Gear1(0.4f, 5, 0.001f, null, (short) 284),
        Gear2(0.4f, 5, 0.001f, Gear1, (short) 285),
        Gear3(0.4f, 5, 0.001f, Gear2, (short) 286),
        Gear4(0.4f, 5, 0.001f, Gear3, (short) 287),
        Gear5(0.4f, 5, 0.001f, Gear4, (short) 288),
        Gear6(0.4f, 5, 0.001f, Gear5, (short) 289),
        Gear7(0.4f, 5, 0.001f, Gear6, (short) 290),
        NitroDuration(2f, 5, 0.01f, null, (short) 291),
        NitroPower(0.6f, 1.5f, 0.01f, null, (short) 292),
        FrontSprocket(10, 19, 1f, null, (short) 293),
        RearSprocket(35, 55, 1f, null, (short) 294);

        public final float min;
        public final float max;
        public final float step;
        public final short name;
        public TuningType link;

        TuningType(float min, float max, float step, TuningType link, short name) {
            this.min = min;
            this.max = max;
            this.step = step;
            this.link = link;
            this.name = name;
        }

        /**
         * Zero-based: getGear(0) is Gear1 and getGear(6) is Gear7; larger indices return the
         * non-gear constants that follow, and 11 or more throws.
         */
        public static TuningType getGear(int i) {
            return TuningType.values()[Gear1.ordinal() + i];
        }
    }
}
