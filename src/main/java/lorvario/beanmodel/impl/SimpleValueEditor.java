/*
 * Converts values to and from strings for the bean model. Parsing and the list of supported types
 * go through the injected BasicConverter, while formatting uses the value's own toString.
 */
package lorvario.beanmodel.impl;

import java.util.List;

import lorvario.beanmodel.ValueEditor;
import lorvario.xstream.BasicConverter;

public class SimpleValueEditor implements ValueEditor
{
    /**
     * Must be set through setBasicConverter before fromString or getSupportedTypes, since both
     * dereference it.
     */
    BasicConverter basicConverter;

    @Override
    public <T> T fromString (String valueString, Class<T> valueType)
    {
        return basicConverter.getValue(valueString, valueType);
    }

    public BasicConverter getBasicConverter ()
    {
        return basicConverter;
    }

    @Override
    public List<Class<?>> getSupportedTypes ()
    {
        return basicConverter.getSupportedClasses();
    }

    public void setBasicConverter (final BasicConverter basicConverter)
    {
        this.basicConverter = basicConverter;
    }

    @Override
    public String toString (Object value, Class<?> type)
    {
        if (value == null)
            return null;

        // A Class is written by name, so String.class gives java.lang.String instead of class
        // java.lang.String.
        if (value instanceof Class)
            return ((Class<?>)value).getName();

        return value.toString();
    }

}
