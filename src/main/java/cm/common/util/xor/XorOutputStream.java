/*
 * Collects written bytes, and when ten key lengths have built up or flush is called, encrypts them
 * with XorCrypt. Each encrypted block is written after a two-byte big-endian length.
 */
package cm.common.util.xor;

import cm.common.util.lang.Exceptions;

import java.io.IOException;
import java.io.OutputStream;

public final class XorOutputStream extends OutputStream {
    private byte[] buffer;
    private byte[] encoded;
    private int count;
    private final String key;
    private final OutputStream out;
    private final int bufferLimit;
    private final int keyLength;

    public XorOutputStream(OutputStream out, String key) {
        this.out = out;
        this.key = key;
        keyLength = key.getBytes().length;
        bufferLimit = keyLength * 10;
        buffer = new byte[bufferLimit];
        // The block length must fit the two-byte header that flushBlock writes.
        if (bufferLimit + keyLength >= Short.MAX_VALUE)
            Exceptions.fail("Key is too long.");
    }

    private void flushBlock() throws IOException {
        encoded = XorCrypt.encrypt(key, buffer, count, encoded);
        int encSize = encoded.length;
        out.write((encSize >>> 8) & 0xFF);
        out.write((encSize >>> 0) & 0xFF);
        out.write(encoded);
        count = 0;
    }

    public final void close() throws IOException {
        flush();
        out.close();
        buffer = null;
        encoded = null;
    }

    public final void flush() throws IOException {
        // A block is written even when nothing is buffered; it holds only the encoded key and
        // decodes to no data.
        flushBlock();
        out.flush();
    }

    public final void write(int byt) throws IOException {
        buffer[count++] = (byte) byt;
        if (count >= bufferLimit) flushBlock();
    }
}
