/*
 * Part of the stand-in for the SDK's core crypto (outside code that can't be had): reads and
 * writes private keys as PKCS#8 (plain or password-encrypted), PKCS#1 RSA and PEM, through the
 * JDK and Bouncy Castle. Encrypted keys may use PBES2 or a JDK/Bouncy Castle PBE scheme, or the
 * Korean SEED schemes (PBKDF1-SHA1; OID 1.2.410.200004.1.15 takes its IV from SHA-1 of the last
 * four derived bytes, 1.2.410.200004.1.4 the fixed IV "0123456789012345").
 */
package com.lordara.core.crypto;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PrivateKeyCodec {

	static final String SEED_PBE_OID = "1.2.410.200004.1.15";
	static final String SEED_PBE_OLD_OID = "1.2.410.200004.1.4";
	static final String PBES2_OID = "1.2.840.113549.1.5.13";

	private PrivateKeyCodec() {
	}

	/** PEM text to DER: the Base64 between the BEGIN and END lines; text without them is taken as Base64 whole. */
	public static byte[] pemToDer(String pem) {
		String s = pem.trim();
		int begin = s.indexOf("-----BEGIN");
		if (begin >= 0) {
			int start = s.indexOf('\n', begin);
			int end = s.indexOf("-----END");
			s = s.substring(start + 1, end);
		}
		return Base64.getMimeDecoder().decode(s);
	}

	public static boolean isPem(byte[] data) {
		String head = new String(data, 0, Math.min(data.length, 64)).trim();
		return head.startsWith("-----BEGIN");
	}

	public static PrivateKey decode(byte[] data, String password) throws GeneralSecurityException {
		byte[] der = isPem(data) ? pemToDer(new String(data)) : data;
		ASN1Sequence seq;
		try {
			seq = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(der));
		}
		catch (Exception e) {
			throw new GeneralSecurityException("not a DER private key: " + e.getMessage(), e);
		}
		if (seq.size() == 2 && seq.getObjectAt(1) instanceof ASN1OctetString) {
			if (password == null) {
				throw new GeneralSecurityException("the private key is encrypted and no password was given");
			}
			return decodeKey(decrypt(der, password.toCharArray()));
		}
		return decodeKey(der);
	}

	/** PKCS#8 PrivateKeyInfo or PKCS#1 RSAPrivateKey DER to a JDK key. */
	public static PrivateKey decodeKey(byte[] der) throws GeneralSecurityException {
		ASN1Sequence seq = ASN1Sequence.getInstance(der);
		if (seq.size() >= 9 && seq.getObjectAt(1) instanceof ASN1Integer) {
			RSAPrivateKey rsa = RSAPrivateKey.getInstance(seq);
			return KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateCrtKeySpec(rsa.getModulus(),
					rsa.getPublicExponent(), rsa.getPrivateExponent(), rsa.getPrime1(), rsa.getPrime2(),
					rsa.getExponent1(), rsa.getExponent2(), rsa.getCoefficient()));
		}
		PrivateKeyInfo info = PrivateKeyInfo.getInstance(seq);
		String oid = info.getPrivateKeyAlgorithm().getAlgorithm().getId();
		String alg = oid.equals("1.2.840.113549.1.1.1") ? "RSA" : oid.equals("1.2.840.10045.2.1") ? "EC"
				: oid.equals("1.2.840.10040.4.1") ? "DSA" : oid;
		try {
			return KeyFactory.getInstance(alg).generatePrivate(new PKCS8EncodedKeySpec(der));
		}
		catch (GeneralSecurityException e) {
			return KeyFactory.getInstance(alg, Algorithms.BC).generatePrivate(new PKCS8EncodedKeySpec(der));
		}
	}

	/** EncryptedPrivateKeyInfo DER and password to the PrivateKeyInfo DER. */
	public static byte[] decrypt(byte[] encryptedDer, char[] password) throws GeneralSecurityException {
		ASN1Sequence seq = ASN1Sequence.getInstance(encryptedDer);
		ASN1Sequence algorithm = ASN1Sequence.getInstance(seq.getObjectAt(0));
		String oid = ASN1ObjectIdentifier.getInstance(algorithm.getObjectAt(0)).getId();
		byte[] encrypted = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
		if (oid.equals(SEED_PBE_OID) || oid.equals(SEED_PBE_OLD_OID)) {
			ASN1Sequence params = ASN1Sequence.getInstance(algorithm.getObjectAt(1));
			byte[] salt = ASN1OctetString.getInstance(params.getObjectAt(0)).getOctets();
			int count = ASN1Integer.getInstance(params.getObjectAt(1)).intValueExact();
			return seedCipher(Cipher.DECRYPT_MODE, oid, password, salt, count).doFinal(encrypted);
		}
		EncryptedPrivateKeyInfo epki;
		try {
			epki = new EncryptedPrivateKeyInfo(encryptedDer);
		}
		catch (java.io.IOException e) {
			throw new GeneralSecurityException(e);
		}
		AlgorithmParameters params = epki.getAlgParameters();
		String name = oid.equals(PBES2_OID) && params != null ? params.toString() : epki.getAlgName();
		Cipher cipher;
		SecretKey key;
		try {
			key = SecretKeyFactory.getInstance(name).generateSecret(new PBEKeySpec(password));
			cipher = Cipher.getInstance(name);
		}
		catch (GeneralSecurityException e) {
			key = SecretKeyFactory.getInstance(oid, Algorithms.BC).generateSecret(new PBEKeySpec(password));
			cipher = Cipher.getInstance(oid, Algorithms.BC);
		}
		cipher.init(Cipher.DECRYPT_MODE, key, params);
		return cipher.doFinal(epki.getEncryptedData());
	}

	/** A private key encrypted with the Korean SEED scheme (PBKDF1-SHA1, 2048 rounds, random salt) as EncryptedPrivateKeyInfo DER. */
	public static byte[] encrypt(PrivateKey key, char[] password) throws GeneralSecurityException {
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		int count = 2048;
		byte[] encrypted = seedCipher(Cipher.ENCRYPT_MODE, SEED_PBE_OID, password, salt, count).doFinal(key.getEncoded());
		try {
			org.bouncycastle.asn1.pkcs.PBEParameter params = new org.bouncycastle.asn1.pkcs.PBEParameter(salt, count);
			org.bouncycastle.asn1.x509.AlgorithmIdentifier alg = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
					new ASN1ObjectIdentifier(SEED_PBE_OID), params);
			return new org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo(alg, encrypted).getEncoded("DER");
		}
		catch (java.io.IOException e) {
			throw new GeneralSecurityException(e);
		}
	}

	private static Cipher seedCipher(int mode, String oid, char[] password, byte[] salt, int count) throws GeneralSecurityException {
		byte[] dk = pbkdf1Sha1(new String(password).getBytes(), salt, count);
		byte[] key = Arrays.copyOf(dk, 16);
		byte[] iv;
		if (oid.equals(SEED_PBE_OID)) {
			byte[] tail = Arrays.copyOfRange(dk, 16, 20);
			iv = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(tail), 16);
		}
		else {
			iv = "0123456789012345".getBytes();
		}
		Cipher cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", Algorithms.BC);
		cipher.init(mode, new SecretKeySpec(key, "SEED"), new IvParameterSpec(iv));
		return cipher;
	}

	/** PBKDF1 (PKCS#5 v1) with SHA-1: T1 = SHA1(P || S), Ti = SHA1(Ti-1), count rounds. */
	public static byte[] pbkdf1Sha1(byte[] password, byte[] salt, int count) throws GeneralSecurityException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update(password);
		md.update(salt);
		byte[] t = md.digest();
		for (int i = 1; i < count; i++) {
			t = md.digest(t);
		}
		return t;
	}
}
