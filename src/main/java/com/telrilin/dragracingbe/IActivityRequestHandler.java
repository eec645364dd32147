/*
 * Declares the platform services the game reaches through Game.androidHandler: ads, purchases,
 * billing, toasts, file lists, country code, per-file save and load streams, event reporting, a
 * numeric keyboard and opening URLs.
 */
package com.telrilin.dragracingbe;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * 
 * This interface is for communication from *Game* to the *Activity*
 * 
 */
public interface IActivityRequestHandler {

	void showAds(boolean show);
	void toastMakeText(String toast, int length);
	void buyItem(String id);
	void start_billing();
	boolean isNetworkAvailable();
	String[] getFileList(String folderName);
	String getCountryCode();
	ObjectOutputStream saveData(String filename);
	/**
	 * Game.loadData and TuningManager treat a null return as a missing file.
	 */
	ObjectInputStream loadData(String filename);
	void showNumericKeyboard();
	void onEvent(String event);
	void onEvent(String event, Map params);

	void openURL(String string);
	
}
