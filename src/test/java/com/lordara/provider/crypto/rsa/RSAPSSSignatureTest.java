/*
 * Checks that RSAPSSSignature recovers from a failed check. A verifier that rejected a signature
 * one byte short must still accept the full signature once the message is fed again.
 */
package com.lordara.provider.crypto.rsa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import org.junit.Test;

/** RSA-PSS signatures of the SDK's provider. */
public class RSAPSSSignatureTest {

	@Test
	public void aTruncatedSignatureDoesNotSpoilTheNextVerification() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		byte[] message = "payment 1000".getBytes();

		RSAPSSSignature signer = new RSAPSSSignature("SHA256");
		signer.initSign(pair.getPrivate());
		signer.update(message);
		byte[] signature = signer.sign();

		RSAPSSSignature verifier = new RSAPSSSignature("SHA256");
		verifier.initVerify(pair.getPublic());
		verifier.update(message);
		// Each verify uses up the data given by update, so the message is fed again before the
		// second verify; the truncated attempt must return false rather than throw.
		assertFalse(verifier.verify(Arrays.copyOf(signature, signature.length - 1)));
		verifier.update(message);
		assertTrue(verifier.verify(signature));
	}
}
