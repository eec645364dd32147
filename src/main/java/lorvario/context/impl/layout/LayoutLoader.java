/*
 * On init, asks the set layout manager to load one layout resource; a null or empty resource loads
 * nothing.
 */
package lorvario.context.impl.layout;

import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;

public class LayoutLoader extends GenericBean
{
	//
	// props
	//

	ContextLayoutManager<?, ?> layoutManager;
	String resource;

	public ContextLayoutManager<?, ?> getLayoutManager() {
		return layoutManager;
	}

	public String getResource() {
		return resource;
	}

	@Override
	public void init() {
		super.init();

		// The layout manager must be set whenever a resource is given, since it is called without
		// a null check.
		if (!StringHelper.isEmpty(resource)) {
			layoutManager.loadLayout(resource);
		}

	}

	public void setLayoutManager(ContextLayoutManager<?, ?> layoutManager) {
		this.layoutManager = layoutManager;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

}
