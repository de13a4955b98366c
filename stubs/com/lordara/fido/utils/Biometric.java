/* Stand-in for the FIDO SDK's biometric check: the fingerprint sensor is a device that can't be had, so there is no hardware. */
package com.lordara.fido.utils;

import android.content.Context;

public class Biometric {

	public Biometric(Context context) {
	}

	public boolean noHardware() {
		return true;
	}

	public boolean hwUnavailable() {
		return true;
	}

	public boolean noneEnrolled() {
		return true;
	}
}
