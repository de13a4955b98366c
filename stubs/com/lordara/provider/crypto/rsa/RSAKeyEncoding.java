/* Part of the stand-in for the SDK's RSA key classes (outside code that can't be had): PKCS#8 and X.509 encodings through Bouncy Castle's ASN.1. */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.ASN1Exception;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.math.BigInteger;

final class RSAKeyEncoding {

	static final AlgorithmIdentifier RSA = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);

	private RSAKeyEncoding() {
	}

	static byte[] privateKey(BigInteger n, BigInteger e, BigInteger d, BigInteger p, BigInteger q, BigInteger dp, BigInteger dq, BigInteger qinv) {
		try {
			return new PrivateKeyInfo(RSA, new RSAPrivateKey(n, e, d, p, q, dp, dq, qinv)).getEncoded("DER");
		}
		catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	static byte[] publicKey(BigInteger n, BigInteger e) {
		try {
			return new SubjectPublicKeyInfo(RSA, new org.bouncycastle.asn1.pkcs.RSAPublicKey(n, e)).getEncoded("DER");
		}
		catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	static RSAPrivateKey parsePrivate(byte[] pkcs8) throws java.security.InvalidKeyException {
		try {
			return RSAPrivateKey.getInstance(PrivateKeyInfo.getInstance(pkcs8).parsePrivateKey());
		}
		catch (Exception ex) {
			throw new java.security.InvalidKeyException("not an RSA PKCS#8 private key: " + ex.getMessage(), ex);
		}
	}

	static org.bouncycastle.asn1.pkcs.RSAPublicKey parsePublic(byte[] x509) throws ASN1Exception {
		try {
			return org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(SubjectPublicKeyInfo.getInstance(x509).parsePublicKey());
		}
		catch (Exception ex) {
			throw new ASN1Exception("not an RSA X.509 public key: " + ex.getMessage(), ex);
		}
	}
}
