package lorvario.context.impl.def;

import lorvario.util.lang.XmlStringBuilder;

/**
 * A constructor, method or property argument: a bean reference, a nested value definition or a
 * literal value, optionally with the class the literal is parsed to.
 */
public class ArgDef extends ValueDef {

    private static final long serialVersionUID = 1L;

    String ref;
    String value;
    ValueDef valueDef;
    String className;
    transient Class<?> argClass;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ValueDef getValueDef() {
        return valueDef;
    }

    public void setValueDef(ValueDef valueDef) {
        this.valueDef = valueDef;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Class<?> getArgClass() {
        return argClass;
    }

    public void setArgClass(Class<?> argClass) {
        this.argClass = argClass;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        super.xmlAttrs(xml);
        xml.attr("ref", ref);
        xml.attr("value", value);
        xml.attr("className", className);
    }

    @Override
    public void xmlContent(XmlStringBuilder xml) {
        super.xmlContent(xml);
        xml.element(valueDef);
    }
}
