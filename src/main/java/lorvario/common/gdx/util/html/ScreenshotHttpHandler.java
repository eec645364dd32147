/*
 * Serves an HTML page holding a radio-button form that submits to images by GET. Below the form is
 * a table of the images from the map given to setData, each inlined under its key as a base64 JPEG
 * data URI. Without data the response holds only a No Content heading.
 */
package lorvario.common.gdx.util.html;

import com.badlogic.gdx.utils.Base64Coder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import lorvario.util.net.http.HttpHandler;
import lorvario.util.net.http.HttpRequest;
import lorvario.util.net.http.HttpResponse;

public class ScreenshotHttpHandler implements HttpHandler {
	private Map<String, byte[]> data;

	private void insertScreeshot(Writer writer, String name, byte[] data) throws IOException {
		writeName(writer, name);
		writer.write("<img alt=\"\" src=\"data:image/jpg;base64,");
		writer.write(Base64Coder.encode(data));
		writer.write("\"/>");
	}

	private void writeName(Writer writer, String name) throws IOException {
		writer.write("<div style=\"color:#0000FF\">");
		writer.write("<h3>");
		writer.write(name);
		writer.write("</h3>");
		writer.write("</div>");
	}

	/**
	 * synchronized serializes page writes on one handler. Cells go three per row: after every
	 * third image the cell closes its row, and the next cell opens a new one. The table starts
	 * with its first row already open.
	 */
	@Override
	public synchronized void handle(HttpRequest request, HttpResponse response) throws IOException {
		System.out.println("ScreenshotHttpHandler.handle() " + request.toString());
		Writer writer = response.writer();
		if (this.data != null) {
			writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
			writer.write("<html><body>");
			writer.write("<form name=\"myform\" action=\"images\" method=\"GET\">");
			writer.write("<input type=\"radio\" name=\"group1\" value=\"English\"> English<br>");
			writer.write("<input type=\"radio\" name=\"group1\" value=\"Russian\" checked> Russian<br>");
			writer.write("<input type=\"radio\" name=\"group1\" value=\"Other\"> Other");
			writer.write("<p>");
			writer.write("<input type=\"submit\">");
			writer.write("</form>");

			writer.write("<table><tr>");
			int index = 0;
			boolean newRow = false;
			for (String key : this.data.keySet()) {
				writer.write(newRow ? "<tr><td>" : "<td>");
				insertScreeshot(writer, key, this.data.get(key));
				if ((++index % 3) == 0) {
					newRow = true;
				}
				else {
					newRow = false;
				}
				writer.write(newRow ? "</td></tr>" : "</td>");
			}
			writer.write("</tr></table>");
			writer.write("</body></html>");
		}
		else {
			writeName(writer, "No Content");
		}
	}

	/**
	 * Replaces the map reference; handle reads it afresh on each request.
	 */
	public void setData(Map<String, byte[]> data) {
		this.data = data;
	}
}
