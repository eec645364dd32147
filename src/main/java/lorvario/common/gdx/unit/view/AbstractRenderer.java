/*
 * Base for renderers that draw texture regions given in unit space. It uses an injected
 * UnitSpaceMapper to map corner points to screen coordinates through one shared point object.
 */
package lorvario.common.gdx.unit.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lorvario.common.gdx.util.Point2DFloat;
import lorvario.context.impl.annotations.Bean;

@Bean
public abstract class AbstractRenderer {

	// ///////////////////////////////////////////////////////////////

	protected UnitSpaceMapper unitSpaceMapper;

	public UnitSpaceMapper getUnitSpaceMapper() {
		return unitSpaceMapper;
	}

	public void setUnitSpaceMapper(UnitSpaceMapper unitSpaceMapper) {
		this.unitSpaceMapper = unitSpaceMapper;
	}

	// ///////////////////////////////////////////////////////////////

	protected Point2DFloat point = Point2DFloat.shared;

	public void init() {
	}

	public void destroy() {
	}

	// ///////////////////////////////////////////////////////////////

	public void renderRegion(SpriteBatch spriteBatch, TextureRegion region, float x1, float y1, float x2, float y2) {
		unitSpaceMapper.getScreenPosition(x1, y1, point);

		// The first corner is copied out because the second mapping overwrites the shared point;
		// corners that map to (10,20) and (50,80) draw at (10,20) with a size of 40 by 60.
		float sx1 = point.x;
		float sy1 = point.y;

		unitSpaceMapper.getScreenPosition(x2, y2, point);

		spriteBatch.a(region, sx1, sy1, point.x - sx1, point.y - sy1);
	}
}
