/*
 * Catalogue of every bike upgrade. Each constant ties together an upgrade slot (UpgradeType), a
 * unique numeric id, a localized display name, an icon region and a price value. The names are
 * looked up through LocaleManager while the enum class initializes, so locale strings must be
 * loadable before any constant is first touched. Two static lookups scan values() in declaration
 * order, one by id and one by slot type, and both fall back to STOCK_ENGINE when nothing matches.
 * In every slot the first declared constant is the base entry with price 0.
 */
package com.telrilin.bikes.model.upgrade;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;

import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeType;

public enum UpgradeNameId {

    // ENGINE
    STOCK_ENGINE(UpgradeType.ENGINE, 101, (short) 93, Region.upgrades.icon_engine, 0),
    /**
     * The short argument is only a locale key for the name and does not set the order.
     * DISPLACEMENT_INCREASE uses key 97 while FACTORY_MOTOR_KIT uses 96, so declaration order, ids
     * and name keys can each differ.
     */
    PERFORMANCE_SPARK_PLUGS(UpgradeType.ENGINE, 102, (short) 94, Region.upgrades.icon_sparkplug, .008f),
    CYLINDER_PORTING(UpgradeType.ENGINE, 103, (short) 95, Region.upgrades.icon_piston, .011f),
    DISPLACEMENT_INCREASE(UpgradeType.ENGINE, 104, (short) 97, Region.upgrades.icon_piston, .021f),
    DISPLACEMENT_INCREASE_2(UpgradeType.ENGINE, 105, (short) 99, Region.upgrades.icon_piston, .043f),
    FACTORY_MOTOR_KIT(UpgradeType.ENGINE, 106, (short) 96, Region.upgrades.icon_engine, .076f),
    FACTORY_MOTOR_KIT_2(UpgradeType.ENGINE, 107, (short) 98, Region.upgrades.icon_engine, .068f),
    DISPLACEMENT_INCREASE_3(UpgradeType.ENGINE, 108, (short) 100, Region.upgrades.icon_piston, .079f),

    // ECU
    STOCK_ECU(UpgradeType.ECU, 201, (short) 101, Region.upgrades.icon_cpu, 0),
    ECU_REMAPPING(UpgradeType.ECU, 202, (short) 102, Region.upgrades.icon_cpu, .019f),
    ECU_REMAPPING_2(UpgradeType.ECU, 203, (short) 103, Region.upgrades.icon_cpu, .011f),
    ECU_REMAPPING_3(UpgradeType.ECU, 204, (short) 104, Region.upgrades.icon_cpu, .015f),

    // EXHAUST
    STOCK_EXHAUST(UpgradeType.EXHAUST, 1101, (short) 105, Region.upgrades.icon_exhaus, 0),
    /**
     * This constant is declared second but has id 1108. get(int) matches on id alone, so its
     * position only affects values() order and get(UpgradeType).
     */
    FREE_FLOWING_EXHAUST(UpgradeType.EXHAUST, 1108, (short) 106, Region.upgrades.icon_exhaus, .015f),
    SLIP_ON_PERFORMANCE_EXHAUST(UpgradeType.EXHAUST, 1102, (short) 108, Region.upgrades.icon_doubleexhaust, .019f),
    HIGH_PERFORMANCE_RACE_EXHAUST(UpgradeType.EXHAUST, 1103, (short) 110, Region.upgrades.icon_doubleexhaust, .049f),
    CUSTOM_RACE_EXHAUST(UpgradeType.EXHAUST, 1104, (short) 111, Region.upgrades.icon_doubleexhaust, .057f),
    LIGHTWEIGHT_EXHAUST(UpgradeType.EXHAUST, 1105, (short) 107, Region.upgrades.icon_exhaus, .030f),
    UPGRADED_LIGHTWEIGHT_EXHAUST(UpgradeType.EXHAUST, 1106, (short) 109, Region.upgrades.icon_exhaus, .026f),
    CUSTOM_LIGHTWEIGHT_EXHAUST(UpgradeType.EXHAUST, 1107, (short) 112, Region.upgrades.icon_exhaus, .068f),

    // NITROUS
    NO_NITRO(UpgradeType.NITROUS, 501, (short) 113, Region.upgrades.icon_nitrous, 0),
    NITROUS_KIT(UpgradeType.NITROUS, 502, (short) 114, Region.upgrades.icon_nitrous, .019f),
    NITROUS_KIT_2(UpgradeType.NITROUS, 503, (short) 115, Region.upgrades.icon_nitrous, .027f),
    /**
     * Ids 504–506 are the high-capacity kits 3–5 and ids 507–509 are the plain kits 3–5. A stored
     * id therefore decides between the two variants regardless of declaration order.
     */
    NITROUS_KIT_3_HIGH_CAPACITY(UpgradeType.NITROUS, 504, (short) 118, Region.upgrades.icon_doublenitrous, .048f),
    NITROUS_KIT_4_HIGH_CAPACITY(UpgradeType.NITROUS, 505, (short) 120, Region.upgrades.icon_doublenitrous, .048f),
    NITROUS_KIT_5_HIGH_CAPACITY(UpgradeType.NITROUS, 506, (short) 121, Region.upgrades.icon_doublenitrous, .068f),
    NITROUS_KIT_3(UpgradeType.NITROUS, 507, (short) 116, Region.upgrades.icon_nitrous, .048f),
    NITROUS_KIT_4(UpgradeType.NITROUS, 508, (short) 119, Region.upgrades.icon_nitrous,.048f),
    NITROUS_KIT_5(UpgradeType.NITROUS, 509, (short) 117, Region.upgrades.icon_nitrous, .068f),

