package com.telrilin.bikes.api;

import cm.common.serial.EnumStorage;

/** Race options keyed by RacingApi.RaceOptionsKeys. */
public final class RaceOptions extends EnumStorage<RacingApi.RaceOptionsKeys> {
}
