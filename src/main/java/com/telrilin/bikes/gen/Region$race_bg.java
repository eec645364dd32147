package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the race_bg atlas */
public enum Region$race_bg implements RegionAssetDescriptor {
    /**
     * Ids 361 to 372: one sky region per city, plus start and track.
     */
    sky_bangkok("sky-bangkok","361"),
    /**
     * The path is "sky-johanesburg", not the career spelling "johannesburg"; lookups use it as
     * written.
     */
    sky_johanesburg("sky-johanesburg","362"),
    sky_london("sky-london","363"),
    sky_moscow("sky-moscow","364"),
    sky_ny("sky-ny","365"),
    sky_paris("sky-paris","366"),
    sky_rio("sky-rio","367"),
    sky_sf("sky-sf","368"),
    sky_sydney("sky-sydney","369"),
    sky_tokyo("sky-tokyo","370"),
    start("start","371"),
    track("track","372"),
    ;
    /**
     * Assigned after the constants are built.
     */
    final static Atlas atlas = Atlas.race_bg;
    final String region;
    final String id;
    private Region$race_bg(String region, String id){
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
