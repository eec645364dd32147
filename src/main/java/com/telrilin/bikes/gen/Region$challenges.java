package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the challenges atlas */
public enum Region$challenges implements RegionAssetDescriptor {
    /**
     * Ids 583 to 620, the highest of all the Region enums. Names fold both "-" and "_" to "_", so
     * hd_front_wheel is "hd_front-wheel"; copy the path rather than rebuild it from the name.
     */
    btn_wheel("btn-wheel","583"),
    counter_bg("counter-bg","584"),
    gl_text("gl_text","585"),
    hd_engine("hd_engine","586"),
    hd_exhaust("hd_exhaust","587"),
    hd_front_wheel("hd_front-wheel","588"),
    hd_fuel_tank("hd_fuel-tank","589"),
    hd_rear_wheel("hd_rear-wheel","590"),
    hd_scheme("hd_scheme","591"),
    hd_seat("hd_seat","592"),
    hd_steering_assembly("hd_steering-assembly","593"),
    icon_add("icon-add","594"),
    icon_engine("icon-engine","595"),
    icon_exhaust("icon-exhaust","596"),
    icon_refresh("icon-refresh","597"),
    icon_seat("icon-seat","598"),
    icon_steering_assembly("icon-steering-assembly","599"),
    icon_tank("icon-tank","600"),
    icon_wheel("icon-wheel","601"),
    spin_text("spin_text","602"),
    trophy_engine("trophy_engine","603"),
    trophy_exhaust("trophy_exhaust","604"),
    /**
     * The "2" belongs to the path "trophy_front-wheel2" and must stay.
     */
    trophy_front_wheel2("trophy_front-wheel2","605"),
    trophy_fuel_tank("trophy_fuel-tank","606"),
    trophy_rear_wheel2("trophy_rear-wheel2","607"),
    trophy_scheme("trophy_scheme","608"),
    trophy_seat("trophy_seat","609"),
    trophy_steering_assembly("trophy_steering-assembly","610"),
    v92s_engine("v92s_engine","611"),
    v92s_exhaust("v92s_exhaust","612"),
    v92s_front_wheel("v92s_front-wheel","613"),
    v92s_fuel_tank("v92s_fuel-tank","614"),
    v92s_rear_wheel("v92s_rear-wheel","615"),
    v92s_scheme("v92s_scheme","616"),
    v92s_seat("v92s_seat","617"),
    v92s_steering_assembly("v92s_steering-assembly","618"),
    wheel_arrow("wheel-arrow","619"),
    wheel("wheel","620"),
    ;
    /**
     * Set after all the constants, so the constructor cannot read it.
     */
    final static Atlas atlas = Atlas.challenges;
    final String region;
    final String id;
    private Region$challenges(String region, String id){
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
      // Always null.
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
