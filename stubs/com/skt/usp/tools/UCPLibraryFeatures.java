// Device stand-in for the SKT USIM platform library's server switch.
package com.skt.usp.tools;

public class UCPLibraryFeatures {
	private static boolean sRealServer;

	public static void setREAL_SERVER(boolean realServer) {
		sRealServer = realServer;
	}
}
