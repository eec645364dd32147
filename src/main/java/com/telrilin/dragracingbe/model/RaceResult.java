/*
 * Bundles a finished race: both participants' results, the race parameters, and the rewards fixed
 * at construction. One constructor takes experience and prize from its caller; the other works
 * them out from CareerManager data for the career stage and race. getBonus turns the launch and
 * shift bonuses into money, getTotalMoney adds that to the prize, and dispose releases the bikes
 * held by both participant results.
 */
package com.telrilin.dragracingbe.model;

import com.telrilin.dragracingbe.career.CareerManager;
import com.telrilin.dragracingbe.career.CareerRaceData;
import com.telrilin.dragracingbe.career.CareerStage;

/**
 * The result of participating in a race (with prizes).
 */
public class RaceResult {
    private final PlayerRaceResult playerResult;
    private final PlayerRaceResult opponentResult;
    private final int experience;
    private final int prize;
    private final float launchBonus;
    private final float shiftBonus;
    /**
     * Only the career constructor can set a non-zero value, through bonus type 3.
     */
    private int nitro;
    private RaceParams raceParams = null;
    /**
     * Stays -1 until setEloRating is called.
     */
    private int eloRaceResult = -1;

    public RaceResult(PlayerRaceResult playerResult, PlayerRaceResult opponentResult, RaceParams raceParams, int experience, int prize, float launchBonus, float shiftBonus) {
        this.playerResult = playerResult;
        this.opponentResult = opponentResult;
        this.raceParams = raceParams;
        // A loss earns no experience and at most 50 of the prize. Example: a prize of 120 becomes
        // 50, while a prize of 30 stays 30.
        if (!playerResult.isWinner()) {
            this.experience = 0;
            this.prize = Math.min(prize, 50);
        } else {
            this.experience = experience;
            this.prize = prize;
        }
        this.nitro = 0;
        this.launchBonus = launchBonus;
        this.shiftBonus = shiftBonus;
    }

    /**
     * CAREER RACE RESULT
     */
    public RaceResult(PlayerRaceResult playerResult, PlayerRaceResult opponentResult, RaceParams raceParams, final boolean isBoss, float launchBonus, float shiftBonus) {
        this.playerResult = playerResult;
        this.opponentResult = opponentResult;
        this.raceParams = raceParams;

        // Read before the branch because the log lines at the end print it for both outcomes.
        int stageId = raceParams.getStageId();
        this.nitro = 0;
        // A career loss always pays 50 and no experience, whatever the stage.
        if (!playerResult.isWinner()) {
            this.experience = 0;
            this.prize = 50;
        }
        else {
            CareerStage careerStage = CareerManager.getStage(stageId);
            // The stage and race data are assumed to exist for these ids; they are used without
            // null checks.
            CareerRaceData careerData =
                    careerStage.getRaceDataById(raceParams.getRaceId());
            int distance = raceParams.getDistance();
            // state 2: race already completed
            boolean isRacedBefore = careerData.getState() == 2;
            // Repeat wins use a separate cash coefficient from first wins.
            float cashCoef = isRacedBefore ? CareerManager.CAREER_REPEAT_CASH_COEF
                                            : CareerManager.CAREER_CASH_COEF;

            if (isBoss) {
                // A first boss win pays the boss AP and the boss money times the coefficient,
                // truncated to int. A repeat pays 0 AP and the regular stage money for this
                // distance at the repeat coefficient.
                this.experience = isRacedBefore ? 0
                                                : CareerManager.getCareerBossAP(stageId);
                this.prize = isRacedBefore
                                ? CareerManager.getCareerMoney(stageId,
                                                               raceParams.getDistance(),
                                                               cashCoef)
                                : (int)(CareerManager.getCareerBossMoney(stageId)
                                        * cashCoef);
            }
            // NOT BOSS RACE
            else {
                // Base AP for the stage: doubled for a first win with bonus type 2, and zeroed on
                // a repeat.
                int ap = CareerManager.getCareerAP(stageId);
                // bonus 2: double experience
                if (!isRacedBefore && careerData.getBonus() == 2) {
                    ap *= 2;
                }
                if (isRacedBefore)
                    ap = 0;

                this.experience = ap;

                // Stage money for this distance, doubled only on a first win with bonus type 1.
                int money = CareerManager.getCareerMoney(stageId, distance, cashCoef);
                // bonus 1: double money
                if (!isRacedBefore && careerData.getBonus() == 1) {
                    money *= 2;
                }
                this.prize = money;
                // bonus 3: nitro reward
                if (!isRacedBefore && careerData.getBonus() == 3) {
                    this.nitro = CareerManager.getCareerNitro(stageId);
                }
            }
        }
        this.launchBonus = launchBonus;
        this.shiftBonus = shiftBonus;
        // Writes the stage, prize and bonus to standard output on every career result.
        System.out.println("FINISH CAREER stageID: "+ stageId);
        System.out.println("FINISH CAREER Prize: "+ getPrize());
        System.out.println("FINISH CAREER BONUS: "+ getBonus());
    }

    /**
     * @param eloRaceResult the eloRaceResult to set
     */
    public void setEloRating(int eloRaceResult) {
        this.eloRaceResult = eloRaceResult;
    }

    /**
     * @return the eloRaceResult
     */
    public int getEloRating() {
        return eloRaceResult;
    }

    /**
     * @return the playerResult
     */
    public PlayerRaceResult getPlayerResult() {
        return playerResult;
    }

    /**
     * @return the opponentResult
     */
    public PlayerRaceResult getOpponentResult() {
        return opponentResult;
    }

    /**
     * @return the experience
     */
    public int getExperience() {
        return experience;
    }

    /**
     * @return the prize
     */
    public int getPrize() {
        return prize;
    }

    /**
     * @return the nitro
     */
    public int getNitro() {
        return nitro;
    }

    /**
     * @return the bonus
     */
    public int getBonus() {
        // Each bonus is weighted by 20 and the sum is truncated. Example: 0.5 and 0.75 give 10 +
        // 15 = 25; 0.33 and 0.33 give 13.2, which becomes 13.
        return (int)(launchBonus * 20 + (shiftBonus * 20));
    }

    public boolean isPlayerWon() {
        return this.playerResult.isWinner();
    }

    public int getTotalMoney() {
        // Prize after any loss cap, plus the launch and shift bonus money.
        return this.prize + getBonus();
    }

    public RaceParams getRaceParams() {
        return raceParams;
    }

    public void dispose() {
        // Nulls the bike in both participant results, so their getBike returns null afterwards.
        playerResult.dispose();
        opponentResult.dispose();

    }

}
