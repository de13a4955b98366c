/*
 * Runs both sides of a multi-step key-agreement handshake, then encrypts and decrypts application
 * data with the agreed symmetric session key. The client calls initHandShakeClient,
 * updateHandShakeClient and finalHandShakeClient in that order. The server answers with
 * initHandShake, updateHandShake and finalHandShake on the same instance, because each step reads
 * fields (randoms, nonce, sessionKey, VersionCheck, disguise mask) left by the one before. Every
 * handshake message is a 4-byte type code followed by fields made of a 4-byte tag, a 4-byte
 * big-endian length and the value, and is Base64- then URL-encoded unless a handshake encoding
 * flag is set. The protocol version (3001, 4001, 5001 or 5101) decides which fields travel,
 * whether the client generates the session key or both sides XOR two randoms, and how encrypt and
 * decrypt lay out random padding and a digest around the data.
 */
package com.lordara.inisafenet;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.logger.NetLogger;
import com.lordara.inisafenet.setting.PropertyManager;
import com.lordara.inisafenet.util.ConvUtil;
import com.lordara.inisafenet.util.Encrypt_pw;
import com.lordara.inisafenet.util.INISAFENetCertUtil;
import com.lordara.inisafenet.util.INISAFENetSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.crypto.SecretKey;

/**
 * Uses propertyMgr, icu, inicipher, IV_SPEC, sk, iv, verifyLicense and the public-key helpers from
 * NetManagerIF. Per-handshake state lives in plain instance fields, so a second handshake started
 * on the same instance overwrites the first one's randoms and session key.
 */
public class HandShakeManager extends NetManagerIF implements Serializable {
	static final NetLogger logger = NetLogger.getLogger(HandShakeManager.class);


	private static final long	serialVersionUID	= 1930757788144635988L;
	/**
	 * Raw private key bytes kept by setPrivateKeyBin(byte[]), so that a later
	 * setPrivateKeyBin(null, password) or setServerPrivateKeyPassword can reload the key under a
	 * different password.
	 */
	private byte[]				privateKeyBin		= null;
	/**
	 * Server-side protocol version, taken from the client's ver field in initHandShake.
	 * updateHandShake, finalHandShake and endHandShake branch on it, and it stays 3001 until
	 * initHandShake has run on this instance.
	 */
	public String VersionCheck = "3001";

	/**
	 * Hash passed with the configured session key cipher when the session key or a random is
	 * RSA-encrypted or decrypted, except in branches that name PKCS#1 with SHA1 or OAEP with
	 * SHA256 directly.
	 */
	private String				secureHashAlg		= "SHA256";

	/**
	 * The client's 20-byte ran1 from initHandShakeClient. For 3001, 4001 and 5001,
	 * finalHandShakeClient requires the first 20 bytes of the server's er12 block to equal it.
	 */
	private byte[]				randomByte			= null;
	/**
	 * Mask with the same length as the session key's encoding, made in updateHandShake or
	 * updateHandShakeClient. It is XORed into the key there and XORed again in the matching final
	 * step, so both steps must see the same value.
	 */
	private byte[]				disguiseRandom		= null;
	/**
	 * Result of the latest XOR of disguiseRandom with the session key bytes, from which the masked
	 * or unmasked key is rebuilt.
	 */
	private byte[]				disguisedKey		= null;

	/**
	 * Version 5101 client random: generated by the client in updateHandShakeClient and recovered
	 * by the server in updateHandShake. Both sides XOR it with serverRandom to form the session
	 * key.
	 */
	private byte[]				clientRandom		= null;
	/**
	 * Version 5101 server random, generated in updateHandShake and combined with clientRandom in
	 * finalHandShake and finalHandShakeClient.
	 */
	private byte[]				serverRandom		= null;

	private final String		pkcs1CipherAlg;
	private final String		pkcs1HashAlg;
	private final String		oaepCipherAlg;
	private final String		oaepHashAlg;

