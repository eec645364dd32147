package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the _1949_Trophy atlas */
public enum Region$_1949_Trophy implements RegionAssetDescriptor {
    /**
     * Ids start at 0 here. "rear_wheel" keeps its underscore, while "front-wheel" uses a hyphen.
     */
    detail("detail","0"),
    front_wheel("front-wheel","1"),
    paint("paint","2"),
    rear_wheel("rear_wheel","3"),
    ;
    /**
     * Assigned only after the constants are built.
     */
    final static Atlas atlas = Atlas._1949_Trophy;
    final String region;
    final String id;
    private Region$_1949_Trophy(String region, String id){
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
