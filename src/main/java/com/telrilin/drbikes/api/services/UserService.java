package com.telrilin.drbikes.api.services;

import com.telrilin.net.BaseService;
import com.telrilin.net.Connection;
import com.telrilin.drbikes.api.Validators;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.user.TUser;
import com.telrilin.drbikes.server.protocol.user.UsersServiceClient;
import com.telrilin.drbikes.server.protocol.user.UsersServiceClientFactory;

import org.apache.thrift.TException;

/**
 * User calls; each method sends one request and reads its reply.
 */
public final class UserService extends BaseService<UsersServiceClient> {

    public UserService(Connection connection) {
        super(new UsersServiceClientFactory(), connection);
    }

    /**
     * Log in or register the user.
     *
     * @param uDeviceType client platform id
     * @param userUID     some user id
     * @return user
     * @throws TException
     */
    public final TUser login(OsType uDeviceType, String userUID) throws TException {
        UsersServiceClient client = serviceClient;
        // Registers the user; the user id is sent without local validation.
        client.sendRegisterUser(uDeviceType, userUID);
        return client.recvRegisterUser();
    }

    /**
     * Migrate a user.
     *
     * @param oldUserUID  current user id
     * @param uDeviceType client platform id
     * @param newId       new user id
     * @return user
     * @throws TException
     */
    public final TUser register(String oldUserUID, OsType uDeviceType, String newId) throws TException {
        UsersServiceClient client = serviceClient;
        // Both ids are sent unchanged; no UUID check is made here.
        client.sendMigrateUser(oldUserUID, uDeviceType, newId);
        return client.recvMigrateUser();
    }

    /**
     * Change the user's password.
     *
     * @param userUID     current user id
     * @param password    new password
     * @return result
     * @throws TException
     */
    public final boolean changePassword(String userUID, String password) throws TException {
        // Runs before any request, so a password that is not UUID-formatted throws
        // PASSWORD_VALIDATION_FAILED with no network traffic.
        Validators.passwordValidator.validate(password);
        UsersServiceClient client = serviceClient;


        // The send and recv below must stay paired on this client.
        client.sendChangeUserName(userUID, password);
        return client.recvChangeUserName();
    }
}
