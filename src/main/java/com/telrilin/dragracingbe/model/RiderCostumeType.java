/*
 * Lists rider costumes with their ids, prices and asset paths, and keeps whether each is bought in
 * a mutable flag on the enum constant, so ownership is state shared by the whole app.
 * getBoughtCostumesIds and setBoughtCostumesByIds turn that state into an id array and back.
 * setBought also reports the change to analytics in the full version. isAvailable adds a rule
 * letting the special costume of Event.getLastEvent be used without buying.
 */
package com.telrilin.dragracingbe.model;

import com.telrilin.dragracing.api.AnalyticsService;
import com.telrilin.dragracing.api.PlayerInfo;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.career.CareerProgress;
import com.telrilin.dragracingbe.config.GameSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.vendor.SwrveApi;

public enum RiderCostumeType {
	RIDER_DEFAULT(0, "Default style", 0, "avatar_default",
			"animations/rider", "rider_", true, true),
	RIDER_AMERICA(1, "American style", 30000, "avatar_america",
			"animations/rider_america", "rider_", false, false),
	RIDER_HALLOWEEN(2, "Halloween style", 10000, "avatar_halloween",
			"animations/rider_halloween", "rider_", false, false),
	RIDER_SANTA(3, "Christmas style", 30000, "avatar_santa",
			"animations/santa_rider", "santa_rider", false, false),
	RIDER_WINTER(4, "Ice Rider style", 30000, "avatar_ice_rider",
			"animations/winter_rider", "rider_", false, false),
	;

	private RiderCostumeType(int id, String name, int price, String atlasName, 
			String raceAtlasPath, String animationXmlPath, boolean paintable, boolean bought) {
		this.id = id;
		this.atlasName = atlasName;
		this.raceAtlasPath = raceAtlasPath;
		this.animationXmlPath = animationXmlPath;
		this.name = name;
		this.paintable = paintable;
		this.price = price;
		this.bought = bought;
	}
	
	private final int id;
	private final String atlasName;
	private final String raceAtlasPath;
	private final String animationXmlPath;
	private final String name;
	private final boolean paintable;
	private final int price;
	/**
	 * Not final: only RIDER_DEFAULT starts true, and the flag then changes through setBought and
	 * setBoughtCostumesByIds.
	 */
	private boolean bought;

	/**
	 * Gets animationXmlPath.
	 * @return animationXmlPath
	 */
	public final String getAnimationXmlPath() {
		return animationXmlPath;
	}
	/**
	 * Gets atlasName.
	 * @return atlasName
	 */
	public final String getCostumeAtlasName() {
		return atlasName;
	}
	/**
	 * Gets id.
	 * @return id
	 */
	public final int getID() {
		return id;
	}
	/**
	 * Gets name.
	 * @return name
	 */
	public final String getName() {
		return name;
	}
	/**
	 * Gets price.
	 * @return price
	 */
	public final int getPrice() {
		return price;
	}
	/**
	 * Gets raceAtlasPath.
	 * @return raceAtlasPath
	 */
	public final String getRaceAtlasPath() {
		return raceAtlasPath;
	}
	/** true if the costume is bought; the last event's special costume may also be available without buying */
	public final boolean isAvailable() {
		// The event's special costume counts as available in the full version even when it is not
		// bought.
		if (this == Event.getLastEvent().getSpecialCostume()) {
			return GameSettings.isFullVersion() || isBought();
		}
		return isBought();
	}
	/**
	 * Gets bought.
	 * @return bought
	 */
	public final  boolean isBought() {
		return bought;
	}
	/**
	 * Gets paintable.
	 * @return paintable
	 */
	public final boolean isPaintable() {
		return paintable;
	}
	
	/**
	 * Linear search over the ids; an unknown id yields RIDER_DEFAULT, never null.
	 */
	public static RiderCostumeType getTypeByID(int id) {
		for (RiderCostumeType costume : RiderCostumeType.values()) {
			if (costume.id == id) {
				return costume;
			}
		}
		return RiderCostumeType.RIDER_DEFAULT;
	}
	
	/**
	 * Collects ids in declaration order; RIDER_DEFAULT is included while its flag stays true, as
	 * it does from the start.
	 */
	public static int[] getBoughtCostumesIds() {
		List<Integer> boughtIDs = new ArrayList<Integer>();
		for (RiderCostumeType costume : RiderCostumeType.values()) {
			if (costume.isBought()) {
				boughtIDs.add(costume.getID()); 
			}
		}
		int[] ids = new int[boughtIDs.size()];
		for (int i = 0; i < boughtIDs.size(); i++) {
			ids[i] = boughtIDs.get(i);
		}
		return ids;
	}
	public static void setBoughtCostumesByIds(int[] boughtIDs) {
		// Only marks costumes as bought and never clears any. Unknown ids resolve to RIDER_DEFAULT
		// and are skipped with it, so an empty array changes nothing.
		for (int id : boughtIDs) {
			RiderCostumeType costume = getTypeByID(id);
			if (costume != null && costume != RiderCostumeType.RIDER_DEFAULT) {
				costume.bought = true;
			}
		}
	}
	public final void setBought(boolean bought, String source) {
		// In the full version, sends an event named riders_costume_bought_ plus the constant name,
		// such as riders_costume_bought_RIDER_SANTA, to both analytics services with user type,
		// career level and source. This happens whatever the bought value is.
		if (GameSettings.isFullVersion()) {
    		Map<String, String> parameters = new HashMap<String, String>(3);
    		parameters.put("user type", PlayerInfo.getUserType());
    		parameters.put("actual career level", String.valueOf(CareerProgress.getLevel()));
    		parameters.put("source", source);
    		String name = "riders_costume_bought_" + toString();
    		ServiceLocator.get(AnalyticsService.class).trackEvent(name, parameters);
    		ServiceLocator.get(SwrveApi.class).customEvent(name, parameters);
		}
		this.bought = bought;
	}

}
