/*
 * Renders a DataImpl's type catalogue as an HTML debug page. It writes a heading with the root
 * type, then one table row per typeList entry with its index, name, classifier, hash, simple type,
 * runtime flag and numbered property names.
 */
package lorvario.common.api.datasync.impl;

import lorvario.util.html.HtmlWriter;
import lorvario.util.html.ModelAwareHtmlAdapter;

public class DataHtmlAdapter<T extends DataImpl<?>> extends ModelAwareHtmlAdapter<T>
{
    static final String indent = "&nbsp;&nbsp;&nbsp;&nbsp;";

    public DataHtmlAdapter ()
    {
    }

    @Override
    protected void handleRequest (final T data)
    {
        final HtmlWriter w = htmlWriter;

        w.h3(data.getType().getName());
        w.style("table {border-spacing:0; border-collapse:collapse;}");
        w.style("table, th, td {padding:2px; border:1px solid #888; font:12px Verdana; vertical-align:top}");

        w.strong("meta");
        w.table();
        w.tr().th("#").th("type").th("cls").th("hash").th("simple type")
            .th("runtime").th("properties").endTr();

        // Rows follow typeList order, which is index order because registration places each
        // TypeInfo at its index.
        int typeCount = data.typeList.size();

        for (int ti = 0; ti < typeCount; ++ti)
        {
            final TypeInfo typeInfo = data.typeList.get(ti);

            w.tr();
            w.tdNum(typeInfo.index);
            w.td(typeInfo.type.getName());
            w.td(typeInfo.classifier);
            w.tdNum(typeInfo.hash); // hash
            w.td(typeInfo.simpleType);
            // The runtime column shows + when set and stays empty otherwise.
            w.td(typeInfo.runtime ? "+" : "");
            w.td();

            // Only complex and array types carry a property list; other kinds leave the cell
            // empty.
            if (typeInfo.properties != null)
            {
                w.ol();

                for (PropertyInfo propertyInfo : typeInfo.properties)
                {
                    w.li();
                    w.text(propertyInfo.name);
                    w.endLi();
                }

                w.endOl();
            }

            w.endTd();

            w.endTr();
        }

        w.endTable();
    }

}
