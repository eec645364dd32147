package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the bonus atlas */
public enum Region$bonus implements RegionAssetDescriptor {
    /**
     * Ids 541 to 554. Names swap each "-" for "_", e.g. bubble_today_glow is "bubble-today-glow".
     */
    arrow_highlight("arrow-highlight","541"),
    bg_arrow("bg-arrow","542"),
    bg_end("bg-end","543"),
    bonus1("bonus1","544"),
    bonus2("bonus2","545"),
    bonus3("bonus3","546"),
    bonus4("bonus4","547"),
    bonus5("bonus5","548"),
    bubble_today_glow("bubble-today-glow","549"),
    bubble_today("bubble-today","550"),
    bubble_tomorrow_glow("bubble-tomorrow-glow","551"),
    bubble_tomorrow("bubble-tomorrow","552"),
    glow("glow","553"),
    highlight("highlight","554"),
    ;
    final static Atlas atlas = Atlas.bonus;
    final String region;
    final String id;
    private Region$bonus(String region, String id){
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
      // Always null.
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
      // All 14 regions report the atlas type.
      return atlas.type();
    }
  }
