/*
 * Tracks one race at a time and turns it into a result and a reward. RacingApi notices drive it:
 * the start notice resets the shared result and reward holders, and bonus notices add up launch
 * and shift bonuses. The finish notice picks a branch by game mode. Most branches save the race on
 * the server and grant rewards in the callback, while career, quick race, tutorial and test drive
 * finish at once; each branch that completes fires EVENT_REWARD_CALCULATED. Because the class also
 * consumes its own notices, that event returns here. The mode's result screen opens only once both
 * that event and the race-ended notice have arrived, in either order.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;
import cm.common.gdx.AppSettings;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.notice.Notice;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.lang.value.IntValue;
import cm.common.util.lang.LangHelper;
import cm.common.util.holder.ValueHolder;

import com.telrilin.bikes.logic.BikeGameValidator;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.BikeEloRankHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.model.race.RaceRewardHolder;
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

/** Calculate race results and rewards */
public class RaceResultApi extends AppHandler {
    /**
     * Notice ids share a prefix taken from this class. EVENT_REWARD_CALCULATED carries the result
     * holder, distance and reward holder, and the tournament branch adds the new stage as a fourth
     * argument.
     */
    public final static String EVENT_PREFIX = getNoticePrefix(RaceResultApi.class);
    public final static String EVENT_REWARD_CALCULATED = EVENT_PREFIX + "EVENT_REWARD_CALCULATED";
    /**
     * Fired only on a face-to-face promotion, with the new rank, the credits granted, the modifier
     * rarity granted, the distance and the bike level.
     */
    public final static String EVENT_NEW_ELO_RANK = EVENT_PREFIX + "EVENT_NEW_ELO_RANK";

    /**
     * These services are looked up once, when the handler is built, so they must already be
     * registered in App at that point.
     */
    private final RaceRequestService networkApi = App.get(RaceRequestService.class);
    final RacingApi racingApi = App.get(RacingApi.class);
    final PlayerApi playerApi = App.get(PlayerApi.class);
    private final ScreenApi screenApi = App.get(ScreenApi.class);
    /**
     * One holder is reused for every race: the start notice clears its fields instead of replacing
     * it, so callers of getRaceResult keep the same object across races.
     */
    RaceResultHolder resultHolder = new RaceResultHolder();

    /**
     * Works with rewardCalculated as a two-flag handshake: whichever of the race-ended notice and
     * EVENT_REWARD_CALCULATED arrives second opens the result screen.
     */
    private boolean raceEnded;
    /**
     * Alternating key/value pairs handed to setScreen. The start notice resets it to an empty
     * array, the send-error notice fills it with error keys, and each mode branch overwrites it
     * with its own keys before firing the reward event.
     */
    Object[] resultParams;
    /** when eventRewardCalculated notice returned, reward was calculated and you can show result screen */
    private boolean rewardCalculated;
    /**
     * Replaced with a new holder at each race start, so rewards from one race never leak into the
     * next. It stays null until the first start notice arrives.
     */
    RaceRewardHolder rewardHolder;

