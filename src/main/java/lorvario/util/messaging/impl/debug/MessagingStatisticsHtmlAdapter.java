/*
 * Renders a MessagingStatistics model as one HTML table with a header row, then one row per logged
 * entry in list order. Rows show formatted time, simple type name, direction, length, and a short
 * data summary for RMI requests and responses.
 */
package lorvario.util.messaging.impl.debug;

import java.text.SimpleDateFormat;

import lorvario.util.html.HtmlWriter;
import lorvario.util.html.ModelAwareHtmlAdapter;
import lorvario.util.messaging.Message;
import lorvario.util.messaging.rmi.RmiRequest;
import lorvario.util.messaging.rmi.RmiResponse;

public class MessagingStatisticsHtmlAdapter extends ModelAwareHtmlAdapter<MessagingStatistics>
{

	// constants
	static final String[] columns = { "time", "type", "dir", "size", "data" };

	// Fields

	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

	// end-Fields

	private String time(long time)
	{
		// SimpleDateFormat keeps mutable state, so calls sharing this one instance are serialized
		// on it.
		synchronized (timeFormat)
		{
			return timeFormat.format(time);
		}
	}
	
	@Override
	protected void handleRequest(MessagingStatistics model)
	{
		HtmlWriter w = htmlWriter;

		w.style("table {border-spacing:0; border-collapse:collapse;}");
		w.style("table, th, td {padding:2px; border:1px solid #888; font:12px Verdana;}");

		w.table();

		w.tr();
		for (int i = 0; i < columns.length; i++)
		{
			// Header order comes from columns; each row below writes its cells in that same order.
			w.th().text(columns[i]).endTh();
		}
		w.endTr();

		for (MessagingStatistics.Entry entry : model.entries)
		{
			Message msg = entry.message;
			w.tr();
			w.td(time(entry.time));
			w.td("" + entry.type.getSimpleName());
			w.td(entry.incoming ? "rcv" : "snd");
			w.td(Integer.valueOf(entry.length));
			// Stays null for messages that are neither RmiRequest nor RmiResponse.
			String msgString = null;
			if (msg instanceof RmiRequest)
			{
				RmiRequest request = cast(msg);
				msgString = request.typeName + "." + request.methodName;
			}
			else if (msg instanceof RmiResponse)
			{
				RmiResponse request = cast(msg);
				// A non-null error wins over result; when both are null String.valueOf yields
				// "null".
				msgString = String.valueOf(request.error == null ? request.result : request.error);
			}
			w.td(msgString);
			w.endTr();
		}

		w.endTable();
	}

}
