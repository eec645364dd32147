/*
 * Holds one bike record read from the legacy main save; read picks the layout from a leading
 * format number, and the private readers consume fields in the order they were written.
 */
package com.telrilin.bikes.migration;

import com.badlogic.gdx.graphics.Color;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public final class SavedBike {
    public int bikeId;
    public int tier;
    public int rating;
    public int baseSpeed;
    public int baseAccel;
    public int baseHandling;
    public float weight;
    public float[] stats;
    public int[] upgradeIds;
    public int[] extraUpgradeIds;
    public String name;
    public String displayName;
    public String modelName;
    public int variant;
    public Map<Integer, Color> paintColors;

    /**
     * Format 1 and any unknown number use the base layout, 2 adds a variant int, and 3 adds the
     * variant plus a count-prefixed map of paint keys to four-float RGBA arrays. paintColors stays
     * null for every format except 3.
     */
    public static SavedBike read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        SavedBike bike;
        // Record format version decides which fields follow
        switch (in.readInt()) {
            case 1: bike = readBase(in); break;
            case 2: bike = readExtended(in); break;
            case 3: {
                bike = readExtended(in);
                int entries = in.readInt();
                bike.paintColors = new HashMap<Integer, Color>();
                for (int i = 0; i < entries; i++) {
                    // A repeated key keeps the last color read.
                    int key = in.readInt();
                    // Each array needs at least four elements; a shorter one throws
                    // ArrayIndexOutOfBoundsException.
                    float[] rgba = (float[]) in.readObject();
                    bike.paintColors.put(key, new Color(rgba[0], rgba[1], rgba[2], rgba[3]));
                }
                break;
            }
            default: bike = readBase(in); break;
        }
        return bike;
    }

    private static SavedBike readBase(ObjectInputStream in) throws IOException, ClassNotFoundException {
        SavedBike b = new SavedBike();
        b.bikeId = in.readInt();
        b.tier = in.readInt();
        b.rating = in.readInt();
        b.baseSpeed = in.readInt();
        b.baseAccel = in.readInt();
        b.baseHandling = in.readInt();
        b.weight = in.readFloat();
        b.stats = (float[]) in.readObject();
        b.upgradeIds = (int[]) in.readObject();
        b.extraUpgradeIds = (int[]) in.readObject();
        b.name = (String) in.readObject();
        b.displayName = (String) in.readObject();
        b.modelName = (String) in.readObject();
        // These four ints and four floats are read only so the stream stays aligned for whatever
        // follows the record.
        in.readInt();
        in.readInt();
        in.readInt();
        in.readInt();
        in.readFloat();
        in.readFloat();
        in.readFloat();
        in.readFloat();
        return b;
    }

    private static SavedBike readExtended(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The variant comes directly after the base fields, so the base layout must be read first.
        SavedBike b = readBase(in);
        b.variant = in.readInt();
        return b;
    }
}
