/*
 * Fills a static table of record times from a server string and checks new times against it.
 * Entries are separated by "~~", and each holds five "~" fields: level, distance, bike id, an
 * unread fourth field, and time. The table is indexed by distance id, level and bike id.
 */
package com.telrilin.dragracingbe.network;

public class WorldRecordData {
	// indexed by distance id, level and bike id
	public static int[][][] data = new int[3][10][20];
	
	/**
	 * For example, "2~400~5~x~12345" stores 12345 at data[1][2][5]. Empty entries and entries
	 * without exactly five fields are skipped.
	 */
	public static void setData(String strData) {
		String[] parsedLines = strData.split("~~");

		for (String s : parsedLines) {
			if (!s.equals("")) {
				String values[] = s.split("~");// 5
				if (values.length != 5) {
					continue;
				}
				setValues(values);
			}
		}
	}

	private static void setValues(String[] values) {
		try {
			int distance = Integer.valueOf(values[1]);
			int distanceID = getDistanceId(distance);

			int lvl = Integer.valueOf(values[0]);
			int bikeID = Integer.valueOf(values[2]);
			int time = Integer.valueOf(values[4]);

			// A non-numeric field or an out-of-range index throws; the exception is printed and
			// only that entry is skipped.
			data[distanceID][lvl][bikeID] = time;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 400 maps to 1, 800 maps to 2, and every other distance maps to 0.
	 */
	private static int getDistanceId(int distance) {
		int distanceID = 0;
		if (distance == 400) {
			distanceID = 1;
		} else if (distance == 800) {
			distanceID = 2;
		}
		return distanceID;
	}

	/**
	 * A time is a new record when nothing is stored (0) or the stored time is larger. An
	 * out-of-range index gives false.
	 */
	public static boolean checkIsNewRecord(int distance, int lvl, int bikeId, int time) {
		boolean isNewRecord = true;
		try {
			int rtime = data[getDistanceId(distance)][lvl][bikeId];
			if ((rtime == 0) || (rtime > time)) {
				return isNewRecord;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
