/*
 * Three difficulty levels; EnumSwitchMap numbers them 1 to 3 by ordinal.
 */
package com.telrilin.dragracingbe.dailyquests;

public enum BEDailyQuestTask$DIFFICULTY {
    EASY, MEDIUM, HARD
}
