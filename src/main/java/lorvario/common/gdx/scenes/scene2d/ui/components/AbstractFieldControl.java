/*
 * Binds one reflected field of the form's model object to an input widget and a name label.
 * updateView reads the field into the widget, and updateModel writes the widget's value back;
 * subclasses create the widget and convert the values.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.lang.reflect.Field;

import lorvario.util.reflect.ReflectHelper;

abstract class AbstractFieldControl<T extends Actor> {
	T input;
	final ReflectionFormComponent form;
	Field field;
	Label label;
	public AbstractFieldControl(ReflectionFormComponent form, Field field, Skin skin) {
		this.form = form;
		this.field = field;
		// Subclasses may replace or blank this field-name text.
		label = new Label(field.getName(), skin);
	}

	void updateView() {
		Object o = ReflectHelper.getFieldValue(field, form.model);
		setViewValue(o);
	}

	void updateModel() {
		Object o = getViewValue();
		ReflectHelper.setFieldValue(field, o, form.model);
	}

	Actor getInput() {
		return input;
	}

	Actor getLabel() {
		return label;
	}

	abstract Object getViewValue();

	abstract void setViewValue(Object value);

}
