/*
 * Shows three bars of a bike's stats, each with the change a candidate upgrade would make. refresh
 * builds a base UpgradeStats from the bike info and the mods of getUIActiveUpgradeList, then lays
 * out the bars. showUpgrade then computes preview values from the chosen upgrade chain plus the
 * active upgrades of other types, and writes the differences as bonuses into that same statsView
 * before laying out again. refresh must therefore run before showUpgrade, and the bonuses last
 * until the next refresh replaces statsView.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.telrilin.bikes.ui.components.UnitConverter;
import com.telrilin.bikes.ui.components.upgrades.UpgradeStats;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;

import java.util.ArrayList;
import java.util.List;

public final class UpgradeStatsPanel extends LinkModelGroup<Bike> {
    /**
     * These bounds go unconverted into the first two bars' constructors. layoutBars passes the
     * first pair through convertPower and the second through convertMass, and uses the third pair
     * as is.
     */
    private final int minFirst = 15000;
    private final int maxFirst = 300000;
    private final int minSecond = 100;
    private final int maxSecond = 300;
    private final int minThird = 400;
    private final int maxThird = 3000;

    // components
    private CCell panelCell = Widgets.wrapActorOn(this, new CCell())
            .size(380, 210).color(0xff000020).hide().copyDimension().done();
    private Image background = Widgets.newImageOnWithAsset(this, Region.controls.stats_bg_PATCH)
            .size(380, 210).done();

    private ChangeIndicator firstBar;
    private ChangeIndicator secondBar;
    private ChangeIndicator thirdBar;

    public UpgradeStatsPanel() {
        firstBar = Widgets.wrapActorOn(this, new ChangeIndicator(LocaleManager.getString((short) 8),
                UnitConverter.getMassUnit(), minFirst, maxFirst)).done();
        secondBar = Widgets.wrapActorOn(this, new ChangeIndicator(LocaleManager.getString((short) 9),
                UnitConverter.getSpeedUnit(), minSecond, maxSecond)).done();
        // The third bar gets only a label here; its range and empty suffix are set in layoutBars.
        thirdBar = Widgets.wrapActorOn(this, new ChangeIndicator(LocaleManager.getString((short) 10))).done();

        UiHelper.setVisible(true, background);
    }

    /**
     * Each call resets the range, suffix, value, direction and change of all three bars from
     * statsView, so statsView must already exist, which refresh guarantees.
     */
    private void layoutBars() {
        setupBar(firstBar, UnitConverter.convertPower(minFirst), UnitConverter.convertPower(maxFirst),
                statsView.weight, statsView.weightBonus, UnitConverter.getMassUnit(), false);
        setupBar(secondBar, UnitConverter.convertMass(minSecond), UnitConverter.convertMass(maxSecond),
                statsView.torque, statsView.torqueBonus, UnitConverter.getSpeedUnit(), true);
        setupBar(thirdBar, minThird, maxThird, statsView.nitroShots, statsView.nitroBonus, "", false);

        // The bars are stacked in a column centered at half the background's width, and the array
        // order decides their order in that column.
        CreateHelper.arrangeColumnCentered(background.getWidth() / 2f, 5f, 5f, background.getHeight(),
            new Actor[]{thirdBar, secondBar, firstBar});
    }

    private static void setupBar(ChangeIndicator bar, float min, float max, float value, float bonus, String suffix, boolean inverted) {
        // The bar's range is set first, then the suffix, value, direction and change.
        bar.layoutBars(min, max);
        bar.setSuffix(suffix);
        bar.setProgress(value);
        bar.setInverted(inverted);
        bar.setChange(bonus);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Linking
    // /////////////////////////////////////////////////////////////////////////

    public void bindModel(Bike bike) {
        super.link(bike);
    }

    private UpgradeStats statsView;

    /**
     * Adds the upgrade, then each ancestor, stopping at a null parent or a first-level one, which
     * is left out. For C with parent B with parent A, where A is first level, the list gets C and
     * B. An upgrade with no parent adds only itself.
     */
    private static void collectChain(List<Upgrade> upgrades, Upgrade upgrade) {
        do {
            upgrades.add(upgrade);
            if (upgrade.parent != null && !upgrade.parent.isFirstLevel()) {
                upgrade = upgrade.parent;
            } else {
                break;
            }
        } while (true);
    }

    public void showUpgrade(Upgrade upgrade) {
        List<Upgrade> active = UpgradeHelper.getInstance().getActiveUpgradesList(model);

        List<ModInfo> effects = new ArrayList<ModInfo>();
        UpgradeHelper.getInstance().getUpgradeMods(active, effects);

        List<ModInfo> preview = new ArrayList<ModInfo>();
        List<Upgrade> previewUpgrades = new ArrayList<Upgrade>();
        collectChain(previewUpgrades, upgrade);
        // Active upgrades of the same type are left out, because the collected chain stands in for
        // them in the preview.
        for (Upgrade activeUpgrade : active) {
            if (activeUpgrade.type != upgrade.type) {
                previewUpgrades.add(activeUpgrade);
            }
        }

        UpgradeHelper.getInstance().getUpgradeMods(previewUpgrades, preview);
        UpgradeStats stats = statsView;
        BikeInfo bikeModel = model.bikeInfo;
        // Each bonus is the preview value minus the stat already stored. A preview of 126.4 over a
        // stored 120 rounds to 126 and gives 6.
        stats.torqueBonus =  Math.round(UnitConverter.convertMass(PhysicsHelper.getWeight(bikeModel, preview))) - stats.torque;
        stats.weightBonus = Math.round(UnitConverter.convertPower(PhysicsHelper.getMaxPower(bikeModel, preview))) - stats.weight;
        // The cast truncates rather than rounds, so 33.9 counts as 33.
        stats.nitroBonus = (int) PhysicsHelper.getGripValueWithWeight(bikeModel, preview) - stats.nitroShots;

        layoutBars();
    }


    // //////////////////////////////////////////////////////////////////////////////////////////////
    // LinkModelGroup
    // //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void refresh() {
        super.refresh();

        // Stats of the bike with its available upgrades
        List<Upgrade> locked = UpgradeHelper.getInstance().getUIActiveUpgradeList(model);
        List<ModInfo> effects = new ArrayList<ModInfo>();
        UpgradeHelper.getInstance().getUpgradeMods(locked, effects);

        // A new object replaces the old one on each refresh, dropping any bonuses left by
        // showUpgrade.
        statsView = new UpgradeStats(model.bikeInfo, effects);
        layoutBars();
    }

}
