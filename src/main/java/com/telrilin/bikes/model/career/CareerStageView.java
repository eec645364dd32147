/*
 * Draws one career stage as a tile: background, state icon, an optional reward badge and, for boss
 * stages, the city's boss portrait and name, plus a glow once the stage is done. bindStage links
 * the stage as the model; refresh then reads its number, state and reward to choose images and
 * layout. A capture listener shrinks the tile while it is pressed and passes a release over the
 * tile to the tile's own click listeners. setSelected animates the scale and shows the selection
 * frame.
 */
package com.telrilin.bikes.model.career;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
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
import com.telrilin.bikes.model.ResourceValue;
import cm.common.gdx.builder.Widgets;

public class CareerStageView extends SelectionLinkModelGroup<CareerStage> {
    protected CImage background = Widgets.newImageOnWithAsset(this, Region.career.stage_bg).copyDimension().done();
    protected CImage selectedFrame = Widgets.newImageOnWithAsset(this, Region.career.stage_selected).align(background, CreateHelper.Align.CENTER).hide().done();
    protected CImage rewardLight = Widgets.newImageOnWithAsset(this, Region.career.reward_light).align(background, CreateHelper.Align.BOTTOM_RIGHT).hide().done();
    /**
     * Starts with the credits icon; refresh swaps in the small icon for the stage's actual reward
     * type.
     */
    protected CImage rewardIcon = Widgets.newImageOnWithAsset(this, ResourceValue.ResourceType.CREDITS.iconSmall).align(rewardLight, CreateHelper.Align.CENTER).hide().done();
    protected CImage lockIcon;
    private CLabel bossNameLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).contentAlign(CreateHelper.CAlign.CENTER).hide().size(180, 40).done();
    private CImage greenGlow = Widgets.newImageOnWithAsset(this, Region.career.green_glow).align(background, CreateHelper.Align.CENTER).hide().done();
    /**
     * refresh replaces this art with the boss of the stage's own city.
     */
    private CImage bossImage = Widgets.newImageOnWithAsset(this, Region.career.boss_ny).align(background, CreateHelper.Align.CENTER).hide().done();

    public CareerStageView() {
        this.lockIcon = Widgets.newImageOnWithAsset(this, Region.career.stage_lock).align(this.background, CreateHelper.Align.CENTER).done();
        // Registered for the capture phase, so it sees touches aimed at any child image first.
        // Cancelling the event stops the children and normal listeners from handling it, so clicks
        // are dispatched only from touchUp. Returning true lets this listener receive the matching
        // touchUp.
        this.addCaptureListener(new InputListener() {
            @Override
            public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shrinks to 95% in 0.06 s while pressed; touchUp restores 100% on every release,
                // on or off the tile.
                event.getListenerActor().addAction(Actions.scaleTo(0.95F, 0.95F, 0.06F));
                event.cancel();
                return true;
            }

            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().addAction(Actions.scaleTo(1.0F, 1.0F, 0.06F));
                // On touch up over the actor, clicked is called on every ClickListener of that
                // actor; a touch cancelled or released off it is no click.
                if (event.getListenerActor().hit(x, y, true) == null) {
                    return;
                }
                for (EventListener listener : event.getListenerActor().getListeners()) {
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
        // Whether it is a boss depends only on the stage number, for example 3100.
        boolean boss = this.model.isBossStage();
        this.background.setImage(boss ? Region.career.boss_place : Region.career.stage_bg);
        this.selectedFrame.setImage(boss ? Region.career.boss_selected : Region.career.stage_selected);
        this.lockIcon.setImage(this.model.state.icon);
        this.rewardIcon.setImage(this.model.reward.type.iconSmall);
        //没有资源或者已经成功了就不用显示
        UiHelper.setVisible(this.model.reward.amount.getValue() != 0 && this.model.state != CareerStage.CareerStageState.DONE, this.rewardIcon, this.rewardLight);
        if (boss) {
            UiHelper.setVisible(true, this.bossNameLabel, this.greenGlow, this.bossImage);
            // The city comes from the stage number divided by 1000: 3100 gives index 3, so the
            // tile shows SYDNEY's boss art and name.
            CareerLocationStage.MapLocation location = CareerLocationStage.MapLocation.getByStageId(this.model.stageNumber);
            this.bossImage.setImage(location.boss);
            this.bossNameLabel.setText(location.bossName);
            // The label sits 20 units below the background's top centre.
            CreateHelper.alignToWithOffset(this.bossNameLabel, this.background, CreateHelper.Align.CENTER_TOP, 0.0F, -20.0F);
            UiHelper.setVisible(this.model.state == CareerStage.CareerStageState.DONE, this.greenGlow);
            // On boss tiles the state icon sits at the bottom centre, raised by 25 scaled units.
            CreateHelper.alignToWithOffset(this.lockIcon, this.background, CreateHelper.Align.CENTER_BOTTOM,
                    //完成时状态图标向右偏移
                    this.model.state == CareerStage.CareerStageState.DONE ? UiHelper.getX(85.0F) : 0.0F,
                    UiHelper.getY(25.0F));
        } else {
            UiHelper.setVisible(false, this.bossNameLabel, this.greenGlow, this.bossImage);
            // Regular tiles re-centre the icon, which undoes any boss offset left from an earlier
            // stage bound to this view.
            CreateHelper.alignToWithOffset(this.lockIcon, this.background, CreateHelper.Align.CENTER, 0.0F, 0.0F);
        }

        // The origin is centred so that the press and selection scale effects grow and shrink
        // around the middle of the tile.
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Animates only when the selection really changes. The frame's visibility serves as the
        // previous state, because it is updated only at the end.
        if (this.selectedFrame.isVisible() != selected) {
            this.clearActions();
            // Snaps to the scale for the old state, 1.1 if it was selected, so an animation cut
            // off by clearActions does not leave an in-between size.
            this.setScale(this.selectedFrame.isVisible() ? 1.1F : 1.0F);
            // A selected tile stops taking touches, so tapping it again does nothing until it is
            // deselected.
            UiHelper.setTouchable(!selected, new com.badlogic.gdx.scenes.scene2d.Actor[]{this});
            if (selected) {
                // Pops up to 1.3 in 0.06 s, then settles at 1.1 over 0.15 s.
                this.addAction(Actions.sequence(Actions.scaleTo(1.3F, 1.3F, 0.06F), Actions.scaleTo(1.1F, 1.1F, 0.15F)));
            } else {
                this.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
            }
        }

        // Set after the comparison above, so the frame keeps recording the last selection state.
        UiHelper.setVisible(selected, this.selectedFrame);
    }
}
