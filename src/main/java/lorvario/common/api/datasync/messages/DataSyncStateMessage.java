/*
 * A message carrying an encoded state payload and the name of its class.
 */
package lorvario.common.api.datasync.messages;

import lorvario.util.messaging.Message;

public class DataSyncStateMessage implements Message {

	private static final long serialVersionUID = -156804578563108576L;

	public byte[] data;
	public String className;

}
