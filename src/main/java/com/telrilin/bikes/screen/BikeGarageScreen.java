/*
 * Garage screen that ties a bike showcase to an upgrade stats panel, with social, profile, upgrade
 * and side button panels around them. Picking a bike in the showcase makes it the player's bike in
 * PlayerApi and binds its stats. show reloads the bike list and the current selection. Most
 * notices rerun updateBike with PlayerApi's selected bike. Data transfer and restore notices keep
 * the wait overlay up until the DataTransferApi callback returns, then may open a result popup.
 * Back opens a confirmation popup instead of leaving.
 */
package com.telrilin.bikes.screen;

import com.telrilin.bikes.api.ToastApi;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_LEFT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_BOTTOM_RIGHT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_RIGHT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_TOP_LEFT;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Callable;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.api.PaintApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.api.TermsApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.screen.popup.BikeNamePopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.popup.ConfirmPopup;
import com.telrilin.bikes.screen.popup.PolicyPopup;
import com.telrilin.bikes.screen.popup.SellBikePopup;
import com.telrilin.bikes.screen.dialog.SuccessScreen;
import com.telrilin.bikes.screen.dialog.TransferTimeScreen;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.garage.UpgradeStatsPanel;
import com.telrilin.bikes.ui.components.menus.BikeUpgradeMenuPanel;
import com.telrilin.bikes.ui.components.menus.LeftMenuButtonGroup;
import com.telrilin.bikes.ui.components.menus.ProfilePanel;
import com.telrilin.bikes.ui.components.menus.SocialMenuPanel;
import com.telrilin.dragracing.backup.TProfileBackup;

import java.util.List;

/**
 * Garage screen listing the player's bikes with their upgrade stats. Besides the PlayerApi and
 * RaceRequestService notices registered by the base class, it also handles settings, bike, backup and
 * terms notices.
 */
public class BikeGarageScreen extends BaseMenuScreen {
	/**
	 * Each of these fields aligns to a widget declared before it (topBar, actionPanel, bottomBar,
	 * bikeMenu). Java runs field initializers in declaration order, so moving one above its anchor
	 * would align to a null field.
	 */
	private SocialMenuPanel actionPanel = Widgets.wrapActor(this, new SocialMenuPanel()).align(topBar, OUTSIDE_BOTTOM_RIGHT).done();
	private ProfilePanel bikeListPanel = Widgets.wrapActor(this, new ProfilePanel()).align(actionPanel, OUTSIDE_CENTER_BOTTOM).done();
	
	private BikeShowcase bikeMenu = Widgets.wrapActor(this, new BikeShowcase((byte) 0)).align(bottomBar, OUTSIDE_TOP_LEFT, 50, -20).done();
	UpgradeStatsPanel bikeDetails = Widgets.wrapActor(this, new UpgradeStatsPanel()).align(bikeMenu, OUTSIDE_CENTER_RIGHT, 40, 160).done();

	private BikeUpgradeMenuPanel centerPanel = Widgets.wrapActor(this, new BikeUpgradeMenuPanel()).align(bottomBar, CENTER).done();
    private LeftMenuButtonGroup sidePanel = Widgets.wrapActor(this, new LeftMenuButtonGroup()).align(bikeMenu, CENTER_LEFT, -50, 465).done();
	
    public BikeGarageScreen() {
    	// The base class hides the gradient, and this screen is the one that shows it.
    	UiHelper.setVisible(true, gradient);
    	
    	bikeMenu.setActions(MenuButtonType.SELL_PLAYER_BIKE_POPUP);
    	bikeMenu.setActionListener(MenuButtonType.SELL_PLAYER_BIKE_POPUP, new Click() {
			@Override
			public void click() {
				// With a single bike left, a toast is shown instead of the sell popup, so the last
				// bike cannot be offered for sale from here.
				if(AppCore.getService(PlayerApi.class).hasSingleBike()) {
					AppCore.getService(ToastApi.class).showToast(LocaleManager.getString((short) 152), new Object[0]);
				} else {					
					TitledPopup sellBikePopup = new SellBikePopup();
					// The popup reads its bike under the key "BIKE_TO_SELL"; the value is
					// PlayerApi's selected bike at click time.
					sellBikePopup.setParameters("BIKE_TO_SELL", AppCore.getService(PlayerApi.class).getSelectedBike());
					screenApi.showPopup(sellBikePopup);
				}
			}
    	});
    	// The choice is stored in PlayerApi first and the details are bound directly, rather than
    	// through updateBike, which would also call select on the showcase that raised the
    	// selection.
    	bikeMenu.setSelectionListener(new Callback<Bike>() {
			@Override public void call(Bike bike) {
				AppCore.getService(PlayerApi.class).setPlayerBike(bike);
				bikeDetails.bindModel(bike);
			}
    	});

        // Adds the settings, paint, data-transfer and terms channels to the base class's, so the
        // matching branches in consumeNotice receive their notices.
        NoticeListener.consumeEventsFor(this, SettingsApi.class, PaintApi.class, DataTransferApi.class, TermsApi.class);

    	sidePanel.linkButtons(new MenuButtonType[]{MenuButtonType.GARAGE_PLAYER_BIKES_LIST, MenuButtonType.DEALER_SCREEN});
        // Opens the rename popup; a later bikeNameChanged notice rebinds the selected bike.
        bikeMenu.addDetailListener(new Click() {
			@Override public void click() {
				AppCore.getService(ScreenApi.class).showPopup(new BikeNamePopup());
			}
        });
        
        // The policy popup opens with this screen and again whenever TERMS_LOADED arrives.
        PolicyPopup.openPolicyPopup();
    }

