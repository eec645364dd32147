/*
 * A view that holds one model through an internal Bindable helper and keeps binding work on the UI
 * thread: bind, unbind and unbindSafe called from another thread repost themselves through
 * viewApi.runInUiThread. Binding first unbinds any previous model, then stores the new one, calls
 * onBind and refreshes; unbinding calls onUnbind with the old model before clearing it and
 * refreshing. Subclasses override onBind, onUnbind and onUpdate(M), which receives the current
 * model on each update.
 */
package lorvario.common.api.view.impl;

import lorvario.util.lang.Bindable;
import lorvario.util.lang.Bindable$Impl;

public class ModelAwareView<C, M> extends ViewImpl<C> implements Bindable<M> {

    final Bindable$Impl<M> bindable
            = new Bindable$Impl<M>();

    @Override
    public final void bind(final M model) {
        if (isUiThread()) {
            if (bindable.isBound()) {
                unbind();
            }

            bindable.bind(model);

            onBind(model);

            update();
        } else {
            viewApi.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    bind(model);
                }
            });
        }
    }

    @Override
    public final M getId() {
        return bindable.getId();
    }

    @Override
    public final M getModel() {
        return bindable.getModel();
    }

    @Override
    public final boolean isBound() {
        return bindable.isBound();
    }

    protected void onBind(M model) {
    }

    protected void onUnbind(M previousModel) {
    }

    @Override
    protected void onUpdate() {
        onUpdate(getModel());
    }

    protected void onUpdate(M model) {
    }

    @Override
    public final void unbind() {
        if (isUiThread()) {
            onUnbind(getModel());

            bindable.unbind();

            update();
        } else {
            viewApi.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    unbind();
                }
            });
        }
    }

    /**
     * Unlike unbind, this does nothing when no model is bound, so it can be called repeatedly
     * without running onUnbind again.
     */
    public void unbindSafe() {
        if (isUiThread()) {
            if (isBound()) {
                unbind();
            }
        } else {
            viewApi.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    unbindSafe();
                }
            });
        }
    }
}
