/* Stand-in for the FIDO SDK's authenticator response (outside code that can't be had): TLV(command response){ TLV(status code), TLVs... }, URL-safe Base64. */
package com.lordara.fido.authenticator.process;

import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;
import com.lordara.fido.authenticator.tlv.UnsignedUtil;
import com.lordara.fido.utils.Base64;

final class UafResponse {

	final short tag;
	final short status;
	final UAF1TLV[] tlvs;

	UafResponse(short tag, short status, UAF1TLV[] tlvs) {
		this.tag = tag;
		this.status = status;
		this.tlvs = tlvs;
	}

	static String encode(UafResponse response) {
		UAF1TLV[] all = new UAF1TLV[response.tlvs.length + 1];
		all[0] = new UAF1TLV(TagsEnum.TAG_STATUS_CODE.id, UnsignedUtil.encodeInt16(response.status));
		System.arraycopy(response.tlvs, 0, all, 1, response.tlvs.length);
		return Base64.encodeUrl(new UAF1TLV(response.tag & 0xFFFF, all).encode());
	}
}
