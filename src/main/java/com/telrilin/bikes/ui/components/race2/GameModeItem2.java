/*
 * Selectable tile for one game mode. It shows the mode image on an 84x84 hidden cell, a name plate
 * below it, and pins that mark whether it is selected. A capture listener shrinks the tile on
 * touch and fires its click listeners on release. setSelected animates the scale between a resting
 * size of 1 and a selected size of 1.15.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.GameMode;

/** Item at the game modes list. */
public class GameModeItem2 extends SelectionLinkModelGroup<GameMode> {
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(84, 84).color(0xFF, 5, 15, 100).hide().copyDimension().done();
	private CImage nameBg = Widgets.newImageOnWithAsset(this, Region.race_selection.mode_name_bg_PATCH).align(cell, Align.OUTSIDE_CENTER_BOTTOM).done();
	private Label nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(nameBg, Align.CENTER).done();
	private CImage pin = Widgets.newImageOnWithAsset(this, Region.race_selection.pin).align(cell, Align.CENTER).hide().done();
	private CImage pinSelected = Widgets.newImageOnWithAsset(this, Region.race_selection.pin_selected).align(cell, Align.CENTER).hide().done();
	private CImage modeImage = Widgets.newImageOn(this).align(cell, Align.CENTER).done();

	public GameModeItem2() {
		addCaptureListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The press scales the tile to 0.95. Cancelling the event keeps the touch-down
				// from other listeners, and returning true still routes the matching touchUp here.
				event.getListenerActor().addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.95F, 0.95F, 0.06F));
				event.cancel();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// forward the release to the click listeners of the item
				if (event.getListenerActor().hit(x, y, true) == null) return;
				for (com.badlogic.gdx.scenes.scene2d.EventListener listener : event.getListenerActor().getListeners()) {
					if (listener instanceof com.badlogic.gdx.scenes.scene2d.utils.ClickListener) {
						((com.badlogic.gdx.scenes.scene2d.utils.ClickListener) listener).clicked(null, x, y);
					}
				}
			}
		});
		// Transform must be on for the group's scale actions to be drawn.
		setTransform(true);
		addCaptureListener(ClickSound.BTN_SOUND);
	}

	@Override
	public void link(GameMode model) {
		GameMode linkModel = model;
		super.link(linkModel);
		// The plain pin is only shown for modes that have an image.
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(linkModel.image != null, pin);
		modeImage.setImage(linkModel.image);
		nameLabel.setText(linkModel.text);
		// The name plate is 15 wider than the text. The origin is set to the bottom centre so the
		// tile grows upward from its base when scaled.
		nameBg.setWidth(nameLabel.getWidth() + 15);
		setOrigin(getWidth() / 2, 0);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// pinSelected still holds the previous state here, because it is updated only at the end
		// of the method. This is how a real change is detected, so repeat calls with the same
		// value do not restart the animation.
		if (pinSelected.isVisible() != selected) {
			clearActions();
			// Any running animation is cut off and snapped to the old state's resting scale before
			// the new one starts.
			setScale(pinSelected.isVisible() ? 1.15F : 1);
			// A selected tile ignores touches, so tapping it again does nothing.
			com.badlogic.gdx.scenes.scene2d.UiHelper.setTouchable(!selected, this);
			if (selected) {
				addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.3F, 1.3F, 0.06F),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.15F, 1.15F, 0.15F)));
			} else {
				addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, 0.2f));
			}
		}
		// The plain pin hides while selected and for modes with no image.
		pin.setVisible(selected || model.image == null ? false : true);
		pinSelected.setVisible(selected);
	}

}
