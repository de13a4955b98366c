/*
 * Tests HandShakeManager from both ends. The licensed constructor must refuse a null licence
 * stream with error code 2001. A client and a server built without arguments run the handshake and
 * then exchange one encrypted message. serverCert builds the self-signed certificate this class
 * and CHBNetManagerTest share. Two more tests cover KeyFixManager, which encrypts under the key
 * passed to init, and the opening message of HandShakeManager_HSM.
 */
package com.lordara.inisafenet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.x509.X509CertImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HandShakeManagerTest {

	@Test
	public void licensedConstructorRefusesWithoutLicence() {
		try {
			new HandShakeManager("HandShake_Service", (InputStream) null);
			fail("the licence check let the manager start");
		}
		catch (INISAFENetException e) {
			assertEquals("2001", e.getErrorCode());
			assertTrue(e.getMessage(), e.getMessage().contains("License"));
		}
	}

	@Test
	public void clientAndServerAgreeOnSessionKeyAndExchangeData() throws Exception {
		Object[] pair = INIHandlerKeyPair.generate();
		X509CertImpl cert = serverCert(pair);
		byte[] encryptedKey = INIHandlerKeyPair.getEncryptedPrivateKey((PrivateKey) pair[1], "pw1234");

		// The server gets its certificate as a DER stream and its private key in encrypted form
		// with the password that opens it; the client needs neither.
		HandShakeManager server = new HandShakeManager();
		server.setServerCertPath(new ByteArrayInputStream(cert.getEncoded()));
		server.setPrivateKeyBin(encryptedKey, "pw1234");
		HandShakeManager client = new HandShakeManager();

		// Each call takes the other side's previous output, so the six calls must run in this
		// order: client hello, server hello, client key message, server check, client finish, and
		// finalHandShake, which is expected to return 1.
		byte[] clientHello = client.initHandShakeClient();
		byte[] serverHello = server.initHandShake(clientHello);
		byte[] clientKey = client.updateHandShakeClient(serverHello);
		byte[] serverCheck = server.updateHandShake(clientKey);
		byte[] clientFinish = client.finalHandShakeClient(serverCheck);
		assertEquals(1, server.finalHandShake(clientFinish));

		byte[] message = "card 1234-5678".getBytes();
		assertArrayEquals(message, server.decrypt(client.encrypt(message)));
	}

	/** A self-signed server certificate, valid for an hour, for the key pair {public, private}. */
	static X509CertImpl serverCert(Object[] pair) throws Exception {
		X509CertImpl cert = new X509CertImpl();
		cert.setSubjectDN("CN=server");
		cert.setIssuerDN("CN=server");
		cert.setSerialNumber(BigInteger.ONE);
		cert.setPublicKey((PublicKey) pair[0]);
		// Starts one minute (60,000 ms) in the past so the certificate is valid at once, and ends
		// one hour (3,600,000 ms) ahead.
		cert.setNotBefore(new Date(System.currentTimeMillis() - 60000));
		cert.setNotAfter(new Date(System.currentTimeMillis() + 3600000));
		cert.sign((PrivateKey) pair[1], AlgorithmID.SHA256WithRSA);
		return cert;
	}

	@Test
	public void keyFixInitEncryptsWithTheGivenKey() throws Exception {
		KeyFixManager manager = new KeyFixManager();
		byte[] key = "0123456789abcdef".getBytes();
		byte[] message = "card 1234-5678".getBytes();
		manager.init(key);
		// decrypt takes the session key explicitly; makeSessionKey rebuilds it from the same 16
		// bytes given to init, so the round trip passes only if init and makeSessionKey derive the
		// same key.
		assertArrayEquals(message, manager.decrypt(manager.encrypt(message), manager.makeSessionKey(key)));
	}

	@Test
	public void hsmStartHandShakeSendsTheNonceLengthItStates() throws Exception {
		java.io.File dir = java.nio.file.Files.createTempDirectory("hsm").toFile();
		java.io.File cert = new java.io.File(dir, "server.der");
		java.io.File config = new java.io.File(dir, "hsm.properties");
		java.nio.file.Files.write(cert.toPath(), serverCert(INIHandlerKeyPair.generate()).getEncoded());
		java.nio.file.Files.write(config.toPath(), ("DataEncryptAlg=SEED/CBC/PKCS5Padding\nServerCertFile=" + cert
				+ "\nPrivateKeyFile=key\nPrivateKeyPassword=pw\n").getBytes());
		java.io.DataInputStream in = new java.io.DataInputStream(
				new ByteArrayInputStream(new HandShakeManager_HSM(config.getPath()).startHandSahke()));
		// The message is two blocks, each a 4-byte big-endian length followed by that many bytes;
		// skipping both and finding nothing left shows each stated length matches the bytes sent.
		in.skipBytes(in.readInt());
		in.skipBytes(in.readInt());
		assertEquals(0, in.available());
	}
}
