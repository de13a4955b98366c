/*
 * Stand-in for the SDK's secure-channel manager base (outside code that can't be had). It holds
 * the service settings, the cipher helpers and the data IV, checks the licence, and does the RSA
 * steps of the handshakes with the keys of the settings (an HSM, a device that can't be had, is
 * refused when the settings ask for one). The licence check stays in force: without a licence
 * file it refuses, and with one the licence manager stand-in refuses, since the maker's licence
 * key can't be had; the refusal is logged and thrown as INISAFENetException.
 */
package com.lordara.inisafenet;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.PrivateKeyCodec;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.logger.NetLogger;
import com.lordara.inisafenet.setting.PropertyManager;
import com.lordara.inisafenet.util.INISAFENetCryptoUtil;
import com.lordara.license.LicenseException;
import com.lordara.license.v10.LicenseManager_v10;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKey;

public abstract class NetManagerIF {

	private static final NetLogger baseLogger = NetLogger.getLogger(NetManagerIF.class);

	/** Which paccel (HSM) algorithm id a transformation maps to. */
	public static final int PACCEL_RSA_PKCS1 = 1;
	public static final int PACCEL_RSA_OAEP = 2;

	protected PropertyManager propertyMgr;

	/** The data IV; the default is the one KeyStorageManager seeds its key slot with. */
	protected byte[] IV_SPEC = "INISAFE NETWORK.".getBytes();

	protected INISAFENetCryptoUtil icu = new INISAFENetCryptoUtil();
	protected INICipher inicipher = new INICipher();

	/** The key and IV of the settings-password cipher, as KeyStorageManager holds them. */
	protected byte[] iv = {0, -120, -32, 9, 95, 2, -16, 48, -4, 32, 0, -1, -49, -82, 127, 31, 0};
	protected byte[] sk = new byte[17];

	/** The peer's public key, from the certificate or key the peer sent. */
	private PublicKey certPublicKey;
	private PublicKey remoteCertPublicKey;

	public abstract byte[] encrypt(String encodingFlag, byte[] data) throws INISAFENetException;

	public abstract byte[] encrypt(byte[] data) throws INISAFENetException;

	public abstract byte[] decrypt(String encodingFlag, byte[] data) throws INISAFENetException;

	public abstract byte[] decrypt(byte[] data) throws INISAFENetException;

	public SecretKey makeSessionKey(byte[] key) throws INISAFENetException {
		try {
			return inicipher.Symmetric_makeSessionKey(key, propertyMgr.getKeyGenAlg());
		}
		catch (Exception e) {
			baseLogger.error(e.getMessage(), e);
			throw new INISAFENetException("It cannot make a session key", "2616");
		}
	}

	protected void printPropertyInfo() {
		if (propertyMgr == null) {
			return;
		}
		StringBuffer sb = new StringBuffer("\n[Property Information]\n");
		sb.append(" - KeyGenAlg : ").append(propertyMgr.getKeyGenAlg()).append("\n");
		sb.append(" - DataEncryptAlg : ").append(propertyMgr.getDataEncryptAlg()).append("\n");
		sb.append(" - SessionKeyEncryptAlg : ").append(propertyMgr.getSessionKeyEncryptAlg()).append("\n");
		sb.append(" - HashAlg : ").append(propertyMgr.getHashAlg()).append("\n");
		sb.append(" - EncodingFlag : ").append(propertyMgr.getEncodingFlag()).append("\n");
		sb.append(" - HSProtocolVersion : ").append(propertyMgr.getHSProtocolVersion()).append("\n");
		baseLogger.debug(sb.toString());
	}

