/*
 * An actor definition with anchor, master anchor, offset and percentage-size values, all nullable
 * floats.
 */
package lorvario.common.gdx.api.gdxlayout.model.stackwithmaster;

import lorvario.common.gdx.api.gdxlayout.model.ActorDef;

public class SlaveDef extends ActorDef {
    private static final long serialVersionUID = -4609204540658597091L;

    public Float anchorX;
    public Float anchorY;
    /**
     * anchor sits beside anchorX and anchorY as a separate value, and nothing here combines them.
     */
    public Float anchor;
    public Float masterAnchorX;
    public Float masterAnchorY;
    public Float offsetX;
    public Float offsetY;
    public Float widthPercentage;
    public Float heightPercentage;
}
