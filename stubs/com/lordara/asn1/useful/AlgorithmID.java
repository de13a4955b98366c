/*
 * Stand-in for the SDK's ASN.1 AlgorithmIdentifier (outside code that can't be had): an algorithm
 * (an OID, or a name the JDK or Bouncy Castle knows) with DER-encoded parameters.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Exception;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Resolves a name by upper-casing it and dropping hyphens before the lookup, so sha-256 becomes
 * SHA256. Any other string is kept as the OID without a check until toAlgorithmIdentifier or
 * getEncoded parses it. Parameters are copied both in and out. getJcaName returns the OID's WITH
 * name with "with" in lower case, so SHA256WITHRSA becomes SHA256withRSA. getAlgName falls back to
 * the OID.
 */
public class AlgorithmID {

	private static final Map<String, String> NAMES = new HashMap<String, String>();

	static {
		NAMES.put("RSA", "1.2.840.113549.1.1.1");
		NAMES.put("SHA1WITHRSA", "1.2.840.113549.1.1.5");
		NAMES.put("SHA256WITHRSA", "1.2.840.113549.1.1.11");
		NAMES.put("SHA384WITHRSA", "1.2.840.113549.1.1.12");
		NAMES.put("SHA512WITHRSA", "1.2.840.113549.1.1.13");
		NAMES.put("PBEWITHSHAAND128BITRC4", "1.2.840.113549.1.12.1.1");
		NAMES.put("PBEWITHSHAAND40BITRC4", "1.2.840.113549.1.12.1.2");
		NAMES.put("PBEWITHSHAAND3KEYTRIPLEDES", "1.2.840.113549.1.12.1.3");
		NAMES.put("PBEWITHSHAAND2KEYTRIPLEDES", "1.2.840.113549.1.12.1.4");
		NAMES.put("PBEWITHSHAAND128BITRC2", "1.2.840.113549.1.12.1.5");
		NAMES.put("PBEWITHSHAAND40BITRC2", "1.2.840.113549.1.12.1.6");
		NAMES.put("PBES2", "1.2.840.113549.1.5.13");
		NAMES.put("PBEWITHSHA1ANDSEEDCBC", "1.2.410.200004.1.15");
		NAMES.put("SHA1", "1.3.14.3.2.26");
		NAMES.put("SHA256", "2.16.840.1.101.3.4.2.1");
	}

	public static final AlgorithmID SHA256WithRSA = new AlgorithmID("1.2.840.113549.1.1.11", null);
	public static final AlgorithmID SHA1WithRSA = new AlgorithmID("1.2.840.113549.1.1.5", null);
	public static final AlgorithmID rsaEncryption = new AlgorithmID("1.2.840.113549.1.1.1", null);

	private final String oid;
	private byte[] parameter;

	/** algorithm is an OID ("1.2.840...") or a known name; parameter is DER, or null for none. */
	public AlgorithmID(String algorithm, byte[] parameter) {
		String known = NAMES.get(algorithm.toUpperCase(Locale.ROOT).replace("-", ""));
		this.oid = known != null ? known : algorithm;
		this.parameter = parameter == null ? null : parameter.clone();
	}

	public AlgorithmID(byte[] encoded) throws ASN1Exception {
		try {
			AlgorithmIdentifier ai = AlgorithmIdentifier.getInstance(ASN1Primitive.fromByteArray(encoded));
			this.oid = ai.getAlgorithm().getId();
			this.parameter = ai.getParameters() == null ? null : ai.getParameters().toASN1Primitive().getEncoded("DER");
		}
		catch (IOException | IllegalArgumentException e) {
			throw new ASN1Exception("not an AlgorithmIdentifier: " + e.getMessage(), e);
		}
	}

	public String getAlgorithm() {
		return oid;
	}

	public String getOID() {
		return oid;
	}

	public byte[] getParameter() {
		return parameter == null ? null : parameter.clone();
	}

	public void setParameter(byte[] parameter) {
		this.parameter = parameter == null ? null : parameter.clone();
	}

	public AlgorithmIdentifier toAlgorithmIdentifier() throws ASN1Exception {
		try {
			ASN1Encodable params = parameter == null ? null : ASN1Primitive.fromByteArray(parameter);
			return new AlgorithmIdentifier(new ASN1ObjectIdentifier(oid), params);
		}
		catch (IOException | IllegalArgumentException e) {
			throw new ASN1Exception("bad algorithm parameters: " + e.getMessage(), e);
		}
	}

	public byte[] getEncoded() throws ASN1Exception {
		try {
			return toAlgorithmIdentifier().getEncoded("DER");
		}
		catch (IOException e) {
			throw new ASN1Exception(e.getMessage(), e);
		}
	}

	/** The algorithm's name (e.g. PBEWithSHAAnd40BitRC2 for a PKCS#12 PBE OID), or the OID when it has none. */
	public String getAlgName() {
		String name = com.lordara.asn1.OIDDictionary.getNamebyOID(oid);
		return name != null ? name : oid;
	}

	/** The JDK signature name for a signature OID (e.g. SHA256withRSA), or the OID itself. */
	public String getJcaName() {
		for (Map.Entry<String, String> e : NAMES.entrySet()) {
			if (e.getValue().equals(oid) && e.getKey().contains("WITH")) {
				return e.getKey().replace("WITH", "with");
			}
		}
		return oid;
	}

	static boolean isNull(ASN1Encodable e) {
		return e == null || e instanceof DERNull;
	}

	@Override
	public String toString() {
		return oid;
	}
}
