/*
 * A Group whose int size setters and coordinate setter return the group itself so calls can be
 * chained. addActors adds actors in argument order and ignores a null array.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class UIGroup extends Group {
	public UIGroup setWidth(int width) {
		super.setWidth(width);
		return this;
	}
	
	public UIGroup setHeight(int height) {
		super.setHeight(height);
		return this;
	}
	
	public UIGroup setSize(int width, int height) {
		super.setSize(width, height);
		return this;
	}
	
	public UIGroup setCoordinates(float x, float y) {
		setPosition(x, y);
		return this;
	}
	
	public void addActors(Actor... actors) {
		if (actors != null) {
			for (Actor a : actors) {
				addActor(a);
			}
		}
	}
}
