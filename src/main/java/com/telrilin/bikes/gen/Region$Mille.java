package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Mille atlas */
public enum Region$Mille implements RegionAssetDescriptor {
    /**
     * Ids 32 to 35. The next block, 36 to 39, belongs to Ninja_650, not Ninja_1000R.
     */
    detail("detail","32"),
    front_wheel("front-wheel","33"),
    paint("paint","34"),
    rear_wheel("rear-wheel","35"),
    ;
    final static Atlas atlas = Atlas.Mille;
    final String region;
    final String id;
    private Region$Mille(String region, String id){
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
      // Always null for every region here.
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
