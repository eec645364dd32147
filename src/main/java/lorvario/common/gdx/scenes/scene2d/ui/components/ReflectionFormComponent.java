/*
 * Builds an editing form from a model object's fields using reflection. link() selects the fields
 * through the filter, sort order and optional name list, creates a checkbox for Boolean or boolean
 * fields and a slider for Float or float fields, and spreads the controls over columnCount
 * side-by-side tables. Each control writes its value back into the model as soon as the user
 * changes it, and updateView() copies the current model values into all controls.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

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
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.reflect.ReflectHelper;

public class ReflectionFormComponent<M> extends ModelAwareComponent<M> {
	/**
	 * Pairs one reflected field with a name label and an input actor; reads and writes go through
	 * the outer model, so link() must set the model before controls are built.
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
			ReflectHelper.setFieldValue(field, getViewValue(), model);
		}

		void updateView() {
			setViewValue(ReflectHelper.getFieldValue(field, model));
		}
	}

	class CheckboxControl extends AbstractFieldControl {

		public CheckboxControl(Field field, Skin skin) {
			super(field, skin);
			input = new CheckBox(field.getName(), skin);
			((CheckBox) input).a(Boolean.TRUE.equals(ReflectHelper.getFieldValue(field, model)));
			((CheckBox) input).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					updateModel();
				}
			});
			label.a("");
		}

		@Override
		Object getViewValue() {
			return ((CheckBox) input).b();
		}

		@Override
		void setViewValue(Object o) {
			((CheckBox) input).a(Boolean.TRUE.equals(o));
		}
	}

	public static final float DEFAULT_SLIDER_MAX = 1000f;
	public static final float DEFAULT_SLIDER_MIN = 0f;

	class SliderControl extends AbstractFieldControl {

		Table table = new Table();

		Label valueLabel;

		/**
		 * The default range starts at 0 and ends at 1000, widened so the current value always lies
		 * inside it; for a value of 1500 the range is 0 to 1500.
		 */
		public SliderControl(Field field, Skin skin) {
			super(field, skin);
			Float value = (Float) ReflectHelper.getFieldValue(field, model);
			if (value == null) {
				value = 0f;
			}

			float min = Math.min(0, value);
			float max = Math.max(DEFAULT_SLIDER_MAX, value);

			BeanPropertyInfo info = ReflectHelper.getAnnotation(field, BeanPropertyInfo.class);
			// A NaN bound in the annotation keeps the default; any other value replaces it.
			if (info != null) {
				min = floatValue(info.min(), min);
				max = floatValue(info.max(), max);
			}

			// The step is one thousandth of the range, so the default 0 to 1000 moves in steps of
			// 1.
			input = new Slider(min, max, (max - min) / 1000f, false, skin);
			((Slider) input).a(value);
			valueLabel = new Label(null, skin);
			((Slider) input).addListener(new ChangeListener() {
				@Override
				public void changed(ChangeListener.ChangeEvent event, Actor actor) {
					updateModel();
					valueLabel.a("" + ((Slider) input).b());
				}
			});
			table.add(input);
			table.add(valueLabel);
		}

		@Override
		Actor getInput() {
			return table;
		}

		@Override
		Object getViewValue() {
			return ((Slider) input).b();
		}

		@Override
		void setViewValue(Object o) {
			// A null model value shows as 0.
			Float value = o != null ? (Float) o : 0f;
			((Slider) input).a(value);
			valueLabel.a(value.toString());
		}

	}

	public int columnCount = 2;

	public Comparator<Field> comparator = new Comparator<Field>() {
		@Override
		public int compare(Field o1, Field o2) {
			return o1.getName().compareTo(o2.getName());
		}
	};

	/**
	 * Returns null for any other field type, and link() skips such fields.
	 */
	private AbstractFieldControl<?> createControl(Field field) {
		AbstractFieldControl<?> r = null;
		Skin skin = gdxHub.gdxFactory.getDefaultSkin();
		if (Boolean.class.isAssignableFrom(field.getType())
				|| boolean.class.isAssignableFrom(field.getType())) {
			r = new CheckboxControl(field, skin);
		} else if (Float.class.isAssignableFrom(field.getType())
				|| float.class.isAssignableFrom(field.getType())) {
			r = new SliderControl(field, skin);
		} else {
			log.warn("No control for type :" + field.getType());
		}
		return r;
	}

	/**
	 * Setting the filter or comparator to null keeps all fields or their reflection order.
	 */
	public Callable.CRP<Boolean, Field> filter = new Callable.CRP<Boolean, Field>() {
		@Override
		public Boolean call(Field paramT) {
			return ReflectHelper.isPropertyField(paramT);
		}
	};

	/**
	 * When set, only these fields are shown, in this order, and every name must exist after
	 * filtering.
	 */
	public String[] fieldNames = null;

	final float floatValue(float value, float defaultValue) {
		// NaN marks an annotation bound as unset.
		return !Float.isNaN(value) ? value : defaultValue;
	}

	List<AbstractFieldControl<?>> controls = new ArrayList<AbstractFieldControl<?>>();

	@Override
	public void link(M model) {
		this.model = model;
		controls.clear();
		List<Field> fields = new ArrayList<Field>(ReflectHelper.getFields(model.getClass()));

		if (filter != null) {
			LangHelper.filter(fields, filter);
		}

		if (comparator != null) {
			Collections.sort(fields, comparator);
		}

		List<Field> list;
		if (fieldNames != null) {
			list = new ArrayList<Field>(fieldNames.length);
			for (String fieldName : fieldNames) {
				Field f = null;
				for (Field field : fields) {
					if (field.getName().equals(fieldName)) {
						f = field;
						break;
					}
				}
				if (f == null) {
					// A name with no matching field aborts the whole link.
					throw new NullPointerException("Field not found: " + fieldName);
				}
				list.add(f);
			}
		} else {
			list = fields;
		}

		int fieldCount = list.size();
		// Rounds up: 5 fields in 2 columns give 3 rows, so the first table takes 3 controls and
		// the second 2; a columnCount of zero fails here with division by zero.
		int rows = fieldCount / columnCount;
		if (fieldCount % columnCount != 0) {
			rows++;
		}

		clear();
		int row = 0;
		Table table = null;
		for (Field field : list) {

			if (table == null) {
				table = new Table();
				table.defaults().m(8f);
				add(table).g().f();
			}

			AbstractFieldControl<?> control = createControl(field);

			if (control == null) {
				log.warn("Unable to create control for a field " + field);
				// Skipped fields don't count toward a table's row total, so later tables fill up
				// with the fields that do get controls.
				continue;
			}

			controls.add(control);
			table.add(control.getLabel()).g();
			table.add(control.getInput()).g().k();
			table.row();

			row++;
			// A full table is dropped so the next field starts a new one beside it.
			if (row == rows) {
				row = 0;
				table = null;
			}
		}
		// Pushes the model values into the freshly created controls.
		updateView();
	}

	@Override
	public void updateView() {
		super.updateView();
		for (AbstractFieldControl<?> control : controls) {
			control.updateView();
		}
	}

}
