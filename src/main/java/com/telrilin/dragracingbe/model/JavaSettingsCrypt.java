/*
 * Converts a byte payload to a password-keyed form and back. encode appends the password bytes,
 * runs a chained XOR, reverses the array and chains again; decode undoes these steps in reverse
 * order, then checks the trailing password bytes.
 */
package com.telrilin.dragracingbe.model;

public class JavaSettingsCrypt {
	
	/**
	 * Output is always longer than data by the password length: 3 data bytes with a 2-byte
	 * password give 5, and the reversal swaps 2 pairs around the middle byte. An empty password
	 * throws on passwordBytes[0].
	 */
	public static byte[] encode(final String password, byte[] data) {
		byte[] passwordBytes = password.getBytes();
		
		byte[] result = new byte[passwordBytes.length + data.length];
		byte prev = passwordBytes[0];
		int i, dataLen = data.length;
		for (i = 0; i < dataLen; i++) {
			result[i] = (byte) (data[i] ^ prev);
			prev = result[i];
		}
		for (i = 0; i < passwordBytes.length; i++) {
			result[i + dataLen] = (byte) (passwordBytes[i] ^ prev);
			prev = result[i + dataLen];
		}
		
		dataLen = result.length;
		byte temp;
		for (i = 0; i < dataLen >> 1; i++) {
			temp = result[i];
			result[i] = result[dataLen - i - 1];
			result[dataLen - i - 1] = temp;
		}
		prev = passwordBytes[0];
		for (i = 0; i < dataLen; i++) {
			result[i] ^= prev;
			prev = result[i];
		}

		return result;
	}
	
	/**
	 * Overwrites the passed array in place and returns a new payload array, or null when data is
	 * shorter than the password or the trailer check fails.
	 */
	public static byte[] decode(final String password, byte[] data) {
		byte[] passwordBytes = password.getBytes();
		byte prev = passwordBytes[0];
		int i, dataLen = data.length;
		if (dataLen >= passwordBytes.length) {
			for (i = 0; i < dataLen; i++) {
				// Saving the input byte before overwriting it inverts a chain that was keyed on
				// the previous output byte.
				byte temp = data[i];
				data[i] ^= prev;
				prev = temp;
			}
			byte temp;
			dataLen = data.length;
			for (i = 0; i < dataLen >> 1; i++) {
				temp = data[i];
				data[i] = data[dataLen - i - 1];
				data[dataLen - i - 1] = temp;
			}
			prev = passwordBytes[0];
			for (i = 0; i < dataLen; i++) {
				temp = data[i];
				data[i] ^= prev;
				prev = temp;
			}
			// the password bytes trail the payload; a mismatch means a wrong password or corrupt data
			dataLen = data.length - passwordBytes.length;
			for (i = 0; i < passwordBytes.length; i++) {
				if (passwordBytes[i] != data[i + dataLen]) {
					return null;
				}
			}
			byte[] result = new byte[dataLen];
			System.arraycopy(data, 0, result, 0, result.length);
			return result;
		}
		return null;
	}

}
