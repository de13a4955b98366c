/*
 * Shows the whole numbers from minValue to maxValue inclusive, where item i is minValue + i, each
 * as plain decimal or through an optional String.format pattern.
 */
package com.minolio.android.widget.wheel.adapters;

import android.content.Context;

/** Numeric wheel adapter: the numbers from min to max, each shown through the format. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	public static final int DEFAULT_MAX_VALUE = 9;
	private static final int DEFAULT_MIN_VALUE = 0;

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(Context context) {
		this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			// For example, with min 1, max 12 and format "%02d", index 0 gives "01" and index 11
			// gives "12"; with no format, index 0 gives "1".
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// The defaults give 9 - 0 + 1 = 10 items. When maxValue is below minValue the count is
		// zero or negative, so every index fails the range check and getItemText returns null.
		return maxValue - minValue + 1;
	}
}
