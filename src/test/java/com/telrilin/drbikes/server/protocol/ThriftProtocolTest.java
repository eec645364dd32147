package com.telrilin.drbikes.server.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.race.TRatingData;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;
import com.telrilin.drbikes.server.protocol.sync.TSyncService;
import com.telrilin.drbikes.server.protocol.sync.TSyncService$getBikes2Bin_args;
import com.telrilin.drbikes.server.protocol.sync.TSyncService$getBikes2Bin_result;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRating;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopInfo;
import com.telrilin.drbikes.server.protocol.tournament.TopStanding;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.drbikes.server.protocol.user.TUser;

/** The mended Thrift classes: structs survive every encoding the game uses, and a call passes a client. */
public class ThriftProtocolTest {

	private static <T extends TBase> T set(T struct, int id, Object value) {
		struct.setFieldValue(struct.fieldForId(id), value);
		return struct;
	}

	/** A top list: a list of ratings, each holding a nested rating with a user of strings. */
	private static TTournamentTopResponse topList() {
		TUser user = set(set(set(set(set(set(new TUser(), 1, "user-1"), 2, "Rider"), 3, "token"), 4, OsType.values()[0]), 5, "DE"), 6, 3);
		TRatingData data = set(set(set(new TRatingData(), 1, user), 2, TDistance.values()[0]), 3, TBikeLevel.values()[0]);
		TTournamentRating rating = set(set(set(new TTournamentRating(), 1, data), 2, TournamentStage.values()[0]), 3, 9876);
		List<TTournamentRating> top = new ArrayList<TTournamentRating>();
		top.add(rating);
		top.add((TTournamentRating) set((TTournamentRating) rating.deepCopy(), 3, 10020));
		TTournamentTopInfo info = set(set(set(new TTournamentTopInfo(), 1, 2L), 2, TopStanding.values()[0]), 3, 50);
		return set(set(set(new TTournamentTopResponse(), 1, top), 2, info), 3, 1234567890123L);
	}

	@Test
	public void structRoundTripsThroughBinaryCompactAndJavaSerialization() throws Exception {
		TTournamentTopResponse sent = topList();
		for (TProtocolFactory factory : new TProtocolFactory[] { new TBinaryProtocol.Factory(), new TCompactProtocol.Factory() }) {
			TTournamentTopResponse read = new TTournamentTopResponse();
			new TDeserializer(factory).deserialize(read, new TSerializer(factory).serialize(sent));
			assertEquals(sent, read);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(sent);
		Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertNotSame(sent, read);
		assertEquals(sent, read);
	}

	@Test
	public void serviceCallAndItsResultPassThroughTheClient() throws Exception {
		TMemoryBuffer toServer = new TMemoryBuffer(256);
		TMemoryBuffer toClient = new TMemoryBuffer(256);
		TSyncService.Client client = new TSyncService.Client(new TBinaryProtocol(toClient), new TBinaryProtocol(toServer));
		client.sendGetBikes2Bin("7");

		TBinaryProtocol serverIn = new TBinaryProtocol(toServer);
		TMessage call = serverIn.readMessageBegin();
		TSyncService$getBikes2Bin_args args = new TSyncService$getBikes2Bin_args();
		args.read(serverIn);
		assertEquals("getBikes2Bin", call.name);
		assertEquals("7", args.getFieldValue(args.fieldForId(1)));

		TBinFileResponse response = set(set(new TBinFileResponse(), 1, true), 3, "8");
		TBinaryProtocol serverOut = new TBinaryProtocol(toClient);
		serverOut.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
		set(new TSyncService$getBikes2Bin_result(), 0, response).write(serverOut);
		serverOut.writeMessageEnd();
		assertEquals(response, client.recvGetBikes2Bin());
	}
}
