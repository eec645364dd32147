/*
 * Holds a reply made of a list of TEloRating entries and an int userIndex, and moves it through
 * Thrift. read and write look up a scheme object in SCHEME_FACTORIES by the protocol's scheme
 * class. Java serialization goes through the same write and read using the compact protocol. top
 * counts as set when it is non-null, and userIndex counts as set through bit 0 of
 * __isset_bitfield. setFieldValue, unsetUserIndex, setUserIndexIsSet, clear and the copy
 * constructor keep that bit in step. METADATA describes both fields and is registered with Thrift
 * when the class loads.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TEloTopResponse implements Serializable, Cloneable, Comparable, TBase
{
    /**
     * Keyed by scheme class and created at its declaration, which comes before the static block,
     * so the puts there find a map to fill.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static final TField TOP_FIELD_DESC;
    static final TStruct STRUCT_DESC;
    static final TField USER_INDEX_FIELD_DESC;
    List<TEloRating> top;
    public static final Map<TEloTopResponse$_Fields, FieldMetaData> METADATA;
    int userIndex;
    /**
     * Bit 0 records whether userIndex has been assigned, because an int field cannot be null. Only
     * bit 0 is used in this class.
     */
    private byte __isset_bitfield;
    
    public TEloTopResponse() {
        __isset_bitfield = 0;
    }
    
    public static void validate() {
    }
    
    private void readObject(final ObjectInputStream objectInputStream) throws IOException {
        try {
            // Java deserialization does not run the no-arg constructor, so the bit is cleared here
            // before the compact-encoded struct is read back into this object. A TException is
            // rethrown as an IOException that carries only its message.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex.getMessage());
        }
    }
    
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        try {
            // The Java serialized form of this object is its Thrift compact encoding, which is why
            // readObject must read back with the same protocol.
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        }
        catch (TException ex) {
            throw new IOException(ex.getMessage());
        }
    }
    
    public final List<TEloRating> getTop() {
        return top;
    }
    
    @Override
    public final void read(final TProtocol tProtocol) throws TException {
        // The scheme is picked by the key from tProtocol.getScheme(). Only StandardScheme and TupleScheme
        // are registered, so any other key yields null and getScheme() throws
        // NullPointerException.
        TEloTopResponse.SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }
    
    public final boolean isEqualTo(final TEloTopResponse eloTopResponse) {
        boolean b = false;
        if (eloTopResponse != null) {
            final boolean setTop = this.isSetTop();
            final boolean setTop2 = eloTopResponse.isSetTop();
            // top matches when both sides are unset, or both are set and List.equals holds. Only
            // then is userIndex compared, by value alone, without looking at its set bit. For
            // example, two objects with top null and userIndex 0 are equal even when only one has
            // the bit set.
            if ((!setTop && !setTop2) || (setTop && setTop2 && this.top.equals(eloTopResponse.top))) {
                b = (this.userIndex == eloTopResponse.userIndex);
            }
        }
        return b;
    }
    
    @Override
    public final void write(final TProtocol tProtocol) throws TException {
        TEloTopResponse.SCHEME_FACTORIES.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
    
    public final boolean isSetTop() {
        return this.top != null;
    }
    
    public final int getUserIndex() {
        return userIndex;
    }
    
    @Override
    public int compareTo(final Object o) {
        final TEloTopResponse eloTopResponse = (TEloTopResponse)o;
        int compareTo;
        // The cast above already throws ClassCastException for other types, so differing classes
        // here mean a subclass, and those are ordered by class name.
        if (!this.getClass().equals(eloTopResponse.getClass())) {
            compareTo = this.getClass().getName().compareTo(eloTopResponse.getClass().getName());
        }
        else {
            // Fields are compared in id order. An unset field sorts before a set one because
            // Boolean false compares below true, so top unset against top set gives -1. Values are
            // compared only when both sides are set, and userIndex is then ordered the same way
            // using its set bit.
            compareTo = Boolean.valueOf(this.isSetTop()).compareTo(eloTopResponse.isSetTop());
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.isSetTop() && 0 != (compareTo = TBaseHelper.compareTo(this.top, eloTopResponse.top))) {
                return compareTo;
            }
            compareTo = Boolean.valueOf(this.isSetUserIndex()).compareTo(eloTopResponse.isSetUserIndex());
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.isSetUserIndex() && 0 != (compareTo = TBaseHelper.compareTo(this.userIndex, eloTopResponse.userIndex))) {
                return compareTo;
            }
            compareTo = 0;
        }
        return compareTo;
    }
    
    public final boolean isSetUserIndex() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }
    
    public final void unsetUserIndex() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    public final void setUserIndexIsSet() {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof TEloTopResponse && this.isEqualTo((TEloTopResponse)o);
    }
    
    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // The set flag of top is hashed before the list itself. The constant true and the
        // userIndex value always follow, so the hash, like isEqualTo, does not depend on the
        // userIndex set bit.
        final boolean b = true && this.isSetTop();
        hashCodeBuilder.append(b);
        if (b) {
            hashCodeBuilder.append(this.top);
        }
        hashCodeBuilder.append(true);
        hashCodeBuilder.append(this.userIndex);
        return hashCodeBuilder.toHashCode();
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TEloTopResponse(");
        sb.append("top:");
        if (this.top == null) {
            sb.append("null");
        }
        else {
            sb.append(this.top);
        }
        sb.append(", ");
        sb.append("userIndex:");
        // userIndex is printed even when its set bit is clear, in which case it shows whatever int
        // the field holds.
        sb.append(this.userIndex);
        sb.append(")");
        return sb.toString();
    }
    
    static {
        // Registers the two factories that read and write look up by scheme class.
        SCHEME_FACTORIES.put(StandardScheme.class, new EloTopResponseSchemeFactory((byte)0));
        SCHEME_FACTORIES.put(TupleScheme.class, new EloTopResponseTupleSchemeFactory((byte)0));
        STRUCT_DESC = new TStruct("TEloTopResponse");
        // The type bytes follow TType: 15 is a list and 8 is a 32-bit int. The short is the field
        // id that TEloTopResponse$_Fields matches.
        TOP_FIELD_DESC = new TField("top", (byte)15, (short)1);
        USER_INDEX_FIELD_DESC = new TField("userIndex", (byte)8, (short)2);
        final Map<TEloTopResponse$_Fields, FieldMetaData> map = new EnumMap<TEloTopResponse$_Fields, FieldMetaData>(TEloTopResponse$_Fields.class);
        // Requirement byte 3 is Thrift's default requirement type, so neither field is required
        // here. top is described as a list of TEloRating structs.
        map.put(TEloTopResponse$_Fields.TOP, new FieldMetaData("top", (byte)3, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TEloRating.class))));
        map.put(TEloTopResponse$_Fields.USER_INDEX, new FieldMetaData("userIndex", (byte)3, new FieldValueMetaData((byte)8)));
        METADATA = Collections.unmodifiableMap(map);
        // Registering the map lets Thrift's FieldMetaData return this struct's field descriptions
        // when asked by class.
        FieldMetaData.addStructMetaDataMap(TEloTopResponse.class, TEloTopResponse.METADATA);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id other than 1 and 2.
        return TEloTopResponse$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null id is rejected here, and a field enum from another struct fails the cast below
        // with ClassCastException. The final throw is there only so the method compiles, because
        // both constants return.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TEloTopResponse$_Fields) fieldId) {
        case TOP:
            return isSetTop();
        case USER_INDEX:
            return isSetUserIndex();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // userIndex is boxed and returned even when its set bit is clear. A null fieldId makes the
        // switch throw NullPointerException.
        switch ((TEloTopResponse$_Fields) fieldId) {
        case TOP:
            return this.top;
        case USER_INDEX:
            return Integer.valueOf(this.userIndex);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        switch ((TEloTopResponse$_Fields) fieldId) {
        case TOP:
            // Storing null leaves top unset as isSetTop sees it.
            if (value == null) {
                this.top = null;
            } else {
                this.top = (List<TEloRating>) value;
            }
            break;
        case USER_INDEX:
            if (value == null) {
                // Null clears the set bit but keeps the old int in userIndex, and getUserIndex,
                // isEqualTo and hashCode still see that value.
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
            } else {
                // Unboxing the cast value throws ClassCastException if the value is not an
                // Integer.
                this.userIndex = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TEloTopResponse(TEloTopResponse other) {
        // Copying the bitfield keeps the copy's userIndex set state equal to other's.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetTop()) {
            // A new list receives a deepCopy of each element, so changing the copy's TEloRating
            // entries leaves other untouched. When other's top is unset, this top stays null.
            List<TEloRating> __this__top = new ArrayList<TEloRating>();
            for (TEloRating other_element : other.top) {
                __this__top.add((TEloRating) other_element.deepCopy());
            }
            this.top = __this__top;
        }
        this.userIndex = other.userIndex;
    }

    @Override
    public TBase deepCopy() {
        return new TEloTopResponse(this);
    }

    @Override
    public void clear() {
        // Resets the object to the state of a new instance: top null, bit 0 clear and userIndex 0.
        this.top = null;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
        this.userIndex = 0;
    }
}
