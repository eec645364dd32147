/*
 * Converts the addFriend arguments to and from Thrift's compact tuple encoding. A two-bit presence
 * set comes first, with bit 0 for password and bit 1 for playerName. The set strings follow in
 * that same order, with no ids or types between them. read decodes the bits and then reads only
 * the strings those bits announce.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class FriendsServiceAddFriendArgsTupleScheme extends TupleScheme {

  private FriendsServiceAddFriendArgsTupleScheme() {}

  // The argument only selects this constructor; its value is not used.
  FriendsServiceAddFriendArgsTupleScheme(byte unused) {
    this();
  }

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    TFriendsService$addFriend_args struct$ = (TFriendsService$addFriend_args) struct;
    TTupleProtocol oprot$ = (TTupleProtocol) prot;
    // For example, password set and playerName unset gives bits {0}, and only the password string
    // follows.
    BitSet optionals = new BitSet();
    if (struct$.isSetPassword()) optionals.set(0);
    if (struct$.isSetPlayerName()) optionals.set(1);
    // The width of 2 must match readBitSet(2) in read, or the reader would misparse the fields
    // that follow.
    oprot$.writeBitSet(optionals, 2);
    // The values must be written in the same bit order that read uses, password then playerName,
    // because the tuple encoding carries no ids to tell them apart.
    if (struct$.isSetPassword()) {
      oprot$.writeString(struct$.password);
    }
    if (struct$.isSetPlayerName()) {
      oprot$.writeString(struct$.playerName);
    }
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    TFriendsService$addFriend_args struct$ = (TFriendsService$addFriend_args) struct;
    TTupleProtocol iprot$ = (TTupleProtocol) iprot;
    // A cleared bit leaves the matching field untouched, so values already present in struct$
    // survive for absent fields.
    BitSet read$ = iprot$.readBitSet(2);
    if (read$.get(0)) {
      struct$.password = iprot$.readString();
    }
    if (read$.get(1)) {
      struct$.playerName = iprot$.readString();
    }
  }

}
