package cm.common.util.io.xorcrypt;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class XorCryptStreamTest {

	@Test
	public void readByteByByteGetsAFullBlockThenEnd() throws Exception {
		// The output stream's block holds key length * 10 bytes; close() then adds a key-only block.
		String key = "key";
		byte[] data = new byte[key.length() * 10];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XorCryptOutputStream out = new XorCryptOutputStream(bytes, key);
		out.write(data);
		out.close();

		XorCryptInputStream in = new XorCryptInputStream(new ByteArrayInputStream(bytes.toByteArray()), key);
		for (byte b : data)
			assertEquals(b & 0xFF, in.read());
		assertEquals(-1, in.read());
	}

	@Test
	public void underlyingStreamGivingOneByteAtATimeStillReadsWholeBlock() throws Exception {
		String key = "key";
		byte[] data = "some saved data".getBytes();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XorCryptOutputStream out = new XorCryptOutputStream(bytes, key);
		out.write(data);
		out.close();

		XorCryptInputStream in = new XorCryptInputStream(new ByteArrayInputStream(bytes.toByteArray()) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 1));
			}
		}, key);
		byte[] read = new byte[data.length];
		assertEquals(data.length, in.read(read, 0, read.length));
		assertEquals(new String(data), new String(read));
	}
}
