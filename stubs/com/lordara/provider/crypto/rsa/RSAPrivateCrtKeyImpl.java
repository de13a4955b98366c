/* Stand-in for the SDK's RSA CRT private key (outside code that can't be had), encoded as PKCS#8. */
package com.lordara.provider.crypto.rsa;


import org.bouncycastle.asn1.pkcs.RSAPrivateKey;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

public class RSAPrivateCrtKeyImpl implements RSAPrivateCrtKey {

	private static final long serialVersionUID = 1L;

	private final BigInteger n, e, d, p, q, dp, dq, qinv;

	public RSAPrivateCrtKeyImpl(BigInteger n, BigInteger e, BigInteger d, BigInteger p, BigInteger q, BigInteger dp, BigInteger dq,
			BigInteger qinv) {
		this.n = n;
		this.e = e;
		this.d = d;
		this.p = p;
		this.q = q;
		this.dp = dp;
		this.dq = dq;
		this.qinv = qinv;
	}

	/** The algorithm ID names the key family (RSA or RSASSA-PSS); the encoding is PKCS#8 RSA either way. */
	public RSAPrivateCrtKeyImpl(BigInteger n, BigInteger e, BigInteger d, BigInteger p, BigInteger q, BigInteger dp, BigInteger dq,
			BigInteger qinv, com.lordara.asn1.useful.AlgorithmID algorithmID) {
		this(n, e, d, p, q, dp, dq, qinv);
	}

	/** From PKCS#8 DER. */
	public RSAPrivateCrtKeyImpl(byte[] encoded) throws java.security.InvalidKeyException {
		RSAPrivateKey k = RSAKeyEncoding.parsePrivate(encoded);
		if (k.getPrime1() == null || k.getPrime1().signum() == 0) {
			throw new java.security.InvalidKeyException("no CRT values in the key");
		}
		this.n = k.getModulus();
		this.e = k.getPublicExponent();
		this.d = k.getPrivateExponent();
		this.p = k.getPrime1();
		this.q = k.getPrime2();
		this.dp = k.getExponent1();
		this.dq = k.getExponent2();
		this.qinv = k.getCoefficient();
	}

	@Override public BigInteger getModulus() { return n; }
	@Override public BigInteger getPublicExponent() { return e; }
	@Override public BigInteger getPrivateExponent() { return d; }
	@Override public BigInteger getPrimeP() { return p; }
	@Override public BigInteger getPrimeQ() { return q; }
	@Override public BigInteger getPrimeExponentP() { return dp; }
	@Override public BigInteger getPrimeExponentQ() { return dq; }
	@Override public BigInteger getCrtCoefficient() { return qinv; }
	@Override public String getAlgorithm() { return "RSA"; }
	@Override public String getFormat() { return "PKCS#8"; }

	@Override
	public byte[] getEncoded() {
		return RSAKeyEncoding.privateKey(n, e, d, p, q, dp, dq, qinv);
	}
}
