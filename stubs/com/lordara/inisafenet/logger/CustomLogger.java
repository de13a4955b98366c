/* Stand-in for the SDK's extra log sink interface (outside code that can't be had). */
package com.lordara.inisafenet.logger;

public interface CustomLogger {

	String getId();

	void debug(Object o);

	void debug(Object o, Throwable t);

	void info(Object o);

	void info(Object o, Throwable t);

	void warn(Object o);

	void warn(Object o, Throwable t);

	void error(Object o);

	void error(Object o, Throwable t);
}
