/*
 * Maps the fields of the registerUser result between wire ids, names and enum constants: id 0 is
 * SUCCESS and id 1 is GENERATION_FAILED. Id lookups use a switch, and name lookups use a map
 * filled once when the enum loads.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TUsersService$registerUser_result$_Fields implements TFieldIdEnum {
	SUCCESS((short) 0, "success"), GENERATION_FAILED((short) 1, "generationFailed");
	private static final Map<String, TUsersService$registerUser_result$_Fields> fieldsByName;
	static {
		fieldsByName = new HashMap<String, TUsersService$registerUser_result$_Fields>();
		// Enum constants exist before this block runs, and the keys are wire names, so
		// findByName("generationFailed") finds GENERATION_FAILED.
		for (TUsersService$registerUser_result$_Fields _Fields : EnumSet.allOf(TUsersService$registerUser_result$_Fields.class)) {
			fieldsByName.put(_Fields.getFieldName(), _Fields);
		}
	}

	public static TUsersService$registerUser_result$_Fields findByThriftId(int _fieldId) {
		TUsersService$registerUser_result$_Fields _Fields;
		switch (_fieldId) {
			case 0:
				_Fields = SUCCESS;
				break;
			case 1:
				_Fields = GENERATION_FAILED;
				break;
			// Any id other than 0 or 1 yields null.
			default:
				_Fields = null;
		}
		return _Fields;
	}

	public static TUsersService$registerUser_result$_Fields findByThriftIdOrThrow(int _fieldId) {
		TUsersService$registerUser_result$_Fields _Fields = findByThriftId(_fieldId);
		// Example: id 2 throws IllegalArgumentException with Field 2 doesn't exist!
		if (_Fields == null) {
			throw new IllegalArgumentException("Field " + _fieldId + " doesn't exist!");
		}
		return _Fields;
	}

	public static TUsersService$registerUser_result$_Fields findByName(String name) {
		// Names not in the map, including null, return null.
		return fieldsByName.get(name);
	}

	private final short _thriftId;
	private final String _fieldName;

	TUsersService$registerUser_result$_Fields(short _thriftId, String _fieldName) {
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
