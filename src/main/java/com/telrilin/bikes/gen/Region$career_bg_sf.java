package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the career_bg_sf atlas */
public enum Region$career_bg_sf implements RegionAssetDescriptor {
    /**
     * Only region, id 423, named like the atlas suffix.
     */
    sf("sf","423"),
    ;
    /**
     * Null during construction of the constant.
     */
    final static Atlas atlas = Atlas.career_bg_sf;
    final String region;
    final String id;
    private Region$career_bg_sf(String region, String id){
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
