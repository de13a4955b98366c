/* Stand-in for the plug-in logger's file policy interface (outside code that can't be had): the log file and its rotation term. */
package com.lordara.inisafenet.iniplugin.log;

public interface FileLogPolicy extends LogPolicy {

	String getLogFile();

	String getLogTerm();
}
