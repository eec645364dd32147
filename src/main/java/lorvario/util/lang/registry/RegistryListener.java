/*
 * Callbacks for before and after each add and removal in a registry view, given the view, the
 * element and its index; Adapter implements all four as no-ops so a subclass overrides only those
 * it needs.
 */
package lorvario.util.lang.registry;

public interface RegistryListener<E> {

	void afterAdd(RegistryView<E> registry, E element, int index);

	void afterRemove(RegistryView<E> registry, E element, int index);

	void beforeAdd(RegistryView<E> registry, E element, int index);

	void beforeRemove(RegistryView<E> registry, E element, int index);

	class Adapter<E> implements RegistryListener<E> {

		@Override
		public void afterAdd(RegistryView<E> registry, E element, int index) {
		}

		@Override
		public void afterRemove(RegistryView<E> registry, E element, int index) {
		}

		@Override
		public void beforeAdd(RegistryView<E> registry, E element, int index) {
		}

		@Override
		public void beforeRemove(RegistryView<E> registry, E element, int index) {
		}

	}

}
