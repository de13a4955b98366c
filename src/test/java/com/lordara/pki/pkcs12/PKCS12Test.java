/*
 * Before the tests, the JDK's PKCS12 KeyStore builds one store in memory after its security
 * properties are switched to the legacy algorithms; those properties are restored afterwards. The
 * stored bytes are shared by the two read tests. The third test goes the other way: the SDK's
 * PKCS12 writes and the JDK reads back. Every store uses the password secret and the alias user.
 */
package com.lordara.pki.pkcs12;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.x509.X509CertImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Reads a PKCS#12 key store made by the JDK (legacy PKCS#12 PBE and SHA-1 MAC) through the SDK's PKCS12. */
public class PKCS12Test {

	/**
	 * PROPS and LEGACY are paired by index, and saved keeps each property's prior value at the
	 * same index for restore.
	 */
	private static final String[] PROPS = {"keystore.pkcs12.keyProtectionAlgorithm", "keystore.pkcs12.certProtectionAlgorithm",
			"keystore.pkcs12.macAlgorithm"};
	private static final String[] LEGACY = {"PBEWithSHA1AndDESede", "PBEWithSHA1AndRC2_40", "HmacPBESHA1"};
	private static final String[] saved = new String[PROPS.length];

	private static PrivateKey key;
	private static Certificate cert;
	private static byte[] store;

	@BeforeClass
	public static void makeStore() throws Exception {
		for (int i = 0; i < PROPS.length; i++) {
			// The old value is read before it is overwritten; it is null when the property was
			// never set.
			saved[i] = Security.getProperty(PROPS[i]);
			Security.setProperty(PROPS[i], LEGACY[i]);
		}
		Object[] pair = INIHandlerKeyPair.generate();
		key = (PrivateKey) pair[1];
		X509CertImpl builder = new X509CertImpl();
		builder.setSubjectDN("CN=user");
		builder.setIssuerDN("CN=user");
		builder.setSerialNumber(BigInteger.TEN);
		builder.setPublicKey((PublicKey) pair[0]);
		// Valid from now for one day, 86,400,000 ms.
		builder.setNotBefore(new Date());
		builder.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		builder.sign(key, AlgorithmID.SHA256WithRSA);
		// toCertificate gives the java.security.cert.Certificate type that setKeyEntry's chain
		// array needs.
		cert = builder.toCertificate();

		KeyStore ks = KeyStore.getInstance("PKCS12");
		// load(null, null) initializes an empty store, which KeyStore requires before entries can
		// be added.
		ks.load(null, null);
		ks.setKeyEntry("user", key, "secret".toCharArray(), new Certificate[] {cert});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ks.store(out, "secret".toCharArray());
		store = out.toByteArray();
	}

	@AfterClass
	public static void restore() {
		for (int i = 0; i < PROPS.length; i++) {
			// Security.setProperty cannot take a null value, so a property that had none is set
			// back to the empty string.
			Security.setProperty(PROPS[i], saved[i] == null ? "" : saved[i]);
		}
	}

	@Test
	public void loadsTheKeyPairOfAJdkStore() throws Exception {
		PKCS12 p12 = new PKCS12();
		// load reports whether the MAC verified, so true here means the JDK's SHA-1 MAC was
		// accepted.
		assertTrue("MAC check", p12.load("secret".toCharArray(), new ByteArrayInputStream(store)));
		Enumeration pairs = p12.getKeyPairs();
		assertTrue(pairs.hasMoreElements());
		// The store holds exactly one entry, so one pair must come back, with key bytes and
		// certificate equal to those stored and nothing after it.
		CertificateAndPrivateKey pair = (CertificateAndPrivateKey) pairs.nextElement();
		assertArrayEquals(key.getEncoded(), pair.getPrivateKey().getEncoded());
		assertEquals(cert, pair.getCertificate());
		assertTrue(!pairs.hasMoreElements());
	}

	@Test
	public void wrongPasswordIsRefused() {
		try {
			// A wrong password must surface as an IOException from load; returning normally fails
			// the test.
			new PKCS12().load("guess".toCharArray(), new ByteArrayInputStream(store));
			fail("a wrong password opened the store");
		}
		catch (IOException expected) {
			// the MAC does not match and the contents do not decrypt
		}
	}

	@Test
	public void storesTheKeyUnderTripleDesForOtherReaders() throws Exception {
		PKCS12 p12 = new PKCS12();
		p12.addKeyPair("user", key, cert);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p12.store("secret".toCharArray(), out);
		// the key bag names pbeWithSHAAnd3-KeyTripleDES-CBC, 1.2.840.113549.1.12.1.3
		assertTrue(new BigInteger(1, out.toByteArray()).toString(16).contains("2a864886f70d010c0103"));
		// Reading the SDK-written store back with the JDK's KeyStore shows another reader can open
		// it; the alias is taken from the store rather than assumed.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(new ByteArrayInputStream(out.toByteArray()), "secret".toCharArray());
		assertArrayEquals(key.getEncoded(), ks.getKey(ks.aliases().nextElement(), "secret".toCharArray()).getEncoded());
	}
}
