/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: a private key object template. */
package com.lordara.pkcs.pkcs11.objects;

public class PrivateKey extends PKCS11Object {
}
