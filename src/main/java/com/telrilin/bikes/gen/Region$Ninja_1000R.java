package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Ninja_1000R atlas */
public enum Region$Ninja_1000R implements RegionAssetDescriptor {
    /**
     * Ids 40 to 43 come after Ninja_650's 36 to 39, even though this file sorts first.
     */
    detail("detail","40"),
    front_wheel("front-wheel","41"),
    paint("paint","42"),
    rear_wheel("rear-wheel","43"),
    ;
    /**
     * Set only after the constants exist, so the constructor must not touch it.
     */
    final static Atlas atlas = Atlas.Ninja_1000R;
    final String region;
    final String id;
    private Region$Ninja_1000R(String region, String id){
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
