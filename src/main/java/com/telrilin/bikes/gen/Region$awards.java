package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the awards atlas */
public enum Region$awards implements RegionAssetDescriptor {
    /**
     * Names start with "_" because a Java identifier cannot begin with a digit. Constants follow
     * string order, so _10 to _18 come before _2. Ordinal therefore does not match the number: _2
     * has ordinal 10 and id "565".
     */
    _1("1","555"),
    _10("10","556"),
    _11("11","557"),
    _12("12","558"),
    _13("13","559"),
    _14("14","560"),
    _15("15","561"),
    _16("16","562"),
    _17("17","563"),
    _18("18","564"),
    _2("2","565"),
    _3("3","566"),
    _4("4","567"),
    _5("5","568"),
    _6("6","569"),
    _7("7","570"),
    _8("8","571"),
    _9("9","572"),
    /**
     * Each tier has an "-off" region listed before its plain one, with ids 573 to 582.
     */
    trophy_tier1_off("trophy-tier1-off","573"),
    trophy_tier1("trophy-tier1","574"),
    trophy_tier2_off("trophy-tier2-off","575"),
    trophy_tier2("trophy-tier2","576"),
    trophy_tier3_off("trophy-tier3-off","577"),
    trophy_tier3("trophy-tier3","578"),
    trophy_tier4_off("trophy-tier4-off","579"),
    trophy_tier4("trophy-tier4","580"),
    trophy_tier5_off("trophy-tier5-off","581"),
    trophy_tier5("trophy-tier5","582"),
    ;
    final static Atlas atlas = Atlas.awards;
    final String region;
    final String id;
    private Region$awards(String region, String id){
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
