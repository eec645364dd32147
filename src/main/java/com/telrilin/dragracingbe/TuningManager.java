/*
 * Stores and retrieves named tuning setups for each bike as files in a per-bike folder,
 * "tuning-bike-" plus the bike id, through the handler's save and load streams. getBikeTunings
 * lists that same folder.
 */
package com.telrilin.dragracingbe;

import com.telrilin.dragracingbe.model.TuningData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TuningManager {
	/**
	 * Returns true only when the tuning was written and its stream closed without an IOException.
	 * A null tuning returns false without touching storage.
	 */
	public static boolean saveTuningData(TuningData tuning){
		boolean result = false;
		if (tuning != null){
			String saveFilePath = "tuning-bike-"+tuning.getBikeId() + "/" + tuning.getName() + ".tsf";
			try {
				ObjectOutputStream oos = Game.androidHandler.saveData(saveFilePath);
				try {
					tuning.saveTuningData(oos);
				} finally {
					oos.close();
				}
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}
		return result;
	}
	
	/**
	 * Returns null when no file stream exists or when reading fails.
	 */
	public static TuningData loadTuningData(int bikeId, String tuningName){
		TuningData result = null;
		String saveFilePath = "tuning-bike-"+bikeId + "/" + tuningName + ".tsf";
		ObjectInputStream ois = Game.androidHandler.loadData(saveFilePath);
		if (ois != null){
			try{
				try {
					result = TuningData.readTuningData(ois);
				} finally {
					ois.close();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static String[] getBikeTunings(int bikeId){
		String bikeTuningsPath = "tuning-bike-"+bikeId;
		return Game.androidHandler.getFileList(bikeTuningsPath);
	}
}
