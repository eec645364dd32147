/*
 * Supplies yes/no conditions and integer value sources that are evaluated against a Notice, for
 * race results, race progress, career stages, tournament stages and bikes. Some members cast
 * notice arguments by position; others ignore the notice and query live state through AppCore
 * services such as RacingApi, so they describe the current race at the moment of evaluation.
 * Several value sources turn a zero or non-positive measurement into Integer.MAX_VALUE instead of
 * passing it through. The instance members share one DistanceTrophyTracker, which three of the
 * conditions read.
 */
package com.telrilin.bikes.model;

import cm.common.gdx.AppFlags;
import cm.common.gdx.api.common.NoticeCondition;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.model.race.RaceProgress;
import com.telrilin.bikes.model.race.RaceRewardHolder;
import com.telrilin.bikes.model.trophy.DistanceTrophyTracker;
import com.telrilin.dragracing.api.AbstractDataHandler;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

/**
 * Conditions and value sources here read notice arguments by position, and each one assumes a
 * fixed type at that slot. Slot 0 holds RaceData, RaceProgress, CareerStage or Bike,
 * depending on the source. Slot 1 holds a Distance, slot 2 a RaceReward and slot 3 a
 * TournamentStage; a notice with a different layout fails on the cast.
 */
public abstract class AbstractDataHandlerExt extends AbstractDataHandler {
  /**
   * Matches when the distance currently selected in RacingApi equals this constant's Distance; the
   * notice itself is not read.
   */
  public enum DistanceCondition implements NoticeCondition {
    FURLONG (Distance.FURLONG),
    QUARTER (Distance.QUARTER),
    HALF    (Distance.HALF),
    ;

    private final Distance distance;

    DistanceCondition(Distance distance) {
      this.distance = distance;
    }

    @Override
    public boolean checkCondition(Notice notice) {
      // Identity comparison suffices because Distance constants are compared as single instances,
      // the same way GameMode and RaceResult are compared elsewhere in this class.
      return AppCore.getService(RacingApi.class).getDistance() == distance;
    }
  }

  /**
   * Matches a finished boss stage on one career map; slot 0 must be a CareerStage.
   */
  public enum CareerMapCondition implements NoticeCondition {
    NEW_YORK (CareerLocationStage.MapLocation.NEW_YORK),
    TOKYO (CareerLocationStage.MapLocation.TOKYO),
    RIO (CareerLocationStage.MapLocation.RIO),
    SYDNEY (CareerLocationStage.MapLocation.SYDNEY),
    PARIS (CareerLocationStage.MapLocation.PARIS),
    MOSCOW (CareerLocationStage.MapLocation.MOSCOW),
    LONDON (CareerLocationStage.MapLocation.LONDON),
    BANGKOK (CareerLocationStage.MapLocation.BANGKOK),
    SAN_FRANCISCO (CareerLocationStage.MapLocation.SAN_FRANCISCO),
    JOHANNESBURG (CareerLocationStage.MapLocation.JOHANNESBURG)
    ;

    private MapLocation map;

    CareerMapCondition(MapLocation map) {
      this.map = map;
    }

    @Override
    public boolean checkCondition(Notice notice) {
      // All three tests must pass: the stage number maps to this constant's MapLocation, the stage
      // is a boss stage, and its state is DONE. A boss stage on this map that is not yet DONE does
      // not match.
      CareerStage stage = notice.getArg(0);
      return MapLocation.getByStageId(stage.stageNumber) == map
          && stage.isBossStage()
          && stage.state == CareerStageState.DONE;
    }
  }

  public enum AddBikeCondition implements NoticeCondition {
    HD_XL1200(BikeNameId.HD_XL1200),
    TRIUMPHANT(BikeNameId.TROPHY_1949),
    VICTORY(BikeNameId.V92SC)
    ;

    private final BikeNameId bikeNameId;

    AddBikeCondition(BikeNameId bikeNameId) {
      this.bikeNameId = bikeNameId;
    }

    public boolean checkCondition(Notice notice) {
      // Slot 0 must be a Bike; its model nameId is resolved through BikeNameId.get before
      // comparing.
      return BikeNameId.get(notice.<Bike>getArg(0).bikeInfo.id) == bikeNameId;
    }
  }


