/*
 * Shows one career map location: its background, its stage branches laid out over two pager pages,
 * and a bottom bar with the chosen stage's distance, race bonus and either a play button or a
 * locked notice. show() reads the location from screen storage, builds the branch rows and the
 * flat stages array, routes each stage view's selection to showStage, preselects a stage and turns
 * the pager to the page holding the selected branch. The play button reads the first selected
 * entry of stages, so it relies on show() having run first.
 */
package com.telrilin.bikes.screen;

import static cm.common.gdx.builder.Widgets.newImageOn;
import static cm.common.gdx.builder.Widgets.newLabelOn;
import static cm.common.gdx.builder.Widgets.newTextButtonOn;
import static cm.common.gdx.builder.Widgets.wrapActorOn;
import static cm.common.gdx.notice.NoticeListener.consumeEventsFor;
import static cm.common.util.link.Linkables.newLinkedArray;
import static com.telrilin.bikes.gen.Fonts.nulshock_24;
import static com.telrilin.bikes.gen.Fonts.nulshock_32;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.notice.Notice;
import cm.common.util.Callback;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocationState;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.bikes.model.career.CareerStageBranch;
import com.telrilin.bikes.model.career.CareerStageView;
import com.telrilin.bikes.model.career.CareerBranchRow;
import com.telrilin.bikes.model.career.CareerItemScroll;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.bikes.ui.components.race2.DistanceItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CareerLocationScreen extends BaseMenuScreen {
	// views
	protected CImage backgroundImage = newImageOn(this).addBefore(topBar).done();
	protected CCell contentCell = wrapActorOn(this, new CCell()).fullScreen().addAfter(backgroundImage).color(127).done();
	protected CareerItemScroll stagePager = wrapActorOn(this, new CareerItemScroll()).align(Align.CENTER).done();
	protected DistanceItem bonusPanel = wrapActorOn(this, new DistanceItem()).align(bottomBar, Align.CENTER_LEFT, 40, 0).done();
	/**
	 * Placed on the same bottom-bar anchor as playButton; showStage makes exactly one of the two
	 * visible.
	 */
	protected CLabel lockedLabel = newLabelOn(this, nulshock_24).text((short) 205).color(0xEF040FFF).align(bottomBar, Align.CENTER_RIGHT, -40, 0).contentAlign(CAlign.CENTER).size(350, 40).hide().done();
	protected CTextButton playButton = newTextButtonOn(this, controls.menu_button_attention_tPATCH, nulshock_32, (short) 161).size(300, 0).bounce().captureListener(ClickSound.BTN_SOUND).align(bottomBar, Align.CENTER_RIGHT, -40, 0).done();
	private CLabel raceBonusLabel = newLabelOn(this, nulshock_24).color(0xFF8A00FF).text("Race Bonus:").done();
	private CompactResourceValueView raceBonusInfo = wrapActorOn(this, new CompactResourceValueView()).align(bottomBar, Align.CENTER).done();

	/**
	 * Resolved once, when the screen is built, not on each show().
	 */
	CareerApi careerApi = AppCore.getService(CareerApi.class);
	MapLocation location;
	/**
	 * Every stage view of every branch, in branch order; rebuilt on each show() and used for all
	 * selection calls.
	 */
	CareerStageView[] stages;
	private CareerStageBranch[] branches;

	@SuppressWarnings("AnonymousInnerClassMayBeStatic")
	public CareerLocationScreen() {
		playButton.addListener(new Click() {
			@Override
			public void click() {
				CareerStage stage = Selections.firstSelected(stages).getModel();
				careerApi.startRace(location, stage);
			}
		});
		consumeEventsFor(this, CareerApi.class);
	}

	/**
	 * Picks the first UNLOCKED stage in array order. When the location is DONE, side stages
	 * qualify too; otherwise side stages are skipped. The location state is re-read for each
	 * unlocked stage.
	 */
	private void selectCurrentStage() {
		for (CareerStageView stage : stages) {
			if (stage.getModel().state == CareerStageState.UNLOCKED) {
				if (careerApi.getLocationState(location) == MapLocationState.DONE) {
					Selections.selectOnly(stage, stages);
					return;
				} else if (!stage.getModel().isSideStage()) {
					Selections.selectOnly(stage, stages);
					return;
				}
			}
		}
		// No qualifying stage, so the last stage is selected. With an empty stages array this
		// index is -1 and throws.
		Selections.selectOnly(stages[stages.length - 1], stages);
	}

	@Override
	public final void show() {
		super.show();
		// The caller must have stored a MapLocation under this key before showing the screen, or
		// the cast or the bg lookup fails.
		location = (MapLocation) storage.getCurrentParam("CAREER_LOCATION");
		backgroundImage.setImage(location.bg);

		branches = newLinkedArray(CareerStageBranch.class,  careerApi.getLocationStage(location).stages);
		CareerStageBranch[] allBranches = this.branches;

		// 2 rows for pager
		List<CareerStageBranch> branchPage = new ArrayList<CareerStageBranch>();
		// The first page holds branches 0 to 5 and the second holds 6 to 10, so this needs at
		// least 11 branches or subList throws IndexOutOfBoundsException. Branches past index 10
		// get no row.
		branchPage.addAll(Arrays.asList(allBranches).subList(0, 6));
		CareerBranchRow branchRow = new CareerBranchRow();
		branchRow.linkBranches(branchPage);
		List<CareerStageBranch> branchPage2 = new ArrayList<CareerStageBranch>();
		branchPage2.addAll(Arrays.asList(allBranches).subList(6, 11));
		CareerBranchRow branchRow2 = new CareerBranchRow();
		branchRow2.linkBranches(branchPage2);
		stagePager.setItems(new com.badlogic.gdx.scenes.scene2d.CGroup[]{branchRow, branchRow2});

		List<CareerStageView> stageList = new ArrayList<CareerStageView>();
		for (CareerStageBranch branch : allBranches) {
			List<CareerStageView> stageViews = branch.getStageViews();
			stageList.addAll(stageViews);
		}
		// The array is built only after every branch has supplied its views, so selection covers
		// stages on both pages.
		stages = ArrayUtils.toArray(CareerStageView.class, stageList);
		Click.setSelectedClick(new Callback<CareerStageView>() {
			@Override
			public void call(CareerStageView value) {
				showStage(value);
			}
		}, stages);
		for (CareerStageView stageView : stages) {
			stageView.refresh();
		}
		selectCurrentStage();
		// selectCurrentStage must run first, because the selected stage decides which branch
		// counts as selected here.
		int page = ArrayUtils.indexOfByIdentity(branches, Selections.firstSelected(branches));
		// Index 0 to 5 shows the first row and anything higher shows the second. For example, a
		// selected branch at index 7 turns to page 1.
		stagePager.getItemList().setPage(page > 5 ? 1 : 0);
		stagePager.getItemList().getScrollPane().updateVisualScroll();
		showStage(Selections.firstSelected(stages));
	}

	/**
	 * Called on each stage click and once at the end of show(), so every bottom-bar widget is set
	 * from the given stage alone.
	 */
	protected final void showStage(CareerStageView stageView) {
		bonusPanel.setDistance(stageView.getModel().distance);
		bonusPanel.setSelected(true);
		bonusPanel.setTouchable(Touchable.disabled);

		// Only LOCKED hides the play button; UNLOCKED and DONE stages can both be started.
		boolean stageIsLocked = stageView.getModel().state == CareerStageState.LOCKED;

		UiHelper.setVisible(stageIsLocked, lockedLabel);
		UiHelper.setVisible(!stageIsLocked, playButton);

		raceBonusInfo.setValue(stageView.getModel().reward);
		CreateHelper.arrangeRowCentered(0, 50, 20, backgroundImage.getWidth(), raceBonusLabel, raceBonusInfo);
		// The bonus row hides when the reward amount is zero or less, or when the stage is already
		// DONE.
		UiHelper.setVisible(stageView.getModel().reward.amount.getValue() > 0
				&& stageView.getModel().state != CareerStageState.DONE,
				raceBonusInfo, raceBonusLabel);
	}



	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		notice.matchesId(CareerApi.CAREER_STAGE_DONE_NOTICE);
	}
}
