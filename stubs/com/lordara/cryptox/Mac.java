/* Stand-in for the SDK's JCE-extension Mac (outside code that can't be had): an SDK MAC engine from the provider's table, or the JDK's Mac of that name (HMACwithSHA256 is HmacSHA256). */
package com.lordara.cryptox;

import com.lordara.core.crypto.Algorithms;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

public class Mac {

	private final MacSpi spi;
	private final javax.crypto.Mac jce;

	private Mac(MacSpi spi, javax.crypto.Mac jce) {
		this.spi = spi;
		this.jce = jce;
	}

	public static Mac getInstance(String algorithm) throws NoSuchAlgorithmException {
		// Without a provider name this stub never tries an SDK MacSpi; it always takes the JDK Mac
		// of the mapped name.
		return new Mac(null, javax.crypto.Mac.getInstance(Algorithms.mac(algorithm)));
	}

	public static Mac getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		MacSpi spi = Engines.instance(Engines.lookup(Engines.provider(provider), "Mac", algorithm), MacSpi.class);
		return spi != null ? new Mac(spi, null) : getInstance(algorithm);
	}

	public void init(Key key) throws InvalidKeyException {
		try {
			init(key, null);
		}
		catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.toString());
		}
	}

	public void init(Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (spi != null) {
			spi.engineInit(key, params);
		}
		else {
			// The key is rebuilt from getEncoded, where javax.crypto.Mac passes the key object on.
			javax.crypto.spec.SecretKeySpec k = new javax.crypto.spec.SecretKeySpec(key.getEncoded(), jce.getAlgorithm());
			if (params == null) {
				jce.init(k);
			}
			else {
				jce.init(k, params);
			}
		}
	}

	public void update(byte b) {
		if (spi != null) {
			spi.engineUpdate(b);
		}
		else {
			jce.update(b);
		}
	}

	public void update(byte[] input, int offset, int len) {
		if (spi != null) {
			spi.engineUpdate(input, offset, len);
		}
		else {
			jce.update(input, offset, len);
		}
	}

	public byte[] doFinal() {
		return spi != null ? spi.engineDoFinal() : jce.doFinal();
	}

	public void reset() {
		if (spi != null) {
			spi.engineReset();
		}
		else {
			jce.reset();
		}
	}

	public int getMacLength() {
		return spi != null ? spi.engineGetMacLength() : jce.getMacLength();
	}
}
