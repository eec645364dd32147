/*
 * Builds an editable form from a model's fields by reflection. `onBind` collects the fields,
 * filters and sorts them, and optionally narrows them to `fieldNames`. It then creates a control
 * for each boolean or float field, lays the controls out over `columnCount` nested tables and
 * calls `update`. `onUpdate` copies field values into the controls. Each control also writes user
 * input straight back into its model field. `init` falls back to the system skin when none was
 * set.
 */
package lorvario.common.gdx.api.screen.impl.debug;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lorvario.beanmodel.BeanPropertyInfo;
import lorvario.common.api.layout.Layout;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.common.gdx.api.view.impl.ModelAwareGdxView;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.reflect.ReflectHelper;

@Layout
public class ReflectionFormView<M> extends ModelAwareGdxView<M> {

    /**
     * Pairs a field with a label and an input actor; `updateModel` and `updateView` move the value
     * between the input and the bound model by reflection.
     */
    abstract class AbstractFieldControl<T extends Actor> {

        T input;

        Field field;

        Label label;

        public AbstractFieldControl(Field field, Skin skin) {
            this.field = field;
            label = new Label(field.getName(), skin);
        }

        Actor getInput() {
            return input;
        }

        Actor getLabel() {
            return label;
        }

        abstract Object getViewValue();

        abstract void setViewValue(Object value);

        void updateModel() {
            ReflectHelper.setFieldValue(field, getViewValue(), getModel());
        }

        void updateView() {
            setViewValue(ReflectHelper.getFieldValue(field, getModel()));
        }

    }

    /**
     * This default range is widened to include the current value. The slider step is the range
     * divided by this constant, so 0..1000 gives a step of 1.
     */
    public static final float DEFAULT_SLIDER_MAX = 1000;

    public static final float DEFAULT_SLIDER_MIN = 0;

    @Autowired
    GraphicsApi graphicsApi;

    public Skin skin;

    /**
     * Holds one nested table per column.
     */
    public Table table = new Table();

    /**
     * @see #table
     */
    public int columnCount = 2;

    /***
     * Sorting logic
     */
    public Comparator<Field> comparator = new Comparator<Field>() {

        @Override
        public int compare(Field o1, Field o2) {
            return o1.getName().compareTo(o2.getName());
        }
    };

    /**
     * Default filetring logic. Checks {@link ReflectHelper#isPropertyField(Field)}
     */
    public Callable.CRP<Boolean, Field> filter = new Callable.CRP<Boolean, Field>() {

        @Override
        public Boolean call(Field param) {
            return ReflectHelper.isPropertyField(param);
        }
    };

    /**
     * When non-null, picks fields by name, in this order, from those that passed the filter; a
     * name that is missing or filtered out throws.
     */
    public String[] fieldNames = null;

    List<AbstractFieldControl<?>> controls = new ArrayList<>();

    /**
     * Booleans get a checkbox and floats a slider, boxed or primitive; any other type returns
     * null, which `onBind` skips.
     */
    private ReflectionFormView<M>.AbstractFieldControl<?> createControl(Field field) {
        AbstractFieldControl<?> res = null;
        if (Boolean.class.isAssignableFrom(field.getType())
                || boolean.class.isAssignableFrom(field.getType())) {
            res = new CheckboxControl(field, skin);
        } else if (Float.class.isAssignableFrom(field.getType())
                || float.class.isAssignableFrom(field.getType())) {
            res = new SliderControl(field, skin);
        } else {
            log.warn("No control for type: " + field.getType());
        }
        return res;
    }

    /**
     * Treats NaN as "not set", so an annotation bound of NaN keeps the computed bound.
     */
    final float floatValue(float value, float defaultValue) {
        return !Float.isNaN(value) ? value : defaultValue;
    }

    @Override
    public void init() {
        super.init();

        if (skin == null) {
            skin = graphicsApi.getSystemSkin();
        }
    }

