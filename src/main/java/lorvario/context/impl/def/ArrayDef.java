package lorvario.context.impl.def;

import lorvario.util.lang.XmlStringBuilder;

/**
 * A list definition that the context turns into an array of componentType; when no type is
 * given, the context takes it from the first bean element with a known class.
 */
public class ArrayDef extends ListDef {

    private static final long serialVersionUID = 1L;

    Class<?> componentType;

    public Class<?> getComponentType() {
        return componentType;
    }

    public void setComponentType(Class<?> componentType) {
        this.componentType = componentType;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        super.xmlAttrs(xml);
        xml.attr("componentType", componentType);
    }
}
