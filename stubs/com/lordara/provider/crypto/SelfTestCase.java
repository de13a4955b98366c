/* Stand-in for the SDK provider's self-test case interface (outside code that can't be had). */
package com.lordara.provider.crypto;

public interface SelfTestCase {

	void selfTest();
}
