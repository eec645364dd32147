package com.telrilin.dragracingtrucks.game;

import lorvario.util.enums.EnumUtil;

/**
 * The id is the ordinal, so new trucks go at the end. Removing a constant, even a deprecated one,
 * would shift every later id.
 */
public enum TruckConstants$TruckNameId {
	BMW_X5M(TruckConstants$PremiumType.NONE),
	DODGE_RAM_SRT(TruckConstants$PremiumType.NONE),
	FORD_EXPLORER_SPORT(TruckConstants$PremiumType.NONE),
	FORD_F250_SUPER_DUTY(TruckConstants$PremiumType.NONE),
	FORD_F150_SVT_RAPTOR(TruckConstants$PremiumType.NONE),
	GMC_YUKON_DENALI(TruckConstants$PremiumType.NONE),
	INFINITY_FX50(TruckConstants$PremiumType.NONE),
	NISSAN_PATROL_Y62(TruckConstants$PremiumType.NONE),
	NISSAN_PATROL_FIRETRUCK_FH60(TruckConstants$PremiumType.NONE),
	CHEVROLETE_SUBURBAN_PICKUP_1955(TruckConstants$PremiumType.NONE),
	RANGE_ROVER_SPORT_SUPERCHARGED(TruckConstants$PremiumType.NONE),
	TAZ_HUNTER(TruckConstants$PremiumType.NONE),
	BOWLER_NIMESIS(TruckConstants$PremiumType.NONE),
	CHEVROLET_MORRISON_1950(TruckConstants$PremiumType.NONE),
	GMC_CYCLONE(TruckConstants$PremiumType.NONE),
	MONSTER_TRUCK(TruckConstants$PremiumType.NONE),
	DUMMY(TruckConstants$PremiumType.NONE),
	VW_TOUAREG_R50(TruckConstants$PremiumType.NONE),
	RANGE_ROVER_EVOQUE(TruckConstants$PremiumType.NONE),
	LAND_ROVER_DEFENDER(TruckConstants$PremiumType.NONE),
	VALENTINE(TruckConstants$PremiumType.NONE),
	Halloween_GMC_CYCLONE(TruckConstants$PremiumType.NONE),
	CHEVROLETE_TAHOE(TruckConstants$PremiumType.NONE),
	CHEVROLETE_SILVERADO(TruckConstants$PremiumType.NONE),
	CASHPLAY_DODGE_RAM_SRT(TruckConstants$PremiumType.NONE),
	@Deprecated DAYCAB(TruckConstants$PremiumType.NONE),
	@Deprecated PETERBILT(TruckConstants$PremiumType.NONE),
	HUMMER_H3_ALPHA(TruckConstants$PremiumType.NONE),
	THOR(TruckConstants$PremiumType.NONE),
	BLIZZARD(TruckConstants$PremiumType.NONE),
	TOYOTA_SEQUOIA(TruckConstants$PremiumType.NONE),
	INFINITY_QX56(TruckConstants$PremiumType.NONE),
	@Deprecated AUDI_Q7(TruckConstants$PremiumType.NEVER_BREAKS),
	@Deprecated LEXUS_LX570(TruckConstants$PremiumType.FREE_NITRO),
	HUMMER_H3_BETA(TruckConstants$PremiumType.EXTRA_CREDITS),
	AUDI_Q7_REAL(TruckConstants$PremiumType.NEVER_BREAKS),
	LEXUS_LX570_REAL(TruckConstants$PremiumType.FREE_NITRO),
	FOUR_RACER(TruckConstants$PremiumType.RANDOM_NUTS),
	GODZILLA(TruckConstants$PremiumType.NONE),
	TAIGA(TruckConstants$PremiumType.NONE);

	/**
	 * Public and not final, so reassigning it changes the perk for every user of that constant.
	 */
	public TruckConstants$PremiumType premiumType;

	private TruckConstants$TruckNameId(TruckConstants$PremiumType premiumType) {
		this.premiumType = premiumType;
	}

	/** Unknown ids fall back to DUMMY. */
	public static TruckConstants$TruckNameId byId(int id) {
		TruckConstants$TruckNameId nameId = EnumUtil.getByIndex(id, TruckConstants$TruckNameId.values());
		return nameId != null ? nameId : DUMMY;
	}

	/**
	 * Same as ordinal(); e.g. TAIGA, the last of 40 constants, has id 39.
	 */
	public final int id() {
		return this.ordinal();
	}
}
