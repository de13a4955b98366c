/*
 * Stand-in for the toolkit's public key (outside code that can't be had): an algorithm, a key
 * format and the encoded key. "PKCS1" (or "RAW") takes an RSAPublicKey structure; any other
 * format takes X.509 SubjectPublicKeyInfo, and falls back to PKCS#1 when that does not parse.
 */
package com.soltato.dstoolkit.crypto;

import com.soltato.dstoolkit.exception.DSToolkitException;

import org.bouncycastle.asn1.pkcs.RSAPublicKey;

import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class PublicKey implements java.security.PublicKey {

	private static final long serialVersionUID = 1L;

	private final String algorithm;
	private final String format;
	private final java.security.PublicKey key;

	public PublicKey(String algorithm, String format, byte[] encoded) throws DSToolkitException {
		if (encoded == null || encoded.length == 0) {
			throw new DSToolkitException("The key is empty. You must input a value for it.");
		}
		this.algorithm = algorithm;
		this.format = format;
		String keyAlgorithm = algorithm == null || algorithm.indexOf('/') < 0 ? algorithm : algorithm.substring(0, algorithm.indexOf('/'));
		if (keyAlgorithm == null || keyAlgorithm.length() == 0) {
			keyAlgorithm = "RSA";
		}
		this.key = decode(keyAlgorithm, format, encoded);
	}

	private static java.security.PublicKey decode(String keyAlgorithm, String format, byte[] encoded) throws DSToolkitException {
		boolean pkcs1 = format != null && (format.equalsIgnoreCase("PKCS1") || format.equalsIgnoreCase("RAW"));
		try {
			KeyFactory kf = KeyFactory.getInstance(keyAlgorithm);
			if (!pkcs1) {
				try {
					return kf.generatePublic(new X509EncodedKeySpec(encoded));
				}
				catch (Exception notX509) {
					// fall through to PKCS#1
				}
			}
			RSAPublicKey rsa = RSAPublicKey.getInstance(encoded);
			return kf.generatePublic(new RSAPublicKeySpec(rsa.getModulus(), rsa.getPublicExponent()));
		}
		catch (Exception e) {
			throw new DSToolkitException("invalid public key: " + e.getMessage(), e);
		}
	}

	java.security.PublicKey getKey() {
		return key;
	}

	@Override
	public String getAlgorithm() {
		return key.getAlgorithm();
	}

	@Override
	public String getFormat() {
		return format == null || format.length() == 0 ? key.getFormat() : format;
	}

	@Override
	public byte[] getEncoded() {
		return key.getEncoded();
	}
}
