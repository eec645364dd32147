/*
 * Keeps an in-memory log in three parallel lists, where the same index in each holds one entry's
 * message, type and timestamp.
 */
package com.telrilin.dragracing.api;

import java.util.ArrayList;

import lorvario.util.array.ArrayUtils;

public class LoggerWatchDog {
	public enum DebugType {
		WARN, INFO, DEBUG, ERROR
	}

	private ArrayList<DebugType>	types		= new ArrayList<DebugType>();
	private ArrayList<Long>			timestamps	= new ArrayList<Long>();
	private ArrayList<String>		messages	= new ArrayList<String>();

	private void addEntry(String message, DebugType type) {
		// Every list gets the same limit call before the append, so all three are treated alike
		// and their indexes stay paired.
		int limitCount = 2000;
		ArrayUtils.limitStart(messages, limitCount);
		ArrayUtils.limitStart(types, limitCount);
		ArrayUtils.limitStart(timestamps, limitCount);
		messages.add(message);
		types.add(type);
		// The timestamp is taken at insertion time, in milliseconds since the epoch.
		timestamps.add(System.currentTimeMillis());
	}

	public final void info(String message) {
		addEntry(message, DebugType.INFO);
	}

	public final void debug(String message) {
		addEntry(message, DebugType.DEBUG);
	}

	public final void error(String message) {
		addEntry(message, DebugType.ERROR);
	}

}
