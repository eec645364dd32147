/*
 * Shows a boolean model field as a checkbox that writes its state to the model on every click, so
 * the model stays current without an updateModel call.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.lang.reflect.Field;

import lorvario.util.reflect.ReflectHelper;

class CheckboxControl extends AbstractFieldControl {

	public CheckboxControl(ReflectionFormComponent form, final Field field, Skin skin) {
		super(form, field, skin);
		input = new CheckBox(skin);
		((CheckBox) input).setText(field.getName());
		((CheckBox) input).setChecked(Boolean.TRUE.equals(ReflectHelper.getFieldValue(field, form.model)));
		((CheckBox) input).setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				ReflectHelper.setFieldValue(field, ((CheckBox) input).isChecked(), CheckboxControl.this.form.model);
			}
		});
		// The checkbox already shows the field name as its own text, so the separate label is
		// blanked to avoid repeating it.
		label.setText("");
	}

	@Override
	Object getViewValue() {
		return ((CheckBox) input).isChecked();
	}

	/**
	 * Anything but Boolean.TRUE, including null, unchecks the box.
	 */
	@Override
	void setViewValue(Object value) {
		((CheckBox) input).setChecked(Boolean.TRUE.equals(value));
	}

}
