/* Stand-in for the SDK's regular expression wrapper (outside code that can't be had), over java.util.regex. */
package com.lordara.license.textpattern;

import java.util.regex.Pattern;

public class PatternRegex {

	public static Pattern compile(String regex) {
		return Pattern.compile(regex);
	}

	public static boolean matches(String regex, String target) {
		return Pattern.matches(regex, target);
	}
}