	static {
		try {
			// Each library version has its dots removed and is parsed as an int, so 4.0.4 becomes
			// 404 and is compared with the listed minimums. A version below its minimum prints a
			// warning block to standard output; a version that is not numeric lands in the catch,
			// which prints a separate notice. Neither case stops class loading.
			String strCrypto_trim = INISAFECore.getCryptoVersion().replaceAll("\\.", "");
			String strPKI_trim = INISAFECore.getPKIVersion().replaceAll("\\.", "");
			String strCore_trim = INISAFECore.getVersion().replaceAll("\\.", "");
			int inst_CryptoVer = Integer.parseInt(strCrypto_trim);
			int inst_PKIVer = Integer.parseInt(strPKI_trim);
			int inst_CoreVer = Integer.parseInt(strCore_trim);

			if ((inst_CryptoVer < 404) || (inst_PKIVer < 114) || (inst_CoreVer < 213)) {
				System.out.println("");
				System.out.println("[???? ?\u044b??]");
				System.out.println("INISAFE Crypto v4.0.4 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE PKI v1.1.4 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE Core v2.1.3 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("JDK/JRE\u8e30????? 1.4?\ub301???? ?\u044a?\u247a?????? ?\u2478????.");
				System.out.println("???? INISAFE Crypto \u8e30???: " + inst_CryptoVer);
				System.out.println("???? INISAFE PKI \u8e30???: " + inst_PKIVer);
				System.out.println("???? INISAFE Core \u8e30???: " + inst_CoreVer);
				System.out.println("");
			}
		}
		catch (Exception e) {
			System.out.println("[???? ?\u044b??]");
			System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core \uf9cf\u2464???? ?\u317c???????\uf9de? ???\uba85????????.");
		}

		INISAFENetVersion.printVersion("HandShakeManager");
	}


	/**
	 * Server side, versions 3001/4001/5001: the client's ran1 read in initHandShake. Its first 20
	 * bytes become the first half of the er12 block built in updateHandShake.
	 */
	protected byte[]			client_rand;
	/**
	 * Server side: the 20-byte random made in initHandShake and sent as ran2. It fills bytes
	 * 20..39 of er12, so the client can match it against the nonce it stored.
	 */
	protected byte[]			server_rand;

	/**
	 * Symmetric key used by encrypt, decrypt and the handshake checks. makeSessionKey2,
	 * updateHandShake, endHandShake or the 5101 XOR derivation set it. While disguise mode is on,
	 * it holds the masked key between the update and final steps.
	 */
	protected SecretKey			sessionKey;
	/**
	 * Client side: the server's ran2 from updateHandShakeClient, or clientRandom for 5101.
	 * finalHandShakeClient compares it with the second half of er12. startHandSahke also stores
	 * its 16-byte value here.
	 */
	protected byte[]			nonce;
	
	/**
	 * Loads the settings for the HandShake_Service key with no file path and prints them.
	 */
	public HandShakeManager() throws INISAFENetException {
		pkcs1CipherAlg = "RSA/ECB/PKCS1Padding";
		pkcs1HashAlg = "SHA1";
		oaepCipherAlg = "RSA/ECB/OAEPPadding";
		oaepHashAlg = "SHA256";
		propertyMgr = new PropertyManager("HandShake_Service", null);
		super.printPropertyInfo();
	}

	/**
	 * Uses the HandShake_Service key and hands the stream to the (String, InputStream)
	 * constructor, which passes it to verifyLicense.
	 */
	public HandShakeManager(InputStream configFile) throws INISAFENetException {
		this("HandShake_Service", configFile);
	}

	@Deprecated
	public HandShakeManager(InputStream configFile, boolean base64_replacenl) throws INISAFENetException {

		this("HandShake_Service", configFile);
	}

	public HandShakeManager(String initFileUrl) throws INISAFENetException {
		pkcs1CipherAlg = "RSA/ECB/PKCS1Padding";
		pkcs1HashAlg = "SHA1";
		oaepCipherAlg = "RSA/ECB/OAEPPadding";
		oaepHashAlg = "SHA256";
		propertyMgr = new PropertyManager("HandShake_Service", initFileUrl);

		// The license location is read from the loaded properties, so the PropertyManager must be
		// built before this call.
		verifyLicense(propertyMgr.getLicenseKeyPath());

		super.printPropertyInfo();
	}

	public HandShakeManager(String serviceKey, InputStream configFile) throws INISAFENetException {
		pkcs1CipherAlg = "RSA/ECB/PKCS1Padding";
		pkcs1HashAlg = "SHA1";
		oaepCipherAlg = "RSA/ECB/OAEPPadding";
		oaepHashAlg = "SHA256";
		// Properties are built with no file path. PrivateKeyPasswordEnc is set to 0, so
		// setPrivateKeyBin stores a supplied password as given instead of decrypting it with
		// Encrypt_pw.
		propertyMgr = new PropertyManager(serviceKey, null);
		propertyMgr.setPrivateKeyPasswordEnc("0");

		verifyLicense(configFile);

		super.printPropertyInfo();
	}

	@Deprecated
	public HandShakeManager(String serviceKey, InputStream configFile, boolean base64_replacenl) throws INISAFENetException {
		this(serviceKey, configFile);
	}

	/**
	 * Chooses how setPrivateKeyBin and initialize treat the private key password. 1 or true means
	 * the stored value is encrypted and is decrypted with Encrypt_pw; other values use it as
	 * given.
	 */
	public void setPrivateKeyPasswordEnc(String strProperty) {
		propertyMgr.setPrivateKeyPasswordEnc(strProperty);
	}

	public HandShakeManager(String serviceKey, String initFileUrl) throws INISAFENetException {
		pkcs1CipherAlg = "RSA/ECB/PKCS1Padding";
		pkcs1HashAlg = "SHA1";
		oaepCipherAlg = "RSA/ECB/OAEPPadding";
		oaepHashAlg = "SHA256";
		propertyMgr = new PropertyManager(serviceKey, initFileUrl);

		verifyLicense(propertyMgr.getLicenseKeyPath());

		super.printPropertyInfo();
	}

	public HandShakeManager(String serviceKey, String initFileUrl, boolean base64_replacenl) throws INISAFENetException {
		pkcs1CipherAlg = "RSA/ECB/PKCS1Padding";
		pkcs1HashAlg = "SHA1";
		oaepCipherAlg = "RSA/ECB/OAEPPadding";
		oaepHashAlg = "SHA256";
		propertyMgr = new PropertyManager(serviceKey, initFileUrl, base64_replacenl);

		verifyLicense(propertyMgr.getLicenseKeyPath());

		super.printPropertyInfo();
	}

	@Deprecated
	public HandShakeManager(boolean iscompat, String serviceKey, String initFileUrl) throws INISAFENetException {
		this(serviceKey, initFileUrl);
	}

	@Deprecated
	public HandShakeManager(boolean isCompat, String serviceKey, String initFileUrl, boolean base64_replacenl) throws INISAFENetException {
		this(serviceKey, initFileUrl, base64_replacenl);
	}

	public HandShakeManager(byte[] secretKey, InputStream configFile) throws INISAFENetException {
		pkcs1CipherAlg = "RSA/ECB/PKCS1Padding";
		pkcs1HashAlg = "SHA1";
		oaepCipherAlg = "RSA/ECB/OAEPPadding";
		oaepHashAlg = "SHA256";

		// The secret key bytes become the IV for every later symmetric operation. They are cloned,
		// so later changes to the caller's array do not alter the IV.
		IV_SPEC = secretKey.clone();

		propertyMgr = new PropertyManager("HandShake_Service", null);

		verifyLicense(configFile);

		super.printPropertyInfo();
	}

	@Deprecated
	public HandShakeManager(byte[] secretKey, InputStream configFile, boolean base64_replacenl) throws INISAFENetException {
		this(secretKey, configFile);
	}

	public HandShakeManager(byte[] secretKey, String initFileUrl) throws INISAFENetException {
		pkcs1CipherAlg = "RSA/ECB/PKCS1Padding";
		pkcs1HashAlg = "SHA1";
		oaepCipherAlg = "RSA/ECB/OAEPPadding";
		oaepHashAlg = "SHA256";

		// Same IV handling as the stream constructor, but the license path comes from the named
		// initialization file.
		IV_SPEC = secretKey.clone();

		propertyMgr = new PropertyManager("HandShake_Service", initFileUrl);

		verifyLicense(propertyMgr.getLicenseKeyPath());

		super.printPropertyInfo();
	}

	@Deprecated
	public HandShakeManager(byte[] secretKey, String initFileUrl, boolean base64_replacenl) throws INISAFENetException {
		this(secretKey, initFileUrl);
	}

	/**
	 * Creates a fresh symmetric key for the client side of 3001, 4001 and 5001 and also stores it
	 * in sessionKey, so encrypt and decrypt use it after the handshake. With IsSecureRandom off,
	 * seed bytes from makeSecureRandom(false, hashAlg) become the key material; otherwise the
	 * cipher library generates the key itself. Any failure becomes error 2511.
	 */
	private SecretKey makeSessionKey2() throws INISAFENetException {
		com.lordara.cryptox.SecretKey cSessionKey;
		try {
			if (!propertyMgr.isIsSecureRandom()) {
				byte[] tmp = icu.makeSecureRandom(false, propertyMgr.getHashAlg());
				cSessionKey = inicipher.Symmetric_makeSessionKey(tmp, propertyMgr.getKeyGenAlg());
			}
			else {
				cSessionKey = inicipher.Symmetric_makeSessionKey(propertyMgr.getKeyGenAlg());
			}
			sessionKey = cSessionKey;
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: makeSessionKey :: ");
			throw new INISAFENetException("It cannot make a session key", "2511");
		}

		return sessionKey;
	}

	/**
	 * Rejects a declared field length larger than the bytes left in the message. For a
	 * ByteArrayInputStream, available() is the exact number of unread bytes, so a corrupt length
	 * such as 0x7FFFFFFF fails here before a huge array is allocated. Callers reject zero and
	 * negative lengths themselves before calling this.
	 */
	private static void checkLength(DataInputStream dis, int len) throws IOException {
		if (len > dis.available()) {
			throw new IOException("Field length exceeds message length: " + len);
		}
	}

	/**
	 * Compares dotted versions part by part, padding the shorter with 0, and returns negative,
	 * zero or positive like compareTo. Numeric parts compare as numbers; a part that does not
	 * parse compares as a string. Example: 2.1 against 2.0.5 compares 2 with 2, then 1 with 0, so
	 * the result is positive; 2.0 against 2.0.0 gives 0.
	 */
	private static int compareVersion(String v1, String v2) {
		String[] a = v1.trim().split("\\.");
		String[] b = v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i].trim() : "0";
			String y = i < b.length ? b[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(x).compareTo(Long.valueOf(y));
			}
			catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * Appends a ccrt field. It holds the DER certificate from client slot 1 when the server cert
	 * type is CERT, otherwise the encoded client public key. Used in the 4001 first message and in
	 * the 1102 message for 5101, and for 5001 when the server asked for a certificate. Any
	 * failure, including a null certificate or key, is wrapped with its cause.
	 */
	private void writeClientCertificate(DataOutputStream dos) throws INISAFENetException {
		try {
			byte[] clientCert = null;

			if ("CERT".equalsIgnoreCase(propertyMgr.getServerCertType())) {
				clientCert = propertyMgr.getClientCertificate(1).getEncoded();
			}
			else {
				PublicKey clientPubKey = propertyMgr.getClientPublicKey(1);
				clientCert = clientPubKey.getEncoded();
			}


			dos.write("ccrt".getBytes());
			dos.writeInt(clientCert.length);
			dos.write(clientCert);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("An error occurred while loading the client-certificate.", e);
		}

	}

	/**
	 * Logs the input in hex at debug level; any decoding failure becomes error 2544.
	 */
	public byte[] base64decode(byte[] data) throws INISAFENetException {
		try {
			logger.debug("data: " + Hex.dumpHex(data));
			return Base64Util.decode(data);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: base64decode error ");
			throw new INISAFENetException("it cannot base64decode.", "2544");
		}
	}

	/**
	 * replacenl goes to Base64Util to choose line wrapping; failures become error 2543.
	 */
	public byte[] base64encode(byte[] data, boolean replacenl) throws INISAFENetException {
		try {
			logger.debug("data: " + Hex.dumpHex(data));
			logger.debug("wrap: " + replacenl);
			return Base64Util.encode(data, replacenl);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: base64encode error ");
			throw new INISAFENetException("it cannot base64encode.", "2543");
		}
	}


	/**
	 * Logs an error and throws code 2537 on every call.
	 */
	public INISAFENetSession createSession() throws INISAFENetException {
		logger.debug("createSession start");
		String msg = "It cannot create session";
		logger.error("HandShakeManager :: createSession :: " + msg);
		throw new INISAFENetException(msg, "2537");

	}

	@Override
	public byte[] decrypt(String encodingFlag, byte[] inputData) throws INISAFENetException {
		logger.debug("format: " + encodingFlag);
		logger.debug("data: " + Hex.dumpHex(inputData));

		byte[] dec_res;

		try {
			if (encodingFlag.equals("DECBASE128_UNZIP")) {
				dec_res = ConvUtil.dec_cnv("UNZIP",
						decrypt(ConvUtil.dec_cnv("DECBASE128", inputData), this.propertyMgr.getHSProtocolVersion()));
			}
			else {
				dec_res = decrypt(ConvUtil.dec_cnv(encodingFlag, inputData), this.propertyMgr.getHSProtocolVersion());
			}
		}
		catch (Exception e) {
			logger.error("format: " + encodingFlag);
			logger.error("HandShakeManager :: decrypt(String format, byte[] data) ::");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot decrypt", "2531");
		}

		logger.debug("decData: " + Hex.dumpHex(dec_res));

		return dec_res;
	}

	/**
	 * setIV replaces IV_SPEC for this call and for every later operation on the instance.
	 */
	public byte[] decrypt(String encodingFlag, byte[] inputData, byte[] iv) throws INISAFENetException {
		setIV(iv);

		return decrypt(encodingFlag, inputData);
	}

	@Override
	public byte[] decrypt(byte[] inputData) throws INISAFENetException {
		return decrypt(propertyMgr.getEncodingFlag(), inputData);
	}

	/**
	 * Decrypts with sessionKey and IV_SPEC, then strips what the sender added for the given
	 * version. 3001 and 4001 return the plaintext as it is. 5001 and 5101 remove random padding
	 * and check a digest according to RandomPadLen, CheckIntegrity and HashAlg, which both peers
	 * must share through the handshake. Any other version throws after decryption, and every error
	 * leaves as code 2532.
	 */
	public byte[] decrypt(byte[] data, String serverVersion) throws INISAFENetException {
		StringBuffer info = new StringBuffer();

		try {
			info.append("\n[Decrypt Infomation]\r\n");
			info.append(" - IV : ").append(Hex.dumpHex(this.IV_SPEC)).append("\r\n");
			info.append(" - DataEncryptAlg : ").append(propertyMgr.getDataEncryptAlg()).append("\r\n");
			info.append(" - RandomPadLen : " + propertyMgr.getRandomPadLen()).append("\r\n");
			info.append(" - CheckIntegrity : " + propertyMgr.getCheckIntegrity()).append("\r\n");
			info.append(" - HashAlg : ").append(propertyMgr.getHashAlg()).append("\r\n");
			info.append(" - Protocol Version : " + serverVersion).append("\r\n");

			logger.debug(info.toString());

			byte[] dec_data = inicipher.Symmetric_decrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), data);

			if (serverVersion.equals("5001")) {
				if (propertyMgr.getRandomPadLen() > 0) {
					if (propertyMgr.getCheckIntegrity().equalsIgnoreCase("N")) {
						// layout: random padding | data
						byte[] plainData = new byte[dec_data.length - propertyMgr.getRandomPadLen()];
						System.arraycopy(dec_data, propertyMgr.getRandomPadLen(), plainData, 0,
								dec_data.length - propertyMgr.getRandomPadLen());
						return plainData;
					}

					// layout: digest | random padding | data
					int hashSize = icu.getHashAlgorithmSize(propertyMgr.getHashAlg());
					byte[] recvDigest = new byte[hashSize];
					int plainLen = dec_data.length - propertyMgr.getRandomPadLen() - hashSize;
					byte[] plainData = new byte[plainLen];
					System.arraycopy(dec_data, 0, recvDigest, 0, hashSize);
					System.arraycopy(dec_data, propertyMgr.getRandomPadLen() + hashSize, plainData, 0, plainLen);
					byte[] calcDigest = icu.getDigest(plainData, propertyMgr.getHashAlg());
					// Arrays.equals also fails when the digest lengths differ, so a peer hashing
					// with another algorithm is rejected here.
					if (!Arrays.equals(recvDigest, calcDigest)) {
						logger.debug("Fail Integrity Check..");
						throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:"
								+ Hex.dumpHex(recvDigest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(calcDigest));
					}
					logger.debug("Success Integrity Check..");
					logger.debug("-- Decrypt Data : " + Hex.dumpHex(plainData));
					return plainData;
				}

				// Without padding, only Y (in any case) triggers the digest check; any other value
				// returns the decrypted block unchanged.
				if (propertyMgr.getCheckIntegrity().equalsIgnoreCase("Y")) {
					// layout: digest | data
					int hashSize = icu.getHashAlgorithmSize(propertyMgr.getHashAlg());
					byte[] recvDigest = new byte[hashSize];
					byte[] plainData = new byte[dec_data.length - hashSize];
					System.arraycopy(dec_data, 0, recvDigest, 0, hashSize);
					System.arraycopy(dec_data, hashSize, plainData, 0, dec_data.length - hashSize);
					byte[] calcDigest = icu.getDigest(plainData, propertyMgr.getHashAlg());
					if (!Arrays.equals(recvDigest, calcDigest)) {
						logger.debug("Fail Integrity Check..");
						throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:"
								+ Hex.dumpHex(recvDigest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(calcDigest));
					}
					logger.debug("Success Integrity Check..");
					logger.debug("-- Decrypt Data : " + Hex.dumpHex(plainData));
					return plainData;
				}

				return dec_data;
			}

			// In 5101 a digest is always present. With padding it comes after the padding, the
			// reverse of the 5001 order.
			if (serverVersion.equals("5101")) {
				if (propertyMgr.getRandomPadLen() > 0) {
					// layout: random padding | digest | data
					int hashSize = icu.getHashAlgorithmSize(propertyMgr.getHashAlg());
					byte[] recvDigest = new byte[hashSize];
					// Example with RandomPadLen 8 and SHA256: padding at 0..7, digest at 8..39,
					// data from offset 40 to the end.
					byte[] plainData = new byte[dec_data.length - propertyMgr.getRandomPadLen() - hashSize];
					System.arraycopy(dec_data, propertyMgr.getRandomPadLen(), recvDigest, 0, hashSize);
					System.arraycopy(dec_data, propertyMgr.getRandomPadLen() + hashSize, plainData, 0,
							dec_data.length - propertyMgr.getRandomPadLen() - hashSize);
					byte[] calcDigest = icu.getDigest(plainData, propertyMgr.getHashAlg());
					if (!Arrays.equals(recvDigest, calcDigest)) {
						logger.debug("Fail Integrity Check..");
						throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:"
								+ Hex.dumpHex(recvDigest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(calcDigest));
					}
					logger.debug("Success Integrity Check..");
					logger.debug("-- Decrypt Data : " + Hex.dumpHex(plainData));
					return plainData;
				}

				// layout: digest | data
				int hashSize = icu.getHashAlgorithmSize(propertyMgr.getHashAlg());
				byte[] recvDigest = new byte[hashSize];
				byte[] plainData = new byte[dec_data.length - hashSize];
				System.arraycopy(dec_data, 0, recvDigest, 0, hashSize);
				System.arraycopy(dec_data, hashSize, plainData, 0, dec_data.length - hashSize);
				byte[] calcDigest = icu.getDigest(plainData, propertyMgr.getHashAlg());
				if (!Arrays.equals(recvDigest, calcDigest)) {
					logger.debug("Fail Integrity Check..");
					throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:"
							+ Hex.dumpHex(recvDigest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(calcDigest));
				}
				logger.debug("Success Integrity Check..");
				logger.debug("-- Decrypt Data : " + Hex.dumpHex(plainData));
				return plainData;
			}

			// 3001 and 4001 fall through to return the plain decryption. A version outside the
			// four known ones is rejected only here, after the cipher has already run.
			if (!serverVersion.equals("3001") && !serverVersion.equals("4001")) {
				logger.error("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
				throw new INISAFENetException("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
			}

			logger.debug("-- Decrypt Data : " + Hex.dumpHex(dec_data));
			return dec_data;
		}
		catch (Exception e) {
			logger.error(info.toString());
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot decrypt", "2532");
		}
	}

	@Override
	public byte[] encrypt(String encodingFlag, byte[] inputData) throws INISAFENetException {
		logger.debug("format: " + encodingFlag);
		logger.debug("data: " + Hex.dumpHex(inputData));

		byte[] enc_res;

		if (encodingFlag.equals("ZIP_ENCBASE128")) {
			inputData = ConvUtil.enc_cnv("ZIP", inputData);
			enc_res = ConvUtil.enc_cnv("ENCBASE128", encrypt(inputData, this.propertyMgr.getHSProtocolVersion()));
		}
		else {
			enc_res = ConvUtil.enc_cnv(encodingFlag, encrypt(inputData, this.propertyMgr.getHSProtocolVersion()));
		}

		logger.debug("encData: " + Hex.dumpHex(enc_res));

		return enc_res;
	}

	/**
	 * As with decrypt, the new IV stays in place for later calls.
	 */
	public byte[] encrypt(String encodingFlag, byte[] inputData, byte[] iv) throws INISAFENetException {
		setIV(iv);

		return encrypt(encodingFlag, inputData);
	}

	@Override
	public byte[] encrypt(byte[] inputData) throws INISAFENetException {
		return encrypt(propertyMgr.getEncodingFlag(), inputData);
	}

	/**
	 * Builds the block for the given version and encrypts it with sessionKey and IV_SPEC.
	 * 3001/4001 send the data alone; 5001 optionally prepends random padding and/or a digest; 5101
	 * always prepends a digest, with padding in front of it when RandomPadLen is above zero.
	 * Padding is drawn fresh on each call, so the same input encrypts differently when padding is
	 * on. Failures become 2530.
	 */
	public byte[] encrypt(byte[] data, String serverVersion) throws INISAFENetException {
		byte[] enc_data = null;
		StringBuffer info = new StringBuffer();

		try {
			info.append("\n[Encrypt Infomation]\r\n");
			info.append(" - IV : ").append(Hex.dumpHex(this.IV_SPEC)).append("\r\n");
			info.append(" - DataEncryptAlg : ").append(propertyMgr.getDataEncryptAlg()).append("\r\n");
			info.append(" - RandomPadLen : " + propertyMgr.getRandomPadLen()).append("\r\n");
			info.append(" - CheckIntegrity : " + propertyMgr.getCheckIntegrity()).append("\r\n");
			info.append(" - HashAlg : ").append(propertyMgr.getHashAlg()).append("\r\n");
			info.append(" - Protocol Version : " + serverVersion).append("\r\n");

			logger.debug(info.toString());

			if (serverVersion.equals("3001") || serverVersion.equals("4001")) {
				enc_data = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), data);
			}
			else if (serverVersion.equals("5001")) {
				// The padding length comes from RandomPadLen; the peer learns the same value from
				// the padl field of the handshake.
				if (propertyMgr.getRandomPadLen() > 0) {
					byte[] randomPadding_byte = icu.makeSecureRandom(propertyMgr.getRandomPadLen(), propertyMgr.isIsSecureRandom(),
							propertyMgr.getHashAlg());

					// Layout random | data with no digest, so the receiver only drops the first
					// RandomPadLen bytes.
					if (propertyMgr.getCheckIntegrity().equalsIgnoreCase("N")) {
						byte[] randomPadAddData = new byte[randomPadding_byte.length + data.length];
						System.arraycopy(randomPadding_byte, 0, randomPadAddData, 0, randomPadding_byte.length);
						System.arraycopy(data, 0, randomPadAddData, randomPadding_byte.length, data.length);
						enc_data = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), randomPadAddData);
					}
					else {
						// Layout digest | random | data, matching the padded 5001 branch of
						// decrypt. Example: 10 data bytes, 8 padding bytes and SHA256 give 32 + 8
						// + 10 = 50 bytes before encryption.
						byte[] digestPadding_byte = icu.getDigest(data, propertyMgr.getHashAlg());
						byte[] digestPadAfterData = new byte[randomPadding_byte.length + data.length + digestPadding_byte.length];
						System.arraycopy(digestPadding_byte, 0, digestPadAfterData, 0, digestPadding_byte.length);
						System.arraycopy(randomPadding_byte, 0, digestPadAfterData, digestPadding_byte.length, randomPadding_byte.length);
						System.arraycopy(data, 0, digestPadAfterData, digestPadding_byte.length + randomPadding_byte.length,
								data.length);
						enc_data = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), digestPadAfterData);
					}
				}
				else {
					// Without padding, the digest is added for any CheckIntegrity value other than
					// N.
					if (propertyMgr.getCheckIntegrity().equalsIgnoreCase("N")) {
						enc_data = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), data);
					}
					else {
						byte[] digestPadding_byte = null;
						digestPadding_byte = icu.getDigest(data, propertyMgr.getHashAlg());
						byte[] digestPadAfterData = new byte[data.length + digestPadding_byte.length];
						System.arraycopy(digestPadding_byte, 0, digestPadAfterData, 0, digestPadding_byte.length);
						System.arraycopy(data, 0, digestPadAfterData, digestPadding_byte.length, data.length);
						enc_data = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), digestPadAfterData);
					}
				}
			}
			else if (serverVersion.equals("5101")) {
				if (propertyMgr.getRandomPadLen() > 0) {
					logger.debug("random_len: " + propertyMgr.getRandomPadLen());

					byte[] randomPadding_byte = icu.makeSecureRandom(propertyMgr.getRandomPadLen(), propertyMgr.isIsSecureRandom(),
							propertyMgr.getHashAlg());

					byte[] digestPadding_byte = icu.getDigest(data, propertyMgr.getHashAlg());
					// Layout random | digest | data; the digest covers only the data, not the
					// padding.
					byte[] randomPadAddData = new byte[randomPadding_byte.length + data.length + digestPadding_byte.length];

					System.arraycopy(randomPadding_byte, 0, randomPadAddData, 0, randomPadding_byte.length);
					System.arraycopy(digestPadding_byte, 0, randomPadAddData, randomPadding_byte.length, digestPadding_byte.length);
					System.arraycopy(data, 0, randomPadAddData, randomPadding_byte.length + digestPadding_byte.length, data.length);

					enc_data = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), randomPadAddData);
				}
				else {
					byte[] digestPadding_byte = null;

					digestPadding_byte = icu.getDigest(data, propertyMgr.getHashAlg());
					// Layout digest | data; for example, 10 data bytes with SHA256 become 42 bytes
					// before encryption.
					byte[] digestPadAfterData = new byte[data.length + digestPadding_byte.length];

					System.arraycopy(digestPadding_byte, 0, digestPadAfterData, 0, digestPadding_byte.length);
					System.arraycopy(data, 0, digestPadAfterData, digestPadding_byte.length, data.length);

					enc_data = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), digestPadAfterData);
				}
			}
			else {
				// An unknown version ends here, and the catch below reports it as 2530.
				logger.error("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
				throw new INISAFENetException("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
			}
		}
		catch (Exception e) {
			logger.error(info.toString());
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encrypt", "2530");
		}
		logger.debug("-- Encrypt Data" + Hex.dumpHex(enc_data));
		return enc_data;
	}

	/**
	 * Server end of the short exchange started by startHandSahke. It reads a length-prefixed
	 * encrypted session key and a length-prefixed nonce from the raw bytes, with no tags. The key
	 * bytes pass through decryptPrivateKey and then an asymmetric decrypt with local private key
	 * 1; VersionCheck selects the parameters. The result becomes sessionKey, and the reply is the
	 * text ok encrypted by an INISAFENetSession over that key.
	 */
	public byte[] endHandShake(byte[] serverData) throws INISAFENetException {
		ByteArrayInputStream bais = new ByteArrayInputStream(serverData);
		DataInputStream dis = new DataInputStream(bais);
		try {
			int sk_len = dis.readInt();
			if (sk_len > 0) {
				checkLength(dis, sk_len);
				byte[] enc_sk_byte = new byte[sk_len];
				dis.readFully(enc_sk_byte);
				logger.debug("decrypt is encrypt sessionKey start");

				// Only 3001, 4001 and 5001 get a decryption step here. 5001 uses the configured
				// session key cipher with secureHashAlg, while 3001 and 4001 use PKCS#1 with SHA1.
				if (this.VersionCheck.equals("5001")) {
					enc_sk_byte = decryptPrivateKey(getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg),
							propertyMgr.getHSMServerPrvKeyLabel(), propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg, enc_sk_byte, false);
				}
				else if (this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001")) {
					enc_sk_byte = decryptPrivateKey(getPaccelAlgId("RSA/ECB/PKCS1Padding", "SHA1"), propertyMgr.getHSMServerPrvKeyLabel(),
							"RSA/ECB/PKCS1Padding", "SHA1", enc_sk_byte, false);
				}
				byte[] sk_byte = null;
				
				if (this.VersionCheck.equals("5001")) {
					sk_byte = inicipher.Asymmetric_decrypt(propertyMgr.getLocalPrivateKey(1), propertyMgr.getSessionKeyEncryptAlg(),
							secureHashAlg, enc_sk_byte);
				}
				else if (this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001")) {
					sk_byte = inicipher.Asymmetric_decrypt(propertyMgr.getLocalPrivateKey(1), propertyMgr.getSessionKeyEncryptAlg(), enc_sk_byte);
				}

				logger.debug("decrypt is encrypt sessionKey start");
				sessionKey = inicipher.Symmetric_makeSessionKey(sk_byte, propertyMgr.getKeyGenAlg());
			}
			else {
				throw new INISAFENetException("encrypted Session Key Length = " + sk_len);
			}
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: endHandShake :: ");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encrypt with session key", "2535");
		}

		// The second field must be present with a positive length that fits the remaining bytes.
		// Failures here report 2536, separate from the key errors above (2535).
		try {
			int nonc_len = dis.readInt();
			if (nonc_len > 0) {
				checkLength(dis, nonc_len);
				byte[] encrypted_byte = new byte[nonc_len];
				dis.readFully(encrypted_byte);
			}
			else {
				throw new INISAFENetException("encrtyped Nonce Length = " + nonc_len);
			}
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: endHandShake :: ");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot data read", "2536");
		}
		finally {
			try {
				dis.close();
			}
			catch (Exception e) {
			}
			try {
				bais.close();
			}
			catch (Exception e) {
			}
		}

		// the reply is encrypted in a session over the session key obtained above
		INISAFENetSession ses = null;
		// Errors from the session object are logged and rethrown unchanged.
		try {
			ses = new INISAFENetSession(sessionKey);
			return ses.encrypt("ok".getBytes());
		}
		catch (INISAFENetException e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: endHandShake :: ");
			throw e;
		}
	}

	/**
	 * Server's last step: reads the client's 1103 message, decrypts its res field with the session
	 * key and returns 1 only if it reads Handshake succeeded, otherwise 0. Malformed input,
	 * trailing bytes or a decryption error throw instead of returning 0. Depends on the session
	 * key, randoms and disguise mask that updateHandShake left on this instance.
	 */
	public int finalHandShake(byte[] data) throws INISAFENetException {
		
		// updateHandShake left sessionKey XORed with disguiseRandom. Applying the same random
		// again rebuilds the key the client used; an error here is only printed, and the later
		// decryption then fails.
		if (propertyMgr.isDisguiseMode()) {
			try {
				if (sessionKey != null) {
					this.disguisedKey = ConvUtil.XOR(disguiseRandom, sessionKey.getEncoded());
					sessionKey = inicipher.Symmetric_makeSessionKey(disguisedKey, propertyMgr.getKeyGenAlg());
				}
			}
			catch (Exception ek) {
				ek.printStackTrace();
			}
		}
		
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;

		byte[] base64decoded = null;
		byte[] enc_resByte = null;

		try {
			// With no handshake encoding flag, the message is URL-decoded then Base64-decoded, the
			// reverse of the client's encoding. Otherwise the decode rule for the configured flag
			// is used.
			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				base64decoded = Base64Util.decode(URLDecoder.decode(new String(data)).getBytes());
			}
			else {
				base64decoded = ConvUtil.dec_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), data);
			}

			logger.debug("base64decoded = [" + Hex.dumpHex(base64decoded) + "]");

			bais = new ByteArrayInputStream(base64decoded);
			dis = new DataInputStream(bais);

			// Layout: 4-byte message type, 4-byte tag, 4-byte length, encrypted response. The type
			// and tag values are only logged, not checked.
			byte[] msgType = new byte[4];
			dis.readFully(msgType);
			logger.debug("msgType = [" + new String(msgType) + "]");

			byte[] name = new byte[4];
			dis.readFully(name);
			logger.debug("resName = [" + new String(name) + "]");

			int resLen = dis.readInt();
			logger.debug("resLen = [" + resLen + "]");
			
			if (resLen > 0) {
				checkLength(dis, resLen);
				enc_resByte = new byte[resLen];
				dis.readFully(enc_resByte);
				logger.debug("NET_FinalHandShake enc_resByte = [" + Hex.dumpHex(enc_resByte) + "]");
			}
			else {
				throw new INISAFENetException("Response Msg Length = " + resLen);
			}
			
			// The message must end right after the response. Extra bytes raise 2526, which the
			// catch reports as 2527.
			if (dis.available() > 0) {
				logger.error("out of data length: " + dis.available());
				throw new INISAFENetException("out of data length", "2526");
			}

			bais.close();
			dis.close();
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: finalHandShake :: clientPhase3:" + Hex.dumpHex(data));
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("finalHandShake step - 1", "2527");
		}

		logger.debug("NET_FinalHandShake start");
		
		boolean ret = false;
		try {
			logger.debug("res decrypt start");
			
			// 5101 sent no key, so both sides form it by XORing the two 20-byte randoms. For
			// example, first bytes 0x0F and 0xF0 give 0xFF.
			if(this.VersionCheck.equals("5101")) {
				byte[] makeSessionKey = ConvUtil.XOR(clientRandom, serverRandom);
				sessionKey = inicipher.Symmetric_makeSessionKey(makeSessionKey, propertyMgr.getKeyGenAlg());
			}
			
			byte[] nonce = inicipher.Symmetric_decrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), enc_resByte);
			String nonceStr = new String(nonce);
			logger.debug("res = [" + nonceStr + "]");
			// Any other plaintext yields 0 rather than an exception, so the caller must check the
			// returned value.
			ret = nonceStr.equals("Handshake succeeded");
			logger.debug("res decrypt end");
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: finalHandShake :: ");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot res decscrypt", "2528");
		}

		int ret_auth = ret ? 1 : 0;
		logger.debug("ret = [" + ret_auth + "]");
		return ret_auth;
	}

	@SuppressWarnings("resource")
	public byte[] finalHandShakeClient(byte[] data) throws INISAFENetException {
		ByteArrayInputStream bais = null;
		ByteArrayOutputStream baos = null;
		DataInputStream dis = null;
		DataOutputStream dos = null;

		byte[] base64decoded = null;
		byte[] servercheck = null;
		byte[] encodedres = null;
		byte[] returnData = null;

		byte[] msgType;
		byte[] name;

		try {
			logger.debug("NET_FinalHandShake start");
			logger.debug("HandShakeMsgEncodingFlag : " + propertyMgr.getHandShakeMsgEncodingFlag());

			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				base64decoded = Base64Util.decode(URLDecoder.decode(new String(data)).getBytes());
			}
			else {
				base64decoded = ConvUtil.dec_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), data);
			}

			logger.debug("NET_FinalHandShake Origin received data = [" + Hex.dumpHex(base64decoded) + "]");

			bais = new ByteArrayInputStream(base64decoded);
			dis = new DataInputStream(bais);

			msgType = new byte[4];
			dis.readFully(msgType);
                        
			logger.debug("NET_FinalHandShake msgType = [" + new String(msgType) + "]");

			name = new byte[4];
			dis.readFully(name);
			logger.debug("NET_FinalHandShake randomName = [" + new String(name) + "]");

			int randomLen = dis.readInt();
			logger.debug("NET_FinalHandShake randomLen = [" + randomLen + "]");

			// A missing or zero-length er12 field is rejected before any decryption is tried.
			if (randomLen > 0) {
				checkLength(dis, randomLen);
				servercheck = new byte[randomLen];
				dis.readFully(servercheck);
				logger.debug("NET_FinalHandShake enc rand1+rand2 = [" + Hex.dumpHex(servercheck) + "]");
				logger.debug("NET_FinalHandShake enc rand1+rand2 = [" + new String(Base64Util.encode(servercheck, propertyMgr.getBASE64_LF_FLAG())) + "]");
			}
			else {
				throw new INISAFENetException("Random Length = " + randomLen);
			}

			// er12 must be the last field; trailing bytes raise 2519, reported as 2520.
			if (dis.available() > 0) {
				logger.error("HandShakeManager :: finalHandShakeClient :: dis.available() <= 0");
				throw new INISAFENetException("out of data length", "2519");
			}

			bais.close();
			dis.close();
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: finalHandShakeClient :: NET_FinalHandShake serverPhase3:" + Hex.dumpHex(data));
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("finalHandShakeClient step - 1", "2520");
		}


        
        // updateHandShakeClient left sessionKey masked with disguiseRandom. Applying the same
        // random again rebuilds the key the server used to encrypt er12. The mask is undone before
        // decryption for that reason.
        if (propertyMgr.isDisguiseMode()) {
			try {
				if (sessionKey != null) {
					this.disguisedKey = ConvUtil.XOR(disguiseRandom, sessionKey.getEncoded());
					sessionKey = inicipher.Symmetric_makeSessionKey(disguisedKey, propertyMgr.getKeyGenAlg());
				}
			}
			catch (Exception ek) {
				logger.error(ek.getMessage(), ek);
			}
		}
		
		try {
			logger.debug("FinalHandShake this.random1 = [" + Hex.dumpHex(randomByte) + "]");
			
			// 3001, 4001 and 5001 decrypt er12 with the session key. 5101 decrypts it with the
			// private key, because the server encrypted it with this client's public key. Any
			// other version leaves servercheck null.
			if (propertyMgr.getHSProtocolVersion().equals("3001") || propertyMgr.getHSProtocolVersion().equals("4001")
					|| propertyMgr.getHSProtocolVersion().equals("5001")) {
				servercheck = inicipher.Symmetric_decrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), servercheck);
			}
			else if (propertyMgr.getHSProtocolVersion().equals("5101")) {
				servercheck = decryptPrivateKey(getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg),
						propertyMgr.getHSMServerPrvKeyLabel(), propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg, servercheck, false);
			}
			else {
				servercheck = null;
			}
		}
		catch (Exception e) {
			logger.error("iv: " + Hex.dumpHex(IV_SPEC));
			logger.error("dataEncryptAlg: " + propertyMgr.getDataEncryptAlg());
			logger.error("randomByte2: " + Hex.dumpHex(servercheck));
			logger.error("HandShakeManager :: finalHandShakeClient :: NET_FinalHandShake Error: enc(rand1+rand2) decrypt fail");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot decrypt with random", "2521");
		}

		if (propertyMgr.getHSProtocolVersion().equals("3001") || propertyMgr.getHSProtocolVersion().equals("4001") || (propertyMgr.getHSProtocolVersion().equals("5001"))) {
			logger.debug("data = [" + Hex.dumpHex(servercheck) + "]");
			logger.debug("this.randomByte = [" + Hex.dumpHex(randomByte) + "]");

			// The block is client random (bytes 0..19) followed by server random (20..39). A block
			// shorter than 40 bytes makes System.arraycopy throw outside the try blocks.
			byte[] server_random = new byte[20];
			byte[] client_random = new byte[20];

			System.arraycopy(servercheck, 0, client_random, 0, 20);
			System.arraycopy(servercheck, 20, server_random, 0, 20);

			logger.debug("client_random = [" + Hex.dumpHex(client_random) + "]");
			logger.debug("server_random = [" + Hex.dumpHex(server_random) + "]");

			// randomByte is the ran1 this client sent in its first message, so a mismatch means
			// er12 was not built for this handshake; error 2523.
			if (memcmp(randomByte, client_random) != 0) {
				logger.error("randomByte: " + randomByte);
				logger.error("client_random: " + client_random);
				logger.error("HandShakeManager :: finalHandShakeClient :: randomByte is not equals");
				throw new INISAFENetException("randomByte is not equals", "2523");
			}

			// nonce holds the ran2 received in updateHandShakeClient, and the server must return
			// the same 20 bytes; error 2522.
			if (memcmp(nonce, server_random) != 0) {
				logger.error("nonce: " + nonce);
				logger.error("server_random: " + server_random);
				logger.error("HandShakeManager :: finalHandShakeClient :: memcmp(this.nonce, server_random) != 0");
				throw new INISAFENetException("memcmp(this.nonce, server_random) != 0", "2522");
			}
		}
		else if (propertyMgr.getHSProtocolVersion().equals("5101")) {
			logger.debug("data = [" + Hex.dumpHex(servercheck) + "]");
			logger.debug("this.randomByte = [" + Hex.dumpHex(randomByte) + "]");

			byte[] server_random = new byte[20];
			byte[] client_random = new byte[20];

			System.arraycopy(servercheck, 0, client_random, 0, 20);
			System.arraycopy(servercheck, 20, server_random, 0, 20);

			logger.debug("client_random = [" + Hex.dumpHex(client_random) + "]");
			logger.debug("server_random = [" + Hex.dumpHex(server_random) + "]");

			// 5101 compares with the clientRandom generated and sent encrypted in
			// updateHandShakeClient.
			if (memcmp(clientRandom, client_random) != 0) {
				logger.error("randomByte: " + randomByte);
				logger.error("client_random: " + client_random);
				logger.error("HandShakeManager :: finalHandShakeClient :: randomByte is not equals");
				throw new INISAFENetException("randomByte is not equals", "2523");
			}

			// Session key = server random XOR client random, matching the server's finalHandShake.
			// A failure here is only logged and leaves sessionKey as it was, so the null check
			// below catches a missing key.
			byte[] strXor = ConvUtil.XOR(server_random, client_random);
			try {
				sessionKey = inicipher.Symmetric_makeSessionKey(strXor, propertyMgr.getKeyGenAlg());

			}
			catch (Exception e1) {
				logger.error(e1.getMessage(), e1);
			}
		}

		if (sessionKey == null) {
			throw new INISAFENetException("SeesionKey is null..");
		}

		try {
			logger.debug("nonce encrypt start");
			// The fixed text is what the server's finalHandShake compares with after decrypting.
			encodedres = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), "Handshake succeeded".getBytes());
			logger.debug("nonce encrypt end");
		}
		catch (Exception e) {
			logger.error("iv: " + Hex.dumpHex(IV_SPEC));
			logger.error("dataEncryptAlg: " + propertyMgr.getDataEncryptAlg());
			logger.error("HandShakeManager :: finalHandShakeClient :: nonce:" + Hex.dumpHex(nonce));
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encyrpt with session key", "2524");
		}


		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			// 1103 message: type, then the res\0 tag, length and encrypted text. It is encoded the
			// same way as the other handshake messages.
			dos.write("1103".getBytes());
			dos.write("res\0".getBytes());
			dos.writeInt(encodedres.length);
			dos.write(encodedres);

			byte[] writeData = baos.toByteArray();
			logger.debug("NET_FinalHandShake end");

			baos.close();
			dos.close();

			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				writeData = URLEncoder.encode(new String(Base64Util.encode(writeData, propertyMgr.getBASE64_LF_FLAG()))).getBytes();
			}
			else {
				writeData = ConvUtil.enc_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), writeData);
			}

			logger.debug("NET_FinalHandShake final data = [" + Hex.dumpHex(writeData) + "]");

			returnData = writeData;
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: finalHandShakeClient :: nonce:" + Hex.dumpHex(nonce));
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encoding", "2525");
		}
		return returnData;
	}

	public String getCertVerifyDN() {
		return propertyMgr.getCertVerifyDN();
	}

	public String getEncodingFlag() {
		return propertyMgr.getEncodingFlag();
	}

	/**
	 * i_decrypt maps the data encoding flag through toDecodeRule before decrypting, while
	 * i_encrypt passes the flag unchanged.
	 */
	public byte[] i_decrypt(byte[] inputData) throws INISAFENetException {
		return decrypt(ConvUtil.toDecodeRule(getEncodingFlag()), inputData);
	}

	public byte[] i_decrypt(byte[] inputData, byte[] iv) throws INISAFENetException {
		return decrypt(ConvUtil.toDecodeRule(getEncodingFlag()), inputData, iv);
	}

	public byte[] i_encrypt(byte[] inputData) throws INISAFENetException {
		return encrypt(getEncodingFlag(), inputData);
	}

	public byte[] i_encrypt(byte[] inputData, byte[] iv) throws INISAFENetException {
		return encrypt(getEncodingFlag(), inputData, iv);
	}

	/**
	 * Server's first step: parses the client's 1101 message, records the protocol version and
	 * client random, and checks the optional client certificate and library version. It returns a
	 * 2101 message with the server certificate or public key, a fresh 20-byte server random and
	 * the cipher and encoding settings. Which fields are read and written depends on the version,
	 * and leftover bytes are rejected. Every failure, including its own checks, surfaces as 2505
	 * with the cause attached.
	 */
	public byte[] initHandShake(byte[] clientVerifyReq) throws INISAFENetException {
		StringBuffer message = new StringBuffer("[initHandShake] Receive Client Information And Return Server Information\r\n ## Client Information ##\r\n");
		message.append("  -- Recevie Client Info : " + Hex.dumpHex(clientVerifyReq)).append("\r\n");

		try {
			icu.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());
		}
		catch (Exception e) {
			logger.error("generate random error");
			throw new INISAFENetException(e.toString());
		}

		DataOutputStream dos = null;
		ByteArrayOutputStream baos = null;
		byte[] writeData = null;

		try {
			byte[] base64decoded = null;
			// Decoding mirrors the encoding the client used in initHandShakeClient: URL-decode
			// then Base64 when no handshake flag is set.
			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				base64decoded = Base64Util.decode(URLDecoder.decode(new String(clientVerifyReq)).getBytes());
			}
			else {
				base64decoded = ConvUtil.dec_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), clientVerifyReq);
			}

			message.append("  -- Base64 Decode : " + Hex.dumpHex(base64decoded)).append("\r\n");
			ByteArrayInputStream bais = new ByteArrayInputStream(base64decoded);
			DataInputStream dis = new DataInputStream(bais);

			byte[] msgType = new byte[4];
			dis.readFully(msgType);
			message.append("  -- msgType : ".concat(new String(msgType))).append("\r\n");

			byte[] name = new byte[4];
			dis.readFully(name);

			int version_len = dis.readInt();
			if (version_len > 0) {
				checkLength(dis, version_len);
				byte[] version_byte = new byte[version_len];
				dis.readFully(version_byte);
				// VersionCheck takes the client's value even when unknown. Only the four known
				// versions are copied into the properties; an unknown one is rejected when the
				// reply is built.
				this.VersionCheck = new String(version_byte);
				
				message.append("  -- Version : " + this.VersionCheck).append("\r\n");
				
				if (this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001") || this.VersionCheck.equals("5001")
						|| this.VersionCheck.equals("5101")) {
					this.propertyMgr.setHSProtocolVersion(this.VersionCheck);
				}
				
			}
			else {
				throw new INISAFENetException("Version Length = " + version_len);
			}

			byte[] certificate = null;
			// Any server cert type other than KEY sends the DER certificate from slot 1; KEY sends
			// only the encoded public key. A missing value throws and is reported as 2505.
			if (!"KEY".equalsIgnoreCase(propertyMgr.getServerCertType())) {
				X509Certificate ceretificate = propertyMgr.getLocalCertificate(1);
				if (ceretificate == null) {
					throw new NullPointerException("LocalCertificate(ServerCertFile) NOW_KEY is null.");
				}
				certificate = ceretificate.getEncoded();
			}
			else {
				PublicKey publicKey = propertyMgr.getLocalPublicKey(1);
				if (publicKey == null) {
					throw new NullPointerException("LocalPublicKey(ServerCertFile) NOW_KEY is null.");
				}
				certificate = publicKey.getEncoded();
			}

			int certificate_len = certificate.length;

			message.append("  -- Certificate or PublicKey : " + Hex.dumpHex(certificate)).append("\r\n");

			// 5101 clients send no ran1, so the random field is read only for the older versions.
			if (VersionCheck.equals("3001") || VersionCheck.equals("4001") || VersionCheck.equals("5001")) {
				byte[] clientRandName = new byte[4];
				dis.readFully(clientRandName);
				logger.debug("randomName = [" + new String(clientRandName) + "]");

				int randomLen = dis.readInt();
				logger.debug("randomLen = [" + randomLen + "]");

				if (randomLen > 0) {
					checkLength(dis, randomLen);
					byte randomVal[] = new byte[randomLen];
					dis.readFully(randomVal);
					client_rand = randomVal;
					message.append("  -- Random : " + Hex.dumpHex(randomVal)).append("\r\n");
				}
				else {
					throw new INISAFENetException("Random Length : " + randomLen);
				}
			}

			// A 4001 client carries its certificate and library version in this message, and the
			// message must end right after them.
			if(VersionCheck.equals("4001")) {
				byte[] clientCertIntegrityName = new byte[4];
				dis.readFully(clientCertIntegrityName);
				logger.debug("ccertName = [" + new String(clientCertIntegrityName) + "]");
	
				int clientCertLen = dis.readInt();
				logger.debug("ccert_Len = [" + clientCertLen + "]");
	
				if (clientCertLen > 0) {
					checkLength(dis, clientCertLen);
					byte clientCertByte[] = new byte[clientCertLen];
					dis.readFully(clientCertByte);
					logger.debug("ccert = [" + Hex.dumpHex(clientCertByte) + "]");
					if ("CERT".equalsIgnoreCase(propertyMgr.getServerCertType())) {
						X509Certificate clientCert = x509CertificateInfo.loadCertificate(clientCertByte);
						// Only in CERT mode is the certificate parsed and validated, against the
						// DN set by setCertVerifyDN; in KEY mode only its length is checked.
						if (!INISAFENetCertUtil.validate(clientCert, propertyMgr, propertyMgr.getCertVerifyDN())) {
							logger.error("Certificate Verify Fail ! ");
							throw new INISAFENetException("Certificate Verify Fail !");
						}
					}		
				}
				else {
					throw new INISAFENetException("Client Cert Length = " + clientCertLen);
				}
				
				
				byte[] IMLibraryVersionName = new byte[4];
				dis.readFully(IMLibraryVersionName);
				logger.debug("lvrName = [" + new String(clientCertIntegrityName) + "]");
	
				int IMLibraryVersionLen = dis.readInt();
				logger.debug("lvr_Len = [" + IMLibraryVersionLen + "]");
				
				if (IMLibraryVersionLen > 0) {
					checkLength(dis, IMLibraryVersionLen);
					byte IMLibraryVersionByte[] = new byte[IMLibraryVersionLen];
					dis.readFully(IMLibraryVersionByte);
					logger.debug("lvr = [" + IMLibraryVersionByte + "]");		
					
					// A positive result means the client is older than HSAcceptClientVersion. R
					// rejects it, W logs a warning, and any other setting lets it through
					// silently.
					if (compareVersion(propertyMgr.getHSAcceptClientVersion(), new String(IMLibraryVersionByte)) > 0) {
						if(propertyMgr.getHSAcceptOldClient().equalsIgnoreCase("R")) {
							throw new INISAFENetException(
									"The client library version is lower than the version specified on the server. client version: "
											+ new String(IMLibraryVersionByte));
						}
						else if(propertyMgr.getHSAcceptOldClient().equalsIgnoreCase("W")) {
							logger.warn("The client library version is lower than the version specified on the server. client version: "
									+ new String(IMLibraryVersionByte));
						}
					}		
				}
				else {
					throw new INISAFENetException("Library Version Length = " + IMLibraryVersionLen);
				}
				
				if (dis.available() > 0) {
					logger.error("out of data length: " + dis.available());
					throw new INISAFENetException("out of data length", "2512");
				}
			}

			byte[] algName = "alg\0".getBytes();
			byte[] algValue = null;
			// The client is told the compatible name of the configured data cipher. If there is
			// none, the key generation algorithm name is sent and an error is logged.
			String compatibleCipherName = ConvUtil.toCompatibleCipherName(propertyMgr.getDataEncryptAlg());
			if (compatibleCipherName != null) {
				algValue = compatibleCipherName.getBytes();
			}
			else {
				algValue = propertyMgr.getKeyGenAlg().getBytes();
				logger.error("NET_InitHandShake failed convert compatible cipher name (default:" + propertyMgr.getKeyGenAlg() + ")");
			}

			int algValueLen = algValue.length;
			byte[] enc = "enc\0".getBytes();
			byte[] encodingFlag = getEncodingFlag().getBytes();
			int encodingFlagLen = encodingFlag.length;

			String cert_type_chk = null;

			// 5001 clients add a ctyp field, which is read and recorded in the log text.
			if (VersionCheck.equals("5001")) {
				byte[] ctyp = new byte[4];
				dis.readFully(ctyp);
				logger.debug("cert_type_Name = [" + new String(ctyp) + "]");

				int certType = dis.readInt();
				logger.debug("cert_type_Len = [" + certType + "]");

				if (certType > 0) {
					checkLength(dis, certType);
					byte ct[] = new byte[certType];
					dis.readFully(ct);
					cert_type_chk = new String(ct);
					message.append("  -- CertType : ".concat(cert_type_chk)).append("\r\n");
				}
				else {
					throw new INISAFENetException("CertType Length = " + certType);
				}
			}

			// Whatever the version, no bytes may follow the last expected field; extra bytes raise
			// 2504, reported as 2505.
			if (dis.available() > 0) {
				logger.debug("HandShakeManager :: initHandShake :: dis.available() <= 0");
				throw new INISAFENetException("out of data length", "2504");
			}

			// Fresh 20-byte server random kept in server_rand for the er12 block in
			// updateHandShake.
			server_rand = icu.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());

			byte[] req_ClientCert = propertyMgr.getReq_ClientCert().getBytes();
			int req_ClientCertLen = req_ClientCert.length;

			// The padding length travels as decimal text: 16 becomes the two bytes "16", which the
			// client parses back with Integer.parseInt.
			byte[] padLen = String.valueOf(propertyMgr.getRandomPadLen()).getBytes();
			int padLenLen = padLen.length;

			byte[] check_intergrity = propertyMgr.getCheckIntegrity().getBytes();
			int check_intergrity_len = check_intergrity.length;

			byte[] hash_alg = propertyMgr.getHashAlg().getBytes();
			int hash_alg_len = hash_alg.length;

			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			message.append(" ## Server Information ##\r\n");
			message.append("  -- Server Certificate or PublicKey : " + Hex.dumpHex(certificate)).append("\r\n");

			message.append("  -- Random : " + Hex.dumpHex(server_rand)).append("\r\n");
			message.append("  -- alg : ".concat(new String(algValue))).append("\r\n");
			message.append("  -- Encoding flag : ".concat(new String(encodingFlag))).append("\r\n");
			message.append("  -- Req Cert : ".concat(new String(req_ClientCert))).append("\r\n");
			message.append("  -- Hash Alg : ".concat(new String(hash_alg))).append("\r\n");
			message.append("  -- Random Len : ".concat(new String(padLen))).append("\r\n");
			message.append("  -- Integrity : ".concat(new String(check_intergrity))).append("\r\n");

			// 3001/4001 reply with scrt, ran2, alg and enc. 5001 adds creq, padl, intc and halg.
			// 5101 drops ran2 and intc, since it exchanges randoms later and always adds a digest.
			if (this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001")) {
				dos.write("2101".getBytes());

				dos.write("scrt".getBytes());
				dos.writeInt(certificate_len);
				dos.write(certificate);

				dos.write("ran2".getBytes());
				dos.writeInt(20);
				dos.write(server_rand);

				dos.write(algName);
				dos.writeInt(algValueLen);
				dos.write(algValue);

				dos.write(enc);
				dos.writeInt(encodingFlagLen);
				dos.write(encodingFlag);
			}
			else if (this.VersionCheck.equals("5001")) {
				dos.write("2101".getBytes());

				dos.write("scrt".getBytes());
				logger.debug("cert_type_chk = [" + cert_type_chk + "]");
				dos.writeInt(certificate_len);
				dos.write(certificate);

				dos.write("ran2".getBytes());
				dos.writeInt(20);
				dos.write(server_rand);

				dos.write(algName);
				dos.writeInt(algValueLen);
				dos.write(algValue);

				dos.write(enc);
				dos.writeInt(encodingFlagLen);
				dos.write(encodingFlag);

				dos.write("creq".getBytes());
				dos.writeInt(req_ClientCertLen);
				dos.write(req_ClientCert);

				dos.write("padl".getBytes());
				dos.writeInt(padLenLen);
				dos.write(padLen);

				dos.write("intc".getBytes());
				dos.writeInt(check_intergrity_len);
				dos.write(check_intergrity);

				dos.write("halg".getBytes());
				dos.writeInt(hash_alg_len);
				dos.write(hash_alg);
			}
			else if (this.VersionCheck.equals("5101")) {
				dos.write("2101".getBytes());

				dos.write("scrt".getBytes());
				dos.writeInt(certificate_len);
				dos.write(certificate);

				dos.write(algName);
				dos.writeInt(algValueLen);
				dos.write(algValue);

				dos.write(enc);
				dos.writeInt(encodingFlagLen);
				dos.write(encodingFlag);

				dos.write("padl".getBytes());
				dos.writeInt(padLenLen);
				dos.write(padLen);

				dos.write("halg".getBytes());
				dos.writeInt(hash_alg_len);
				dos.write(hash_alg);
			}
			else {
				logger.error("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
				throw new INISAFENetException("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
			}

			dos.flush();
			writeData = baos.toByteArray();

			// Base64 line wrapping follows BASE64_LF_FLAG, and the text is then URL-encoded,
			// matching the client's decoding.
			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				writeData = URLEncoder.encode(new String(Base64Util.encode(writeData, propertyMgr.getBASE64_LF_FLAG()))).getBytes();
			}
			else {
				writeData = ConvUtil.enc_cnv(propertyMgr.getHandShakeMsgEncodingFlag(), writeData);
			}

			if (writeData == null) {
				throw new INISAFENetException("result data is null..");
			}
			logger.debug(message.toString());
		}
		catch (Exception e) {
			logger.error(message.toString());
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot initHandShake", "2505", e);
		}
		finally {
			if (dos != null) {
				try {
					dos.close();
				}
				catch (IOException e) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				}
				catch (IOException e) {
				}
			}
		}
		logger.debug(" -- Return Server Info : " + Hex.dumpHex(writeData));

		return writeData;
	}

	/**
	 * Client's first step: draws the 20-byte ran1 into randomByte and builds the 1101 message for
	 * the configured protocol version; a null version means 3001. 4001 adds the client certificate
	 * and library version, 5001 adds the server cert type it expects, and 5101 sends only the
	 * version. The result is Base64- and URL-encoded unless a handshake flag is set; failures
	 * become 2502.
	 */
	public byte[] initHandShakeClient() throws INISAFENetException {
		StringBuffer message = new StringBuffer("[initHandShakeClient] Client Information -> Server\r\n");

		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		byte[] writeData = null;

		try {
			randomByte = new byte[20];
			randomByte = icu.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());

			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			if (propertyMgr.getHSProtocolVersion() == null || propertyMgr.getHSProtocolVersion().equals("3001")) {
				dos.write("1101".getBytes());
				dos.write("ver\0".getBytes());
				dos.writeInt(4);
				dos.write("3001".getBytes());
				dos.write("ran1".getBytes());
				dos.writeInt(20);
				dos.write(randomByte);
			}
			else if (propertyMgr.getHSProtocolVersion().equals("4001")) {
				dos.write("1101".getBytes());
				dos.write("ver\0".getBytes());
				dos.writeInt(4);
				dos.write("4001".getBytes());
				dos.write("ran1".getBytes());
				dos.writeInt(20);
				dos.write(randomByte);

				writeClientCertificate(dos);

				dos.write("lver".getBytes());
				// A null library version is sent as 0, which the server compares with
				// compareVersion.
				String libVersion = INISAFENetVersion.getVersion() == null ? "0" : INISAFENetVersion.getVersion();
				dos.writeInt(libVersion.length());
				dos.write(libVersion.getBytes());
			}
			else if (propertyMgr.getHSProtocolVersion().equals("5001")) {
				dos.write("1101".getBytes());
				dos.write("ver\0".getBytes());
				dos.writeInt(4);
				dos.write("5001".getBytes());
				dos.write("ran1".getBytes());
				dos.writeInt(20);
				dos.write(randomByte);
				dos.write("ctyp".getBytes());
				// The length uses String.length(), which equals the byte count for single-byte
				// values such as CERT or KEY.
				dos.writeInt(propertyMgr.getServerCertType().length());
				dos.write(propertyMgr.getServerCertType().getBytes());
			}
			else if (propertyMgr.getHSProtocolVersion().equals("5101")) {
				dos.write("1101".getBytes());
				dos.write("ver\0".getBytes());
				dos.writeInt(4);
				dos.write("5101".getBytes());
			}
			else {
				logger.error("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
				throw new INISAFENetException("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
			}

			dos.flush();
			byte[] clientInfo = baos.toByteArray();

			message.append(" - random(HEX) : " + Hex.dumpHex(randomByte)).append("\r\n");
			message.append(" - random(Base64) : ".concat(new String(Base64Util.encode(randomByte, propertyMgr.getBASE64_LF_FLAG()))))
					.append("\r\n");

			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				writeData = URLEncoder.encode(new String(Base64Util.encode(clientInfo, propertyMgr.getBASE64_LF_FLAG()))).getBytes();
			}
			else {
				writeData = ConvUtil.enc_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), clientInfo);
			}

			message.append(" - Client Info : " + Hex.dumpHex(writeData)).append("\r\n");
			logger.debug(message.toString());
		}
		catch (Exception e) {
			logger.error(message.toString());
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot initHandShakeClient", "2502");
		}
		finally {
			if (dos != null) {
				try {
					dos.close();
				}
				catch (IOException e) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				}
				catch (IOException e) {
				}
			}
		}

		return writeData;
	}

	@Deprecated
	public byte[] initHandShakeClient(byte[] data) throws INISAFENetException {
		return initHandShakeClient();
	}

	/**
	 * When PrivateKeyPasswordEnc is true or 1 in any case, the stored password is replaced by its
	 * decryption through Encrypt_pw with the inherited sk and iv. A missing password or a
	 * decryption error becomes 2545. Property info is printed in both cases.
	 */
	protected void initialize() throws INISAFENetException {
		if (propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("true") || propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("1")) {
			try {
				if (propertyMgr.getPrivateKeyPassword() == null)
					throw new INISAFENetException("PrivateKeyPassword is null");
				
				Encrypt_pw enc = new Encrypt_pw();
				byte[] tmp = enc.decrypt(sk, iv, propertyMgr.getPrivateKeyPassword().getBytes());
				System.out.println("#########################################111");
				System.out.println(tmp);
				System.out.println("#########################################111");
				propertyMgr.setPrivateKeyPassword(new String(tmp));
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new INISAFENetException("properties is private key password decrypt error", "2545");
			}
		}
		super.printPropertyInfo();

	}	

	/**
	 * Delegates to INIHandlerKeyPair and returns the key without storing it; failures are rethrown
	 * carrying only the cause's text.
	 */
	public PrivateKey loadPrivateKey(String filePath, String password) throws INISAFENetException {
		try {
			logger.debug("fileName: " + filePath);

			return INIHandlerKeyPair.loadPrivateKey(filePath, password);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("fileName: " + filePath);

			throw new INISAFENetException(e.toString());
		}
	}

	/**
	 * Same as loadPrivateKey, for key text in PEM form.
	 */
	public PrivateKey loadPrivateKeyOfPEM(String key, String password) throws INISAFENetException {
		try {
			logger.debug("fileName: " + key);

			return INIHandlerKeyPair.loadPrivateKeyOfPEM(key, password);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("fileName: " + key);

			throw new INISAFENetException(e.toString());
		}
	}

	/**
	 * Returns 0 for equal arrays and the length difference when lengths differ, so 20 against 16
	 * gives 4. Otherwise it returns the signed difference of the first differing bytes: 0x05
	 * against 0xFF gives 5 - (-1) = 6. A null argument becomes error 2540.
	 */
	public int memcmp(byte[] data1, byte[] data2) throws INISAFENetException {
		try {
			if (data1.length != data2.length) {
				return data1.length - data2.length;
			}

			for (int i = 0; i < data1.length; i++) {
				if (data1[i] != data2[i]) {
					return data1[i] - data2[i];
				}
			}

			return 0;
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: memcmp :: ");
			throw new INISAFENetException("It cannot memcmp", "2540");
		}
	}

	/**
	 * Also sets the static ConvUtil.BASE64_LF_FLAG, which every ConvUtil user in the JVM sees, not
	 * only this instance.
	 */
	public void setBase64LineFeedFlag(boolean value) {
		propertyMgr.setBASE64_LF_FLAG(value);

		ConvUtil.BASE64_LF_FLAG = value;
	}

	public void setCertVerifyDN(String certVerifyDN) {
		propertyMgr.setCertVerifyDN(certVerifyDN);
	}

	/**
	 * Passes the flag to a static setter on INISAFECore rather than to this instance's properties.
	 */
	public void setChangeCryptoMode(boolean useChangeMode) {
		INISAFECore.setChangeMode(useChangeMode);
	}

	public void setCheckIntegrity(String checkIntegrity) {
		propertyMgr.setCheckIntegrity(checkIntegrity);
	}
	
	/**
	 * Read in the update and final handshake steps. Both must see the same setting, since the key
	 * is masked in one and unmasked in the other.
	 */
	public void setDisguiseMode(boolean useDisguiseMode) {
		propertyMgr.setDisguiseMode(useDisguiseMode);
		
	}

	public void setClientCertPath(String certPathName) {
		propertyMgr.setClientCertFile(certPathName);
	}

	public void setClientVersion(String clientVersion) {
		propertyMgr.setHSProtocolVersion(clientVersion);
	}

	/**
	 * Accepts exactly seven four-digit flags and throws 2547 for anything else; 0010 is accepted
	 * after an error-level log entry. updateHandShakeClient calls this with the server's enc
	 * value, so an unknown flag from the server fails that step.
	 */
	public void setEncodingFlag(String encodeFlag) throws INISAFENetException {
		if (encodeFlag.equals("1000")) {
		}
		else if (encodeFlag.equals("0000")) {
		}
		else if (encodeFlag.equals("0001")) {
		}
		else if (encodeFlag.equals("0010")) {
		}
		else if (encodeFlag.equals("0011")) {
		}
		else if (encodeFlag.equals("1001")) {
		}
		else if (encodeFlag.equals("1011")) {
		}
		else {
			String msg = "Unsupport encoding flag (" + encodeFlag + ")";

			logger.error(msg);

			throw new INISAFENetException(msg, "2547");
		}

		if (encodeFlag.equals("0010")) {
			logger.error("HandShakeManager :: setEncodingFlag :: Unsafe encoding flag = 0010");
		}

		propertyMgr.setEncodingFlag(encodeFlag);
	}

	public void setEncryptAlgorithm(String encAlg) {
		propertyMgr.setDataEncryptAlg(encAlg);
	}

	public void setHandShakeEncoding(String encodingFlag) {
		propertyMgr.setHandShakeMsgEncodingFlag(encodingFlag);
	}

	/**
	 * Stores the caller's array itself, so later changes to it change the IV used by encrypt and
	 * decrypt.
	 */
	public void setIV(byte[] iv) {
		this.IV_SPEC = iv;
	}

	public void setIsSecureRandom(boolean isSecureRandom) {
		propertyMgr.setIsSecureRandom(isSecureRandom);
	}

	public void setKeyGenerationAlgoritm(String algName) {
		propertyMgr.setKeyGenAlg(algName);
	}

	/**
	 * Keeps the bytes, then reloads the key through the two-argument form with no new password.
	 */
	public void setPrivateKeyBin(byte[] privKeyArr) {
		this.privateKeyBin = privKeyArr;

		setPrivateKeyBin(null, null);
	}

	/**
	 * Applies the PrivateKeyPasswordEnc rule to passwd: 1 or true means decrypt with Encrypt_pw,
	 * otherwise store it as given; a null passwd keeps the current one. The private key is then
	 * loaded from privKeyArr, or from a copy of privateKeyBin when privKeyArr is null, into the
	 * local private key slot. Errors are only logged, and the previous key stays in place.
	 */
	public void setPrivateKeyBin(byte[] privKeyArr, String passwd) {
		if (propertyMgr.getPrivateKeyPasswordEnc().equals("1") || propertyMgr.getPrivateKeyPasswordEnc().equals("true")) {
			if (passwd != null) {
				try {
					Encrypt_pw enc = new Encrypt_pw();
					byte[] tmp = enc.decrypt(sk, iv, passwd.getBytes());
					propertyMgr.setPrivateKeyPassword(new String(tmp));
				}
				catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		else if (propertyMgr.getPrivateKeyPasswordEnc().equals("2")) {
			if (passwd != null) {
				propertyMgr.setPrivateKeyPassword(passwd);
			}
		}
		else {
			if (passwd != null) {
				propertyMgr.setPrivateKeyPassword(passwd);
			}
		}

		try {
			if (privKeyArr == null && privateKeyBin != null) {
				privKeyArr = privateKeyBin.clone();
			}

			if (privKeyArr != null) {
				PrivateKey prvKey = INIHandlerKeyPair.loadPrivateKey(privKeyArr, propertyMgr.getPrivateKeyPassword());
				propertyMgr.setLocalPrivateKey(prvKey);
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: PrivateKey error : " + e.getMessage());
		}
	}

	public void setPrivateKeyPassword(String pass) {
		propertyMgr.setPrivateKeyPassword(pass);
	}

	public void setPrivateKeyPath(String pahtName) {
		propertyMgr.setPrivateKeyFile(pahtName);
	}

	/**
	 * Parses the text as a decimal int; non-numeric input throws NumberFormatException.
	 */
	public void setRandomPadLenth(String randomPadLen) {
		propertyMgr.setRandomPadLen(Integer.parseInt(randomPadLen));
	}

	/**
	 * Stored as Y or N and sent to 5001 clients in the creq field.
	 */
	public void setReqClientCert(boolean isUseClientCert) {
		propertyMgr.setReq_ClientCert(isUseClientCert ? "Y" : "N");
	}

	public void setSecureSessionKeyEncAlgorithm(String alg) {
		propertyMgr.setSessionKeyEncryptAlg(alg);
	}

	/**
	 * A load failure is rethrown unchecked as IllegalArgumentException with the cause attached.
	 */
	public void setServerCertPath(InputStream serverCertFile) {
		try {
			X509Certificate cert = x509CertificateInfo.loadCertificate(serverCertFile);
			propertyMgr.setLocalCertificate(cert);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new IllegalArgumentException("It cannot load the server certificate: " + e.getMessage(), e);
		}
	}

	public void setServerCertPath(String certPathName) {
		propertyMgr.setServerCertFile(certPathName);
	}

	/**
	 * Only CERT or KEY, in any case, are accepted; any other value throws.
	 */
	public void setServerCertType(String certType) throws INISAFENetException {
		if ("CERT".equalsIgnoreCase(certType) || "KEY".equalsIgnoreCase(certType)) {
			propertyMgr.setServerCertType(certType);
		}
		else {
			throw new INISAFENetException("'CERT' ???? 'KEY'\u5a9b??? ?\u317c?????\ub301?? ?\u2478????. ???? \u5a9b??? ???\uba85?\ub301\uff1c?\uba84??.");
		}
	}

	/**
	 * Reloads the key kept by setPrivateKeyBin(byte[]) under the given password.
	 */
	public void setServerPrivateKeyPassword(String password) {
		setPrivateKeyBin(null, password);
	}

	public void setSessionKeyAlgorithm(String algName) {
		propertyMgr.setSessionKeyEncryptAlg(algName);
	}

	/**
	 * Sets the same property as setClientVersion.
	 */
	public void setVerionInfo(String version) {
		propertyMgr.setHSProtocolVersion(version);
	}


	/**
	 * Starts the short exchange finished by endHandShake. It writes the length and encoding of
	 * local public key 1, then a length of 16 and a fresh 16-byte nonce, which is also kept in
	 * nonce. Unlike the other handshake messages, it has no type code or tags and is not Base64-
	 * or URL-encoded. Errors become 2533.
	 */
	public byte[] startHandSahke() throws INISAFENetException {
		logger.debug("startHandShake start");

		try {
			byte[] pubkey = propertyMgr.getLocalPublicKey(1).getEncoded();
			int certificate_len = pubkey.length;

			nonce = icu.makeSecureRandom(16, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			dos.writeInt(certificate_len);
			dos.write(pubkey);

			dos.writeInt(16);
			dos.write(nonce);

			dos.flush();
			byte[] writeData = baos.toByteArray();
			logger.debug("startHandShake start");

			baos.close();
			dos.close();

			return writeData;
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: startHandSahke ::");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot handshke", "2533");
		}
	}

	@SuppressWarnings("resource")
	public byte[] updateHandShake(byte[] serverCert) throws INISAFENetException {
		byte[] res_server = null;
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;

		byte[] msgType;
		byte[] randomName;

		byte[] base64Decoded = null;

		byte[] enc_rand = null;
		byte[] enc_sk_byte = null;
		
		byte[] client_cert = null; 

		int skLen = 0;

		int ranLen = 0;
		int clientCertLen = 0;

		try {
			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				base64Decoded = Base64Util.decode(URLDecoder.decode(new String(serverCert)).getBytes());
			}
			else {
				base64Decoded = ConvUtil.dec_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), serverCert);
			}

			logger.debug("base64decoded = [" + Hex.dumpHex(base64Decoded) + "]");

			bais = new ByteArrayInputStream(base64Decoded);
			dis = new DataInputStream(bais);

			msgType = new byte[4];
			dis.readFully(msgType);
			logger.debug("msgType = [" + new String(msgType) + "]");

			randomName = new byte[4];
			dis.readFully(randomName);
			logger.debug("randomName = [" + new String(randomName) + "]");

			int randomLen = dis.readInt();
			ranLen = randomLen;
			logger.debug("randomLen = [" + ranLen + "]");
			if (randomLen > 0) {
				checkLength(dis, ranLen);
				enc_rand = new byte[ranLen];
				dis.readFully(enc_rand);
				logger.debug("NET_InitHandShake enc_rand = [" + Hex.dumpHex(enc_rand) + "]");
			}
			else {
				throw new INISAFENetException("Random Length : " + randomLen);
			}

			// 5101 sends no encrypted session key; both sides derive it later from the randoms.
			if(this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001") || this.VersionCheck.equals("5001")) {
				byte[] skName = new byte[4];
				dis.readFully(skName);
				logger.debug("skName = [" + new String(skName) + "]");
	
				int secLen = dis.readInt();
				skLen = secLen;
				logger.debug("skLen = [" + skLen + "]");
				
				if (secLen > 0) {
					checkLength(dis, skLen);
					enc_sk_byte = new byte[skLen];
					dis.readFully(enc_sk_byte);
					logger.debug("skByte = [" + Hex.dumpHex(enc_sk_byte) + "]");
				}
				else {
					throw new INISAFENetException("encrypted SessionKey Length = " + secLen);
				}
			}
			
			if (this.VersionCheck.equals("5001") || this.VersionCheck.equals("5101")) {
				// 5101 always carries ccrt; 5001 carries it only when this server sent creq Y.
				if (propertyMgr.getReq_ClientCert().equalsIgnoreCase("Y") || this.VersionCheck.equals("5101")) {
					byte[] clientCertName = new byte[4];
					dis.readFully(clientCertName);
					logger.debug("ccertName = [" + new String(clientCertName) + "]");
		
					int clientCertLenInt = dis.readInt();
					clientCertLen = clientCertLenInt;
					logger.debug("ccert_Len = [" + clientCertLen + "]");
		
					if (clientCertLen > 0) {
						checkLength(dis, clientCertLen);
						client_cert = new byte[clientCertLen];
						dis.readFully(client_cert);
						logger.debug("ccert = [" + Hex.dumpHex(client_cert) + "]");			
					}
					else {
						throw new INISAFENetException("Client Cert Length = " + clientCertLen);
					}
				}
			}

			if (dis.available() > 0) {
				logger.error("out of data length: " + dis.available());
				throw new INISAFENetException("out of data length", "2512");
			}
			
			// The certificate is parsed only after the trailing-byte check, so a malformed message
			// is rejected first.
			if ("CERT".equalsIgnoreCase(propertyMgr.getServerCertType()) && client_cert != null) {
				X509Certificate clientCert = x509CertificateInfo.loadCertificate(client_cert);
				if (!INISAFENetCertUtil.validate(clientCert, propertyMgr, propertyMgr.getCertVerifyDN())) {
					logger.error("Certificate Verify Fail ! ");
					throw new INISAFENetException("Certificate Verify Fail !");
				}
			}
			
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: updateHandShake :: NET_UpdateHandShake clientPhase2:" + Hex.dumpHex(serverCert));
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("updateHandShake step - 1", "2513");
		}
		finally {
			if (dis != null) {
				try {
					dis.close();
				}
				catch (IOException e1) {
				}
			}
			if (bais != null) {
				try {
					bais.close();
				}
				catch (IOException e) {
				}
			}
		}

		logger.debug("NET_InitHandShake start");

		ByteArrayInputStream bais2 = null;
		DataInputStream dis2 = null;

		try {
			bais2 = new ByteArrayInputStream(serverCert);
			dis2 = new DataInputStream(bais2);

			if (!this.VersionCheck.equals("5101")) {
				logger.debug("decrypt is encrypt sessionKey start");
				logger.debug("Key_StepS01 decrypted session key : " + Hex.dumpHex(enc_sk_byte));
				
				byte[] sk_byte = null;

				// 5001 uses OAEP with SHA256 and 3001/4001 PKCS#1 v1.5 with SHA1, the same
				// paddings the client used in updateHandShakeClient.
				if (this.VersionCheck.equals("5001")) {
					sk_byte = decryptPrivateKey(getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg),
							propertyMgr.getHSMServerPrvKeyLabel(), "RSA/ECB/OAEPPadding", "SHA256", enc_sk_byte, false);
				}
				else if (this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001")) {
					sk_byte = decryptPrivateKey(getPaccelAlgId("RSA/ECB/PKCS1Padding", "SHA1"), propertyMgr.getHSMServerPrvKeyLabel(),
							"RSA/ECB/PKCS1Padding", "SHA1", enc_sk_byte, false);
				}

				sessionKey = inicipher.Symmetric_makeSessionKey(sk_byte, propertyMgr.getKeyGenAlg());
			}
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: updateHandShake :: ");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot ecrypt", "2515");
		}
		finally {
			try {
				dis2.close();
			}
			catch (Exception e) {

			}
			try {
				bais2.close();
			}
			catch (Exception e) {

			}
		}


		int ret2Len = 0;

		byte[] res_server_decoded = null;

		try {
			logger.debug("random decrypt start");
			
			// For older versions enc_rand is er2, the server's ran2 encrypted under the session
			// key; for 5101 it is er1, the client random encrypted with the server's public key.
			// The result is stored in clientRandom, which finalHandShake uses for 5101.
			if(this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001") || this.VersionCheck.equals("5001")) {
				res_server_decoded = inicipher.Symmetric_decrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), enc_rand);
			} else if (this.VersionCheck.equals("5101")){
				res_server_decoded = decryptPrivateKey(getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg),
						propertyMgr.getHSMServerPrvKeyLabel(), propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg, enc_rand, false);
			}
			
			if(res_server_decoded == null) {
				throw new INISAFENetException("Random is null..");
			}
			
			clientRandom = res_server_decoded;
			ret2Len = clientRandom.length;

			logger.debug("random decrypt end");
		}
		catch (Exception e) {
			logger.error("HandShakeManager :: updateHandShake :: ");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot dcrypt with random", "2516");
		}


		if (this.VersionCheck.equals("3001") || this.VersionCheck.equals("4001") || this.VersionCheck.equals("5001")) {
			logger.debug("NET_UpdateHandShake client_rand = [" + Hex.dumpHex(client_rand) + "]");
			logger.debug("NET_UpdateHandShake server_rand = [" + Hex.dumpHex(server_rand) + "]");
			
			// The 40-byte block is client_rand at 0..19 and server_rand at 20..39. Both must hold
			// at least 20 bytes, so initHandShake must have run on this instance.
			byte[] rand12 = new byte[40];
			System.arraycopy(client_rand, 0, rand12, 0, 20);
			logger.debug("NET_UpdateHandShake random12 = [" + Hex.dumpHex(rand12) + "]");

			System.arraycopy(server_rand, 0, rand12, 20, 20);
			logger.debug("NET_UpdateHandShake random12 = [" + Hex.dumpHex(rand12) + "]");
	
			try {

				logger.debug("random12 encrypt start");
				
				res_server_decoded = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), rand12);
				ret2Len = res_server_decoded.length;

				logger.debug("random12 encrypt end");
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				logger.error("HandShakeManager :: updateHandShake :: ");
				throw new INISAFENetException("It cannot encrypt with random", "2517");
			}
		} else if (this.VersionCheck.equals("5101")){
			
			// The 5101 server random is made here rather than in initHandShake, and is kept for
			// the XOR in finalHandShake.
			serverRandom = new byte[20];
			try {
				serverRandom = icu.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				logger.error("HandShakeManager :: updateHandShake :: Fail server_random generation ");
				throw new INISAFENetException("Fail server_random generation", "2517");
			}
			
			logger.debug("NET_UpdateHandShake client_rand = [" + Hex.dumpHex(res_server_decoded) + "]");
			logger.debug("NET_UpdateHandShake server_rand = [" + Hex.dumpHex(serverRandom) + "]");
			
			byte[] rand12 = new byte[40];

			System.arraycopy(res_server_decoded, 0, rand12, 0, 20);
			logger.debug("NET_UpdateHandShake random12 = [" + Hex.dumpHex(rand12) + "]");
			
			System.arraycopy(serverRandom, 0, rand12, 20, 20);
			logger.debug("NET_UpdateHandShake random12 = [" + Hex.dumpHex(rand12) + "]");
			
			try {
				logger.debug("random12 encrypt start");
				
				// The certificate bytes from ccrt become the public key for this encryption, so
				// the client decrypts er12 with its private key in finalHandShakeClient.
				super.setCertPublicKey(client_cert);
				res_server_decoded = super.encryptPublicKey(getPaccelAlgId("RSA/ECB/OAEPPadding", "SHA256"), propertyMgr.getHSMServerCertLabel(),
						propertyMgr.getSessionKeyEncryptAlg(), "SHA256", rand12, false);
				
				ret2Len = res_server_decoded.length;
				
				logger.debug("random12 encrypt end");

				
			} catch (Exception e) {
				logger.error("HandShakeManager :: updateHandShake :: ");
				logger.error(e.getMessage(), e);
				throw new INISAFENetException("It cannot encrypt with random", "2517");
			}
		
		}

		try {
			ByteArrayOutputStream retBAOS = new ByteArrayOutputStream();
			DataOutputStream retDOS = new DataOutputStream(retBAOS);
			// 2102 message: type, then the er12 tag, length and encrypted block.
			retDOS.write("2102".getBytes());

			retDOS.write("er12".getBytes());
			retDOS.writeInt(ret2Len);
			retDOS.write(res_server_decoded);

			retDOS.flush();

			byte[] ret = retBAOS.toByteArray();

			retBAOS.close();
			retDOS.close();
			
			logger.debug("ret = [" + Hex.dumpHex(ret) + "]");


			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				ret = Base64Util.encode(ret, propertyMgr.getBASE64_LF_FLAG());
				ret = URLEncoder.encode(new String(ret)).getBytes();
			}
			else {
				ret = ConvUtil.enc_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), ret);
			}

			res_server = ret;

		}
		catch (Exception e) {
			logger.error("HandShakeManager :: updateHandShake :: " + e.getMessage());
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encoding", "2518");
		}
		
		// Masking happens after er12 is encrypted, so er12 uses the unmasked key; finalHandShake
		// reapplies the same disguiseRandom before decrypting the client's answer. Errors here are
		// only logged.
		if (propertyMgr.isDisguiseMode()) {
			try {
				if(sessionKey != null) {
					disguiseRandom = icu.makeSecureRandom(sessionKey.getEncoded().length, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());
					disguisedKey = ConvUtil.XOR(disguiseRandom, sessionKey.getEncoded());
					sessionKey = inicipher.Symmetric_makeSessionKey(disguisedKey, propertyMgr.getKeyGenAlg());	
				}
			} 
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				logger.error("HandShakeManager :: updateHandShake :: " + e.getMessage());
			}
		}
		
		return res_server;
	}

	/**
	 * Client's second step: reads the server's 2101 message and copies its cipher, encoding flag,
	 * padding, integrity and hash settings into the properties, then answers with a 1102 message.
	 * For 3001/4001/5001 it creates a session key, RSA-encrypts it with the server's public key
	 * and returns the server random encrypted under that key. For 5101 it sends a new client
	 * random RSA-encrypted with the server key, plus its own certificate. Fields must arrive in
	 * the order the server writes them for the configured version.
	 */
	public byte[] updateHandShakeClient(byte[] serverData) throws INISAFENetException {
		StringBuffer message = new StringBuffer();
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		byte[] serverCert = null;
		String req_ClientCert = null;

		try {
			message.append("[updateHandShakeClient] Receive Server Info\r\n");
			message.append(" - Server Info(Hex) : " + Hex.dumpHex(serverData)).append("\r\n");

			byte[] base64decoded = null;
			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				base64decoded = Base64Util.decode(URLDecoder.decode(new String(serverData)).getBytes());
			}
			else {
				base64decoded = ConvUtil.dec_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), serverData);
			}

			message.append(" - Server Info(Base64) : " + Hex.dumpHex(base64decoded)).append("\r\n");
			bais = new ByteArrayInputStream(base64decoded);
			dis = new DataInputStream(bais);

			byte[] msgType = new byte[4];
			dis.readFully(msgType);
			message.append(" -- msgType : ".concat(new String(msgType))).append("\r\n");

			byte[] certName = new byte[4];
			dis.readFully(certName);
			logger.debug("NET_UpdateHandShake certName = [" + new String(certName) + "]");

			int certLen = dis.readInt();
			if (certLen <= 0) {
				throw new INISAFENetException("Cert Length = " + certLen);
			}
			checkLength(dis, certLen);
			serverCert = new byte[certLen];
			dis.readFully(serverCert);
			message.append(" -- Certificate or PublicKey : " + Hex.dumpHex(serverCert)).append("\r\n");
			// The server's certificate or public key is registered for the
			// encryptReceivedPublicKey calls below.
			super.setCertPublicKey(serverCert);

			if (propertyMgr.getHSProtocolVersion().equals("3001") || propertyMgr.getHSProtocolVersion().equals("4001")
					|| propertyMgr.getHSProtocolVersion().equals("5001")) {
				byte[] randomName = new byte[4];
				dis.readFully(randomName);
				logger.debug("NET_UpdateHandShake randomName = [" + new String(randomName) + "]");

				int randomLen = dis.readInt();
				logger.debug("NET_UpdateHandShake randomLen = [" + randomLen + "]");
				if (randomLen <= 0) {
					throw new INISAFENetException("Random Length = " + randomLen);
				}
				checkLength(dis, randomLen);
				byte[] randomVal = new byte[randomLen];
				dis.readFully(randomVal);
				message.append(" -- Random(Hex) : " + Hex.dumpHex(randomVal)).append("\r\n");
				message.append(" -- Random(Hex) : ".concat(new String(Base64Util.encode(randomVal, propertyMgr.getBASE64_LF_FLAG()))))
						.append("\r\n");
				// Kept so finalHandShakeClient can check that the server echoes this random in
				// er12.
				nonce = randomVal;
			}

			byte[] algName = new byte[4];
			dis.readFully(algName);
			logger.debug("NET_UpdateHandShake algName = [" + algName + "]");

			int algLen = dis.readInt();
			if (algLen <= 0) {
				throw new INISAFENetException("Algorithm Length = " + algLen);
			}
			checkLength(dis, algLen);
			byte[] algValue = new byte[algLen];
			dis.readFully(algValue);
			message.append(" -- alg : ".concat(new String(algValue))).append("\r\n");

			// The server's compatible cipher name must map to a local cipher name, or the step
			// fails.
			String cipherName = ConvUtil.toJCipherName(new String(algValue));
			if (cipherName == null) {
				throw new INISAFENetException("No such Algorithm: ".concat(new String(algValue)));
			}
			propertyMgr.setDataEncryptAlg(cipherName);
			logger.debug("keyGenAlg: " + propertyMgr.getKeyGenAlg());

			byte[] flagName = new byte[4];
			dis.readFully(flagName);
			message.append(" -- Encoding flagName : ".concat(new String(flagName))).append("\r\n");

			int flagLen = dis.readInt();
			if (flagLen <= 0) {
				throw new INISAFENetException("Flag Length = " + flagLen);
			}
			checkLength(dis, flagLen);
			byte[] flagValue = new byte[flagLen];
			dis.readFully(flagValue);
			message.append(" -- Encoding flag : ".concat(new String(flagValue))).append("\r\n");
			// setEncodingFlag also validates the value and throws for an unknown flag, which fails
			// this step as 2507.
			propertyMgr.setEncodingFlag(new String(flagValue));
			setEncodingFlag(new String(flagValue));

			if (propertyMgr.getHSProtocolVersion().equals("5001")) {
				byte[] ccertReqName = new byte[4];
				dis.readFully(ccertReqName);
				logger.debug("NET_UpdateHandShake ccert_req_Name = [" + new String(ccertReqName) + "]");

				int ccertReqLen = dis.readInt();
				logger.debug("NET_UpdateHandShake ccert_req_Len = [" + ccertReqLen + "]");
				if (ccertReqLen <= 0) {
					throw new INISAFENetException("Client Cert Request Length = " + ccertReqLen);
				}
				checkLength(dis, ccertReqLen);
				byte[] ccertReq = new byte[ccertReqLen];
				dis.readFully(ccertReq);
				req_ClientCert = new String(ccertReq);
				propertyMgr.setReq_ClientCert(req_ClientCert);
				message.append(" -- Cert Req : ".concat(req_ClientCert)).append("\r\n");
			}
			else {
				// Only 5001 receives creq; other versions treat it as N here.
				req_ClientCert = "N";
			}

			byte[] padLen = null;
			if (propertyMgr.getHSProtocolVersion().equals("5001") || propertyMgr.getHSProtocolVersion().equals("5101")) {
				byte[] ranpadName = new byte[4];
				dis.readFully(ranpadName);
				logger.debug("NET_UpdateHandShake ranpad_Name = [" + new String(ranpadName) + "]");

				int ranpadLen = dis.readInt();
				logger.debug("NET_UpdateHandShake ranpad_Len = [" + ranpadLen + "]");
				if (ranpadLen <= 0) {
					throw new INISAFENetException("Random Padding Length = " + ranpadLen);
				}
				checkLength(dis, ranpadLen);
				padLen = new byte[ranpadLen];
				dis.readFully(padLen);
				message.append(" -- Random Len : ".concat(new String(padLen))).append("\r\n");
				// padl holds decimal text, so "16" becomes 16; non-numeric text fails the step.
				propertyMgr.setRandomPadLen(Integer.parseInt(new String(padLen)));
			}

			if (propertyMgr.getHSProtocolVersion().equals("5001")) {
				byte[] integrityName = new byte[4];
				dis.readFully(integrityName);
				logger.debug("NET_UpdateHandShake integrity_chk_Name = [" + new String(integrityName) + "]");

				int integrityLen = dis.readInt();
				logger.debug("NET_UpdateHandShake integrity_chk_Len = [" + integrityLen + "]");
				if (integrityLen <= 0) {
					throw new INISAFENetException("Integrity Check Option Length = " + integrityLen);
				}
				checkLength(dis, integrityLen);
				byte[] integrity = new byte[integrityLen];
				dis.readFully(integrity);
				logger.debug("NET_UpdateHandShake integrity_chk = [" + new String(integrity) + "]");
				message.append(" -- Integrity : ".concat(new String(padLen))).append("\r\n");
				propertyMgr.setCheckIntegrity(new String(integrity));
			}

			if (propertyMgr.getHSProtocolVersion().equals("5001") || propertyMgr.getHSProtocolVersion().equals("5101")) {
				byte[] hashAlgName = new byte[4];
				dis.readFully(hashAlgName);
				logger.debug("NET_UpdateHandShake hash_alg_Name = [" + new String(hashAlgName) + "]");

				int hashAlgLen = dis.readInt();
				logger.debug("NET_UpdateHandShake hash_alg_Len = [" + hashAlgLen + "]");
				if (hashAlgLen <= 0) {
					throw new INISAFENetException("Hash Algorithm = " + hashAlgLen);
				}
				checkLength(dis, hashAlgLen);
				byte[] hashAlg = new byte[hashAlgLen];
				dis.readFully(hashAlg);
				message.append(" -- Hash Alg : ".concat(new String(hashAlg))).append("\r\n");
				propertyMgr.setHashAlg(new String(hashAlg));

				// Runs when a client certificate will be sent in CERT mode, before the session key
				// is produced.
				if ((req_ClientCert.equalsIgnoreCase("Y") || propertyMgr.getHSProtocolVersion().equals("5101"))
						&& "CERT".equalsIgnoreCase(propertyMgr.getServerCertType())) {
					propertyMgr.getRemoteCertificate(1);
				}
			}

			// Nothing may follow the last field expected for the version; extra bytes raise 2506,
			// reported as 2507.
			if (dis.available() > 0) {
				logger.error("HandShakeManager :: updateHandShakeClient :: dis.available() <= 0");
				throw new INISAFENetException("out of data length", "2506");
			}

			logger.debug(message.toString());
		}
		catch (Exception e) {
			logger.error(message.toString());
			logger.error("HandShakeManager :: updateHandShakeClient :: NET_UpdateHandShake");
			logger.error("serverPhase2: " + Hex.dumpHex(serverData));
			logger.error("serverCert: " + Hex.dumpHex(serverCert));
			logger.error("nonce: " + Hex.dumpHex(nonce));
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("updateHandShakeClient step - 1", "2507");
		}
		finally {
			if (dis != null) {
				try {
					dis.close();
				}
				catch (IOException e) {
				}
			}
			if (bais != null) {
				try {
					bais.close();
				}
				catch (IOException e) {
				}
			}
		}

		SecretKey key = null;
		byte[] encSessionKey = null;
		int encSessionKeyLen = 0;

		if (propertyMgr.getHSProtocolVersion().equals("3001") || propertyMgr.getHSProtocolVersion().equals("4001")
				|| propertyMgr.getHSProtocolVersion().equals("5001")) {
			try {
				logger.debug("NET_UpdateHandShake makeSessionKey start");
				key = makeSessionKey2();
				logger.debug("NET_UpdateHandShake sessionKey encrypt start");
				logger.debug("NET_UpdateHandShake sessionKeyEncryptAlg [" + propertyMgr.getSessionKeyEncryptAlg() + "]");

				// 5001 encrypts the key with OAEP/SHA256, 3001 and 4001 with PKCS#1 v1.5/SHA1. The
				// server decrypts with the same paddings in updateHandShake.
				if (propertyMgr.getHSProtocolVersion().equals("5001")) {
					encSessionKey = super.encryptReceivedPublicKey(getPaccelAlgId("RSA/ECB/OAEPPadding", "SHA256"),
							"RSA/ECB/OAEPPadding", "SHA256", key.getEncoded());
				}
				else if (!propertyMgr.getHSProtocolVersion().equals("3001") && !propertyMgr.getHSProtocolVersion().equals("4001")) {
					encSessionKey = super.encryptReceivedPublicKey(getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg),
							propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg, key.getEncoded());
				}
				else {
					encSessionKey = super.encryptReceivedPublicKey(getPaccelAlgId("RSA/ECB/PKCS1Padding", "SHA1"),
							"RSA/ECB/PKCS1Padding", "SHA1", key.getEncoded());
				}

				encSessionKeyLen = encSessionKey.length;
				logger.debug("Key_StepC02 NET_UpdateHandShake ClientVersion [" + propertyMgr.getHSProtocolVersion() + "]");
				logger.debug("Key_StepC02 NET_UpdateHandShake sessionKeyEncryptAlg [" + propertyMgr.getSessionKeyEncryptAlg() + "]");
				logger.debug("Key_StepC02 NET_UpdateHandShake secure_hashAlg [" + secureHashAlg + "]");
				logger.debug("Key_StepC02 NET_UpdateHandShake encSessionKey [" + Hex.dumpHex(encSessionKey) + "]");
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				try {
					logger.error("HandShakeManager :: updateHandShakeClient :: serverCert:"
							+ Hex.dumpHex(propertyMgr.getLocalCertificate(1).getEncoded()));
					logger.error("HandShakeManager :: updateHandShakeClient :: encSessionKey:" + Hex.dumpHex(encSessionKey));
				}
				catch (Exception e1) {
					logger.error(e1.getMessage(), e1);
				}
				throw new INISAFENetException("updateHandShakeClient step - 2", "2508");
			}
		}

		byte[] encRandom = null;
		int encRandomLen = 0;

		try {
			if (propertyMgr.getHSProtocolVersion().equals("3001") || propertyMgr.getHSProtocolVersion().equals("4001")
					|| propertyMgr.getHSProtocolVersion().equals("5001")) {
				logger.debug("NET_UpdateHandShake randomByte2(nonce) encrypt start");
				// The server's ran2 goes back encrypted under the new key as er2, and the server
				// decrypts it with the key it recovers from esk.
				encRandom = inicipher.Symmetric_encrypt(key, IV_SPEC, propertyMgr.getDataEncryptAlg(), nonce);
				encRandomLen = encRandom.length;
				logger.debug("NET_UpdateHandShake encrypted randomByte2 [" + Hex.dumpHex(encRandom) + "]");
				logger.debug("NET_UpdateHandShake nonce encrypt end");
			}
			else if (propertyMgr.getHSProtocolVersion().equals("5101")) {
				// 5101: a fresh 20-byte client random takes the place of a session key, and nonce
				// is set to it as well.
				clientRandom = new byte[20];
				logger.debug(propertyMgr.getHSProtocolVersion() + " makes client random.");
				clientRandom = icu.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());
				logger.debug("client_random: " + Hex.dumpHex(clientRandom));
				logger.debug("client_random encrypt by serverkey");
				logger.debug("=====> secure_hashAlg : " + secureHashAlg);
				encRandom = super.encryptReceivedPublicKey(getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg),
						propertyMgr.getSessionKeyEncryptAlg(), secureHashAlg, clientRandom);
				encRandomLen = encRandom.length;
				logger.debug("encrypted client_random : " + Hex.dumpHex(encRandom));
				nonce = clientRandom;
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: updateHandShakeClient :: NET_UpdateHandShake nonce:" + Hex.dumpHex(nonce));
			throw new INISAFENetException("It cannot ecrypt", "2509");
		}

		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		byte[] originData = null;
		byte[] writeData = null;

		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			// 3001/4001 and 5001 send er2 and esk; 5001 adds ccrt when the server asked for it.
			// 5101 sends er1 and always ccrt.
			if (propertyMgr.getHSProtocolVersion().equals("3001") || propertyMgr.getHSProtocolVersion().equals("4001")) {
				dos.write("1102".getBytes());
				dos.write("er2\0".getBytes());
				dos.writeInt(encRandomLen);
				dos.write(encRandom);
				dos.write("esk\0".getBytes());
				dos.writeInt(encSessionKeyLen);
				dos.write(encSessionKey);
			}
			else if (propertyMgr.getHSProtocolVersion().equals("5001")) {
				dos.write("1102".getBytes());
				dos.write("er2\0".getBytes());
				dos.writeInt(encRandomLen);
				dos.write(encRandom);
				dos.write("esk\0".getBytes());
				dos.writeInt(encSessionKeyLen);
				dos.write(encSessionKey);
				if (req_ClientCert.equalsIgnoreCase("Y")) {
					writeClientCertificate(dos);
				}
			}
			else if (propertyMgr.getHSProtocolVersion().equals("5101")) {
				dos.write("1102".getBytes());
				dos.write("er1\0".getBytes());
				dos.writeInt(encRandomLen);
				dos.write(encRandom);
				writeClientCertificate(dos);
			}
			else {
				logger.error("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
				throw new INISAFENetException("\uf9de?????\uf9de? ???? ??\u6fe1???\u8084? \u8e30??? ??????. ClientVersion=[" + propertyMgr.getHSProtocolVersion() + "]");
			}

			dos.flush();
			originData = baos.toByteArray();

			logger.debug("NET_UpdateHandShake Origin Data [" + Hex.dumpHex(originData) + "]");
			logger.debug("NET_UpdateHandShake Origin Data [" + new String(Base64Util.encode(originData, propertyMgr.getBASE64_LF_FLAG())) + "]");
			logger.debug("NET_UpdateHandShake end");

			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				writeData = URLEncoder.encode(new String(Base64Util.encode(originData, propertyMgr.getBASE64_LF_FLAG()))).getBytes();
			}
			else {
				writeData = ConvUtil.enc_cnv(ConvUtil.toDecodeRule(propertyMgr.getHandShakeMsgEncodingFlag()), originData);
			}
		}
		catch (Exception e) {
			if (originData != null) {
				logger.error("NET_UpdateHandShake Origin Data [" + Hex.dumpHex(originData) + "]");
			}
			logger.error("HandShakeManager :: updateHandShakeClient :: " + e.getMessage());
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot read data stream", "2510", e);
		}
		finally {
			if (dos != null) {
				try {
					dos.close();
				}
				catch (IOException e) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				}
				catch (IOException e) {
				}
			}
		}

		// Only a client-generated key is masked; sessionKey then holds the masked key until
		// finalHandShakeClient reapplies disguiseRandom. For 5101 key is null, so nothing happens
		// here.
		if (propertyMgr.isDisguiseMode() && key != null) {
			try {
				disguiseRandom = icu.makeSecureRandom(key.getEncoded().length, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());
				disguisedKey = ConvUtil.XOR(disguiseRandom, key.getEncoded());
				sessionKey = inicipher.Symmetric_makeSessionKey(disguisedKey, propertyMgr.getKeyGenAlg());
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

		return writeData;
	}

	public void updateLocalKey() {
		propertyMgr.updateLocalKey();
	}

}
