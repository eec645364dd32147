/*
 * Maps the three fields of the migrateUser argument struct between wire ids, names and enum
 * constants: 1 is NAME, 2 is OS and 3 is COUNTRY. Id lookups go through a switch, and name lookups
 * go through a map filled when the enum loads.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TUsersService$migrateUser_args$_Fields implements TFieldIdEnum {
	NAME((short) 1, "name"), OS((short) 2, "os"), COUNTRY((short) 3, "country");
	private static final Map<String, TUsersService$migrateUser_args$_Fields> fieldsByName;
	static {
		fieldsByName = new HashMap<String, TUsersService$migrateUser_args$_Fields>();
		// Enum constants are built before this block runs, so getFieldName already returns each
		// final name.
		for (TUsersService$migrateUser_args$_Fields _Fields : EnumSet.allOf(TUsersService$migrateUser_args$_Fields.class)) {
			fieldsByName.put(_Fields.getFieldName(), _Fields);
		}
	}

	public static TUsersService$migrateUser_args$_Fields findByThriftId(int _fieldId) {
		TUsersService$migrateUser_args$_Fields _Fields;
		switch (_fieldId) {
			case 1:
				_Fields = NAME;
				break;
			case 2:
				_Fields = OS;
				break;
			case 3:
				_Fields = COUNTRY;
				break;
			// Id 0, ids of 4 and above, and negative ids all yield null.
			default:
				_Fields = null;
		}
		return _Fields;
	}

	public static TUsersService$migrateUser_args$_Fields findByThriftIdOrThrow(int _fieldId) {
		TUsersService$migrateUser_args$_Fields _Fields = findByThriftId(_fieldId);
		// Example: id 4 throws IllegalArgumentException with the message Field 4 doesn't exist!
		if (_Fields == null) {
			throw new IllegalArgumentException("Field " + _fieldId + " doesn't exist!");
		}
		return _Fields;
	}

	public static TUsersService$migrateUser_args$_Fields findByName(String name) {
		return fieldsByName.get(name);
	}

	private final short _thriftId;
	private final String _fieldName;

	TUsersService$migrateUser_args$_Fields(short _thriftId, String _fieldName) {
		this._thriftId = _thriftId;
		this._fieldName = _fieldName;
	}

	public final short getThriftFieldId() {
		return _thriftId;
	}

	public final String getFieldName() {
		return _fieldName;
	}
}