  /**
   * Ignores the notice and divides AppCore uptime by 86,400,000, the number of milliseconds in a
   * day, truncating. For example 172,800,000 gives 2, and anything below 86,400,000 gives 0.
   */
  public static final NoticeValueSource daysElapsed = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return (int)(AppCore.getUptime() / 86400000);
    }
  };

  /**
   * Returns the shift count from the RaceProgress in slot 0. Only a strictly positive count passes
   * through, so both 0 and a negative count become Integer.MAX_VALUE.
   */
  public final NoticeValueSource shiftCountOrMax = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceProgress progress = notice.getArg(0);
      return progress.shiftCount > 0 ? progress.shiftCount : Integer.MAX_VALUE;
    }
  };

  public final NoticeValueSource distanceValue = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return notice.<Distance> getArg(1).value;
    }
  };

  /**
   * Multiplies the mile field of the Distance in slot 1 by 1000 and truncates, so a mile of 0.25
   * gives 250.
   */
  public final NoticeValueSource argDistanceMeters = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return (int)(1000 * notice.<Distance> getArg(1).mile);
    }
  };

  /**
   * Yields 1 only when the race in slot 0 was played in an online game mode and ended in WIN, and
   * 0 otherwise, so summing it over notices counts online wins.
   */
  public final NoticeValueSource onlineWinValue = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.gameMode.online && raceData.result == RaceResult.WIN ? 1 : 0;
    }
  };

  public final NoticeValueSource raceTimeOrMax = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      // The ternary yields a floating value, and Integer.MAX_VALUE cast back to int saturates, so
      // a non-positive time still returns Integer.MAX_VALUE.
      return (int)(raceData.playerRaceTime > 0 ? raceData.playerRaceTime : Integer.MAX_VALUE);
    }
  };

  /**
   * Computes 3600 times the elapsedTime of the RaceProgress in slot 0, divided by 1000, using
   * float arithmetic, then truncates. For example, elapsedTime 5000 gives 18000.
   */
  public final NoticeValueSource speedKmh = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return (int)(3600.0f * notice.<RaceProgress> getArg(0).elapsedTime/1000);
    }
  };

  public final NoticeValueSource speedMph = new NoticeValueSource() {
    public int getValue(Notice notice) {
      // Applies the same formula as speedKmh, then multiplies by 0.6213712, the kilometre-to-mile
      // factor. For example, elapsedTime 5000 gives 18000 × 0.6213712 = 11184.68, which truncates
      // to 11184.
      return (int)(3600.0f * notice.<RaceProgress> getArg(0).elapsedTime/1000 * 0.6213712f);
    }
  };

  /**
   * Ignores the notice and asks PlayerApi for the rating that matches the distance currently
   * selected in RacingApi and the upgrade level of the current player bike.
   */
  public final NoticeValueSource eloRating = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RacingApi racingApi = AppCore.getService(RacingApi.class);
      PlayerApi playerApi = AppCore.getService(PlayerApi.class);
      Distance distance = racingApi.getDistance();
      Bike bike = racingApi.getPlayerBike();
      return playerApi.getEloRating(distance, UpgradeHelper.getInstance().getUpgradeLevel(bike));
    }
  };

  private final NoticeValueSource versionCode = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return AppFlags.getVersionCode();
    }
  };

  /**
   * Sums the amounts of the three reward parts in slot 2 (race bonus, shift bonus, race reward)
   * whose type is CREDITS. For example, a 100-credit race bonus, a 5-gold shift bonus and a
   * 50-credit race reward give 150. goldReward and nitroReward follow the same pattern for their
   * own resource types.
   */
  public NoticeValueSource creditsReward = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceRewardHolder reward = notice.<RaceRewardHolder>getArg(2);
      int resultValue = 0;
      if (reward.raceBonus.type == ResourceType.CREDITS) resultValue += reward.raceBonus.amount.getValue();
      if (reward.shiftBonus.type == ResourceType.CREDITS) resultValue += reward.shiftBonus.amount.getValue();
      if (reward.raceReward.type == ResourceType.CREDITS) resultValue += reward.raceReward.amount.getValue();
      return resultValue;
    }
  };

  /**
   * Counts only parts typed GOLD, so with the example rewards above this returns 5.
   */
  public NoticeValueSource goldReward = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceRewardHolder reward = notice.<RaceRewardHolder>getArg(2);
      int resultValue = 0;
      if (reward.raceBonus.type == ResourceType.GOLD) resultValue += reward.raceBonus.amount.getValue();
      if (reward.shiftBonus.type == ResourceType.GOLD) resultValue += reward.shiftBonus.amount.getValue();
      if (reward.raceReward.type == ResourceType.GOLD) resultValue += reward.raceReward.amount.getValue();
      return resultValue;
    }
  };

  public final NoticeValueSource nitroReward = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceRewardHolder reward = notice.<RaceRewardHolder>getArg(2);
      int resultValue = 0;
      if (reward.raceBonus.type == ResourceType.NITRO) resultValue += reward.raceBonus.amount.getValue();
      if (reward.shiftBonus.type == ResourceType.NITRO) resultValue += reward.shiftBonus.amount.getValue();
      if (reward.raceReward.type == ResourceType.NITRO) resultValue += reward.raceReward.amount.getValue();
      return resultValue;
    }
  };

  /**
   * Returns the points field of the RaceRewardHolder in slot 2 unchanged.
   */
  public final NoticeValueSource penaltyValue = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return notice.<RaceRewardHolder>getArg(2).points;
    }
  };

  /**
   * Inverts the rank order: with N EloRank constants, the rank at ordinal 0 maps to N and the last
   * rank maps to 1. For example, with 5 ranks, a rating whose rank has ordinal 2 yields 3.
   */
  public final NoticeValueSource eloRankValue = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceResultHolder raceData = notice.<RaceResultHolder>getArg(0);
      return EloRank.values().length - EloRankUtils.rankForScore(raceData.playerRating).ordinal();
    }
  };

  /**
   * Reads the player result from RacingApi instead of the notice. Only an exact zero is replaced
   * by Integer.MAX_VALUE here, unlike shiftCountOrMax, which also replaces negative counts.
   */
  public final NoticeValueSource minShiftCount = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceProgress raceResult = AppCore.getService(RacingApi.class).getPlayerResult();
      return raceResult.shiftCount == 0 ? Integer.MAX_VALUE : raceResult.shiftCount;
    }
  };

  /**
   * Uses the same zero-to-Integer.MAX_VALUE mapping as minShiftCount, applied to the tick count of
   * the current player result.
   */
  public final NoticeValueSource minTickCount = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceProgress raceResult = AppCore.getService(RacingApi.class).getPlayerResult();
      return raceResult.tickCount == 0 ? Integer.MAX_VALUE : raceResult.tickCount;
    }
  };

  /**
   * Reads the race time from the player physics held by RacingApi, not from the notice.
   */
  public final NoticeValueSource physicsValue = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return AppCore.getService(RacingApi.class).getPlayerPhysics().getRaceTime();
    }
  };

  /**
   * Returns perfectShiftCount from slot 0; scoreCopy below returns exactly the same value.
   */
  public final NoticeValueSource raceScore = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return notice.<RaceResultHolder>getArg(0).perfectShiftCount;
    }
  };

  public final NoticeValueSource scoreCopy = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return notice.<RaceResultHolder>getArg(0).perfectShiftCount;
    }
  };

  /**
   * Uses the same 1000 × mile truncation as argDistanceMeters, but takes the Distance from the
   * race data in slot 0 instead of slot 1.
   */
  public final NoticeValueSource raceDistanceMeters = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceResultHolder raceData = notice.<RaceResultHolder>getArg(0);
      return (int)(1000 * raceData.distance.mile);
    }
  };

  /**
   * Counts the entries in the collection of fully upgraded bike ids reported by StatisticsApi.
   */
  public final NoticeValueSource fullUpgradedBikeCount = new NoticeValueSource() {
    public int getValue(Notice notice) {
      return AppCore.getService(StatisticsApi.class).getFullUpgradedBikeIds().size();
    }
  };

  /**
   * Subtracts the player time from the opponent time and truncates toward zero, so a faster player
   * gives a positive value. For example, 12.5 minus 11.2 gives 1, and 11.2 minus 12.5 gives -1.
   */
  public final NoticeValueSource speedDelta = new NoticeValueSource() {
    public int getValue(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return (int) (raceData.opponentRaceTime - raceData.playerRaceTime);
    }
  };


  /**
   * This single tracker instance belongs to the handler object; improvingCondition,
   * nearBestCondition and trophyFinishedCondition all read its state, so anything that updates it
   * changes the result of all three.
   */
  public final DistanceTrophyTracker trophyTracker = new DistanceTrophyTracker();

  public final NoticeCondition ridersBattleCondition = new NoticeCondition() {
    /** @return true, if event is Riders battle */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.gameMode == GameMode.RIDERS_BATTLE;
    }
  };

  public final NoticeCondition bestRacesCondition = new NoticeCondition() {
    /** @return true, if event is Best Race */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.gameMode == GameMode.BEST_RACES;
    }
  };

  public final NoticeCondition faceToFaceCondition = new NoticeCondition() {
    /** @return true, if event is Face to Face */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.gameMode == GameMode.FACE_TO_FACE;
    }
  };

  public final NoticeCondition tournamentCondition = new NoticeCondition() {
    @Override
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.gameMode == GameMode.TOURNAMENT;
    }
  };

  /**
   * Matches when the player's bike upgrade level lies in an inclusive range and the
   * TournamentStage in slot 3 equals this constant's stage. The ranges 1–3, 4–7 and 8–10 do not
   * overlap, so a level outside 1–10 matches no constant.
   */
  public enum TournamentStageCondition implements NoticeCondition {
    BRONZE_1_3(1, 3, TournamentStage.FOUR),
    BRONZE_4_7(4, 7, TournamentStage.FOUR),
    BRONZE_8_10(8, 10, TournamentStage.FOUR),
    SILVER_1_3(1, 3, TournamentStage.FIVE),
    SILVER_4_7(4, 7, TournamentStage.FIVE),
    SILVER_8_10(8, 10, TournamentStage.FIVE),
    GOLD_1_3(1, 3, TournamentStage.SIX),
    GOLD_4_7(4, 7, TournamentStage.SIX),
    GOLD_8_10(8, 10, TournamentStage.SIX),
    ;

    private final int minLvl;
    private final int maxLvl;
    private final TournamentStage stage;

    TournamentStageCondition(int minLvl, int maxLvl, TournamentStage stage) {
      this.minLvl = minLvl;
      this.maxLvl = maxLvl;
      this.stage = stage;
    }

    @Override
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      // The argument count is checked before slot 3 is read, so a notice carrying only three
      // arguments returns false instead of failing on a missing argument.
      if (notice.getArgs().length > 3) {
        TournamentStage stage =notice.getArg(3);
        Bike bike = raceData.playerBike;
        int level = UpgradeHelper.getInstance().getUpgradeLevel(bike);
        return level >= minLvl && level <= maxLvl  &&  stage == this.stage;
      }
      return false;
    }

  }

  /**
   * Unlike TournamentStageCondition, this ignores slot 3 and asks TournamentApi which stage
   * applies to the race's distance and the bike's upgrade level, matching only stage ONE.
   */
  public final NoticeCondition tournamentStageOne = new NoticeCondition() {
    @Override
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);

      TournamentApi tournamentApi = AppCore.getService(TournamentApi.class);
      Distance distance = raceData.distance;
      Bike bike = raceData.playerBike;
      TournamentStage stage = tournamentApi.getStage(distance, UpgradeHelper.getInstance().getUpgradeLevel(bike));
      return stage == TournamentStage.ONE;

    }
  };

  /**
   * Requires the FACE_TO_FACE game mode and an upgrade level of the race bike within the inclusive
   * range. For example, level 5 matches only FACE_TO_FACE_4_7.
   */
  public enum FaceToFaceParticipateCondition implements NoticeCondition {
    FACE_TO_FACE_1_3(1, 3),
    FACE_TO_FACE_4_7(4, 7),
    FACE_TO_FACE_8_10(8, 10),
    ;

    private final int minLvl;
    private final int maxLvl;

    FaceToFaceParticipateCondition(int minLvl, int maxLvl) {
      this.minLvl = minLvl;
      this.maxLvl = maxLvl;
    }

    @Override
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      Bike bike = raceData.playerBike;
      int level = UpgradeHelper.getInstance().getUpgradeLevel(bike);
      return raceData.gameMode == GameMode.FACE_TO_FACE  &&  level >= minLvl && level <= maxLvl;
    }
  }

  public final NoticeCondition sideStageCondition = new NoticeCondition() {
    /** @return true, if event is from the side stage */
    public boolean checkCondition(Notice notice) {
      CareerStage stage = notice.getArg(0);
      return stage.isSideStage();
    }
  };

  /**
   * Reads the game mode currently set in RacingApi rather than the race data in the notice, so it
   * can differ from competitiveCondition, which reads slot 0 and also excludes TUTORIAL_RACE.
   */
  public final NoticeCondition notTestOrBattleCondition = new NoticeCondition() {
    /** @return true, if event is NOT TestDrive or RidersBattle */
    public boolean checkCondition(Notice notice) {
      GameMode gameMode = AppCore.getService(RacingApi.class).getGameMode();
      return gameMode != GameMode.TEST_DRIVE  &&  gameMode != GameMode.RIDERS_BATTLE;
    }
  };

  /**
   * Only WIN matches; any other RaceResult value, including TIE, gives false.
   */
  public final NoticeCondition winCondition = new NoticeCondition() {
    /** @return true, if event is WIN */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.result == RaceResult.WIN;
    }
  };

  /**
   * WIN and any RaceResult other than LOSE or TIE give false.
   */
  public final NoticeCondition loseOrTieCondition = new NoticeCondition() {
    /** @return true, if event is LOSE or TIE */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.result == RaceResult.LOSE  ||  raceData.result == RaceResult.TIE;
    }
  };

  public final NoticeCondition competitiveCondition = new NoticeCondition() {
    /** @return true, if event is NOT TutorialRace, TestDrive or RidersBattle */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.gameMode != GameMode.TUTORIAL_RACE
          && raceData.gameMode != GameMode.TEST_DRIVE
          && raceData.gameMode != GameMode.RIDERS_BATTLE
          ;
    }
  };

  /**
   * Returns the playerRaceTimeImproved flag from slot 0, so a race whose time did not improve
   * gives false.
   */
  public final NoticeCondition finishedCondition = new NoticeCondition() {
    /** @return true, if event is raceFinished */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.playerRaceTimeImproved;
    }
  };

  /**
   * Like notTestOrBattleCondition, this reads the game mode from RacingApi, while onlineWinValue
   * reads the mode stored in the race data.
   */
  public final NoticeCondition onlineCondition = new NoticeCondition() {
    /** @return true, if game mode is online */
    public boolean checkCondition(Notice notice) {
      GameMode gameMode = AppCore.getService(RacingApi.class).getGameMode();
      return gameMode.online;
    }
  };

  public final NoticeCondition friendsCondition = new NoticeCondition() {
    /** @return true, if event is Friends */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.gameMode == GameMode.FRIENDS;
    }
  };

  public final NoticeCondition improvingCondition = new NoticeCondition() {
    /** @return true, if the trophy tracker reports improvement */
    public boolean checkCondition(Notice notice) {
      return trophyTracker.isImproving();
    }
  };
  /**
   * The difference is signed, so any time below the best also matches. For example, a time of 1050
   * against a best of 1000 gives 50 and matches, while 1101 gives 101 and does not.
   */
  public final NoticeCondition nearBestCondition = new NoticeCondition() {
    /** @return true, if current speed is at most 100 above the tracker's best index */
    public boolean checkCondition(Notice notice) {
      RaceResultHolder raceData = notice.getArg(0);
      return raceData.playerRaceTime - trophyTracker.getBestIndex() <= 100f;
    }
  };
  public final NoticeCondition trophyFinishedCondition = new NoticeCondition() {
    /** @return true, if the trophy tracker is finished */
    public boolean checkCondition(Notice notice) {
      return trophyTracker.isFinished();
    }
  };



}
