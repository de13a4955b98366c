/* Stand-in for the FIDO SDK's TAG_API_VERSION (outside code that can't be had). */
package com.lordara.fido.authenticator.tlv.tag;

import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;

public class TagApiVersion extends UAF1TLV {

	public TagApiVersion(byte version) {
		super(TagsEnum.TAG_API_VERSION.id, new byte[] {version});
	}
}
