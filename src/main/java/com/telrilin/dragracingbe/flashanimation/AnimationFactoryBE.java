/*
 * Loads animation sets from UTF-8 XML files bundled as internal libGDX assets. getAnimationSet(id)
 * opens animations/<id>.xml and passes the reader to getAnimationSet(reader). On first use, that
 * method builds the XStream instance and feeds it animations/xstream_animation.xml, then leaves
 * the parsing to the base factory.
 */
package com.telrilin.dragracingbe.flashanimation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import lorvario.animation.AnimationFactory;
import lorvario.animation.AnimationSet;
import lorvario.util.io.IOHelper;
import lorvario.xstream.impl.XStream;

public class AnimationFactoryBE extends AnimationFactory {
	public static final String DEFAULT_ENCODING = "UTF-8";

	@Override
	public AnimationSet getAnimationSet(String id) {
		AnimationSet result = null;
		Reader reader = null;
		try {
			// read xml
			String loc = this.resourceLocation + id + ".xml";
			// This replaces the path built from resourceLocation, so lookups always resolve under
			// animations/ whatever that field holds.
			loc = "animations/" + id + ".xml";
			FileHandle fileHandle = Gdx.files.internal(loc);
			reader = new InputStreamReader(fileHandle.read(), DEFAULT_ENCODING);
			result = getAnimationSet(reader);
		} catch (Exception e) {
			// error
			e.printStackTrace();
			// Any failure, including a missing file, is printed and handed to throwRuntime. The
			// finally block closes the reader either way.
			throwRuntime("Failed to read animation set '" + id + "'", e);

		} finally {
			// close stuff
			IOHelper.safeClose(reader);
		}
		return result;
	}

	@Override
	public AnimationSet getAnimationSet(Reader reader) {
		// The XStream setup is lazy and kept in the field, so the mapping file is read once per
		// factory instance.
		if (this.xstream == null) {
			this.xstream = new XStream();
			FileHandle fileHandle = Gdx.files.internal("animations/xstream_animation.xml");
			Reader animReader = null;
			try {
				animReader = new InputStreamReader(fileHandle.read(), DEFAULT_ENCODING);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				this.xstream.parse(animReader);
			} finally {
				IOHelper.safeClose(animReader);
			}
		}
		return super.getAnimationSet(reader);
	}

}
