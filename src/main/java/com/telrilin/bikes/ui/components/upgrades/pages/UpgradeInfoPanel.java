package com.telrilin.bikes.ui.components.upgrades.pages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper$Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper$CAlign;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModel2Group;
import com.badlogic.gdx.scenes.scene2d.utils.f;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region$upgrades;
import com.telrilin.bikes.logic.model.BikeInstance;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.Upgrade$UpgradeState;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;
import com.telrilin.bikes.screen.popup.ParameterPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

/** Panel showing the state of an upgrade and its actions */
public final class UpgradeInfoPanel extends LinkModel2Group<BikeInstance, Upgrade> {
    private CCell frame = Widgets.wrapActorOn(this, new CCell())
            .a(390, 317)
            .a(0x7f).b().i();
    private CCell headerCell = Widgets.wrapActorOn(this, new CCell())
            .a(390, 50)
            .a(frame, CreateHelper$Align.CENTER_TOP).i();
    private CLabel statusLabel = Widgets.newLabelOn(this, Fonts.nulshock_24)
            .a(headerCell, CreateHelper$Align.CENTER).i();
    private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .a(300, 40).a(headerCell, CreateHelper$Align.OUTSIDE_CENTER_BOTTOM, 0, -20)
            .a(CreateHelper$CAlign.CENTER).i();
    private CLabel descriptionLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .a(nameLabel, CreateHelper$Align.OUTSIDE_CENTER_BOTTOM, 0, -8)
            .a(0xc6ffff).i();
    private MenuButton enableButton = Widgets.wrapActorOn(this, new MenuButton())
            .a(frame, CreateHelper$Align.CENTER_BOTTOM, 0, 10)
            .a(MenuButtonType.ENABLE_UPGRADE);
    private MenuButton modButton = Widgets.wrapActorOn(this, new MenuButton())
            .a(frame, CreateHelper$Align.CENTER_BOTTOM, 0, 10)
            .a(MenuButtonType.MOD_UPGRADE);
    private MenuButton disableButton = Widgets.wrapActorOn(this, new MenuButton())
            .a(modButton, CreateHelper$Align.OUTSIDE_CENTER_TOP, 0, 10)
            .a(MenuButtonType.DISABLE_UPGRADE);
    private MenuButton installButton = Widgets.wrapActorOn(this, new MenuButton())
            .a(frame, CreateHelper$Align.CENTER_BOTTOM, 0, 10).a(false)
            .a(MenuButtonType.INSTALL_UPGRADE);
    private CLabel lockedLabel = Widgets.newLabelOnWithText(this, Fonts.nulshock_24, LocaleManager.getString((short) 91))
            .a(Color.RED)
            .a(frame, CreateHelper$Align.CENTER_BOTTOM, 0, 20).a(CreateHelper$CAlign.CENTER)
            .c(frame.getWidth() - 40, 40).a(false).i();
    private CImage lockedImage = Widgets.newImageOnWithAsset(this, Region$upgrades.locked)
            .a(lockedLabel, CreateHelper$Align.OUTSIDE_CENTER_TOP, 0, 10).g().a(0.7f).i();

    private UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);

    // public constructors ---------------------------------------------------------------------------------------------
    public UpgradeInfoPanel() {
        // Each click builds a fresh popup, so its callback always works on the bike and upgrade
        // linked at that moment.
        modButton.addListener(new f() {
            @Override
            public void a() {
                final ParameterPopup popup = new ParameterPopup();

                popup.setParameters("BIKE", model1, "UPGRADE", model2, "INSTALL_MOD_CALL", new Callback() {
                    @Override
                    public void call(Object param) {
                        // buy mod
                        final UpgradeModifier newMod = (UpgradeModifier) param;
                        // The price depends on the rarity of the chosen mod. The charge happens
                        // before anything changes, so a failed charge leaves the upgrade, the
                        // inventory and the popup untouched.
                        ResourceValue price = AppCore.getService(UpgradeApi.class).getUpgradePriceForRarity(model1, model2, newMod.rarity);
                        boolean canBuy = AppCore.getService(PlayerApi.class).chargeResource(price);
                        if (canBuy) {
                            UpgradeApi api = AppCore.getService(UpgradeApi.class);
                            BikeInstance bike = model1;
                            Upgrade upgrade = model2;
                            Logger.log("Install mod: %s", newMod);
                            // the replaced mod goes back to the player
                            if (upgrade.installedMod.rarity != ModifierRarity.NONE) {
                                AppCore.getService(PlayerApi.class).addMod(upgrade.installedMod);
                            }
                            // The old mod has already been returned above, so the swap never loses
                            // it. The new mod then leaves the inventory, and listeners are told
                            // once the state is final.
                            upgrade.installedMod = newMod;
                            AppCore.getService(PlayerApi.class).removeMod(newMod);
                            api.fireNotice(UpgradeApi.MOD_INSTALLED, bike, upgrade, newMod);
                            // The popup closes only after a successful purchase. If the player
                            // can't pay, it stays open.
                            popup.hide();
                        }
                    }
                });
                AppCore.getService(ScreenApi.class).showPopup3(popup);
            }
        });
    }

    /**
     * Only forwards to link. The bike is model1 and the upgrade is model2, as the refresh code
     * reads them.
     */
    public void linkUpgrade(BikeInstance model1, Upgrade model2) {
        super.link(model1, model2);
    }

    @Override
    public void refresh() {
        super.refresh();

        // common
        k.a(installButton, enableButton, lockedLabel, lockedImage, disableButton, modButton);
        Upgrade$UpgradeState state = model2.state;
        // A state with no matching entry gets the LOCKED colour and text.
        UpgradeInfoPanel$UpgradeStateProp stateProp = UpgradeInfoPanel$UpgradeStateProp.findByUpgradeState(state);
        k.a(stateProp.color, new CActor[]{headerCell});
        statusLabel.setText(stateProp.text);
        // buttons, label
        switch (state) {
            case LOCKED:
                k.a(true, lockedLabel, lockedImage);
                break;
            case UNLOCKED:
                // The price is fetched again on every refresh, so it follows the current bike and
                // upgrade.
                installButton.setValue(upgradeApi.getUpgradePrice(model1, model2));
                k.a(true, installButton);
                break;
            case ACTIVE:
                k.a(true, disableButton, modButton);
                break;
            case INACTIVE:
                k.a(true, enableButton);
                break;
        }

        nameLabel.setText(UpgradeNameId.get(model2.info.type).name);
        // description
        k.a(false, descriptionLabel);
        // Nitrous moves the name label to offset -10 instead of the -20 set at construction, which
        // leaves room for the shot count.
        if (model2.type == UpgradeType.NITROUS) {
            CreateHelper.a(nameLabel, headerCell, CreateHelper$Align.OUTSIDE_CENTER_BOTTOM, 0, -10);
            // Only the first NITRO_SHOTS parameter is shown. If there is none, the description
            // stays as it was set just above.
            for (UpgradeModifier2 params : model2.params) {
                if (params.modType == ModType.NITRO_SHOTS) {
                    k.a(true, descriptionLabel);
                    descriptionLabel.setText("uses " + params.value.get() + " shot");
                    break;
                }
            }
        }
    }
}
