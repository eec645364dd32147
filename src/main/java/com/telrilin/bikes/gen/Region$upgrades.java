package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the upgrades atlas */
public enum Region$upgrades implements RegionAssetDescriptor {
    /**
     * Ids 258 to 285. Names swap "-" for "_", e.g. upgrade_bg_common is "upgrade-bg-common".
     */
    arrow_down("arrow-down","258"),
    arrow_up("arrow-up","259"),
    arrow("arrow","260"),
    icon_chain("icon-chain","261"),
    icon_cpu("icon-cpu","262"),
    icon_doubleexhaust("icon-doubleexhaust","263"),
    icon_doublenitrous("icon-doublenitrous","264"),
    icon_engine("icon-engine","265"),
    /**
     * icon_exhaus and icon_wight mirror their paths letter for letter, and the atlas is searched
     * by this string.
     */
    icon_exhaus("icon-exhaus","266"),
    icon_filter("icon-filter","267"),
    icon_nitrous("icon-nitrous","268"),
    icon_piston("icon-piston","269"),
    icon_rim("icon-rim","270"),
    icon_sparkplug("icon-sparkplug","271"),
    icon_tire("icon-tire","272"),
    icon_turbocharger("icon-turbocharger","273"),
    icon_wight("icon-wight","274"),
    locked("locked","275"),
    mod_shop_button("mod-shop-button","276"),
    selection("selection","277"),
    slot_empty("slot-empty","278"),
    upgrade_arrow_white("upgrade-arrow-white","279"),
    upgrade_arrow("upgrade-arrow","280"),
    upgrade_bg_common("upgrade-bg-common","281"),
    upgrade_bg_pro("upgrade-bg-pro","282"),
    upgrade_bg_prot("upgrade-bg-prot","283"),
    upgrade_bg_race("upgrade-bg-race","284"),
    upgrade_bg_street("upgrade-bg-street","285"),
    ;
    /**
     * Set after all the constants, so the constructor cannot read it.
     */
    final static Atlas atlas = Atlas.upgrades;
    final String region;
    final String id;
    private Region$upgrades(String region, String id){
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
      // Always null for every upgrade region.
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
