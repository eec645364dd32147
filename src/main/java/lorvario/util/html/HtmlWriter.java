/*
 * Fluent HTML writer built on XmlWriter with itself as the type argument, so inherited calls such
 * as text, plain, tag and end return HtmlWriter and can be chained. Opening methods like table, tr
 * and td pair with endTable, endTr and endTd, which the caller must call in reverse order.
 * One-call helpers such as td(Object), th(String) and pre(Object) open the element, write the text
 * and close it. The attr methods are chained right after an opening call, as td(String, String)
 * does, and the string constants hold the tag names.
 */
package lorvario.util.html;

import java.io.Writer;

import lorvario.util.xml.XmlWriter;

public class HtmlWriter extends XmlWriter<HtmlWriter> {

    public HtmlWriter(Writer out) {
        super(out);
    }

    ////////////////////////////////////////////////////////////////

    public HtmlWriter attrAlign(String value) {
        return attr("align", value);
    }

    public HtmlWriter attrAlignRight() {
        return attrAlign("right");
    }

    public HtmlWriter attrClass(String value) {
        return attr("class", value);
    }

    public HtmlWriter attrColspan(int value) {
        // The int is turned into its decimal string, so attrColspan(3) writes colspan with the
        // value "3".
        return attr("colspan", String.valueOf(value));
    }

    public HtmlWriter attrRowspan(int value) {
        return attr("rowspan", String.valueOf(value));
    }

    public HtmlWriter attrStyle(String value) {
        return attr("style", value);
    }

    public HtmlWriter attrValign(String value) {
        return attr("valign", value);
    }

    ////////////////////////////////////////////////////////////////

    public HtmlWriter endLi() {
        return end(LI);
    }

    public HtmlWriter endOl() {
        return end(OL);
    }

    public HtmlWriter endPre() {
        return end(PRE);
    }

    public HtmlWriter endStyle() {
        return cast(end(STYLE));
    }

    public HtmlWriter endTable() {
        return end(TABLE);
    }

    public HtmlWriter endTd() {
        return end(TD);
    }

    public HtmlWriter endTh() {
        return end(TH);
    }

    public HtmlWriter endTr() {
        return end(TR);
    }

    public HtmlWriter endUl() {
        return end(UL);
    }

    ////////////////////////////////////////////////////////////////

    public HtmlWriter h1(String text) {
        return tag(H1, text);
    }

    public HtmlWriter h2(String text) {
        return tag(H2, text);
    }

    public HtmlWriter h3(String text) {
        return tag(H3, text);
    }

    public HtmlWriter li() {
        return tag(LI);
    }

    public HtmlWriter ol() {
        return tag(OL);
    }

    public HtmlWriter p(String text) {
        return tag(P, text);
    }

    public HtmlWriter pre() {
        return tag(PRE);
    }

    public HtmlWriter pre(Object text) {
        return pre().text(text).endPre();
    }

    public HtmlWriter strong(String text) {
        return tag(STRONG, text);
    }

    public HtmlWriter style() {
        return tag(STYLE);
    }

    public HtmlWriter style(String css) {
        // The CSS goes through plain rather than text, the same call BeanInfoHtmlAdapter uses for
        // its &nbsp; indent, and the style element is closed before returning.
        return cast(style().plain(css).endStyle());
    }

    public HtmlWriter table() {
        return tag(TABLE);
    }

    public HtmlWriter td() {
        return tag(TD);
    }

    public HtmlWriter td(Object text) {
        return td().text(text).endTd();
    }

    public HtmlWriter td(String cssClass, String text) {
        return td().attrClass(cssClass).text(text).endTd();
    }

    /**
     * Same as td(Object), but with align set to right on the cell, for numbers.
     */
    public HtmlWriter tdNum(Object text) {
        return td().attrAlignRight().text(text).endTd();
    }

    public HtmlWriter th() {
        return tag(TH);
    }

    public HtmlWriter th(String text) {
        return th().text(text).endTh();
    }

    /**
     * Writes one header cell per argument and none for an empty array; a call with a single string
     * resolves to th(String), because Java tries fixed-arity overloads before varargs.
     */
    public HtmlWriter th(String ... headers) {
        for (String h : headers) {
            th(h);
        }
        return this;
    }

    public HtmlWriter tr() {
        return tag(TR);
    }

    public HtmlWriter ul() {
        return tag(UL);
    }

    ////////////////////////////////////////////////////////////////

    static final String H1 = "h1";

    static final String H2 = "h2";

    static final String H3 = "h3";

    static final String LI = "li";

    static final String OL = "ol";

    static final String P = "p";

    static final String PRE = "pre";

    static final String STRONG = "strong";

    static final String STYLE = "style";

    static final String TABLE = "table";

    static final String TD = "td";

    static final String TH = "th";

    static final String TR = "tr";

    static final String UL = "ul";

}
