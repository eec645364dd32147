/*
 * Holds one entry parsed from the valid.locales system property: a file-name part, its position in
 * the list, a language code and any full locale codes that select it.
 */
package cm.common.gdx.api.locale;

import java.util.Arrays;

public final class LocaleMapping {
	final String fileName;
	/**
	 * Position of this entry in the parsed list; Localization reads spreadsheet column ordinal +
	 * 1, so entry 0 uses column 1.
	 */
	public final int ordinal;
	final String languageName;
	/**
	 * Full locale codes such as EN_US, already upper-cased, that match this entry before the
	 * language code is tried.
	 */
	final String[] mappedLocale;

	public LocaleMapping(String fileName, int ordinal, String languageName, String... mappedLocale) {
		this.fileName = fileName;
		this.ordinal = ordinal;
		this.languageName = languageName;
		this.mappedLocale = mappedLocale;
	}

	@Override
	public final String toString() {
		return "LocaleMapping [ordinal=" + this.ordinal + ", fileName=" + this.fileName + ", languageName="
				+ this.languageName + ", mappedLocale=" + Arrays.toString(this.mappedLocale) + "]";
	}
}
