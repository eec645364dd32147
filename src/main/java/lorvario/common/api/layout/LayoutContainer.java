package lorvario.common.api.layout;

public class LayoutContainer {

	/**
	 * Layout definition object
	 */
	public Object layout;
}
