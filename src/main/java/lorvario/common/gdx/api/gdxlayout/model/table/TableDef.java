/*
 * A widget group definition for a table. It holds rows, a CellDef of cell defaults, background
 * drawable or patch names, a skin name, and clip, debug and pack flags.
 */
package lorvario.common.gdx.api.gdxlayout.model.table;

import lorvario.common.gdx.layout.def.table.RowDef;
import java.util.ArrayList;

import lorvario.common.gdx.api.gdxlayout.model.WidgetGroupDef;

public class TableDef extends WidgetGroupDef {
    private static final long serialVersionUID = 2684547342456228266L;

    public String backgroundDrawable;
    public String backgroundPatch;
    public Boolean clip;
    public Boolean debug;
    /**
     * defaults reuses CellDef, so it carries the same fields as any single cell.
     */
    public CellDef defaults;
    public Boolean pack;
    public ArrayList<RowDef> rows;

    public String skin;
}
