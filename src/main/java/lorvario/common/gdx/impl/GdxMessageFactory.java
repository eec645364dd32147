/*
 * Loads the message bundle for a locale from an internal properties file, read as UTF-8, and
 * returns it as Properties, timing the load through TimeLog. A missing file logs a warning and
 * returns null. A read failure is rethrown as a runtime exception.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.time.TimeLog;

public class GdxMessageFactory extends GenericBean implements Callable.CRP<Properties, String> {

    @Override
    public Properties call(String locale) {
        Properties p = null;

        TimeLog.Event e = TimeLog.begin("messageFactory.loadProperties", locale);
        try {
            // Example: locale "en" resolves to messages/messages_en.properties.
            FileHandle f = Gdx.files.internal("messages/messages_" + locale + ".properties");
            if (f.exists()) {
                Reader r = f.reader("UTF-8");

                try {
                    p = IOHelper.loadProperties(r);
                } catch (IOException x) {
                    LangHelper.throwRuntime("Failed to load properties from file " + f, x);
                }
            } else {
                log.warn("Messages file (%s) not found for locale %s", f.path(), locale);
            }
        } finally {
            // Closes the timing event on every path, including when loading throws.
            TimeLog.end(e);
        }

        return p;
    }

}
