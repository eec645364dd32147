/*
 * Lists the career stages of one map location and lets the player start a race on the selected
 * stage. show() reads the location from the screen's open params and sets the background, then
 * refresh() rebuilds everything from the location's model: it splits the stage groups across two
 * scroll pages, collects every selectable stage component, wires selection clicks, preselects a
 * stage and scrolls to the page holding it. refreshStageInfo() fills the bottom panel (distance,
 * locked notice or race button, reward bonus) for whichever component is selected. The race button
 * reads the current selection, so show() must have run refresh() before it is clicked.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.Callable;
import cm.common.util.Selection;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.link.LinkHelper;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.career.CareerStageComponent;
import com.telrilin.bikes.model.career.CareerStageGroup;
import com.telrilin.bikes.model.career.CareerStagePage;
import com.telrilin.bikes.model.career.CareerStageScrollPanel;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CareerStagesScreen extends MenuScreen {
	protected CImage bg = Create.image(this).addBefore(currencyPanel).done();
	
	/**
	 * Added right after the background image, so this full-screen cell is layered directly above
	 * it.
	 */
	protected CCell cell = Create.actor(this, new CCell()).fullScreen().addAfter(bg).color(127).done();
	protected CareerStageScrollPanel stageScrollPanel = Create.actor(this, new CareerStageScrollPanel()).align(CreateHelper.Align.CENTER).done();
	
	protected DistanceSelectionButton distanceBtn = Create.actor(this, new DistanceSelectionButton())
		.align(bottomPanel, CreateHelper.Align.CENTER_LEFT, 40, 0).done();
	/**
	 * Starts hidden and shares the CENTER_RIGHT slot with raceBtn; refreshStageInfo shows exactly
	 * one of the two.
	 */
	protected CLabel stageLockedInfo = Create.label(this, Fonts.nulshock_24).text((short) 205).color(0xEF040FFF)
		.align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -40, 0).contentAlign(CreateHelper.CAlign.CENTER).size(350, 40).hide().done();
	
	protected CTextButton raceBtn = Create.textButton(this, Region.controls.menu_button_attention_tPATCH, Fonts.nulshock_32, (short) 161)
		.size(300, 0).bounce().captureListener(ClickSound.BTN_SOUND)
		.align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -40, 0).done();
	
    private CareerApi careerApi = App.get(CareerApi.class);
    private CareerStageGroup[] stageGroups;
	private CareerStageComponent[] stageComponents;
	private CareerLocationStage.MapLocation location;
   
	private CLabel bonusLbl = Create.label(this, Fonts.nulshock_24).color(0xFF8A00FF).text("Race Bonus:").done();
	private ResourceValueSmallComponent bonus = Create.actor(this, new ResourceValueSmallComponent()).align(bottomPanel, CreateHelper.Align.CENTER).done();
	
	public CareerStagesScreen() {
		raceBtn.addListener(new Click() {
			@Override
			public void click() {
				// A selection always exists after refresh(), because selectFirstUnlockedStage()
				// selects one component in every case.
				CareerStage model = Selections.firstSelected(stageComponents).getModel();
				careerApi.startRace(location, model);
			}
		});
		
		// Subscribes this screen to CareerApi notices, which arrive through consumeNotice.
		NoticeHandler.consumeEventsFor(this, CareerApi.class);
	}

	@Override
	public final void show() {
		super.show();
		
		// Precondition: the screen must be opened with a MapLocation under "CAREER_LOCATION";
		// refresh() and the race button both depend on it.
		location = (CareerLocationStage.MapLocation) screenParams.getOpenParam("CAREER_LOCATION");
		bg.setImage(location.bg);
		
		refresh();
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		notice.matchesId(CareerApi.CAREER_STAGE_DONE_NOTICE);
	}
	
	private void refresh() {
		CareerLocationStage model = careerApi.getLocationStage(location);
		stageGroups = LinkHelper.newArray(CareerStageGroup.class, model.stages);
		CareerStageGroup[] arrayGroups = stageGroups;
		List<CareerStageGroup> listGroups = new ArrayList<CareerStageGroup>();
		// The first page takes groups 0–5 (six groups) and the second takes 6–10 (five groups), so
		// the location needs at least 11 groups or subList throws.
		listGroups.addAll(Arrays.asList(arrayGroups).subList(0, 6));
		CareerStagePage page1 = new CareerStagePage();
		page1.link(listGroups);
		
		listGroups = new ArrayList<CareerStageGroup>();
		listGroups.addAll(Arrays.asList(arrayGroups).subList(6, 11));
		CareerStagePage page2 = new CareerStagePage();
		page2.link(listGroups);
		
		stageScrollPanel.link(new CGroup[]{page1, page2});
		
		List<CareerStageComponent> list = new ArrayList<CareerStageComponent>();
		// Components are flattened in group order, so array order follows the page layout that
		// selectFirstUnlockedStage scans.
		for (CareerStageGroup group : stageGroups) 
			list.addAll(group.getSelectionComponents());
		stageComponents = ArrayUtils.toArray(CareerStageComponent.class, list);
		// Every stage component gets a click that makes it the selection and redraws the bottom
		// panel for it.
		Click.setSelectedClick(new Callable.CP<CareerStageComponent>() {
			@Override
			public void call(CareerStageComponent component) {
				refreshStageInfo(component);
			}
		}, stageComponents);
		
		for (CareerStageComponent component : stageComponents) {
			component.refresh();
		}
		
		selectFirstUnlockedStage();

		 // Maps the selected group to its page with the same split as above: a group at index 7
		 // gives page 1, and a group at index 3 gives page 0.
		 int selectedIndex = ArrayUtils.indexOfByIdentity(stageGroups, Selections.firstSelected(stageGroups));
		stageScrollPanel.getScroll().setPage(selectedIndex > 5 ? 1 : 0);
		// Applies the page jump to the visible scroll position at once rather than waiting for the
		// pane to catch up.
		stageScrollPanel.getScroll().getScrollPane().updateVisualScroll();
		
		refreshStageInfo(Selections.<CareerStageComponent>firstSelected(stageComponents));
	}
	
	protected final void refreshStageInfo(CareerStageComponent component) {
		
		// The distance button only displays the stage's distance: it is forced to its selected
		// look and ignores touches.
		distanceBtn.link(component.getModel().distance);
		distanceBtn.setSelected(true);
		distanceBtn.setTouchable(Touchable.disabled);
		
		boolean locked = component.getModel().state == CareerStage.CareerStageState.LOCKED;
		UiHelper.setVisible(locked, stageLockedInfo);
		UiHelper.setVisible(!locked, raceBtn);
		
		bonus.link(component.getModel().reward);
		CreateHelper.arrangeRowCentered(0, 50f, 20f, bg.getWidth(), bonusLbl, bonus);
		
		// The flag is true while the stage is not yet completed. A reward of 50 on an UNLOCKED
		// stage shows the bonus, while a DONE stage or a zero reward hides it.
		boolean done = component.getModel().state != CareerStage.CareerStageState.DONE;
		UiHelper.setVisible(component.getModel().reward.amount.getValue() > 0 && done, bonus , bonusLbl);
	}

	/**
	 * Picks the first UNLOCKED component in array order. Once the location's state is DONE, side
	 * stages qualify too; before that, only main stages count. If nothing qualifies, the last
	 * component is selected, so stageComponents must not be empty.
	 */
	private void selectFirstUnlockedStage() {
		for (CareerStageComponent component : stageComponents) {
			boolean unlocked = component.getModel().state == CareerStage.CareerStageState.UNLOCKED;
			if (unlocked) {
				//if unlocked main stage
				//or mainStage completed and selection sideStages Mode
				if (careerApi.getLocationState(location) == CareerLocationStage.MapLocationState.DONE) {
					Selections.selectOnly(component, stageComponents);
					return;
				}
				if (!component.getModel().isSideStage()) {
					Selections.selectOnly(component, stageComponents);
					return;
				}
			} 
		}
		Selections.selectOnly(stageComponents[stageComponents.length - 1], stageComponents);
	}
}
