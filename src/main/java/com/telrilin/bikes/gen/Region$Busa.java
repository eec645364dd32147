package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Busa atlas */
public enum Region$Busa implements RegionAssetDescriptor {
    /**
     * Ids 12 to 15. The constant name uses "_" where the region string uses "-".
     */
    detail("detail","12"),
    front_wheel("front-wheel","13"),
    paint("paint","14"),
    rear_wheel("rear-wheel","15"),
    ;
    final static Atlas atlas = Atlas.Busa;
    final String region;
    final String id;
    private Region$Busa(String region, String id){
      this.region = region;
      this.id = id;
    }
    /** Atlas of region to get */
    @Override
    public final String get(){
      // Returns the atlas path, not the region; region() gives the region string.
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
