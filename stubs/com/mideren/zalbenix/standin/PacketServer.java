// Server stand-in: the card company's packet server that the USIM chip SDK talks to, which can't
// be had here. A small TCP server on this machine's loopback that reads one packet per
// connection (Packet's framing) and answers in the shapes the protocol classes parse: AA 1000 /
// 1100 (member and SIM state), GG 4100 (fee table), JJ 1000 (transport log names), BB 2100 /
// 3000 / 3100 / 4000 (a charge), KK 1000 / 1100 (a refund); any other request gets the OK code
// and empty fields. Point the SDK at it with the system properties zalbenix.server.host and
// zalbenix.server.port (see PacketTransactor). Every request is kept in requests() for a look.
package com.mideren.zalbenix.standin;

import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.ArgToByte;
import com.mideren.zalbenix.protocol.JJ1000;
import com.mideren.zalbenix.protocol.RAA1001;
import com.mideren.zalbenix.protocol.RAA1101;
import com.mideren.zalbenix.protocol.RBB2101;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.protocol.RGG4101;
import com.mideren.zalbenix.protocol.RJJ1001;
import com.mideren.zalbenix.protocol.RKK1001;
import com.mideren.zalbenix.support.Constant;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PacketServer implements AutoCloseable {
	/** One request as received: its group, code and body fields (JJ 1000: the fixed fields). */
	public static class Request {
		public final String group;
		public final int code;
		public final List<String> fields;

		Request(String group, int code, List<String> fields) {
			this.group = group;
			this.code = code;
			this.fields = fields;
		}
	}

	private final ServerSocket mServerSocket;
	private final Thread mThread;
	private final List<Request> mRequests = Collections.synchronizedList(new ArrayList<Request>());
	private final AtomicInteger mManageNumber = new AtomicInteger(1);
	private final SecureRandom mRandom = new SecureRandom();
	private volatile String mFailCode;

	public PacketServer() throws IOException {
		mServerSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		mThread = new Thread(this::serve, "zalbenix-packet-server");
		mThread.setDaemon(true);
		mThread.start();
	}

	/** Sets the system properties that point PacketTransactor here. */
	public PacketServer install() {
		System.setProperty("zalbenix.server.host", "127.0.0.1");
		System.setProperty("zalbenix.server.port", String.valueOf(getPort()));
		return this;
	}

	public int getPort() {
		return mServerSocket.getLocalPort();
	}

	public List<Request> requests() {
		synchronized (mRequests) {
			return new ArrayList<Request>(mRequests);
		}
	}

	/** From now on every request is refused with this result code (null: answer normally). */
	public void failWith(String resCode) {
		mFailCode = resCode;
	}

	@Override
	public void close() throws IOException {
		mServerSocket.close();
		System.clearProperty("zalbenix.server.host");
		System.clearProperty("zalbenix.server.port");
	}

	private void serve() {
		while (!mServerSocket.isClosed()) {
			try (Socket socket = mServerSocket.accept()) {
				socket.setSoTimeout(10000);
				byte[] packet = PacketTransactor.readPacket(socket.getInputStream());
				byte[] reply = answer(packet);
				OutputStream out = socket.getOutputStream();
				out.write(reply);
				out.flush();
			} catch (IOException e) {
				// a closed server or a broken client; go on with the next
			}
		}
	}

	private byte[] answer(byte[] packet) {
		String group = Packet.getGroup(packet);
		int code = Packet.getCode(packet);
		List<String> fields;
		if (group.equals("JJ") && code == 1000) {
			fields = jj1000Fields(packet);
		} else {
			fields = ArgToByte.getBody(packet, Packet.HEADER_LENGTH);
		}
		mRequests.add(new Request(group, code, fields));

		byte[] body;
		if (mFailCode != null) {
			body = RecvPacket.createBody(mFailCode, "refused by the stand-in server", new String[0], null, null, null);
		} else {
			body = body(group, code, fields, packet);
		}
		byte[] reply = new byte[Packet.HEADER_LENGTH + body.length];
		System.arraycopy(packet, 0, reply, 0, Packet.HEADER_LENGTH);
		System.arraycopy(body, 0, reply, Packet.HEADER_LENGTH, body.length);
		Packet.putLength(reply);
		return reply;
	}

	private byte[] body(String group, int code, List<String> fields, byte[] packet) {
		Map<String, String> v = new HashMap<String, String>();
		String key = group + code;
		if (key.equals("AA1100")) {
			v.put("ZalbenixStatus", "00");
			return ok(RAA1101.FIELDS, v);
		}
		if (key.equals("AA1000")) {
			for (String name : RAA1001.FIELDS) v.put(name, "0");
			v.put("AutoChargeMethod", "");
			v.put("AutoChargeCompanyCode", "");
			v.put("AutoChargeCompanyName", "");
			v.put("CardTypeYn", "1");
			v.put("Cardtype", "01");
			v.put("PassLimitYn", "0");
			v.put("AutoLimitYn", "0");
			v.put("IsAutofillYn", "");
			v.put("IsAutoCardYn", "N");
			v.put("OwnerShipName", "");
			v.put("LossJoinDate", "");
			return ok(RAA1001.FIELDS, v);
		}
		if (key.equals("GG4100")) {
			List<Map<String, String>> records = new ArrayList<Map<String, String>>();
			records.add(fee("CB02100100", "card", "1", "0", "2", "0", "0", "0"));
			records.add(fee("CB03100230", "phone", "0", "500", "0", "0", "0", "0"));
			return RecvPacket.createBody(Constant.NET_RESPONSE_CODE_OK, "", RGG4101.FIELDS, v, RGG4101.RECORD_FIELDS, records);
		}
		if (key.equals("JJ1000")) {
			return transportNames(packet);
		}
		if (key.equals("BB2100")) {
			// the amount asked for is granted; the total adds the fee
			v.put("ZalbenixCardNumber", field(fields, 0));
			v.put("ReqAmt", field(fields, 3));
			v.put("FeeAmt", field(fields, 4));
			v.put("TotalAmt", field(fields, 5));
			v.put("PayMethod", field(fields, 6));
			v.put("ManageCode", manageCode());
			v.put("SendBB3000", field(fields, 0) + field(fields, 3));
			return ok(RBB2101.FIELDS, v);
		}
		if (key.equals("BB3000")) {
			v.put("ManageCode", field(fields, 8));
			v.put("SamId", hex(8));
			v.put("SamSeq", String.valueOf(mManageNumber.get()));
			v.put("Sign2", hex(4));
			v.put("SendBB3100Param1", field(fields, 0));
			v.put("SendBB3100Param2", field(fields, 2));
			return ok(RBB3001.FIELDS, v);
		}
		if (key.equals("KK1000")) {
			v.put("ManageCode", manageCode());
			v.put("SamId", hex(8));
			v.put("SamNt", String.valueOf(mManageNumber.get()));
			v.put("Sign2", hex(4));
			return ok(RKK1001.FIELDS, v);
		}
		return RecvPacket.createBody(Constant.NET_RESPONSE_CODE_OK, "", new String[0], null, null, null);
	}

	/** Names each uploaded trip: in or out, station, time and amount from its 100 characters. */
	private byte[] transportNames(byte[] packet) {
		int body = Packet.HEADER_LENGTH;
		int count = Integer.parseInt(new String(packet, body + 32, 2, StandardCharsets.US_ASCII).trim());
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		for (int i = 0; i < count; i++) {
			String trip = new String(packet, body + JJ1000.BODY_LENGTH + i * JJ1000.RECORD_LENGTH, JJ1000.RECORD_LENGTH,
					StandardCharsets.US_ASCII);
			Map<String, String> record = new HashMap<String, String>();
			// offsets in the log entry without its tag and length: in/out 0..2, station 6..14,
			// vehicle 14..18, time 18..32, amount 38..44
			record.put("TradeDivName", trip.startsWith("01") ? "승차" : "하차");
			record.put("StationName", trip.substring(6, 14));
			record.put("Vehicle", trip.substring(14, 18));
			record.put("TradeDate", trip.substring(18, 32));
			record.put("Amount", String.valueOf(Integer.parseInt(trip.substring(38, 44), 16)));
			records.add(record);
		}
		Map<String, String> v = new HashMap<String, String>();
		v.put("TotalCount", String.valueOf(count));
		return RecvPacket.createBody(Constant.NET_RESPONSE_CODE_OK, "", RJJ1001.FIELDS, v, RJJ1001.RECORD_FIELDS, records);
	}

	private static List<String> jj1000Fields(byte[] packet) {
		List<String> fields = new ArrayList<String>();
		int pos = Packet.HEADER_LENGTH;
		for (int width : JJ1000.BODY_WIDTHS) {
			fields.add(new String(packet, pos, width, StandardCharsets.US_ASCII).trim());
			pos += width;
		}
		return fields;
	}

	private static Map<String, String> fee(String id, String name, String type, String amount, String rate, String refFee,
			String refOver, String refOverRate) {
		Map<String, String> record = new HashMap<String, String>();
		record.put("PayCompanyId", id);
		record.put("PayCompanyName", name);
		record.put("FeeType", type);
		record.put("FeeAmount", amount);
		record.put("FeeRate", rate);
		record.put("RefFeeAmount", refFee);
		record.put("RefOverFeeAmount", refOver);
		record.put("RefOverFeeRate", refOverRate);
		return record;
	}

	private static byte[] ok(String[] names, Map<String, String> values) {
		return RecvPacket.createBody(Constant.NET_RESPONSE_CODE_OK, "", names, values, null, null);
	}

	private static String field(List<String> fields, int index) {
		return index < fields.size() ? fields.get(index) : "";
	}

	private String manageCode() {
		return String.format("MC%012d", mManageNumber.incrementAndGet());
	}

	private String hex(int bytes) {
		byte[] value = new byte[bytes];
		mRandom.nextBytes(value);
		return VirtualUsim.toHex(value);
	}
}
