package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the controls_unscaled atlas */
public enum Region$controls_unscaled implements RegionAssetDescriptor {
    /**
     * Ids 205 to 207, apart from the controls atlas's 80 to 196. Each path ends "-9", shown as
     * "_PATCH" in the name.
     */
    garage_gradien_PATCH("garage-gradien-9","205"),
    tab_divider_PATCH("tab-divider-9","206"),
    table_divider_PATCH("table-divider-9","207"),
    ;
    /**
     * Assigned after the constants are built.
     */
    final static Atlas atlas = Atlas.controls_unscaled;
    final String region;
    final String id;
    private Region$controls_unscaled(String region, String id){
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
