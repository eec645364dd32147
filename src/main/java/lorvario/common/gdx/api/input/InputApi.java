package lorvario.common.gdx.api.input;

import com.badlogic.gdx.i;

import lorvario.common.gdx.api.GdxApi;
import lorvario.util.lang.registry.Registry;

public interface InputApi extends GdxApi {

	Registry<i> processors();

}
