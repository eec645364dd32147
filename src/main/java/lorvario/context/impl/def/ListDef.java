/*
 * Defines a list value as an ordered list of value definitions, written as child elements after
 * the inherited content.
 */
package lorvario.context.impl.def;

import java.util.List;

import lorvario.util.lang.XmlStringBuilder;

public class ListDef extends ValueDef {

    private static final long serialVersionUID = -5450327112657562057L;
    
    List<ValueDef> values;

    public List<ValueDef> getValues() {
        return values;
    }    

    public void setValues(List<ValueDef> values) {
        this.values = values;
    }    

    @Override
    public void xmlContent(XmlStringBuilder xml) {
        super.xmlContent(xml);
        xml.elements(values);
    }
    
}
