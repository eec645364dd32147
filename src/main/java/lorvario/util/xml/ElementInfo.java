/*
 * Carries one XML element's namespace URI, names, attributes and text; SaxHandler fills the
 * package-visible fields, passes the object to its callbacks, then clears them.
 */
package lorvario.util.xml;

import lorvario.util.lang.AbstractEntity;

import org.xml.sax.Attributes;

/**
 * Wraps the information of each XML element
 * 
 */
public class ElementInfo extends AbstractEntity {

	private static final long serialVersionUID = 7200975412538749132L;

	String uri;

	String localName;

	String qName;

	Attributes attrs;

	String content;

	protected ElementInfo() {
	}

	public final String getUri() {
		return uri;
	}

	public final String getLocalName() {
		return localName;
	}

	public final String getqName() {
		return qName;
	}

	public final Attributes getAttrs() {
		return attrs;
	}

	public final String getContent() {
		return content;
	}

	public final String getElementName() {
		return localName;
	}

	/**
	 * Matches only an attribute with an empty namespace URI and this local name; returns null when
	 * there is none or the element has no attributes.
	 */
	public final String getAttr(String localName) {
		String value = null;
		if (attrs != null) {
			int index = attrs.getIndex("", localName);
			if (index != -1) {
				value = attrs.getValue(index);
			}
		}
		return value;
	}

}
