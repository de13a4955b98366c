/*
 * Encrypts and decrypts byte messages with a symmetric session key, wrapping the cipher in an
 * encoding step (such as base-128 or zip) chosen by an encoding flag. Each constructor configures
 * a PropertyManager and calls initSessionKey to build the session key. All but the no-argument
 * constructor then verify a license from a path or stream. Encryption builds the plaintext as
 * random padding, then an optional digest, then the message; decryption strips them in that order
 * and compares digests when integrity checking is "Y". In disguise mode the key is kept XOR-ed
 * with a random mask, and maskEncrypt and maskDecrypt add a byte-substitution layer from the
 * static tables.
 */
package com.lordara.inisafenet;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.logger.NetLogger;
import com.lordara.inisafenet.setting.PropertyManager;
import com.lordara.inisafenet.util.ConvUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.SecretKey;

public class KeyFixManager extends NetManagerIF {
	/**
	 * Assigned once in the static initializer, after the version check has run.
	 */
	private static NetLogger logger = null;
	/**
	 * Session key bytes XOR randomMask; set only by initSessionKey in disguise mode and unmasked
	 * again by loadSessionKeyIv.
	 */
	private byte[] maskedKey = null;
	/**
	 * Random bytes of the same length as the encoded session key, so the XOR in initSessionKey and
	 * loadSessionKeyIv covers every key byte.
	 */
	private byte[] randomMask = null;
	// byte substitution tables used by maskEncrypt / maskDecrypt
	private static final byte[] maskEncTable;
	/**
	 * Both tables are indexed by unsignedByte, so each is read at positions 0 to 255. maskDecrypt
	 * undoes maskEncrypt only if each table inverts the other.
	 */
	private static final byte[] maskDecTable;
	private ConvUtil convUtil = new ConvUtil();
	/**
	 * The key used by encryptWithSessionKey and decryptData. It is replaced by initSessionKey,
	 * loadSessionKeyIv, setSessionKey and setiHashOption.
	 */
	private SecretKey sessionKey = null;


