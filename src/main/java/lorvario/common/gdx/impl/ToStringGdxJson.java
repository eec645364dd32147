/*
 * Renders any object as pretty-printed JSON for display, using a GdxJsonShallow built with 3 and
 * with prototypes off, so fields that match their defaults are written too.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.utils.Json;

import lorvario.common.gdx.util.io.GdxJsonShallow;
import lorvario.util.lang.Callable;

public class ToStringGdxJson implements Callable.CRP<String, Object> {

	@Override
	public String call(Object param) {
		Json json = new GdxJsonShallow(3);
		json.setUsePrototypes(false);
		return json.prettyPrint(json.toJson(param, Object.class));
	}

}
