/* Stand-in for the FIDO SDK's TAG_AUTHENTICATOR_INFO (outside code that can't be had): the composite GetInfo entry of one authenticator. */
package com.lordara.fido.authenticator.tlv.tag;

import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;
import com.lordara.fido.authenticator.tlv.UnsignedUtil;

public class TagAuthenticatorInfo extends UAF1TLV {

	public TagAuthenticatorInfo(byte index, byte[] aaid, TagAuthenticatorMetadata metadata, byte[] contentType,
			TagTCDisplayPngChar pngCharacteristics, byte[] assertionScheme, short attestationType) {
		super(TagsEnum.TAG_AUTHENTICATOR_INFO.id,
				new UAF1TLV(TagsEnum.TAG_AUTHENTICATOR_INDEX.id, new byte[] {index}),
				new UAF1TLV(TagsEnum.TAG_AAID.id, aaid),
				metadata,
				new UAF1TLV(TagsEnum.TAG_TC_DISPLAY_CONTENT_TYPE.id, contentType),
				pngCharacteristics,
				new UAF1TLV(TagsEnum.TAG_ASSERTION_SCHEME.id, assertionScheme),
				new UAF1TLV(TagsEnum.TAG_ATTESTATION_TYPE.id, UnsignedUtil.encodeInt16(attestationType)));
	}
}
