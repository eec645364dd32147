/*
 * Holds game-wide session values in one lazily created shared instance: whether the game has
 * launched, the last race result, the current race parameters, the selected race distance and the
 * shop's selected bike. Callers reach it through get() and read or replace each value with plain
 * getters and setters.
 */
package com.telrilin.dragracingbe.model;

public class GameState {
    private static GameState instance = null;
    
    private boolean gameLaunched = false;
    
    private RaceResult lastRaceResult;
    
    private RaceParams raceParams;
    
    private int selectedRaceDistance = 400;
    
    private int shopBikeSelected = 0;
    
    /**
     * Protected rather than private, so subclasses can extend it; other callers go through get().
     */
    protected GameState() {
    }
    
    /**
     * Return singleton instance.
     * @return Instance of the GameState.
     */
    public static GameState get() {
       // Created on the first call and reused afterwards, so the fields start from their declared
       // defaults (distance 400, shop selection 0) at that moment.
       if(instance == null) {
          instance = new GameState();
       }
       return instance;
    }
    
    
    public boolean isGameLaunched() {
        return gameLaunched;
    }
    
    public void setGameLaunched(boolean gameLaunched) {
        this.gameLaunched = gameLaunched;
    }

    public RaceResult getLastRaceResult() {
        return lastRaceResult;
    }
    
    public void setLastRaceResult(RaceResult lastRaceResult) {
        this.lastRaceResult = lastRaceResult;
    }

    public RaceParams getRaceParams() {
        return raceParams;
    }

    public void setRaceParams(RaceParams raceParams) {
        this.raceParams = raceParams;
    }

    public int getSelectedRaceDistance() {
        return selectedRaceDistance;
    }

    public void setSelectedRaceDistance(int selectedRaceDistance) {
        this.selectedRaceDistance = selectedRaceDistance;
    }

    public int getShopBikeSelected() {
        return shopBikeSelected;
    }

    public void setShopBikeSelected(int shopBikeSelected) {
        this.shopBikeSelected = shopBikeSelected;
    }

}
