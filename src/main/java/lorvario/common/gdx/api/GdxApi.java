package lorvario.common.gdx.api;

import lorvario.util.api.Api;

/**
 * An Api of the libGDX layer; AbstractGdxApi is the base of its implementations.
 */
public interface GdxApi extends Api {
}
