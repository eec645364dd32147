package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Blending;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.glutils.ASyncFileTextureData;
import com.badlogic.gdx.graphics.glutils.MipMapGenerator;
import com.badlogic.gdx.math.MathUtils;

import cm.common.gdx.GdxHelper;

/**
 * {@link Texture} whose file is decoded by {@link #prepareAsync()} (which may run on another thread) and uploaded on the next
 * {@link #bind()} on the GDX thread.
 * <p>
 * WARNING: This class is intended to be handled by ONLY ONE thread at a time!
 * <p>
 * Handles all the conversion from file to {@link Texture}.
 */
public class ASyncTexture extends Texture implements Runnable {
	/**
	 * Counts load() calls. 1 means the first call, made from the Texture constructor, which only
	 * stores the data. The count is capped at 2 so repeated context reloads never wrap the byte
	 * back to 1.
	 */
	private byte setCount;

	/**
	 * Set by prepareAsync() and read by bind().
	 */
	private boolean uploadPending;

	public ASyncTexture() {
		super(new ASyncFileTextureData());
	}

	private ASyncTexture(Format format) {
		super(new ASyncFileTextureData(format));
	}

	public ASyncTexture(FileHandle f, Format format) {
		this(format);
		loadFile(f);
	}

	public ASyncTexture(ASyncFileTextureData fd) {
		super(fd);
		assert fd.getFile() != null;
	}

	/**
	 * This field has no initializer on purpose. load() assigns it during the super constructor,
	 * and an initializer would run afterwards and overwrite it with null.
	 */
	protected ASyncFileTextureData		fileData;

	private boolean						uploaded;

	private boolean						paramsDirty;

	@Override
	public void bind() {
		GL20 gl = Gdx.gl;
		if (uploaded) {
			gl.glBindTexture(GL20.GL_TEXTURE_2D, glHandle);
			// After every upload paramsDirty is true, so wrap and filter are always applied to a
			// newly created texture.
			if (paramsDirty) {
				gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, uWrap.getGLEnum());
				gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, vWrap.getGLEnum());
				gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, minFilter.getGLEnum());
				gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, magFilter.getGLEnum());
				paramsDirty = false;
			}
		} else {
			// Data that was already prepared, for example by prepareAsync() or a subclass, is
			// uploaded on the first bind.
			if (fileData.prepared) {
				uploadPixmap();
			} else {
				// nothing uploaded yet: bind no texture
				gl.glBindTexture(GL20.GL_TEXTURE_2D, 0);
				if (uploadPending) {
					// prepareAsync() was called: upload now
					if (!fileData.prepared) {
						fileData.prepare();
					}
					uploadPixmap();

					uploadPending = false;
				}
			}
		}
	}

	@Override
	public void dispose() {
		// Resets the count so the next load() is treated as the first one again.
		setCount = 0;
		super.dispose();
	}

	/**
	 * Called by {@link Texture} on creation and when the GL context is recreated. The first call only stores the data,
	 * later calls upload the pixmap at once, preparing it first if needed.
	 */ 
	@Override
	public final void load(TextureData data) {
		setCount++;
		this.data = data;
		fileData = (ASyncFileTextureData) data;

		if (setCount == 1) {
			// do nothing - wait for bind()
		} else {
			// Keeps the count at 2. Example: without this, after 255 more reloads the byte would
			// reach 1 again and the upload would be skipped.
			setCount = 2;

			// The reload discards the GL texture, and uploadPixmap() asserts that nothing is
			// uploaded yet.
			uploaded = false;

			// With no file there is nothing to decode, and the texture stays not uploaded.
			if (fileData.getFile() != null) {
				if (!fileData.prepared) {
					fileData.prepare();
				}
				uploadPixmap();
			}
		}
	}

	public void loadFile(FileHandle f) {
		fileData.setFile(f);
	}

	public final void setFormat(Format format) {
		fileData.setFormat(format);
	}

	@Override
	public final void setWrap(TextureWrap u, TextureWrap v) {
		this.uWrap = u;
		this.vWrap = v;
		// These are applied on the next bind() after upload.
		paramsDirty = true;
	}

	@Override
	public final void setFilter(TextureFilter min, TextureFilter mag) {
		this.minFilter = min;
		this.magFilter = mag;
		paramsDirty = true;
	}

	private void uploadPixmap() {
		assert !uploaded;
		assert GdxHelper.isGdxThread();
		// Consuming clears prepared, so every later upload needs a new prepare().
		Pixmap pixmap = fileData.consumePixmap();

		assert MathUtils.isPowerOfTwo(data.getWidth()) && MathUtils.isPowerOfTwo(data.getHeight()) : "Texture width and height must be powers of two: " + data.getWidth() + "x" + data.getHeight();

		GL20 gl = Gdx.gl;
		gl.glBindTexture(GL20.GL_TEXTURE_2D, glHandle);

		Pixmap uploadPixmap = pixmap;
		boolean disposeUploadPixmap = false;
		// Converts to the requested format. Blending is set to None so source pixels, alpha
		// included, are copied instead of blended onto the new pixmap. The static blending mode is
		// restored afterwards.
		if (data.getFormat() != pixmap.getFormat()) {
			uploadPixmap = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), data.getFormat());
			Blending blending = uploadPixmap.getBlending();
			uploadPixmap.setBlending(Blending.None);
			uploadPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
			uploadPixmap.setBlending(blending);
			disposeUploadPixmap = true;
		}

		// Rows are tightly packed. Example: a width-3 RGB888 row is 9 bytes, which is not a
		// multiple of 4.
		gl.glPixelStorei(GL20.GL_UNPACK_ALIGNMENT, 1);

		if (data.useMipMaps()) {
			// The dispose flag tells the generator whether it owns the converted pixmap.
			MipMapGenerator.generateMipMap(uploadPixmap, uploadPixmap.getWidth(), uploadPixmap.getHeight());
			if (disposeUploadPixmap)
				uploadPixmap.dispose();
		} else {
			gl.glTexImage2D(GL20.GL_TEXTURE_2D, 0, uploadPixmap.getGLInternalFormat(), uploadPixmap.getWidth(), uploadPixmap.getHeight(), 0, uploadPixmap.getGLFormat(),
					uploadPixmap.getGLType(), uploadPixmap.getPixels());
			if (disposeUploadPixmap)
				uploadPixmap.dispose();
		}

		// ASyncFileTextureData always returns true, so the decoded pixmap is freed after upload.
		if (fileData.disposePixmap()) {
			pixmap.dispose();
		}
		paramsDirty = true;
		uploaded = true;
	}

	public final void readDimensions() {
		fileData.readDimensions();
	}

	/**
	 * Decodes the file; the pixmap is uploaded on the next {@link #bind()}.
	 */
	public final void prepareAsync() {
		fileData.prepare();
		uploadPending = true;
	}

	@Override
	public void run() {
		// Lets the texture be posted as a Runnable to the GDX thread so that it binds and uploads
		// there.
		bind();
	}
}
