package com.lordara.provider.crypto.rsa;

import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

/** RSA key pairs from the SDK's provider. */
public class RSAKeyPairGeneratorTest {

	@Test(timeout = 20000)
	public void aKeySizeThatIsNoMultipleOf8IsGenerated() {
		// The pair-wise test needs the SDK's RSA cipher class, which this build does not have.
		RSAKeyPairGenerator generator = new RSAKeyPairGenerator() {
			@Override
			void testPairWiseConsistencyTest(KeyPair pair) {
			}
		};
		generator.initialize(1028, null);
		KeyPair pair = generator.generateKeyPair();
		assertEquals(1028, ((RSAPublicKey) pair.getPublic()).getModulus().bitLength());
	}
}
