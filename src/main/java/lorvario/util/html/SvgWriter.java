/*
 * Fluent SVG writer built on XmlWriter; svg opens the root element and beginRect opens a rect, and
 * both are left open for the caller to end, while style and title write their elements and close
 * them.
 */
package lorvario.util.html;

import java.io.Writer;

import lorvario.util.xml.XmlWriter;

public class SvgWriter extends XmlWriter<SvgWriter> {

    public SvgWriter(Writer out) {
        super(out);
    }

    ////////////////////////////////////////////////////////////////

    public SvgWriter beginRect(float x, float y, float width, float height, String cssClass) {
        // The class attribute is added only when cssClass is non-null.
        tag(RECT).attr("x", x).attr("y", y).attr("width", width).attr("height", height);

        if (cssClass != null) {
            attr("class", cssClass);
        }
        return this;
    }

    public SvgWriter style(String css) {
        // The CSS sits in CDATA inside defs and style, and the two end calls close style first,
        // then defs.
        return tag(DEFS).tag(STYLE).cdata(css).end().end();
    }

    public SvgWriter svg() {
        // NaN marks a size as absent, so svg() writes only the xmlns attribute.
        return svg(Float.NaN, Float.NaN);
    }

    public SvgWriter svg(float width, float height) {
        tag(SVG).attr("xmlns", "http://www.w3.org/2000/svg");

        if (!Float.isNaN(width)) {
            attr("width", width);
        }
        if (!Float.isNaN(height)) {
            attr("height", height);
        }
        return this;
    }

    public SvgWriter title(String text) {
        return tag(TITLE).plain(text).end();
    }

    ////////////////////////////////////////////////////////////////

    static final String DEFS = "defs";

    private static final float EPSILON = 0.001f;

    static final String RECT = "rect";

    static final String STYLE = "style";

    static final String SVG = "svg";

    static final String TITLE = "title";

}
