/*
 * Maps BattleResponse's four Thrift fields between their numeric wire ids and their names.
 * findByThriftId switches on the id and returns null for an unknown id, and findByThriftIdOrThrow
 * turns that null into an IllegalArgumentException. findByName reads a name-keyed map that the
 * static block fills once, when the class loads.
 */
package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum BattleResponse$_Fields implements TFieldIdEnum {
   BATTLE_TYPE((short)1, "battleType"),
   RACE((short)2, "race"),
   NAME((short)3, "name"),
   UID((short)4, "uid");

   /**
    * Keys are the wire names from getFieldName, such as "battleType", not the constant names, so
    * findByName("BATTLE_TYPE") returns null.
    */
   private static final Map<String, BattleResponse$_Fields> byName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   static {
      for(BattleResponse$_Fields field : EnumSet.allOf(BattleResponse$_Fields.class)) {
         byName.put(field.getFieldName(), field);
      }

   }

   public static BattleResponse$_Fields findByThriftId(int fieldId) {
      switch(fieldId) {
      case 1:
         return BATTLE_TYPE;
      case 2:
         return RACE;
      case 3:
         return NAME;
      case 4:
         return UID;
      default:
         return null;
      }
   }

   public static BattleResponse$_Fields findByThriftIdOrThrow(int fieldId) {
      BattleResponse$_Fields fields = findByThriftId(fieldId);
      if(fields == null) {
         throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
      } else {
         return fields;
      }
   }

   public static BattleResponse$_Fields findByName(String name) {
      return byName.get(name);
   }

   private BattleResponse$_Fields(short thriftId, String fieldName) {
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
