/*
 * Identifies a bike by its id together with its upgrade level. It can serve as a value-based key
 * in hash maps, and it is written to and read back from an object stream as a version int followed
 * by the two ints.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BikeKey {
    
    private static final long serialVersionUID = -7549935002466133176L;
    
    private static final int protocolVersion = 1;
    
    private int bikeId;
    private int bikeLevel;
    
    
    public BikeKey() {
        
    }

    public BikeKey(int bikeId, int bikeLevel) {
        super();
        this.bikeId = bikeId;
        this.bikeLevel = bikeLevel;
    }
    
    
    public int getBikeId() {
        return bikeId;
    }
    
    public int getBikeLevel() {
        return bikeLevel;
    }
    
    /**
     * Mixes both fields with the usual 31 multiplier; for BikeKey(2, 3) the result is 31 * (31 * 1
     * + 2) + 3 = 1026.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + bikeId;
        result = prime * result + bikeLevel;
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means a subclass instance never equals a plain BikeKey.
        if (getClass() != obj.getClass())
            return false;
        BikeKey other = (BikeKey) obj;
        if (bikeId != other.bikeId)
            return false;
        if (bikeLevel != other.bikeLevel)
            return false;
        return true;
    }



    public static BikeKey readBikeKey(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        int protocolVersion = ois.readInt();
        BikeKey bikeKey = null;
        // Any version value, not only 1, is read with the same two-int layout.
        switch (protocolVersion) {
        case 1:
            // Java evaluates arguments left to right, so the first int becomes bikeId and the
            // second bikeLevel, which matches the order saveBikeKey writes them.
            bikeKey = new BikeKey(ois.readInt(), ois.readInt());
            break;
        default:
            bikeKey = new BikeKey(ois.readInt(), ois.readInt());
            break;
        }
        return bikeKey;
    }
    
    public void saveBikeKey(ObjectOutputStream oos) throws IOException {
        oos.writeInt(protocolVersion);
        oos.writeInt(bikeId);
        oos.writeInt(bikeLevel);
    }
}
