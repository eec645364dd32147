/*
 * Wraps the user service for registering a user, migrating one by user name, and changing a name,
 * each returning the server's answer. Every call sends on rawClient and reads the matching reply
 * straight after. Only changeName runs a local check first.
 */
package com.telrilin.drbikes.api.clients;

import com.telrilin.drbikes.api.Validators;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.user.TUser;
import com.telrilin.drbikes.server.protocol.user.TUsersService;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class UsersClient extends AbstractClient<TUsersService.Client> {

  public UsersClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TUsersService.Client.Factory(), urlSource);
  }

  public final TUser register(OsType osType, final String country) throws TDragRacingBEException, TException {
    rawClient.send_registerUser(osType, country);
    return rawClient.recv_registerUser();
  }

  public final TUser migrate(final String userName, final OsType osType, final String country) throws TException, TDragRacingBEException {
    rawClient.send_migrateUser(userName, osType, country);
    return rawClient.recv_migrateUser();
  }

  /**
   * Validators.passwordValidator checks the password before anything is sent, so if that check
   * throws, no request reaches the server; newName gets no local check.
   */
  public final boolean changeName(final String newName, final String password) throws TDragRacingBEException, TException {
    Validators.passwordValidator.validate(password);
    rawClient.send_changeUserName(newName, password);
    return rawClient.recv_changeUserName();
  }
}
