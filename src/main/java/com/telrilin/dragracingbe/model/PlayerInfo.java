/*
 * Holds the player's profile as one lazily created instance: name, money, nitro, experience, owned
 * bikes with the active one, best run results, per-level Elo ratings, tournament progress and
 * per-bike statistics. Changes to money, nitro, experience, name, the bike list or the active bike
 * call notifyListeners, which hands this object to each listener that is still reachable.
 * Selecting an active bike copies its rider colour into the shared bodyColor, and setBodyColor
 * pushes that colour onto every live rider image built by createPlayer. Tournament stages and best
 * results are kept in maps keyed by the sum distance + lvl. The set methods for best results
 * replace the stored value outright, while the update methods keep whichever value is better.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeGarage;
import com.telrilin.dragracingbe.game.BikesComparator;
import com.telrilin.dragracingbe.game.Upgrades;
import com.telrilin.dragracingbe.screen.popup.NotEnoughCashPopUp;
import com.telrilin.dragracingbe.ui.control.UIImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerInfo {
    /**
     * Created by the first call to get(); get() does no locking.
     */
    private static PlayerInfo instance = null;

    /**
     * Index into bikes. It can fall out of range after list changes, and getActiveBike resets it
     * to 0 when that happens.
     */
    private int activeBike;

    private String name;
    private MixedInt money = new MixedInt();
    private MixedInt nitroAmount = new MixedInt();
    /**
     * Final and changed in place through set(), so a reference returned by getBodyColor keeps
     * showing later colour changes.
     */
    private final Color bodyColor = new Color();
    private int experience;
    private List<Bike> bikes = new ArrayList<Bike>();
    /**
     * A time of 0 in these placeholders marks "no result yet", and the update methods accept any
     * new result over it.
     */
    private BikeResult bestPlayerResult18 = new BikeResult("undefined", 0.0F, 0);
    private BikeResult bestPlayerResult14 = new BikeResult("undefined", 0.0F, 0);
    private BikeResult bestPlayerResult12 = new BikeResult("undefined", 0.0F, 0);
    private BikeResult bestPlayerSpeedResult = new BikeResult("undefined", 0.0F, 0);
    /**
     * One rating per level, ten levels, each starting at 1000; the level accessors check indexes
     * against this length.
     */
    private int[] eloRatings = new int[] {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    /**
     * Keyed by distance + lvl, the same key used by every tournament method in this class.
     */
    private Map<Integer, TournamentStage> tournamentCurentStages = new HashMap<Integer, TournamentStage>();
    private Map<Integer, TournamentResult> tournamentBestResults = new HashMap<Integer, TournamentResult>();
    private Map<BikeKey, BikeStatistics> commonBikeStatistics = new HashMap<BikeKey, BikeStatistics>();

    // rider images created by createPlayer(), recoloured when the body colour changes
    private List<WeakReference<UIImage>> existingUserImages = new ArrayList<WeakReference<UIImage>>();

    /**
     * Weak references, so registering does not keep a listener alive; cleared entries stay in the
     * list and are skipped when notifying.
     */
    private List<WeakReference<PlayerInfoListener>> listeners = new ArrayList<WeakReference<PlayerInfoListener>>();

    protected PlayerInfo() {
    }

    public void setTournamentCurrentStage(int lvl, int distance, int stage) {
        // Replaces any stage already stored under the same key.
        tournamentCurentStages.put(distance + lvl, new TournamentStage(lvl, distance, stage));
    }

    public void removeTournamentCurrentStage(int lvl, int distance) {
        tournamentCurentStages.remove(distance + lvl);
    }

    public TournamentStage getTournamentCurrentStage(int lvl, int distance, boolean checkForCheat) {
        // When a tournament is flagged as started in GameStatistics, its stored stage is dropped
        // and the flag is cleared before the lookup, so a run left unfinished loses its progress.
        // The removal goes through the singleton rather than this.
        if (checkForCheat) {
            TournamentStartInfo info = GameStatistics.get().getTournamentStartInfo();
            if (info.isStarted()) {
                PlayerInfo.get().removeTournamentCurrentStage(info.getLevel(), info.getDistance());
                info.setStarted(false);
            }
        }
        // Null when no stage is stored for this level and distance.
        return tournamentCurentStages.get(distance + lvl);
    }

    public void setTournamentCurentStages(Map<Integer, TournamentStage> tournamentCurentStages) {
        // The given map is used directly from now on.
        this.tournamentCurentStages = tournamentCurentStages;
    }

    public Map<Integer, TournamentStage> getTournamentCurentStages() {
        return tournamentCurentStages;
    }

    /**
     * Update best player result for a tournament level and distance.
     * 
     * @param stage - the number of the stage reached
     */
    public void setTournamentBestResult(int lvl, int distance, int date, int stage, int time) {
        TournamentResult tournamentResult = tournamentBestResults.get(distance + lvl);
        // The new result replaces the stored one when nothing is stored, the date is later, the
        // stage is higher, or the stage is equal with a lower time. Example: stored date 10, stage
        // 3, time 5000; new date 10, stage 3, time 4800 replaces it; new date 9, stage 4 also
        // replaces it because the stage is higher.
        if (tournamentResult == null || tournamentResult.getDate() < date || tournamentResult.getStage() < stage
                || tournamentResult.getStage() == stage && tournamentResult.getTime() > time) {
            tournamentBestResults.put(distance + lvl, new TournamentResult(lvl, distance, date, stage, time));
        }
    }

    /**
     * Get best player result for a tournament level and distance.
     */
    public TournamentResult getTournamentBestResult(int lvl, int distance) {
        // Null when no result is stored for this level and distance.
        TournamentResult tournamentResult = tournamentBestResults.get(distance + lvl);
        return tournamentResult;
    }

    /**
     * Get ELO ratings.
     */
    public int[] getEloRatings() {
        // Returns the stored array itself, so writing into it changes the ratings.
        return eloRatings;
    }

    public void setEloRatings(int[] eloRatings) {
        this.eloRatings = eloRatings;
    }

    public int getEloForLvl(int lvl) {
        // Levels outside 0..length-1 read as 0.
        return lvl < eloRatings.length && lvl >= 0 ? eloRatings[lvl] : 0;
    }
    public void setEloForLvl(int lvl, int elo) {
        // Out-of-range levels are ignored without error.
        if (lvl < eloRatings.length && lvl >= 0) {
            eloRatings[lvl] = elo;
        }
        
    }

    /**
     * Get ELO rank.
     */
    public String getEloRank(int elo) {
        return Rank.getRank(elo).getName();
    }

    public static PlayerInfo get() {
        // Builds the instance on first use and returns the same one afterwards.
        return instance == null ? (instance = new PlayerInfo()) : instance;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
        // Every mutator below notifies listeners synchronously on the calling thread.
        notifyListeners();
    }

    public void addExperience(int experience) {
        this.experience += experience;
        notifyListeners();
    }

    public int getMoney() {
        return money.getValue();
    }

    public void setMoney(int money) {
        this.money.setValue(money);
        notifyListeners();
    }

    public void addMoney(int money) {
        this.money.increase(money);
        notifyListeners();
    }

    /**
     * Subtacts money from mainAccount, if has not enough money, shows NotEnoughCashPopup.
     * 
     * @param money
     * @return true if had enough money and has been subtracted.
     */
    public boolean subtractMoney(int money) {
        // When funds are short, a NotEnoughCashPopUp is created, the balance is left unchanged and
        // listeners are not told. Example: with a balance of 300, subtracting 500 returns false;
        // subtracting 300 leaves 0 and returns true.
        if (this.money.getValue() < money) {
            new NotEnoughCashPopUp();
            return false;
        } else {
            this.money.increase(-money);
            notifyListeners();
            return true;
        }
    }

    /**
     * @return the nitroAmount
     */
    public int getNitroAmount() {
        return nitroAmount.getValue();
    }

    /**
     * @param nitroAmount the nitroAmount to set
     */
    public void setNitroAmount(int nitroAmount) {
        this.nitroAmount.setValue(nitroAmount);
        notifyListeners();
    }

    public void addNitro(int amount) {
        this.nitroAmount.increase(amount);
        notifyListeners();
    }

    /**
     * Subtacts nitro, if there is not enough nitro nothing is subtracted.
     * 
     * @param amount
     * @return true if had enough nitro and it has been subtracted.
     */
    public boolean subtractNitro(int amount) {
        // Same check as subtractMoney but without a popup; a short amount changes nothing.
        if (this.nitroAmount.getValue() < amount) {
            return false;
        } else {
            this.nitroAmount.increase(-amount);
            notifyListeners();
            return true;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyListeners();
    }

    public BikeResult getBestPlayerResult18() {
        return bestPlayerResult18;
    }

    public void setBestPlayerResult18(BikeResult bestPlayerResult18) {
        this.bestPlayerResult18 = bestPlayerResult18;
    }

    public void updateBestPlayerResult18(BikeResult bestPlayerResult18) {
        // A stored time of 0 counts as empty, and otherwise a strictly lower time wins. Example:
        // stored 12.5 and new 12.1 means the new result is kept; an equal time keeps the old one.
        if (this.bestPlayerResult18.getBikeTime() == 0
                || this.bestPlayerResult18.getBikeTime() > bestPlayerResult18.getBikeTime()) {
            this.bestPlayerResult18 = bestPlayerResult18;
        }
    }

    public BikeResult getBestPlayerResult14() {
        return bestPlayerResult14;
    }

    public void setBestPlayerResult14(BikeResult bestPlayerResult14) {
        this.bestPlayerResult14 = bestPlayerResult14;
    }

    public void updateBestPlayerResult14(BikeResult bestPlayerResult14) {
        if (this.bestPlayerResult14.getBikeTime() == 0
                || this.bestPlayerResult14.getBikeTime() > bestPlayerResult14.getBikeTime()) {
            this.bestPlayerResult14 = bestPlayerResult14;
        }
    }

    public BikeResult getBestPlayerResult12() {
        return bestPlayerResult12;
    }

    public void setBestPlayerResult12(BikeResult bestPlayerResult12) {
        this.bestPlayerResult12 = bestPlayerResult12;
    }

    public void updateBestPlayerResult12(BikeResult bestPlayerResult12) {
        if (this.bestPlayerResult12.getBikeTime() == 0
                || this.bestPlayerResult12.getBikeTime() > bestPlayerResult12.getBikeTime()) {
            this.bestPlayerResult12 = bestPlayerResult12;
        }
    }

    public BikeResult getBestPlayerSpeedResult() {
        return bestPlayerSpeedResult;
    }

    public void setBestPlayerSpeedResult(BikeResult bestPlayerSpeedResult) {
        this.bestPlayerSpeedResult = bestPlayerSpeedResult;
    }

    public void updateBestPlayerSpeedResult(BikeResult bestPlayerSpeedResult) {
        // The reverse rule for speed: a strictly higher top speed, or any speed over an empty 0,
        // replaces the stored result.
        if (this.bestPlayerSpeedResult.getTopSpeed() == 0 || this.bestPlayerSpeedResult.getTopSpeed() < bestPlayerSpeedResult.getTopSpeed()) {
            this.bestPlayerSpeedResult = bestPlayerSpeedResult;
        }
    }

    public BikeStatistics getBikeStatistics(BikeKey bikeKey) {
        BikeStatistics bikeStatistics = commonBikeStatistics.get(bikeKey);
        // Statistics are created on first request, but only when the key's bike level lies within
        // the bike's upgrade min..max levels; otherwise null is returned and nothing is stored.
        if (bikeStatistics == null) {
            // The garage lookup result is used without a null check, so the key's bike id must
            // exist in BikeGarage.
            Bike bike = BikeGarage.get().getBike(bikeKey.getBikeId());
            Upgrades upgrades = bike.getUpgrades();
            if (upgrades.getMinLVL() <= bikeKey.getBikeLevel() && upgrades.getMaxLVL() >= bikeKey.getBikeLevel()) {
                bikeStatistics = new BikeStatistics();
                commonBikeStatistics.put(bikeKey, bikeStatistics);
            }
        }
        return bikeStatistics;
    }

    /**
     * Get all bike level statistics.
     */
    public Map<BikeKey, BikeStatistics> getCommonBikeStatistics() {
        return commonBikeStatistics;
    }

    public void setCommonBikeStatistics(Map<BikeKey, BikeStatistics> commonBikeStatistics) {
        this.commonBikeStatistics = commonBikeStatistics;
    }

    public List<Bike> getBikes() {
        // Sorts the stored list in place with BikesComparator, then moves activeBike to the same
        // Bike's new index so the selection survives the reorder. That goes through setActiveBike,
        // so this getter also resets the body colour and notifies listeners. An empty list is
        // returned unsorted.
        Bike activeBike = getActiveBike();
        if (activeBike != null) {
            Collections.sort(bikes, new BikesComparator());
            setActiveBike(bikes.indexOf(activeBike));
            return bikes;
        } else {
            return bikes;
        }
    }

    public List<Bike> getBikesByLevel(int level) {
        // A new list holding the same Bike objects, filtered by upgrade level.
        List<Bike> bikes = new ArrayList<Bike>();
        for (Bike bike : this.bikes) {
            if (bike.getUpgradeLevel() == level) {
                bikes.add(bike);
            }
        }
        return bikes;
    }

    public void setBikes(List<Bike> bikes) {
        // activeBike is not reset here; getActiveBike clamps it when the new list is shorter.
        this.bikes = bikes;
        notifyListeners();
    }

    public void addBike(Bike bike) {
        bikes.add(bike);
        // The added bike becomes the active one; indexOf returns the first equal element.
        setActiveBike(bikes.indexOf(bike));
        notifyListeners();
    }

    public boolean removeBike(Bike bike) {
        // The index is taken before removal so the active index can be shifted. Example: for
        // [A,B,C] with C active at 2, removing A gives index 1, which is still C. Removing the
        // active bike itself, when it is not last, makes the following bike active.
        int removedIndex = bikes.indexOf(bike);
        if (bikes.remove(bike)) {
            if (removedIndex < activeBike) {
                activeBike--;
            }
            // Handles removal of the last slot. Example: [A,B] with B active at 1; removing B
            // makes the size 1, so the index becomes 0. When the list empties, the index becomes
            // -1, getActiveBike returns null and the colour is set to white.
            if (getActiveBikeIndex() >= getBikes().size()) {
                setActiveBike(getActiveBikeIndex() - 1);
            }
            notifyListeners();
            return true;
        } else {
            return false;
        }
    }

    public Bike getActiveBike() {
        // This getter writes the field: a negative or too-large index is reset to 0 when bikes
        // exist. With no bikes the index is left as is and null is returned.
        if (activeBike < 0 && bikes.size() > 0 || bikes.size() > 0 && bikes.size() <= activeBike) {
            // selected index is out of range
            activeBike = 0;
        }

        if (bikes.size() == 0) {
            return null;
        } else {
            return bikes.get(activeBike);
        }
    }

    public int getActiveBikeIndex() {
        return activeBike;
    }

    public void setActiveBike(int activeBike) {
        // Stored without a range check; the getActiveBike call below clamps it before the colour
        // is taken.
        this.activeBike = activeBike;

        Bike activeBikeNew = getActiveBike();
        if (activeBikeNew != null) {
            setBodyColor(activeBikeNew.getRiderColor());
        } else {
            setBodyColor(Color.WHITE);
        }
        notifyListeners();
    }

    public Bike getBestBike() {
        // Picks the highest getBikeLevel and breaks ties by more races won; on a full tie the
        // earlier bike in the list is kept.
        if (bikes.size() == 0) {
            return null;
        }

        Bike best = bikes.get(0);
        for (Bike bike : bikes) {
            if (bike.getBikeLevel() > best.getBikeLevel()) {
                best = bike;
            } else if (bike.getBikeLevel() == best.getBikeLevel()) {
                if (bike.getStatistics().getRacesWon() > best.getStatistics().getRacesWon()) {
                    best = bike;
                }
            }
        }
        return best;
    }

    public Color getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(Color bodyColor) {
        // Copies the components into the existing Color instead of keeping the caller's object.
        this.bodyColor.set(bodyColor);

        // update default avatar
        for (WeakReference<UIImage> nextAvatar : existingUserImages) {
            UIImage nextAvatarImg = nextAvatar.get();
            if (nextAvatarImg != null) {
                nextAvatarImg.color.set(getBodyColor());
            }
        }
    }

    public Actor createPlayer(int maxWidth, int maxHeight) {
        // Two stacked layers; only the second one is registered for recolouring and tinted with
        // the body colour.
        UIImage layer1 = new UIImage(Engine.getTextureRegion("MainMenuRider", "ma"));
        UIImage layer2 = new UIImage(Engine.getTextureRegion("MainMenuRider", "mb"));
        existingUserImages.add(new WeakReference<UIImage>(layer2));
        // Drops cleared references, walking backwards so that removing an entry does not shift the
        // ones still to be visited.
        for (int i = existingUserImages.size() - 1; i >= 0; i--) {
            if (existingUserImages.get(i).get() == null) {
                existingUserImages.remove(i);
            }
        }
        // Uses one scale for both axes, the smaller of the two ratios, so the image fits inside
        // the box. Example: a 200x100 layer in a 100x100 box gives min(0.5, 1.0) = 0.5 and a
        // 100x50 group.
        float scaleFactor = Math.min(maxWidth / layer1.width, maxHeight / layer1.height);
        layer1.scale(scaleFactor);
        layer2.scale(scaleFactor);

        layer2.color.set(getBodyColor());

        Group group = new Group();
        group.width = layer1.width * scaleFactor;
        group.height = layer1.height * scaleFactor;

        group.addActor(layer1);
        group.addActor(layer2);
        return group;
    }

    public void addPlayerInfoListener(PlayerInfoListener listener) {
        // A listener that is referenced only from this list can be collected, after which it stops
        // receiving updates.
        listeners.add(new WeakReference<PlayerInfoListener>(listener));
    }

    private void notifyListeners() {
        // Skips listeners that have been collected and calls the rest in registration order.
        for (WeakReference<PlayerInfoListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().playerInfoUpdated(this);
            }
        }
    }

}