    @Override
    public void create() {
        super.create();
        // Subscribing to this class's own events is what lets the EVENT_REWARD_CALCULATED fired
        // from the mode branches come back into consumeNotice and complete the handshake.
        consumeEventsFor(RacingApi.class, getClass(),
                RaceRequestService.class,
                StatisticsApi.class);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        // Resets every per-race field. The bonus counters get fresh MixedInt objects rather than
        // being zeroed, and opponentName is not cleared here but is overwritten a few lines below.
        if (notice.matchesId(RacingApi.raceStartEvent)) {
            RaceResultHolder raceResultHolder = this.resultHolder;
            raceResultHolder.distance = null;
            raceResultHolder.gameMode = null;
            raceResultHolder.playerBike = null;
            raceResultHolder.opponentBike = null;
            raceResultHolder.result = RaceResult.LOSE;
            raceResultHolder.playerRaceTime = 0f;
            raceResultHolder.opponentRaceTime = 0f;
            raceResultHolder.playerRating = 0;
            raceResultHolder.bonusLaunch = new MixedInt();
            raceResultHolder.bonusShiftPerfect = new MixedInt();
            raceResultHolder.bonusShiftGood = new MixedInt();
            raceResultHolder.racePrize = new MixedInt();
            raceResultHolder.playerRaceTimeImproved = false;
            raceResultHolder.time60Improved = false;
            raceResultHolder.maxSpeedImproved = false;
            raceResultHolder.perfectShiftCount = 0;
            raceResultHolder.perfectLaunchCount = 0;

            resultHolder.gameMode = racingApi.getGameMode();
            resultHolder.distance = racingApi.getDistance();
            resultHolder.playerBike = racingApi.getPlayerBike();
            resultHolder.opponentBike = racingApi.getOpponentBike();
            resultHolder.opponentName = racingApi.getOpponentName();

            // Both handshake flags must be cleared here, or a flag left over from the previous
            // race would open the result screen too early.
            rewardCalculated = false;
            raceEnded = false;
            resultParams = new Object[0];

            rewardHolder = new RaceRewardHolder();
        } else if (notice.matchesId(RacingApi.onStartBonusEvent)) {
            // The launch bonus is set, not added, so only the last start-bonus notice counts: GOOD
            // gives 25 and PERFECT gives 50, and any other bonus value leaves the earlier value in
            // place.
            RacingPhysics.Bonus bonus = notice.getArg(0);
            switch (bonus) {
                case GOOD:
                    resultHolder.bonusLaunch.setValue(25);
                    break;
                case PERFECT:
                    resultHolder.bonusLaunch.setValue(50);
                    resultHolder.perfectLaunchCount++;
                    break;
                default:
                    break;
            }
        } else if (notice.matchesId(RacingApi.onShiftBonusEvent)) {
            // Shift bonuses add up over the race. For example, two GOOD shifts and one PERFECT
            // shift leave bonusShiftGood at 30, bonusShiftPerfect at 25 and perfectShiftCount at
            // 1.
            RacingPhysics.Bonus bonus = notice.getArg(0);
            switch (bonus) {
                case GOOD:
                    resultHolder.bonusShiftGood.setValue(resultHolder.bonusShiftGood.getValue() + 15);
                    break;
                case PERFECT:
                    resultHolder.bonusShiftPerfect.setValue(resultHolder.bonusShiftPerfect.getValue() + 25);
                    resultHolder.perfectShiftCount++;
                    break;
                default:
                    break;
            }
        } else if (notice.matchesId(EVENT_REWARD_CALCULATED)) {
            // If the race has not ended yet, only the flag is set, and the race-ended branch below
            // opens the screen later.
            rewardCalculated = true;
            if (raceEnded) {
                // if race already over - need to show the result screen
                screenApi.setScreen(resultHolder.gameMode.resultScreen, resultParams);
            }
        } else if (notice.matchesId(RacingApi.raceEndedEvent)) {
            // This is the mirror image of the reward branch: the screen opens here only if the
            // reward event came first.
            raceEnded = true;
            if (rewardCalculated)
                // if reward already calculated - we need to show rewards on result screen
                screenApi.setScreen(resultHolder.gameMode.resultScreen, resultParams);
        } else {
            // The error keys stay in place only if no mode branch runs afterwards, because every
            // branch replaces resultParams before firing its event.
            if (notice.matchesId(RaceRequestService.EVENT_SEND_RACE_ERROR)) {
                Error error = notice.getArg(0);
                resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_RACE_RESPONSE_ERROR", error};
            }
            // These are separate ifs rather than else-ifs, so every check below is evaluated
            // against the same notice.
            if (notice.matchesId(RacingApi.raceFinishEvent)) {
                // update info about comparable result
                final GameMode gameMode = resultHolder.gameMode;
                final Distance distance = racingApi.getDistance();
                // The win is decided from local times, and equal times count as a loss. In the
                // server-backed modes resultHolder.result is later replaced by the server's
                // result, but the reward formulas still receive this local flag.
                final boolean won = racingApi.getOpponentTime() > racingApi.getPlayerPhysics().getRaceTime();
                resultHolder.opponentRaceTime = racingApi.getOpponentTime();
                resultHolder.playerRaceTime = racingApi.getPlayerPhysics().getRaceTime();

                resultHolder.result = won ? RaceResult.WIN : RaceResult.LOSE;

                // Each branch fires EVENT_REWARD_CALCULATED once. In server-backed modes this
                // happens inside the callback, so the screen waits for the server. When the
                // response is null, the branch records a loss and grants no race or shift reward.
                switch (gameMode) {
                    case BEST_RACES:
                        // Best-races reward uses a base of 200 coins plus 25 per bike level above
                        // 1.
                        App.get(RaceRequestService.class).saveBestRacesRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback<TSaveRaceResponse>() {
                            @Override
                            public void call(TSaveRaceResponse response) {
                                if (response != null) {
                                    addRaceReward(won, distance, 200, 25);
                                    addShiftBonus();
                                    resultHolder.result = response.getResult();
                                } else resultHolder.result = RaceResult.LOSE;

                                resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_RACE_REWARD", rewardHolder};
                                fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                            }
                        });
                        break;

                    case TOURNAMENT:
                        App.get(RaceRequestService.class).saveTournamentRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback<TTournamentSaveRaceResponse>() {
                            @Override
                            public void call(TTournamentSaveRaceResponse response) {
                                // If the response is null, the event carries ZERO instead of a
                                // server stage.
                                TournamentStage tournamentStage = TournamentStage.ZERO;
                                if (response != null) {
                                    tournamentStage = response.getNewStage();

                                    TRatingType ratingType = RaceRequestService.toRatingType(RaceResultApi.this.racingApi.getDistance(), RaceResultApi.this.racingApi.getPlayerBike().getLevel());
                                    // The stage is read before setStage below, so the coefficient,
                                    // the win bonus and the KEY_TOURNAMENT_NEXT_STAGE screen value
                                    // all use the stage the race was run at, not the new stage
                                    // from the response.
                                    TournamentStage stage = App.get(TournamentApi.class).getStage(distance, RaceResultApi.this.racingApi.getPlayerBike().getLevel());

                                    // Example: a win at stage TWO, bike level 3 and priceCoeff 1
                                    // gives (int)(1*1.5*(300+2*50)) = 600. A loss ignores the
                                    // stage and gives 40+2*5 = 50.
                                    addTournamentReward(won, distance, getTournamentStageCoeff(stage));
                                    addShiftBonus();

                                    if (won)
                                        // if race is won, reward with bonus
                                        addTournamentBonus(stage);

                                    App.get(TournamentApi.class).setStage(ratingType, tournamentStage);

                                    resultHolder.result = response.getResult();
                                    resultParams = new Object[]{"KEY_RACE_REWARD", rewardHolder, "KEY_TOURNAMENT_NEXT_STAGE", stage, "KEY_RACE_RESULT", resultHolder};
                                } else {
                                    resultHolder.result = RaceResult.LOSE;

                                    // When there is no response, the screen is shown stage ONE
                                    // instead.
                                    resultParams = new Object[]{"KEY_RACE_REWARD", rewardHolder, "KEY_TOURNAMENT_NEXT_STAGE", TournamentStage.ONE, "KEY_RACE_RESULT", resultHolder,};
                                }
                                fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder, tournamentStage);
                            }
                        });
                        break;
                    case FACE_TO_FACE:
                        // The check runs only in debug builds and only logs a failure, so the race
                        // is sent to the server whatever the outcome.
                        localRaceValidation();

                        networkApi.saveFaceToFaceRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback<TFaceToFaceSaveRaceResponse>() {
                            @Override
                            public void call(TFaceToFaceSaveRaceResponse response) {
                                if (response != null) {

                                    // points is the new server rating minus the stored Elo plus
                                    // the player level. For example, stored 1000, level 5 and new
                                    // 1020 give 15.
                                    int rating = response.getRating().getPoints();
                                    int level = racingApi.getPlayerBike().getLevel();
                                    int previusRating = playerApi.getEloRating(distance, level) + playerApi.getLevel();

                                    rewardHolder.points = rating - previusRating;

                                    // Face-to-face reward uses a base of 600 plus 100 per bike
                                    // level above 1.
                                    addRaceReward(won, distance, 600, 100);
                                    addShiftBonus();

                                    resultHolder.result = response.getResult();
                                    resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_PLAYER_ELO_POINTS", rating, "KEY_OPPONENT_ELO_POINTS", response.getOpponentPoints(), "KEY_RACE_REWARD", rewardHolder};

                                    // The promotion test compares the rank of the new rating with
                                    // the rank of the stored rating, which has no player level
                                    // added.
                                    EloRank geEloRank = BikeEloRankHelper.geEloRank(rating);
                                    EloRank previusEloRating = BikeEloRankHelper.geEloRank(playerApi.getEloRating(distance, level));

                                    if (geEloRank.getValue() > previusEloRating.getValue()) {
                                        // Example: a new rank with ordinal 3 and priceCoeff 1
                                        // gives 1*(1500+500*4) = 3500 credits.
                                        int credits = (int) (distance.priceCoeff * (1500 + 500 * (geEloRank.ordinal() + 1)));
                                        ResourceValue resourceValue = new ResourceValue(ResourceValue.ResourceType.CREDITS, credits);

                                        // rank counts down as the ordinal rises. Ranks 11–15 give
                                        // RACE, 6–10 give PRO, 1–5 give PROTOTYPE, and any other
                                        // value keeps STREET. For example, ordinal 10 gives rank
                                        // 8, which is PRO.
                                        int rank = 18 - geEloRank.ordinal();
                                        ModifierRarity rarity = ModifierRarity.STREET;
                                        if (rank <= 15 && rank >= 11) {
                                            rarity = ModifierRarity.RACE;
                                        } else if (rank <= 10 && rank >= 6) {
                                            rarity = ModifierRarity.PRO;
                                        } else if (rank <= 5 && rank > (0)) {
                                            rarity = ModifierRarity.PROTOTYPE;
                                        }

                                        playerApi.gainResource(resourceValue);
                                        playerApi.addRandomModifier(rarity, level);

                                        fireNotice(EVENT_NEW_ELO_RANK, geEloRank, resourceValue, rarity, distance, level);
                                    }

                                    resultHolder.playerRating = rating;
                                    // The stored rating must be updated only after the rank
                                    // comparison above. Updating it earlier would make both sides
                                    // of that comparison equal, so a promotion would never be
                                    // detected.
                                    playerApi.setEloRating(distance, level, rating);
                                } else
                                    resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_PLAYER_ELO_POINTS", 0, "KEY_OPPONENT_ELO_POINTS", 0, "KEY_RACE_REWARD", rewardHolder};
                                fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                            }
                        });
                        break;
                    case RIDERS_BATTLE:
                        localRaceValidation();

