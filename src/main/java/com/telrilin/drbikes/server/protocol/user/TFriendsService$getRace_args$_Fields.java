/*
 * Names the three Thrift fields of the getRace arguments, password (id 1), friendId (id 2) and
 * ratingType (id 3), and finds them by wire id or by name. Unknown ids and names give null, except
 * in findByThriftIdOrThrow, which throws an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TFriendsService$getRace_args$_Fields implements TFieldIdEnum {
    PASSWORD((short) 1, "password"),
    FRIEND_ID((short) 2, "friendId"),
    RATING_TYPE((short) 3, "ratingType");
    
    private static final Map<String, TFriendsService$getRace_args$_Fields> BY_NAME;
    private final String _fieldName;
    private final short _thriftId;

    static {
        // Runs after the three constants exist and keys each by its field name, so
        // findByName("friendId") returns FRIEND_ID while the constant name "FRIEND_ID" returns
        // null.
        BY_NAME = new HashMap();
        Iterator it = EnumSet.allOf(TFriendsService$getRace_args$_Fields.class).iterator();
        while (it.hasNext()) {
            TFriendsService$getRace_args$_Fields field = (TFriendsService$getRace_args$_Fields) it.next();
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private TFriendsService$getRace_args$_Fields(short s, String str) {
        this._thriftId = s;
        this._fieldName = str;
    }

    public static TFriendsService$getRace_args$_Fields findByName(String str) {
        return BY_NAME.get(str);
    }

    public static TFriendsService$getRace_args$_Fields findByThriftId(int i) {
        // Ids start at 1, so findByThriftId(0) and findByThriftId(4) both return null.
        switch (i) {
            case (short) 1:
                return PASSWORD;
            case (short) 2:
                return FRIEND_ID;
            case (short) 3:
                return RATING_TYPE;
            default:
                return null;
        }
    }

    /**
     * For i = 0 this throws with "Field 0 doesn't exist!".
     */
    public static TFriendsService$getRace_args$_Fields findByThriftIdOrThrow(int i) {
        TFriendsService$getRace_args$_Fields findByThriftId = findByThriftId(i);
        if (findByThriftId != null) {
            return findByThriftId;
        }
        throw new IllegalArgumentException(new StringBuilder("Field ").append(i).append(" doesn't exist!").toString());
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }
}
