/* Stand-in for the SDK's PKCS#8 PrivateKeyInfo (outside code that can't be had), over Bouncy Castle's ASN.1. */
package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1EncodableVector;

import java.io.IOException;
import java.security.PrivateKey;

public class PrivateKeyInfo {

	private AlgorithmID algorithm;
	private byte[] privateKey;

	public PrivateKeyInfo() {
	}

	public PrivateKeyInfo(byte[] encoded) throws ASN1Exception {
		try {
			org.bouncycastle.asn1.pkcs.PrivateKeyInfo info = org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(encoded);
			this.algorithm = new AlgorithmID(info.getPrivateKeyAlgorithm().getEncoded("DER"));
			this.privateKey = info.getPrivateKey().getOctets();
		}
		catch (IOException | IllegalArgumentException e) {
			throw new ASN1Exception("not a PrivateKeyInfo: " + e.getMessage(), e);
		}
	}

	public PrivateKeyInfo(PrivateKey key) throws ASN1Exception {
		this(key.getEncoded());
	}

	/** The key octets inside (for RSA a PKCS#1 RSAPrivateKey). */
	public byte[] getPrivateKey() {
		return privateKey == null ? null : privateKey.clone();
	}

	public void setPrivateKey(byte[] keyOctets) {
		this.privateKey = keyOctets.clone();
	}

	public AlgorithmID getPrivateKeyAlgorithm() {
		return algorithm;
	}

	public void setPrivateKeyAlgorithm(AlgorithmID algorithm) {
		this.algorithm = algorithm;
	}

	public byte[] getEncoded() throws ASN1Exception {
		try {
			ASN1EncodableVector v = new ASN1EncodableVector();
			v.add(new ASN1Integer(0));
			v.add(ASN1Primitive.fromByteArray(algorithm.getEncoded()));
			v.add(new DEROctetString(privateKey));
			return new DERSequence(v).getEncoded("DER");
		}
		catch (IOException e) {
			throw new ASN1Exception(e.getMessage(), e);
		}
	}
}
