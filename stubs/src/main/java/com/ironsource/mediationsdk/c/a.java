package com.ironsource.mediationsdk.c;

import android.app.Activity;

/**
 * STAND-IN for the ironSource SDK class the shrunk build calls {@code com.ironsource.mediationsdk.c.a}
 * (one static call with the activity, right after the banner is set up). Its public name can't be
 * told for certain from the call, so the letters stay. It checks nothing.
 */
public final class a {
    private a() {
    }

    public static void a(Activity activity) {
    }
}
