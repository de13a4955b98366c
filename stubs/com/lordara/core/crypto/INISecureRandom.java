/*
 * Stand-in for the SDK's secure random facade (outside code that can't be had). The bytes come
 * from the JDK's SecureRandom; with a MAC algorithm named they are drawn from an HMAC-DRBG of that
 * hash (Bouncy Castle) seeded from it.
 */
package com.lordara.core.crypto;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

import java.security.SecureRandom;

public class INISecureRandom {

	private final SecureRandom random = new SecureRandom();

	public byte[] doSecureRandom() throws Exception {
		return doSecureRandom(20);
	}

	public byte[] doSecureRandom(int length) throws Exception {
		byte[] out = new byte[length];
		random.nextBytes(out);
		return out;
	}

	public byte[] doSecureRandom(String macAlgorithm) throws Exception {
		return doSecureRandom(20, macAlgorithm);
	}

	public byte[] doSecureRandom(int length, String macAlgorithm) throws Exception {
		if (macAlgorithm == null) {
			return doSecureRandom(length);
		}
		SecureRandom drbg = new SP800SecureRandomBuilder(random, true)
				.buildHMAC(new HMac(digest(macAlgorithm)), random.generateSeed(32), false);
		byte[] out = new byte[length];
		drbg.nextBytes(out);
		return out;
	}

	private static Digest digest(String algorithm) {
		String name = Algorithms.digest(algorithm.toUpperCase().startsWith("HMAC") ? Algorithms.mac(algorithm).substring(4) : algorithm);
		if (name.equals("SHA-1") || name.equals("SHA1")) {
			return new SHA1Digest();
		}
		if (name.endsWith("224")) {
			return new SHA224Digest();
		}
		if (name.endsWith("384")) {
			return new SHA384Digest();
		}
		if (name.endsWith("512")) {
			return new SHA512Digest();
		}
		return new SHA256Digest();
	}
}
