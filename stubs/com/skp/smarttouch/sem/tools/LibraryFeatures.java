// Device stand-in for the SKT secure element library's server switch.
package com.skp.smarttouch.sem.tools;

public class LibraryFeatures {
	private static boolean sRealServer;

	public static void setREAL_SERVER(boolean realServer) {
		sRealServer = realServer;
	}
}
