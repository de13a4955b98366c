/*
 * Stand-in for the SDK's PKCS#8 EncryptedPrivateKeyInfo (outside code that can't be had): the
 * encryption algorithm (with its PBE parameters) and the encrypted key. Encryption and decryption
 * go through the SDK's Cipher under the algorithm's name.
 */
package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs8.spec.EnhancedPKCS8EncodedKeySpec;
import com.lordara.provider.crypto.spec.PBEKeySpec16;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;

import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptedPrivateKeyInfo {

	private AlgorithmID algorithmID;
	private byte[] encryptedData;

	public EncryptedPrivateKeyInfo() {
	}

	public EncryptedPrivateKeyInfo(byte[] encoded) throws ASN1Exception {
		try {
			org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo e = org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo.getInstance(encoded);
			this.algorithmID = new AlgorithmID(e.getEncryptionAlgorithm().getEncoded("DER"));
			this.encryptedData = e.getEncryptedData();
		}
		catch (IOException | IllegalArgumentException ex) {
			throw new ASN1Exception("not an EncryptedPrivateKeyInfo: " + ex.getMessage(), ex);
		}
	}

	/** Encrypts the key info under the algorithm, whose parameters hold the PBE salt and count. */
	public EncryptedPrivateKeyInfo(PrivateKeyInfo keyInfo, PBEKeySpec password, AlgorithmID algorithm) throws GeneralSecurityException, ASN1Exception {
		this.algorithmID = algorithm;
		this.encryptedData = cipher(javax.crypto.Cipher.ENCRYPT_MODE, password).doFinal(keyInfo.getEncoded());
	}

	private Cipher cipher(int mode, PBEKeySpec password) throws GeneralSecurityException, ASN1Exception {
		DERDecoder d = new DERDecoder(algorithmID.getParameter());
		int seq = d.decodeSequence();
		byte[] salt = d.decodeOctetString();
		int count = d.decodeIntegerAsInt();
		d.endOf(seq);
		String name = algorithmID.getAlgName();
		PBEKeySpec spec = name.startsWith("PBEWithSHAAnd") ? new PBEKeySpec16(password.getPassword()) : password;
		SecretKey key = SecretKeyFactory.getInstance(name).generateSecret(spec);
		Cipher c = Cipher.getInstance(name);
		c.init(mode, key, new PBEParameterSpec(salt, count));
		return c;
	}

	public PrivateKey decrypt(PBEKeySpec password) throws GeneralSecurityException, ASN1Exception {
		byte[] plain = cipher(javax.crypto.Cipher.DECRYPT_MODE, password).doFinal(encryptedData);
		EnhancedPKCS8EncodedKeySpec spec = new EnhancedPKCS8EncodedKeySpec(plain);
		return spec.getKeyFactory().generatePrivate(spec);
	}

	public AlgorithmID getAlgorithmID() {
		return algorithmID;
	}

	public void setAlgorithmID(AlgorithmID algorithmID) {
		this.algorithmID = algorithmID;
	}

	public byte[] getEncryptedData() {
		return encryptedData == null ? null : encryptedData.clone();
	}

	public void setEncryptedData(byte[] data) {
		this.encryptedData = data.clone();
	}

	public byte[] getEncoded() throws ASN1Exception {
		try {
			ASN1EncodableVector v = new ASN1EncodableVector();
			v.add(ASN1Primitive.fromByteArray(algorithmID.getEncoded()));
			v.add(new DEROctetString(encryptedData));
			return new DERSequence(v).getEncoded("DER");
		}
		catch (IOException e) {
			throw new ASN1Exception(e.getMessage(), e);
		}
	}
}
