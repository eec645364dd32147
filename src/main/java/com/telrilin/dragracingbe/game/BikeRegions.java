/*
 * Region names of a bike's drawable parts; WHEEL1 and DISK1 hold the names ending in 2, and the
 * reverse.
 */
package com.telrilin.dragracingbe.game;

public class BikeRegions {

	public static String BODY = "paint";
	public static String DETAIL = "outline";
	public static String WHEEL1 = "Wheel2";
	public static String WHEEL2 = "Wheel1";
	public static String DISK1 = "Disk2";
	public static String DISK2 = "Disk1";

}
