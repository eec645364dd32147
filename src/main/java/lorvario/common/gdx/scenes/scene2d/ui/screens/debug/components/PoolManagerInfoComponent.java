/*
 * Shows every pool of the system PoolManager as a one-column table of PoolInfoComponent rows,
 * ordered by type and id. init links the component to systemApi's pool manager. updateView sorts
 * the manager's pool list and rebuilds poolsTable from it, and refresh and clear both go through
 * updateView. Export uses the same comparator to write a text listing of all pools to the log.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug.components;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lorvario.common.api.system.SystemApi;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.annotations.ModelTable;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponent;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponentTable;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.layout.Layout;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.PoolManager;

@Layout
public class PoolManagerInfoComponent extends ModelAwareComponent<PoolManager> {

    /**
     * Orders pools by the string "type.id". Class concatenation adds a "class " or "interface "
     * prefix, and a null type gives "null.", so those groups sort apart.
     */
    private static final Comparator<? super Pool<?>> poolComparator = new Comparator<Pool<?>>() {
        @Override
        public final int compare(Pool<?> p1, Pool<?> p2) {
            String v1 = p1.getType() + "." + p1.getId();
            String v2 = p2.getType() + "." + p2.getId();
            return v1.compareTo(v2);
        }
    };

    @GdxLabel
    public Label typeLabel;

    @Click
    @GdxButton(text = "clear")
    public Button clearButton;

    @Click
    @GdxButton(text = "refresh")
    public Button refreshButton;

    @Autowired
    public SystemApi systemApi;

    @Click
    @GdxButton(text = "export entries")
    public Button exportEntriesButton;

    @Autowired
    @ModelTable(componentType = PoolInfoComponent.class, componentModelType = Pool.class, cols = 1)
    public ModelAwareComponentTable<List<Pool>, PoolInfoComponent, Pool> poolsTable;

    @SuppressWarnings("unchecked")
    public static String getPoolInstancesInfo(PoolManager poolManager) {
        StringBuilder s = new StringBuilder();

        List entries = poolManager.getPools();
        // Sorts the list returned by getPools in place.
        Collections.sort(entries, poolComparator);

        for (Pool<? extends Object> p : (List<Pool<?>>) entries) {
            // Null slots in the pool list are skipped rather than written.
            if (p == null) {
                continue;
            }

            s.append("Pool.Entry.$(");
            Class<?> type = p.getType();
            if (type != null) {
                // Replacing '$' turns a nested class such as Outer$Inner into Outer.Inner, so a
                // line reads like "Pool.Entry.$(Outer.Inner.class, 5),".
                s.append(type.getName().replace('$', '.'));
            } else {
                s.append("NULL");
            }
            s.append(".class, ");
            s.append(p.size());
            s.append(")");

            s.append(",");
            // Every entry, the last included, ends with a comma and CRLF.
            s.append("\r\n"); // FIXME check ends line print to console
        }
        return s.toString();
    }

    public void clearButtonClick() {
        model.clear();
        updateView();
    }

    public void exportEntriesButtonClick() {
        String str = getPoolInstancesInfo(model);
        log.warn(str);
    }

    @Override
    public void init() {
        super.init();
        // From here on the model is the system pool manager, which clear and export act on.
        link(systemApi.getPoolManager());
    }

    public void refreshButtonClick() {
        updateView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateView() {
        super.updateView();
        List entries = model.getPools();
        // Sorting before building keeps rows in the same order as the exported listing.
        Collections.sort(entries, poolComparator);
        poolsTable.buildTable(entries);
        // Invalidating and then laying out again sizes the component to the rebuilt rows.
        invalidate();
        layout();
    }

}
