package com.telrilin.bikes.model.career;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;

import com.badlogic.gdx.scenes.scene2d.k;
import com.telrilin.bikes.gen.Region$career;
import com.telrilin.bikes.gen.Region$career_bg_bangkok;
import com.telrilin.bikes.gen.Region$career_bg_johannesburg;
import com.telrilin.bikes.gen.Region$career_bg_london;
import com.telrilin.bikes.gen.Region$career_bg_moscow;
import com.telrilin.bikes.gen.Region$career_bg_ny;
import com.telrilin.bikes.gen.Region$career_bg_paris;
import com.telrilin.bikes.gen.Region$career_bg_rio;
import com.telrilin.bikes.gen.Region$career_bg_sf;
import com.telrilin.bikes.gen.Region$career_bg_sydney;
import com.telrilin.bikes.gen.Region$career_bg_tokyo;
import com.telrilin.bikes.screen.race.RaceScreen$RoadType;

/**
 * Constant order matters: ordinals drive get, getByStageId and getLevel, so reordering moves every
 * stage and level to another city.
 */
public enum CareerLocationStage$MapLocation {
        NEW_YORK(k.b(242.0F), k.c(477.0F), "New York", Region$career_bg_ny.ny, Region$career.boss_ny, (short)195, 100, RaceScreen$RoadType.NEW_YORK_ROAD),
        TOKYO(k.b(1116.0F), k.c(442.0F), "Tokyo", Region$career_bg_tokyo.tokyo, Region$career.boss_tokyo, (short)196, 200, RaceScreen$RoadType.TOKYO_ROAD),
        RIO(k.b(315.0F), k.c(190.0F), "Rio", Region$career_bg_rio.rio, Region$career.boss_rio, (short)197, 3, RaceScreen$RoadType.RIO_ROAD),
        SYDNEY(k.b(1151.0F), k.c(140.0F), "Sydney", Region$career_bg_sydney.sydney, Region$career.boss_sydney, (short)198, 400, RaceScreen$RoadType.SYDNEY_ROAD),
        PARIS(k.b(617.0F), k.c(473.0F), "Paris", Region$career_bg_paris.paris, Region$career.boss_paris, (short)199, 500, RaceScreen$RoadType.PARIS_ROAD),
        MOSCOW(k.b(713.0F), k.c(512.0F), "Moscow", Region$career_bg_moscow.moscow, Region$career.boss_moscow, (short)200, 600, RaceScreen$RoadType.MOSCOW_ROAD),
        LONDON(k.b(524.0F), k.c(504.0F), "London", Region$career_bg_london.london, Region$career.boss_london, (short)201, 700, RaceScreen$RoadType.LONDON_ROAD),
        BANGKOK(k.b(957.0F), k.c(344.0F), "Bangkok", Region$career_bg_bangkok.bangkok, Region$career.boss_bangkok, (short)202, 800, RaceScreen$RoadType.BANGKOK_ROAD),
        SAN_FRANCISCO(k.b(26.0F), k.c(414.0F), "San Francisco", Region$career_bg_sf.sf, Region$career.boss_sf, (short)203, 900, RaceScreen$RoadType.SAN_FRANCISCO_ROAD),
        JOHANNESBURG(k.b(663.0F), k.c(183.0F), "Johannesburg", Region$career_bg_johannesburg.johannesburg, Region$career.boss_johannesburg, (short)204, 1000, RaceScreen$RoadType.JOHANNESBURG_ROAD);

        public final String name;
        public final float x;
        public final float y;
        public final RegionAssetDescriptor bg;
        public final RegionAssetDescriptor boss;
        public final String bossName;
        public final RaceScreen$RoadType roadType;
        public final int cityConst;

        /**
         * Arguments come in a different order than the fields: position first, then the name. The
         * boss name is looked up once, when the enum is initialised.
         */
        private CareerLocationStage$MapLocation(float x, float y, String name, RegionAssetDescriptor bg, RegionAssetDescriptor boss, short bossNameId, int cityConst, RaceScreen$RoadType roadType) {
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
         * Returns the city whose ordinal equals index. Negative or too large indexes fall back to
         * NEW_YORK instead of throwing.
         */
        public static CareerLocationStage$MapLocation get(int index) {
            CareerLocationStage$MapLocation[] cityLocations = values();
            for (CareerLocationStage$MapLocation cityLocation : cityLocations) {
                if (cityLocation.ordinal() == index) {
                    return cityLocation;
                }
            }
            return NEW_YORK;
        }

        /**
         * The thousands digit picks the city, e.g. 2100 / 1000 = 2 gives RIO. There is no
         * fallback, so 10000 and above, or -1000 and below, throw ArrayIndexOutOfBoundsException.
         */
        public static CareerLocationStage$MapLocation getByStageId(int stageId) {
            return values()[stageId / 1000];
        }

        /**
         * Levels are 1-based: NEW_YORK is 1 and JOHANNESBURG is 10.
         */
        public final int getLevel() {
            return this.ordinal() + 1;
        }
    }
