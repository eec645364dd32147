/*
 * Holds the career map's static data: a record that pairs a map location with eleven stage slots,
 * and two enums. One enum gives each state a location can be in an icon. The other lists ten
 * cities with their map coordinates, background and boss art, a localized boss name, a city
 * constant and the road type raced there. A stage id maps back to its city by integer division by
 * 1000, which ties the city order here to the stage numbering in CareerStage.
 */
package com.telrilin.bikes.model.career;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import com.telrilin.bikes.gen.Region;
import cm.common.gdx.api.locale.LocaleManager;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.screen.race.RaceScreen;

public class CareerLocationStage {
    public CareerLocationStage.MapLocation location;
    /**
     * Fixed at eleven slots; each entry stays null until it is assigned.
     */
    public CareerStage[] stages = new CareerStage[11];

    public CareerLocationStage() {
    }

    public CareerLocationStage(CareerLocationStage.MapLocation location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Needs location to be set, because the no-argument constructor leaves it null.
        return "Location: " + this.location.name;
    }
public enum MapLocationState {
        UNLOCKED(Region.career.icon_unlocked),
        LOCKED(Region.career.icon_lock),
        DONE(Region.career.icon_done),
        PROGRESS(Region.career.icon_progress);

        public final RegionAssetDescriptor icon;

        private MapLocationState(RegionAssetDescriptor icon) {
            this.icon = icon;
        }
    }
public enum MapLocation {
        /**
         * Declaration order matters: get, getByStageId and getLevel all use the ordinal, so
         * reordering the constants changes which stage ids and levels belong to which city.
         */
        NEW_YORK(UiHelper.getX(242.0F), UiHelper.getY(477.0F), "New York", Region.career_bg_ny.ny, Region.career.boss_ny, (short)195, 100, RaceScreen.RoadType.NEW_YORK_ROAD),
        TOKYO(UiHelper.getX(1116.0F), UiHelper.getY(442.0F), "Tokyo", Region.career_bg_tokyo.tokyo, Region.career.boss_tokyo, (short)196, 200, RaceScreen.RoadType.TOKYO_ROAD),
        RIO(UiHelper.getX(315.0F), UiHelper.getY(190.0F), "Rio", Region.career_bg_rio.rio, Region.career.boss_rio, (short)197, 300, RaceScreen.RoadType.RIO_ROAD),
        SYDNEY(UiHelper.getX(1151.0F), UiHelper.getY(140.0F), "Sydney", Region.career_bg_sydney.sydney, Region.career.boss_sydney, (short)198, 400, RaceScreen.RoadType.SYDNEY_ROAD),
        PARIS(UiHelper.getX(617.0F), UiHelper.getY(473.0F), "Paris", Region.career_bg_paris.paris, Region.career.boss_paris, (short)199, 500, RaceScreen.RoadType.PARIS_ROAD),
        MOSCOW(UiHelper.getX(713.0F), UiHelper.getY(512.0F), "Moscow", Region.career_bg_moscow.moscow, Region.career.boss_moscow, (short)200, 600, RaceScreen.RoadType.MOSCOW_ROAD),
        LONDON(UiHelper.getX(524.0F), UiHelper.getY(504.0F), "London", Region.career_bg_london.london, Region.career.boss_london, (short)201, 700, RaceScreen.RoadType.LONDON_ROAD),
        BANGKOK(UiHelper.getX(957.0F), UiHelper.getY(344.0F), "Bangkok", Region.career_bg_bangkok.bangkok, Region.career.boss_bangkok, (short)202, 800, RaceScreen.RoadType.BANGKOK_ROAD),
        SAN_FRANCISCO(UiHelper.getX(26.0F), UiHelper.getY(414.0F), "San Francisco", Region.career_bg_sf.sf, Region.career.boss_sf, (short)203, 900, RaceScreen.RoadType.SAN_FRANCISCO_ROAD),
        JOHANNESBURG(UiHelper.getX(663.0F), UiHelper.getY(183.0F), "Johannesburg", Region.career_bg_johannesburg.johannesburg, Region.career.boss_johannesburg, (short)204, 1000, RaceScreen.RoadType.JOHANNESBURG_ROAD);

        public final String name;
        public final float x;
        public final float y;
        public final RegionAssetDescriptor bg;
        public final RegionAssetDescriptor boss;
        public final String bossName;
        public final RaceScreen.RoadType roadType;
        public final int cityConst;

        /**
         * Arguments come in a different order from the fields. bossNameId is resolved through
         * LocaleManager once, when the enum initializes, and bossName is final, so it does not
         * follow later locale changes.
         */
        private MapLocation(float x, float y, String name, RegionAssetDescriptor bg, RegionAssetDescriptor boss, short bossNameId, int cityConst, RaceScreen.RoadType roadType) {
            this.roadType = roadType;
            this.name = name;
            this.x = x;
            this.y = y;
            this.bg = bg;
            this.boss = boss;
            this.bossName = LocaleManager.getString(bossNameId);
            this.cityConst = cityConst;
        }

        /**
         * Linear scan by ordinal; any index outside 0 to 9, negative ones included, falls back to
         * NEW_YORK instead of throwing.
         */
        public static MapLocation get(int index) {
            MapLocation[] cityLocations = values();
            for (MapLocation cityLocation : cityLocations) {
                if (cityLocation.ordinal() == index) {
                    return cityLocation;
                }
            }
            return NEW_YORK;
        }

        public static MapLocation getByStageId(int stageId) {
            // Integer division picks the city: 2100 / 1000 = 2, which is RIO. Ids of 10000 or
            // more, or of -1000 and below, throw ArrayIndexOutOfBoundsException.
            return values()[stageId / 1000];
        }

        public final int getLevel() {
            // One-based, so NEW_YORK is level 1 and JOHANNESBURG level 10.
            return this.ordinal() + 1;
        }
    }
}
