package cm.common.util.system;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.StringHelper;

import java.io.ByteArrayInputStream;
import java.util.Properties;

public final class SystemHelper {

    /**
     * Injects system properties.
     *
     * @param  resourceName
     *         Resource name
     * @param  obfuscated
     *         Obfuscated flag
     *
     * @return
     *         Status. {@code true} if properties are successfully injected,
     *         {@code false} otherwise.
     */
    public static boolean injectSystemProperties(final String  resourceName,
                                                 final boolean obfuscated) {
        boolean result;

        result = false;

        try {
            String  value;
            Properties properties;

            // Load resource to value String
            value      = IOHelper.getResourceString(resourceName);
            if (obfuscated) {
                value  = StringHelper.deobfuscate(value);
            }

            properties = new Properties();
            // Properties.load reads ISO-8859-1, so the string is encoded the same way; any
            // character outside that charset becomes '?'.
            properties.load(new ByteArrayInputStream(value.getBytes("ISO-8859-1")));

            IOHelper.setSystemProperties(properties);

            // Reached only after parsing and setting succeeded; any exception thrown earlier is
            // swallowed and reported as false.
            result = true;
        } catch (Exception e) {
        }

        return result;
    }
}
