/*
 * Keeps a player's tournament state: per-rating-type stages, positions and reward times, plus two
 * countdowns, one to the weekly reward and one to the next free ticket. update() must run before
 * the methods that touch storage, since it registers the StringKeyStorable and rebuilds both
 * Deadlines. Absolute server times are what gets stored, turned into Deadlines by subtracting
 * GameClock server time, so timers survive restarts. Ticket restoring chains delayed tasks that
 * grant one ticket each until the count reaches five. checkWeeklyReward turns a saved check time
 * into a server reward request that grants mod packs and shows a popup.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.AppFlags;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.AppService;
import cm.common.gdx.app.Updatable;
import cm.common.serial.StringKeyStorable;
import cm.common.util.Callback;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.Deadline;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.ModsBankItem.ModsPack;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocationState;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.tournament.rewards.WeeklyRewardScreen;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TReward;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * This a class to hold tournaments' information.
 */
public class TournamentApi extends AppService implements Updatable {
    /**
     * Null until update() registers it; scheduleTicketRestore, updatePeriod and checkWeeklyReward
     * read or write it.
     */
    public StringKeyStorable storage;
    /**
     * Cache filled by fetchStages or setStage; getStage reads a missing entry as stage ONE.
     */
    Map<TRatingType, TournamentStage> stages = new HashMap<>();
    PlayerApi resources = AppCore.getService(PlayerApi.class);
    private Deadline weeklyRewardTime;
    private Deadline restoreTicketTimer;
    /**
     * positions and rewardTimes are filled only by updatePeriod with a non-null rating type;
     * getPosition and getRewardTime unbox the looked-up value, so asking for a type never stored
     * throws NullPointerException.
     */
    private Map<TRatingType, Integer> positions = new HashMap<>();
    private Map<TRatingType, Long> rewardTimes = new HashMap<>();

    /**
     * Reward for reaching a stage: THREE gives 5 gold, FOUR to SEVEN each give one mod of a
     * different type, and every other stage maps to NONE with amount 0.
     */
    public static ResourceValue resourceForStage(TournamentStage stage) {
        ResourceValue value;
        switch (stage) {
            case THREE:
                value = new ResourceValue(ResourceValue.ResourceType.GOLD, 5);
                break;
            case FOUR:
                value = new ResourceValue(ResourceValue.ResourceType.STREET_MOD, 1);
                break;
            case FIVE:
                value = new ResourceValue(ResourceValue.ResourceType.RACE_MOD, 1);
                break;
            case SIX:
                value = new ResourceValue(ResourceValue.ResourceType.PRO_MOD, 1);
                break;
            case SEVEN:
                value = new ResourceValue(ResourceValue.ResourceType.PROT_MOD, 1);
                break;
            default:
                value = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
        }
        return value;
    }

    /**
     * Fired from scheduleTicketRestore whenever the restore timer is set, so listeners can refresh
     * the countdown.
     */
    final public static String TICKET_TIMER_CHANGED_NOTICE
            = getNoticePrefix(TournamentApi.class) + "EVENT_RESTORE_TICKET_TIMER_CHANGED";

    private void setWeeklyRewardTime(long utc) {
        // Turns an absolute server time in milliseconds into a countdown: with utc 1,000,000 and
        // server time 400,000 the deadline is 600,000 ms from now; a past utc gives a negative
        // offset.
        weeklyRewardTime = Deadline.fromNow(utc - AppCore.getService(GameClock.class).getServerTime());
    }

    public final int getPosition(TRatingType key) {
        return positions.get(key);
    }

    public final MapLocationState getMapLocationState(MapLocation loc, Distance distance) {
        MapLocationState state = null;
        PlayerApi resources = AppCore.getService(PlayerApi.class);
        // looking for bike with needed level
        for (Bike bike : resources.getBikes()) {
            // Picks the first owned bike whose upgrade level equals the location level. If the
            // stage for that distance and level is past ONE the location is PROGRESS, otherwise
            // UNLOCKED; with no such bike it is LOCKED.
            if (UpgradeHelper.getInstance().getUpgradeLevel(bike) == loc.getLevel()) {
                state = getStage(distance, UpgradeHelper.getInstance().getUpgradeLevel(bike)).getValue() > TournamentStage.ONE.getValue() ? MapLocationState.PROGRESS : MapLocationState.UNLOCKED;
                break;
            }
        }
        return state == null ? MapLocationState.LOCKED : state;
    }

