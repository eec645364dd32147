package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the K1200S atlas */
public enum Region$K1200S implements RegionAssetDescriptor {
    /**
     * Ids 28 to 31, the block after HD_XL_1200.
     */
    detail("detail","28"),
    front_wheel("front-wheel","29"),
    paint("paint","30"),
    rear_wheel("rear-wheel","31"),
    ;
    /**
     * Static fields of an enum are set after its constants, so the constructor cannot use atlas.
     */
    final static Atlas atlas = Atlas.K1200S;
    final String region;
    final String id;
    private Region$K1200S(String region, String id){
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
