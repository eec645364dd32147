package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the HD_XL_1200 atlas */
public enum Region$HD_XL_1200 implements RegionAssetDescriptor {
    /**
     * Ids 24 to 27. Region strings must match the atlas exactly as written.
     */
    detail("detail","24"),
    front_wheel("front-wheel","25"),
    paint("paint","26"),
    rear_wheel("rear-wheel","27"),
    ;
    /**
     * Initialised after the four constants, so the constructor would see null here.
     */
    final static Atlas atlas = Atlas.HD_XL_1200;
    final String region;
    final String id;
    private Region$HD_XL_1200(String region, String id){
      this.region = region;
      this.id = id;
    }
    /** Atlas of region to get */
    @Override
    public final String get(){
      // One atlas path, shared by all four regions.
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
