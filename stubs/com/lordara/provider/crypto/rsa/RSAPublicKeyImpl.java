/* Stand-in for the SDK's RSA public key (outside code that can't be had), encoded as X.509 SubjectPublicKeyInfo. */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

public class RSAPublicKeyImpl implements RSAPublicKey {

	private static final long serialVersionUID = 1L;

	private final BigInteger n, e;

	public RSAPublicKeyImpl(BigInteger n, BigInteger e) {
		this.n = n;
		this.e = e;
	}

	public RSAPublicKeyImpl(BigInteger n, BigInteger e, AlgorithmID algorithmID) {
		this(n, e);
	}

	public RSAPublicKeyImpl(byte[] encoded, AlgorithmID algorithmID) throws ASN1Exception {
		org.bouncycastle.asn1.pkcs.RSAPublicKey k = RSAKeyEncoding.parsePublic(encoded);
		this.n = k.getModulus();
		this.e = k.getPublicExponent();
	}

	@Override public BigInteger getModulus() { return n; }
	@Override public BigInteger getPublicExponent() { return e; }
	@Override public String getAlgorithm() { return "RSA"; }
	@Override public String getFormat() { return "X.509"; }

	@Override
	public byte[] getEncoded() {
		return RSAKeyEncoding.publicKey(n, e);
	}
}
