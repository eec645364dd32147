/*
 * Builds the main menu panel: a column of menu buttons centred in a hidden 440x490 cell, a version
 * caption at its top-right and an optional logo at its bottom centre. Field initializers and
 * instance blocks run in source order before the constructor body. So every button and the panel
 * cell already exist when the constructor arranges the column, fills in the version text and
 * decides which optional parts are visible.
 */
package com.telrilin.bikes.ui.components.menu;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import cm.common.gdx.api.common.Availability;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class MainMenuPanel extends CGroup {
    /**
     * Public, unlike the other buttons, so code outside the panel can reach it directly.
     */
    public MenuButton transfer = Widgets.wrapActorOn(this, new MenuButton())
            .done(MenuButtonType.TRANSFER);
    private MenuButton support = Widgets.wrapActorOn(this, new MenuButton())
            .done(MenuButtonType.SUPPORT);
    private MenuButton privacy = Widgets.wrapActorOn(this, new MenuButton())
            .done(MenuButtonType.PRIVACY_POLICY);
    private MenuButton tradeMark = Widgets.wrapActorOn(this, new MenuButton())
            .done(MenuButtonType.TRADE_MARK_NOTICE);

    private MenuButton facebookLogin;
    {
        // Starts hidden; the constructor shows it only when the Availability service reports that
        // it is available.
        facebookLogin = Widgets.wrapActorOn(this, new MenuButton())
            .hide()
            .done(MenuButtonType.FB_LOGIN);
    }

    private CCell panel;
    private CLabel versionLabel;
    private CImage superpoweredLogo;

    {
        panel = Widgets.wrapActorOn(this, new CCell())
            .color(0xff00ff20)
            .size(440, 490)
            .hide()
            .copyDimension()
            .done();
        versionLabel = Widgets.newLabelOn(this, Fonts.nulshock_18)
            .color(0x7f)
            .align(panel, Align.TOP_RIGHT, -15, 0)
            .done();
        superpoweredLogo = Widgets.newImageOnWithAsset(this, Region.controls.superpowered)
            .align(panel, Align.CENTER_BOTTOM, 0, 10)
            .done();
    }

    public MainMenuPanel() {
        float btnOffset = UiHelper.getX(220f);
        float topOffset = 0f;
        float spaceOffset = UiHelper.getY(20f);
        // Stacks the buttons top to bottom in this array order within the panel height. The x
        // offset and the gap are scaled through UiHelper from 220 and 20.
        CreateHelper.arrangeColumnCentered(btnOffset, topOffset, spaceOffset, panel.getHeight(), new Actor[]{facebookLogin,
            tradeMark, transfer, privacy, support});

        String version = System.getProperty("versionName", "");
        String buildType = System.getProperty("buildType", "");
        // Missing properties fall back to empty strings, so with neither property set the caption
        // reads v.desktop followed by the dash.
        versionLabel.setText("v." + (version.isEmpty() ? "desktop" : version), "-", buildType);

        UiHelper.setVisible(AppCore.getService(Availability.class).isAvailable(), facebookLogin);
        facebookLogin.setText(LocaleManager.getString((short) 318));

        // Boolean.getBoolean is true only when the system property spAudioEnabled equals true,
        // ignoring case, and the app must also run on Android. Otherwise the logo stays hidden and
        // gets no click listener.
        boolean logoEnabled = Gdx.app.getType() == Application.ApplicationType.Android && Boolean.getBoolean("spAudioEnabled");
        UiHelper.setVisible(logoEnabled, superpoweredLogo);
        if (logoEnabled) {
            superpoweredLogo.addListener(new Click() {
                @Override
                public void click() {
                    Gdx.net.openURI("http://superpowered.com");
                }
            });
        }
    }
}
