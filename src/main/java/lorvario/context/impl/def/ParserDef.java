package lorvario.context.impl.def;

import java.io.Serializable;

import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;

/**
 * A value parser of the context: either the id of a bean (ref) or a class name (type) that is
 * instantiated with its no-arg constructor. The ref takes precedence.
 */
public class ParserDef extends XmlStringViewAdapter implements Serializable {

    private static final long serialVersionUID = 1L;

    String ref;

    String type;

    public String getRef() {
        return ref;
    }

    public String getType() {
        return type;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        super.xmlAttrs(xml);
        xml.attr("ref", ref);
        xml.attr("type", type);
    }
}
