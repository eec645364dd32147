package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Ninja_1400 atlas */
public enum Region$Ninja_1400 implements RegionAssetDescriptor {
    /**
     * Ids 44 to 47.
     */
    detail("detail","44"),
    front_wheel("front-wheel","45"),
    paint("paint","46"),
    rear_wheel("rear-wheel","47"),
    ;
    /**
     * Enum constants are constructed before this static field is assigned.
     */
    final static Atlas atlas = Atlas.Ninja_1400;
    final String region;
    final String id;
    private Region$Ninja_1400(String region, String id){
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
      // The type comes from the atlas, so all four regions share it.
      return atlas.type();
    }
  }
