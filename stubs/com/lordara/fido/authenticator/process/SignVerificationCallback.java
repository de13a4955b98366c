/*
 * Stand-in for the FIDO SDK's sign step after user verification (outside code that can't be
 * had). On success the key handle is opened, its access token hash checked, and a UAF
 * authentication assertion returned: signed data (AAID, assertion info, nonce, final challenge
 * hash, key id, counter) and the user key's signature. Key invalidation (38) retries without the
 * biometric key; other errors are returned as the status.
 */
package com.lordara.fido.authenticator.process;

import android.content.Context;

import com.lordara.fido.authenticator.data.RawKeyHandle;
import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;
import com.lordara.fido.utils.Crypto;

import java.security.SecureRandom;
import java.util.Arrays;

final class SignVerificationCallback implements ASMProcessListener.UserVerification {

	private final UafCommandProcessor processor;
	private final byte[] finalChallenge;
	private final byte[] keyHandle;
	private final Context context;
	private final byte[] iv;
	private final byte[] khAccessTokenHash;
	private final String request;

	SignVerificationCallback(UafCommandProcessor processor, byte[] finalChallenge, byte[] keyHandle, Context context, byte[] iv,
			byte[] khAccessTokenHash, String request) {
		this.processor = processor;
		this.finalChallenge = finalChallenge;
		this.keyHandle = keyHandle;
		this.context = context;
		this.iv = iv;
		this.khAccessTokenHash = khAccessTokenHash;
		this.request = request;
	}

	private static short responseTag() {
		return (short) TagsEnum.TAG_UAFV1_SIGN_CMD_RESPONSE.id;
	}

	private void fail(short status) {
		processor.onCommandResponse(UafResponse.encode(new UafResponse(responseTag(), status, new UAF1TLV[0])));
	}

	@Override
	public void onAuthenticationError(short errorCode) {
		if (errorCode == 38) {
			processor.retrySignWithoutBiometric(context, request);
			return;
		}
		fail(errorCode);
	}

	@Override
	public void onAuthenticationSucceeded(Object result) {
		try {
			RawKeyHandle handle = Assertions.readHandle(Assertions.openKeyHandle(result, context, keyHandle));
			if (!Arrays.equals(khAccessTokenHash, handle.getKhAccessToken())) {
				fail((short) 18);
				return;
			}
			byte[] nonce = new byte[8];
			new SecureRandom().nextBytes(nonce);
			UAF1TLV signedData = new UAF1TLV(TagsEnum.TAG_UAFV1_SIGNED_DATA.id,
					new UAF1TLV(TagsEnum.TAG_AAID.id, Assertions.AAID),
					Assertions.assertionInfo((short) 1, false),
					new UAF1TLV(TagsEnum.TAG_AUTHENTICATOR_NONCE.id, nonce),
					new UAF1TLV(TagsEnum.TAG_FINAL_CHALLENGE.id, Crypto.hash(finalChallenge)),
					new UAF1TLV(TagsEnum.TAG_TRANSACTION_CONTENT_HASH.id, new byte[0]),
					new UAF1TLV(TagsEnum.TAG_KEYID.id, Assertions.keyId(keyHandle)),
					Assertions.counters(handle.getSignCounter() + 1L));
			byte[] signature = Crypto.pkcs1Sign(handle.getuAuthPrivateKey(), signedData.encode(), null);
			UAF1TLV assertion = new UAF1TLV(TagsEnum.TAG_UAFV1_AUTH_ASSERTION.id, signedData,
					new UAF1TLV(TagsEnum.TAG_SIGNATURE.id, signature));
			processor.onCommandResponse(UafResponse.encode(new UafResponse(responseTag(), (short) 0, new UAF1TLV[] {
					new UAF1TLV(TagsEnum.TAG_USERNAME.id, handle.getUsername()),
					new UAF1TLV(TagsEnum.TAG_AUTHENTICATOR_ASSERTION.id, assertion.encode())})));
		}
		catch (Exception e) {
			fail((short) 17);
		}
	}
}
