/* Stand-in for the SDK's DES CBC engine (outside code that can't be had); see BlockCipherEngine. */
package com.lordara.provider.crypto.cipher;

public class DEScbc extends BlockCipherEngine {

	public DEScbc() {
		super("DES", "CBC");
	}
}
