/*
 * Pairs a property definition with its accessor and the value to set, and writes all three into
 * XML output, the value under the element name value.
 */
package lorvario.context.impl;

import lorvario.context.impl.def.PropertyDef;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.reflect.PropertyAccessor;

public class PreparedProperty extends XmlStringViewAdapter {

	private static final long serialVersionUID = 4957209115814896425L;

	PropertyDef propertyDef;

	PropertyAccessor propertyAccessor;

	Object value;

	@Override
	public void xmlContent(XmlStringBuilder xml) {
		xml.element(propertyDef);
		xml.element(propertyAccessor);
		xml.element(value, "value");
	}

}
