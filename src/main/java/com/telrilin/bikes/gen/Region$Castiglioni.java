package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the Castiglioni atlas */
public enum Region$Castiglioni implements RegionAssetDescriptor {
    /**
     * Ids 16 to 19, distinct from every other Region enum.
     */
    detail("detail","16"),
    front_wheel("front-wheel","17"),
    paint("paint","18"),
    rear_wheel("rear-wheel","19"),
    ;
    final static Atlas atlas = Atlas.Castiglioni;
    final String region;
    final String id;
    private Region$Castiglioni(String region, String id){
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
      // Always null: no region in this atlas carries a custom param.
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
      // Every region here reports the atlas type, never one of its own.
      return atlas.type();
    }
  }
