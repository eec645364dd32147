/*
 * Shows a float model field as a slider beside a label that echoes its value, wrapped in a table
 * that getInput returns instead of the bare slider. Every slider change writes straight through to
 * the model.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider$ValueChangedListener;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

import java.lang.reflect.Field;

import lorvario.beanmodel.BeanPropertyInfo;
import lorvario.util.reflect.ReflectHelper;

class SliderControl extends AbstractFieldControl {

	Table table = new Table();
	Label valueLabel;

	public SliderControl(ReflectionFormComponent form, Field field, Skin skin) {
		super(form, field, skin);
		Float v = (Float) ReflectHelper.getFieldValue(field, form.model);
		if (v == null) {
			v = 0f;
		}

		// Widening keeps the stored value inside the range; for example, a stored value below the
		// default minimum becomes the minimum.
		float min = Math.min(ReflectionFormComponent.DEFAULT_SLIDER_MIN, v);
		float max = Math.max(ReflectionFormComponent.DEFAULT_SLIDER_MAX, v);

		BeanPropertyInfo bpi = ReflectHelper.getAnnotation(field, BeanPropertyInfo.class);
		if (bpi != null) {
			min = form.floatValue(bpi.min(), min);
			max = form.floatValue(bpi.max(), max);
		}

		// The step splits the range into 1000 increments; for example, min 0 and max 10 give a
		// step of 0.01.
		input = new Slider(min, max, (max - min) / 1000f, skin);
		((Slider) input).setValue(v);

		valueLabel = new Label(skin);

		Slider$ValueChangedListener l = new Slider$ValueChangedListener() {
			public void changed(Slider slider, float value) {
				SliderControl.this.updateModel();
				SliderControl.this.valueLabel.setText("" + value);
			}
		};

		((Slider) input).setValueChangedListener(l);
		// Calling the listener once by hand fills the value label and writes the possibly
		// defaulted value back to the model before any user input.
		l.changed((Slider) input, v);

		table.add(input);
		table.add(valueLabel);
	}

	@Override
	Actor getInput() {
		return table;
	}

	@Override
	Object getViewValue() {
		return ((Slider) input).getValue();
	}

	@Override
	void setViewValue(Object value) {
		// A null value is shown as 0.
		Float v = value != null ? (Float) value : 0f;
		((Slider) input).setValue(v);
		valueLabel.setText(v.toString());
	}
}
