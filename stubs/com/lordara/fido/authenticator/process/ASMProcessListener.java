/* Stand-in for the FIDO SDK's authenticator listener types (outside code that can't be had): the user-verification result callback. */
package com.lordara.fido.authenticator.process;

public interface ASMProcessListener {

	interface UserVerification {
		void onAuthenticationError(short errorCode);

		void onAuthenticationSucceeded(Object result);
	}
}
