/*
 * Reversible byte scrambling with a string key. encrypt chains an XOR over the data, appends the
 * key bytes, reverses the block and chains again. decrypt undoes these steps in reverse order and
 * checks the appended key.
 */
package cm.common.util.xor;

/**
 * Класс для шифрования/расшифровки данных побайтовым XorCrypt ключом
 */

public final class XorCrypt {

    public static byte[] encrypt(String key, byte[] data) {
        return encrypt(key, data, data.length, null);
    }

    /**
     * Output is dataLen plus key length bytes, so 5 data bytes and a 3-byte key give 8; a result
     * array of exactly that size is reused.
     */
    public static byte[] encrypt(String key, byte[] data, int dataLen, byte[] result) {
        byte[] ks = key.getBytes();
        int encLen = dataLen + ks.length;
        if (result == null || result.length != encLen) result = new byte[encLen];

        byte b = ks[0];
        for (int i = 0; i < dataLen; i++) {
            // Each output byte becomes the mask for the next, so one changed input byte alters all
            // later ones.
            result[i] = (byte) (b ^ data[i]);
            b = (result[i]);
        }
        for (int i = 0; i < ks.length; i++) {
            result[i + dataLen] = (byte) (b ^ ks[i]);
            b = (result[i + dataLen]);
        }
        // Swaps the first half with the second; an odd middle byte stays in place.
        for (int i = 0; i < (encLen >> 1); i++) {
            byte n = result[i];
            result[i] = result[encLen - i - 1];
            result[encLen - i - 1] = n;
        }
        b = ks[0];
        for (int i = 0; i < encLen; i++) {
            result[i] = (byte) (b ^ (result[i]));
            b = (result[i]);
        }
        return result;
    }

    public static byte[] decrypt(String key, byte[] data, int dataLen, byte[] result) {
        byte[] ks = key.getBytes();
        if (dataLen < ks.length) return null;
        byte b = ks[0];
        byte n;
        // Works in place, overwriting the caller's data; n saves each ciphertext byte to serve as
        // the next mask.
        for (int i = 0; i < dataLen; i++) {
            n = data[i];
            data[i] = (byte) (b ^ data[i]);
            b = n;
        }
        for (int i = 0; i < (dataLen >> 1); i++) {
            byte m = data[i];
            data[i] = data[dataLen - i - 1];
            data[dataLen - i - 1] = m;
        }
        b = ks[0];
        for (int i = 0; i < dataLen; i++) {
            n = data[i];
            data[i] = (byte) (b ^ data[i]);
            b = n;
        }

        // the decrypted block must end with the key itself
        int resLen = dataLen - ks.length;
        // A key mismatch yields null.
        for (int i = 0; i < ks.length; i++)
            if (ks[i] != data[i + resLen]) return null;
        if (result == null || result.length != resLen) {
            result = new byte[resLen];
        }
        System.arraycopy(data, 0, result, 0, resLen);
        return result;
    }
}
