/*
 * Loads an I18NBundle in the asynchronous step and hands it over in the synchronous step. The
 * locale and encoding come from the parameter, falling back to the default locale and to the
 * two-argument createBundle. The bundle field carries the result between loadAsync and loadSync.
 * So for each asset the two calls must run in that order before the next asset's loadAsync. No
 * dependencies are reported.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/**
 * {@link AssetLoader} for {@link I18NBundle} instances.
 */
public final class I18NBundleLoader extends AsynchronousAssetLoader<I18NBundle, I18NBundleLoader.I18NBundleParameter> {
	/**
	 * Result handed from loadAsync to loadSync; null outside that window.
	 */
	I18NBundle bundle;

	public static final class I18NBundleParameter extends AssetLoaderParameters<I18NBundle> {
		public Locale locale = null;
		public String encoding = null;
		public I18NBundleParameter() {
		}
	}

	public I18NBundleLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public final void loadAsync (AssetManager manager, String fileName, FileHandle file, I18NBundleParameter parameter) {
		Locale locale = null;
		String encoding = null;
		// Cleared first so that a failing createBundle cannot leave the previous asset's bundle to
		// be returned.
		bundle = null;

		if (parameter == null) {
			// use default locale
			locale = Locale.getDefault();
		} else {
			// A parameter with a null locale still falls back to the default locale, the same as
			// having no parameter.
			locale = (parameter.locale != null) ? parameter.locale : Locale.getDefault();
			encoding = parameter.encoding;
		}

		// A null encoding selects the two-argument createBundle; any non-null value is passed
		// through unchanged.
		if (encoding == null) {
			bundle = I18NBundle.createBundle(file, locale);
		} else {
			bundle = I18NBundle.createBundle(file, locale, encoding);
		}
	}
	
	@Override
	public final I18NBundle loadSync (AssetManager manager, String fileName, FileHandle file, I18NBundleParameter parameter) {
		final I18NBundle bundle = this.bundle;
		// Cleared so the loader does not keep the bundle alive after the manager owns it.
		this.bundle = null;
		return bundle;
	}

	@Override
	public final Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, I18NBundleParameter parameter) {
		// A bundle needs no other assets, so null is returned.
		return null;
	}
}
