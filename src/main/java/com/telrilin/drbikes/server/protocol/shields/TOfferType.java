package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.TEnum;

/**
 * The integers are the wire values; renumbering a constant changes how peers decode it.
 */
public enum TOfferType implements TEnum {
  APPLIFIER(0),
  VUNGLE(1);

  private final int value;

  private TOfferType(int value) {
    this.value = value;
  }

  /**
   * @return The integer value of this enum value.
   */
  @Override
  public final int getValue() {
    return this.value;
  }

  /**
   * Find the enum type by its integer value.
   *
   * @return null if the value is not found.
   */
  public static TOfferType findByValue(int value) {
    switch (value) {
      case 0:
        return APPLIFIER;
      case 1:
        return VUNGLE;
      // Unknown values yield null, not an exception.
      default:
        return null;
    }
  }
}
