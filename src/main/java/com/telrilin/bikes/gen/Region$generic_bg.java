package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the generic_bg atlas */
public enum Region$generic_bg implements RegionAssetDescriptor {
    /**
     * Only region, id 409, named like its atlas; the path is "generic-bg".
     */
    generic_bg("generic-bg","409"),
    ;
    /**
     * Null while the constant is being constructed.
     */
    final static Atlas atlas = Atlas.generic_bg;
    final String region;
    final String id;
    private Region$generic_bg(String region, String id){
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
