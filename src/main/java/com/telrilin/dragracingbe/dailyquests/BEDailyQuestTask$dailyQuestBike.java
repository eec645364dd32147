/*
 * Maps twenty in-game bike IDs, 0 to 19, to quest tids, so a bike choice can be turned into a task
 * parameter or a tid checked for membership.
 */
package com.telrilin.dragracingbe.dailyquests;

public enum BEDailyQuestTask$dailyQuestBike {
    BMW_HP2_Sport(41, 0),
    BMW_K1200S(42, 1),
    Buell_1125R(43, 2),
    Ducati_999R(44, 3),
    Honda_CBR1100xx(45, 4),
    Kawasaki_Ninja_650R(46, 5),
    Kawasaki_Ninja_ZX_10R(47, 6),
    Kawasaki_Ninja_ZX_14(48, 7),
    MV_Agusta_F4_1000R(49, 8),
    MV_Agusta_F4_CC(50, 9),
    Suzuki_GSX_R750(51, 10),
    Suzuki_GSX_R1000(52, 11),
    Suzuki_Hayabusa(53, 12),
    Yamaha_YZF_R1(54, 13),
    Aprilia_RSV_1000(55, 14),
    Aprilia_Shiver_750GT(56, 15),
    Yamaha_YZF600R(57, 16),
    /**
     * Tids here run 73, 72, 71 while bike IDs keep rising, so neither order can be derived from
     * the other.
     */
    Triumph_1949_TR5_Trophy(73, 17),
    Viktory_2000_V92SC_Sport(72, 18),
    Harley_Davidson_XL1200(71, 19);

    private final int tid;
    private final int bikeID;

    private BEDailyQuestTask$dailyQuestBike(int tid, int bikeID) {
        this.tid = tid;
        this.bikeID = bikeID;
    }

    public final int getTid() {
        return tid;
    }

    /**
     * Matches on bike ID, not tid, and yields value 0; bikeId 17 gives tid 73, and anything
     * outside 0 to 19 gives null.
     */
    public static DailyTaskParam getDailyTaskParam(int bikeId) {
        for (BEDailyQuestTask$dailyQuestBike d : values()) {
            if (d.bikeID == bikeId) {
                return new DailyTaskParam(d.tid, 0);
            }
        }
        return null;
    }

    public static boolean isContains(int tid) {
        for (BEDailyQuestTask$dailyQuestBike d : values()) {
            if (d.tid == tid) {
                return true;
            }
        }
        return false;
    }
}
