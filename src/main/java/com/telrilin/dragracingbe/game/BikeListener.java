/*
 * Callback contract for shifting a bike one gear up or one gear down.
 */
package com.telrilin.dragracingbe.game;

public interface BikeListener {
	
	public void nextGear();
	public void previousGear();
}
