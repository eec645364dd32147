/*
 * Encodes an image supplied through ImageData as a complete PNG byte array in memory. toPNG writes
 * the signature, then header, compressed pixel and end chunks, each wrapped by toChunk. toChunk
 * appends a CRC-32 from updateCRC, whose lookup table is built once and cached in crcTable.
 */
package cm.common.util.images;

import lorvario.util.array.ArrayUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class PngUtils {
		
	/**
	 * Each pixel is one packed int with red in the top byte and alpha in the lowest.
	 */
	public static interface ImageData {
		int getWidth();
		int getHeight();
		int getPixel(int x, int y); // RGBA
	}
	
	/**
	 * Null until the first CRC is computed; concurrent first calls may each build an identical
	 * table before one is stored.
	 */
	static volatile int[] crcTable = null;
	public static byte[] toPNG(ImageData image) throws IOException {
		final int w = image.getWidth();
		final int h = image.getHeight();
		
		// IHDR
		ByteArrayOutputStream baos = new ByteArrayOutputStream(13);
		DataOutputStream chunk = new DataOutputStream(baos);
		chunk.writeInt(w);
		chunk.writeInt(h);
		// 8 bits per sample and colour type 6 (RGBA), then default compression, filtering and no
		// interlace.
		chunk.writeByte(8);
		chunk.writeByte(6);
		chunk.writeByte(0);
		chunk.writeByte(0);
		chunk.writeByte(0);
		byte[] header = PngUtils.toChunk("IHDR", baos.toByteArray());

		// DATA
		Deflater deflater = new Deflater(9);
		baos = new ByteArrayOutputStream(1024);
		DeflaterOutputStream deflater2 = new DeflaterOutputStream(baos, deflater);
		deflater2.write(PngUtils.setupDataWithAlphaChannel(image));
		deflater2.close();
		deflater.finish();
		// The deflater was passed in, so closing the stream does not end it; end releases its
		// native memory.
		deflater.end();
		byte[] data = PngUtils.toChunk("IDAT", baos.toByteArray());
		byte[] trailer = PngUtils.toChunk("IEND", ArrayUtils.EMPTY_BYTE_ARRAY);
		return ArrayUtils.merge(
				new byte[] { -119, 80, 78, 71, 13, 10, 26, 10 },
				header,
				data,
				trailer
		);
	}
	
	private static byte[] setupDataWithAlphaChannel(ImageData pixmap) {
		int dest = 0;
		int w = pixmap.getWidth(), h = pixmap.getHeight();

		// Four bytes per pixel plus one filter-type byte per row: a 2x3 image needs 24+3=27 bytes.
		byte[] raw = new byte[w * h * 4 + h];

		for (int y = 0; y < h; y++) {
			raw[dest++] = 0;
			for (int x = 0; x < w; x++) {
				int mask = pixmap.getPixel(x, y) & ~0;
				int rr = (mask >> 24) & 0xff;
				int gg = (mask >> 16) & 0xff;
				int bb = (mask >> 8) & 0xff;
				int aa = mask & 0xff;
				raw[dest++] = (byte) rr;
				raw[dest++] = (byte) gg;
				raw[dest++] = (byte) bb;
				raw[dest++] = (byte) aa;
			}
		}

		return raw;
	}
	private static byte[] toChunk(String id, byte[] raw) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(raw.length + 12);
		DataOutputStream chunk = new DataOutputStream(baos);
		chunk.writeInt(raw.length);
		byte[] bid = new byte[4];
		for (int i = 0; i < 4; i++)
			bid[i] = (byte) id.charAt(i);
		chunk.write(bid);
		chunk.write(raw);
		// The CRC covers type and data but not the length, starting from all ones and inverted
		// when written.
		int crc = updateCRC(updateCRC(0xFFFFFFFF, bid), raw);
		chunk.writeInt(crc ^ 0xFFFFFFFF);
		return baos.toByteArray();
	}
	private static int updateCRC(int crc, byte[] raw) {
		int[] table = crcTable;
		if (table == null) {
			table = new int[256];
			for (int i = 0; i < 256; i++) {
				int c = i;
				for (int k = 0; k < 8; k++) {
					if ((c & 1) > 0)
						c = 0xedb88320 ^ (c >>> 1);
					else
						c = c >>> 1;
				}
				table[i] = c;
			}
			crcTable = table;
		}
		for (int i = 0, size = raw.length; i < size; i++) {
			crc = table[(crc ^ raw[i]) & 0xff] ^ (crc >>> 8);
		}
		return crc;
	}
}
