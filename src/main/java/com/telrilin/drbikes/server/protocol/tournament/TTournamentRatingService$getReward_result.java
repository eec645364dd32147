/*
 * Carries the outcome of a getReward call: a map from TRatingType to TReward in success, or a
 * TDragRacingBEException in dragRacingException, each counted as set when non-null. Reading and
 * writing go through the standard or tuple scheme that the protocol names, and Java serialization
 * reuses that path with the compact protocol. Equality, hashing, ordering and the generic
 * accessors walk success first and then the exception. The copy constructor rebuilds the map with
 * deep-copied keys and values.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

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
import org.apache.thrift.meta_data.MapMetaData;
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

public class TTournamentRatingService$getReward_result implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Maps each scheme class to its factory; it is filled once in the static block and consulted
     * by read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    TDragRacingBEException dragRacingException;
    /**
     * An empty map still counts as set, since only null means unset.
     */
    Map<TRatingType, TReward> success;
    static final TStruct STRUCT_DESC = new TStruct("getReward_result");
    /**
     * Type code 13 is Thrift's map type, used for success, and 12 its struct type, used for the
     * exception; ids 0 and 1 must match the _Fields enum.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 13, (short) 0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12, (short) 1);
    public static final Map<TTournamentRatingService$getReward_result$_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new RewardResultStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new RewardResultTupleSchemeFactory((byte) 0));
        Map<TTournamentRatingService$getReward_result$_Fields, FieldMetaData> map = new EnumMap<>(TTournamentRatingService$getReward_result$_Fields.class);
        // The metadata describes success as a map whose keys are TRatingType structs and whose
        // values are TReward structs.
        map.put(TTournamentRatingService$getReward_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new MapMetaData(TType.MAP, new StructMetaData(TType.STRUCT, TRatingType.class), new StructMetaData(TType.STRUCT, TReward.class))));
        map.put(TTournamentRatingService$getReward_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(TTournamentRatingService$getReward_result.class, metaDataMap);
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetDragRacingException() {
        return this.dragRacingException != null;
    }

    /**
     * Two results are equal when each field is unset on both or set on both with equal values; the
     * maps compare with Map.equals, so entry order does not matter.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof TTournamentRatingService$getReward_result)) {
            return false;
        }
        TTournamentRatingService$getReward_result other = (TTournamentRatingService$getReward_result) that;
        if (other == null) {
            return false;
        }
        boolean this_present_success = isSetSuccess();
        boolean that_present_success = other.isSetSuccess();
        if ((this_present_success || that_present_success) && !(this_present_success && that_present_success && this.success.equals(other.success))) {
            return false;
        }
        boolean this_present_dragRacingException = isSetDragRacingException();
        boolean that_present_dragRacingException = other.isSetDragRacingException();
        return !(this_present_dragRacingException || that_present_dragRacingException) || (this_present_dragRacingException && that_present_dragRacingException && this.dragRacingException.equals(other.dragRacingException));
    }

    /**
     * Adds a presence flag before each value so the hash agrees with equals; the map contributes
     * through its own hashCode.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_success = isSetSuccess();
        builder.append(present_success);
        if (present_success) {
            builder.append(this.success);
        }
        boolean present_dragRacingException = isSetDragRacingException();
        builder.append(present_dragRacingException);
        if (present_dragRacingException) {
            builder.append(this.dragRacingException);
        }
        return builder.toHashCode();
    }

    /**
     * Compares class name first, then success, then the exception, each with unset before set. Set
     * maps compare through TBaseHelper, which looks at size first, so a map of 1 entry sorts
     * before a map of 2 whatever their contents.
     */
    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        TTournamentRatingService$getReward_result other = (TTournamentRatingService$getReward_result) o;
        int lastComparison;
        int lastComparison2;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison3 = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetSuccess() && (lastComparison2 = TBaseHelper.compareTo(this.success, other.success)) != 0) {
            return lastComparison2;
        }
        int lastComparison4 = Boolean.valueOf(isSetDragRacingException()).compareTo(Boolean.valueOf(other.isSetDragRacingException()));
        if (lastComparison4 != 0) {
            return lastComparison4;
        }
        if (isSetDragRacingException() && (lastComparison = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    /**
     * Dispatches on the protocol's scheme class; a class not registered here gets null from the
     * map and fails with NullPointerException.
     */
    @Override // org.apache.thrift.TBase
    public final void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override // org.apache.thrift.TBase
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Unset fields print as null; a set map prints through its own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("getReward_result(");
        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("dragRacingException:");
        if (this.dragRacingException == null) {
            sb.append("null");
        } else {
            sb.append(this.dragRacingException);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Static and empty, so neither the map nor the exception is checked.
     */
    public static void validate() {
    }

    /**
     * Serialization hook that writes the compact protocol onto the object stream; a TException
     * becomes an IOException carrying only its message.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Reads with the compact protocol to match writeObject.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for ids other than 0 and 1.
        return TTournamentRatingService$getReward_result$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // Null ids throw IllegalArgumentException; ids of another enum fail the cast.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TTournamentRatingService$getReward_result$_Fields) fieldId) {
        case SUCCESS:
            return isSetSuccess();
        case DRAG_RACING_EXCEPTION:
            return isSetDragRacingException();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // Returns the stored map itself, not a copy, so changes made through it show up in this
        // result.
        switch ((TTournamentRatingService$getReward_result$_Fields) fieldId) {
        case SUCCESS:
            return this.success;
        case DRAG_RACING_EXCEPTION:
            return this.dragRacingException;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // The map cast is unchecked, so its key and value types are not verified here; a map
        // holding other types is stored as is and fails only when an entry is used as a
        // TRatingType or TReward.
        switch ((TTournamentRatingService$getReward_result$_Fields) fieldId) {
        case SUCCESS:
            if (value == null) {
                this.success = null;
            } else {
                this.success = (Map<TRatingType, TReward>) value;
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

    public TTournamentRatingService$getReward_result() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TTournamentRatingService$getReward_result(TTournamentRatingService$getReward_result other) {
        // Builds a new HashMap in which every key and every value is deep-copied, so the copy
        // shares no struct with the source; its iteration order may differ from the source map's.
        if (other.isSetSuccess()) {
            Map<TRatingType, TReward> __this__success = new HashMap<TRatingType, TReward>();
            for (Map.Entry<TRatingType, TReward> other_element : other.success.entrySet()) {
                __this__success.put((TRatingType) other_element.getKey().deepCopy(), (TReward) other_element.getValue().deepCopy());
            }
            this.success = __this__success;
        }
        if (other.isSetDragRacingException()) {
            this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        // Delegates to the copy constructor, which gives an independent map and exception.
        return new TTournamentRatingService$getReward_result(this);
    }

    /**
     * Sets both fields to null, which means unset, rather than leaving an empty map behind.
     */
    @Override
    public void clear() {
        this.success = null;
        this.dragRacingException = null;
    }
}
