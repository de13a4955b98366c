/* Part of the stand-in for the FIDO SDK's authenticator: the UAF assertion pieces both verification callbacks build. */
package com.lordara.fido.authenticator.process;

import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;
import com.lordara.fido.authenticator.tlv.UnsignedUtil;
import com.lordara.fido.authenticator.data.RawKeyHandle;
import com.lordara.fido.utils.Crypto;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

import javax.crypto.Cipher;

final class Assertions {

	static final byte[] AAID = "002B#0001".getBytes();
	/** UAF_ALG_SIGN_RSASSA_PKCSV15_SHA256_RAW */
	static final short SIGN_ALG = 0x0008;
	/** UAF_ALG_KEY_RSA_2048_DER */
	static final short KEY_ALG = 0x0103;

	private Assertions() {
	}

	static UAF1TLV assertionInfo(short mode, boolean withKeyAlg) {
		byte[] v = withKeyAlg ? new byte[7] : new byte[5];
		byte[] version = UnsignedUtil.encodeInt16(1);
		byte[] sig = UnsignedUtil.encodeInt16(SIGN_ALG);
		v[0] = version[0];
		v[1] = version[1];
		v[2] = (byte) mode;
		v[3] = sig[0];
		v[4] = sig[1];
		if (withKeyAlg) {
			byte[] key = UnsignedUtil.encodeInt16(KEY_ALG);
			v[5] = key[0];
			v[6] = key[1];
		}
		return new UAF1TLV(TagsEnum.TAG_ASSERTION_INFO.id, v);
	}

	static UAF1TLV counters(long... values) {
		byte[] v = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++) {
			System.arraycopy(UnsignedUtil.encodeInt32(values[i]), 0, v, 4 * i, 4);
		}
		return new UAF1TLV(TagsEnum.TAG_COUNTERS.id, v);
	}

	static UAF1TLV status(short tag, short status) {
		return new UAF1TLV(tag, new UAF1TLV(TagsEnum.TAG_STATUS_CODE.id, UnsignedUtil.encodeInt16(status)));
	}

	/** The key handle's content: decrypted by the verified cipher, or opened from the SDK envelope. */
	static byte[] openKeyHandle(Object verified, android.content.Context context, byte[] keyHandle) throws Exception {
		if (verified instanceof Cipher) {
			return ((Cipher) verified).doFinal(keyHandle);
		}
		if (com.lordara.keystore.KeyStore.isEncrypted(keyHandle)) {
			return com.lordara.keystore.KeyStore.decrypt(context, keyHandle);
		}
		throw new IllegalStateException("the key handle cannot be opened without the user's verification");
	}

	static RawKeyHandle readHandle(byte[] raw) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(raw))) {
			Object o = in.readObject();
			if (!(o instanceof RawKeyHandle)) {
				throw new IllegalStateException("not a key handle");
			}
			return (RawKeyHandle) o;
		}
	}

	static byte[] keyId(byte[] keyHandle) {
		return Crypto.hash(keyHandle);
	}
}
