/*
 * Event rewards (cups, medals and badges), each with an ID, an atlas and region for its icon, an
 * integer levely value, an owning event and a kind taken from the CUP to BADGE codes. Lookups find
 * a reward by ID or, for a given kind, the reward of the event with the highest ID. Adding a newer
 * event to Event therefore changes which rewards getMedalByType returns.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.g2d.v;
import com.telrilin.dragracingbe.engine.Assets;

public enum MedalType {
	/**
	 * The kind codes are declared below the constants, but they are qualified compile-time int
	 * constants, so these references resolve to their values.
	 */
	ID_CUP(1, "mainMenuTexture2", "4julCup", Event.INDEPENDENCE, 31, MedalType.CUP),
	ID_GOLD_MEDAL(2, "mainMenuTexture2", "4julGoldMedal", Event.INDEPENDENCE, 8, MedalType.GOLD_MEDAL),
	ID_SILVER_MEDAL(3, "mainMenuTexture2", "4julSilverMedal", Event.INDEPENDENCE, 8, MedalType.SILVER_MEDAL),
	ID_BRONZE_MEDAL(4, "mainMenuTexture2", "4julBronzeMedal", Event.INDEPENDENCE, 8, MedalType.BRONZE_MEDAL),
	ID_BADGE(5, "mainMenuTexture2", "participantBadge", Event.INDEPENDENCE, 25, MedalType.BADGE),
	ID_HW_CUP(6, "mainMenuTexture2", "HalCup", Event.HALLOWEEN, 33, MedalType.CUP),
	ID_HW_GOLD_MEDAL(7, "mainMenuTexture2", "HalGoldMedal", Event.HALLOWEEN, 7, MedalType.GOLD_MEDAL),
	ID_HW_SILVER_MEDAL(8, "mainMenuTexture2", "HalSilverMedal", Event.HALLOWEEN, 7, MedalType.SILVER_MEDAL),
	ID_HW_BRONZE_MEDAL(9, "mainMenuTexture2", "HalBronzeMedal", Event.HALLOWEEN, 7, MedalType.BRONZE_MEDAL),
	ID_HW_BADGE(10, "mainMenuTexture2", "HalParticipantBadge", Event.HALLOWEEN, 12, MedalType.BADGE),
	ID_NY_CUP(11, "mainMenuTexture2", "NyCup", Event.CHRISTMAS, 33, MedalType.CUP),
	ID_NY_GOLD_MEDAL(12, "mainMenuTexture2", "NyGoldMedal", Event.CHRISTMAS, 7, MedalType.GOLD_MEDAL),
	ID_NY_SILVER_MEDAL(13, "mainMenuTexture2", "NySilverMedal", Event.CHRISTMAS, 7, MedalType.SILVER_MEDAL),
	ID_NY_BRONZE_MEDAL(14, "mainMenuTexture2", "NyBronzeMedal", Event.CHRISTMAS, 7, MedalType.BRONZE_MEDAL),
	ID_NY_BADGE(15, "mainMenuTexture2", "NyParticipantBadge", Event.CHRISTMAS, 12, MedalType.BADGE),
	/**
	 * The 2013 rewards reuse the icon region names and levely values of the first Independence
	 * set, differing only in ID and event.
	 */
	ID_CUP_2013(16, "mainMenuTexture2", "4julCup", Event.INDEPENDENCE_DAY_2013, 31, MedalType.CUP),
	ID_GOLD_MEDAL_2013(17, "mainMenuTexture2", "4julGoldMedal", Event.INDEPENDENCE_DAY_2013, 8, MedalType.GOLD_MEDAL),
	ID_SILVER_MEDAL_2013(18, "mainMenuTexture2", "4julSilverMedal", Event.INDEPENDENCE_DAY_2013, 8, MedalType.SILVER_MEDAL),
	ID_BRONZE_MEDAL_2013(19, "mainMenuTexture2", "4julBronzeMedal", Event.INDEPENDENCE_DAY_2013, 8, MedalType.BRONZE_MEDAL),
	ID_BADGE_2013(20, "mainMenuTexture2", "participantBadge", Event.INDEPENDENCE_DAY_2013, 25, MedalType.BADGE);

	/**
	 * Kind codes stored in medalType; each event listed in the table owns exactly one reward of
	 * every kind from 0 to 4.
	 */
	public static final int CUP = 0;
	public static final int GOLD_MEDAL = 1;
	public static final int SILVER_MEDAL = 2;
	public static final int BRONZE_MEDAL = 3;
	public static final int BADGE = 4;

	private final int id;
	private final String iconAtlas;
	private final String iconName;
	private final Event event;
	private final int levely;
	private final int medalType;

	private MedalType(int id, String iconAtlas, String iconName, Event event, int levely, int type) {
		this.id = id;
		this.iconAtlas = iconAtlas;
		this.iconName = iconName;
		this.event = event;
		this.levely = levely;
		medalType = type;
	}

	public static MedalType getById(int id) {
		for (MedalType medal : MedalType.values()) {
			if (medal.getId() == id) {
				return medal;
			}
		}
		// IDs outside 1 to 20 return null.
		return null;
	}

	public static MedalType getMedalByType(int type) {
		// With the table as shown, this is INDEPENDENCE_DAY_2013, so getMedalByType(CUP) returns
		// ID_CUP_2013; a kind outside 0 to 4 returns null.
		Event currEvent = Event.getLastEvent();
		for (MedalType medal : MedalType.values()) {
			if (medal.medalType == type && medal.event == currEvent) {
				return medal;
			}
		}
		return null;
	}

	/* Getters */
	public final Event getEvent() {
		return event;
	}

	public final int getId() {
		return id;
	}

	public final int getLevely() {
		return levely;
	}

	public final v getRegion() {
		// Looks the icon up through Assets on every call; no region is cached here.
		return Assets.getRegion(iconAtlas, iconName);
	}

	public final int getType() {
		return medalType;
	}
}
