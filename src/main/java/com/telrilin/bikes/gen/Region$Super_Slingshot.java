package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Super_Slingshot atlas */
public enum Region$Super_Slingshot implements RegionAssetDescriptor {
    /**
     * Ids 60 to 63, separate from the Slingshot atlas's 52 to 55.
     */
    detail("detail","60"),
    front_wheel("front-wheel","61"),
    paint("paint","62"),
    rear_wheel("rear-wheel","63"),
    ;
    /**
     * This static field is set after the constants are constructed, so the constructor cannot rely
     * on it.
     */
    final static Atlas atlas = Atlas.Super_Slingshot;
    final String region;
    final String id;
    private Region$Super_Slingshot(String region, String id){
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
