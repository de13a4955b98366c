/* Stand-in for the SDK's triple DES CBC engine (outside code that can't be had); see BlockCipherEngine. */
package com.lordara.provider.crypto.cipher;

public class DESedecbc extends BlockCipherEngine {

	public DESedecbc() {
		super("DESede", "CBC");
	}
}
