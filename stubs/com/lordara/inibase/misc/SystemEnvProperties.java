/* Stand-in for the SDK's settings table (outside code that can't be had): java.util.Properties whose values may name ${system.property} values, filled in on read. */
package com.lordara.inibase.misc;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemEnvProperties extends Properties {

	private static final long serialVersionUID = 1L;
	private static final Pattern VAR = Pattern.compile("\\$\\{([^}]+)\\}");

	@Override
	public String getProperty(String key) {
		String v = super.getProperty(key);
		if (v == null) {
			return null;
		}
		Matcher m = VAR.matcher(v);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String sys = System.getProperty(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(sys == null ? m.group() : sys));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
