package lorvario.util.lang;

/**
 * Helps converting object state to something readable (preferably XML).
 */
public interface IXmlStringView {

	public void xmlAttrs(XmlStringBuilder sb);

	public void xmlContent(XmlStringBuilder sb);

	/**
	 * ReflectionXmlStringView falls back to the target's class name when none is given.
	 */
	public String xmlName();

}
