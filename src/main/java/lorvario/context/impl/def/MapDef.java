package lorvario.context.impl.def;

import java.util.List;

import lorvario.util.lang.XmlStringBuilder;

/**
 * A map definition: the context builds a map from the key and value definitions of its entries.
 */
public class MapDef extends ValueDef {

    private static final long serialVersionUID = 1L;

    List<MapEntry> entries;

    public List<MapEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<MapEntry> entries) {
        this.entries = entries;
    }

    @Override
    public void xmlContent(XmlStringBuilder xml) {
        super.xmlContent(xml);
        xml.elements(entries);
    }
}
