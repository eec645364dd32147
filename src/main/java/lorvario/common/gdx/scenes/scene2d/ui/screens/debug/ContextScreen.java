/*
 * Lists the context's bean definitions that have created at least one object, one
 * BeanDefInfoComponent per row, with buttons to refresh and to pick the sort key and direction.
 * Every refresh, and every change of key or direction, rereads the definitions, filters them,
 * sorts them with compare and rebuilds the table. The sort state lives in sortMode and sortSign,
 * and beanDefs keeps the list last shown so that call can number the rows.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.ModelTable;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponentTable;
import lorvario.common.gdx.scenes.scene2d.ui.screens.debug.components.BeanDefInfoComponent;
import lorvario.context.IContext;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.def.BeanDef;
import lorvario.context.impl.layout.Layout;
import lorvario.util.lang.Callable.CP;
import lorvario.util.lang.LangHelper;

@Layout
public class ContextScreen extends ScreenStage implements Comparator<BeanDef>, CP<BeanDefInfoComponent> {

    @Autowired
    public IContext context;

    @Autowired
    @ModelTable(cols = 1, componentType = BeanDefInfoComponent.class, componentModelType = BeanDef.class)
    public ModelAwareComponentTable<List<BeanDef>, BeanDefInfoComponent, BeanDef> table;

    @Click
    @GdxButton(text = "---   REFRESH   ---")
    public Button refreshButton;

    @Click
    @GdxButton(text = "sort by id")
    public Button sortByIdButton;

    @Click
    @GdxButton(text = "sort by type")
    public Button sortByTypeButton;

    @Click
    @GdxButton(text = "sort by count")
    public Button sortByCountButton;

    @Click
    @GdxButton(text = "sort asc")
    public Button sortAscButton;

    @Click
    @GdxButton(text = "sort desc")
    public Button sortDescButton;

    SortMode sortMode = SortMode.ID;

    /**
     * 1 means ascending and -1 descending. It multiplies every comparison result and is kept when
     * the sort key changes.
     */
    int sortSign = 1;

    List<BeanDef> beanDefs = new ArrayList<BeanDef>();

    static enum SortMode {
        ID, TYPE, COUNT
    }

    @Override
    public void init() {
        super.init();
        updateView();
    }

    private void updateView() {
        // The same list is cleared and refilled, because call numbers the rows by their position
        // in it.
        beanDefs.clear();
        for (BeanDef beanDef : context.getBeanDefs()) {
            if (beanDef.statsCreatedObjectCount > 0) {
                beanDefs.add(beanDef);
            }
        }
        // Collections.sort is stable, so definitions that compare equal keep the order the context
        // returned them in.
        Collections.sort(beanDefs, this);
        // Passes this screen, whose call sets each row's number from that component's model.
        table.buildTable(beanDefs, this);
    }

    public void refreshButtonClick() {
        updateView();
    }

    @Override
    public int compare(BeanDef bd1, BeanDef bd2) {
        int ret;
        switch (sortMode) {
            case ID:
                // Null ids compare as empty strings, so they sort first in ascending order.
                ret = sortSign
                        * LangHelper.nvl(bd1.getId(), "").compareTo(
                        LangHelper.nvl(bd2.getId(), ""));
                break;
            case TYPE:
                ret = sortSign
                        * ((bd1.getBeanClass() == null ? "" : bd1.getBeanClass()
                        .getName()))
                        .compareTo((bd2.getBeanClass() == null ? "" : bd2.getBeanClass()
                                .getName()));
                break;
            case COUNT:
                // Subtracting the counts orders by count. With sign -1, counts 5 and 2 give -3, so
                // 5 comes first.
                ret = sortSign
                        * (bd1.statsCreatedObjectCount - bd2.statsCreatedObjectCount);
                break;
            default:
                ret = 0;
        }
        return ret;
    }

    private void setSortMode(SortMode sortMode) {
        this.sortMode = sortMode;
        updateView();
    }

    private void setSortSign(int sortSign) {
        this.sortSign = sortSign;
        updateView();
    }

    public void sortByIdButtonClick() {
        setSortMode(SortMode.ID);
    }

    public void sortByTypeButtonClick() {
        setSortMode(SortMode.TYPE);
    }

    public void sortByCountButtonClick() {
        setSortMode(SortMode.COUNT);
    }

    public void sortAscButtonClick() {
        setSortSign(1);
    }

    public void sortDescButtonClick() {
        setSortSign(-1);
    }

    @Override
    public void call(BeanDefInfoComponent model) {
        // The number is the 1-based position of the component's model in beanDefs, so the third
        // definition shows 3. A model not in the list would show 0.
        model.rowNum.setText(String.valueOf(beanDefs.indexOf(model.getModel()) + 1));
    }
}