	static {
		// Versions are compared as integers after the dots are removed, so "4.0.4" becomes 404. A
		// lower version only prints a warning and does not stop class loading.
		try{
			String strCryptoVersion = INISAFECore.getCryptoVersion().replaceAll("\\.", "");
			String strPKIVersion = INISAFECore.getPKIVersion().replaceAll("\\.", "");
			String strCoreVersion = INISAFECore.getVersion().replaceAll("\\.", "");

			int v4_crypto = Integer.parseInt(strCryptoVersion);
			int v2_pki = Integer.parseInt(strPKIVersion);
			int v2_core = Integer.parseInt(strCoreVersion);

			// A version with more digits compares larger; for example "4.0.10" becomes 4010 and
			// passes the 404 check.
			if(v4_crypto < 404 || v2_pki < 114 || v2_core < 213) {
				System.out.println("");
				System.out.println("[???? ?\u044b??]");

				System.out.println("INISAFE Crypto v4.0.4 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE PKI v1.1.4 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE Core v2.1.3 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("JDK/JRE\u8e30????? 1.4?\ub301???? ?\u044a?\u247a?????? ?\u2478????.");
				System.out.println("???? INISAFE Crypto \u8e30???: " + v4_crypto);
				System.out.println("???? INISAFE PKI \u8e30???: " + v2_pki);
				System.out.println("???? INISAFE Core \u8e30???: " + v2_core);
				System.out.println("");
			}
		} catch(Exception e) {
			System.out.println("[???? ?\u044b??]");
			System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core \uf9cf\u2464???? ?\u317c???????\uf9de? ???\uba85????????.");
		}

		INISAFENetVersion.printVersion("KeyFixManager");
		logger = NetLogger.getLogger(KeyFixManager.class);
		// The tables are parsed once at class load and shared by all instances.
		maskEncTable = Hex.parseHexaString("140BE8F118DC037322E24359810ABF93207C1CF31B9F584687334C2CE927EA7D8DAB7196832B216E85AC6C8E1A745FDF77FB39C0301F8C9057B19AEBC56BE5E16FD6A654C8C1CCEC19B844E4BD4AF4C41D8F08A7704DB60E912AC3F59C86D3534784B3E749A48B26CBB03D9707AF2D7E009D64FFC9AE69097604A2FAEF36F962A02935AD2472A55EB5CDD0D598016317565131D713A345BEB46534672FC741DB06C6CF028A5A753AAAF792BA66943B3FC2D1426825D20C5255FDEDCE6A4061BCE0FE32E3950F7A2EF63CB99ED411807FCA8812234E10BB1E16D848DADD15F04B38E689D95B37B74FFC820D785CF250A9995D3E79DE7B60A10528F86D9BA8B2EE");
		maskDecTable = Hex.parseHexaString("708DA30679F8A06C52770D01B6EA57C5D5CDD29400DDD88F04482C141250D735102608D384B4671DF98159251B6EC79C3492C2199A827DE5E032A7AEC96AF2AFBD9EB20A4A961760DA644DDF1A55D4E7EE91B75F43B89038160BA5E4ECF1872EF6BE7F8E7299AC9BB376BC3D2AFB2740542285072DA67830EBF3C6F5111F6FCFCE0CE92461285D18D1E2A46636202B513758AA0FADC4236B8CF03AFC5C71CB1580F77A9565864253FDEFA8212983756D6939FE62988856E649CAABD6BF4C970E3345B05A4F3CA19D4474D0684689BBA28AB1B55ECC8B4193D9E3DB9F05DCF42FC03F09C34B3EE163021C1E3B47BAFF7CDE03ED134E5BC8A9FA7E7B31E8B9C173");
	}

	/**
	 * Configures SEED in CBC mode with a null key and IV, then builds the session key. This is the
	 * only constructor that never verifies a license.
	 */
	public KeyFixManager() throws INISAFENetException  {
		this.propertyMgr = new PropertyManager("KeyFix_Service", null);
		this.propertyMgr.setDataEncryptAlg("SEED/CBC/PKCS5Padding");
		this.propertyMgr.setSymmetricKeyIv(null, (byte[])null);
		initSessionKey(1);
	}

	/**
	 * Fixes every algorithm option and turns off integrity checking and encrypted-key use before
	 * building the key. The license is then read from the given stream.
	 */
	public KeyFixManager(InputStream is) throws INISAFENetException {
		this.propertyMgr = new PropertyManager("KeyFix_Service", null);
		this.propertyMgr.setKeyGenAlg("SEED");
		this.propertyMgr.setHashAlg("SHA1");
		this.propertyMgr.setDataEncryptAlg("SEED/CBC/PKCS5Padding");
		this.propertyMgr.setEncSkeyIvUse(false);
		this.propertyMgr.setCheckIntegrity("N");
		this.propertyMgr.setInputDrivedKey("0");
		this.propertyMgr.setSymmetricKeyIv(null, (byte[])null);
		initSessionKey(1);

		verifyLicense(is);
	}

	@Deprecated
	public KeyFixManager(InputStream is, boolean useRemoteLicense) throws INISAFENetException {
		this(is);
	}

	public KeyFixManager(String keyFilePath) throws INISAFENetException {
		this(keyFilePath, false);
	}

	/**
	 * The password's default-charset bytes become the key material. The second path is passed on
	 * as the properties file path of the byte-array constructor, with a null IV.
	 */
	public KeyFixManager(String keyPassword, String encryptedSkeyFilePath) throws INISAFENetException {
		this(keyPassword.getBytes(), null, encryptedSkeyFilePath);
	}

	/**
	 * keyFilePath and ivParameter are turned into bytes with getBytes, so both must be non-null.
	 */
	public KeyFixManager(String keyFilePath, String ivParameter, String secureKeyFilePath) throws INISAFENetException {
		this.propertyMgr = new PropertyManager("KeyFix_Service", null);
		this.propertyMgr.setLicenseKeyPath(secureKeyFilePath);
		this.propertyMgr.setSymmetricKeyIv(keyFilePath.getBytes(), ivParameter.getBytes());
		initSessionKey(1);

		// The license path is read back from the property manager, so it is whatever
		// setLicenseKeyPath stored.
		verifyLicense(this.propertyMgr.getLicenseKeyPath());
	}

	@Deprecated
	public KeyFixManager(String keyFilePath, String ivParameter, String secureKeyFilePath, boolean useRemoteLicense) throws INISAFENetException {
		this(keyFilePath, ivParameter, secureKeyFilePath);
	}

	@Deprecated
	public KeyFixManager(String keyFilePath, String secureKeyFilePath, boolean removeLicenseKey) throws INISAFENetException, Exception {
		this(keyFilePath, secureKeyFilePath, removeLicenseKey, false);
	}

	@Deprecated
	public KeyFixManager(String keyFilePath, String secureKeyFilePath, boolean useRemoteLicense, boolean removeLicenseKey) throws INISAFENetException, Exception {
		this(keyFilePath.getBytes(), null, secureKeyFilePath);
	}

	/**
	 * The remote-license flag goes to the PropertyManager. The key and IV are cleared, so they
	 * come from what the manager loads from the properties file.
	 */
	public KeyFixManager(String properties_filePath, boolean useRemoteLicense) throws INISAFENetException {
		this.propertyMgr = new PropertyManager("KeyFix_Service", properties_filePath, useRemoteLicense);
		this.propertyMgr.setSymmetricKeyIv(null, (byte[])null);
		initSessionKey(1);

		verifyLicense(this.propertyMgr.getLicenseKeyPath());
	}

	/**
	 * LEAKeyData is passed as the IV argument while the key argument is null.
	 */
	public KeyFixManager(String licenseKeyPath, byte[] LEAKeyData) throws Exception {
		this.propertyMgr = new PropertyManager("KeyFix_Service", licenseKeyPath);
		this.propertyMgr.setSymmetricKeyIv(null, LEAKeyData);
		initSessionKey(1);

		verifyLicense(this.propertyMgr.getLicenseKeyPath());
	}

	public KeyFixManager(String keyString, byte[] LEAKeyData, String properties_filePath) throws INISAFENetException, Exception {
		this.propertyMgr = new PropertyManager("KeyFix_Service", properties_filePath);
		this.propertyMgr.setSymmetricKeyIv(keyString.getBytes(), LEAKeyData);
		initSessionKey(1);

		verifyLicense(this.propertyMgr.getLicenseKeyPath());
	}

	@Deprecated
	public KeyFixManager(String licenseKeyPath, byte[] LEAKeyData, boolean useRemoteLicense) throws Exception {
		this(licenseKeyPath, LEAKeyData);
	}

	/**
	 * The only public constructor that takes the service type from the caller instead of
	 * "KeyFix_Service".
	 */
	public KeyFixManager(String serviceType, byte[] keyFile, byte[] ivParameter, InputStream licenseKeyStream) throws INISAFENetException {
		this.propertyMgr = new PropertyManager(serviceType, null);
		this.propertyMgr.setSymmetricKeyIv(keyFile, ivParameter);
		initSessionKey(1);

		verifyLicense(licenseKeyStream);
	}

	@Deprecated
	public KeyFixManager(boolean useRemoteLicense, String serviceType, String skeyFilePath) throws Exception {
		this.propertyMgr = new PropertyManager(serviceType, skeyFilePath);
		this.propertyMgr.setSymmetricKeyIv(null, (byte[])null);
		initSessionKey(1);

		verifyLicense(this.propertyMgr.getLicenseKeyPath());
	}

	@Deprecated
	public KeyFixManager(boolean useRemoteLicense, String serviceType, String skeyFilePath, boolean useRemoteKeyServer) throws Exception {
		this.propertyMgr = new PropertyManager(serviceType, skeyFilePath, useRemoteKeyServer);
		this.propertyMgr.setSymmetricKeyIv(null, (byte[])null);
		initSessionKey(1);

		verifyLicense(this.propertyMgr.getLicenseKeyPath());
	}

	public KeyFixManager(byte[] keyFile, byte[] ivParameter, InputStream licenseKeyStream) throws INISAFENetException {
		this.propertyMgr = new PropertyManager("KeyFix_Service", null);
		this.propertyMgr.setSymmetricKeyIv(keyFile, ivParameter);
		initSessionKey(1);

		verifyLicense(licenseKeyStream);
	}

	/**
	 * ekeyProperty is passed as the service type of the four-argument stream constructor.
	 */
	@Deprecated
	public KeyFixManager(byte[] keyFile, byte[] ivParameter, InputStream licenseKeyStream, String ekeyProperty, boolean unused) throws INISAFENetException {
		this(ekeyProperty, keyFile, ivParameter, licenseKeyStream);
	}

	@Deprecated
	public KeyFixManager(byte[] keyFile, byte[] ivParameter,
			InputStream licenseKeyStream, boolean useRemoteLicense)
	throws INISAFENetException {
		this(keyFile, ivParameter, licenseKeyStream);
	}

	@Deprecated
	public KeyFixManager(byte[] keyFile, byte[] ivParameter, InputStream licenseKeyStream, boolean useRemoteLicense, boolean useRemoteKey) throws INISAFENetException {
		this(keyFile, ivParameter, licenseKeyStream);
	}

	public KeyFixManager(byte[] keyFile, byte[] ivParameter, String properties_filePath) throws INISAFENetException {
		this.propertyMgr = new PropertyManager("KeyFix_Service", properties_filePath);
		this.propertyMgr.setSymmetricKeyIv(keyFile, ivParameter);
		initSessionKey(1);

		verifyLicense(this.propertyMgr.getLicenseKeyPath());
	}

	/**
	 * In disguise mode, builds the key from the key-position entry, hashing it first if the hash
	 * option is on, and stores only its masked form. In either mode, loadSessionKeyIv then sets
	 * sessionKey and returns the key/IV map, or null if loading failed.
	 */
	private Map<String, Object> initSessionKey(int keyPosition) throws INISAFENetException {
		if(this.propertyMgr.isDisguiseMode()) {
			try {
				Map<String, Object> ekey_map = this.propertyMgr.getSessionKeyIv(keyPosition);
				if(this.propertyMgr.isHashOption())
					this.sessionKey = makeSessionKey(getSessionKey((byte[])ekey_map.get("SYMMETRIC_KEY")));
				else
					this.sessionKey = makeSessionKey((byte[])ekey_map.get("SYMMETRIC_KEY"));
				// The mask length follows the encoded key, for example 16 bytes for a 16-byte SEED
				// key.
				this.randomMask = icu.makeSecureRandom(this.sessionKey.getEncoded().length, this.propertyMgr.isIsSecureRandom(), this.propertyMgr.getHashAlg());
			}
			catch(Exception e) {
				e.printStackTrace();
				throw new INISAFENetException("It cannot make a session key");
			}
			// Reached only when the try block succeeded. For example, key byte 0x3C with mask 0xA5
			// is stored as 0x99, and 0x99 XOR 0xA5 gives 0x3C back in loadSessionKeyIv.
			this.maskedKey = ConvUtil.XOR(this.randomMask, this.sessionKey.getEncoded());

			logger.debug("\u6028????\u317b\uac11??_?????????\ub301?\uba84??\u2478???\uba84????: [" + maskSecret(this.maskedKey) + "]");
			logger.debug("\u6028????\u317b\uac11??_\uf9ce?\uf9cf\u2464\u2501??\u4e8c\uc1f1?\uba84???\u317b?\uc1f1?\uba84??\u2479???\u317b??????: [" + maskSecret(this.randomMask) + "]");
		}

		// In non-disguise mode this call is what sets sessionKey. In disguise mode it rebuilds the
		// key from maskedKey.
		Map<String, Object> ekey_map = loadSessionKeyIv(keyPosition);

		super.printPropertyInfo();

		return ekey_map;
	}

	/**
	 * Reads the stream in 1024-byte chunks until read returns -1, and closes the caller's stream
	 * in all cases. An empty stream gives an empty array. toByteArray after close still works
	 * because closing a ByteArrayOutputStream has no effect.
	 */
	private static byte[] readAll2(InputStream is) throws IOException {
		ByteArrayOutputStream baos = null;

		byte[] readBytes = new byte[1024];
		int readBytesLength = 0;

		try {
			baos = new ByteArrayOutputStream();

			while ((readBytesLength = is.read(readBytes, 0, 1024)) != -1) {
				baos.write(readBytes, 0, readBytesLength);
				baos.flush();
			}
		}
		finally {
			if (is != null) {
				try {
					is.close();
				}
				catch (Exception ignore) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				}
				catch (Exception ignore) {
				}
			}
		}
		return baos.toByteArray();
	}

