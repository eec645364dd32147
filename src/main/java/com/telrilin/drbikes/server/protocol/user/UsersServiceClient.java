/*
 * Client-side stub for a Thrift users service with three calls: registerUser, migrateUser and
 * changeUserName. Each call is split into a send method, which fills an args struct and passes it
 * to sendBase under the method name, and a recv method, which reads the matching result struct
 * through receiveBase. Callers must pair each send with the recv of the same name, since
 * receiveBase expects the next reply on the input protocol to belong to that method. A recv method
 * returns the success value if it is set, throws the declared service exception if one is present,
 * and otherwise raises a MISSING_RESULT application error.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class UsersServiceClient extends TServiceClient {
  
  public TUser recvRegisterUser() throws TException {
    TUsersService$registerUser_result regUser = new TUsersService$registerUser_result();
    receiveBase(regUser, "registerUser");
    if (regUser.isSetSuccess()) {
      return regUser.success;
    }

    if (regUser.generationFailed != null) {
        throw regUser.generationFailed;
    }
    throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerUser failed: unknown result");
  }

  public void sendRegisterUser(OsType os, String country) throws TException {
    TUsersService$registerUser_args args = new TUsersService$registerUser_args();
    args.setOs(os);
    args.setCountry(country);
    sendBase("registerUser", args);
  }

  /**
   * The single-protocol constructor uses the same protocol both for reading replies and for
   * writing requests.
   */
  public UsersServiceClient(TProtocol prot) {
    super(prot, prot);
  }
  
  public void sendMigrateUser(String uuid, OsType os, String country) throws TException {
    TUsersService$migrateUser_args args = new TUsersService$migrateUser_args();
    args.setName(uuid);
    args.setOs(os);
    args.setCountry(country);
    sendBase("migrateUser", args);
  }

  public void sendChangeUserName(String name, String password) throws TException {
    TUsersService$changeUserName_args args = new TUsersService$changeUserName_args();
    args.setName(name);
    args.setPassword(password);
    sendBase("changeUserName", args);
  }

  public TUser recvMigrateUser() throws TException {
    TUsersService$migrateUser_result result = new TUsersService$migrateUser_result();
    receiveBase(result, "migrateUser");
    if (result.isSetSuccess()) {
      return result.success;
    }
    
    if (result.generationFailed != null) {
      throw result.generationFailed;
    }
    throw new TApplicationException(TApplicationException.MISSING_RESULT, "migrateUser failed: unknown result");
  }

  public boolean recvChangeUserName() throws TException {
    TUsersService$changeUserName_result result = new TUsersService$changeUserName_result();
    receiveBase(result, "changeUserName");
    // success is a boolean, so its set flag, not a null check, tells whether the server sent a
    // value.
    if (result.isSetSuccess()) {
      return result.success;
    }
    
    if (result.unknownUser != null) {
      throw result.unknownUser;
    }
    throw new TApplicationException(TApplicationException.MISSING_RESULT, "changeUserName failed: unknown result");
  }

    public UsersServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }
}
