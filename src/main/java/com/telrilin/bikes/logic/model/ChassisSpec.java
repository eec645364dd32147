/*
 * Holds a chassis's numeric settings and serializes them as one int followed by fifteen floats, in
 * one fixed order shared by readFrom and writeTo. The first nine floats are taken as stored. The
 * last six fall back to built-in defaults when the stored value is zero.
 */
package com.telrilin.bikes.logic.model;

import cm.common.serial.Persistable;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import java.io.IOException;

public final class ChassisSpec implements Persistable {
    public int version;
    public float mass;
    /**
     * Applies only until readFrom runs, which overwrites it with the stored value, including zero.
     */
    public float fuelCapacity = 100.0f;
    public float wheelbase;
    public float trackWidth;
    public float axleLoad;
    public float dragCoef;
    public float liftCoef;
    public float tireGrip;
    public float engineBraking;
    public float gearRatio;
    public float finalDrive;
    public float stiffness;
    public float damping;
    public float steerRatio;
    public float brakeForce;

    /**
     * A stored 0.0f or -0.0f compares equal to 0.0f and yields def; NaN is not equal to zero and
     * is returned as stored.
     */
    private static float readOrDefault(StorageInputStream storageInputStream, float def) throws IOException {
        float readFloat = storageInputStream.readFloat();
        return readFloat != 0.0f ? readFloat : def;
    }

    @Override
    public final void readFrom(StorageInputStream storageInputStream) throws IOException {
        // BikeInstance takes this value as its initial tier.
        version = storageInputStream.readInt();
        mass = storageInputStream.readFloat();
        fuelCapacity = storageInputStream.readFloat();
        wheelbase = storageInputStream.readFloat();
        trackWidth = storageInputStream.readFloat();
        axleLoad = storageInputStream.readFloat();
        dragCoef = storageInputStream.readFloat();
        liftCoef = storageInputStream.readFloat();
        tireGrip = storageInputStream.readFloat();
        engineBraking = storageInputStream.readFloat();
        // Zero counts as unset for these six fields, so a chassis written with stiffness 0.0 reads
        // back with 1.4, and none of the six can hold a real zero across a round trip.
        gearRatio = readOrDefault(storageInputStream, 167.657f);
        finalDrive = readOrDefault(storageInputStream, 126.406f);
        stiffness = readOrDefault(storageInputStream, 1.4f);
        damping = readOrDefault(storageInputStream, 135.268f);
        steerRatio = readOrDefault(storageInputStream, 3.766f);
        brakeForce = readOrDefault(storageInputStream, 15.022f);
    }

    @Override
    public final void writeTo(StorageOutputStream storageOutputStream) throws IOException {
        storageOutputStream.writeInt(version);
        storageOutputStream.writeFloat(mass);
        storageOutputStream.writeFloat(fuelCapacity);
        storageOutputStream.writeFloat(wheelbase);
        storageOutputStream.writeFloat(trackWidth);
        storageOutputStream.writeFloat(axleLoad);
        storageOutputStream.writeFloat(dragCoef);
        storageOutputStream.writeFloat(liftCoef);
        storageOutputStream.writeFloat(tireGrip);
        storageOutputStream.writeFloat(engineBraking);
        storageOutputStream.writeFloat(gearRatio);
        storageOutputStream.writeFloat(finalDrive);
        storageOutputStream.writeFloat(stiffness);
        storageOutputStream.writeFloat(damping);
        storageOutputStream.writeFloat(steerRatio);
        storageOutputStream.writeFloat(brakeForce);
    }
}
