/*
 * Draws a straight line across the actor's bounds, from its position to the point offset by its
 * width and height, by stretching and rotating one texture region. draw works out the line's
 * angle, shifts both ends by half the line width, then draws either one solid segment or a run of
 * dashes and gaps. Every segment uses the actor color, with its alpha scaled by the parent alpha
 * that draw saves.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.AssetKey;
import cm.common.gdx.api.services.GameServices;

import cm.common.gdx.locator.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.b;

public class UILine extends b {

	/**
	 * Thickness in pixels, drawn as the height of the stretched region.
	 */
	private int lineWidth = 1;
	private TextureRegion region;

	/**
	 * Dash length; any value above zero makes draw use the dashed path, and stripAlpha gives the
	 * gap length between dashes.
	 */
	private int stripPaint;
	private int stripAlpha;

	/**
	 * Saved by draw before any segment is drawn so the private drawLine can scale the color alpha
	 * by it.
	 */
	private float parentAlpha = 1f;

	public UILine() {
		this(ServiceLocator.get(GameServices.class).getRegions().getDefaultRegion());
	}

	public UILine(TextureRegion region) {
		super();
		this.region = region;
	}

	public UILine(AssetKey key){
		this(ServiceLocator.get(GameServices.class).getRegion(key));
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}
	
	public void setStrip(int stripPaint, int stripAlpha) {
		this.stripPaint = stripPaint;
		this.stripAlpha = stripAlpha;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		this.parentAlpha = parentAlpha;

		final float startX = getX();
		final float startY = getY();
		final float endX = startX + getWidth();
		final float endY = startY + getHeight();

		// Gives degrees: for a 10 by 10 actor, atan2(10, 10) is about 0.785 radians, which times
		// 57.295776 gives 45.
		final float angle = getAngle(startX, startY, endX, endY);

		final float pyth = lineWidth;

		// shift the start and end points by half the line width, perpendicular to the line
		final float angleCos = MathUtils.a(angle * 0.017453292f);
		final float cosX = pyth * MathUtils.b(angle * 0.017453292f);
		final float cosY = pyth * angleCos;

		final float realStartX = startX + cosX / 2.0f;
		final float realStartY = startY - cosY / 2.0f;
		final float realEndX = endX + cosX / 2.0f;
		final float realEndY = endY - cosY / 2.0f;

		// Both paths draw between the shifted points, so dashes keep the same half-width offset as a
		// solid line.
		if (stripPaint > 0) {
			drawLine(batch, realStartX, realStartY, realEndX, realEndY);
		} else {
			drawLine(batch, realStartX, realStartY, realEndX, realEndY, lineWidth);
		}
	}

	// dashed line: segments of stripPaint length separated by gaps of stripAlpha length
	private void drawLine(Batch batch, float lineStartX, float lineStartY, float endX, float endY) {
		float width = endX - lineStartX;
		float height = endY - lineStartY;
		float length = Vector2.a(width, height);

		Vector2 paint = new Vector2();
		paint.b(width, height);
		paint.b();
		paint.a(stripPaint);

		Vector2 alpha = new Vector2();
		alpha.b(width, height);
		alpha.b();
		alpha.a(stripAlpha);

		Vector2 start = new Vector2();
		start.b(0, 0);

		// Each pass draws one dash from the current offset to the offset advanced by paint, cut
		// back to the line end when it runs past, then advances by alpha to leave a gap.
		while (start.a() < length) {
			float realStartX = lineStartX + start.x;
			float realStartY = lineStartY + start.y;

			start.b(paint);
			if (start.a() > length) {
				start.b();
				start.a(length);
			}

			float realEndX = lineStartX + start.x;
			float realEndY = lineStartY + start.y;

			drawLine(batch, realStartX, realStartY, realEndX, realEndY, lineWidth);
			start.b(alpha);
		}
	}

	private float getAngle(float startX, float startY, float endX, float endY) {
		final float dx = endX - startX;
		final float dy = endY - startY;
		final float radians = (float) Math.atan2(dy, dx);
		final float angle = radians * 57.295776f;
		return angle;
	}

	private void drawLine(Batch batch, float startX, float startY, float endX, float endY,
			int lineWidth) {
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		final float distance = getDistance(startX, startY, endX, endY);
		// Origin 0,0 makes the rotation pivot on the segment start; the width is the segment
		// length, such as 5 from (0,0) to (3,4), and the height is the line width.
		batch.draw(region, startX, startY, 0.0f, 0.0f, distance, lineWidth, 1.0f, 1.0f,
				getAngle(startX, startY, endX, endY));

	}

	private float getDistance(float startX, float startY, float endX, float endY) {
		float xdist = endX - startX;
		float ydist = endY - startY;
		return (float) Math.sqrt(xdist * xdist + ydist * ydist);
	}

}
