/*
 * Builds the settings button column and footer: four menu buttons stacked inside a hidden layout
 * cell, a version label in its top right and an optional audio badge at its bottom. Everything is
 * decided once in the instance initializer. That block runs after all field initializers, so bg
 * already has its size when the column is arranged.
 */
package com.telrilin.bikes.ui.components.settings;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.FacebookApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class SettingsButtonsPanel extends CGroup {
    public MenuButton transferBtn = Create.actor(this, new MenuButton()).done(MenuButtonType.TRANSFER);
    private MenuButton supportBtn = Create.actor(this, new MenuButton()).done(MenuButtonType.SUPPORT);
    private MenuButton legalInfoBtn = Create.actor(this, new MenuButton()).done(MenuButtonType.PRIVACY_POLICY);
    private MenuButton fbBtn = Create.actor(this, new MenuButton()).hide().done(MenuButtonType.FB_LOGIN);

    // bg
    private CCell bg = Create.actor(this, new CCell()).color(0xff00ff20).sizeRel(440, 490).hide().copyDimension().done();
    private CLabel versionName = Create.label(this, Fonts.nulshock_18).color(0x7f)
            .align(bg, CreateHelper.Align.TOP_RIGHT, -15, 0).done();
    private CImage superPowerAudio = Create.image(this, Region.controls.superpowered)
            .align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 10).done();

    {
        float h = UiHelper.getY(20);
        // Buttons are spaced by h and centred over bg's height in argument order, with fbBtn
        // first.
        CreateHelper.arrangeColumnCentered(UiHelper.getX(220), 0, h, bg.getHeight(), fbBtn, transferBtn, legalInfoBtn, supportBtn);

        String ver = System.getProperty("versionName", "");
        String buildType = System.getProperty("buildType", "");
        // With neither property set the label reads v.desktop followed by a dash, since an empty
        // buildType still leaves the separator.
        versionName.setText("v." + (ver.isEmpty() ? "desktop" : ver), "-", buildType);

        // Login state is read only here, so in this class the button's visibility does not follow
        // later login changes.
        UiHelper.setVisible(!App.get(FacebookApi.class).isLoggedIn(), fbBtn);
        fbBtn.setText(LocaleApi.get((short) 318));
        // Boolean.getBoolean is true only when the system property spAudioEnabled equals true,
        // ignoring case. On other platforms the badge stays hidden and gets no click listener.
        boolean superpowered = Gdx.app.getType() == Application.ApplicationType.Android
                && Boolean.getBoolean("spAudioEnabled");
        UiHelper.setVisible(superpowered, superPowerAudio);
        if (superpowered) {
            superPowerAudio.addListener(new Click() {
                @Override
                public void click() {
                    Gdx.net.openURI("http://superpowered.com");
                }
            });
        }
    }
}
