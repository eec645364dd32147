/*
 * Builds the reflective type catalogue a DataImpl needs for sync. Each class reachable from the
 * root gets a TypeInfo with a byte index and a name hash, and complex types also get a list of
 * PropertyInfo entries. checkType is the entry point: it registers unknown classes through
 * registerType, which walks fields or interface methods via addPropertyInfo, which in turn calls
 * checkType for each property type. When the DataImpl carries remote index maps, type and property
 * indices are taken from them so both sides agree; otherwise they follow local registration order.
 */
package lorvario.common.api.datasync.impl;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.debug.DebugApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.reflect.ReflectHelper;

public abstract class AbstractDataSync extends AbstractApi
{
    protected static final byte NULL_VALUE = -128, REF_VALUE = -127;

    @Autowired
    protected DebugApi debugApi;

    protected AbstractDataSync ()
    {
    }

    /**
     * When both a field and a getter are passed, the getter's type and name win. The property's
     * own type is registered first, so nested classes enter the catalogue before this property is
     * placed.
     */
    protected void addPropertyInfo (final DataImpl<?> data, final TypeInfo typeInfo,
        final Field field, Method getter)
    {
        Class<?> propertyClass = null;
        Type genericType = null;
        final PropertyInfo propertyInfo = new PropertyInfo();

        propertyInfo.getter = getter;
        propertyInfo.field = field;

        if (field != null)
        {
            propertyInfo.fieldFinal = Modifier.isFinal(field.getModifiers());
            propertyClass = field.getType();
            genericType = field.getGenericType();
            propertyInfo.name = field.getName();
        }

        if (getter != null)
        {
            propertyClass = getter.getReturnType();
            genericType = getter.getGenericReturnType();
            propertyInfo.name = getter.getName();
        }

        propertyInfo.typeInfo = checkType(data, propertyClass);
        
        // The hash of TypeName:propertyName, for example com.x.Foo:count, is the key used to match
        // a property to its remote index.
        propertyInfo.hash = new Integer((typeInfo.type.getName() + ":" + propertyInfo.name)
            .hashCode());

        if (data.propertyIndexMap != null)
        {
            // Removing the entry consumes it, so each remote index is claimed by one local
            // property. A property absent remotely keeps a null index and is left out of the list.
            Byte remoteIndex = data.propertyIndexMap.remove(propertyInfo.hash);
            propertyInfo.index = remoteIndex;

            if (remoteIndex == null)
            {
                log.warn(
                    "Unindexed property, most likely server side class is missing it: %s",
                    propertyInfo);
            }
            else
            {
                try
                {
                    // set replaces a null pad at an existing position; add at an index equal to
                    // size appends.
                    if (remoteIndex < typeInfo.properties.size())
                        typeInfo.properties.set(remoteIndex, propertyInfo);
                    else
                        typeInfo.properties.add(remoteIndex, propertyInfo);
                }
                catch (IndexOutOfBoundsException e1)
                {
                    // pad positions unknown on client so the property keeps its index
                    while (typeInfo.properties.size() < propertyInfo.index.byteValue())
                    {
                        log.warn(
                            "Unknown property at index %d for type %s, most likely this exists on server, but missing on client",
                            typeInfo.properties.size(), typeInfo.type.getName());
                        typeInfo.properties.add(null);
                    }

                    // For example, with two entries and remote index 5, add(5) threw, the loop
                    // padded positions 2 to 4 with null, and this add lands at 5.
                    typeInfo.properties.add(remoteIndex, propertyInfo);
                }
            }
        }
        else
        {
            // Without remote indices the position is the order of registration; the byte cast
            // keeps only positions 0 to 127 unchanged.
            propertyInfo.index = (byte)typeInfo.properties.size();
            typeInfo.properties.add(propertyInfo);
        }

        // differentiate generic and normal types
        // for the first ones lookup nestedTypeInfo
        if (genericType != null)
        {
            // Asks for the type argument at position 0. When that yields a class, it is registered
            // and kept as genericTypeInfo.
            Class<?> genericClass = getGenericType(genericType);
            if (genericClass != null)
                propertyInfo.genericTypeInfo = checkType(data, genericClass);
        }
    }

    /**
     * Each class is registered at most once per DataImpl; later calls return the TypeInfo already
     * in typeMap.
     */
    protected <T> TypeInfo checkType (final DataImpl<T> data, Class<?> type)
    {
        assert (type != null);

        TypeInfo typeInfo = data.findTypeInfo(type);

        if (typeInfo == null)
            typeInfo = registerType(data, type);

        return typeInfo;
    }

    protected TypeClassifier getClassifier (Class<?> type)
    {
        // Order matters: arrays are checked first, so String[] is ARRAY even though String would
        // be SIMPLE. Enums and SimpleType classes are checked before the HolderView and
        // RegistryView tests.
        return type.isArray() ? TypeClassifier.ARRAY
            : isSimpleClass(type) ? TypeClassifier.SIMPLE
                : HolderView.class.isAssignableFrom(type) ? TypeClassifier.HOLDER
                    : RegistryView.class.isAssignableFrom(type) ? TypeClassifier.REGISTRY
                        : TypeClassifier.COMPLEX;
    }

