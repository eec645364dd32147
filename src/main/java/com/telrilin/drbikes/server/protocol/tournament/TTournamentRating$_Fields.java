/*
 * Maps the three wire fields of a tournament rating message to their Thrift ids and names, so the
 * struct and its serialization schemes can resolve a field from either the numeric id read off the
 * wire or its name. Lookups by id use a fixed switch. Lookups by name go through a map that is
 * filled once, when the enum class initializes.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TTournamentRating$_Fields implements TFieldIdEnum {
   RATING_DATA((short)1, "ratingData"),
   STAGE((short)2, "stage"),
   TIME((short)3, "time");

   private static final Map<String, TTournamentRating$_Fields> BY_NAME = new HashMap<>();
   private final short _thriftId;
   private final String _fieldName;

   /**
    * Matches the wire name, such as "ratingData", not the constant name RATING_DATA; an unknown or
    * differently cased name gives null.
    */
   public static TTournamentRating$_Fields findByName(String name) {
      return BY_NAME.get(name);
   }

   public static TTournamentRating$_Fields findByThriftId(int thriftId) {
      switch(thriftId) {
      case 1:
         return RATING_DATA;
      case 2:
         return STAGE;
      case 3:
         return TIME;
      default:
         return null;
      }
   }

   /**
    * For example, id 4 falls to the default branch of findByThriftId and throws "Field 4 doesn't
    * exist!".
    */
   public static TTournamentRating$_Fields findByThriftIdOrThrow(int thriftId) {
      TTournamentRating$_Fields field = findByThriftId(thriftId);
      if(field == null) {
         throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
      } else {
         return field;
      }
   }

   private TTournamentRating$_Fields(short thriftId, String fieldName) {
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
      // Enum constants are built before other static members, and BY_NAME is initialized before
      // this block in textual order, so the loop finds every constant and a non-null map.
      Iterator<TTournamentRating$_Fields> iterator = EnumSet.allOf(TTournamentRating$_Fields.class).iterator();

      while(iterator.hasNext()) {
         TTournamentRating$_Fields field = iterator.next();
         BY_NAME.put(field.getFieldName(), field);
      }

   }
}
