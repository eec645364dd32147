package lorvario.context.impl.def;

import java.io.Serializable;

import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;

/**
 * A value in a context definition. Plain values keep the parsed object in "object"; subclasses
 * describe values that are built when the context resolves them (beans, lists, maps).
 */
public class ValueDef extends XmlStringViewAdapter implements Serializable {

    private static final long serialVersionUID = 1L;

    Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        super.xmlAttrs(xml);
        xml.attr("object", object);
    }
}
