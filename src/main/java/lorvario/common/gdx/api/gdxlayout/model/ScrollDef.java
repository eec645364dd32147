/*
 * A group definition subtype that adds one deprecated disableClip flag.
 */
package lorvario.common.gdx.api.gdxlayout.model;

public class ScrollDef extends GroupDef {
    private static final long serialVersionUID = -5354145170066291760L;

    @Deprecated
    public Boolean disableClip;
}
