/*
 * Maps the three fields of the saveRace_args struct among constants, Thrift ids and wire names.
 * PASSWORD is id 1, RACE is id 2 and TIME is id 4, each with its lowercase name.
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
	public enum TTournamentService$saveRace_args$_Fields implements TFieldIdEnum {
		/**
		 * The ids skip 3, so the ids and the constants' ordinal positions do not line up.
		 */
		PASSWORD((short) 1, "password"), RACE((short) 2, "race"), TIME((short) 4, "time");

		private static final Map<String, TTournamentService$saveRace_args$_Fields> byName = new HashMap<String, TTournamentService$saveRace_args$_Fields>();

		public static TTournamentService$saveRace_args$_Fields findByName(String name) {
			return byName.get(name);
		}

		public static TTournamentService$saveRace_args$_Fields findByThriftId(int fieldId) {
			// Id 3 lies in the gap and returns null like any other unknown id, as do 0 and 5.
			switch (fieldId) {
			case 1:
				return PASSWORD;
			case 2:
				return RACE;
			case 4:
				return TIME;
			default:
				return null;
			}
		}

		/**
		 * Find the constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static TTournamentService$saveRace_args$_Fields findByThriftIdOrThrow(int fieldId) {
			TTournamentService$saveRace_args$_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		static {
			// Fills byName with the keys "password", "race" and "time" once all three constants
			// exist.
			for (TTournamentService$saveRace_args$_Fields fields : EnumSet.allOf(TTournamentService$saveRace_args$_Fields.class)) {
				byName.put(fields.getFieldName(), fields);
			}
		}

		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Stores the id and name given in each constant's declaration; nothing derives them from
		 * the constant's position.
		 */
		TTournamentService$saveRace_args$_Fields(short thriftId, String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}

		public final short getThriftFieldId() {
			return this._thriftId;
		}

		public final String getFieldName() {
			return this._fieldName;
		}
	}
