/*
 * Holds one bike's race outcome: a name, a finishing time and a top speed. It writes them to an
 * object stream behind a leading version int, and the static reader reads them back in the same
 * order.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BikeResult {
    
    private static final long serialVersionUID = -8349752429953618988L;
    
    private static final int protocolVersion = 1;
    
    private String bikeName;
    private float bikeTime;
    /**
     * Final and without a setter, so the top speed is fixed once constructed, unlike the name and
     * time.
     */
    private final int topSpeed;
    
    

    public BikeResult(String bikeName, float bikeTime, int topSpeed) {
        super();
        this.bikeName = bikeName;
        this.bikeTime = bikeTime;
        this.topSpeed = topSpeed;
    }
    
    public String getBikeName() {
        return bikeName;
    }
    
    public void setBikeName(String bikeName) {
        this.bikeName = bikeName;
    }
    
    public float getBikeTime() {
        return bikeTime;
    }
    
    public void setBikeTime(float bikeTime) {
        this.bikeTime = bikeTime;
    }

    public int getTopSpeed() {
        return topSpeed;
    }
    
    
    public static BikeResult readBikeResult(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        int protocolVersion = ois.readInt();
        BikeResult bikeResult = null;
        switch (protocolVersion) {
        case 1:
            // Arguments are evaluated left to right, so the string, float and int are read in
            // exactly the order saveBikeResult wrote them; every version value takes this same
            // path.
            bikeResult = new BikeResult((String) ois.readObject(), ois.readFloat(), ois.readInt());
            break;
        default:
            bikeResult = new BikeResult((String) ois.readObject(), ois.readFloat(), ois.readInt());
            break;
        }
        return bikeResult;
    }
    
    public void saveBikeResult(ObjectOutputStream oos) throws IOException {
        oos.writeInt(protocolVersion);
        // writeObject also accepts a null name, which readObject then returns as null.
        oos.writeObject(bikeName);
        oos.writeFloat(bikeTime);
        oos.writeInt(topSpeed);
    }
    
    
}
