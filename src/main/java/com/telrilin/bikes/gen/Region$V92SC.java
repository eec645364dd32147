package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the V92SC atlas */
public enum Region$V92SC implements RegionAssetDescriptor {
    /**
     * Ids 72 to 75. The challenges atlas has separate "v92s_" regions with their own ids.
     */
    detail("detail","72"),
    front_wheel("front-wheel","73"),
    paint("paint","74"),
    rear_wheel("rear-wheel","75"),
    ;
    /**
     * Set after the constants, so only instance methods read it.
     */
    final static Atlas atlas = Atlas.V92SC;
    final String region;
    final String id;
    private Region$V92SC(String region, String id){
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
