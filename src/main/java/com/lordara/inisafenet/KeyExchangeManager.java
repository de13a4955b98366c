package com.lordara.inisafenet;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMAC;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.FileHandler;
import com.lordara.core.util.StringUtil;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.logger.NetLogger;
import com.lordara.inisafenet.setting.PropertyManager;
import com.lordara.inisafenet.util.Base128Util;
import com.lordara.inisafenet.util.ConvUtil;
import com.lordara.inisafenet.util.Encrypt_pw;
import com.lordara.inisafenet.util.ZipUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Vector;

import javax.crypto.SecretKey;

/**
 * Relies on state declared in NetManagerIF (propertyMgr, IV_SPEC, inicipher, icu), so every method
 * here reads and writes settings shared with the inherited helpers it calls through super.
 */
public class KeyExchangeManager extends NetManagerIF
{
	private static NetLogger logger = NetLogger.getLogger(KeyExchangeManager.class);

	/**
	 * Hash name passed alongside the configurable session key algorithm in encryptSessionKey and
	 * decryptSessionKey; setSecureSessionKeyHashAlgorithm changes it, but wrapSessionKey and
	 * decryptSessionKeyBlob use the fixed per-protocol hashes below instead.
	 */
	private String sessionKeyHashAlg = "SHA256";
	/**
	 * Transformation and hash pair for key exchange protocol version "3201"; the two constants
	 * after the next one are the pair for "3202". wrapSessionKey and decryptSessionKeyBlob must
	 * pick the same pair for a wrapped key to unwrap.
	 */
	private final String rsaPkcs1Transformation = "RSA/ECB/PKCS1Padding";
	private final String pkcs1HashAlg = "SHA1";
	private final String oaepTransformation = "RSA/ECB/OAEPPadding";
	private final String oaepHashAlg = "SHA256";

	/**
	 * Bootstrap key and IV, 16 bytes each; initAdvanceKey overwrites them in place from a 32-byte
	 * HMAC, so resExchangePubKey and setExchangePublicKey use whatever the latest initAdvanceKey
	 * call produced.
	 */
	private byte[] advanceKey = new byte[16];
	private byte[] advanceIv = new byte[16];

	/**
	 * Encoded bytes of the session key most recently made by encryptPayload or recovered by
	 * decryptPayload, exposed by getSessionKey; it stays null until one of them runs, and
	 * encryptWithCert never updates it.
	 */
	private byte[] sessionKeyBytes = null;
	
	private ConvUtil convUtil = new ConvUtil();

	/**
	 * Split-mode sending key: encryptSessionKey(byte[], boolean) replaces it with a fresh key on
	 * every call, and the encrypt_data overloads without a key argument encrypt with it.
	 */
	public SecretKey secKey = null;
	/**
	 * Receiving counterpart, filled by the decryptSessionKey overloads or by decrypt_data with raw
	 * key bytes, and read by every decrypt_data variant.
	 */
	public SecretKey dec_secKey = null;

