package cm.common.util.io.xorcrypt;

import cm.common.util.lang.LangHelper;

import java.io.IOException;
import java.io.OutputStream;

public final class XorCryptOutputStream extends OutputStream {
  private final OutputStream out;
  private byte[] encoded;
  private final String key;
  private final int keySize;
  private final int dataSize;
  private byte[] dataBuffer;
  private int dataCounter;

  public XorCryptOutputStream(OutputStream out, String key) {
    this.out = out;
    this.key = key;
    this.keySize = key.getBytes().length;
    dataSize = keySize * 10;

    dataBuffer = new byte[dataSize];

    //max 16 bit in the OutputSteam
    if (dataSize + keySize >= Short.MAX_VALUE)
      LangHelper.throwRuntime("Key is too long.");
  }

  /**
   * Buffers the byte; a full buffer is encrypted
   * and written as one block.
   *
   * @throws IOException if writing to the underlying stream fails.
   */
  public final void write(int b) throws IOException {
    dataBuffer[dataCounter++] = (byte) b;
    if (dataCounter >= dataSize)
      flushBuffer();
  }

  private void flushBuffer() throws IOException {
    encoded = XorCrypt.encode(key, dataBuffer, dataCounter, encoded);
    int encodedSize = encoded.length;
    out.write((encodedSize >>> 8) & 0xFF);
    out.write(encodedSize & 0xFF);
    out.write(encoded);
    dataCounter = 0;
  }

  /**
   * Flushes buffers, writes eventual dangling
   * data.
   *
   * @throws IOException if writing to the underlying stream fails.
   */
  public final void flush() throws IOException {
    flushBuffer();
    out.flush();
  }


  /**
   * Flushes any data that might be left
   * in the buffer and closes
   * the output stream. The close operation
   * also releases any resources associated with the stream.
   *
   * @throws IOException if writing to or closing the underlying stream fails.
   */
  public final void close() throws IOException {
    flush();
    out.close();
    dataBuffer = null;
    encoded = null;
  }
}
