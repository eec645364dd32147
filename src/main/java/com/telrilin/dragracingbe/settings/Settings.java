/*
 * Holds fixed screen and asset constants plus mutable static user options, and persists those
 * options as five booleans through the platform handler. It also turns stored metric values into
 * display units and labels. Every unit getter reads isMetricsSystem at call time, so changing or
 * reloading it switches all later conversions. The stream holds the booleans with no field names,
 * so loadSettings and saveSettings must read and write them in the same order.
 */
package com.telrilin.dragracingbe.settings;

import com.telrilin.dragracingbe.Game;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Settings {

	public static final int VIEWPORT_WIDTH  = 800;
	public static final int VIEWPORT_HEIGHT = 480;

	public static final boolean isDebug = false;
	
	public static final String RACE_RES_PATH = "bikes/";
	public static final String RACE_RES_SMALL_PATH = "bikes/small/";
	public static final String BIKE_DATA_BIN_PATH = Settings.RACE_RES_PATH + "bikes.bin";

	// settings data
	public static boolean isVibrationOn = false;
	public static boolean isSoundOn = true;
	public static boolean isMusicOn = true;
	public static boolean isSmokeOn = false;
	public static boolean isMetricsSystem = false;

	/**
	 * A null stream leaves the current values, so the field defaults apply when nothing has been
	 * saved yet. If a read fails midway, the fields read before it keep their new values.
	 */
	public static void loadSettings() {
		ObjectInputStream ois = Game.androidHandler.loadData("settings.svf");
		if (ois != null) {
			try {
				isVibrationOn = ois.readBoolean();
				isSoundOn = ois.readBoolean();
				isMusicOn = ois.readBoolean();
				isSmokeOn = ois.readBoolean();
				isMetricsSystem = ois.readBoolean();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void saveSettings() {
		ObjectOutputStream oos = Game.androidHandler.saveData("settings.svf");
		try {
			oos.writeBoolean(isVibrationOn);
			oos.writeBoolean(isSoundOn);
			oos.writeBoolean(isMusicOn);
			oos.writeBoolean(isSmokeOn);
			oos.writeBoolean(isMetricsSystem);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String getLongSpeedString() {
		return (isMetricsSystem) ? "km/h" : "mph";
	}
	
	public static String getSpeedString() {
		return (isMetricsSystem) ? "kmh" : "mph";
	}
	
	public static String getDistanceString() {
		return (isMetricsSystem) ? "km" : "ml";
	}

	public static String getPowerString() {
		return (isMetricsSystem) ? "kW" : "bhp";	
	}
	
	public static String getWeightString() {
		return (isMetricsSystem) ? "kg" : "lbs";
	}
	
	/**
	 * Metric values pass through unchanged; otherwise power is scaled to bhp and truncated, e.g.
	 * 100 kW gives 134.
	 */
	public static int getPowerValue(int power) {
		return (isMetricsSystem) ? power : (int)(power * 1.341f);
	}
	
	public static int getWeightValue(int weight) {
		return (isMetricsSystem) ? weight : (int)(weight * 2.2046225f);
	}
	
	/**
	 * Divides by the kilometres-per-mile factor and truncates, e.g. 100 km/h gives 62 mph.
	 */
	public static int getSpeedValue(float speed) {
		return (isMetricsSystem) ? (int)(speed) : (int)(speed / 1.609344f);
	}
	
	public static float getLengthValue(int value) {
		return (isMetricsSystem) ? value : (int)(value * 1.609344f);
	}
}
