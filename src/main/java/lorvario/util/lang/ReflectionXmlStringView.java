/*
 * Reads the target's field values once, at construction, and hands them to XmlStringBuilder
 * through the IXmlStringView callbacks. xmlName names the node, xmlAttrs writes the simple values
 * as attributes, and xmlContent writes the rest as child elements. Later changes to the target do
 * not show in an existing view.
 */
package lorvario.util.lang;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;

/**
 * Builds an xml string view of an object from its readable, non-static, non-transient fields.
 */
public class ReflectionXmlStringView implements IXmlStringView {

	Object target;
	String xmlName;
	List<String> attributeNames = new ArrayList<String>();
	List<Object> attributeValues = new ArrayList<Object>();
	List<String> elementNames = new ArrayList<String>();
	List<Object> elementValues = new ArrayList<Object>();

	/**
	 * Used by toString(Object); the null name makes xmlName fall back to the target's class name.
	 */
	private ReflectionXmlStringView(Object target) {
		init(target, null);
	}

	public ReflectionXmlStringView(Object target, String xmlName) {
		init(target, xmlName);
	}

	/**
	 * Walks from the target's class up through its superclasses and stops before Object, so
	 * subclass fields come first. Fields whose value is null or whose property cannot be read are
	 * left out.
	 */
	private void build(Class<?> xmlStringClass) {
		Class<?> cl = xmlStringClass;
		do {
			Field[] fields = cl.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				int modifiers = field.getModifiers();
				if (Modifier.isTransient(modifiers) || Modifier.isStatic(modifiers)) {
					continue;
				}

				ToString toString = ReflectHelper.getAnnotation(field, ToString.class);
				if (toString != null && toString.skip()) {
					continue;
				}

				PropertyAccessor prop = PropertyAccessor.$(target, field.getName());
				if (prop.canGetProperty()) {
					Object value = prop.getProperty(target);
					if (value == null) {
						continue;
					}

					// The class is taken before any ToString property substitution. The choice
					// between attribute and element therefore follows the field's own value, not
					// the substituted one.
					Class<? extends Object> valueClass = value.getClass();

					if (toString != null && !StringHelper.isEmpty(toString.property())) {
						// taking property instead of field
						PropertyAccessor p = PropertyAccessor.$(value, toString.property());
						value = p.getProperty(value);
					}

					// Enums and java.lang types such as String and the boxed numbers become
					// attributes; everything else becomes an element.
					if (valueClass.isPrimitive() || valueClass.isEnum()
							|| (valueClass.getPackage() != null && valueClass.getPackage().getName().startsWith("java.lang"))) {
						attributeNames.add(field.getName());
						attributeValues.add(value);
					} else {
						elementNames.add(field.getName());
						elementValues.add(value);
					}
				}
			}
			cl = cl.getSuperclass();
		} while (cl != null && !cl.equals(Object.class));
	}

	private void init(Object target, String xmlName) {
		this.xmlName = xmlName;
		this.target = target;
		build(target.getClass());
	}

	public static String toString(Object target) {
		return new ReflectionXmlStringView(target).toString();
	}

	public static String toString(Object target, String xmlName) {
		return new ReflectionXmlStringView(target, xmlName).toString();
	}

	@Override
	public String toString() {
		return XmlStringBuilder.toString(this);
	}

	@Override
	public void xmlAttrs(XmlStringBuilder xmlBuilder) {
		for (int i = 0, j = attributeNames.size(); i < j; i++) {
			xmlBuilder.attr(attributeNames.get(i), attributeValues.get(i));
		}
	}

	@Override
	public void xmlContent(XmlStringBuilder xmlBuilder) {
		for (int i = 0, j = elementNames.size(); i < j; i++) {
			Object element = elementValues.get(i);
			String name = elementNames.get(i);
			// Nested views render themselves under their own name; iterables are written item by
			// item under the field name.
			if (element instanceof IXmlStringView) {
				xmlBuilder.element((IXmlStringView) element);
			} else {
				if (element instanceof Iterable) {
					xmlBuilder.elements((Iterable) element, name);
				} else {
					xmlBuilder.element(element, name);
				}
			}
		}
	}

	@Override
	public String xmlName() {
		return xmlName == null ? target.getClass().getName() : xmlName;
	}

}
