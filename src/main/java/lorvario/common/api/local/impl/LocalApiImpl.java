/*
 * Resolves localized message strings from Properties tables loaded through a caller-supplied
 * factory. setLanguage and setDefaultLanguage each build a Locale, ask the factory for that
 * language's table and then record the language in its holder, so messageFactory must hold a
 * factory before either is called. getMessage looks a key up in the current table, falls back to
 * the default table, and formats the result with the current locale when arguments are given.
 */
package lorvario.common.api.local.impl;

import java.util.Locale;
import java.util.Properties;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.io.IOApi;
import lorvario.common.api.local.LocalApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.LangHelper;

public class LocalApiImpl extends AbstractApi implements LocalApi {

    /**
     * Key of the JVM system property read by getUserLanguage; System.getProperty returns null when
     * the property is absent.
     */
    static final String SYSTEM_PROPERTY_USER_LANGUAGE = "user.language";

    Locale defaultLocale;
    Properties defaultMessages;

    @Autowired
    IOApi ioApi;

    Locale locale;
    Properties messages;

    /**
     * Takes a language code and returns that language's table; getMessages throws
     * NullPointerException while this holder is empty.
     */
    final Holder<Callable.CRP<Properties, String>> messageFactory
            = new Holder.Impl<>();

    final Holder<String> defaultLanguage = new Holder.Impl<>();

    final Holder<String> language = new Holder.Impl<>();

    private Properties getMessages(String language) {
        Callable.CRP<Properties, String> crp = messageFactory.get();
        if (crp == null) {
            throw new NullPointerException("Message factory not set!");
        }

        return crp.call(language);
    }

    @Override
    public HolderView<String> defaultLanguage() {
        return defaultLanguage;
    }

    @Override
    public String getMessage(String key) {
        // The null is passed as the whole varargs array, not as one null argument.
        return getMessage(key, null);
    }

    @Override
    public String getMessage(String key, Object... args) {
        String message = null;

        // Each field is read once into a local, so the rest of the lookup keeps using these
        // references even if setLanguage replaces the fields during the call.
        Properties messages = this.messages;
        Locale locale = this.locale;
        if (messages == null) {
            log.warn("Messages not set for current language %s, using default",
                    language.get());

            messages = defaultMessages;
            if (messages == null) {
                log.warn("Default messages not set for default language %s",
                        defaultLanguage.get());
            }
        }

        // Example: the current 'fr' table lacks key 'title' but the default 'en' table has it; one
        // warning is logged and the 'en' value is returned. If neither table is set, nothing is
        // looked up and null is returned.
        if (messages != null) {
            message = messages.getProperty(key);
            if (message == null) {
                log.warn("Key '%s' not found for language '%s'", key,
                        language.get());
                // fall back to the default language, which may not be set
                message = defaultMessages == null ? null
                        : defaultMessages.getProperty(key);
                if (message == null) {
                    log.warn("Key '%s' not found for default language", key);
                }
            }

            // Formatting uses the current locale, so with locale 'de' the format '%.1f' and
            // argument 1.5 give '1,5'; when only the default language was set the locale is null
            // and String.format applies no localization.
            if (!LangHelper.isEmpty(args)) {
                try {
                    message = String.format(locale, message, args);
                } catch (Exception e) {
                    log.error(
                            "Failed to format message, locale=%s, key=%s, "
                                    + "format=%s, args=%s", locale, key,
                            message, args);
                    LangHelper.handleRuntime(e);
                }
            }
        }

        return message;
    }

    @Override
    public String getUserLanguage() {
        return System.getProperty(SYSTEM_PROPERTY_USER_LANGUAGE);
    }

    @Override
    public HolderView<String> language() {
        return language;
    }

    @Override
    public Holder<Callable.CRP<Properties, String>> messageFactory() {
        return messageFactory;
    }

    @Override
    public void setDefaultLanguage(String language) {
        // The Locale and the table are set before the holder, so with no factory the call throws
        // and defaultLanguage keeps its previous value.
        this.defaultLocale = new Locale(language);
        this.defaultMessages = getMessages(language);
        defaultLanguage.set(language);
    }

    @Override
    public void setLanguage(String language) {
        this.locale = new Locale(language);
        this.messages = getMessages(language);
        this.language.set(language);
    }
}
