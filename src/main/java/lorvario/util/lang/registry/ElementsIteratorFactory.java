/*
 * Gives the iterator pool new iterators, each bound to the same registry.
 */
package lorvario.util.lang.registry;

import lorvario.util.lang.Callable.CR;

class ElementsIteratorFactory implements CR {

	final RegistryImpl registry;
	
	ElementsIteratorFactory(RegistryImpl registry) {
		this.registry = registry;
	}

	@Override
	public ElementsIterator call() {
		return new ElementsIterator(registry);
	}
}
