/* Stand-in for the signing library's constants (outside code that can't be had): the CMP certification authorities, in one range. */
package com.soltato.magicxsign;

import com.soltato.dstoolkit.cmp.CA;

public final class MagicXSign_Type {

	public static final CA XSIGN_CMP_SOLTATO = new CA(1, "SOLTATO");
	public static final CA XSIGN_CMP_KTNET = new CA(2, "KTNET");
	public static final CA XSIGN_CMP_YESSIGN = new CA(3, "YESSIGN");

	private MagicXSign_Type() {
	}
}
