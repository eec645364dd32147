package cm.common.util;

/**
 * Final class that declares no fields or methods.
 */
public final class Constants {
}
