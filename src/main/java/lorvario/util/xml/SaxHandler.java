package lorvario.util.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * That class takes care about non-essential deatils of the {@link DefaultHandler} implementation
 * 
 */
public class SaxHandler extends DefaultHandler {

	/**
	 * Shared empty attributes instance
	 */
	public static final Attributes EMPTY_ATTRS = new AttributesImpl();

	private StringBuilder cdata;
	
	/**
	 * Null before the first element, TRUE after a start tag, FALSE after an end tag.
	 */
	Boolean lastStartElement;
	
	private Locator locator;
	
	protected URL url;

	private Stack<ElementInfo> elementInfoStack = new Stack<ElementInfo>();

	private boolean namespaceAware = true;

	private boolean validating = false;

	/**
	 * Ended elements are pushed here with every field cleared. An ElementInfo must not be used
	 * after elementEnd returns.
	 */
	Stack<ElementInfo> elementInfoPool = new Stack<ElementInfo>();

	/**
	 * Stores the parser locator, used to report the error position
	*/
	@Override
	public void setDocumentLocator(Locator locator) {
		this.locator = locator;
	}

	/**
	 * Use {@link #elementBegin(ElementInfo)}
	 */
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
		lastStartElement = Boolean.TRUE;
		cdata = null;
		ElementInfo ei = createElementInfo(uri, localName, qName, attrs, null);
		elementInfoStack.push(ei);
		elementBegin(ei);
	}
	
	/**
	 * Override to handle XML element
	 * 
	 * @param ei
	 */
	public void elementBegin(ElementInfo ei) {
	}
	
	/**
	 * Use {@link #elementEnd(ElementInfo)}
	 */
	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		// After a child element closes, whitespace-only text is dropped. For <a>x<b/>z</a>, a's
		// content is "z": cdata is reset at each start and end, so only text after the last child
		// remains. A leaf keeps its whitespace.
		if (Boolean.FALSE.equals(lastStartElement)) {
			if (cdata != null && cdata.toString().trim().length() == 0) {
				cdata = null;
			}
		}
		lastStartElement = Boolean.FALSE;
		ElementInfo ei = elementInfoStack.pop();
		// Content is null when the element had no character data.
		ei.content = (cdata == null) ? null : cdata.toString();
		elementEnd(ei);

		// clear the fields before returning the element to the pool
		ei.uri = null;
		ei.localName = null;
		ei.qName = null;
		ei.attrs = null;
		ei.content = null;
		elementInfoPool.push(ei);
		cdata = null;
	}

	/**
	 * Override to handle XML element
	 * 
	 * @param ei
	*/
	public void elementEnd(ElementInfo ei) {
	}

	@Override
	public final void characters(char[] ch, int start, int length) throws SAXException {
		// Only the array is checked, not length. A zero-length call still creates an empty
		// builder, and the content becomes "" instead of null.
		if (ch != null && ch.length != 0) {
			if (cdata == null) {
				cdata = new StringBuilder();
			}
			cdata.append(ch, start, length);
		}
	}
	

	/**
	 * Parses an XML document from the given URL, with namespaces enabled and validation disabled.
	 * 
	 * @param url
	 *            URL of the XML file.
	 */
	public final void parse(URL url) {
		// url is set before parsing, so the callbacks can read it.
		this.url = url;
		InputStream is = null;
		try {
			is = url.openConnection().getInputStream();
			InputSource source = new InputSource(is);

			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(namespaceAware);
				factory.setValidating(validating);
				// do not resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				SAXParser parser = factory.newSAXParser();
				parser.parse(source, this);
			} catch (Exception e) {
				// The line and column are reported only if the parser supplied a locator.
				if (locator != null) {
					LangHelper.throwRuntime("Document parse failed, line=" + locator.getLineNumber() + ", column=" + locator.getColumnNumber(), e);
				} else {
					LangHelper.throwRuntime("Failed to parse source: " + source, e);
				}
			}
		} catch (Exception ex) {
			LangHelper.throwRuntime("Failed to parse url: " + url, ex);
		} finally {
			// The stream is closed on every path, including after a failure.
			IOHelper.safeClose(is);
		}
	}
	
	protected static ElementInfo createElementInfo(String uri, String localName, String qName, Attributes attrs, String content) {
		ElementInfo ei = new ElementInfo();
		ei.uri = uri;
		ei.localName = localName;
		ei.qName = qName;
		ei.content = content;
		ei.attrs = attrs;

		// normalize names
		if (StringHelper.isEmpty(localName) && !StringHelper.isEmpty(qName)) {
			ei.localName = qName;
		} else if (!StringHelper.isEmpty(localName) && StringHelper.isEmpty(qName)) {
			ei.qName = localName;
		}

		// normalize attributes
		ei.attrs = (attrs.getLength() == 0) ? null : new AttributesImpl(attrs);
		return ei;
	}

	/**
	 * For elements with no namespace: qName equals localName and there are no attributes.
	 */
	protected static ElementInfo createElementInfo(String localName, String content) {
		return createElementInfo(null, localName, localName, EMPTY_ATTRS, content);
	}

}
