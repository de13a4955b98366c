/* Stand-in for the SDK's host facts helper (outside code that can't be had): Java version and this host's addresses. */
package com.lordara.license;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class LocalSystem {

	/** The Java version as 1.x (so Java 17 gives 17.0 and 1.8 gives 1.8). */
	public static double getJavaVersion() {
		String v = System.getProperty("java.specification.version", "0");
		try {
			return Double.parseDouble(v);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}

	/** True when the text is this host's name or one of its addresses. */
	public static boolean isLocalHostAddress(String hostOrAddress) throws SocketException {
		if (hostOrAddress == null) {
			return false;
		}
		String h = hostOrAddress.trim();
		Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
		while (nics != null && nics.hasMoreElements()) {
			Enumeration<InetAddress> addresses = nics.nextElement().getInetAddresses();
			while (addresses.hasMoreElements()) {
				InetAddress a = addresses.nextElement();
				if (h.equalsIgnoreCase(a.getHostAddress()) || h.equalsIgnoreCase(a.getHostName())) {
					return true;
				}
			}
		}
		return false;
	}
}
