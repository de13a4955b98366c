/*
 * Stand-in for the SDK's KCDSA public key (outside code that can't be had): X.509
 * SubjectPublicKeyInfo DER, read through Bouncy Castle's ASN.1; y is the INTEGER in the key bits.
 */
package com.lordara.provider.crypto.kcdsa;

import com.lordara.provider.crypto.interfaces.KCDSAPublicKey;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;

public class KCDSAPublicKeyImpl implements KCDSAPublicKey {

	private static final long serialVersionUID = 1L;

	private final byte[] encoded;
	private final BigInteger y;

	public KCDSAPublicKeyImpl(byte[] encoded) throws InvalidKeyException {
		try {
			SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(encoded);
			this.y = ASN1Integer.getInstance(info.parsePublicKey()).getValue();
			this.encoded = encoded.clone();
		}
		catch (IOException | IllegalArgumentException e) {
			throw new InvalidKeyException("not a KCDSA public key: " + e.getMessage());
		}
	}

	@Override public BigInteger getY() { return y; }
	@Override public String getAlgorithm() { return "KCDSA"; }
	@Override public String getFormat() { return "X.509"; }
	@Override public byte[] getEncoded() { return encoded.clone(); }
}
