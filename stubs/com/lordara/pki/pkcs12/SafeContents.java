/*
 * Stand-in for the SDK's PKCS#12 SafeContents (outside code that can't be had): a list of bags,
 * kept as plain data (mode 1) or password-encrypted data (mode 2). Encryption and decryption run
 * through the SDK's Cipher under the PBE algorithm's name (the PKCS#12 PBE engines).
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attributes;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.provider.crypto.spec.PBEKeySpec16;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.EncryptedData;
import org.bouncycastle.asn1.pkcs.PKCS12PBEParams;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.spec.PBEParameterSpec;

public class SafeContents {

	public static final int MODE_DATA = 1;
	public static final int MODE_ENCRYPTED = 2;

	private final Vector<SafeBag> bags = new Vector<SafeBag>();
	private int mode = MODE_DATA;
	private EncryptedData encrypted;
	private String algorithm;

	public SafeContents() {
	}

	SafeContents(ContentInfo info) throws Exception {
		if (info.getContentType().equals(PKCSObjectIdentifiers.encryptedData)) {
			mode = MODE_ENCRYPTED;
			encrypted = EncryptedData.getInstance(info.getContent());
		}
		else {
			readBags(ASN1OctetString.getInstance(info.getContent()).getOctets());
		}
	}

	private void readBags(byte[] der) throws Exception {
		ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(der));
		for (int i = 0; i < seq.size(); i++) {
			bags.add(new SafeBag(org.bouncycastle.asn1.pkcs.SafeBag.getInstance(seq.getObjectAt(i))));
		}
	}

	public int getMode() {
		return mode;
	}

	public void decrypt(char[] password) throws Exception {
		if (mode != MODE_ENCRYPTED) {
			return;
		}
		AlgorithmIdentifier alg = encrypted.getEncryptionAlgorithm();
		Cipher cipher = cipher(javax.crypto.Cipher.DECRYPT_MODE, alg, password);
		readBags(cipher.doFinal(encrypted.getContent().getOctets()));
		mode = MODE_DATA;
		encrypted = null;
	}

	private static Cipher cipher(int mode, AlgorithmIdentifier alg, char[] password) throws Exception {
		PKCS12PBEParams params = PKCS12PBEParams.getInstance(alg.getParameters());
		String name = new AlgorithmID(alg.getEncoded("DER")).getAlgName();
		SecretKey key = SecretKeyFactory.getInstance(name).generateSecret(new PBEKeySpec16(password));
		Cipher cipher = Cipher.getInstance(name);
		cipher.init(mode, key, new PBEParameterSpec(params.getIV(), params.getIterations().intValue()));
		return cipher;
	}

	public Enumeration elements() {
		return bags.elements();
	}

	public void addEncryptedPrivateKey(EncryptedPrivateKeyInfo info, Attributes attributes) {
		bags.add(new SafeBag(PKCSObjectIdentifiers.pkcs8ShroudedKeyBag.getId(), info, attributes));
	}

	public void addCertificate(Certificate certificate, Attributes attributes) {
		bags.add(new SafeBag(PKCSObjectIdentifiers.certBag.getId(), certificate, attributes));
	}

	/** The PBE algorithm (e.g. PBEWithSHAAnd40BitRC2) the contents are encrypted with when stored; none keeps them plain. */
	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	ContentInfo toContentInfo(char[] password) throws Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (SafeBag bag : bags) {
			v.add(bag.toASN1());
		}
		byte[] der = new DERSequence(v).getEncoded("DER");
		if (algorithm == null) {
			return new ContentInfo(PKCSObjectIdentifiers.data, new BEROctetString(der));
		}
		byte[] salt = new byte[20];
		new SecureRandom().nextBytes(salt);
		AlgorithmIdentifier alg = new AlgorithmIdentifier(new ASN1ObjectIdentifier(new AlgorithmID(algorithm, null).getOID()),
				new PKCS12PBEParams(salt, 2048));
		byte[] enc = cipher(javax.crypto.Cipher.ENCRYPT_MODE, alg, password).doFinal(der);
		EncryptedData data = new EncryptedData(PKCSObjectIdentifiers.data, alg, new BEROctetString(enc));
		return new ContentInfo(PKCSObjectIdentifiers.encryptedData, data.toASN1Primitive());
	}
}
