/*
 * Stand-in for the SDK's bundled logger (outside code that can't be had): named loggers with one
 * threshold (ERROR until PropertyConfigurator sets another), writing to System.err.
 */
package com.lordara.inibase.logger;

import com.lordara.inibase.logger.spi.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class Logger {

	private static final Map<String, Logger> LOGGERS = new HashMap<String, Logger>();

	/**
	 * Every logger shares this one threshold. Unlike log4j, no logger keeps its own level or looks
	 * one up from a parent.
	 */
	static volatile Priority threshold = Priority.ERROR;

	private final String name;

	protected Logger(String name) {
		this.name = name;
	}

	public static Logger getLogger(String name) {
		return getLogger(name, new LoggerFactory() {
			@Override
			public Logger makeNewLoggerInstance(String name) {
				return new Logger(name);
			}
		});
	}

	public static Logger getLogger(Class clazz) {
		return getLogger(clazz.getName());
	}

	public static Logger getLogger(String name, LoggerFactory factory) {
		synchronized (LOGGERS) {
			Logger logger = LOGGERS.get(name);
			if (logger == null) {
				logger = factory.makeNewLoggerInstance(name);
				LOGGERS.put(name, logger);
			}
			return logger;
		}
	}

	public String getName() {
		return name;
	}

	public boolean isEnabledFor(Priority priority) {
		return priority.isGreaterOrEqual(threshold);
	}

	public void debug(Object obj) {
		log(Priority.DEBUG, obj, null);
	}

	public void debug(Object obj, Throwable t) {
		log(Priority.DEBUG, obj, t);
	}

	public void info(Object obj) {
		log(Priority.INFO, obj, null);
	}

	public void info(Object obj, Throwable t) {
		log(Priority.INFO, obj, t);
	}

	public void warn(Object obj) {
		log(Priority.WARN, obj, null);
	}

	public void warn(Object obj, Throwable t) {
		log(Priority.WARN, obj, t);
	}

	public void error(Object obj) {
		log(Priority.ERROR, obj, null);
	}

	public void error(Object obj, Throwable t) {
		log(Priority.ERROR, obj, t);
	}

	private void log(Priority priority, Object obj, Throwable t) {
		if (isEnabledFor(priority)) {
			forcedLog(Logger.class.getName(), priority, obj, t);
		}
	}

	protected void forcedLog(String fqcn, Priority priority, Object obj, Throwable t) {
		forcedLog(fqcn, priority, obj, t, System.currentTimeMillis());
	}

	/**
	 * The fqcn and timestamp go unused. Unlike log4j, there are no appenders or layouts, only one
	 * line to System.err.
	 */
	protected void forcedLog(String fqcn, Priority priority, Object obj, Throwable t, long timeStamp) {
		System.err.println(priority + " [" + name + "] " + obj);
		if (t != null) {
			t.printStackTrace(System.err);
		}
	}
}
