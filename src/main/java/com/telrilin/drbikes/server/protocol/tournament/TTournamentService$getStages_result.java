/*
 * Holds the outcome of the getStages_result struct: a map from TRatingType to TournamentStage in
 * success, and a TDragRacingBEException, each unset while null. The two fields are independent, so
 * assigning one leaves the other as it was. Reads and writes dispatch on the protocol's scheme
 * class to the factories the static block registers, and Java serialization reuses them over a
 * compact protocol. Comparison, equality and hashing treat success first and the exception second,
 * presence before value, and the copying constructor rebuilds the map with copied keys.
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
import org.apache.thrift.meta_data.EnumMetaData;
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

public class TTournamentService$getStages_result implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("getStages_result");
	/**
	 * Field ids 0 and 1 here must match what TTournamentService$getStages_result$_Fields resolves.
	 */
	static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 13, (short) 0);
	static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12,
			(short) 1);
	/**
	 * Holds one factory per scheme class, StandardScheme and TupleScheme, both added by the static
	 * block.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
	public static final Map<TTournamentService$getStages_result$_Fields, FieldMetaData> metaDataMap;
	/**
	 * The map's keys are TRatingType structs and its values TournamentStage constants; null for
	 * either field means unset.
	 */
	Map<TRatingType, TournamentStage> success;
	TDragRacingBEException dragRacingException;

	@Override
	public int compareTo(Object other) {
		TTournamentService$getStages_result typedOther = (TTournamentService$getStages_result) other;

		int lastComparison;

		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(typedOther.getClass().getName());
		}

		// An unset map orders before a set one, even before an empty map, since an empty map is
		// still non-null.
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSuccess()) {
			// Both maps are set here; TBaseHelper compares them, and the first nonzero result
			// decides.
			lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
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

		if (!(object instanceof TTournamentService$getStages_result)) {
			return false;
		}
		TTournamentService$getStages_result that = (TTournamentService$getStages_result) object;

		boolean this_present_success = isSetSuccess();
		boolean that_present_success = that.isSetSuccess();
		if ((this_present_success) || (that_present_success)) {
			if ((!this_present_success) || (!that_present_success)) {
				return false;
			}
			// Map.equals compares entries regardless of the map class, so two maps of different
			// classes with the same entries are equal. An empty map still differs from an unset
			// one.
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
		// The presence flag is hashed before the map, matching equals, which tells an unset map
		// from an empty one.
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
		// Any scheme class other than the two registered makes get return null, and the chained
		// call throws NullPointerException.
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder("getStages_result(");

        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            // The map is printed through its own toString, so entry order follows the map's
            // iteration order.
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

    public static void validate() {
	 }

	private void writeObject(ObjectOutputStream out) throws IOException {
        try
        {
            // Java serialization goes through a compact Thrift write; a failure comes back as an
            // IOException carrying only the TException's message.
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
            // Deserialization skips the constructor, so both fields begin null before read fills
            // in whatever the stream holds.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te)
        {
            throw new IOException(te.getMessage());
        }
	}

	 static {
	        // Runs after SCHEME_FACTORIES is initialized, because static initializers follow
	        // textual order.
	        SCHEME_FACTORIES.put(StandardScheme.class, new GetStagesResultStandardSchemeFactory((byte) 0));
	        SCHEME_FACTORIES.put(TupleScheme.class, new GetStagesResultTupleSchemeFactory((byte) 0));
	        Map tmpMap = new EnumMap(TTournamentService$getStages_result$_Fields.class);
	        // The success entry describes a map whose keys are TRatingType structs and whose
	        // values are TournamentStage enum values.
	        tmpMap.put(TTournamentService$getStages_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new MapMetaData(TType.MAP, new StructMetaData(TType.STRUCT, TRatingType.class), new EnumMetaData(TType.ENUM, TournamentStage.class))));
	        tmpMap.put(TTournamentService$getStages_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte)3, new FieldValueMetaData((byte)12)));
	        metaDataMap = Collections.unmodifiableMap(tmpMap);
	        // Registers the read-only metadata map under this class in Thrift's global registry.
	        FieldMetaData.addStructMetaDataMap(TTournamentService$getStages_result.class, metaDataMap);
	    }

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for any id other than 0 and 1.
		return TTournamentService$getStages_result$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		// A null field was rejected above; a field enum of another type throws ClassCastException
		// here.
		switch ((TTournamentService$getStages_result$_Fields) fieldId) {
		case SUCCESS:
			return isSetSuccess();
		case DRAG_RACING_EXCEPTION:
			return isSetDragRacingException();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// The live map is returned, not a copy, so changes made through it alter this struct. A
		// null fieldId throws NullPointerException from the switch.
		switch ((TTournamentService$getStages_result$_Fields) fieldId) {
		case SUCCESS:
			return this.success;
		case DRAG_RACING_EXCEPTION:
			return this.dragRacingException;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		switch ((TTournamentService$getStages_result$_Fields) fieldId) {
		case SUCCESS:
			if (value == null) {
				this.success = null;
			} else {
				// The cast is unchecked: Java cannot verify the map's key and value types at
				// runtime. A map of other types is therefore accepted here and fails only when its
				// entries are used as TRatingType or TournamentStage.
				this.success = (Map<TRatingType, TournamentStage>) value;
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

	public TTournamentService$getStages_result() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TTournamentService$getStages_result(TTournamentService$getStages_result other) {
		if (other.isSetSuccess()) {
			// Builds a fresh HashMap whatever map class other uses, e.g. one entry k → s becomes a
			// copy of k mapped to the same s.
			Map<TRatingType, TournamentStage> __this__success = new HashMap<TRatingType, TournamentStage>();
			for (Map.Entry<TRatingType, TournamentStage> other_element : other.success.entrySet()) {
				// Keys are structs and are copied through deepCopy; values are enum constants and
				// are shared. A null key would throw NullPointerException here.
				__this__success.put((TRatingType) other_element.getKey().deepCopy(), other_element.getValue());
			}
			this.success = __this__success;
		}
		if (other.isSetDragRacingException()) {
			// The exception is cloned through its own deepCopy rather than shared.
			this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
		}
	}

	@Override
	public TBase deepCopy() {
		return new TTournamentService$getStages_result(this);
	}

	@Override
	public void clear() {
		this.success = null;
		this.dragRacingException = null;
	}
}
