package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the career_bg_johannesburg atlas */
public enum Region$career_bg_johannesburg implements RegionAssetDescriptor {
    /**
     * Sole region, id 417. The race_bg sky region for this city is "sky-johanesburg", so copy each
     * string from its own enum.
     */
    johannesburg("johannesburg","417"),
    ;
    final static Atlas atlas = Atlas.career_bg_johannesburg;
    final String region;
    final String id;
    private Region$career_bg_johannesburg(String region, String id){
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
