/*
 * Routes the library's log messages to android.util.Log when running on Android and to Apache
 * Commons Logging otherwise. The choice is made once, in a static initializer that probes for an
 * Android-only class. Android calls use the prefix as the tag, while the Commons path prepends it
 * to the message.
 */
package com.cm.purchase.check;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the logging class which is used as a uniform logging output.
 * 
 */
public final class PurchaseCheckLog
{
    public static void debugIfEnabled(String message)
    {
        // Only this method consults debugEnabled; debug() below logs regardless of it.
        if (debugEnabled)
        {
            if (androidLogAvailable)
            {
                android.util.Log.d("[PurchaseCheck] ", message);
            }
            else
            {
                logger.debug("[PurchaseCheck] " + message);
            }
        }
    }

    public static void error(String message, Throwable throwable)
    {
        if (androidLogAvailable)
        {
            android.util.Log.e("[PurchaseCheck] ", message, throwable);
        }
        else
        {
            logger.error("[PurchaseCheck] " + message, throwable);
        }
    }

    public static void error(String message)
    {
        if (androidLogAvailable)
        {
            android.util.Log.e("[PurchaseCheck] ", message);
        }
        else
        {
            logger.error("[PurchaseCheck] " + message);
        }
    }

    public static void debug(String message)
    {
        if (androidLogAvailable)
        {
            android.util.Log.d("[PurchaseCheck] ", message);
        }
        else
        {
            logger.debug("[PurchaseCheck] " + message);
        }
    }

    public static void warn(String message)
    {
        if (androidLogAvailable)
        {
            android.util.Log.w("[PurchaseCheck] ", message);
        }
        else
        {
            logger.warn("[PurchaseCheck] " + message);
        }
    }

    public static void warn(String message, Throwable throwable)
    {
        if (androidLogAvailable)
        {
            android.util.Log.w("[PurchaseCheck] ", message, throwable);
        }
        else
        {
            logger.warn("[PurchaseCheck] " + message, throwable);
        }
    }

    /**
     * Static initializers run in textual order, so this logger exists before the static block
     * below runs.
     */
    private static Log logger = LogFactory.getLog( "[PurchaseCheck] " );

    private static boolean debugEnabled = true;

    private static boolean androidLogAvailable = false;

    // CHECKSTYLE:OFF
    static
    {
        // Any load failure is swallowed by the catches below, leaving the flag false so messages
        // go to the Commons logger.
        try
        {
            // Class.forName either returns a class or throws, so the flag becomes true exactly
            // when the class loads.
            Class cls = Class.forName( "android.os.SystemProperties" );
            androidLogAvailable = cls != null;
        }
        catch ( ClassNotFoundException cne )
        {
        }
        catch ( ExceptionInInitializerError err )
        {
        }
        catch ( java.lang.LinkageError err )
        {
        }
    }
    // CHECKSTYLE:ON
}
