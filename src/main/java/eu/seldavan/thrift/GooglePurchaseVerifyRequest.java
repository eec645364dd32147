/*
 * Holds a signed purchase payload and its signature as a Thrift struct and moves it to and from a
 * TProtocol stream. Each field counts as present when it is non-null. write emits only present
 * fields, and compareTo, equals and isSet all use the same presence test. read fills the fields
 * from the stream by field id. The nested _Fields enum links field ids 1 and 2 to their names for
 * the generic accessors fieldForId, isSet, getFieldValue and setFieldValue, and the copy
 * constructor backs deepCopy.
 */
package eu.seldavan.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TFieldIdEnum;

public class GooglePurchaseVerifyRequest implements TBase {

    /**
     * Struct name passed to writeStructBegin in write.
     */
    private static final TStruct STRUCT_DESC =
            new TStruct("GooglePurchaseVerifyRequest");
    /**
     * Thrift type 11 is string; ids 1 and 2 here must match the cases in read and the _Fields
     * constants.
     */
    private static final TField SIGNED_DATA_FIELD_DESC =
            new TField("signedData", (byte) 11, (short) 1);
    private static final TField SIGNATURE_FIELD_DESC =
            new TField("signature", (byte) 11, (short) 2);
    /**
     * Either field may be null, which read, write, compareTo, equals and isSet all treat as not
     * set.
     */
    private String signedData;
    private String signature;

    public GooglePurchaseVerifyRequest() {
    }

    /**
     * Stores both references as given; a null argument leaves that field unset.
     */
    public GooglePurchaseVerifyRequest(String signedData, String signature) {
        this();
        this.signedData = signedData;
        this.signature = signature;
    }

    private boolean hasSignedData() {
        return signedData != null;
    }

    private boolean hasSignature() {
        return signature != null;
    }

    public void clear() {
        signedData = null;
        signature = null;
    }

    /**
     * Objects of another class are ordered by class name, and obj must be non-null because its
     * getClass is called. Within this class it compares presence first, with absent sorting before
     * present, then the string value, field by field. Example: a request with signedData null
     * sorts before one with signedData set, whatever the signatures hold.
     */
    public int compareTo(Object obj) {
        int i;
        if (!getClass().equals(obj.getClass())) {
            i = getClass().getName().compareTo(obj.getClass().getName());
        } else {
            GooglePurchaseVerifyRequest googlepurchaseverifyrequest = 
                    (GooglePurchaseVerifyRequest) obj;
            i = TBaseHelper.compareTo(hasSignedData(), 
                    googlepurchaseverifyrequest.hasSignedData());
            if (i == 0) {
                if (hasSignedData()) {
                    i = TBaseHelper.compareTo(signedData, 
                            googlepurchaseverifyrequest.signedData);
                    if (i != 0) {
                        return i;
                    }
                }
                // Reached only when signedData ties, so the signature decides the order.
                i = TBaseHelper.compareTo(hasSignature(), 
                        googlepurchaseverifyrequest.hasSignature());
                if (i == 0) {
                    if (hasSignature()) {
                        i = TBaseHelper.compareTo(signature, 
                                googlepurchaseverifyrequest.signature);
                        if (i != 0) {
                            return i;
                        }
                    }
                    i = 0;
                }
            }
        }
        return i;
    }

