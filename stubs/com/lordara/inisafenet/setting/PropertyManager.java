/*
 * Stand-in for the SDK's per-service settings manager (outside code that can't be had). It
 * configures the service group through SettingManager, reads and writes that group's
 * PropertyAttributes, and hands key questions to the group's KeyStorageManager. The third
 * constructor argument means different things to different callers (line-feed flag, remote
 * licence, HSM); the stand-in keeps none of them.
 */
package com.lordara.inisafenet.setting;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Properties;

public class PropertyManager {

	private final String group;
	private final PropertyAttributes attributes;
	private final KeyStorageManager keyStorage;

	public PropertyManager(String group, String configPath) {
		this.group = group;
		SettingManager settings = SettingManager.getInstance();
		settings.configure(group, configPath, true);
		this.attributes = settings.getAttributes(group);
		this.keyStorage = settings.getKeyStorage(group);
	}

	public PropertyManager(String group, String configPath, boolean option) {
		this(group, configPath);
	}

	public String getGroup() {
		return group;
	}

	public Properties getProperty() {
		return attributes.getProperty();
	}

	// ---- licence, files
	public String getLicenseKeyPath() { return attributes.licenseKeyPath; }
	public void setLicenseKeyPath(String path) { attributes.licenseKeyPath = path; }
	public String getServerCertFile() { return attributes.serverCertPath; }
	public void setServerCertFile(String path) { attributes.serverCertPath = path; }
	public void setClientCertFile(String path) { attributes.clientCertPath = path; }
	public void setPrivateKeyFile(String path) { attributes.privateKeyPath = path; }
	public void setPrivateKeyType(String type) { attributes.privateKeyFormat = type; }
	public void setEncryptedSkeyPath(String path) { attributes.encryptedSkeyPath = path; }
	public void setEncSkeyPassword(String password) { attributes.encSkeyPassword = password; }
	public String getCertFileDir() { return attributes.certFileDir; }
	public String getCertValidatorPropertiesPath() { return attributes.certValidatorPropertiesPath; }
	public String getCategory() { return attributes.category; }
	public boolean isRfc3280Mode() { return attributes.rfc3280Mode; }
	public String getCertVerifyDN() { return attributes.certVerifyDN; }
	public void setCertVerifyDN(String dn) { attributes.certVerifyDN = dn; }

	// ---- private key password
	public String getPrivateKeyPassword() { return attributes.privateKeyPassword; }
	public void setPrivateKeyPassword(String password) { attributes.privateKeyPassword = password; }
	public String getPrivateKeyPasswordEnc() { return attributes.privateKeyPasswordEncrypted; }
	public void setPrivateKeyPasswordEnc(String enc) { attributes.privateKeyPasswordEncrypted = enc; }

