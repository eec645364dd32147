/*
 * Contract for attaching, reading and detaching one model at a time.
 */
package lorvario.util.lang;

public interface Bindable<M> extends IdAware<M>
{
    void bind(M model);

    M getModel();

    boolean isBound();

    void unbind();
}
