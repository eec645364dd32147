package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.a.c;

/** Region paths in the flags atlas */
public enum Region$flags implements RegionAssetDescriptor {
    /**
     * Names equal their region strings exactly. Ids run 427 to 540 in alphabetical order, one per
     * constant.
     */
    AE("AE","427"),
    AL("AL","428"),
    AM("AM","429"),
    AR("AR","430"),
    AT("AT","431"),
    AU("AU","432"),
    AZ("AZ","433"),
    BA("BA","434"),
    BD("BD","435"),
    BE("BE","436"),
    BG("BG","437"),
    BH("BH","438"),
    BN("BN","439"),
    BO("BO","440"),
    BR("BR","441"),
    BY("BY","442"),
    CA("CA","443"),
    CH("CH","444"),
    CI("CI","445"),
    CL("CL","446"),
    CM("CM","447"),
    /**
     * "CMF" has three letters, unlike the two-letter entries; the path is used as written.
     */
    CMF("CMF","448"),
    CN("CN","449"),
    CO("CO","450"),
    CR("CR","451"),
    CY("CY","452"),
    CZ("CZ","453"),
    DE("DE","454"),
    DK("DK","455"),
    DO("DO","456"),
    DZ("DZ","457"),
    EC("EC","458"),
    EE("EE","459"),
    EG("EG","460"),
    ES("ES","461"),
    FI("FI","462"),
    FR("FR","463"),
    GA("GA","464"),
    GB("GB","465"),
    GH("GH","466"),
    GR("GR","467"),
    GT("GT","468"),
    HK("HK","469"),
    HN("HN","470"),
    HR("HR","471"),
    HU("HU","472"),
    /**
     * Java names are case-sensitive, so the constant ID does not clash with the field id or the
     * method id().
     */
    ID("ID","473"),
    IE("IE","474"),
    IL("IL","475"),
    IN("IN","476"),
    IQ("IQ","477"),
    IR("IR","478"),
    IS("IS","479"),
    IT("IT","480"),
    JO("JO","481"),
    JP("JP","482"),
    JR("JR","483"),
    KE("KE","484"),
    KG("KG","485"),
    KH("KH","486"),
    KR("KR","487"),
    KW("KW","488"),
    KY("KY","489"),
    KZ("KZ","490"),
    LB("LB","491"),
    LT("LT","492"),
    LU("LU","493"),
    LV("LV","494"),
    MA("MA","495"),
    MD("MD","496"),
    MK("MK","497"),
    MU("MU","498"),
    MX("MX","499"),
    MY("MY","500"),
    NI("NI","501"),
    NL("NL","502"),
    NO("NO","503"),
    NZ("NZ","504"),
    OM("OM","505"),
    PA("PA","506"),
    PE("PE","507"),
    PH("PH","508"),
    PK("PK","509"),
    PL("PL","510"),
    PR("PR","511"),
    PT("PT","512"),
    PY("PY","513"),
    QA("QA","514"),
    RO("RO","515"),
    RS("RS","516"),
    RU("RU","517"),
    SA("SA","518"),
    SD("SD","519"),
    SE("SE","520"),
    SG("SG","521"),
    SI("SI","522"),
    SK("SK","523"),
    SL("SL","524"),
    SN("SN","525"),
    SV("SV","526"),
    TH("TH","527"),
    TN("TN","528"),
    TR("TR","529"),
    TT("TT","530"),
    TW("TW","531"),
    UA("UA","532"),
    US("US","533"),
    UY("UY","534"),
    UZ("UZ","535"),
    VD("VD","536"),
    VE("VE","537"),
    VN("VN","538"),
    YE("YE","539"),
    ZA("ZA","540"),
    ;
    /**
     * Set after all the constants, so the constructor cannot read it.
     */
    final static Atlas atlas = Atlas.flags;
    final String region;
    final String id;
    private Region$flags(String region, String id){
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
      // Always null for every flag.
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
