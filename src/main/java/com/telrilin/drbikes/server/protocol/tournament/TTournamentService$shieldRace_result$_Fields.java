/*
 * Maps the shieldRace_result struct's two fields among constants, Thrift ids and wire names.
 * SUCCESS is id 0 ("success") and DRAG_RACING_EXCEPTION is id 1 ("dragRacingException").
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

	public enum TTournamentService$shieldRace_result$_Fields implements TFieldIdEnum {
		SUCCESS((short) 0, "success"), DRAG_RACING_EXCEPTION((short) 1, "dragRacingException");

		/**
		 * Name lookups must match the camel-case wire name exactly; a differently cased name or
		 * null finds nothing.
		 */
		private static final Map<String, TTournamentService$shieldRace_result$_Fields> byName = new HashMap<String, TTournamentService$shieldRace_result$_Fields>();

		public static TTournamentService$shieldRace_result$_Fields findByName(String name) {
			return byName.get(name);
		}

		public static TTournamentService$shieldRace_result$_Fields findByThriftId(int fieldId) {
			// Only 0 and 1 resolve, so 2 or -1 returns null.
			switch (fieldId) {
			case 0:
				return SUCCESS;
			case 1:
				return DRAG_RACING_EXCEPTION;
			default:
				return null;
			}
		}

		/**
		 * Throws IllegalArgumentException rather than returning null, e.g. id 2 gives "Field 2
		 * doesn't exist!".
		 */
		public static TTournamentService$shieldRace_result$_Fields findByThriftIdOrThrow(int fieldId) {
			TTournamentService$shieldRace_result$_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		static {
			// Fills byName once both constants exist, using each constant's wire name as its key.
			for (TTournamentService$shieldRace_result$_Fields fields : EnumSet.allOf(TTournamentService$shieldRace_result$_Fields.class)) {
				byName.put(fields.getFieldName(), fields);
			}
		}

		private final short _thriftId;
		private final String _fieldName;

		private TTournamentService$shieldRace_result$_Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		public final short getThriftFieldId() {
			return this._thriftId;
		}

		public final String getFieldName() {
			return this._fieldName;
		}
	}
