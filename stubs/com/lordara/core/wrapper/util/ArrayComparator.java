/* Stand-in for the SDK's array helper (outside code that can't be had). */
package com.lordara.core.wrapper.util;

import java.security.MessageDigest;

public class ArrayComparator {

	public static boolean equals(byte[] a, byte[] b) {
		if (a == null || b == null) {
			return a == b;
		}
		return MessageDigest.isEqual(a, b);
	}
}
