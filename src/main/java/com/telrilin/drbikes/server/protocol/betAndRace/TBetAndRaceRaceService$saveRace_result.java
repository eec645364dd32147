/*
 * Holds the outcome of a saveRace call: a TBetAndRaceSaveRaceResponse under field id 0 and a
 * TDragRacingBEException under id 1. It moves them to and from a Thrift protocol through scheme
 * objects chosen by the scheme class the protocol reports. A field is set when it is non-null, and
 * equality, hashing, ordering, copying and reflective access all follow that rule. There are no
 * public setters, so values enter only through setFieldValue, the copy constructor or read. Java
 * serialization goes through the Thrift compact protocol.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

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
 * No code here limits how many fields are set, so success, the exception, both or neither may be
 * non-null.
 */
@SuppressWarnings({ "unchecked", "serial" })
public class TBetAndRaceRaceService$saveRace_result implements Serializable, Cloneable, Comparable, TBase {
    // Descriptor that carries only the struct name, shared by every instance.
    static final TStruct STRUCT_DESC = new TStruct("saveRace_result");

    // Both fields use type code 12 (struct); success takes id 0 and dragRacingException takes id
    // 1. These ids must agree with _Fields.findByThriftId.
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte)12, (short)1);

    // Maps each scheme class to its factory. read and write look up the class the protocol
    // reports, and only StandardScheme and TupleScheme have entries.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemeFactories.put(StandardScheme.class, new SaveRaceResultStandardSchemeFactory((byte) 0));
      schemeFactories.put(TupleScheme.class, new SaveRaceResultTupleSchemeFactory((byte) 0));
    }

    // Package-access fields in which null means unset.
    TBetAndRaceSaveRaceResponse success;
    TDragRacingBEException dragRacingException;

    /**
     * The set of fields this struct contains.
     */
    public final static Map<TBetAndRaceRaceService$saveRace_result$_Fields, FieldMetaData> metaDataMap;
    static {
      // Both entries use requirement type 3, Thrift's default. Success is described as
      // StructMetaData naming its class, while the exception entry carries only the plain type
      // code 12.
      Map<TBetAndRaceRaceService$saveRace_result$_Fields, FieldMetaData> tmpMap = new EnumMap<TBetAndRaceRaceService$saveRace_result$_Fields, FieldMetaData>(TBetAndRaceRaceService$saveRace_result$_Fields.class);
      tmpMap.put(TBetAndRaceRaceService$saveRace_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, 
          new StructMetaData(TType.STRUCT, TBetAndRaceSaveRaceResponse.class)));
      tmpMap.put(TBetAndRaceRaceService$saveRace_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte) 3, 
          new FieldValueMetaData((byte) 12)));
      // The unmodifiable map is registered under this class so reflective code can find the field
      // list by class.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(TBetAndRaceRaceService$saveRace_result.class, metaDataMap);
    }

    /** Returns true if field success is set (has been assigned a value) and false otherwise */
    public final boolean isSetSuccess() {
      return this.success != null;
    }

    /** Returns true if field dragRacingException is set (has been assigned a value) and false otherwise */
    public final boolean isSetDragRacingException() {
      return this.dragRacingException != null;
    }

    @Override
    public boolean equals(Object o) {
      // The instanceof test also rejects null.
      if (!(o instanceof TBetAndRaceRaceService$saveRace_result))
        return false;
      TBetAndRaceRaceService$saveRace_result that = (TBetAndRaceRaceService$saveRace_result)o;

      // A field present on one side only makes the objects unequal, and values are compared only
      // when both sides have the field. For example, an exception set here but null there returns
      // false.
      boolean this_present_success = true && this.isSetSuccess();
      boolean that_present_success = true && that.isSetSuccess();
      if (this_present_success || that_present_success) {
        if (!(this_present_success && that_present_success))
          return false;
        if (!this.success.isEqualTo(that.success))
          return false;
      }

      boolean this_present_dragRacingException = true && this.isSetDragRacingException();
      boolean that_present_dragRacingException = true && that.isSetDragRacingException();
      if (this_present_dragRacingException || that_present_dragRacingException) {
        if (!(this_present_dragRacingException && that_present_dragRacingException))
          return false;
        // The exception is compared with its isSameAs method, while success above uses isEqualTo.
        if (!this.dragRacingException.isSameAs(that.dragRacingException))
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      // Each field adds its presence flag first and then, only if present, its value.
      HashCodeBuilder builder = new HashCodeBuilder();

      boolean present_success = true && (isSetSuccess());
      builder.append(present_success);
      if (present_success)
        builder.append(success);

      boolean present_dragRacingException = true && (isSetDragRacingException());
      builder.append(present_dragRacingException);
      if (present_dragRacingException)
        builder.append(dragRacingException);

      return builder.toHashCode();
    }

    @Override
    public int compareTo(Object otherObject) {
      // Arguments of another type throw ClassCastException at this cast; a subclass instance is
      // ordered by class name.
      TBetAndRaceRaceService$saveRace_result other = (TBetAndRaceRaceService$saveRace_result)otherObject;
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison;

      // Success is compared before the exception, presence before value. Boolean false sorts
      // first, so an instance without success returns -1 against one that has it.
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      // Values are compared only when both sides are set, since differing presence has already
      // returned.
      if (isSetSuccess()) {        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(other.isSetDragRacingException());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetDragRacingException()) {        lastComparison = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      // Zero means both fields have the same presence and compare equal.
      return 0;
    }

    // Reads this struct from the protocol.
    @Override
    public final void read(TProtocol iprot) throws TException {
      // The scheme for the protocol's scheme class decodes the incoming fields into this instance.
      schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct to the protocol.
    @Override
    public final void write(TProtocol oprot) throws TException {
      // The matching scheme encodes the current fields.
      schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
      // Produces saveRace_result(success:..., dragRacingException:...), printing null for each
      // unset field.
      StringBuilder sb = new StringBuilder("saveRace_result(");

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

    // Only success is validated, through its own validate; the exception field is not checked
    // here, and an empty result passes.
    public final void validate() throws TProtocolException {
      // check for sub-struct validity
      if (success != null) {
        success.validate();
      }
    }

    // Java serialization writes the compact Thrift form over the object stream. A TException
    // becomes an IOException that keeps only its message.
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }

    // Reads the compact form back into this instance; it must match the protocol used by
    // writeObject.
    private void readObject(ObjectInputStream in) throws IOException {
      try {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }

    // Both fields start null, so nothing is set.
    public TBetAndRaceRaceService$saveRace_result() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TBetAndRaceRaceService$saveRace_result(TBetAndRaceRaceService$saveRace_result other) {
        // Each set field is copied through its own deepCopy, so the copy shares no struct instance
        // with the source; unset fields stay null.
        if (other.isSetSuccess()) {
            this.success = (TBetAndRaceSaveRaceResponse) other.success.deepCopy();
        }
        if (other.isSetDragRacingException()) {
            this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TBetAndRaceRaceService$saveRace_result(this);
    }

    @Override
    public void clear() {
        // Returns both fields to the unset state.
        this.success = null;
        this.dragRacingException = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // Besides read and the copy constructor, this is the only way to fill the fields. A null
        // value clears the field, and a constant from another _Fields enum or a value of the wrong
        // class throws ClassCastException.
        switch ((TBetAndRaceRaceService$saveRace_result$_Fields) field) {
        case SUCCESS:
            if (value == null) {
                this.success = null;
            } else {
                this.success = (TBetAndRaceSaveRaceResponse) value;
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

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        // Returns the stored reference, or null when unset.
        switch ((TBetAndRaceRaceService$saveRace_result$_Fields) field) {
        case SUCCESS:
            return this.success;
        case DRAG_RACING_EXCEPTION:
            return this.dragRacingException;
        }
        // Reached only if the enum gains a constant without a case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field gets IllegalArgumentException rather than a NullPointerException from the
        // switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TBetAndRaceRaceService$saveRace_result$_Fields) field) {
        case SUCCESS:
            return this.isSetSuccess();
        case DRAG_RACING_EXCEPTION:
            return this.isSetDragRacingException();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Id 0 gives SUCCESS and id 1 gives DRAG_RACING_EXCEPTION; any other id, for example 2,
        // gives null.
        return TBetAndRaceRaceService$saveRace_result$_Fields.findByThriftId(fieldId);
    }
}
