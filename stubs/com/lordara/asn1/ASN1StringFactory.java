/* Stand-in for the SDK's ASN.1 string kind picker (outside code that can't be had): the narrowest string type that holds the text. */
package com.lordara.asn1;

public class ASN1StringFactory {

	public static int identifyStringTag(String s) {
		boolean numeric = true;
		boolean printable = true;
		boolean ascii = true;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= '0' && c <= '9' || c == ' ')) {
				numeric = false;
			}
			if (!(Character.isLetterOrDigit(c) && c < 128 || " '()+,-./:=?".indexOf(c) >= 0)) {
				printable = false;
			}
			if (c >= 128) {
				ascii = false;
			}
		}
		if (numeric && s.length() > 0) {
			return ASN1Encoder.TAG_NUMERICSTRING;
		}
		if (printable) {
			return ASN1Encoder.TAG_PRINTABLESTRING;
		}
		if (ascii) {
			return ASN1Encoder.TAG_IA5STRING;
		}
		return ASN1Encoder.TAG_UTF8STRING;
	}
}
