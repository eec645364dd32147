/*
 * Scrambles a byte block with a key and restores it. encode appends the key bytes to the data,
 * chains each byte by XOR with the previous output byte, reverses the whole block and chains it
 * again. decode undoes these steps in reverse order, then compares the trailing bytes with the
 * key. Output is data length plus key length bytes.
 */
package cm.common.util.io.xorcrypt;

public final class XorCrypt {

  public static byte[] encode(String key, byte[] data) {
    return encode(key, data, data.length, null);
  }


  public static byte[] encode(String key, byte[] data, int dataLen, byte[] result) {
    byte[] keyData = key.getBytes();
    int resultLength = keyData.length + dataLen;
    // The caller's result array is reused only when its length is exactly resultLength; otherwise
    // a new one is allocated.
    if (result != null && result.length == resultLength) ;
    else result = new byte[resultLength];

    // maskieren
    byte keyXor = keyData[0];
    for (int i = 0; i < dataLen; i++) {
      result[i] = (byte) (data[i] ^ keyXor);
      keyXor = result[i];
    }

    for (int i = 0; i < keyData.length; i++) {
      result[i + dataLen] = (byte) (keyData[i] ^ keyXor);
      keyXor = result[i + dataLen];
    }

    // reversieren
    for (int i = 0; i < resultLength >> 1; i++) {
      byte tmp = result[i];
      result[i] = result[resultLength - i - 1];
      result[resultLength - i - 1] = tmp;
    }

    // unmaskieren
    keyXor = keyData[0];
    for (int i = 0; i < resultLength; i++) {
      result[i] = (byte) (result[i] ^ keyXor);
      keyXor = result[i];
    }

    return result;
  }

  
  /**
   * Works in place on data, so the caller's buffer is overwritten; returns null when dataLen is
   * shorter than the key or the trailing bytes don't match it.
   */
  public static byte[] decode(String key, byte[] data, int dataLen, byte[] result) {
    byte[] keyData = key.getBytes();
    byte[] decoded = null;
    if (dataLen >= keyData.length) {
      // maskieren
      byte keyXor = keyData[0];
      for (int i = 0; i < dataLen; i++) {
        byte b = data[i];
        data[i] = (byte) (b ^ keyXor);
        keyXor = b;
      }

      // reversieren
      for (int i = 0; i < dataLen >> 1; i++) {
        byte tmp = data[i];
        data[i] = data[dataLen - i - 1];
        data[dataLen - i - 1] = tmp;
      }

      // unmaskieren
      keyXor = keyData[0];
      for (int i = 0; i < dataLen; i++) {
        byte b = data[i];
        data[i] = (byte) (data[i] ^ keyXor);
        keyXor = b;
      }

      int resultDataLen = dataLen - keyData.length;

      // check key;
      for (int i = 0; i < keyData.length; i++) {
        // The key appended by encode serves as the check that the same key was used.
        if (keyData[i] != data[i + resultDataLen])
          return decoded;
      }

      if (result == null || result.length != resultDataLen)
        result = new byte[resultDataLen];
      System.arraycopy(data, 0, result, 0, resultDataLen);
      decoded = result;
    }

    return decoded;
  }

}
