/*
 * Stand-in for the SDK's signature facade (outside code that can't be had), over the JDK's
 * Signature (SHA256withRSA and the like; the SDK's spellings such as "SHA256WithRSA" are taken
 * as they come). KCDSA, the Korean DSA variant, is in no served library: its verification
 * reports the algorithm as unavailable.
 */
package com.lordara.core.crypto;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

public class INISignature {

	public byte[] doSign(PrivateKey key, byte[] data, String algorithm) throws Exception {
		Signature signature = getInstance(algorithm);
		signature.initSign(key);
		signature.update(data);
		return signature.sign();
	}

	public boolean doVerify(PublicKey key, byte[] data, String algorithm, byte[] signatureValue) throws Exception {
		Signature signature = getInstance(algorithm);
		signature.initVerify(key);
		signature.update(data);
		return signature.verify(signatureValue);
	}

	public boolean KCDSASignVerify(BigInteger y, BigInteger p, BigInteger q, BigInteger g, byte[] data, byte[] signatureValue) throws Exception {
		throw new NoSuchAlgorithmException("KCDSA");
	}

	private static Signature getInstance(String algorithm) throws NoSuchAlgorithmException {
		String name = algorithm.replace("-", "").replace("_", "");
		try {
			return Signature.getInstance(name);
		}
		catch (NoSuchAlgorithmException e) {
			return Signature.getInstance(name, Algorithms.BC);
		}
	}
}
