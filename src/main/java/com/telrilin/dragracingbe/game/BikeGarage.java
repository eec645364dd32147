/*
 * Loads every bike definition from a bundled binary file and serves it through a singleton that is
 * created on first use. The constructor keeps the raw bytes and reads a bike count. It then parses
 * each record with Bike.getBike, recording the byte offset where the record starts, tracks the
 * highest max AP, and sorts the list by upgrade level. getBike(int) later re-parses the record at
 * its stored offset instead of returning the list entry.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BikeGarage {

	private static BikeGarage mInstance;

	private int[] carsArrayIdx = null;
	private int amount = 0;
	private int maxAP = 0;
	
	private ArrayList<Bike> bikeList = new ArrayList<Bike>();

	private byte[] carData;

	public int getMaxAP(){
		return maxAP;
	}
	
	public static BikeGarage get() {
		if (mInstance == null) {
			mInstance = new BikeGarage("bikes/bikes.bin");
		}
		return mInstance;
	}

	private BikeGarage(String binFileName) {
		try {
			InputStream is = Gdx.files.internal(binFileName).read();
			carData = StreamUtils.copyStreamToByteArray(is);
			is.close();

			ByteArrayInputStream BAIS = new ByteArrayInputStream(carData);
			DataInputStream dis = new DataInputStream(BAIS);
			// bike count is stored as a little-endian int
			amount = (dis.readByte() & 0xFF) + ((dis.readByte() & 0xFF) << 8)
					+ ((dis.readByte() & 0xFF) << 16)
					+ ((dis.readByte() & 0xFF) << 24);
			if (carsArrayIdx == null) {
				carsArrayIdx = new int[amount];
			}
			for (int i = 0; i < amount; i++) {
				// The offset is the number of bytes consumed so far, so the first record, which
				// follows the 4-byte count, starts at offset 4.
				carsArrayIdx[i] = this.carData.length - dis.available();
				
				Bike bike = Bike.getBike(dis, i);
				
				bike.setBikeID(i);
				maxAP = Math.max(bike.getUpgrades().getMaxAP(), maxAP);
				bikeList.add(bike);
				System.out.println("ADDING BIKE: "+bike.getDisplayName()+" index: "+i);
			}
			// After sorting, a bike's place in bikeList no longer matches the index used by
			// setBikeID and carsArrayIdx.
			Collections.sort(bikeList, new BikesComparator());
			BAIS.close();

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public int getAmount() {
		return amount;
	}
	
	public List<Bike> getBikeList(){
		return bikeList;
	}
	public ArrayList<Bike> getNewBikeList(){
		ArrayList<Bike> bikeList = new ArrayList<Bike>();
		for(int i =0; i<amount; i++){
			bikeList.add(getBike(i));
		}
		return bikeList;
	}

	public Bike getBike(int idx) {
		
		Bike result = null;
		if (carsArrayIdx == null) {
			carsArrayIdx = new int[amount];
		}
		// An index at or above the bike count is clamped to the last bike.
		if (idx >= amount){
			idx = amount-1;
		}
		if (carsArrayIdx[idx] > 0) {
			result = getBike(idx, carsArrayIdx[idx]);
		}
		result.setBikeID(idx);
		return result;
	}

	private Bike getBike(int idx, int position) {
		ByteArrayInputStream BAIS = new ByteArrayInputStream(carData);
		DataInputStream dis = new DataInputStream(BAIS);
		Bike bike = null;
		long l = position;
		try {
			dis.skip(l);
			bike = Bike.getBike(dis, idx);
			BAIS.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bike;
	}

	public List<Bike> getExistingBikesOnLevel(int level) {
		List<Bike> levelBikes = new ArrayList<Bike>();
		Upgrades upgrades;
		for (Bike bike : bikeList) {
			upgrades = bike.getUpgrades();
			// Both bounds are inclusive: a bike with min 2 and max 5 appears on levels 2 through
			// 5.
			if (upgrades.getMinLVL() <= level && upgrades.getMaxLVL() >= level) {
				levelBikes.add(bike);
			}
		}
		return levelBikes;
	}
}
