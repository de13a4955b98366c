package com.lordara.inisafenet.util;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * CRC32 지문 계산
 */
public class FingerPrint
{

    /**
     * Returned for null or empty input. calc never produces it from data, because its hex output
     * has no leading zeros.
     */
    public static String NULL = "00000000";


    /**
	 * 개인키로 지문 계산
	 *
	 * @param param
	 * @return
	 */
	public static String calc(PrivateKey param) {
		return (param == null ? NULL : calc(param.getEncoded()));
	}

	/**
	 * 공개키로 지문 계산
	 *
	 * @param param
	 * @return
	 */
	public static String calc(PublicKey param) {
		return (param == null ? NULL : calc(param.getEncoded()));
	}

	/**
	 * 인증서로 지문 계산
	 *
	 * @param param
	 * @return
	 */
	public static String calc(X509Certificate param) {
		if (param == null)
			return NULL;
		try {
			return calc(param.getEncoded());
		}
		catch (Exception e) {
			// If encoding fails, the fingerprint is taken from the toString text, so it will not
			// match the encoded form.
			return calc(param.toString().getBytes());
		}
	}

	/**
	 * 바이트열로 지문 계산
	 *
	 * @param param
	 * @return
	 */
	public static String calc(byte[] param) {
		if ((param == null) || (param.length == 0))
			return NULL;
        Checksum stream = new CRC32();
        stream.update(param, 0, param.length);
        // The hex is not zero-padded, so a checksum of 0x0000ABCD gives "ABCD".
        return Long.toString(stream.getValue(), 16).toUpperCase();
	}
}
