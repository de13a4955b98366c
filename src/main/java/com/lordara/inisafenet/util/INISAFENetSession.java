/*
 * Encrypts and decrypts byte arrays with SEED in CBC mode with PKCS5 padding, using a session key
 * and IV held by each instance. A static initializer builds a shared default IV as the MD5 digest
 * of fixed key material, and a default session key from that same material. The no-argument
 * constructor installs both defaults. Cipher failures are logged and rethrown with codes 601 for
 * encrypt and 701 for decrypt.
 */
package com.lordara.inisafenet.util;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.cryptox.SecretKey;
import com.lordara.inibase.logger.Logger;
import com.lordara.inisafenet.exception.INISAFENetException;

public class INISAFENetSession {

	public final static int SESSION_KEY_FIXED = 0;
	public final static int SESSION_KEY_NEGOTIATE = 1;
	public final static String alg = "SEED/CBC/PKCS5Padding";
	private static byte[] keyMaterial = "CHANGE_ME_16BYTE".getBytes();
	private static byte[] defaultIv;
	private static SecretKey defaultSessionKey;
	private static INISAFENetException initError = null;

	private static Logger logger = Logger
			.getLogger("com.lordara.inisafenet.util.INISAFENetSession");

	static {
		// If building either default fails, the error is only logged and the static fields stay
		// null, so the no-argument constructor then stores a null key or IV.
		try {
			// 기본 IV는 키 재료의 MD5 값, 기본 세션키는 키 재료로 생성한다.
			defaultIv = new INIMessageDigest().doDigest(keyMaterial, "MD5");
			defaultSessionKey = new INICipher().Symmetric_makeSessionKey(keyMaterial, alg);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	protected javax.crypto.SecretKey sessionKey;
	protected byte[] iv = "EXAMPLE CORP IV.".getBytes();

	public INISAFENetSession() throws INISAFENetException {
		this(defaultSessionKey);
		// This runs after the delegated constructor, replacing the field's initial IV with the
		// 16-byte MD5 digest, which matches SEED's 16-byte block.
		this.iv = defaultIv;
	}

	public INISAFENetSession(javax.crypto.SecretKey pSessionKey)
			throws INISAFENetException {
		// Only the key is set here, so the IV keeps the value given by the field's initializer.
		this.sessionKey = pSessionKey;
	}

	public byte[] decrypt(byte[] enc) throws INISAFENetException {
		byte[] dec = null;

		try {
			logger.debug("iv: " + Hex.dumpHex(this.iv));
			logger.debug("alg: " + this.alg);
			logger.debug("data: " + Hex.dumpHex(enc));
			// Decrypting succeeds only with the same key, IV and algorithm used to encrypt.
			dec = new INICipher().Symmetric_decrypt(this.sessionKey, iv, this.alg, enc);
		} catch (Exception e) {
			logger.error("iv: " + Hex.dumpHex(this.iv));
			logger.error("alg: " + this.alg);
			logger.error("data: " + Hex.dumpHex(enc));
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("[Session] decrypt Error", "701");
		}

		return dec;
	}

	public byte[] encrypt(byte[] dec) throws INISAFENetException {
		byte[] enc = null;

		try {
			logger.debug("iv: " + Hex.dumpHex(this.iv));
			logger.debug("alg: " + this.alg);
			logger.debug("data: " + Hex.dumpHex(dec));
			enc = new INICipher().Symmetric_encrypt(this.sessionKey, iv, this.alg, dec);
		} catch (Exception e) {
			logger.error("iv: " + Hex.dumpHex(this.iv));
			logger.error("alg: " + this.alg);
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("[Session] encrypt Error", "601");
		}

		return enc;
	}


	public int getOutputSize(int inputSize) throws Exception {

		logger.debug("alg: " + this.alg);
		logger.debug("iv: " + Hex.dumpHex(this.iv));
		logger.debug("inputLen: " + inputSize);
		// With PKCS5 padding on 16-byte blocks, 20 input bytes encrypt to 32 output bytes.
		return new INICipher().getOutputSize(this.alg, this.sessionKey, this.iv, inputSize);
	}
}
