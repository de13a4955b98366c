/* Stand-in for the FIDO SDK's TAG_AUTHENTICATOR_METADATA (outside code that can't be had): type, max key handles, user verification, key/matcher protection, display, algorithm. */
package com.lordara.fido.authenticator.tlv.tag;

import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TagAuthenticatorMetadata extends UAF1TLV {

	public TagAuthenticatorMetadata(short authenticatorType, byte maxKeyHandles, int userVerification, short keyProtection,
			short matcherProtection, short transactionConfirmationDisplay, short authenticationAlg) {
		super(TagsEnum.TAG_AUTHENTICATOR_METADATA.id, ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN)
				.putShort(authenticatorType).put(maxKeyHandles).putInt(userVerification).putShort(keyProtection)
				.putShort(matcherProtection).putShort(transactionConfirmationDisplay).putShort(authenticationAlg).array());
	}
}
