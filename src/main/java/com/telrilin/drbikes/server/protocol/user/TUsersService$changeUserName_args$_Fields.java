/*
 * Maps the two fields of the changeUserName argument struct between their wire ids, their names
 * and enum constants: id 1 is NAME and id 2 is PASSWORD. Lookups by id go through a switch, and
 * lookups by name go through a map filled once when the enum loads.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TUsersService$changeUserName_args$_Fields implements TFieldIdEnum {
	NAME((short) 1, "name"), PASSWORD((short) 2, "password");
	private static final Map<String, TUsersService$changeUserName_args$_Fields> fieldsByName;
	static {
		fieldsByName = new HashMap<String, TUsersService$changeUserName_args$_Fields>();
		// Enum constants are constructed before this static block runs, so getFieldName already
		// returns each constant's final name here.
		for (TUsersService$changeUserName_args$_Fields _Fields : EnumSet.allOf(TUsersService$changeUserName_args$_Fields.class)) {
			fieldsByName.put(_Fields.getFieldName(), _Fields);
		}
	}

	public static TUsersService$changeUserName_args$_Fields findByThriftId(int _fieldId) {
		TUsersService$changeUserName_args$_Fields _Fields;
		switch (_fieldId) {
			case 1:
				_Fields = NAME;
				break;
			case 2:
				_Fields = PASSWORD;
				break;
			// Any id other than 1 or 2, including 0 or a negative value, yields null.
			default:
				_Fields = null;
		}
		return _Fields;
	}

	public static TUsersService$changeUserName_args$_Fields findByThriftIdOrThrow(int _fieldId) {
		TUsersService$changeUserName_args$_Fields _Fields = findByThriftId(_fieldId);
		// Example: id 5 fails here with the message Field 5 doesn't exist!
		if (_Fields == null) {
			throw new IllegalArgumentException("Field " + _fieldId + " doesn't exist!");
		}
		return _Fields;
	}

	public static TUsersService$changeUserName_args$_Fields findByName(String name) {
		return fieldsByName.get(name);
	}

	private final short _thriftId;
	private final String _fieldName;

	TUsersService$changeUserName_args$_Fields(short _thriftId, String _fieldName) {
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
