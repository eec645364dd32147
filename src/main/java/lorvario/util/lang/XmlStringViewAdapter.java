/*
 * Base view with no attributes or content, named by its simple class name; toString renders it, so
 * a subclass Foo overriding nothing prints <Foo/> and a newline.
 */
package lorvario.util.lang;

public class XmlStringViewAdapter implements IXmlStringView {
    @Override
    public String toString() {
        return new XmlStringBuilder(this).toString();
    }

    public void xmlAttrs(XmlStringBuilder sb) {
    }

    public void xmlContent(XmlStringBuilder sb) {
    }

    public String xmlName() {
        return getClass().getSimpleName();
    }

}
