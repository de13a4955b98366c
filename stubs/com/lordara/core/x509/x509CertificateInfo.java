/*
 * Stand-in for the SDK's certificate helper (outside code that can't be had): loads X.509
 * certificates (DER or PEM, from bytes, streams, files or URLs) and checks them through the JDK.
 * validate checks the validity period and, when the settings file at the given path names a CA
 * certificate file under "<category>.CACert" or "CACert", the signature against that CA.
 */
package com.lordara.core.x509;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

public class x509CertificateInfo {

	public static X509Certificate loadCertificate(byte[] data) throws CertificateException {
		return loadCertificate(new ByteArrayInputStream(data));
	}

	public static X509Certificate loadCertificate(String data) throws CertificateException {
		return loadCertificate(data.getBytes(StandardCharsets.ISO_8859_1));
	}

	public static X509Certificate loadCertificate(InputStream in) throws CertificateException {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
	}

	public static X509Certificate loadCertificateFromFile(String path) throws CertificateException, IOException {
		try (InputStream in = new FileInputStream(path)) {
			return loadCertificate(in);
		}
	}

	public static X509Certificate loadCertFromURL(String url) throws CertificateException, IOException {
		try (InputStream in = new URL(url).openStream()) {
			return loadCertificate(in);
		}
	}

	/** PEM text to the certificate's DER bytes, one char per byte. */
	public static String binraryCert(String pem) throws CertificateException {
		try {
			return new String(loadCertificate(pem).getEncoded(), StandardCharsets.ISO_8859_1);
		}
		catch (CertificateException e) {
			throw e;
		}
	}

	/** The certificate's DER in Base64 (the PEM body, without armour). */
	public static String X509CertificateToStr(X509Certificate cert) throws CertificateException {
		return java.util.Base64.getEncoder().encodeToString(cert.getEncoded());
	}

	public static boolean verifyCert(X509Certificate user, X509Certificate issuer) {
		try {
			user.checkValidity();
			user.verify(issuer.getPublicKey());
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public static boolean verifyServerCert(X509Certificate serverCert, String rootCAPath) throws CertificateException, IOException {
		return verifyCert(serverCert, loadCertificateFromFile(rootCAPath));
	}

	public static boolean validate(X509Certificate cert, String settingsPath, String category) throws CertificateException, IOException {
		try {
			cert.checkValidity();
		}
		catch (CertificateException e) {
			return false;
		}
		if (settingsPath == null) {
			return true;
		}
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(settingsPath)) {
			settings.load(in);
		}
		String caPath = settings.getProperty(category + ".CACert", settings.getProperty("CACert"));
		if (caPath == null) {
			return true;
		}
		return verifyCert(cert, loadCertificateFromFile(caPath.trim()));
	}
}
