/*
 * Fills one table row with a bean definition's id, class name, number of created objects, and
 * total creation time in milliseconds.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug.components;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.scenes.scene2d.ui.components.Columns;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponent;
import lorvario.context.impl.def.BeanDef;
import lorvario.context.impl.layout.Layout;

@Layout
public class BeanDefInfoComponent extends ModelAwareComponent<BeanDef> implements Columns {

    @GdxLabel
    public Label id;

    @GdxLabel
    public Label type;

    @GdxLabel
    public Label count;

    @GdxLabel
    public Label time;

    @GdxLabel
    public Label rowNum;

    @Override
    public void updateView() {
        super.updateView();
        id.setText(model.getId());
        // Shows an empty string when the definition has no bean class, instead of calling getName
        // on null.
        type.setText(model.getBeanClass() != null ? model.getBeanClass().getName() : "");
        count.setText(String.valueOf(model.statsCreatedObjectCount));
        // The stored time is divided by 1,000,000 to turn nanoseconds into milliseconds; integer
        // division truncates, so 2,500,000 shows as "2 ms".
        time.setText(String.valueOf(model.statsCreatedObjectTime / 1000000L) + " ms");
    }
}
