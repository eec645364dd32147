/*
 * Defines the fixed catalogue of trophies, each with a pair of icons, a title, a description, a
 * starting value, a target condition, a comparison mode and a reward. Progress values and achieved
 * flags are not held in the constants. They live in two stores on the TrophiesApi service, keyed
 * by the constant itself, so each read and write goes through AppCore.getService. Callers report
 * progress through setValue, which saves the value. The first time Check.intCheck accepts that
 * value against condition, setValue also records the trophy as achieved, shows a TrophyToast and
 * fires EVENT_TROPHY_RECEIVED. completed and isCompleted read that achieved flag back.
 */
package com.telrilin.bikes.model.trophy;

import com.telrilin.bikes.api.ToastApi;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.common.AnalyticsEventMapper.Check;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.notice.Notice;
import cm.common.util.holder.ValueHolder;

import com.telrilin.bikes.api.TrophiesApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.ui.components.trophy.TrophyToast;

/**
 * Implementing NoticeValueSource and ValueHolder lets a trophy be handed to code that reads or
 * writes one int through getValue and setValue. Enum constants are built when the class is first
 * touched, so every constructor argument is evaluated once at that moment. That includes the
 * ResourceValue objects and the LocaleManager.getString call that gives JOHANNESBURG_CUP its
 * title, so the locale manager must already work before any code first refers to Trophy.
 */
