/*
 * Android entry activity: it installs multidex, builds the libGDX configuration, starts BikesGame
 * with an ApiRegistrar that wires the platform services into AppCore, and then picks the audio
 * backend. The audio choice travels through the system property spAudioEnabled, which is written
 * from the NEON check before initialize and read back afterwards. As a result, the Superpowered
 * path and the libGDX sound loader exclude each other. Activity results are forwarded to the
 * billing handler that ApiRegistrar installs in PaymentApi.
 */
package com.telrilin.bikes.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cm.common.gdx.android.GdxAppActivity;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.cpuinfo.CPUinfo;
import cm.common.gdx.superpowered.SuperpoweredAudio;

import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telrilin.bikes.BikesGame;
import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.d.PaymentHandler;
import com.savegame.SavesRestoring;

public class AndroidLauncher extends GdxAppActivity {
    private final boolean ready = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes from secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PaymentHandler billing = AppCore.getService(PaymentApi.class).getBilling();
        // Billing is only set once ApiRegistrar has run, so a result arriving earlier is dropped
        // instead of being dereferenced.
        if (billing != null) {
            billing.onEvent(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it happens before the libGDX application or any
        // registered service exists.
        SavesRestoring.DoSmth(this);
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // hideStatusBar = true: libGDX 1.11 has no such field; the manifest's fullscreen theme hides it
        config.useImmersiveMode = false;
        config.disableAudio = true;
        // Overwrites the line above: on a NEON CPU libGDX audio is disabled (true), otherwise it
        // stays enabled.
        config.disableAudio = new CPUinfo().isNeon();
        System.setProperty("spAudioEnabled", String.valueOf(config.disableAudio));

        initialize(new BikesGame(new ApiRegistrar(this)), config);

        // Boolean.getBoolean reads back the property set above; it is true only when that string
        // is "true", that is, on a NEON CPU.
        if (Boolean.getBoolean("spAudioEnabled")) {
            AppCore.registerInstance(new SuperpoweredAudio(this));
        } else {
            // default audio - libgdx
            AppCore.getService(AssetApi.class).getAssetManager()
                .setLoader(Sound.class, new SoundLoader(new InternalFileHandleResolver()));
        }
    }
}
