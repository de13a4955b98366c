/* Stand-in for the SDK's RC2 CBC engine (outside code that can't be had); see BlockCipherEngine. */
package com.lordara.provider.crypto.cipher;

public class RC2cbc extends BlockCipherEngine {

	public RC2cbc() {
		super("RC2", "CBC");
	}
}
