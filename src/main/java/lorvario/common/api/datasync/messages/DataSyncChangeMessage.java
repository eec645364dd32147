/*
 * A message carrying an encoded change payload and an int hash for its class.
 */
package lorvario.common.api.datasync.messages;

import lorvario.util.messaging.Message;

public class DataSyncChangeMessage implements Message {

	private static final long serialVersionUID = 2864462932005255490L;

	public byte[] data;
	public int classHash;

}
