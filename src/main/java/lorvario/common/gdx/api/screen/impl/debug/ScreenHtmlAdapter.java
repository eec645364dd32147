/*
 * Builds an HTML debug page that dumps the current screen's scene2d actor tree as one table.
 * handleRequest writes a heading, the CSS rules, and a header row whose colspans must line up with
 * the cells that writeNode emits. writeNode then writes one row per actor, depth-first from the
 * stage root, indenting the type cell by tree depth. The short class-name constants tie each
 * numeric cell to a background colour rule, so the bounds, origin and layout groups of columns can
 * be told apart.
 */
package lorvario.common.gdx.api.screen.impl.debug;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

import java.io.IOException;

import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.common.gdx.util.html.GdxHtmlAdapter;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.html.HtmlWriter;
import lorvario.util.lang.StringHelper;

public class ScreenHtmlAdapter extends GdxHtmlAdapter<Screen> {

    @Autowired
    ScreenApi screenApi;

    static final String classN = "n";

    static final String classB = "b";
    static final String classO = "o";
    static final String classL = "l";

    static final String indent = "&nbsp;&nbsp;&nbsp;&nbsp;";

    /**
     * Every numeric cell gets class "n" for right alignment plus an optional group class, so the
     * two combine, e.g. "b" yields "n b".
     */
    private void numberTd(String className, float f) {
        getHtmlWriter().td(classN + (className == null ? "" : " " + className), String.valueOf(f));
    }


    private void writeNode(Actor actor, HtmlWriter htmlWriter) {
        htmlWriter.tr();
        // Hidden actors still get a row, but it is tagged "h" so the grey rule marks it; their
        // children are still listed below.
        if (!actor.isVisible()) {
            htmlWriter.attrClass("h");
        }

        htmlWriter.td();
        int depth = ActorHelper.getDepth(actor);
        for (int i = 0; i < depth; i++) {
            htmlWriter.plain(indent);
        }

        // getSimpleName is empty for anonymous classes, so the fallback takes the binary name
        // after the last dot, e.g. "a.b.Foo$1" becomes "Foo$1".
        String name = actor.getClass().getSimpleName();
        if (StringHelper.isEmpty(name)) {
            name = actor.getClass().getName();
            int index = name.lastIndexOf('.');
            if (index != -1) {
                name = name.substring(index + 1);
            }
        }

        htmlWriter.text(name);
        htmlWriter.endTd();

        htmlWriter.td().text(actor.hashCode()).endTd();
        htmlWriter.td().text(actor.getName()).endTd();

        numberTd(classB, actor.getX());
        numberTd(classB, actor.getY());
        numberTd(classB, actor.getWidth());
        numberTd(classB, actor.getHeight());

        numberTd(classO, actor.getOriginX());
        numberTd(classO, actor.getOriginY());
        numberTd(classO, actor.getRotation());
        numberTd(classO, actor.getScaleX());
        numberTd(classO, actor.getScaleY());

        // Non-Layout actors get one cell spanning the six size columns, which keeps later cells
        // under their headers.
        if (actor instanceof Layout) {
            Layout layout = (Layout) actor;
            numberTd(classL, layout.getPrefWidth());
            numberTd(classL, layout.getPrefHeight());
            numberTd(classL, layout.getMinWidth());
            numberTd(classL, layout.getMinHeight());
            numberTd(classL, layout.getMaxWidth());
            numberTd(classL, layout.getMaxHeight());
        } else {
            htmlWriter.td().attrColspan(6).endTd();
        }

        // Bounds converted to stage coordinates fill the screen-pos and screen-size columns.
        Rectangle bounds = ActorHelper.toStageBounds(actor, null);
        numberTd(classB, bounds.x);
        numberTd(classB, bounds.y);
        numberTd(classB, bounds.width);
        numberTd(classB, bounds.height);

        htmlWriter.endTr();

        // Children are written right after their parent, in child order, so the table reads as an
        // indented tree.
        if (actor instanceof Group) {
            Group group = (Group) actor;
            for (Actor child : group.getChildren()) {
                writeNode(child, htmlWriter);
            }
        }
    }

    /**
     * columns and colspans are parallel arrays and must stay the same length; their spans total
     * 22, which must equal the cells writeNode writes per row (3 + 4 + 5 + 6 + 4).
     */
    final static String[] columns = {"type", "hash", "name",
            "pos", "size", "origin", "r", "scale", "pref-size", "min-size", "max-size", "screen-pos",
            "screen-size",};
    final static int[] colspans = {1, 1, 1,
            2, 2, 2, 1, 2, 2, 2, 2, 2,
            2,};

    @Override
    protected void handleRequest() throws IOException {
        final HtmlWriter htmlWriter = getHtmlWriter();

        Screen screen = screenApi.screen().get();

        htmlWriter.h3(screen.getClass().getSimpleName());

        // Collapsed borders with light per-group backgrounds keep the wide table readable.
        htmlWriter.style("table {border-spacing:0; border-collapse:collapse;}");
        htmlWriter.style("table, th, td {padding:2px; border:1px solid #888; font:12px Verdana;}");
        htmlWriter.style(".n {text-align:right;}");
        htmlWriter.style(".h{background-color:#ccc}");
        htmlWriter.style(".b{background-color:#fff0f0}");
        htmlWriter.style(".o{background-color:#f0fff0}");
        htmlWriter.style(".l{background-color:#f0f0ff}");


        htmlWriter.table();
        htmlWriter.tr();
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            htmlWriter.th().attrColspan(colspans[i]).text(column).endTh();
        }
        htmlWriter.endTr();

        Actor root = screen.getStage().getRoot();
        writeNode(root, htmlWriter);

        htmlWriter.endTable();
    }
}
