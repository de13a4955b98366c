/*
 * Locates a user's signing certificate and private key in a per-user folder under "yessign" in a
 * base directory. The constructor fixes that base once, and both loaders append the public,
 * changeable dirname plus a fixed file name, so dirname must be set before either call.
 * Certificate read failures are logged and yield null, while key-loading exceptions reach the
 * caller.
 */
package com.lordara.inisafenet.iniplugin;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.util.LogUtil;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class YesSignCertUtil {

	/**
	 * Ends with a separator, so dirname can be appended directly.
	 */
	private static String certDirName = "yessign" + File.separatorChar;

	private String certDir = null;
	
	private static Logger logger = Logger.getLogger(YesSignCertUtil.class.getName());
	
	public String dirname = null;

	public YesSignCertUtil(String certDir, String dirname)
	{
		// certDir belongs to this instance and holds the base directory built by its own
		// constructor. For base "b", it becomes "b/yessign/" on a system using '/'.
		this.certDir = certDir + File.separatorChar + certDirName;
		logger.debug("certDir: " + this.certDir);
		this.dirname = dirname;
	}
		
	public static String makeCertFileName(X509Certificate certificate) {
		String fileName = certificate.getSubjectDN().toString();
		logger.debug("fileName: " + fileName);
		return fileName;
	}

	public X509Certificate loadCertificate () throws Exception {
		try {
			// For base "b" and dirname "u" this reads "b/yessign/u/SignCert.der";
			// FileNotFoundException must be caught before its parent IOException.
			return x509CertificateInfo.loadCertificateFromFile(certDir + dirname + File.separatorChar + "SignCert.der");
		}
		catch (FileNotFoundException e) {
			logger.error("File Not Found: " + certDir + dirname + File.separatorChar + "SignCert.der");
			LogUtil.writeStackTrace(logger, e);
			return null;
		} catch (IOException e) {
			logger.error("인증서 로딩 실패: 인증서를 확인하세요");
			logger.error("인증서 경로: " + certDir + dirname + File.separatorChar + "SignCert.der");
			LogUtil.writeStackTrace(logger, e);
			return null;
		}
	}


	public PrivateKey loadUserPrivateKey(String passwd) throws Exception {
		// The password itself is kept out of the log.
		logger.debug("passwd: ****");
		return INIHandlerKeyPair.loadPrivateKey(certDir + dirname + File.separatorChar + "SignPri.Key", passwd);
	}

}
