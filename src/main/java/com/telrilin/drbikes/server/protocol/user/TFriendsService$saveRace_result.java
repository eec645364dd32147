/*
 * Holds the reply of a saveRace call: either a TSaveRaceResponse as success (id 0) or a
 * TDragRacingBEException as dragRacingException (id 1), each present exactly when non-null. Class
 * loading builds the wire descriptors, registers one scheme factory for StandardScheme and one for
 * TupleScheme, and publishes unmodifiable field metadata. read and write then hand the whole
 * object to the factory matching the protocol's scheme. equals, hashCode and compareTo check
 * presence before values in id order, and Java serialization is carried over the Thrift compact
 * protocol.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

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

public class TFriendsService$saveRace_result implements Serializable, Cloneable, Comparable,
		TBase {
	/**
	 * Only the two scheme classes put below have entries, so the protocol passed to read or write
	 * must report one of them.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories =
			new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static final TStruct STRUCT_DESC;
	static final TField SUCCESS_FIELD_DESC;
	static final TField DRAG_RACING_EXCEPTION_FIELD_DESC;
	public static final Map<TFriendsService$saveRace_result$_Fields, FieldMetaData> metaDataMap;
	static {
		STRUCT_DESC = new TStruct("saveRace_result");
		// Both fields use type code 12, the value of TType.STRUCT; ids 0 and 1 match the _Fields
		// enum.
		SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
		DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12, (short) 1);
		TFriendsService$saveRace_result.schemeFactories.put(StandardScheme.class,
				new SaveRaceResultSchemeFactory((byte) 0));
		TFriendsService$saveRace_result.schemeFactories.put(TupleScheme.class,
				new SaveRaceResultTupleSchemeFactory((byte) 0));
		// success is described by its struct class, and dragRacingException only by the struct
		// type code.
		EnumMap<TFriendsService$saveRace_result$_Fields, FieldMetaData> enumMap;
		(enumMap = new EnumMap<TFriendsService$saveRace_result$_Fields, FieldMetaData>(TFriendsService$saveRace_result$_Fields.class))
				.put(TFriendsService$saveRace_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3,
						new StructMetaData(TType.STRUCT, TSaveRaceResponse.class)));
		enumMap.put(TFriendsService$saveRace_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData(
				"dragRacingException", (byte) 3, new FieldValueMetaData((byte) 12)));
		FieldMetaData.addStructMetaDataMap(TFriendsService$saveRace_result.class,
				metaDataMap = Collections.unmodifiableMap(enumMap));
	}

	TSaveRaceResponse success;
	
	TDragRacingBEException dragRacingException;
	
	/**
	 * Orders by presence then value for success, then the same for dragRacingException, returning
	 * the first nonzero step. An unset field sorts first, so a result holding only
	 * dragRacingException compares less than one with success set (false against true gives -1).
	 */
	@Override
	public int compareTo(final Object obj) {
		final TFriendsService$saveRace_result other = (TFriendsService$saveRace_result) obj;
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
				compareTo = Boolean.valueOf(this.isDragRacingExceptionSet()).compareTo(
						Boolean.valueOf(other.isDragRacingExceptionSet()));
				if (compareTo == 0) {
					if (this.isDragRacingExceptionSet()) {
						compareTo = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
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
	 * success is compared with TSaveRaceResponse.isEqualTo and the exception with isSameAs, each
	 * only when set on both sides; set on one side and unset on the other means unequal.
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean equal = false;
		if (obj != null && obj instanceof TFriendsService$saveRace_result) {
			final TFriendsService$saveRace_result other = (TFriendsService$saveRace_result) obj;
			if (other != null) {
				final boolean successSet = this.isSuccessSet();
				final boolean success_present_that = other.isSuccessSet();
				if (!successSet && !success_present_that
						|| successSet && success_present_that && this.success.isEqualTo(other.success)) {
					final boolean dragRacingExceptionSet = this.isDragRacingExceptionSet();
					final boolean dragRacingException_present_that = other.isDragRacingExceptionSet();
					if (!dragRacingExceptionSet && !dragRacingException_present_that
							|| dragRacingExceptionSet && dragRacingException_present_that
									&& this.dragRacingException.isSameAs(other.dragRacingException)) {
						equal = true;
					}
				}
			}
		}
		return equal;
	}

	@Override
	public final void read(final TProtocol tProtocol) throws TException {
		TFriendsService$saveRace_result.schemeFactories.get(tProtocol.getScheme()).getScheme().read(
				tProtocol, this);
	}
	
	/**
	 * Decodes the Thrift compact bytes that writeObject produced; a TException surfaces as an
	 * IOException with only its message.
	 */
	private void readObject(final ObjectInputStream objectInputStream) throws IOException {
		try {
			this.read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
		} catch (TException ex) {
			throw new IOException(ex.getMessage());
		}
	}
	
	/**
	 * Presence is tested by null, so assigning null through setFieldValue or clear unsets the
	 * field.
	 */
	public final boolean isSuccessSet() {
		return this.success != null;
	}
	
	@Override
	public final void write(final TProtocol tProtocol) throws TException {
		TFriendsService$saveRace_result.schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
	}
	
	public final boolean isDragRacingExceptionSet() {
		return this.dragRacingException != null;
	}
	
	/**
	 * Only a present success is validated; the exception is not checked here.
	 */
	public final void validate() throws TProtocolException {
		if (this.success != null) {
			this.success.validate();
		}
	}
	
	/**
	 * Writes Thrift compact bytes in place of default serialization, so readObject must decode the
	 * same format.
	 */
	private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
		} catch (TException ex) {
			throw new IOException(ex.getMessage());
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
		final boolean dragRacingExceptionSet = this.isDragRacingExceptionSet();
		builder.append(dragRacingExceptionSet);
		if (dragRacingExceptionSet) {
			builder.append(this.dragRacingException);
		}
		return builder.toHashCode();
	}

	@Override
	public String toString() {
		// A fresh instance prints as saveRace_result(success:null, dragRacingException:null).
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

		public TFriendsService$saveRace_result() {
		}

		/**
		 * Performs a deep copy on <i>other</i>.
		 */
		public TFriendsService$saveRace_result(TFriendsService$saveRace_result other) {
				// Each present struct is copied through its own deepCopy, so the copy shares no
				// nested objects with other.
				if (other.isSuccessSet()) {
						this.success = (TSaveRaceResponse) other.success.deepCopy();
				}
				if (other.isDragRacingExceptionSet()) {
						this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
				}
		}

		@Override
		public TBase deepCopy() {
				return new TFriendsService$saveRace_result(this);
		}

		@Override
		public void clear() {
				// Nulling is enough to unset both fields.
				this.success = null;
				this.dragRacingException = null;
		}

		@Override
		public void setFieldValue(TFieldIdEnum field, Object value) {
				// A null value unsets the field; otherwise the value is cast to the field's type,
				// so a wrong type throws ClassCastException, as does a field enum from another
				// struct.
				switch ((TFriendsService$saveRace_result$_Fields) field) {
				case SUCCESS:
						if (value == null) {
								this.success = null;
						} else {
								this.success = (TSaveRaceResponse) value;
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
				// Returns the stored object itself; a null field fails at the switch.
				switch ((TFriendsService$saveRace_result$_Fields) field) {
				case SUCCESS:
						return this.success;
				case DRAG_RACING_EXCEPTION:
						return this.dragRacingException;
				}
				throw new IllegalStateException();
		}

		/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
		@Override
		public boolean isSet(TFieldIdEnum field) {
				if (field == null) {
						throw new IllegalArgumentException();
				}

				// A null field is rejected first with IllegalArgumentException, unlike
				// getFieldValue.
				switch ((TFriendsService$saveRace_result$_Fields) field) {
				case SUCCESS:
						return this.isSuccessSet();
				case DRAG_RACING_EXCEPTION:
						return this.isDragRacingExceptionSet();
				}
				throw new IllegalStateException();
		}

		@Override
		public TFieldIdEnum fieldForId(int fieldId) {
				// Returns null for ids other than 0 and 1.
				return TFriendsService$saveRace_result$_Fields.findByThriftId(fieldId);
		}
}
