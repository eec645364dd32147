/*
 * Carries a single success flag as a Thrift struct. A one-slot __isset_vector records whether the
 * value was read or assigned. read and setFieldValue update that slot, and isSet and compareTo
 * consult it, while write, toString and equals use only the boolean value. The _Fields enum maps
 * field id 1 to its name for the generic accessors, and the copy constructor backs deepCopy.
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

public class GooglePurchaseVerifyResponse implements TBase {

    private static final TStruct STRUCT_DESC =
            new TStruct("GooglePurchaseVerifyResponse");
    /**
     * Thrift type 2 is bool, sent under field id 1.
     */
    private static final TField IS_SUCCESS_FIELD_DESC =
            new TField("isSuccess", (byte) 2, (short) 1);
    private boolean isSuccess;
    /**
     * Slot 0 becomes true once isSuccess has been read or set; the array is allocated by the
     * no-argument constructor, which the copy constructor also calls.
     */
    private boolean __isset_vector[];

    public GooglePurchaseVerifyResponse() {
        __isset_vector = new boolean[1];
    }

    public final boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * Resets both the slot and the value to false.
     */
    public void clear() {
        __isset_vector[0] = false;
        isSuccess = false;
    }

    /**
     * Objects of another class are ordered by class name, and obj must be non-null. Within this
     * class an unset response sorts before a set one, then false sorts before true. Example: a
     * response set to false compared with one set to true gives a negative result.
     */
    public int compareTo(Object obj) {
        int i;
        if (!getClass().equals(obj.getClass())) {
            i = getClass().getName().compareTo(obj.getClass().getName());
        } else {
            GooglePurchaseVerifyResponse googlepurchaseverifyresponse =
                    (GooglePurchaseVerifyResponse) obj;
            i = TBaseHelper.compareTo(__isset_vector[0], 
                    googlepurchaseverifyresponse.__isset_vector[0]);
            if (i == 0) {
                if (__isset_vector[0]) {
                    i = TBaseHelper.compareTo(isSuccess, 
                            googlepurchaseverifyresponse.isSuccess);
                    if (i != 0) {
                        return i;
                    }
                }
                i = 0;
            }
        }
        return i;
    }

    /**
     * Compares only isSuccess and not the set slot, so an unset response equals one explicitly set
     * to false; null or another type gives false.
     */
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj != null) {
            if (!(obj instanceof GooglePurchaseVerifyResponse)) {
                return false;
            }
            GooglePurchaseVerifyResponse googlepurchaseverifyresponse =
                    (GooglePurchaseVerifyResponse) obj;
            if (googlepurchaseverifyresponse != null
                    && isSuccess == googlepurchaseverifyresponse.isSuccess) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * A constant stays consistent with equals for every pair.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Loops until the stop marker, type 0. A bool at id 1 sets the value and its slot, and
     * everything else is skipped. A stream without field 1 leaves the previous value and slot
     * untouched.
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
                    if (tfield.type == 2) {
                        isSuccess = tprotocol.readBool();
                        __isset_vector[0] = true;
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
     * Shows the value whether or not it was set.
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer("GooglePurchaseVerifyResponse(");
        stringbuffer.append("isSuccess:").append(isSuccess);
        stringbuffer.append(")");
        return stringbuffer.toString();
    }

    /**
     * Always writes the current value, even when the slot says unset.
     */
    public void write(TProtocol tprotocol) throws TException {
        tprotocol.writeStructBegin(STRUCT_DESC);
        tprotocol.writeFieldBegin(IS_SUCCESS_FIELD_DESC);
        tprotocol.writeBool(isSuccess);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    /** The fields of this struct, for the TBase field accessors. */
    public enum _Fields implements TFieldIdEnum {
        IS_SUCCESS((short) 1, "isSuccess");

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /** Returns the constant for the field id, or null if there is none. */
        public static _Fields findByThriftId(int fieldId) {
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
     * Calls this() so the copy gets its own array rather than sharing the one in other.
     */
    public GooglePurchaseVerifyResponse(GooglePurchaseVerifyResponse other) {
        this();
        __isset_vector[0] = other.__isset_vector[0];
        isSuccess = other.isSuccess;
    }

    public TBase deepCopy() {
        return new GooglePurchaseVerifyResponse(this);
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Null throws IllegalArgumentException; otherwise it reports the set slot, not the value.
     */
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch ((_Fields) field) {
            case IS_SUCCESS:
                return __isset_vector[0];
        }
        throw new IllegalStateException();
    }

    /**
     * Returns the value boxed, even when the slot is unset.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((_Fields) field) {
            case IS_SUCCESS:
                return Boolean.valueOf(isSuccess);
        }
        throw new IllegalStateException();
    }

    /**
     * A null value only clears the slot and leaves isSuccess as it was. Any other value must be a
     * Boolean; it is unboxed and marks the field set.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((_Fields) field) {
            case IS_SUCCESS:
                if (value == null) {
                    __isset_vector[0] = false;
                } else {
                    isSuccess = (Boolean) value;
                    __isset_vector[0] = true;
                }
                break;
        }
    }
}
