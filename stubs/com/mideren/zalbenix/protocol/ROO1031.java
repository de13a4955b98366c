// Stand-in for the missing message class ROO1031 of the USIM chip SDK: OO 1030 reply: the OTA data commands for the chip. setEachInfoLen checks that each one is a whole APDU.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class ROO1031 extends RecvPacket {
	public static final String[] FIELDS = {"PurseData", "AutoLoadData", "MembersData", "EndIssueData"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public byte[] getPurseData() {
		return getBytes("PurseData");
	}

	public byte[] getAutoLoadData() {
		return getBytes("AutoLoadData");
	}

	public byte[] getMembersData() {
		return getBytes("MembersData");
	}

	public byte[] getEndIssueData() {
		return getBytes("EndIssueData");
	}

	/**
	 * Checks each data command: even-length hex text of at least a 5-byte header whose Lc matches
	 * the data that follows. A command that fails throws.
	 */
	public void setEachInfoLen() throws Exception {
		for (String name : new String[] {"PurseData", "AutoLoadData", "MembersData", "EndIssueData"}) {
			String apdu = get(name);
			if (apdu.length() == 0) continue;
			if (apdu.length() % 2 != 0 || apdu.length() < 10 || !apdu.matches("[0-9A-Fa-f]+"))
				throw new Exception(name + " is not an APDU");
			int lc = Integer.parseInt(apdu.substring(8, 10), 16);
			if (apdu.length() != 10 + lc * 2 && apdu.length() != 12 + lc * 2)
				throw new Exception(name + " length " + lc + " does not match");
		}
	}
}
