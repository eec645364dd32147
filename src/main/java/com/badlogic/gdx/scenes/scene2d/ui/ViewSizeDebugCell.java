/*
 * Overlays a half-transparent red cell that tracks a linked actor's size. Each act copies the
 * actor's size onto the cell and this group. If the actor is a Group, this adds itself as a child
 * at the actor's origin; otherwise it re-centres on the actor every frame.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

/**
 * View尺寸显示<br/>
 *
 */
public class ViewSizeDebugCell extends LinkModelGroup<Actor> {
	/** 视图显示区域大小标识 */
	CCell debugSize;
	boolean isInGroup;

	public ViewSizeDebugCell() {
		debugSize = Widgets.wrapActorOn(this, new CCell()).color(255, 0, 0).alpha(0.5f).done();
		isInGroup = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (model != null) {
			UiHelper.setSize(model, new Actor[]{debugSize, this});
			if (!isInGroup) {
				CreateHelper.alignTo(this, model, Align.CENTER);
			}
		}
	}
	/**
	 * 对尺寸控件进行关联
	 * @param model 当传入的是 Group 时，会将自身加入其中
	 */
	@Override
	public void link(Actor model) {
		super.link(model);
		isInGroup = false;
		if (model instanceof Group) {
			isInGroup = true;
			((Group) model).addActor(this);
			// Position 0,0 is in the group's own coordinates, so the overlay covers it exactly.
			UiHelper.setPos(0.0F, 0.0F, new Actor[]{this});
		}
	}
}
