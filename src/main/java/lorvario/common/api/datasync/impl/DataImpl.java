/*
 * State for one synchronised object: the target value, its root TypeInfo and the type catalogue
 * that AbstractDataSync fills. The catalogue is kept both by class in typeMap and by index in
 * typeList.
 */
package lorvario.common.api.datasync.impl;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.api.datasync.Data;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;

public abstract class DataImpl<T> extends AbstractEntity implements Data<T>
{
    private static final long serialVersionUID = -6816570501879086113L;

    /**
     * Keyed by class. registerType attaches an entry to each type assignable to its key, so
     * entries must be in place before types are registered.
     */
    public final Map<Class<?>, Callable.CP2<Object, OutputStream>> encoders = new HashMap<Class<?>, Callable.CP2<Object, OutputStream>>();

    public final Map<Class<?>, Callable.CRP<Object, InputStream>> decoders = new HashMap<Class<?>, Callable.CRP<Object, InputStream>>();

    /**
     * Remote indices keyed by name hash, as is typeIndexMap. Null means indices are assigned
     * locally, and registration removes entries as it uses them.
     */
    public Map<Integer, Byte> propertyIndexMap;

    public boolean runtime;

    public T target;

    public Map<Integer, Byte> typeIndexMap;

    public TypeInfo typeInfo;

    public final Map<Class<?>, TypeInfo> typeMap = new HashMap<Class<?>, TypeInfo>();

    public final List<TypeInfo> typeList = new ArrayList<TypeInfo>();

    protected DataImpl ()
    {
    }

    public TypeInfo findTypeInfo (Class<?> type)
    {
        return typeMap.get(type);
    }

    @Override
    public T getData ()
    {
        return target;
    }

    @Override
    public Class<T> getId ()
    {
        return getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getType ()
    {
        // Requires typeInfo to be set; otherwise this dereferences null.
        return (Class<T>)typeInfo.type;
    }

    boolean isTypeSupported (Class<?> typeClass)
    {
        return typeMap.containsKey(typeClass);
    }

}
