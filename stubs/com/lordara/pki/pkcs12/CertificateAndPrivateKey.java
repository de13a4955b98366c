/* Stand-in for the SDK's PKCS#12 key entry (outside code that can't be had): a certificate and its private key. */
package com.lordara.pki.pkcs12;

import java.security.PrivateKey;
import java.security.cert.Certificate;

public class CertificateAndPrivateKey {

	private final Certificate certificate;
	private final PrivateKey privateKey;

	public CertificateAndPrivateKey(Certificate certificate, PrivateKey privateKey) {
		this.certificate = certificate;
		this.privateKey = privateKey;
	}

	public Certificate getCertificate() {
		return certificate;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}
}
