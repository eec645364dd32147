/*
 * Reverses a byte scramble on legacy save payloads and checks a trailing key marker before
 * returning the payload.
 */
package com.telrilin.bikes.migration;

public final class XorCipher {

    // Undoes the chained XOR, reverses the buffer, undoes the chained XOR again,
    // then checks that the key bytes trail the payload and strips them.
    public static byte[] decodeWithKey(String key, byte[] data) {
        // Bytes come from the platform default charset; parts[0] seeds both chained passes.
        byte[] parts = key.getBytes();
        byte last = parts[0];
        int dataLen = data.length;
        // Input too short to hold the key marker gives null before the buffer is touched.
        if (dataLen < parts.length) {
            return null;
        }

        // The input array is changed in place, and each byte is XORed with the previous encoded
        // byte, so with seed K the bytes {5, 3} become {K^5, 6}.
        for (int i = 0; i < dataLen; i++) {
            byte prev = data[i];
            data[i] = (byte) (last ^ data[i]);
            last = prev;
        }

        // With an odd length the middle byte stays where it is.
        int half = data.length >> 1;
        for (int i = 0; i < half; i++) {
            byte temp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = temp;
        }

        last = parts[0];
        for (int i = 0; i < dataLen; i++) {
            byte prev = data[i];
            data[i] = (byte) (last ^ data[i]);
            last = prev;
        }

        // Any mismatched trailing key byte gives null; on success the copy holds only the offset
        // bytes that come before the key.
        int offset = dataLen - parts.length;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != data[i + offset]) {
                return null;
            }
        }

        byte[] decoded = new byte[offset];
        System.arraycopy(data, 0, decoded, 0, decoded.length);
        return decoded;
    }
}
