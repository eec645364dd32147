/*
 * Ties an HTML adapter to a model object. Each Bindable method forwards to a Bindable$Impl held in
 * a field. The no-argument handleRequest fetches the bound model and passes it to the typed
 * handleRequest hook, which subclasses override.
 */
package lorvario.util.html;

import lorvario.util.lang.Bindable$Impl;
import java.io.IOException;

import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Bindable;

@Bean(singleton = false)
public class ModelAwareHtmlAdapter<T> extends HtmlAdapter implements Bindable<T> {

    Bindable<T> bindable = new Bindable$Impl<T>();

    @Override
    public void bind(T model) {
        bindable.bind(model);
    }

    @Override
    public T getId() {
        return bindable.getId();
    }

    @Override
    public T getModel() {
        return bindable.getModel();
    }

    @Override
    protected void handleRequest() throws IOException {
        T model = getModel();
        handleRequest(model);
    }

    protected void handleRequest(T model) throws IOException {
    }

    @Override
    public boolean isBound() {
        return bindable.isBound();
    }

    @Override
    public void unbind() {
        bindable.unbind();
    }
}
