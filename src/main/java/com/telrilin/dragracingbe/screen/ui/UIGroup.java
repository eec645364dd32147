package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The setters write the fields directly and return this, so calls can be chained.
 */
public class UIGroup extends Group {
	public UIGroup setWidth(int width) {
		this.width = width;
		return this;
	}
	
	public UIGroup setHeight(int height) {
		this.height = height;
		return this;
	}
	
	public UIGroup setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}
	
	public UIGroup setCoordinates(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}
	
	public void addActors(Actor... actors) {
		// A null array is ignored.
		if (actors != null) {
			for (Actor a : actors) {
				addActor(a);
			}
		}
	}
}
