package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Thundercat atlas */
public enum Region$Thundercat implements RegionAssetDescriptor {
    /**
     * Ids 64 to 67. The constant rear_wheel stands for the path "rear-wheel".
     */
    detail("detail","64"),
    front_wheel("front-wheel","65"),
    paint("paint","66"),
    rear_wheel("rear-wheel","67"),
    ;
    /**
     * Null while the constants above are being constructed.
     */
    final static Atlas atlas = Atlas.Thundercat;
    final String region;
    final String id;
    private Region$Thundercat(String region, String id){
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
      // Shared by every region in this enum.
      return atlas.type();
    }
  }
