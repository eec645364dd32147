/*
 * STAND-IN for the game server (the Thrift back end behind com.telrilin.drbikes.api.ApiClient).
 * The real server is not part of the project; this one answers the same calls on loopback so that
 * runs and tests have a server. One URL path per service, as DRBikesAPI builds them ("users/",
 * "sync/", ...); each POST carries one Thrift CALL in TBinaryProtocol, read with the project's own
 * *_args struct, and gets one REPLY written with the project's own *_result struct (success in
 * field 0, TDragRacingBEException carrying a com.telrilin.drbikes.api.Error code in field 1).
 * What the game saves is kept in memory (GameServerState).
 *
 * Start: GameServerStandIn.start(0) (any free port) in a test, then point the client at it with
 * System.setProperty(ApiClient.SERVER_URL_PROPERTY, server.getUrl()); or run main [port].
 */
package com.telrilin.drbikes.server.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

public final class GameServerStandIn {

    /** URL path of each service (as DRBikesAPI names them) -> the generated service class. */
    static final Map<String, String> SERVICES = new HashMap<String, String>();

    static {
        SERVICES.put("users", "com.telrilin.drbikes.server.protocol.user.TUsersService");
        SERVICES.put("sync", "com.telrilin.drbikes.server.protocol.sync.TSyncService");
        SERVICES.put("faceToFace", "com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceRaceService");
        SERVICES.put("rating", "com.telrilin.drbikes.server.protocol.face2face.TEloRatingService");
        SERVICES.put("tournament", "com.telrilin.drbikes.server.protocol.tournament.TTournamentService");
        SERVICES.put("tournamentRating", "com.telrilin.drbikes.server.protocol.tournament.TTournamentRatingService");
        SERVICES.put("resources", "com.telrilin.drbikes.server.protocol.resources.TGameResourcesService");
        SERVICES.put("ridersBattle", "com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleRaceService");
        SERVICES.put("betAndRace", "com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceRaceService");
        SERVICES.put("bestRaces", "com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesRaceService");
        SERVICES.put("friends", "com.telrilin.drbikes.server.protocol.user.TFriendsService");
        SERVICES.put("backup", "com.telrilin.dragracing.backup.TBackupService");
    }

    private final HttpServer server;
    private final GameServerState state = new GameServerState();

    private GameServerStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static GameServerStandIn start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final GameServerStandIn standIn = new GameServerStandIn(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.handle(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return standIn;
    }

    /** The base URL to give the client (ends with a slash; the services' paths go below it). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public GameServerState getState() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GameServerStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("game server stand-in on " + standIn.getUrl() + " (client: -D"
                + "drbikes.server.url=" + standIn.getUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String serviceClass = SERVICES.get(path.substring(path.lastIndexOf('/') + 1));
            if (serviceClass == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] reply = process(path.substring(path.lastIndexOf('/') + 1), serviceClass, readAll(exchange.getRequestBody()));
            exchange.getResponseHeaders().set("Content-Type", "application/x-thrift");
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** Reads one CALL and writes its REPLY, as a generated processor would. */
    byte[] process(String service, String serviceClass, byte[] request) throws Exception {
        TProtocol in = new TBinaryProtocol(new TMemoryInputTransport(request));
        TMemoryBuffer buffer = new TMemoryBuffer(1024);
        TProtocol out = new TBinaryProtocol(buffer);
        TMessage message = in.readMessageBegin();
        TBase args;
        TBase result;
        try {
            args = (TBase) Class.forName(serviceClass + "$" + message.name + "_args").newInstance();
            result = (TBase) Class.forName(serviceClass + "$" + message.name + "_result").newInstance();
        } catch (ClassNotFoundException e) {
            TProtocolUtil.skip(in, TType.STRUCT);
            in.readMessageEnd();
            TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                    "Invalid method name: '" + message.name + "'");
            out.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
            x.write(out);
            out.writeMessageEnd();
            return copy(buffer);
        }
        args.read(in);
        in.readMessageEnd();
        try {
            Object success = state.call(service, message.name, new GameServerState.Args(args));
            if (success != null) {
                result.setFieldValue(result.fieldForId(0), success);
            }
        } catch (TDragRacingBEException e) {
            result.setFieldValue(result.fieldForId(1), e);
        } catch (RuntimeException e) {
            // bad input the handlers did not foresee: the protocol's own error, never a crash
            e.printStackTrace();
            result.setFieldValue(result.fieldForId(1), GameServerState.error(Error.UNEXPECTED_ERROR));
        }
        try {
            out.writeMessageBegin(new TMessage(message.name, TMessageType.REPLY, message.seqid));
            result.write(out);
            out.writeMessageEnd();
        } catch (TException e) {
            // an answer the struct refuses to write (a required field unset): the protocol's error instead
            e.printStackTrace();
            buffer = new TMemoryBuffer(1024);
            out = new TBinaryProtocol(buffer);
            result = (TBase) result.getClass().newInstance();
            result.setFieldValue(result.fieldForId(1), GameServerState.error(Error.UNEXPECTED_ERROR));
            out.writeMessageBegin(new TMessage(message.name, TMessageType.REPLY, message.seqid));
            result.write(out);
            out.writeMessageEnd();
        }
        return copy(buffer);
    }

    private static byte[] copy(TMemoryBuffer buffer) {
        byte[] bytes = new byte[buffer.length()];
        System.arraycopy(buffer.getArray(), 0, bytes, 0, bytes.length);
        return bytes;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
