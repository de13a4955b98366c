/*
 * Stand-in for the SDK's KCDSA private key (outside code that can't be had): PKCS#8 DER, read
 * through Bouncy Castle's ASN.1; x is the INTEGER in the private key octets.
 */
package com.lordara.provider.crypto.kcdsa;

import com.lordara.provider.crypto.interfaces.KCDSAPrivateKey;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;

public class KCDSAPrivateKeyImpl implements KCDSAPrivateKey {

	private static final long serialVersionUID = 1L;

	private final byte[] encoded;
	private final BigInteger x;

	public KCDSAPrivateKeyImpl(byte[] encoded) throws InvalidKeyException {
		try {
			PrivateKeyInfo info = PrivateKeyInfo.getInstance(encoded);
			this.x = ASN1Integer.getInstance(info.parsePrivateKey()).getValue();
			this.encoded = encoded.clone();
		}
		catch (IOException | IllegalArgumentException e) {
			throw new InvalidKeyException("not a KCDSA private key: " + e.getMessage());
		}
	}

	@Override public BigInteger getX() { return x; }
	@Override public String getAlgorithm() { return "KCDSA"; }
	@Override public String getFormat() { return "PKCS#8"; }
	@Override public byte[] getEncoded() { return encoded.clone(); }
}
