/*
 * Contract for an object that writes itself to, and restores itself from, serialize streams.
 */
package cm.common.serialize;

import java.io.IOException;

public interface StorableItem {
	
	public void load(SerializeDataInput in) throws IOException;

	public void save(SerializeDataOutput out) throws IOException;

}
