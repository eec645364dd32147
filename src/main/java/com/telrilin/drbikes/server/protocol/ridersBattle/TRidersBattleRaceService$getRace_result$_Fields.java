/*
 * Describes the two fields of the getRace result struct, success at id 0 and dragRacingException
 * at id 1, with lookup by wire id or by name. The static block fills the name map after the
 * constants are constructed.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TRidersBattleRaceService$getRace_result$_Fields implements TFieldIdEnum {
   SUCCESS((short)0, "success"),
   DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

   private static final Map<String, TRidersBattleRaceService$getRace_result$_Fields> fieldsByName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   /**
    * Only 0 and 1 are known; any other id, negative ones included, returns null so a reader can
    * skip that field.
    */
   public static TRidersBattleRaceService$getRace_result$_Fields findByThriftId(int thriftId) {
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
    * Wraps findByThriftId for callers that need a field: an unknown id such as 2 throws
    * IllegalArgumentException naming it.
    */
   public static TRidersBattleRaceService$getRace_result$_Fields findByThriftIdOrThrow(int thriftId) {
      TRidersBattleRaceService$getRace_result$_Fields field = findByThriftId(thriftId);
      if(field == null) {
         throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
      } else {
         return field;
      }
   }

   /**
    * Case-sensitive lookup in the map built below; an unknown or null name returns null.
    */
   public static TRidersBattleRaceService$getRace_result$_Fields findByName(String name) {
      return fieldsByName.get(name);
   }

   private TRidersBattleRaceService$getRace_result$_Fields(short thriftId, String fieldName) {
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
      // Runs after both constants exist, registering each under its getFieldName() value;
      // "success" and "dragRacingException" differ, so neither entry is overwritten.
      Iterator<TRidersBattleRaceService$getRace_result$_Fields> iterator = EnumSet.allOf(TRidersBattleRaceService$getRace_result$_Fields.class).iterator();

      while(iterator.hasNext()) {
         TRidersBattleRaceService$getRace_result$_Fields field = iterator.next();
         fieldsByName.put(field.getFieldName(), field);
      }

   }
}
