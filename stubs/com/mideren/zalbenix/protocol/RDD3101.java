// Stand-in for the missing message class RDD3101 of the USIM chip SDK: DD 3100 reply: one gift of the box.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RDD3101 extends RecvPacket {
	public static final String[] FIELDS = {"GiftManageCode", "SenderName", "Amount", "Message", "Image", "Date"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getGiftManageCode() {
		return get("GiftManageCode");
	}

	public String getSenderName() {
		return get("SenderName");
	}

	public String getAmount() {
		return get("Amount");
	}

	public String getMessage() {
		return get("Message");
	}

	public String getImage() {
		return get("Image");
	}

	public String getDate() {
		return get("Date");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
