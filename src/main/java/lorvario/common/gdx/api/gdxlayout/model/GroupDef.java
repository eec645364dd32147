/*
 * Adds an ordered list of child actor definitions to an actor definition.
 */
package lorvario.common.gdx.api.gdxlayout.model;

import java.util.ArrayList;

public class GroupDef extends ActorDef {
    private static final long serialVersionUID = -5658144293510341195L;
    public ArrayList<ActorDef> children;
}
