/*
 * Stand-in for the SDK's PKCS#12 PFX (outside code that can't be had), read and written with
 * Bouncy Castle's ASN.1: the authenticated safe's contents and the password MAC (HMAC under a
 * key made with the PKCS#12 key derivation, id 3).
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.core.crypto.Algorithms;
import com.lordara.provider.crypto.pkcs12.PBKDFForPKCS12;
import com.lordara.provider.crypto.spec.PBEKeySpec16;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.MacData;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.Pfx;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PFX {

	private final Vector<SafeContents> contents = new Vector<SafeContents>();
	private byte[] authSafeData;
	private MacData macData;

	private String macAlgorithm = "SHA1";
	private int macIterations = 2048;
	private byte[] macSalt;

	public void decode(ASN1Decoder decoder) throws Exception {
		Pfx pfx = Pfx.getInstance(ASN1Primitive.fromByteArray(decoder.decodeAny()));
		ContentInfo auth = pfx.getAuthSafe();
		authSafeData = ASN1OctetString.getInstance(auth.getContent()).getOctets();
		macData = pfx.getMacData();
		ASN1Sequence safes = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(authSafeData));
		for (int i = 0; i < safes.size(); i++) {
			contents.add(new SafeContents(ContentInfo.getInstance(safes.getObjectAt(i))));
		}
	}

	/** True when the file carries a MAC and it matches the password. */
	public boolean verify(char[] password) throws Exception {
		if (macData == null) {
			return false;
		}
		DigestInfo d = macData.getMac();
		String digest = nameOf(d.getAlgorithmId().getAlgorithm().getId());
		byte[] mac = computeMac(password, digest, macData.getSalt(), macData.getIterationCount().intValue(), authSafeData);
		return MessageDigest.isEqual(mac, d.getDigest());
	}

	private static byte[] computeMac(char[] password, String digest, byte[] salt, int iterations, byte[] data) throws Exception {
		MessageDigest md = MessageDigest.getInstance(digest);
		byte[] key = PBKDFForPKCS12.derive(new PBEKeySpec16(password).getEncodedPassword(), salt, iterations, md, md.getDigestLength(), (byte) 3);
		String macName = Algorithms.mac(digest);
		Mac mac = Mac.getInstance(macName);
		mac.init(new SecretKeySpec(key, macName));
		return mac.doFinal(data);
	}

	public Enumeration elements() {
		return contents.elements();
	}

	public void addSafeContents(SafeContents safeContents) {
		contents.add(safeContents);
	}

	public void setMacParameter(String digest, int iterations, byte[] salt) {
		this.macAlgorithm = digest;
		this.macIterations = iterations;
		this.macSalt = salt.clone();
	}

	/** Builds the authenticated safe (encrypting contents as set) and its MAC under the password. */
	public void mac(char[] password) throws Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (SafeContents c : contents) {
			v.add(c.toContentInfo(password));
		}
		authSafeData = new DERSequence(v).getEncoded("DER");
		String digest = Algorithms.digest(macAlgorithm);
		byte[] salt = macSalt != null ? macSalt : new byte[20];
		byte[] mac = computeMac(password, digest, salt, macIterations, authSafeData);
		MessageDigest md = MessageDigest.getInstance(digest);
		AlgorithmIdentifier digestId = new AlgorithmIdentifier(
				new org.bouncycastle.asn1.ASN1ObjectIdentifier(oidOf(md.getAlgorithm())), DERNull.INSTANCE);
		macData = new MacData(new DigestInfo(digestId, mac), salt, macIterations);
	}

	private static String oidOf(String digest) {
		switch (digest) {
		case "SHA-1": return "1.3.14.3.2.26";
		case "SHA-224": return "2.16.840.1.101.3.4.2.4";
		case "SHA-256": return "2.16.840.1.101.3.4.2.1";
		case "SHA-384": return "2.16.840.1.101.3.4.2.2";
		case "SHA-512": return "2.16.840.1.101.3.4.2.3";
		default: throw new IllegalArgumentException("no OID for " + digest);
		}
	}

	private static String nameOf(String oid) {
		for (String name : new String[] {"SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512"}) {
			if (oidOf(name).equals(oid)) {
				return name;
			}
		}
		throw new IllegalArgumentException("unknown MAC digest " + oid);
	}

	public void encode(ASN1Encoder encoder) throws Exception {
		Pfx pfx = new Pfx(new ContentInfo(PKCSObjectIdentifiers.data, new BEROctetString(authSafeData)), macData);
		encoder.encodeAny(pfx.getEncoded("DER"));
	}
}
