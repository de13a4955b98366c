/* Stand-in for the SDK's log helper (outside code that can't be had). */
package com.lordara.core.util;

import com.lordara.inibase.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

	public static void writeStackTrace(Logger logger, Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		logger.error(sw.toString());
	}
}
