/*
 * Part of the stand-in for the SDK provider's digests (outside code that can't be had): a
 * MessageDigestSpi over the JDK's digest of that name. A digest no served library has (HAS-160,
 * LSH) is created without one, and hashing with it fails with ProviderException.
 */
package com.lordara.provider.crypto.md;

import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;

public abstract class DigestEngine extends MessageDigestSpi implements Cloneable {

	private final String algorithm;
	private MessageDigest md;

	protected DigestEngine(String algorithm) {
		this.algorithm = algorithm;
		try {
			this.md = MessageDigest.getInstance(algorithm);
		}
		catch (NoSuchAlgorithmException e) {
			this.md = null;
		}
	}

	private MessageDigest md() {
		if (md == null) {
			throw new ProviderException(algorithm + " is not available: no served library has it");
		}
		return md;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void _engineUpdate(byte[] input, int offset, int len) {
		md().update(input, offset, len);
	}

	public byte[] _engineDigest() {
		return md().digest();
	}

	public void update(byte[] input, int offset, int len) {
		_engineUpdate(input, offset, len);
	}

	public byte[] digest() {
		return _engineDigest();
	}

	@Override
	protected void engineUpdate(byte input) {
		md().update(input);
	}

	@Override
	protected void engineUpdate(byte[] input, int offset, int len) {
		_engineUpdate(input, offset, len);
	}

	@Override
	protected byte[] engineDigest() {
		return _engineDigest();
	}

	@Override
	protected void engineReset() {
		md().reset();
	}

	@Override
	protected int engineGetDigestLength() {
		return md().getDigestLength();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		DigestEngine c = (DigestEngine) super.clone();
		if (md != null) {
			c.md = (MessageDigest) md.clone();
		}
		return c;
	}
}
