/*
 * Plays the button click sound on touch down. The private constructor leaves BTN_SOUND as the
 * single shared instance, and the return value comes from InputListener, so this listener does not
 * claim the event.
 */
package com.telrilin.bikes.audio;

import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.app.App;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telrilin.bikes.gen.Audio;

public final class ClickSound extends InputListener {
	public static final ClickSound BTN_SOUND = new ClickSound(Audio.Sound.btn_click);

	private ClickSound(AssetData sound) {
		this.sound = sound;
	}

	final AssetData sound;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		App.get(AudioApi.class).playSound(sound.get());
		return super.touchDown(event, x, y, pointer, button);
	}
}
