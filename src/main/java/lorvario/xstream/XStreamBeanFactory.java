/*
 * Builds a bean by parsing a source, after an optional preprocessing resource, with one XStream
 * instance that collects parsed objects; the collection is cleared after every build.
 */
package lorvario.xstream;

import java.util.ArrayList;

import lorvario.util.lang.bean.impl.AbstractBeanFactory;

public class XStreamBeanFactory<T, K> extends AbstractBeanFactory<T, K> {

	public static final String FORMAT = "xml";

	protected String preprocessingResource;

	protected XStream xstream = new XStream();

	@SuppressWarnings("unchecked")
	public static <T> T load(Object src) {
		return new XStreamBeanFactory<T, Object>().createBean(src);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected T createBeanInternal(K source) throws Exception {
		try {
			if (preprocessingResource != null) {
				// Its objects join the source's and count toward the single-object check.
				xstream.parse(preprocessingResource);
			}
			
			xstream.parse(source);
			T res;
			if (xstream.getObjects().size() == 1) {
				res = (T) xstream.getObjects().get(0);
			} else {
				// Copied because the finally block clears the collection; zero or several objects
				// give a list.
				res = (T) new ArrayList(xstream.getObjects());
			}
			return res;
		} finally {
			// Runs even when parsing throws, so objects never carry into the next build.
			xstream.clearObjects();
		}
	}

	public String getPreprocessingResource() {
		return preprocessingResource;
	}

	public XStream getXstream() {
		return xstream;
	}

	public void setPreprocessingResource(String preprocessingResource) {
		this.preprocessingResource = preprocessingResource;
	}

	public void setXstream(XStream xstream) {
		this.xstream = xstream;
	}
}
