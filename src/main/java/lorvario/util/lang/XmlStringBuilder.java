/*
 * Builds indented XML text in one StringBuilder by walking IXmlStringView objects. Writing a view
 * opens its tag and lets the view add attributes through attr, then writes any view-valued
 * attributes as child elements, then lets the view add children through the element methods. The
 * element ends as a self-closing tag if nothing was nested, or with an end tag otherwise. Shared
 * state between these calls is the open-tag flag, the current indent and the queue of pending
 * attribute elements. A per-thread stack of views being written cuts cycles.
 */
package lorvario.util.lang;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

@SuppressWarnings({"UnusedDeclaration"})
public class XmlStringBuilder {
	static final String ENTITY_DOUBLE_QUOTES = "&#34;";
	static final String ENTITY_GT = "&#x3E;";
	static final String ENTITY_LT = "&#x3C;";
	static final String ENTITY_NEW_LINE = "&#xa;";
	static final String ENTITY_SPACE = "&#160;";
	static final String EOL = "\n";
	static final String INDENT = "    ";

	// Per-thread stack of views currently being written; a view already on it is skipped, so a
	// view that reaches itself through its children is not written inside itself.
	static ThreadLocal<Stack<IXmlStringView>> recursionGuard = new ThreadLocal<Stack<IXmlStringView>>();

	StringBuilder sb = new StringBuilder();

	boolean contentStarted = false;

	// False while a start tag is written up to its attributes but not yet closed with '>' or '/>';
	// a child element closes it and sets this back to true.
	boolean elementClosed = true;

	// Grows by INDENT when a parent's start tag is closed for its first child and shrinks by four
	// characters, the INDENT length, when the parent writes its end tag.
	StringBuilder indent = new StringBuilder("");

	// View-valued attributes queued by attr; they cannot go inside the start tag, so they are
	// written as child elements named by the attribute name once the owner's attributes are done.
	List<ElementInfo> elementInfos = null;

	/**
	 * Attribute value that is written as a nested element
	 */
	public class ElementInfo {
		String name;
		IXmlStringView value;

		protected ElementInfo() {
		}
	}

	public XmlStringBuilder(IXmlStringView viewable) {
		element(viewable);
	}

	public XmlStringBuilder(IXmlStringView viewable, String alias) {
		element(viewable, alias);
	}

	@SuppressWarnings({"deprecation"})
	public void element(Object object) {
		if (object != null)
			if (object instanceof IXmlStringView)
				element((IXmlStringView) object);
			else if (object instanceof ReflectionXmlStringViewAdapter)
				element(object.toString(), null);
			else
				element(object.toString(), object.getClass().getSimpleName());
	}

	public static String toString(IXmlStringView viewable) {
		return new XmlStringBuilder(viewable).toString();
	}

	/**
	 * <i>null</i> values are ignored
	 */
	public void attr(String name, Object value) {
		if (contentStarted)
			throw new IllegalStateException("Cannot write attr, content already started");
		// Plain values are appended straight into the open start tag, so this only makes sense
		// from a view's xmlAttrs; for example attr("a", "x<y") appends a="x&#x3C;y" with a leading
		// space.
		if (value != null)
			if (value instanceof IXmlStringView) {
				// lazy processing
				if (elementInfos == null)
					elementInfos = new LinkedList<ElementInfo>();
				ElementInfo elementInfo = new ElementInfo();
				elementInfo.name = name;
				elementInfo.value = (IXmlStringView) value;
				elementInfos.add(elementInfo);
			} else {
				sb.append(' ').append(name).append("=\"");
				xmlAttr(value.toString(), sb);
				sb.append('"');
			}
	}

	/**
	 * An object version, uses <i>toString</i> method
	 */
	public void element(Object object, String alias) {
		if (object != null)
			if (object instanceof IXmlStringView)
				element((IXmlStringView) object, alias);
			else
				element(object.toString(), alias);
	}

