/*
 * Maps Java value classes to a fixed set of wire types and reads or writes their values as binary
 * data on DataInputStream and DataOutputStream. find resolves a class to a constant, mapping every
 * enum class to ENUM, and get throws when find yields null; the static read and write switch on
 * that constant, and the instance methods delegate to them. A primitive and its wrapper have
 * separate constants that share one encoding and are paired through assignableType. An enum is
 * written as one ordinal byte without its class, so the reader must already know the class and
 * call readEnum, since read rejects ENUM.
 */
package lorvario.common.api.datasync.impl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lorvario.util.reflect.ReflectHelper;

/**
 * Simple types supported
 * 
 */
public enum SimpleType {
	BOOLEAN(boolean.class, Boolean.class),
	BOOLEAN_OBJ(Boolean.class, boolean.class),
	BYTE(byte.class, Byte.class),
	BYTE_OBJ(Byte.class, byte.class),
	CHAR(char.class, Character.class),
	CHARACTER(Character.class, char.class),
	DOUBLE(double.class, Double.class),
	DOUBLE_OBJ(Double.class, double.class),
	FLOAT(float.class, Float.class),
	FLOAT_OBJ(Float.class, float.class),
	INT(int.class, Integer.class),
	INTEGER(Integer.class, int.class),
	LONG(long.class, Long.class),
	LONG_OBJ(Long.class, long.class),
	SHORT(short.class, Short.class),
	SHORT_OBJ(Short.class, short.class),
	STRING(String.class, null),
	CLASS(Class.class, null),
	ENUM(Enum.class, null);

	/**
	 * returns ENUM for enum classes, the matching SimpleType otherwise<br>
	 * or null if the type is not simple
	 * @param type
	 * @return
	 */
	public static SimpleType find(Class<?> type) {
		// The enum check must come first: a concrete enum class never equals Enum.class, so the
		// loop alone would return null for it.
		if (!type.isEnum()) {
			for (SimpleType p : SimpleType.values()) {
				// Matching is by exact class equality in declaration order, so int.class gives
				// INT, Integer.class gives INTEGER, and a subclass of a listed type does not
				// match.
				if (p.type.equals(type)) {
					return p;
				}

			}
			// Reached for any class not listed, such as Object.class or an array class.
			return null;
		} else {
			return ENUM;
		}
	}

	public static SimpleType get(Class<?> type) {
		SimpleType p = find(type);
		if (p == null) {
			throw new IllegalArgumentException("Not simple type: " + type);
		}
		return p;
	}

	/**
	 * @param type
	 * @return true if type match one of simple types
	 */
	public static boolean isSimpleType(Class<?> type) {
		return find(type) != null;
	}

	public static Object read(SimpleType type, DataInputStream input) throws IOException {
		Object value = null;
		// A primitive constant and its wrapper constant read the same bytes, and the result is
		// always returned boxed.
		switch (type) {
			case BOOLEAN:
			case BOOLEAN_OBJ:
				value = input.readBoolean();
				break;
			case BYTE:
			case BYTE_OBJ:
				value = input.readByte();
				break;
			case CHAR:
			case CHARACTER:
				value = input.readChar();
				break;
			case DOUBLE:
			case DOUBLE_OBJ:
				value = input.readDouble();
				break;
			case FLOAT:
			case FLOAT_OBJ:
				value = input.readFloat();
				break;
			case INT:
			case INTEGER:
				value = input.readInt();
				break;
			case LONG:
			case LONG_OBJ:
				value = input.readLong();
				break;
			case SHORT:
			case SHORT_OBJ:
				value = input.readShort();
				break;
			case STRING:
				// Reads modified UTF-8 with a two-byte length prefix, as written by writeUTF.
				value = input.readUTF();
				break;
			case ENUM:
				throw new UnsupportedOperationException("Use readEnum()");
			case CLASS:
				// Resolves the name that write stores for CLASS via Class.getName.
				value = ReflectHelper.getClass(input.readUTF());
				break;
			default:
				assert false;
				throw new IllegalArgumentException("Unexpected type: " + type);
		}
		return value;
	}

	/**
	 * enums class specified before actual writing
	 * 
	 * @param enumClass
	 * @param input
	 * @return serialized enum
	 * @throws IOException
	 */
	public static <E extends Enum<?>> E readEnum(Class<?> enumClass, DataInputStream input) throws IOException {
		// One byte per enum value, matching write; the byte indexes getEnumConstants, which is in
		// declaration order.
		byte ordinal = input.readByte();
		return (E) enumClass.getEnumConstants()[ordinal];
	}

	/**
	 * doesn't write enum class
	 * 
	 * @param type
	 * @param value
	 * @param output
	 * @throws IOException
	 */
	public static void write(SimpleType type, Object value, DataOutputStream output) throws IOException {
		switch (type) {
			case BOOLEAN:
			case BOOLEAN_OBJ:
				// Each cast needs the boxed type that matches the constant, so passing an Integer
				// for SHORT fails with ClassCastException, and a null value fails when it is
				// unboxed.
				output.writeBoolean((Boolean) value);
				break;
			case BYTE:
			case BYTE_OBJ:
				output.writeByte((Byte) value);
				break;
			case CHAR:
			case CHARACTER:
				output.writeChar((Character) value);
				break;
			case DOUBLE:
			case DOUBLE_OBJ:
				output.writeDouble((Double) value);
				break;
			case FLOAT:
			case FLOAT_OBJ:
				output.writeFloat((Float) value);
				break;
			case INT:
			case INTEGER:
				output.writeInt((Integer) value);
				break;
			case LONG:
			case LONG_OBJ:
				output.writeLong((Long) value);
				break;
			case SHORT:
			case SHORT_OBJ:
				output.writeShort((Short) value);
				break;
			case STRING:
				output.writeUTF((String) value);
				break;
			case ENUM: {
				// TODO support long enums
				Enum<?> en = (Enum<?>) value;
				Object[] enumConstants = en.getDeclaringClass().getEnumConstants();
				assert enumConstants.length <= Byte.MAX_VALUE /* 127 */;
				// writeByte keeps only the low eight bits of the ordinal, which readEnum reads
				// back as a signed byte.
				output.writeByte(en.ordinal());
				break;
			}
			case CLASS:
				output.writeUTF(((Class<?>) value).getName());
				break;
			default:
				assert false;
				throw new IllegalArgumentException("Unexpected type: " + type);
		}
	}

	public final Class<?> type;

	public final boolean isAssignableFrom(Class<?> subType) {
		// True for the constant's own class or its paired primitive or wrapper, so
		// INT.isAssignableFrom(Integer.class) is true; STRING, CLASS and ENUM match only their own
		// class, so ENUM does not match a concrete enum class.
		return type.equals(subType) || (assignableType != null && subType.equals(assignableType));
	}

	/**
	 * check for {@link SimpleType#ENUM} with more "legal" expression
	 * 
	 * @return "this == {@link SimpleType#ENUM}"
	 */
	public final boolean isEnum() {
		return this == SimpleType.ENUM;
	}

	/**
	 * The other half of a primitive and wrapper pair; null for STRING, CLASS and ENUM.
	 */
	public final Class<?> assignableType;

	private SimpleType(Class<?> type, Class<?> assignableType) {
		this.type = type;
		this.assignableType = assignableType;
	}

	/**
	 * Same as read(this, input), so ENUM throws here as well.
	 */
	public final Object read(DataInputStream input) throws IOException {
		return read(this, input);
	}

	public final void write(Object value, DataOutputStream output) throws IOException {
		write(this, value, output);
	}
}
