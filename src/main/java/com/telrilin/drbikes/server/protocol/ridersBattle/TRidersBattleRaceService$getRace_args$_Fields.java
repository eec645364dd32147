/*
 * Describes the two wire fields of the getRace argument struct, password at id 1 and ratingType at
 * id 2, and lets callers look them up by numeric id or by field name. The name map is filled once,
 * by the static block, after all constants exist.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TRidersBattleRaceService$getRace_args$_Fields implements TFieldIdEnum {
   PASSWORD((short)1, "password"),
   RATING_TYPE((short)2, "ratingType");

   private static final Map<String, TRidersBattleRaceService$getRace_args$_Fields> fieldsByName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   /**
    * Returns null for any id other than 1 or 2, so a reader meeting an unknown field id can skip
    * it instead of failing.
    */
   public static TRidersBattleRaceService$getRace_args$_Fields findByThriftId(int thriftId) {
      switch(thriftId) {
      case 1:
         return PASSWORD;
      case 2:
         return RATING_TYPE;
      default:
         return null;
      }
   }

   /**
    * Same lookup as findByThriftId, but an unknown id such as 7 throws IllegalArgumentException
    * naming that id.
    */
   public static TRidersBattleRaceService$getRace_args$_Fields findByThriftIdOrThrow(int thriftId) {
      TRidersBattleRaceService$getRace_args$_Fields field = findByThriftId(thriftId);
      if(field == null) {
         throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
      } else {
         return field;
      }
   }

   /**
    * Exact, case-sensitive match against the names registered in the static block; an unknown or
    * null name gives null.
    */
   public static TRidersBattleRaceService$getRace_args$_Fields findByName(String name) {
      return fieldsByName.get(name);
   }

   private TRidersBattleRaceService$getRace_args$_Fields(short thriftId, String fieldName) {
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
      // Enum constants are built before static blocks run, so every getFieldName() is ready here;
      // the two names differ, so neither entry overwrites the other.
      Iterator<TRidersBattleRaceService$getRace_args$_Fields> iterator = EnumSet.allOf(TRidersBattleRaceService$getRace_args$_Fields.class).iterator();

      while(iterator.hasNext()) {
         TRidersBattleRaceService$getRace_args$_Fields field = iterator.next();
         fieldsByName.put(field.getFieldName(), field);
      }

   }
}
