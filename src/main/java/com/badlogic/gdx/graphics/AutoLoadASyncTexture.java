/*
 * Reads the image size from the file header as soon as a file is set, and bind() decodes the file
 * itself whenever the data is not prepared before handing over to the parent bind.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

/**
 * {@link ASyncTexture} loads file automatically.
 */
public class AutoLoadASyncTexture extends ASyncTexture {
	@Override
	public final void loadFile(FileHandle f) {
		super.loadFile(f);
		readDimensions();
	}

	@Override
	public final void bind() {
		if (!fileData.prepared) {
			fileData.prepare();
			super.bind();
		} else {
			super.bind();
		}
	}
}
