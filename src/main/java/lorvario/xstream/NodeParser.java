package lorvario.xstream;

import java.util.List;
import java.util.Set;

/**
 * Knows how to parse particular xml tags into values
 */
public interface NodeParser {

	/**
	 * @return node class of this alias
	 */
	Class<?> getAliasClass(String alias);

	Set<String> getAliases();

	List<Class<?>> getSupportedClasses();

	<T> T getValue(NodeInfo sourceNode, Class<T> targetClass);
}
