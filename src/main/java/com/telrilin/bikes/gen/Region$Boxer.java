package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Boxer atlas */
public enum Region$Boxer implements RegionAssetDescriptor {
    /**
     * Ids 8 to 11 follow on from the B_1125 atlas, and no other Region enum reuses them.
     */
    detail("detail","8"),
    front_wheel("front-wheel","9"),
    paint("paint","10"),
    rear_wheel("rear-wheel","11"),
    ;
    /**
     * Assigned after the constants are constructed, so only the instance methods may read it.
     */
    final static Atlas atlas = Atlas.Boxer;
    final String region;
    final String id;
    private Region$Boxer(String region, String id){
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