	/**
	 * Runs once when the class loads: each library version string has its dots removed and is
	 * parsed as an integer, e.g. "1.2.3" becomes 123, then compared with the minimums below.
	 * Problems only print warnings; nothing is thrown, so the class loads even with older or
	 * unparsable versions.
	 */
	static
	{
		try
		{
			String cryptoVer = INISAFECore.getCryptoVersion().replaceAll("\\.", "");
			
			String pkiVer = INISAFECore.getPKIVersion().replaceAll("\\.","");
			
			String coreVer = INISAFECore.getVersion().replaceAll("\\.","");
			int intCryptoVer = 0;
			int intPkiVer = 0;
			int intCoreVer = 0;
			
			intCryptoVer = Integer.parseInt(cryptoVer);
			intPkiVer = Integer.parseInt(pkiVer);
			intCoreVer = Integer.parseInt(coreVer);
			
			// One value below its minimum is enough to print all the requirement lines together
			// with the three parsed numbers.
			if(intCryptoVer < 404 || intPkiVer < 114 || intCoreVer < 213) {
				System.out.println("");
				System.out.println("[???? ?\u044b??]");
				System.out.println("INISAFE Crypto v4.0.4 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE PKI v1.1.4 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("INISAFE Core v2.1.3 ?\ub301???? ???\u247a?????? ?\u2478????.");
				System.out.println("JDK/JRE\u8e30????? 1.4?\ub301???? ?\u044a?\u247a?????? ?\u2478????.");
				System.out.println("???? INISAFE Crypto \u8e30???: "+intCryptoVer);
				System.out.println("???? INISAFE PKI \u8e30???: "+intPkiVer);
				System.out.println("???? INISAFE Core \u8e30???: "+intCoreVer);
				System.out.println("");
			}
		}
		catch(Exception e){
			// Reached when a version getter fails or a string still holds non-digits after the
			// dots are removed, which makes parseInt throw.
			System.out.println("[???? ?\u044b??]");
			System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core \uf9cf\u2464???? ?\u317c???????\uf9de? ???\uba85????????.");
		}
		// The banner is printed whether or not the version check passed.
		INISAFENetVersion.printVersion("KeyExchangeManager");
	}

	/***************************************************************
	 * Constructor
	 ***************************************************************/
	public KeyExchangeManager(InputStream licenseKeyStream) throws INISAFENetException
	{
		// Delegates with the default service name, so this gets the same in-code defaults as the
		// (String, InputStream) constructor.
		this("KeyExchange_Service", licenseKeyStream);
	}

	public KeyExchangeManager(String propertyID) throws INISAFENetException
	{
		// Loads settings for the fixed service name and the given ID, logs them, then verifies the
		// license at the path those settings name; a failure there aborts construction.
		propertyMgr = new PropertyManager("KeyExchange_Service", propertyID);
		super.printPropertyInfo();
		verifyLicense(propertyMgr.getLicenseKeyPath());
	}

	public KeyExchangeManager(String jndiLicense, InputStream licenseKeyStream) throws INISAFENetException
	{
		// A null or empty name falls back to the default service name. No properties file is read,
		// so the code sets plain-text password mode "0", integrity "N" and SHA1 before checking
		// the license from the stream.
		String name = (StringUtil.isNullEmpty(jndiLicense))? "KeyExchange_Service" : jndiLicense;
		propertyMgr = new PropertyManager(name, null);
		propertyMgr.setPrivateKeyPasswordEnc("0");
		propertyMgr.setCheckIntegrity("N");
		propertyMgr.setHashAlg("SHA1");
		verifyLicense(licenseKeyStream);
	}

	public KeyExchangeManager(String propertyID, String propertyFilePath) throws INISAFENetException
	{
		propertyMgr = new PropertyManager(propertyID, propertyFilePath);
		super.printPropertyInfo();
		verifyLicense(propertyMgr.getLicenseKeyPath());
	}

	public KeyExchangeManager(String jndiLicense, String propertyFilePath, boolean usingHSM) throws INISAFENetException
	{
		// Passes the HSM flag through to the property manager; the deprecated overloads below
		// forward without their boolean arguments.
		propertyMgr = new PropertyManager(jndiLicense, propertyFilePath, usingHSM);
		super.printPropertyInfo();
		verifyLicense(propertyMgr.getLicenseKeyPath());
	}

	@Deprecated
	public KeyExchangeManager(boolean hsm, String jndiLicense, String propertyFilePath) throws INISAFENetException
	{
		this(jndiLicense, propertyFilePath);
	}

	@Deprecated
	public KeyExchangeManager(boolean useHsm, String jndiLicense, String propertyFilePath, boolean isUsingHSM) throws INISAFENetException
	{
		// The three-argument constructor is always called with false here, so neither boolean
		// given to this overload reaches the property manager.
		this(jndiLicense, propertyFilePath, false);
	}

	/***************************************************************
	 * Constructor
	 ***************************************************************/
	public KeyExchangeManager(byte[] ivParameter, InputStream licenseKeyStream) throws INISAFENetException
	{
		// Clones the caller's IV so later changes to that array do not alter this instance; the
		// remaining steps match the (String, InputStream) constructor's defaults.
		IV_SPEC = ivParameter.clone();
		propertyMgr = new PropertyManager("KeyExchange_Service", null);
		propertyMgr.setPrivateKeyPasswordEnc("0");
		propertyMgr.setCheckIntegrity("N");
		propertyMgr.setHashAlg("SHA1");
		verifyLicense(licenseKeyStream);
	}

	@Deprecated
	public KeyExchangeManager(byte[] ivParameter, InputStream licenseKeyStream, boolean useHsm) throws INISAFENetException
	{
		this(ivParameter, licenseKeyStream);
	}

	public KeyExchangeManager(byte[] ivParameter, String propertyFilePath) throws INISAFENetException
	{
		// Also clones the IV, then reads the given properties file under the default service name
		// and checks the license it points to.
		IV_SPEC = ivParameter.clone();
		propertyMgr = new PropertyManager("KeyExchange_Service", propertyFilePath);
		super.printPropertyInfo();
		verifyLicense(propertyMgr.getLicenseKeyPath());
	}

	@Deprecated
	public KeyExchangeManager(byte[] ivParameter, String propertyFilePath, boolean useHsm) throws INISAFENetException
	{
		this(ivParameter, propertyFilePath);
	}

	/***************************************************************
	 * 암호화 프로토콜
	 ***************************************************************/
	/***
	 * 세션키 암호화
	 * @param sessionKey
	 * @return
	 * @throws INISAFENetException
	 */
	private byte[] wrapSessionKey(SecretKey sessionKey)
			throws INISAFENetException
	{
		byte[] encryptSessionKey = null;
		StringBuffer infoLog = new StringBuffer();
		try
		{
			infoLog.append("\n[Encrypt SessionKey Infomation]\n");
			logger.debug(infoLog.toString());

			// The stored protocol version picks the padding: "3201" wraps with PKCS#1 v1.5 and
			// SHA1, "3202" with OAEP and SHA256, both under the client certificate label from the
			// properties. Any other version leaves the result null.
			if( propertyMgr.getKXProtocolVersion().equals("3201") )
				encryptSessionKey = super.encryptPublicKey(super.getPaccelAlgId(rsaPkcs1Transformation, pkcs1HashAlg), propertyMgr.getHSMClientCertLabel(), rsaPkcs1Transformation, pkcs1HashAlg, sessionKey.getEncoded(), true);
			else if ( propertyMgr.getKXProtocolVersion().equals("3202") ){
				encryptSessionKey = super.encryptPublicKey(super.getPaccelAlgId(oaepTransformation, oaepHashAlg), propertyMgr.getHSMClientCertLabel(), oaepTransformation, oaepHashAlg, sessionKey.getEncoded(), true);
			}

			// Base64 is applied after wrapping, so the receiver needs the same session key Base64
			// setting to decode before unwrapping.
			if(propertyMgr.isSessionKeyBase64())
				encryptSessionKey = Base64Util.encode(encryptSessionKey,propertyMgr.getBASE64_LF_FLAG());
			
			logger.debug("Encrypt SessionKey : " + Hex.dumpHex(encryptSessionKey));
		}
		catch (Exception e) {
			
			logger.error(e.getMessage(), e);
			logger.error(infoLog.toString());
			// Every failure in this block, the Base64 step included, surfaces as code 2618 with
			// the cause attached.
			throw new INISAFENetException("It cannot encrypt a session key with public key", "2618", e);
		}

		return encryptSessionKey;
	}

	/***
	 * 평문 암호화
	 * @param plain
	 * @return
	 * @throws INISAFENetException
	 */
	private byte[] encryptPayload(byte[] plain)
			throws INISAFENetException
	{
		long start = System.currentTimeMillis();
		
		// A new key is made on every call and its bytes are stored before encryption starts, so
		// after a failed call getSessionKey still returns this call's key.
		SecretKey sessionKey = makeSessionKey();
		sessionKeyBytes = sessionKey.getEncoded();
		
		byte[] encryptData = null;

		StringBuffer infoLog = new StringBuffer();
		try
		{
			infoLog.append("\n[Encrypt Infomation]\n");
			infoLog.append(" - IV : ").append(Hex.dumpHex(IV_SPEC)).append("\n");
			infoLog.append(" - DataEncryptAlg : ").append(propertyMgr.getDataEncryptAlg()).append("\n");
			infoLog.append(" - Plan Text : ").append(Hex.dumpHex(plain)).append("\n");
			infoLog.append(" - RandomPadLen : " + propertyMgr.getRandomPadLen()).append("\n");
			infoLog.append(" - CheckIntegrity : " + propertyMgr.getCheckIntegrity()).append("\n");
			logger.debug(infoLog.toString());
			
			// The buffer given to the cipher is [pad][digest][plain], [pad][plain],
			// [digest][plain] or the plain data alone, depending on whether padding is configured
			// and whether integrity is anything other than "N". Example: 8 pad bytes, a 32-byte
			// SHA256 digest and 10 data bytes give a 50-byte buffer with the digest at 8..39 and
			// the data at 40..49; decryptPayload slices at the same offsets.
			if( propertyMgr.getRandomPadLen() > 0 )
			{
				byte[] pad = icu.makeSecureRandom(propertyMgr.getRandomPadLen(), propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg() );
				if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("N") ){
					byte[] tmp = new byte[ pad.length + plain.length ];
					System.arraycopy( pad, 0, tmp, 0, pad.length );
					System.arraycopy( plain, 0, tmp, pad.length, plain.length );
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), tmp);
				}else{
					// The digest covers only the plain data, never the pad, so the receiver
					// recomputes it over what is left after removing pad and digest.
					byte[] hash = icu.getDigest( plain, propertyMgr.getHashAlg() );
					byte[] tmp = new byte[ pad.length + plain.length + hash.length ];
					System.arraycopy( pad, 0, tmp, 0, pad.length );
					System.arraycopy( hash, 0, tmp, pad.length, hash.length );
					System.arraycopy( plain, 0, tmp, pad.length + hash.length, plain.length );
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), tmp);
				}
			}
			else		{
				if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("N") ){
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), plain);
				}else{
					byte[] hash = icu.getDigest( plain, propertyMgr.getHashAlg() );
					byte[] tmp = new byte[ plain.length + hash.length ];
					System.arraycopy( hash, 0, tmp, 0, hash.length );
					System.arraycopy( plain, 0, tmp, hash.length, plain.length );
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), tmp);
				}
			}
			logger.debug("-- Encrypt Data : " + Hex.dumpHex(encryptData));
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error(infoLog.toString());
			throw new INISAFENetException("It cannot encrypt a data with session key", "2604");
		}
		
		int datalen = encryptData.length;
		
		// Wrapping runs only after symmetric encryption succeeded; a wrap failure reaches the
		// caller as 2618 from wrapSessionKey rather than one of this method's codes.
		byte[] key = wrapSessionKey(sessionKey);
		int eskLen = key.length;
		
		ByteArrayOutputStream out = null;
		DataOutputStream dos = null;
		
		try
		{
			out = new ByteArrayOutputStream();
			dos = new DataOutputStream(out);
			
			// Layout: protocol version bytes, the tag "esk\0", a 4-byte big-endian length and the
			// wrapped key, then the tag "endt", a 4-byte length and the ciphertext. A 256-byte
			// wrapped key and 48 ciphertext bytes give 4+4+4+256+4+4+48 = 324 bytes when the
			// version has four characters, which decryptPayload requires.
			dos.write(propertyMgr.getKXProtocolVersion().getBytes());
			dos.write("esk\0".getBytes());
			dos.writeInt(eskLen);
			dos.write(key);
			dos.write("endt".getBytes());
			dos.writeInt(datalen);
			dos.write(encryptData);
			dos.flush();
			
			byte[] temp = out.toByteArray();
			
			long end = System.currentTimeMillis();
			logger.debug("encrypt time: " +(end-start)+ "ms");
		
			return temp;
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error( infoLog.toString() );
			throw new INISAFENetException("It cannot encrypt stream", "2606");
		}
		finally
		{
			// Closing a ByteArrayOutputStream has no effect, and the result was already copied
			// out, so these closes cannot change what is returned.
			if (dos != null) try
			{
				dos.close();
			}
			catch (Exception e)
			{}
			if (out != null) try
			{
				out.close();
			}
			catch (Exception e)
			{}
		}
	}

	/***
	 * 암호화
	 * @param plain
	 * @param certKey
	 * @return
	 * @throws INISAFENetException
	 */
	private byte[] encryptWithCert(byte[] plain, String certKey) throws INISAFENetException
	{
		long start = System.currentTimeMillis();
		
		// Requires a certificate directory in the properties; a null value aborts with 2607, while
		// surrounding spaces are trimmed off.
		String certDir = propertyMgr.getCertFileDir();
		if( certDir != null )			certDir = certDir.trim();

		if (certDir == null)
		{
			logger.debug("KeyExchangeManager :: encrypt(byte[] plainText,String certKey) :: CertFileDir:" + certDir);
			throw new INISAFENetException("It cannot open properties", "2607");
		}

		// Points the server certificate file at <dir>/<certKey>.der before anything is encrypted,
		// e.g. directory certs and key A give certs/A.der; the setting stays on the property
		// manager after this call returns.
		propertyMgr.setServerCertFile(certDir + "/" + certKey + ".der");

		SecretKey sessionKey = null;
		byte[] encryptData = null;
		DataOutputStream dos = null;

		// Unlike encryptPayload, this key is not stored in sessionKeyBytes, so getSessionKey keeps
		// returning the previous value.
		sessionKey = makeSessionKey();

		try
		{
			logger.debug("encrypt plain text start");
			
			// Same plaintext layout as encryptPayload, which lets decryptPayload handle output
			// from either method.
			if( propertyMgr.getRandomPadLen() > 0 )
			{
				logger.debug("random_len: " + propertyMgr.getRandomPadLen());
				byte[] pad = icu.makeSecureRandom(propertyMgr.getRandomPadLen(), propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg() );
				if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("N") ){
					byte[] tmp = new byte[ pad.length + plain.length ];
					System.arraycopy( pad, 0, tmp, 0, pad.length );
					System.arraycopy( plain, 0, tmp, pad.length, plain.length );
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), tmp);
				}else{
					byte[] hash = icu.getDigest( plain, propertyMgr.getHashAlg() );
					byte[] tmp = new byte[ pad.length + plain.length + hash.length ];
					System.arraycopy( pad, 0, tmp, 0, pad.length );
					System.arraycopy( hash, 0, tmp, pad.length, hash.length );
					System.arraycopy( plain, 0, tmp, pad.length + hash.length, plain.length );
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), tmp);
				}
			}
			else		{
				if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("N") ){
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), plain);
				}else{
					byte[] hash = icu.getDigest( plain, propertyMgr.getHashAlg() );
					byte[] tmp = new byte[ plain.length + hash.length ];
					System.arraycopy( hash, 0, tmp, 0, hash.length );
					System.arraycopy( plain, 0, tmp, hash.length, plain.length );
					encryptData = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), tmp);
				}
			}

			
			logger.debug("encrypt plain text=" + Hex.dumpHex(encryptData));
			logger.debug("encrypt plain text end");
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("encrypt data: " + Hex.dumpHex(encryptData));
			throw new INISAFENetException("It cannot encrypt a data with session key", "2608");
		}
		
		int datalen = encryptData.length;

		byte[] key = wrapSessionKey(sessionKey);
		int eskLen = key.length;
		
		ByteArrayOutputStream out = null;
		
		try{
			out = new ByteArrayOutputStream();
			dos = new DataOutputStream(out);
			
			// Same tagged envelope layout as encryptPayload.
			dos.write(propertyMgr.getKXProtocolVersion().getBytes());
			dos.write("esk\0".getBytes());
			dos.writeInt(eskLen);
			dos.write(key);
			dos.write("endt".getBytes());
			dos.writeInt(datalen);
			dos.write(encryptData);
			dos.flush();
			
			byte[] temp = out.toByteArray();
			
			long end = System.currentTimeMillis();
			logger.debug("encrypt time: " +(end-start)+ "ms");
			
			return temp;
		}
		catch (Exception e){
			logger.error(e.getMessage(), e);
			try{
				// On a framing failure the encoded local certificate at index 1 is logged for
				// diagnosis; if that lookup fails too, the original exception is logged again.
				logger.error("serverCert: " + Hex.dumpHex(this.propertyMgr.getLocalCertificate(1).getEncoded() ));
			}catch(Exception e2){
				logger.error(e.getMessage(), e);
			}
				
			throw new INISAFENetException("It cannot encrypt stream", "2610");
		}
		finally{
			if (dos != null) try{
				dos.close();
			}
			catch (Exception e)
			{}
			if (out != null) try{
				out.close();
			}
			catch (Exception e)
			{}
		}
	}
	
	/**
	 * 평문 복호화
	 * @param encryptData
	 * @return
	 * @throws INISAFENetException
	 */
	private byte[] decryptPayload(byte[] encryptData) throws INISAFENetException
	{
		ByteArrayInputStream in = null;
		DataInputStream dis = null;

		byte[] sKey = null;
		try
		{
			in = new ByteArrayInputStream(encryptData);
			dis = new DataInputStream(in);

			// Fields must be read in exactly the order encryptPayload writes them; readFully
			// throws when the input ends early, which is reported as 2612.
			byte[] header1 = new byte[4];
			dis.readFully(header1); // protocol version

			String kxProtocolVersion = new String(header1);

			// Only "3201" and "3202" are accepted, and the version read is stored in the
			// properties, so decryptSessionKeyBlob below and any later encrypt on this instance
			// use the sender's version.
			if( ! "3201".equals(kxProtocolVersion) && ! "3202".equals(kxProtocolVersion) )
				throw new INISAFENetException("Not support protocol version", "3612");
			propertyMgr.setKXProtocolVersion( kxProtocolVersion );
		
			byte[] header2 = new byte[4];
			dis.readFully(header2); // esk\0
			int eskLen = dis.readInt();
			// A zero or negative length is rejected before allocation; a length beyond the
			// remaining input fails inside readFully.
			if (eskLen <= 0) { throw new INISAFENetException("encrypted SessionKey Length is " + eskLen); }
			sKey = new byte[eskLen];
			dis.readFully(sKey);
			logger.debug("decrypt encSessionKey=" + Hex.dumpHex(sKey));
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("KeyExchangeManager :: decrypt(byte[] encryptData) :: encrypt sessionKey:" + Hex.dumpHex(sKey));
			throw new INISAFENetException("It cannot read a encrypted session key data", "2612");
		}

		SecretKey sesKey = null;
		// The key is unwrapped between the two reads, so an unwrap failure reports 2619 before the
		// ciphertext section is looked at.
		sesKey = makeSessionKey( decryptSessionKeyBlob(sKey) );
		
		// Stored before the payload is decrypted, so getSessionKey reflects this message's key
		// even if decryption or the integrity check below fails.
		sessionKeyBytes = sesKey.getEncoded();
		
		byte[] encData = null;
		
		try
		{
			byte[] header3 = new byte[4];
			dis.readFully(header3); // endt
			int edLen = dis.readInt();
			if (edLen <= 0) { throw new INISAFENetException("encrypted Data Length is " + edLen); }
			encData = new byte[edLen];
			dis.readFully(encData);
			logger.debug("decrypt encData=" + Hex.dumpHex(encData));
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot read a encrypted data", "2613");
		}
		finally
		{
			if (dis != null) try
			{
				dis.close();
			}
			catch (Exception e)
			{}
			if (in != null) try
			{
				in.close();
			}
			catch (Exception e)
			{}
		}
		
		
		try
		{
			byte[] temp = null;
			
			logger.debug("Decrypt is encrypt data start");
			// Decryption uses the instance IV, so sender and receiver must hold the same IV_SPEC.
			byte[] temp1 = inicipher.Symmetric_decrypt(sesKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), encData);
			
			logger.debug("- Decrypt data(String)=" + new String(temp1));
			logger.debug("- Decrypt data(Hex)=" + Hex.dumpHex(temp1));
			logger.debug("- Decrypt is encrypt data end");
			
			// Undoes encryptPayload's layout using the local padding length and hash settings,
			// which must match the sender's. With the earlier example (8 pad bytes, SHA256, 50
			// decrypted bytes) the digest sits at 8..39 and 50 - 8 - 32 = 10 data bytes remain.
			if( propertyMgr.getRandomPadLen() > 0 ) {
				if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("N") ){
					// With padding on and integrity "N", only the leading pad bytes are dropped.
					int rand_pad = temp1.length - propertyMgr.getRandomPadLen();
					temp = new byte[ rand_pad ];
					System.arraycopy( temp1 , propertyMgr.getRandomPadLen(), temp, 0, temp1.length - propertyMgr.getRandomPadLen() );
				
					return temp;
				}else{
					int hashsize = icu.getHashAlgorithmSize( propertyMgr.getHashAlg() );
					byte[] hash = new byte[hashsize];

					int rand_pad_hash = temp1.length - propertyMgr.getRandomPadLen() - hashsize;
					temp = new byte[ rand_pad_hash ];

					System.arraycopy( temp1 , propertyMgr.getRandomPadLen(), hash, 0, hashsize );
					System.arraycopy( temp1 , propertyMgr.getRandomPadLen() + hashsize, temp, 0, temp1.length - propertyMgr.getRandomPadLen() - hashsize );

					byte[] digest = icu.getDigest(temp, propertyMgr.getHashAlg());
					// A mismatch throws, but the outer catch turns it into the generic 2614, so
					// callers cannot tell a failed integrity check from other decryption errors by
					// code.
					if( !Arrays.equals( hash, digest ) ){
						logger.debug("Fail Integrity Check..");
						throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:" + Hex.dumpHex(hash) +", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(digest));
					}
					logger.debug("Success Integrity Check..");

					return temp;
				}
			}
			else{
				// On this no-pad path only "Y" (any case) strips a digest, whereas encryption adds
				// one for every value other than "N"; the integrity setting is therefore expected
				// to be Y or N on both peers.
				if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("Y") ){
					int hashsize = icu.getHashAlgorithmSize( propertyMgr.getHashAlg() );
					byte[] hash = new byte[hashsize];

					temp = new byte[ temp1.length - hashsize ];

					System.arraycopy( temp1, 0, hash, 0, hashsize );
					System.arraycopy( temp1, hashsize, temp, 0, temp1.length - hashsize );

					byte[] digest = icu.getDigest( temp , propertyMgr.getHashAlg() );

					if( ! Arrays.equals( hash, digest ) ){
						logger.debug("Fail Integrity Check..");
						throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:" + Hex.dumpHex(hash) +", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(digest));
					}
					logger.debug("Success Integrity Check..");

					return temp;
				}
				else{
					// No padding and no digest: the decrypted bytes are the data itself.
					return temp1;
				}
			}
		}
		catch (Exception e)
		{
			// Any failure here, integrity mismatches included, is logged with the IV and
			// ciphertext and rethrown as 2614 without the cause.
			logger.error(e.getMessage(), e);
			String iv = null;
			if( IV_SPEC != null )			iv = Hex.dumpHex(IV_SPEC);
			else                                iv = null;
			logger.error("iv: " + iv);
			logger.error("encData: " + Hex.dumpHex(encData));
			throw new INISAFENetException("It cannot decrypt", "2614");
		}
	}

	/***
	 * 세션키 복호화
	 * @param encryptSKey
	 * @return
	 * @throws INISAFENetException
	 */
	private byte[] decryptSessionKeyBlob(byte[] encryptSKey) throws INISAFENetException
	{
		byte[] decrypedSKey = null;
		byte[] tempEKey = encryptSKey;
		StringBuffer infoLog = new StringBuffer();
		try
		{
			infoLog.append("\n[Decrypt SessionKey Infomation]\n");
			// The private key's algorithm is read inside the try, so a missing local private key
			// also ends up as error 2619.
			infoLog.append(" - PrivateKey : ").append(propertyMgr.getLocalPrivateKey(1).getAlgorithm()).append("\n");
			infoLog.append(" - KXProtocolVersion : ").append(propertyMgr.getKXProtocolVersion());
			logger.debug(infoLog.toString());

			// Base64 decoding mirrors wrapSessionKey's optional encoding; decryptPayload has
			// already rejected other versions, so on that path one of the two branches always
			// applies, with the server private key label choosing the key.
			if (propertyMgr.isSessionKeyBase64())		tempEKey = Base64Util.decode(encryptSKey);
			if( propertyMgr.getKXProtocolVersion().equals("3201") )
				decrypedSKey = super.decryptPrivateKey( super.getPaccelAlgId(rsaPkcs1Transformation, pkcs1HashAlg), propertyMgr.getHSMServerPrvKeyLabel(), rsaPkcs1Transformation, pkcs1HashAlg, tempEKey, true);
			else if ( propertyMgr.getKXProtocolVersion().equals("3202") )
				decrypedSKey = super.decryptPrivateKey( super.getPaccelAlgId(oaepTransformation, oaepHashAlg), propertyMgr.getHSMServerPrvKeyLabel(), oaepTransformation, oaepHashAlg, tempEKey, true);
			
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error(infoLog.toString());
			throw new INISAFENetException("It canonot decrypt a session key with private key", "2619");
		}

		return decrypedSKey;
	}

	/***
	 * 대칭키 생성
	 * 
	 */
	private void initAdvanceKey(byte[] random) throws INISAFENetException {
		try {

			// The salt is used as stored only when it equals the built-in default literal; any
			// other configured value is treated as encrypted and decrypted with Encrypt_pw first,
			// a failure there becoming error 9000.
			String salt = propertyMgr.getTranCertEncSalt();
			
			if(!"EXCHANGESALT!@#".equals(propertyMgr.getTranCertEncSalt())){
				Encrypt_pw encrypt_pw = new Encrypt_pw();
				try { 
					salt = new String(encrypt_pw.decrypt(sk, iv, salt.getBytes()));
				}
				catch (INISAFENetException e) { 
					throw new INISAFENetException("TranCertEncSalt decrypt error", e); 
				}
			}
			logger.debug("01. Create Random(" + random.length + ") : " + Hex.dumpHex(random) );
			
			// The HMAC key is the SHA256 digest of the salt, so both peers need the same salt to
			// derive the same key.
			byte[] hmac_key = new INIMessageDigest().doDigest(salt, "SHA256");
			logger.debug("03. HMac Key(" + hmac_key.length + ")");
			
			// HMAC-SHA256 over the shared random yields 32 bytes: bytes 0..15 become advanceKey
			// and 16..31 advanceIv. With the 20-byte random from reqExchangePublicKey both sides
			// get identical key and IV as long as salt and random match.
			byte[] hash = new INIMAC().doMac(random, "HMACwithSHA256", hmac_key);
			logger.debug("04. Hash (" + hash.length + ")");
			
			System.arraycopy(hash, 0, advanceKey, 0, 16);
			System.arraycopy(hash, 16, advanceIv, 0, 16);
			
			logger.debug("05. KEY (" + advanceKey.length + ")");
			logger.debug("06. IV (" + advanceIv.length + ") : " + Hex.dumpHex(advanceIv));

		} catch (Exception e) {
			throw new INISAFENetException("Advance Key initialize  fail", "9000", e);
		}
	}

	/***************************************************************
	 * 암호화
	 *************************************************************/
	/***
	 * baseDecode
	 * @param data
	 * @return
	 * @throws INISAFENetException
	 */
	public byte[] base64decode(byte[] data) throws INISAFENetException
	{
		// Thin wrapper that maps any decoding failure to 2632; base64encode below does the same
		// with 2631 and passes lineFeed through to choose line wrapping.
		try
		{
			logger.debug("data: " + Hex.dumpHex(data));
			return Base64Util.decode(data);
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("KeyFixManager :: base64decode error ");
			throw new INISAFENetException("it cannot base64decode.", "2632");
		}
	}

	/***
	 * baseEncode
	 * @param data
	 * @return
	 * @throws INISAFENetException
	 */
	public byte[] base64encode(byte[] data, boolean lineFeed) throws INISAFENetException
	{
		try
		{
			logger.debug("data: " + Hex.dumpHex(data));
			logger.debug("wrap: " + lineFeed);
			return Base64Util.encode(data, lineFeed);
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("wrap: " + lineFeed);
			logger.error("KeyFixManager :: base64encode error ");
			throw new INISAFENetException("it cannot base64encode.", "2631");
		}
	}

	/***
	 * 복호화
	 * @param format 
	 * @param data
	 * @return 
	 * @throws INISAFENetException
	 */
	@Override
	public byte[] decrypt(String format, byte[] data) throws INISAFENetException
	{
		logger.debug("format: " + format);
		logger.debug("data: " + Hex.dumpHex(data));

		byte[] decData = null;
		try
		{
			// "DECBASE128_UNZIP" is the inverse of encrypt's "ZIP_ENCBASE128": Base128 is decoded
			// first, the envelope decrypted, then the result unzipped. Any other format is decoded
			// by ConvUtil.dec_cnv before decryptPayload, so it must name the encoding the sender
			// used.
			if( format.equals( "DECBASE128_UNZIP" ) )
				decData = ConvUtil.dec_cnv( "UNZIP", decryptPayload( ConvUtil.dec_cnv( "DECBASE128", data ) ) );
			else
				decData = decryptPayload( ConvUtil.dec_cnv( format, data ) );
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("format: " + format);
			logger.error("data: " + Hex.dumpHex(data));
			// The specific cause code (2612, 2614, 2619 and so on) is replaced by 2629 here, with
			// the original only in the log.
			throw new INISAFENetException("It cannot decrypt", "2629");
		}

		logger.debug("decData: " + Hex.dumpHex(decData));
		return decData;
	}
	
	/***
	 * 복호화
	 * @param data
	 * @return
	 * @throws INISAFENetException
	 */
	@Override
	public byte[] decrypt(byte[] data) throws INISAFENetException {
		// Uses the configured encoding flag, which setEncodingFlag can change at run time.
		return decrypt(propertyMgr.getEncodingFlag(), data);
	}

	public void decryptSessionKey(byte[] sessionKey, String algID) throws INISAFENetException
	{
		byte[] temp = sessionKey;
		
		try
		{
			// Optional Base64 decode, then private key decryption with the configurable session
			// key algorithm, sessionKeyHashAlg and the given algID; the result becomes dec_secKey.
			// Failures are rethrown without an error code.
			if ( propertyMgr.isSessionKeyBase64() )		temp = Base64Util.decode(sessionKey);

			byte[] decryptSessionKey = super.decryptPrivateKey(super.getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg), propertyMgr.getHSMServerPrvKeyLabel(), propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg, temp, true, algID);
			dec_secKey = inicipher.Symmetric_makeSessionKey(decryptSessionKey, propertyMgr.getKeyGenAlg());
		}
		catch (Exception ee)
		{
			logger.error(ee.getMessage(), ee);
			throw new INISAFENetException("It cannot decrypt a session key with private key");
		}
	}

	public void decryptSessionKey(byte[] sessionKey, byte[] IV_SPEC) throws INISAFENetException
	{
		byte[] temp = sessionKey;
		// The parameter shadows the field, hence this.IV_SPEC; the caller's array is kept, not
		// copied, and it is set before the try, so the IV changes even when unwrapping fails.
		this.IV_SPEC = IV_SPEC;
		
		try
		{
			if ( propertyMgr.isSessionKeyBase64() )		temp = Base64Util.decode(sessionKey);

			byte[] decryptSessionKey = super.decryptPrivateKey(super.getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg), propertyMgr.getHSMServerPrvKeyLabel(), propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg, temp, true);
			dec_secKey = inicipher.Symmetric_makeSessionKey(decryptSessionKey, propertyMgr.getKeyGenAlg());
		}
		catch (Exception ee)
		{
			logger.error(ee.getMessage(), ee);
			throw new INISAFENetException("It cannot decrypt a session key with private key");
		}
	}

	public byte[] decrypt_data(byte[] cipherData)
			throws INISAFENetException
	{
		byte[] plainData = null;
		try
		{
			// Needs dec_secKey from an earlier decryptSessionKey or decrypt_data call; the input
			// is Base128-decoded, decrypted with the instance IV and unzipped, reversing
			// encrypt_data step by step.
			byte[] temp = Base128Util.decode(cipherData);

			logger.debug("Base128??\u8084??\u2478?? ?\uacd7?\ub304?? : " + Hex.dumpHex(temp));
			byte[] result = inicipher.Symmetric_decrypt(dec_secKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), temp);
			logger.debug("\u8e42\ub4ef?\uba85????  ?\uacd7?\ub304?? : " + Hex.dumpHex(result));
			
			plainData = new ZipUtil().unZipData(result);
			logger.debug("??\u7570? ??  ?\uacd7?\ub304?? : " + Hex.dumpHex(plainData));
		}
		catch( Exception e ) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot decrypt data");
		}

		return plainData;
	}
	
	public byte[] decrypt_data(byte[] cipherData, byte[] session, String keyAlg )
			throws INISAFENetException
	{
		byte[] plainData = null;
		try
		{
			// Without an algorithm name the session bytes are used as the raw key; with both
			// present they are unwrapped with the private key; with a name but no session bytes
			// the previous dec_secKey is reused.
			if( keyAlg == null ){
				dec_secKey = makeSessionKey( session );
			}

			if( keyAlg != null && session != null ){
				decryptSessionKey( session, keyAlg);
				logger.debug("decryptSessionKey run.");
			}
		
			byte[] temp = Base128Util.decode(cipherData);
			logger.debug("Base128??\u8084??\u2478?? ?\uacd7?\ub304?? : " + Hex.dumpHex(temp));
			
			byte[] result = inicipher.Symmetric_decrypt(dec_secKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), temp);
			logger.debug("\u8e42\ub4ef?\uba85????  ?\uacd7?\ub304?? : " + Hex.dumpHex(result));
			plainData = new ZipUtil().unZipData(result);

			logger.debug("??\u7570? ??  ?\uacd7?\ub304?? : " + Hex.dumpHex(plainData));
		}
		catch( Exception e ) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot decrypt data");
		}

		return plainData;
	}

	public byte[] decrypt_data_without_compress(byte[] cipherData, byte[] session, String keyAlg )
			throws INISAFENetException
	{
		byte[] plainData = null;
		try
		{
			// Same key choice as decrypt_data, but the ciphertext is Base64 rather than Base128
			// and the result is not unzipped, matching encrypt_data_without_compress.
			if( keyAlg == null ){
				dec_secKey = makeSessionKey( session );
			}

			if( keyAlg != null && session != null ){
				decryptSessionKey( session, keyAlg);
				logger.debug("decryptSessionKey run.");
			}
		
			byte[] temp = Base64Util.decode(cipherData);
			logger.debug("Base64??\u8084??\u2478?? ?\uacd7?\ub304?? : " + Hex.dumpHex(temp));
			
			byte[] result = inicipher.Symmetric_decrypt(dec_secKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), temp);
			logger.debug("\u8e42\ub4ef?\uba85????  ?\uacd7?\ub304?? : " + Hex.dumpHex(result));

			plainData = result;
		}
		catch( Exception e ) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot decrypt data");
		}

		return plainData;
	}
	
	/***
	 * 암호화
	 * @param data
	 * @return
	 * @throws INISAFENetException
	 */
	public byte[] encrypt(String format, String certKey, byte[] data)
			throws INISAFENetException
	{
		logger.debug("format: " + format);
		logger.debug("certKey: " + certKey);
		logger.debug("data: " + Hex.dumpHex(data));

		try
		{
			// "ZIP_ENCBASE128" zips the data before encryption and Base128-encodes the envelope
			// afterwards; any other format is applied by ConvUtil.enc_cnv to the envelope only.
			if( format.equals("ZIP_ENCBASE128") )
				return ConvUtil.enc_cnv( "ENCBASE128", encryptWithCert( ConvUtil.enc_cnv("ZIP",data) , certKey ) );
			else
				return ConvUtil.enc_cnv( format, encryptWithCert( data , certKey ) );	
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("format: " + format);
			logger.error("certKey: " + certKey);
			logger.error("KeyExchangeManager :: encrypt(String format,String certKey, byte[] data) :: ");
			// Every failure, including 2607 for a missing certificate directory, surfaces as 2628
			// with the original only in the log.
			throw new INISAFENetException("It cannot encrypt", "2628");
		}
	}

	/***
	 * 암호화
	 * @param data
	 * @return
	 * @throws INISAFENetException
	 */
	@Override
	public byte[] encrypt(String format, byte[] data) throws INISAFENetException
	{
		logger.debug("format: " + format);
		logger.debug("data: " + Hex.dumpHex(data));
	
		byte[] encData = null;
		try
		{
			// Same format handling around encryptPayload, whose key ends up in sessionKeyBytes;
			// failures surface as 2627.
			if( format.equals("ZIP_ENCBASE128") )
				encData = ConvUtil.enc_cnv( "ENCBASE128", encryptPayload(  ConvUtil.enc_cnv("ZIP",data) ) );
			else
				encData = ConvUtil.enc_cnv( format, encryptPayload( data ) );
				
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("format: " + format);
			throw new INISAFENetException("It cannot encrypt", "2627");
		}
		
		logger.debug("encData: " + Hex.dumpHex(encData));
		
		return encData;
	}

	/***
	 * 암호화
	 * @param data
	 * @return
	 * @throws INISAFENetException
	 */
	@Override
	public byte[] encrypt(byte[] data) throws INISAFENetException
	{
		return encrypt(propertyMgr.getEncodingFlag(), data);
	}

	/***
	 * 암호화
	 * @param data
	 * @param certKey
	 * @return
	 * @throws INISAFENetException
	 */
	public byte[] encrypt(byte[] data, String certKey)
			throws INISAFENetException
	{
		// Default-format variant of the certificate-based encrypt; its argument order differs from
		// the three-argument overload.
		return encrypt(propertyMgr.getEncodingFlag(), certKey, data);
	}

	public byte[] encryptSessionKey(String autoSessionKey_File)
		throws INISAFENetException
	{
		byte[] enSessionKey = null;
		try
		{
			// The file's bytes go to encryptSessionKey(byte[]) as the peer's public key, so the
			// file must hold that key; the key generated there lands in secKey.
			enSessionKey = encryptSessionKey( new FileHandler(autoSessionKey_File).readAll() );
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encrypt a session key with public key");
		}

		return enSessionKey;
	}


	public byte[] encryptSessionKey(SecretKey secKey, String ClNO) throws INISAFENetException
	{
		byte[] sessionKey = null;
		try
		{
			// Wraps a caller-supplied key under the client certificate label with the configurable
			// algorithm and hash plus ClNO. Failures are only logged, so the caller gets null
			// instead of an exception.
			sessionKey = super.encryptPublicKey(super.getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg), propertyMgr.getHSMClientCertLabel(), propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg, secKey.getEncoded(), true, ClNO);

			if (propertyMgr.isSessionKeyBase64())
				sessionKey = Base64Util.encode(sessionKey, propertyMgr.getBASE64_LF_FLAG());
			
		}
		catch (Exception ee)
		{
			logger.error(ee.getMessage(), ee);
		}

		return sessionKey;
	}

	public byte[] encryptSessionKey(byte[] publicKey_cl)
		throws INISAFENetException
	{
		byte[] enSessionKey = null;
		try
		{
			// Uses the current session key Base64 setting; the two-argument overload describes the
			// effects on secKey and the remote key.
			enSessionKey = encryptSessionKey( publicKey_cl, propertyMgr.isSessionKeyBase64() );
		}
		catch( Exception e ) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encrypt a session key with public key");
		}
		
		return enSessionKey;
	}
	
	public byte[] encryptSessionKey(byte[] publicKey_bytes, boolean isSessionKeyBase64)
		throws INISAFENetException
	{
		byte[] sessionKey = null;
		try
		{
			// Each call replaces secKey with a new key and the remote public key with the given
			// bytes before wrapping, so encrypt_data(byte[]) afterwards uses this key.
			secKey = makeSessionKey();

			super.setRemoteCertPublicKey(publicKey_bytes);
			sessionKey = super.encryptReceivedPublicKey(super.getPaccelAlgId(propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg), propertyMgr.getSessionKeyEncryptAlg(), sessionKeyHashAlg, secKey.getEncoded());

			if( isSessionKeyBase64 )
			{
				// Passing true also switches the shared setting on, so later calls that consult
				// isSessionKeyBase64 encode too; false leaves the setting as it was.
				propertyMgr.setSessionKeyBase64( true );
				sessionKey = Base64Util.encode(sessionKey, propertyMgr.getBASE64_LF_FLAG());
			}
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot encrypt a session key with public key");
		}

		return sessionKey;
	}
	
	// sessionkey를 블럭단위로 만든다.
	public byte[] encryptSessionKeyFormat( String autoSessionKey_File, int BlockLength ) {	
	    ByteArrayOutputStream bos = null;
		DataOutputStream baos = null;
		byte[] returnData = null;

		try
		{
			// A key made here is replaced inside encryptSessionKey(String), which always generates
			// a new secKey; the wrapped key returned belongs to that newer key.
			if ( secKey == null )
			{
				secKey = makeSessionKey();
				logger.debug("makeSessionKey run.");
			}
			
			byte[] encSessionKey = encryptSessionKey( autoSessionKey_File );
			
			logger.debug("???\uba85???? ?\uba84???? : " + Hex.dumpHex(encSessionKey) );
			// Splits the wrapped key into lines of BlockLength bytes: a 4-byte big-endian total,
			// then data lines each ended by "\n", the last filled with '.' characters. A zero
			// BlockLength throws ArithmeticException, which is caught and yields null.
			int seskeyDataLength = encSessionKey.length;
			int BLOCK_LEN = BlockLength;
			int blockcnt = seskeyDataLength / BLOCK_LEN;
			
			if( (seskeyDataLength % BLOCK_LEN) != 0 )	blockcnt++;
			
			// Each line holds BLOCK_LEN bytes plus a newline, and the first line shares its block
			// with the 4-byte length, hence the minus 4. A 40-byte key with block 64 gives 1 block
			// and total 65 - 4 = 61; a 100-byte key gives 2 blocks and total 126.
			int totalDataLength = (BLOCK_LEN + 1) * blockcnt - 4;
			
			bos = new ByteArrayOutputStream();
			baos = new DataOutputStream(bos);
			// Single-line case, taken when key and length fit one block: for 40 bytes and block
			// 64, 20 dots follow the key, giving 4 + 40 + 20 + 1 = 65 bytes.
			if( (seskeyDataLength + 4) <= BLOCK_LEN )
			{
				byte[] seskeyData = new byte[seskeyDataLength];
				int fillingLength = BLOCK_LEN - seskeyDataLength - 4;

				baos.writeInt(totalDataLength);
				logger.debug("???\uba85???? ?\uba84???? \u6e72\uba84?? : " + totalDataLength );

				System.arraycopy(encSessionKey, 0, seskeyData, 0, seskeyDataLength);
				baos.write(seskeyData);
				
				byte[] helloData = new byte[fillingLength];
				for( int i=0; i < fillingLength; i++ ) {
					helloData[i] = '.';
				}
			
				baos.write(helloData);
				baos.write("\n".getBytes());
				baos.flush();
				
				returnData = bos.toByteArray();
				logger.debug("???\uba85???? ?\uba84???? ?\uacd7?\ub304??(BC ?\u0449\u338e) : " + Hex.dumpHex(returnData) );
			}
			else
			{
				// Multi-line case: the first line carries BLOCK_LEN - 4 key bytes, full lines
				// follow while at least BLOCK_LEN bytes remain, and the rest is dot-filled. For
				// 100 bytes and block 64: 60 bytes and a newline, then 40 bytes, 24 dots and a
				// newline, 130 bytes in all.
				int cur_pos = BLOCK_LEN - 4;
				byte[] seskeyData = new byte[cur_pos];
				baos.writeInt(totalDataLength);
				logger.debug("???\uba85???? ?\uba84???? \u6e72\uba84?? : " + totalDataLength );
				System.arraycopy(encSessionKey, 0, seskeyData, 0, cur_pos);
				baos.write(seskeyData);
				baos.write("\n".getBytes());
				
				for(;;)
				{
					byte[] blockData = new byte[BLOCK_LEN];
					// Checks before copying, so a remainder shorter than BLOCK_LEN, even zero
					// bytes, is always written as a dot-filled final line.
					if( (seskeyDataLength - cur_pos) < BLOCK_LEN )		break;
					System.arraycopy(encSessionKey, cur_pos, blockData, 0, BLOCK_LEN);;					
					baos.write( blockData );
					baos.write("\n".getBytes());	
					cur_pos += BLOCK_LEN;
				}
				
				int remainSize = seskeyDataLength - cur_pos;
				byte[] remainSeskeyData = new byte[remainSize];
				int fillingLength = BLOCK_LEN - remainSize;
				System.arraycopy(encSessionKey, cur_pos, remainSeskeyData, 0, remainSize);
				
				baos.write(remainSeskeyData);
				byte[] helloData = new byte[fillingLength];
				for( int i=0; i < fillingLength; i++ ) {
					helloData[i] = '.';
				}
				baos.write(helloData);
				baos.write("\n".getBytes());
				baos.flush();
				
				returnData = bos.toByteArray();
				logger.debug("???\uba85???? ?\uba84???? ?\uacd7?\ub304??(BC ?\u0449\u338e) : " + Hex.dumpHex(returnData) );
			}
		}
		catch(Exception eee)
		{
			// Errors are only logged, and null is returned.
			logger.error(eee.getMessage(), eee);
		}
		finally
		{
			// If setup failed before the streams were created, these closes throw
			// NullPointerException, which the empty catches absorb.
			try{ bos.close();}catch(Exception ee){}
			try{ baos.close();}catch(Exception ee){}
		}
		
		return returnData;
	}

	// sessionkey를 블럭단위로 만든다.
	public byte[] encryptSessionKeyFormat( byte[] encSkey, int BlockLength ) {	
	    ByteArrayOutputStream bos = null;
		DataOutputStream baos = null;
		byte[] returnData = null;

		try
		{
			// Same line layout as the file-based overload, applied to an already wrapped key; a
			// null key or a zero BlockLength is caught, logged and yields null.
			int seskeyDataLength = encSkey.length;
			int BLOCK_LEN = BlockLength;
			int blockcnt = seskeyDataLength / BLOCK_LEN;
			
			if( (seskeyDataLength % BLOCK_LEN) != 0 )	blockcnt++;
			
			int totalDataLength = (BLOCK_LEN + 1) * blockcnt - 4;
			
			bos = new ByteArrayOutputStream();
			baos = new DataOutputStream(bos);
			if( (seskeyDataLength + 4) <= BLOCK_LEN )
			{
				byte[] seskeyData = new byte[seskeyDataLength];
				int fillingLength = BLOCK_LEN - seskeyDataLength - 4;
				
				baos.writeInt(totalDataLength);
				logger.debug("???\uba85???? ?\uba84???? \u6e72\uba84?? : " + totalDataLength );

				System.arraycopy(encSkey, 0, seskeyData, 0, seskeyDataLength);
				baos.write(seskeyData);
				
				byte[] helloData = new byte[fillingLength];
				for( int i=0; i < fillingLength; i++ ) {
					helloData[i] = '.';
				}
			
				baos.write(helloData);
				baos.write("\n".getBytes());
				baos.flush();
				
				returnData = bos.toByteArray();
				logger.debug("???\uba85???? ?\uba84???? ?\uacd7?\ub304??(BC ?\u0449\u338e) : " + Hex.dumpHex(returnData) );
			}
			else
			{
				int cur_pos = BLOCK_LEN - 4;
				byte[] seskeyData = new byte[cur_pos];
				baos.writeInt(totalDataLength);
				logger.debug("???\uba85???? ?\uba84???? \u6e72\uba84?? : " + totalDataLength );
				System.arraycopy(encSkey, 0, seskeyData, 0, cur_pos);
				baos.write(seskeyData);
				baos.write("\n".getBytes());
				
				for(;;)
				{
					byte[] blockData = new byte[BLOCK_LEN];
					if( (seskeyDataLength - cur_pos) < BLOCK_LEN )		break;
					System.arraycopy(encSkey, cur_pos, blockData, 0, BLOCK_LEN);
					baos.write( blockData );
					baos.write("\n".getBytes());	
					cur_pos += BLOCK_LEN;
				}
				
				int remainSize = seskeyDataLength - cur_pos;
				byte[] remainSeskeyData = new byte[remainSize];
				int fillingLength = BLOCK_LEN - remainSize;
				System.arraycopy( encSkey, cur_pos, remainSeskeyData, 0, remainSize );
				
				baos.write(remainSeskeyData);
				byte[] helloData = new byte[fillingLength];
				for( int i=0; i < fillingLength; i++ ) {
					helloData[i] = '.';
				}
				baos.write(helloData);
				baos.write("\n".getBytes());
				baos.flush();
				
				returnData = bos.toByteArray();
				logger.debug("???\uba85???? ?\uba84???? ?\uacd7?\ub304??(BC ?\u0449\u338e) : " + Hex.dumpHex(returnData) );
			}
		}
		catch(Exception eee)
		{
			logger.error(eee.getMessage(), eee);
		}
		finally
		{
			try{ bos.close();}catch(Exception ee){}
			try{ baos.close();}catch(Exception ee){}
		}
		
		return returnData;
	}		
	
	public byte[] encrypt_data(String plainText)
			throws INISAFENetException
	{
		// Uses secKey, so encryptSessionKey must have run first; with a null secKey the failure is
		// logged and null is returned.
		return encrypt_data(plainText, secKey);
	}

	public byte[] encrypt_data(String plainText, SecretKey sessionKey)
			throws INISAFENetException
	{
		return encrypt_data(plainText.getBytes(), sessionKey);
	}
	
	public byte[] encrypt_data(byte[] data)
			throws INISAFENetException
	{
		return encrypt_data(data, secKey);
	}

	public byte[] encrypt_data(byte[] data, SecretKey sessionKey)
			throws INISAFENetException
	{
		byte[] result = null;
		try 
		{
			// Zips, encrypts with the instance IV, then Base128-encodes; decrypt_data reverses
			// these steps in the opposite order. Failures are logged and null is returned instead
			// of throwing.
			byte[] zipData = new ZipUtil().zipData(data);
			logger.debug("?\uacd7?\ub304?? ??\u7570? : " + Hex.dumpHex(zipData));
			byte[] enc_zipdata = inicipher.Symmetric_encrypt(sessionKey, IV_SPEC, propertyMgr.getDataEncryptAlg(), zipData);
			logger.debug("???\uba85???? ??\u7570? ?\uacd7?\ub304?? : " + Hex.dumpHex(enc_zipdata));

			int enc_zipdata_len = enc_zipdata.length;
			
			// The second Base128 argument is the original data length when Base128 padding is on,
			// otherwise the ciphertext length; e.g. 10 data bytes that become 48 ciphertext bytes
			// pass 10 or 48.
			result = Base128Util.encode(enc_zipdata, propertyMgr.isBase128Padding() ? data.length : enc_zipdata_len);
			logger.debug("Base128?\uba84??\u2478?? ???\uba85???? ??\u7570? ?\uacd7?\ub304?? : " + Hex.dumpHex(result));
		}
		catch(Exception ee) {
			logger.error(ee.getMessage(), ee);
		}
		return result;
	}

	public byte[] encrypt_data_without_compress(String plainText, byte[] sessionKey)
			throws INISAFENetException
	{
		byte[] result = null;
		try 
		{
			// Builds the key from raw bytes instead of unwrapping one, encrypts the text's
			// default-charset bytes with the instance IV and Base64-encodes the result; failures
			// yield null.
			byte[] enc_data = inicipher.Symmetric_encrypt(makeSessionKey(sessionKey), IV_SPEC, propertyMgr.getDataEncryptAlg(), plainText.getBytes());
			logger.debug("???\uba85?? ?\uacd7?\ub304?? : " + Hex.dumpHex(enc_data));

			result = Base64Util.encode(enc_data);
			logger.debug("Base64?\uba84??\u2478?? ???\uba85???? ?\uacd7?\ub304?? : " + Hex.dumpHex(result));
		}
		catch(Exception ee) {
			logger.error(ee.getMessage(), ee);
		}
		return result;
	}
	
	public String getCertVerifyDN()
	{
		return propertyMgr.getCertVerifyDN();
	}
	
	public byte[] getIv()
	{
		// Returns the IV array itself, so a caller that modifies it changes this instance's IV.
		return IV_SPEC;
	}

	/***
	 * 프로바이더 정보
	 * @return
	 * @throws INISAFENetException
	 */
	public Vector<String> getProviders() throws INISAFENetException
	{
		Vector<String> pvods = new Vector<String>();
		try
		{
			// Lists each registered JCA provider in preference order as "name=info".
			Provider[] pvdss = Security.getProviders();
			for (int i = 0; i < pvdss.length; i++)
				pvods.addElement(pvdss[i].getName() + "=" + pvdss[i].getInfo());
			return pvods;
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("KeyExchangeManager :: getProviders :: ");
			throw new INISAFENetException("It cannot get Providers", "2624");
		}
	}

	public byte[] getSessionKey()
	{
		return sessionKeyBytes;
	}

	protected void initialize() throws INISAFENetException
	{
		// A null password mode aborts at once. The next check throws 2545 only when the mode is
		// false, 0, true or 1 (any case), no password is set, and HSM use and HSM backup mode are
		// both on.
		if (propertyMgr.getPrivateKeyPasswordEnc() == null) { throw new INISAFENetException("properties is privateKeyPasswordEnc value null"); }
		if ((propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("false") || propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("0") || propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("true") || propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("1")) && (propertyMgr.getPrivateKeyPassword() == null)
				&& propertyMgr.isHSMUse() && propertyMgr.isHSMBackupMode())
		{
			logger.error(">> privateKeyPassword:" + propertyMgr.getPrivateKeyPassword());
			throw new INISAFENetException("properties is private key password value null", "2545");
		}

		// For true or 1 the stored password is replaced by its decrypted form via Encrypt_pw; a
		// missing password or a decryption error becomes 2545.
		if (propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("true") || propertyMgr.getPrivateKeyPasswordEnc().equalsIgnoreCase("1"))
		{
			try
			{
				// privateKey Password Decryoto 일때
				// 디크류토 한다.
				if (propertyMgr.getPrivateKeyPassword() != null)
				{
					Encrypt_pw encrypt_pw = new Encrypt_pw();
					propertyMgr.setPrivateKeyPassword(new String(encrypt_pw.decrypt(sk, iv, propertyMgr.getPrivateKeyPassword().getBytes())));
				}
				else
				{ throw new INISAFENetException("privateKey Password is null.. "); }
			}
			catch (Exception e)
			{
				logger.error(e.getMessage(), e);
				throw new INISAFENetException("properties is private key password decrypt error", "2545");
			}
		}
		super.printPropertyInfo();
	}

	public PrivateKey loadPrivateKey(String privateKeyFile) throws INISAFENetException
	{
		InputStream is = null;
		try
		{
			is = new FileInputStream(privateKeyFile);
			byte[] data = new byte[is.available()];
			is.read(data);

			// The "RSA PRIVATE KEY" PEM block is converted to DER and then decoded as an RSA
			// private key.
			byte[] der = convertPEMToDER(data, "RSA PRIVATE KEY");
			PrivateKey privateKey = INIHandlerKeyPair.decodeRSAPrivateKey(der);
			return privateKey;
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);

			// Any failure becomes an exception carrying only the cause's message, with no error
			// code.
			throw new INISAFENetException("loadPrivateKey:Exception:[" + e.getMessage() + "]");
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException ie)
				{}
			}
		}
	}

	public PrivateKey loadPrivateKey(byte[] data) throws INISAFENetException
	{
		try
		{
			// Same PEM-to-DER decoding for key data already in memory.
			byte[] der = convertPEMToDER(data, "RSA PRIVATE KEY");
			PrivateKey privateKey = INIHandlerKeyPair.decodeRSAPrivateKey(der);
			return privateKey;
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);

			throw new INISAFENetException("loadPrivateKey:Exception:[" + e.getMessage() + "]");
		}
	}
	
	public PrivateKey loadPrivateKeyOfPEM(String privateKeyFile, String privateKeyPassword) throws INISAFENetException
	{
		try
		{
			logger.debug("fileName: " + privateKeyFile);
			// Password-protected PEM loading is done by the library; failures map to 2623.
			return INIHandlerKeyPair.loadPrivateKeyOfPEM(privateKeyFile, privateKeyPassword);
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("loadPrivateKey fileName: " + privateKeyFile);
			throw new INISAFENetException("It cannot load a private key", "2623");
		}
	}

	public PublicKey loadPublicKey(String certKeyFile) throws INISAFENetException
	{
		InputStream is = null;
		try
		{
			is = new FileInputStream(certKeyFile);
			byte[] data = new byte[is.available()];
			is.read(data);
			// File bytes become a String in the platform charset and are parsed as a PEM public
			// key.
			String dataStr = new String(data);

			PublicKey publicKey = INIHandlerKeyPair.decodePemPubKey(dataStr);
			return publicKey;
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);

			throw new INISAFENetException("loadPublicKey:Exception:[" + e.getMessage() + "]");
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException ie)
				{}
			}
		}
	}

	public PublicKey loadPublicKey(byte[] PEMData) throws INISAFENetException
	{
		try
		{
			PublicKey publicKey = INIHandlerKeyPair.decodePemPubKey(new String(PEMData));
			return publicKey;
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);

			throw new INISAFENetException("loadPublicKey:Exception:[" + e.getMessage() + "]");
		}
	}

	public SecretKey makeSessionKey()
			throws INISAFENetException
	{
		SecretKey secretkey = null;
		try
		{
			logger.debug("keyGenAlg: " + propertyMgr.getKeyGenAlg());
			// With the secure random flag off, the key is built from bytes returned by
			// makeSecureRandom(false, hashAlg); with it on, the cipher helper generates a key for
			// the configured algorithm directly. Failures map to 2617.
			if( ! propertyMgr.isIsSecureRandom() )
			{
				byte[] randomNum = icu.makeSecureRandom( false, propertyMgr.getHashAlg() );
				secretkey = inicipher.Symmetric_makeSessionKey(randomNum, propertyMgr.getKeyGenAlg());
			}
			else
			{
				secretkey = inicipher.Symmetric_makeSessionKey(propertyMgr.getKeyGenAlg());
			}
		}
		catch (Exception e)
		{
			logger.error("keyGenAlg: " + propertyMgr.getKeyGenAlg());
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot make a session key", "2617");
		}
		return secretkey;
	}

	@Override
	public SecretKey makeSessionKey(byte[] sessionKey)
			throws INISAFENetException
	{
		SecretKey secretkey = null;
		try
		{
			logger.debug("keyGenAlg: " + propertyMgr.getKeyGenAlg());
			// Wraps raw caller bytes as a key of the configured generation algorithm; bytes
			// unsuited to that algorithm end in 2616.
			secretkey = inicipher.Symmetric_makeSessionKey(sessionKey, propertyMgr.getKeyGenAlg());
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("keyGenAlg: " + propertyMgr.getKeyGenAlg());
			throw new INISAFENetException("It cannot make a session key", "2616");
		}
		return secretkey;
	}

	/***************************************************************
	 * 파일 제어
	 ***************************************************************/
	public byte[] readAll(String fileName) throws INISAFENetException
	{
		int BUFFER_SIZE = 1024;
		byte[] data = null;
		FileInputStream fileInputStream = null;
		BufferedInputStream bufferedInputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
	
		try
		{
			byte[] bufferdata = new byte[BUFFER_SIZE];
			logger.debug("fileName: " + fileName);
			
			File file = new File( fileName );
			fileInputStream = new FileInputStream(file);
			
			bufferedInputStream = new BufferedInputStream(fileInputStream);
			byteArrayOutputStream = new ByteArrayOutputStream();

			// Copies the file in 1024-byte chunks until end of stream; an empty file yields an
			// empty array, and errors map to 2626.
			for (int readCount = 0; (readCount = bufferedInputStream.read(bufferdata, 0, BUFFER_SIZE)) != -1;) {
				byteArrayOutputStream.write(bufferdata, 0, readCount);
			}
			byteArrayOutputStream.flush();
			data = byteArrayOutputStream.toByteArray();
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			logger.error("fileName: " + fileName);
			logger.error("KeyExchangeManager :: readAll :: ");
			throw new INISAFENetException("It cannot read to file", "2626");
		}
		finally
		{
			if (bufferedInputStream != null) try
			{
				bufferedInputStream.close();
			}
			catch (Exception e)
			{}
			if (fileInputStream != null) try
			{
				fileInputStream.close();
			}
			catch (Exception e)
			{}
			if (byteArrayOutputStream != null) try
			{
				byteArrayOutputStream.close();
			}
			catch (Exception e)
			{}
		}

		return data;
	}

	public byte[] reqExchangePublicKey() throws INISAFENetException {
		try {
			// First bootstrap step: 20 random bytes are generated, advanceKey and advanceIv are
			// derived from them, and the same bytes are returned for the peer's resExchangePubKey.
			// Any failure, including one from initAdvanceKey, is wrapped as 9000.
			byte[] randomNum = icu.makeSecureRandom(20, propertyMgr.isIsSecureRandom(), propertyMgr.getHashAlg());

			initAdvanceKey(randomNum);
				
			return randomNum;
		} catch (Exception e) {
			throw new INISAFENetException("Random create fail", "9000", e);
		}
	}
	
	public byte[] resExchangePubKey(byte[] random) throws INISAFENetException {
		try {
			// Derives key and IV from the caller's random before encrypting, so the random must be
			// exactly what reqExchangePublicKey returned on the other side.
			initAdvanceKey(random);
			
			byte[] pubkey = getServerPemPublicKey();
			
			byte[] digest = new byte[0];
			// With integrity "Y" the digest of the PEM public key is appended after it, the order
			// setExchangePublicKey expects when it takes the hash from the end; a 450-byte key
			// with SHA256 gives a 482-byte message.
			if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("Y") ){
				digest = icu.getDigest( pubkey, propertyMgr.getHashAlg() );
			}
			
			int keylen = pubkey.length;
			int hashLen = digest.length;
			
			byte[] message = new byte[keylen + hashLen];
			System.arraycopy(pubkey, 0, message, 0, keylen);
			System.arraycopy(digest, 0, message, keylen, hashLen);
			
			// Encrypted with the derived key and IV under the data encryption algorithm, which
			// both peers must configure alike.
			byte[] encryptPubKey = inicipher.Symmetric_encrypt(advanceKey, advanceIv, propertyMgr.getDataEncryptAlg(), message);
			
			logger.debug("- Advance ALG : " + propertyMgr.getDataEncryptAlg());
			logger.debug("- Advance IV : " + Hex.dumpHex(advanceIv));
			logger.debug("- public key(Hex Cert) : " + Hex.dumpHex(pubkey));
			logger.debug("- public key(String Cert) : " + new String(pubkey));
			logger.debug("- integrity value : " + Hex.dumpHex(digest));
			logger.debug("- merged : " + Hex.dumpHex(message));
			logger.debug("- Encrypted Cert PublicKey : " + Hex.dumpHex(encryptPubKey));
			
			return encryptPubKey;
		} catch (Exception e1) {
			logger.error(e1.getMessage(), e1);
			throw new INISAFENetException("Certificate read fail", "9000", e1);
		}
	}
	
	/***************************************************************
	 * 동적프로퍼티
	 ***************************************************************/
	public void setBase64LineFeedFlag(boolean base64LineFeedFlag)
	{
		propertyMgr.setBASE64_LF_FLAG(base64LineFeedFlag);
		// Also sets a static flag on ConvUtil, shared by every instance that uses that class, not
		// just this one.
		ConvUtil.BASE64_LF_FLAG = base64LineFeedFlag;
	}

	public void setCertificate(InputStream certStream)
	{
		try
		{
			X509Certificate localCert = x509CertificateInfo.loadCertificate(certStream);
			
			propertyMgr.setLocalCertificate( localCert );
			propertyMgr.setLocalPublicKey( localCert.getPublicKey() );
		}
		catch (Exception certificateE)
		{
			logger.error(certificateE.getMessage(), certificateE);
		}
	}

	public void setChangeCryptoMode(boolean bln)
	{
		INISAFECore.setChangeMode(bln);
	}

	public void setCheckIntegrity( String sz ){
		propertyMgr.setCheckIntegrity( sz );
	}
	
	public void setClientCertPath(String newClientCertPath)
	{
		propertyMgr.setClientCertFile(newClientCertPath);
	}

	public void setDisguiseMode(boolean disguiseMode)
	{
		propertyMgr.setDisguiseMode(disguiseMode);
	}

	public void setEncodingFlag(String encodingFlag)
	{
		propertyMgr.setEncodingFlag(encodingFlag);
	}

	public void setEncryptAlgorithm(String algorithm)
	{
		propertyMgr.setDataEncryptAlg(algorithm);
	}

	public void setExchangePublicKey(byte[] cert) throws INISAFENetException {
		try {
			
			// Final bootstrap step on the side that called reqExchangePublicKey: the response is
			// decrypted with advanceKey and advanceIv, so initAdvanceKey must have run with the
			// same random.
			byte[] decryptCert = inicipher.Symmetric_decrypt(advanceKey, advanceIv, propertyMgr.getDataEncryptAlg(), cert);
			
			if( propertyMgr.getCheckIntegrity().equalsIgnoreCase("Y") ){
				// The digest length comes from the hash name, falling back to 16 for names not
				// listed; the trailing hashlen bytes are the received digest. With SHA256, 482
				// decrypted bytes leave a 450-byte key.
				int hashlen = 20;
				if( "HAS160".equalsIgnoreCase( propertyMgr.getHashAlg() ) || "SHA1".equalsIgnoreCase( propertyMgr.getHashAlg() ) )
					hashlen = 20;
				else if ( "SHA224".equalsIgnoreCase( propertyMgr.getHashAlg() ) )
					hashlen = 28;
				else if( "SHA256".equalsIgnoreCase( propertyMgr.getHashAlg() ) )
					hashlen = 32;
				else if( "SHA384".equalsIgnoreCase( propertyMgr.getHashAlg() ) )
					hashlen = 48;
				else if( "SHA512".equalsIgnoreCase( propertyMgr.getHashAlg() ) )
					hashlen = 64;
				else hashlen = 16;
	
				int certLen = decryptCert.length;
				byte[] hash = new byte[hashlen];
				byte[] decryptCert2 = new byte[ certLen - hashlen ];
				
				System.arraycopy(decryptCert, decryptCert.length - hashlen, hash, 0, hashlen);
				System.arraycopy(decryptCert, 0, decryptCert2, 0, certLen - hashlen);
				
				byte[] digest = icu.getDigest(decryptCert2, propertyMgr.getHashAlg());
				
				// A mismatch ends as error 9000; on success only the key bytes without the digest
				// are kept.
				if ( ! Arrays.equals(digest, hash) ) {
					logger.error("Fail Integrity Check..");
					throw new INISAFENetException("\u8e42\ub4ef?\uba85???? ?\uacd7?\ub304?? \u81fe\ub2ff\uaed0?? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????. \u8e42\ub4ef?\uba85???? ?\ub301?\u0448?:" + Hex.dumpHex(digest) + ", ??\u8e42? ?\ub301?\u0448?:" + Hex.dumpHex(hash));
				}
				
				logger.debug("Success Integrity Check..");
				decryptCert = decryptCert2;
			}
			
			// Without integrity checking the whole decrypted buffer is passed on as the public
			// key.
			logger.debug("- Decrypted Cert PublicKey(b64) : " + new String(Base64Util.encode(decryptCert)));
			logger.debug("- Decrypted IV(hex) : " + Hex.dumpHex(advanceIv));
			logger.debug("- Decrypted ALG : " + propertyMgr.getDataEncryptAlg());
			
			super.setCertPublicKey(decryptCert);
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("Certificate set fail", "9000", e);
		}
	}
	
	public void setIsSecureRandom( boolean is ){
		propertyMgr.setIsSecureRandom( is );
	}
	
	public void setIvParameter(String ivParameter)
	{
		// Uses the platform default charset, so the text must encode to the cipher's IV length,
		// e.g. 16 ASCII characters for a 16-byte IV.
		IV_SPEC = ivParameter.getBytes();
	}

	public void setIvParameter(byte[] ivParameter)
	{
		// Keeps the caller's array rather than a clone, unlike the IV constructors.
		IV_SPEC = ivParameter;
	}

	public void setKeyExVersion(String version) {
		// Chooses "3201" or "3202" for wrapSessionKey on the next encrypt; decryptPayload
		// overwrites it with the version it reads.
		propertyMgr.setKXProtocolVersion(version);
	}
	
	public void setPrivateKey(InputStream privateKeyStream, String privateKeyPassword)
	{
		try
		{
			int len = privateKeyStream.available();
			if (len > Integer.MAX_VALUE) throw new Exception("???\uc1f1?? ?\u0448\ub9b0\u5a9b? \uf9e4??? ?\u044a?\ub301?\u745c? \u73e5?\u6028\uc1f3???\ub4ec????.input length=" + privateKeyStream.available() + ", IntegerMax length=" + Integer.MAX_VALUE);

			// Reads the stream to its end in 1024-byte chunks; an empty stream is rejected.
			ByteArrayOutputStream keyBuf = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			int r = 0;
			while ((r = privateKeyStream.read(chunk)) != -1) keyBuf.write(chunk, 0, r);
			byte[] data = keyBuf.toByteArray();
			if (data.length == 0) throw new Exception("PrivateKey is empty..");

			// "1" and "true" are compared exactly here, unlike the case-insensitive check in
			// initialize, so "TRUE" leaves the password as given.
			if ( propertyMgr.getPrivateKeyPasswordEnc().equals("1") || propertyMgr.getPrivateKeyPasswordEnc().equals("true") )
			{
				try
				{
					if( privateKeyPassword != null )
					{
						Encrypt_pw encrypt_pw = new Encrypt_pw();
						privateKeyPassword = new String(encrypt_pw.decrypt(sk, iv, privateKeyPassword.getBytes()));
					}
					else
					{ throw new INISAFENetException("privateKey Password is null.. "); }
				}
				catch (Exception e)
				{
					logger.error(e.getMessage(), e);
					throw new INISAFENetException("private key password decrypt error", "2545");
				}
			}
			PrivateKey privateKey = INIHandlerKeyPair.loadPrivateKey(data, privateKeyPassword);
			propertyMgr.setLocalPrivateKey(privateKey);
		}
		catch (Exception privateKeyE)
		{
			logger.error(privateKeyE.getMessage(), privateKeyE);
			// Every failure, password decryption included, is rethrown as an unchecked
			// IllegalStateException.
			throw new IllegalStateException("It cannot load a private key", privateKeyE);
		}
	}

	public void setPrivateKey(String newPrivateKeyFile)
	{
		propertyMgr.setPrivateKeyFile(newPrivateKeyFile);
	}
	
	public void setPrivateKey(byte[] privateKeyBytes, String privateKeyPassword)
	{
		try
		{
			// Unlike the stream overload, the password is used as given and failures are only
			// logged.
			PrivateKey privateKey = INIHandlerKeyPair.loadPrivateKey(privateKeyBytes, privateKeyPassword);
			propertyMgr.setLocalPrivateKey(privateKey);
		}
		catch (Exception privateKeyE)
		{
			logger.error(privateKeyE.getMessage(), privateKeyE);
		}
	}

	public void setPrivateKeyPassword(String newPrivateKeyPassword)
	{
		propertyMgr.setPrivateKeyPassword(newPrivateKeyPassword);
	}

	public void setPrivateKeyPasswordEnc(String privateKeyPasswordEnc)
	{
		propertyMgr.setPrivateKeyPasswordEnc(privateKeyPasswordEnc);
	}

	public void setPrivateKeyType(String newPrivateKeyType)
	{
		propertyMgr.setPrivateKeyType(newPrivateKeyType);
	}

	public void setRandomPadLenth(String rand_len) {
		// A non-numeric value throws NumberFormatException to the caller; the length must match
		// the peer's, since decryptPayload strips exactly this many bytes.
		propertyMgr.setRandomPadLen( Integer.parseInt(rand_len) );
	}
	
	public void setSecureSessionKeyEncAlgorithm(String algorithm)
	{
		// This and setSessionEncryptAlgorithm write the same setting, used by encryptSessionKey
		// and decryptSessionKey but not by the envelope path.
		propertyMgr.setSessionKeyEncryptAlg(algorithm);
	}
	
	public void setSecureSessionKeyHashAlgorithm(String hashAlg){
		// Affects only calls that pass sessionKeyHashAlg; the envelope wrap keeps its fixed
		// per-protocol hash.
		this.sessionKeyHashAlg = hashAlg;
	}
	
	public void setServerCert(InputStream certStream)
	{
		try
		{
			// Certificate and its public key are stored together; a load failure is only logged
			// and leaves the previous values in place.
			X509Certificate remoteCert = x509CertificateInfo.loadCertificate(certStream);
		
			propertyMgr.setRemoteCertificate( remoteCert );
			propertyMgr.setRemotePublicKey( remoteCert.getPublicKey() );
		}
		catch (Exception serverCertE)
		{
			logger.error(serverCertE.getMessage(), serverCertE);
		}
	}

	public void setServerCert(String serverCertFilePath)
	{
		// Only records the path; no certificate is read here.
		propertyMgr.setServerCertFile( serverCertFilePath );
	}

	public void setServerCert(byte[] serverCertBytes)
	{
		try
		{
			X509Certificate serverCertBytes_obj = x509CertificateInfo.loadCertificate( serverCertBytes );
			
			propertyMgr.setRemoteCertificate( serverCertBytes_obj );
			propertyMgr.setRemotePublicKey( serverCertBytes_obj.getPublicKey() );
		}
		catch (Exception serverCertE)
		{
			logger.error(serverCertE.getMessage(), serverCertE);
		}
	}

	public void setServerCertType(String serverCertType)
	{
		propertyMgr.setServerCertType(serverCertType);
	}
	
	public void setServerPublicKey(PublicKey publickey)
	{
		try
		{
			propertyMgr.setRemotePublicKey( publickey );
		}
		catch( Exception ee ) {
			logger.error(ee.getMessage(), ee);
		}
	}
	
	public void setSessionEncryptAlgorithm(String alogrithm)
	{
		propertyMgr.setSessionKeyEncryptAlg(alogrithm);
	}
	
	public void setSessionKeyAlgorithm(String sessionKeyAlogrithm)
	{
		// Key generation algorithm used by both makeSessionKey overloads and the decryptSessionKey
		// overloads, so both peers must agree on it.
		propertyMgr.setKeyGenAlg(sessionKeyAlogrithm);
	}
	
	public void setSessionKeyBase64(boolean sessionKeyBase64)
	{
		// Also read by wrapSessionKey and decryptSessionKeyBlob, so sender and receiver must use
		// the same value.
		propertyMgr.setSessionKeyBase64(sessionKeyBase64);
	}

	public void updateLocalKey() {
		propertyMgr.updateLocalKey();
	}

	
}
