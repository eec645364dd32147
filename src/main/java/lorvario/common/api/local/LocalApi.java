/*
 * Contract for localized messages: a current and a default language exposed as read-only holder
 * views, a settable factory that turns a language code into a Properties table, and key lookup
 * with optional format arguments.
 */
package lorvario.common.api.local;

import java.util.Properties;

import lorvario.util.api.Api;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;

public interface LocalApi extends Api {

    HolderView<String> defaultLanguage();

    String getMessage(String key);

    String getMessage(String key, Object... args);

    String getUserLanguage();

    HolderView<String> language();

    Holder<Callable.CRP<Properties, String>> messageFactory();

    void setDefaultLanguage(String language);

    void setLanguage(String language);
}
