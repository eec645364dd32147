/*
 * Opens the developer's page in an app store when clicked, choosing between two store addresses by
 * a JVM system property.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.DragRacingApp;

import lorvario.common.gdx.api.SystemApi;

final class DeveloperStoreClickListener implements ClickListener {
    final LoungeButtonRow owner;
    final LoungeScreen screen;

    @Override
    public final void click(Actor ui, float x, float y) {
        // Boolean.getBoolean is true only when the system property exists and equals "true",
        // ignoring case. An unset property falls through to the else branch.
        if (Boolean.getBoolean("AMAZON_MARKETPLACE")) {
            DragRacingApp.getService(SystemApi.class).openFile("amzn://apps/android?s=example%20studio");
        } else {
            DragRacingApp.getService(SystemApi.class).openFile("https://play.google.com/store/apps/developer?id=Example+Studio");
        }
    }

    DeveloperStoreClickListener(LoungeButtonRow buttonrow, LoungeScreen loungescreen) {
        owner = buttonrow;
        screen = loungescreen;
    }
}
