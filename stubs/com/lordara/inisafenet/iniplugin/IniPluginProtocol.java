/* Stand-in for the plug-in protocol base (outside code that can't be had), as IniPluginProtocolImpl implements it. */
package com.lordara.inisafenet.iniplugin;

import java.security.PrivateKey;
import java.util.Properties;

public abstract class IniPluginProtocol {

	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;

	public static IniPluginProtocol getInstance() {
		return new IniPluginProtocolImpl();
	}

	public abstract String getDec(String inputData) throws LordaraException;

	public abstract String getDec(String inputData, PrivateKey sessionKeyDecKey) throws LordaraException;

	public abstract String getDecVerify(String inputData) throws LordaraException;

	public abstract byte[] getDecryption(String dataToDecrypt) throws LordaraException;

	public abstract String getEnc(String plainText) throws LordaraException;

	public abstract String getEnc(String dataToEncrypt, boolean urlEncoding) throws LordaraException;

	public abstract String getEnc(byte[] dataToEncrypt) throws LordaraException;

	public abstract String getEnc(byte[] dataToEncrypt, boolean urlEncoding) throws LordaraException;

	public abstract String getEncVerify(String plainText) throws LordaraException;

	public abstract String getEncVerify(String dataToEncrypt, boolean urlEncoding) throws LordaraException;

	public abstract String getEncVerify(byte[] dataToEncrypt) throws LordaraException;

	public abstract String getEncVerify(byte[] dataToEncrypt, boolean urlEncoding) throws LordaraException;

	public abstract String getEncryption(byte[] source) throws LordaraException;

	public abstract String getImplementationVersion();

	public abstract void init(Properties initProperties, int mode) throws LordaraException;

	public abstract void setServerCert(String serverCert) throws LordaraException;

	public abstract void setServerPrivateKey(PrivateKey serverPrivateKey) throws LordaraException;

	public abstract void setServerTime(String serverTime);

	public abstract void setUserCert(String userCert) throws LordaraException;

	public abstract void setUserPrivateKey(PrivateKey userPrivateKey) throws LordaraException;
}
