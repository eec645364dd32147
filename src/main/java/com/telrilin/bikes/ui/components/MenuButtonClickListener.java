/*
 * Click handler for a menu button; it hands its MenuButtonType to the MenuButtonHandler service,
 * which decides what the tap does.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.MenuButtonHandler;

final class MenuButtonClickListener extends Click {
    final MenuButton button;
    final MenuButtonType type;

    @Override
    public void click() {
        AppCore.getService(MenuButtonHandler.class).handleMenuButton(type);

    }

    MenuButtonClickListener(MenuButton menuButton, MenuButtonType type) {
        button = menuButton;
        this.type = type;
    }
}
