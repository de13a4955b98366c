/*
 * Stand-in for the SDK's key pair helper (outside code that can't be had): RSA key pairs, private
 * key files (encrypted PKCS#8, PKCS#1, PEM) and PEM public keys, through the JDK and Bouncy Castle.
 */
package com.lordara.core.crypto;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class INIHandlerKeyPair {

	/** A new 2048-bit RSA pair: [0] the public key, [1] the private key. */
	public static Object[] generate() throws GeneralSecurityException {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		KeyPair kp = kpg.generateKeyPair();
		return new Object[] {kp.getPublic(), kp.getPrivate()};
	}

	public static byte[] getEncryptedPrivateKey(PrivateKey key, String password) throws GeneralSecurityException {
		return PrivateKeyCodec.encrypt(key, password.toCharArray());
	}

	public static PrivateKey loadPrivateKey(String path, String password) throws GeneralSecurityException, IOException {
		return loadPrivateKey(Files.readAllBytes(Paths.get(path)), password);
	}

	public static PrivateKey loadPrivateKey(byte[] data, String password) throws GeneralSecurityException {
		return PrivateKeyCodec.decode(data, password);
	}

	/** key is a PEM file path, or the PEM text itself. */
	public static PrivateKey loadPrivateKeyOfPEM(String key, String password) throws GeneralSecurityException, IOException {
		byte[] data = key.trim().startsWith("-----BEGIN") ? key.getBytes() : Files.readAllBytes(Paths.get(key));
		return PrivateKeyCodec.decode(data, password);
	}

	public static PrivateKey decodeRSAPrivateKey(byte[] der) throws GeneralSecurityException {
		return PrivateKeyCodec.decodeKey(der);
	}

	public static RSAPublicKey decodePemPubKey(String pem) throws GeneralSecurityException {
		return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(PrivateKeyCodec.pemToDer(pem)));
	}

	/** The key as PEM text ("-----BEGIN PUBLIC KEY-----"), in bytes. */
	public static byte[] encodePemPubKey(PublicKey key) {
		return ("-----BEGIN PUBLIC KEY-----\n"
				+ Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(key.getEncoded())
				+ "\n-----END PUBLIC KEY-----\n").getBytes();
	}
}
