package lorvario.common.api.layout;

import lorvario.common.api.layout.impl.LayoutDef;

public interface LayoutListener<C, L extends LayoutDef> {

	/**
	 * Receives callback when layout has been resolved and created
	 */
	void layoutCreated(C component, L layout, Object target);

}
