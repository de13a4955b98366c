/* Stand-in for the plug-in logger's policy interface (outside code that can't be had). */
package com.lordara.inisafenet.iniplugin.log;

public interface LogPolicy {

	String getLogClass();

	String getLoggerDateFormat();

	boolean isLegal(Object source, int severity) throws LoggerException;
}
