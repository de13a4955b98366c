// Stand-in for the missing message class RGG4401 of the USIM chip SDK: GG 4400 reply: the charge limits.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RGG4401 extends RecvPacket {
	public static final String[] FIELDS = {"MonthLimit", "MonthUsed", "DayLimit", "DayUsed"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getMonthLimit() {
		return get("MonthLimit");
	}

	public String getMonthUsed() {
		return get("MonthUsed");
	}

	public String getDayLimit() {
		return get("DayLimit");
	}

	public String getDayUsed() {
		return get("DayUsed");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