    protected Class<?> getGenericType (final Type genericType)
    {
        return ReflectHelper.getGenericType(genericType, 0);
    }

    /**
     * The getter takes precedence over the field. Reflection failures are passed to
     * LangHelper.wrap with this, the property and the object as context.
     */
    protected Object getPropertyValue (PropertyInfo propertyInfo, Object object)
    {
        assert (object != null);
        Object value = null;
        try
        {
            if (propertyInfo.getter != null)
                value = propertyInfo.getter.invoke(object);
            else if (propertyInfo.field != null)
                value = propertyInfo.field.get(object);
        }
        catch (Exception e)
        {
            LangHelper.wrap(e, this, propertyInfo, object);
        }

        return value;
    }

    protected boolean isSimpleClass (Class<?> type)
    {
        return type.isEnum() || SimpleType.isSimpleType(type);
    }

    protected TypeInfo registerType (final DataImpl<?> data, final Class<?> type)
    {
        assert (type != Object.class);
        assert Modifier.isPublic(type.getModifiers()); // for simpliest
                                                       // reflection
        assert !data.isTypeSupported(type);
        TypeInfo typeInfo = new TypeInfo();
        typeInfo.type = type;
        typeInfo.runtime = data.runtime;
        typeInfo.classifier = getClassifier(typeInfo.type);
        typeInfo.hash = type.getName().hashCode();

        // Encoders and decoders are matched by assignability, so one registered for an interface
        // applies to every implementing class. The assertions expect at most one match per type.
        if (data.encoders != null && !data.encoders.isEmpty())
        {
            for (Map.Entry<Class<?>, Callable.CP2<Object, OutputStream>> entry : data.encoders
                .entrySet())
            {
                if (entry.getKey().isAssignableFrom(type))
                {
                    assert (typeInfo.encoder == null);
                    typeInfo.encoder = entry.getValue();
                }
            }
        }

        if (data.decoders != null && !data.decoders.isEmpty())
        {
            for (Map.Entry<Class<?>, Callable.CRP<Object, InputStream>> entry : data.decoders
                .entrySet())
            {
                if (entry.getKey().isAssignableFrom(type))
                {
                    assert (typeInfo.decoder == null);
                    typeInfo.decoder = entry.getValue();
                }
            }

        }

        assert !data.typeMap.containsKey(typeInfo.type);
        assert !data.typeMap.containsValue(typeInfo);
        assert !data.typeList.contains(typeInfo);

        // The type goes into typeMap before its properties are walked, so a class that refers to
        // itself finds its own TypeInfo in checkType instead of recursing.
        data.typeMap.put(typeInfo.type, typeInfo);

        if (data.typeIndexMap != null)
        {
            // The remote index must exist. Positions of remote types this side never registers
            // are padded with null, so the type keeps its remote index.
            Byte remoteIndex = data.typeIndexMap.remove(typeInfo.hash);
            typeInfo.index = remoteIndex;
            assert (remoteIndex != null);
            // For example, remote index 3 with an empty list adds four nulls, then set puts the
            // type at position 3.
            while (data.typeList.size() <= remoteIndex)
                data.typeList.add(null);
            data.typeList.set(remoteIndex, typeInfo);
        }
        else
        {
            typeInfo.index = (byte)data.typeList.size();
            data.typeList.add(typeInfo);
        }

        Field field;
        int modifiers;

        // HOLDER and REGISTRY have no branch, so their properties stay null.
        switch (typeInfo.classifier)
        {
            case ARRAY:
            {
                // register cell type as well
                Class<?> componentType = type.getComponentType();
                assert (componentType != null);
                typeInfo.componentTypeInfo = checkType(data, componentType);
            }

            // ARRAY has no break and also runs this branch. Class.getFields returns no fields for
            // an array class, so an array ends with an empty property list.
            case COMPLEX:
            {
                if (type.isInterface())
                {
                    Method[] methods = type.getMethods();
                    typeInfo.properties = new ArrayList<PropertyInfo>(methods.length);

                    for (Method method : methods)
                    {
                        addPropertyInfo(data, typeInfo, null, method);
                    }
                }
                else
                {
                    Field[] fields = type.getFields();
                    // Sorting by name makes local indices independent of the unspecified order in
                    // which getFields returns fields.
                    Arrays.sort(fields, ReflectHelper.FIELD_COMPARATOR_BY_NAME);
                    typeInfo.properties = new ArrayList<PropertyInfo>(fields.length);

                    for (Field f : fields)
                    {
                        field = f;
                        modifiers = field.getModifiers();
                        // Static and transient fields are not synchronised and get no index.
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers))
                            continue;

                        addPropertyInfo(data, typeInfo, field, null);
                    }
                }
            }

            break;
            case SIMPLE:
                typeInfo.simpleType = SimpleType.get(type);
            break;
        }

        return typeInfo;
    }
}
