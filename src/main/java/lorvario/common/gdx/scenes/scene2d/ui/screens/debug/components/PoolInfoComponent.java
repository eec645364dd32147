/*
 * Shows one object pool as a table row: its type name, or its id when it has no type, and its size
 * with free and used counts. The clear button empties the pool and refreshes the row. The trace
 * button logs each used instance with its recorded allocation, then refreshes the row.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug.components;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.annotations.GdxButton;
import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.scenes.scene2d.ui.components.Columns;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponent;
import lorvario.context.impl.layout.Layout;
import lorvario.util.lang.Allocation;
import lorvario.util.lang.pool.Pool;

@Layout
public class PoolInfoComponent extends ModelAwareComponent<Pool> implements Columns {

    @GdxLabel
    public Label typeLabel;

    @GdxLabel
    public Label countLabel;

    @Click
    @GdxButton(text = "clear")
    public Button clearButton;

    @Click
    @GdxButton(text = "trace allocation")
    public Button traceButton;

    public void clearButtonClick() {
        model.clear();
        updateView();
    }

    public void traceButtonClick() {
        // usedCount is re-read on every pass, so the loop stops at the current number of used
        // instances.
        for (int j = 0; j < model.usedCount(); j++) {
            Object instance = model.getUsed(j);
            Allocation alloc = model.getAllocation(instance);
            log.warn("used=(" + instance + "), alloc=(" + alloc + ")");
        }
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();

        // Pools without a type fall back to their id so the label is never left blank.
        if (model.getType() != null) {
            typeLabel.setText(model.getType().getName());
        } else {
            typeLabel.setText(model.getId());
        }
        // A pool with size 10, 7 free and 3 used shows "10 (7/3)".
        countLabel.setText(model.size() + " (" + model.freeCount() + "/" + model.usedCount() + ")");
    }
}
