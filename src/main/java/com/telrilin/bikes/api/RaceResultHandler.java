/*
 * Turns racing notices into a race record, rewards and a result screen. consumeNotice resets the
 * shared RaceData and a new RaceReward when a race starts, then adds start and shift bonuses while
 * the race runs. When the race finishes it decides win or loss. Depending on the game mode, it
 * either grants rewards at once or sends the race to RaceRequestService and grants them in the
 * callback. Each handled mode ends by firing rewardCalculatedNotice, which comes back through
 * consumeNotice. The result screen opens only after both that notice and raceEndedEvent have
 * arrived, in either order, and it receives eventArgs.
 */
package com.telrilin.bikes.api;

import lorvario.util.lang.value.IntValue;
import cm.common.gdx.AppFlags;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.notice.Notice;
import cm.common.util.Callback;
import cm.common.util.MathUtils;
import lorvario.util.lang.value.MixedInt;
import cm.common.util.lang.Exceptions;
import cm.common.util.holder.ValueHolder;

import com.telrilin.bikes.logic.BikeGameValidator;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.EloRankUtils;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.race.RaceData;
import com.telrilin.bikes.model.race.RaceReward;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

public class RaceResultHandler extends DebugApp {
    /**
     * Prefix built from this class, so the two notices below carry this handler's prefix and can
     * be told apart from other apps' notices.
     */
    public static final String noticePrefix = getNoticePrefix(RaceResultHandler.class);
    public static final String rewardCalculatedNotice = noticePrefix + "EVENT_REWARD_CALCULATED";
    public static final String newEloRankNotice = noticePrefix + "EVENT_NEW_ELO_RANK";
    // api
    private final RaceRequestService raceSaveApi = AppCore.getService(RaceRequestService.class);
    final RacingApi racingApi = AppCore.getService(RacingApi.class);
    final PlayerApi rewardApi = AppCore.getService(PlayerApi.class);
    private final ScreenApi screenApi = AppCore.getService(ScreenApi.class);
    // race result
    RaceReward raceReward;
    /**
     * One instance is reused for the whole lifetime of the handler; raceStartEvent resets each
     * field in place rather than allocating a new RaceData.
     */
    RaceData raceResult = new RaceData();
    /**
     * Alternating key and value entries handed to the result screen. Each game mode fills it
     * before firing rewardCalculatedNotice, and the send-error notice overwrites it.
     */
    Object[] eventArgs;
    /**
     * This flag and resultScreenReady form a two-part gate: whichever of rewardCalculatedNotice
     * and raceEndedEvent arrives second opens the screen. Both are cleared on race start.
     */
    private boolean rewardCalculated;
    private boolean resultScreenReady;

