/* Stand-in for the SDK's bundled logger (outside code that can't be had): a log level. */
package com.lordara.inibase.logger;

public class Priority {

	public static final Priority DEBUG = new Priority(10000, "DEBUG");
	public static final Priority INFO = new Priority(20000, "INFO");
	public static final Priority WARN = new Priority(30000, "WARN");
	public static final Priority ERROR = new Priority(40000, "ERROR");
	public static final Priority OFF = new Priority(Integer.MAX_VALUE, "OFF");

	final int level;
	final String name;

	protected Priority(int level, String name) {
		this.level = level;
		this.name = name;
	}

	public boolean isGreaterOrEqual(Priority other) {
		return level >= other.level;
	}

	static Priority toPriority(String name, Priority defaultPriority) {
		if (name == null) {
			return defaultPriority;
		}
		String s = name.trim().toUpperCase();
		int comma = s.indexOf(',');
		if (comma >= 0) {
			s = s.substring(0, comma).trim();
		}
		// Only these five names match. Unlike log4j, FATAL and ALL fall back to the default here.
		for (Priority p : new Priority[] {DEBUG, INFO, WARN, ERROR, OFF}) {
			if (p.name.equals(s)) {
				return p;
			}
		}
		return defaultPriority;
	}

	@Override
	public String toString() {
		return name;
	}
}
