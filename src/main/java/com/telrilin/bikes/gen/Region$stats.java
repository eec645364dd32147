package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the stats atlas */
public enum Region$stats implements RegionAssetDescriptor {
    /**
     * Ids 198 to 204. win_loses is "win-loses", and the path is copied as written.
     */
    bikes("bikes","198"),
    credits_earned("credits-earned","199"),
    driven_miles("driven-miles","200"),
    gold_earned("gold-earned","201"),
    online_races("online-races","202"),
    total_races("total-races","203"),
    win_loses("win-loses","204"),
    ;
    /**
     * Assigned after the constants, so the constructor must not read it.
     */
    final static Atlas atlas = Atlas.stats;
    final String region;
    final String id;
    private Region$stats(String region, String id){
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
