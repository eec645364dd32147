/*
 * Keeps one process-wide first-in, first-out queue of gifts in a static list: addGift appends to
 * the end, peekGift reads the head without removing it, and removeGift drops the head.
 */
package com.telrilin.dragracingbe.model;

import java.util.ArrayList;

/** Queue of pending Christmas gifts */
public final class ChristmasEventGift {
	public static ArrayList<ChristmasGift> gifts = new ArrayList<ChristmasGift>();

	public static ChristmasGift peekGift() {
		// Returns null instead of throwing when the queue is empty, so callers must check for null
		// before showing a gift.
		return (gifts.size() > 0) ? gifts.get(0) : null;
	}

	public static void addGift(ChristmasGift gift) {
		gifts.add(gift);
	}

	public static void removeGift() {
		// The size check turns removing from an empty queue into a no-op.
		if (gifts.size() > 0) {
			gifts.remove(0);
		}
	}

	public enum ChristmasGift {
		GIFT_WINTER_COSTUME("You got a special gift from Santa this Christmas.\nWould you like to have a look?"),
		GIFT_20000_MONEY("You got \u03b620000 from Santa this Christmas."),
		GIFT_100_NITRO("You got 100 nitro shots from Santa this Christmas.");

		private final String message;

		ChristmasGift(String msg) {
			message = msg;
		}

		public final String getMessage() {
			return message;
		}
	}
}