	/**
	 * Raw data version
	 */
	public void element(String rawText, String alias) {
		if (rawText != null) {
			// The parent's start tag is still open, so it is closed with '>' and the child is
			// indented one level deeper.
			if (!elementClosed) {
				sb.append(">");
				sb.append(EOL);
				indent.append(INDENT);
			}

			// With a null alias the text stands alone on its own line with no wrapping tags.
			if (alias != null) {
				sb.append(indent);
				sb.append('<').append(alias).append('>');
				sb.append(EOL);
			}

			sb.append(indent);
			sb.append(rawText);

			if (alias != null) {
				sb.append(EOL);
				sb.append(indent);
				sb.append("</").append(alias).append('>');
			}

			sb.append(EOL);
			elementClosed = true;
		}
	}

	public void element(IXmlStringView viewable) {
		if (viewable != null)
			element(viewable, viewable.xmlName());
	}

	public void element(final IXmlStringView viewable, String alias) {
		if (viewable != null) {
			// recursion check
			if (recursionGuard.get() == null)
				recursionGuard.set(new Stack<IXmlStringView>());
			// Returning before the push keeps push and pop balanced, since the pop at the end is
			// never reached for a skipped view.
			if (recursionGuard.get().contains(viewable)) {
				return;
			} else
				recursionGuard.get().push(viewable);

			if (!elementClosed) {
				sb.append(">");
				sb.append(EOL);
				indent.append(INDENT);
			}

			sb.append(indent);
			sb.append('<').append(alias);
			viewable.xmlAttrs(this);

			// Marks the start tag as open so the first child, pending attribute or content, closes
			// it with '>' and deepens the indent.
			elementClosed = false;

			// process all lazily added elements
			if (elementInfos != null) {
				// The queue is detached first so attribute calls made while writing these children
				// start a fresh queue for their own elements instead of appending to this one.
				List<ElementInfo> pending = elementInfos;
				elementInfos = null;
				while (!pending.isEmpty()) {
					ElementInfo info = pending.remove(0);
					element(info.value, info.name); // direct inner element
				}
				pending.clear();
			}

			viewable.xmlContent(this);

			// If no child closed the start tag, the element has no body and ends as '/>';
			// otherwise the indent returns to this element's level before the end tag.
			if (!elementClosed) {
				sb.append("/>");
			} else {
				indent.delete(indent.length() - 4, indent.length());
				sb.append(indent).append("</").append(alias).append(">");
			}

			sb.append(EOL);
			elementClosed = true;

			// pop recursion guard
			recursionGuard.get().pop();
		}
	}

	public void elements(Iterable<?> iterable) {
		elements(iterable, null);
	}

	// With an alias the items are wrapped in one element of that name and become its children;
	// without one they are written as siblings in the current element.
	public void elements(final Iterable<?> iterable, String alias) {
		if (iterable != null)
			if (alias != null) {
				// aliased elements, wrap them into collection
				element(new IXmlStringView() {
					public void xmlAttrs(XmlStringBuilder sb) {
					}

					public void xmlContent(XmlStringBuilder sb) {
						for (Object object : iterable)
							element(object);
					}

					public String xmlName() {
						return null;
					}
				}, alias);
			} else {
				for (Object element : iterable) {
					element(element);
				}
			}
	}

	@Override
	public String toString() {
		return sb.toString();
	}

	/**
	 * Appends the value with attribute-unsafe characters replaced by entities
	 */
	void xmlAttr(String value, StringBuilder sb) {
		// Escapes &, <, >, double quote and newline; every other character, including the
		// apostrophe, is copied unchanged, so the value is only fit for double-quoted attributes.
		if (value != null) {
			int length = value.length();
			for (int i = 0; i < length; i++) {
				char c = value.charAt(i);

				switch (c) {
					case '&':
						sb.append("&amp;");
						break;
					case '<':
						sb.append(ENTITY_LT);
						break;
					case '>':
						sb.append(ENTITY_GT);
						break;
					case '"':
						sb.append(ENTITY_DOUBLE_QUOTES);
						break;
					case '\n':
						sb.append(ENTITY_NEW_LINE);
						break;
					default:
						sb.append(c);
				}
			}
		}
	}
}