	/**
	 * Hashes with the configured algorithm and turns any failure into an unchecked
	 * IllegalStateException. Inside decryptData that exception is caught like any decrypt failure.
	 */
	private byte[] digest(byte[] hashMsg) {
		try {
			logger.debug("hashMsg: " + Hex.dumpHex(hashMsg));

			INIMessageDigest iniMessageDigest = new INIMessageDigest();
			return iniMessageDigest.doDigest(hashMsg, this.propertyMgr.getHashAlg());
		}
		catch (Exception e) {
			logger.error("hashAlg: " + this.propertyMgr.getHashAlg(), e);
			throw new IllegalStateException("It cannot digest with hashAlg: " + this.propertyMgr.getHashAlg(), e);
		}
	}

	/**
	 * Decrypts with the current sessionKey; the map supplies only the IV, plus the key for logging
	 * and for the position-3 update. Any failure, including a digest mismatch or a buffer too
	 * short to strip, moves to the next key position, but only when HSM use is on. Positions 1 to
	 * 4 give at most four attempts. A null encData skips the loop and throws "EncData is NULL".
	 */
	private byte[] decryptData(byte[] encData, int keyPosition, Map<String, Object> ekey_map) throws INISAFENetException {
		// on failure with HSM in use, retries with the next key position (up to 4)
		while(encData != null) {
			long start = 0L; long end = 0L;
			StringBuffer sb = new StringBuffer();
			try{
				start = System.currentTimeMillis();

				sb.append("\n[Decrypt Infomation]\n");
				// A null ekey_map throws here. That is caught below and counts as a failed
				// attempt.
				sb.append(" - Session KEY : ").append(maskSecret(this.sessionKey.getEncoded())).append("\n");
				sb.append(" - KEY : ").append(maskSecret((byte[])ekey_map.get("SYMMETRIC_KEY"))).append("\n");
				sb.append(" - IV : ").append(Hex.dumpHex((byte[])ekey_map.get("SYMMETRIC_IV"))).append("\n");
				sb.append(" - DataEncryptAlg : ").append(this.propertyMgr.getDataEncryptAlg()).append("\n");
				sb.append(" - Encrypt Data : ").append(Hex.dumpHex(encData)).append("\n");
				sb.append(" - RandomPadLen : " + this.propertyMgr.getRandomPadLen()).append("\n");
				sb.append(" - CheckIntegrity : " + this.propertyMgr.getCheckIntegrity()).append("\n");
				sb.append(" - keyPosition : " + keyPosition).append("\n");

				logger.debug(sb.toString());

				byte[] decData = inicipher.Symmetric_decrypt(this.sessionKey, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), encData);

				// Success at key position 3 makes that position's key and IV the active pair
				// through updateSymmetricKeyAndBackup.
				if(keyPosition == 3){

					logger.info("##[update] Decrypt Key IV");
					byte[] active_key = (byte[])ekey_map.get("SYMMETRIC_KEY");
					byte[] activeiv =  (byte[])ekey_map.get("SYMMETRIC_IV");
					this.propertyMgr.updateSymmetricKeyAndBackup(active_key, activeiv);
				}

				end = System.currentTimeMillis();

				// Layout example: with RandomPadLen 8, SHA1 (20 bytes) and 40 decrypted bytes,
				// bytes 0-7 are dropped, bytes 8-27 are the stored digest and bytes 28-39 are the
				// 12 data bytes.
				if (this.propertyMgr.getRandomPadLen() > 0) {
					byte[] data = null;
					// Without integrity checking, the padding is simply skipped. No length marker
					// exists, so the sender must have used the same RandomPadLen.
					if (this.propertyMgr.getCheckIntegrity().equals("N"))
					{
						data = new byte[decData.length - this.propertyMgr.getRandomPadLen()];
						System.arraycopy(decData, this.propertyMgr.getRandomPadLen(), data, 0, decData.length - this.propertyMgr.getRandomPadLen());
					}
					else
					{
						int digestLen = icu.getHashAlgorithmSize(this.propertyMgr.getHashAlg());
						byte[] digest = new byte[digestLen];
						data = new byte[decData.length - this.propertyMgr.getRandomPadLen() - digestLen];

						System.arraycopy(decData, this.propertyMgr.getRandomPadLen(), digest, 0, digestLen);
						System.arraycopy(decData, this.propertyMgr.getRandomPadLen() + digestLen, data, 0, decData.length - this.propertyMgr.getRandomPadLen() - digestLen);

						byte[] now_digest = digest(data);
						if (Arrays.equals(digest, now_digest))
						{
							logger.debug("-- Integrity Check : SUCCESS");
							logger.debug("-- Decrypt String Data : " + new String(data));
							logger.debug("-- Decrypt Hex Data : " + Hex.dumpHex(data));
						}
						else
						{
							logger.debug("-- Integrity Check : FAIL");
							throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:" + Hex.dumpHex(digest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(now_digest));
						}
					}
					// Zeroes the full decrypted buffer after the data has been copied out, so only
					// the returned copy holds the plaintext.
					if (decData != null) {
						Arrays.fill(decData, (byte) 0);
					}
					return data;
				}
				// Without padding, the digest sits at the front: for SHA1, bytes 0-19 are the
				// digest and the rest is the data.
				if (this.propertyMgr.getCheckIntegrity().equals("Y"))
				{
					int digestLen = icu.getHashAlgorithmSize(this.propertyMgr.getHashAlg());
					byte[] digest = new byte[digestLen];
					byte[] data = new byte[decData.length - digestLen];

					System.arraycopy(decData, 0, digest, 0, digestLen);
					System.arraycopy(decData, digestLen, data, 0, decData.length - digestLen);
					byte[] now_digest = digest(data);
					if (Arrays.equals(digest, now_digest))
					{
						logger.debug("-- Integrity Check : SUCCESS");
						logger.debug("-- Decrypt String Data : " + new String(data));
						logger.debug("-- Decrypt Hex Data : " + Hex.dumpHex(data));
					} else {
						logger.debug("-- Integrity Check : FAIL");
						throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:" + Hex.dumpHex(digest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(now_digest));
					}
					if (decData != null) {
						Arrays.fill(decData, (byte) 0);
					}
					return data;
				}

				logger.debug("decrypt time: " + (end - start) + "ms");
				return decData;
			} catch(Exception e) {
				logger.warn("SymmetricKey decrypt fail : Key Position[" + keyPosition + "]");
				// Each failure advances the position. The check below throws error code "302"
				// after position 4, or at once when HSM is not in use.
				keyPosition++;
				if(keyPosition > 4 || !propertyMgr.isHSMUse()) {
					logger.error(e.getMessage(), e);
					logger.error(sb.toString());
					throw new INISAFENetException("It cannot decrypt a data with session key", "302");
				}
				// If reinitialising throws, the map stays null and the next pass fails at the
				// logging step, counting as another attempt.
				ekey_map = null;
				try {
					ekey_map = initSessionKey(keyPosition);
				} catch (Exception exc) {
					ekey_map = null;
				}
			}
		}
		throw new INISAFENetException("EncData is NULL");
	}

	/**
	 * Same padding, digest and message layout as encryptWithSessionKey, but with the caller's key.
	 * The IV always comes from key position 1.
	 */
	private byte[] encryptData(byte[] orgData, SecretKey this_symmetric_key) throws INISAFENetException {
		long start = 0L; long end = 0L;
		start = System.currentTimeMillis();
		try {
			Map<String, Object> ekey_map = this.propertyMgr.getSessionKeyIv(1);
			byte[] data = null; byte[] encData = null;
			// Example: padding 8, SHA1 digest 20 and a 12-byte message give 40 bytes before the
			// cipher's own padding is added.
			if(this.propertyMgr.getRandomPadLen() > 0) {
				byte[] randPadding = icu.makeSecureRandom(this.propertyMgr.getRandomPadLen(), this.propertyMgr.isIsSecureRandom(), this.propertyMgr.getHashAlg());
				if(this.propertyMgr.getCheckIntegrity().equals("N")) {
					data = new byte[randPadding.length + orgData.length];

					System.arraycopy(randPadding, 0, data, 0, randPadding.length);
					System.arraycopy(orgData, 0, data, randPadding.length, orgData.length);
					encData = inicipher.Symmetric_encrypt(this_symmetric_key, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), data);
				} else {
					byte[] digest = digest(orgData);
					data = new byte[randPadding.length + orgData.length + digest.length];

					System.arraycopy(randPadding, 0, data, 0, randPadding.length);
					System.arraycopy(digest, 0, data, randPadding.length, digest.length);
					System.arraycopy(orgData, 0, data, randPadding.length + digest.length, orgData.length);
					encData = inicipher.Symmetric_encrypt(this_symmetric_key, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), data);
				}
			} else if(this.propertyMgr.getCheckIntegrity().equals("N")) {
				encData = inicipher.Symmetric_encrypt(this_symmetric_key, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), orgData);
			} else {
				byte[] digest = digest(orgData);
				data = new byte[orgData.length + digest.length];

				System.arraycopy(digest, 0, data, 0, digest.length);
				System.arraycopy(orgData, 0, data, digest.length, orgData.length);
				encData = inicipher.Symmetric_encrypt(this_symmetric_key, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), data);
			}

			// Only the assembled buffer is zeroed. When there is no padding and no integrity
			// check, data stays null and the caller's orgData is left untouched.
			if(data != null) Arrays.fill(data, (byte)0x00);

			end = System.currentTimeMillis();
			logger.debug("-- Encrypt Data : " + Hex.dumpHex(encData));
			logger.debug("-- Encrypt Time : " + (end - start) + "ms");

			return encData;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encrypt a data with session key", "202");
		}
	}

	/**
	 * Fetches the map for the key position and sets sessionKey. In disguise mode the key comes
	 * from the masked copy made by initSessionKey, not from the map just fetched, and it is always
	 * built as SEED. Any error is logged and null is returned, so callers such as init and
	 * setSessionKeyHash never see the failure.
	 */
	private Map<String, Object> loadSessionKeyIv(int keyPosition) {
		try {
			Map<String, Object> ekey_map = this.propertyMgr.getSessionKeyIv(keyPosition);
			if(this.propertyMgr.isDisguiseMode()) {
				byte[] originalKey = ConvUtil.XOR(this.randomMask, this.maskedKey);
				this.sessionKey = inicipher.Symmetric_makeSessionKey(originalKey, "SEED");
			} else {
				if(this.propertyMgr.isHashOption())
					this.sessionKey = makeSessionKey(getSessionKey((byte[])ekey_map.get("SYMMETRIC_KEY")));
				else
					this.sessionKey = makeSessionKey((byte[])ekey_map.get("SYMMETRIC_KEY"));
			}

			StringBuffer ekeyIvInfo = new StringBuffer();
			ekeyIvInfo.append("\n[Initialize KeyFix Protocol Key Infomation]\n - Session KEY : ").append(maskSecret(this.sessionKey.getEncoded())).append("\n - KEY : ");
			ekeyIvInfo.append(maskSecret((byte[])ekey_map.get("SYMMETRIC_KEY"))).append("\n - IV : ");
			ekeyIvInfo.append(Hex.dumpHex((byte[])ekey_map.get("SYMMETRIC_IV"))).append("\n");
			logger.debug(ekeyIvInfo.toString());

			return ekey_map;
		} catch(Exception e) {
			logger.error(e);
		}
		return null;
	}


	/**
	 * Encrypts with this.sessionKey and the position-1 IV, building the plaintext as padding, then
	 * digest, then message. Failures become error code "202", with the cause attached.
	 */
	private byte[] encryptWithSessionKey(byte[] orgData) throws INISAFENetException {
		long start = 0L; long end = 0L;
		start = System.currentTimeMillis();
		try {
			Map<String, Object> ekey_map = this.propertyMgr.getSessionKeyIv(1);

			byte[] data = null; byte[] encData = null;
			// Fresh random padding on each call makes equal messages encrypt differently under the
			// same key and IV.
			if(this.propertyMgr.getRandomPadLen() > 0) {
				byte[] randPadding = icu.makeSecureRandom(this.propertyMgr.getRandomPadLen(), this.propertyMgr.isIsSecureRandom(), this.propertyMgr.getHashAlg());
				if(this.propertyMgr.getCheckIntegrity().equals("N")) {
					data = new byte[randPadding.length + orgData.length];

					System.arraycopy(randPadding, 0, data, 0, randPadding.length);
					System.arraycopy(orgData, 0, data, randPadding.length, orgData.length);
					encData = inicipher.Symmetric_encrypt(this.sessionKey, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), data);
				} else {
					byte[] digest = digest(orgData);
					data = new byte[randPadding.length + orgData.length + digest.length];

					System.arraycopy(randPadding, 0, data, 0, randPadding.length);
					System.arraycopy(digest, 0, data, randPadding.length, digest.length);
					System.arraycopy(orgData, 0, data, randPadding.length + digest.length, orgData.length);
					encData = inicipher.Symmetric_encrypt(this.sessionKey, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), data);
				}
			} else if(this.propertyMgr.getCheckIntegrity().equals("N")) {
				encData = inicipher.Symmetric_encrypt(this.sessionKey, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), orgData);
			} else {
				byte[] digest = digest(orgData);
				data = new byte[orgData.length + digest.length];

				System.arraycopy(digest, 0, data, 0, digest.length);
				System.arraycopy(orgData, 0, data, digest.length, orgData.length);
				encData = inicipher.Symmetric_encrypt(this.sessionKey, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), data);
			}

			if(data != null) Arrays.fill(data, (byte)0x00);

			end = System.currentTimeMillis();
			logger.debug("-- Encrypt Data : " + Hex.dumpHex(encData));
			logger.debug("-- Encrypt Time : " + (end - start) + "ms");

			return encData;

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encrypt a data with session key", "202", e);
		}
	}

	/**
	 * Like decryptData but with the caller's key and the position-1 IV, and with a single attempt:
	 * any failure, including a digest mismatch, throws error code "302" at once.
	 */
	private byte[] decryptWithKey(byte[] encData, SecretKey this_symmetric_key) throws INISAFENetException {
		long start = 0L; long end = 0L;
		StringBuffer sessionInfo = new StringBuffer();
		start = System.currentTimeMillis();
		try {
			logger.debug("encdata decrypt start");

			Map<String, Object> ekey_map = this.propertyMgr.getSessionKeyIv(1);
			sessionInfo.append("\n[Decrypt Infomation]\n");
			sessionInfo.append(" - Session KEY : ").append(maskSecret(this_symmetric_key.getEncoded())).append("\n");
			sessionInfo.append(" - KEY : ").append(maskSecret((byte[])ekey_map.get("SYMMETRIC_KEY"))).append("\n");
			sessionInfo.append(" - IV : ").append(Hex.dumpHex((byte[])ekey_map.get("SYMMETRIC_IV"))).append("\n");
			sessionInfo.append(" - DataEncryptAlg : ").append(this.propertyMgr.getDataEncryptAlg()).append("\n");
			sessionInfo.append(" - Encrypt Data : ").append(Hex.dumpHex(encData)).append("\n");
			sessionInfo.append(" - RandomPadLen : " + this.propertyMgr.getRandomPadLen()).append("\n");
			sessionInfo.append(" - CheckIntegrity : " + this.propertyMgr.getCheckIntegrity()).append("\n");

			logger.debug(sessionInfo.toString());


			byte[] decData = inicipher.Symmetric_decrypt(this_symmetric_key, (byte[]) ekey_map.get("SYMMETRIC_IV"), this.propertyMgr.getDataEncryptAlg(), encData);

			end = System.currentTimeMillis();

			// The strip order must match the sender: padding first, then digest, then data.
			if (this.propertyMgr.getRandomPadLen() > 0) {

				byte[] data = null;
				if (this.propertyMgr.getCheckIntegrity().equals("N"))
				{
					data = new byte[decData.length - this.propertyMgr.getRandomPadLen()];
					System.arraycopy(decData, this.propertyMgr.getRandomPadLen(), data, 0, decData.length - this.propertyMgr.getRandomPadLen());
				}
				else
				{
					int digestLen = icu.getHashAlgorithmSize(this.propertyMgr.getHashAlg());
					byte[] digest = new byte[digestLen];
					data = new byte[decData.length - this.propertyMgr.getRandomPadLen() - digestLen];

					System.arraycopy(decData, this.propertyMgr.getRandomPadLen(), digest, 0, digestLen);
					System.arraycopy(decData, this.propertyMgr.getRandomPadLen() + digestLen, data, 0, decData.length - this.propertyMgr.getRandomPadLen() - digestLen);


					byte[] now_digest = digest(data);
					if (Arrays.equals(digest, now_digest))
					{
						logger.debug("-- Integrity Check : SUCCESS");
						logger.debug("-- Decrypt String Data : " + new String(data));
						logger.debug("-- Decrypt Hex Data : " + Hex.dumpHex(data));
					} else {
						logger.debug("-- Integrity Check : FAIL");
						throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:" + Hex.dumpHex(digest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(now_digest));
					}
				}
				if (decData != null) {
					Arrays.fill(decData, (byte) 0);
				}
				return data;
			}
			if (this.propertyMgr.getCheckIntegrity().equals("Y"))
			{
				int digestLen = icu.getHashAlgorithmSize(this.propertyMgr.getHashAlg());
				byte[] digest = new byte[digestLen];
				byte[] data = new byte[decData.length - digestLen];

				System.arraycopy(decData, 0, digest, 0, digestLen);
				System.arraycopy(decData, digestLen, data, 0, decData.length - digestLen);
				byte[] now_digest = digest(data);
				if (Arrays.equals(digest, now_digest))
				{
					logger.debug("-- Integrity Check : SUCCESS");
					logger.debug("-- Decrypt String Data : " + new String(data));
					logger.debug("-- Decrypt Hex Data : " + Hex.dumpHex(data));
				} else {
					logger.debug("-- Integrity Check : FAIL");
					throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:" + Hex.dumpHex(digest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(now_digest));
				}
				if (decData != null) {
					Arrays.fill(decData, (byte) 0);
				}
				return data;
			}

			logger.debug("decrypt time: " + (end - start) + "ms");
			return decData;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error(sessionInfo.toString());
			throw new INISAFENetException("It cannot decrypt a data with session key", "302");
		}
	}

	/**
	 * Maps a signed byte to a table index; for example (byte)0xF0 is -16 and becomes 240.
	 * Non-negative values pass through unchanged.
	 */
	private static final synchronized int unsignedByte(int paramInt) {
		if (paramInt < 0) {
			return paramInt + 256;
		}
		return paramInt;
	}

	// key material is never written to the log in clear; only its length is shown
	private static String maskSecret(byte[] secret) {
		return secret == null ? "null" : "(" + secret.length + " bytes)";
	}

	/**
	 * Any decoding failure is rethrown with error code "507".
	 */
	public byte[] base64decode(byte[] org) throws INISAFENetException {
		try {
			logger.debug("data: " + Hex.dumpHex(org));
			return Base64Util.decode(org);
		} catch (Exception e) {
			logger.error("KeyFixManager :: base64decode error", e);
			throw new INISAFENetException("it cannot base64decode.", "507");
		}
	}

	/**
	 * addcrf is passed to the encoder as its line-wrap flag. Any failure is rethrown with error
	 * code "506".
	 */
	public byte[] base64encode(byte[] org, boolean addcrf) throws INISAFENetException {
		try {
			logger.debug("data: " + Hex.dumpHex(org));
			logger.debug("wrap: " + addcrf);
			return Base64Util.encode(org, addcrf);
		} catch (Exception e) {
			logger.error("KeyFixManager :: base64encode error", e);
			logger.error("wrap: " + addcrf);
			throw new INISAFENetException("it cannot base64encode.", "506");
		}
	}

	/**
	 * "DECBASE128_UNZIP" reverses encrypt's "ZIP_ENCBASE128": it decodes base-128, decrypts, then
	 * unzips. Any other flag is decoded by dec_cnv before decryption. Decryption starts at key
	 * position 1 and can retry further positions.
	 */
	@Override
	public byte[] decrypt(String encodingFlag, byte[] msg) throws INISAFENetException {
		logger.debug("format: " + encodingFlag);
		logger.debug("msg: " + Hex.dumpHex(msg));
		Map<String, Object> ekey_map = null;
		try {
			// A failed lookup leaves the map null, and decryptData then reports it as a decrypt
			// failure.
			ekey_map = this.propertyMgr.getSessionKeyIv(1);
		} catch (Exception ex) {
			ekey_map = null;
		}

		byte[] decData = null;
		if (encodingFlag.equals("DECBASE128_UNZIP")) {
			decData = ConvUtil.dec_cnv("DECBASE128", msg);
			decData = decryptData(decData, 1, ekey_map);
			decData = ConvUtil.dec_cnv("UNZIP", decData);
		} else {
			decData = msg;
			decData = ConvUtil.dec_cnv(encodingFlag, decData);
			decData = decryptData(decData, 1, ekey_map);
		}

		logger.debug("decData: " + Hex.dumpHex(decData));

		return decData;
	}

	/**
	 * Same decoding order as the two-argument form, but a single attempt with the caller's key and
	 * no key-position retries.
	 */
	public byte[] decrypt(String encodingFlag, byte[] msg, SecretKey sKey) throws INISAFENetException {
		logger.debug("format: " + encodingFlag);
		logger.debug("msg: " + Hex.dumpHex(msg));
		logger.debug("secretKey: " + maskSecret(sKey.getEncoded()));

		byte[] decData = null;
		if (encodingFlag.equals("DECBASE128_UNZIP")) {
			decData = ConvUtil.dec_cnv("DECBASE128", msg);
			decData = decryptWithKey(decData, sKey);
			decData = ConvUtil.dec_cnv("UNZIP", decData);
		} else {
			decData = msg;
			decData = ConvUtil.dec_cnv(encodingFlag, decData);
			decData = decryptWithKey(decData, sKey);
		}

		logger.debug("decData: " + Hex.dumpHex(decData));

		return decData;
	}

	@Override
	public byte[] decrypt(byte[] msg) throws INISAFENetException {
		// Uses the encoding flag stored in the properties.
		return decrypt(this.propertyMgr.getEncodingFlag(), msg);
	}

	public byte[] decrypt(byte[] msg, SecretKey sKey) throws INISAFENetException {
		return decrypt(this.propertyMgr.getEncodingFlag(), msg, sKey);
	}

	/**
	 * No decoding step is applied: msg must already be raw ciphertext.
	 */
	public byte[] decrypt2(byte[] msg) throws INISAFENetException {
		byte[] decData = msg;

		Map<String, Object> ekey_map = null;
		try {
			ekey_map = this.propertyMgr.getSessionKeyIv(1);
		} catch (Exception ex) {
			ekey_map = null;
		}
		decData = decryptData(decData, 1, ekey_map);
		return decData;
	}

	/**
	 * The raw key bytes become a SecretKey without hashing. Any failure is logged and null is
	 * returned instead of thrown.
	 */
	public byte[] decryptCipher(byte[] msg, String encodingFlag,
			byte[] sessionKey) {
		try {
			return decrypt(encodingFlag, msg, makeSessionKey(sessionKey));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * "ZIP_ENCBASE128" compresses before encrypting and base-128 encodes afterwards. Other flags
	 * encrypt first and then encode with enc_cnv.
	 */
	@Override
	public byte[] encrypt(String encodingFlag, byte[] msg) throws INISAFENetException {
		logger.debug("format: " + encodingFlag);
		logger.debug("msg: " + Hex.dumpHex(msg));

		byte[] encData = null;

		if (encodingFlag.equals("ZIP_ENCBASE128")) {
			encData = ConvUtil.enc_cnv("ZIP", msg);
			encData = encryptWithSessionKey(encData);
			encData = ConvUtil.enc_cnv("ENCBASE128", encData);
		} else {
			encData = encryptWithSessionKey(msg);
			encData = ConvUtil.enc_cnv(encodingFlag, encData);
		}

		logger.debug("encData: " + Hex.dumpHex(encData));

		return encData;
	}

	/**
	 * Same order as the two-argument form, but with the caller's key through encryptData.
	 */
	public byte[] encrypt(String encodingFlag, byte[] msg, SecretKey sKey) throws INISAFENetException {
		logger.debug("format: " + encodingFlag);
		logger.debug("msg: " + Hex.dumpHex(msg));
		logger.debug("secretKey: " + maskSecret(sKey.getEncoded()));

		byte[] encData = null;

		if (encodingFlag.equals("ZIP_ENCBASE128")) {
			encData = ConvUtil.enc_cnv("ZIP", msg);
			encData = encryptData(encData, sKey);
			encData = ConvUtil.enc_cnv("ENCBASE128", encData);
		} else {
			encData = encryptData(msg, sKey);
			encData = ConvUtil.enc_cnv(encodingFlag, encData);
		}

		logger.debug("encData: " + Hex.dumpHex(encData));

		return encData;
	}

	@Override
	public byte[] encrypt(byte[] msg) throws INISAFENetException {
		return encrypt(this.propertyMgr.getEncodingFlag(), msg);
	}

	public byte[] encrypt(byte[] msg, SecretKey sKey) throws INISAFENetException {
		return encrypt(this.propertyMgr.getEncodingFlag(), msg, sKey);
	}

	/**
	 * Returns null on any failure, so callers must check the result.
	 */
	public byte[] encryptCipher(byte[] msg, String encodingFlag,
			byte[] sessionKey) {
		try {
			return encrypt(encodingFlag, msg, makeSessionKey(sessionKey));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Reads the whole file in 1024-byte chunks and closes every stream. A missing file throws
	 * FileNotFoundException, which is an IOException.
	 */
	public byte[] fileread(String path) throws IOException {
		File file = new File(path);
		byte[] buffer = new byte[1024];
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try {
			fis = new FileInputStream(file);

			bis = new BufferedInputStream(fis);

			baos = new ByteArrayOutputStream();

			int read = 0;
			while ((read = bis.read(buffer, 0, 1024)) != -1) {
				baos.write(buffer, 0, read);
				baos.flush();
			}
		} finally {
			if (bis != null)
				try {
					bis.close();
				} catch (Exception ignore) {
				}
			if (fis != null)
				try {
					fis.close();
				} catch (Exception ignore) {
				}
			if (baos != null)
				try {
					baos.close();
				} catch (Exception ignore) {
				}
		}
		return baos.toByteArray();
	}

	/**
	 * Builds a key from 16 random bytes with the configured key-generation algorithm and returns
	 * its encoded form. this.sessionKey is not changed.
	 */
	public byte[] genSessionKey() throws INISAFENetException {
		byte[] seed = null;
		try {
			seed = new byte[16];
			seed = icu.makeSecureRandom(16, this.propertyMgr.isIsSecureRandom(), this.propertyMgr.getHashAlg());

			logger.debug("data: " + maskSecret(seed));
			logger.debug("keyGenAlg: " + this.propertyMgr.getKeyGenAlg());

			SecretKey bSeed = inicipher.Symmetric_makeSessionKey(seed, this.propertyMgr.getKeyGenAlg());

			byte[] skey = bSeed.getEncoded();
			logger.debug("bin_sKey: " + maskSecret(skey));

			return skey;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("data: " + maskSecret(seed));
			logger.error("keyGenAlg: " + this.propertyMgr.getKeyGenAlg());
			throw new INISAFENetException("It cannot make a session key", "102");
		}
	}

	/**
	 * Turns the caller's bytes into a key of the configured algorithm and returns the encoded
	 * bytes without storing them.
	 */
	public byte[] genSessionKey(byte[] preKey) throws INISAFENetException {
		try {
			logger.debug("raw sessionKey: " + maskSecret(preKey));
			logger.debug("keyGenAlg: " + this.propertyMgr.getKeyGenAlg());

			SecretKey bSeed = inicipher.Symmetric_makeSessionKey(preKey, this.propertyMgr.getKeyGenAlg());

			byte[] skey = bSeed.getEncoded();

			return skey;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("make SessionKey: " + maskSecret(this.sessionKey.getEncoded()));
			throw new INISAFENetException("It cannot make a session key", "102");
		}
	}

	/**
	 * Returns the digest of skey under the configured hash algorithm; for SHA1 that is 20 bytes.
	 * This is the derivation used whenever the hash option is on.
	 */
	public byte[] getSessionKey(byte[] skey) throws INISAFENetException {
		try {
			INIMessageDigest imd = new INIMessageDigest();
			return imd.doDigest(skey, this.propertyMgr.getHashAlg());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new INISAFENetException("It cannot get session key", "101");
		}
	}

	/**
	 * Resets to plain SEED-CBC with no hashing, disguise, padding or integrity checking and a null
	 * IV, then loads skey as the position-1 key. Loading errors are only logged.
	 */
	public void init(byte[] skey) throws INISAFENetException, Exception {
		this.propertyMgr.setKeyGenAlg("SEED");
		this.propertyMgr.setDataEncryptAlg("SEED/CBC/PKCS5Padding");
		this.propertyMgr.setHashOption(false);
		this.propertyMgr.setEncSkeyIvUse(false);
		this.propertyMgr.setDisguiseMode(false);
		this.propertyMgr.setRandomPadLen(0);
		this.propertyMgr.setCheckIntegrity("N");
		this.propertyMgr.setSymmetricKeyIv(skey, null);

		loadSessionKeyIv(1);
	}

	/**
	 * Substitutes each byte through the decryption table, then decrypts with the same key-position
	 * retries as decrypt. No encoding step is applied.
	 */
	public byte[] maskDecrypt(byte[] msg) throws INISAFENetException {
		byte[] unmaskedMsg = new byte[msg.length];

		for (int i = 0; i < unmaskedMsg.length; i++) {
			unmaskedMsg[i] = maskDecTable[unsignedByte(msg[i])];
		}

		byte[] decData = unmaskedMsg;
		Map<String, Object> ekey_map = null;
		try {
			ekey_map = this.propertyMgr.getSessionKeyIv(1);
		} catch (Exception ex) {
			ekey_map = null;
		}
		return decryptData(decData, 1, ekey_map);
	}

	/**
	 * Encrypts without any encoding flag, then substitutes each ciphertext byte, so the output has
	 * the same length as the ciphertext.
	 */
	public byte[] maskEncrypt(byte[] msg) throws INISAFENetException {
		byte[] encData = encryptWithSessionKey(msg);

		byte[] maskedMsg = new byte[encData.length];
		for (int i = 0; i < maskedMsg.length; i++) {
			maskedMsg[i] = maskEncTable[unsignedByte(encData[i])];
		}

		return maskedMsg;
	}

	/**
	 * Also sets the static flag on ConvUtil, so the change reaches every instance that uses
	 * ConvUtil.
	 */
	public void setBase64LineFeedFlag(boolean flag) {
		this.propertyMgr.setBASE64_LF_FLAG(flag);
		ConvUtil.BASE64_LF_FLAG = flag;
	}

	/**
	 * Passes the flag to a static setter of the core class rather than to this instance's
	 * properties.
	 */
	public void setChangeCryptoMode(boolean flag) {
		INISAFECore.setChangeMode(flag);
	}

	/**
	 * Compares hex dumps. When the map's key differs from the current session key, for example
	 * after hashing, the map's SYMMETRIC_KEY is replaced with the session key's encoded bytes.
	 * Errors are printed only.
	 */
	protected void setChangeSymmetricKeyIv(Map<String, Object> ekey_map) {
		try {
			String ekeyHex = Hex.dumpHex((byte[])ekey_map.get("SYMMETRIC_KEY"));
			String skeyHex = Hex.dumpHex(this.sessionKey.getEncoded());
			if(!ekeyHex.equals(skeyHex)) {
				ekey_map.remove("SYMMETRIC_KEY");
				ekey_map.put("SYMMETRIC_KEY", this.sessionKey.getEncoded());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCheckIntegrity(String checkIntegrity) {
		this.propertyMgr.setCheckIntegrity(checkIntegrity);
	}

	public void setDisguiseMode(boolean mode) {
		this.propertyMgr.setDisguiseMode(mode);
	}

	public void setEncodingFlag(String format) {
		this.propertyMgr.setEncodingFlag(format);
	}

	public void setEncryptAlgorithm(String encryptAlg) {
		this.propertyMgr.setDataEncryptAlg(encryptAlg);
	}

	public void setEncryptSkeyIvUse(String encryptYn) {
		// Only the exact string "1" turns encrypted-key use on; null or "Y" turn it off.
		this.propertyMgr.setEncSkeyIvUse("1".equals(encryptYn));
	}

	public void setInputDrivedKey(String encryptYn) {
		this.propertyMgr.setInputDrivedKey(encryptYn);
	}

	public void setIsSecureRandom(boolean isSecureRandom) {
		this.propertyMgr.setIsSecureRandom(isSecureRandom);
	}

	public void setIvParameter(String ivParameter) {
		try {
			// The key argument is null, and the IV is the string's default-charset bytes. A null
			// string fails inside the try and is only printed.
			this.propertyMgr.setSymmetricKeyIv(null, ivParameter.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIvParameter(byte[] ivParameter) {
		try {
			this.propertyMgr.setSymmetricKeyIv(null, ivParameter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns on encrypted-key use, reads the whole stream (which readAll2 closes), installs it and
	 * reloads key position 1. Read failures become IllegalStateException.
	 */
	public void setKeypasswordNPath(String password, InputStream is) {
		this.propertyMgr.setEncSkeyIvUse(true);
		this.propertyMgr.setEncSkeyPassword(password);
		try {
			byte[] skey = readAll2(is);
			this.propertyMgr.setSymmetricKeyIv(skey);
			loadSessionKeyIv(1);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("It cannot load the encrypted symmetric key", e);
		}
	}

	/**
	 * Stores the password and path, then reads the file as the key material and reloads key
	 * position 1. Read failures become IllegalStateException.
	 */
	public void setKeypasswordNPath(String password, String encryptedSymmetricKeyPath) {
		this.propertyMgr.setEncSkeyPassword(password);
		this.propertyMgr.setEncryptedSkeyPath(encryptedSymmetricKeyPath);
		try {
			byte[] skey = fileread(encryptedSymmetricKeyPath);
			this.propertyMgr.setSymmetricKeyIv(skey);
			loadSessionKeyIv(1);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("It cannot load the encrypted symmetric key", e);
		}
	}

	public void setRandomPadLenth(String len) {
		// A non-numeric value throws NumberFormatException. The sender and receiver must use the
		// same length, because decryption strips exactly this many leading bytes.
		this.propertyMgr.setRandomPadLen(Integer.parseInt(len));
	}

	/**
	 * Uses the string's default-charset bytes, hashed first when the hash option is on. The
	 * position-1 map is then synced to the new key.
	 */
	public void setSessionKey(String skey) {
		try {
			if(this.propertyMgr.isHashOption())
				this.sessionKey = makeSessionKey(getSessionKey(skey.getBytes()));
			else
				this.sessionKey = makeSessionKey(skey.getBytes());
			setChangeSymmetricKeyIv(this.propertyMgr.getSessionKeyIv(1));
		} catch (INISAFENetException e) {
			e.printStackTrace();
			throw new IllegalStateException("It cannot set session key", e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("It cannot set session key", e);
		}
	}

	/**
	 * Sets sessionKey directly, without loadSessionKeyIv, then syncs the position-1 map through
	 * setChangeSymmetricKeyIv.
	 */
	public void setSessionKey(byte[] skey) {
		try {
			if(this.propertyMgr.isHashOption())
				this.sessionKey = makeSessionKey(getSessionKey(skey));
			else
				this.sessionKey = makeSessionKey(skey);
			setChangeSymmetricKeyIv(this.propertyMgr.getSessionKeyIv(1));
		} catch (INISAFENetException e) {
			e.printStackTrace();
			throw new IllegalStateException("It cannot set session key", e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("It cannot set session key", e);
		}
	}

	public void setSessionKeyAlgorithm(String keyGenAlg) {
		this.propertyMgr.setKeyGenAlg(keyGenAlg);
	}

	/**
	 * Reloading applies the new hash algorithm to the position-1 key when the hash option is on.
	 */
	public void setSessionKeyHash(String hashAlg) {
		this.propertyMgr.setHashAlg(hashAlg);
		loadSessionKeyIv(1);
	}

	/**
	 * Only the value 1 turns hashing on. The session key is rebuilt from the position-1 key; on
	 * failure the old key stays in place and the error is only logged.
	 */
	public void setiHashOption(int nHashOption) {
		this.propertyMgr.setHashOption(nHashOption == 1);
		try {
			Map<String, Object> ekey_map = this.propertyMgr.getSessionKeyIv(1);
			if(!this.propertyMgr.isHashOption())
				this.sessionKey = makeSessionKey((byte[])ekey_map.get("SYMMETRIC_KEY"));
			else
				this.sessionKey = makeSessionKey(getSessionKey((byte[])ekey_map.get("SYMMETRIC_KEY")));
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			logger.error("makeSessionKey Fail !! ");
		}
	}
}
