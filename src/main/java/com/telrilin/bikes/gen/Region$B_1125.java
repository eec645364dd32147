package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the B_1125 atlas */
public enum Region$B_1125 implements RegionAssetDescriptor {
    /**
     * Region strings are the lookup keys and are kept as written; here the path is "front_wheel"
     * with an underscore, not a hyphen. Ids run 4 to 7.
     */
    detail("detail","4"),
    front_wheel("front_wheel","5"),
    paint("paint","6"),
    rear_wheel("rear-wheel","7"),
    ;
    /**
     * Enum constants are built before this static field is set, so the constructor must not read
     * atlas.
     */
    final static Atlas atlas = Atlas.B_1125;
    final String region;
    final String id;
    private Region$B_1125(String region, String id){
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
