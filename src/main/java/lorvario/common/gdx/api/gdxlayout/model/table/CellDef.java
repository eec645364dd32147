/*
 * Holds the settings of one table cell: alignment, span, size, padding and spacing, plus a child
 * given as a string, as an actor definition, or as text.
 */
package lorvario.common.gdx.api.gdxlayout.model.table;

import lorvario.common.gdx.api.gdxlayout.model.ActorDef;
import lorvario.util.lang.AbstractEntity;

public class CellDef extends AbstractEntity {
    private static final long serialVersionUID = -6716737687994493831L;

    public String align;
    public String child;
    public ActorDef childActor;
    public Integer colspan;
    public String expand;
    public String fill;
    public Float height;
    /**
     * pad and space are Integer, while their per-side counterparts are Float.
     */
    public Integer pad;
    public Float padBottom;
    public Float padLeft;
    public Float padRight;
    public Float padTop;
    /**
     * sizeToActor is a primitive boolean, so unlike the boxed fields it is never null and defaults
     * to false.
     */
    public boolean sizeToActor;
    public Integer space;
    public Float spaceBottom;
    public Float spaceLeft;
    public Float spaceRight;
    public Float spaceTop;
    public String text;
    public Float width;
}
