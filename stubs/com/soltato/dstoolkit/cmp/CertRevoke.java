/* Stand-in for the toolkit's CMP certificate revocation request; the CA server can't be had (see CmpClient). */
package com.soltato.dstoolkit.cmp;

import com.soltato.dstoolkit.cert.X509Certificate;
import com.soltato.dstoolkit.crypto.PrivateKey;
import com.soltato.dstoolkit.exception.DSToolkitException;

public class CertRevoke extends CmpClient {

	private int reasonCode;

	public void setReasonCode(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public void revoke(X509Certificate signCert, PrivateKey signKey) throws DSToolkitException {
		send("revoke");
	}

	public void revoke(X509Certificate signCert, PrivateKey signKey, X509Certificate kmCert, PrivateKey kmKey) throws DSToolkitException {
		send("revoke");
	}
}
