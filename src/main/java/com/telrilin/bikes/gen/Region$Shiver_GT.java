package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Shiver_GT atlas */
public enum Region$Shiver_GT implements RegionAssetDescriptor {
    detail("detail","48"),
    front_wheel("front-wheel","49"),
    paint("paint","50"),
    /**
     * Unlike most bike atlases, this path is "rear_wheel" with an underscore, and lookups use this
     * exact string. Ids run 48 to 51.
     */
    rear_wheel("rear_wheel","51"),
    ;
    final static Atlas atlas = Atlas.Shiver_GT;
    final String region;
    final String id;
    /**
     * Must not read atlas, which is still null while the constants are built.
     */
    private Region$Shiver_GT(String region, String id){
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
