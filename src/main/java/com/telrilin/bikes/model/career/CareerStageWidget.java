/*
 * Draws one career stage as a selectable tile. bindStage links a CareerStage, and refresh reads
 * that model to pick the background, lock/state icon and reward badge. For boss stages it also
 * shows the location's boss image, name and a glow once the stage is done. setSelected animates
 * the tile's scale and shows the selection frame. A capture listener in the constructor gives
 * press feedback and turns a release over the tile into calls to the tile's click listeners.
 */
package com.telrilin.bikes.model.career;

import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;

/** 
 * Cell of Career Stage
 */
public class CareerStageWidget extends SelectionLinkModelGroup<CareerStage> {

	protected CImage background = WidgetFactory.image(this, Region.career.stage_bg).copyDimension().done();
	/**
	 * Each align refers to widgets declared above, so background and rewardLight must keep their
	 * place before the widgets that align to them.
	 */
	protected CImage selectedFrame = WidgetFactory.image(this, Region.career.stage_selected).align(background, Align.CENTER).hide().done();
	protected CImage rewardLight = WidgetFactory.image(this, Region.career.reward_light).align(background, Align.BOTTOM_RIGHT).hide().done();
	protected CImage creditsIcon = WidgetFactory.image(this, ResourceType.CREDITS.iconSmall).align(rewardLight, Align.CENTER).hide().done();
	private CLabel nameLabel = WidgetFactory.label(this, Fonts.nulshock_18).contentAlign(CAlign.CENTER).hide().size(180, 40).done();
	private CImage bossGlow = WidgetFactory.image(this, Region.career.green_glow).align(background, Align.CENTER).hide().done();
	private CImage bossImage = WidgetFactory.image(this, Region.career.boss_ny).align(background, Align.CENTER).hide().done();

	protected CImage lockIcon = WidgetFactory.image(this, Region.career.stage_lock).align(background, Align.CENTER).done();

	
	public CareerStageWidget() {
		addCaptureListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The capture phase runs before the tile's own listeners. Cancelling here stops
				// normal handling of the touch, and returning true keeps this listener receiving
				// the matching touchUp.
				Actor target = event.getListenerActor();
				target.addAction(Actions.scaleTo(0.95f, 0.95f, 0.06f));
				event.cancel();
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor target = event.getListenerActor();
				target.addAction(Actions.scaleTo(1.0f, 1.0f, 0.06f));
				// A touch that was cancelled or released off the tile is not a click.
				if (target.hit(x, y, true) == null) {
					return;
				}
				// The cancelled touch means ClickListeners never see a normal click, so each one
				// attached to the tile is invoked here directly.
				for (EventListener listener : target.getListeners()) {
					if (listener instanceof ClickListener) {
						((ClickListener) listener).clicked(event, x, y);
					}
				}
			}
		});
	}
	
	public final void bindStage(CareerStage stage) {
		super.link(stage);
	}
	
	@Override
	public void refresh() {
		super.refresh();
		
		boolean isBoss = model.isBossStage();
		background.setImage(isBoss ? Region.career.boss_place : Region.career.stage_bg);
		selectedFrame.setImage(isBoss ? Region.career.boss_selected : Region.career.stage_selected);
		lockIcon.setImage(model.state.icon);
		
		// The badge takes the reward type's icon, not only the credits icon. It shows only for a
		// nonzero reward on a stage not yet DONE; for example, 500 credits on a DONE stage is
		// hidden.
		creditsIcon.setImage(model.reward.type.iconSmall);
		UiHelper.setVisible(model.reward.amount.getValue() != 0 && model.state != CareerStageState.DONE, creditsIcon, rewardLight);
		
		if (isBoss) {
			UiHelper.setVisible(true, nameLabel, bossGlow, bossImage);
			// Boss image and name come from the map location looked up by stage number. The name
			// sits 20 below the background's top center.
			MapLocation location = MapLocation.getByStageId(model.stageNumber);
			bossImage.setImage(location.boss);
			nameLabel.setText(location.bossName);
			CreateHelper.alignToWithOffset(nameLabel, background, Align.CENTER_TOP, 0, -20);
			
			// The glow marks a completed boss. The lock icon moves to the bottom center, raised by
			// getY(25), and shifts right by getX(85) only when DONE.
			UiHelper.setVisible(model.state == CareerStageState.DONE, bossGlow);
			
			// setup lock-icon
			CreateHelper.alignToWithOffset(lockIcon, background, Align.CENTER_BOTTOM, model.state == CareerStageState.DONE ? UiHelper.getX(85) : 0, UiHelper.getY(25));
		} else {
			UiHelper.setVisible(false, nameLabel, bossGlow, bossImage);
			CreateHelper.alignToWithOffset(lockIcon, background, Align.CENTER, 0, 0);
		}
			
		// Centering the origin makes the press and selection scale actions grow and shrink around
		// the tile's middle.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		
		// The frame's visibility still holds the previous selection here, because it is updated
		// only at the end. Animations therefore run only when the selection changes.
		if (selectedFrame.isVisible() != selected) {
			clearActions();
			// After clearing running actions, the tile snaps to the resting scale of its old
			// state, 1.1 if selected and 1.0 if not, so an interrupted animation cannot leave a
			// stray scale.
			setScale(selectedFrame.isVisible() ? 1.1f : 1.0f);
			// A selected tile ignores touches, so tapping it again neither re-triggers selection
			// nor plays the press animation.
			UiHelper.setTouchable(!selected, this);
			if (selected) {
				// Pops to 1.3 in 0.06s, then settles at the selected size of 1.1 in 0.15s.
				addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.06f), Actions.scaleTo(1.1f, 1.1f, 0.15f)));
			} else {
				addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
			}
		}
		UiHelper.setVisible(selected, selectedFrame);
	}
	
}
