/*
 * Maps the shieldRace_args struct's fields among constants, Thrift ids and wire names. PASSWORD is
 * id 1 ("password") and REQUEST is id 2 ("request"), and lookups return null when nothing matches.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

	public enum TTournamentService$shieldRace_args$_Fields implements TFieldIdEnum {
		PASSWORD((short) 1, "password"), REQUEST((short) 2, "request");

		/**
		 * Populated by the static block, because an enum constructor cannot refer to a
		 * non-constant static field such as this map.
		 */
		private static final Map<String, TTournamentService$shieldRace_args$_Fields> byName = new HashMap<String, TTournamentService$shieldRace_args$_Fields>();

		public static TTournamentService$shieldRace_args$_Fields findByName(String name) {
			return byName.get(name);
		}

		public static TTournamentService$shieldRace_args$_Fields findByThriftId(int fieldId) {
			// Id 0 and anything above 2 land in the default and give null.
			switch (fieldId) {
			case 1:
				return PASSWORD;
			case 2:
				return REQUEST;
			default:
				return null;
			}
		}

		/**
		 * Performs the same lookup as findByThriftId, but an unknown id such as 9 throws
		 * IllegalArgumentException saying "Field 9 doesn't exist!".
		 */
		public static TTournamentService$shieldRace_args$_Fields findByThriftIdOrThrow(int fieldId) {
			TTournamentService$shieldRace_args$_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		static {
			for (TTournamentService$shieldRace_args$_Fields fields : EnumSet.allOf(TTournamentService$shieldRace_args$_Fields.class)) {
				byName.put(fields.getFieldName(), fields);
			}
		}

		private final short _thriftId;
		private final String _fieldName;

		private TTournamentService$shieldRace_args$_Fields(short thriftId, String fieldName) {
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
