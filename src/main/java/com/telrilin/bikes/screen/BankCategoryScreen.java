/*
 * Builds the bank menu, with a tab bar of categories at the top and a paged scroll panel below it
 * that holds one page per entry of CATEGORIES. Picking a tab scrolls the pager, and a finished
 * scroll selects the matching tab, so the two stay in step both ways. On show and resume the
 * screen reads the requested category and upgrade level from storage. If either is absent it uses
 * GOLD and the selected bike's level. Resource and video-loaded notices refresh the pages, and a
 * mod-pack notice opens a purchase popup built from the notice's arguments.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;
import cm.common.gdx.api.screen.ViewportSize;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.model.bank.ModsBankItem;
import com.telrilin.bikes.screen.popup.BuyModsPopup;
import com.telrilin.bikes.ui.components.bank.BankCategoryPanel;
import com.telrilin.bikes.ui.components.bank.BankScrollPanel;
import com.telrilin.bikes.ui.components.bank.pages.BankItemsPage;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

import java.util.List;

/** the bank screen */
public class BankCategoryScreen extends BaseMenuScreen {
	/**
	 * The order here sets the page order, since pager page i is built from CATEGORIES[i].
	 */
	public static final BankCategory[] CATEGORIES = {
			BankCategory.GOLD, BankCategory.CREDITS, BankCategory.NITRO, BankCategory.MODS,
			BankCategory.OFFERS, BankCategory.TICKETS, BankCategory.SHIELDS};

	private BankCategoryPanel categoryBar = WidgetFactory.builderFor(this, new BankCategoryPanel())
			.align(CreateHelper.Align.CENTER_TOP, 0, -90)
			.done();
	/**
	 * This cell is aligned against categoryBar, which must already exist; field initializers run
	 * in the order they are written, so categoryBar has to stay declared above it.
	 */
	private CCell pageCell = WidgetFactory.builderFor(this, new CCell())
			.size(ViewportSize.landscapeWidth, 800)
			.color(127)
			.align(categoryBar, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM)
			.done();
	private BankScrollPanel pager = WidgetFactory.builderFor(this, new BankScrollPanel())
				.align(CreateHelper.Align.CENTER_BOTTOM, 0, 105)
				.done();

	public BankCategoryScreen() {
		// Hides the bottom bar and dims the top bar's bank button, because this screen is the bank
		// itself.
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, bottomBar);
		topBar.dimBankButton();

		com.badlogic.gdx.scenes.scene2d.CGroup[] pages = new com.badlogic.gdx.scenes.scene2d.CGroup[CATEGORIES.length];
		for (int i = 0, categoriesLength = CATEGORIES.length; i < categoriesLength; i++) {
			BankCategory category = CATEGORIES[i];
			pages[i] = BankItemsPage.getCategoryPage(category);
		}
		pager.link(pages);

		// Brought to the front so the pager, added after it, does not draw over the tab bar.
		categoryBar.toFront();
		categoryBar.setTabSelectionListener(new Callable.CP<BankCategory>() {
			@Override
			public final void call(BankCategory category) {
				// Only scrolls here; the completion listener below then selects the tab, once the
				// scroll has settled.
				pager.scrollTo(category);
			}
		});
        pager.getScroll().setActionCompleteListener(new Runnable() {
            @Override
            public final void run() {
				// Subtracting one treats the scroll's page number as one-based, so page 1 gives
				// index 0, the first constant in BankCategory's declaration order; the lookup uses
				// values(), not CATEGORIES.
				int page = pager.getScroll().getPage() - 1;
				BankCategory category = BankCategory.values()[page];
				categoryBar.setSelected(category);
            }
        });

		// Subscribes to AdManager notices so that videoLoadedEvent reaches consumeNotice.
		NoticeListener.consumeEventsFor(this, AdManager.class);
	}

    @Override
    public final void show() {
        super.show();	
        refreshBank();
		// Stores this screen under "CLOSED_SCREEN" in the parameters passed to the next screen.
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
			// Arguments are read by position 0 to 4, and each must have the type it is assigned to
			// here.
			ResourceValue price = notice.getArg(0);
			int bonusLevel = notice.getArg(1);
			List<UpgradeModifier> modifiers = notice.getArg(2);
			GoldPack goldPack = notice.getArg(3);
            ModsBankItem.ModsPack modsPack = notice.getArg(4);

			BuyModsPopup dialog = new BuyModsPopup();
			// Ten slots hold five key/value pairs: the key at an even index and its value at the
			// next index, for example "price" at 0 and the price at 1.
			Object[] params = new Object[10];
			params[0] = "price";
			params[1] = price;
			params[2] = "level";
			params[3] = bonusLevel;
			params[4] = "mods";
			params[5] = modifiers;
			params[6] = "gold_pack";
			params[7] = goldPack;
			params[8] = "mod_pack";
            params[9] = modsPack;
			dialog.setParameters(params);
			screenApi.showPopup(dialog);
		}
	}

	@Override
	public final void resume() {
		super.resume();
		// Re-reads the storage parameters on resume as well, so a category or level set while the
		// screen was paused is applied.
		refreshBank();
	}

	private void refreshBank() {
		BankCategory category = storage.getCurrentParam("BANK_CATEGORY");
		// If no category was requested, the bank opens on the GOLD page.
		if (category == null) category = BankCategory.GOLD;
		categoryBar.setSelected(category);
		pager.setPage(category);

		Integer level = storage.getCurrentParam("UPGRADE_LEVEL");
		// A null level means no level was passed in, so the level is worked out from the player's
		// selected bike.
		if (level == null) {
			Bike playerBike = AppCore.getService(PlayerApi.class).getSelectedBike();
			level = UpgradeHelper.getInstance().getUpgradeLevel(playerBike);
		}

		pager.setBikeLevel(level);
	}
}
