/*
 * Adds no members to GenericBean; T is bounded by XmlWriter itself.
 */
package lorvario.util.xml;

import lorvario.util.lang.bean.impl.GenericBean;

public class XmlWriter<T extends XmlWriter<?>> extends GenericBean {

}
