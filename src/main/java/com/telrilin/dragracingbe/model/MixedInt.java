/*
 * Holds an int as bytes spread over four int fields, in one of several byte layouts picked by the
 * shared index mSa, and rebuilds it on read. setValue splits the value into bytes v1–v4 and a
 * mixed copy into bytes w1–w4, then packs them per the layout. getValue rebuilds the value twice,
 * once from packedA and packedB and once from packedC and packedD, and returns it only if both
 * agree, else 0. increase and decrease read and write through these two methods.
 */
package com.telrilin.dragracingbe.model;

import java.util.Random;

public class MixedInt {
	
	public static final int MAX_COUNT = 24;
	/**
	 * Picked once when the class loads, in 0 to MAX_COUNT-1, and shared by every instance. It
	 * chooses the layout for both writes and reads, so changing it after values are stored makes
	 * existing instances read through a different layout.
	 */
	public static int mSa = (new Random()).nextInt(MAX_COUNT);
	
	private int packedA;
	private int packedB;
	private int packedC;
	private int packedD;
	
	/**
	 * Leaves all four fields at 0; both rebuilt copies are then 0 and agree, so the value reads as
	 * 0 with no setValue call.
	 */
	public MixedInt() {}
	
	public MixedInt(int value) {
		setValue(value);
	}
	
	/**
	 * Reads, then writes, so an instance whose copies disagree restarts from 0 and becomes 1. Int
	 * overflow wraps: Integer.MAX_VALUE becomes Integer.MIN_VALUE.
	 */
	public void increase() {
		setValue(getValue() + 1);
	}
	
	/**
	 * value may be negative; this is the only method that adds more than one at a time.
	 */
	public void increase(int value) {
		setValue(getValue() + value);
	}
		
	public void decrease() {
		setValue(getValue() - 1);
	}
	
	// Reassembles the value and its hash from the scattered bytes; a mismatch reads as 0.
	public int getValue() {
		// Starting x1 and x2 at different values means an mSa with no matching case fails the
		// comparison below and returns 0.
		int x1, x2;
		// The byte cast keeps only the low 8 bits, so using >>> here and >> for packedB and
		// packedD yields the same bytes.
		byte a1 = (byte) packedA;
		byte a2 = (byte) (packedA >>> 8);
		byte a3 = (byte) (packedA >>> 16);
		byte a4 = (byte) (packedA >>> 24);
		byte b1 = (byte) packedB;
		byte b2 = (byte) (packedB >> 8);
		byte b3 = (byte) (packedB >> 16);
		byte b4 = (byte) (packedB >> 24);
		byte c1 = (byte) packedC;
		byte c2 = (byte) (packedC >>> 8);
		byte c3 = (byte) (packedC >>> 16);
		byte c4 = (byte) (packedC >>> 24);
		byte d1 = (byte) packedD;
		byte d2 = (byte) (packedD >> 8);
		byte d3 = (byte) (packedD >> 16);
		byte d4 = (byte) (packedD >> 24);
		x1 = 1; 
		x2 = 0;
		switch(mSa) {
			case 0: 
				// For layout 0, setValue put v1 in b4, v2 in b2, v3 in a1 and v4 in a4, and again
				// v1 in c4, v2 in d4, v3 in d3 and v4 in d1, so both calls rebuild the stored
				// value.
				x1 = getInt(b4, b2, a1, a4);
				x2 = getInt(c4, d4, d3, d1);
				break;
			case 1:
				x1 = getInt(a4, b4, b1, a1);
				x2 = getInt(c1, c2, c4, d1);
				break;
			case 2: 
				x1 = getInt(a3, b3, b2, a1);
				x2 = getInt(c1, c4, d4, d2);
				break;
			case 3:
				x1 = getInt(a4, a2, b3, b2);
				x2 = getInt(d4, d3, c4, c3);
				break;
			case 4: 
				x1 = getInt(a3, a2, a4, b2);
				x2 = getInt(d1, d4, c2, c3);
				break;
			case 5: 
				x1 = getInt(b4, b3, b2, a1);
				x2 = getInt(c4, c3, d4, d2);
				break;
			case 6: 
				x1 = getInt(b2, a1, a4, b1);
				x2 = getInt(d2, c4, c2, c3);
				break;
			case 7: 
				x1 = getInt(b4, a2, a3, a4);
				x2 = getInt(c4, c2, d4, d3);
				break;
			case 8:
				x1 = getInt(a3, a4, b4, b1);
				x2 = getInt(c2, d3, c1, d4);
				break;
			case 9: 
				x1 = getInt(a1, b1, a3, b4);
				x2 = getInt(d2, c1, c3, d3);
				break;
			case 10:
				x1 = getInt(a2, a1, b3, a3);
				x2 = getInt(d4, c1, d3, d1);
				break;
			case 11: 
				x1 = getInt(a3, b3, a4, b4);
				x2 = getInt(c4, c3, d3, c1);
				break;
			case 12:
				x1 = getInt(a2, a1, b3, b4);
				x2 = getInt(d2, c2, d1, c1);
				break;
			case 13:
				x1 = getInt(a1, b1, a3, b4);
				x2 = getInt(d4, d2, c2, d3);
				break;
			case 14: 
				x1 = getInt(a2, b3, b4, a3);
				x2 = getInt(d3, d2, c3, c1);
				break;
			case 15: 
				x1 = getInt(a3, b4, a2, b3);
				x2 = getInt(d4, d3, c4, d1);
				break;
			case 16:
				x1 = getInt(b4, a3, a1, b2);
				x2 = getInt(d4, d1, c2, c3);
				break;
			case 17: 
				x1 = getInt(b2, a2, b4, b1);
				x2 = getInt(c1, c3, d2, d1);
				break;
			case 18: 
				x1 = getInt(b4, a3, b2, b1);
				x2 = getInt(d1, c1, d4, d2);
				break;
			case 19:
				x1 = getInt(b4, a1, b2, a2);
				x2 = getInt(d2, c2, d3, c1);
				break;
			case 20: 
				x1 = getInt(a1, a4, b1, a3);
				x2 = getInt(d3, c1, c3, d4);
				break;
			case 21: 
				x1 = getInt(b3, b4, b1, b2);
				x2 = getInt(d2, d1, d3, c4);
				break;
			case 22:
				x1 = getInt(b2, a2, a4, a1);
				x2 = getInt(d4, c4, d2, c2);
				break;
			case 23: 
				x1 = getInt(b3, a1, a2, b4);
				x2 = getInt(c3, d3, d4, d2);
				break;
			case 24: 
				x1 = getInt(b2, a1, b3, a3);
				x2 = getInt(d4, d1, d3, c2);
				break;
		}
		// Any disagreement between the two copies, for instance after only one field changed,
		// returns 0 instead of either copy.
		if (x1 != x2) {
			x2 = 0;
		}
		return x2;
	}

