/* Stand-in for the PKCS#11 (HSM) library the SDK wraps, a device that can't be had here: the locking the library is told to use. */
package com.lordara.pkcs.pkcs11;

public interface MutexMethod {
}
