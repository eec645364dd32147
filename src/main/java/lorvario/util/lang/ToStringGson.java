/*
 * Renders any object as JSON, using a new default Gson for each call.
 */
package lorvario.util.lang;

import com.google.gson.Gson;

public class ToStringGson implements Callable.CRP<String, Object> {
	
	@Override
	public String call(Object p) {
		Gson gson = new Gson();
		return gson.toJson(p);
	}
	
}
