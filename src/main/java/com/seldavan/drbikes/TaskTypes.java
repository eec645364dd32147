/*
 * Maps each API operation to the name that DRBikesAPI.request sends as the task query parameter.
 * Names are not unique: "getBattle" and "battleResult" each belong to two constants. The task name
 * alone therefore does not identify an operation, and the calls shown also send a section such as
 * "quick_battles" or "shootout_tourney".
 */
package com.seldavan.drbikes;

public enum TaskTypes {
    NONE(""),

    //user --------------------------------
    TASK_REGISTER_USER("registerUser"),
    TASK_GET_USER_INFO("getUserInfo"),
    TASK_SET_USER_ADDITIONAL_INFO("setUserAdditionalInfo"),
    TASK_SET_USER_BEST_LAPS("saveBests"),
    TASK_GET_USER_BEST_LAPS("readBests"),
    TASK_GET_COMMANDS("getCommands"),

    //game general ------------------------
    TASK_GENERAL_GET_SERVER_TIME("getServerTime"),
    TASK_GENERAL_GET_SERVER_DAY("getServerDay"),
    TASK_GENERAL_GET_SERVER_DAY_OF_MONTH("getServerDayOfMonth"),

    //quick battles -----------------------
    TASK_QB_GET_ELO("getEloBattle"),
    TASK_QB_SET_ELO("eloBattleResult"),
    TASK_QB_GET_ELO_TOP("getEloTop"),
    TASK_QB_GET_ELO_COUNTRY_TOP("getEloCountryTop"),
    TASK_QB_GET_BET("getBetBattle"),
    TASK_QB_SET_BET("betBattleResult"),
    TASK_QB_GET_BASIC("getBattle"),
    TASK_QB_SET_BASIC("setBattle"),

    //shootout tourney ---------------------------
    TASK_ST_GET("getBattle"),
    TASK_ST_SET("battleResult"),
    TASK_ST_DAILY_TOP("getDailyTop"),

    //wr -----------------------------------
    TASK_WR_GET("getWorldRecord"),
    TASK_WR_SET("setWorldRecord"),
    TASK_WR_GET_TABLE("getWorldRecords"),

    //mini tournaments ----------------------
    TASK_MST_REGISTER_INFO("getRegInfo"),
    TASK_MST_REGISTER("registerTourney"),
    TASK_MST_INFO("getTourneyInfo"),
    /**
     * Shares "battleResult" with TASK_ST_SET.
     */
    TASK_MST_SET("battleResult"),
    TASK_MST_RESULTS("getResults");

    private final String mValue;

    TaskTypes(String aValue) {
        mValue = aValue;
    }

    /**
     * Package-private, so only code in this package can read the wire names.
     */
    final String getValue() {
        return mValue;
    }
}
