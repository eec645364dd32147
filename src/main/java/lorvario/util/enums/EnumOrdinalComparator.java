/*
 * Orders enum constants by declaration position. Arguments that are not Enum instances make the
 * casts throw ClassCastException.
 */
package lorvario.util.enums;

import java.util.Comparator;

@SuppressWarnings("unchecked")
final class EnumOrdinalComparator implements Comparator {
	@SuppressWarnings({"ConstantDeclaredBooleanUsed"})
	private static final boolean assertionsOff = !EnumUtil.class.desiredAssertionStatus();

	private EnumOrdinalComparator() {
	}

	public final int compare(Object o1, Object o2) {
		// assert o1 o2 enum types
		final Enum e1 = (Enum) o1;
		final Enum e2 = (Enum) o2;
		if (!assertionsOff) {
			@SuppressWarnings({"unchecked"})
			final int c = e1.compareTo(e2);
		}
		// Ordinals are never negative, so this difference cannot overflow.
		return e1.ordinal() - e2.ordinal();
	}
}
