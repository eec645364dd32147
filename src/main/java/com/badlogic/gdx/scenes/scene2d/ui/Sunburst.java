package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.r;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.annotations.Configured;

@Bean(singleton = false)
public class Sunburst extends Group{
	@Configured public aa region;
	@Configured public int rayCount;
	@Configured public float rayOffset;
	
	/**
	 * Entries are drawn every frame in drawChildren after the children, so anything that fills or
	 * reorders this list changes which ray appears on top.
	 */
	java.util.List<r> rays = new ArrayList<r>();

	
	@Override
	protected void drawChildren(a batch, float parentAlpha) {
		super.drawChildren(batch, parentAlpha);
		// rays are drawn over the children, last one first
		for (int i=rays.size()-1; i>=0; i--) {
			rays.get(i).a(batch, parentAlpha);
		}
	}
}
