package android.support.multidex;

import android.content.Context;

/**
 * STAND-IN for com.android.support:multidex's MultiDex, which Maven Central serves only as an AAR
 * (not a plain jar). The launcher calls install from attachBaseContext. On Android 5 and later
 * (ART), and on the Robolectric host, every class is on the class path already and the real
 * library's install does nothing either; so does this one.
 */
public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
