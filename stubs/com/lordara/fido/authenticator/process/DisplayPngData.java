/* Stand-in for the FIDO SDK's transaction display data (outside code that can't be had): the PNG palette the authenticator reports (none: a true-colour display). */
package com.lordara.fido.authenticator.process;

final class DisplayPngData {

	static final byte[] palette = new byte[0];

	private DisplayPngData() {
	}
}
