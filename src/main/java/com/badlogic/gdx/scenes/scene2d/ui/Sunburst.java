/*
 * Group that draws its children and then a list of ray sprites over them in reverse list order,
 * with region, rayCount and rayOffset exposed as @Configured fields.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.annotations.Configured;

@Bean(singleton = false)
public class Sunburst extends Group{
	@Configured public TextureRegion region;
	@Configured public int rayCount;
	@Configured public float rayOffset;
	
	/**
	 * Drawn after the children; later entries are drawn first, so earlier sprites end up on top.
	 */
	java.util.List<Sprite> rays = new ArrayList<Sprite>();

	
	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		super.drawChildren(batch, parentAlpha);
		// rays are drawn over the children, last one first
		for (int i=rays.size()-1; i>=0; i--) {
			rays.get(i).draw(batch, parentAlpha);
		}
	}
}
