/*
 * Base view that holds a root UI object of type C and sends every refresh to onUpdate on the UI
 * thread. update calls onUpdate directly when it is on the UI thread. Otherwise it passes itself
 * to ViewApi.updateView, which calls update again later on the UI thread.
 */
package lorvario.common.api.view.impl;

import lorvario.common.api.view.View;
import lorvario.common.api.view.ViewApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.bean.impl.GenericBean;

@Bean(singleton = false)
public class ViewImpl<C> extends GenericBean implements View<C> {

	transient C root;

	@Autowired
	protected ViewApi viewApi;

	@Override
	public C getView() {
		return root;
	}

	protected void handle(Throwable e) {
		viewApi.handle(e);
	}

	@Override
	public void init() {
		super.init();
		// Draws the view once as soon as it is initialized.
		update();
	}

	protected boolean isUiThread() {
		// When no ViewApi has been injected, every thread counts as the UI thread.
		return viewApi == null ? true : viewApi.isUiThread();
	}

	protected void onUpdate() {
		assert isUiThread();
	}

	/**
	 * 
	 * Ensures this view is updated whenever the holder changes
	 * 
	 * @param holder
	 */
	protected <T> void registerUpdate(HolderView<T> holder) {
		viewApi.registerUpdate(holder, this);
	}

	@Override
	public void setView(C view) {
		this.root = view;
	}

	protected <T> void unregisterUpdate(HolderView<T> holder) {
		viewApi.unregisterUpdate(holder, this);
	}

	@Override
	public final void update() {
		if (isUiThread()) {
			onUpdate();
		} else {
			// Leads back to update on the UI thread, where onUpdate then runs.
			viewApi.updateView(this);
		}
	}

}
