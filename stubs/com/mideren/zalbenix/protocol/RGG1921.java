// Stand-in for the missing message class RGG1921 of the USIM chip SDK: GG 1920 reply: the member's registration state.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RGG1921 extends RecvPacket {
	public static final String[] FIELDS = {"UserYn", "TempUserYn", "TypeSelectedMembers", "TypePament", "IsRegisterCreditcardByAF", "RegUserCode", "AgreeType"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getUserYn() {
		return get("UserYn");
	}

	public String getTempUserYn() {
		return get("TempUserYn");
	}

	public String getTypeSelectedMembers() {
		return get("TypeSelectedMembers");
	}

	public String getTypePament() {
		return get("TypePament");
	}

	public String getIsRegisterCreditcardByAF() {
		return get("IsRegisterCreditcardByAF");
	}

	public String getRegUserCode() {
		return get("RegUserCode");
	}

	public String getAgreeType() {
		return get("AgreeType");
	}

}
