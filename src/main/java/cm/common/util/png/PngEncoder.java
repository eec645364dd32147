/*
 * Encodes a PixelSource into a complete PNG file held in a byte array. encode builds a header
 * chunk, one deflate-compressed data chunk holding every scanline, and an empty end chunk, then
 * prefixes them with the fixed signature. Each chunk is framed by writeChunk, whose checksum comes
 * from updateCrc. updateCrc builds its lookup table lazily and caches it in a static field shared
 * by all calls.
 */
package cm.common.util.png;

import cm.common.util.array.ArrayUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class PngEncoder {
    /**
     * Filled completely before it is assigned, so the volatile write publishes a finished table.
     * Threads racing at first use may each build one, but the tables are identical.
     */
    static volatile int[] crcTable = null;

    private static int updateCrc(int i, byte[] bs) {
        int[] table = crcTable;
        if (table == null) {
            table = new int[256];
            int c;
            for (int n = 0; n < 256; ++n) {
                c = n;

                for (int k = 0; k < 8; ++k) {
                    if ((c & 1) > 0) {
                        c = 0xedb88320 ^ c >>> 1;
                    } else {
                        c >>>= 1;
                    }
                }

                table[n] = c;
            }
            crcTable = table;
        }

        int c = i;
        int length = bs.length;

        for (int n = 0; n < length; ++n) {
            byte b = bs[n];
            // Masking with 0xFF undoes the sign extension of the byte before it indexes the table.
            c = table[(c ^ b) & 0xFF] ^ c >>> 8;
        }

        return c;
    }

    public static byte[] encode(PixelSource source) throws IOException {
        int width = source.getWidth();
        int height = source.getHeight();
        // The header payload is 13 bytes: 4 for width, 4 for height, and 5 single bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(13);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeInt(width);
        dataOutputStream.writeInt(height);
        // Per the PNG header layout: bit depth 8 and colour type 6 (truecolour with alpha),
        // followed by compression, filter and interlace methods 0.
        dataOutputStream.writeByte(8);
        dataOutputStream.writeByte(6);
        dataOutputStream.writeByte(0);
        dataOutputStream.writeByte(0);
        dataOutputStream.writeByte(0);
        byte[] header = writeChunk("IHDR", byteArrayOutputStream.toByteArray());
        Deflater deflater = new Deflater(9);
        byteArrayOutputStream = new ByteArrayOutputStream(1024);
        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater);
        byte[] scanlines = toScanlines(source);
        deflaterOutputStream.write(scanlines);
        // Closing the stream finishes the compressed data. A Deflater passed in by the caller is
        // not ended by close, so end() is needed to release its native memory.
        deflaterOutputStream.close();
        deflater.finish();
        deflater.end();
        byte[] data = writeChunk("IDAT", byteArrayOutputStream.toByteArray());
        byte[] end = writeChunk("IEND", ArrayUtils.EMPTY_BYTES);
        // The order is fixed by the format: signature, header, data, end.
        return ArrayUtils.concat(new byte[][]{
                new byte[]{-119, 80, 78, 71, 13, 10, 26, 10}
                , header
                , data
                , end
        });
    }

    private static byte[] writeChunk(String type, byte[] data) throws IOException {
        // The 12 extra bytes are the 4-byte length, the 4-byte type and the 4-byte checksum around
        // the data.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length + 12);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        // The length field counts only the data, not the type or checksum.
        dataOutputStream.writeInt(data.length);
        byte[] typeBytes = new byte[4];

        for (int i = 0; i < 4; ++i) {
            // Only the first four characters of type are used, each narrowed to one byte.
            typeBytes[i] = (byte) type.charAt(i);
        }

        dataOutputStream.write(typeBytes);
        dataOutputStream.write(data);
        // The checksum starts from all ones, covers type then data, and is inverted when written.
        int crc = -1;
        crc = updateCrc(crc, typeBytes);
        crc = updateCrc(crc, data);
        dataOutputStream.writeInt(~
                crc);
        return byteArrayOutputStream.toByteArray();
    }

    private static byte[] toScanlines(PixelSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int scanline4 = 0;
        // Each row has one leading filter byte plus 4 bytes per pixel, so a 2×3 image takes 2*3*4
        // + 3 = 27 bytes.
        byte[] scanlines = new byte[width * height * 4 + height];

        for (int j = 0; j < height; ++j) {
            // Filter type 0, so row bytes are stored unchanged.
            scanlines[scanline4++] = 0;

            for (int i = 0; i < width; ++i) {
                int pixel = source.getPixel(i, j);
                // The top byte is written first, so getPixel must pack red in bits 24–31, then
                // green, blue and alpha in the lowest byte.
                scanlines[scanline4++] = (byte) (pixel >>> 24);
                scanlines[scanline4++] = (byte) (pixel >> 16 & 255);
                scanlines[scanline4++] = (byte) (pixel >> 8 & 255);
                scanlines[scanline4++] = (byte) (pixel & 255);
            }
        }

        return scanlines;
    }
}
