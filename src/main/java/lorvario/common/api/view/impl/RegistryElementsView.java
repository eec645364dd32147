/*
 * A model-aware view whose model is a registry of elements and which keeps one child view per
 * element through a RegistryAdapter. init wires the adapter's client factory and destructor to
 * createElementView and disposeElementView and listens to the adapter's clients; onBind hands the
 * model's registry to the adapter and onUnbind detaches it. Client creation, disposal and the add
 * and remove callbacks are moved onto the UI thread, and each child added or removed refreshes
 * this view. Subclasses supply the child view class through getElementViewType.
 */
package lorvario.common.api.view.impl;

import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.registry.RegistryAdapter;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryMapView;
import lorvario.util.lang.registry.RegistryView;

public abstract class RegistryElementsView<C, M, EM, EV extends ModelAwareView<?, EM>>
        extends ModelAwareView<C, M> {

    /**
     * Client changes are kept on the UI thread; createClient is skipped when this view has no
     * model, so an element event queued before an unbind creates no child once it runs.
     */
    public final RegistryAdapter<EM, EV> registryAdapter = new RegistryAdapter<EM, EV>() {
        @Override
        protected void createClient(final RegistryView view,
                final Object element, final int index) {
            if (isUiThread()) {
                if (isBound()) {
                    super.createClient(view, element, index);
                }
            } else {
                viewApi.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createClient(view, element, index);
                    }
                });
            }
        }

        @Override
        protected void disposeClient(final EV view) {
            if (isUiThread()) {
                // Checking containsClient turns a repeated or late disposal of a child already
                // removed into a no-op.
                if (containsClient(view)) {
                    super.disposeClient(view);
                }
            } else {
                viewApi.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disposeClient(view);
                    }
                });
            }
        }
    };

    /**
     * Forwards changes in the adapter's client registry to the overridable hooks below, on the UI
     * thread.
     */
    RegistryListener<EV> clientsListener
            = new RegistryListener.Adapter<EV>() {
        @Override
        public void afterAdd(final RegistryView<EV> src, final EV item,
                final int index) {
            if (isUiThread()) {
                afterElementViewAdd(src, item, index);
            } else {
                viewApi.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        afterElementViewAdd(src, item, index);
                    }
                });
            }
        }

        @Override
        public void beforeRemove(final RegistryView<EV> src,
                final EV item, final int index) {
            if (isUiThread()) {
                beforeElementViewRemove(src, item, index);
            } else {
                viewApi.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        beforeElementViewRemove(src, item, index);
                    }
                });
            }
        }
    };

    /**
     * The default hook only refreshes this view, so its display follows the new child at index.
     */
    protected void afterElementViewAdd(RegistryView<EV> src, EV item,
            int index) {

        update();
    }

    protected void beforeElementViewRemove(RegistryView<EV> src,
            EV item, int index) {

        update();
    }

    /**
     * The element is unused here: each child comes from viewApi.createView for the class from
     * getElementViewType, and an override can use the element to build a different view.
     */
    protected EV createElementView(EM element) {
        Class<EV> elementViewType = getElementViewType();
        return viewApi.createView(elementViewType);
    }

    @Override
    public void destroy() {
        // Detaches the listener that init added, pairing the two calls.
        registryAdapter.clients().removeListener(clientsListener);

        super.destroy();
    }

    /**
     * Hands the child back to viewApi.disposeView under the same class used by createElementView.
     */
    protected void disposeElementView(EV elementView) {
        Class<EV> elementViewType = getElementViewType();
        viewApi.disposeView(elementViewType, elementView);
    }

    /**
     * The clients are keyed by element model, so children can be found by element or by position.
     */
    public RegistryMapView<EV, EM> elementViews() {
        return registryAdapter.clients();
    }

    public EV findElementView(EM elementId) {
        return registryAdapter.clients().findByKey(elementId);
    }

    public EV getElementView(int index) {
        return registryAdapter.clients().get(index);
    }

    public EV getElementView(EM elementId) {
        return registryAdapter.clients().getByKey(elementId);
    }

    protected abstract Class<EV> getElementViewType();

    /**
     * Returns null for a model that is not a RegistryView, for example a String, and onBind then
     * passes that null to registryAdapter.bind.
     */
    protected RegistryView<EM> getRegistry(M model) {
        return model instanceof RegistryView ? (RegistryView<EM>) model
                : null;
    }

    @Override
    public void init() {
        super.init();

        // onBind relies on init having run, since the adapter creates and disposes children
        // through the factory and destructor set below.
        registryAdapter.clients().addListener(clientsListener);

        registryAdapter.elementAwareClientFactory
                = new Callable.CRP<EV, EM>() {
            @Override
            public EV call(EM element) {
                return createElementView(element);
            }
        };

        registryAdapter.clientDestructor = new Callable.CP<EV>() {
            @Override
            public void call(EV item) {
                disposeElementView(item);
            }
        };
    }

    @Override
    protected void onBind(M model) {
        RegistryView<EM> registry = getRegistry(model);
        registryAdapter.bind(registry);
    }

    @Override
    protected void onUnbind(M model) {
        registryAdapter.unbind();
    }
}
