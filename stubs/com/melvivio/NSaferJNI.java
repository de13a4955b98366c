package com.melvivio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

/**
 * Stand-in for the keypad's native crypto library (the JNI side of NSafer), which can't be had.
 * It does the same jobs with the JDK and Bouncy Castle: ECDH key pairs on c2tnb431r1 whose public
 * key is the 54-byte x coordinate (72 Base64 characters, the length NFilter.setPublicKey takes),
 * key derivation from the shared point, HMAC-SHA256
 * signing, a byte-wise keyed cipher (each byte is encrypted on its own, as the keypad encrypts one
 * key press at a time and decrypts whole arrays), and SHA-256 counter streams for the key
 * permutations, pads and gaps. Every result follows from its inputs; a failure returns null and
 * sets the status code.
 */
public class NSaferJNI {

	private static final int STATUS_OK = 0;
	private static final int STATUS_NO_KEY = -1;
	private static final int STATUS_CRYPTO = -2;
	private static final int STATUS_IO = -3;

	private static final X9ECParameters CURVE = org.bouncycastle.asn1.x9.ECNamedCurveTable.getByName("c2tnb431r1");
	private static final int KEY_LENGTH = (CURVE.getCurve().getFieldSize() + 7) / 8;
	private static final SecureRandom RANDOM = new SecureRandom();

	private int statusCode = STATUS_OK;

	public byte[][] N_GenerateKeypair(int algorithm, int keyType) {
		BigInteger n = CURVE.getN();
		BigInteger d;
		do {
			d = new BigInteger(n.bitLength(), RANDOM);
		} while (d.signum() == 0 || d.compareTo(n) >= 0);
		ECPoint q = CURVE.getG().multiply(d).normalize();
		statusCode = STATUS_OK;
		return new byte[][] { q.getAffineXCoord().getEncoded(), BigIntegers.asUnsignedByteArray(KEY_LENGTH, d) };
	}

	/**
	 * ECDH on c2tnb431r1 with x-only public keys (54 bytes; the sign of the point does not change
	 * the shared x), the shared x hashed with SHA-256 into a 32-byte key.
	 */
	public byte[] N_DeriveKey(int algorithm, int keyType, byte[] peerPublicKey, byte[] privateKey) {
		if (peerPublicKey == null || privateKey == null || peerPublicKey.length != KEY_LENGTH) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		try {
			byte[] compressed = new byte[KEY_LENGTH + 1];
			compressed[0] = 0x02;
			System.arraycopy(peerPublicKey, 0, compressed, 1, KEY_LENGTH);
			ECPoint peer = CURVE.getCurve().decodePoint(compressed);
			BigInteger d = new BigInteger(1, privateKey);
			ECPoint shared = peer.multiply(d).normalize();
			if (shared.isInfinity()) {
				statusCode = STATUS_CRYPTO;
				return null;
			}
			statusCode = STATUS_OK;
			return MessageDigest.getInstance("SHA-256").digest(shared.getAffineXCoord().getEncoded());
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			statusCode = STATUS_CRYPTO;
			return null;
		}
	}

