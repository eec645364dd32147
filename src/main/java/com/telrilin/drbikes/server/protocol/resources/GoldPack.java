/*
 * Maps each purchasable gold pack to a fixed integer code and back, through the Thrift TEnum
 * interface. The constructor stores each code, getValue returns it, and findByValue reverses the
 * mapping with a switch over the same literals. The two directions are separate hand-written
 * lists. A code added, removed or changed in one place must be changed in the other, or the
 * constant still has its code but findByValue returns null for it.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TEnum;

/**
 * Codes are grouped by name prefix into ten-thousand blocks, from 1xxxx for BUY_NITRO_ up to 8xxxx
 * for BUY_UPGRADE_. Every code is distinct, which findByValue needs because each case label must
 * map to exactly one constant.
 */
public enum GoldPack implements TEnum {
    /**
     * Nitro has only packs 3 and 4, and the pack number is the hundreds digit, so 10300 is pack 3
     * and no 10100 or 10200 code is defined.
     */
    BUY_NITRO_PACK_3(10300),
    BUY_NITRO_PACK_4(10400),
    /**
     * Mods race codes carry both numbers in the name: for BUY_MODS_RACE_PACK_3_07 the hundreds
     * digit gives the pack (3) and the last two digits give the suffix (07), so 20307; pack 4 runs
     * 20401 to 20410.
     */
    BUY_MODS_RACE_PACK_3_01(20301),
    BUY_MODS_RACE_PACK_3_02(20302),
    BUY_MODS_RACE_PACK_3_03(20303),
    BUY_MODS_RACE_PACK_3_04(20304),
    BUY_MODS_RACE_PACK_3_05(20305),
    BUY_MODS_RACE_PACK_3_06(20306),
    BUY_MODS_RACE_PACK_3_07(20307),
    BUY_MODS_RACE_PACK_3_08(20308),
    BUY_MODS_RACE_PACK_3_09(20309),
    BUY_MODS_RACE_PACK_3_10(20310),
    BUY_MODS_RACE_PACK_4_01(20401),
    BUY_MODS_RACE_PACK_4_02(20402),
    BUY_MODS_RACE_PACK_4_03(20403),
    BUY_MODS_RACE_PACK_4_04(20404),
    BUY_MODS_RACE_PACK_4_05(20405),
    BUY_MODS_RACE_PACK_4_06(20406),
    BUY_MODS_RACE_PACK_4_07(20407),
    BUY_MODS_RACE_PACK_4_08(20408),
    BUY_MODS_RACE_PACK_4_09(20409),
    BUY_MODS_RACE_PACK_4_10(20410),
    /**
     * Tickets and shields follow the nitro layout with packs 2 to 4, giving 30200-30400 and
     * 40200-40400.
     */
    BUY_TICKETS_PACK_2(30200),
    BUY_TICKETS_PACK_3(30300),
    BUY_TICKETS_PACK_4(30400),
    BUY_SHIELDS_PACK_2(40200),
    BUY_SHIELDS_PACK_3(40300),
    BUY_SHIELDS_PACK_4(40400),
    /**
     * The three BUY_BIKE_DETAIL_ codes sit in the 5xxxx block, apart from the other BUY_BIKE_
     * codes, and their bike names reappear as the last three upgrades, 81800 to 82000.
     */
    BUY_BIKE_DETAIL_TROPHY(50100),
    BUY_BIKE_DETAIL_V92SC(50200),
    BUY_BIKE_DETAIL_HDXL1200(50300),
    /**
     * Bike codes step by 100 from 60100, one per bike in declaration order, so the seventeenth
     * entry, YZF_1000, is 60000 + 17 * 100 = 61700.
     */
    BUY_BIKE_NINJA_650(60100),
    BUY_BIKE_MILLE(60200),
    BUY_BIKE_SHIVER_GT(60300),
    BUY_BIKE_BOXER(60400),
    BUY_BIKE_K1200S(60500),
    BUY_BIKE_B_1125(60600),
    BUY_BIKE_TRIPLE_NINE(60700),
    BUY_BIKE_SUPER_BLACKBIRD(60800),
    BUY_BIKE_NINJA_1000_R(60900),
    BUY_BIKE_NINJA_1400_R(61000),
    BUY_BIKE_F4_1000R(61100),
    BUY_BIKE_CASTIGLIONI(61200),
    BUY_BIKE_SLINGHOST(61300),
    BUY_BIKE_SUPER_SLINGHOST(61400),
    BUY_BIKE_BUSA(61500),
    BUY_BIKE_THUNDERCAT(61600),
    BUY_BIKE_YZF_1000(61700),
    /**
     * Each difficulty has a RELOAD and an ADD entry, stepping by 100 from 70100 (EASY_RELOAD) to
     * 70600 (HARD_ADD).
     */
    BUY_CHALLENGE_EASY_RELOAD(70100),
    BUY_CHALLENGE_EASY_ADD(70200),
    BUY_CHALLENGE_MEDIUM_RELOAD(70300),
    BUY_CHALLENGE_MEDIUM_ADD(70400),
    BUY_CHALLENGE_HARD_RELOAD(70500),
    BUY_CHALLENGE_HARD_ADD(70600),
    /**
     * Upgrade codes mirror the bike codes plus 20000, so BUY_BIKE_BUSA 61500 pairs with
     * BUY_UPGRADE_BUSA 81500, and the list then goes on with the three detail bikes.
     */
    BUY_UPGRADE_NINJA_650(80100),
    BUY_UPGRADE_MILLE(80200),
    BUY_UPGRADE_SHIVER_GT(80300),
    BUY_UPGRADE_BOXER(80400),
    BUY_UPGRADE_K1200S(80500),
    BUY_UPGRADE_B_1125(80600),
    BUY_UPGRADE_TRIPLE_NINE(80700),
    BUY_UPGRADE_SUPER_BLACKBIRD(80800),
    BUY_UPGRADE_NINJA_1000_R(80900),
    BUY_UPGRADE_NINJA_1400_R(81000),
    BUY_UPGRADE_F4_1000R(81100),
    BUY_UPGRADE_CASTIGLIONI(81200),
    BUY_UPGRADE_SLINGHOST(81300),
    BUY_UPGRADE_SUPER_SLINGHOST(81400),
    BUY_UPGRADE_BUSA(81500),
    BUY_UPGRADE_THUNDERCAT(81600),
    BUY_UPGRADE_YZF_1000(81700),
    BUY_UPGRADE_TROPHY(81800),
    BUY_UPGRADE_V92SC(81900),
    BUY_UPGRADE_HDXL1200(82000),;

