/*
 * Maps the three TTournamentTopResponse fields to Thrift wire ids 1 to 3 and to their schema
 * names, so generic code can look a field up either way.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

	public enum TTournamentTopResponse$_Fields implements TFieldIdEnum 
	{
	
		TOP((short)1, "top"),
	
		TOP_INFO((short)2, "topInfo"),
	
		END_OF_PERIOD((short)3, "endOfPeriod");
	
		/**
		 * Built once in the static block. Keys are the camel-case schema names, so
		 * findByName("endOfPeriod") returns END_OF_PERIOD while "END_OF_PERIOD" returns null.
		 */
		private static final Map<java.lang.String, TTournamentTopResponse$_Fields> byName = new HashMap<java.lang.String, TTournamentTopResponse$_Fields>();
	
		static {
			for (TTournamentTopResponse$_Fields field : EnumSet.allOf(TTournamentTopResponse$_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}
	
		public static TTournamentTopResponse$_Fields findByThriftId(int fieldId) {
			switch(fieldId) {
			case 1: 
				return TOP;
			case 2: 
				return TOP_INFO;
			case 3: 
				return END_OF_PERIOD;
			default:
				return null;
			}
		}
	
		/**
		 * Wraps findByThriftId for callers that treat an unknown id as an error: id 0 or 4 throws
		 * an IllegalArgumentException that names the id.
		 */
		public static TTournamentTopResponse$_Fields findByThriftIdOrThrow(int fieldId) {
			TTournamentTopResponse$_Fields fields = findByThriftId(fieldId);
			if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}
	
		public static TTournamentTopResponse$_Fields findByName(java.lang.String name) {
			return byName.get(name);
		}
	
		private final short _thriftId;
		private final java.lang.String _fieldName;
	
		TTournamentTopResponse$_Fields(short thriftId, java.lang.String fieldName) {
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
