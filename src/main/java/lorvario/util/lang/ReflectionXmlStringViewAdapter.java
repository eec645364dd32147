package lorvario.util.lang;

/**
 * Allows generating XML data using Reflection.
 */
public abstract class ReflectionXmlStringViewAdapter {

	@Override
	public String toString() {
		// Builds the reflective view of this object, so its own fields become XML attributes and
		// elements.
		return ReflectionXmlStringView.toString(this, xmlName());
	}

	/**
	 * Override this method to provide a name in XML output.
	 */
	public String xmlName() {
		return getClass().getName();
	}

}
