// Device stand-in: a logical channel to the VirtualUsim, shared by the telecom library
// stand-ins. Results follow SecureElementInterface: a byte count, -6 when no SIM is in, -103 on
// a failed exchange.
package com.mideren.zalbenix.standin;

public class UsimChannel {
	public static final long ERROR_NO_USIM = -6;
	public static final long ERROR_IO = -103;

	public static long open() {
		return VirtualUsim.getInstance().isPresent() ? 1 : ERROR_NO_USIM;
	}

	public static long select(long channel, byte[] aid, byte[] response) {
		byte[] command = new byte[5 + aid.length];
		command[0] = (byte) channel;
		command[1] = (byte) 0xA4;
		command[2] = 0x04;
		command[4] = (byte) aid.length;
		System.arraycopy(aid, 0, command, 5, aid.length);
		return transmit(channel, command, response);
	}

	public static long transmit(long channel, byte[] command, byte[] response) {
		if (channel < 0) return ERROR_IO;
		try {
			byte[] reply = VirtualUsim.getInstance().transmit(command);
			System.arraycopy(reply, 0, response, 0, Math.min(reply.length, response.length));
			return reply.length;
		} catch (IllegalStateException e) {
			return ERROR_IO;
		}
	}

	public static void close(long channel) {
		VirtualUsim.getInstance().deselect();
	}
}
