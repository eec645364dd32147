/*
 * Reads one bike's saved data from an ObjectInputStream whose layout depends on a leading version
 * number. Version 1 reads fixed fields in order, version 2 adds the rider costume id after them,
 * and version 3 adds a per-costume color table after that. Each later layout reuses the earlier
 * reader and then reads its extra fields, so the reads must stay in the same order the stream was
 * written.
 */
package com.telrilin.bikes.migration;

import com.badlogic.gdx.graphics.Color;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a bike save read from a versioned object stream.
 */
public final class BikeSave {

    public int bikeId;

    public int bodyColor;
    public int riderColor;
    public int riderCostumeId;

    /**
     * Only filled for version 3 saves; it stays null for every other version.
     */
    public Map<Integer, Color> costumesColors;

    public int frontSprocket;
    public int rearSprocket;
    public int nitroDuration;

    public float tirePressure;
    public float[] transmissionNumbers;

    public int[] upgrades;
    public int[] upgradesActive;

    public String rank;
    public String displayName;
    public String activeTuningName;

    public static BikeSave readBikeSave(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        BikeSave beakSave;
        int version = ois.readInt();
        switch (version) {
            case 1:
                beakSave = readBikeSaveVersion1(ois);
                break;
            case 2:
                beakSave = readBikeSaveVersion2(ois);
                break;
            case 3:
                beakSave = readBikeSaveVersion2(ois);

                // Number of costume entries, each stored as an int id followed by a float array
                // used as red, green, blue and alpha; for example, a count of 2 reads two such
                // pairs, and a repeated id keeps the later color.
                int count = ois.readInt();
                Map<Integer, Color> costumesColors = new HashMap<Integer, Color>();
                for (int i = 0; i < count; i++) {
                    Integer riderCostumeId = ois.readInt();
                    float[] rgba = (float[]) ois.readObject();
                    costumesColors.put(riderCostumeId, new Color(rgba[0], rgba[1], rgba[2], rgba[3]));
                }
                beakSave.costumesColors = costumesColors;

                break;
            // Any other version number, such as 0 or one above 3, is read with the version 1
            // layout.
            default:
                beakSave = readBikeSaveVersion1(ois);
        }
        return beakSave;
    }

    private static BikeSave readBikeSaveVersion1(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        BikeSave bikeSave = new BikeSave();

        bikeSave.bikeId = ois.readInt();
        bikeSave.bodyColor = ois.readInt();
        bikeSave.riderColor = ois.readInt();
        bikeSave.frontSprocket = ois.readInt();
        bikeSave.rearSprocket = ois.readInt();
        bikeSave.nitroDuration = ois.readInt();
        bikeSave.tirePressure = ois.readFloat();
        bikeSave.transmissionNumbers = (float[]) ois.readObject();
        bikeSave.upgrades = (int[]) ois.readObject();
        bikeSave.upgradesActive = (int[]) ois.readObject();
        bikeSave.rank = (String) ois.readObject();
        bikeSave.displayName = (String) ois.readObject();
        bikeSave.activeTuningName = (String) ois.readObject();

        // These four ints and four floats are read and discarded so the stream position moves past
        // the rest of the version 1 block.
        ois.readInt();
        ois.readInt();
        ois.readInt();
        ois.readInt();
        ois.readFloat();
        ois.readFloat();
        ois.readFloat();
        ois.readFloat();

        return bikeSave;
    }

    private static BikeSave readBikeSaveVersion2(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        BikeSave bikeSave = readBikeSaveVersion1(ois);

        // Read only after the whole version 1 block, including its discarded values.
        bikeSave.riderCostumeId = ois.readInt();

        return bikeSave;
    }

}
