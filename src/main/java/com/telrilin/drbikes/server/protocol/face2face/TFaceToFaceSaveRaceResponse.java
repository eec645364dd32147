/*
 * Holds the reply to saving a face-to-face race: a race result, an Elo rating struct and the
 * opponent's points, all three required. Reads and writes go through a scheme picked from a static
 * factory map by the scheme class the protocol reports, and validate rejects any unset field. Java
 * serialization reuses the same path over a compact protocol. The two object fields count as
 * present when non-null, while the int field's presence lives in a one-bit flag that
 * setFieldValue, clear and the copy constructor keep in step.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.RaceResult;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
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

public class TFaceToFaceSaveRaceResponse implements Serializable, Cloneable, Comparable, TBase {

    /**
     * The fields are package-private, so code in this package can set them directly without
     * setters.
     */
    RaceResult result;
    TEloRating rating;
    int opponentPoints;
    /**
     * Bit 0 records whether opponentPoints has been assigned, because 0 is also a legal value;
     * result and rating use null for this instead.
     */
    private byte __isset_bitfield = 0;

    // isset id assignments
    private static final int __OPPONENTPOINTS_ISSET_ID = 0;

    public TFaceToFaceSaveRaceResponse() {
    }

    public final RaceResult getResult() {
        return this.result;
    }

    // Returns true if field result is set (has been assigned a value) and false otherwise
    private boolean isResultSet() {
        return this.result != null;
    }

    public final TEloRating getRating() {
        return this.rating;
    }

    // Returns true if field rating is set (has been assigned a value) and false otherwise
    private boolean isRatingSet() {
        return this.rating != null;
    }

    public final int getOpponentPoints() {
        return this.opponentPoints;
    }

    // Returns true if field opponentPoints is set (has been assigned a value) and false otherwise
    private boolean isOpponentPointsSet() {
        return EncodingUtils.testBit(__isset_bitfield, __OPPONENTPOINTS_ISSET_ID);
    }

    // Marks field opponentPoints as set
    public final void setOpponentPointsIsSet() {
        // Sets only the flag and leaves the opponentPoints value as it is.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OPPONENTPOINTS_ISSET_ID, true);
    }

    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Any object that is not a TFaceToFaceSaveRaceResponse, including another Thrift struct,
        // is unequal.
        if (that instanceof TFaceToFaceSaveRaceResponse)
            return this.equalsTo((TFaceToFaceSaveRaceResponse)that);
        return false;
    }

    public final boolean equalsTo(TFaceToFaceSaveRaceResponse that) {
        if (that == null)
            return false;

        // Presence must match: both absent counts as equal, one absent makes the objects unequal,
        // and values are compared only when both are present.
        boolean this_present_result = true && this.isResultSet();
        boolean that_present_result = true && that.isResultSet();
        if (this_present_result || that_present_result) {
            if (!(this_present_result && that_present_result))
                return false;
            if (!this.result.equals(that.result))
                return false;
        }

        boolean this_present_rating = true && this.isRatingSet();
        boolean that_present_rating = true && that.isRatingSet();
        if (this_present_rating || that_present_rating) {
            if (!(this_present_rating && that_present_rating))
                return false;
            if (!this.rating.isSameAs(that.rating))
                return false;
        }

        // opponentPoints is compared by value whether or not its flag is set, so an unset field
        // holding 0 equals a set 0.
        boolean this_present_opponentPoints = true;
        boolean that_present_opponentPoints = true;
        if (this_present_opponentPoints || that_present_opponentPoints) {
            if (!(this_present_opponentPoints && that_present_opponentPoints))
                return false;
            if (this.opponentPoints != that.opponentPoints)
                return false;
        }

        return true;
    }

    /**
     * Follows the presence-then-value pattern of equalsTo: each field adds a presence boolean and,
     * if present, its value. result contributes its getValue(), and opponentPoints is always
     * counted.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        boolean present_result = true && this.isResultSet();
        builder.append(present_result);
        if (present_result)
            builder.append(result.getValue());

        boolean present_rating = true && this.isRatingSet();
        builder.append(present_rating);
        if (present_rating)
            builder.append(rating);

        boolean present_opponentPoints = true;
        builder.append(present_opponentPoints);
        if (present_opponentPoints)
            builder.append(opponentPoints);

        return builder.toHashCode();
    }

    /**
     * An argument of another type fails the cast. Otherwise the order is decided by class name
     * when the classes differ, then field by field in id order. For each field an unset value
     * sorts before a set one, and the first nonzero comparison decides. Example: this has result
     * set and the other does not, so Boolean true compared with false gives 1 and this sorts
     * after.
     */
    public int compareTo(Object otherObject) {
        TFaceToFaceSaveRaceResponse other = (TFaceToFaceSaveRaceResponse)otherObject;

        int lastComparison = 0;

        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isResultSet()).compareTo(other.isResultSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isResultSet()) {
            lastComparison = TBaseHelper.compareTo(this.result, other.result);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isRatingSet()).compareTo(other.isRatingSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isRatingSet()) {
            lastComparison = TBaseHelper.compareTo(this.rating, other.rating);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isOpponentPointsSet()).compareTo(other.isOpponentPointsSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isOpponentPointsSet()) {
            lastComparison = TBaseHelper.compareTo(this.opponentPoints, other.opponentPoints);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Reads this struct from the protocol
    @Override
    public final void read(TProtocol iprot) throws TException {
        // The protocol reports which scheme class it wants, StandardScheme or TupleScheme, and a
        // fresh scheme from the matching factory does the work; a protocol that reports any other
        // class finds no entry.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct to the protocol
    @Override
    public final void write(TProtocol oprot) throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot,
                                                            this);
    }

    /**
     * An unset opponentPoints still prints its current int value, and null object fields print as
     * null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TFaceToFaceSaveRaceResponse(");

        sb.append("result:");
        if (this.result == null) {
            sb.append("null");
        } else {
            sb.append(this.result);
        }
        sb.append(", ");
        sb.append("rating:");
        if (this.rating == null) {
            sb.append("null");
        } else {
            sb.append(this.rating);
        }
        sb.append(", ");
        sb.append("opponentPoints:");
        sb.append(this.opponentPoints);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks run in the order result, rating, opponentPoints, and the first unset one throws with
     * the whole struct's text; only after all three pass is the nested rating validated.
     */
    public final void validate() throws TProtocolException {
        // check for required fields
        if (!isResultSet()) {
            throw new TProtocolException("Required field 'result' is unset! Struct:" + toString());
        }

        if (!isRatingSet()) {
            throw new TProtocolException("Required field 'rating' is unset! Struct:" + toString());
        }

        if (!isOpponentPointsSet()) {
            throw new TProtocolException("Required field 'opponentPoints' is unset! Struct:" + toString());
        }

        if (rating != null) {
            rating.validate();
        }
    }

    /**
     * Java serialization is routed through Thrift: the object is written with the compact
     * protocol, and a TException becomes an IOException that keeps only its message.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Java serialization doesn't call the default constructor, so the isset flags are reset here.
            __isset_bitfield = 0;
            // TCompactProtocol reports the standard scheme, so this reads the field-tagged
            // encoding that writeObject produced.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Keyed by scheme class, so read() and write() can pick the encoding from the protocol at run time.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemeFactories.put(StandardScheme.class, new SaveRaceResponseSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new SaveRaceResponseTupleSchemeFactory((byte) 0));
    }

    /**
     * The map is read-only after the static block and is also registered with FieldMetaData under
     * this class, so generic Thrift code can look up the field descriptions.
     */
    public static final Map<TFaceToFaceSaveRaceResponse$_Fields, FieldMetaData> metaDataMap;
    static {
        Map<TFaceToFaceSaveRaceResponse$_Fields, FieldMetaData> tmpMap = new EnumMap<TFaceToFaceSaveRaceResponse$_Fields, FieldMetaData>(TFaceToFaceSaveRaceResponse$_Fields.class);
        // All three fields are declared REQUIRED, matching the checks in validate.
        tmpMap.put(TFaceToFaceSaveRaceResponse$_Fields.RESULT, new FieldMetaData("result", TFieldRequirementType.REQUIRED, 
            new EnumMetaData(TType.ENUM, RaceResult.class)));
        tmpMap.put(TFaceToFaceSaveRaceResponse$_Fields.RATING, new FieldMetaData("rating", TFieldRequirementType.REQUIRED, 
            new StructMetaData(TType.STRUCT, TEloRating.class)));
        tmpMap.put(TFaceToFaceSaveRaceResponse$_Fields.OPPONENT_POINTS, new FieldMetaData("opponentPoints", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TFaceToFaceSaveRaceResponse.class, metaDataMap);
    }

    /**
     * The wire ids 1 to 3 must agree with the _Fields constants; result travels as an I32.
     */
    final static TStruct STRUCT_DESC = new TStruct("TFaceToFaceSaveRaceResponse");

    final static TField RESULT_FIELD_DESC = new TField("result", TType.I32, (short)1);
    final static TField RATING_FIELD_DESC = new TField("rating", TType.STRUCT, (short)2);
    final static TField OPPONENT_POINTS_FIELD_DESC = new TField("opponentPoints", TType.I32, (short)3);

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFaceToFaceSaveRaceResponse$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null id is rejected outright, and an id constant from another struct's enum fails the
        // cast instead.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TFaceToFaceSaveRaceResponse$_Fields) fieldId) {
        case RESULT:
            return isResultSet();
        case RATING:
            return isRatingSet();
        case OPPONENT_POINTS:
            return isOpponentPointsSet();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        switch ((TFaceToFaceSaveRaceResponse$_Fields) fieldId) {
        case RESULT:
            return this.result;
        case RATING:
            return this.rating;
        case OPPONENT_POINTS:
            // The value is boxed and returned even when its set flag is clear.
            return Integer.valueOf(this.opponentPoints);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        switch ((TFaceToFaceSaveRaceResponse$_Fields) fieldId) {
        case RESULT:
            if (value == null) {
                this.result = null;
            } else {
                this.result = (RaceResult) value;
            }
            break;
        case RATING:
            if (value == null) {
                this.rating = null;
            } else {
                this.rating = (TEloRating) value;
            }
            break;
        case OPPONENT_POINTS:
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __OPPONENTPOINTS_ISSET_ID);
            } else {
                // The Integer is unboxed and bit 0 is then set, so the value and its flag change
                // together.
                this.opponentPoints = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __OPPONENTPOINTS_ISSET_ID, true);
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFaceToFaceSaveRaceResponse(TFaceToFaceSaveRaceResponse other) {
        // Copying the bitfield first carries the opponentPoints flag over along with the value
        // copied below.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isResultSet()) {
            // result is shared by reference, while rating is duplicated through its own deepCopy.
            this.result = other.result;
        }
        if (other.isRatingSet()) {
            this.rating = (TEloRating) other.rating.deepCopy();
        }
        this.opponentPoints = other.opponentPoints;
    }

    @Override
    public TBase deepCopy() {
        return new TFaceToFaceSaveRaceResponse(this);
    }

    @Override
    public void clear() {
        // Returns every field to its unset state; opponentPoints is also zeroed, so an unset field
        // reads as 0.
        this.result = null;
        this.rating = null;
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __OPPONENTPOINTS_ISSET_ID);
        this.opponentPoints = 0;
    }
}
