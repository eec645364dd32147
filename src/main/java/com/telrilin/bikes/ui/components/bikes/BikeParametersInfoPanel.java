/*
 * Shows a bike's power, weight and grip as three filling bars, each with its current value and a
 * change value. refresh collects the mods from the bike's active upgrades, stores them in a new
 * BikeParamInfoData, and pushes that data into the bars through setParameters. setDeltaUpgrade
 * reuses the stored data and overwrites only its delta fields with the gap between the bike fitted
 * with a candidate upgrade and its current values. refresh must run before setDeltaUpgrade,
 * because setDeltaUpgrade reads the data that refresh stores.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;
import com.telrilin.bikes.ui.components.upgrades.BikeParamInfoData;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;

import java.util.ArrayList;
import java.util.List;

/** Displays a group of BikeInfoFillingBar2 bars. */
public final class BikeParametersInfoPanel extends LinkModelGroup<Bike> {
    /**
     * Replaced on every refresh; setDeltaUpgrade changes only its delta fields in place.
     */
    private BikeParamInfoData bikeParamInfoData;

    /**
     * Power bounds are in watts and weight bounds in kilograms; setParameters converts them to the
     * selected units. Grip bounds are used as they are.
     */
    private final int MIN_POWER = 15000;
    private final int MAX_POWER = 300000;
    private final int MIN_WEIGHT = 100;
    private final int MAX_WEIGHT = 300;
    private final int MIN_GRIP = 400;
    private final int MAX_GRIP = 3000;

    private CCell bg;
    private Image imgBg;

    private BikeInfoFillingBar2 powerBar, weightBar, gripBar;

    public BikeParametersInfoPanel() {
        bg = Create.actor(this, new CCell()).sizeRel(380, 210).color(-16777184).hide().copyDimension().done();
        imgBg = Create.image(this, Region.controls.stats_bg_PATCH).size(380, 210).done();

        powerBar = Create.actor(this, new BikeInfoFillingBar2(LocaleApi.get((short) 8),
                PhysicsViewHelper.getSelectedPowertUnit(), MIN_POWER, MAX_POWER)).done();
        weightBar = Create.actor(this, new BikeInfoFillingBar2(LocaleApi.get((short) 9),
                PhysicsViewHelper.getSelectedWeightUnit(), MIN_WEIGHT, MAX_WEIGHT)).done();
        // Only the label is given here; setParameters supplies the grip range and an empty unit
        // name.
        gripBar = Create.actor(this, new BikeInfoFillingBar2(LocaleApi.get((short) 10))).done();

        UiHelper.setVisible(true, imgBg);
    }

    /**
     * Writes one parameter into a bar: range, unit label, value, whether a lower value counts as
     * better, then the change value.
     */
    private static void set(BikeInfoFillingBar2 bar, float lower, float upper, float value, float delta, String name, boolean lessIsBetter) {
        bar.setLimit(lower, upper);
        bar.setUnitName(name);
        bar.setValue(value);
        bar.setLessIsBetter(lessIsBetter);
        bar.setDeltaValue(delta);
    }

    @Override
    public void link(Bike model) {
        super.link(model);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Rebuilding the data here drops any deltas that setDeltaUpgrade wrote earlier.
        List<Upgrade> upgradeList = UpgradeHelper.getInstance().getUIActiveUpgradeList(model);

        List<ModInfo> modInfoList = new ArrayList<ModInfo>();
        UpgradeHelper.getUpgradeMods(upgradeList, modInfoList);
        bikeParamInfoData = new BikeParamInfoData(model.bikeInfo, modInfoList);

        setParameters();
    }

    /**
     * Power and weight limits are converted so they match the stored values, which setDeltaUpgrade
     * treats as already being in the selected units. Only weight is marked as lower-is-better.
     */
    private void setParameters() {
        set(powerBar, PhysicsViewHelper.wattsToSelectedMetrics(MIN_POWER),
                PhysicsViewHelper.wattsToSelectedMetrics(MAX_POWER),
                bikeParamInfoData.power, bikeParamInfoData.deltaPower,
                PhysicsViewHelper.getSelectedPowertUnit(), false);

        set(weightBar, PhysicsViewHelper.kgToSelectedMetrics(MIN_WEIGHT),
                PhysicsViewHelper.kgToSelectedMetrics(MAX_WEIGHT),
                bikeParamInfoData.weight, bikeParamInfoData.deltaWeight,
                PhysicsViewHelper.getSelectedWeightUnit(), true);

        set(gripBar, MIN_GRIP, MAX_GRIP, bikeParamInfoData.grip, bikeParamInfoData.deltaGrip, "", false);

        // Stacks the bars in a column centred on the background's horizontal middle, from grip to
        // power, after every value update.
        CreateHelper.arrangeColumnCentered(imgBg.getWidth() / 2f, 5, 5, imgBg.getHeight(), gripBar, weightBar, powerBar);
    }

    /** Shows the parameter changes the given upgrade would cause. */
    public void setDeltaUpgrade(Upgrade u) {
        List<Upgrade> upgradeList = UpgradeHelper.getInstance().getActiveUpgradesList(model);
        List<ModInfo> modInfoList = new ArrayList<ModInfo>();
        UpgradeHelper.getUpgradeMods(upgradeList, modInfoList);

        List<ModInfo> deltaModInfoList = new ArrayList<ModInfo>();
        // The candidate upgrade and its parent chain take the place of any active upgrade of the
        // same type. For example, with active upgrades of types A and B and a candidate of type B,
        // the list holds the candidate chain plus the active A upgrade.
        List<Upgrade> fakeUpgrades = new ArrayList<Upgrade>();
        addUpgrade(fakeUpgrades, u);
        for (Upgrade upgrade : upgradeList) {
            if (upgrade.type != u.type) fakeUpgrades.add(upgrade);
        }
        UpgradeHelper.getUpgradeMods(fakeUpgrades, deltaModInfoList);
        // The local name shadows the field but refers to the same object, so these writes change
        // the stored data.
        BikeParamInfoData bikeParamInfoData = this.bikeParamInfoData;
        BikeInfo bikeInfo = model.bikeInfo;
        // Each delta is the projected value minus the current one. Weight and power are rounded in
        // the selected units first: a current 150 with a projected 147.6 rounds to 148, giving -2.
        // Grip is truncated by the int cast.
        bikeParamInfoData.deltaWeight = Math.round(PhysicsViewHelper.kgToSelectedMetrics(PhysicsHelper.getWeight(bikeInfo, deltaModInfoList))) - bikeParamInfoData.weight;
        bikeParamInfoData.deltaPower = Math.round(PhysicsViewHelper.wattsToSelectedMetrics(PhysicsHelper.getMaxPower(bikeInfo, deltaModInfoList))) - bikeParamInfoData.power;
        bikeParamInfoData.deltaGrip = (int) PhysicsHelper.getGripValueWithWeight(bikeInfo, deltaModInfoList) - bikeParamInfoData.grip;
        setParameters();
    }

    /**
     * Adds u, then each parent in turn, stopping when the parent is null or first-level. The
     * first-level parent is not added: for the chain u → p → q with q first-level, only u and p
     * are added.
     */
    private static void addUpgrade(List<Upgrade> upgrades, Upgrade u) {
        while (true) {
            upgrades.add(u);
            if (u.parent == null || u.parent.isFirstLevel()) break;
            u = u.parent;
        }
    }
}
