// Stand-in for the missing message class ROO1011 of the USIM chip SDK: OO 1010 reply: the OTA key commands for the chip (APDUs in hex text) and the card's ids.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class ROO1011 extends RecvPacket {
	public static final String[] FIELDS = {"CardId", "IDCenter", "PreMasterKey", "MasterKey", "TransKey", "PurseKey", "ChargeKey", "RefreshKey", "AutoLoadKey"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getCardId() {
		return get("CardId");
	}

	public String getIDCenter() {
		return get("IDCenter");
	}

	public byte[] getPreMasterKey() {
		return getBytes("PreMasterKey");
	}

	public byte[] getMasterKey() {
		return getBytes("MasterKey");
	}

	public byte[] getTransKey() {
		return getBytes("TransKey");
	}

	public byte[] getPurseKey() {
		return getBytes("PurseKey");
	}

	public byte[] getChargeKey() {
		return getBytes("ChargeKey");
	}

	public byte[] getRefreshKey() {
		return getBytes("RefreshKey");
	}

	public byte[] getAutoLoadKey() {
		return getBytes("AutoLoadKey");
	}

}