                        networkApi.saveRidersBattleRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback<TSaveRaceResponse>() {
                            @Override
                            public void call(TSaveRaceResponse response) {
                                if (response != null) {
                                    // Riders-battle reward uses a base of 1800 plus 300 per bike
                                    // level above 1.
                                    addRaceReward(won, distance, 1800, 300);
                                    addShiftBonus();
                                    resultHolder.result = response.getResult();
                                    if (won) {
                                        // if win add daily bonus mod and daily reward
                                        int level = CalcUtils.random(1, playerApi.getMaxUpgradeLevel());
                                        rewardHolder.raceBonus = new ResourceValue(ResourceValue.ResourceType.STREET_MOD, 1);
                                        playerApi.addModifier(new UpgradeModifier(ModifierRarity.STREET, LangHelper.randomValue(UpgradeType.values()), level));

                                        // The daily bonus is paid and recorded in
                                        // rewardHolder.dailyBonus only when today's bonus has not
                                        // been claimed. Otherwise dailyBonus keeps its default.
                                        DailyBonusApi.RiderBattleDailyBonus riderBattleDailyBonus = App.get(DailyBonusApi.class).getTodayBonus();
                                        if (!App.get(DailyBonusApi.class).isTodayClaimed()) {
                                            rewardHolder.dailyBonus = riderBattleDailyBonus.reward;

                                            App.get(DailyBonusApi.class).claimBonus(riderBattleDailyBonus, level);
                                        }
                                    }
                                } else resultHolder.result = RaceResult.LOSE;

                                resultParams = new Object[]{"KEY_RACE_REWARD", rewardHolder, "KEY_RACE_RESULT", resultHolder,};
                                fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                            }
                        });
                        break;
                    case BET_AND_RACE:
                        App.get(RaceRequestService.class).saveBetAndRaceRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback<TBetAndRaceSaveRaceResponse>() {
                            @Override
                            public void call(TBetAndRaceSaveRaceResponse response) {
                                if (response != null) {
                                    // Bet-and-race skips the coin formula. The reward takes the
                                    // bet's resource type and follows the server's result rather
                                    // than the local win flag.
                                    BetAndRaceApi.Bet bet = App.get(BetAndRaceApi.class).getBet();
                                    addShiftBonus();

                                    rewardHolder.raceReward.type = bet.resourceValue.type;
                                    if (response.getResult() == RaceResult.WIN) {
                                        // A new IntValue is built from the bet amount, so the
                                        // holder does not hold the bet's own value object.
                                        rewardHolder.raceReward.amount = new IntValue(bet.resourceValue.amount.getValue());
                                        if (rewardHolder.raceReward.type == ResourceValue.ResourceType.CREDITS) {
                                            playerApi.gainResource(rewardHolder.raceReward);
                                            playerApi.gainResource(rewardHolder.raceReward);
                                        }
                                    } else if (response.getResult() == RaceResult.LOSE)
                                        rewardHolder.raceReward.amount = new IntValue(0);
                                    else {
                                        rewardHolder.raceReward.amount = new IntValue(bet.resourceValue.amount.getValue());
                                        if (rewardHolder.raceReward.type == ResourceValue.ResourceType.CREDITS) {
                                            playerApi.gainResource(rewardHolder.raceReward);
                                        }
                                    }

                                    resultHolder.result = response.getResult();
                                } else resultHolder.result = RaceResult.LOSE;

                                resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_RACE_REWARD", rewardHolder,};
                                fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                            }
                        });
                        break;
                    case CAREER:
                        // The stage is read before onStageWon, so a win pays the reward of the
                        // stage just raced, and only when that stage is in the UNLOCKED state.
                        CareerStage startedStage = App.get(CareerApi.class).getCurrentStage();
                        if (won && startedStage.state == CareerStage.CareerStageState.UNLOCKED) {
                            rewardHolder.raceBonus = startedStage.reward;
                            playerApi.gainResource(rewardHolder.raceBonus);
                        }
                        // Career, quick race, tutorial and test drive finish on this notice
                        // without a server call, so their reward event can arrive before the
                        // race-ended notice.
                        addRaceReward(won, distance, 200, 25);
                        addShiftBonus();
                        if (won) App.get(CareerApi.class).onStageWon();
                        resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_RACE_REWARD", rewardHolder,};
                        fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                        break;
                    case QUICK_RACE:
                        addRaceReward(won, distance, 200, 25);
                        addShiftBonus();
                        resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_RACE_REWARD", rewardHolder,};
                        fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                        break;
                    case TUTORIAL_RACE:
                        // The tutorial grants nothing. resultParams keeps its value from race
                        // start, an empty array, unless a send-error notice replaced it.
                        fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                        break;
                    case FRIENDS:
                        App.get(RaceRequestService.class).saveFriendsRace(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime(), new Callback<TSaveRaceResponse>() {
                            @Override
                            public void call(TSaveRaceResponse response) {
                                if (response != null) {
                                    addRaceReward(won, distance, 200, 25);
                                    addShiftBonus();

                                    resultHolder.result = response.getResult();
                                } else resultHolder.result = RaceResult.LOSE;

                                resultParams = new Object[]{"KEY_RACE_RESULT", resultHolder, "KEY_RACE_REWARD", rewardHolder,};

                                fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                            }
                        });
                        break;
                    case TEST_DRIVE:
                        // Test drive always reports a tie and grants nothing.
                        resultHolder.result = RaceResult.TIE;
                        resultParams = new Object[]{"KEY_RACE_REWARD", rewardHolder, "KEY_RACE_RESULT", resultHolder,};
                        fireNotice(EVENT_REWARD_CALCULATED, resultHolder, distance, rewardHolder);
                        break;
                }
            }

            // Any of the three distance best-time items sets the same race-time flag. The 0–60 and
            // top-speed items each set their own flag.
            if (notice.matchesId(StatisticsApi.statisticsUpdatedNotice)) {
                ValueHolder stats = notice.getArg(0);
                if (stats == StatisticsApi.BikesStatsItem.BEST_TIME_1_4_MILE) {
                    resultHolder.playerRaceTimeImproved = true;
                } else if (stats == StatisticsApi.BikesStatsItem.BEST_TIME_1_2_MILE) {
                    resultHolder.playerRaceTimeImproved = true;
                } else if (stats == StatisticsApi.BikesStatsItem.BEST_TIME_1_8_MILE) {
                    resultHolder.playerRaceTimeImproved = true;
                }
                if (stats == StatisticsApi.BikesStatsItem.BEST_TIME_0_60_MPH) {
                    resultHolder.time60Improved = true;
                }
                if (stats == StatisticsApi.BikesStatsItem.BEST_MAXIMUM_SPEED) {
                    resultHolder.maxSpeedImproved = true;
                }
            }

            // Leaving returns to the previous screen at once, without waiting for a reward. The
            // raceEnded flag is set here as well.
            if (notice.matchesId(RacingApi.raceLeaveEvent)) {
                // if leave race just back to the previous screen
                raceEnded = true;
                screenApi.back();
            }
        }
    }

    /** validate race */
    private void localRaceValidation() {
        // The validator is built from the bike infos and checks the same race data and time that
        // the face-to-face and riders-battle branches then send.
        if (AppSettings.isDebug()) {
            // validation
            BikeGameValidator validator = new BikeGameValidator(App.get(BikeApi.class).getInfos());
            try {
                validator.validate(racingApi.buildRaceData(), racingApi.getPlayerPhysics().getRaceTime());
            } catch (Error.ValidateException e) {
                System.out.println("!!!" + e.getError().getMessage());
                e.printStackTrace();
            }
        }
    }

    /** add race result reward */
    final void addRaceReward(boolean won, Distance distance, int coinStep, int coinPerBikeLevel) {
        // Uses a reward coefficient of 1 and pays the amount at once, before the result screen is
        // shown.
        rewardHolder.raceReward.amount = new IntValue(getRaceReward(won, distance, 1, coinStep, coinPerBikeLevel));
        playerApi.gainResource(rewardHolder.raceReward);
    }

    /**
     * A win pays priceCoeff*rewardCoeff*(coinStep+(level-1)*coinPerBikeLevel). A loss pays
     * priceCoeff*(40+(level-1)*5) and ignores the coefficient and the step. The int cast
     * truncates. For example, with priceCoeff 1, a quick-race win at level 1 pays 200 and a loss
     * at level 4 pays 55.
     */
    final int getRaceReward(boolean won, Distance distance, float rewardCoeff, int coinStep, int coinPerBikeLevel) {
        int value;
        if (won) value = (int) (distance.priceCoeff * rewardCoeff * (coinStep + (racingApi.getPlayerBike().getLevel() - 1) * coinPerBikeLevel));
        else value = (int) (distance.priceCoeff * (40 + (racingApi.getPlayerBike().getLevel() - 1) * 5));
        return value;
    }

    /** add shift bonus */
    final void addShiftBonus() {
        // The three counters are summed. For example, a perfect launch of 50, good shifts of 30
        // and a perfect shift of 25 pay 105.
        rewardHolder.shiftBonus.amount = new IntValue(resultHolder.bonusLaunch.getValue() + resultHolder.bonusShiftGood.getValue() + resultHolder.bonusShiftPerfect.getValue());
        playerApi.gainResource(rewardHolder.shiftBonus);
    }

    /**
     * This multiplies the tournament win reward. Stage ZERO, and any stage not listed, gives 0, so
     * a win there pays no coins.
     */
    private static float getTournamentStageCoeff(TournamentStage tournamentStage) {
        switch (tournamentStage) {
            case ZERO:
                return 0;
            case ONE:
                return 1f;
            case TWO:
                return 1.5f;
            case THREE:
                return 2f;
            case FOUR:
                return 4;
            case FIVE:
                return 8;
            case SIX:
                return 8;
            case SEVEN:
                return 10;
        }
        return 0;
    }

    /**
     * Base 300 plus 50 per bike level above 1, scaled by the stage multiplier on a win only.
     */
    private void addTournamentReward(boolean won, Distance distance, float stageReward) {
        int raceReward = getRaceReward(won, distance, stageReward, 300, 50);
        rewardHolder.raceReward.amount = new IntValue(raceReward);
        playerApi.gainResource(rewardHolder.raceReward);
    }

    /** get the tournament reward in specified way
     * GOLD is just add gold
     * STREET_MOD, RACE_MOD, PRO_MOD, PROT_MOD add random mods with a matching rarity for the player bike level */
    private void addTournamentBonus(TournamentStage tournamentStage) {
        // GOLD is paid as the resource itself. The mod types add a random modifier for the bike
        // level instead, and any other type is only recorded in raceBonus for display.
        rewardHolder.raceBonus = App.get(TournamentApi.class).resourceForStage(tournamentStage);
        switch (rewardHolder.raceBonus.type) {
            case GOLD:
                playerApi.gainResource(rewardHolder.raceBonus);
                break;
            case STREET_MOD:
                playerApi.addRandomModifier(ModifierRarity.STREET, racingApi.getPlayerBike().getLevel());
                break;
            case RACE_MOD:
                playerApi.addRandomModifier(ModifierRarity.RACE, racingApi.getPlayerBike().getLevel());
                break;
            case PRO_MOD:
                playerApi.addRandomModifier(ModifierRarity.PRO, racingApi.getPlayerBike().getLevel());
                break;
            case PROT_MOD:
                playerApi.addRandomModifier(ModifierRarity.PROTOTYPE, racingApi.getPlayerBike().getLevel());
                break;
        }
    }

    /**
     * Returns the live holder, which later notices keep changing, including the reset at the next
     * race start.
     */
    public final RaceResultHolder getRaceResult() {
        return resultHolder;
    }

}