    /**
     * Win credits are priceCoeff × multiplier × (winReward + lossReward × (level − 1)). Loss
     * credits ignore the multiplier and the two reward arguments: priceCoeff × (40 + 5 × (level −
     * 1)). For example, at upgrade level 3 with priceCoeff 1 and multiplier 1, a win with 200/25
     * gives 200 + 25·2 = 250, and a loss gives 40 + 5·2 = 50. The cast to int truncates any
     * fraction.
     */
    final int calculatePrice(boolean win, Distance distance, float multiplier, int winReward, int lossReward) {
        return (int) ((win ?
                distance.priceCoeff * multiplier * (winReward + lossReward * (UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()) - 1)) :
                distance.priceCoeff * (40 + 5 * (UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()) - 1))));
    }

    /**
     * Always passes a multiplier of 1. Only the tournament branch computes its own multiplier and
     * calls calculatePrice directly. The amount is written into raceReward before it is granted,
     * so the result screen shows the same figure the player received.
     */
    final void addReward(boolean win, Distance distance, int winReward, int lossReward) {
        raceReward.raceReward.amount = new IntValue(calculatePrice(win, distance, 1, winReward, lossReward));
        rewardApi.gainResource(raceReward.raceReward);
    }

    /**
     * Runs only in debug builds. A validation failure is printed and swallowed, so the race is
     * still sent to the server whatever the outcome.
     */
    private void validateRace() {
        if (AppFlags.isDebug()) {
            BikeGameValidator rw = new BikeGameValidator(AppCore.getService(BikeApi.class).getInfos());
            try {
                rw.validate(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime());
            } catch (Error.ValidateException e) {
                System.out.println("!!!" + e.getError().getMessage());
                e.printStackTrace();
            }
        }
    }

    final void applyBonuses() {
        // The shift bonus is the sum of the three timers filled by the start and shift bonus
        // notices. For example, a PERFECT start (50), two GOOD shifts (15 + 15) and one PERFECT
        // shift (25) give 105.
        raceReward.shiftBonus.amount = new IntValue(raceResult.startTimer.getValue() + raceResult.bonusTimer.getValue() + raceResult.finishTimer.getValue());
        rewardApi.gainResource(raceReward.shiftBonus);
    }

    public final RaceData getRaceResult() {
        return raceResult;
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(RacingApi.raceStartEvent)) {
            // Each field is reset before the new race's values are copied in, so nothing from the
            // previous race survives even if a getter below returns null.
            raceResult.distance = null;
            raceResult.gameMode = null;
            raceResult.firstLogic = null;
            raceResult.secondLogic = null;
            raceResult.raceResult = RaceResult.LOSE;
            raceResult.currentSpeed = 0;
            raceResult.topSpeed = 0;
            raceResult.lapCount = 0;
            raceResult.startTimer = new MixedInt();
            raceResult.finishTimer = new MixedInt();
            raceResult.bonusTimer = new MixedInt();
            raceResult.penaltyTimer = new MixedInt();
            raceResult.finished = false;
            raceResult.paused = false;
            raceResult.started = false;
            raceResult.score = 0;
            raceResult.attempts = 0;
            raceResult.gameMode = racingApi.getGameMode();
            raceResult.distance = racingApi.getDistance();
            raceResult.firstLogic = racingApi.getPlayerBike();
            raceResult.secondLogic = racingApi.getOpponentBike();
            raceResult.title = racingApi.getOpponentName();
            rewardCalculated = false;
            resultScreenReady = false;
            // An empty array is kept until a mode fills it. TUTORIAL_RACE never fills it, so its
            // result screen receives no arguments.
            eventArgs = new Object[]{};
            raceReward = new RaceReward();
        } else if (notice.matchesId(RacingApi.onStartBonusEvent)) {
            // A start bonus replaces the start timer rather than adding to it: GOOD sets 25,
            // PERFECT sets 50 and counts one attempt, and any other bonus leaves the timer
            // unchanged.
            switch ((RacingPhysics.Bonus) notice.getArg(0)) {
                case GOOD:
                    raceResult.startTimer.setValue(25);
                    break;
                case PERFECT:
                    raceResult.startTimer.setValue(50);
                    raceResult.attempts++;
                    break;
                default:
                    break;
            }
        } else if (notice.matchesId(RacingApi.onShiftBonusEvent)) {
            // Shift bonuses add up over the race. GOOD adds 15 to bonusTimer, while PERFECT adds
            // 25 to finishTimer and increments score; applyBonuses sums both timers anyway.
            switch ((RacingPhysics.Bonus) notice.getArg(0)) {
                case GOOD:
                    raceResult.bonusTimer.setValue(raceResult.bonusTimer.getValue() + 15);
                    break;
                case PERFECT:
                    raceResult.finishTimer.setValue(raceResult.finishTimer.getValue() + 25);
                    raceResult.score++;
                    break;
                default:
                    break;
            }
        } else if (notice.matchesId(rewardCalculatedNotice)) {
            rewardCalculated = true;
            // The screen is shown here only if raceEndedEvent has already arrived; otherwise the
            // raceEndedEvent branch shows it later.
            if (resultScreenReady) screenApi.showScreen(raceResult.gameMode.resultScreen, eventArgs);
        } else if (notice.matchesId(RacingApi.raceEndedEvent)) {
            resultScreenReady = true;
            // Mirror of the branch above, so the screen opens whichever of the two notices comes
            // last.
            if (rewardCalculated) screenApi.showScreen(raceResult.gameMode.resultScreen, eventArgs);
        } else {
            if (notice.matchesId(RaceRequestService.EVENT_SEND_RACE_ERROR)) {
                Error error = (Error) notice.getArg(0);
                // Replaces whatever a mode set, so the result screen receives the error instead of
                // the reward when sending the race fails.
                eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_RACE_RESPONSE_ERROR", error};
            }

            if (notice.matchesId(RacingApi.raceFinishEvent)) {
                // The game mode comes from the snapshot taken at race start, while the distance is
                // read again here. Both final locals are captured by the callbacks below.
                final GameMode gameMode = raceResult.gameMode;
                final Distance distance = racingApi.getDistance();
                // Lower time wins, so the player wins only when the opponent's time is strictly
                // greater. Equal times count as a loss here, although server responses may later
                // overwrite the result.
                final boolean win = racingApi.getOpponentTime() > racingApi.getPlayerPhysics().getRaceTime();
                // These two speed fields hold the opponent's and the player's race times, as the
                // result screen reads them from raceResult.
                raceResult.topSpeed = racingApi.getOpponentTime();
                raceResult.currentSpeed = racingApi.getPlayerPhysics().getRaceTime();
                raceResult.raceResult = win ? RaceResult.WIN : RaceResult.LOSE;
                switch (gameMode) {
                    case TOURNAMENT:
                        AppCore.getService(RaceRequestService.class).saveTournamentRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback() {
                            @Override
                            public void call(Object result) {
                                TTournamentSaveRaceResponse response = (TTournamentSaveRaceResponse) result;
                                // ZERO is what gets passed with rewardCalculatedNotice when there
                                // is no response; otherwise the server's new stage replaces it.
                                TournamentStage stage = TournamentStage.ZERO;
                                if (response != null) {
                                    stage = response.getNewStage();
                                    TRatingType ratingType = AppCore.getService(RaceRequestService.class).toRatingType(racingApi.getDistance(),
                                            UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
                                    // nextStage is read from TournamentApi before setStage below
                                    // stores the server's stage, so it reflects the stage the race
                                    // was run at. A stage not listed in the switch, such as ZERO,
                                    // leaves the multiplier at 0, which makes any win pay 0
                                    // credits, while a loss still pays the fixed loss amount.
                                    float multiplier = 0;
                                    // calculate cr multiplier
                                    TournamentStage nextStage = AppCore.getService(TournamentApi.class).getStage(distance,
                                            UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
                                    switch (nextStage) {
                                        case ONE:
                                            multiplier = 1;
                                            break;
                                        case TWO:
                                            multiplier = 1.5f;
                                            break;
                                        case THREE:
                                            multiplier = 2;
                                            break;
                                        case FOUR:
                                            multiplier = 4;
                                            break;
                                        case FIVE:
                                        case SIX:
                                            multiplier = 8;
                                            break;
                                        case SEVEN:
                                            multiplier = 10;
                                            break;
                                    }
                                    // Tournament credits use 300/50 and the stage multiplier. For
                                    // example, stage THREE at level 2 with priceCoeff 1 gives 2 ×
                                    // (300 + 50·1) = 700 on a win.
                                    raceReward.raceReward.amount = new IntValue(calculatePrice(win, distance, multiplier, 300, 50));
                                    rewardApi.gainResource(raceReward.raceReward);
                                    applyBonuses();
                                    if (win) {
                                        // The stage reward is either granted directly as gold or
                                        // converted into one random modifier of the matching
                                        // rarity, sized to the bike's upgrade level. Other
                                        // resource types are stored in raceReward but not granted
                                        // here.
                                        raceReward.raceBonus = AppCore.getService(TournamentApi.class).resourceForStage(nextStage);
                                        // gain resource
                                        switch (raceReward.raceBonus.type) {
                                            case GOLD:
                                                rewardApi.gainResource(raceReward.raceBonus);
                                                break;
                                            case STREET_MOD:
                                                rewardApi.addRandomModifier(ModifierRarity.STREET,
                                                        UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
                                                break;
                                            case RACE_MOD:
                                                rewardApi.addRandomModifier(ModifierRarity.RACE,
                                                        UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
                                                break;
                                            case PRO_MOD:
                                                rewardApi.addRandomModifier(ModifierRarity.PRO,
                                                        UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
                                                break;
                                            case PROT_MOD:
                                                rewardApi.addRandomModifier(ModifierRarity.PROTOTYPE,
                                                        UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
                                                break;
                                        }
                                    }
                                    // The rating type combines distance and upgrade level, so
                                    // tournament progress is stored separately for each such pair.
                                    AppCore.getService(TournamentApi.class).setStage(ratingType, stage);
                                    // The server's verdict replaces the locally computed win or
                                    // loss.
                                    raceResult.raceResult = response.getResult();
                                    eventArgs = new Object[]{"KEY_RACE_REWARD", raceReward, "KEY_TOURNAMENT_NEXT_STAGE", nextStage, "KEY_RACE_RESULT", raceResult};
                                } else {
                                    raceResult.raceResult = RaceResult.LOSE;
                                    // Without a response no reward is granted, and the screen is
                                    // told the next stage is ONE.
                                    eventArgs = new Object[]{"KEY_RACE_REWARD", raceReward, "KEY_TOURNAMENT_NEXT_STAGE", TournamentStage.ONE, "KEY_RACE_RESULT", raceResult};
                                }
                                fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward, stage);
                            }
                        });
                        break;
                    case BEST_RACES:
                        AppCore.getService(RaceRequestService.class).saveBestRacesRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback() {
                            @Override
                            public void call(Object result) {
                                TSaveRaceResponse response = (TSaveRaceResponse) result;
                                // A missing response means the save failed: no credits or bonuses
                                // are granted, and the race is shown as a loss.
                                if (response != null) {
                                    addReward(win, distance, 200, 25);
                                    applyBonuses();
                                    raceResult.raceResult = response.getResult();
                                } else {
                                    raceResult.raceResult = RaceResult.LOSE;
                                }
                                eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_RACE_REWARD", raceReward};
                                fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                            }
                        });
                        break;
                    case FRIENDS:
                        AppCore.getService(RaceRequestService.class).saveFriendsRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback() {
                            @Override
                            public void call(Object result) {
                                TSaveRaceResponse response = (TSaveRaceResponse) result;
                                if (response != null) {
                                    addReward(win, distance, 200, 25);
                                    applyBonuses();
                                    raceResult.raceResult = response.getResult();
                                } else {
                                    raceResult.raceResult = RaceResult.LOSE;
                                }
                                eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_RACE_REWARD", raceReward};
                                fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                            }
                        });
                        break;
                    case RIDERS_BATTLE:
                        // Validation happens before the race data is built for sending. In release
                        // builds it does nothing.
                        validateRace();
                        raceSaveApi.saveRidersBattleRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback() {
                            @Override
                            public void call(Object result) {
                                TSaveRaceResponse response = (TSaveRaceResponse) result;
                                if (response != null) {
                                    // Riders battle pays the largest base amounts, 1800/300. At
                                    // level 1 with priceCoeff 1 a win gives 1800.
                                    addReward(win, distance, 1800, 300);
                                    applyBonuses();
                                    raceResult.raceResult = response.getResult();
                                    if (win) {// daily bonus
                                        int maxUpgrade = rewardApi.getMaxUpgradeLevel();
                                        // One random level is used both for the street modifier
                                        // granted here and for claimDaily's bonus, so both rewards
                                        // share the same level.
                                        int randomLevel = MathUtils.randomInt(1, maxUpgrade);
                                        // The street modifier is granted on every win, whether or
                                        // not today's daily bonus has already been claimed.
                                        raceReward.raceBonus = new ResourceValue(ResourceValue.ResourceType.STREET_MOD, 1);
                                        rewardApi.addModifier(new UpgradeModifier(ModifierRarity.STREET, Exceptions.randomElement(UpgradeType.values()), randomLevel));
                                        // The bonus is fetched before the claimed check because
                                        // its reward is copied into raceReward for display only
                                        // when it is actually claimed.
                                        DailyBonusApi.RiderBattleDailyBonus currentBonus = AppCore.getService(DailyBonusApi.class).getTodayBonus();
                                        // The daily bonus is claimed only when
                                        // isTodayClaimed() returns false.
                                        if (!AppCore.getService(DailyBonusApi.class).isTodayClaimed()) {
                                            raceReward.dailyBonus = currentBonus.reward;
                                            AppCore.getService(DailyBonusApi.class).claimBonus(currentBonus, randomLevel);
                                        }
                                    }
                                } else {
                                    raceResult.raceResult = RaceResult.LOSE;
                                }
                                eventArgs = new Object[]{"KEY_RACE_REWARD", raceReward, "KEY_RACE_RESULT", raceResult};
                                fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                            }
                        });
                        break;
                    case CAREER:
                        // Career is resolved locally with no server call, so the reward is
                        // calculated and the notice fired synchronously inside this handler.
                        final CareerApi careerApi = AppCore.getService(CareerApi.class);
                        CareerStage stage = careerApi.getCurrentStage();
                        if (win) {
                            // A stage's own reward is paid only on a win and only while the stage
                            // state is UNLOCKED. It is checked before onStageWon below, which may
                            // change the stage.
                            if (stage.state == CareerStage.CareerStageState.UNLOCKED) {
                                raceReward.raceBonus = stage.reward;
                                rewardApi.gainResource(raceReward.raceBonus);
                            }
                        }
                        // Base credits and shift bonuses are paid for both wins and losses in
                        // career mode.
                        addReward(win, distance, 200, 25);
                        applyBonuses();
                        if (win) {// career
                            // Called after all rewards so they are computed against the stage that
                            // was actually raced.
                            careerApi.onStageWon();
                        }
                        eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_RACE_REWARD", raceReward};
                        fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                        break;
                    case QUICK_RACE:
                        addReward(win, distance, 200, 25);
                        applyBonuses();
                        eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_RACE_REWARD", raceReward};
                        fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                        break;
                    case TUTORIAL_RACE:
                        fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                        break;
                    case TEST_DRIVE:
                        // A test drive is always recorded as a tie and grants nothing, whatever
                        // the times were.
                        raceResult.raceResult = RaceResult.TIE;
                        eventArgs = new Object[]{"KEY_RACE_REWARD", raceReward, "KEY_RACE_RESULT", raceResult};
                        fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                        break;

                    case FACE_TO_FACE:
                        validateRace();
                        raceSaveApi.saveFaceToFaceRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback() {
                            @Override
                            public void call(Object result) {
                                TFaceToFaceSaveRaceResponse response = (TFaceToFaceSaveRaceResponse) result;
                                if (response != null) {
                                    // The response carries the player's new rating. penalty is the
                                    // change from the stored rating plus player level. For
                                    // example, new points 1050, stored 1000 and level 5 give 45.
                                    int playerPoints = response.getRating().getPoints();
                                    int vehicleValue = UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike());
                                    int oldElo = rewardApi.getEloRating(distance, vehicleValue) + rewardApi.getLevel();
                                    raceReward.penalty = playerPoints - oldElo;
                                    addReward(win, distance, 600, 100);
                                    applyBonuses();
                                    raceResult.raceResult = response.getResult();

                                    eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_PLAYER_ELO_POINTS",
                                            playerPoints, "KEY_OPPONENT_ELO_POINTS", response.getOpponentPoints(), "KEY_RACE_REWARD", raceReward};

                                    // check elo ranks
                                    EloRank oldRank = EloRankUtils.rankForScore(playerPoints);
                                    int opponentElo = rewardApi.getEloRating(distance, vehicleValue);
                                    EloRank beforeRank = EloRankUtils.rankForScore(opponentElo);
                                    if (oldRank.getValue() > beforeRank.getValue()) {
                                        // Rank-up credits are ((ordinal + 1) × 500 + 1500) ×
                                        // priceCoeff. For example, ordinal 2 with priceCoeff 1
                                        // gives 3 × 500 + 1500 = 3000.
                                        int creditsCount = (int)(((oldRank.ordinal() + 1) * 500 + 1500) * distance.priceCoeff);
                                        ResourceValue value = new ResourceValue(ResourceValue.ResourceType.CREDITS, creditsCount);
                                        // index runs downward as the ordinal grows. Ordinals 3–7
                                        // give index 15–11 and RACE, 8–12 give 10–6 and PRO, 13–17
                                        // give 5–1 and PROTOTYPE, and anything else keeps STREET.
                                        int index = 18 - oldRank.ordinal();
                                        ModifierRarity rarity = ModifierRarity.STREET;
                                        if (index <= 15 && index >= 11) rarity = ModifierRarity.RACE;
                                        else if (index <= 10 && index >= 6) rarity = ModifierRarity.PRO;
                                        else if (index <= 5 && index > 0) rarity = ModifierRarity.PROTOTYPE;
                                        rewardApi.gainResource(value);
                                        rewardApi.addRandomModifier(rarity, vehicleValue);
                                        // Fired in addition to rewardCalculatedNotice so listeners
                                        // can show the rank-up with its credits, rarity, distance
                                        // and upgrade level.
                                        fireNotice(newEloRankNotice, oldRank, value, rarity, distance, vehicleValue);
                                    }
                                    // lapCount carries the new rating points so the result screen
                                    // can read them from raceResult.
                                    raceResult.lapCount = playerPoints;
                                    // Stored per distance and upgrade level, after the rank
                                    // comparison above has used the old value.
                                    rewardApi.setEloRating(distance, vehicleValue, playerPoints);
                                } else {
                                    // On failure nothing is granted or stored, and the screen gets
                                    // zero points for both sides.
                                    eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_PLAYER_ELO_POINTS", 0, "KEY_OPPONENT_ELO_POINTS", 0, "KEY_RACE_REWARD", raceReward};
                                }
                                fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                            }
                        });

                        break;
                    case BET_AND_RACE:
                        AppCore.getService(RaceRequestService.class).saveBetAndRaceRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback() {
                            @Override
                            public void call(Object result) {
                                TBetAndRaceSaveRaceResponse response = (TBetAndRaceSaveRaceResponse) result;
                                if (response != null) {
                                    BetAndRaceApi betRaceApi = AppCore.getService(BetAndRaceApi.class);
                                    BetAndRaceApi.Bet bet = betRaceApi.getBet();
                                    // Shift bonuses are applied before the bet outcome, so they
                                    // are paid whatever the result of the bet.
                                    applyBonuses();
                                    raceReward.raceReward.type = bet.resourceValue.type;
                                    // The outcome comes from the server, not from the local win
                                    // flag. For a credit bet of 100, a WIN grants 100 twice (200
                                    // in total), a LOSE shows 0, and any other result grants 100
                                    // once. Bets of other resource types only set the displayed
                                    // amount.
                                    if (response.getResult() == RaceResult.WIN) {
                                        raceReward.raceReward.amount = new IntValue(bet.resourceValue.amount.getValue());
                                        if (raceReward.raceReward.type == ResourceValue.ResourceType.CREDITS) {
                                            rewardApi.gainResource(raceReward.raceReward);
                                            rewardApi.gainResource(raceReward.raceReward);
                                        }
                                    } else if (response.getResult() == RaceResult.LOSE) {
                                        raceReward.raceReward.amount = new IntValue(0);
                                    } else {
                                        raceReward.raceReward.amount = new IntValue(bet.resourceValue.amount.getValue());
                                        if (raceReward.raceReward.type == ResourceValue.ResourceType.CREDITS) {
                                            rewardApi.gainResource(raceReward.raceReward);
                                        }
                                    }
                                    raceResult.raceResult = response.getResult();
                                } else {
                                    raceResult.raceResult = RaceResult.LOSE;
                                }
                                eventArgs = new Object[]{"KEY_RACE_RESULT", raceResult, "KEY_RACE_REWARD", raceReward};
                                fireNotice(rewardCalculatedNotice, raceResult, distance, raceReward);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            // Each best-time statistic sets one flag: finished for the three distance records,
            // paused for 0–60 mph and started for top speed. The flags are only ever set to true
            // and are cleared again on the next race start.
            if (notice.matchesId(StatisticsApi.statisticsUpdatedNotice)) {
                ValueHolder statItem = (ValueHolder) notice.getArg(0);
                if (statItem == StatisticsApi.BikesStatsItem.BEST_TIME_1_4_MILE) {
                    raceResult.finished = true;
                } else if (statItem == StatisticsApi.BikesStatsItem.BEST_TIME_1_2_MILE) {
                    raceResult.finished = true;
                } else if (statItem == StatisticsApi.BikesStatsItem.BEST_TIME_1_8_MILE) {
                    raceResult.finished = true;
                }
                if (statItem == StatisticsApi.BikesStatsItem.BEST_TIME_0_60_MPH) {
                    raceResult.paused = true;
                }
                if (statItem == StatisticsApi.BikesStatsItem.BEST_MAXIMUM_SPEED) {
                    raceResult.started = true;
                }
            }
            if (notice.matchesId(RacingApi.raceLeaveEvent)) {
                // Setting the flag without showing the screen means a later rewardCalculatedNotice
                // will open the result screen, while this notice navigates back right away.
                resultScreenReady = true;
                screenApi.goBack();
            }
        }
    }

    @Override
    public void create() {
        super.create();
        // getClass() is included so that notices carrying this class's prefix, such as
        // rewardCalculatedNotice, come back to consumeNotice and can open the result screen.
        consumeEventsFor(RacingApi.class, getClass(), RaceRequestService.class, StatisticsApi.class);
    }
}
