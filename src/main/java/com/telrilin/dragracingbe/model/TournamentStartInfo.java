/*
 * Holds whether a tournament has started plus its level and distance, and writes or reads them on
 * an object stream as a version int followed by a boolean and two ints. readTournamentStartInfo
 * must consume the fields in the same order that saveTournamentStartInfo writes them.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TournamentStartInfo {

	/**
	 * Level and distance stay at -1 until the three-argument constructor or a setter assigns them.
	 */
	private boolean started = false;

	private int level = -1;

	private int distance = -1;

	public TournamentStartInfo() {
	}

	public TournamentStartInfo(boolean started, int level, int distance) {
		super();
		this.started = started;
		this.level = level;
		this.distance = distance;
		System.out.print("started " + started);
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public boolean isStarted() {
		return started;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	/**
	 * Written ahead of the fields so the reader can tell which layout follows.
	 */
	private static final int protocolVersion = 1;

	/**
	 * Every version number read, including unknown ones, is decoded the same way: boolean started,
	 * then level, then distance.
	 */
	public static TournamentStartInfo readTournamentStartInfo(ObjectInputStream ois) throws IOException,
			ClassNotFoundException {
		int protocolVersion = ois.readInt();
		TournamentStartInfo result = null;
		switch (protocolVersion) {
		case 1:
			result = new TournamentStartInfo(ois.readBoolean(), ois.readInt(), ois.readInt());
			break;
		default:
			result = new TournamentStartInfo(ois.readBoolean(), ois.readInt(), ois.readInt());
			break;
		}
		return result;
	}

	public void saveTournamentStartInfo(ObjectOutputStream oos) throws IOException {
		oos.writeInt(protocolVersion);
		oos.writeBoolean(started);
		oos.writeInt(level);
		oos.writeInt(distance);
	}

}
