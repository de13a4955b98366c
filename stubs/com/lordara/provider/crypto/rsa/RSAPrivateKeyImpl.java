/* Stand-in for the SDK's RSA private key without CRT values (outside code that can't be had), encoded as PKCS#8 with zero CRT fields. */
package com.lordara.provider.crypto.rsa;


import org.bouncycastle.asn1.pkcs.RSAPrivateKey;

import java.math.BigInteger;

public class RSAPrivateKeyImpl implements java.security.interfaces.RSAPrivateKey {

	private static final long serialVersionUID = 1L;

	private final BigInteger n, d;

	public RSAPrivateKeyImpl(BigInteger n, BigInteger d) {
		this.n = n;
		this.d = d;
	}

	public RSAPrivateKeyImpl(BigInteger n, BigInteger d, com.lordara.asn1.useful.AlgorithmID algorithmID) {
		this(n, d);
	}

	public RSAPrivateKeyImpl(byte[] encoded) throws java.security.InvalidKeyException {
		RSAPrivateKey k = RSAKeyEncoding.parsePrivate(encoded);
		this.n = k.getModulus();
		this.d = k.getPrivateExponent();
	}

	@Override public BigInteger getModulus() { return n; }
	@Override public BigInteger getPrivateExponent() { return d; }
	@Override public String getAlgorithm() { return "RSA"; }
	@Override public String getFormat() { return "PKCS#8"; }

	@Override
	public byte[] getEncoded() {
		BigInteger z = BigInteger.ZERO;
		return RSAKeyEncoding.privateKey(n, z, d, z, z, z, z, z);
	}
}
