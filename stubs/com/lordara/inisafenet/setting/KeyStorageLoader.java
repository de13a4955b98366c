/*
 * Stand-in for the SDK's remote key server loader ("PACCEL"), a server that can't be had: it
 * registers storages but never delivers keys, and its key lookups find none.
 */
package com.lordara.inisafenet.setting;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class KeyStorageLoader {

	private final String type;
	private final List<KeyStorage> storages = new ArrayList<KeyStorage>();

	private KeyStorageLoader(String type) {
		this.type = type;
	}

	public static KeyStorageLoader getInstance(String type) {
		return new KeyStorageLoader(type);
	}

	public void register(String config, PropertyAttributes attributes, KeyStorage storage) {
		storages.add(storage);
	}

	public void start(String config) {
	}

	public static X509Certificate getClientCertificate(PropertyAttributes attributes) {
		return null;
	}

	public static PublicKey getClientPublicKey(PropertyAttributes attributes) {
		return null;
	}
}
