/*
 * Declares pooled access to named particle effects: getEffect hands out an instance, and
 * releaseEffect returns it under the same name. createGridEffect also takes a texture, a region, a
 * row and a column.
 */
package lorvario.common.gdx.api.particle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import lorvario.common.gdx.api.GdxApi;
import lorvario.util.math.RectFloat;

public interface ParticleApi extends GdxApi {

	ParticleEffect createGridEffect(String name, TextureRegion atlas,
			RectFloat region, int row, int column);
	
	ParticleEffect getEffect(String name);

	void releaseEffect(String name, ParticleEffect effect);

}
