package com.lordara.inisafenet;

import static org.junit.Assert.assertArrayEquals;

import com.lordara.inisafenet.util.ConvUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CHBNetManagerTest {

	@Test
	public void sessionKeyFromRandomEncryptsAndDecryptsShortMessage() throws Exception {
		File config = File.createTempFile("chbnet", ".properties");
		config.deleteOnExit();
		FileOutputStream out = new FileOutputStream(config);
		out.write("HashAlg=SHA256\n".getBytes());
		out.close();

		byte[] random = new byte[32];
		for (int i = 0; i < random.length; i++) {
			random[i] = (byte) (i + 1);
		}

		CHBNetManager manager = new CHBNetManager(config.getPath());
		manager.setSessionKey_random(new String(ConvUtil.enc_cnv("ENCBASE64", random)));

		byte[] message = "card 1234-5678".getBytes();
		assertArrayEquals(message, manager.decrypt(manager.encrypt(message)));
	}
}
