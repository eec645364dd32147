package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the career_bg_bangkok atlas */
public enum Region$career_bg_bangkok implements RegionAssetDescriptor {
    /**
     * Sole region of its atlas, with id 416. The career_bg_ atlases run 416 to 425, one city each.
     */
    bangkok("bangkok","416"),
    ;
    /**
     * Null inside the constructor, as enum constants are built first.
     */
    final static Atlas atlas = Atlas.career_bg_bangkok;
    final String region;
    final String id;
    private Region$career_bg_bangkok(String region, String id){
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
