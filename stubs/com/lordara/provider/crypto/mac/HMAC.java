/*
 * Stand-in for the SDK provider's HMAC engine base (outside code that can't be had): the JDK's
 * HMAC over the named digest. An HMAC over a digest no served library has (LSH) fails with
 * ProviderException.
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.MacSpi;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HMAC extends MacSpi {

	private final String algorithm;
	private final Mac mac;

	protected HMAC(String digest) {
		this.algorithm = digest;
		Mac m;
		try {
			m = Mac.getInstance(digest.startsWith("SHA3") ? "HmacSHA3-" + digest.substring(4) : "Hmac" + digest);
		}
		catch (NoSuchAlgorithmException e) {
			m = null;
		}
		this.mac = m;
	}

	private Mac mac() {
		if (mac == null) {
			throw new ProviderException("HMAC with " + algorithm + " is not available: no served library has it");
		}
		return mac;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	@Override
	protected int _engineGetMacLength() {
		return mac().getMacLength();
	}

	@Override
	protected void _engineInit(Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		mac().init(new SecretKeySpec(key.getEncoded(), mac().getAlgorithm()));
	}

	@Override
	protected void _engineUpdate(byte b) {
		mac().update(b);
	}

	@Override
	protected void _engineUpdate(byte[] input, int offset, int len) {
		mac().update(input, offset, len);
	}

	@Override
	protected byte[] _engineDoFinal() {
		return mac().doFinal();
	}

	@Override
	protected void _engineReset() {
		mac().reset();
	}
}
