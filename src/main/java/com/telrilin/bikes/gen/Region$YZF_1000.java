package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the YZF_1000 atlas */
public enum Region$YZF_1000 implements RegionAssetDescriptor {
    /**
     * Ids 76 to 79, the last of the bike blocks; controls starts at 80.
     */
    detail("detail","76"),
    front_wheel("front-wheel","77"),
    paint("paint","78"),
    rear_wheel("rear-wheel","79"),
    ;
    /**
     * Null during construction of the constants.
     */
    final static Atlas atlas = Atlas.YZF_1000;
    final String region;
    final String id;
    private Region$YZF_1000(String region, String id){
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
      // This is the string with hyphens, not the constant name.
      return region;
    }
    /** Type of region*/
    @Override
    public final Class type(){
      return atlas.type();
    }
  }
