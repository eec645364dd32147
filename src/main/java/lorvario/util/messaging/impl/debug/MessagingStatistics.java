/*
 * Keeps running counts and summed lengths of sent and received messages, and a timestamped log
 * entry per message. Both listener callbacks funnel into addEntry with a direction flag, so one
 * call updates one counter pair and appends one entry. The log is exposed as the live list for
 * readers such as the HTML adapter.
 */
package lorvario.util.messaging.impl.debug;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.messaging.Message;
import lorvario.util.messaging.MessageListener;
import lorvario.util.messaging.Messenger;

public class MessagingStatistics extends GenericBean implements MessageListener
{

	/**
	 * One logged message: direction, reported length, message object, its declared type and the
	 * time it was recorded.
	 */
	public class Entry extends AbstractEntity
	{
		private static final long serialVersionUID = -2372399821688100325L;

		public boolean incoming;
		
		public int length;
		
		public Message message;

		/**
		 * time of the entry, taken from systime()
		 */
		public long time;
		
		public Class<? extends Message> type;
	}
	
	int receivedCount;

	int receivedLength;

	int sentCount;

	int sentLength;

	List<Entry> entries = new ArrayList<Entry>();

	<T extends Message> void addEntry(boolean incoming, Messenger src, Class<T> type, T message, int length)
	{
		// The direction flag picks which count and length pair is bumped; the other pair is
		// untouched.
		if (incoming)
		{
			receivedCount++;
			receivedLength += length;
		}
		else
		{
			sentCount++;
			sentLength += length;
		}

		Entry entry = new Entry();
		entry.incoming = incoming;
		entry.time = systime();
		entry.length = length;
		entry.type = type;
		entry.message = message;

		// No method of this class removes entries, so the list grows with every message since
		// creation.
		entries.add(entry);
	}

	public List<Entry> getEntries()
	{
		// Returns the stored list itself, not a copy.
		return entries;
	}

	public int getReceivedCount()
	{
		return receivedCount;
	}

	public int getReceivedLength()
	{
		return receivedLength;
	}

	public int getSentCount()
	{
		return sentCount;
	}

	public int getSentLength()
	{
		return sentLength;
	}

	@Override
	public <T extends Message> void messageReceived(Messenger source, Class<T> type, T message, int length)
	{
		// The source messenger is passed along but addEntry does not store it in the entry.
		addEntry(true, source, type, message, length);
	}

	@Override
	public <T extends Message> void messageSent(Messenger source, Class<T> type, T message, int length)
	{
		addEntry(false, source, type, message, length);
	}
	
}
