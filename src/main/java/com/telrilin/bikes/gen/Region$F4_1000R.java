package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the F4_1000R atlas */
public enum Region$F4_1000R implements RegionAssetDescriptor {
    /**
     * Ids 20 to 23. front_wheel maps to "front-wheel", so the string is the path, not the constant
     * name.
     */
    detail("detail","20"),
    front_wheel("front-wheel","21"),
    paint("paint","22"),
    rear_wheel("rear-wheel","23"),
    ;
    /**
     * Null while the constructor runs, since enum constants are initialised first.
     */
    final static Atlas atlas = Atlas.F4_1000R;
    final String region;
    final String id;
    private Region$F4_1000R(String region, String id){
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
