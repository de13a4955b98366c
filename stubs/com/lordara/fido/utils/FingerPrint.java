/* Stand-in for the FIDO SDK's legacy fingerprint check: the fingerprint sensor is a device that can't be had, so none is detected. */
package com.lordara.fido.utils;

import android.content.Context;

public class FingerPrint {

	public FingerPrint(Context context) {
	}

	public boolean isHardwareDetected() {
		return false;
	}

	public boolean hasEnrolledFingerprints() {
		return false;
	}
}
