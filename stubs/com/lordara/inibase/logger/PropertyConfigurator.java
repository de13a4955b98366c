/*
 * Stand-in for the SDK's bundled logger (outside code that can't be had): takes the threshold
 * from a "log4j.rootLogger"-style entry ("LEVEL, appender").
 */
package com.lordara.inibase.logger;

import java.util.Properties;

public class PropertyConfigurator {

	public static void configure(Properties properties) {
		if (properties == null) {
			return;
		}
		String root = properties.getProperty("log4j.rootLogger", properties.getProperty("log4j.rootCategory"));
		Logger.threshold = Priority.toPriority(root, Logger.threshold);
	}
}
