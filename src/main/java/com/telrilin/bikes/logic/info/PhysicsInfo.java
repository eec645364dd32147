package com.telrilin.bikes.logic.info;

import java.io.DataInputStream;
import java.io.IOException;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.math.PointInt;

/** store information about physics of the vehicle */
public final class PhysicsInfo {
	/** weight */
	public MixedInt weight = new MixedInt();
	/** primary drive */
	public float primary;
	/** front sprocket teeth count */
	public short frontSprocket;
	/** rear sprocket teeth count */
	public short rearSprocket;
	/** wheel base */
	public short wheelBase;
	/** gear shift time */
	public short gearShiftTime;
	/** tire grip */
	public  float gripValue;
	/** engine efficiency */
	public float engineEfficiency;
	/** drag coefficient for the bike and rider */
	public float dragCoefficient;
	/** frontal area of the bike */
	public float area;
	/** transmission efficiency */
	public  float transmissionEfficiency;
	/** wheel diameter */
	public short wheelDiameter;
	/** center of mass */
	public PointInt centerOfMass;
	/** gear ratios, key is transmission number */
	public float[] transmission;

	/** power curve points */
	public PointInt[] powerCurve;

	/**
	 * Leaves centerOfMass, transmission and powerCurve null, with weight at a default MixedInt.
	 */
	public PhysicsInfo() {
	}

	/**
	 * Must read fields in the exact order BikeInfo.save writes them. A change on either side
	 * breaks every later field.
	 */
	public PhysicsInfo(DataInputStream dis) throws IOException {
		weight = new MixedInt(dis.readShort());
		primary = dis.readFloat();
		frontSprocket = dis.readShort();
		rearSprocket = dis.readShort();
		wheelBase = dis.readShort();

		gearShiftTime = dis.readShort();
		gripValue = dis.readFloat();
		engineEfficiency = dis.readFloat();
		dragCoefficient = dis.readFloat();
		area = dis.readFloat();

		transmissionEfficiency = dis.readFloat();
		wheelDiameter = dis.readShort();

		// Java evaluates arguments left to right, so x is read before y, matching the write order.
		centerOfMass = new PointInt(dis.readShort(), dis.readShort());

		// The count is a signed byte. 0 gives an empty array, and a negative count throws
		// NegativeArraySizeException.
		transmission = new float[dis.readByte()];
		for (int i = 0; i < transmission.length; i++) {
			transmission[i] = dis.readFloat();
		}

		powerCurve = new PointInt[dis.readByte()];
		for (int i = 0; i < powerCurve.length; i++) {
			powerCurve[i] = new PointInt(dis.readShort(), dis.readShort());
		}
	}
}
