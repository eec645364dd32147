/*
 * Holds the three arguments of a getRace call (a password string, a TRatingType struct and a TBet
 * struct) and moves them to and from a Thrift protocol. Reading and writing go to a scheme object
 * taken from a static map, keyed by the scheme class that the protocol reports, so the field
 * encoding itself sits in the registered scheme factories. A field counts as set exactly when it
 * is non-null, and equality, hashing, ordering, copying and the reflective get and set methods all
 * follow that rule. Java serialization goes through the Thrift compact protocol instead of default
 * field serialization.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

/**
 * Instances are mutable: a caller fills the fields through the setters or setFieldValue before
 * write, and read fills them in place on an existing instance.
 */
@SuppressWarnings({ "serial", "unchecked" })
public class TBetAndRaceRaceService$getRace_args implements Serializable, Cloneable, Comparable, TBase {
    // Descriptor that carries only the struct name; it is static, so every instance shares it.
    static final TStruct STRUCT_DESC = new TStruct("getRace_args");

    // Each descriptor pairs a wire name with a Thrift type code and a field id. Password is type
    // 11 (string) with id 1, and ratingType and bet are type 12 (struct) with ids 2 and 3. These
    // ids must stay in step with _Fields.findByThriftId, which maps 1, 2 and 3 back to these
    // fields.
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
    static final TField RATING_TYPE_FIELD_DESC = new TField("ratingType", (byte)12, (short)2);
    static final TField BET_FIELD_DESC = new TField("bet", (byte)12, (short)3);

