package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the race_selection_bg atlas */
public enum Region$race_selection_bg implements RegionAssetDescriptor {
    /**
     * Only region, id 426; its path is "mods-bg", though the atlas is race_selection_bg.
     */
    mods_bg("mods-bg","426"),
    ;
    /**
     * Null while the constant is being constructed.
     */
    final static Atlas atlas = Atlas.race_selection_bg;
    final String region;
    final String id;
    private Region$race_selection_bg(String region, String id){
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
