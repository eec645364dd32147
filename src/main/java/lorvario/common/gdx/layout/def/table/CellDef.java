/*
 * Holds the Table cell settings for one cell of a TableDef. TableDef builds the cell's actor
 * through the inherited layout path, then calls applyCellProperties on the cell it added. Each
 * setting is applied only when it is present.
 */
package lorvario.common.gdx.layout.def.table;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import lorvario.common.gdx.layout.def.BoxDef;
import lorvario.common.gdx.layout.def.ViewDef;
import lorvario.context.impl.layout.LayoutCreateContext;

public class CellDef extends BoxDef {

    public String align;

    public Integer colspan;

    public String expand;

    public String fill;

    public Float h;

    public Integer pad;

    public Float padBottom;

    public Float padLeft;

    public Float padRight;

    public Float padTop;

    public boolean sizeToActor;

    public Integer space;
    public Float spaceBottom;
    public Float spaceLeft;
    public Float spaceRight;
    public Float spaceTop;

    public Float w;

    /**
     * Package-private for TableDef. The actor is null when this is applied to table defaults, so
     * sizeToActor must stay false there.
     */
    void applyCellProperties(Cell<?> cell, LayoutCreateContext<Group, ViewDef> createContext, Actor actor) {

        if (w != null) {
            cell.width(w);
        }

        if (h != null) {
            cell.height(h);
        }

        // Letters select the axes: "x", "y", or "xy" for both, and other characters are ignored;
        // expand below reads the same way.
        if (fill != null) {

            if (fill.contains("x")) {
                cell.fillX();
            }
            if (fill.contains("y")) {
                cell.fillY();
            }

        }

        if (expand != null) {

            if (expand.contains("x")) {
                cell.expandX();
            }
            if (expand.contains("y")) {
                cell.expandY();
            }
        }

        String align = this.align;

        // The substring checks run in this order and each match is applied. "top left" calls top
        // then left, giving top-left; "center top" resets to center and then moves to top.
        if (align != null) {

            if (align.contains("center")) {
                cell.center();
            }
            if (align.contains("top")) {
                cell.top();
            }
            if (align.contains("bottom")) {
                cell.bottom();
            }
            if (align.contains("left")) {
                cell.left();
            }
            if (align.contains("right")) {
                cell.right();
            }
        }

        if (colspan != null) {
            cell.colspan(colspan);
        }

        // Uniform pad comes first so per-side values override it: pad 4 with padTop 10 gives 10 on
        // top and 4 on the other sides. Space follows the same order.
        if (pad != null) {
            cell.pad(pad);
        }

        if (padBottom != null) {
            cell.padBottom(padBottom);
        }

        if (padTop != null) {
            cell.padTop(padTop);
        }

        if (padLeft != null) {
            cell.padLeft(padLeft);
        }

        if (padRight != null) {
            cell.padRight(padRight);
        }

        if (space != null) {
            cell.space(space);
        }

        if (spaceBottom != null) {
            cell.spaceBottom(spaceBottom);
        }

        if (spaceTop != null) {
            cell.spaceTop(spaceTop);
        }

        if (spaceLeft != null) {
            cell.spaceLeft(spaceLeft);
        }

        if (spaceRight != null) {
            cell.spaceRight(spaceRight);
        }

        // Fixes the cell at the actor's current size, as measured after its layout was built.
        if (sizeToActor) {
            cell.size(actor.getWidth(), actor.getHeight());
        }
    }

}
