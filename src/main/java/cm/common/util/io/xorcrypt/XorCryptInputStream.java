package cm.common.util.io.xorcrypt;

import cm.common.util.lang.LangHelper;

import java.io.IOException;
import java.io.InputStream;

public final class XorCryptInputStream extends InputStream {
  protected final InputStream is;
  private byte[] dataBuffer;
  private int readSize;
  private String key;
  private byte[] cryptedBuffer;
  private int keySize;
  private int dataSize;
  private int dataCounter;

  /**
   * Creates a stream that decrypts the blocks read from
   * <code>is</code> with the given key.
   *
   * @param is the underlying input stream.
   */
  public XorCryptInputStream(InputStream is, String key) {
    this.is = is;
    this.key = key;
    this.keySize = key.getBytes().length;
    dataSize = keySize * 10;
    cryptedBuffer = new byte[dataSize + keySize];
  }



  private boolean fillBuffer() throws IOException {
    int count;
    int b0 = is.read();
    int b1 = is.read();
    if (b0 == -1 || b1 == -1)
      readSize = -1;
    else {
      readSize = (b0 << 8) + b1; //read 2 bytes, word, int

      readSize &= 0xFFFF;
    }

    if (readSize < 0) {
      return false;
    }

    count = is.read(cryptedBuffer, 0, readSize);
    int n;
    while (count >= 0 && count < readSize && (n = is.read(cryptedBuffer, count, readSize - count)) > 0)
      count += n;

    if (count < 0) {
      return false;
    }

    if (readSize > count) {
      readSize = count;
      LangHelper.throwRuntime("XorCryptInputStream: read size is smaller");
    }

    dataBuffer = XorCrypt.decode(key, cryptedBuffer, readSize, dataBuffer);
    dataCounter = 0;

    return true;
  }

  public final int read(byte b[], int off, int len) throws IOException {
    return read1(b, off, len);
  }

  private int read1(byte b[], int off, int len) throws IOException {
    int result = 0;
    while ((dataCounter >= readSize || dataCounter >= dataBuffer.length) && !fillBuffer()) {
      result = -1;
      break;
    }

    if (result != -1)
      while (true) {
        int acl = Math.min(len, dataBuffer.length - dataCounter);
        if (b != null)
          System.arraycopy(dataBuffer, dataCounter, b, off, acl);

        dataCounter += acl;
        off += acl;
        len -= acl;
        result += acl;

        if (acl < len + acl) {
          if (dataCounter < readSize && dataCounter < dataBuffer.length)
            continue;

          if (!fillBuffer()) {
            // keep the bytes already copied
            if (result == 0)
              result = -1;
            break;
          }

          continue;
        }
        break;
      }

    return result;
  }

  /**
   * Reads the next decrypted byte, loading the next block
   * when the current one is used up.
   *
   * @return the next byte as an unsigned value, or -1 at the end of the stream.
   * @throws IOException if reading from the underlying stream fails.
   */
  public final int read() throws IOException {
    while (dataCounter >= readSize || dataCounter >= dataBuffer.length) {
      if (!fillBuffer()) return -1;
    }
    return dataBuffer[dataCounter++] & 0xFF; // unsigned
  }

  /**
   * Skips up to <code>n</code> decrypted bytes.
   *
   * @throws IOException if reading from the underlying stream fails.
   */
  public final long skip(long n) throws IOException {
    return read1(null, 0, (int) n);
  }

  /**
   * Closes the input stream and
   * releases any associated resources.
   *
   * @throws IOException see
   *                     {@link InputStream#close()}.
   */
  public final void close() throws IOException {
    is.close();
  }
}
