/*
 * Describes music and sound assets as two nested enums whose constants turn a base path into a
 * loadable file name and supply a loader parameter and asset class. The extension is fixed when
 * each enum initialises. Boolean.getBoolean reads the system property spAudioEnabled, and only the
 * value "true", in any case, gives ".aac"; anything else gives ".ogg". The property must therefore
 * be set before either enum is first touched, since later changes are not seen.
 */
package com.telrilin.bikes.gen;

import cm.common.gdx.api.assets.AssetDescriptor;

import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundParameter;

public interface Audio {
    enum Music implements AssetDescriptor {
          menu_music("music/menu_music")

        ;

        final String name;
        final int length;

        Music(final String path) {
            this.name = path + (Boolean.getBoolean("spAudioEnabled") ? ".aac" : ".ogg");
            this.length = 14572118;
        }

        @Override
        public String get() {
            return name;
        }

        @Override
        public MusicLoader.MusicParameter param() {
            return new MusicLoader.MusicParameter();
        }

        @Override
        public Class type() {
            return com.badlogic.gdx.audio.Music.class;
        }
    }

    enum Sound implements AssetDescriptor {
          bike_1_high("sounds/bike_1_high", 177052)
        , bike_1_idle("sounds/bike_1_idle", 257161)
        , bike_1_mid("sounds/bike_1_mid", 147446)
        , btn_click("sounds/btn_click", 31782)
        , gearchange("sounds/gearchange", 53551)
        , nitro_loop("sounds/nitro_loop", 83591)
        , nitro_start("sounds/nitro_start", 189061)
        , nitro_stop("sounds/nitro_stop", 123458)
        , tires_1("sounds/tires_1", 35120)

        ;

        final String name;
        final int length;

        Sound(final String path, final int length) {
            this.name = path + (Boolean.getBoolean("spAudioEnabled") ? ".aac" : ".ogg");
            this.length = length;
        }

        @Override
        public String get() {
            return name;
        }

        @Override
        public SoundParameter param() {
            // Builds a new SoundParameter from the constant's stored length on each call, e.g.
            // btn_click passes 31782 and loads "sounds/btn_click.ogg" when the property is unset.
            return new SoundParameter(length);
        }

        @Override
        public Class type() {
            return com.badlogic.gdx.audio.Sound.class;
        }
    }
}
