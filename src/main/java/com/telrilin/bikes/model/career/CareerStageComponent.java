/*
 * Draws one career stage as a tappable tile: a background, a state icon, an optional reward badge
 * and, for boss stages, a boss picture, name and glow. refresh() rebuilds images and positions
 * from the linked CareerStage, and setSelected shows the selection frame and animates the tile's
 * scale. The constructor's capture listener shrinks the tile on press and restores it on release.
 * On release it also calls every ClickListener on the actor, but only when the pointer is still
 * over the tile. Scale actions pivot on the origin, which refresh recenters after each layout.
 */
package com.telrilin.bikes.model.career;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;

public class CareerStageComponent extends SelectionLinkModelGroup<CareerStage> {
	protected CImage bg = Create.image(this, Region.career.stage_bg).copyDimension().done();
	protected CImage selectionImage = Create.image(this, Region.career.stage_selected).align(bg, Align.CENTER).hide().done();
	// reward image : light and icon
	protected CImage rewardLight = Create.image(this, Region.career.reward_light).align(bg, Align.BOTTOM_RIGHT).hide().done();
	protected CImage rewardIcon = Create.image(this, ResourceType.CREDITS.iconSmall).align(rewardLight, Align.CENTER).hide().done();
	// boss stages
	private CLabel bossName = Create.label(this, Fonts.nulshock_18).contentAlign(CAlign.CENTER).hide().sizeRel(180, 40).done();
	private CImage greenGlow = Create.image(this, Region.career.green_glow).align(bg, Align.CENTER).hide().done();
	private CImage bossPicture = Create.image(this, Region.career.boss_ny).align(bg, Align.CENTER).hide().done();
	
	protected CImage stageIcon = Create.image(this, Region.career.stage_lock).align(bg, Align.CENTER).done();
	
	public CareerStageComponent() {
		// Capture-phase listener: cancelling the event on touchDown keeps it from reaching
		// normal-phase listeners such as ClickListener. Returning true still makes this listener
		// receive touchUp, so touchUp has to call clicked on those listeners itself.
		addCaptureListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(scaleTo(0.95f, 0.95f, 0.06f));
				event.cancel();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(scaleTo(1, 1, 0.06f));
				// clicked is invoked only when the pointer is released over the actor.
				if (event.getListenerActor().hit(x, y, true) == null) return;
				for (EventListener listener : event.getListenerActor().getListeners()) {
					if (listener instanceof ClickListener) ((ClickListener) listener).clicked(event, x, y);
				}
			}
		});
	}
	
	@Override
	public final void link(CareerStage model) {
		super.link(model);
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// select image for state
		boolean isBoss = model.isBossStage();
		bg.setImage(isBoss ? Region.career.boss_place : Region.career.stage_bg);
		selectionImage.setImage(isBoss ? Region.career.boss_selected : Region.career.stage_selected);
		stageIcon.setImage(model.state.icon);
		// reward
		rewardIcon.setImage(model.reward.type.iconSmall);
		// The reward badge shows only while the reward amount is non-zero and the stage is not
		// DONE. For example, a stage worth 0 credits never shows a badge.
		UiHelper.setVisible(model.reward.amount.getValue() != 0 && model.state != CareerStageState.DONE, rewardIcon, rewardLight);
		// boss stage
        if (isBoss) {
        	UiHelper.setVisible(true, bossName, greenGlow, bossPicture);
        	// The boss picture and name come from the map location that owns this stage number.
        	MapLocation location = MapLocation.getByStageId(model.stageNumber);
        	bossPicture.setImage(location.boss);
        	bossName.setText(location.bossName);
        	CreateHelper.alignToWithOffset(bossName, bg, Align.CENTER_TOP, 0, -20);
        	UiHelper.setVisible(model.state == CareerStageState.DONE, greenGlow);
        	// shift stage icon to right if boss was done
        	CreateHelper.alignToWithOffset(stageIcon, bg, Align.CENTER_BOTTOM, model.state == CareerStageState.DONE ? UiHelper.getX(85) : 0, UiHelper.getY(25));
        } else {
        	UiHelper.setVisible(false, bossName, greenGlow, bossPicture);
        	CreateHelper.alignToWithOffset(stageIcon, bg, Align.CENTER, 0, 0);
        }
        // The press, release and selection scale actions grow from this origin, so it is reset to
        // the tile's center once layout has finished.
        setOrigin(getWidth() / 2, getHeight() / 2);
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The selection frame's current visibility serves as the previous selection state, so the
		// animation runs only when that state actually changes.
		if (selectionImage.isVisible() != selected) {
			clearActions();
			// Running actions are cleared and the scale is snapped to the old resting value (1.1
			// if it was selected, 1 otherwise). This keeps an unfinished press or selection
			// animation from leaving an odd starting scale.
			setScale(selectionImage.isVisible() ? 1.1F : 1);
			// A selected tile stops taking touches, so tapping it again neither replays the press
			// animation nor fires clicks.
			UiHelper.setTouchable(!selected, this);
			if (selected) {
				// Overshoots to 1.3 and then settles at 1.1, which is the resting scale of a
				// selected tile.
				addAction(Actions.sequence(scaleTo(1.3f, 1.3f, 0.06f), scaleTo(1.1F, 1.1F, 0.15f)));
			} else {
				addAction(Actions.scaleTo(1, 1, 0.2F));
			}
		}
		UiHelper.setVisible(selected, selectionImage);
	}
}