	// Spreads the value and a hash of it over four ints in the layout selected by mSa.
	public void setValue(int newValue) {
		// Takes the value's four bytes, least significant first, before v is reused for the mixed
		// copy.
		int v = newValue;
        byte v1 = (byte) v;
        byte v2 = (byte) (v >> 8);
        byte v3 = (byte) (v >> 16);
        byte v4 = (byte) (v >> 24);
        // w1–w4 come from this mixed copy; int arithmetic wraps, so it is defined for every input.
        // Example: 0 gives (0+1)*31*7 = 217 before the shifts.
        v = (((v + 1) * 31) * 7);
        v ^= v << 1;
        v ^= v >>> 5;
        v ^= v << 9;
        byte w1 = (byte) v;
        byte w2 = (byte) (v >> 8);
        byte w3 = (byte) (v >> 16);
        byte w4 = (byte) (v >> 24);        
		// Each case writes all four fields, so no byte of the previous value survives within a
		// matching layout; an mSa with no case leaves the fields unchanged.
		switch(mSa) {
			case 0: 
				packedA = getInt(v3, w1, w4, v4);
				packedB = getInt(w2, v2, w3, v1);
				packedC = getInt(w3, w2, w4, v1);
				packedD = getInt(v4, w1, v3, v2);
				break;
			case 1:
				packedA = getInt(v4, w1, w2, v1);
				packedB = getInt(v3, w3, w4, v2);
				packedC = getInt(v1, v2, w2, v3);
				packedD = getInt(v4, w1, w4, w3);
				break;
			case 2: 
				packedA = getInt(v4, w3, v1, w4);
				packedB = getInt(w2, v3, v2, w1);
				packedC = getInt(v1, w1, w2, v2);
				packedD = getInt(w4, v4, w3, v3);
				break;
			case 3:
				packedA = getInt(w2, v2, w1, v1);
				packedB = getInt(w4, v4, v3, w3);
				packedC = getInt(w3, w2, v4, v3);
				packedD = getInt(w1, w4, v2, v1);
				break;
			case 4: 
				packedA = getInt(w4, v2, v1, v3);
				packedB = getInt(w3, v4, w2, w1);
				packedC = getInt(w2, v3, v4, w4);
				packedD = getInt(v1, w3, w1, v2);
				break;
			case 5: 
				packedA = getInt(v4, w4, w1, w2);
				packedB = getInt(w3, v3, v2, v1);
				packedC = getInt(w3, w1, v2, v1);
				packedD = getInt(w2, v4, w4, v3);
				break;
			case 6: 
				packedA = getInt(v2, w3, w1, v3);
				packedB = getInt(v4, v1, w4, w2);
				packedC = getInt(w2, v3, v4, v2);
				packedD = getInt(w4, v1, w3, w1);
				break;
			case 7: 
				packedA = getInt(w1, v2, v3, v4);
				packedB = getInt(w4, w2, w3, v1);
				packedC = getInt(w1, v2, w2, v1);
				packedD = getInt(w3, w4, v4, v3);
				break;
			case 8:
				packedA = getInt(w1, w3, v1, v2);
				packedB = getInt(v4, w4, w2, v3);
				packedC = getInt(v3, v1, w4, w2);
				packedD = getInt(w1, w3, v2, v4);
				break;
			case 9: 
				packedA = getInt(v1, w1, v3, w2);
				packedB = getInt(v2, w4, w3, v4);
				packedC = getInt(v2, w1, v3, w4);
				packedD = getInt(w2, v1, v4, w3);
				break;
			case 10:
				packedA = getInt(v2, v1, v4, w4);
				packedB = getInt(w3, w1, v3, w2);
				packedC = getInt(v2, w1, w3, w2);
				packedD = getInt(v4, w4, v3, v1);
				break;
			case 11: 
				packedA = getInt(w4, w3, v1, v3);
				packedB = getInt(w1, w2, v2, v4);
				packedC = getInt(v4, w1, v2, v1);
				packedD = getInt(w4, w2, v3, w3);
				break;
			case 12:
				packedA = getInt(v2, v1, w4, w2);
				packedB = getInt(w3, w1, v3, v4);
				packedC = getInt(v4, v2, w1, w3);
				packedD = getInt(v3, v1, w2, w4);
				break;
			case 13:
				packedA = getInt(v1, w2, v3, w1);
				packedB = getInt(v2, w3, w4, v4);
				packedC = getInt(w3, v3, w4, w1);
				packedD = getInt(w2, v2, v4, v1);
				break;
			case 14: 
				packedA = getInt(w2, v1, v4, w3);
				packedB = getInt(w4, w1, v2, v3);
				packedC = getInt(v4, w3, v3, w1);
				packedD = getInt(w2, v2, v1, w4);
				break;
			case 15: 
				packedA = getInt(w4, v3, v1, w2);
				packedB = getInt(w3, w1, v4, v2);
				packedC = getInt(w4, w1, w2, v3);
				packedD = getInt(v4, w3, v2, v1);
				break;
			case 16:
				packedA = getInt(v3, w4, v2, w1);
				packedB = getInt(w3, v4, w2, v1);
				packedC = getInt(w2, v3, v4, w4);
				packedD = getInt(v2, w1, w3, v1);
				break;
			case 17: 
				packedA = getInt(w4, v2, w2, w3);
				packedB = getInt(v4, v1, w1, v3);
				packedC = getInt(v1, w1, v2, w3);
				packedD = getInt(v4, v3, w4, w2);
				break;
			case 18: 
				packedA = getInt(w1, w2, v2, w3);
				packedB = getInt(v4, v3, w4, v1);
				packedC = getInt(v2, w1, w4, w3);
				packedD = getInt(v1, v4, w2, v3);
				break;
			case 19:
				packedA = getInt(v2, v4, w2, w3);
				packedB = getInt(w1, v3, w4, v1);
				packedC = getInt(v4, v2, w3, w1);
				packedD = getInt(w4, v1, v3, w2);
				break;
			case 20: 
				packedA = getInt(v1, w4, v4, v2);
				packedB = getInt(v3, w2, w1, w3);
				packedC = getInt(v2, w4, v3, w1);
				packedD = getInt(w3, w2, v1, v4);
				break;
			case 21: 
				packedA = getInt(w1, w4, w2, w3);
				packedB = getInt(v3, v4, v1, v2);
				packedC = getInt(w2, w4, w3, v4);
				packedD = getInt(v2, v1, v3, w1);
				break;
			case 22:
				packedA = getInt(v4, v2, w1, v3);
				packedB = getInt(w4, v1, w2, w3);
				packedC = getInt(w4, v4, w2, v2);
				packedD = getInt(w3, v3, w1, v1);
				break;
			case 23: 
				packedA = getInt(v2, v3, w1, w3);
				packedB = getInt(w2, w4, v1, v4);
				packedC = getInt(w2, w1, v1, w4);
				packedD = getInt(w3, v4, v2, v3);
				break;
			case 24: 
				packedA = getInt(v2, w2, v4, w1);
				packedB = getInt(w4, v1, v3, w3);
				packedC = getInt(w2, v4, w1, w3);
				packedD = getInt(v2, w4, v3, v1);
				break;
		}
	}
	
	/**
	 * Puts a in the lowest byte and d in the highest. Masking with 0xFF stops a negative byte's
	 * sign extension: byte -1 contributes 0xFF, not 0xFFFFFFFF.
	 */
	private int getInt(byte a, byte b, byte c, byte d) {
		return (a & 0xFF) | ((b & 0xFF) << 8) | ((c & 0xFF) << 16) | ((d & 0xFF) << 24);
	}

}
