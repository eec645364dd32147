/*
 * An actor definition subtype with no fields of its own, kept beside SlaveDef and
 * StackWithMasterDef.
 */
package lorvario.common.gdx.api.gdxlayout.model.stackwithmaster;

import lorvario.common.gdx.api.gdxlayout.model.ActorDef;

public class MasterDef extends ActorDef {
    private static final long serialVersionUID = 28189123461350438L;
}
