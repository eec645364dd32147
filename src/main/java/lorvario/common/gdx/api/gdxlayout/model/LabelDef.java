/*
 * Adds text, key, skin and style strings to an actor definition for labels.
 */
package lorvario.common.gdx.api.gdxlayout.model;

public class LabelDef extends ActorDef {
    private static final long serialVersionUID = -7495932415277571453L;
    public String key;
    public String skin;
    public String style;
    public String text;
}
