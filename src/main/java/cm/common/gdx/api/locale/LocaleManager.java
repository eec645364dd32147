/*
 * Selects a language and loads its translated string table, then serves strings from that table by
 * short key. create registers the object as the static instance and takes the locale from a local
 * "user.lang" file, falling back to system properties and the current language. loadLocale matches
 * that choice against the mappings built from the "valid.locales" property. It loads strings from
 * a binary file on non-desktop platforms and from a spreadsheet column on desktop. dispose clears
 * the instance, after which getString reads from LocaleApi.
 */
package cm.common.gdx.api.locale;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.AppLifecycle;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.Locale;

public class LocaleManager extends AppLifecycle {
	private String[]		strings;
	private LocaleMapping	mapping;
	private String			language	= "en";

	/* ##################################################################################################################
	 * STATIC
	 * ##################################################################################################################*/
	private static LocaleManager instance;

	/**
	 * The key is an index into the loaded array, so a key outside its range throws.
	 */
	public static String getString(final short key) {
		// Without a live manager (App creates LocaleApi, not this), the table is LocaleApi's.
		return instance != null ? instance.strings[key] : LocaleApi.get(key);
	}

	/* ##################################################################################################################
	 * SETUP
	 * ##################################################################################################################*/
	private void loadLocale(final String localeCode, final String fullCode) {
		// Entries are separated by ';' and items by ','. The default "EN,EN;" gives one entry,
		// "EN,EN", because split drops the trailing empty piece.
		String locales = System.getProperty("valid.locales", "EN,EN;");
		// Upper-casing with a fixed English locale keeps the result from depending on the device's
		// own case rules.
		locales = locales.toUpperCase(Locale.ENGLISH);

		final String[] localeArray = locales.split(";");
		final LocaleMapping[] mappings = new LocaleMapping[localeArray.length];

		for (int i = 0, n = mappings.length; i < n; i++) {
			final String[] split = localeArray[i].trim().split(",");
			// Each entry needs at least two items, or split[1] throws. Items from the third on go
			// to the mapping as an array, and the entry's position becomes its ordinal.
			mappings[i] = new LocaleMapping(split[0], i, split[1], ArrayUtils.copyRange(String.class, split, 2, split.length - 2));
		}

		// Cleared so that a match from an earlier call can't carry over.
		mapping = null;

		/* Try to load the locale from the full locale code. */
		if (fullCode != null) {
			final String fullLocaleUpper = fullCode.toUpperCase(Locale.ENGLISH);

			for (final LocaleMapping item : mappings) {
				// The first mapping whose mappedLocale matches the upper-cased full code wins,
				// e.g. "en_US" is tested as "EN_US".
				if (ArrayUtils.contains(fullLocaleUpper, item.mappedLocale)) {
					mapping = item;
					break;
				}
			}
		}

		/* Fallback to the locale code. */
		if (mapping == null && localeCode != null) {
			final String localeCodeUpper = localeCode.toUpperCase(Locale.ENGLISH);

			for (final LocaleMapping item : mappings) {
				// Only tried when the full code matched nothing, and it compares just the language
				// part, e.g. "en".
				if (Dumper.equalsIgnoreCase(item.languageName, localeCodeUpper)) {
					mapping = item;
					break;
				}
			}
		}

		/* Fallback to the first locale mapping. */
		if (mapping == null) {
			mapping = mappings[0];
		}

		if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
			strings = TranslationLoader.loadBinary("translation/locale-" + mapping.fileName + ".bin");
		} else {
			// The sheet column is the ordinal plus one, so the mapping at index 0 reads column 1.
			strings = TranslationLoader.loadSheet(mapping.ordinal + 1, "translation/translation.xls");
		}

		// Stored so that a later create without other hints falls back to this language.
		language = mapping.languageName;
	}

	/* ##################################################################################################################
	 * OVERRIDES / IMPLEMENTS
	 * ##################################################################################################################*/
	@Override
	public void create() {
		assert instance == null;

		LocaleManager.instance = this;

		String localeCode = null;
		String fullCode = null;

		// A local file, so a saved choice survives restarts.
		final com.badlogic.gdx.files.FileHandle localeFile = Gdx.files.local("user.lang");

		if (localeFile.exists()) {
			try {
				final String localeString = localeFile.readString("UTF-8");

				// Expects "xx_YY". "en_US" gives localeCode "en" and fullCode "en_US", the whole
				// code. With no '_', substring(0, -1) throws and both codes stay null.
				localeCode = localeString.substring(0, localeString.indexOf('_'));
				fullCode = localeString;
			} catch (final Exception e) {
				// Any failure here leaves both codes null, so the system properties decide
				// instead.
				e.printStackTrace();
			}
		}

		//@formatter:on
		loadLocale(
			localeCode == null ? Exceptions.firstNonNull(System.getProperty("localeCode"), language) : localeCode,
			fullCode == null ? System.getProperty("localeFullCode") : fullCode);
		//@formatter:off
	}

	@Override
	public void dispose() {
		assert instance != null;
		instance = null;
	}
}
