/* Stand-in for the toolkit's certification authority kind (outside code that can't be had). */
package com.soltato.dstoolkit.cmp;

public final class CA {

	private final int value;
	private final String name;

	public CA(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int toInt() {
		return value;
	}

	@Override
	public String toString() {
		return name;
	}
}
