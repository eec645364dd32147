package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Slingshot atlas */
public enum Region$Slingshot implements RegionAssetDescriptor {
    /**
     * Ids 52 to 55. Super_Slingshot is a separate atlas with its own ids.
     */
    detail("detail","52"),
    front_wheel("front-wheel","53"),
    paint("paint","54"),
    rear_wheel("rear-wheel","55"),
    ;
    /**
     * Assigned after the constants, so only instance methods read it.
     */
    final static Atlas atlas = Atlas.Slingshot;
    final String region;
    final String id;
    private Region$Slingshot(String region, String id){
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
