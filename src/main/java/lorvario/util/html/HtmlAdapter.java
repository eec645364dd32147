/*
 * Handles an HTTP request by storing the request, the response and the response writer in fields,
 * wrapping the writer in a new HtmlWriter, and then calling the handleRequest hook, which
 * subclasses override to write the page.
 */
package lorvario.util.html;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.net.http.HttpHandler;
import lorvario.util.net.http.HttpRequest;
import lorvario.util.net.http.HttpResponse;

@Bean(singleton = false)
public class HtmlAdapter extends GenericBean implements HttpHandler {

    protected HtmlWriter htmlWriter;

    protected HttpRequest request;

    protected HttpResponse response;

    protected Writer writer;

    public HtmlAdapter() {
    }

    public String format(String format, Object ... args) {
        // Locale.ENGLISH fixes number formatting, e.g. format("%.2f", 1.5) gives "1.50" whatever
        // the default locale.
        return String.format(Locale.ENGLISH, format, args).toString();
    }

    /**
     * Synchronized because the fields set here are read by the hook; a second request waits rather
     * than replacing them in the middle of a page.
     */
    @Override
    public synchronized final void handle(HttpRequest request, HttpResponse response) throws IOException {
        this.request = request;
        this.response = response;
        writer = response.writer();
        htmlWriter = new HtmlWriter(writer);

        handleRequest();
    }

    protected void handleRequest() throws IOException {
    }

}
