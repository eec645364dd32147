/*
 * Maps the three wire fields of a tournament save-race response to their Thrift ids and names, so
 * the response struct and its schemes can find a field by the id read from the wire or by name.
 * The id lookup is a fixed switch. The name lookup uses a map that the static block fills once,
 * after every constant exists.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TTournamentSaveRaceResponse$_Fields implements TFieldIdEnum {
   RESULT((short)1, "result"),
   NEW_STAGE((short)2, "newStage"),
   TOP_INFO((short)3, "topInfo");

   private static final Map<String, TTournamentSaveRaceResponse$_Fields> BY_NAME = new HashMap<>();
   private final short _thriftId;
   private final String _fieldName;

   /**
    * Expects the wire name, such as "newStage" or "topInfo", not the constant name; an
    * unrecognized name gives null.
    */
   public static TTournamentSaveRaceResponse$_Fields findByName(String name) {
      return BY_NAME.get(name);
   }

   public static TTournamentSaveRaceResponse$_Fields findByThriftId(int thriftId) {
      switch(thriftId) {
      case 1:
         return RESULT;
      case 2:
         return NEW_STAGE;
      case 3:
         return TOP_INFO;
      default:
         return null;
      }
   }

   /**
    * Turns the null from findByThriftId into an exception. For example, id 0 throws "Field 0
    * doesn't exist!".
    */
   public static TTournamentSaveRaceResponse$_Fields findByThriftIdOrThrow(int thriftId) {
      TTournamentSaveRaceResponse$_Fields field = findByThriftId(thriftId);
      if(field == null) {
         throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
      } else {
         return field;
      }
   }

   private TTournamentSaveRaceResponse$_Fields(short thriftId, String fieldName) {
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
      // Runs after the constants and BY_NAME exist, because enum constants initialize first and
      // the remaining static members follow in textual order.
      Iterator<TTournamentSaveRaceResponse$_Fields> iterator = EnumSet.allOf(TTournamentSaveRaceResponse$_Fields.class).iterator();

      while(iterator.hasNext()) {
         TTournamentSaveRaceResponse$_Fields field = iterator.next();
         BY_NAME.put(field.getFieldName(), field);
      }

   }
}
