package com.telrilin.bikes.logic.model;

import java.io.DataInputStream;
import java.io.IOException;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.math.Point;

public final class PhysicsParams {
    public float[] curve;
    public Point[] points;
    public MixedInt topSpeed = new MixedInt();
    public float launch;
    public short gearCount;
    public short shiftPoint;
    public short idleRpm;
    public short redline;
    public float clutch;
    public float tireWear;
    public float downforce;
    public float drag;
    public float boost;
    public short nitroLimit;
    public Point offset;

    public PhysicsParams() {
    }

    /**
     * The field order must match BikeModel.writeTo.
     */
    public PhysicsParams(DataInputStream dataInputStream) throws IOException {
        topSpeed = new MixedInt(dataInputStream.readShort());
        launch = dataInputStream.readFloat();
        gearCount = dataInputStream.readShort();
        shiftPoint = dataInputStream.readShort();
        idleRpm = dataInputStream.readShort();
        redline = dataInputStream.readShort();
        clutch = dataInputStream.readFloat();
        tireWear = dataInputStream.readFloat();
        downforce = dataInputStream.readFloat();
        drag = dataInputStream.readFloat();
        boost = dataInputStream.readFloat();
        nitroLimit = dataInputStream.readShort();
        // Java evaluates arguments left to right, so x is read before y. The same holds in the
        // points loop.
        offset = new Point(dataInputStream.readShort(), dataInputStream.readShort());
        // Counts are signed bytes, so at most 127 entries.
        curve = new float[dataInputStream.readByte()];
        for (int i = 0; i < curve.length; i++) {
            curve[i] = dataInputStream.readFloat();
        }
        points = new Point[dataInputStream.readByte()];
        for (int i2 = 0; i2 < points.length; i2++) {
            points[i2] = new Point(dataInputStream.readShort(), dataInputStream.readShort());
        }
    }
}
