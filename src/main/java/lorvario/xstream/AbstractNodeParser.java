/*
 * Base for node parsers that keeps a list of supported classes and a map from element alias to
 * class; subclasses fill both, and the getters return these live collections.
 */
package lorvario.xstream;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractNodeParser implements NodeParser {

	protected List<Class<?>> supportedClasses = new LinkedList<Class<?>>();
	protected Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();

	@Override
	public final Set<String> getAliases() {
		return aliases.keySet();
	}

	@Override
	public final Class<?> getAliasClass(String alias) {
		return aliases.get(alias);
	}

	@Override
	public List<Class<?>> getSupportedClasses() {
		return supportedClasses;
	}

}
