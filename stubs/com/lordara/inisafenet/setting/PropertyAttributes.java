/*
 * Stand-in for the SDK's per-service settings (outside code that can't be had). Values come from
 * the service's properties file when one is given (keys as the SDK's older managers read them:
 * KeyGenAlg, DataEncryptAlg, SessionKeyEncryptAlg, HashAlg, ServerCertFile, PrivateKeyFile,
 * PrivateKeyPassword, ...); without one the defaults below hold.
 */
package com.lordara.inisafenet.setting;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyAttributes {

	final String group;
	final String configPath;
	boolean enabled;

	private final Properties property;

	// keys
	public String privateKeyPath;
	public String privateKeyPassword;
	public String privateKeyPasswordEncrypted = "0";
	public String privateKeyFormat;
	public String serverCertPath;
	public String clientCertPath;
	public String keyType = "CERT";
	public String encryptedSkeyPath;
	public String encSkeyPassword;
	public boolean usePkcs5Key = false;
	public String hashAlgorithm = "SHA256";
	public boolean backup = false;

	// key server (PACCEL)
	public boolean usePaccel = false;
	public String paccelLoaderType;
	public String paccelConfig;

	// logging and modes
	public boolean changeMode = false;
	public boolean coreLogger = false;
	public boolean base64LfFlag = false;

	// protocol
	String licenseKeyPath;
	String keyGenAlg = "SEED";
	String dataEncryptAlg = "SEED/CBC/PKCS5Padding";
	String sessionKeyEncryptAlg = "RSA/ECB/PKCS1Padding";
	String encodingFlag = "1000";
	String handShakeMsgEncodingFlag = null;
	String hsProtocolVersion = "3001";
	String kxProtocolVersion = "3201";
	String hsAcceptClientVersion = "0";
	String hsAcceptOldClient = "W";
	String checkIntegrity = "N";
	int randomPadLen = 0;
	boolean isSecureRandom = true;
	String req_ClientCert = "N";
	String certVerifyDN;
	String certFileDir;
	String certValidatorPropertiesPath;
	String category;
	boolean rfc3280Mode = false;
	boolean disguiseMode = false;
	boolean hashOption = false;
	boolean sessionKeyBase64 = true;
	boolean base128Padding = false;
	boolean encSkeyIvUse = true;
	String tranCertEncSalt;
	boolean hsmUse = false;
	boolean hsmBackupMode = false;
	String hsmServerPrvKeyLabel;
	String hsmServerCertLabel;
	String hsmClientCertLabel;

	public PropertyAttributes(String group, String configPath, boolean enabled) {
		this.group = group;
		this.configPath = configPath;
		this.enabled = enabled;
		this.property = load(configPath);
		if (property != null) {
			read();
		}
	}

	private static Properties load(String path) {
		if (path == null) {
			return null;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			p.load(in);
			return p;
		}
		catch (IOException e) {
			return null;
		}
	}

	private String get(String key, String def) {
		String v = property.getProperty(key);
		return v == null ? def : v.trim();
	}

	private boolean flag(String key, boolean def) {
		String v = property.getProperty(key);
		return v == null ? def : v.trim().equalsIgnoreCase("true") || v.trim().equalsIgnoreCase("Y") || v.trim().equals("1");
	}

	private void read() {
		privateKeyPath = get("PrivateKeyFile", privateKeyPath);
		privateKeyPassword = get("PrivateKeyPassword", privateKeyPassword);
		privateKeyPasswordEncrypted = get("PrivateKeyPasswordEnc", privateKeyPasswordEncrypted);
		privateKeyFormat = get("PrivateKeyType", privateKeyFormat);
		serverCertPath = get("ServerCertFile", serverCertPath);
		clientCertPath = get("ClientCertFile", clientCertPath);
		keyType = get("ServerCertType", keyType);
		encryptedSkeyPath = get("EncryptedSkeyFile", encryptedSkeyPath);
		encSkeyPassword = get("EncSkeyPassword", encSkeyPassword);
		usePkcs5Key = flag("UsePkcs5Key", usePkcs5Key);
		hashAlgorithm = get("HashAlg", hashAlgorithm);
		backup = flag("KeyBackup", backup);
		usePaccel = flag("UsePaccel", usePaccel);
		paccelLoaderType = get("PaccelLoaderType", paccelLoaderType);
		paccelConfig = get("PaccelConfig", paccelConfig);
		changeMode = flag("ChangeMode", changeMode);
		coreLogger = flag("CoreLogger", coreLogger);
		base64LfFlag = flag("Base64LineFeed", base64LfFlag);
		licenseKeyPath = get("LicenseKeyPath", licenseKeyPath);
		keyGenAlg = get("KeyGenAlg", keyGenAlg);
		dataEncryptAlg = get("DataEncryptAlg", dataEncryptAlg);
		sessionKeyEncryptAlg = get("SessionKeyEncryptAlg", sessionKeyEncryptAlg);
		encodingFlag = get("EncodingFlag", encodingFlag);
		handShakeMsgEncodingFlag = get("HandShakeMsgEncodingFlag", handShakeMsgEncodingFlag);
		hsProtocolVersion = get("HSProtocolVersion", hsProtocolVersion);
		kxProtocolVersion = get("KXProtocolVersion", kxProtocolVersion);
		hsAcceptClientVersion = get("HSAcceptClientVersion", hsAcceptClientVersion);
		hsAcceptOldClient = get("HSAcceptOldClient", hsAcceptOldClient);
		checkIntegrity = get("CheckIntegrity", checkIntegrity);
		randomPadLen = Integer.parseInt(get("RandomPadLen", String.valueOf(randomPadLen)));
		isSecureRandom = flag("IsSecureRandom", isSecureRandom);
		req_ClientCert = get("ReqClientCert", req_ClientCert);
		certVerifyDN = get("CertVerifyDN", certVerifyDN);
		certFileDir = get("CertFileDir", certFileDir);
		certValidatorPropertiesPath = get("CertValidatorPropertiesPath", certValidatorPropertiesPath);
		category = get("Category", category);
		rfc3280Mode = flag("Rfc3280Mode", rfc3280Mode);
		disguiseMode = flag("DisguiseMode", disguiseMode);
		hashOption = flag("HashOption", hashOption);
		sessionKeyBase64 = flag("SessionKeyBase64", sessionKeyBase64);
		base128Padding = flag("Base128Padding", base128Padding);
		encSkeyIvUse = flag("EncSkeyIvUse", encSkeyIvUse);
		tranCertEncSalt = get("TranCertEncSalt", tranCertEncSalt);
		hsmUse = flag("HSMUse", hsmUse);
		hsmBackupMode = flag("HSMBackupMode", hsmBackupMode);
		hsmServerPrvKeyLabel = get("HSMServerPrvKeyLabel", hsmServerPrvKeyLabel);
		hsmServerCertLabel = get("HSMServerCertLabel", hsmServerCertLabel);
		hsmClientCertLabel = get("HSMClientCertLabel", hsmClientCertLabel);
	}

	public String getConfigPath() {
		return configPath;
	}

	/** The settings as read from the file, or null when no file was read. */
	public Properties getProperty() {
		return property;
	}
}
