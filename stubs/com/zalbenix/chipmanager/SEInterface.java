// Stand-in for the missing secure element backend interface of com.zalbenix.chipmanager: what
// SecureElementInterface asks of each telecom library. Lengths are byte counts of the response,
// status word included; a negative result is an error code of SecureElementInterface.
package com.zalbenix.chipmanager;

public interface SEInterface {
	long assignChannel();

	long selectApplet(byte[] aid, String key, byte[] response);

	long transmit(byte[] command, byte[] response);

	void closeChannel();
}