	/** Selects the bike in the list and shows its details */
	private void updateBike(Bike bike) {
		// Keeps the showcase selection and the detail panel in step; show and most notice branches
		// go through here.
		bikeMenu.select(bike);
		bikeDetails.bindModel(bike);
	}
	
	@Override
	public final void show() {
		super.show();
		
		// refresh controls
		List<Bike> bikes = AppCore.getService(PlayerApi.class).getBikes();
		// The model is set before updateBike, so select runs against the current bike list.
		bikeMenu.setModel(bikes);
		
		Bike bike = AppCore.getService(PlayerApi.class).getSelectedBike();
		updateBike(bike);
		
		bikeDetails.bindModel(bike);
		bikeListPanel.refresh();
	}
	
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
    	// After a removal, the bike that PlayerApi now reports as selected is selected and bound
    	// before the showcase refreshes.
    	if(notice.matchesId(PlayerApi.playerBikeRemoved)) {
    		updateBike(AppCore.getService(PlayerApi.class).getSelectedBike());
    		bikeMenu.refresh();
    	} else if(notice.matchesId(TermsApi.TERMS_LOADED)) {
    		// The policy popup is opened again when terms finish loading, in addition to the call
    		// in the constructor.
    		PolicyPopup.openPolicyPopup();
    	} else if(notice.matchesId(PlayerApi.playerBikeChanged)) {
    		// This notice carries the new bike as argument 0, so PlayerApi is not queried here.
    		updateBike(notice.<Bike>getArg(0));
    	} else if(notice.matchesId(SettingsApi.METRIC_UNITS_CHANGED_NOTICE)) {
    		// Unit, name and colour changes all rebind the selected bike, so the showcase and the
    		// stats panel redraw their values.
    		updateBike(AppCore.getService(PlayerApi.class).getSelectedBike());
    	} else if(notice.matchesId(RaceRequestService.PLAYER_NAME_CHANGED)) {
    		// Both a name change and a blocked name change refresh the profile panel.
    		bikeListPanel.refresh();
    	} else if(notice.matchesId(RaceRequestService.EVENT_CHANGE_PLAYER_NAME_BLOCKED)) {
    		bikeListPanel.refresh();
    	} else if(notice.matchesId(PlayerApi.bikeNameChanged)) {
    		updateBike(AppCore.getService(PlayerApi.class).getSelectedBike());
    	} else if(notice.matchesId(PaintApi.BIKE_COLOR_CHANGED)) {
    		updateBike(AppCore.getService(PlayerApi.class).getSelectedBike());
    	} else if(notice.matchesId(DataTransferApi.EVENT_START_DATA_TRANSFER)) {
    		// The overlay is shown before the transfer starts and hidden in the callback whether
    		// or not an id came back; a null id opens no popup.
    		waitOverlay.show();
			AppCore.getService(DataTransferApi.class).transferData(new Callable.CP<String>() {
				@Override public void call(String backupId) {
					if(backupId != null) {						
						screenApi.showPopup(new TransferTimeScreen(backupId));
					}
					waitOverlay.hide();
				}
			});
    	} else if(notice.matchesId(DataTransferApi.EVENT_RESTORE_DATA_TRANSFER)) {
    		waitOverlay.show();
			// The backup id comes from argument 0 of the notice; the overlay is hidden before the
			// success popup, which opens only for a non-null backup.
			String backupId = notice.<String>getArg(0);
			AppCore.getService(DataTransferApi.class).restoreData(backupId, new Callable.CP<TProfileBackup>() {
				@Override public void call(TProfileBackup backup) {
					waitOverlay.hide();
					if(backup != null) {						
						screenApi.showPopup(new SuccessScreen());
					}
				}
			});
    	}
    }

	@Override
	public final void onBack() {
		// super.onBack is not called, so back only opens the confirmation popup.
		screenApi.showPopup(new ConfirmPopup());
	}
}
