/*
 * Stand-in for the toolkit's entry point (outside code that can't be had). init selects the JCA
 * provider the toolkit's crypto uses: a registered provider by name, or Bouncy Castle ("BC").
 * An unknown name is refused.
 */
package com.soltato.dstoolkit;

import com.soltato.dstoolkit.exception.DSToolkitException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;

public class DSToolkit {

	private static Provider provider;

	public static void init(String providerName) throws DSToolkitException {
		Provider p = providerName == null ? null : Security.getProvider(providerName);
		if (p == null && "BC".equals(providerName)) {
			p = new BouncyCastleProvider();
		}
		if (p == null) {
			throw new DSToolkitException("No such provider: " + providerName);
		}
		provider = p;
	}

	/** The provider chosen by init, or null before it. */
	public static Provider getProvider() {
		return provider;
	}
}
