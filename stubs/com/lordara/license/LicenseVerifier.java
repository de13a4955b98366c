/* Stand-in for the SDK's licence verifier interface (outside code that can't be had). */
package com.lordara.license;

import java.io.OutputStream;

public interface LicenseVerifier {

	void doVerify() throws LicenseException;

	void setOut(OutputStream out);
}
