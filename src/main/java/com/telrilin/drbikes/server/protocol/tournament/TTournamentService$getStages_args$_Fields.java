/*
 * Maps the single field of the getStages_args struct, PASSWORD, to Thrift id 1 and wire name
 * "password". Lookups by id or by name return null for anything else.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

	/**
	 * The set of fields this struct contains, along with convenience methods
	 * for finding them.
	 */
	public enum TTournamentService$getStages_args$_Fields implements TFieldIdEnum {
		/**
		 * Only the wire name is passed; the id is fixed by the constructor.
		 */
		PASSWORD("password");

		private static final Map<String, TTournamentService$getStages_args$_Fields> byName = new HashMap<String, TTournamentService$getStages_args$_Fields>();

		public static TTournamentService$getStages_args$_Fields findByName(String name) {
			return byName.get(name);
		}

		public static TTournamentService$getStages_args$_Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			// Only id 1 resolves; 0, 2 and all others reach the default.
			case 1:
				return PASSWORD;
			default:
				return null;
			}
		}

		/**
		 * Find the constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static TTournamentService$getStages_args$_Fields findByThriftIdOrThrow(int fieldId) {
			TTournamentService$getStages_args$_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		static {
			// Runs after the constant exists, so findByName("password") returns PASSWORD once the
			// class is initialized.
			for (TTournamentService$getStages_args$_Fields fields : EnumSet.allOf(TTournamentService$getStages_args$_Fields.class)) {
				byName.put(fields.getFieldName(), fields);
			}
		}

		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Sets id 1 for each constant, which is the one id findByThriftId maps.
		 */
		TTournamentService$getStages_args$_Fields(String fieldName) {
			_thriftId = (short) 1;
			_fieldName = fieldName;
		}

		public final short getThriftFieldId() {
			return this._thriftId;
		}

		public final String getFieldName() {
			return this._fieldName;
		}
	}
