/*
 * Specializes the shared HTML adapter for ClientDataImpl; each request runs the base handling
 * first.
 */
package lorvario.common.api.datasync.impl.client;

import lorvario.common.api.datasync.impl.DataHtmlAdapter;
import lorvario.util.html.HtmlWriter;

public class ClientDataHtmlAdapter extends DataHtmlAdapter<ClientDataImpl<?>> {
	@Override
	protected void handleRequest(ClientDataImpl<?> client) {
		super.handleRequest(client);
		HtmlWriter htmlWriter = this.htmlWriter;
	}
}
