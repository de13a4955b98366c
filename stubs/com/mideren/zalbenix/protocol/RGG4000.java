// Stand-in for the missing message class RGG4000 of the USIM chip SDK: GG 4000 reply: the card's ownership.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RGG4000 extends RecvPacket {
	public static final String[] FIELDS = {"OwnerShipId", "OwnerShipName", "TransType"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getOwnerShipId() {
		return get("OwnerShipId");
	}

	public String getOwnerShipName() {
		return get("OwnerShipName");
	}

	public String getTransType() {
		return get("TransType");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
