/*
 * Keeps one client per element of a bound registry view. Binding creates clients for the elements
 * already present and then listens, so each later add creates a client and each removal first
 * disposes the matching one. Each client is bound to its element and stored in a map; unbinding
 * stops listening and disposes all clients.
 */
package lorvario.util.lang.registry;

import lorvario.context.impl.annotations.Configured;
import lorvario.util.lang.Bindable;
import lorvario.util.lang.Bindable$Impl;
import lorvario.util.lang.Callable;


/**
 * Creates a bound client for each element in the bound {@link RegistryView}.<br>
 * 
 * @param <E>
 *            element type
 * @param <C>
 *            client type
 */
public class RegistryAdapter<E, C extends Bindable<E>> extends Bindable$Impl<RegistryView<E>> implements RegistryListener<E> {

	@Configured
	public Callable.CP<C> clientDestructor;

	@Configured
	public Callable.CR<C> clientFactory;

	@Configured
	public Runnable clientsChangedCallback;

	@Configured
	public Callable.CRP<C, E> elementAwareClientFactory;

	private final RegistryMap<C, E> clients = new RegistryMapImpl<C, E>();

	@Override
	public void afterAdd(RegistryView<E> registry, E element, int index) {
		createClient(registry, element, index);
	}

	@Override
	public void beforeAdd(RegistryView<E> registry, E element, int index) {
	}

	@Override
	public void afterRemove(RegistryView<E> registry, E element, int index) {
	}

	@Override
	public void beforeRemove(RegistryView<E> registry, E element, int index) {
		// Elements that got no client, because no factory produced one, are skipped here.
		C client = clients.findByKey(element);
		if (client != null) {
			disposeClient(client);
		}
	}

	public RegistryMapView<C, E> clients() {
		return clients;
	}

	protected boolean containsClient(C client) {
		return clients.contains(client);
	}

	protected void createClient(RegistryView<E> registry, E element, int index) {
		assert element != null;

		C client = null;
		// If both factories are set, clientFactory runs last and its result replaces the
		// element-aware one; a null result stores nothing and skips the change callback.
		if (elementAwareClientFactory != null) {
			client = elementAwareClientFactory.call(element);
		}
		if (clientFactory != null) {
			client = clientFactory.call();
		}
		if (client != null) {
			client.bind(element);
			clients.add(client);

			if (clientsChangedCallback != null) {
				clientsChangedCallback.run();
			}
		}
	}

	protected void disposeClient(C client) {
		clients.remove(client);
		client.unbind();

		if (clientDestructor != null) {
			clientDestructor.call(client);
		}

		if (clientsChangedCallback != null) {
			clientsChangedCallback.run();
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	protected void onBind(RegistryView<E> source) {
		int size = source.size();
		for (int i = 0; i < size; i++) {
			afterAdd(source, source.get(i), i);
		}
		source.addListener(this);
	}

	@Override
	protected void onUnbind(RegistryView<E> source) {
		// Listening stops first, so no add or remove callback reaches this adapter while its
		// clients are being disposed.
		source.removeListener(this);
		for (C c : clients) {
			disposeClient(c);
		}
	}

}
