/*
 * Describes the three argument fields of saveRace, password at id 1, race at id 2 and time at id
 * 3, with lookup by wire id or by name. The static block builds the name map once the constants
 * exist.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TRidersBattleRaceService$saveRace_args$_Fields implements TFieldIdEnum {
   PASSWORD((short)1, "password"),
   RACE((short)2, "race"),
   TIME((short)3, "time");

   private static final Map<String, TRidersBattleRaceService$saveRace_args$_Fields> fieldsByName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   /**
    * Ids 1 to 3 map to constants; anything else, including 0, returns null so a reader can skip
    * that field.
    */
   public static TRidersBattleRaceService$saveRace_args$_Fields findByThriftId(int thriftId) {
      switch(thriftId) {
      case 1:
         return PASSWORD;
      case 2:
         return RACE;
      case 3:
         return TIME;
      default:
         return null;
      }
   }

   /**
    * Throws IllegalArgumentException naming the id when findByThriftId finds nothing, for example
    * for id 4.
    */
   public static TRidersBattleRaceService$saveRace_args$_Fields findByThriftIdOrThrow(int thriftId) {
      TRidersBattleRaceService$saveRace_args$_Fields field = findByThriftId(thriftId);
      if(field == null) {
         throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
      } else {
         return field;
      }
   }

   /**
    * Exact, case-sensitive lookup among "password", "race" and "time"; other or null names give
    * null.
    */
   public static TRidersBattleRaceService$saveRace_args$_Fields findByName(String name) {
      return fieldsByName.get(name);
   }

   private TRidersBattleRaceService$saveRace_args$_Fields(short thriftId, String fieldName) {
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
      // Enum constants exist before this block runs, so each name is available; all three names
      // differ, so the map ends with three entries.
      Iterator<TRidersBattleRaceService$saveRace_args$_Fields> iterator = EnumSet.allOf(TRidersBattleRaceService$saveRace_args$_Fields.class).iterator();

      while(iterator.hasNext()) {
         TRidersBattleRaceService$saveRace_args$_Fields field = iterator.next();
         fieldsByName.put(field.getFieldName(), field);
      }

   }
}
