/* Stand-in for the SDK's OID name table (outside code that can't be had): the names the SDK's PKCS code uses. */
package com.lordara.asn1;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a fixed set of names to OID strings and back, with a category for each OID. Names must
 * match case exactly. An unlisted name or OID gives null, and an unlisted OID's category is
 * CATEGORY_UNKNOWN.
 */
public class OIDDictionary {

	public static final int CATEGORY_UNKNOWN = 0;
	public static final int CATEGORY_ALGORITHM = 1;
	public static final int CATEGORY_ATTRIBUTE = 2;
	public static final int CATEGORY_CONTENT = 3;

	private static final Map<String, String> BY_NAME = new HashMap<String, String>();
	private static final Map<String, String> BY_OID = new HashMap<String, String>();
	private static final Map<String, Integer> CATEGORY = new HashMap<String, Integer>();

	private static void put(String name, String oid, int category) {
		BY_NAME.put(name, oid);
		BY_OID.put(oid, name);
		CATEGORY.put(oid, category);
	}

	static {
		put("rsaEncryption", "1.2.840.113549.1.1.1", CATEGORY_ALGORITHM);
		put("sha1WithRSAEncryption", "1.2.840.113549.1.1.5", CATEGORY_ALGORITHM);
		put("sha256WithRSAEncryption", "1.2.840.113549.1.1.11", CATEGORY_ALGORITHM);
		put("data", "1.2.840.113549.1.7.1", CATEGORY_CONTENT);
		put("encryptedData", "1.2.840.113549.1.7.6", CATEGORY_CONTENT);
		put("friendlyName", "1.2.840.113549.1.9.20", CATEGORY_ATTRIBUTE);
		put("localKeyId", "1.2.840.113549.1.9.21", CATEGORY_ATTRIBUTE);
		put("x509Certificate", "1.2.840.113549.1.9.22.1", CATEGORY_CONTENT);
		put("x509CRL", "1.2.840.113549.1.9.23.1", CATEGORY_CONTENT);
		put("keyBag", "1.2.840.113549.1.12.10.1.1", CATEGORY_CONTENT);
		put("pkcs8ShroudedKeyBag", "1.2.840.113549.1.12.10.1.2", CATEGORY_CONTENT);
		put("certBag", "1.2.840.113549.1.12.10.1.3", CATEGORY_CONTENT);
		put("crlBag", "1.2.840.113549.1.12.10.1.4", CATEGORY_CONTENT);
		put("secretBag", "1.2.840.113549.1.12.10.1.5", CATEGORY_CONTENT);
		put("safeContentsBag", "1.2.840.113549.1.12.10.1.6", CATEGORY_CONTENT);
		put("PBEWithSHAAnd128BitRC4", "1.2.840.113549.1.12.1.1", CATEGORY_ALGORITHM);
		put("PBEWithSHAAnd40BitRC4", "1.2.840.113549.1.12.1.2", CATEGORY_ALGORITHM);
		put("PBEWithSHAAnd3KeyTripleDES", "1.2.840.113549.1.12.1.3", CATEGORY_ALGORITHM);
		put("PBEWithSHAAnd2KeyTripleDES", "1.2.840.113549.1.12.1.4", CATEGORY_ALGORITHM);
		put("PBEWithSHAAnd128BitRC2", "1.2.840.113549.1.12.1.5", CATEGORY_ALGORITHM);
		put("PBEWithSHAAnd40BitRC2", "1.2.840.113549.1.12.1.6", CATEGORY_ALGORITHM);
		put("PBEWithMD2AndDES", "1.2.840.113549.1.5.1", CATEGORY_ALGORITHM);
		put("PBEWithMD2AndRC2", "1.2.840.113549.1.5.4", CATEGORY_ALGORITHM);
		put("PBEWithMD5AndDES", "1.2.840.113549.1.5.3", CATEGORY_ALGORITHM);
		put("PBEWithMD5AndRC2", "1.2.840.113549.1.5.6", CATEGORY_ALGORITHM);
		put("PBEWithSHA1AndDES", "1.2.840.113549.1.5.10", CATEGORY_ALGORITHM);
		put("PBEWithSHA1AndRC2", "1.2.840.113549.1.5.11", CATEGORY_ALGORITHM);
		put("PBES2", "1.2.840.113549.1.5.13", CATEGORY_ALGORITHM);
		put("PBMAC1", "1.2.840.113549.1.5.14", CATEGORY_ALGORITHM);
		put("PBEWithSHA1AndSeedcbc", "1.2.410.200004.1.15", CATEGORY_ALGORITHM);
		put("SHA1", "1.3.14.3.2.26", CATEGORY_ALGORITHM);
		put("SHA256", "2.16.840.1.101.3.4.2.1", CATEGORY_ALGORITHM);
	}

	public static String getOIDbyName(String name) {
		return BY_NAME.get(name);
	}

	public static String getNamebyOID(String oid) {
		return BY_OID.get(oid);
	}

	public static int getCategorybyOID(String oid) {
		Integer c = CATEGORY.get(oid);
		return c == null ? CATEGORY_UNKNOWN : c;
	}
}
