/*
 * Receives a captured screenshot as a file name plus pixel data and its size.
 */
package com.telrilin.bikes.screen;

public interface ScreenShotSender {
	void sendScreenshot(String file, int[] pixels, int w, int h);
}
