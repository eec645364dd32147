/*
 * Keeps the player's profile: owned bikes, resource balances, upgrade modifiers, Elo ratings,
 * account fields and a name-change block, all held in three key/value stores registered by
 * update(). Until update() has run, the storages field is null, so every other method depends on
 * it running first. Bikes and the block timestamp live in the first store; balances, ratings,
 * modifiers, the selected-bike index and account data live in the second; the third is registered
 * but not read in this class. Mutators mark the affected store dirty and fire notices built from
 * noticePrefix. Paid purchases go through RaceRequestService.purchaseResources and finish in its
 * listener, while in-game spending goes through chargeResource and changeResource. consumeNotice
 * turns events from other services into saves and resource changes.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.AppFlags;
import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.common.Gate;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.Notice;
import cm.common.serial.StringKeyStorable;
import cm.common.util.BooleanListener;
import cm.common.util.Callback;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import lorvario.util.lang.value.MixedInt;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.c.RaceCallback;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceTriple;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.ModsBankItem.ModsPack;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.e.Serializers;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.user.TUser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PlayerApi extends DebugApp implements Updatable, RaceCallback {

    /**
     * Every notice id below starts with this class-specific prefix, so listeners can match them by
     * id.
     */
    public static final String noticePrefix = getNoticePrefix(PlayerApi.class);
    public static final String bikeNameChanged = noticePrefix + "BIKE_NAME_CHANGED";
    /**
     * Player resources changed.
     */
    public static final String resourcesChanged = noticePrefix + "RESOURCES_CHANGED";
    public static final String playerBikeAdded = noticePrefix + "PLAYER_BIKE_ADDED";
    public static final String playerBikeRemoved = noticePrefix + "PLAYER_BIKE_REMOVED";
    public static final String playerBikeChanged = noticePrefix + "PLAYER_BIKE_CHANGED";
    public static final String notEnoughResources = noticePrefix + "NOT_ENOUGH_RESOURCES";
    public static final String eventPlayerRegistered = noticePrefix + "EVENT_PLAYER_REGISTERED";
    public static final String eventModPackAdded = noticePrefix + "EVENT_MOD_PACK_ADDED";

    /**
     * Null until update() registers the stores; first holds bikes and the block time, second holds
     * everything else, third is only registered.
     */
    private ResourceTriple storages;
    /**
     * Held in memory only; setLevel and getLevel are its sole users and it is never written to a
     * store.
     */
    private int level;
    /**
     * Resolved when the object is built; loginUser and migrateUser use this field, while other
     * methods look the service up again.
     */
    private RaceRequestService raceRequestService = AppCore.getService(RaceRequestService.class);

    @Override
    public final void update() {
        // Registers this object as the request service's player profile before the stores exist.
        raceRequestService.setPlayerProfile(this);
        storages = new ResourceTriple();
        StorageManager storageManager = AppCore.getService(StorageManager.class);
        storages.first = storageManager.register(new StringKeyStorable("f1.save", "SAVE_KEY_F1_PLACEHOLDER", Serializers.upgradeSerializer, Serializers.tuningSerializer, Serializers.upgradeModifierSerializer));
        storages.second = storageManager.register(new StringKeyStorable("f2.save", "SAVE_KEY_F2_PLACEHOLDER", Serializers.upgradeModifierSerializer));
        storages.third = storageManager.register(new StringKeyStorable("host", "HOST_KEY_PLACEHOLDER"));
        // When storage is ready, the bikes entry is replaced with a new empty list and pending
        // storage work runs. Otherwise, if no password is stored the player is logged in, and if
        // one is stored a resource sync is handed to AppCore.
        if (storageManager.isReady()) {
            storages.first.put(Storage.BIKES, new ArrayList<Bike>());
            storageManager.runPendingTask();
        } else {
            if (Dumper.isEmpty((CharSequence) getRaceTitle())) {
                loginUser();

            } else {
                AppCore.removeCallback(new Runnable() {
                    @Override
                    public void run() {
                        AppCore.getService(RaceRequestService.class).syncResources();
                    }
                });
            }
        }
        Logger.log("Check player name block");
        if (isBlocked()) {
            // The block lasts 86,400,000 ms. A block set at server time T is cleared by a call at
            // T+90,000,000 but kept at T+80,000,000.
            long unblockTime = 1000 * 60 * 60 * 24; // 24h
            if (AppCore.getService(GameClock.class).getServerTime() - storages.first.getLong(Storage.BLOCKED) > unblockTime) {
                setBlocked(false);
            }
        }
        // Subscribes to notices from these services; they are handled in consumeNotice.
        consumeEventsFor(UpgradeApi.class, PaintApi.class, RaceRequestService.class, RacingApi.class, TuneApi.class,
                AdManager.class, TrophiesApi.class, ChallengeManager.class);
    }

    public final void setTransferTime(long time) {
        storages.second.put(Storage.TRANSFER_TIME, time);
    }

    /**
     * Builds a bike from the model and gives it a uid from System.nanoTime(). It is inserted at
     * its BikeApi.bikeOrder position, so later bikes' indices shift, and its base upgrade is
     * unlocked. Only in debug builds with unlockUpgrades set is the first leaf upgrade of each
     * type activated. The first store is then marked dirty, the bike is selected and
     * playerBikeAdded fires.
     */
    private Bike createBike(BikeInfo model, boolean unlockUpgrades) {
        Logger.log("Add bike: %s", model.name);
        Bike bike = new Bike(model);
        bike.uid = System.nanoTime();
        List<Bike> bikes = getBikes();
        ArrayUtils.insertSorted(bike, bikes, BikeApi.bikeOrder);

        // activate the base upgrades of the new bike
        UpgradeHelper.getInstance().unlockFirstUpgrade(bike);
        if (AppFlags.isDebug() && unlockUpgrades) {
            // activate the first leaf upgrade of each type and collect the mods to tuning
            List<ModInfo> modEffects = new ArrayList<ModInfo>();
            for (UpgradeType mode : UpgradeType.values()) {
                Upgrade upgrade = AppCore.getService(UpgradeApi.class).getFirstLeafUpgrade(bike, mode);
                UpgradeHelper.getInstance().setActiveState(bike, upgrade);
            }

            UpgradeHelper.getInstance().getUpgradeMods(bike, modEffects);
            // The TuneData is built from the bike's physics info and filled with the collected
            // upgrade mods; it is local to this block.
            TuneData tuning = new TuneData(bike.bikeInfo.physicsInfo);
            AppCore.getService(TuneApi.class).collectUpgrades(tuning, modEffects);
        }

        storages.first.setDirty();

        // Selection is stored as the index the bike received after the sorted insert.
        setPlayerBike(bike);
        fireNotice(playerBikeAdded, bike);

        return bike;
    }

    /**
     * Returns 1000 when nothing is stored for this distance/level key.
     */
    public final int getEloRating(Distance distance, int level) {
        String key = buildEloKey(distance, level);
        MixedInt re = storages.second.getValue(key, MixedInt.class);
        return re == null ? 1000 : re.getValue();
    }

    /**
     * The key is the distance's toString followed by the level digits, so a distance printing as X
     * with level 12 gives X12.
     */
    private static String buildEloKey(Distance distance, int level) {
        return distance.toString() + level;
    }

    public final Bike addBike(BikeInfo bikeModel) {
        return createBike(bikeModel, false);
    }

    /**
     * Blocking stores the current server time and unblocking stores 0; isBlocked treats any
     * positive value as blocked.
     */
    private void setBlocked(boolean flag) {
        storages.first.put(Storage.BLOCKED, flag ? AppCore.getService(GameClock.class).getServerTime() : 0L);
        storages.first.setDirty();
    }

    /**
     * Linear filter that returns a new list; the stored modifier list is not changed.
     */
    public final List<UpgradeModifier> getModsByLevelAndType(int level, UpgradeType upgrade) {
        List<UpgradeModifier> mods = getMods();
        List<UpgradeModifier> list = new ArrayList<UpgradeModifier>();
        for (UpgradeModifier m : mods) {
            if (m.type == upgrade && m.level == level) list.add(m);
        }
        return list;
    }

    /**
     * Makes count modifiers of one rarity and level, each with an independently random upgrade
     * type; a count of 0 gives an empty list.
     */
    private static List<UpgradeModifier> createModifiers(ModifierRarity rarity, int level, int count) {
        List<UpgradeModifier> list = new ArrayList<UpgradeModifier>();
        for (int i = 0; i < count; i++) {
            list.add(new UpgradeModifier(rarity, Exceptions.randomElement(UpgradeType.values()), level));
        }
        return list;
    }

    /**
     * The code value becomes the stored GOLD amount, replacing the previous amount rather than
     * adding to it.
     */
    @Override
    public final void setRaceIndex(int code) {
        addResource(ResourceType.GOLD, code);
    }

    /**
     * Stores amount as the new balance rather than adding it; changeResource computes the sum
     * first. The MixedInt is created on first use under the enum name, and every call fires
     * resourcesChanged with the type.
     */
    public final void addResource(ResourceType resourceType, int amount) {
        MixedInt re = storages.second.getValue(resourceType.name(), MixedInt.class);
        if (re == null) {
            storages.second.put(resourceType.name(), re = new MixedInt());
        }
        re.setValue(amount);
        storages.second.setDirty();
        fireNotice(resourcesChanged, resourceType);
    }

    public static ResourceValue getSellValue(Bike bike) {
        // Half the purchase credits with integer division, so a 1501-credit bike sells for 750.
        return new ResourceValue(ResourceType.CREDITS, bike.bikeInfo.credits.getValue() / 2);
    }

    /**
     * Uses the same key as getEloRating and creates the entry on first write.
     */
    public final void setEloRating(Distance distance, int level, int elo) {
        Logger.log("set elo rating: %d (%s, %d)", elo, distance, level);
        String key = buildEloKey(distance, level);
        MixedInt re = storages.second.getValue(key, MixedInt.class);
        if (re == null) {
            storages.second.put(key, re = new MixedInt());
        }
        re.setValue(elo);
        storages.second.setDirty();
    }

    /**
     * Keeps the selection on the same bike when an earlier bike is removed: selection 3 with
     * removed index 1 becomes 2. Removing the selected bike itself leaves the index unchanged, so
     * it then resolves to the next bike or to the getSelectedBike fallback. A bike not in the list
     * gives index -1 and leaves the selection untouched.
     */
    public final void removeBike(Bike bike) {
        Logger.log("Remove bike: %s", bike.getName());
        int removedIndex = getBikes().indexOf(bike);
        int selectedIndex = storages.second.getInt(Storage.BIKE, 0);
        getBikes().remove(bike);
        if (removedIndex >= 0 && removedIndex < selectedIndex) {
            storages.second.put(Storage.BIKE, selectedIndex - 1);
        }
        storages.first.setDirty();
        fireNotice(playerBikeRemoved, bike);
    }

    /**
     * eventModPackAdded fires with the generated list before the modifiers are added to the store.
     */
    public final void grantPack(final GoldPack pack, final ModsPack modPack, final int level, final ResourceValue price) {
        List<UpgradeModifier> list = new ArrayList<UpgradeModifier>();
        list.addAll(createPackModifiers(modPack, level));

        fireNotice(eventModPackAdded, price, level, list, pack, modPack);
        addModifiers(list);
    }

    /**
     * With a gold pack, the grant happens only after the purchase listener reports success.
     * Without one, the price is charged locally and the grant happens only if the charge succeeds;
     * on failure chargeResource fires notEnoughResources. The pack argument, possibly null, is
     * passed on to grantPack.
     */
    public final void buyGoldPackWithValue(final GoldPack pack, final ModsPack modPack, final int level, final ResourceValue price) {
        if (pack != null) {
            AppCore.getService(RaceRequestService.class).purchaseResources(pack, new BooleanListener() {
                @Override
                public void onChange(boolean flag) {
                    if (flag) {
                        grantPack(pack, modPack, level, price);
                    }
                }
            });
        } else {
            if (chargeResource(price)) {
                grantPack(pack, modPack, level, price);
            }
        }
    }

	/**
	 * Only BUY_NITRO_PACK_3 and BUY_NITRO_PACK_4 grant the bank item's offer plus its bonus on
	 * success; for other packs this listener grants nothing.
	 */
	public final void buyGoldPack(final GoldPack pack, final BankItem bankItem) {
		AppCore.getService(RaceRequestService.class).purchaseResources(pack, new BooleanListener() {
            @Override
            public void onChange(boolean flag) {
                if (flag) {
                    switch (pack) {
						case BUY_NITRO_PACK_3:
							gainResource(bankItem.offer);
							gainResource(bankItem.offerBonus);
							break;
						case BUY_NITRO_PACK_4:
							gainResource(bankItem.offer);
							gainResource(bankItem.offerBonus);
							break;
						default:
							break;
                    }

                }
            }
        });
    }

    /**
     * Stored without marking the store dirty.
     */
    public final void setPass(String pass) {
        storages.second.put(Storage.PASS, pass);
    }

    /**
     * Rolls modifiers for a pack at the given level. PACK_MODS_1 gives one STREET and PACK_MODS_2
     * gives ten STREET. PACK_MODS_3 gives one modifier by roll. PACK_MODS_4 and PACK_REWARD_TOP_10
     * give ten. The two percent rewards give five PRO or five STREET, and any other pack gives an
     * empty list.
     */
    public static List<UpgradeModifier> createPackModifiers(ModsPack pack, int level) {
        List<UpgradeModifier> list = new ArrayList<UpgradeModifier>();
        // Rolled once up front and used by the single-modifier cases; the ten-modifier case uses
        // it for the guaranteed PROTOTYPE and then rerolls it for each of the rest.
        UpgradeType upgradeType = Exceptions.randomElement(UpgradeType.values());
        switch (pack) {
            case PACK_MODS_1: {
                list.add(new UpgradeModifier(ModifierRarity.STREET, upgradeType, level));
                break;
            }
            case PACK_MODS_2: {
                list.addAll(createModifiers(ModifierRarity.STREET, level, 10));
                break;
            }
            case PACK_MODS_3: {
                int chance = MathUtils.randomInt(0, 100);
                // A roll below 5 gives PROTOTYPE, 5 to 24 gives PRO, and anything higher gives
                // RACE.
                if (chance < 5) { // 5%
                    list.add(new UpgradeModifier(ModifierRarity.PROTOTYPE, upgradeType, level));

                } else if (chance < 25) { // 20%
                    list.add(new UpgradeModifier(ModifierRarity.PRO, upgradeType, level));

                } else {
                    list.add(new UpgradeModifier(ModifierRarity.RACE, upgradeType, level));
                }
                break;
            }
            case PACK_MODS_4:
            case PACK_REWARD_TOP_10: {
                // One PROTOTYPE is guaranteed; nine more rolls follow, where below 15 gives
                // PROTOTYPE, 15 to 34 gives PRO and the rest give RACE.
                list.add(new UpgradeModifier(ModifierRarity.PROTOTYPE, upgradeType, level));
                for (int i = 0; i < 9; i++) {
                    upgradeType = Exceptions.randomElement(UpgradeType.values());
                    int chance = MathUtils.randomInt(0, 100);
                    if (chance < 15) {
                        list.add(new UpgradeModifier(ModifierRarity.PROTOTYPE, upgradeType, level));

                    } else if (chance < 35) { // 20%
                        list.add(new UpgradeModifier(ModifierRarity.PRO, upgradeType, level));

                    } else {
                        list.add(new UpgradeModifier(ModifierRarity.RACE, upgradeType, level));
                    }
                }
                break;
            }

            case PACK_REWARD_TOP_10_PERCENT: {
                list.addAll(createModifiers(ModifierRarity.PRO, level, 5));
                break;
            }

            case PACK_REWARD_TOP_20_PERCENT: {
                list.addAll(createModifiers(ModifierRarity.STREET, level, 5));
                break;
            }
            default:
                break;
        }
        return list;
    }

    /**
     * The status value becomes the stored SHIELD amount, replacing the previous amount.
     */
    @Override
    public final void setRaceStatus(int status) {
        addResource(ResourceType.SHIELD, status);
    }

    public final void setUid(String uid) {
        storages.second.put(Storage.UID, uid);
    }

    /**
     * Renames whatever getSelectedBike resolves to, including its fallback bike.
     */
    public final void renameBike(String bikeName) {
        getSelectedBike().setName(bikeName);
        storages.first.setDirty();
        fireNotice(bikeNameChanged);
    }

    /**
     * Charges the model's full credit price. On success a new bike with a fresh uid is built from
     * the model's info; the passed instance itself is not added.
     */
    public final void buyBike(Bike bikeInstance) {
        if (chargeResource(new ResourceValue(ResourceType.CREDITS, bikeInstance.bikeInfo.credits.getValue()))) {
            BikeInfo bikeModel = bikeInstance.bikeInfo;
            createBike(bikeModel, false);
        }
    }

    /**
     * Matches by uid rather than equals, so a different object with the same uid counts as owned.
     */
    public final boolean containsBike(Bike bike) {
        boolean contains = false;
        for (Bike b : getBikes()) {
            if (b.uid == bike.uid) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public final void addRandomModifier(ModifierRarity rarity, int level) {
        addModifiers(createModifiers(rarity, level, 1));
    }

    /**
     * Inserts in ascending rarity ordinal order; ties are placed as ArrayUtils.insertSorted
     * decides. No notice is fired.
     */
    public final void addModifier(UpgradeModifier modifier) {
        Logger.log("add mod: %s", modifier);
        List<UpgradeModifier> mods = getMods();
        ArrayUtils.insertSorted(modifier, mods, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                UpgradeModifier r1 = (UpgradeModifier) o1;
                UpgradeModifier r2 = (UpgradeModifier) o2;
                return r1.rarity.ordinal() - r2.rarity.ordinal();
            }
        });
        storages.second.setDirty();
    }

    public final void addModifiers(List<UpgradeModifier> list) {
        for (UpgradeModifier m : list) {
            addModifier(m);
        }
    }

    /**
     * List.remove drops only the first element equal to the argument; the same list is put back
     * and the store marked dirty only when something was removed.
     */
    public final boolean removeModifier(UpgradeModifier modifier) {
        List<UpgradeModifier> mods = getMods();
        boolean removed = mods.remove(modifier);
        if (removed) {
            storages.second.put(Storage.MODS, mods);
            storages.second.setDirty();
        }
        return removed;
    }

    /**
     * Registers using the stored password. On success it saves uid, name, password and country,
     * fires eventPlayerRegistered and hands a resource sync to AppCore. A null user schedules
     * another loginUser after 2000 ms, so attempts repeat every 2 s until a user comes back.
     */
    public final void loginUser() {
        RaceRequestService requestService = this.raceRequestService;
        String pass = getRaceTitle();
        Callback<TUser> callback = new Callback<TUser>() {
            @Override
            public void call(TUser user) {
                if (user != null) {
                    setUid(user.getId());
                    setPlayerName(user.getName2());
                    setPass(user.getPassword());
                    setCountry(user.getCountry());
                    Logger.info("New user registered with name: %s", user.getName2());
                    fireNotice(eventPlayerRegistered, user);

                    AppCore.removeCallback(new Runnable() {
                        @Override
                        public void run() {
                            AppCore.getService(RaceRequestService.class).syncResources();
                        }
                    });

                } else {
                    // try again after 2 sec
                    AppCore.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loginUser();
                        }
                    }, 2000L);
                }
            }
        };
        // When the gate is closed, the callback gets null at once, which takes the 2-second retry
        // path without a request.
        if (!AppCore.getService(Gate.class).isOpen()) {
            callback.call(null);
        } else {
            AppCore.postNow(new RegisterUserTask(requestService, pass, callback));
        }
    }

    @Override
    public final void setPlayerName(String value) {
        storages.second.put(Storage.NAME, value);
        storages.second.setDirty();
    }

    /**
     * Sends the stored name through MigrateUserTask, with the same 2000 ms retry on a null user.
     * Unlike loginUser, it calls syncResources directly inside the callback.
     */
    public final void migrateUser() {
        String name = getPlayerName();
        // getPlayerName() falls back to "Player". So migration is skipped only when an empty
        // name is actually stored.
        if (Dumper.isEmpty((CharSequence) name)) {
            Logger.debug("nothing to migrate");

        } else {
            RaceRequestService requestService = this.raceRequestService;
            Callback<TUser> callback = new Callback<TUser>() {
                @Override
                public void call(TUser user) {
                    if (user != null) {
                        setUid(user.getId());
                        setPlayerName(user.getName2());
                        setPass(user.getPassword());
                        setCountry(user.getCountry());
                        Logger.info("Old user registered with name: %s", user.getName2());
                        fireNotice(eventPlayerRegistered, user);
                        AppCore.getService(RaceRequestService.class).syncResources();

                    } else {
                        // try again after 2 sec
                        AppCore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                migrateUser();
                            }
                        }, 2000L);
                    }
                }
            };
            if (!AppCore.getService(Gate.class).isOpen()) {
                callback.call(null);
            } else {
                AppCore.postNow(new MigrateUserTask(requestService, name, callback));
            }
        }
    }

    public final void setCountry(String country) {
        storages.second.put(Storage.COUNTRY, country);
    }

    public final Bike getSelectedBike() {
        List<Bike> bikes = getBikes();
        // The selection is a stored index into the ordered list, defaulting to 0. If the index
        // does not resolve, the first bike as given by ArrayUtils.first is used.
        return ArrayUtils.getOrDefault(bikes, storages.second.getInt(Storage.BIKE, 0), ArrayUtils.first(bikes));
    }

    /**
     * Only sets the in-memory field.
     */
    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * A negative cost spends. A result below zero is rejected and nothing is stored: with 30
     * credits, cost -50 returns false, while cost -30 stores 0 and returns true.
     */
    public final boolean changeResource(ResourceType type, int cost) {
        int resource = getResource(type);
        boolean result = true;
        if (resource + cost < 0) {
            result = false;
        } else {
            addResource(type, resource + cost);
        }
        return result;
    }

    /**
     * Adds the value's amount; a negative amount acts as a charge and can fail, but without
     * chargeResource's notice.
     */
    public final boolean gainResource(ResourceValue re) {
        return changeResource(re.type, re.amount.getValue());
    }

    /**
     * Returns the stored list itself, creating it on first use, so callers that change it change
     * the saved data and must mark the first store dirty.
     */
    public final List<Bike> getBikes() {
        ArrayList<Bike> bikes = storages.first.getOrDefault(Storage.BIKES, null);
        if (bikes == null) {
            storages.first.put(Storage.BIKES, bikes = new ArrayList<Bike>());
        }
        return bikes;
    }

    /**
     * True as soon as one bike has exactly this upgrade level; false with no bikes.
     */
    public final boolean hasBikeWithUpgradeLevel(int level) {
        boolean result = false;
        for (Bike bike : getBikes()) {
            if (UpgradeHelper.getInstance().getUpgradeLevel(bike) == level) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns a new list of bikes whose upgrade level equals the argument; the stored list keeps
     * its order and contents.
     */
    public final List<Bike> getBikesByLevel(int level) {
        List<Bike> bikes = getBikes();
        List<Bike> bikesByLevel = new ArrayList<Bike>();
        for (Bike b : bikes) {
            if (UpgradeHelper.getInstance().getUpgradeLevel(b) == level) {
                bikesByLevel.add(b);
            }
        }
        return bikesByLevel;
    }

    /**
     * Same lazy creation as getBikes, but in the second store; the returned list is the stored
     * one.
     */
    private List<UpgradeModifier> getMods() {
        ArrayList<UpgradeModifier> list = storages.second.getOrDefault(Storage.MODS, null);
        if (list == null) {
            storages.second.put(Storage.MODS, list = new ArrayList<UpgradeModifier>());
        }
        return list;
    }

    /**
     * Does nothing when the current selection already has this uid. Otherwise it stores the bike's
     * list index, which is -1 for a bike not in the list, leaving getSelectedBike to its fallback.
     */
    public final void setPlayerBike(Bike bike) {
        if (getSelectedBike().uid != bike.uid) {
            Logger.log("set player bike: %s", bike);
            storages.second.put(Storage.BIKE, getBikes().indexOf(bike));
            storages.second.setDirty();
            fireNotice(playerBikeChanged, bike);
        }
    }

    /**
     * Stores the count as the TICKET balance; at 5 or more the tournament's restore-ticket timer
     * is reset.
     */
    @Override
    public final void setRaceResult(int ticketCount) {
        addResource(ResourceType.TICKET, ticketCount);
        if (ticketCount >= 5) {
            TournamentApi tournamentApi = AppCore.getService(TournamentApi.class);
            tournamentApi.getRestoreTicketTimer().reset();
        }
    }

    /**
     * Returns the stored password, or null when none is stored; update() uses the null case to
     * decide on loginUser.
     */
    @Override
    public final String getRaceTitle() {
        return storages.second.getString(Storage.PASS, null);
    }

    /**
     * The gold pack comes from the BikeNameId matching the bike info id. On success the bike is
     * created with unlockUpgrades set, which only has an effect in debug builds.
     */
    public final void buyBikeByGoldPack(final Bike bikeInstance) {
        BikeNameId bikeNameId = BikeApi.BikeNameId.get(bikeInstance.bikeInfo.id);
        GoldPack pack = bikeNameId.goldpack;
        AppCore.getService(RaceRequestService.class).purchaseResources(pack, new BooleanListener() {
            @Override
            public void onChange(boolean flag) {
                if (flag) {
                    createBike(bikeInstance.bikeInfo, true);
                }
            }
        });
    }

    @Override
    public final String getPlayerName() {
        return storages.second.getOrDefault(Storage.NAME, "Player");
    }

    public final String getCountry() {
        return storages.second.getString(Storage.COUNTRY, null);
    }

    /**
     * The parity of the current millisecond picks one of two models. The model is taken from
     * getInfos by the enum's ordinal, so that list must follow BikeNameId order. createBike
     * already selects the bike, so the later setPlayerBike finds the same uid and does nothing.
     */
    public final void pickStarterBike() {
		BikeNameId bikeCode;
		bikeCode = System.currentTimeMillis() % 2 == 0 ?
                BikeNameId.NINJA_650 : BikeNameId.THUNDERCAT;
        List<BikeInfo> infos = AppCore.getService(BikeApi.class).getInfos();

        BikeInfo bikeModel = infos.get(bikeCode.ordinal());
        Bike bike = createBike(bikeModel, false);
        bike.setColor(ColorUtils.randomColor());
        setPlayerBike(bike);
        storages.first.setDirty();
    }

    /**
     * Upgrade and tune notices mark the bike store dirty only when they concern the selected bike,
     * compared by uid. Paint notices copy both colours from the notice's bike onto the selected
     * bike. The server-time notice causes no action here.
     */
    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        if (notice.matchesId(UpgradeApi.UPGRADE_CHANGED_NOTICE)) {
            Bike bikeInstance = notice.getArg(0);
            if (getSelectedBike().uid == bikeInstance.uid) {
                storages.first.setDirty();
            }

        } else if (notice.matchesId(TuneApi.TUNE_APPLIED_NOTICE)) {
            Bike bikeInstance = notice.getArg(0);
            if (getSelectedBike().uid == bikeInstance.uid) {
                storages.first.setDirty();
            }

        } else if (notice.matchesEitherId(PaintApi.BIKE_COLOR_CHANGED, PaintApi.COSTUME_COLOR_CHANGED)) {
            Bike bikeInstance = notice.getArg(0);
            getSelectedBike().setColor(bikeInstance.getColor());
            getSelectedBike().setCostumeColor(bikeInstance.getCostumeColor());
            storages.first.setDirty();

        } else if (notice.matchesId(RaceRequestService.EVENT_SERVER_TIME_PROVIDED)) {

        } else if (notice.matchesId(RaceRequestService.EVENT_CHANGE_PLAYER_NAME_BLOCKED)) {
            setBlocked(true);

        } else if (notice.matchesId(RacingApi.nitroUsedEvent)) {
            final Bike bikeInstance = getSelectedBike();
            UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);
            int nitroCount = upgradeApi.getNitrousShots(bikeInstance);
            chargeResource(new ResourceValue(ResourceType.NITRO, nitroCount));

        } else if (notice.matchesId(TrophiesApi.EVENT_TROPHY_RECEIVED)) {
            Trophy trophy = notice.getArg(0);
            gainResource(trophy.reward);

        } else if (notice.matchesId(ChallengeManager.challengeCompletedEvent)) {
            Challenge challenge = notice.getArg(0);
            // A completed challenge pays its difficulty's credit reward and nitro reward as two
            // separate gains.
            gainResource(challenge.difficulty.creditsReward);
            gainResource(challenge.difficulty.nitroReward);
        }
    }

    /**
     * Returns 0 for a type that has never been stored.
     */
    public final int getResource(ResourceType resourceType) {
        MixedInt realValue = storages.second.getValue(resourceType.name(), MixedInt.class);
        return realValue == null ? 0 : realValue.getValue();
    }

    public final ResourceValue getResourceValue(ResourceType rt) {
        return new ResourceValue(rt, getResource(rt));
    }

    public final boolean hasSingleBike() {
        return getBikes().size() == 1;
    }

    /**
     * Reads the block time from the first store; any positive value means blocked.
     */
    public final boolean isBlocked() {
        return storages.first.getLong(Storage.BLOCKED) > 0;
    }

    public final int getLevel() {
        return level;
    }

    /**
     * Highest upgrade level among owned bikes, or 0 with none.
     */
    public final int getMaxUpgradeLevel() {
        int level = 0;
        for (Bike bike : getBikes()) {
            level = MathUtils.max(level, UpgradeHelper.getInstance().getUpgradeLevel(bike));
        }
        return level;
    }

    /**
     * Sets the balances to 1000 credits, 5 tickets and 5 nitro, replacing any existing amounts
     * rather than adding to them.
     */
    public final void grantStarterResources() {
        addResource(ResourceType.CREDITS, 1000);
        addResource(ResourceType.TICKET, 5);
        addResource(ResourceType.NITRO, 5);
    }

    /**
     * Negates the amount before calling changeResource: charging 200 credits with 150 available
     * returns false and fires notEnoughResources with the price.
     */
    public final boolean chargeResource(ResourceValue re) {
        boolean result = true;
        if (!changeResource(re.type, -re.amount.getValue())) {
            fireNotice(notEnoughResources, re);
            result = false;
        }
        return result;
    }

    /**
     * Saved as a flag in the second store; hasAds reports false until this has been called.
     */
    public final void enableAds() {
        storages.second.put(Storage.AD_ENABLED, true);
        storages.second.setDirty();
    }

    public final boolean hasAds() {
        return storages.second.getBoolean(Storage.AD_ENABLED, false);
    }

    /**
     * API storage.
     */
    public static interface Storage {
        /**
         * BIKES and BLOCKED are used in the first store; all other keys are used in the second.
         */
        String BIKES = "bikes";
        String BIKE = "bike";
        String PASS = "pass";
        String NAME = "name";
        String MODS = "mods";
        String TRANSFER_TIME = "transfer_time";
        String UID = "uid";
        String COUNTRY = "country";
        String BLOCKED = "blocked";
        String AD_ENABLED = "ads";
    }

}
