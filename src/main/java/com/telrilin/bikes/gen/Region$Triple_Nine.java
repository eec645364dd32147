package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Triple_Nine atlas */
public enum Region$Triple_Nine implements RegionAssetDescriptor {
    /**
     * Ids 68 to 71.
     */
    detail("detail","68"),
    front_wheel("front-wheel","69"),
    paint("paint","70"),
    rear_wheel("rear-wheel","71"),
    ;
    /**
     * Enum constants are initialised first, so this field is null inside the constructor.
     */
    final static Atlas atlas = Atlas.Triple_Nine;
    final String region;
    final String id;
    private Region$Triple_Nine(String region, String id){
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
      // Path inside the atlas, e.g. "front-wheel" for front_wheel.
      return region;
    }
    /** Type of region*/
    @Override
    public final Class type(){
      return atlas.type();
    }
  }
