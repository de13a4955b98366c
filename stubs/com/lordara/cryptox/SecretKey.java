/* Stand-in for the SDK's JCE-extension secret key type (outside code that can't be had). */
package com.lordara.cryptox;

public interface SecretKey extends javax.crypto.SecretKey {
}
