/*
 * Marker interface that adds no members to GdxApi; the scene2d layout builder implements it.
 */
package lorvario.common.gdx.api.gdxlayout;

import lorvario.common.gdx.api.GdxApi;

public interface GdxLayoutApi extends GdxApi {

}
