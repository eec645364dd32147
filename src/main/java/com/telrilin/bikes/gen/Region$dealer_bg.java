package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the dealer_bg atlas */
public enum Region$dealer_bg implements RegionAssetDescriptor {
    /**
     * Only region, id 408. The constant dealer_bg stands for "dealer-bg".
     */
    dealer_bg("dealer-bg","408"),
    ;
    /**
     * Null while the constant is being constructed.
     */
    final static Atlas atlas = Atlas.dealer_bg;
    final String region;
    final String id;
    private Region$dealer_bg(String region, String id){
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
