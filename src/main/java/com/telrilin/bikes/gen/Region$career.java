package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the career atlas */
public enum Region$career implements RegionAssetDescriptor {
    /**
     * Ids 373 to 406. Most boss_ regions name a city that also has a one-region career_bg_ atlas,
     * e.g. boss_london here and london in career_bg_london.
     */
    boss_bangkok("boss-bangkok","373"),
    boss_johannesburg("boss-johannesburg","374"),
    boss_london("boss-london","375"),
    boss_moscow("boss-moscow","376"),
    boss_ny("boss-ny","377"),
    boss_paris("boss-paris","378"),
    boss_place("boss-place","379"),
    boss_rio("boss-rio","380"),
    boss_selected("boss-selected","381"),
    boss_sf("boss-sf","382"),
    boss_sydney("boss-sydney","383"),
    boss_tokyo("boss-tokyo","384"),
    connect_hor("connect-hor","385"),
    connect_vert("connect-vert","386"),
    green_glow("green-glow","387"),
    icon_done("icon-done","388"),
    icon_lock("icon-lock","389"),
    icon_progress("icon-progress","390"),
    icon_races("icon-races","391"),
    icon_star("icon-star","392"),
    icon_unlocked("icon-unlocked","393"),
    info_bg("info-bg","394"),
    pin_locked("pin-locked","395"),
    pin_selected("pin-selected","396"),
    pin("pin","397"),
    reward_light("reward-light","398"),
    stage_bg("stage-bg","399"),
    stage_done("stage-done","400"),
    stage_lock("stage-lock","401"),
    stage_selected("stage-selected","402"),
    stage_unlock("stage-unlock","403"),
    star_empty("star-empty","404"),
    star("star","405"),
    yellow_glow("yellow-glow","406"),
    ;
    /**
     * Set after all 34 constants are constructed, so the constructor cannot read it.
     */
    final static Atlas atlas = Atlas.career;
    final String region;
    final String id;
    private Region$career(String region, String id){
      this.region = region;
      this.id = id;
    }
    /** Atlas of region to get */
    @Override
    public final String get(){
      return atlas.atlas;
    }
    /** Id of region in atlas */
    @Override
    public final String id(){
      return id;
    }
    /** Custom param for region */
    @Override
    public final c param(){
      // Always null for every career region.
      return null;
    }
    /** String path to region */
    @Override
    public final String region(){
      return region;
    }
    /** Type of region*/
    @Override
    public final Class type(){
      return atlas.type();
    }
  }
