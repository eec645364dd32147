package lorvario.common.gdx.api.particle;

import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.h;

import lorvario.common.gdx.api.GdxApi;
import lorvario.util.math.RectFloat;

public interface ParticleApi extends GdxApi {

	h createGridEffect(String name, aa atlas,
			RectFloat region, int row, int column);
	
	h getEffect(String name);

	void releaseEffect(String name, h effect);

}
