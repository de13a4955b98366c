/* Stand-in for the FIDO SDK's authenticator service settings (outside code that can't be had): whether the legacy fingerprint API is used. */
package com.lordara.fido.authenticator;

public class AuthenticatorService {

	private static boolean useLegacyFingerprintApi = false;

	public static boolean isUseLegacyFingerprintApi() {
		return useLegacyFingerprintApi;
	}

	public static void setUseLegacyFingerprintApi(boolean legacy) {
		useLegacyFingerprintApi = legacy;
	}
}
