/*
 * A BoxDef subtype with no fields of its own, declared in the table package.
 */
package lorvario.common.gdx.api.gdxlayout.model.table;

import lorvario.common.gdx.layout.def.BoxDef;

public class ButtonDef extends BoxDef {
    private static final long serialVersionUID = 1814544000737507251L;
}
