/*
 * Handles bike upgrades: it walks the upgrade trees, works out prices, and installs or disables
 * upgrades while firing change notices. Installing charges the price through PlayerApi and calls
 * UpgradeHelper only if the charge succeeds; disabling charges nothing. Both compare
 * UpgradeHelper's upgrade level for the bike before and after the change, and fire the level
 * notice only when it differs. ModColor maps each modifier rarity to a colour and a background
 * region, and update does nothing here.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.NoticeProducer;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.model.UpgradeNode;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.Upgrade.UpgradeState;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;

import java.util.ArrayList;
import java.util.List;

import static com.telrilin.bikes.model.ResourceValue.ResourceType.CREDITS;

public class UpgradeApi extends NoticeProducer implements Updatable {
    public static final String UPGRADE_CHANGED_NOTICE = getNoticePrefix(UpgradeApi.class) + "UPGRADE_CHANGED";
    public static final String LEVEL_CHANGED_NOTICE = getNoticePrefix(UpgradeApi.class) + "LEVEL_CHANGED";

    /**
     * Pre-order walk that wraps every node of the subtree in a new Upgrade, parent before
     * children.
     */
    private void addUpgradeTree(UpgradeNode node, List<Upgrade> result) {
        result.add(new Upgrade(node));
        for (UpgradeNode child : node.children) {
            addUpgradeTree(child, result);
        }
    }

    //follows the first child of each upgrade down to a leaf
    static public Upgrade getFirstLeafUpgrade(Bike motorcycle, UpgradeType type) {
        Upgrade firstUpgrade = motorcycle.getUpgrade(type);
        // Stops at the first upgrade without children, so the result is the leaf reached through
        // first children.
        while (firstUpgrade.children.length != 0) {
            if (firstUpgrade.children.length <= 0) {
                firstUpgrade = null;
                break;
            }
            firstUpgrade = firstUpgrade.children[0];
        }
        return firstUpgrade;
    }

    //returns the shots of the last active nitrous upgrade, 0 if there is none or it is the first level
    static public int getNitrousShots(Bike motorcycle) {
        Upgrade nitrous = null;
        // Scans the whole active list, so the last NITROUS entry in list order wins.
        for (Upgrade upg : UpgradeHelper.getInstance().getActiveUpgradesList(motorcycle)) {
            if (upg.type == UpgradeType.NITROUS) {
                nitrous = upg;
            }
        }
        // The shot count is taken from the second parameter of that upgrade.
        return nitrous != null && !nitrous.isFirstLevel() ? nitrous.params[1].value.getValue() : 0;
    }

    //collects the given nodes and all their descendants into found
    private void addUpgradeNodes(UpgradeNode[] source, List<UpgradeNode> found) {
        // Pre-order and recursive; nodes are added as met, without any removal of duplicates.
        for (final UpgradeNode node : source) {
            found.add(node);
            addUpgradeNodes(node.children, found);
        }
    }

    static public ResourceValue getUpgradePriceForRarity(Bike motorcycle, Upgrade upgrade, ModifierRarity rarity) {
        // Price is the bike's base upgrade price times the price factor of the upgrade's id times
        // the rarity coefficient, truncated to int: 1000 × 1.5 × 2.0 gives 3000 credits.
        int priceUp = (int) (motorcycle.bikeInfo.upgradePrice.getValue() * UpgradeNameId.get(upgrade.info.id).price * rarity.priceCoeff);
        return new ResourceValue(CREDITS, priceUp);
    }

    static public ResourceValue getUpgradePrice(Bike motorcycle, Upgrade upgrade) {
        // Same formula, but it uses the rarity of the upgrade's own modifier; installUpgrade
        // charges this value.
        final int price = (int) (motorcycle.bikeInfo.upgradePrice.getValue() * UpgradeNameId.get(upgrade.info.id).price * upgrade.modifier.rarity.priceCoeff);
        return new ResourceValue(CREDITS, price);
    }

    /**
     * return first upgrade node which matches to id. returns null if not found
     */
    public final UpgradeNode findUpgradeNode(BikeInfo motorcycle, int id) {
        List<UpgradeNode> nodes = new ArrayList<>();
        // Nodes are flattened in pre-order, so the first match in that order is returned when ids
        // repeat.
        addUpgradeNodes(motorcycle.upgrades, nodes);
        for (UpgradeNode node : nodes) {
            if (node.id == id) {
                return node;
            }
        }
        return null;
    }

    public final List<Upgrade> getUpgradeSubtree(UpgradeNode node) {
        ArrayList<Upgrade> availableUpgrades = new ArrayList<>();
        // The result includes the given node itself as its first element.
        addUpgradeTree(node, availableUpgrades);
        return availableUpgrades;
    }

    @Override
    public final void update() {

    }

    public final void installUpgrade(Bike motorcycle, Upgrade upgrade) {
        // The level is taken before any change so it can be compared after installing.
        int vehicleLevelBefore = UpgradeHelper.getInstance().getUpgradeLevel(motorcycle);

        ResourceValue upgradePrice = getUpgradePrice(motorcycle, upgrade);
        PlayerApi playerApi = AppCore.getService(PlayerApi.class);
        // If the charge fails, nothing is installed and no notice is fired.
        if (playerApi.chargeResource(upgradePrice)) {
            Logger.debug("Install upgrade: %s", upgrade);
            UpgradeHelper.getInstance().installUpgrade(motorcycle, upgrade);
            fireNotice(UPGRADE_CHANGED_NOTICE, motorcycle, upgrade);
            if (vehicleLevelBefore != UpgradeHelper.getInstance().getUpgradeLevel(motorcycle)) {
                fireNotice(LEVEL_CHANGED_NOTICE);
            }
        }
    }

    public final List<Upgrade> getActiveUpgrades(Bike motorcycle, UpgradeType type) {
        Upgrade root = motorcycle.getUpgrade(type);
        ArrayList<Upgrade> result = new ArrayList<>();
        // Collects ACTIVE upgrades of that type in pre-order, including the root.
        addActiveUpgrades(result, root);
        return result;
    }

    private void addActiveUpgrades(List<Upgrade> result, Upgrade upgrade) {
        if (upgrade.state == UpgradeState.ACTIVE) {
            result.add(upgrade);
        }
        for (Upgrade child : upgrade.children) {
            addActiveUpgrades(result, child);
        }
    }

    public final void disableUpgrade(Bike motorcycle, Upgrade upgrade) {
        Logger.debug("Disable upgrade: %s", upgrade);
        // Disabling neither charges nor refunds anything.
        int vehicleLevelBefore = UpgradeHelper.getInstance().getUpgradeLevel(motorcycle);

        UpgradeHelper.getInstance().disableUpgrade(motorcycle, upgrade);

        fireNotice(UPGRADE_CHANGED_NOTICE, motorcycle, upgrade);

        if (vehicleLevelBefore != UpgradeHelper.getInstance().getUpgradeLevel(motorcycle)) {
            fireNotice(LEVEL_CHANGED_NOTICE);
        }
    }

    static public String getUpgradeName(UpgradeType type) {
        String result = "-";
        // A null type yields "-"; SWING_ARM uses fixed English text and the other listed types use
        // localized strings.
        if (type != null) {
            switch (type) {
                case EXHAUST:
                    result = LocaleManager.getString((short) 76);
                    break;
                case ENGINE:
                    result = LocaleManager.getString((short) 74);
                    break;
                case ECU:
                    result = LocaleManager.getString((short) 75);
                    break;
                case SWING_ARM:
                    result = "Swing arm";
                    break;
                case NITROUS:
                    result = LocaleManager.getString((short) 20);
                    break;
                case INTAKE:
                    result = LocaleManager.getString((short) 78);
                    break;
                case TURBO:
                    result = LocaleManager.getString((short) 77);
                    break;
                case WEIGHT:
                    result = LocaleManager.getString((short) 79);
                    break;
                case WHEELS:
                    result = LocaleManager.getString((short) 80);
                    break;
                case TIRES:
                    result = LocaleManager.getString((short) 81);
                    break;
                default:
                    // An unlisted type fails the assertion when assertions are enabled and
                    // otherwise yields an empty name.
                    assert false : "upgrade name not found";
                    result = "";
            }
        }
        return result;
    }

    public enum ModColor {
        /**
         * Each constant pairs a rarity with a packed colour int and the background region for
         * upgrades of that rarity; NONE uses colour 0.
         */
        NONE(ModifierRarity.NONE, 0, Region.upgrades.upgrade_bg_common),
        STREET(ModifierRarity.STREET, 0x96FF00FF, Region.upgrades.upgrade_bg_street),
        RACE(ModifierRarity.RACE, 0x41CCFFFF, Region.upgrades.upgrade_bg_race),
        PRO(ModifierRarity.PRO, 0xDB4CFFFF, Region.upgrades.upgrade_bg_pro),
        PROTOTYPE(ModifierRarity.PROTOTYPE, 0xFF9600FF, Region.upgrades.upgrade_bg_prot);

        public final ModifierRarity rarity;
        public final int color;
        public final RegionAssetDescriptor upgrade;

        ModColor(ModifierRarity rarity, int color, RegionAssetDescriptor upgrade) {
            this.rarity = rarity;
            this.color = color;
            this.upgrade = upgrade;
        }

        static public ModColor get(ModifierRarity rarity) {
            // Linear search over the constants; a rarity with no matching constant, or null, falls
            // back to NONE.
            for (ModColor modColor : ModColor.values()) {
                if (modColor.rarity == rarity) {
                    return modColor;
                }
            }
            return NONE;
        }
    }
}
