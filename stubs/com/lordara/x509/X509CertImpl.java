/*
 * Stand-in for the SDK's X.509 certificate builder (outside code that can't be had): the fields
 * are set one by one, sign builds the TBSCertificate with Bouncy Castle's ASN.1 and signs it with
 * the JDK, and getEncoded gives the DER.
 */
package com.lordara.x509;

import com.lordara.asn1.useful.AlgorithmID;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

public class X509CertImpl {

	private String subjectDN;
	private String issuerDN;
	private BigInteger serialNumber;
	private PublicKey publicKey;
	private Date notBefore;
	private Date notAfter;
	private AlgorithmID sigAlg;
	private byte[] encoded;

	public void setSubjectDN(String dn) { this.subjectDN = dn; }
	public void setIssuerDN(String dn) { this.issuerDN = dn; }
	public void setSerialNumber(BigInteger serial) { this.serialNumber = serial; }
	public void setPublicKey(PublicKey key) { this.publicKey = key; }
	public void setNotBefore(Date date) { this.notBefore = date; }
	public void setNotAfter(Date date) { this.notAfter = date; }
	public void setSigAlg(AlgorithmID alg) { this.sigAlg = alg; }

	public void sign(PrivateKey key, AlgorithmID algorithm) throws GeneralSecurityException {
		try {
			AlgorithmIdentifier sigId = algorithm.toAlgorithmIdentifier();
			V3TBSCertificateGenerator gen = new V3TBSCertificateGenerator();
			gen.setSerialNumber(new ASN1Integer(serialNumber));
			gen.setIssuer(new X500Name(issuerDN));
			gen.setSubject(new X500Name(subjectDN));
			gen.setStartDate(new Time(notBefore));
			gen.setEndDate(new Time(notAfter));
			gen.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()));
			gen.setSignature(sigId);
			TBSCertificate tbs = gen.generateTBSCertificate();
			Signature signature = Signature.getInstance(algorithm.getJcaName());
			signature.initSign(key);
			signature.update(tbs.getEncoded("DER"));
			ASN1EncodableVector v = new ASN1EncodableVector();
			v.add(tbs);
			v.add(sigId);
			v.add(new DERBitString(signature.sign()));
			this.encoded = new DERSequence(v).getEncoded("DER");
			this.sigAlg = algorithm;
		}
		catch (GeneralSecurityException e) {
			throw e;
		}
		catch (Exception e) {
			throw new GeneralSecurityException("certificate signing failed: " + e.getMessage(), e);
		}
	}

	public byte[] getEncoded() {
		return encoded == null ? null : encoded.clone();
	}

	public X509Certificate toCertificate() throws CertificateException {
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
	}
}
