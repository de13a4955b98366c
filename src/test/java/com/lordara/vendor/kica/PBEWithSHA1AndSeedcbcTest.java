/*
 * Two known-answer checks. The SDK's SEED password cipher must match a key derived by hand from
 * SHA-1 and encrypted with Bouncy Castle's SEED, and must decrypt its own output. INIMAC's
 * HMAC-SHA256 must match a fixed expected digest.
 */
package com.lordara.vendor.kica;

import static org.junit.Assert.assertArrayEquals;

import com.lordara.core.crypto.INIMAC;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

/** The SDK's SEED password cipher and HMAC against values computed independently with the JDK and Bouncy Castle. */
public class PBEWithSHA1AndSeedcbcTest {

	@Test
	public void seedPbeMatchesPbkdf1AndBouncyCastleSeed() throws Exception {
		byte[] salt = Hex.decode("0102030405060708");
		int count = 1000;
		byte[] message = "transfer 10000 won".getBytes();

		PBEWithSHA1AndSeedcbc enc = new PBEWithSHA1AndSeedcbc();
		enc.engineInit(Cipher.ENCRYPT_MODE, new PBEKey("pass1234".getBytes(), "PBE"), new PBEParameterSpec(salt, count), new SecureRandom());
		byte[] sealed = enc.engineDoFinal(message, 0, message.length);

		// Derives the key by hand: the first digest covers password then salt, and the loop hashes
		// the previous 20-byte digest count − 1 more times, 999 here.
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update("pass1234".getBytes());
		byte[] t = sha1.digest(salt);
		for (int i = 1; i < count; i++) {
			t = sha1.digest(t);
		}
		Cipher seed = Cipher.getInstance("SEED/CBC/PKCS5Padding", new BouncyCastleProvider());
		// SEED takes a 16-byte key, so the first 16 of the 20 digest bytes are used; engineInit
		// gets no IV, so the outputs match only if the SDK cipher uses this same ASCII IV.
		seed.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(t, 16), "SEED"), new IvParameterSpec("0123456789012345".getBytes()));
		assertArrayEquals(seed.doFinal(message), sealed);

		PBEWithSHA1AndSeedcbc dec = new PBEWithSHA1AndSeedcbc();
		// A fresh instance decrypts, so nothing from the encrypting instance carries over.
		dec.engineInit(Cipher.DECRYPT_MODE, new PBEKey("pass1234".getBytes(), "PBE"), new PBEParameterSpec(salt, count), new SecureRandom());
		assertArrayEquals(message, dec.engineDoFinal(sealed, 0, sealed.length));
	}

	@Test
	public void hmacSha256MatchesRfc4231() throws Exception {
		// The key is 20 bytes of 0x0b, and doMac takes the algorithm as the string HMACwithSHA256.
		byte[] key = new byte[20];
		Arrays.fill(key, (byte) 0x0b);
		byte[] mac = new INIMAC().doMac("Hi There".getBytes(), "HMACwithSHA256", key);
		assertArrayEquals(Hex.decode("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7"), mac);
	}
}
