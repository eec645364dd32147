package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the progress_loading atlas */
public enum Region$progress_loading implements RegionAssetDescriptor {
    /**
     * Only region, id 407, with the path "loading-sheet".
     */
    loading_sheet("loading-sheet","407"),
    ;
    /**
     * Null during construction of the constant.
     */
    final static Atlas atlas = Atlas.progress_loading;
    final String region;
    final String id;
    private Region$progress_loading(String region, String id){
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
