package cm.common.util;

/**
 * Maps one char to another through a single method.
 */
public interface CharMapper {

	char map(char toMap);
	
}