    // Maps each scheme class to the factory for that encoding. read and write look up the entry
    // for the class the protocol reports, and only StandardScheme and TupleScheme have entries
    // here.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemeFactories.put(StandardScheme.class, new GetRaceArgsStandardSchemeFactory((byte) 0));
      schemeFactories.put(TupleScheme.class, new GetRaceArgsTupleSchemeFactory((byte) 0));
    }

    // Package-access fields with no initial value; null means unset, and that is what the isSet
    // methods, equals, hashCode and compareTo test.
    String password;
    TRatingType ratingType;
    TBet bet;

    /**
     * The set of fields this struct contains.
     */
    public final static Map<TBetAndRaceRaceService$getRace_args$_Fields, FieldMetaData> metaDataMap;
    static {
      // EnumMap keeps its entries in enum declaration order (password, ratingType, bet). Each
      // entry uses requirement type 3, Thrift's default requirement, and repeats the type code
      // from the matching field descriptor.
      Map<TBetAndRaceRaceService$getRace_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TBetAndRaceRaceService$getRace_args$_Fields, FieldMetaData>(TBetAndRaceRaceService$getRace_args$_Fields.class);
      tmpMap.put(TBetAndRaceRaceService$getRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, 
          new FieldValueMetaData((byte) 11)));
      tmpMap.put(TBetAndRaceRaceService$getRace_args$_Fields.RATING_TYPE, new FieldMetaData("ratingType", (byte) 3, 
          new StructMetaData(TType.STRUCT, TRatingType.class)));
      tmpMap.put(TBetAndRaceRaceService$getRace_args$_Fields.BET, new FieldMetaData("bet", (byte) 3, 
          new StructMetaData(TType.STRUCT, TBet.class)));
      // The map is made unmodifiable and then registered with FieldMetaData under this class, so
      // reflective code can find the field list by class.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(TBetAndRaceRaceService$getRace_args.class, metaDataMap);
    }

    // The setters store the reference as given, so passing null makes the field unset again.
    public final void setPassword(String password) {
      this.password = password;
    }

    /** Returns true if field password is set (has been assigned a value) and false otherwise */
    public final boolean isSetPassword() {
      // An empty string still counts as set; only null is unset.
      return this.password != null;
    }

    public final void setRatingType(TRatingType ratingType) {
      this.ratingType = ratingType;
    }

    /** Returns true if field ratingType is set (has been assigned a value) and false otherwise */
    public final boolean isSetRatingType() {
      return this.ratingType != null;
    }

    public final void setBet(TBet bet) {
      this.bet = bet;
    }

    /** Returns true if field bet is set (has been assigned a value) and false otherwise */
    public final boolean isSetBet() {
      return this.bet != null;
    }

    @Override
    public boolean equals(Object o) {
      // The instanceof test also rejects null, so equals(null) returns false.
      if (!(o instanceof TBetAndRaceRaceService$getRace_args))
        return false;
      TBetAndRaceRaceService$getRace_args that = (TBetAndRaceRaceService$getRace_args)o;

      // For each field, if neither side has it set the field is skipped, if only one side has it
      // the objects differ, and the values are compared only when both have it. For example, a
      // null password here against "x" there returns false at the next check.
      boolean this_present_password = true && this.isSetPassword();
      boolean that_present_password = true && that.isSetPassword();
      if (this_present_password || that_present_password) {
        if (!(this_present_password && that_present_password))
          return false;
        if (!this.password.equals(that.password))
          return false;
      }

      boolean this_present_ratingType = true && this.isSetRatingType();
      boolean that_present_ratingType = true && that.isSetRatingType();
      if (this_present_ratingType || that_present_ratingType) {
        if (!(this_present_ratingType && that_present_ratingType))
          return false;
        // Nested structs are compared through their own isEqualTo method, not through equals.
        if (!this.ratingType.isEqualTo(that.ratingType))
          return false;
      }

      boolean this_present_bet = true && this.isSetBet();
      boolean that_present_bet = true && that.isSetBet();
      if (this_present_bet || that_present_bet) {
        if (!(this_present_bet && that_present_bet))
          return false;
        if (!this.bet.isEqualTo(that.bet))
          return false;
      }

      // Reached only when every field either matched or was absent on both sides.
      return true;
    }

    @Override
    public int hashCode() {
      // Each field adds a presence flag and then, only if it is present, its value, so an unset
      // field and a set one never feed the builder the same sequence.
      HashCodeBuilder builder = new HashCodeBuilder();

      boolean present_password = true && (isSetPassword());
      builder.append(present_password);
      if (present_password)
        builder.append(password);

      boolean present_ratingType = true && (isSetRatingType());
      builder.append(present_ratingType);
      if (present_ratingType)
        builder.append(ratingType);

      boolean present_bet = true && (isSetBet());
      builder.append(present_bet);
      if (present_bet)
        builder.append(bet);

      return builder.toHashCode();
    }

    @Override
    public int compareTo(Object otherObject) {
      // An argument of another type throws ClassCastException at this cast; an instance of a
      // subclass is ordered by class name instead of by its fields.
      TBetAndRaceRaceService$getRace_args other = (TBetAndRaceRaceService$getRace_args)otherObject;
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison;

      // Fields are compared in id order, and within each field the presence flag comes first.
      // Boolean false sorts before true, so an instance with an unset password returns -1 against
      // one whose password is set, before any value is looked at.
      lastComparison = Boolean.valueOf(isSetPassword()).compareTo(other.isSetPassword());
      if (lastComparison != 0) {
        return lastComparison;
      }
      // Reached only when both sides have the field set, because differing presence has already
      // returned; TBaseHelper.compareTo then orders the two values.
      if (isSetPassword()) {        lastComparison = TBaseHelper.compareTo(this.password, other.password);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetRatingType()).compareTo(other.isSetRatingType());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRatingType()) {        lastComparison = TBaseHelper.compareTo(this.ratingType, other.ratingType);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetBet()).compareTo(other.isSetBet());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetBet()) {        lastComparison = TBaseHelper.compareTo(this.bet, other.bet);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      // Zero means every field has the same presence on both sides and compares equal.
      return 0;
    }

    // Reads this struct from the protocol.
    @Override
    public final void read(TProtocol iprot) throws TException {
      // The scheme found for the protocol's scheme class decodes the incoming fields into this
      // same instance.
      schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct to the protocol.
    @Override
    public final void write(TProtocol oprot) throws TException {
      // The matching scheme encodes this instance's current field values.
      schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
      // Produces getRace_args(password:..., ratingType:..., bet:...), printing null for unset
      // fields; the password appears in plain text.
      StringBuilder sb = new StringBuilder("getRace_args(");

      sb.append("password:");
      if (this.password == null) {
        sb.append("null");
      } else {
        sb.append(this.password);
      }
      sb.append(", ");
      sb.append("ratingType:");
      if (this.ratingType == null) {
        sb.append("null");
      } else {
        sb.append(this.ratingType);
      }
      sb.append(", ");
      sb.append("bet:");
      if (this.bet == null) {
        sb.append("null");
      } else {
        sb.append(this.bet);
      }
      sb.append(")");
      return sb.toString();
    }

    // Only the nested structs are checked, through their own validate. No field is required here,
    // so an instance with all three fields null passes.
    public final void validate() throws TProtocolException {
      // check for sub-struct validity
      if (ratingType != null) {
        ratingType.validate();
      }
      if (bet != null) {
        bet.validate();
      }
    }

    // Java serialization writes the struct in Thrift compact form over the object stream. A
    // TException becomes an IOException that carries only its message.
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }

    // Reads the compact form back into this instance through read; it must use the same protocol
    // as writeObject for the bytes to match.
    private void readObject(ObjectInputStream in) throws IOException {
      try {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }

    // Leaves all three fields null, so nothing is set.
    public TBetAndRaceRaceService$getRace_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TBetAndRaceRaceService$getRace_args(TBetAndRaceRaceService$getRace_args other) {
        // The password reference is shared, which is enough for an immutable String. The two
        // structs are copied through their own deepCopy, so the copy holds no reference to the
        // source's structs. Unset fields stay null.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetRatingType()) {
            this.ratingType = (TRatingType) other.ratingType.deepCopy();
        }
        if (other.isSetBet()) {
            this.bet = (TBet) other.bet.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TBetAndRaceRaceService$getRace_args(this);
    }

    @Override
    public void clear() {
        // Returns every field to the unset state.
        this.password = null;
        this.ratingType = null;
        this.bet = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // The cast throws ClassCastException for a constant from another struct's _Fields enum,
        // and a value of the wrong class fails the casts below in the same way. A null value
        // clears the field.
        switch ((TBetAndRaceRaceService$getRace_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case RATING_TYPE:
            if (value == null) {
                this.ratingType = null;
            } else {
                this.ratingType = (TRatingType) value;
            }
            break;
        case BET:
            if (value == null) {
                this.bet = null;
            } else {
                this.bet = (TBet) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        // Returns the stored reference, or null when the field is unset.
        switch ((TBetAndRaceRaceService$getRace_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case RATING_TYPE:
            return this.ratingType;
        case BET:
            return this.bet;
        }
        // Reached only if the enum gains a constant without a case above; all three current
        // constants return earlier.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field gets an explicit IllegalArgumentException instead of the
        // NullPointerException that switching on null would throw.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TBetAndRaceRaceService$getRace_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case RATING_TYPE:
            return this.isSetRatingType();
        case BET:
            return this.isSetBet();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Unknown ids give null rather than an exception; for example, id 4 returns null.
        return TBetAndRaceRaceService$getRace_args$_Fields.findByThriftId(fieldId);
    }
}
