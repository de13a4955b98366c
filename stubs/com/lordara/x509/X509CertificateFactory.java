/* Stand-in for the SDK's X.509 factory (outside code that can't be had): DER or PEM (Base64 with or without armour) through the JDK. */
package com.lordara.x509;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;

public class X509CertificateFactory {

	public Certificate engineGenerateCertificate(InputStream in) throws CertificateException {
		byte[] data;
		try {
			data = in.readAllBytes();
		}
		catch (IOException e) {
			throw new CertificateException(e);
		}
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		if (data.length > 0 && data[0] == 0x30) {
			return cf.generateCertificate(new ByteArrayInputStream(data));
		}
		String text = new String(data).trim();
		if (text.startsWith("-----BEGIN")) {
			return cf.generateCertificate(new ByteArrayInputStream(data));
		}
		try {
			return cf.generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(text)));
		}
		catch (IllegalArgumentException e) {
			throw new CertificateException("not a certificate: " + e.getMessage());
		}
	}
}
