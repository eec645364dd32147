/*
 * Holds the outcome of the getRace_result struct: a TTournamentGetRaceResponse in success and a
 * TDragRacingBEException in dragRacingException, each unset while null. Each field tracks its own
 * presence, and nothing here stops both being set or clears one when the other is assigned.
 * Protocol reads and writes dispatch on the protocol's scheme class to the factories the static
 * block registers, and Java serialization reuses them over a compact protocol. Comparison,
 * equality and hashing walk success first and the exception second, each by presence and then by
 * value.
 */
package com.telrilin.drbikes.server.protocol.tournament;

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

public class TTournamentService$getRace_result implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("getRace_result");
	/**
	 * Success uses field id 0 and the exception id 1, the same ids that
	 * TTournamentService$getRace_result$_Fields resolves.
	 */
	static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
	static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12,
			(short) 1);
	/**
	 * Filled only in the static block. read and write rely on it holding an entry for whatever
	 * scheme class the protocol reports.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
	public static final Map<TTournamentService$getRace_result$_Fields, FieldMetaData> metaDataMap;
	/**
	 * Package-private; null is the unset state that isSetSuccess and isSetDragRacingException
	 * test.
	 */
	TTournamentGetRaceResponse success;
	TDragRacingBEException dragRacingException;

	@Override
	public int compareTo(Object other) {
		// The unchecked cast throws ClassCastException for an argument of another type before any
		// field is looked at.
		TTournamentService$getRace_result typedOther = (TTournamentService$getRace_result) other;

		int lastComparison;

		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(typedOther.getClass().getName());
		}

		// An unset success orders before a set one. When both are set, TBaseHelper compares the
		// responses, and the first nonzero result ends the walk.
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSuccess()) {
			lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Reached only on a tie in success, either both unset or comparing equal, so the exception
		// breaks ties.
		lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(
				Boolean.valueOf(typedOther.isSetDragRacingException()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDragRacingException()) {
			lastComparison = TBaseHelper.compareTo(this.dragRacingException, typedOther.dragRacingException);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public final boolean isSetSuccess() {
		return this.success != null;
	}

	public final boolean isSetDragRacingException() {
		return this.dragRacingException != null;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (!(object instanceof TTournamentService$getRace_result)) {
			return false;
		}
		TTournamentService$getRace_result that = (TTournamentService$getRace_result) object;

		boolean this_present_success = isSetSuccess();
		boolean that_present_success = that.isSetSuccess();
		// A response on one side and none on the other makes the results unequal. Two absent
		// responses pass on to the exception check.
		if ((this_present_success) || (that_present_success)) {
			if ((!this_present_success) || (!that_present_success)) {
				return false;
			}
			if (!this.success.equals(that.success)) {
				return false;
			}
		}

		boolean this_present_dragRacingException = isSetDragRacingException();
		boolean that_present_dragRacingException = that.isSetDragRacingException();
		if ((this_present_dragRacingException) || (that_present_dragRacingException)) {
			if ((!this_present_dragRacingException) || (!that_present_dragRacingException)) {
				return false;
			}
			if (!this.dragRacingException.equals(that.dragRacingException)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();

		boolean present_success = isSetSuccess();
		// Presence is hashed before each value, so equal results, which must agree on presence,
		// hash alike.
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

	@Override
	public final void read(TProtocol iprot) throws TException {
		// The protocol's getScheme() picks the entry. StandardScheme and TupleScheme are the only
		// keys; any other makes get return null and this call throw NullPointerException.
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

    @Override
    public String toString() {
        // The nested values are printed through their own toString; a fresh instance prints
        // getRace_result(success:null, dragRacingException:null).
        StringBuilder sb = new StringBuilder("getRace_result(");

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

	public final void validate() throws TProtocolException {
		// Only a set success is validated, through its own validate; the exception field is not
		// checked.
		if (this.success != null)
			this.success.validate();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
        try
        {
            // Java serialization is routed through Thrift: the object stream becomes a transport
            // and the struct is written in compact form, with a TException surfacing as an
            // IOException that keeps only its message.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te)
        {
            throw new IOException(te.getMessage());
        }
	}

	private void readObject(ObjectInputStream in) throws IOException {
        try
        {
            // Both fields start null here, since deserialization skips this class's constructor,
            // and they stay unset unless the stream sets them.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te)
        {
            throw new IOException(te.getMessage());
        }
	}

	 static {
	        // SCHEME_FACTORIES already exists when this runs, because its initializer appears
	        // earlier and static initializers run in textual order.
	        SCHEME_FACTORIES.put(StandardScheme.class, new GetRaceResultStandardSchemeFactory((byte) 0));
	        SCHEME_FACTORIES.put(TupleScheme.class, new GetRaceResultTupleSchemeFactory((byte) 0));
	        Map tmpMap = new EnumMap(TTournamentService$getRace_result$_Fields.class);
	        // The success entry names TTournamentGetRaceResponse as its struct class; the
	        // exception entry carries only a type code.
	        tmpMap.put(TTournamentService$getRace_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData(TType.STRUCT, TTournamentGetRaceResponse.class)));
	        tmpMap.put(TTournamentService$getRace_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte)3, new FieldValueMetaData((byte)12)));
	        metaDataMap = Collections.unmodifiableMap(tmpMap);
	        FieldMetaData.addStructMetaDataMap(TTournamentService$getRace_result.class, metaDataMap);
	    }

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Id 0 gives SUCCESS, 1 gives DRAG_RACING_EXCEPTION, and any other id gives null.
		return TTournamentService$getRace_result$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		// A null field has already thrown above; a field enum of another type fails this cast with
		// ClassCastException.
		switch ((TTournamentService$getRace_result$_Fields) fieldId) {
		case SUCCESS:
			return isSetSuccess();
		case DRAG_RACING_EXCEPTION:
			return isSetDragRacingException();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// There is no null check here, so a null fieldId throws NullPointerException from the
		// switch. An unset field returns null.
		switch ((TTournamentService$getRace_result$_Fields) fieldId) {
		case SUCCESS:
			return this.success;
		case DRAG_RACING_EXCEPTION:
			return this.dragRacingException;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// Assigning one field never touches the other, so setting success leaves an earlier
		// exception in place.
		switch ((TTournamentService$getRace_result$_Fields) fieldId) {
		case SUCCESS:
			if (value == null) {
				this.success = null;
			} else {
				this.success = (TTournamentGetRaceResponse) value;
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

	public TTournamentService$getRace_result() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TTournamentService$getRace_result(TTournamentService$getRace_result other) {
		if (other.isSetSuccess()) {
			// Each set nested value is cloned through its own deepCopy rather than shared by
			// reference; unset fields stay null.
			this.success = (TTournamentGetRaceResponse) other.success.deepCopy();
		}
		if (other.isSetDragRacingException()) {
			this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
		}
	}

	@Override
	public TBase deepCopy() {
		return new TTournamentService$getRace_result(this);
	}

	@Override
	public void clear() {
		this.success = null;
		this.dragRacingException = null;
	}
}
