/*
 * Defines error codes as interface constants, implicitly public static final shorts, grouped by
 * the kind of request data they concern.
 */
package com.seldavan.drbikes.exceptions;

public interface IRequestException
{
    /** Other exceptions*/
    short NONE_INDEX = 600;
    short UNDEFINED_TASK_INDEX = 601;
    short WRONG_DATA_INDEX = 602;
    short SERVER_BUSY_INDEX = 604;
    short MISSING_DATA_INDEX = 603;
    short UID_INCORRECT_INDEX = 605;
    short NOT_FOUND_INDEX = 606;
    short VERSION_INCORRECT_INDEX = 607;


    /** User exceptions*/
    short NAME_INCORRECT_INDEX = 620;
    short NAME_LENGTH_MIN_INDEX = 621;
    short NAME_LENGTH_MAX_INDEX = 622;
    short NAME_EXISTS_INDEX = 623;
    short DIRTY_NAME_INDEX = 624;
    /**
     * The OS code uses 651, placed apart from the other name codes in the 620s.
     */
    short OS_INCORRECT_INDEX = 651;

    /**
     * Password codes sit in the 610s, so numeric order differs from the order of declaration.
     */
    short PASSWORD_INCORRECT_INDEX = 610;
    short PASSWORD_LENGTH_MIN_INDEX = 611;
    short PASSWORD_LENGTH_MAX_INDEX = 612;
    short PASSWORD_EXISTS_INDEX = 613;
    short EMAIL_INCORRECT_INDEX = 640;
    short EMAIL_EXISTS_INDEX = 641;
    short RECOVERY_PASSWORD_INCORRECT_INDEX = 642;
    short RECOVERY_PASSWORD_LENGTH_MIN_INDEX = 643;
    short RECOVERY_PASSWORD_LENGTH_MAX_INDEX = 644;
    short FB_ID_INCORRECT_INDEX = 645;
    short COUNTRY_INCORRECT_INDEX = 652;

    /** Participant exceptions*/
    short LEVEL_INCORRECT_INDEX = 630;
    short DISTANCE_INCORRECT_INDEX = 631;
    short TIME_INCORRECT_INDEX = 632;
    short BET_INCORRECT_INDEX = 633;
    short DAY_INCORRECT_INDEX = 634;
    short VEHICLE_INCORRECT_INDEX = 635;
    /**
     * Disqualification uses 920, outside the 600 to 652 span of every other code here.
     */
    short DISQUALIFY_INDEX = 920;
}
