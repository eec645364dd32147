/*
 * Holds one context's parser and bean definitions plus nested child contexts, forming a tree of
 * definitions. findBeanDef resolves a bean id by searching this context first and then its
 * children, and getIdMap flattens the tree into a single id-to-bean map, throwing when a bean id
 * repeats.
 */
package lorvario.context.impl.def;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;

public class ContextDef extends XmlStringViewAdapter {
    private static final long serialVersionUID = 7866586112523783452L;
    List<BeanDef> beanDefs;
    List<ContextDef> contextDefs;
    String id;
    List<ParserDef> parserDefs;

    public BeanDef findBeanDef(String id) {
        return findBeanDef(id, true);
    }

    /**
     * beanDefs and id must be non-null. Own beans are scanned from last to first so the later of
     * two same-id definitions wins, e.g. beans [a, b, a'] answer a lookup for a with a'; children
     * are then tried from last to first, and deeper levels are always searched because the
     * recursive call passes true.
     */
    public BeanDef findBeanDef(String id, boolean searchContexts) {
        BeanDef def;
        for (int i = beanDefs.size() - 1; i >= 0; i--) {
            def = beanDefs.get(i);
            if (id.equals(def.getId())) {
                return def;
            }
        }

        if (searchContexts && !LangHelper.isEmpty(contextDefs)) {

            for (int i = contextDefs.size() - 1; i >= 0; i--) {
                def = contextDefs.get(i).findBeanDef(id, true);
                if (def != null) {
                    return def;
                }
            }
        }

        return null;
    }

    public List<BeanDef> getBeanDefs() {
        return beanDefs;
    }

    public List<ContextDef> getContextDefs() {
        return contextDefs;
    }

    public String getId() {
        return id;
    }

    /**
     * Either map may be null and is then created; the recursive calls share both maps so all beans
     * land in one result. A context whose id is already in contextDefMap adds no beans, but its
     * children are still visited.
     */
    public Map<String, BeanDef> getIdMap(Map<String, BeanDef> beanDefMap, Map<String, ContextDef> contextDefMap) {
        if (beanDefMap == null) {
            beanDefMap = new HashMap<String, BeanDef>();
        }
        if (contextDefMap == null) {
            contextDefMap = new HashMap<String, ContextDef>();
        }

        if (!contextDefMap.containsKey(id)) {
            contextDefMap.put(id, this);
            if (!LangHelper.isEmpty(beanDefs)) {
                for (BeanDef def : beanDefs) {
                    if (beanDefMap.containsKey(def.getId())) {
                        // Bean ids must be unique across every context that adds beans, e.g. a
                        // bean x in a parent and again in its child ends with this exception.
                        throw new RuntimeException("Duplicate bean id: " + def.getId());
                    }
                    beanDefMap.put(def.getId(), def);
                }
            }
        }
        if (!LangHelper.isEmpty(contextDefs)) {
            for (ContextDef def : contextDefs) {
                def.getIdMap(beanDefMap, contextDefMap);
            }
        }
        return beanDefMap;
    }

    public List<ParserDef> getParserDefs() {
        return parserDefs;
    }

    public void setBeanDefs(List<BeanDef> beanDefs) {
        this.beanDefs = beanDefs;
    }

    public void setContextDefs(List<ContextDef> contextDefs) {
        this.contextDefs = contextDefs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParserDefs(List<ParserDef> parserDefs) {
        this.parserDefs = parserDefs;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xml) {
        xml.attr("id", id);
    }

    @Override
    public void xmlContent(XmlStringBuilder xml) {
        xml.elements(parserDefs, "parserDefs");
        xml.elements(beanDefs, "beanDefs");
        xml.elements(contextDefs, "contextDefs");
    }
    
}
