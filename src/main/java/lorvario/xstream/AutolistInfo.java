/*
 * Holds an element name, its parent element name and a list property name, and prints all three.
 */
package lorvario.xstream;

public class AutolistInfo {
	String elementName;
	String listPropertyName;
	String parentElementName;

	@Override
	public String toString() {
		return "elementName=" + elementName + ", parentElementName=" + parentElementName + ", listPropertyName="
				+ listPropertyName;
	}

}
