/*
 * Exposes a registry of libGDX input processors as one of the GDX API services.
 */
package lorvario.common.gdx.api.input;

import com.badlogic.gdx.InputProcessor;

import lorvario.common.gdx.api.GdxApi;
import lorvario.util.lang.registry.Registry;

public interface InputApi extends GdxApi {

	Registry<InputProcessor> processors();

}
