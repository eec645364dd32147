/*
 * Produces a bean by parsing input with an XStream instance, after first parsing
 * preprocessingResource when set so its directives apply to the input. Objects from both parses
 * are read together; one is returned as is, any other count as a new ArrayList.
 */
package lorvario.xstream.impl;

import java.util.ArrayList;

import lorvario.util.lang.bean.impl.AbstractBeanFactory;

public class XStreamBeanFactory<T, K> extends AbstractBeanFactory<T, K>
{
    public static final String FORMAT = "xml";

    protected String preprocessingResource;

    protected XStream xstream = new XStream();

    public String getPreprocessingResource()
    {
        return preprocessingResource;
    }

    public void setPreprocessingResource(String preprocessingResource)
    {
        this.preprocessingResource = preprocessingResource;
    }

    public XStream getXstream()
    {
        return xstream;
    }

    public void setXstream(XStream xstream)
    {
        this.xstream = xstream;
    }

    @Override
    protected T createBeanInternal(K input)
    {
        try
        {
            if (preprocessingResource != null)
            {
                xstream.parse(preprocessingResource);
            }

            xstream.parse(input);
            Object result = xstream.getObjects().size() == 1 ? xstream.getObjects().get(0) : new ArrayList<Object>(xstream.getObjects());
            return (T) result;
        }
        finally
        {
            // Clearing in finally empties the shared instance for the next call even when parsing
            // fails.
            xstream.clearObjects();
        }
    }

    public static <T> T load(Object input)
    {
        return (T) new XStreamBeanFactory().createBean(input);
    }
}
