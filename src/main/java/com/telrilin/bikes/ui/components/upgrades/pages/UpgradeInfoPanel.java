/*
 * Shows one upgrade of one bike: a header colored and titled by the upgrade state, the upgrade
 * name, a shot count for nitrous, and the action buttons that state allows. refresh hides every
 * button and the locked marks, then reveals only the ones for the current state, so a relink never
 * leaves controls from the previous state showing. The mod button opens a ModInstallPopup whose
 * callback charges the price, swaps the installed modifier, updates the player's inventory and
 * fires UPGRADE_CHANGED_NOTICE. model1 is the bike and model2 the upgrade throughout.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModel2Group;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;
import com.telrilin.bikes.screen.popup.ModInstallPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

/** Panel showing the state of an upgrade and its actions */
public final class UpgradeInfoPanel extends LinkModel2Group<Bike, Upgrade> {
    private CCell frame = Widgets.wrapActorOn(this, new CCell())
            .size(390, 317)
            .color(0x7f).copyDimension().done();
    private CCell headerCell = Widgets.wrapActorOn(this, new CCell())
            .size(390, 50)
            .align(frame, CreateHelper.Align.CENTER_TOP).done();
    private CLabel statusLabel = Widgets.newLabelOn(this, Fonts.nulshock_24)
            .align(headerCell, CreateHelper.Align.CENTER).done();
    private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .size(300, 40).align(headerCell, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -20)
            .contentAlign(CreateHelper.CAlign.CENTER).done();
    private CLabel descriptionLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .align(nameLabel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -8)
            .color(0xc6ffff).done();
    /**
     * enableButton, modButton and installButton share the same spot at the frame bottom; refresh
     * shows at most one of them, with disableButton stacked above modButton.
     */
    private MenuButton enableButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(frame, CreateHelper.Align.CENTER_BOTTOM, 0, 10)
            .done(MenuButtonType.ENABLE_UPGRADE);
    private MenuButton modButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(frame, CreateHelper.Align.CENTER_BOTTOM, 0, 10)
            .done(MenuButtonType.MOD_UPGRADE);
    private MenuButton disableButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(modButton, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 10)
            .done(MenuButtonType.DISABLE_UPGRADE);
    private MenuButton installButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(frame, CreateHelper.Align.CENTER_BOTTOM, 0, 10).visible(false)
            .done(MenuButtonType.INSTALL_UPGRADE);
    /**
     * The width is derived from frame, which is declared earlier and so is already sized: 390 - 40
     * = 350.
     */
    private CLabel lockedLabel = Widgets.newLabelOnWithText(this, Fonts.nulshock_24, LocaleManager.getString((short) 91))
            .color(Color.RED)
            .align(frame, CreateHelper.Align.CENTER_BOTTOM, 0, 20).contentAlign(CreateHelper.CAlign.CENTER)
            .size(frame.getWidth() - 40, 40).visible(false).done();
    private CImage lockedImage = Widgets.newImageOnWithAsset(this, Region.upgrades.locked)
            .align(lockedLabel, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 10).hide().scale(0.7f).done();

    /**
     * This service is looked up once per panel for refresh, while the click callback fetches
     * services afresh each time.
     */
    private UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);

    // public constructors ---------------------------------------------------------------------------------------------
    public UpgradeInfoPanel() {
        modButton.addListener(new Click() {
            @Override
            public void click() {
                final ModInstallPopup popup = new ModInstallPopup();
                // The bike and upgrade are copied at click time so the callback acts on the pair
                // the popup opened for, even if the panel is relinked while the popup is up.
                final Bike bike = model1;
                final Upgrade upgrade = model2;

                popup.setParameters("BIKE", model1, "UPGRADE", model2, "INSTALL_MOD_CALL", new Callback() {
                    @Override
                    public void call(Object param) {
                        // buy mod
                        final UpgradeModifier newMod = (UpgradeModifier) param;
                        // The price depends on the chosen modifier's rarity; if chargeResource
                        // returns false, nothing changes and the popup stays open.
                        ResourceValue price = AppCore.getService(UpgradeApi.class).getUpgradePriceForRarity(bike, upgrade, newMod.rarity);
                        boolean canBuy = AppCore.getService(PlayerApi.class).chargeResource(price);
                        if (canBuy) {
                            UpgradeApi api = AppCore.getService(UpgradeApi.class);
                            Logger.log("Install mod: %s", newMod);
                            // the replaced mod goes back to the player
                            if (upgrade.modifier.rarity != ModifierRarity.NONE) {
                                AppCore.getService(PlayerApi.class).addModifier(upgrade.modifier);
                            }
                            upgrade.modifier = newMod;
                            // The new modifier is taken out of the player's stock, and the notice
                            // carries the bike, the upgrade and the new modifier for listeners to
                            // act on.
                            AppCore.getService(PlayerApi.class).removeModifier(newMod);
                            api.fireNotice(UpgradeApi.UPGRADE_CHANGED_NOTICE, bike, upgrade, newMod);
                            popup.hide();
                        }
                    }
                });
                AppCore.getService(ScreenApi.class).showPopup(popup);
            }
        });
    }

    public void linkUpgrade(Bike model1, Upgrade model2) {
        super.link(model1, model2);
    }

    @Override
    public void refresh() {
        super.refresh();

        // common
        UiHelper.setVisible(false, installButton, enableButton, lockedLabel, lockedImage, disableButton, modButton);
        Upgrade.UpgradeState state = model2.state;
        UpgradeInfoPanel$UpgradeStateProp stateProp = UpgradeInfoPanel$UpgradeStateProp.findByUpgradeState(state);
        UiHelper.setColor(stateProp.color, new CActor[]{headerCell});
        statusLabel.setText(stateProp.text);
        // buttons, label
        switch (state) {
            case LOCKED:
                UiHelper.setVisible(true, lockedLabel, lockedImage);
                break;
            case UNLOCKED:
                // The price is set on the button on every refresh, so it follows the current bike
                // and upgrade.
                installButton.setValue(upgradeApi.getUpgradePrice(model1, model2));
                UiHelper.setVisible(true, installButton);
                break;
            case ACTIVE:
                UiHelper.setVisible(true, disableButton, modButton);
                break;
            case INACTIVE:
                UiHelper.setVisible(true, enableButton);
                break;
        }

        nameLabel.setText(UpgradeNameId.get(model2.info.id).name);
        // description
        UiHelper.setVisible(false, descriptionLabel);
        // The name is put back at the normal offset on every refresh before the nitrous case moves
        // it to -10, so a panel reused for another upgrade does not keep the nitrous position.
        CreateHelper.alignToWithOffset(nameLabel, headerCell, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -20);
        if (model2.type == UpgradeType.NITROUS) {
            CreateHelper.alignToWithOffset(nameLabel, headerCell, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -10);
            // Only the first NITRO_SHOTS parameter is used; with value 3 the text reads "uses 3
            // shot". Without one, the description stays hidden.
            for (UpgradeModifier2 params : model2.params) {
                if (params.modType == ModType.NITRO_SHOTS) {
                    UiHelper.setVisible(true, descriptionLabel);
                    descriptionLabel.setText("uses " + params.value.getValue() + " shot");
                    break;
                }
            }
        }
    }
}