    // TURBO
    NO_TURBO(UpgradeType.TURBO, 301, (short) 122, Region.upgrades.icon_turbocharger, 0),
    TURBO_KIT(UpgradeType.TURBO, 302, (short) 123, Region.upgrades.icon_turbocharger, .038f),
    TURBO_KIT_2(UpgradeType.TURBO, 303, (short) 124, Region.upgrades.icon_turbocharger, .066f),
    /**
     * This shares its price with TURBO_KIT_3. The two differ only by id (304 vs 305), name key and
     * declaration position.
     */
    TURBO_KIT_3_REDUCED_WEIGHT(UpgradeType.TURBO, 304, (short) 125, Region.upgrades.icon_turbocharger, .102f),
    TURBO_KIT_3(UpgradeType.TURBO, 305, (short) 126, Region.upgrades.icon_turbocharger, .102f),

    // INTAKE
    STOCK_INTAKE(UpgradeType.INTAKE, 401, (short) 127, Region.upgrades.icon_filter, 0),
    PERFORMANCE_AIR_FILTER(UpgradeType.INTAKE, 402, (short) 128, Region.upgrades.icon_filter, .004f),
    RACING_INTAKE_SETUP(UpgradeType.INTAKE, 403, (short) 129, Region.upgrades.icon_filter, .007f),

    // WEIGHT
    STOCK_WEIGHT(UpgradeType.WEIGHT, 601, (short) 130, Region.upgrades.icon_wight, 0),
    WEIGHT_KIT(UpgradeType.WEIGHT, 602, (short) 131, Region.upgrades.icon_wight, .004f),
    WEIGHT_KIT_2(UpgradeType.WEIGHT, 603, (short) 132, Region.upgrades.icon_wight, .008f),
    WEIGHT_KIT_3(UpgradeType.WEIGHT, 604, (short) 133, Region.upgrades.icon_wight, .014f),

    // WHEELS
    STOCK_WHEELS(UpgradeType.WHEELS, 701, (short) 134, Region.upgrades.icon_rim, 0),
    LIGHTER_WHEELS(UpgradeType.WHEELS, 702, (short) 135, Region.upgrades.icon_rim, .017f),
    ULTRA_WHEELS(UpgradeType.WHEELS, 703, (short) 136, Region.upgrades.icon_rim, .030f),

    // TIRES
    STOCK_TIRES(UpgradeType.TIRES, 801, (short) 137, Region.upgrades.icon_tire, 0),
    UPGRADED_TIRES(UpgradeType.TIRES, 802, (short) 138, Region.upgrades.icon_tire, .011f),
    DUAL_TIRES(UpgradeType.TIRES, 803, (short) 139, Region.upgrades.icon_tire, .009f),
    DOT_TIRES(UpgradeType.TIRES, 804, (short) 140, Region.upgrades.icon_tire, .013f),
    NON_DOT_TIRES(UpgradeType.TIRES, 805, (short) 141, Region.upgrades.icon_tire, .024f),
    NON_DOT_SLICKS(UpgradeType.TIRES, 806, (short) 142, Region.upgrades.icon_tire, .034f),

    // SWING ARM
    STOCK_SWINGARM(UpgradeType.SWING_ARM, 901, (short) 143, Region.upgrades.icon_chain, 0),
    SWINGARM_EXTENSION(UpgradeType.SWING_ARM, 902, (short) 144, Region.upgrades.icon_chain, .006f),
    SWINGARM_2(UpgradeType.SWING_ARM, 903, (short) 145, Region.upgrades.icon_chain, .011f),
    SWINGARM_3(UpgradeType.SWING_ARM, 904, (short) 146, Region.upgrades.icon_chain, .018f),
    SWINGARM_4(UpgradeType.SWING_ARM, 905, (short) 147, Region.upgrades.icon_chain, .027f);

    /**
     * Resolved once in the constructor and held in a final field, so the text stays in the locale
     * that was active when the enum initialized.
     */
    public final String name;
    public final UpgradeType type;
    /**
     * Unique across all constants: the ranges are 101–108, 201–204, 301–305, 401–403, 501–509,
     * 601–604, 701–703, 801–806, 901–905 and 1101–1108. Because of this, get(int) can match at
     * most one constant.
     */
    public final int id;
    public final RegionAssetDescriptor icon;
    /**
     * Stored exactly as given. It is 0 for the base entry of each slot, such as STOCK_ENGINE or
     * NO_TURBO.
     */
    public final float price;

    UpgradeNameId(UpgradeType type, int id, short nameCode, RegionAssetDescriptor icon, float price) {
        this.type = type;
        this.id = id;
        // Runs during enum static initialization, once per constant, so a failing locale lookup
        // would fail loading of the whole enum.
        this.name = LocaleManager.getString(nameCode);
        this.icon = icon;
        this.price = price;
    }

    /**
     * Linear scan over all constants. An unknown id such as 999 returns STOCK_ENGINE instead of
     * null, so a caller cannot tell a miss apart from a real lookup of id 101.
     */
    public static UpgradeNameId get(int id) {
        for (UpgradeNameId name : values()) {
            if (name.id == id) {
                return name;
            }
        }
        return STOCK_ENGINE;
    }

    /**
     * Returns the first declared constant of the given slot, which is always that slot's
     * zero-priced base entry; for example, get(TURBO) gives NO_TURBO. A null type matches nothing
     * because every constant has a non-null type, so it falls back to STOCK_ENGINE.
     */
    public static UpgradeNameId get(UpgradeType type) {
        for (UpgradeNameId name : values()) {
            if (name.type == type) {
                return name;
            }
        }
        return STOCK_ENGINE;
    }
}
