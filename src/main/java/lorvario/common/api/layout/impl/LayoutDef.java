package lorvario.common.api.layout.impl;

import lorvario.util.lang.AbstractEntity;

public class LayoutDef extends AbstractEntity {

    private static final long serialVersionUID = -842866790509585077L;

    /**
     * Reference to parent/target object view to be used as container
     */
    public String ref;

}
