/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: the default locking. */
package com.lordara.pkcs.pkcs11;

public class DefaultMutexMethod implements MutexMethod {
}
