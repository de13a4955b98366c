/*
 * Stand-in for the SDK's licence manager (outside code that can't be had). It runs the version's
 * verifier (the host check) and then checks that the licence was issued by the maker, whose
 * licence-signing key can't be had: that check always refuses. The licence check so stays in
 * force: no licence passes.
 */
package com.lordara.license;

public abstract class LicenseManager {

	protected abstract LicenseVerifier createVerifier(String licenseType) throws LicenseException;

	public void verify(String licenseType) throws LicenseException {
		LicenseVerifier verifier = createVerifier(licenseType);
		verifier.setOut(System.out);
		verifier.doVerify();
		throw new LicenseException(LicenseException.INVALID_SIGN,
				"the license issuer cannot be verified: the maker's license key is not available");
	}
}