    /**
     * Two requests are equal when, for each field, both are absent or both are present with equal
     * strings; null or another type gives false.
     */
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj != null) {
            if (!(obj instanceof GooglePurchaseVerifyRequest)) {
                return false;
            }
            GooglePurchaseVerifyRequest googlepurchaseverifyrequest = 
                    (GooglePurchaseVerifyRequest) obj;
            if (googlepurchaseverifyrequest != null) {
                boolean thisPresent = hasSignedData();
                boolean thatPresent = googlepurchaseverifyrequest.hasSignedData();
                // Returns false if exactly one side has the field, or if both have it with
                // different text.
                if ((thisPresent || thatPresent) && (!thisPresent || 
                        !thatPresent || 
                        !signedData.equals(googlepurchaseverifyrequest.signedData))) {
                    return false;
                }
                thisPresent = hasSignature();
                thatPresent = googlepurchaseverifyrequest.hasSignature();
                if ((thisPresent || thatPresent) && (!thisPresent || 
                        !thatPresent || 
                        !signature.equals(googlepurchaseverifyrequest.signature))) {
                    return false;
                }
                flag = true;
            }
        }
        return flag;
    }

    /**
     * A constant keeps hashCode consistent with equals for every pair, though every instance then
     * hashes alike.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Reads fields until the stop marker, type 0. Fields missing from the stream keep whatever
     * value this object already had, because nothing is reset first. Unknown ids and fields of an
     * unexpected type are skipped instead of failing.
     */
    public void read(TProtocol tprotocol) throws TException {
        tprotocol.readStructBegin();
        do {
            TField tfield = tprotocol.readFieldBegin();
            if (tfield.type == 0) {
                break;
            }
            switch (tfield.id) {
                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 1:
                    // Only a string-typed field 1 is accepted; any other type is skipped so the
                    // stream stays aligned on the next field.
                    if (tfield.type == 11) {
                        signedData = tprotocol.readString();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 2:
                    if (tfield.type == 11) {
                        signature = tprotocol.readString();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;
            }
            tprotocol.readFieldEnd();
        } while (true);
        tprotocol.readStructEnd();
    }

    /**
     * Prints a missing field as the text null.
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer("GooglePurchaseVerifyRequest(");
        stringbuffer.append("signedData:");
        if (signedData == null) {
            stringbuffer.append("null");
        } else {
            stringbuffer.append(signedData);
        }
        stringbuffer.append(", ");
        stringbuffer.append("signature:");
        if (signature == null) {
            stringbuffer.append("null");
        } else {
            stringbuffer.append(signature);
        }
        stringbuffer.append(")");
        return stringbuffer.toString();
    }

    /**
     * Writes only the non-null fields, then the stop marker that read relies on to end its loop.
     */
    public void write(TProtocol tprotocol) throws TException {
        tprotocol.writeStructBegin(STRUCT_DESC);
        if (signedData != null) {
            tprotocol.writeFieldBegin(SIGNED_DATA_FIELD_DESC);
            tprotocol.writeString(signedData);
            tprotocol.writeFieldEnd();
        }
        if (signature != null) {
            tprotocol.writeFieldBegin(SIGNATURE_FIELD_DESC);
            tprotocol.writeString(signature);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    /** The fields of this struct, for the TBase field accessors. */
    public enum _Fields implements TFieldIdEnum {
        SIGNED_DATA((short) 1, "signedData"),
        SIGNATURE((short) 2, "signature");

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /** Returns the constant for the field id, or null if there is none. */
        public static _Fields findByThriftId(int fieldId) {
            // Linear scan over the constants, matching on the numeric field id.
            for (_Fields field : values()) {
                if (field._thriftId == fieldId) {
                    return field;
                }
            }
            return null;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Copies the two String references; strings are immutable, so the copy shares no mutable state
     * with other.
     */
    public GooglePurchaseVerifyRequest(GooglePurchaseVerifyRequest other) {
        this(other.signedData, other.signature);
    }

    public TBase deepCopy() {
        return new GooglePurchaseVerifyRequest(this);
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Null throws IllegalArgumentException, and a field from another struct's enum fails the cast
     * with ClassCastException.
     */
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch ((_Fields) field) {
            case SIGNED_DATA:
                return hasSignedData();
            case SIGNATURE:
                return hasSignature();
        }
        throw new IllegalStateException();
    }

    /**
     * A null field throws NullPointerException from the switch.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((_Fields) field) {
            case SIGNED_DATA:
                return signedData;
            case SIGNATURE:
                return signature;
        }
        throw new IllegalStateException();
    }

    /**
     * value must be a String or null; null makes the field unset for isSet and write, and a
     * non-String throws ClassCastException.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((_Fields) field) {
            case SIGNED_DATA:
                signedData = (String) value;
                break;
            case SIGNATURE:
                signature = (String) value;
                break;
        }
    }
}
