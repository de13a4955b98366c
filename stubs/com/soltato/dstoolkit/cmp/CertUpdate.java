/* Stand-in for the toolkit's CMP certificate update request; the CA server can't be had (see CmpClient). */
package com.soltato.dstoolkit.cmp;

import com.soltato.dstoolkit.cert.X509Certificate;
import com.soltato.dstoolkit.crypto.PrivateKey;
import com.soltato.dstoolkit.exception.DSToolkitException;

public class CertUpdate extends CmpClient {

	public void update(X509Certificate signCert, PrivateKey signKey) throws DSToolkitException {
		send("update");
	}

	public void update(X509Certificate signCert, PrivateKey signKey, X509Certificate kmCert, PrivateKey kmKey) throws DSToolkitException {
		send("update");
	}
}
