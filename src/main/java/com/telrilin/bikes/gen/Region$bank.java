package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the bank atlas */
public enum Region$bank implements RegionAssetDescriptor {
    /**
     * Ids 208 to 240 in declaration order, one per constant, 33 in all.
     */
    cr1("cr1","208"),
    cr2("cr2","209"),
    cr3("cr3","210"),
    cr4("cr4","211"),
    gold1("gold1","212"),
    gold2("gold2","213"),
    gold3("gold3","214"),
    gold4("gold4","215"),
    mod0("mod0","216"),
    mod1("mod1","217"),
    mod2("mod2","218"),
    mod3("mod3","219"),
    mod4("mod4","220"),
    mod5("mod5","221"),
    nitro1("nitro1","222"),
    nitro2("nitro2","223"),
    nitro3("nitro3","224"),
    nitro4("nitro4","225"),
    offer1("offer1","226"),
    offer2("offer2","227"),
    offer3("offer3","228"),
    offer4("offer4","229"),
    shield1("shield1","230"),
    shield2("shield2","231"),
    shield3("shield3","232"),
    shield4("shield4","233"),
    /**
     * The "-9" suffix in the path becomes "_PATCH" in the name, so shop_item_PATCH is
     * "shop-item-9".
     */
    shop_item_PATCH("shop-item-9","234"),
    special_ribbon("special-ribbon","235"),
    ticket1("ticket1","236"),
    ticket2("ticket2","237"),
    ticket3("ticket3","238"),
    ticket4("ticket4","239"),
    video_ribbon("video-ribbon","240"),
    ;
    final static Atlas atlas = Atlas.bank;
    final String region;
    final String id;
    private Region$bank(String region, String id){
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
      // Always null for all 33 regions.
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
