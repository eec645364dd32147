/*
 * Holds a serializable snapshot of a bike's setup: colors, rider costume, upgrades, gearing,
 * nitro, tire pressure, statistics and per-costume colors. The Bike constructor copies values out
 * of a live bike and converts the two libGDX colors to packed ints, and the getters expose the
 * fields unchanged. writeTo emits the version 3 layout. readFrom switches on the leading version
 * int, so version 1 and 2 streams still load, with the newer fields left at their defaults.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.Color;
import com.telrilin.dragracingbe.game.Bike;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class BikeState {
	private int bikeId;
	private int bodyColor;
	private int riderCostumeId;
	private int riderColor;
	private int[] upgradeIds, upgradeLevels;
	private String bikeRank;
	private String displayName;
	private String tuningName;
	private int frontSprocket, rearSprocket;
	private int nitroDuration;
	private float tirePressure;
	private BikeRecord statistics;
	private float[] transmissionNumbers;
	/**
	 * Keyed by the int written before each color; null after reading a version 1 or 2 stream,
	 * since only the version 3 branch sets it.
	 */
	private Map<Integer, Color> costumesColors;

	/**
	 * Used by readBase, which assigns the fields directly.
	 */
	public BikeState() {
		
	}

	/**
	 * Arrays, map and statistics are kept as the references the bike returns; only body and rider
	 * colors are converted.
	 */
	public BikeState(Bike bike) {
		bikeId = bike.getBikeID();
		bodyColor = toArgb(bike.getBodyColor());
		riderCostumeId = bike.getRiderCostumeType().getID();
		riderColor = toArgb(bike.getRiderColor());
		upgradeIds = bike.getUpgrades().getUpgradeIds();
		upgradeLevels = bike.getUpgrades().getUpgradeLevels();
		bikeRank = bike.getBikeRank();
		displayName = bike.getDisplayName();
		tuningName = bike.getActiveTuningName();
		frontSprocket = bike.getFrontSprocket();
		rearSprocket = bike.getRearSprocket();
		nitroDuration = bike.getNitroDuration();
		tirePressure = bike.getTirePressure();
		statistics = bike.getStatistics();
		transmissionNumbers = bike.getTransmissionNumbers();
		costumesColors = bike.getCostumesColors();
	}

	public final int getBikeId() {
		return bikeId;
	}

	public final int getBodyColor() {
		return bodyColor;
	}

	public final int getRiderColor() {
		return riderColor;
	}

	/**
	 * Returns the held array itself, so changes made by a caller show up in this state and in what
	 * writeTo writes.
	 */
	public final int[] getUpgradeIds() {
		return upgradeIds;
	}

	public final String getBikeRank() {
		return bikeRank;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final int[] getUpgradeLevels() {
		return upgradeLevels;
	}

	public final int getFrontSprocket() {
		return frontSprocket;
	}

	public final int getRearSprocket() {
		return rearSprocket;
	}

	public final int getNitroDuration() {
		return nitroDuration;
	}

	public final float getTirePressure() {
		return tirePressure;
	}

	public final float[] getTransmissionNumbers() {
		return transmissionNumbers;
	}

	public final String getTuningName() {
		return tuningName;
	}

	public final int getRiderCostumeId() {
		return riderCostumeId;
	}

	/**
	 * Packs red into the top byte, then green and blue, with alpha in the low byte, truncating
	 * each scaled channel: r=1, g=0.5, b=0, a=1 gives 255<<24 | 127<<16 | 0<<8 | 255, which is
	 * negative as an int.
	 */
	private static int toArgb(Color color) {
		return
			(int)(color.r*255f) << 24 |
			(int)(color.g*255f) << 16 |
			(int)(color.b*255f) << 8 |
			(int)(color.a*255f);
	}

	public final BikeRecord getStatistics() {
		return statistics;
	}
	
	public final Map<Integer, Color> getCostumesColors() {
		return costumesColors;
	}

	/**
	 * Version 1 has no costume id, version 2 appends it, and version 3 appends the color map after
	 * that; any other version is read with the version 1 layout.
	 */
	public static BikeState readFrom(ObjectInputStream in) throws IOException, ClassNotFoundException {
		int version = in.readInt();
		switch (version) {
			case 1:
				return readBase(in);
			case 2:
				return readWithCostume(in);
			case 3:
				BikeState b = readWithCostume(in);
				int len = in.readInt();
				Map<Integer, Color> colors = new HashMap<Integer, Color>();
				for (int i = 0; i< len; i++) {
					// Each entry is an int key followed by a float array read as r, g, b, a, so
					// the array needs at least four elements.
					Integer rct = in.readInt();
					float[] c = (float[])in.readObject();
					colors.put(rct, new Color(c[0], c[1], c[2], c[3]));
				}
				b.costumesColors=colors;
				return b;
		}
		
		return readBase(in);
	}

	private static BikeState readBase(ObjectInputStream in) throws IOException, ClassNotFoundException {
		BikeState bs = new BikeState();
		bs.bikeId = in.readInt();
		bs.bodyColor = in.readInt();
		bs.riderColor = in.readInt();
		bs.frontSprocket = in.readInt();
		bs.rearSprocket = in.readInt();
		bs.nitroDuration = in.readInt();
		bs.tirePressure = in.readFloat();
		bs.transmissionNumbers = (float[])in.readObject();
		bs.upgradeIds = (int[])in.readObject();
		bs.upgradeLevels = (int[])in.readObject();
		bs.bikeRank = (String)in.readObject();
		bs.displayName = (String)in.readObject();
		bs.tuningName = (String)in.readObject();
		bs.statistics = BikeRecord.read(in);
		return bs;
	}

	private static BikeState readWithCostume(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		BikeState bs = readBase(in);
		bs.riderCostumeId = in.readInt();
		return bs;
	}

	/**
	 * Field order must match readBase, then readWithCostume, then the map section of readFrom, or
	 * reads go out of step. statistics and costumesColors are dereferenced, so both must be
	 * non-null.
	 */
	public final void writeTo(ObjectOutputStream out) throws IOException {
		int version = 3;
		out.writeInt(version);
		out.writeInt(bikeId);
		out.writeInt(bodyColor);
		out.writeInt(riderColor);
		out.writeInt(frontSprocket);
		out.writeInt(rearSprocket);
		out.writeInt(nitroDuration);
		out.writeFloat(tirePressure);
		out.writeObject(transmissionNumbers);
		out.writeObject(upgradeIds);
		out.writeObject(upgradeLevels);
		out.writeObject(bikeRank);
		out.writeObject(displayName);
		out.writeObject(tuningName);
		statistics.writeTo(out);
		out.writeInt(riderCostumeId);
		
		// Map key order is arbitrary, which is harmless because readFrom rebuilds the entries into
		// a HashMap.
		Integer[] rcts = costumesColors.keySet().toArray(new Integer[]{});
		out.writeInt(rcts.length);
		for (int i = 0; i< rcts.length; i++) {
			out.writeInt(rcts[i]);
			Color c = costumesColors.get(rcts[i]);
			out.writeObject(new float[]{c.r, c.g, c.b, c.a});
		}
	}
}
