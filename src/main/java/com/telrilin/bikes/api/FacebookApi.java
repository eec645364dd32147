/*
 * A handler whose setup does nothing and whose isLoggedIn always returns false.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.app.AppHandler;
import cm.common.gdx.app.SetupListener;

public class FacebookApi extends AppHandler implements SetupListener {
    @Override
    public final void setup() {
    }

    public boolean isLoggedIn() {
        return false;
    }
}
