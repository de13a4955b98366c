/* Stand-in for the SDK's SEED (Bouncy Castle) CBC engine (outside code that can't be had); see BlockCipherEngine. */
package com.lordara.provider.crypto.cipher;

public class Seedcbc extends BlockCipherEngine {

	public Seedcbc() {
		super("SEED", "CBC");
	}
}
