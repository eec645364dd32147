package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.TextureData.TextureDataType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;

/**
 * Implementation of {@link TextureData} for textures whose data is from a file. The pixmap is only created by
 * {@link #prepare()}.
 */
public class ASyncFileTextureData implements TextureData {
	/**
	 * If set, {@link #prepare()} pads the pixmap to power-of-two size (only while {@code Gdx.gl30} is null)
	 */
	public static boolean resizeToPot;

	/**
	 * Big-endian: b1 is the most significant byte.
	 */
	private static int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
		return b1 << 24 | b2 << 16 | b3 << 8 | b4 & 0xff;
	}

	FileHandle file;

	/**
	 * Pixmap can be quite big object so we don't create it until {@link #prepare()} was called
	 */
	Pixmap pixmap;

	Format format;

	/**
	 * prepare() was called and Pixmap was created
	 */
	public boolean prepared;

	public ASyncFileTextureData() {
	}

	public ASyncFileTextureData(Format format) {
		this.format = format;
	}

	@Override
	public void consumeCustomData(int target) {
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}

	/**
	 * Consumes cached pixmap. {@link #prepare()} must be called first.
	 * 
	 * @see com.badlogic.gdx.graphics.TextureData#consumePixmap()
	 */
	@Override
	public Pixmap consumePixmap() {
		assert prepared : "Call prepare() before calling getPixmap()";

		// Ownership of the pixmap passes to the caller, and this object no longer holds it.
		prepared = false;
		Pixmap p = pixmap;
		pixmap = null;
		return p;
	}

	@Override
	public boolean disposePixmap() {
		// The caller must dispose the consumed pixmap.
		return true;
	}

	public final FileHandle getFile() {
		return file;
	}

	@Override
	public Format getFormat() {
		return format;
	}

	@Override
	public int getHeight() {
		assert height > 0;
		return height;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	@Override
	public int getWidth() {
		assert width > 0;
		return width;
	}

	@Override
	public boolean isManaged() {
		// Managed data lets Texture reload it when the GL context is recreated.
		return true;
	}

	/**
	 * @return true if {@link #prepare()} was called and the pixmap was not consumed yet
	 */
	@Override
	public boolean isPrepared() {
		return prepared;
	}

	/**
	 * Loads the pixmap from the file. Can be called off the GDX thread, prior to uploading the texture.
	 * <p>
	 * Creates local pixmap.
	 * 
	 * @see com.badlogic.gdx.graphics.TextureData#prepare()
	 */
	@Override
	public void prepare() {
		assert file != null;
		assert !prepared : "Already prepared";
		if (pixmap == null) {
			try {
				Pixmap p = new Pixmap(file);
				// Pads to power-of-two size. The image is drawn at the top-left and the rest is
				// left blank. Example: 100x60 becomes 128x64.
				if (Gdx.gl30 == null && resizeToPot) {
					int pw = p.getWidth();
					int ph = p.getHeight();
					int nw = MathUtils.nextPowerOfTwo(pw);
					int nh = MathUtils.nextPowerOfTwo(ph);
					if (pw != nw || ph != nh) {
						Pixmap scaledPixmap = new Pixmap(nw, nh, p.getFormat());
						scaledPixmap.drawPixmap(p, 0, 0, 0, 0, pw, ph);
						p.dispose();
						p = scaledPixmap;
					}
				}
				pixmap = p;
			} catch (Exception e) {
				LangHelper.throwRuntime("Cannot prepeare " + file.path(), e);
			}
			// Sizes are kept as short, so values above 32767 wrap.
			width = (short) pixmap.getWidth();
			height = (short) pixmap.getHeight();
			// Unless a format was set, the decoded file's format is used.
			if (format == null) {
				format = pixmap.getFormat();
			}
		}
		prepared = true;
	}

	/**
	 * This data allows to read width and height of file without creating the pixmap. Dimensions are read as follows:
	 * <p>
	 * png: offset 0x10<br />
	 * jpeg: SOF
	 */
	public final void readDimensions() {
		assert file != null;
		FileHandle fh = file;
		// In PNG, width and height are 4-byte big-endian values at offsets 16 and 20.
		if (fh.path().endsWith(".png")) {
			InputStream in = fh.read();
			byte[] b = new byte[24];
			try {
				in.read(b);
			} catch (IOException e) {
			}
			IOHelper.safeClose(in);
			width = (short) bytesToInt(b[16], b[17], b[18], b[19]);
			height = (short) bytesToInt(b[20], b[21], b[22], b[23]);
		} else {
			// Any other file is read as JPEG. Each segment is 0xFF, a marker, then a 2-byte length
			// that counts itself, hence skipping l - 2. The loop stops at the first byte that is
			// not 0xFF and leaves the sizes unchanged.
			InputStream in = fh.read();
			try {
				int soi1 = in.read();
				int soi2 = in.read();
				assert soi1 == 0xff && soi2 == 0xd8 : "SOI (Start Of Image) marker 0xff 0xd8 missing";
				while (true) {
					int marker = in.read();
					if (marker != 0xff) {
						break;
					}
					marker = in.read();
					int l = (in.read() << 8) | in.read();
					if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
						// SOF of any coding process (DHT, JPG and DAC markers excluded)
						in.skip(1);
						height = (short) ((in.read() << 8) | in.read());
						width = (short) ((in.read() << 8) | in.read());
						break;
					}
					in.skip(l - 2);
				}
			} catch (IOException e) {
			} finally {
				IOHelper.safeClose(in);
			}
		}
	}

	public final void setFile(FileHandle file) {
		// A file can be set only once.
		assert this.file == null;
		this.file = file;
	}

	public final void setFormat(Format format) {
		// The format cannot change once a pixmap is prepared.
		assert !prepared;
		this.format = format;
	}

	boolean mipmap;

	/**
	 * Both stay 0 until readDimensions() or prepare() sets them, and the getters assert a value
	 * above 0.
	 */
	short height = 0, width = 0;

	@Override
	public boolean useMipMaps() {
		return mipmap;
	}
}