    /**
     * Code for this constant, set once by the constructor and never changed.
     */
    private final int value;

    private GoldPack(int value) {
        this.value = value;
    }

    /**
     * Implements the TEnum accessor and returns the code from the declaration, for example 20307
     * for BUY_MODS_RACE_PACK_3_07.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Reverse lookup by code through a switch over literal values rather than a scan of the stored
     * codes. It stays correct only while each case equals the value in its constant's declaration,
     * for instance 61500 returning BUY_BIKE_BUSA.
     */
    public static GoldPack findByValue(int code) {
        switch (code) {
            case 10300:
                return BUY_NITRO_PACK_3;
            case 10400:
                return BUY_NITRO_PACK_4;
            case 20301:
                return BUY_MODS_RACE_PACK_3_01;
            case 20302:
                return BUY_MODS_RACE_PACK_3_02;
            case 20303:
                return BUY_MODS_RACE_PACK_3_03;
            case 20304:
                return BUY_MODS_RACE_PACK_3_04;
            case 20305:
                return BUY_MODS_RACE_PACK_3_05;
            case 20306:
                return BUY_MODS_RACE_PACK_3_06;
            case 20307:
                return BUY_MODS_RACE_PACK_3_07;
            case 20308:
                return BUY_MODS_RACE_PACK_3_08;
            case 20309:
                return BUY_MODS_RACE_PACK_3_09;
            case 20310:
                return BUY_MODS_RACE_PACK_3_10;
            case 20401:
                return BUY_MODS_RACE_PACK_4_01;
            case 20402:
                return BUY_MODS_RACE_PACK_4_02;
            case 20403:
                return BUY_MODS_RACE_PACK_4_03;
            case 20404:
                return BUY_MODS_RACE_PACK_4_04;
            case 20405:
                return BUY_MODS_RACE_PACK_4_05;
            case 20406:
                return BUY_MODS_RACE_PACK_4_06;
            case 20407:
                return BUY_MODS_RACE_PACK_4_07;
            case 20408:
                return BUY_MODS_RACE_PACK_4_08;
            case 20409:
                return BUY_MODS_RACE_PACK_4_09;
            case 20410:
                return BUY_MODS_RACE_PACK_4_10;
            case 30200:
                return BUY_TICKETS_PACK_2;
            case 30300:
                return BUY_TICKETS_PACK_3;
            case 30400:
                return BUY_TICKETS_PACK_4;
            case 40200:
                return BUY_SHIELDS_PACK_2;
            case 40300:
                return BUY_SHIELDS_PACK_3;
            case 40400:
                return BUY_SHIELDS_PACK_4;
            case 50100:
                return BUY_BIKE_DETAIL_TROPHY;
            case 50200:
                return BUY_BIKE_DETAIL_V92SC;
            case 50300:
                return BUY_BIKE_DETAIL_HDXL1200;
            case 60100:
                return BUY_BIKE_NINJA_650;
            case 60200:
                return BUY_BIKE_MILLE;
            case 60300:
                return BUY_BIKE_SHIVER_GT;
            case 60400:
                return BUY_BIKE_BOXER;
            case 60500:
                return BUY_BIKE_K1200S;
            case 60600:
                return BUY_BIKE_B_1125;
            case 60700:
                return BUY_BIKE_TRIPLE_NINE;
            case 60800:
                return BUY_BIKE_SUPER_BLACKBIRD;
            case 60900:
                return BUY_BIKE_NINJA_1000_R;
            case 61000:
                return BUY_BIKE_NINJA_1400_R;
            case 61100:
                return BUY_BIKE_F4_1000R;
            case 61200:
                return BUY_BIKE_CASTIGLIONI;
            case 61300:
                return BUY_BIKE_SLINGHOST;
            case 61400:
                return BUY_BIKE_SUPER_SLINGHOST;
            case 61500:
                return BUY_BIKE_BUSA;
            case 61600:
                return BUY_BIKE_THUNDERCAT;
            case 61700:
                return BUY_BIKE_YZF_1000;
            case 70100:
                return BUY_CHALLENGE_EASY_RELOAD;
            case 70200:
                return BUY_CHALLENGE_EASY_ADD;
            case 70300:
                return BUY_CHALLENGE_MEDIUM_RELOAD;
            case 70400:
                return BUY_CHALLENGE_MEDIUM_ADD;
            case 70500:
                return BUY_CHALLENGE_HARD_RELOAD;
            case 70600:
                return BUY_CHALLENGE_HARD_ADD;
            case 80100:
                return BUY_UPGRADE_NINJA_650;
            case 80200:
                return BUY_UPGRADE_MILLE;
            case 80300:
                return BUY_UPGRADE_SHIVER_GT;
            case 80400:
                return BUY_UPGRADE_BOXER;
            case 80500:
                return BUY_UPGRADE_K1200S;
            case 80600:
                return BUY_UPGRADE_B_1125;
            case 80700:
                return BUY_UPGRADE_TRIPLE_NINE;
            case 80800:
                return BUY_UPGRADE_SUPER_BLACKBIRD;
            case 80900:
                return BUY_UPGRADE_NINJA_1000_R;
            case 81000:
                return BUY_UPGRADE_NINJA_1400_R;
            case 81100:
                return BUY_UPGRADE_F4_1000R;
            case 81200:
                return BUY_UPGRADE_CASTIGLIONI;
            case 81300:
                return BUY_UPGRADE_SLINGHOST;
            case 81400:
                return BUY_UPGRADE_SUPER_SLINGHOST;
            case 81500:
                return BUY_UPGRADE_BUSA;
            case 81600:
                return BUY_UPGRADE_THUNDERCAT;
            case 81700:
                return BUY_UPGRADE_YZF_1000;
            case 81800:
                return BUY_UPGRADE_TROPHY;
            case 81900:
                return BUY_UPGRADE_V92SC;
            case 82000:
                return BUY_UPGRADE_HDXL1200;
            // Any unlisted code, such as 0, a negative number or 10500, yields null rather than an
            // exception, so callers must check the result before using it.
            default:
                return null;
        }
    }
}
