/*
 * Extends an argument definition with the name of the bean property it targets and a nullable
 * failSafe flag; both are written as extra XML attributes after those of the argument definition,
 * and content is left to the parent class.
 */
package lorvario.context.impl.def;

import lorvario.util.lang.XmlStringBuilder;

public class PropertyDef extends ArgDef {
    
    private static final long serialVersionUID = 3085576802079691969L;
    Boolean failSafe;
    String name;
    
    public Boolean getFailSafe() {
        return failSafe;
    }
    
    public String getName() {
        return name;
    }
    
    public void setFailSafe(Boolean failSafe) {
        this.failSafe = failSafe;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        super.xmlAttrs(xml);
        xml.attr("name", name);
        xml.attr("failSafe", failSafe);
    }

    @Override
    public void xmlContent(XmlStringBuilder xml) {
        super.xmlContent(xml);
    }
}
