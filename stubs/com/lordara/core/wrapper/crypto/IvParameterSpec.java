/* Stand-in for the SDK's IV spec wrapper (outside code that can't be had). */
package com.lordara.core.wrapper.crypto;

public class IvParameterSpec extends javax.crypto.spec.IvParameterSpec {

	public IvParameterSpec(byte[] iv) {
		super(iv);
	}
}
