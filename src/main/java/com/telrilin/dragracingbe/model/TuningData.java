/*
 * Stores a named tuning setup for one bike id (sprockets, nitro time, tire pressure and a
 * transmission array) and serializes it. saveTuningData writes a version int and then the fields.
 * readTuningData reads the version and hands the rest to readTuningDataVersion1, which reads the
 * same fields in the same order. The name and the array go through writeObject/readObject, and the
 * rest are written as primitives.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TuningData {

	private String name;
	private float nitroTime;
	private int bikeId;

	private int frontSprocket;
	private int rearSprocket;
	private float tirePressure;
	/**
	 * The setter keeps the array it is given and the getter returns that same array, so changes
	 * made by a caller show up here.
	 */
	private float[] transmissionNumbers;

	public TuningData() {
	}

	public TuningData(String name, int bikeId) {
		this.name = name;
		this.bikeId = bikeId;

	}

	public String getName() {
		return name;
	}

	public int getBikeId() {
		return bikeId;
	}

	public int getFrontSprocket() {
		return frontSprocket;
	}

	public void setFrontSprocket(int frontSprocket) {
		this.frontSprocket = frontSprocket;
	}

	public int getRearSprocket() {
		return rearSprocket;
	}

	public void setRearSprocket(int rearSprocket) {
		this.rearSprocket = rearSprocket;
	}

	public float getNitroTime() {
		return nitroTime;
	}

	public void setNitroTime(float nitroTime) {
		this.nitroTime = nitroTime;
	}

	public float getTirePressure() {
		return tirePressure;
	}

	public void setTirePressure(float tirePressure) {
		this.tirePressure = tirePressure;
	}

	public float[] getTransmissionNumbers() {
		return transmissionNumbers;
	}

	public void setTransmissionNumbers(float[] transmissionNumbers) {
		this.transmissionNumbers = transmissionNumbers;
	}

	/**
	 * Written first by saveTuningData and read first by readTuningData.
	 */
	private static final int protocolVersion = 1;

	/**
	 * Any version value falls through to the version 1 reader, so an unknown number is parsed with
	 * the version 1 layout.
	 */
	public static TuningData readTuningData(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		int protocolVersion = ois.readInt();
		TuningData result = null;
		switch (protocolVersion) {
		case 1:
			result = readTuningDataVersion1(ois);
			break;
		default:
			result = readTuningDataVersion1(ois);
			break;
		}
		return result;
	}

	/**
	 * Builds through the no-argument constructor and assigns fields directly, because name and
	 * bikeId have no setters. The read order must match saveTuningData exactly.
	 */
	private static TuningData readTuningDataVersion1(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		TuningData result = new TuningData();
		result.name = (String) ois.readObject();
		result.bikeId = ois.readInt();
		result.frontSprocket = ois.readInt();
		result.rearSprocket = ois.readInt();
		result.nitroTime = ois.readFloat();
		result.tirePressure = ois.readFloat();
		// If a null array was written, it reads back as null.
		result.transmissionNumbers = (float[]) ois.readObject();
		return result;
	}

	public void saveTuningData(ObjectOutputStream oos) throws IOException {
		oos.writeInt(protocolVersion);
		oos.writeObject(name);
		oos.writeInt(bikeId);
		oos.writeInt(frontSprocket);
		oos.writeInt(rearSprocket);
		oos.writeFloat(nitroTime);
		oos.writeFloat(tirePressure);
		oos.writeObject(transmissionNumbers);
	}
}
