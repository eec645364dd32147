/*
 * Picks a language and loads its string table once when the app is created, then serves strings by
 * numeric id. create reads a saved choice from the local user.lang file, falls back to system
 * properties, and passes a language code and a full locale code to loadLocale. loadLocale builds
 * the mapping list from valid.locales, matches the codes against it, and loads either a binary
 * table or a spreadsheet column. A static instance links getString to the created object and is
 * cleared on dispose.
 */
package cm.common.gdx.api.locale;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.AppLifecycle;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Locale;

public class Localization extends AppLifecycle {
	private String languageName = "en";
	private String[] strings;
	private LocaleMapping mapping;
	private static Localization instance;

	private void loadLocale(String languageCode, String languageFullCode) {
		// Each ';'-separated entry is "file,language,locale,..."; the default "EN,EN;" splits to a
		// single entry, since split drops the trailing empty piece.
		String[] parts = System.getProperty("valid.locales", "EN,EN;").toUpperCase(Locale.ENGLISH).split(";");
		LocaleMapping[] mappings = new LocaleMapping[parts.length];

		for (int i = 0, ii = mappings.length; i < ii; ++i) {
			String part = parts[i].trim();
			String[] opts = part.split(",");
			// Entries from index 2 onward become the full locale codes; for "EN,EN" there are
			// none.
			mappings[i] = new LocaleMapping(opts[0], i, opts[1], ArrayUtils.copyRange(String.class, opts, 2, opts.length - 2));
		}

		LocaleMapping mapping = null;

		// The labelled block lets the first match leave both searches at once, so a full-code
		// match wins over a language-code match.
		find: {
			if (languageFullCode != null) {
				languageFullCode = languageFullCode.toUpperCase(Locale.ENGLISH);
				for (LocaleMapping loopMapping : mappings) {
					if (ArrayUtils.contains(languageFullCode, loopMapping.mappedLocale)) {
						mapping = loopMapping;
						break find;
					}
				}
			}

			// Upper-casing makes "en" match an entry whose language is "EN".
			if (languageCode != null) {
				languageCode = languageCode.toUpperCase(Locale.ENGLISH);
				for (LocaleMapping loopMapping : mappings) {
					if (Dumper.isEqual(loopMapping.languageName, languageCode)) {
						mapping = loopMapping;
						break find;
					}
				}
			}
		}

		this.mapping = mapping;

		// With no match, the first entry of valid.locales is the default.
		if (this.mapping == null) {
			this.mapping = mappings[0];
		}

		// Only desktop reads the spreadsheet; other platforms read a prebuilt file, e.g.
		// translation/locale-EN.bin for file name "EN".
		if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
			this.strings = TranslationLoader.loadBinary("translation/locale-" + this.mapping.fileName + ".bin");
		} else {
			this.strings = TranslationLoader.loadSheet(this.mapping.ordinal + 1, "translation/translation.xls");
		}
		// Holds the upper-cased name from the mapping, replacing the initial "en".
		this.languageName = this.mapping.languageName;
	}

	@Override
	public void create() {
		// Only one live instance is expected; getString reads through this static field.
		assert instance == null;
		instance = this;

		String languageCode = null;
		String languageFullCode = null;

		// A saved user.lang choice takes precedence over the system properties.
		FileHandle f = Gdx.files.local("user.lang");
		if (f.exists()) {
			try {
				String locale = f.readString("UTF-8");
				// For "en_US" this gives "en" and "en_US"; the full code is the whole locale.
				// Content without '_' throws here and leaves both codes null.
				languageCode = locale.substring(0, locale.indexOf('_'));
				languageFullCode = locale;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Falls back to the localeCode property, then the current languageName.
		if (languageCode == null) {
			languageCode = Exceptions.firstNonNull(new String[] { System.getProperty("localeCode"), languageName });
		}

		if (languageFullCode == null) {
			languageFullCode = System.getProperty("localeFullCode");
		}

		loadLocale(languageCode, languageFullCode);
	}

	@Override
	public void dispose() {
		assert instance != null;
		instance = null;
	}

	/**
	 * The id indexes the loaded table directly, so it must be below the table's length.
	 */
	public static String getString(short id) {
		// Without a live instance (App creates LocaleApi, not this), the table is LocaleApi's.
		return instance != null ? instance.strings[id] : LocaleApi.get(id);
	}
}
