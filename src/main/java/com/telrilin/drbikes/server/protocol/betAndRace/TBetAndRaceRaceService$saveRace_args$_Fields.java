package com.telrilin.drbikes.server.protocol.betAndRace;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * The field IDs/names associated with each field in this Thrift structure.
 */
@SuppressWarnings("all") public enum TBetAndRaceRaceService$saveRace_args$_Fields implements TFieldIdEnum {
    /**
     * Wire ids 1 to 3, matched by findByThriftId; renumbering them breaks compatibility with
     * already-encoded data.
     */
    PASSWORD((short)1, "password"),
    RACE((short)2, "race"),
    TIME((short)3, "time");

    private static final Map<String, TBetAndRaceRaceService$saveRace_args$_Fields> byName = new HashMap<String, TBetAndRaceRaceService$saveRace_args$_Fields>();

    static {
      // The name index uses the exact field names, so findByName("time") matches and "TIME" does
      // not.
      for (TBetAndRaceRaceService$saveRace_args$_Fields field : EnumSet.allOf(TBetAndRaceRaceService$saveRace_args$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static TBetAndRaceRaceService$saveRace_args$_Fields findByThriftId(int fieldId) {
      // Unknown ids give null here; findByThriftIdOrThrow turns that into
      // IllegalArgumentException.
      switch(fieldId) {
        case 1: // PASSWORD
          return PASSWORD;
        case 2: // RACE
          return RACE;
        case 3: // TIME
          return TIME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static TBetAndRaceRaceService$saveRace_args$_Fields findByThriftIdOrThrow(int fieldId) {
      TBetAndRaceRaceService$saveRace_args$_Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static TBetAndRaceRaceService$saveRace_args$_Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    TBetAndRaceRaceService$saveRace_args$_Fields(short thriftId, String fieldName) {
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
