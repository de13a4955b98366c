/* Stand-in for the SDK's licence crypto base (outside code that can't be had); the licence checker builds on it and uses none of its members. */
package com.lordara.core.crypto;

public class CryptoVerification {
}
