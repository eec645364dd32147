/*
 * Popup for one resource type, showing a red title, the resource's picture, a fixed message and an
 * add button that leads to the bank. The type arrives through setResource, or through link, which
 * casts its argument and forwards it to setResource. That must happen before the add button is
 * clicked, because the click reads resource.category to open BankScreen on that category.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.link.Linkable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class ResourcePopup extends TitledPopup implements Linkable {
    /**
     * Set only by setResource and null until then.
     */
    ResourceValue.ResourceType resource;
    /**
     * Field initializers run in declaration order, so picture must be built before messageLabel,
     * which is aligned to it.
     */
    private CImage picture = Widgets.newImageOn(this).align(background2, CreateHelper.Align.CENTER_LEFT, 60, 0).done();
    private MenuButton addButton = Widgets.<MenuButton>wrapActorOn(this, new MenuButton()).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 30).done(MenuButtonType.ADD_RESOURCE);
    private Label messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(picture, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).text((short) 90).contentAlign(CreateHelper.CAlign.LEFT).size(250, 100).done();

    public ResourcePopup() {
        super(LocaleManager.getString((short) 275), 620, 350);
        titleLabel.setColor(Color.RED);

        addButton.addListener(new Click() {
            @Override
            public void click() {
                hide();
                // hide() runs first, then the bank screen opens with the resource's category
                // passed as its BANK_CATEGORY parameter.
                AppCore.getService(ScreenApi.class).showScreen(BankScreen.class, "BANK_CATEGORY", resource.category);
            }
        });
    }

    public void setResource(ResourceValue.ResourceType resource) {
        this.resource = resource;
        // The title joins two localized strings with a space; the second is the name of the
        // resource's category.
        setTitle(LocaleManager.getString((short) 89) + " " + LocaleManager.getString(resource.category.nameId));
        picture.setImage(resource.picture);
        addButton.setIcon(resource.icon);
    }

    @Override
    public void link(Object data) {
        // Data that is not a ResourceType makes this cast throw ClassCastException.
        setResource((ResourceValue.ResourceType) data);
    }
}
