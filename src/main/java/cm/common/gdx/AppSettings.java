/*
 * Reads launch options from JVM system properties, falling back to false or zero when a property
 * is absent.
 */
package cm.common.gdx;

import cm.common.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.value.MixedInt;

/**
 * Application parameters
 * 
 */
public final class AppSettings {

    public static final boolean isDebug() {
        // Boolean.valueOf turns a missing or non-"true" property into false, so debug mode needs
        // the property set to "true".
        return LangHelper.nvl(Boolean.valueOf(System.getProperty("debug")));
    }

    public static final boolean isScreenshotMode() {
        return Boolean.valueOf(System.getProperty("screenShotMode", "false"));
    }

    public static final boolean isPortraitMode() {
        return Boolean.valueOf(System.getProperty("portraitMode", "false"));
    }

    public static final int versionCode() {
        return StringHelper.parseInt(System.getProperty("versionCode", "0"), 0);
    }

    public static boolean isProduction() {
        final String key = "v";
        // Unlike the other settings, this expects a MixedInt object stored under the key rather
        // than a string, and any other type there makes the cast throw.
        final MixedInt mixedValue = (MixedInt) System.getProperties()
                .get(key);
        if (mixedValue != null) {
            int value = mixedValue.getValue();
            // Production means a stored value strictly above zero.
            return value != Integer.MIN_VALUE && value > 0;
        }
        return false;
    }
}
