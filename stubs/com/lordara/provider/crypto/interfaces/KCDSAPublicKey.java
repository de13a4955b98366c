/* Stand-in for the SDK's KCDSA (Korean DSA) public key type (outside code that can't be had). */
package com.lordara.provider.crypto.interfaces;

import java.math.BigInteger;
import java.security.PublicKey;

public interface KCDSAPublicKey extends PublicKey {

	BigInteger getY();
}
