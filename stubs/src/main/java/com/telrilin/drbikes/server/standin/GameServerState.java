/*
 * STAND-IN for the game server's bookkeeping (part of GameServerStandIn): users and their tokens,
 * gold/shields/tickets, the races every mode saves, Elo points, tournament stages, friends, players
 * met and backups, all in memory. Every answer is computed from what was saved; a mode with no saved
 * race of another player for the asked class races the "house" rider (a plain race the server makes
 * up for that distance and bike level). Unknown users and bad input get TDragRacingBEException with
 * the code's own com.telrilin.drbikes.api.Error.
 */
package com.telrilin.drbikes.server.standin;

import com.telrilin.dragracing.backup.TProfileBackup;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRace;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesGetRaceResponse;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesList;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.bike.TBike;
import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceActionType;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.Quantity;
import com.telrilin.drbikes.server.protocol.resources.TGold;
import com.telrilin.drbikes.server.protocol.resources.TGoldPurchase;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TRealPurchase;
import com.telrilin.drbikes.server.protocol.resources.TResource;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;
import com.telrilin.drbikes.server.protocol.resources.TShields;
import com.telrilin.drbikes.server.protocol.resources.TTickets;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;
import com.telrilin.drbikes.server.protocol.tournament.TReward;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRating;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopInfo;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.drbikes.server.protocol.tournament.TopStanding;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;
import com.telrilin.drbikes.server.protocol.user.TRecord;
import com.telrilin.drbikes.server.protocol.user.TUser;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.thrift.TBase;
import org.json.JSONException;
import org.json.JSONObject;
import org.apache.thrift.TFieldIdEnum;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GameServerState {

    public static final int START_GOLD = 50;
    public static final int START_SHIELDS = 3;
    public static final int MAX_TICKETS = 5;
    public static final long TICKET_RECOVERY_MS = 30L * 60 * 1000;
    public static final String PRICES_VERSION = "standin-1";
    static final int START_ELO = 1000;
    static final int TOP_SIZE = 100;
    static final long DAY = 24L * 60 * 60 * 1000;
    static final long WEEK = 7 * DAY;

    /** The call's *_args struct, read by field id. */
    static final class Args {
        final TBase struct;

        Args(TBase struct) {
            this.struct = struct;
        }

        Object get(int id) {
            return GameServerState.get(struct, id);
        }

        String str(int id) {
            return (String) get(id);
        }

        int i32(int id) {
            Object value = get(id);
            return value == null ? 0 : ((Number) value).intValue();
        }
    }

    static final class User {
        final String id;
        final String password;
        String name;
        String country;
        OsType os;
        int gold = START_GOLD;
        int shields = START_SHIELDS;
        int tickets = MAX_TICKETS;
        long nextTicketAt;
        final Set<String> friends = new LinkedHashSet<String>();
        final Set<String> met = new LinkedHashSet<String>();
        final Map<String, Integer> elo = new HashMap<String, Integer>();
        final Map<String, Integer> eloRaces = new HashMap<String, Integer>();
        final Map<String, TournamentStage> stages = new HashMap<String, TournamentStage>();
        final Map<String, TournamentStage> stageBeforeLoss = new HashMap<String, TournamentStage>();
        final Set<String> rewarded = new HashSet<String>();

        User(String id, String password) {
            this.id = id;
            this.password = password;
        }
    }

    /** A race as saved by saveRace of one mode. */
    static final class Race {
        final User user;
        final String mode;
        final TRaceData data;
        final int time;
        final String type;
        final TDistance distance;
        final TBikeLevel level;
        final int bikeId;
        final long week;
        TournamentStage stage;

        Race(User user, String mode, TRaceData data, int time, TDistance distance, TBikeLevel level, int bikeId, long week) {
            this.user = user;
            this.mode = mode;
            this.data = data;
            this.time = time;
            this.type = typeKey(distance, level);
            this.distance = distance;
            this.level = level;
            this.bikeId = bikeId;
            this.week = week;
        }
    }

    /** The opponent handed out by getRace, waiting for the player's saveRace. */
    static final class Pending {
        final String type;
        final User opponent;
        final int opponentTime;
        int eloBefore;
        int betGold;
        int betCredits;

        Pending(String type, User opponent, int opponentTime) {
            this.type = type;
            this.opponent = opponent;
            this.opponentTime = opponentTime;
        }
    }

    private final Map<String, User> byPassword = new HashMap<String, User>();
    private final Map<String, User> byId = new LinkedHashMap<String, User>();
    private final List<Race> races = new ArrayList<Race>();
    private final Map<String, Pending> pending = new HashMap<String, Pending>();
    private final Map<String, TProfileBackup> backups = new HashMap<String, TProfileBackup>();
    private final User house = new User("house", null);
    private final SecureRandom random = new SecureRandom();
    private final Set<String> usedReceipts = new HashSet<String>();
    private int registered;

    public GameServerState() {
        house.name = "House Rider";
        house.country = "";
        house.os = OsType.ANDROID;
    }

    // ----------------------------------------------------------------------------- dispatch

    synchronized Object call(String service, String method, Args a) throws TDragRacingBEException {
        if ("users".equals(service)) {
            if ("registerUser".equals(method)) return register((OsType) a.get(1), a.str(3), null);
            if ("migrateUser".equals(method)) return migrate(a.str(1), (OsType) a.get(2), a.str(3));
            if ("changeUserName".equals(method)) return changeName(a.str(1), a.str(2));
        } else if ("sync".equals(service)) {
            if ("getTime".equals(method)) return Long.valueOf(System.currentTimeMillis());
            if ("getBikes2Bin".equals(method) || "getCareerBin".equals(method)) {
                return make(new TBinFileResponse(), 1, Boolean.FALSE, 3, a.str(1));
            }
        } else if ("resources".equals(service)) {
            if ("getPrices".equals(method)) return prices(a.str(1));
            if ("getGameResources".equals(method)) return container(user(a.str(1)), 0);
            if ("purchaseResourceForGold".equals(method)) return buyForGold(user(a.str(1)), (GoldPack) a.get(2), 1, true);
            if ("purchaseAutoTune".equals(method)) return buyForGold(user(a.str(1)), (GoldPack) a.get(2), 1, false);
            if ("purchaseCollectible".equals(method)) {
                Quantity quantity = (Quantity) a.get(3);
                if (quantity == null) throw error(Error.MISSING_ENUM_VALUE);
                return buyForGold(user(a.str(1)), (GoldPack) a.get(2), quantity.getValue(), true);
            }
            if ("purchaseResource".equals(method)) return buyForReal(user(a.str(1)), a.str(2), a.str(3));
            if ("watchAdd".equals(method)) return watchAd(user(a.str(1)), (WatchAd) a.get(2));
        } else if ("rating".equals(service)) {
            if ("getWorldTop".equals(method)) return eloTop(user(a.str(1)), type(a.get(2)), null);
            if ("getRegionTop".equals(method)) return eloTop(user(a.str(1)), type(a.get(2)), a.str(3));
        } else if ("tournamentRating".equals(service)) {
            if ("getWorldTop".equals(method)) return tournamentTop(user(a.str(1)), type(a.get(2)), null);
            if ("getRegionTop".equals(method)) return tournamentTop(user(a.str(1)), type(a.get(2)), a.str(3));
            if ("getReward".equals(method)) return rewards(user(a.str(1)));
        } else if ("tournament".equals(service)) {
            if ("getStages".equals(method)) return stages(user(a.str(1)));
            if ("shieldRace".equals(method)) return shieldRace(user(a.str(1)), type(a.get(2)));
            if ("getRace".equals(method)) return getRace(service, user(a.str(1)), type(a.get(2)), null, -1, a);
            if ("saveRace".equals(method)) return saveRace(service, user(a.str(1)), (TRaceData) a.get(2), a.i32(4));
        } else if ("backup".equals(service)) {
            if ("saveBackup".equals(method)) return saveBackup(user(a.str(1)), (TProfileBackup) a.get(3));
            if ("getBackup".equals(method)) return getBackup(a.str(1), (OsType) a.get(2));
        } else if ("friends".equals(service)) {
            if ("getFriendsForUser".equals(method)) return records(user(a.str(1)).friends);
            if ("getPlayersMetRacesForUser".equals(method)) return records(user(a.str(1)).met);
            if ("addFriend".equals(method)) return addFriend(user(a.str(1)), a.str(2));
            if ("removeFriend".equals(method)) return removeFriend(user(a.str(1)), a.str(2));
            if ("getRace".equals(method)) {
                User u = user(a.str(1));
                User friend = byId.get(a.str(2));
                if (friend == null) throw error(Error.USER_NOT_FOUND);
                return getRace(service, u, type(a.get(3)), friend, -1, a);
            }
            if ("saveRace".equals(method)) return saveRace(service, user(a.str(1)), (TRaceData) a.get(2), a.i32(3));
        } else if ("bestRaces".equals(service) && "getBestRacesOverall".equals(method)) {
            return bestRaces();
        } else if ("bestRaces".equals(service) && "getRaceForBike".equals(method)) {
            return getRace(service, user(a.str(1)), type(a.get(2)), null, a.i32(3), a);
        }
        // the race modes: faceToFace, ridersBattle, betAndRace, bestRaces
        if ("getRace".equals(method)) return getRace(service, user(a.str(1)), type(a.get(2)), null, -1, a);
        if ("saveRace".equals(method)) return saveRace(service, user(a.str(1)), (TRaceData) a.get(2), a.i32(3));
        throw error(Error.UNEXPECTED_ERROR);
    }

    // ----------------------------------------------------------------------------- users

    private TUser register(OsType os, String country, String name) throws TDragRacingBEException {
        if (os == null) throw error(Error.MISSING_ENUM_VALUE);
        User user = new User(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        if (name == null || name.isEmpty() || findByName(name) != null) {
            do {
                name = "Rider" + (1000 + registered++);
            } while (findByName(name) != null);
        }
        user.name = name;
        user.country = country == null ? "" : country;
        user.os = os;
        user.nextTicketAt = System.currentTimeMillis();
        byId.put(user.id, user);
        byPassword.put(user.password, user);
        return tUser(user, true);
    }

    /** An old player comes over: his name is kept where it is free. */
    private TUser migrate(String oldName, OsType os, String country) throws TDragRacingBEException {
        return register(os, country, oldName);
    }

    private Boolean changeName(String name, String password) throws TDragRacingBEException {
        User user = user(password);
        if (name == null || name.trim().isEmpty()) throw error(Error.UNEXPECTED_ERROR);
        User other = findByName(name);
        if (other != null && other != user) throw error(Error.USER_NAME_EXISTS);
        user.name = name;
        return Boolean.TRUE;
    }

    private User findByName(String name) {
        for (User user : byId.values()) {
            if (user.name.equalsIgnoreCase(name)) return user;
        }
        return null;
    }

    User user(String password) throws TDragRacingBEException {
        try {
            UUID.fromString(password);
        } catch (RuntimeException e) {
            throw error(Error.PASSWORD_VALIDATION_FAILED);
        }
        User user = byPassword.get(password);
        if (user == null) throw error(Error.USER_NOT_FOUND);
        return user;
    }

    private static TUser tUser(User user, boolean withPassword) {
        // the token is a required field: other players' tokens go out empty
        return make(new TUser(), 1, user.id, 2, user.name, 3, withPassword ? user.password : "", 4, user.os,
                5, user.country, 6, Integer.valueOf(0), 7, Integer.valueOf(0));
    }

    // ----------------------------------------------------------------------------- resources

    private void refreshTickets(User user) {
        long now = System.currentTimeMillis();
        while (user.tickets < MAX_TICKETS && now >= user.nextTicketAt) {
            user.tickets++;
            user.nextTicketAt += TICKET_RECOVERY_MS;
        }
        if (user.tickets >= MAX_TICKETS) {
            user.nextTicketAt = now;
        }
    }

    private TResourceContainer container(User user, int addCredits) {
        refreshTickets(user);
        return make(new TResourceContainer(),
                1, make(new TGold(), 1, resource(user.gold)),
                2, make(new TShields(), 1, resource(user.shields)),
                3, make(new TTickets(), 1, resource(user.tickets), 2, Long.valueOf(user.nextTicketAt)),
                4, Boolean.FALSE,
                5, Integer.valueOf(addCredits));
    }

    private static TResource resource(int amount) {
        return make(new TResource(), 1, Integer.valueOf(amount));
    }

    /** Each bike's gold price and upgrade price as bikes2.bin holds them, in its order (that of the bike and upgrade packs). */
    static final int[] BIKE_GOLD = {10, 35, 20, 20, 35, 50, 50, 95, 125, 200, 70, 70, 125, 250, 160, 10, 95, 35, 70, 125};
    static final int[] BIKE_UPGRADE = {20000, 100000, 50000, 50000, 100000, 180000, 180000, 480000, 720000, 1500000,
        300000, 300000, 720000, 2000000, 1040000, 20000, 480000, 100000, 300000, 720000};

    /** The stand-in's price list: {gold price, tickets, shields, nitro} of a gold pack. */
    static int[] price(GoldPack pack) {
        int value = pack.getValue();
        int size = value / 100 % 100;
        switch (value / 10000) {
            case 1: return new int[] {10 * size, 0, 0, 5 * size};
            case 2: return new int[] {20 * size, 0, 0, 0};
            case 3: return new int[] {10 * size, size, 0, 0};
            case 4: return new int[] {10 * size, 0, size, 0};
            case 5: return new int[] {BIKE_GOLD[16 + size], 0, 0, 0};
            case 6: return new int[] {BIKE_GOLD[size - 1], 0, 0, 0};
            // challenge packs are left off the list (prices): the game shows its own, reload 5/10/15, add 20/40/60 (ChallengeDifficulty)
            case 7: return new int[] {size % 2 == 1 ? 5 * (size + 1) / 2 : 10 * size, 0, 0, 0};
            default: return new int[] {BIKE_UPGRADE[size - 1], 0, 0, 0};
        }
    }

    private static final Object[][] REAL_PURCHASES = {
        {"credits_45000", 45000, 0, 0, 0}, {"credits_180000", 150000, 30000, 0, 0},
        {"credits_585000", 450000, 135000, 0, 0}, {"credits_2100000", 1500000, 600000, 0, 0},
        {"gold_450", 0, 0, 450, 0}, {"gold_1800", 0, 0, 1500, 300},
        {"gold_5850", 0, 0, 4500, 1350}, {"gold_21000", 0, 0, 15000, 6000},
    };

    private TPricesResponse prices(String version) {
        if (PRICES_VERSION.equals(version)) {
            return make(new TPricesResponse(), 1, Boolean.FALSE, 2, version);
        }
        List<TGoldPurchase> gold = new ArrayList<TGoldPurchase>();
        for (GoldPack pack : GoldPack.values()) {
            if (pack.getValue() / 10000 == 7) continue;
            int[] price = price(pack);
            gold.add(make(new TGoldPurchase(), 1, Integer.valueOf(pack.getValue()), 2, pack.name(), 3, Integer.valueOf(price[0]),
                    4, Integer.valueOf(price[1]), 5, Integer.valueOf(price[2]), 6, Integer.valueOf(price[3])));
        }
        List<TRealPurchase> real = new ArrayList<TRealPurchase>();
        for (Object[] row : REAL_PURCHASES) {
            real.add(make(new TRealPurchase(), 1, row[0], 2, row[1], 3, row[2], 4, row[3], 5, row[4]));
        }
        return make(new TPricesResponse(), 1, Boolean.TRUE, 2, PRICES_VERSION, 3, gold, 4, real);
    }

    private TResourceContainer buyForGold(User user, GoldPack pack, int quantity, boolean grant) throws TDragRacingBEException {
        if (pack == null) throw error(Error.MISSING_ENUM_VALUE);
        int[] price = price(pack);
        // an auto-tune costs the gold TuneApi.getGoldReward shows for its upgrade pack
        int cost = grant ? price[0] * quantity : (int) (price[0] * 0.0002f);
        if (user.gold < cost) throw error(Error.RESOURCES_NOT_ENOUGH);
        user.gold -= cost;
        if (grant) {
            refreshTickets(user);
            user.tickets += price[1] * quantity;
            user.shields += price[2] * quantity;
        }
        return container(user, 0);
    }

    /**
     * A real-money receipt counts only when the store's signature checks out against the store's
     * public key (the setting googleLicenceKey, X.509 in Base64, as the Play store stand-in
     * publishes it), and only once per purchase token.
     */
    private TResourceContainer buyForReal(User user, String signedData, String signature) throws TDragRacingBEException {
        String key = System.getProperty("googleLicenceKey");
        if (key == null || signedData == null || signature == null || !signedByStore(key, signedData, signature)) {
            throw error(Error.GOOGLE_PURCHASE_INVALID_SIGNATURE);
        }
        String productId;
        String token;
        try {
            JSONObject purchase = new JSONObject(signedData);
            productId = purchase.getString("productId");
            token = purchase.optString("purchaseToken", purchase.optString("orderId", signedData));
        } catch (JSONException e) {
            throw error(Error.BAD_GOOGLE_PRODUCT_DATA);
        }
        for (Object[] row : REAL_PURCHASES) {
            if (row[0].equals(productId)) {
                if (!usedReceipts.add(token)) throw error(Error.DUPLICATE_GOOGLE_PURCHASE);
                user.gold += (Integer) row[3] + (Integer) row[4];
                // the server keeps the gold; credits bought for money are granted by the game
                // itself (PaymentApi.onItemPurchased), so they are not added here as well
                return container(user, 0);
            }
        }
        throw error(Error.BAD_GOOGLE_PRODUCT_DATA);
    }

    private static boolean signedByStore(String key, String signedData, String signature) {
        try {
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
            check.update(signedData.getBytes("UTF-8"));
            return check.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    /** The gold of the game's gold video offer (OfferBankItem.OfferPurchasePack.PACK_OFFER_2). */
    static final int VIDEO_GOLD = 10;

    private TResourceContainer watchAd(User user, WatchAd type) throws TDragRacingBEException {
        if (type == null) throw error(Error.UNKNOWN_VIDEO_OFFER_TYPE);
        refreshTickets(user);
        switch (type) {
            case WATCH_SHIELD: user.shields++; break;
            case WATCH_TICKET: user.tickets++; break;
            case WATCH_GOLD: user.gold += VIDEO_GOLD; break;
            default: break; // nitro and riders-battle races are granted by the game itself
        }
        return container(user, 0);
    }

    // ----------------------------------------------------------------------------- races

    static String typeKey(TDistance distance, TBikeLevel level) {
        return distance.name() + "/" + level.name();
    }

    private static String type(Object ratingType) throws TDragRacingBEException {
        if (ratingType == null) throw error(Error.MATCHING_INVALID_REQUEST);
        TDistance distance = (TDistance) get((TBase) ratingType, 1);
        TBikeLevel level = (TBikeLevel) get((TBase) ratingType, 2);
        if (distance == null) throw error(Error.VALIDATION_INVALID_DISTANCE);
        if (level == null) throw error(Error.VALIDATION_INVALID_BIKE_LEVEL);
        return typeKey(distance, level);
    }

    private static TDistance distanceOf(String type) {
        return TDistance.valueOf(type.substring(0, type.indexOf('/')));
    }

    private static TBikeLevel levelOf(String type) {
        return TBikeLevel.valueOf(type.substring(type.indexOf('/') + 1));
    }

    private static TRatingType tRatingType(String type) {
        return new TRatingType(distanceOf(type), levelOf(type));
    }

    static long week(long time) {
        return (time + 3 * DAY) / WEEK;
    }

    private Race fastest(String type, User notBy, String mode, int bikeId, User by) {
        Race best = null;
        for (Race race : races) {
            if (!race.type.equals(type) || race.user == notBy || (by != null && race.user != by)
                    || (mode != null && !race.mode.equals(mode)) || (bikeId >= 0 && race.bikeId != bikeId)) continue;
            if (best == null || race.time < best.time) best = race;
        }
        return best;
    }

    /** The race of another player whose time is nearest the player's own best in that class. */
    private Race opponentRace(String mode, User user, String type) {
        Race own = fastest(type, null, null, -1, user);
        for (String inMode : new String[] {mode, null}) {
            Race pick = null;
            for (Race race : races) {
                if (!race.type.equals(type) || race.user == user || (inMode != null && !race.mode.equals(inMode))) continue;
                if (pick == null || (own == null ? race.time < pick.time
                        : Math.abs(race.time - own.time) < Math.abs(pick.time - own.time))) pick = race;
            }
            if (pick != null) return pick;
        }
        return null;
    }

    /** The bike of the house rider's races. */
    static final int HOUSE_BIKE = 5;

    /** The house rider's race for a class: shift-ups spread over a time that grows as the level drops. */
    static int houseTime(String type) {
        int base = distanceOf(type) == TDistance.FURLONG ? 7500 : distanceOf(type) == TDistance.QUARTER ? 11500 : 18500;
        return base + (10 - levelOf(type).getValue()) * base / 40;
    }

    private static TRaceData houseRace(String type, int bikeId) {
        int time = houseTime(type);
        List<TRaceAction> actions = new ArrayList<TRaceAction>();
        for (int gear = 1; gear <= 5; gear++) {
            actions.add(make(new TRaceAction(), 1, TRaceActionType.SHIFT_UP, 2, Integer.valueOf(gear * time / 7), 3, Integer.valueOf(0)));
        }
        TBike bike = make(new TBike(), 1, Short.valueOf((short) (bikeId < 0 ? HOUSE_BIKE : bikeId)), 2, new ArrayList<Object>(),
                3, levelOf(type), 4, Integer.valueOf(0), 5, Integer.valueOf(0));
        return make(new TRaceData(), 1, bike, 2, distanceOf(type), 3, actions, 4, Integer.valueOf(6000), 5, Integer.valueOf(0));
    }

    private TBase getRace(String mode, User user, String type, User friend, int bikeId, Args a) throws TDragRacingBEException {
        Race race;
        if (friend != null) {
            race = fastest(type, null, null, -1, friend);
            if (race == null) throw error(Error.RACE_NOT_FOUND);
        } else if ("bestRaces".equals(mode)) {
            race = fastest(type, user, null, bikeId, null);
            if (race != null && race.time > houseTime(type)) race = null; // the house rider's race is faster
        } else {
            race = opponentRace(mode, user, type);
        }
        User opponent = race == null ? house : race.user;
        int opponentTime = race == null ? houseTime(type) : race.time;
        TRaceData raceData = race == null ? houseRace(type, bikeId) : race.data;
        Pending p = new Pending(type, opponent, opponentTime);
        if (opponent != house) user.met.add(opponent.id);
        TGetRaceResponseData data = make(new TGetRaceResponseData(), 1, raceData, 2, tUser(opponent, false), 3, Integer.valueOf(opponentTime));

        TBase response;
        if ("faceToFace".equals(mode)) {
            p.eloBefore = elo(user, type);
            int reduced = p.eloBefore + eloDelta(p.eloBefore, elo(opponent, type), 0);
            user.elo.put(type, Integer.valueOf(reduced)); // a race left unfinished counts as lost
            response = make(new TFaceToFaceGetRaceResponse(), 1, data, 2, Integer.valueOf(reduced));
        } else if ("tournament".equals(mode)) {
            refreshTickets(user);
            if (user.tickets <= 0) throw error(Error.RESOURCES_NOT_ENOUGH);
            if (user.tickets == MAX_TICKETS) user.nextTicketAt = System.currentTimeMillis() + TICKET_RECOVERY_MS;
            user.tickets--;
            user.stageBeforeLoss.remove(type);
            response = make(new TTournamentGetRaceResponse(), 1, data, 3, Integer.valueOf(user.tickets), 4, Long.valueOf(user.nextTicketAt));
        } else if ("betAndRace".equals(mode)) {
            TBase bet = (TBase) a.get(3);
            if (bet == null) throw error(Error.UNEXPECTED_ERROR);
            Object credits = get(bet, 1);
            p.betCredits = credits == null ? 0 : ((Number) credits).intValue();
            Object gold = get(get((TBase) get(bet, 2), 1), 1);
            p.betGold = gold == null ? 0 : ((Number) gold).intValue();
            if (p.betCredits < 0 || p.betGold < 0 || p.betCredits + p.betGold == 0) throw error(Error.UNEXPECTED_ERROR);
            if (user.gold < p.betGold) throw error(Error.RESOURCES_NOT_ENOUGH);
            user.gold -= p.betGold;
            response = make(new TBetAndRaceGetRaceResponse(), 1, data, 2, container(user, 0));
        } else if ("bestRaces".equals(mode)) {
            response = make(new TBestRacesGetRaceResponse(), 1, data);
        } else if ("friends".equals(mode)) {
            response = make(new TFriendsGetRaceResponse(), 1, data);
        } else {
            response = make(new TRidersBattleGetRaceResponse(), 1, data);
        }
        pending.put(mode + "|" + user.id, p);
        return response;
    }

    private TBase saveRace(String mode, User user, TRaceData raceData, int time) throws TDragRacingBEException {
        if (raceData == null || get(raceData, 1) == null) throw error(Error.VALIDATION_NO_RACE_DATA);
        TBase bike = (TBase) get(raceData, 1);
        TDistance distance = (TDistance) get(raceData, 2);
        TBikeLevel level = (TBikeLevel) get(bike, 3);
        if (distance == null) throw error(Error.VALIDATION_INVALID_DISTANCE);
        if (level == null) throw error(Error.VALIDATION_INVALID_BIKE_LEVEL);
        if (time <= 0) throw error(Error.VALIDATION_BIKE_INCORRECT_TIME);
        Pending p = pending.get(mode + "|" + user.id);
        if (p == null) throw error(Error.VALIDATION_NO_RACE_CACHE);
        if (!p.type.equals(typeKey(distance, level))) throw error(Error.MATCHING_INVALID_REQUEST);
        pending.remove(mode + "|" + user.id);

        RaceResult result = time < p.opponentTime ? RaceResult.WIN : time == p.opponentTime ? RaceResult.TIE : RaceResult.LOSE;
        Object bikeId = get(bike, 1);
        Race race = new Race(user, mode, raceData, time, distance, level, bikeId == null ? -1 : ((Number) bikeId).intValue(),
                week(System.currentTimeMillis()));
        races.add(race);

        if ("faceToFace".equals(mode)) {
            double score = result == RaceResult.WIN ? 1 : result == RaceResult.TIE ? 0.5 : 0;
            int opponentBefore = elo(p.opponent, p.type);
            user.elo.put(p.type, Integer.valueOf(p.eloBefore + eloDelta(p.eloBefore, opponentBefore, score)));
            Integer count = user.eloRaces.get(p.type);
            user.eloRaces.put(p.type, Integer.valueOf(count == null ? 1 : count + 1));
            int opponentPoints = opponentBefore;
            if (p.opponent != house) {
                opponentPoints = opponentBefore + eloDelta(opponentBefore, p.eloBefore, 1 - score);
                p.opponent.elo.put(p.type, Integer.valueOf(opponentPoints));
            }
            return make(new TFaceToFaceSaveRaceResponse(), 1, result, 2, eloRating(user, p.type), 3, Integer.valueOf(opponentPoints));
        }
        if ("tournament".equals(mode)) {
            TournamentStage stage = stage(user, p.type);
            TournamentStage[] all = TournamentStage.values();
            if (result == RaceResult.WIN && stage.ordinal() < all.length - 1) {
                stage = all[stage.ordinal() + 1];
            } else if (result == RaceResult.LOSE && stage.ordinal() > TournamentStage.ONE.ordinal()) {
                user.stageBeforeLoss.put(p.type, stage);
                stage = all[stage.ordinal() - 1];
            }
            user.stages.put(p.type, stage);
            race.stage = stage;
            return make(new TTournamentSaveRaceResponse(), 1, result, 2, stage,
                    3, topInfo(tournamentStandings(p.type, race.week, null), user));
        }
        if ("betAndRace".equals(mode)) {
            int times = result == RaceResult.WIN ? 2 : result == RaceResult.TIE ? 1 : 0;
            user.gold += times * p.betGold;
            // the stake and win of a credit bet are paid by the game itself (RaceResultApi), so no credits are added here
            return make(new TBetAndRaceSaveRaceResponse(), 1, result, 2, container(user, 0));
        }
        return make(new TSaveRaceResponse(), 1, result);
    }

    // ----------------------------------------------------------------------------- face to face

    private int elo(User user, String type) {
        Integer points = user.elo.get(type);
        return points == null ? START_ELO : points.intValue();
    }

    static int eloDelta(int points, int opponentPoints, double score) {
        double expected = 1 / (1 + Math.pow(10, (opponentPoints - points) / 400.0));
        return (int) Math.round(32 * (score - expected));
    }

    private TRatingData ratingData(User user, String type) {
        return make(new TRatingData(), 1, tUser(user, false), 2, distanceOf(type), 3, levelOf(type));
    }

    private TEloRating eloRating(User user, String type) {
        Integer count = user.eloRaces.get(type);
        return make(new TEloRating(), 1, ratingData(user, type), 2, Integer.valueOf(elo(user, type)),
                3, Integer.valueOf(count == null ? 0 : count));
    }

    private TEloTopResponse eloTop(User user, final String type, String country) {
        List<User> ranked = new ArrayList<User>();
        for (User other : byId.values()) {
            if (other.eloRaces.containsKey(type) && (country == null || country.equals(other.country))) ranked.add(other);
        }
        Collections.sort(ranked, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return elo(b, type) - elo(a, type);
            }
        });
        List<TEloRating> top = new ArrayList<TEloRating>();
        for (User other : ranked.subList(0, Math.min(TOP_SIZE, ranked.size()))) {
            top.add(eloRating(other, type));
        }
        return make(new TEloTopResponse(), 1, top, 2, Integer.valueOf(ranked.indexOf(user)));
    }

    // ----------------------------------------------------------------------------- tournament

    private TournamentStage stage(User user, String type) {
        TournamentStage stage = user.stages.get(type);
        return stage == null ? TournamentStage.ONE : stage; // a new player starts at stage ONE, as the client counts an unknown stage; a loss there keeps it
    }

    private Map<TRatingType, TournamentStage> stages(User user) {
        Map<TRatingType, TournamentStage> stages = new HashMap<TRatingType, TournamentStage>();
        for (TDistance distance : TDistance.values()) {
            for (TBikeLevel level : TBikeLevel.values()) {
                stages.put(new TRatingType(distance, level), stage(user, typeKey(distance, level)));
            }
        }
        return stages;
    }

    private TournamentStage shieldRace(User user, String type) throws TDragRacingBEException {
        TournamentStage lost = user.stageBeforeLoss.get(type);
        if (lost != null) {
            if (user.shields <= 0) throw error(Error.RESOURCES_NOT_ENOUGH);
            user.shields--;
            user.stageBeforeLoss.remove(type);
            user.stages.put(type, lost);
        }
        return stage(user, type);
    }

    /** Each player's best tournament race of a week in one class: highest stage, then fastest. */
    private List<Race> tournamentStandings(String type, long week, String country) {
        Map<User, Race> best = new LinkedHashMap<User, Race>();
        for (Race race : races) {
            if (!"tournament".equals(race.mode) || !race.type.equals(type) || race.week != week
                    || (country != null && !country.equals(race.user.country))) continue;
            Race old = best.get(race.user);
            if (old == null || STANDING.compare(race, old) < 0) best.put(race.user, race);
        }
        List<Race> standings = new ArrayList<Race>(best.values());
        Collections.sort(standings, STANDING);
        return standings;
    }

    private static final Comparator<Race> STANDING = new Comparator<Race>() {
        @Override
        public int compare(Race a, Race b) {
            int byStage = b.stage.ordinal() - a.stage.ordinal();
            return byStage != 0 ? byStage : a.time - b.time;
        }
    };

    private static TTournamentTopInfo topInfo(List<Race> standings, User user) {
        int place = 0;
        for (int i = 0; i < standings.size(); i++) {
            if (standings.get(i).user == user) {
                place = i + 1;
                break;
            }
        }
        int percent = place == 0 ? 100 : place * 100 / standings.size();
        TopStanding standing = place == 0 ? TopStanding.NOT_IN_TOP : place <= 10 ? TopStanding.TOP_10
                : percent <= 10 ? TopStanding.TOP_10_PERCENT : percent <= 20 ? TopStanding.TOP_20_PERCENT
                : percent <= 50 ? TopStanding.TOP_50_PERCENT : TopStanding.TOP_100_PERCENT;
        // the client reads the place from 0 (0..9: in the top ten); a negative place is unranked
        return make(new TTournamentTopInfo(), 1, Long.valueOf(place - 1), 2, standing,
                3, Integer.valueOf(percent));
    }

    private TTournamentTopResponse tournamentTop(User user, String type, String country) {
        long week = week(System.currentTimeMillis());
        List<Race> standings = tournamentStandings(type, week, country);
        List<TTournamentRating> top = new ArrayList<TTournamentRating>();
        for (Race race : standings.subList(0, Math.min(TOP_SIZE, standings.size()))) {
            top.add(make(new TTournamentRating(), 1, ratingData(race.user, type), 2, race.stage, 3, Integer.valueOf(race.time)));
        }
        return make(new TTournamentTopResponse(), 1, top, 2, topInfo(standings, user), 3, Long.valueOf((week + 1) * WEEK - 3 * DAY));
    }

    /** The standings of every finished week the player raced in, each handed out once. */
    private Map<TRatingType, TReward> rewards(User user) {
        Map<TRatingType, TReward> rewards = new HashMap<TRatingType, TReward>();
        long thisWeek = week(System.currentTimeMillis());
        for (Race race : new ArrayList<Race>(races)) {
            String key = race.week + "|" + race.type;
            if (race.user != user || !"tournament".equals(race.mode) || race.week >= thisWeek || user.rewarded.contains(key)) continue;
            user.rewarded.add(key);
            rewards.put(tRatingType(race.type), make(new TReward(), 1, Integer.valueOf((int) race.week),
                    2, topInfo(tournamentStandings(race.type, race.week, null), user)));
        }
        return rewards;
    }

    // ----------------------------------------------------------------------------- best races

    private TBestRacesList bestRaces() {
        List<TBestRace> list = new ArrayList<TBestRace>();
        for (TDistance distance : TDistance.values()) {
            for (TBikeLevel level : TBikeLevel.values()) {
                String type = typeKey(distance, level);
                Race best = fastest(type, null, null, -1, null);
                if (level != TBikeLevel.NONE && (best == null || best.time > houseTime(type))) {
                    // nobody has saved a faster race: the house rider's race (getRace races it) is the best
                    list.add(make(new TBestRace(), 1, ratingData(house, type), 2, Integer.valueOf(houseTime(type)),
                            3, Integer.valueOf(HOUSE_BIKE)));
                } else if (best != null) {
                    list.add(make(new TBestRace(), 1, ratingData(best.user, best.type), 2, Integer.valueOf(best.time),
                            3, Integer.valueOf(best.bikeId)));
                }
            }
        }
        return make(new TBestRacesList(), 1, list);
    }

    // ----------------------------------------------------------------------------- friends

    private List<TFriendRaceRecord> records(Set<String> ids) {
        List<TFriendRaceRecord> records = new ArrayList<TFriendRaceRecord>();
        for (String id : ids) {
            User other = byId.get(id);
            Map<TRatingType, TRecord> statistic = new HashMap<TRatingType, TRecord>();
            Map<String, Race> best = new HashMap<String, Race>();
            for (Race race : races) {
                if (race.user == other && (best.get(race.type) == null || race.time < best.get(race.type).time)) best.put(race.type, race);
            }
            for (Race race : best.values()) {
                statistic.put(tRatingType(race.type), make(new TRecord(), 1, Integer.valueOf(race.bikeId), 3, Integer.valueOf(race.time)));
            }
            int rating = 0;
            for (String type : other.eloRaces.keySet()) {
                rating = Math.max(rating, elo(other, type));
            }
            records.add(make(new TFriendRaceRecord(), 1, other.id, 2, other.name, 3, other.country, 4, statistic, 5, Integer.valueOf(rating)));
        }
        return records;
    }

    private List<TFriendRaceRecord> addFriend(User user, String name) throws TDragRacingBEException {
        User friend = name == null ? null : findByName(name);
        if (friend == null) friend = name == null ? null : byId.get(name);
        if (friend == null || friend == user) throw error(Error.USER_NOT_FOUND);
        if (!user.friends.add(friend.id)) throw error(Error.FRIEND_ALREADY_ADDED);
        return records(user.friends);
    }

    private List<TFriendRaceRecord> removeFriend(User user, String id) throws TDragRacingBEException {
        if (!user.friends.remove(id)) throw error(Error.USER_NOT_FOUND);
        return records(user.friends);
    }

    // ----------------------------------------------------------------------------- backup

    private String saveBackup(User user, TProfileBackup backup) throws TDragRacingBEException {
        if (backup == null || get(backup, 1) == null) throw error(Error.UNEXPECTED_ERROR);
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String key;
        do {
            StringBuilder sb = new StringBuilder();
            // the client's form of a transfer code: 4-4-5 letters and digits (TransferRestoreDataPopup)
            for (int i = 0; i < 13; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            key = sb.insert(8, '-').insert(4, '-').toString();
        } while (backups.containsKey(key));
        backups.put(key, backup);
        return key;
    }

    private TProfileBackup getBackup(String key, OsType os) throws TDragRacingBEException {
        if (key == null || !key.trim().matches("\\w{4}-\\w{4}-\\w{5}")) throw error(Error.BACKUP_KEY_INVALID);
        TProfileBackup backup = backups.get(key.trim().toUpperCase());
        if (backup == null) throw error(Error.BACKUP_MISSED);
        if (os != get(backup, 1)) throw error(Error.UNSUPPORTED_DEVICE);
        return backup;
    }

    /** The name this server holds for the user with the password (null for no such user). */
    public synchronized String getUserName(String password) {
        User user = password == null ? null : byPassword.get(password);
        return user == null ? null : user.name;
    }

    /** Whether a backup is kept under the transfer code. */
    public synchronized boolean hasBackup(String key) {
        return key != null && backups.containsKey(key.trim().toUpperCase());
    }

    /** How many races of the mode ("faceToFace", "tournament", ...) were saved. */
    public synchronized int countRaces(String mode) {
        int count = 0;
        for (Race race : races) {
            if (race.mode.equals(mode)) count++;
        }
        return count;
    }

    // ----------------------------------------------------------------------------- struct helpers

    static TDragRacingBEException error(Error error) {
        return new TDragRacingBEException(error.ordinal());
    }

    /** Sets fields by id (pairs of id, value; null values stay unset) through TBase. */
    static <T extends TBase> T make(T struct, Object... idsAndValues) {
        for (int i = 0; i < idsAndValues.length; i += 2) {
            if (idsAndValues[i + 1] != null) {
                struct.setFieldValue(struct.fieldForId(((Integer) idsAndValues[i]).intValue()), idsAndValues[i + 1]);
            }
        }
        return struct;
    }

    static Object get(TBase struct, int id) {
        if (struct == null) return null;
        TFieldIdEnum field = struct.fieldForId(id);
        return field == null || !struct.isSet(field) ? null : struct.getFieldValue(field);
    }

    static Object get(Object struct, int id) {
        return get((TBase) struct, id);
    }
}
