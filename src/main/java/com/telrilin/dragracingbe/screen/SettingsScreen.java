/*
 * Builds a settings menu of on/off toggles over a window panel. Each toggle is created, given its
 * own listener, set from the matching GameSettings value and added to the stage, and
 * ActorLayout.arrange places them all at the end. The vibration toggle exists only when the
 * billing data reports NOVIBRO as unsupported, and the debug toggle only in debug mode, so four to
 * six toggles are built.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.telrilin.dragracing.api.ApiRegistry;
import com.telrilin.dragracing.api.BillingData;
import com.telrilin.dragracing.api.BillingData.BillingProvider;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SystemSettings;
import com.telrilin.dragracingbe.settings.GameSettings;
import com.telrilin.dragracingbe.ui.widget.ActorLayout;
import com.telrilin.dragracingbe.ui.widget.ImageActor;
import com.telrilin.dragracingbe.ui.widget.StyledLabel;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;

public class SettingsScreen extends MenuScreen {

    public SettingsScreen() {
        super();
        addMainMenuBackground();
        setTitle("SETTINGS");
        super.buildBackground();

        NinePatch windowRegion = Assets.findRegion("mainMenuTexture", "windowBg");

        ImageActor windowBg = new ImageActor(windowRegion);
        windowBg.setPosition(10, 10);
        windowBg.setSize(780, 380);
        addActor2(windowBg);

        StyledLabel purchasesTitle = new StyledLabel("Your settings", "play-regular-30");
        // Puts the label 37 units below the window's top edge: with the window at y 10 and height
        // 380, y = 10 + 380 - 37 = 353, and x = 10 + 20 = 30.
        purchasesTitle.setPosition(windowBg.getX() + 20, windowBg.getY() + windowBg.getHeight() - 37);
        addActor2(purchasesTitle);

        ImageActor purchaseIllustration = new ImageActor(Assets.loadRegion("mainMenuSettings", "purchaseIllustration"));
        purchaseIllustration.setSize(315, 300);
        // Right-aligns the illustration inside the window with a 20 unit margin: x = 10 + 780 -
        // 315 - 20 = 455, and y is the window bottom plus 20, so 30.
        purchaseIllustration.setX(windowBg.getX() + windowBg.getWidth() - purchaseIllustration.getWidth() - 20);
        purchaseIllustration.setY(windowBg.getY() + 20);
        addActor2(purchaseIllustration);

        OptionToggle sound = new OptionToggle(this, "Sound", false);
        sound.setListener(new SoundToggleListener(this, sound));
        sound.setValue(GameSettings.soundEnabled);
        addActor2(sound);
        // Only sound gets an explicit position here; every other toggle is placed solely by the
        // arrange call at the end of the constructor.
        sound.setPosition(windowBg.getX() + 20, 283);

        OptionToggle music = new OptionToggle(this, "Music", false);
        music.setListener(new MusicToggleListener(this, music));
        music.setValue(GameSettings.musicEnabled);
        addActor2(music);

        OptionToggle vibration = null;
        // ssok holds whether the billing data supports NOVIBRO; the vibration toggle is built only
        // when it does not, otherwise vibration stays null and is left out of the arrange list.
        boolean ssok = ServiceLocator.get(ApiRegistry.class).get(BillingData.class).isSupported(BillingProvider.NOVIBRO);
        if (!ssok) {
            vibration = new OptionToggle(this, "Vibration", false);
            vibration.setListener(new VibrationToggleListener(this, vibration));
            vibration.setValue(GameSettings.vibrationEnabled);
            addActor2(vibration);
        }

        OptionToggle tireSmoke = new OptionToggle(this, "Tire Smoke", false);
        tireSmoke.setListener(new TireSmokeToggleListener(this, tireSmoke));
        tireSmoke.setValue(GameSettings.tireSmokeEnabled);
        addActor2(tireSmoke);

        OptionToggle metricUnits = new OptionToggle(this, "Metric Units", false);
        metricUnits.setListener(new MetricUnitsToggleListener(this, metricUnits));
        metricUnits.setValue(GameSettings.metricUnits);
        addActor2(metricUnits);

        OptionToggle debugScreen = null;
        // The debug toggle exists only in debug mode, and unlike the other listeners its listener
        // is given the screen alone, not the toggle.
        if (SystemSettings.isDebugMode()) {
            debugScreen = new OptionToggle(this, "Debug Screen", false);
            debugScreen.setListener(new DebugToggleListener(this));
            debugScreen.setValue(GameSettings.metricUnits);
            addActor2(debugScreen);
        }

        // The arrange list must match the toggles actually built. Passing a null toggle is
        // avoided by choosing between the lists.
        if (vibration != null && debugScreen != null) {
            ActorLayout.arrange(4, sound, music, vibration, tireSmoke, metricUnits, debugScreen);
        } else if (vibration != null) {
            ActorLayout.arrange(4, sound, music, vibration, tireSmoke, metricUnits);
        } else if (debugScreen != null) {
            ActorLayout.arrange(4, sound, music, tireSmoke, metricUnits, debugScreen);
        } else {
            ActorLayout.arrange(4, sound, music, tireSmoke, metricUnits);
        }
    }

    /**
     * Nothing extra happens on show; every widget is created once in the constructor.
     */
    @Override
    public void show() {
    }

    @Override
    public final void onLayoutReady(ScreenEvent event) {
    }
}
