/*
 * Map cities, each with a level, an atlas region name, a pin position and an image offset, plus a
 * mutable per-city state and a static active location shared by all callers. getLocationImg keeps
 * at most one city atlas loaded by recording the last atlas path in a static field and unloading
 * it when a different city is requested.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.g2d.aa;
import com.telrilin.dragracingbe.engine.Assets;
import lorvario.util.math.Point2DInt;

public enum MapLocation {

	// 472x352
	NEW_YORK(1, "NewYork", new Point2DInt(160, 320), new Point2DInt(109, 0)),
	TOKYO(2, "Tokyo", new Point2DInt(600, 286), new Point2DInt(145, 12)),
	RIO(3, "Rio", new Point2DInt(152, 162), new Point2DInt(0, 19)),
	SYDNEY(4, "Sydney", new Point2DInt(681, 131), new Point2DInt(158, 0)),
	PARIS(5, "Paris", new Point2DInt(306, 312), new Point2DInt(49, 54)),
	MOSCOW(6, "Moscow", new Point2DInt(350, 317), new Point2DInt(328, 0)),
	LONDON(7, "London", new Point2DInt(263, 317), new Point2DInt(297, 0)),
	BANGKOK(8, "Bangkok", new Point2DInt(526, 258), new Point2DInt(302, 0)),
	SAN_FRANCISCO(9, "SanFrancisco", new Point2DInt(22, 288), new Point2DInt(328, 0)),
	JOHANNESBURG(10, "Johannesburg", new Point2DInt(331, 152), new Point2DInt(0, 0));

	public static String prevLoacationAtlas = "";
	private static MapLocation activeLocation = null;

	private final int level;
	private final String regionName;
	private final Point2DInt mapLocation;
	private final Point2DInt imgStartPoint;
	/**
	 * This field sits on an enum constant, so the state is shared process-wide; every city starts
	 * LOCKED.
	 */
	private MapLocationState state = MapLocationState.LOCKED;

	private MapLocation(int level, String name, Point2DInt location, Point2DInt point) {
		this.level = level;
		this.regionName = name;
		this.mapLocation = location;
		imgStartPoint = point;
	}

	/* Statics */
	public static MapLocation getActiveLocation() {
		return activeLocation;
	}

	public static MapLocation getByLevel(int level) {
		// Levels run from 1 to 10 with no duplicates; any other level returns null.
		for (MapLocation mapLocation : MapLocation.values()) {
			if (mapLocation.getLevel() == level) {
				return mapLocation;
			}
		}

		return null;
	}

	public static void setActiveLocation(MapLocation locat) {
		activeLocation = locat;
	}

	/* Getters */
	public final int getLevel() {
		return level;
	}

	public final aa getLocationImg() {
		System.out.println("getLocationImg: cities/" + regionName);
		// Unloads only when switching to a different city and only after some atlas has been
		// recorded. For example, after Tokyo, asking for Paris unloads "cities/Tokyo", while
		// asking for Tokyo again keeps it loaded.
		if (!("cities/" + regionName).equals(prevLoacationAtlas) && !prevLoacationAtlas.equals("")) {
			Assets.unloadAtlas(prevLoacationAtlas);
		}
		prevLoacationAtlas = "cities/" + regionName;
		return Assets.getRegion("cities/" + regionName, regionName);
	}

	public final int getMapX() {
		return mapLocation.x;
	}

	public final int getMapY() {
		return mapLocation.y;
	}

	public final String getName() {
		// Builds title case from the constant name: SAN_FRANCISCO becomes "san_francisco" and its
		// first letter is raised. At the underscore, i advances to the next char, the underscore
		// becomes a space and that char is raised, giving "San Francisco".
		char[] formatedName = this.name().toLowerCase().toCharArray();
		formatedName[0] = Character.toUpperCase(formatedName[0]);

		for (int i = 1; i < formatedName.length - 1; i++) {
			if (formatedName[i] == '_') {
				++i;
				formatedName[i - 1] = ' ';
				formatedName[i] = Character.toUpperCase(formatedName[i]);
			}
		}

		return new String(formatedName);
	}

	@Deprecated
	public final aa getSmallLocationImg() {
		// Goes through getLocationImg, so it also updates the recorded atlas path and may unload
		// the previous city atlas.
		return new aa(getLocationImg(), imgStartPoint.x, imgStartPoint.y, 472, 352);
	}

	public final MapLocationState getState() {
		return state;
	}

	/* Setters */
	public final void setState(MapLocationState state) {
		this.state = state;
	}
}
