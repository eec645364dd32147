package lorvario.util.system;

import lorvario.util.lang.AbstractEntity;

/**
 * Generic class for systems settings
 * 
 */
public class GenericSettings extends AbstractEntity {
	
	/**
	 * Declares no state of its own beyond what AbstractEntity holds.
	 */
	private static final long serialVersionUID = 8325657992514093360L;

}
