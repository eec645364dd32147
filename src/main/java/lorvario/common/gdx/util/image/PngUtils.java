/*
 * Encodes a libGDX Pixmap as an in-memory PNG: toPNG joins the PNG signature with an IHDR chunk,
 * one IDAT chunk and an IEND chunk. Every chunk goes through toChunk, which frames the payload
 * with length, type and a CRC-32 from updateCRC. The CRC lookup table is shared static state,
 * built by the first updateCRC call and published through a volatile field. Alpha is dropped: the
 * header declares 8-bit truecolour and the data holds three bytes per pixel.
 */
package lorvario.common.gdx.util.image;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import lorvario.util.array.ArrayUtils;

public class PngUtils {

	/**
	 * One CRC-32 value per possible byte; null until createCRCTable runs.
	 */
	static volatile int[] crcTable = null; 

	public static void createCRCTable() {
		// Fills a local array and assigns the field only at the end, so a reader sees either null
		// or a complete table.
		int[] table = new int[256];
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++) {
				if ((c & 1) > 0) {
					// The reflected CRC-32 polynomial used by PNG; the eight shifts process one
					// byte, least significant bit first.
					c = 0xedb88320 ^ (c >>> 1);
				} else {
					c = c >>> 1;
				}
			}
			table[n] = c;
		}
		crcTable = table;
	}
	public static byte[] createDataChunk(Pixmap pixmap) throws IOException {
		Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		DeflaterOutputStream outputStream = new DeflaterOutputStream(os,
				deflater);
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		// Each row holds one filter byte plus three colour bytes per pixel, so a 2x2 image needs
		// 2*(1+6)=14 bytes.
		byte[] rawData = new byte[3 * width * height + height];
		int index = 0;
		for (int y = 0; y < height; y++) {
			int i = 0;
			// filter type 0 (none) at the start of each scanline
			rawData[index++] = (byte) i;
			for (int x = 0; x < width; x++) {
				// getPixel returns RGBA8888, so shifts of 24, 16 and 8 pick red, green and blue,
				// and the low alpha byte is ignored.
				int rgba8888 = pixmap.getPixel(x, y);
				int red = rgba8888 >> 24 & 0xff;
				int green = rgba8888 >> 16 & 0xff;
				int blue = rgba8888 >> 8 & 0xff;
				rawData[index++] = (byte) red;
				rawData[index++] = (byte) green;
				rawData[index++] = (byte) blue;
			}
		}
		outputStream.write(rawData);
		// Closing the stream flushes the remaining compressed bytes into os before toByteArray
		// reads them.
		outputStream.close();
		deflater.finish();
		deflater.end();

		return toChunk("IDAT", os.toByteArray());
	}
	public static byte[] createHeaderChunk(int width, int height)
			throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream(13);
		DataOutputStream daos = new DataOutputStream(os);

		daos.writeInt(width);
		daos.writeInt(height);
		daos.writeByte(8); // 8 bits per component (RGB)
		daos.writeByte(2); // Defines the image type. Bit depth 8 =>
		// PNG-Colour
		// type
		// 2 = Truecolour.
		daos.writeByte(0); // Compression method (deflate)
		daos.writeByte(0); // Filter method (0 = adaptive filtering)
		daos.writeByte(0); // PNG files comprising only a single image are
		// non-interlaced.

		return toChunk("IHDR", os.toByteArray());
	}
	public static byte[] createTrailerChunk() throws IOException {
		return toChunk("IEND", ArrayUtils.EMPTY_BYTE_ARRAY);
	}
	public static byte[] toChunk(String id, byte[] data) throws IOException {
		// A chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC, hence data.length
		// + 12; the empty IEND payload gives 12 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length + 12);
		DataOutputStream dataOutputStream = new DataOutputStream(baos);
		dataOutputStream.writeInt(data.length);
		byte[] idbytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// id needs at least four characters, and each char is cut to its low byte.
			idbytes[i] = (byte) id.charAt(i);
		}
		dataOutputStream.write(idbytes);
		dataOutputStream.write(data);

		// The CRC covers type and data but not the length; it starts from all ones and is inverted
		// when written.
		int crc = 0xFFFFFFFF;
		crc = updateCRC(crc, idbytes);
		crc = updateCRC(crc, data);
		dataOutputStream.writeInt(~crc);

		return baos.toByteArray();
	}

	public static byte[] toPNG(Pixmap pixmap) throws IOException {
		byte[] header = createHeaderChunk(pixmap.getWidth(), pixmap.getHeight());
		byte[] data = createDataChunk(pixmap);
		byte[] trailer = createTrailerChunk();
		// The eight-byte PNG signature comes first, then the chunks in IHDR, IDAT, IEND order.
		return ArrayUtils.merge(new byte[] { (byte) 137, 80, 78, 71, 13, 10,
				26, 10 }, header, data, trailer);
	}
 
	/**
	 * Updates a running crc checksum with the given bytes.
	 */
	public static int updateCRC(int crc, byte[] buf) {
		if (crcTable == null) createCRCTable();
		int len = buf.length;
		for (int n = 0; n < len; n++) {
			// Masking with 0xff undoes the byte's sign extension before it indexes the table.
			crc = crcTable[(crc ^ buf[n]) & 0xff] ^ (crc >>> 8);
		}
		return crc;
	}
}
