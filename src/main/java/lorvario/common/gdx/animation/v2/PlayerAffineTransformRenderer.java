/*
 * Draws a player adapter's visible layers through affine transforms onto a SpriteBatch. It builds
 * one player transform from position, rotation and scale, combines it with each layer cursor's
 * transform, and adjusts the adapter color per layer before drawing that layer's region. The
 * adapter color is put back after each layer and at the end.
 */
package lorvario.common.gdx.animation.v2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GdxAffineTransform;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.List;

import lorvario.animation.v2.Player$LayerCursor;

public class PlayerAffineTransformRenderer implements PlayerGdxAdapter$Renderer {

	/**
	 * Reused on every call to avoid allocating per frame.
	 */
	final GdxAffineTransform playerTransform = new GdxAffineTransform();
	final GdxAffineTransform layerTransform = new GdxAffineTransform();

	final Color savedColor = new Color();

	@Override
	public void render(PlayerGdxAdapter adapter, SpriteBatch batch, float parentAlpha) {
		// color.r is scaled by parentAlpha for this draw only and restored at the end.
		float alpha2 = adapter.color.r;
		adapter.color.r *= parentAlpha;

		playerTransform.setToIdentity();

		float x = adapter.x;
		float y = adapter.y;

		if (adapter.rotation != 0) {
			// degrees to radians
			playerTransform.rotate(adapter.rotation * 0.017453292F, x, y);
		}

		float sx = adapter.scaleX;
		float sy = adapter.scaleY;

		// With a non-unit scale the offset is divided by it first, so scaling brings it back to x,
		// y: x=10, sx=2 translates by 5.
		if (sx == 1 && sy == 1) {
			playerTransform.translate(x, y);
		} else {
			playerTransform.scale(sx, sy);
			playerTransform.translate(x / sx, y / sy);
		}

		List<Player$LayerCursor> layerCursors = adapter.getLayerCursors();
		// Layers run from last cursor to first; hidden frames draw nothing.
		for (int i = layerCursors.size() - 1; i >= 0; --i) {
			Player$LayerCursor cursor = layerCursors.get(i);
			if (cursor.frame.hidden)
				continue;

			layerTransform.a(cursor.transform);
			layerTransform.preConcatenate(playerTransform);

			// Saved per layer so one layer's alpha and tint do not carry into the next.
			savedColor.a(adapter.color);
			adapter.color.r *= cursor.transform.getAlpha();

			float ta = cursor.transform.getTintAlpha();
			// Tint applies only above 0.33; each channel moves from 1 toward its byte: ta=0.5 with
			// byte 0 gives 0.5, with 255 gives 1.
			if (ta > 0.33f) {
				int tcolor = cursor.transform.getTintColor();
				adapter.color.o = (1 - ta) + ((tcolor >> 16) & 0xFF) * ta / 255;
				adapter.color.p = (1 - ta) + ((tcolor >> 8) & 0xFF) * ta / 255;
				adapter.color.q = (1 - ta) + ((tcolor >> 0) & 0xFF) * ta / 255;
				adapter.color.a();
			}

			layerTransform.a(adapter.getTextureRegion(cursor.layer.index), batch, adapter.color);

			batch.a(Color.b);
			adapter.color.a(savedColor);
		}

		adapter.color.r = alpha2;
	}

}