    public final TournamentStage getStage(Distance distance, int level) {
        // The rating type key is derived from distance and level by RaceRequestService.
        TRatingType ratingType = AppCore.getService(RaceRequestService.class).toRatingType(distance, level);
        TournamentStage stage = stages.get(ratingType);
        return stage == null ? TournamentStage.ONE : stage;
    }

    @Override
    public final void update() {
        StorageManager storageManager = AppCore.getService(StorageManager.class);
        // Each call registers a StringKeyStorable and assigns it to storage before any read below.
        storage = storageManager.register(new StringKeyStorable("f8.save", "oiauerytlhRd3254565"));

        // restore ticket timer
        long timeStamp = storage.getLong("restore_time");
        // restore_time holds the absolute fire time saved by scheduleTicketRestore; the 0 written
        // once tickets reach five gives a negative offset.
        restoreTicketTimer = Deadline.fromNow(timeStamp - AppCore.getService(GameClock.class).getServerTime());

        // weekly reward time
        timeStamp = storage.getLong("weekly_reward_time");
        // A period end saved by updatePeriod takes precedence; otherwise the end of the current
        // week is estimated locally.
        if (timeStamp != 0) {
            setWeeklyRewardTime(timeStamp);
        } else { // end of the current week
            Calendar today = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // The week number is read in GMT and applied to a calendar in GMT-05:00 (GMT in debug
            // builds), then set to Saturday 23:59:59 of that week. Milliseconds keep their current
            // value, and which days form a week follows the default locale's Calendar rules.
            int week = today.get(Calendar.WEEK_OF_YEAR);
            Calendar end = Calendar.getInstance(TimeZone.getTimeZone("GMT-05:00"));
            // debug builds use GMT
            if (AppFlags.isDebug()) end = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            end.set(Calendar.WEEK_OF_YEAR, week);
            end.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            setWeeklyRewardTime(end.getTimeInMillis());
        }

        consumeEventsFor(RacingApi.class, PlayerApi.class, RaceRequestService.class);
    }

