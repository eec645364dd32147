package lorvario.common.gdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** A {@link TextureData} implementation that loads its pixel data off of a file handle directly.
 * <p>
 * It make texture dims PowerOfTwo automatically
 * </p>
 * 
 */
public class FileTextureDataPOT implements TextureData {
	int width = 0;
	int height = 0;
	boolean isPrepared = false;
	final FileHandle file;
	Pixmap pixmap;
	Format format;

	/** Creates a new instance that uses the given pixmap, or loads the pixel data from the given file handle if it is null.
	 * @param file the file handle */
	public FileTextureDataPOT (FileHandle file, Pixmap pixmap, Format format) {
		this.file = file;
		this.pixmap = pixmap;
		this.format = format;
		// A supplied pixmap is padded right away, and width, height and format report the padded
		// result.
		if (this.pixmap != null) {
			this.pixmap = ensurePot(pixmap);
			width = this.pixmap.getWidth();
			height = this.pixmap.getHeight();
			if (format == null) this.format = this.pixmap.getFormat();
		}
	}

	public FileTextureDataPOT(FileHandle fileHandle) {
		this(fileHandle, null, null);
	}

	@Override
	public boolean isPrepared () {
		return isPrepared;
	}

	@Override
	public void prepare () {
		 
			if (isPrepared) throw new GdxRuntimeException("Already prepared");
			if (pixmap == null) {
				// "cim" files are used as read, without padding.
				if(file.extension().equals("cim")) {
					pixmap = PixmapIO.readCIM(file);
				}
				else {
					pixmap = ensurePot(new Pixmap(file));
				}
				width = pixmap.getWidth();
				height = pixmap.getHeight();
				if (format == null) format = pixmap.getFormat();
			}
			isPrepared = true;
		 
	}

	/**
	 * Pads rather than scales: the source is drawn at the top-left of a larger canvas, e.g. 100x60
	 * becomes 128x64. The source pixmap is disposed once it has been replaced.
	 */
	private Pixmap ensurePot(Pixmap pixmap) {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		int nextPowerOfTwo = MathUtils.nextPowerOfTwo(width);
		int nextPowerOfTwo2 = MathUtils.nextPowerOfTwo(height);
		if (width != nextPowerOfTwo || height != nextPowerOfTwo2) {
			Pixmap scaled = new Pixmap(nextPowerOfTwo, nextPowerOfTwo2, pixmap.getFormat());
			scaled.drawPixmap(pixmap, 0, 0, 0, 0, width, height);
 
			pixmap.dispose();
			pixmap = scaled;
		}
		return pixmap;
	}

	@Override
	public Pixmap consumePixmap () {
		if (!isPrepared) throw new GdxRuntimeException("Call prepare() before calling getPixmap()");
		// Hands the pixmap over to the caller and clears the prepared state, so the next prepare()
		// loads from the file again.
		isPrepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	@Override
	public boolean disposePixmap () {
		// The caller disposes the consumed pixmap after upload.
		return true;
	}

	@Override
	public int getWidth () {
		return width;
	}

	@Override
	public int getHeight () {
		return height;
	}

	@Override
	public Format getFormat () {
		return format;
	}

	@Override
	public boolean useMipMaps () {
		return false;
	}

	@Override
	public boolean isManaged () {
		// Managed, so the texture can be rebuilt from the file handle after the graphics context
		// is lost.
		return true;
	}

	public FileHandle getFileHandle () {
		return file;
	}

	@Override
	public TextureDataType getType () {
		return TextureDataType.Pixmap;
	}

	@Override
	public void consumeCustomData (int target) {
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}
}
