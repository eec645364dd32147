/*
 * Bank shop screen that builds one panel per BANK_CATEGORIES entry into a pager and keeps the
 * category menu and pager in step both ways. Tapping a menu entry moves the pager, and a finished
 * pager scroll selects the matching menu entry. On show and on resume, the category and item index
 * are restored from storage params, defaulting to GOLD and to the selected bike's upgrade level.
 * Resource and ad notices refresh the pager, and a mod-pack notice opens a BuyModsPopup with the
 * notice's arguments.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.model.bank.ModsBankItem;
import com.telrilin.bikes.screen.popup.BuyModsPopup;
import com.telrilin.bikes.ui.components.bank.CategoryMenu;
import com.telrilin.bikes.ui.components.bank.CategoryPager;
import com.telrilin.bikes.ui.components.bankcategory.BankCategoryPanel;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.util.List;

public class BankScreen extends BaseMenuScreen {

    /**
     * Sets the page order of the pager. The scroll listener maps pages back through
     * BankCategory.values() rather than this array, so both orders must agree for the menu to
     * follow the pager.
     */
    public static final BankCategory[] BANK_CATEGORIES = {BankCategory.GOLD, BankCategory.CREDITS, BankCategory.NITRO,
            BankCategory.MODS, BankCategory.OFFERS, BankCategory.TICKETS, BankCategory.SHIELDS};

    CategoryMenu categoryBar = Widgets.wrapActor(this, new CategoryMenu())
            .align(CreateHelper.Align.CENTER_TOP, 0, -90).done();
    /**
     * Anchored to categoryBar's bottom edge, which works because Java runs field initializers in
     * declaration order and categoryBar is built first.
     */
    private CCell categoryCell = Widgets.wrapActor(this, new CCell()).size(ViewportConfig.portraitWidth, 800)
            .color(127).align(categoryBar, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();
    CategoryPager pager = Widgets.wrapActor(this, new CategoryPager())
            .align(CreateHelper.Align.CENTER_BOTTOM, 0, 105).done();

    public BankScreen() {
        UiHelper.setVisible(false, bottomBar);

        topBar.dimBankButton();

        CGroup[] items = new CGroup[BANK_CATEGORIES.length];
        for (int i = 0; i < BANK_CATEGORIES.length; ++i) {
            items[i] = BankCategoryPanel.createForCategory(BANK_CATEGORIES[i]);
        }
        pager.setItems(items);
        // Keeps the menu above the pager and backdrop that were created after it.
        categoryBar.toFront();
        categoryBar.setCallback(new Callback<BankCategory>() {
            @Override
            public void call(BankCategory category) {
                pager.setCategory(category);
            }
        });
        pager.getItemList().setActionCompleteListener(new Runnable() {
            @Override
            public void run() {
                // Page numbers are 1-based, hence the -1. Page 1 maps to values()[0].
                BankCategory curItem = BankCategory.values()[pager.getItemList().getPage() - 1];
                categoryBar.selectCategory(curItem);
            }
        });
        // Subscribes this screen to AdManager notices so that videoLoadedEvent reaches
        // consumeNotice.
        NoticeListener.consumeEventsFor(this, AdManager.class);
    }

    private void restoreSelection() {
        // Set by whichever screen opened the bank. It is null when none was passed, and GOLD is
        // then used.
        BankCategory category = (BankCategory) storage.getCurrentParam("BANK_CATEGORY");
        if (category == null) {
            category = BankCategory.GOLD;
        }
        categoryBar.selectCategory(category);
        pager.scrollToCategory(category);

        // When no explicit index was passed, the pager is positioned at the selected bike's
        // current upgrade level instead.
        Integer categoryIndex = (Integer) storage.getCurrentParam("UPGRADE_LEVEL");
        if (categoryIndex == null) {
            Bike bike = AppCore.getService(PlayerApi.class).getSelectedBike();
            categoryIndex = UpgradeHelper.getInstance().getUpgradeLevel(bike);
        }
        pager.setItemsIndex(categoryIndex);
    }

    @Override
    public final void show() {
        super.show();
        restoreSelection();
        // Passes this screen on as CLOSED_SCREEN to the next screen's params.
        storage.setNextParams("CLOSED_SCREEN", this);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(PlayerApi.resourcesChanged)) {
            pager.refresh();
        } else if (notice.matchesId(AdManager.videoLoadedEvent)) {
            System.out.println(">>>> EVENT_VIDEO_LOADED");
            pager.refresh();
        } else if (notice.matchesId(PlayerApi.eventModPackAdded)) {
            // The argument positions are fixed: price, category ordinal, mods list, gold pack and
            // mod pack. The ordinal is handed to the popup under the key "level".
            ResourceValue price = (ResourceValue) notice.getArg(0);
            int categoryOrd = (Integer) notice.getArg(1);
            List mods = (List) notice.getArg(2);
            GoldPack goldPack = (GoldPack) notice.getArg(3);
            ModsBankItem.ModsPack modsPack = (ModsBankItem.ModsPack) notice.getArg(4);

            BuyModsPopup popup = new BuyModsPopup();
            popup.setParameters("price", price, "level", Integer.valueOf(categoryOrd), "mods", mods, "gold_pack", goldPack,
                    "mod_pack", modsPack);
            screenApi.showPopup(popup);
        }
    }

    @Override
    public final void resume() {
        super.resume();
        // Reapplies the stored category and index when the app returns to this screen, as show()
        // does.
        restoreSelection();
    }
}
