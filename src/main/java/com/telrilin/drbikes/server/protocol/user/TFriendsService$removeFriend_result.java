/*
 * Holds the reply of a removeFriend call and moves it over Thrift: a list of TFriendRaceRecord
 * entries as success (id 0), or a TDragRacingBEException as unknownError (id 1). Class loading
 * builds the wire descriptors, registers one scheme factory for StandardScheme and one for
 * TupleScheme, and publishes unmodifiable field metadata. read and write then hand the whole
 * object to the factory that matches the protocol's scheme. A field counts as present exactly when
 * it is non-null, and equals, hashCode, compareTo and the copy constructor check presence before
 * touching values. Java serialization is routed through the same Thrift path using the compact
 * protocol.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import java.util.ArrayList;
import org.apache.thrift.TFieldIdEnum;

public class TFriendsService$removeFriend_result implements Serializable, Cloneable, Comparable,
		TBase {
	/**
	 * Keyed by the IScheme class a protocol reports, and read and write look the factory up here.
	 * Only the two classes put below have entries, so the protocol handed to read or write must
	 * report one of them.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = 
			new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static final TStruct STRUCT_DESC;
	static final TField SUCCESS_FIELD_DESC;
	static final TField UNKNOWN_ERROR_FIELD_DESC;
	
	static {
		STRUCT_DESC = new TStruct("removeFriend_result");
		// Type code 15 is the value of TType.LIST, matching the list metadata below, and id 0 is
		// what findByThriftId resolves to SUCCESS.
		SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
		// Type code 12 is the value of TType.STRUCT, and id 1 resolves to UNKNOWN_ERROR.
		UNKNOWN_ERROR_FIELD_DESC = new TField("unknownError", (byte) 12, (short) 1);
		TFriendsService$removeFriend_result.schemeFactories.put(StandardScheme.class,
                new RemoveFriendResultSchemeFactory((byte) 0));
		TFriendsService$removeFriend_result.schemeFactories.put(TupleScheme.class,
                new RemoveFriendResultTupleSchemeFactory((byte) 0));
		// Per-field metadata keyed by the _Fields enum: success is described as a list of
		// TFriendRaceRecord structs, and unknownError only by its struct type code.
		EnumMap<TFriendsService$removeFriend_result$_Fields, FieldMetaData> enumMap;
		(enumMap = new EnumMap<TFriendsService$removeFriend_result$_Fields, FieldMetaData>(
                TFriendsService$removeFriend_result$_Fields.class))
                .put(
                        TFriendsService$removeFriend_result$_Fields.SUCCESS,
                        new FieldMetaData("success", (byte) 3, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, 
                                TFriendRaceRecord.class))));
		enumMap.put(TFriendsService$removeFriend_result$_Fields.UNKNOWN_ERROR,
				new FieldMetaData("unknownError", (byte) 3, new FieldValueMetaData((byte) 12)));
		// Wraps the map so callers cannot change it, stores it in metaDataMap, and registers it
		// with Thrift's metadata registry under this class.
		FieldMetaData.addStructMetaDataMap(TFriendsService$removeFriend_result.class,
				metaDataMap = Collections.unmodifiableMap(enumMap));
	}
	public static final Map<TFriendsService$removeFriend_result$_Fields, FieldMetaData> metaDataMap; 
	/**
	 * Presence is tracked by null alone, so an empty list still counts as set.
	 */
	List<TFriendRaceRecord> success;
	
	TDragRacingBEException unknownError;

	public static void init() {
	}

	/**
	 * Orders by class name when the classes differ; otherwise it goes field by field, first on
	 * whether success is set, then on its value, then the same two steps for unknownError. An
	 * unset field sorts before a set one because Boolean false < true. For example, this with
	 * success set against other without it gives 1. The leading cast throws ClassCastException for
	 * any object not of this type.
	 */
	@Override
	public int compareTo(final Object obj) {
		final TFriendsService$removeFriend_result other = (TFriendsService$removeFriend_result) obj;
		int compareTo;
		if (!this.getClass().equals(other.getClass())) {
			compareTo = this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			compareTo = Boolean.valueOf(this.isSuccessSet()).compareTo(
					Boolean.valueOf(other.isSuccessSet()));
			if (compareTo == 0) {
				if (this.isSuccessSet()) {
					compareTo = TBaseHelper.compareTo(this.success, other.success);
					if (compareTo != 0) {
						return compareTo;
					}
				}
				compareTo = Boolean.valueOf(this.isUnknownErrorSet()).compareTo(
						Boolean.valueOf(other.isUnknownErrorSet()));
				if (compareTo == 0) {
					if (this.isUnknownErrorSet()) {
						compareTo = TBaseHelper.compareTo(this.unknownError, other.unknownError);
						if (compareTo != 0) {
							return compareTo;
						}
					}
					compareTo = 0;
				}
			}
		}
		return compareTo;
	}

	/**
	 * Equal when each field is either unset on both sides or set on both with matching values.
	 * success uses List.equals and unknownError uses isSameAs; null or another type gives false.
	 */
	@Override
	public boolean equals(final Object o) {
		boolean equal = false;
		if (o != null && o instanceof TFriendsService$removeFriend_result) {
			final TFriendsService$removeFriend_result other = (TFriendsService$removeFriend_result) o;
			if (other != null) {
				final boolean successSet = this.isSuccessSet();
		        final boolean success_present_that = other.isSuccessSet();
				if (!successSet && !success_present_that
						|| successSet && success_present_that && this.success.equals(other.success)) {
					final boolean unknownErrorSet = this.isUnknownErrorSet();
					final boolean unknownError_present_that = other.isUnknownErrorSet();
					if (!unknownErrorSet && !unknownError_present_that
							|| unknownErrorSet && unknownError_present_that
									&& this.unknownError.isSameAs(other.unknownError)) {
						equal = true;
					}
				}
			}
		}
		return equal;
	}

	/**
	 * Delegates decoding to the scheme registered for the protocol's scheme class, which fills
	 * this object's fields.
	 */
	@Override
	public final void read(final TProtocol tProtocol) throws TException {
		TFriendsService$removeFriend_result.schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol,	this);	        
	}
	
	/**
	 * Java deserialization reads the Thrift compact encoding produced by writeObject; a TException
	 * becomes an IOException carrying only its message.
	 */
	private void readObject(final ObjectInputStream objectInputStream) throws IOException {
		try {
			this.read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	public final boolean isSuccessSet() {
		return this.success != null;
	}

	@Override
	public final void write(final TProtocol tProtocol) throws TException {
		TFriendsService$removeFriend_result.schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol,
				this);
	}

	public final boolean isUnknownErrorSet() {
		return this.unknownError != null;
	}

	/**
	 * Counterpart of readObject: the object is written as Thrift compact bytes instead of default
	 * field serialization, so the two methods must stay in step.
	 */
	private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Appends a presence flag before each present value, following the same field order and
	 * presence rules as equals.
	 */
	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		final boolean successSet = this.isSuccessSet();
		builder.append(successSet);
		if (successSet) {
			builder.append(this.success);
		}
		final boolean unknownErrorSet = this.isUnknownErrorSet();
		builder.append(unknownErrorSet);
		if (unknownErrorSet) {
			builder.append(this.unknownError);
		}
		return builder.toHashCode();
	}

	public static void validate() {
	}

	@Override
	public String toString() {
		// A fresh instance prints as removeFriend_result(success:null, unknownError:null).
		StringBuilder sb = new StringBuilder("removeFriend_result(");
		sb.append("success:");
		if (this.success == null) {
			sb.append("null");
		} else {
			sb.append(this.success);
		}
		sb.append(", ");
		sb.append("unknownError:");
		if (this.unknownError == null) {
			sb.append("null");
		} else {
			sb.append(this.unknownError);
		}
		sb.append(")");
		return sb.toString();
	}

		public TFriendsService$removeFriend_result() {
		}

		/**
		 * Performs a deep copy on <i>other</i>.
		 */
		public TFriendsService$removeFriend_result(TFriendsService$removeFriend_result other) {
				// Builds a new ArrayList and deep-copies each record into it, so changes to the
				// copy's list or records leave other untouched; an empty source list gives an
				// empty list that is still set.
				if (other.isSuccessSet()) {
						List<TFriendRaceRecord> __this__success = new ArrayList<TFriendRaceRecord>();
						for (TFriendRaceRecord other_element : other.success) {
								__this__success.add((TFriendRaceRecord) other_element.deepCopy());
						}
						this.success = __this__success;
				}
				if (other.isUnknownErrorSet()) {
						// The exception is copied through its own deepCopy and cast back.
						this.unknownError = (TDragRacingBEException) other.unknownError.deepCopy();
				}
		}

		@Override
		public TBase deepCopy() {
				return new TFriendsService$removeFriend_result(this);
		}

		/**
		 * Nulling both fields is all it takes to mark them unset, since presence is tested by
		 * null.
		 */
		@Override
		public void clear() {
				this.success = null;
				this.unknownError = null;
		}

		@Override
		public void setFieldValue(TFieldIdEnum field, Object value) {
				// The cast throws ClassCastException for a field enum of another struct, and a
				// null field fails at the switch. A null value unsets the field; any other value
				// is cast unchecked to the field's type.
				switch ((TFriendsService$removeFriend_result$_Fields) field) {
				case SUCCESS:
						if (value == null) {
								this.success = null;
						} else {
								this.success = (List<TFriendRaceRecord>) value;
						}
						break;
				case UNKNOWN_ERROR:
						if (value == null) {
								this.unknownError = null;
						} else {
								this.unknownError = (TDragRacingBEException) value;
						}
						break;
				}
		}

		@Override
		public Object getFieldValue(TFieldIdEnum field) {
				// Returns the stored object itself, not a copy; a field matching neither case ends
				// in IllegalStateException.
				switch ((TFriendsService$removeFriend_result$_Fields) field) {
				case SUCCESS:
						return this.success;
				case UNKNOWN_ERROR:
						return this.unknownError;
				}
				throw new IllegalStateException();
		}

		/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
		@Override
		public boolean isSet(TFieldIdEnum field) {
				if (field == null) {
						throw new IllegalArgumentException();
				}

				// Unlike getFieldValue, a null field is rejected up front with
				// IllegalArgumentException.
				switch ((TFriendsService$removeFriend_result$_Fields) field) {
				case SUCCESS:
						return this.isSuccessSet();
				case UNKNOWN_ERROR:
						return this.isUnknownErrorSet();
				}
				throw new IllegalStateException();
		}

		@Override
		public TFieldIdEnum fieldForId(int fieldId) {
				// Returns null rather than throwing for ids other than 0 and 1.
				return TFriendsService$removeFriend_result$_Fields.findByThriftId(fieldId);
		}
}