	protected void verifyLicense(String licensePath) throws INISAFENetException {
		InputStream in = null;
		try {
			if (licensePath != null) {
				in = new FileInputStream(licensePath);
			}
		}
		catch (IOException e) {
			in = null;
		}
		try {
			verifyLicense(in);
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException e) {
				}
			}
		}
	}

	protected void verifyLicense(InputStream licenseStream) throws INISAFENetException {
		try {
			if (licenseStream == null) {
				throw new LicenseException(LicenseException.INVALID_LICENSEFILE, "License file not found");
			}
			String license = new String(licenseStream.readAllBytes()).trim();
			new LicenseManager_v10(license).verify("HOST");
		}
		catch (LicenseException e) {
			baseLogger.error("License verification failed [" + e.getErrorCode() + "] : " + e.getMessage());
			throw new INISAFENetException("License verification failed : " + e.getMessage(), "2001", e);
		}
		catch (IOException e) {
			baseLogger.error("License read error : " + e.getMessage(), e);
			throw new INISAFENetException("License read error", "2001", e);
		}
	}

	protected int getPaccelAlgId(String transformation, String hashAlg) {
		return transformation != null && transformation.toUpperCase().contains("OAEP") ? PACCEL_RSA_OAEP : PACCEL_RSA_PKCS1;
	}

	/** The peer's certificate, or its bare public key (X.509 SubjectPublicKeyInfo). */
	protected void setCertPublicKey(byte[] certOrKey) throws INISAFENetException {
		certPublicKey = toPublicKey(certOrKey);
	}

	protected void setRemoteCertPublicKey(byte[] certOrKey) throws INISAFENetException {
		remoteCertPublicKey = toPublicKey(certOrKey);
	}

	private static PublicKey toPublicKey(byte[] certOrKey) throws INISAFENetException {
		if (PrivateKeyCodec.isPem(certOrKey) && new String(certOrKey).contains("PUBLIC KEY")) {
			try {
				return INIHandlerKeyPair.decodePemPubKey(new String(certOrKey));
			}
			catch (Exception e) {
				throw new INISAFENetException("It is not a PEM public key", e);
			}
		}
		try {
			return x509CertificateInfo.loadCertificate(new ByteArrayInputStream(certOrKey)).getPublicKey();
		}
		catch (Exception notCert) {
			try {
				return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(certOrKey));
			}
			catch (Exception e) {
				throw new INISAFENetException("It is neither a certificate nor a public key", e);
			}
		}
	}

	/** The Base64 body of a PEM block ("-----BEGIN type-----") as DER; text without armour is taken as Base64 whole. */
	protected byte[] convertPEMToDER(byte[] pem, String type) {
		return PrivateKeyCodec.pemToDer(new String(pem));
	}

	/** This side's public key (from its certificate in CERT mode) as PEM text. */
	protected byte[] getServerPemPublicKey() throws INISAFENetException {
		PublicKey key = "CERT".equalsIgnoreCase(propertyMgr.getServerCertType()) && propertyMgr.getLocalCertificate(1) != null
				? propertyMgr.getLocalCertificate(1).getPublicKey() : propertyMgr.getLocalPublicKey(1);
		if (key == null) {
			throw new INISAFENetException("No server public key");
		}
		return INIHandlerKeyPair.encodePemPubKey(key);
	}

	private void refuseHsm() throws INISAFENetException {
		if (propertyMgr.isHSMUse()) {
			throw new INISAFENetException("HSM is not available");
		}
	}

	/** RSA decryption with the local private key. */
	protected byte[] decryptPrivateKey(int algId, String keyLabel, String transformation, String hashAlg, byte[] data, boolean useBackup)
			throws INISAFENetException {
		refuseHsm();
		try {
			return inicipher.Asymmetric_decrypt(propertyMgr.getLocalPrivateKey(1), transformation, hashAlg, data);
		}
		catch (Exception e) {
			if (useBackup) {
				try {
					return inicipher.Asymmetric_decrypt(propertyMgr.getLocalPrivateKey(2), transformation, hashAlg, data);
				}
				catch (Exception e2) {
					baseLogger.error(e2.getMessage(), e2);
				}
			}
			throw new INISAFENetException("It cannot decrypt with the private key", e);
		}
	}

	protected byte[] decryptPrivateKey(int algId, String keyLabel, String transformation, String hashAlg, byte[] data, boolean useBackup,
			String clientId) throws INISAFENetException {
		return decryptPrivateKey(algId, keyLabel, transformation, hashAlg, data, useBackup);
	}

	/** RSA encryption with the public key set by setCertPublicKey, or the configured client certificate's. */
	protected byte[] encryptPublicKey(int algId, String keyLabel, String transformation, String hashAlg, byte[] data, boolean useConfigured)
			throws INISAFENetException {
		refuseHsm();
		PublicKey key = certPublicKey;
		if (key == null && propertyMgr.getRemoteCertificate(1) != null) {
			key = propertyMgr.getRemoteCertificate(1).getPublicKey();
		}
		if (key == null) {
			key = propertyMgr.getRemotePublicKey(1);
		}
		return encrypt(key, transformation, hashAlg, data);
	}

	protected byte[] encryptPublicKey(int algId, String keyLabel, String transformation, String hashAlg, byte[] data, boolean useConfigured,
			String clientId) throws INISAFENetException {
		return encryptPublicKey(algId, keyLabel, transformation, hashAlg, data, useConfigured);
	}

	/** RSA encryption with the public key the peer sent (setRemoteCertPublicKey, else setCertPublicKey). */
	protected byte[] encryptReceivedPublicKey(int algId, String transformation, String hashAlg, byte[] data) throws INISAFENetException {
		return encrypt(remoteCertPublicKey != null ? remoteCertPublicKey : certPublicKey, transformation, hashAlg, data);
	}

	private byte[] encrypt(PublicKey key, String transformation, String hashAlg, byte[] data) throws INISAFENetException {
		if (key == null) {
			throw new INISAFENetException("No public key to encrypt with");
		}
		try {
			return inicipher.Asymmetric_encrypt(key, transformation, hashAlg, data);
		}
		catch (Exception e) {
			throw new INISAFENetException("It cannot encrypt with the public key", e);
		}
	}
}
