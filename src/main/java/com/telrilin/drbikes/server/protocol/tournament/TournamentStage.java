/*
 * Names eight stages with wire values 0 to 7, in declaration order. findByValue maps an integer
 * back and returns null outside that range, such as for -1 or 8.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.TEnum;

public enum TournamentStage implements TEnum {
	ZERO(0),
	ONE(1),
	TWO(2),
	THREE(3),
	FOUR(4),
	FIVE(5),
	SIX(6),
	SEVEN(7);

	private final int value;

	private TournamentStage(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	public static TournamentStage findByValue(int value) { 
		switch (value) {
		case 0:
			return ZERO;
		case 1:
			return ONE;
		case 2:
			return TWO;
		case 3:
			return THREE;
		case 4:
			return FOUR;
		case 5:
			return FIVE;
		case 6:
			return SIX;
		case 7:
			return SEVEN;
		default:
			return null;
		}
	}
}
