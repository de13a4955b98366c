/*
 * Stand-in for the SDK's core module facade (outside code that can't be had): versions, the
 * crypto "change mode" flag and the optional core logger. The versions are this stand-in's own:
 * the crypto version is the bundled provider's, the PKI and core versions the lowest the callers
 * accept.
 */
package com.lordara.core;

import com.lordara.inibase.logger.Logger;

public class INISAFECore {

	private static boolean changeMode = false;
	private static Logger coreLogger = null;

	public static String getCryptoVersion() {
		return "4.2.10";
	}

	public static String getPKIVersion() {
		return "1.1.4";
	}

	public static String getVersion() {
		return "2.1.3";
	}

	public static void setChangeMode(boolean mode) {
		changeMode = mode;
	}

	public static boolean isChangeMode() {
		return changeMode;
	}

	public static void setCoreLogger(Logger logger) {
		coreLogger = logger;
	}

	/** level 4 is debug output; lower levels are errors. Nothing is written without a core logger. */
	public static void CoreLogger(int level, String message) {
		Logger logger = coreLogger;
		if (logger == null) {
			return;
		}
		if (level >= 4) {
			logger.debug(message);
		}
		else {
			logger.error(message);
		}
	}
}
