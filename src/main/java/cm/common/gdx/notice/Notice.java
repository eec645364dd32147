/*
 * Carries one fired event: an id string, the producer that fired it and its argument array. Ids
 * are matched by reference, not by content; with assertions on, an equal but distinct string fails
 * the check. NoticeProducer fills these fields from a shared pool and clears them once all
 * consumers have run, so a notice must not be kept after consumeNotice returns.
 */
package cm.common.gdx.notice;

import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.DebugTrace;

import java.util.Arrays;

public class Notice {

	public enum ICheck {
		NOT_EQUALS,
		EQUALS
	}

	String id;

	NoticeProducer producer;

	Object[] args;

	public final boolean matchesEitherId(String s1, String s2) {
		assert id == s1 || !id.equals(s1) : "Notice matching id must be the same instance it was created with";
		if (id != s1) {
			assert id == s2 || !id.equals(s2) : "Notice matching id must be the same instance it was created with";
			if (id != s2)
				return false;
		}
		return true;
	}

	public final boolean matchesId(String id) {
		assert this.id == id || !this.id.equals(id) : "Notice matching id must be the same instance it was created with";
		return this.id == id;
	}

	/**
	 * With a null argument, EQUALS holds only for a null value and NOT_EQUALS only for a non-null
	 * one; otherwise equals decides. The assert requires the value's class to be assignable to the
	 * argument's class.
	 */
	public final boolean checkArg(Object value, ICheck check, int index, DebugTrace trace) {

		Object arg = getArgOf(index);

		assert !(arg != null && value != null && !arg.getClass().isAssignableFrom(value.getClass())) : "notice: " + this
				+ "\narg " + arg + "\n values " + value + "\n" + trace;

		switch (check) {

			case EQUALS:
				if (arg == null) {
					return arg == value;
				}
				return arg.equals(value);

			case NOT_EQUALS:
				if (arg == null) {
					return arg != value;
				}
				return (!arg.equals(value));
		}

		return false;
	}

	public final Object[] getArgs() {
		return args;
	}

	/**
	 * Unchecked cast; an index outside args throws ArrayIndexOutOfBoundsException.
	 */
	public final <T> T getArg(int index) {
		return (T) args[index];
	}

	public final <T> T getArgOf(int argIndex) {
		return (T) ArrayUtils.getAt(argIndex, args);
	}

	@Override
	public String toString() {
		return "id=" + id + ", args=" + Arrays.toString(args) + ", producer=" + producer;
	}

	public final boolean matchesAnyId(String s1, String s2, String s3) {
		assert id == s1 || !id.equals(s1) : "Notice matching id must be the same instance it was created with";
		if (id != s1) {
			assert id == s2 || !id.equals(s2) : "Notice matching id must be the same instance it was created with";
			if (id != s2) {
				assert id == s3 || !id.equals(s3) : "Notice matching id must be the same instance it was created with";
				if (id != s3) {
					return false;
				}
			}
		}
		return true;
	}
}
