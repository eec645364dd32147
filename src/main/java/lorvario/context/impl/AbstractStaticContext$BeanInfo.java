/*
 * Registration record for one bean: id, type, singleton flag, cached instance, and a hash whose
 * zero value selects reflective creation.
 */
package lorvario.context.impl;

import lorvario.util.lang.ReflectionXmlStringViewAdapter;

public class AbstractStaticContext$BeanInfo extends ReflectionXmlStringViewAdapter {

	private static final long serialVersionUID = -7211968256344525146L;

	public Object bean;

	public int hash;

	public String id;

	public boolean singleton;

	public Class<?> type;

}
