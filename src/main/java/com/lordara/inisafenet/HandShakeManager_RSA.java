/*
 * Runs both sides of an RSA handshake over length-prefixed binary messages that are Base64 and URL
 * encoded. On the server side, initHandShake parses the client hello: type, version, client random
 * and, for version "5001", a certificate type. Unless TEST_MODE is set, it validates the local
 * certificate. It replies with type "2101", which carries that certificate's RSA public key as
 * PEM, a fresh 20-byte server random, the data cipher name and the encoding flag. On the client
 * side, updateHandShakeClient parses that reply and adopts its cipher and encoding flag. It then
 * generates a session key, RSA-encrypts it with the received key, encrypts the received random
 * with that session key, and returns a "1102" message. Randoms, nonce, IV, session key and version
 * are kept in fields inherited from HandShakeManager.
 */
package com.lordara.inisafenet;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.setting.PropertyManager;
import com.lordara.inisafenet.util.ConvUtil;
import com.lordara.inisafenet.util.INISAFENetCertUtil;
import com.lordara.inisafenet.util.INISAFENetCryptoUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;

/**
 * Handshake manager whose static initializer checks the core library versions and prints the
 * product banner once, when the class is loaded.
 */
@Deprecated
public class HandShakeManager_RSA extends HandShakeManager
{
	
	// Warns when the installed core libraries are older than required.
	static
	{
		try {
			
			// Only the first three characters are parsed, so "4.0.1" becomes 4.0f. A version
			// string shorter than three characters, or one that is not numeric, throws and lands
			// in the catch below.
			float cryptoversion = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, 3));
			float pkiversion = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
			float coreversion = Float.parseFloat(INISAFECore.getVersion().substring(0, 3));
			
			// Any one of the three being below its threshold prints the whole warning block,
			// including all three parsed values.
			if( cryptoversion < (float)4 || pkiversion < (float)1.1 || coreversion < (float)2.1 )
			{
				System.out.println("");
				System.out.println("[???? ?\u044b??]");
				System.out.println("INISAFE Crypto v4.0.0 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE PKI v1.1.0 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE Core v2.1.0 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("JDK/JRE\u8e30????? 1.4?\ub301???? ?\u044a?\u247a?????? ?\u2478????.");
				
				System.out.println("???? INISAFE Crypto \u8e30???: " + cryptoversion);
				System.out.println("???? INISAFE PKI \u8e30???: " + pkiversion);
				System.out.println("???? INISAFE Core \u8e30???: " + coreversion);
				System.out.println("");
			}
			
		} catch (Exception e) {
			System.out.println("[???? ?\u044b??]");
			System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core \uf9cf\u2464???? ?\u317c???????\uf9de? ???\uba85????????.");
		}

