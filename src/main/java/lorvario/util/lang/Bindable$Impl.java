/*
 * Holds one bound model at a time and calls the overridable onBind and onUnbind hooks as a model
 * is attached or detached; the model also serves as its id.
 */
package lorvario.util.lang;

import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.bean.impl.GenericBean;

@Bean(singleton = false)
public class Bindable$Impl<M> extends GenericBean implements Bindable<M>
{
    private M model;

    public final void bind(M model)
    {
        // Rebinding first unbinds the previous model, so onUnbind runs for the old model before
        // onBind runs for the new one.
        if (isBound())
        {
            unbind();
        }

        // Binding null still calls onBind(null) but leaves the object unbound, since isBound tests
        // for a non-null model.
        this.model = model;
        onBind(model);
    }

    public M getId()
    {
        return model;
    }

    public M getModel()
    {
        return model;
    }

    public boolean isBound()
    {
        return model != null;
    }

    /**
     * Do nothing
     */
    protected void onBind(M model)
    {
    }

    /**
     * Do nothing
     */
    protected final void onBind()
    {
    }

    /**
     * Do nothing
     */
    protected void onUnbind(M model)
    {
    }

    /**
     * Do nothing
     */
    protected final void onUnbind()
    {
    }

    public final void unbind()
    {
        if (!isBound())
        {
            // Unbinding when nothing is bound throws; the model is cleared only after onUnbind has
            // seen it.
            throw new IllegalStateException("Not bound");
        }
        onUnbind(model);
        model = null;
    }

}