    protected final void scheduleTicketRestore(final long fireTime) {
        // schedule only when no restore is pending
        if (restoreTicketTimer.remaining() <= 0) {
            // by server time
            long timeToFire = fireTime - AppCore.getService(GameClock.class).getServerTime();
            Logger.debug("schedule restore ticket in: %d", timeToFire / 1000);
            restoreTicketTimer = Deadline.fromNow(timeToFire);
            fireNotice(TICKET_TIMER_CHANGED_NOTICE);
            // The absolute time is saved so update() can rebuild the countdown after a restart.
            storage.put("restore_time", fireTime);
            // The task fires after the deadline's remaining time and grants one ticket. Below five
            // tickets it chains another restore 1000 * 60 * 30 = 1,800,000 ms (30 minutes) from
            // server time, which passes the guard above only if this timer has run out by then. At
            // five or more it writes 0 to restore_time.
            AppCore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TournamentApi.this.resources.gainResource(new ResourceValue(ResourceValue.ResourceType.TICKET, 1));
                    if (TournamentApi.this.resources.getResource(ResourceValue.ResourceType.TICKET) < 5) {
                        scheduleTicketRestore(1000 * 60 * 30 + AppCore.getService(GameClock.class).getServerTime());
                    } else {
                        storage.put("restore_time", 0L);
                    }
                }
            }, restoreTicketTimer.remaining());
        }
    }


    public final void fetchStages(final Callback<Map<TRatingType, TournamentStage>> callback) {
        // A non-empty cache answers at once with the live map. Otherwise the server result is
        // copied into a new map; a null result leaves the cache empty, and the callback still
        // receives it.
        if (!stages.isEmpty()) {
            callback.call(stages);
        } else {
            AppCore.getService(RaceRequestService.class).getTournamentStages(new Callback<Map<TRatingType, TournamentStage>>() {
                @Override
                public void call(Map<TRatingType, TournamentStage> value) {
                    if (value != null) {
                        stages = new HashMap<TRatingType, TournamentStage>(value);
                    }
                    callback.call(stages);
                }
            });
        }
    }

    public final void updatePeriod(TRatingType ratingType, TTournamentTopResponse value) {
        long l = value.getEndOfPeriod();
        Logger.info("end of period: " + new Date(l));
        // The period end updates both storage and the weekly countdown.
        storage.put("weekly_reward_time", l);
        setWeeklyRewardTime(l);
        // check_reward_time is set only when empty, so a pending reward check keeps its earlier
        // time and is not pushed to a later period end.
        if (storage.getLong("check_reward_time") == 0) {
            Logger.info("set check weekly reward time: %s", new Date(l).toString());
            storage.put("check_reward_time", l);
        }
        // checkWeeklyReward passes a null rating type, and then only the times are updated.
        // Otherwise the top info's percent goes to positions and its place to rewardTimes.
        if (ratingType != null) {
            int pos = value.getTopInfo().getPercent();
            positions.put(ratingType, pos);
            long rewardUTC = value.getTopInfo().getPlace();
            rewardTimes.put(ratingType, rewardUTC);
        }
    }

    public final void setStage(TRatingType ratingType, TournamentStage stage) {
        stages.put(ratingType, stage);
    }

    public final long getRewardTime(TRatingType ratingType) {
        return rewardTimes.get(ratingType);
    }

    public final void clearStages() {
        stages.clear();
    }

    /**
     * until new weekly reward
     */
    public final Deadline getWeeklyRewardTime() {
        return weeklyRewardTime;
    }

    /**
     * timer until the next ticket is restored
     */
    public final Deadline getRestoreTicketTimer() {
        return restoreTicketTimer;
    }

    /**
     * get weekly reward (if player reach end of rating period)
     */
    public final void checkWeeklyReward() {
        long checkRewardTime = storage.getLong("check_reward_time");
        // With no saved check time, the world top for Distance.QUARTER and 1 is fetched only to
        // learn the period end, which updatePeriod saves as the check time for a later call.
        if (checkRewardTime == 0) {
            Logger.info("get check weekly reward time");
            AppCore.getService(RaceRequestService.class).getTournamentWorldTop(Distance.QUARTER, 1, new Callback<TTournamentTopResponse>() {
                @Override
                public void call(TTournamentTopResponse response) {
                    if (response != null) updatePeriod(null, response);
                }
            });
        } else {
            long now = AppCore.getService(GameClock.class).getServerTime();
            AppFlags.isDebug();
            if (checkRewardTime <= now) {
                // The week number comes from the check time in the default time zone and is sent
                // to request that week's rewards.
                Calendar prev = Calendar.getInstance();
                prev.setTimeInMillis(checkRewardTime);
                int week = prev.get(Calendar.WEEK_OF_YEAR);
                AppCore.getService(RaceRequestService.class).getTournamentReward(week, new Callback<Map<TRatingType, TReward>>() {
                    @Override
                    public void call(Map<TRatingType, TReward> ratingTypeTRewardMap) {
                        // A null or empty result leaves check_reward_time set, so the next call
                        // asks again.
                        if (ratingTypeTRewardMap != null && ratingTypeTRewardMap.size() > 0) {
                            List<UpgradeModifier> mods = new ArrayList<UpgradeModifier>();
                            for (Map.Entry<TRatingType, TReward> entry : ratingTypeTRewardMap.entrySet()) {
                                TRatingType ratingType = entry.getKey();
                                TReward reward = entry.getValue();
                                // higher standings also receive the packs of the lower ones
                                switch (reward.getTopInfo().getStanding()) {
                                    // With the fall-through, TOP_10 collects 3 packs,
                                    // TOP_10_PERCENT 2 and TOP_20_PERCENT 1, each for the rating
                                    // type's bike level; any other standing adds nothing.
                                    case TOP_10:
                                        mods.addAll(AppCore.getService(PlayerApi.class).createPackModifiers(ModsPack.PACK_REWARD_TOP_10, ratingType.getBikeLevel().getValue()));
                                    case TOP_10_PERCENT:
                                        mods.addAll(AppCore.getService(PlayerApi.class).createPackModifiers(ModsPack.PACK_REWARD_TOP_10_PERCENT, ratingType.getBikeLevel().getValue()));
                                    case TOP_20_PERCENT:
                                        mods.addAll(AppCore.getService(PlayerApi.class).createPackModifiers(ModsPack.PACK_REWARD_TOP_20_PERCENT, ratingType.getBikeLevel().getValue()));
                                        break;

                                }
                            }
                            // The modifiers are granted and listed in the popup even when no
                            // standing matched and the list is empty. Resetting check_reward_time
                            // to 0 makes the next call fetch a new period end.
                            AppCore.getService(PlayerApi.class).addModifiers(mods);
                            TitledPopup weeklyRewardScreen = new WeeklyRewardScreen();
                            weeklyRewardScreen.setParameters("mods", mods);
                            AppCore.getService(ScreenApi.class).showPopup(weeklyRewardScreen);
                            storage.put("check_reward_time", 0L);
                        }
                    }
                });
            }
        }
    }
}