		// Runs after the version check whether or not it failed, so the banner appears on every
		// class load unless INISAFENetVersion printing is disabled.
		INISAFENetVersion.printVersion("HandShakeManager_RSA");
	}
	
	private static final long serialVersionUID = -2746606784621321805L;

	/**
	 * When true, initHandShake skips validating the server certificate; the rest of the handshake
	 * is unchanged.
	 */
	public boolean TEST_MODE = false;
	
	/**
	 * Unlike the other constructors, this one does not call verifyLicense; it only builds the
	 * property manager for the default service name.
	 */
	public HandShakeManager_RSA() throws INISAFENetException {
		propertyMgr = new PropertyManager(
				"HandShake_RSA_Service", null);
		super.printPropertyInfo();
	}
	
	public HandShakeManager_RSA(String servicePath)
			throws INISAFENetException {
	
		propertyMgr = new PropertyManager(
				"HandShake_RSA_Service", servicePath);

		verifyLicense(propertyMgr.getLicenseKeyPath());
		super.printPropertyInfo();
	}
	
	public HandShakeManager_RSA(String configPath, String servicePath)
			throws INISAFENetException {
		
		propertyMgr = new PropertyManager(configPath, servicePath);
		

		verifyLicense(propertyMgr.getLicenseKeyPath());
		super.printPropertyInfo();
	}

	public HandShakeManager_RSA(String configPath, String servicePath,
			boolean initService) throws INISAFENetException {
		propertyMgr = new PropertyManager(configPath, servicePath, initService);

		verifyLicense(propertyMgr.getLicenseKeyPath());
		super.printPropertyInfo();
	}
	
	public HandShakeManager_RSA(byte[] iv, String servicePath)
			throws INISAFENetException {
		// The IV is cloned, so later changes to the caller's array do not affect IV_SPEC. A null
		// iv throws NullPointerException before any property manager is created.
		IV_SPEC = iv.clone();

		propertyMgr = new PropertyManager("HandShake_RSA_Service", servicePath);

		verifyLicense(propertyMgr.getLicenseKeyPath());
		super.printPropertyInfo();
	}
	
	/**
	 * Generates a new session key with the configured key generation algorithm.
	 * 
	 * @return sessionkey
	 */
	private SecretKey makeSessionKey2() throws INISAFENetException {
		try {			
			logger.debug("keyGenAlg: " + propertyMgr.getKeyGenAlg());
			// The key is stored in the inherited sessionKey field as well as returned. Any
			// failure, including an unknown algorithm name, becomes error code "2511".
			sessionKey = new INICipher().Symmetric_makeSessionKey(propertyMgr.getKeyGenAlg());
		} catch (Exception e) {
			logger.error("keyGenAlg: " + propertyMgr.getKeyGenAlg());
			logger.error("HandShakeManager :: makeSessionKey :: ");
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot make a session key",
					"2511");
		}
		return sessionKey;
	}
	
	/**
	 * Decodes a "-----BEGIN PUBLIC KEY-----" ... "-----END PUBLIC KEY-----" block.
	 * 
	 * @param pemKey
	 *            PEM-encoded public key
	 * @return RSAPublicKey
	 */
	protected RSAPublicKey decodePemPubKey(String pemKey)
			throws IOException, InvalidKeyException, Exception {

		return INIHandlerKeyPair.decodePemPubKey(pemKey);

	}
	
	protected byte[] encodePemPubKey(RSAPublicKey pubKey)
			throws Exception, IOException {

		return INIHandlerKeyPair.encodePemPubKey(pubKey);

	}
	
	@Override
	public byte[] initHandShake(byte[] encodedMsg) throws INISAFENetException
	{
		
		byte[] randomByte;
		INISAFENetCryptoUtil cryptoUtil = new INISAFENetCryptoUtil();
		try {
			// This 20-byte value is only logged; the server random sent in the reply is generated
			// separately further down.
			randomByte = cryptoUtil.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());
		} catch (Exception e) {
			logger.error("generate random error", e);
			throw new INISAFENetException(e);
		}
			
		logger.debug("Random Byte : "+randomByte.toString());
		logger.debug("NET_InitHandShake randomByte = ["
				+ Hex.dumpHex(randomByte) + "]");
		logger.debug("NET_InitHandShake start");
		
		try {
			
			// load the server certificate from file when none is set yet
			if( propertyMgr.getLocalCertificate(1)==null){
				logger.debug("serverCertPath: "
						+ propertyMgr.getServerCertFile());

				FileInputStream fis = null;
				
				fis = new FileInputStream(propertyMgr
						.getServerCertFile());
				
				try {
					propertyMgr.setLocalCertificate(x509CertificateInfo.loadCertificate(fis));
				} finally {
					// Closing in finally releases the file handle even when certificate parsing
					// throws.
					fis.close();
				}
			}
		} catch (Exception e) {
			logger.error("serverCertPath: " + propertyMgr.getServerCertFile());
			logger.error("HandShakeManager :: initHandShake :: ");
			logger.error(e.getMessage(), e);

			throw new INISAFENetException("It cannot load Cert From File "
					+ propertyMgr.getServerCertFile(),
					"2503");
		}
			
		byte[] encodedByte;
		try{

			// validate the server certificate
			if( propertyMgr.getLocalCertificate(1) != null && !TEST_MODE ){
				try{
					INISAFENetCertUtil.validate(propertyMgr.getLocalCertificate(1), propertyMgr.getProperty());
				}catch(Exception e){
					logger.error("ServerCert verify Exception");
					logger.error(e.getMessage(), e);
					// This exception is caught by the enclosing catch and rethrown as code "2505",
					// so callers never see this message directly.
					throw new INISAFENetException("ServerCert verify Exception");
				}
			}

			byte[] decodedMsg;
			// With no encoding flag, the message is URL-decoded and then Base64-decoded. Otherwise
			// the flag selects a ConvUtil decode rule, which must match what the client used.
			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				String urlDecodedMsg = URLDecoder.decode(new String(encodedMsg));				
				decodedMsg = Base64Util.decode(urlDecodedMsg.getBytes());
			} else
			{
				decodedMsg = ConvUtil.dec_cnv(
						ConvUtil.toDecodeRule(propertyMgr
						.getHandShakeMsgEncodingFlag()), encodedMsg);
			}
			
			logger.debug("base64decoded = [" + Hex.dumpHex(decodedMsg) + "]");
			
			ByteArrayInputStream bis = new ByteArrayInputStream(decodedMsg);
			DataInputStream dis = new DataInputStream(bis);
			
			// Each field is a 4-byte tag, then a 4-byte big-endian length, then that many bytes.
			// The message itself starts with a bare 4-byte type and a version tag.
			byte[] msgTypeByte = new byte[4];
			dis.readFully(msgTypeByte);
			logger.debug("msgType = [" + new String(msgTypeByte) + "]");
			
			byte[] versionNameByte = new byte[4];
			dis.readFully(versionNameByte);
			logger.debug("verName = [" + new String(versionNameByte) + "]");
			
			int verLen = dis.readInt();
			
			// The length must be positive and no larger than the remaining bytes. For example,
			// verLen 4 with 30 bytes left passes, while 0, a negative value or 31 fails before any
			// allocation.
			if (verLen > 0 && verLen <= dis.available()) {
				logger.debug("verLen = [" + verLen + "]");
			} else {
				throw new INISAFENetException("Verson Length is " + verLen);
			}
			
			byte[] verByte = new byte[verLen];
			dis.readFully(verByte);
			// Kept in the inherited VersionCheck field; the comparison with "5001" below decides
			// whether a certificate-type field must follow.
			VersionCheck = new String(verByte);
			logger.debug("verByte = [" + new String(verByte) + "]");
			
			logger.debug("loadCertificate start");			
			byte[] rawCert;
			
			if (propertyMgr.getLocalCertificate(1) != null) {
				rawCert = propertyMgr.getLocalCertificate(1).getEncoded();
			} else {
				throw new INISAFENetException("ServerCert is null.");
			}
			logger.debug("rawCert = [" + rawCert + "]");
			
			// The certificate is re-parsed from its own encoding and stored back into the property
			// manager, replacing the cached object.
			propertyMgr.setLocalCertificate(x509CertificateInfo.loadCertificate(rawCert));
			
			logger.debug("loadCertificate end");
			
			byte[] randomNameByte = new byte[4];
			dis.readFully(randomNameByte);
			logger.debug("randomName = [" + new String(randomNameByte) + "]");
			int randomLen = dis.readInt();
			if (randomLen > 0 && randomLen <= dis.available()) {
				logger.debug("randomLen = [" + randomLen + "]");
			} else {
				throw new INISAFENetException("Random Length is " + randomLen);
			}
			
			byte[] randomB = new byte[randomLen];
			dis.readFully(randomB);
			logger.debug("NET_InitHandShake randomByte = [" + Hex.dumpHex(randomB) + "]");
			// The client's random is kept in the inherited client_rand field for later handshake
			// steps.
			client_rand = randomB;
			
			// Tags are four bytes, so three-letter names are padded with a NUL byte.
			byte[] algName = "alg\0".getBytes();

			// convert to a cipher name the client understands
			String algStr0 = ConvUtil.toCompatibleCipherName(propertyMgr
					.getDataEncryptAlg());
			logger.debug("algStr: " + algStr0);
			
			// When the configured data cipher has no compatible name, the key generation algorithm
			// name is sent instead.
			if (algStr0 == null) {

				algStr0 = propertyMgr.getKeyGenAlg();
				logger.debug("NET_InitHandShake failed convert compatible cipher name (default:" + algStr0 + ")");
			}
			
			byte[] algStr = algStr0.getBytes();
			
			int algLen = algStr.length;
			
			byte[] encodingName = "enc\0".getBytes();
			
			byte[] encodeFlag = getEncodingFlag().getBytes();
			
			int encodeFlagLen = encodeFlag.length;
						
			// version 5001 clients also send a certificate type
			if (VersionCheck.equals("5001")) {
				byte[] cert_type_Name = new byte[4];
				dis.readFully(cert_type_Name);
				logger.debug("cert_type_Name = ["
						+ new String(cert_type_Name) + "]");
				int cert_type_Len = dis.readInt();
				logger.debug("cert_type_Len = [" + cert_type_Len + "]");

				if (cert_type_Len > 0 && cert_type_Len <= dis.available()) {
					byte[] cert_type_Byte = new byte[cert_type_Len];
					dis.readFully(cert_type_Byte);
					String certType = new String(cert_type_Byte);
					logger.debug("  -- CertType : " + certType);
				} else {
					throw new INISAFENetException("CertType Length = " + cert_type_Len);
				}
			}
			
			// The message must be consumed exactly; trailing bytes throw, and that throw is
			// rethrown as code "2505" by the catch below.
			if (dis.available() <= 0) {
				
				bis.close();
				dis.close();
			} else {
				logger.error("HandShakeManager :: initHandShake :: dis.available() <= 0");
				
				throw new INISAFENetException("out of data length",
						"2504");
			}
			
			byte[] rand = cryptoUtil.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());
			logger.debug(rand.toString());
			logger.debug("NET_InitHandShake randomByte = ["+ Hex.dumpHex(rand) + "]");
			server_rand = rand;
			

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos)
			;
			
			// Reply layout: "2101", then "scrt" with the PEM public key, "ran2" with the server
			// random, "alg\0" with the cipher name and "enc\0" with the encoding flag, each one
			// length-prefixed.
			byte[] msgType = "2101".getBytes();
			dos.write(msgType);
			byte[] cert = "scrt".getBytes();
			dos.write(cert);
			// Only the certificate's public key is sent, not the certificate. A non-RSA key fails
			// the cast and ends up as code "2505".
			byte[] certB = INIHandlerKeyPair.encodePemPubKey( (RSAPublicKey)propertyMgr.getLocalCertificate(1).getPublicKey() );
			dos.writeInt(certB.length);
			dos.write(certB);
			byte[] ran2 = "ran2".getBytes();
			dos.write(ran2);
			// The literal 20 matches the 20-byte random generated above; changing one size
			// requires changing the other.
			dos.writeInt(20);
			dos.write(server_rand);
			
			// algorithm
			dos.write(algName);
			dos.writeInt(algLen);
			dos.write(algStr);
			
			// message encoding flag
			dos.write(encodingName);
			dos.writeInt(encodeFlagLen);
			dos.write(encodeFlag);			

			dos.flush();
			
			byte[] ret = bos.toByteArray();
			bos.close();
			dos.close();
			logger.debug("ret = [" + ret + "]");
			
			byte[] encoded = Base64Util.encode(ret);
			
			// The reply is always Base64 then URL encoded, even when a handshake encoding flag was
			// used to decode the request.
			encodedByte = URLEncoder.encode(new String(encoded))
					.getBytes();

		} catch (Exception e) {
			logger.error("HandShakeManager :: initHandShake :: ");
			logger.error(e.getMessage(), e);			
			throw new INISAFENetException("It cannot initHandShake",
					"2505");
		}
		logger.debug("NET_InitHandShake end");
		return encodedByte;
	}
	
	@Override
	public byte[] updateHandShakeClient(byte[] encodedService) throws INISAFENetException
	{
		byte[] certB = null;
		RSAPublicKey svc_cert;

		try {
			
			logger.debug("NET_UpdateHandShake start");
			// The server reply is always URL-decoded and Base64-decoded here; the configured
			// encoding flag is not consulted.
			String decodedService = URLDecoder.decode(new String(encodedService));
			byte[] encodedMsg = decodedService.getBytes();
			byte[] decodedMsg = Base64Util.decode(encodedMsg);
			logger.debug("NET_UpdateHandShake Origin Data (encoding x) = ["
					+ Hex.dumpHex(decodedMsg) + "]");
			
			ByteArrayInputStream serverPhase2Bis = new ByteArrayInputStream(decodedMsg);
			DataInputStream dis = new DataInputStream(serverPhase2Bis);
			byte[] msgTypeByte = new byte[4];
			dis.readFully(msgTypeByte);
			logger.debug("NET_UpdateHandShake msgType = ["
					+ new String(msgTypeByte) + "]");
			
			// Certificate
			byte[] certNameByte = new byte[4];
			dis.readFully(certNameByte);
			logger.debug("NET_UpdateHandShake certName = ["
					+ new String(certNameByte) + "]");
			int certLen = dis.readInt();
			// Unlike the server-side checks, a zero length is accepted; the upper bound still
			// rejects lengths past the end of the data.
			if (certLen >= 0 && certLen <= dis.available()) {
				logger.debug("NET_UpdateHandShake certLen = [" + certLen + "]");
			} else {
				throw new INISAFENetException("Cert Length is " + certLen);
			}
			
			certB = new byte[certLen];
			dis.readFully(certB);
			logger.debug("NET_UpdateHandShake rawCert = ["
					+ Hex.dumpHex(certB) + "]");
			
			logger.debug("NET_UpdateHandShake loadCertificate start");
			
			// The PEM text is parsed directly into an RSA public key, and that key is used later
			// to encrypt the session key.
			svc_cert = INIHandlerKeyPair.decodePemPubKey(new String(certB));
			
			logger.debug("NET_UpdateHandShake received server cert : " + svc_cert);
			logger.debug("NET_UpdateHandShake loadCertificate end");
			
			// randomByte
			byte[] randomNameByte = new byte[4];
			dis.readFully(randomNameByte);
			logger.debug("NET_UpdateHandShake randomName = ["
					+ new String(randomNameByte) + "]");
			int randomLen = dis.readInt();
			if (randomLen >= 0 && randomLen <= dis.available()) {
				logger.debug("NET_UpdateHandShake randomLen = [" + randomLen
						+ "]");
			} else {
				throw new INISAFENetException("Random Length is " + randomLen);
			}
			
			byte[] randomB2 = new byte[randomLen];
			dis.readFully(randomB2);
			logger.debug("NET_UpdateHandShake randomByte2 = ["
					+ Hex.dumpHex(randomB2) + "]");
			logger.debug("NET_UpdateHandShake randomByte2 = ["
					+ new String(Base64Util.encode(randomB2)) + "]");
			// The server's random becomes the nonce that is returned encrypted under the new
			// session key.
			nonce = randomB2;
			
			// algorithm
			byte[] algorithmNameByte = new byte[4];
			dis.readFully(algorithmNameByte);
			logger.debug("NET_UpdateHandShake algName = ["
					+ new String(algorithmNameByte) + "]");
			int algorithmLen = dis.readInt();
			if (algorithmLen >= 0 && algorithmLen <= dis.available()) {
				logger.debug("NET_UpdateHandShake algLen = [" + algorithmLen
						+ "]");
			} else {
				throw new INISAFENetException("Algorithm Length is " + algorithmLen);
			}

			byte[] algorithmB = new byte[algorithmLen];
			dis.readFully(algorithmB);
			logger.debug("NET_UpdateHandShake alg = ["
					+ new String(algorithmB) + "]");
			

			// convert to a Java cipher name
			String algStr = ConvUtil.toJCipherName( new String(algorithmB)  );
			
			// An unrecognised name leaves the previously configured data cipher in place. The key
			// generation algorithm is then cut before the first '/', so "AES/CBC/PKCS5Padding"
			// gives "AES"; a name without '/' makes substring throw, which becomes code "2507".
			if( algStr  != null )
			{
				propertyMgr.setDataEncryptAlg(algStr);
			}
			else
			{
				logger.debug("NET_UpdateHandShake failed check alg name");
			}
			
			// key generation algorithm is the part before the first '/'
			propertyMgr.setKeyGenAlg( propertyMgr.getDataEncryptAlg().substring(
					0, propertyMgr.getDataEncryptAlg().indexOf('/')) );
			
			// message encoding flag
			byte[] encodingFlagName = new byte[4];
			dis.readFully(encodingFlagName);
			logger.debug("NET_UpdateHandShake flagName = ["
					+ new String(encodingFlagName) + "]");
			int encodingFlagLen = dis.readInt();
			if (encodingFlagLen >= 0 && encodingFlagLen <= dis.available()) {
				logger.debug("NET_UpdateHandShake flagLen = ["
						+ encodingFlagLen + "]");
			} else {
				throw new INISAFENetException("Flag Length is "
						+ encodingFlagLen);
			}
			
			byte[] encodingFlagB = new byte[encodingFlagLen];
			dis.readFully(encodingFlagB);
			logger.debug("NET_UpdateHandShake flag = ["
					+ new String(encodingFlagB) + "]");
			
			// The announced flag is stored through setEncodingFlag, the same accessor
			// initHandShake reads for its reply.
			setEncodingFlag(new String(encodingFlagB));
			
			// Any trailing bytes are rejected, and the enclosing catch turns that into code
			// "2507".
			if (dis.available() <= 0) {
				
				serverPhase2Bis.close();
				dis.close();
			} else {
				logger.error("HandShakeManager :: updateHandShakeClient :: dis.available() <= 0");
				throw new INISAFENetException("out of data length",
						"2506");
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.error("HandShakeManager :: updateHandShakeClient :: NET_UpdateHandShake");
			logger.error("serverPhase2: " + Hex.dumpHex(encodedService));
			logger.error("serverCert: " + Hex.dumpHex(certB));
			logger.error("nonce: " + Hex.dumpHex(nonce));
			throw new INISAFENetException("updateHandShakeClient step - 1",
					"2507");
		}

		byte[] encryptedKey;
		SecretKey sessionKey2;
		int encryptedKeyLen;

		try {
			logger.debug("NET_UpdateHandShake makeSessionKey start");
			// Must run after the cipher parsing above, because the key is generated with the key
			// generation algorithm derived from the server's choice.
			sessionKey2 = makeSessionKey2();

			logger.debug("NET_UpdateHandShake makeSessionKey end");
			logger.debug("NET_UpdateHandShake sessionKey encrypt start");
		
			logger.debug("NET_UpdateHandShake sessionKeyEncryptAlg [" + propertyMgr.getSessionKeyEncryptAlg() + "]");
			
			// The raw encoded session key is encrypted with the server's RSA key using the
			// configured session-key encryption algorithm.
			encryptedKey = new INICipher().Asymmetric_encrypt(svc_cert, propertyMgr.getSessionKeyEncryptAlg(), sessionKey2.getEncoded());
			encryptedKeyLen = encryptedKey.length;
			logger.debug("NET_UpdateHandShake encrypted sessionKey ["
					+ Hex.dumpHex(encryptedKey) + "]");
			logger.debug("NET_UpdateHandShake encrypted sessionKey ["
					+ new String(Base64Util.encode(encryptedKey)) + "]");
			logger.debug("NET_UpdateHandShake sessionKey encrypt end");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("updateHandShakeClient step - 2",
					"2508");
		}

		byte[] encryptedNonce;
		int encryptedNonce_len;
		
		try {
			logger.debug("NET_UpdateHandShake randomByte2(nonce) encrypt start");

			// The nonce is encrypted under the new session key with IV_SPEC and the data cipher
			// adopted from the server reply.
			encryptedNonce = new INICipher().Symmetric_encrypt(sessionKey2, IV_SPEC, propertyMgr.getDataEncryptAlg(),	nonce);
			encryptedNonce_len = encryptedNonce.length;
			logger.debug("NET_UpdateHandShake encrypted randomByte2 ["
					+ Hex.dumpHex(encryptedNonce) + "]");

			logger.debug("NET_UpdateHandShake encrypted randomByte2 ["
					+ new String(Base64Util.encode(encryptedNonce)) + "]");
			logger.debug("NET_UpdateHandShake nonce encrypt end");
		} catch (Exception e) {
			logger.error("HandShakeManager :: updateHandShakeClient :: NET_UpdateHandShake nonce:" + Hex.dumpHex(nonce));			
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot ecrypt",
					"2509");
		}

		try {
			// build the reply message
			ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
			DataOutputStream dos2 = new DataOutputStream(bos2);

			// Reply layout: "1102", then "er2\0" with the encrypted nonce and "esk\0" with the
			// encrypted session key, each with a 4-byte length.
			byte[] msgType = "1102".getBytes();
			dos2.write(msgType);
			byte[] cert = "er2\0".getBytes();
			dos2.write(cert);
			dos2.writeInt(encryptedNonce_len);
			dos2.write(encryptedNonce);
			byte[] ran2 = "esk\0".getBytes();
			dos2.write(ran2);
			dos2.writeInt(encryptedKeyLen);
			dos2.write(encryptedKey);
			dos2.flush();			
			
			byte[] originData = bos2.toByteArray();
			logger.debug("NET_UpdateHandShake Origin Data ["
					+ Hex.dumpHex(originData) + "]");
			logger.debug("NET_UpdateHandShake Origin Data ["
					+ new String(Base64Util.encode(originData)) + "]");
			logger.debug("NET_UpdateHandShake end");
			
			bos2.close();
			dos2.close();
			
			
			byte[] encodedData;
			// With no handshake encoding flag, the output is Base64-encoded using the
			// getBASE64_LF_FLAG setting and then URL-encoded. Otherwise the flag's ConvUtil rule
			// encodes the raw bytes.
			if (propertyMgr.getHandShakeMsgEncodingFlag() == null) {
				byte[] base64Data = Base64Util.encode(originData, propertyMgr
						.getBASE64_LF_FLAG());															
				encodedData = URLEncoder.encode(new String(base64Data))
						.getBytes();				
			} else {
				encodedData = ConvUtil.enc_cnv(
						ConvUtil.toDecodeRule(propertyMgr
						.getHandShakeMsgEncodingFlag()), originData);

			}						
			
			return encodedData;
		} catch (Exception e) {
			logger.error("HandShakeManager :: updateHandShakeClient :: ");
			logger.error(e.getMessage(), e);			
			throw new INISAFENetException("It cannot read data stream",
					"2510");
		}	

	}
}
