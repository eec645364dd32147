package com.telrilin.device;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device stand-in's job, which every run of the game relies on: frames run, a tap given by
 * the report's coordinates reaches scene2d through Android's MotionEvents, a key through KeyEvents,
 * and the report shows what changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = ShadowAndroidGraphics.class)
public class DeviceStandInTest {

    /** A libGDX Activity as small as can be: a button that changes a label. */
    public static class TinyActivity extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new ButtonScene(), new AndroidApplicationConfiguration());
        }
    }

    static class ButtonScene extends ApplicationAdapter {
        Stage stage;
        int frames;
        int presses;

        @Override
        public void create() {
            stage = new Stage(new StretchViewport(400, 240));
            BitmapFont font = new BitmapFont();
            final Label label = new Label("Not pressed", new Label.LabelStyle(font, Color.WHITE));
            label.setPosition(20, 200);
            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
            style.font = font;
            TextButton button = new TextButton("Press me", style);
            button.setBounds(150, 60, 100, 40);
            button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    label.setText("Pressed " + (++presses));
                }
            });
            stage.addListener(new InputListener() {
                @Override
                public boolean keyDown(InputEvent event, int keycode) {
                    label.setText("Key " + Input.Keys.toString(keycode));
                    return true;
                }
            });
            stage.addActor(label);
            stage.addActor(button);
            Gdx.input.setInputProcessor(stage);
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
        }

        @Override
        public void resize(int width, int height) {
            stage.getViewport().update(width, height, true);
        }

        @Override
        public void render() {
            frames++;
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            stage.act(Gdx.graphics.getDeltaTime());
            stage.draw();
        }
    }

    @Test
    public void framesRunAndTapsAndKeysReachTheStage() {
        TinyActivity activity = Robolectric.buildActivity(TinyActivity.class).setup().get();
        DeviceStandIn device = DeviceStandIn.start(activity);
        String shown = device.command("frames 30");
        assertTrue(((ButtonScene) activity.getApplicationListener()).frames >= 31);
        assertTrue(shown, shown.contains("label \"Not pressed\""));

        Matcher button = Pattern.compile("button TextButton \"Press me\" at (\\d+),(\\d+)").matcher(shown);
        assertTrue(shown, button.find());
        String at = " " + button.group(1) + " " + button.group(2);
        shown = device.command("tap" + at);
        assertTrue(shown, shown.contains("label \"Pressed 1\""));

        // a held touch stays down across frames: the button fires only when it ends
        device.command("down" + at);
        shown = device.command("frames 30");
        assertTrue(shown, shown.contains("label \"Pressed 1\""));
        shown = device.command("up" + at);
        assertTrue(shown, shown.contains("label \"Pressed 2\""));

        shown = device.command("key BACK");
        assertTrue(shown, shown.contains("label \"Key Back\""));
    }
}
