/*
 * Maps the three TTournamentTopInfo fields to their Thrift field ids and schema names, so generic
 * Thrift code can find a field by wire id or by name.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

	public enum TTournamentTopInfo$_Fields implements TFieldIdEnum 
	{
	
		PLACE((short)1, "place"),
	
		STANDING((short)2, "standing"),
	
		PERCENT((short)3, "percent");
	
		/**
		 * Filled once in the static block from each constant's field name. Keys are
		 * case-sensitive, so findByName("percent") gives PERCENT while "PERCENT" gives null.
		 */
		private static final Map<java.lang.String, TTournamentTopInfo$_Fields> byName = new HashMap<java.lang.String, TTournamentTopInfo$_Fields>();
	
		static {
			for (TTournamentTopInfo$_Fields field : EnumSet.allOf(TTournamentTopInfo$_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}
	
		/**
		 * An unknown id such as 4 returns null instead of throwing; findByThriftIdOrThrow turns
		 * that null into an IllegalArgumentException that names the id.
		 */
		public static TTournamentTopInfo$_Fields findByThriftId(int fieldId) {
			switch(fieldId) {
			case 1: 
				return PLACE;
			case 2: 
				return STANDING;
			case 3: 
				return PERCENT;
			default:
				return null;
			}
		}
	
		public static TTournamentTopInfo$_Fields findByThriftIdOrThrow(int fieldId) {
			TTournamentTopInfo$_Fields fields = findByThriftId(fieldId);
			if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}
	
		public static TTournamentTopInfo$_Fields findByName(java.lang.String name) {
			return byName.get(name);
		}
	
		private final short _thriftId;
		private final java.lang.String _fieldName;
	
		TTournamentTopInfo$_Fields(short thriftId, java.lang.String fieldName) {
			_thriftId = thriftId;
			_fieldName = fieldName;
		}
	
		public final short getThriftFieldId() {
			return _thriftId;
		}
	
		public final java.lang.String getFieldName() {
			return _fieldName;
		}
	}
