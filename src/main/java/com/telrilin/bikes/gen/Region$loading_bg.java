package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the loading_bg atlas */
public enum Region$loading_bg implements RegionAssetDescriptor {
    /**
     * Ids 411 and 412. Neither name matches the atlas name.
     */
    intro("intro","411"),
    loading("loading","412"),
    ;
    /**
     * Assigned after the constants are built.
     */
    final static Atlas atlas = Atlas.loading_bg;
    final String region;
    final String id;
    private Region$loading_bg(String region, String id){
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
