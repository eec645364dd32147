/*
 * Records how a bike is laid out on screen: a default color, wheel x positions, and coordinates
 * for nitrous, rider, arm, hip and foot points. save writes an int followed by fifteen floats, and
 * load reads them back in the same order. On load, the arm, hip and foot values come from defaults
 * wherever the stored value is zero.
 */
package com.telrilin.bikes.logic.info;

import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.StorableItem;

import java.io.IOException;

public final class BikeUiInfo implements StorableItem {
    /** default bike color */
    public int color;
    /** horizontal position of the bike rear wheel center */
    public float rearWheelXPos;
    /** horizontal position of the bike front wheel center. default: 100f */
    public float frontWheelXPos = 100f;

    // bike coordinates
    public float nitrous1X, nitrous1Y;
    public float nitrous2X, nitrous2Y;
    public float nitrousAngle;
    public float bikerX, bikerY;
    public float armX, armY;
    public float hipX, hipY;
    public float footX, footY;

    @Override
    public final void save(SerializeDataOutput sdo) throws IOException {
        sdo.writeInt(color);
        sdo.writeFloat(rearWheelXPos);
        sdo.writeFloat(frontWheelXPos);

        sdo.writeFloat(nitrous1X);
        sdo.writeFloat(nitrous1Y);
        sdo.writeFloat(nitrous2X);
        sdo.writeFloat(nitrous2Y);
        sdo.writeFloat(nitrousAngle);

        sdo.writeFloat(bikerX);
        sdo.writeFloat(bikerY);
        sdo.writeFloat(armX);
        sdo.writeFloat(armY);
        sdo.writeFloat(hipX);
        sdo.writeFloat(hipY);
        sdo.writeFloat(footX);
        sdo.writeFloat(footY);
    }

    @Override
    public final void load(SerializeDataInput sdi) throws IOException {
        color = sdi.readInt();
        rearWheelXPos = sdi.readFloat();
        // Unlike the 100f field default, a stored 0 here is kept as it is.
        frontWheelXPos = sdi.readFloat();

        nitrous1X = sdi.readFloat();
        nitrous1Y = sdi.readFloat();
        nitrous2X = sdi.readFloat();
        nitrous2Y = sdi.readFloat();
        nitrousAngle = sdi.readFloat();

        bikerX = sdi.readFloat();
        bikerY = sdi.readFloat();
        // zero values fall back to defaults
        armX = readFloat(sdi, 167.657f);
        armY = readFloat(sdi, 126.406f);
        hipX = readFloat(sdi, 1.4f);
        hipY = readFloat(sdi, 135.268f);
        footX = readFloat(sdi, 3.766f);
        footY = readFloat(sdi, 15.022f);
    }

    /**
     * Because -0.0f == 0 in Java, a stored negative zero also yields def. For example, a stored 0
     * for armX loads as 167.657, so these fields can never round-trip an exact zero.
     */
    private static float readFloat(SerializeDataInput sdi, float def) throws IOException {
        float f = sdi.readFloat();
        return f != 0 ? f : def;
    }
}
