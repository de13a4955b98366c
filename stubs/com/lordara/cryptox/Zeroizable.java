/* Stand-in for the SDK's marker of objects that wipe their secrets (outside code that can't be had). */
package com.lordara.cryptox;

public interface Zeroizable {

	void zeroize();
}
