/* Stand-in for the SDK's EMSA-PSS encoding (outside code that can't be had): RFC 8017 section 9.1 with MGF1 over the given digest. */
package com.lordara.provider.crypto.rsa;

import java.security.MessageDigest;
import java.util.Arrays;

public class EMSAPSSCodec {

	private final MessageDigest hash;

	public EMSAPSSCodec(MessageDigest hash) {
		this.hash = hash;
	}

	private MessageDigest fresh() throws CloneNotSupportedException {
		MessageDigest md = (MessageDigest) hash.clone();
		md.reset();
		return md;
	}

	private byte[] mgf1(byte[] seed, int len) throws CloneNotSupportedException {
		MessageDigest md = fresh();
		byte[] mask = new byte[len];
		int done = 0;
		for (int counter = 0; done < len; counter++) {
			md.update(seed);
			md.update(new byte[] {(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
			byte[] h = md.digest();
			int n = Math.min(h.length, len - done);
			System.arraycopy(h, 0, mask, done, n);
			done += n;
		}
		return mask;
	}

	public byte[] encode(byte[] mHash, int emBits, byte[] salt) throws CloneNotSupportedException {
		int hLen = mHash.length;
		int emLen = (emBits + 7) / 8;
		if (emLen < hLen + salt.length + 2) {
			throw new IllegalArgumentException("encoding error: modulus too short");
		}
		MessageDigest md = fresh();
		md.update(new byte[8]);
		md.update(mHash);
		md.update(salt);
		byte[] h = md.digest();
		byte[] db = new byte[emLen - hLen - 1];
		db[db.length - salt.length - 1] = 1;
		System.arraycopy(salt, 0, db, db.length - salt.length, salt.length);
		byte[] mask = mgf1(h, db.length);
		for (int i = 0; i < db.length; i++) {
			db[i] ^= mask[i];
		}
		db[0] &= (byte) (0xFF >>> (8 * emLen - emBits));
		byte[] em = new byte[emLen];
		System.arraycopy(db, 0, em, 0, db.length);
		System.arraycopy(h, 0, em, db.length, hLen);
		em[emLen - 1] = (byte) 0xBC;
		return em;
	}

	public boolean decode(byte[] mHash, byte[] em, int emBits, int saltLength) throws CloneNotSupportedException {
		int hLen = mHash.length;
		int emLen = (emBits + 7) / 8;
		if (em.length != emLen || emLen < hLen + saltLength + 2 || (em[emLen - 1] & 0xFF) != 0xBC) {
			return false;
		}
		byte[] db = Arrays.copyOfRange(em, 0, emLen - hLen - 1);
		byte[] h = Arrays.copyOfRange(em, emLen - hLen - 1, emLen - 1);
		int topBits = 8 * emLen - emBits;
		if ((db[0] & 0xFF) >>> (8 - topBits) != 0 && topBits > 0) {
			return false;
		}
		byte[] mask = mgf1(h, db.length);
		for (int i = 0; i < db.length; i++) {
			db[i] ^= mask[i];
		}
		db[0] &= (byte) (0xFF >>> topBits);
		int ps = emLen - hLen - saltLength - 2;
		for (int i = 0; i < ps; i++) {
			if (db[i] != 0) {
				return false;
			}
		}
		if (db[ps] != 1) {
			return false;
		}
		byte[] salt = Arrays.copyOfRange(db, db.length - saltLength, db.length);
		MessageDigest md = fresh();
		md.update(new byte[8]);
		md.update(mHash);
		md.update(salt);
		return MessageDigest.isEqual(h, md.digest());
	}
}
