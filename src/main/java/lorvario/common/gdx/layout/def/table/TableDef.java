/*
 * Builds a Table from rows of cells, reusing a bean actor when actor names one. Each child must be
 * a RowDef and each row child a CellDef. A row is started for each RowDef, and each cell's actor
 * is built with the table as its container, then added and styled by its CellDef. Defaults apply
 * first, and the table is packed last if pack is set.
 */
package lorvario.common.gdx.layout.def.table;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import lorvario.common.gdx.layout.def.AbstractComponentDef;
import lorvario.common.gdx.layout.def.ViewDef;
import lorvario.context.impl.layout.LayoutCreateContext;
import lorvario.util.lang.LangHelper;

public class TableDef extends AbstractComponentDef {

    public boolean clip;

    public Boolean debug;

    public CellDef defaults;

    public Boolean pack;

    @Override
    public Actor createLayout(LayoutCreateContext<Group, ViewDef> createContext, Group container) {

        // A named actor must be a Table, or the cast fails.
        Actor existing = getActor(createContext);
        Table table = (Table) (existing == null ? new Table() : existing);

        applyActorProperties(table, container);

        if (Boolean.TRUE.equals(debug)) {
            table.debug();
        }
        table.setClip(clip);

        if (defaults != null) {
            // The actor argument is null, so the defaults CellDef must not set sizeToActor.
            defaults.applyCellProperties(table.defaults(), createContext, null);
        }

        if (!LangHelper.isEmpty(children)) {
            for (int i = 0; i < children.size(); i++) {
                RowDef row = (RowDef) children.get(i);
                // The row is ended before each RowDef's cells; the RowDef's own properties are
                // never applied.
                table.row();

                if (!LangHelper.isEmpty(row.children)) {
                    for (int k = 0; k < row.children.size(); k++) {
                        CellDef cell = (CellDef) row.children.get(k);
                        Actor actor = cell.createLayout(createContext, table);

                        @SuppressWarnings("unchecked")
                        Cell<Actor> tableCell = (Cell<Actor>) table.getCell(actor);

                        // An actor that already sits in a cell stops the build, for example the
                        // same bean actor named in two cells.
                        if (tableCell != null) {
                            throwRuntime("Actor already added to the table, actor:" + actor + ", table:" + table);
                        }

                        cell.applyCellProperties(table.add(actor), createContext, actor);
                    }
                }
            }
        }

        if (Boolean.TRUE.equals(pack)) {
            table.pack();
        }

        return table;
    }
}
