/*
 * Reflective description of one synchronised property: its field or getter, its type's TypeInfo,
 * and the name hash and byte index used to match it across sides.
 */
package lorvario.common.api.datasync.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lorvario.util.lang.AbstractEntity;

public class PropertyInfo extends AbstractEntity
{
    private static final long serialVersionUID = 6496534142892539592L;

    public Field field;

    public boolean fieldFinal;

    // type info (not class!) for generic wildcard types
    public TypeInfo genericTypeInfo;

    public Method getter;

    public Integer hash;

    public Byte index;

    public String name;

    public TypeInfo typeInfo;

    public PropertyInfo ()
    {
    }

}
