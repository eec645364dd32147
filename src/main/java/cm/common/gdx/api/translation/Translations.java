/*
 * Picks a translation table at startup and serves strings from it by id. In create, a language and
 * a full locale code come from the local user.lang file, or else from system properties.
 * loadLocale matches them against locale entries described by the valid.locales property and loads
 * that locale's strings. On desktop the strings come from a spreadsheet column; on other platforms
 * they come from a per-locale binary file. getTranslation reads the loaded table while an instance
 * is live between create and dispose.
 */
package cm.common.gdx.api.translation;

import cm.common.gdx.api.locale.TranslationLoader;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.AppLifecycle;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Arrays;
import java.util.Locale;

public class Translations extends AppLifecycle {
    /**
     * One entry of valid.locales: file name, position in the list, language name and the full
     * locale codes it matches.
     */
    public static final class LocaleMapping {
        final String fileName;
        public final int ordinal;
        final String languageName;
        final String[] mappedLocales;

        public LocaleMapping(String fileName, int ordinal, String languageName, String... mappedLocales) {
            this.fileName = fileName;
            this.ordinal = ordinal;
            this.languageName = languageName;
            this.mappedLocales = mappedLocales;
        }

        @Override
        public final String toString() {
            return "LocaleMapping [ordinal=" + ordinal + ", fileName=" + fileName + ", languageName=" + languageName
                    + ", mappedLocale=" + Arrays.toString(mappedLocales) + "]";
        }
    }

    private static Translations instance;

    private String[] translations;
    private LocaleMapping locale;
    private String languageCode = "en";

    private void loadLocale(String lang, String fullLocaleCode) {
        // Entries are separated by ';' and fields by ','. For example "EN,EN,EN_US;DE,DE,DE_DE"
        // gives two mappings, and the trailing empty text after the default's ';' is dropped by
        // split.
        String[] parts = System.getProperty("valid.locales", "EN,EN;").toUpperCase(Locale.ENGLISH).split(";");
        LocaleMapping[] avaliableLocales = new LocaleMapping[parts.length];
        for (int i = 0, rangeEnd = avaliableLocales.length; i < rangeEnd; i++) {
            String[] fields = parts[i].trim().split(",");
            // Each entry needs at least two fields or indexing throws; the fields after the second
            // are the locale codes this mapping matches, stored upper-cased.
            avaliableLocales[i] = new LocaleMapping(fields[0], i, fields[1],
                    ArrayUtils.copyRange(String.class, fields, 2, fields.length - 2));
        }

        LocaleMapping mapping = null;
        // A match on the full locale code wins over a match on the language alone; the labeled
        // break stops at the first hit, so earlier entries take priority.
        searching: {
            if (fullLocaleCode != null) {
                // Both sides are upper-cased, so "en_us" matches a mapping listing "EN_US".
                fullLocaleCode = fullLocaleCode.toUpperCase(Locale.ENGLISH);
                for (LocaleMapping locale : avaliableLocales) {
                    if (ArrayUtils.contains(fullLocaleCode, locale.mappedLocales)) {
                        mapping = locale;
                        break searching;
                    }
                }
            }
            if (lang != null) {
                lang = lang.toUpperCase(Locale.ENGLISH);
                for (LocaleMapping locale : avaliableLocales) {
                    if (Dumper.isEqual(locale.languageName, lang)) {
                        mapping = locale;
                        break searching;
                    }
                }
            }
        }
        this.locale = mapping;
        // With no match, the first entry in valid.locales is used.
        if (locale == null) {
            locale = avaliableLocales[0];
        }
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            translations = TranslationLoader.loadBinary("translation/locale-" + locale.fileName + ".bin");
        } else {
            // Spreadsheet columns are offset by one from the mapping's position: entry 0 reads
            // column 1.
            translations = TranslationLoader.loadSheet(locale.ordinal + 1, "translation/translation.xls");
        }
        // languageCode now holds the upper-cased language name from the mapping.
        languageCode = locale.languageName;
    }

    @Override
    public void create() {
        // create and dispose must alternate; with assertions enabled, a second create without
        // dispose fails.
        assert instance == null;
        instance = this;

        String lang = null;
        String localeCode = null;
        // The file text is split at the first '_': "en_US" gives lang "en" and localeCode "en_US",
        // the whole text. Text without '_' throws here; the error is printed and both
        // values stay null.
        FileHandle langFile = Gdx.files.local("user.lang");
        if (langFile.exists()) {
            try {
                String userLang = langFile.readString("UTF-8");
                lang = userLang.substring(0, userLang.indexOf('_'));
                localeCode = userLang;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lang == null) {
            // The language falls back to the localeCode system property, then to the current
            // languageCode, which starts as "en".
            lang = Exceptions.firstNonNull(new String[] { System.getProperty("localeCode"), languageCode });
        }
        if (localeCode == null) {
            localeCode = System.getProperty("localeFullCode");
        }
        loadLocale(lang, localeCode);
    }

    @Override
    public void dispose() {
        assert instance != null;
        instance = null;
    }

    /**
     * id indexes the loaded table directly; an id past its end throws.
     */
    public static String getTranslation(short id) {
        // Without a live instance (App creates LocaleApi, not this), the table is LocaleApi's.
        return instance != null ? instance.translations[id] : LocaleApi.get(id);
    }
}
