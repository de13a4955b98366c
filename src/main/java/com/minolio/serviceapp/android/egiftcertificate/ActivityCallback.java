/*
 * Lets an activity push an int-coded message with optional Bundle extras.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.os.Bundle;

public interface ActivityCallback {
	void onMessageFromActivity(int what, Bundle extras);
}