	// ---- algorithms and protocol
	public String getKeyGenAlg() { return attributes.keyGenAlg; }
	public void setKeyGenAlg(String alg) { attributes.keyGenAlg = alg; }
	public String getDataEncryptAlg() { return attributes.dataEncryptAlg; }
	public void setDataEncryptAlg(String alg) { attributes.dataEncryptAlg = alg; }
	public String getSessionKeyEncryptAlg() { return attributes.sessionKeyEncryptAlg; }
	public void setSessionKeyEncryptAlg(String alg) { attributes.sessionKeyEncryptAlg = alg; }
	public String getHashAlg() { return attributes.hashAlgorithm; }
	public void setHashAlg(String alg) { attributes.hashAlgorithm = alg; }
	public String getEncodingFlag() { return attributes.encodingFlag; }
	public void setEncodingFlag(String flag) { attributes.encodingFlag = flag; }
	public String getHandShakeMsgEncodingFlag() { return attributes.handShakeMsgEncodingFlag; }
	public void setHandShakeMsgEncodingFlag(String flag) { attributes.handShakeMsgEncodingFlag = flag; }
	public String getHSProtocolVersion() { return attributes.hsProtocolVersion; }
	public void setHSProtocolVersion(String version) { attributes.hsProtocolVersion = version; }
	public String getKXProtocolVersion() { return attributes.kxProtocolVersion; }
	public void setKXProtocolVersion(String version) { attributes.kxProtocolVersion = version; }
	public String getHSAcceptClientVersion() { return attributes.hsAcceptClientVersion; }
	public String getHSAcceptOldClient() { return attributes.hsAcceptOldClient; }
	public String getCheckIntegrity() { return attributes.checkIntegrity; }
	public void setCheckIntegrity(String check) { attributes.checkIntegrity = check; }
	public int getRandomPadLen() { return attributes.randomPadLen; }
	public void setRandomPadLen(int len) { attributes.randomPadLen = len; }
	public boolean isIsSecureRandom() { return attributes.isSecureRandom; }
	public void setIsSecureRandom(boolean secure) { attributes.isSecureRandom = secure; }
	public String getReq_ClientCert() { return attributes.req_ClientCert; }
	public void setReq_ClientCert(String req) { attributes.req_ClientCert = req; }
	public String getServerCertType() { return attributes.keyType; }
	public void setServerCertType(String type) { attributes.keyType = type; }
	public boolean getBASE64_LF_FLAG() { return attributes.base64LfFlag; }
	public void setBASE64_LF_FLAG(boolean flag) { attributes.base64LfFlag = flag; }
	public boolean isDisguiseMode() { return attributes.disguiseMode; }
	public void setDisguiseMode(boolean mode) { attributes.disguiseMode = mode; }
	public boolean isHashOption() { return attributes.hashOption; }
	public void setHashOption(boolean option) { attributes.hashOption = option; }
	public boolean isSessionKeyBase64() { return attributes.sessionKeyBase64; }
	public void setSessionKeyBase64(boolean base64) { attributes.sessionKeyBase64 = base64; }
	public boolean isBase128Padding() { return attributes.base128Padding; }
	public void setEncSkeyIvUse(boolean use) { attributes.encSkeyIvUse = use; }
	public String getTranCertEncSalt() { return attributes.tranCertEncSalt; }

	// ---- HSM (a device that can't be had; off unless the settings file turns it on)
	public boolean isHSMUse() { return attributes.hsmUse; }
	public boolean isHSMBackupMode() { return attributes.hsmBackupMode; }
	public String getHSMServerPrvKeyLabel() { return attributes.hsmServerPrvKeyLabel; }
	public String getHSMServerCertLabel() { return attributes.hsmServerCertLabel; }
	public String getHSMClientCertLabel() { return attributes.hsmClientCertLabel; }

	// ---- keys
	public PrivateKey getLocalPrivateKey(int kind) { return keyStorage.getLocalPrivateKey(kind); }
	public void setLocalPrivateKey(PrivateKey key) { keyStorage.setLocalPrivateKey(key); }
	public X509Certificate getLocalCertificate(int kind) { return keyStorage.getLocalCertificate(kind); }
	public void setLocalCertificate(X509Certificate cert) { keyStorage.setLocalCertificate(cert); }
	public PublicKey getLocalPublicKey(int kind) { return keyStorage.getLocalPublicKey(kind); }
	public void setLocalPublicKey(PublicKey key) { keyStorage.setLocalPublicKey(key); }
	public X509Certificate getRemoteCertificate(int kind) { return keyStorage.getRemoteCertificate(kind); }
	public void setRemoteCertificate(X509Certificate cert) { keyStorage.setRemoteCertificate(cert); }
	public PublicKey getRemotePublicKey(int kind) { return keyStorage.getRemotePublicKey(kind); }
	public void setRemotePublicKey(PublicKey key) { keyStorage.setRemotePublicKey(key); }
	public X509Certificate getClientCertificate(int kind) { return keyStorage.getClientCertificate(kind); }
	public PublicKey getClientPublicKey(int kind) { return keyStorage.getClientPublicKey(kind); }
	public Map<String, Object> getSessionKeyIv(int kind) throws Exception { return keyStorage.getSessionKeyIv(kind); }
	public void setSymmetricKeyIv(byte[] key, byte[] iv) { keyStorage.setSymmetricKeyIv(key, iv); }
	public void setSymmetricKeyIv(byte[] keyFile) throws Exception { keyStorage.setSymmetricKeyIv(keyFile); }
	public void setInputDrivedKey(String key) { keyStorage.setInputDrivedKey(key); }
	public void updateSymmetricKeyAndBackup(byte[] key, byte[] iv) { keyStorage.updateSymmetricKeyAndBackup(key, iv); }

	/** Reloads every key from the configured files. */
	public void updateLocalKey() { keyStorage.update(null); }
}
