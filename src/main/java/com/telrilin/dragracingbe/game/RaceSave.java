/*
 * Holds one race's bike setup, recorded actions and result, and converts them to and from a byte
 * array. getRaceData writes the fields in a fixed order with DataOutputStream, and setRaceData
 * must read them back in exactly that order. getBike applies the stored setup to a bike fetched
 * from BikeGarage. setRaceData keeps a shallow copy of the old values and restores it if parsing
 * fails partway, so a truncated array leaves the previous state in place.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import lorvario.util.math.Point;

public class RaceSave {

	public int bikeID = 0;
	
	public Color bikeColor;
	
	public Color riderColor;
	
	public int frontSprocket;
	
	public int rearSprocket;
	
	public int[] upgradesActive;
	
	public float[] transmissions;
	
	public int nitroDuration;
	
	public int startRPM = 0;
		
	public ArrayList<Point> raceActions;
	
	public float time;
	
	public float tirePressure;
	
	public String playerName ="unregistered";
	
	/**
	 * The two colors are always applied, but upgrades and transmissions are applied only when they
	 * are not null.
	 */
	public Bike getBike(){
		Bike bike = BikeGarage.get().getBike(bikeID);
		bike.setBodyColor(bikeColor);
		bike.setRiderColor(riderColor);
		if (upgradesActive != null) bike.getUpgrades().setUpgradesActive(upgradesActive);
		bike.setFrontSprocket(frontSprocket);
		bike.setRearSprocket(rearSprocket);
		bike.setNitroDuration(nitroDuration);
		bike.setTirePressure(tirePressure);
		if (transmissions != null) bike.setTransmissionNumbers(transmissions);
		return bike;
	}
	
	/**
	 * The layout is: an int id; six floats for the body and rider RGB, with alpha dropped; two
	 * ints for the sprockets; a one-byte count followed by ints for the upgrades; a one-byte count
	 * followed by floats for the transmissions; nitro and start RPM as ints; an int count followed
	 * by x,y int pairs; then time, tire pressure and the name in modified UTF-8. With empty
	 * arrays, no actions and an empty name the result is 60 bytes. The counts are read back as
	 * signed bytes, so each array may hold at most 127 entries. Any exception, such as a null
	 * color, returns null.
	 */
	public byte[] getRaceData(){
		try{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream daos = new DataOutputStream(baos);
		daos.writeInt(bikeID);
		
		daos.writeFloat(bikeColor.r);
		daos.writeFloat(bikeColor.g);
		daos.writeFloat(bikeColor.b);
		
		daos.writeFloat(riderColor.r);
		daos.writeFloat(riderColor.g);
		daos.writeFloat(riderColor.b);
		
		daos.writeInt(frontSprocket);
		daos.writeInt(rearSprocket);
		
		daos.writeByte(upgradesActive.length);
		for (int activeUpgrade : upgradesActive){
			daos.writeInt(activeUpgrade);
		}
		
		daos.writeByte(transmissions.length);
		for (float transmission : transmissions){
			daos.writeFloat(transmission);
		}
		
		daos.writeInt(nitroDuration);
		
		daos.writeInt(startRPM);
		
		daos.writeInt(raceActions.size());
		for (Point point : raceActions) {
			daos.writeInt(point.x);
			daos.writeInt(point.y);
		}
		
		daos.writeFloat(time);
		
		daos.writeFloat(tirePressure);
		
		daos.writeUTF(playerName);
		System.out.println(" ");
	    System.out.print("byte[] raceData={");
	    byte[] data = baos.toByteArray();
	    for(byte i : data)
	    {
	     System.out.print(i + ",");  
	    }
	    System.out.print("};");
		System.out.println();
		return baos.toByteArray();
		}
	catch(Exception e){
	e.printStackTrace();
	}
		return null;
}
	
	/**
	 * The copy is shallow: the colors, arrays and action list are shared, not duplicated.
	 */
	private static void copyFields(RaceSave from, RaceSave to){
		to.bikeID = from.bikeID;
		to.bikeColor = from.bikeColor;
		to.riderColor = from.riderColor;
		to.frontSprocket = from.frontSprocket;
		to.rearSprocket = from.rearSprocket;
		to.upgradesActive = from.upgradesActive;
		to.transmissions = from.transmissions;
		to.nitroDuration = from.nitroDuration;
		to.startRPM = from.startRPM;
		to.raceActions = from.raceActions;
		to.time = from.time;
		to.tirePressure = from.tirePressure;
		to.playerName = from.playerName;
	}
	
	public void setRaceData(byte[] raceData){
		RaceSave previous = new RaceSave();
		copyFields(this, previous);
		
		try{
			
			ByteArrayInputStream bais = new ByteArrayInputStream(raceData);
			DataInputStream dais = new DataInputStream(bais);
			bikeID = dais.readInt();
			
			// Alpha is not stored, so the restored colors always get alpha 1.
			bikeColor = new Color(1,1,1,1);
			bikeColor.r = dais.readFloat();
			bikeColor.g = dais.readFloat();
			bikeColor.b = dais.readFloat();
			

			riderColor = new Color(1,1,1,1);
			riderColor.r = dais.readFloat();
			riderColor.g = dais.readFloat();
			riderColor.b = dais.readFloat();
			
			frontSprocket = dais.readInt();
			rearSprocket = dais.readInt();
			
			int i;
			byte len;
			// read size
			len = dais.readByte();
			upgradesActive = new int[len];
			for (i = 0; i < len; i++){
				upgradesActive[i] = dais.readInt();
			}
					
			len = dais.readByte();
			transmissions = new float[len];
			for (i = 0; i < len; i++){
				transmissions[i] = dais.readFloat();
			}
			
			nitroDuration = dais.readInt();
			
			startRPM = dais.readInt();
			
			int alen = dais.readInt();
			raceActions = new ArrayList<Point>();
			for (i = 0; i<alen; i++){
				int x = dais.readInt();
				int y = dais.readInt();
				raceActions.add(new Point(x, y));
			}
			
			time = dais.readFloat();
			
			tirePressure = dais.readFloat();
			
			playerName = dais.readUTF();
		}catch(Exception e){
			e.printStackTrace();
			// Restoring the snapshot undoes any fields that were already overwritten before the
			// failure.
			copyFields(previous, this);
		}
		
	}
}
