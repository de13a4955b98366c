/* Stand-in for the SDK's KCDSA (Korean DSA) private key type (outside code that can't be had). */
package com.lordara.provider.crypto.interfaces;

import java.math.BigInteger;
import java.security.PrivateKey;

public interface KCDSAPrivateKey extends PrivateKey {

	BigInteger getX();
}
