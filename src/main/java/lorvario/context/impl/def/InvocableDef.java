/*
 * Describes one call target by its method name and argument definitions; bean definitions use it
 * for constructors, factory methods and init and destroy methods.
 */
package lorvario.context.impl.def;

import java.util.List;

import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;

public class InvocableDef extends XmlStringViewAdapter {
    private static final long serialVersionUID = -3252128278402445803L;
    List<ArgDef> argDefs;
    String name;
    
    public List<ArgDef> getArgDefs() {
        return argDefs;
    }
    
    /**
     * A null argument list counts as zero arguments, so callers need not check argDefs for null.
     */
    public int getArgumentCount() {
        return argDefs == null ? 0 : argDefs.size();
    }
    
    public String getName() {
        return name;
    }
    
    public void setArgDefs(List<ArgDef> argDefs) {
        this.argDefs = argDefs;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        xml.attr("name", name);
    }

    @Override
    public void xmlContent(XmlStringBuilder xml) {
        xml.elements(argDefs);
    }    
}
