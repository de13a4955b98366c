/*
 * Part of the stand-in for the SDK's core crypto (outside code that can't be had): maps the
 * SDK's algorithm names (SHA256, HMACwithSHA256, Rijndael/OFBISO, SEED, ARIA, ...) to JDK and
 * Bouncy Castle names, and holds the Bouncy Castle provider used for SEED, ARIA and the like.
 */
package com.lordara.core.crypto;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.util.Locale;

public final class Algorithms {

	public static final Provider BC = new BouncyCastleProvider();

	private Algorithms() {
	}

	/** SHA1, SHA-1, SHA256, SHA3_256, MD5, ... to the JDK's digest names. */
	public static String digest(String name) {
		String n = name.trim().toUpperCase(Locale.ROOT).replace("_", "-");
		if (n.startsWith("SHA3")) {
			return n.startsWith("SHA3-") ? n : "SHA3-" + n.substring(4);
		}
		if (n.startsWith("SHA") && !n.startsWith("SHA-")) {
			String bits = n.substring(3);
			if (bits.equals("") || bits.equals("1")) {
				return "SHA-1";
			}
			return "SHA-" + bits;
		}
		if (n.equals("SHA-1") || n.startsWith("SHA-") || n.startsWith("MD")) {
			return n;
		}
		return n;
	}

	/** HMACwithSHA256, HmacSHA256, SHA256 to the JDK's Mac names. */
	public static String mac(String name) {
		String n = name.trim();
		String upper = n.toUpperCase(Locale.ROOT);
		if (upper.startsWith("HMACWITH")) {
			n = n.substring(8);
		}
		else if (upper.startsWith("HMAC")) {
			n = n.substring(4);
		}
		return "Hmac" + digest(n).replace("-", "");
	}

	/** The key algorithm part of a transformation: "SEED/CBC/PKCS5Padding" gives "SEED". */
	public static String keyAlgorithm(String transformation) {
		String alg = transformation;
		int slash = alg.indexOf('/');
		if (slash >= 0) {
			alg = alg.substring(0, slash);
		}
		alg = alg.trim();
		if (alg.equalsIgnoreCase("Rijndael")) {
			return "AES";
		}
		if (alg.toUpperCase(Locale.ROOT).startsWith("AES")) {
			return "AES";
		}
		if (alg.toUpperCase(Locale.ROOT).startsWith("ARIA")) {
			return "ARIA";
		}
		if (alg.equalsIgnoreCase("3DES") || alg.equalsIgnoreCase("TripleDES") || alg.equalsIgnoreCase("DES-EDE")) {
			return "DESede";
		}
		return alg.toUpperCase(Locale.ROOT).equals("DESEDE") ? "DESede" : alg.toUpperCase(Locale.ROOT);
	}

	/** Key length in bytes for a key algorithm name such as SEED, AES128, AES256, ARIA192, DESede. */
	public static int keyLength(String algorithm) {
		String a = algorithm.trim().toUpperCase(Locale.ROOT);
		int slash = a.indexOf('/');
		if (slash >= 0) {
			a = a.substring(0, slash);
		}
		if (a.endsWith("256")) {
			return 32;
		}
		if (a.endsWith("192")) {
			return 24;
		}
		if (a.equals("DESEDE") || a.equals("3DES") || a.equals("TRIPLEDES")) {
			return 24;
		}
		if (a.equals("DES")) {
			return 8;
		}
		return 16;
	}

	/** A transformation in the SDK's spelling to one the JDK or Bouncy Castle knows. */
	public static String transformation(String transformation) {
		String[] parts = transformation.split("/");
		StringBuilder sb = new StringBuilder(keyAlgorithm(parts[0]));
		for (int i = 1; i < parts.length; i++) {
			String p = parts[i].trim();
			if (p.equalsIgnoreCase("OFBISO")) {
				p = "OFB";
			}
			sb.append('/').append(p);
		}
		return sb.toString();
	}

	/** The digest named in an OAEP transformation such as RSA/ECB/OAEPWithSHA-256AndMGF1Padding, or null. */
	static String oaepDigest(String transformation) {
		String upper = transformation.toUpperCase(Locale.ROOT);
		int with = upper.indexOf("OAEPWITH");
		if (with < 0) {
			return null;
		}
		int and = upper.indexOf("AND", with);
		return digest(transformation.substring(with + 8, and < 0 ? transformation.length() : and));
	}
}
