/*
 * Names eighteen Elo rating thresholds, from 1000 to 2700 in steps of 100, and converts between
 * each constant and its number. The getValue method returns the number, and findByValue maps an
 * exact number back to its constant or returns null.
 */
package com.telrilin.drbikes.server.protocol.face2face;

public enum EloRank {
    /**
     * Declared in ascending value order, so ordinal order and the enum's compareTo agree with
     * value order.
     */
    TRAINEE(1000),
    BEGINNER(1100),
    NOVICE(1200),
    AMATEUR(1300),
    SPECIALIST(1400),
    HEADLINER(1500),
    STAR(1600),
    LEADER(1700),
    PROFESSIONAL(1800),
    EXPERT(1900),
    MASTER(2000),
    HOT_SHOT(2100),
    TOP_CLASS(2200),
    ACE(2300),
    ELITE(2400),
    CHAMPION(2500),
    TRACK_IDOL(2600),
    LEGEND(2700);

    /**
     * Fixed for each constant; these values are what findByValue matches.
     */
    private final int value;

    private EloRank(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Find the enum type by its integer value.
     * @return null if the value is not found.
     */
    public static EloRank findByValue(int value) { 
        // Matches exact values only: 1200 gives NOVICE, while 1250 or 2800 give null rather than
        // the nearest rank.
        switch (value) {
            case 1000:
                return TRAINEE;
            case 1100:
                return BEGINNER;
            case 1200:
                return NOVICE;
            case 1300:
                return AMATEUR;
            case 1400:
                return SPECIALIST;
            case 1500:
                return HEADLINER;
            case 1600:
                return STAR;
            case 1700:
                return LEADER;
            case 1800:
                return PROFESSIONAL;
            case 1900:
                return EXPERT;
            case 2000:
                return MASTER;
            case 2100:
                return HOT_SHOT;
            case 2200:
                return TOP_CLASS;
            case 2300:
                return ACE;
            case 2400:
                return ELITE;
            case 2500:
                return CHAMPION;
            case 2600:
                return TRACK_IDOL;
            case 2700:
                return LEGEND;
            default:
                return null;
        }
    }
}
