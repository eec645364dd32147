/*
 * Battle kinds, each carrying a fixed integer for Thrift. findByValue maps a wire integer back to
 * its constant and returns null for anything outside 1 to 5, so callers must check for null.
 */
package com.seldavan.drbikes.thrift;

import org.apache.thrift.TEnum;

public enum BattleType implements TEnum {
   ELO(1),
   BET(2),
   BASIC(3),
   SHOOTOUT_TOURNEY(4),
   WORLD_RECORD(5);

   private final int value;

   private BattleType(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }

   public static BattleType findByValue(int value) {
      switch(value) {
      case 1:
         return ELO;
      case 2:
         return BET;
      case 3:
         return BASIC;
      case 4:
         return SHOOTOUT_TOURNEY;
      case 5:
         return WORLD_RECORD;
      default:
         return null;
      }
   }
}
