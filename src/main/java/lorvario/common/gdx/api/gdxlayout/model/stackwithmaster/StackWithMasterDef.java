/*
 * A group definition subtype with no fields of its own; its children list comes from GroupDef.
 */
package lorvario.common.gdx.api.gdxlayout.model.stackwithmaster;

import lorvario.common.gdx.api.gdxlayout.model.GroupDef;

public class StackWithMasterDef extends GroupDef {
    private static final long serialVersionUID = 5597323076844931149L;
}
