/*
 * Pairs a key definition with a value definition for one map entry; xmlContent writes the key
 * element before the value element, after any inherited content.
 */
package lorvario.context.impl.def;

import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;

public class MapEntry extends XmlStringViewAdapter {

    private static final long serialVersionUID = -5927806726596600052L;
    ValueDef key;
    ValueDef value;

    public ValueDef getKey() {
        return key;
    }

    public ValueDef getValue() {
        return value;
    }

    public void setKey(ValueDef key) {
        this.key = key;
    }

    public void setValue(ValueDef value) {
        this.value = value;
    }
    
    @Override
    public void xmlContent(XmlStringBuilder xml) {
        super.xmlContent(xml);
        xml.element(key);
        xml.element(value);
    }
    
    
}
