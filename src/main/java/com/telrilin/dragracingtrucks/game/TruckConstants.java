/*
 * Groups truck constants: min/max bounds for transmission, nitro coefficient and final drive,
 * kinds of premium perk, and truck identifiers each tagged with one perk. A truck's id is its
 * ordinal and byId maps an int back, so inserting or reordering constants changes stored ids.
 */
package com.telrilin.dragracingtrucks.game;

import lorvario.util.enums.EnumUtil;

public interface TruckConstants {

    public enum PhysicsLimit {
    	TRANSMISSON(0.4f, 5f),
    	NITRO_COEFF(0.5f, 2f),
    	FINAL_DRIVE(1f, 5f);
	
    	public final float min;
    	public final float max;
	
    	private PhysicsLimit(float min, float max) {
    		this.min  = min;
    		this.max = max;
    	}

    }

    public enum PremiumType {
    	NONE, FREE_NITRO, EXTRA_CREDITS, NEVER_BREAKS, RANDOM_NUTS
    }

    public enum TruckNameId {
    	BMW_X5M(PremiumType.NONE),
    	DODGE_RAM_SRT(PremiumType.NONE),
    	FORD_EXPLORER_SPORT(PremiumType.NONE),
    	FORD_F250_SUPER_DUTY(PremiumType.NONE),
    	FORD_F150_SVT_RAPTOR(PremiumType.NONE),
    	GMC_YUKON_DENALI(PremiumType.NONE),
    	INFINITY_FX50(PremiumType.NONE),
    	NISSAN_PATROL_Y62(PremiumType.NONE),
    	NISSAN_PATROL_FIRETRUCK_FH60(PremiumType.NONE),
    	CHEVROLETE_SUBURBAN_PICKUP_1955(PremiumType.NONE),
    	RANGE_ROVER_SPORT_SUPERCHARGED(PremiumType.NONE),
    	TAZ_HUNTER(PremiumType.NONE),
    	BOWLER_NIMESIS(PremiumType.NONE),
    	CHEVROLET_MORRISON_1950(PremiumType.NONE),
    	GMC_CYCLONE(PremiumType.NONE),
    	MONSTER_TRUCK(PremiumType.NONE),
    	DUMMY(PremiumType.NONE),
    	VW_TOUAREG_R50(PremiumType.NONE),
    	RANGE_ROVER_EVOQUE(PremiumType.NONE),
    	LAND_ROVER_DEFENDER(PremiumType.NONE),
    	VALENTINE(PremiumType.NONE),
    	Halloween_GMC_CYCLONE(PremiumType.NONE),
    	CHEVROLETE_TAHOE(PremiumType.NONE),
    	CHEVROLETE_SILVERADO(PremiumType.NONE),
    	CASHPLAY_DODGE_RAM_SRT(PremiumType.NONE),
    	/**
    	 * Removing a deprecated entry would shift every later ordinal and so every later id.
    	 */
    	@Deprecated DAYCAB(PremiumType.NONE),
    	@Deprecated PETERBILT(PremiumType.NONE),
    	HUMMER_H3_ALPHA(PremiumType.NONE),
    	THOR(PremiumType.NONE),
    	BLIZZARD(PremiumType.NONE),
    	TOYOTA_SEQUOIA(PremiumType.NONE),
    	INFINITY_QX56(PremiumType.NONE),
    	@Deprecated AUDI_Q7(PremiumType.NEVER_BREAKS),
    	@Deprecated LEXUS_LX570(PremiumType.FREE_NITRO),
    	HUMMER_H3_BETA(PremiumType.EXTRA_CREDITS),
    	/**
    	 * The _REAL entries carry the same premium types as the deprecated AUDI_Q7 and LEXUS_LX570
    	 * at ids 32 and 33.
    	 */
    	AUDI_Q7_REAL(PremiumType.NEVER_BREAKS),
    	LEXUS_LX570_REAL(PremiumType.FREE_NITRO),
    	FOUR_RACER(PremiumType.RANDOM_NUTS),
    	GODZILLA(PremiumType.NONE),
    	TAIGA(PremiumType.NONE);

    	/**
    	 * Public and non-final, so assigning it changes the shared constant for all users.
    	 */
    	public PremiumType premiumType;

    	private TruckNameId(PremiumType premiumType) {
    		this.premiumType = premiumType;
    	}

    	/** Unknown ids fall back to DUMMY. */
    	public static TruckNameId byId(int id) {
    		// Valid ids run from 0 to 39. When getByIndex returns null, DUMMY is returned, and
    		// DUMMY is itself id 16, so id 16 and an unknown id look alike.
    		TruckNameId nameId = EnumUtil.getByIndex(id, TruckNameId.values());
    		return nameId != null ? nameId : DUMMY;
    	}

    	public final int id() {
    		return this.ordinal();
    	}
    }
}
