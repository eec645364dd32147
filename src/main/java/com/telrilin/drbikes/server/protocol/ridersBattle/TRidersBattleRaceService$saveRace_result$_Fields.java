/*
 * Describes the two fields of the saveRace result, success at id 0 and dragRacingException at id
 * 1, with lookup by wire id or by field name. The static block fills the name map after the
 * constants exist.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TRidersBattleRaceService$saveRace_result$_Fields implements TFieldIdEnum {
   SUCCESS((short)0, "success"),
   DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

   private static final Map<String, TRidersBattleRaceService$saveRace_result$_Fields> fieldsByName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   /**
    * Only ids 0 and 1 are known; any other id returns null, which lets a reader skip an
    * unrecognised field.
    */
   public static TRidersBattleRaceService$saveRace_result$_Fields findByThriftId(int thriftId) {
      switch(thriftId) {
      case 0:
         return SUCCESS;
      case 1:
         return DRAG_RACING_EXCEPTION;
      default:
         return null;
      }
   }

   /**
    * Same lookup as findByThriftId, but an unknown id, say 5, throws IllegalArgumentException
    * carrying that number.
    */
   public static TRidersBattleRaceService$saveRace_result$_Fields findByThriftIdOrThrow(int thriftId) {
      TRidersBattleRaceService$saveRace_result$_Fields field = findByThriftId(thriftId);
      if(field == null) {
         throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
      } else {
         return field;
      }
   }

   /**
    * Case-sensitive match on "success" or "dragRacingException"; any other name, or null, returns
    * null.
    */
   public static TRidersBattleRaceService$saveRace_result$_Fields findByName(String name) {
      return fieldsByName.get(name);
   }

   private TRidersBattleRaceService$saveRace_result$_Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
   }

   public final short getThriftFieldId() {
      return this._thriftId;
   }

   public final String getFieldName() {
      return this._fieldName;
   }

   static {
      // Runs once both constants are built and registers each under its name; the names differ, so
      // the map ends with two entries.
      Iterator<TRidersBattleRaceService$saveRace_result$_Fields> iterator = EnumSet.allOf(TRidersBattleRaceService$saveRace_result$_Fields.class).iterator();

      while(iterator.hasNext()) {
         TRidersBattleRaceService$saveRace_result$_Fields field = iterator.next();
         fieldsByName.put(field.getFieldName(), field);
      }

   }
}
