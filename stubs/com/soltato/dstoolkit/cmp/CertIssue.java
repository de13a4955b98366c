/* Stand-in for the toolkit's CMP certificate issue request; the CA server can't be had (see CmpClient). */
package com.soltato.dstoolkit.cmp;

import com.soltato.dstoolkit.exception.DSToolkitException;

public class CertIssue extends CmpClient {

	public void issue(String refNum, String authCode) throws DSToolkitException {
		if (refNum == null || authCode == null) {
			throw new DSToolkitException("CMP issue: reference number and authorization code are needed");
		}
		send("issue");
	}
}
