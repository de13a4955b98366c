/*
 * Runs CHBNetManager's session key two ways. In the first test, the key is set directly from a
 * 32-byte random. In the second, it comes from the client/server exchange of start_client_session,
 * make_server_session and finish_client_session. Each test writes its configuration to a temporary
 * properties file and gives that path to the constructor. Both tests then check that a short
 * message comes back unchanged after encrypt and decrypt.
 */
package com.lordara.inisafenet;

import static org.junit.Assert.assertArrayEquals;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.inisafenet.util.ConvUtil;
import com.lordara.x509.X509CertImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.security.PrivateKey;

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

		// The random is the fixed sequence 1, 2, …, 32, so the key is the same on every run; it
		// reaches the manager Base64-encoded through ConvUtil.enc_cnv with the ENCBASE64 mode.
		byte[] random = new byte[32];
		for (int i = 0; i < random.length; i++) {
			random[i] = (byte) (i + 1);
		}

		CHBNetManager manager = new CHBNetManager(config.getPath());
		manager.setSessionKey_random(new String(ConvUtil.enc_cnv("ENCBASE64", random)));

		byte[] message = "card 1234-5678".getBytes();
		assertArrayEquals(message, manager.decrypt(manager.encrypt(message)));
	}

	@Test
	public void clientAndServerAgreeOnSessionKeyFromTheirRandoms() throws Exception {
		Object[] pair = INIHandlerKeyPair.generate();
		X509CertImpl cert = HandShakeManagerTest.serverCert(pair);
		File certFile = File.createTempFile("chbnet", ".der");
		certFile.deleteOnExit();
		FileOutputStream out = new FileOutputStream(certFile);
		out.write(cert.getEncoded());
		out.close();
		File keyFile = File.createTempFile("chbnet", ".key");
		keyFile.deleteOnExit();
		out = new FileOutputStream(keyFile);
		out.write(INIHandlerKeyPair.getEncryptedPrivateKey((PrivateKey) pair[1], "pw1234"));
		out.close();
		File config = File.createTempFile("chbnet", ".properties");
		config.deleteOnExit();
		out = new FileOutputStream(config);
		// The properties point at the two files written above, and PrivateKeyPassword repeats the
		// password the key was encrypted with.
		out.write(("HashAlg=SHA256\nCertValidatorPropertiesPath=none\nCategory=none\n"
				+ "ServerCertFile=" + certFile.getPath() + "\nPrivateKeyFile=" + keyFile.getPath()
				+ "\nPrivateKeyPassword=pw1234\n").getBytes());
		out.close();

		// Both managers read the same configuration, so each can act as client or server.
		CHBNetManager client = new CHBNetManager(config.getPath());
		CHBNetManager server = new CHBNetManager(config.getPath());
		// Order matters: the client's start message goes to make_server_session, and its reply
		// goes to finish_client_session; decrypting on the server what the client encrypted then
		// passes only if both sides hold the same session key.
		client.finish_client_session(server.make_server_session(client.start_client_session()));

		byte[] message = "card 1234-5678".getBytes();
		assertArrayEquals(message, server.decrypt(client.encrypt(message)));
	}
}
