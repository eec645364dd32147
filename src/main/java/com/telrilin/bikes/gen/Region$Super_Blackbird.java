package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Super_Blackbird atlas */
public enum Region$Super_Blackbird implements RegionAssetDescriptor {
    /**
     * Ids 56 to 59, unique across the Region enums.
     */
    detail("detail","56"),
    front_wheel("front-wheel","57"),
    paint("paint","58"),
    rear_wheel("rear-wheel","59"),
    ;
    final static Atlas atlas = Atlas.Super_Blackbird;
    final String region;
    final String id;
    private Region$Super_Blackbird(String region, String id){
      this.region = region;
      this.id = id;
    }
    /** Atlas of region to get */
    @Override
    public final String get(){
      // Returns the atlas path shared by the whole enum, not the region string.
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
      // Always null here.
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
