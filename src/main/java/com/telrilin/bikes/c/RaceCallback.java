/*
 * Callback contract for setting a race's index, status, result and player name, and for reading
 * its title and player name.
 */
package com.telrilin.bikes.c;

public interface RaceCallback {
	void setRaceIndex(int index);
	void setRaceStatus(int status);
	void setPlayerName(String name);
	void setRaceResult(int result);
	String getRaceTitle();
	String getPlayerName();
}
