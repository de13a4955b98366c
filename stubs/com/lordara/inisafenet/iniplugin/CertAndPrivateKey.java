/* Stand-in for the plug-in protocol's user credentials holder (outside code that can't be had). */
package com.lordara.inisafenet.iniplugin;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class CertAndPrivateKey {

	private X509Certificate userCert;
	private PrivateKey userPrivateKey;

	public X509Certificate getUserCert() {
		return userCert;
	}

	public void setUserCert(X509Certificate userCert) {
		this.userCert = userCert;
	}

	public PrivateKey getUserPrivateKey() {
		return userPrivateKey;
	}

	public void setUserPrivateKey(PrivateKey userPrivateKey) {
		this.userPrivateKey = userPrivateKey;
	}
}
