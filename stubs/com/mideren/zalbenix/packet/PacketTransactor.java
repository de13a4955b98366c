// Stand-in for the missing socket client of the USIM chip SDK. It sends a packet made by Packet
// (or JJ1000) over TCP to Common.SERVER_IP:Common.SERVER_PORT and reads back one reply packet,
// framed the same way (four ASCII digits of total length first), and returns the reply's body.
// The system properties "zalbenix.server.host" and "zalbenix.server.port" point it at another
// server, e.g. the stand-in server on this machine.
package com.mideren.zalbenix.packet;

import android.content.Context;

import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PacketTransactor {
	private static final int TIMEOUT = 20000;
	private Socket mSocket;

	public void openSocket(Context context) throws Exception {
		releaseSocket();
		String host = System.getProperty("zalbenix.server.host", Common.SERVER_IP);
		int port = Integer.getInteger("zalbenix.server.port", Common.SERVER_PORT);
		CLog.d("PacketTransactor", "open " + host + ":" + port);
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), TIMEOUT);
		socket.setSoTimeout(TIMEOUT);
		mSocket = socket;
	}

	public byte[] transactPacket(byte[] packet) throws Exception {
		if (mSocket == null) throw new IOException("socket is not open");
		OutputStream out = mSocket.getOutputStream();
		out.write(packet);
		out.flush();
		byte[] reply = readPacket(mSocket.getInputStream());
		byte[] body = new byte[reply.length - Packet.HEADER_LENGTH];
		System.arraycopy(reply, Packet.HEADER_LENGTH, body, 0, body.length);
		return body;
	}

	public void releaseSocket() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
			}
			mSocket = null;
		}
	}

	/**
	 * Reads one whole packet: the length digits first, then the rest.
	 */
	public static byte[] readPacket(InputStream in) throws IOException {
		byte[] head = readFully(in, new byte[4], 4);
		int length = Integer.parseInt(new String(head, "US-ASCII").trim());
		if (length < Packet.HEADER_LENGTH) throw new IOException("bad packet length " + length);
		byte[] packet = new byte[length];
		System.arraycopy(head, 0, packet, 0, 4);
		byte[] rest = readFully(in, new byte[length - 4], length - 4);
		System.arraycopy(rest, 0, packet, 4, rest.length);
		return packet;
	}

	private static byte[] readFully(InputStream in, byte[] buffer, int length) throws IOException {
		int read = 0;
		while (read < length) {
			int n = in.read(buffer, read, length - read);
			if (n < 0) throw new IOException("connection closed");
			read += n;
		}
		return buffer;
	}
}
