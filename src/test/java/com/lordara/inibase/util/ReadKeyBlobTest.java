package com.lordara.inibase.util;

import com.lordara.pkcs.pkcs11.PKCS11Exception;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReadKeyBlobTest {

	/** encrypt on a new instance opens the token itself; here the HSM library is refused. */
	@Test(expected = PKCS11Exception.class)
	public void encryptBeforeDecryptGoesToTheToken() throws Exception {
		new ReadKeyBlob(0, "libhsm.so", "1234").encrypt(new byte[16]);
	}
}
