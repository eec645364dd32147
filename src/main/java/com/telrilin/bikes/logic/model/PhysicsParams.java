/*
 * Holds a bike model's drivetrain and body parameters, filled from a stream in a fixed order. The
 * order is mass, primary ratio, two sprockets, swing arm, shift time, five efficiency and
 * aerodynamic floats, wheel diameter and center of mass, then the gear ratio and torque curve
 * arrays. BikeModel.writeTo writes this same layout, so the two must change together.
 */
package com.telrilin.bikes.logic.model;

import java.io.DataInputStream;
import java.io.IOException;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.math.Point;

public final class PhysicsParams {
    public float[] gearRatios;
    public Point[] torqueCurve;
    public MixedInt mass = new MixedInt();
    public float primaryRatio;
    public short frontSprocket;
    public short rearSprocket;
    public short swingArm;
    public short shiftTime;
    public float tireEfficiency;
    public float engineEfficiency;
    public float dragCoefficient;
    public float frontalArea;
    public float transmissionEfficiency;
    public short wheelDiameter;
    public Point centerOfMass;

    /**
     * Leaves both arrays and centerOfMass null.
     */
    public PhysicsParams() {
    }

    public PhysicsParams(DataInputStream dataInputStream) throws IOException {
        // mass is a signed short widened into a MixedInt, so only -32768..32767 can be stored.
        mass = new MixedInt(dataInputStream.readShort());
        primaryRatio = dataInputStream.readFloat();
        frontSprocket = dataInputStream.readShort();
        rearSprocket = dataInputStream.readShort();
        swingArm = dataInputStream.readShort();
        shiftTime = dataInputStream.readShort();
        tireEfficiency = dataInputStream.readFloat();
        engineEfficiency = dataInputStream.readFloat();
        dragCoefficient = dataInputStream.readFloat();
        frontalArea = dataInputStream.readFloat();
        transmissionEfficiency = dataInputStream.readFloat();
        wheelDiameter = dataInputStream.readShort();
        centerOfMass = new Point(dataInputStream.readShort(), dataInputStream.readShort());
        // Array lengths are signed bytes; counts above 127 read back negative and throw
        // NegativeArraySizeException.
        gearRatios = new float[dataInputStream.readByte()];
        for (int i = 0; i < gearRatios.length; i++) {
            gearRatios[i] = dataInputStream.readFloat();
        }
        torqueCurve = new Point[dataInputStream.readByte()];
        for (int i = 0; i < torqueCurve.length; i++) {
            torqueCurve[i] = new Point(dataInputStream.readShort(), dataInputStream.readShort());
        }
    }
}
