/*
 * Reads the format XorOutputStream writes. Each block is a two-byte length followed by that many
 * encrypted bytes, which fillBuffer reads into encrypted and decrypts into chunk. read and
 * readBytes hand out chunk bytes from chunkPos and load the next block when the current one is
 * used up.
 */
package cm.common.util.xor;

import cm.common.util.lang.Exceptions;

import java.io.IOException;
import java.io.InputStream;

public final class XorInputStream extends InputStream {

    protected final InputStream in;
    private byte[] encrypted;
    private byte[] chunk;
    private int chunkLength;
    private String key;
    private int keyLength;
    private int bufferSize;
    private int chunkPos;

    public XorInputStream(InputStream in, String key) {
        this.in = in;
        this.key = key;
        keyLength = key.getBytes().length;
        bufferSize = keyLength * 10;
        // Holds the largest block a writer with the same key produces: ten key lengths of data
        // plus the key.
        encrypted = new byte[bufferSize + keyLength];
    }

    private int readBytes(byte[] destBuffer, int destBufferPos, int destLength) throws IOException {
        int totalRead = 0;
        // chunk holds the decrypted data, which is shorter than chunkLength by the key length, so
        // chunk.length bounds the bytes still available.
        while ((chunkPos < chunkLength && chunkPos < chunk.length) || fillBuffer()) {
            int lenToCopy = Math.min(destLength, chunk.length - chunkPos);
            // skip passes a null destination, which advances past bytes without copying them.
            if (destBuffer != null)
                System.arraycopy(chunk, chunkPos, destBuffer, destBufferPos, lenToCopy);
            chunkPos += lenToCopy;
            destBufferPos += lenToCopy;
            destLength -= lenToCopy;
            totalRead += lenToCopy;
            if (destLength <= 0)
                return totalRead;
        }
        // -1 marks end of stream only when this call read nothing.
        return totalRead > 0 ? totalRead : -1;
    }

    private boolean fillBuffer() throws IOException {
        // each block is prefixed with its length as two big-endian bytes
        int ch1 = in.read();
        int ch2 = in.read();
        chunkLength = (ch1 == -1 || ch2 == -1) ? -1 : (ch1 << 8) + ch2;
        if (chunkLength < 0)
            return false;
        int bytesRead = 0;
        while (bytesRead < chunkLength) {
            int n = in.read(encrypted, bytesRead, chunkLength - bytesRead);
            if (n < 0)
                break;
            bytesRead += n;
        }
        // A length header with no body after it is treated as end of stream.
        if (bytesRead == 0 && chunkLength > 0) {
            return false;
        }
        if (chunkLength > bytesRead) {
            chunkLength = bytesRead;
            Exceptions.fail("XorCryptInputStream: read size is smaller");
        }
        // chunk is reused when its size already matches, and decrypt returns null when the
        // trailing key check fails.
        chunk = XorCrypt.decrypt(key, encrypted, chunkLength, chunk);
        if (chunk == null) {
            chunkLength = 0;
            chunkPos = 0;
            throw new IOException("XorInputStream: block could not be decrypted");
        }
        chunkPos = 0;
        return true;
    }

    public final void close() throws IOException {
        in.close();
    }

    public final int read() throws IOException {
        while (chunkPos >= chunkLength || chunkPos >= chunk.length) {
            if (!fillBuffer()) return -1;
        }
        // Masks to the range 0 to 255, so a byte of -1 reads as 255 rather than as end of stream.
        return 0xFF & ((int) (chunk[chunkPos++]));
    }

    public final int read(byte[] b, int off, int len) throws IOException {
        return readBytes(b, off, len);
    }

    public final long skip(long n) throws IOException {
        return readBytes(null, 0, (int) n);
    }
}
