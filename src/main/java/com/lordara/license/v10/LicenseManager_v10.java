/*
 * Creates version 1.0 verifiers that check the license data given at construction against this
 * host's addresses.
 */
package com.lordara.license.v10;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.license.LicenseVerifier;

/**
 * Version1.0 라이센스 검증기를 생성한다.
 * 
 */

public class LicenseManager_v10 extends LicenseManager {

    private String licenseData;

    public LicenseManager_v10(String licenseData) {
	this.licenseData = licenseData;
    }

    @Override
    protected LicenseVerifier createVerifier(String licenseType) throws LicenseException {
	// licenseType is ignored; every call returns a new HostLicenseVerifier.
	return new HostLicenseVerifier(this.licenseData);
    }
}
