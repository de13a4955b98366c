// Stand-in for the missing fixed-width helpers of the USIM chip SDK.
package com.mideren.zalbenix.support;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class IWUtil {
	/**
	 * The value's bytes in an array of exactly length bytes: cut, or space-padded on the right.
	 */
	public static byte[] getDataArray(String value, int length) {
		byte[] data = new byte[length];
		Arrays.fill(data, (byte) ' ');
		if (value != null) {
			byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(bytes, 0, data, 0, Math.min(bytes.length, length));
		}
		return data;
	}

	public static String lpad(String str, int length, String pad) {
		return Utility.lpad(str, length, pad);
	}
}
