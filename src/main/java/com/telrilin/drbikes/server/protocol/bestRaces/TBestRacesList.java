/*
 * Holds the list of best races as a Thrift struct with one required list field. read and write
 * pick a scheme factory by the protocol's scheme class and delegate to it; validate checks only
 * that the list is present. Equality, ordering and hashing treat a null list as a distinct unset
 * state. Java serialization goes through the Thrift compact protocol, and the copy constructor
 * deep-copies each race.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect the list field.
 */
public class TBestRacesList implements Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("TBestRacesList");
    /**
     * Only StandardScheme and TupleScheme are registered. A protocol reporting any other scheme
     * class makes the lookup in read or write throw NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
    /**
     * Wire type 15 is a Thrift list; the metadata below declares its elements as TBestRace
     * structs.
     */
    static final TField RACES_FIELD_DESC = new TField("races", (byte) 15, (short)1);
    public static final Map<TBestRacesList$_Fields, FieldMetaData> metaDataMap;
    /**
     * Package-private so the scheme classes can fill it directly; null means unset, while an empty
     * list counts as set.
     */
    List<TBestRace> races;

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }
        if(o instanceof TBestRacesList) {
            return this.equalsTo((TBestRacesList)o);
        }
        return false;
    }

    /**
     * Equal when both lists are unset, or both are set and List.equals matches them element by
     * element in order.
     */
    public final boolean equalsTo(TBestRacesList other) {
        if(other == null) {
            return false;
        }
        boolean thisPresent = this.isSetRaces();
        boolean otherPresent = other.isSetRaces();
        return !thisPresent && !otherPresent
                || thisPresent && otherPresent && this.races.equals(other.races);
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        // Picks the factory registered for the protocol's scheme class and lets a new scheme fill
        // this object.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Only presence is checked: an empty list passes and the individual races are not validated
     * here.
     */
    public final void validate() throws TProtocolException {
        if(!this.isSetRaces()) {
            StringBuilder message = new StringBuilder();
            message.append("Required field \'races\' is unset! Struct:");
            message.append(this.toString());
            throw new TProtocolException(message.toString());
        }
    }

    private boolean isSetRaces() {
        return this.races != null;
    }

    /**
     * Returns the stored list itself, so changes through it alter this struct.
     */
    public final List<TBestRace> getRaces() {
        return this.races;
    }

    /**
     * Compares class names, then presence, then the lists through TBaseHelper.compareTo; an unset
     * list sorts before a set one.
     */
    @Override
    public int compareTo(Object o) {
        TBestRacesList other = (TBestRacesList) o;
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result = Boolean.valueOf(this.isSetRaces()).compareTo(Boolean.valueOf(other.isSetRaces()));
        if(result != 0) {
            return result;
        }
        if(this.isSetRaces()) {
            result = TBaseHelper.compareTo(this.races, other.races);
            if(result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Appends presence and then the list only when present, so unset and set-but-empty lists hash
     * from different inputs.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present = this.isSetRaces();
        builder.append(present);
        if(present) {
            builder.append(this.races);
        }
        return builder.toHashCode();
    }

    /**
     * Relies on the list's own toString for the races part, e.g. TBestRacesList(races:[]) for an
     * empty list.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TBestRacesList(");
        sb.append("races:");
        if(this.races == null) {
            sb.append("null");
        } else {
            sb.append(this.races);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Java deserialization decodes the compact Thrift form; a TException becomes an IOException
     * with just its message.
     */
    private void readObject(ObjectInputStream iprot) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(iprot)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Java serialization encodes through the compact Thrift protocol and the registered scheme,
     * which validates before writing.
     */
    private void writeObject(ObjectOutputStream oprot) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(oprot)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    static {
        // Registers the standard and tuple factories that read and write look up, then builds the
        // metadata.
        SCHEME_FACTORIES.put(StandardScheme.class, new BestRacesListStandardSchemeFactory((byte)0));
        SCHEME_FACTORIES.put(TupleScheme.class, new BestRacesListTupleSchemeFactory((byte)0));
        Map tmpMap = new EnumMap(TBestRacesList$_Fields.class);
        // Declares races as required (code 1) and as a list of TBestRace structs, matching
        // validate.
        tmpMap.put(TBestRacesList$_Fields.RACES, new FieldMetaData("races", (byte)1, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TBestRace.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TBestRacesList.class, metaDataMap);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TBestRacesList$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null fieldId throws IllegalArgumentException; an unhandled constant throws
        // IllegalStateException after the switch.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TBestRacesList$_Fields) fieldId) {
        case RACES:
            return isSetRaces();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // Returns the live list, or null when unset.
        switch ((TBestRacesList$_Fields) fieldId) {
        case RACES:
            return this.races;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // Null clears the list; a non-null value is cast to a list without copying, so the caller
        // keeps sharing it.
        switch ((TBestRacesList$_Fields) fieldId) {
        case RACES:
            if (value == null) {
                this.races = null;
            } else {
                this.races = (List<TBestRace>) value;
            }
            break;
        }
    }

    public TBestRacesList() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TBestRacesList(TBestRacesList other) {
        // Builds a new ArrayList and copies each race with deepCopy, so a list of three races
        // gives three independent copies; an unset list stays null.
        if (other.isSetRaces()) {
            List<TBestRace> __this__races = new ArrayList<TBestRace>();
            for (TBestRace other_element : other.races) {
                __this__races.add((TBestRace) other_element.deepCopy());
            }
            this.races = __this__races;
        }
    }

    /**
     * Delegates to the copy constructor for an independent deep copy.
     */
    @Override
    public TBase deepCopy() {
        return new TBestRacesList(this);
    }

    /**
     * Leaves the struct unset, so validate fails until a list is set again.
     */
    @Override
    public void clear() {
        this.races = null;
    }
}
