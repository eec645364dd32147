/*
 * Holds a Thrift struct of three optional primitive fields, two ints and a boolean. Because
 * primitives can't be null, whether each field is set is kept in a BitSet: bit 0 for add_money,
 * bit 1 for add_vp and bit 2 for update_user. Set checks, comparison, equality, toString and the
 * generic setter all consult those bits, so assigning a public field directly does not mark it
 * set. Reading and writing go through the static schemeFactories map by the protocol's scheme
 * class, and Java serialization reuses that path over a compact protocol. Field metadata is
 * registered with Thrift when the class loads.
 */
package com.seldavan.drbikes.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "unchecked", "rawtypes", "serial", "unused" })
public class UserCommandsResponse implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("UserCommandsResponse");
    // Type codes are 8 (i32) for the two ints and 2 (bool) for update_user; ids 1 to 3 must match
    // UserCommandsResponseFields.findByThriftId.
    static final TField addMoneyField = new TField("add_money", (byte) 8, (short) 1);
    static final TField addVpField = new TField("add_vp", (byte) 8, (short) 2);
    static final TField updateUserField = new TField("update_user", (byte) 2, (short) 3);
    // Maps a scheme class to its factory. read and write look up the protocol's getScheme() result
    // here, so an unregistered scheme gives null and a NullPointerException.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();

    static {
        schemeFactories.put(StandardScheme.class, new UserCommandsResponseStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new UserCommandsResponseTupleSchemeFactory((byte) 0));
    }

    public static final Map<UserCommandsResponseFields, FieldMetaData> metaDataMap;
    // One bit per field: 0 for add_money, 1 for add_vp and 2 for update_user. A field's value
    // counts only while its bit is on; when unset, the ints default to 0 and the boolean to false.
    private BitSet __isset_bit_vector = new BitSet(3);
    private UserCommandsResponseFields[] optionals = { UserCommandsResponseFields.ADD_MONEY,
            UserCommandsResponseFields.ADD_VP, UserCommandsResponseFields.UPDATE_USER };
    // These fields can be assigned directly, but the matching setXxxIsSet(true) call is then
    // needed, or the value counts as unset everywhere.
    public int add_money;
    public int add_vp;
    public boolean update_user;

    public UserCommandsResponse() {
    }

    // Clearing this vector and OR-ing in the other's gives the copy its own BitSet with the same
    // bits instead of sharing one. The values are copied whatever their bits.
    private UserCommandsResponse(UserCommandsResponse other) {
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);

        this.add_money = other.add_money;

        this.add_vp = other.add_vp;

        this.update_user = other.update_user;
    }

    public static void validate() throws TException {
        return;
    }

    // Java deserialization hook. Deserialization doesn't run field initializers, so the bit vector
    // is created here before read() fills it; the stream is parsed as a compact-protocol struct,
    // and a TException is wrapped in an IOException.
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    // Mirror of readObject; both sides must use the same protocol.
    private void writeObject(ObjectOutputStream oout) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oout)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public final int getAddMoney() {
        return this.add_money;
    }

    public final void setAddMoneyIsSet(boolean value) {
        // Only the flag changes; add_money keeps its value.
        this.__isset_bit_vector.set(0, value);
    }

    public final void setAddVpIsSet(boolean value) {
        this.__isset_bit_vector.set(1, value);
    }

    public final boolean isAddMoneySet() {
        return this.__isset_bit_vector.get(0);
    }

    public final int getAddVp() {
        return this.add_vp;
    }

    public final void setUpdateUserIsSet(boolean value) {
        this.__isset_bit_vector.set(2, value);
    }

    // Turns off all three bits and also zeroes the values, so a cleared object matches a newly
    // built one in every field.
    @Override
	public void clear() {
        setAddMoneyIsSet(false);
        this.add_money = 0;
        setAddVpIsSet(false);
        this.add_vp = 0;
        setUpdateUserIsSet(false);
        this.update_user = false;
    }

    // Objects of different classes are ordered by class name; otherwise each field, in id order,
    // sorts unset before set and is compared by value only when both sides are set. For example,
    // with add_money set to 5 and 7 on the two sides, the bits are equal and
    // TBaseHelper.compareTo(5, 7) is negative, so this sorts first. For update_user, false sorts
    // before true.
    @Override
	public int compareTo(Object other) {
        UserCommandsResponse typedOther = (UserCommandsResponse) other;
        int lastComparison;
        if (!(getClass().equals(typedOther.getClass()))) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isAddMoneySet()).compareTo(Boolean.valueOf(typedOther.isAddMoneySet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isAddMoneySet()) {
            lastComparison = TBaseHelper.compareTo(this.add_money, typedOther.add_money);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isAddVpSet()).compareTo(Boolean.valueOf(typedOther.isAddVpSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isAddVpSet()) {
            lastComparison = TBaseHelper.compareTo(this.add_vp, typedOther.add_vp);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isUpdateUserSet()).compareTo(Boolean.valueOf(typedOther.isUpdateUserSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isUpdateUserSet()) {
            lastComparison = TBaseHelper.compareTo(this.update_user, typedOther.update_user);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
	public void read(TProtocol iprot) throws TException {
        // Dispatches to the scheme for the protocol, which fills the fields and their bits.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
	public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for an id outside 1 to 3.
        return UserCommandsResponseFields.findByThriftId(fieldId);
    }

    public final boolean isAddVpSet() {
        return this.__isset_bit_vector.get(1);
    }

    // A null field throws IllegalArgumentException; otherwise the answer is the field's bit.
    @Override
	public boolean isSet(TFieldIdEnum field) {
        UserCommandsResponseFields fields = (UserCommandsResponseFields) field;
        if (fields == null) {
            throw new IllegalArgumentException();
        }

        switch (fields) {
        case ADD_MONEY:
            return isAddMoneySet();
        case ADD_VP:
            return isAddVpSet();
        case UPDATE_USER:
            return isUpdateUserSet();
        }
        throw new IllegalStateException();
    }

    @Override
	public TBase deepCopy() {
        return new UserCommandsResponse(this);
    }

    public final boolean isUpdateUserSet() {
        return this.__isset_bit_vector.get(2);
    }

    // The set bits are compared before the values. A set field against an unset one differs, and
    // two unset fields match whatever values they hold: add_money 0 unset against add_money 9
    // unset match on that field, but 0 set against 0 unset do not.
    @Override
	public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UserCommandsResponse)) {
            return false;
        }
        UserCommandsResponse that = (UserCommandsResponse) obj;
        boolean this_present_add_money = isAddMoneySet();
        boolean that_present_add_money = that.isAddMoneySet();
        if ((this_present_add_money) || (that_present_add_money)) {
            if ((!this_present_add_money) || (!that_present_add_money)) {
                return false;
            }
            if (this.add_money != that.add_money) {
                return false;
            }
        }

        boolean this_present_add_vp = isAddVpSet();
        boolean that_present_add_vp = that.isAddVpSet();
        if ((this_present_add_vp) || (that_present_add_vp)) {
            if ((!this_present_add_vp) || (!that_present_add_vp)) {
                return false;
            }
            if (this.add_vp != that.add_vp) {
                return false;
            }
        }

        boolean this_present_update_user = isUpdateUserSet();
        boolean that_present_update_user = that.isUpdateUserSet();
        if ((this_present_update_user) || (that_present_update_user)) {
            if ((!this_present_update_user) || (!that_present_update_user)) {
                return false;
            }
            if (this.update_user != that.update_user) {
                return false;
            }
        }

        return true;
    }

    // Boxes the primitive regardless of its bit, so an unset field reads back as 0 or false; only
    // isSet tells the two cases apart.
    @Override
	public Object getFieldValue(TFieldIdEnum field) {
        UserCommandsResponseFields fields = (UserCommandsResponseFields) field;
        switch (fields) {
        case ADD_MONEY:
            return Integer.valueOf(this.add_money);
        case ADD_VP:
            return Integer.valueOf(this.add_vp);
        case UPDATE_USER:
            return Boolean.valueOf(this.update_user);
        }
        throw new IllegalStateException();
    }

    @Override
	public int hashCode() {
        return 0;
    }

    // A null value only clears the bit and leaves the stored primitive in place. Otherwise the
    // value is unboxed from Integer or Boolean, so a wrong type throws ClassCastException, and the
    // bit is then set.
    @Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
        UserCommandsResponseFields fields = (UserCommandsResponseFields) field;
        switch (fields) {
        case ADD_MONEY:
            if (value == null) {
                this.__isset_bit_vector.clear(0);
            } else {
                this.add_money = (Integer) value;
                setAddMoneyIsSet(true);
            }
            break;
        case ADD_VP:
            if (value == null) {
                this.__isset_bit_vector.clear(1);
            } else {
                this.add_vp = (Integer) value;
                setAddVpIsSet(true);
            }
            break;
        case UPDATE_USER:
            if (value == null) {
                this.__isset_bit_vector.clear(2);
            } else {
                this.update_user = (Boolean) value;
                setUpdateUserIsSet(true);
            }
            break;
        default:
            break;
        }
    }

    // Only set fields appear, separated by ", ". For example, with only add_vp 4 and update_user
    // true set, no separator comes before add_vp because first is still true, and the result is
    // UserCommandsResponse(add_vp:4, update_user:true).
    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder("UserCommandsResponse(");
        boolean first = true;
        if (isAddMoneySet()) {
            sb.append("add_money:");
            sb.append(this.add_money);
            first = false;
        }
        if (isAddVpSet()) {
            if (!first)
                sb.append(", ");
            sb.append("add_vp:");
            sb.append(this.add_vp);
            first = false;
        }
        if (isUpdateUserSet()) {
            if (!first)
                sb.append(", ");
            sb.append("update_user:");
            sb.append(this.update_user);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
	public void write(TProtocol oprot) throws TException {
        // Dispatches to the scheme for the protocol, which writes the fields.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    static {
        // All three fields carry requirement type 2 (optional), with value type 8 (i32) or 2
        // (bool). The map is made unmodifiable, then registered under this class for generic
        // Thrift lookups.
        Map tmpMap = new EnumMap(UserCommandsResponseFields.class);
        tmpMap.put(UserCommandsResponseFields.ADD_MONEY, new FieldMetaData("add_money", (byte) 2,
                new FieldValueMetaData((byte) 8)));
        tmpMap.put(UserCommandsResponseFields.ADD_VP, new FieldMetaData("add_vp", (byte) 2, new FieldValueMetaData((byte) 8)));

        tmpMap.put(UserCommandsResponseFields.UPDATE_USER, new FieldMetaData("update_user", (byte) 2, new FieldValueMetaData((byte) 2)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(UserCommandsResponse.class, metaDataMap);
    }

}
