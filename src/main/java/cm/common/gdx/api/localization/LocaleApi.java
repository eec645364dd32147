/*
 * Picks the UI language at startup and serves translated strings by numeric ID. create reads a
 * code from the local file user.lang, falling back to system properties. setLanguageLocale then
 * matches the code against the mappings in the valid.locales property and loads that language's
 * strings. The static instance must be set by create before get or getAllChars are called, and
 * dispose clears it.
 */
package cm.common.gdx.api.localization;

import cm.common.gdx.app.AppAdapter;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.LangHelper;
import cm.common.util.lang.Dumper;
import cm.common.gdx.api.locale.TranslationLoader;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.IntSet;

import java.util.Arrays;
import java.util.Locale;

public class LocaleApi extends AppAdapter {

	public static final String ENGLISH_CHARSET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*\u00a5\u00a3\u20ac\u00bf\u00a1";
	/**
	 * Set by create and cleared by dispose. Only one instance may be live, and both rules are
	 * checked only by assertions.
	 */
	private static LocaleApi instance;

	private String currentLang = "en";
	private LocaleMapping currentLocale;

	private String[] strings;

	private void setLanguageLocale(String currentLangCode, String currentLocaleCode) {
		// The whole property is uppercased, then split into ';'-separated entries of
		// comma-separated parts: file name, language name, then locale codes. The default "EN,EN;"
		// gives one entry with file EN, language EN and no locale codes. An entry with fewer than
		// two parts throws at parts[1].
		String[] data = System.getProperty("valid.locales", "EN,EN;").toUpperCase(Locale.ENGLISH).split(";");
		LocaleMapping[] validLocales = new LocaleMapping[data.length];
		for (int i = 0, c = validLocales.length; i < c; i++) {
			String[] parts = data[i].trim().split(",");
			// The ordinal is the entry's position in the property, so reordering entries changes
			// which column the desktop loader reads.
			validLocales[i] = new LocaleMapping(parts[0], i, parts[1], ArrayUtils.copyRange(String.class, parts, 2, parts.length - 2));
		}

		LocaleMapping currentLocale = null;
		// The full locale code is tried first; the first entry listing it wins.
		if (currentLocaleCode != null) {
			currentLocaleCode = currentLocaleCode.toUpperCase(Locale.ENGLISH);
			for (int i = 0, c = validLocales.length; i < c; i++) {
				LocaleMapping element = validLocales[i];
				if (ArrayUtils.contains(currentLocaleCode, element.mappedLocale)) {
					currentLocale = element;
					break;
				}
			}
		}

		// Falls back to matching the language code against each entry's language name. The default
		// "en" becomes "EN" and matches the default entry.
		if (currentLocale == null && currentLangCode != null) {
			currentLangCode = currentLangCode.toUpperCase(Locale.ENGLISH);
			for (int i = 0, c = validLocales.length; i < c; i++) {
				LocaleMapping element = validLocales[i];
				if (Dumper.isEqual(element.languageName, currentLangCode)) {
					currentLocale = element;
					break;
				}
			}
		}

		this.currentLocale = currentLocale;
		// When neither code matches, the first entry is used, so valid.locales must contain at
		// least one entry.
		if (this.currentLocale == null) {
			this.currentLocale = validLocales[0];
		}

		// Non-desktop builds load a per-locale binary named after the file name, while desktop
		// reads the spreadsheet with ordinal + 1 as its index; the first entry passes 1.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
			strings = TranslationLoader.loadBinary("translation/locale-" + this.currentLocale.fileName + ".bin");
		} else {
			strings = TranslationLoader.loadSheet(this.currentLocale.ordinal + 1, "translation/translation.xls");
		}

		currentLang = this.currentLocale.languageName;
	}

	/**
	 * One entry of valid.locales, holding its file name, its position, its language name and the
	 * locale codes that select it.
	 */
	public static final class LocaleMapping {

		final String fileName;
		public final int ordinal;
		final String languageName;
		final String[] mappedLocale;

		public LocaleMapping(String fileName, int ordinal, String languageName, String... mappedLocale) {
			super();
			this.fileName = fileName;
			this.ordinal = ordinal;
			this.languageName = languageName;
			this.mappedLocale = mappedLocale;
		}

		@Override
		public final String toString() {
			return "LocaleMapping [ordinal=" + ordinal + ", fileName=" + fileName + ", languageName=" + languageName + ", mappedLocale=" + Arrays.toString(mappedLocale) + "]";
		}

	}

	/** Adds every char of the string to the set. */
	private static void addString(IntSet collect, String s) {
		final int len = s.length();
		for (int i = 0; i < len; i++) {
			collect.add(s.charAt(i));
		}
	}

	@Override
	public void create() {
		assert instance == null;
		instance = this;

		String localeCode = null;
		String oldLocaleCode = null;

		FileHandle file = Gdx.files.local("user.lang");
		if (file.exists()) {
			try {
				// The file content is split at its first '_'. The locale code gets the part before
				// it, and the full code is the whole content: "EN_US" gives "EN" and "EN_US".
				// Without a '_', substring throws, and both codes stay null.
				String code = file.readString("UTF-8");
				localeCode = code.substring(0, code.indexOf('_'));
				oldLocaleCode = code;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The system property localeCode is used only when user.lang gave nothing; when that
		// property is missing too, currentLang ("en") is used.
		if (localeCode == null) {
			localeCode = System.getProperty("localeCode");
			localeCode = LangHelper.nvl(localeCode, currentLang);
		}
		if (oldLocaleCode == null) {
			oldLocaleCode = System.getProperty("localeFullCode");
		}

		setLanguageLocale(localeCode, oldLocaleCode);
	}

	@Override
	public void dispose() {
		assert instance != null;
		instance = null;
	}

	/**
	 * Collects each distinct char from every loaded string plus ENGLISH_CHARSET. The output order
	 * follows IntSet iteration, not the order of first appearance.
	 */
	public static String getAllChars() {
		String[] strings = instance.strings;
		IntSet set = new IntSet();
		for (String s : strings) {
			addString(set, s);
		}
		addString(set, ENGLISH_CHARSET);

		final StringBuilder builder = new StringBuilder(set.size);
		for (IntSet.IntSetIterator it = set.iterator(); it.hasNext;) {
			builder.append((char) it.next());
		}

		return builder.toString();
	}

	public static String get(short ID) {
		// The ID indexes the loaded array directly, so a negative or too-large ID throws.
		return instance.strings[ID];
	}
}
