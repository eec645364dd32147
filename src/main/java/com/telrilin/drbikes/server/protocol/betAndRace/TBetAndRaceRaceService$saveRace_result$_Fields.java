package com.telrilin.drbikes.server.protocol.betAndRace;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * The field IDs/names associated with each field in this Thrift structure.
 */
@SuppressWarnings("all") public enum TBetAndRaceRaceService$saveRace_result$_Fields implements TFieldIdEnum {
    /**
     * Id 0 is the return-value slot and id 1 the declared exception; keep these in step with
     * findByThriftId.
     */
    SUCCESS((short)0, "success"),
    DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

    private static final Map<String, TBetAndRaceRaceService$saveRace_result$_Fields> byName = new HashMap<String, TBetAndRaceRaceService$saveRace_result$_Fields>();

    static {
      // The name index needs exact field names such as "dragRacingException".
      for (TBetAndRaceRaceService$saveRace_result$_Fields field : EnumSet.allOf(TBetAndRaceRaceService$saveRace_result$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static TBetAndRaceRaceService$saveRace_result$_Fields findByThriftId(int fieldId) {
      // Ids other than 0 and 1 return null rather than throwing.
      switch(fieldId) {
        case 0: // SUCCESS
          return SUCCESS;
        case 1: // DRAG_RACING_EXCEPTION
          return DRAG_RACING_EXCEPTION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static TBetAndRaceRaceService$saveRace_result$_Fields findByThriftIdOrThrow(int fieldId) {
      TBetAndRaceRaceService$saveRace_result$_Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static TBetAndRaceRaceService$saveRace_result$_Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    TBetAndRaceRaceService$saveRace_result$_Fields(short thriftId, String fieldName) {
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
