/*
 * Loads info objects by class or by name from a resource location. It offers a cached lookup and a
 * way to set values directly.
 */
package lorvario.common.api.info;

import java.io.File;

import lorvario.util.api.Api;
import lorvario.util.lang.EntityList;

public interface InfoApi extends Api {
	
	/**
	 * Joined with a class's simple name or a given name to form a resource location.
	 */
	String DEFAULT_RESOURCE_PREFIX = "classpath:info/";
	
	@Deprecated
	<T> T xmlImport(Class<T> clazz, File file);
	
	<T> T getInfo(Class<T> clazz);
	
	<T> T loadInfo(Class<T> clazz);
	
	<T> T loadInfo(Class<T> clazz, String name);
	
	<T> EntityList<T> loadEntityList(Class<T> clazz, String name);
	
	<T> void setInfo(T value);
	
}
