/*
 * Stand-in for the SDK's crypto helper (outside code that can't be had). It is made from the
 * app's key settings asset, which it reads whole; asymmetric_encrypt does RSA with the given
 * public key (X.509 SubjectPublicKeyInfo, or a PKCS#1 RSAPublicKey) through the JDK.
 */
package com.lordara.util;

import com.lordara.core.crypto.INICipher;

import org.bouncycastle.asn1.pkcs.RSAPublicKey;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class CryptoUtil {

	private final byte[] settings;

	public CryptoUtil(InputStream in) throws IOException {
		this.settings = in.readAllBytes();
	}

	public byte[] asymmetric_encrypt(byte[] publicKey, String transformation, byte[] data) throws Exception {
		return new INICipher().Asymmetric_encrypt(toKey(publicKey), transformation, data);
	}

	private static PublicKey toKey(byte[] encoded) throws Exception {
		KeyFactory kf = KeyFactory.getInstance("RSA");
		try {
			return kf.generatePublic(new X509EncodedKeySpec(encoded));
		}
		catch (Exception notX509) {
			RSAPublicKey rsa = RSAPublicKey.getInstance(encoded);
			return kf.generatePublic(new RSAPublicKeySpec(rsa.getModulus(), rsa.getPublicExponent()));
		}
	}
}
