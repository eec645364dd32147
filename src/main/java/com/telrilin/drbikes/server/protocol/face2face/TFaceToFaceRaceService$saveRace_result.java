/*
 * Carries the outcome of a saveRace call, a response struct in success and an exception struct in
 * dragRacingException, each counted as present when non-null. Encoding is handed to a scheme that
 * read and write pick from schemeFactories by the protocol's scheme class. The rest of the class
 * supplies presence checks, ordering, equality, hashing, deep copy and reflective access keyed by
 * the _Fields enum. Java serialization goes through the same read and write over a compact
 * protocol on the object stream.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class TFaceToFaceRaceService$saveRace_result
        implements Serializable, Cloneable, Comparable, TBase
{
    static final TStruct structDesc = new TStruct("saveRace_result");

    /**
     * Type code 12 is TType.STRUCT, and id 0 must match the SUCCESS constant in the _Fields enum.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

    /**
     * Also type code 12, TType.STRUCT, with id 1 matching DRAG_RACING_EXCEPTION.
     */
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12, (short) 1);

    /**
     * Keyed by scheme class. A protocol using another scheme gets null here, and read or write throws
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();

    public static final Map<TFaceToFaceRaceService$saveRace_result$_Fields, FieldMetaData> metaDataMap;

    /**
     * Package-private, so other classes in this package can reach them directly; null means unset.
     */
    TFaceToFaceSaveRaceResponse success;
    TDragRacingBEException dragRacingException;

    static
    {
        // Registers decoders for both schemes that read and write can look up; no other scheme is
        // registered.
        schemeFactories.put(StandardScheme.class, new SaveRaceResultSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new SaveRaceResultTupleSchemeFactory((byte) 0));

        // Metadata registered globally for this class, with requirement type 3,
        // TFieldRequirementType.DEFAULT. success names its response class, while
        // dragRacingException carries only the struct type code.
        Map metaData = new EnumMap(TFaceToFaceRaceService$saveRace_result$_Fields.class);
        metaData.put(TFaceToFaceRaceService$saveRace_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData(TType.STRUCT, TFaceToFaceSaveRaceResponse.class)));
        metaData.put(TFaceToFaceRaceService$saveRace_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(metaData);

        FieldMetaData.addStructMetaDataMap(TFaceToFaceRaceService$saveRace_result.class, metaDataMap);
    }


    /**
     * Replaces default Java deserialization, so the fields are decoded from compact-protocol
     * bytes. A TException becomes an IOException that keeps only its message.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException
    {
        try
        {
            read(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException exception) {
            throw new IOException(exception.getMessage());
        }
    }

    /**
     * Uses TCompactProtocol, whose scheme is StandardScheme, producing the bytes readObject
     * expects.
     */
    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException exception) {
            throw new IOException(exception.getMessage());
        }
    }

    /**
     * Finds the factory for iprot.getScheme() and lets its scheme decode into this object's
     * fields.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
            schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Uses the same lookup as read, so the encoder matches the protocol's scheme.
     */
    @Override
    public final void write(TProtocol oprot) throws TException {
            schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public final boolean isSetDragRacingException() {
        return this.dragRacingException != null;
    }

    /**
     * Checks only the success struct, and only when it is present; dragRacingException is not
     * validated here.
     */
    public final void validate() throws TProtocolException {
        if (this.success != null) this.success.validate();
    }

    /**
     * Differing classes are ordered by class name. Otherwise success is compared before
     * dragRacingException, with an unset field sorting first because false.compareTo(true) is -1,
     * and set values compared by TBaseHelper. For example, a result with only dragRacingException
     * set sorts before one with only success set, since the success comparison decides first. A
     * null argument throws from the cast.
     */
    @Override
    public int compareTo(Object obj) {
        TFaceToFaceRaceService$saveRace_result other = (TFaceToFaceRaceService$saveRace_result)obj;

        int lastComparison = 0;

        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
            return lastComparison;
        }

        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (lastComparison != 0) return lastComparison;

        if (isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) return lastComparison;

        }

        lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(Boolean.valueOf(other.isSetDragRacingException()));
        if (lastComparison != 0) return lastComparison;

        if (isSetDragRacingException()) {
            lastComparison = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
            if (lastComparison != 0) return lastComparison;
        }

        return 0;
    }

    /**
     * Each field must be unset in both instances or set in both with equal values; one side set
     * alone makes them unequal.
     */
    @Override
    public boolean equals(Object objToCompare) {
        if (objToCompare == null) return false;
        if ((objToCompare instanceof TFaceToFaceRaceService$saveRace_result)) {
            TFaceToFaceRaceService$saveRace_result other = (TFaceToFaceRaceService$saveRace_result)objToCompare;
            if (other == null) return false;

            boolean this_present_success = isSetSuccess();
            boolean that_present_success = other.isSetSuccess();
            if (this_present_success || that_present_success) {
                if (!this_present_success) {
                    return false;
                }
                if (!that_present_success) {
                    return false;
                }
                if (!this.success.equals(other.success)) return false;

            }

            boolean this_present_dragRacingException = isSetDragRacingException();
            boolean that_present_dragRacingException = other.isSetDragRacingException();
            if (this_present_dragRacingException || that_present_dragRacingException) {
                if (!this_present_dragRacingException) {
                    return false;
                }
                if (!that_present_dragRacingException) {
                    return false;
                }
                if (!this.dragRacingException.equals(other.dragRacingException)) return false;

            }

            return true;
        }

        return false;
    }

    /**
     * Appends each presence flag and then the value when present, mirroring equals, so equal
     * instances hash alike.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder();

        boolean present_success = isSetSuccess();
        hcb.append(present_success);
        if (present_success) hcb.append(this.success);

        boolean present_dragRacingException = isSetDragRacingException();
        hcb.append(present_dragRacingException);
        if (present_dragRacingException) hcb.append(this.dragRacingException);

        return hcb.toHashCode();
    }

    /**
     * Writes each value or the word null, for example saveRace_result(success:null,
     * dragRacingException:null) for a new instance.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("saveRace_result(");

        sb.append("success:");
        if (this.success == null)
            sb.append("null");
        else {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("dragRacingException:");
        if (this.dragRacingException == null)
            sb.append("null");
        else {
            sb.append(this.dragRacingException);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns null for an unknown id, as findByThriftId does.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFaceToFaceRaceService$saveRace_result$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null id is refused with IllegalArgumentException before the switch.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TFaceToFaceRaceService$saveRace_result$_Fields) fieldId) {
        case SUCCESS:
            return isSetSuccess();
        case DRAG_RACING_EXCEPTION:
            return isSetDragRacingException();
        }
        // Reached only by a constant with no case above; both current constants have one.
        throw new IllegalStateException();
    }

    /**
     * A null fieldId throws NullPointerException from the enum switch.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        switch ((TFaceToFaceRaceService$saveRace_result$_Fields) fieldId) {
        case SUCCESS:
            return this.success;
        case DRAG_RACING_EXCEPTION:
            return this.dragRacingException;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // A null value unsets the field. A value of the wrong type throws ClassCastException
        // before anything is assigned.
        switch ((TFaceToFaceRaceService$saveRace_result$_Fields) fieldId) {
        case SUCCESS:
            if (value == null) {
                this.success = null;
            } else {
                this.success = (TFaceToFaceSaveRaceResponse) value;
            }
            break;
        case DRAG_RACING_EXCEPTION:
            if (value == null) {
                this.dragRacingException = null;
            } else {
                this.dragRacingException = (TDragRacingBEException) value;
            }
            break;
        }
    }

    public TFaceToFaceRaceService$saveRace_result() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFaceToFaceRaceService$saveRace_result(TFaceToFaceRaceService$saveRace_result other) {
        // Each present struct is copied with deepCopy, so the copy shares no nested objects with
        // other. A null other throws NullPointerException.
        if (other.isSetSuccess()) {
            this.success = (TFaceToFaceSaveRaceResponse) other.success.deepCopy();
        }
        if (other.isSetDragRacingException()) {
            this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFaceToFaceRaceService$saveRace_result(this);
    }

    /**
     * Leaves both fields unset, as in a new instance.
     */
    @Override
    public void clear() {
        this.success = null;
        this.dragRacingException = null;
    }
}
