/* Stand-in for the SDK's date helper (outside code that can't be had): the current time as yyyyMMddHHmmss. */
package com.lordara.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

	public static String getDateTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
