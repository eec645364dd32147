/*
 * Maps the two fields of the registerUser argument struct between wire ids, names and enum
 * constants: id 1 is OS and id 3 is COUNTRY, with no field at id 2. Id lookups use a switch, and
 * name lookups use a map built when the enum loads.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TUsersService$registerUser_args$_Fields implements TFieldIdEnum {
	OS((short) 1, "os"), COUNTRY((short) 3, "country");
	private static final Map<String, TUsersService$registerUser_args$_Fields> fieldsByName;
	static {
		fieldsByName = new HashMap<String, TUsersService$registerUser_args$_Fields>();
		// Enum constants exist before this block runs, so getFieldName returns each final name
		// here.
		for (TUsersService$registerUser_args$_Fields _Fields : EnumSet.allOf(TUsersService$registerUser_args$_Fields.class)) {
			fieldsByName.put(_Fields.getFieldName(), _Fields);
		}
	}

	public static TUsersService$registerUser_args$_Fields findByThriftId(int _fieldId) {
		TUsersService$registerUser_args$_Fields _Fields;
		switch (_fieldId) {
			case 1:
				_Fields = OS;
				break;
			case 3:
				_Fields = COUNTRY;
				break;
			// Id 2 also ends up here and yields null, as does any id other than 1 or 3.
			default:
				_Fields = null;
		}
		return _Fields;
	}

	public static TUsersService$registerUser_args$_Fields findByThriftIdOrThrow(int _fieldId) {
		TUsersService$registerUser_args$_Fields _Fields = findByThriftId(_fieldId);
		// Example: id 2 throws with Field 2 doesn't exist!
		if (_Fields == null) {
			throw new IllegalArgumentException("Field " + _fieldId + " doesn't exist!");
		}
		return _Fields;
	}

	public static TUsersService$registerUser_args$_Fields findByName(String name) {
		return fieldsByName.get(name);
	}

	private final short _thriftId;
	private final String _fieldName;

	TUsersService$registerUser_args$_Fields(short _thriftId, String _fieldName) {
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
