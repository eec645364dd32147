/*
 * Shared AtlasSkinEntry constants for the uiskin, raceskin and loading skins, each built from a
 * name and two file paths; the raceskin files sit under the bikes folder.
 */
package com.telrilin.dragracingbe.loader;

import com.telrilin.dragracingbe.engine.AtlasSkinEntry;

/**
 * Skin descriptions used by the loader.
 *
 */
public final class SkinDescriptors {

    public static final AtlasSkinEntry uiSkin = new AtlasSkinEntry("uiskin",
            "uiskin.json", "uiskin.png");

    public static final AtlasSkinEntry raceSkin = new AtlasSkinEntry("raceskin", "bikes/raceskin.json",
            "bikes/raceskin.png");


    public static final AtlasSkinEntry loadingSkin = new AtlasSkinEntry("loading", "loading.json",
            "");

}
