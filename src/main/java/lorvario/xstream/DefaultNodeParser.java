/*
 * Converts a node's text into simple values through DefaultTextParser and reports that parser's
 * supported classes; failures go to LangHelper.wrap, leaving null if it returns.
 */
package lorvario.xstream;

import java.util.List;

import lorvario.util.lang.LangHelper;
import lorvario.util.text.DefaultTextParser;

public final class DefaultNodeParser extends AbstractNodeParser {

	DefaultTextParser parser = new DefaultTextParser();

	@Override
	public final List<Class<?>> getSupportedClasses() {
		return parser.getSupportedClasses();
	}

	@Override
	public final <T> T getValue(NodeInfo nodeInfo, Class<T> propertyClass) {
		T result = null;
		try {
			String text = nodeInfo.getText();
			result = parser.getValue(text, propertyClass);
		} catch (Exception e) {
			LangHelper.wrap(e, this, nodeInfo, propertyClass);
		}
		return result;
	}
}
