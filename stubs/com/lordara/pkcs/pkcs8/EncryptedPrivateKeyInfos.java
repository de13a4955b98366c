/*
 * Stand-in for the SDK's set of encrypted private keys (outside code that can't be had): a DER
 * SEQUENCE OF EncryptedPrivateKeyInfo, each found by the object name in its PEOBE parameters
 * (read with the SDK's PEOBEParameterData).
 */
package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Exception;
import com.lordara.provider.crypto.cipher.PEOBEParameterData;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EncryptedPrivateKeyInfos {

	private final Map<String, EncryptedPrivateKeyInfo> infos = new LinkedHashMap<String, EncryptedPrivateKeyInfo>();

	public EncryptedPrivateKeyInfos() {
	}

	public EncryptedPrivateKeyInfos(byte[] encoded) throws ASN1Exception {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(encoded));
			for (int i = 0; i < seq.size(); i++) {
				addEncryptedPrivateKeyInfo(new EncryptedPrivateKeyInfo(seq.getObjectAt(i).toASN1Primitive().getEncoded("DER")));
			}
		}
		catch (IOException | IllegalArgumentException e) {
			throw new ASN1Exception("not a list of encrypted private keys: " + e.getMessage(), e);
		}
	}

	private static PEOBEParameterData params(EncryptedPrivateKeyInfo info) throws ASN1Exception {
		return new PEOBEParameterData(info.getAlgorithmID().getParameter());
	}

	public void addEncryptedPrivateKeyInfo(EncryptedPrivateKeyInfo info) throws ASN1Exception {
		infos.put(params(info).getObjectName(), info);
	}

	public EncryptedPrivateKeyInfo getEncryptedPrivateKeyInfo(String objectName) {
		return infos.get(objectName);
	}

	public void removeEncryptedPrivateKeyInfo(String objectName) {
		infos.remove(objectName);
	}

	public String[] getKeyFactorIDs(String objectName) {
		EncryptedPrivateKeyInfo info = infos.get(objectName);
		if (info == null) {
			return null;
		}
		try {
			return params(info).getKeyFactorID();
		}
		catch (ASN1Exception e) {
			return null;
		}
	}

	/** Each object name with its key's encryption algorithm OID. */
	public HashMap getObjectNames() {
		HashMap<String, String> names = new HashMap<String, String>();
		for (Map.Entry<String, EncryptedPrivateKeyInfo> e : infos.entrySet()) {
			names.put(e.getKey(), e.getValue().getAlgorithmID().getOID());
		}
		return names;
	}

	public byte[] getEncoded() throws ASN1Exception {
		try {
			ASN1EncodableVector v = new ASN1EncodableVector();
			for (EncryptedPrivateKeyInfo info : infos.values()) {
				v.add(ASN1Primitive.fromByteArray(info.getEncoded()));
			}
			return new DERSequence(v).getEncoded("DER");
		}
		catch (IOException e) {
			throw new ASN1Exception(e.getMessage(), e);
		}
	}
}
