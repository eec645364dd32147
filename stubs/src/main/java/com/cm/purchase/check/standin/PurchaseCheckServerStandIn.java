/*
 * STAND-IN for the purchase check server behind com.cm.purchase.check.PurchaseCheckClient
 * (PurchaseCheckService over framed TBinaryProtocol). It is a purchase check that always refuses:
 * checkPurchase answers false, every other call an application error. It listens on loopback
 * only; start() sets the client's host and port properties to it.
 */
package com.cm.purchase.check.standin;

import com.cm.purchase.check.PurchaseCheckClient;
import com.cm.purchase.check.thrift.PurchaseCheckService$checkPurchase_args;
import com.cm.purchase.check.thrift.PurchaseCheckService$checkPurchase_result;
import com.cm.purchase.check.thrift.PurchaseInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TSimpleServer;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TServerSocket;

public final class PurchaseCheckServerStandIn {
    private final ServerSocket socket;
    private final TServer server;
    private final List<PurchaseInfo> checked = new ArrayList<PurchaseInfo>();

    private PurchaseCheckServerStandIn(ServerSocket socket) {
        this.socket = socket;
        TServer.Args args = new TServer.Args(new TServerSocket(socket));
        args.processor(new Processor());
        args.transportFactory(new TFramedTransport.Factory());
        args.protocolFactory(new TBinaryProtocol.Factory(true, true));
        server = new TSimpleServer(args);
    }

    /** Starts on a free loopback port and points PurchaseCheckClient at it. */
    public static PurchaseCheckServerStandIn start() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final PurchaseCheckServerStandIn standIn = new PurchaseCheckServerStandIn(socket);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                standIn.server.serve();
            }
        }, "PurchaseCheckServerStandIn");
        thread.setDaemon(true);
        thread.start();
        System.setProperty(PurchaseCheckClient.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty(PurchaseCheckClient.PORT_PROPERTY, String.valueOf(socket.getLocalPort()));
        return standIn;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The receipts checked (and refused) so far. */
    public synchronized List<PurchaseInfo> getChecked() {
        return new ArrayList<PurchaseInfo>(checked);
    }

    public void stop() {
        server.stop();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private final class Processor implements TProcessor {
        @Override
        public boolean process(TProtocol in, TProtocol out) throws TException {
            TMessage message = in.readMessageBegin();
            if ("checkPurchase".equals(message.name)) {
                PurchaseCheckService$checkPurchase_args args = new PurchaseCheckService$checkPurchase_args();
                args.read(in);
                in.readMessageEnd();
                synchronized (PurchaseCheckServerStandIn.this) {
                    checked.add(args.purchase);
                }
                PurchaseCheckService$checkPurchase_result result = new PurchaseCheckService$checkPurchase_result();
                result.success = false;
                result.setSuccessIsSet(true);
                out.writeMessageBegin(new TMessage(message.name, TMessageType.REPLY, message.seqid));
                result.write(out);
            } else {
                TProtocolUtil.skip(in, TType.STRUCT);
                in.readMessageEnd();
                TApplicationException refused = new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                        "Stand-in refuses " + message.name);
                out.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
                refused.write(out);
            }
            out.writeMessageEnd();
            out.getTransport().flush();
            return true;
        }
    }
}
