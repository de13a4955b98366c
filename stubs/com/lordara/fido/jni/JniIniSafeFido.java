/*
 * Stand-in for the FIDO SDK's native library (a native library that can't be had). The real one
 * holds the maker's attestation key and certificate and the key-handle IV; this stand-in device
 * makes its own for the process: a 2048-bit RSA attestation key with a self-signed certificate,
 * a random IV and a random key-handle key.
 */
package com.lordara.fido.jni;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.x509.X509CertImpl;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Date;

public class JniIniSafeFido {

	private static byte[] iv;
	private static byte[] keyHandleKey;
	private static byte[] attestationKey;
	private static byte[] attestationCert;

	private static synchronized void make() {
		if (iv != null) {
			return;
		}
		try {
			SecureRandom random = new SecureRandom();
			iv = new byte[16];
			random.nextBytes(iv);
			keyHandleKey = new byte[32];
			random.nextBytes(keyHandleKey);
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
			kpg.initialize(2048);
			KeyPair kp = kpg.generateKeyPair();
			X509CertImpl cert = new X509CertImpl();
			cert.setSubjectDN("CN=Authenticator Attestation");
			cert.setIssuerDN("CN=Authenticator Attestation");
			cert.setSerialNumber(new BigInteger(64, random));
			cert.setPublicKey(kp.getPublic());
			cert.setNotBefore(new Date());
			cert.setNotAfter(new Date(System.currentTimeMillis() + 365L * 86400000L));
			cert.sign(kp.getPrivate(), AlgorithmID.SHA256WithRSA);
			attestationKey = kp.getPrivate().getEncoded();
			attestationCert = cert.getEncoded();
		}
		catch (Exception e) {
			throw new IllegalStateException("attestation key could not be made", e);
		}
	}

	public byte[] getAuthenticatorRawKeyHandleIV() {
		make();
		return iv.clone();
	}

	public byte[] getAuthenticatorRawKeyHandleKey() {
		make();
		return keyHandleKey.clone();
	}

	public byte[] getAttestationPrivateKey() {
		make();
		return attestationKey.clone();
	}

	public byte[] getAttestationCertificate() {
		make();
		return attestationCert.clone();
	}
}