public enum Trophy implements NoticeValueSource, ValueHolder {
    // career side races
    /*0*/ CLIMBER_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "CLIMBER I", "Win 3 side races in Career", 0, 3, Check.EQUALS, CreditRewards.LEVEL_1),
    /*1*/ CLIMBER_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "CLIMBER II", "Win 10 side races in Career", 0, 10, Check.EQUALS, CreditRewards.LEVEL_2),
    /*2*/ CLIMBER_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "CLIMBER III", "Win 25 side races in Career", 0, 25, Check.EQUALS, CreditRewards.LEVEL_3),
    /*3*/ CLIMBER_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "CLIMBER IV", "Win 45 side races in Career", 0, 45, Check.EQUALS, CreditRewards.LEVEL_4),
    /*4*/ CLIMBER_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "CLIMBER V", "Win 90 side races in Career", 0, 90, Check.EQUALS, CreditRewards.LEVEL_5),

    // career stages
    /* 5 */ NEW_YORK_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "New York Cup", "Complete Career Stage 1", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 2000)),
    /* 6 */ TOKYO_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Tokyo Cup", "Complete Career Stage 2", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 3000)),
    /* 7 */ RIO_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Rio Cup", "Complete Career Stage 3", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 4000)),
    /* 8 */ SYDNEY_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Sydney Cup", "Complete Career Stage 4", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 5000)),
    /* 9 */ PARIS_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Paris Cup", "Complete Career Stage 5", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 6000)),
    /*10 */ MOSCOW_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Moscow Cup", "Complete Career Stage 6", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 7000)),
    /*11 */ LONDON_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "London Cup", "Complete Career Stage 7", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 8000)),
    /*12 */ BANGKOK_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Bangkok Cup", "Complete Career Stage 8", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 9000)),
    /*13 */ SAN_FRANCISCO_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "San Francisco Cup", "Complete career Stage 9", 0, 1, Check.EQUALS, new ResourceValue(ResourceType.CREDITS, 10000)),
    /*14 */ JOHANNESBURG_CUP(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, LocaleManager.getString((short) 343), "Complete Career", 0, 1, Check.EQUALS, new ResourceValue(ResourceValue.ResourceType.CREDITS, 15000)),

    //ranks
    /*15*/ AGGRESSOR_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Aggressor I", "Gain Novice Rank", 18, 16, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_2),
    /*16*/ AGGRESSOR_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Aggressor II", "Gain Professional Rank", 18, 10, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_2),
    /*17*/ AGGRESSOR_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Aggressor III", "Gain Top Class Rank", 18, 6, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_4),
    /*18*/ AGGRESSOR_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Aggressor IV", "Gain Champion Rank", 18, 3, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_5),
    /*19*/ AGGRESSOR_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Aggressor V", "Gain Legend Rank", 18, 1, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_6),

    //competitors
    /*20*/ COMPETITOR_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Competitor I", "Participate 10 Face to Face races", 0, 10, Check.EQUALS, CreditRewards.LEVEL_1),
    /*21*/ COMPETITOR_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Competitor II", "Participate 50 Face to Face races", 0, 50, Check.EQUALS, CreditRewards.LEVEL_2),
    /*22*/ COMPETITOR_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Competitor III", "Participate 100 Face to Face races", 0, 100, Check.EQUALS, CreditRewards.LEVEL_3),
    /*23*/ COMPETITOR_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Competitor IV", "Participate 250 Face to Face races", 0, 250, Check.EQUALS, CreditRewards.LEVEL_4),
    /*24*/ COMPETITOR_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Competitor V", "Participate 1000 Face to Face races", 0, 1000, Check.EQUALS, CreditRewards.LEVEL_5),

    //Human Factors
    /*25*/ HUMAN_FACTOR_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Human Factor I", "Win 2 Face to Face races", 0, 2, Check.EQUALS, CreditRewards.LEVEL_1),
    /*26*/ HUMAN_FACTOR_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Human Factor II", "Win 10 Face to Face races", 0, 10, Check.EQUALS, CreditRewards.LEVEL_2),
    /*27*/ HUMAN_FACTOR_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Human Factor III", "Win 50 Face to Face races", 0, 50, Check.EQUALS, CreditRewards.LEVEL_3),
    /*28*/ HUMAN_FACTOR_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Human Factor IV", "Win 100 Face to Face races", 0, 100, Check.EQUALS, CreditRewards.LEVEL_4),
    /*29*/ HUMAN_FACTOR_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Human Factor V", "Win 250 Face to Face races", 0, 250, Check.EQUALS, CreditRewards.LEVEL_5),

    // win streaks
    /*30*/ HOT_STREAK_I(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Hot Streak I", "Win 2 Face to Face races in a row", 0, 2, Check.EQUALS, CreditRewards.LEVEL_2),
    /*31*/ HOT_STREAK_II(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Hot Streak II", "Win 5 Face to Face races in a row", 0, 5, Check.EQUALS, CreditRewards.LEVEL_3),
    /*32*/ HOT_STREAK_III(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Hot Streak III", "Win 10 Face to Face races in a row", 0, 10, Check.EQUALS, CreditRewards.LEVEL_4),

    //ACCELERATION
    /*33*/ LAUNCH_CONTROL_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Launch Control I", "Accelerated to 60 MPH in under 2.6 seconds", Integer.MAX_VALUE, 2600, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_1),
    /*34*/ LAUNCH_CONTROL_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Launch Control II", "Accelerated to 60 MPH in under 2.25 seconds", Integer.MAX_VALUE, 2250, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_2),
    /*35*/ LAUNCH_CONTROL_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Launch Control III", "Accelerated to 60 MPH in under 1.9 seconds", Integer.MAX_VALUE, 1900, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_3),
    /*36*/ LAUNCH_CONTROL_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Launch Control IV", "Accelerated to 60 MPH in under 1.7 seconds", Integer.MAX_VALUE, 1700, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_4),
    /*37*/ LAUNCH_CONTROL_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Launch Control V", "Accelerated to 60 MPH in under 1.55 seconds", Integer.MAX_VALUE, 1550, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_5),

    /*38*/ SPRINTER_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Sprinter I", "Achieved a 1/8 mile time under 7.8 seconds", Integer.MAX_VALUE, 7800, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_1),
    /*39*/ SPRINTER_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Sprinter II", "Achieved a 1/8 mile time under 7.0 seconds", Integer.MAX_VALUE, 7000, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_2),
    /*40*/ SPRINTER_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Sprinter III", "Achieved a 1/8 mile time under 6.3 seconds", Integer.MAX_VALUE, 6300, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_3),
    /*41*/ SPRINTER_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Sprinter IV", "Achieved a 1/8 mile time under 5.6 seconds", Integer.MAX_VALUE, 5600, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_4),
    /*42*/ SPRINTER_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Sprinter V", "Achieved a 1/8 mile time under 4.9 seconds", Integer.MAX_VALUE, 4900, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_5),

    /*43*/ QUARTER_MILE_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Quarter Mile I", "Achieved a 1/4 mile time under 12.0 seconds", Integer.MAX_VALUE, 12000, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_1),
    /*44*/ QUARTER_MILE_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Quarter Mile II", "Achieved a 1/4 mile time under 10.8 seconds", Integer.MAX_VALUE, 10800, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_2),
    /*45*/ QUARTER_MILE_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Quarter Mile III", "Achieved a 1/4 mile time under 9.7 seconds", Integer.MAX_VALUE, 9700, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_3),
    /*46*/ QUARTER_MILE_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Quarter Mile IV", "Achieved a 1/4 mile time under 8.6 seconds", Integer.MAX_VALUE, 8600, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_4),
    /*47*/ QUARTER_MILE_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Quarter Mile V", "Achieved a 1/4 mile time under 7.5 seconds", Integer.MAX_VALUE, 7500, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_5),

    /*48*/ HALF_MILE_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Half Mile I", "Achieved a 1/2 mile time under 18.7 seconds", Integer.MAX_VALUE, 18700, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_1),
    /*49*/ HALF_MILE_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Half Mile II", "Achieved a 1/2 mile time under 17.0 seconds", Integer.MAX_VALUE, 17000, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_2),
    /*50*/ HALF_MILE_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Half Mile III", "Achieved a 1/2 mile time under 15.3 seconds", Integer.MAX_VALUE, 15300, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_3),
    /*51*/ HALF_MILE_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Half Mile IV", "Achieved a 1/2 mile time under 13.6 seconds", Integer.MAX_VALUE, 13600, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_4),
    /*52*/ HALF_MILE_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Half Mile V", "Achieved a 1/2 mile time under 11.9 seconds", Integer.MAX_VALUE, 11900, Check.MORE_OR_EQUALS, CreditRewards.LEVEL_5),

    //TIMING
    /* 53 */ PRECISE_SHIFTING_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Precise Shifting I", "Switch 25 gears at the perfect RPM", 0, 25, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_1),
    /* 54 */ PRECISE_SHIFTING_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Precise Shifting II", "Switch 100 gears at the perfect RPM", 0, 100, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_2),
    /* 55 */ PRECISE_SHIFTING_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Precise Shifting III", "Switch 500 gears at the perfect RPM", 0, 500, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_3),
    /* 56 */ PRECISE_SHIFTING_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Precise Shifting IV", "Switch 2000 gears at the perfect RPM", 0, 2000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_4),
    /* 57 */ PRECISE_SHIFTING_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Precise Shifting V", "Switch 5000 gears at the perfect RPM", 0, 5000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_5),

    /* 58 */ PERFECT_TIMING_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Perfect Timing I", "Launch 10 times at the right RPM", 0, 10, Check.EQUALS, CreditRewards.LEVEL_1),
    /* 59 */ PERFECT_TIMING_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Perfect Timing II", "Launch 50 times at the right RPM", 0, 50, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_2),
    /* 60 */ PERFECT_TIMING_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Perfect Timing III", "Launch 200 times at the right RPM", 0, 200, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_3),
    /* 61 */ PERFECT_TIMING_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Perfect Timing IV", "Launch 500 times at the right RPM", 0, 500, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_4),
    /* 62 */ PERFECT_TIMING_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Perfect Timing V", "Launch 1000 times at the right RPM", 0, 1000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_5),

    //Mileage
    /* 63 */ MILEAGE_BONUS_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Mileage Bonus I", "Drive 10 miles", 0, 10000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_1),
    /* 64 */ MILEAGE_BONUS_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Mileage Bonus II", "Drive 50 miles", 0, 50000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_2),
    /* 65 */ MILEAGE_BONUS_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Mileage Bonus III", "Drive 250 miles", 0, 250000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_3),
    /* 66 */ MILEAGE_BONUS_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Mileage Bonus IV", "Drive 1000 miles", 0, 1000000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_4),
    /* 67 */ MILEAGE_BONUS_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Mileage Bonus V", "Drive 5000 miles", 0, 5000000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_5),

    //Bike Masters
    /* 68 */ MAXED_OUT_I(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Maxed Out I", "Fully upgrade at least 1 bike", 0, 1, Check.EQUALS, CreditRewards.LEVEL_4),
    /* 69 */ MAXED_OUT_II(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Maxed Out II", "Fully upgrade at least 5 bikes", 0, 5, Check.EQUALS, CreditRewards.LEVEL_5),

    /* 70 */ DOMINATION(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Domination", "Stayed in the lead of the entire race", 0, 1, Check.EQUALS, CreditRewards.LEVEL_2),
    /* 71 */ AMAZING_COMEBACK(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Amazing Comeback", "Overtook your opponent right before finish line", 0, 1, Check.EQUALS, CreditRewards.LEVEL_2),

    //Tournaments
    /* 72 */ TILTER_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Tilter I", "Participate 1 Tournament", 0, 1, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_2),
    /* 73 */ TILTER_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Tilter II", "Participate 5 Tournaments", 0, 5, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_3),
    /* 74 */ TILTER_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Tilter III", "Participate 25 Tournaments", 0, 25, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_4),
    /* 75 */ TILTER_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Tilter IV", "Participate 100 Tournaments", 0, 100, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_5),
    /* 76 */ TILTER_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Tilter V", "Participate 200 Tournaments", 0, 200, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_6),

    //Universal Riders (Riders Battle - win)
    /* 77 */ UNIVERSAL_RIDER_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Universal Rider I", "Win 10 Riders battles", 0, 10, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_1),
    /* 78 */ UNIVERSAL_RIDER_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Universal Rider II", "Win 25 Riders battles", 0, 25, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_2),
    /* 79 */ UNIVERSAL_RIDER_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Universal Rider III", "Win 100 Riders battles", 0, 100, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_3),
    /* 80 */ UNIVERSAL_RIDER_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Universal Rider IV", "Win 250 Riders battles", 0, 250, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_4),
    /* 81 */ UNIVERSAL_RIDER_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Universal Rider V", "Win 1000 Riders battles", 0, 1000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_5),

    //Pro-Tuner
    /* 82 */ PRO_TUNER_I(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Pro-Tuner I", "Custom tune 1 bike", 0, 1, Check.EQUALS, CreditRewards.LEVEL_1),
    /* 83 */ PRO_TUNER_II(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Pro-Tuner II", "Custom tune 5 bikes", 0, 5, Check.EQUALS, CreditRewards.LEVEL_3),
    /* 84 */ PRO_TUNER_III(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Pro-Tuner III", "Custom tune 10 bikes", 0, 10, Check.EQUALS, CreditRewards.LEVEL_4),

    //Nitrous
    /* 85 */ FIREWORKS_I(Region.awards.trophy_tier1, Region.awards.trophy_tier1_off, "Fireworks I", "Use 25 Nitrous to win Online races", 0, 25, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_1),
    /* 86 */ FIREWORKS_II(Region.awards.trophy_tier2, Region.awards.trophy_tier2_off, "Fireworks II", "Use 100 Nitrous to win Online races", 0, 100, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_2),
    /* 87 */ FIREWORKS_III(Region.awards.trophy_tier3, Region.awards.trophy_tier3_off, "Fireworks III", "Use 100 Nitrous to win Online races", 0, 500, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_3),
    /* 88 */ FIREWORKS_IV(Region.awards.trophy_tier4, Region.awards.trophy_tier4_off, "Fireworks IV", "Use 1000 Nitrous to win Online races", 0, 1000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_4),
    /* 89 */ FIREWORKS_V(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Fireworks V", "Use 5000 Nitrous to win Online races", 0, 5000, Check.LESS_OR_EQUALS, CreditRewards.LEVEL_5),

    // COLLECTIBLE
    /* 90 */ HD_XL1200(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "HD-XL1200", "Get HD-XL1200 Collectible Bike", 0, 1, Check.EQUALS, new ResourceValue(ResourceValue.ResourceType.CREDITS, 2500)),
    /* 91 */ TRIUMPHANT(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Triumphant", "Get 1949 Trophy Collectible Bike", 0, 1, Check.EQUALS, new ResourceValue(ResourceValue.ResourceType.CREDITS, 1500)),
    /* 92 */ VICTORY(Region.awards.trophy_tier5, Region.awards.trophy_tier5_off, "Victory", "Get V92SC Collectible Bike", 0, 1, Check.EQUALS, CreditRewards.LEVEL_5),
    /**
     * The numbers in the comments beside the constants follow declaration order, which is also
     * ordinal(). Inserting a constant anywhere but the end shifts the ordinal of every constant
     * after it, so those comments would need renumbering.
     */
    ;
    /**
     * Several constants share the same descriptor pair. For example, every career cup and every
     * collectible uses the tier-5 pair, so an icon does not identify a trophy. Nothing in this
     * enum chooses between icon and iconOff.
     */
    public final RegionAssetDescriptor icon, iconOff;

    /**
     * Always a literal string except for JOHANNESBURG_CUP, whose title is looked up through
     * LocaleManager when the class loads.
     */
    public final String title;
    /**
     * The target that setValue passes to Check.intCheck as the second argument, with the new
     * progress value first. Its units follow the description text scaled by 1000.
     * LAUNCH_CONTROL_I's "under 2.6 seconds" is stored as 2600, and MILEAGE_BONUS_I's "Drive 10
     * miles" is stored as 10000. A caller must report progress in those same scaled units.
     */
    public final int condition;
    /**
     * Only descriptive; no logic here reads it. It is kept separately from condition, so changing
     * one does not change the other.
     */
    public final String text;
    /**
     * Either a shared CreditRewards level or a ResourceValue of CREDITS built for that one
     * constant, as with the career cups and two of the collectibles. setValue does not read it, so
     * reaching the condition does not by itself pay anything here.
     */
    public final ResourceValue reward;
    /**
     * The progress getValue returns when the store holds no int for this trophy. Counters start at
     * 0, the rank trophies at 18, and the best-time trophies at Integer.MAX_VALUE. A best-time
     * trophy with no recorded run therefore reads as the largest possible time.
     */
    private final int defValue;
    /**
     * The comparison mode handed to Check.intCheck. Together with the order of the arguments, it
     * decides whether a value passes.
     */
    private final Check check;

    /**
     * In the constant list, the two int arguments come in the order defValue then condition, even
     * though the fields are declared in another order. For example, AGGRESSOR_I(..., 18, 16, ...)
     * starts at 18 and targets 16, and LAUNCH_CONTROL_I starts at Integer.MAX_VALUE and targets
     * 2600. Swapping them by mistake would silently change both the starting value and the target.
     */
    Trophy(RegionAssetDescriptor icon, RegionAssetDescriptor iconOff, String title, String text, int defValue, int condition, Check check, ResourceValue reward) {
        this.icon = icon;
        this.iconOff = iconOff;
        this.title = title;
        this.condition = condition;
        this.text = text;
        this.reward = reward;

        this.defValue = defValue;
        this.check = check;
    }

    /**
     * Reports whether this trophy has been marked achieved. The flag is set only inside setValue,
     * and nothing here clears it, so once true it stays true as far as this enum is concerned.
     */
    public final boolean completed() {
        // The service is looked up on every call, in this method and the others, so AppCore must
        // have TrophiesApi registered before any trophy method runs.
        TrophiesApi trophyApi = AppCore.getService(TrophiesApi.class);
        // The false fallback makes a trophy with no stored flag count as not achieved. That is the
        // state every trophy starts in.
        return trophyApi.trophiesAchievedStorage.getBoolean(this, false);
    }

    /**
     * Returns the stored progress, falling back to defValue. It does not consult the achieved
     * flag, so a completed trophy still reports its latest stored value.
     */
    @Override
    public final int getValue() {
        // Same per-call service lookup as in completed; the value comes from trophiesStorage, not
        // from the achieved store.
        TrophiesApi trophyApi = AppCore.getService(TrophiesApi.class);
        return trophyApi.trophiesStorage.getInt(this, defValue);
    }

    /**
     * The notice argument is ignored; every notice gets the same stored progress as the
     * no-argument getValue.
     */
    @Override
    public final int getValue(Notice notice) {
        // Delegating keeps both read paths on the same store and the same defValue fallback.
        return getValue();
    }

    /**
     * Stores new progress and, on the first passing value, turns it into an award. The caller
     * supplies the complete value, not an increment. Any counting or best-time tracking must
     * happen before this call, because the value given here overwrites whatever was stored.
     */
    @Override
    public final void setValue(int value) {
        // Fetched once and reused for the store write, the achieved flag and the notice in this
        // call.
        TrophiesApi trophyApi = AppCore.getService(TrophiesApi.class);
        // The write happens before the check and regardless of its outcome, even for a trophy
        // already achieved. Progress therefore keeps updating after completion.
        trophyApi.trophiesStorage.putInt(this, value);
        // Trace: setValue(3) on CLIMBER_I stores 3, then calls Check.intCheck(3, 3, EQUALS). Only
        // when that returns true and the trophy is not yet achieved does the award branch run. The
        // !completed() guard means later passing values still get stored but never repeat the
        // toast or the notice.
        if (Check.intCheck(value, condition, check) && !completed()) {
            // The flag is written before the toast and the notice. Any code run by them that calls
            // completed() on this trophy already sees true, and a nested setValue on the same
            // trophy cannot enter this branch a second time.
            trophyApi.trophiesAchievedStorage.putValue(this, Boolean.valueOf(true));
            // Shows the toast through the ToastApi service, building a TrophyToast from this
            // constant.
            AppCore.getService(ToastApi.class).showToast(new TrophyToast(this));
            // Fires the notice with the trophy itself as payload, after both the flag and the
            // toast, so listeners can read the trophy's fields and its completed state directly.
            trophyApi.fireNotice(TrophiesApi.EVENT_TROPHY_RECEIVED, this);
        }
    }

    /**
     * Returns true only when every trophy passed in reports completed(). It reads only the
     * achieved flags and never the stored progress values.
     */
    public static boolean isCompleted(Trophy... trophy) {
        // A null array, or a null element within it, throws NullPointerException here rather than
        // returning a result.
        for (Trophy item : trophy) {
            // Stops at the first trophy not yet achieved, so the trophies after it are not
            // checked. For example, isCompleted(CLIMBER_I, CLIMBER_II) with only CLIMBER_II
            // achieved returns false after checking CLIMBER_I alone.
            if (!item.completed()) return false;
        }
        // Also reached when called with no arguments, so an empty list counts as all completed.
        return true;
    }
}
