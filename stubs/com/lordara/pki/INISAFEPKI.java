/* Stand-in for the SDK's PKI module facade (outside code that can't be had): its trace switch. */
package com.lordara.pki;

public class INISAFEPKI {

	private static final INISAFEPKI INSTANCE = new INISAFEPKI();

	/** Prints unknown PKCS#12 bags and the like when set. */
	public boolean isPrint = false;

	public static INISAFEPKI getInstance() {
		return INSTANCE;
	}
}
