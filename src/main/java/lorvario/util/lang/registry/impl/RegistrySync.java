/*
 * Mirrors a source registry view into a target registry, converting each source element with a
 * factory and placing the result at the same index. Binding clears the target and copies the
 * current source elements; later adds and removals are replayed at matching positions.
 */
package lorvario.util.lang.registry.impl;

import lorvario.context.impl.annotations.Configured;
import lorvario.util.lang.Bindable$Impl;
import lorvario.util.lang.Callable;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryView;

public class RegistrySync<S, T> extends Bindable$Impl<RegistryView<S>> implements RegistryListener<S> {

	@Configured
	Registry<T> target;

	@Configured
	Callable.CRP<T, S> targetElementFactory;

	/**
	 * Target and factory are set before bind because onBind uses both straight away.
	 */
	public RegistrySync(RegistryView<S> view, Registry<T> target, Callable.CRP<T, S> targetElementFactory) {
		super();
		this.target = target;
		this.targetElementFactory = targetElementFactory;
		bind(view);
	}

	@Override
	public void afterAdd(RegistryView<S> source, S element, int idx) {
		T clientElement = targetElementFactory.call(element);
		target.add(clientElement, idx);
	}

	@Override
	public void beforeAdd(RegistryView<S> source, S element, int idx) {
	}

	@Override
	public void afterRemove(RegistryView<S> source, S element, int idx) {
	}

	@Override
	public void beforeRemove(RegistryView<S> source, S element, int index) {
		// Removing before the source does keeps both registries aligned, so the same index names
		// the matching target element.
		target.remove(index);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	protected void onBind(RegistryView<S> source) {
		super.onBind(source);

		if (target == null) {
			throw new NullPointerException("Target not set");
		}

		target.removeAll();

		int size = source.size();
		for (int i = 0; i < size; i++) {
			afterAdd(source, source.get(i), i);
		}
	}
}
