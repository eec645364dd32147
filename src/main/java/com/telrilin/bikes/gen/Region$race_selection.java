package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the race_selection atlas */
public enum Region$race_selection implements RegionAssetDescriptor {
    /**
     * Ids 241 to 257. pin and pin_selected here have ids 252 and 251, separate from the career
     * atlas's pin regions at 397 and 396. The enum type therefore decides which one loads.
     */
    best_races("best-races","241"),
    betnrace("betnrace","242"),
    career("career","243"),
    challenges("challenges","244"),
    face2face("face2face","245"),
    friends("friends","246"),
    garage("garage","247"),
    /**
     * mode_name_bg_PATCH is "mode-name-bg-9".
     */
    mode_name_bg_PATCH("mode-name-bg-9","248"),
    mods_shop("mods-shop","249"),
    pin_button("pin-button","250"),
    pin_selected("pin-selected","251"),
    pin("pin","252"),
    quick_race("quick-race","253"),
    ranking("ranking","254"),
    riders_battle("riders-battle","255"),
    tournament("tournament","256"),
    training("training","257"),
    ;
    final static Atlas atlas = Atlas.race_selection;
    final String region;
    final String id;
    private Region$race_selection(String region, String id){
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
      return atlas.type();
    }
  }
