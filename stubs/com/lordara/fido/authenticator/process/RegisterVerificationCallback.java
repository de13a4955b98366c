/*
 * Stand-in for the FIDO SDK's registration step after user verification (outside code that
 * can't be had). On success the raw key handle is sealed (by the verified key-store cipher, or
 * the SDK envelope) and a UAF registration assertion is returned: KRD (AAID, assertion info,
 * final challenge hash, key id, counters, public key) with Basic Full attestation (signature by
 * the attestation key, attestation certificate). Key invalidation (38) retries without the
 * biometric key; other errors are returned as the status.
 */
package com.lordara.fido.authenticator.process;

import android.content.Context;

import com.lordara.fido.authenticator.data.RawKeyHandle;
import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;
import com.lordara.fido.utils.Crypto;

import javax.crypto.Cipher;

final class RegisterVerificationCallback implements ASMProcessListener.UserVerification {

	private final UafCommandProcessor processor;
	private final byte[] uAuthPrivateKey;
	private final RawKeyHandle[] rawKeyHandle;
	private final byte[] khAccessTokenHash;
	private final byte[] username;
	private final byte[][] rawKeyHandleBytes;
	private final Context context;
	private final byte[] finalChallenge;
	private final byte[] derPublicKey;
	private final byte[] attestationPrivateKey;
	private final byte[] attestationCertificate;
	private final String request;

	RegisterVerificationCallback(UafCommandProcessor processor, byte[] uAuthPrivateKey, RawKeyHandle[] rawKeyHandle, byte[] khAccessTokenHash,
			byte[] username, byte[][] rawKeyHandleBytes, Context context, byte[] finalChallenge, byte[] derPublicKey,
			byte[] attestationPrivateKey, byte[] attestationCertificate, String request) {
		this.processor = processor;
		this.uAuthPrivateKey = uAuthPrivateKey;
		this.rawKeyHandle = rawKeyHandle;
		this.khAccessTokenHash = khAccessTokenHash;
		this.username = username;
		this.rawKeyHandleBytes = rawKeyHandleBytes;
		this.context = context;
		this.finalChallenge = finalChallenge;
		this.derPublicKey = derPublicKey;
		this.attestationPrivateKey = attestationPrivateKey;
		this.attestationCertificate = attestationCertificate;
		this.request = request;
	}

	private static short responseTag() {
		return (short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id;
	}

	@Override
	public void onAuthenticationError(short errorCode) {
		processor.deleteNewKey(context);
		if (errorCode == 38) {
			processor.cryptoObject = null;
			processor.handleRegister(context, false, request);
			return;
		}
		processor.onCommandResponse(UafResponse.encode(new UafResponse(responseTag(), errorCode, new UAF1TLV[0])));
	}

	@Override
	public void onAuthenticationSucceeded(Object result) {
		try {
			byte[] raw = rawKeyHandleBytes[0];
			if (raw == null) {
				processor.onCommandResponse(UafResponse.encode(new UafResponse(responseTag(), (short) 17, new UAF1TLV[0])));
				return;
			}
			byte[] keyHandle = result instanceof Cipher ? ((Cipher) result).doFinal(raw) : com.lordara.keystore.KeyStore.encrypt(context, raw);
			UAF1TLV krd = new UAF1TLV(TagsEnum.TAG_UAFV1_KRD.id,
					new UAF1TLV(TagsEnum.TAG_AAID.id, Assertions.AAID),
					Assertions.assertionInfo((short) 1, true),
					new UAF1TLV(TagsEnum.TAG_FINAL_CHALLENGE.id, Crypto.hash(finalChallenge)),
					new UAF1TLV(TagsEnum.TAG_KEYID.id, Assertions.keyId(keyHandle)),
					Assertions.counters(0, 0),
					new UAF1TLV(TagsEnum.TAG_PUB_KEY.id, derPublicKey));
			byte[] signature = Crypto.pkcs1Sign(attestationPrivateKey, krd.encode(), null);
			UAF1TLV assertion = new UAF1TLV(TagsEnum.TAG_UAFV1_REG_ASSERTION.id, krd,
					new UAF1TLV(TagsEnum.TAG_ATTESTATION_BASIC_FULL.id,
							new UAF1TLV(TagsEnum.TAG_SIGNATURE.id, signature),
							new UAF1TLV(TagsEnum.TAG_ATTESTATION_CERT.id, attestationCertificate)));
			processor.onCommandResponse(UafResponse.encode(new UafResponse(responseTag(), (short) 0, new UAF1TLV[] {
					new UAF1TLV(TagsEnum.TAG_AUTHENTICATOR_ASSERTION.id, assertion.encode()),
					new UAF1TLV(TagsEnum.TAG_KEYHANDLE.id, keyHandle)})));
		}
		catch (Exception e) {
			processor.deleteNewKey(context);
			processor.onCommandResponse(UafResponse.encode(new UafResponse(responseTag(), (short) 17, new UAF1TLV[0])));
		}
	}
}
