/*
 * Keeps a Bindable bound to a holder's current value. Before each change it unbinds, and after the
 * change it binds the new value unless that value is null. destroy detaches the listener and
 * unbinds.
 */
package lorvario.util.lang;

public class HolderBindableAdapter<T> extends AbstractEntity implements HolderView.Listener<T> {

    private static final long serialVersionUID = -4458514508506045146L;

    HolderView<T> holder;
    Bindable<T> bindable;

    public HolderBindableAdapter(HolderView<T> holder, Bindable<T> bindable) {
        this.holder = holder;
        this.bindable = bindable;
        holder.listeners().add(this);
    }

    public void afterSet(HolderView<T> view, T previousValue) {
        T value = view.get();
        if (value != null) {
            bindable.bind(value);
        }
    }

    public void beforeSet(HolderView<T> view, T newValue) {
        if (bindable.isBound()) {
            bindable.unbind();
        }
    }

    public void destroy() {
        holder.listeners().remove(this);
        if (bindable.isBound()) {
            bindable.unbind();
        }
        holder = null;
        bindable = null;
    }
}