	public byte[] N_Sign(int algorithm, byte[] data, byte[] key) {
		if (data == null || key == null || key.length == 0) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			statusCode = STATUS_OK;
			return mac.doFinal(data);
		} catch (GeneralSecurityException e) {
			statusCode = STATUS_CRYPTO;
			return null;
		}
	}

	/**
	 * Returns 0 when the signature matches, -1 otherwise.
	 */
	public int N_Verify(int algorithm, byte[] data, byte[] signData, byte[] key) {
		byte[] expected = N_Sign(algorithm, data, key);
		if (expected == null || signData == null) {
			return -1;
		}
		return MessageDigest.isEqual(expected, signData) ? 0 : -1;
	}

	public byte[] N_Encrypt(int algorithm, byte[] key, byte[] data) {
		int[] table = substitution(key);
		if (table == null || data == null) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) table[data[i] & 0xff];
		}
		statusCode = STATUS_OK;
		return out;
	}

	public byte[] N_Decrypt(int algorithm, byte[] key, byte[] data) {
		int[] table = substitution(key);
		if (table == null || data == null) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		int[] inverse = new int[256];
		for (int i = 0; i < 256; i++) {
			inverse[table[i]] = i;
		}
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) inverse[data[i] & 0xff];
		}
		statusCode = STATUS_OK;
		return out;
	}

	public byte[] N_Base64Decode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Base64.getMimeDecoder().decode(value);
		} catch (IllegalArgumentException e) {
			statusCode = STATUS_CRYPTO;
			return null;
		}
	}

	public String N_Base64Encode(byte[] value) {
		if (value == null) {
			return null;
		}
		return Base64.getEncoder().encodeToString(value);
	}

	public void N_FHexDump(byte[] data, String filePath, String fileName) {
		if (data == null) {
			return;
		}
		StringBuilder dump = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i % 16 == 0) {
				dump.append(String.format("%08X ", i));
			}
			dump.append(String.format(" %02X", data[i] & 0xff));
			if (i % 16 == 15 || i == data.length - 1) {
				dump.append('\n');
			}
		}
		try (FileOutputStream out = new FileOutputStream(new File(filePath, fileName))) {
			out.write(dump.toString().getBytes());
			statusCode = STATUS_OK;
		} catch (IOException e) {
			statusCode = STATUS_IO;
		}
	}

	/**
	 * A permutation of 0 .. size - 1 (size at most 256), shuffled by a stream from the key.
	 */
	public byte[] N_GenPermutation(byte[] key, int size) {
		if (key == null || size < 0 || size > 256) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		int[] order = shuffle(key, "permutation", size);
		byte[] out = new byte[size];
		for (int i = 0; i < size; i++) {
			out[i] = (byte) order[i];
		}
		statusCode = STATUS_OK;
		return out;
	}

	public byte[] N_GenRandFromSeed(byte[] seed, int size) {
		if (seed == null || size < 0) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		statusCode = STATUS_OK;
		return stream(seed, "random", size);
	}

	/**
	 * Two bytes: a run length from blockSize + 1 to blockSize + paddingDataSize, and a slot inside
	 * that run.
	 */
	public byte[] N_GenPadString(byte[] seed, int blockSize, int paddingDataSize) {
		if (seed == null || paddingDataSize <= 0) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		byte[] random = stream(seed, "pad", 2);
		int length = blockSize + 1 + (random[0] & 0xff) % paddingDataSize;
		int slot = (random[1] & 0xff) % length;
		statusCode = STATUS_OK;
		return new byte[] { (byte) length, (byte) slot };
	}

	/**
	 * gapBaseSize + 1 key positions, each from 0 to blockSize.
	 */
	public byte[] N_GenKeyGapString(byte[] signature, int gapBaseSize, int blockSize) {
		if (signature == null || gapBaseSize < 0 || blockSize < 0) {
			statusCode = STATUS_NO_KEY;
			return null;
		}
		// Distinct gap positions in 0..blockSize: the first ones of a keyed shuffle.
		int[] positions = shuffle(signature, "gap", blockSize + 1);
		byte[] out = new byte[Math.min(gapBaseSize + 1, positions.length)];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) positions[i];
		}
		statusCode = STATUS_OK;
		return out;
	}

	public int N_GetStatusCode() {
		return statusCode;
	}

	// A keyed table of all 256 byte values: AES-CTR under the SHA-256 of the key drives the
	// shuffle.
	private int[] substitution(byte[] key) {
		if (key == null || key.length == 0) {
			return null;
		}
		return shuffle(key, "cipher", 256);
	}

	private int[] shuffle(byte[] key, String purpose, int size) {
		int[] order = new int[size];
		for (int i = 0; i < size; i++) {
			order[i] = i;
		}
		byte[] random = stream(key, purpose, size * 4);
		for (int i = size - 1; i > 0; i--) {
			int value = ((random[i * 4] & 0xff) << 24 | (random[i * 4 + 1] & 0xff) << 16
					| (random[i * 4 + 2] & 0xff) << 8 | (random[i * 4 + 3] & 0xff)) >>> 1;
			int j = value % (i + 1);
			int swap = order[i];
			order[i] = order[j];
			order[j] = swap;
		}
		return order;
	}

	private byte[] stream(byte[] seed, String purpose, int size) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(purpose.getBytes("UTF-8"));
			byte[] keyBytes = digest.digest(seed);
			Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
			return cipher.doFinal(new byte[size]);
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
