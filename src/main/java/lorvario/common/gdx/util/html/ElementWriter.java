/*
 * Collects attributes for one HTML element and writes it through an HtmlAdapter as an empty start
 * and end tag pair. Callers chain id, cssClass, style, title and bounds calls, which all go
 * through attr, where repeated values for one attribute are joined with a separator. flush then
 * writes the element with each attribute value escaped by StringHelper.toHtmlAttribute. Formatting
 * and model-to-canvas conversion come from the adapter, so flush works only while that adapter has
 * an open writer.
 */
package lorvario.common.gdx.util.html;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lorvario.util.lang.StringHelper;
import lorvario.util.math.RectFloat;

public class ElementWriter {
    public static final String COLON = ",";
    public static final String SEMICOLON = ";";
    public static final String SPACE = " ";

    final HtmlAdapter adapter;
    /**
     * Keyed by attribute name; a HashMap, so the order of attributes in the output is not fixed.
     */
    Map<String, StringBuilder> attrs;
    String name;

    public ElementWriter(HtmlAdapter adapter, String name) {
        this.adapter = adapter;
        attrs = new HashMap<String, StringBuilder>();
        this.name = name;
    }

    public void flush() throws IOException {
        adapter.out("<%s", name);
        for (Map.Entry<String, StringBuilder> entry : attrs.entrySet()) {
            adapter.out(SPACE);
            adapter.out(entry.getKey());
            adapter.out("=\"");
            adapter.out(StringHelper.toHtmlAttribute(entry.getValue().toString()));
            adapter.out("\"");
        }
        adapter.out(">");
        // Writes no content, so the element is closed at once.
        adapter.out("</%s>", name);
    }

    public ElementWriter id(String id) {
        attr("id", id, null);
        return this;
    }

    public ElementWriter id(String format, Object... args) {
        id(adapter.format(format, args));
        return this;
    }

    public ElementWriter attr(String name, String value, String separator) {
        StringBuilder sb = attrs.get(name);
        if (sb == null) {
            attrs.put(name, sb = new StringBuilder());
        }

        // The separator goes only between values, and a null separator joins values directly;
        // cssClass("a") then cssClass("b") gives "a b".
        if (sb.length() > 0 && separator != null) {
            sb.append(separator);
        }
        sb.append(value);

        return this;
    }

    public ElementWriter cssClass(String value) {
        attr("class", value, " ");
        return this;
    }

    public ElementWriter style(String value) {
        attr("style", value, ";");
        return this;
    }

    public ElementWriter style(String format, Object... args) {
        style(adapter.format(format, args));
        return this;
    }

    public ElementWriter bounds(RectFloat b) {
        // Values are rounded to whole pixels, and a second style call is joined to this one with
        // ";".
        style("left:%.0fpx; top:%.0fpx; width:%.0fpx; height:%.0fpx", b.x, b.y, b.w, b.h);
        return this;
    }

    public ElementWriter modelBounds(RectFloat b) {
        // Converts model coordinates to canvas pixels with the adapter's current zoom and draw
        // bounds.
        return bounds(adapter.canvasRect(b));
    }

    public ElementWriter title(String value) {
        attr("title", value, SPACE);
        return this;
    }
}
