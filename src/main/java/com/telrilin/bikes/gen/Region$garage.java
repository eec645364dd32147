package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the garage atlas */
public enum Region$garage implements RegionAssetDescriptor {
    /**
     * Ids 413 to 415. bike_shadow is "bike-shadow".
     */
    bike_shadow("bike-shadow","413"),
    blueprint_bg("blueprint-bg","414"),
    podium("podium","415"),
    ;
    /**
     * Assigned after the constants are built.
     */
    final static Atlas atlas = Atlas.garage;
    final String region;
    final String id;
    private Region$garage(String region, String id){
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
