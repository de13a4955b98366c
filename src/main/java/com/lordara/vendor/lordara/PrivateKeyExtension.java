/*
 * Keeps a set of password-encrypted private keys, each looked up by an oid string, and reads and
 * writes it as encoded bytes. New keys are wrapped, given fresh PEOBE parameters with a random
 * 8-byte salt, 2048 iterations, an object name and key-factor IDs, then encrypted and added.
 * Stored keys are read back by decrypting with a password.
 */
package com.lordara.vendor.lordara;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.cryptox.spec.PEOBEParameterSpec;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfos;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameters;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.HashMap;

public class PrivateKeyExtension {
	private EncryptedPrivateKeyInfos encryptedKeyInfos;
	
	public PrivateKeyExtension() {
		encryptedKeyInfos = new EncryptedPrivateKeyInfos();
	}
	
	/**
	 * Parses a previously encoded collection, such as the output of getEncoded.
	 */
	public PrivateKeyExtension(byte[] b) throws Exception {
		encryptedKeyInfos = new EncryptedPrivateKeyInfos(b);
	}

	public byte[] getEncoded() throws ASN1Exception {
		return encryptedKeyInfos.getEncoded();
	}

	public String[] getKeyFactorIDs(String oid) {
		return encryptedKeyInfos.getKeyFactorIDs(oid);
	}

	public HashMap getObjectNames() {
		return encryptedKeyInfos.getObjectNames();
	}

	public PrivateKey getPrivateKey(String oid, String password) throws Exception {
		EncryptedPrivateKeyInfo eki = encryptedKeyInfos.getEncryptedPrivateKeyInfo(oid);
		try {
			// A null password throws here inside the try, so it too is printed and rethrown.
			return eki.decrypt(new PBEKeySpec(password.toCharArray()));
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from lookup or decryption is printed to standard error and then
			// rethrown unchanged.
			throw e;
		}
	}

	public void removePrivateKeyExt(String oid) {
		encryptedKeyInfos.removeEncryptedPrivateKeyInfo(oid);
	}
	
	public void setEncryptedPrivateInfo(AlgorithmID algo, 
			PrivateKey privateKey, String objName, String password, String[] keyFactorIDs) 
	throws Exception {
		PrivateKeyInfo prikeyInfo = new PrivateKeyInfo(privateKey);
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
		AlgorithmParameters aps = AlgorithmParameters.getInstance("PEOBE", LordaraProvider.NAME);
		SecureRandom random = SecureRandom.getInstance("FIPS186-2Appendix3", LordaraProvider.NAME);
		
		// Each call draws its own salt, so keys stored under the same password get different
		// salts.
		byte[] salt = new byte[8];
		random.nextBytes(salt);
		int iterationCount = 2048;
		PEOBEParameterSpec params = new PEOBEParameterSpec(salt, iterationCount, objName, keyFactorIDs);
		// The parameters must be initialised before getEncoded, or AlgorithmParameters throws.
		aps.init(params);	
		
		// This changes the caller's AlgorithmID, which then carries the encoded salt, count, name
		// and factor IDs into the EncryptedPrivateKeyInfo.
		algo.setParameter(aps.getEncoded());
		EncryptedPrivateKeyInfo encInfo = new EncryptedPrivateKeyInfo(prikeyInfo, pbeKeySpec, algo);
		encryptedKeyInfos.addEncryptedPrivateKeyInfo(encInfo);
	}
}