    @Override
    protected void onBind(M value) {
        // Dropping the previous bind's controls keeps `onUpdate` from refreshing controls that are
        // no longer on screen.
        controls.clear();

        // Copied because filtering and sorting below change the list in place.
        List<Field> instanceFields = new ArrayList<Field>(ReflectHelper.getFields(value.getClass()));

        // filter fields
        if (filter != null) {
            LangHelper.filter(instanceFields, filter);
        }

        // sort fields
        if (comparator != null) {
            Collections.sort(instanceFields, comparator);
        }

        // if fieldNames are defined, assembly result lsit
        List<Field> resultList;

        if (fieldNames == null) {
            resultList = instanceFields;
        } else {
            resultList = new ArrayList<Field>(fieldNames.length);
            for (String name : fieldNames) {
                // lookup field name in found fields
                Field fld = null;
                for (Field f : instanceFields) {
                    if (f.getName().equals(name)) {
                        fld = f;
                        break;
                    }
                }
                if (fld == null) {
                    // Thrown for names absent from the filtered list, not only from the class.
                    throw new NullPointerException("Field not found: " + name);
                }

                resultList.add(fld);
            }
        }

        // row count in each column
        int rowCount = resultList.size() / columnCount;

        if (resultList.size() % columnCount != 0) {
            rowCount++;
        }

        // assembly table
        table.clear();

        int rowIndex = 0;
        Table rowTable = null;

        for (Field field : resultList) {

            // A new column table starts at the first field and again after every `rowCount`
            // fields.
            if (rowTable == null) {
                rowTable = new Table();
                rowTable.defaults().m(8);
                table.add(rowTable).g().f();
            }

            AbstractFieldControl<?> control = createControl(field);
            if (control == null) {
                log.warn("Unable to create control for a field " + field);
                // A skipped field does not advance `rowIndex`, so it takes no row slot.
                continue;
            }
            controls.add(control);

            rowTable.add(control.getLabel()).g();
            rowTable.add(control.getInput()).g().k();

            rowTable.row();

            rowIndex++;
            if (rowIndex == rowCount) {
                rowIndex = 0;
                rowTable = null;
            }

        }

        // `onUpdate` below refreshes every control from the model.
        update();
    }

    @Override
    protected void onUpdate(M m) {
        for (AbstractFieldControl<?> c : controls) {
            c.updateView();
        }
    }

    /**
     * A null field value shows as unchecked; each click writes the checkbox state back into the
     * field.
     */
    class CheckboxControl extends AbstractFieldControl {

        public CheckboxControl(Field field, Skin skin) {
            super(field, skin);

            input = new CheckBox(field.getName(), skin);
            Boolean value = (Boolean) ReflectHelper.getFieldValue(field, getModel());
            ((CheckBox) input).a(Boolean.TRUE.equals(value));
            ((CheckBox) input).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ReflectHelper.setFieldValue(field, ((CheckBox) input).b(), getModel());
                }
            });

            // do not output any label
            label.a("");
        }

        @Override
        Object getViewValue() {
            return ((CheckBox) input).b();
        }

        @Override
        void setViewValue(Object value) {
            ((CheckBox) input).a(Boolean.TRUE.equals(value));
        }

    }

    class SliderControl extends AbstractFieldControl {

        Table table = new Table();

        Label valueLabel;

        public SliderControl(Field field, Skin skin) {
            super(field, skin);

            // A null value is treated as 0 for range and position.
            Float value = (Float) ReflectHelper.getFieldValue(field, getModel());
            if (value == null) {
                value = 0f;
            }

            // Widens the default range to contain the value: for 1500 with no annotation the range
            // is 0..1500, with a step of 1500/1000 = 1.5.
            float sliderMin = Math.min(DEFAULT_SLIDER_MIN, value);
            float sliderMax = Math.max(DEFAULT_SLIDER_MAX, value);

            BeanPropertyInfo desc = ReflectHelper.getAnnotation(field,
                    BeanPropertyInfo.class);
            // Annotation bounds override the computed ones unless they are NaN.
            if (desc != null) {
                sliderMin = floatValue(desc.min(), sliderMin);
                sliderMax = floatValue(desc.max(), sliderMax);
            }

            Slider slider = new Slider(sliderMin, sliderMax, (sliderMax - sliderMin)
                    / DEFAULT_SLIDER_MAX, false, skin);
            input = slider;
            ((Slider) input).a((Float) value);

            valueLabel = new Label("", skin);

            ((Slider) input).addListener(new ChangeListener() {
                @Override
                public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                    // Every slider change writes the model and refreshes the number shown beside
                    // the slider.
                    updateModel();
                    valueLabel.a("" + slider.b());
                }
            });

            valueLabel.a("" + slider.b());

            table.add(input);
            table.add(valueLabel);
        }

        @Override
        Actor getInput() {
            // Returns the slider together with its value label, so the form lays out both in the
            // input cell.
            return table;
        }

        @Override
        Object getViewValue() {
            return ((Slider) input).b();
        }

        @Override
        void setViewValue(Object value) {
            // A null field value moves the slider to 0 and shows 0.
            float f = value != null ? (Float) value : 0f;
            ((Slider) input).a(f);
            valueLabel.a("" + f);
        }
    }

}
