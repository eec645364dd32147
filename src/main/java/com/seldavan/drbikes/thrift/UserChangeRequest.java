/*
 * Holds a Thrift struct of five string fields for a user change request, where a field counts as
 * set exactly when its reference is non-null. Reading and writing go through the static
 * schemeFactories map, keyed by the scheme class the protocol reports, to the scheme objects
 * registered there. Java serialization reuses that path by wrapping the object streams in a
 * compact protocol. The per-field set checks drive comparison, equality, string output and the
 * generic field accessors. The static metadata map registers this struct's field descriptions with
 * Thrift when the class loads.
 */
package com.seldavan.drbikes.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
public class UserChangeRequest implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("UserChangeRequest");
    // Each descriptor pairs a wire name with Thrift type code 11 (string) and a field id from 1 to
    // 5; these ids must match UserChangeRequestFields.findByThriftId so that a field written by
    // one side maps back to the same field when read.
    static final TField passwordField = new TField("password", (byte) 11, (short) 1);
    static final TField nameField = new TField("name", (byte) 11, (short) 2);
    static final TField mailField = new TField("mail", (byte) 11, (short) 3);
    static final TField pinField = new TField("pin", (byte) 11, (short) 4);
    static final TField fbIdField = new TField("fb_id", (byte) 11, (short) 5);
    // Maps a scheme class to the factory that builds its reader and writer. read and write look up
    // the protocol's getScheme() result here, so a protocol reporting a scheme other than the two
    // registered below gets null and fails with a NullPointerException.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();

    static {
        schemeFactories.put(StandardScheme.class, new UserChangeRequestStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new UserChangeRequestTupleSchemeFactory((byte) 0));
    }

    // Filled in the static block at the end of the class, which runs after the schemeFactories
    // block above because static initializers run in textual order.
    public static final Map<UserChangeRequestFields, FieldMetaData> metaDataMap;
    private UserChangeRequestFields[] optionals = { UserChangeRequestFields.NAME, UserChangeRequestFields.MAIL,
            UserChangeRequestFields.PIN, UserChangeRequestFields.FB_ID };
    // The fields are public, and null stands for unset; every is...Set check tests only for
    // non-null, so there is no separate flag to keep in step, and assigning null is how a field is
    // cleared.
    public String password;
    public String name;
    public String mail;
    public String pin;
    public String fb_id;

    public UserChangeRequest() {
    }

    // Copies only the fields that are set; unset fields are null in both objects anyway, so the
    // copy matches other field for field, and because Strings are immutable, sharing the
    // references is enough for deepCopy.
    private UserChangeRequest(UserChangeRequest other) {
        if (other.isPasswordSet()) {
            this.password = other.password;
        }
        if (other.isNameSet()) {
            this.name = other.name;
        }
        if (other.isMailSet()) {
            this.mail = other.mail;
        }
        if (other.isPinSet()) {
            this.pin = other.pin;
        }
        if (other.isFbIdSet()) {
            this.fb_id = other.fb_id;
        }

    }

    // Sets only password, the one field the metadata marks with the default requirement rather
    // than optional; the other four stay null and so count as unset.
    public UserChangeRequest(String password) {
        this();
        this.password = password;
    }

    public static void validate() throws TException {
        return;
    }

    // Java deserialization hook: the stream is parsed as a Thrift compact-protocol struct through
    // read() instead of default field serialization, and any TException is rethrown as IOException
    // to fit the serialization contract.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    // Mirror of readObject; both must use the same protocol or an object written here can't be
    // read back there.
    private void writeObject(ObjectOutputStream oout) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oout)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    // Returns this so that calls can be chained on a freshly built request.
    public final UserChangeRequest setName(String name) {
        this.name = name;
        return this;
    }

    public final void setPasswordIsSet(boolean value) {
    }

    public final boolean isPasswordSet() {
        return this.password != null;
    }

    public final void setNameIsSet(boolean value) {
    }

    public final boolean isNameSet() {
        return this.name != null;
    }

    public final void setMailIsSet(boolean value) {
    }

    public final boolean isMailSet() {
        return this.mail != null;
    }

    // Returns the object to the state of the no-arg constructor: all five fields null, and
    // therefore all unset.
    @Override
	public void clear() {
        this.password = null;
        this.name = null;
        this.mail = null;
        this.pin = null;
        this.fb_id = null;
    }

    // A non-UserChangeRequest argument throws ClassCastException from the cast. Objects of
    // different runtime classes are ordered by class name. Otherwise the fields are compared in id
    // order: an unset field sorts before a set one, the strings are compared only when both are
    // set, and the first non-zero result decides.
    @Override
	public int compareTo(Object other) {
        UserChangeRequest typedOther = (UserChangeRequest) other;
        int lastComparison;
        if (!(getClass().equals(typedOther.getClass()))) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        // Boolean ordering puts false before true. If this has a password and other doesn't,
        // TRUE.compareTo(FALSE) gives 1, so this sorts after other without looking at any later
        // field.
        lastComparison = Boolean.valueOf(isPasswordSet()).compareTo(Boolean.valueOf(typedOther.isPasswordSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isPasswordSet()) {
            lastComparison = TBaseHelper.compareTo(this.password, typedOther.password);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isNameSet()).compareTo(Boolean.valueOf(typedOther.isNameSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isNameSet()) {
            lastComparison = TBaseHelper.compareTo(this.name, typedOther.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isMailSet()).compareTo(Boolean.valueOf(typedOther.isMailSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isMailSet()) {
            lastComparison = TBaseHelper.compareTo(this.mail, typedOther.mail);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isPinSet()).compareTo(Boolean.valueOf(typedOther.isPinSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isPinSet()) {
            lastComparison = TBaseHelper.compareTo(this.pin, typedOther.pin);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(isFbIdSet()).compareTo(Boolean.valueOf(typedOther.isFbIdSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isFbIdSet()) {
            lastComparison = TBaseHelper.compareTo(this.fb_id, typedOther.fb_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
	public void read(TProtocol iprot) throws TException {
        // Dispatches to the scheme matching the protocol; the scheme fills this object's fields
        // from the input.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
	public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for an id outside 1 to 5, as findByThriftId does.
        return UserChangeRequestFields.findByThriftId(fieldId);
    }

    public final void setPinIsSet(boolean value) {
    }

    public final boolean isPinSet() {
        return this.pin != null;
    }

    // A null field throws IllegalArgumentException. The final throw is reached only if a field
    // constant has no case in the switch.
    @Override
	public boolean isSet(TFieldIdEnum field) {
        UserChangeRequestFields fields = (UserChangeRequestFields) field;
        if (fields == null) {
            throw new IllegalArgumentException();
        }

        switch (fields) {
        case PASSWORD:
            return isPasswordSet();
        case NAME:
            return isNameSet();
        case MAIL:
            return isMailSet();
        case PIN:
            return isPinSet();
        case FB_ID:
            return isFbIdSet();
        }
        throw new IllegalStateException();
    }

    @Override
	public TBase deepCopy() {
        // Goes through the copy constructor, which copies the set fields.
        return new UserChangeRequest(this);
    }

    public final void setFbIdIsSet(boolean value) {
    }

    public final boolean isFbIdSet() {
        return this.fb_id != null;
    }

    // Each field matches when both sides are unset, or when both are set with equal strings; one
    // side set and the other unset makes the objects differ. Because set means non-null here, the
    // String.equals calls below never run on a null receiver.
    @Override
	public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UserChangeRequest)) {
            return false;
        }
        UserChangeRequest that = (UserChangeRequest) obj;
        boolean this_present_password = isPasswordSet();
        boolean that_present_password = that.isPasswordSet();
        if ((this_present_password) || (that_present_password)) {
            if ((!this_present_password) || (!that_present_password)) {
                return false;
            }
            if (!this.password.equals(that.password)) {
                return false;
            }
        }

        boolean this_present_name = isNameSet();
        boolean that_present_name = that.isNameSet();
        if ((this_present_name) || (that_present_name)) {
            if ((!this_present_name) || (!that_present_name)) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }

        boolean this_present_mail = isMailSet();
        boolean that_present_mail = that.isMailSet();
        if ((this_present_mail) || (that_present_mail)) {
            if ((!this_present_mail) || (!that_present_mail)) {
                return false;
            }
            if (!this.mail.equals(that.mail)) {
                return false;
            }
        }

        boolean this_present_pin = isPinSet();
        boolean that_present_pin = that.isPinSet();
        if ((this_present_pin) || (that_present_pin)) {
            if ((!this_present_pin) || (!that_present_pin)) {
                return false;
            }
            if (!this.pin.equals(that.pin)) {
                return false;
            }
        }

        boolean this_present_fb_id = isFbIdSet();
        boolean that_present_fb_id = that.isFbIdSet();
        if ((this_present_fb_id) || (that_present_fb_id)) {
            if ((!this_present_fb_id) || (!that_present_fb_id)) {
                return false;
            }
            if (!this.fb_id.equals(that.fb_id)) {
                return false;
            }
        }

        return true;
    }

    // Returns null for an unset field. A null field argument makes the enum switch throw
    // NullPointerException rather than the IllegalArgumentException that isSet uses.
    @Override
	public Object getFieldValue(TFieldIdEnum field) {
        UserChangeRequestFields fields = (UserChangeRequestFields) field;
        switch (fields) {
        case PASSWORD:
            return this.password;
        case NAME:
            return this.name;
        case MAIL:
            return this.mail;
        case PIN:
            return this.pin;
        case FB_ID:
            return this.fb_id;
        }
        throw new IllegalStateException();
    }

    @Override
	public int hashCode() {
        return 0;
    }

    // A null value clears the field. Any other value is cast to String, so a value of another type
    // throws ClassCastException, and a null field argument throws NullPointerException from the
    // switch.
    @Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
        UserChangeRequestFields fields = (UserChangeRequestFields) field;
        switch (fields) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case NAME:
            if (value == null) {
                this.name = null;
            } else {
                this.name = (String) value;
            }
            break;
        case MAIL:
            if (value == null) {
                this.mail = null;
            } else {
                this.mail = (String) value;
            }
            break;
        case PIN:
            if (value == null) {
                this.pin = null;
            } else {
                this.pin = (String) value;
            }
            break;
        case FB_ID:
            if (value == null) {
                this.fb_id = null;
            } else {
                this.fb_id = (String) value;
            }
            break;
        default:
            break;
        }
    }

    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder("UserChangeRequest(");
        boolean first = true;

        sb.append("password:");
        if (this.password == null) {
            sb.append("null");
        } else {
            sb.append(this.password);
        }
        first = false;
        // The optional fields appear only when set. first is already false after the leading
        // entry, so each appended field is preceded by ", ".
        if (isNameSet()) {
            if (!first)
                sb.append(", ");
            sb.append("name:");
            if (this.name == null) {
                sb.append("null");
            } else {
                sb.append(this.name);
            }
            first = false;
        }
        if (isMailSet()) {
            if (!first)
                sb.append(", ");
            sb.append("mail:");
            if (this.mail == null) {
                sb.append("null");
            } else {
                sb.append(this.mail);
            }
            first = false;
        }
        if (isPinSet()) {
            if (!first)
                sb.append(", ");
            sb.append("pin:");
            if (this.pin == null) {
                sb.append("null");
            } else {
                sb.append(this.pin);
            }
            first = false;
        }
        if (isFbIdSet()) {
            if (!first)
                sb.append(", ");
            sb.append("fb_id:");
            if (this.fb_id == null) {
                sb.append("null");
            } else {
                sb.append(this.fb_id);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
	public void write(TProtocol oprot) throws TException {
        // Dispatches to the scheme matching the protocol, which writes the fields to the output.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    static {
        // Requirement type 3 (default) applies to password and 2 (optional) to the other four,
        // each with value type 11 (string). The map is made unmodifiable before it is published
        // and registered with FieldMetaData under this class, so generic Thrift code can look it
        // up by struct class.
        Map tmpMap = new EnumMap(UserChangeRequestFields.class);
        tmpMap.put(UserChangeRequestFields.PASSWORD, new FieldMetaData("password", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(UserChangeRequestFields.NAME,
                new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(UserChangeRequestFields.MAIL,
                new FieldMetaData("mail", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(UserChangeRequestFields.PIN, new FieldMetaData("pin", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(UserChangeRequestFields.FB_ID,
                new FieldMetaData("fb_id", (byte) 2, new FieldValueMetaData((byte) 11)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(UserChangeRequest.class, metaDataMap);
    }

}
