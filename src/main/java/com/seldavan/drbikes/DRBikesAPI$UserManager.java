/*
 * Handles the "users" section: registration, profile lookup and update, pending commands, and
 * saving and reading best-lap bytes. Request bodies are either Thrift structs serialized with
 * TSerializer's default binary protocol or raw bytes from the caller. Replies are decoded back
 * into Thrift structs with TDeserializer or returned as raw bytes. Serialization and decoding
 * errors are rethrown as RequestException without their cause, so callers see the same checked
 * type as for transport failures.
 */
package com.seldavan.drbikes;

import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.thrift.GetUserRequest;
import com.seldavan.drbikes.thrift.OsType;
import com.seldavan.drbikes.thrift.UserChangeRequest;
import com.seldavan.drbikes.thrift.UserCommandsResponse;
import com.seldavan.drbikes.thrift.UserResponse;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class DRBikesAPI$UserManager {
    //user --------------------------------

    public static UserCommandsResponse getCommands(String aPasswordHash) throws RequestException {
        byte[] result = DRBikesAPI.request(null, TaskTypes.TASK_GET_COMMANDS.getValue(), "users", "password=" + aPasswordHash);

        UserCommandsResponse response;
        // An empty reply yields a default-constructed UserCommandsResponse instead of being passed
        // to the deserializer.
        if (result.length == 0) {
            response = new UserCommandsResponse();
        } else {
            try {
                UserCommandsResponse res = new UserCommandsResponse();
                (new TDeserializer()).deserialize(res, result);
                response = res;
            } catch (Exception e) {
                // Catches any Exception, not just TException, so unchecked errors from decoding
                // also become RequestException.
                throw new RequestException();
            }
        }

        return response;
    }

    public static UserResponse getUserInfo(GetUserRequest aUser) throws RequestException {
        byte[] result = null;

        try {
            // The GetUserRequest travels as the POST body; the query carries only the task and
            // section.
            result = (new TSerializer()).serialize(aUser);
        } catch (TException e) {
            throw new RequestException();
        }

        // result is reused to hold the reply bytes, replacing the serialized request.
        result = DRBikesAPI.request(result,
                TaskTypes.TASK_GET_USER_INFO.getValue(),
                "users");

        try {
            UserResponse res = new UserResponse();

            new TDeserializer().deserialize(res, result);

            return res;
        } catch (Exception e) {
            throw new RequestException();
        }
    }

    public static UserResponse registerUser(String aPasswordHash, String aName, OsType aOsType, String aCountryCode) throws RequestException {
        // the name is free text, so it must not break the query string
        String encodedName;
        try {
            // String.valueOf turns a null name into the text "null" before encoding. Java
            // guarantees UTF-8 support, so the catch is there to satisfy the checked exception.
            encodedName = URLEncoder.encode(String.valueOf(aName), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RequestException();
        }

        // Unlike the name, aCountryCode is appended without encoding. A null aOsType would fail
        // here with NullPointerException before any request is sent.
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_REGISTER_USER.getValue(),
                "users",
                "password=" + aPasswordHash,
                "name=" + encodedName,
                "os=" + aOsType.getValue(),
                "country=" + aCountryCode);

        try {
            UserResponse res = new UserResponse();

            new TDeserializer().deserialize(res, result);

            return res;
        } catch (TException e) {
            throw new RequestException();
        }

    }

    public static void setAdditionalInfo(UserChangeRequest aRequest) throws RequestException {
        byte[] result = null;

        try {
            // Serialized the same way as in getUserInfo. The struct is the whole request, with no
            // password query parameter.
            result = (new TSerializer()).serialize(aRequest);
        } catch (TException e) {
            throw new RequestException();
        }

        // The reply is ignored; only a non-200 status or a failed read raises an error.
        DRBikesAPI.request(result, TaskTypes.TASK_SET_USER_ADDITIONAL_INFO.getValue(), "users");
    }

    public static void saveBests(String aPasswordHash, byte[] aData) throws RequestException {
        // This method and readBests move opaque bytes: this class neither builds nor parses them.
        DRBikesAPI.request(aData, TaskTypes.TASK_SET_USER_BEST_LAPS.getValue(), "users", "password=" + aPasswordHash);
    }

    public static byte[] readBests(long aUserId) throws RequestException {
        // Looks up by numeric user id with no password and returns the raw reply bytes unchanged.
        return DRBikesAPI.request(null, TaskTypes.TASK_GET_USER_BEST_LAPS.getValue(), "users", "uid=" + aUserId);
    }
}
