package cm.common.util;

/**
 * Yields a boolean from a call that takes no argument.
 */
public interface BooleanSupplier {

	boolean getAsBoolean();
	
}
