package com.telrilin.drbikes.server.protocol.betAndRace;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * The field IDs/names associated with each field in this Thrift structure.
 */
@SuppressWarnings("all") public enum TBetAndRaceRaceService$getRace_args$_Fields implements TFieldIdEnum {
    /**
     * These are the Thrift field ids sent on the wire and must stay stable: findByThriftId maps 1,
     * 2 and 3 to these constants by the same numbers.
     */
    PASSWORD((short)1, "password"),
    RATING_TYPE((short)2, "ratingType"),
    BET((short)3, "bet");

    private static final Map<String, TBetAndRaceRaceService$getRace_args$_Fields> byName = new HashMap<String, TBetAndRaceRaceService$getRace_args$_Fields>();

    static {
      // Indexes each constant by its field name, so findByName needs the exact spelling, for
      // example "ratingType" rather than "RATING_TYPE".
      for (TBetAndRaceRaceService$getRace_args$_Fields field : EnumSet.allOf(TBetAndRaceRaceService$getRace_args$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static TBetAndRaceRaceService$getRace_args$_Fields findByThriftId(int fieldId) {
      // Any id outside 1..3 returns null, so callers that read unknown fields must handle null or
      // use findByThriftIdOrThrow.
      switch(fieldId) {
        case 1: // PASSWORD
          return PASSWORD;
        case 2: // RATING_TYPE
          return RATING_TYPE;
        case 3: // BET
          return BET;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static TBetAndRaceRaceService$getRace_args$_Fields findByThriftIdOrThrow(int fieldId) {
      TBetAndRaceRaceService$getRace_args$_Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static TBetAndRaceRaceService$getRace_args$_Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    TBetAndRaceRaceService$getRace_args$_Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
}
