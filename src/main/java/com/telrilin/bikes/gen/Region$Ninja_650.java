package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Ninja_650 atlas */
public enum Region$Ninja_650 implements RegionAssetDescriptor {
    /**
     * Ids 36 to 39 sit between Mille and Ninja_1000R, so ids do not follow file order.
     */
    detail("detail","36"),
    front_wheel("front-wheel","37"),
    paint("paint","38"),
    rear_wheel("rear-wheel","39"),
    ;
    /**
     * Null during construction of the constants above.
     */
    final static Atlas atlas = Atlas.Ninja_650;
    final String region;
    final String id;
    private Region$Ninja_650(String region, String id){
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
