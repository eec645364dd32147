package lorvario.common.api.io;

import java.io.InputStream;

import lorvario.util.api.Api;
import lorvario.util.lang.Holder;

/**
 * Reads beans from resources through the BeanIO registered for each format.
 */
public interface IOApi extends Api {

	Holder<String> defaultFormat();

	BeanIO getBeanIO(String format);

	InputStream getInputStream(String location);

	<T> T readBean(Class<T> cls, String location);

	<T> T readBean(Class<T> cls, String location, String format);

	void registerBeanIO(BeanIO beanIO);

}
