package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Holds the blocking Client; the changeUserName, migrateUser and registerUser payload types are named after
 * it.
 */
public final class TUsersService {

  /**
   * The blocking client under its generated name: UsersServiceClient with the generated send_x/recv_x
   * method names, each handing over to the matching sendX/recvX.
   */
  public static class Client extends UsersServiceClient {
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {
      }

      public Client getClient(TProtocol prot) {
        return new Client(prot);
      }

      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    public Client(TProtocol prot) {
      super(prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    public void send_registerUser(OsType os, String country) throws TException {
      sendRegisterUser(os, country);
    }

    public TUser recv_registerUser() throws TException {
      return recvRegisterUser();
    }

    public void send_migrateUser(String name, OsType os, String country) throws TException {
      sendMigrateUser(name, os, country);
    }

    public TUser recv_migrateUser() throws TException {
      return recvMigrateUser();
    }

    public void send_changeUserName(String name, String password) throws TException {
      sendChangeUserName(name, password);
    }

    public boolean recv_changeUserName() throws TException {
      return recvChangeUserName();
    }
  }
}
