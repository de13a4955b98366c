/*
 * Stand-in for the SDK's PKCS#12 SafeBag (outside code that can't be had), read and written with
 * Bouncy Castle's ASN.1. The value is a PrivateKeyInfo (keyBag), an EncryptedPrivateKeyInfo
 * (pkcs8ShroudedKeyBag), an X509Certificate (certBag), an X509CRLImpl (crlBag) or the DER of any
 * other bag.
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.x509.X509CRLImpl;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertBag;
import org.bouncycastle.asn1.pkcs.CRLBag;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;

public class SafeBag {

	private final String bagId;
	private final Object bagValue;
	private final Attributes bagAttr;

	SafeBag(org.bouncycastle.asn1.pkcs.SafeBag bag) throws Exception {
		ASN1ObjectIdentifier id = bag.getBagId();
		this.bagId = id.getId();
		ASN1Encodable value = bag.getBagValue();
		if (id.equals(PKCSObjectIdentifiers.keyBag)) {
			bagValue = new PrivateKeyInfo(value.toASN1Primitive().getEncoded("DER"));
		}
		else if (id.equals(PKCSObjectIdentifiers.pkcs8ShroudedKeyBag)) {
			bagValue = new EncryptedPrivateKeyInfo(value.toASN1Primitive().getEncoded("DER"));
		}
		else if (id.equals(PKCSObjectIdentifiers.certBag)) {
			CertBag cb = CertBag.getInstance(value);
			byte[] der = org.bouncycastle.asn1.ASN1OctetString.getInstance(cb.getCertValue()).getOctets();
			bagValue = java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
		}
		else if (id.equals(PKCSObjectIdentifiers.crlBag)) {
			CRLBag cb = CRLBag.getInstance(value);
			bagValue = new X509CRLImpl(org.bouncycastle.asn1.ASN1OctetString.getInstance(cb.getCrlValue()).getOctets());
		}
		else {
			bagValue = value.toASN1Primitive().getEncoded("DER");
		}
		ASN1Set attrs = bag.getBagAttributes();
		if (attrs == null) {
			bagAttr = null;
		}
		else {
			// localKeyId is listed first: the SDK's readers take the key id from the first attribute,
			// and a DER SET may hold friendlyName ahead of it.
			bagAttr = new Attributes();
			java.util.List<Attribute> others = new java.util.ArrayList<Attribute>();
			for (Enumeration<?> e = attrs.getObjects(); e.hasMoreElements();) {
				org.bouncycastle.asn1.pkcs.Attribute a = org.bouncycastle.asn1.pkcs.Attribute.getInstance(e.nextElement());
				Attribute attribute = new Attribute(a.getAttrType().getId());
				for (ASN1Encodable v : a.getAttrValues()) {
					attribute.add(v.toASN1Primitive().getEncoded("DER"));
				}
				if (a.getAttrType().equals(PKCSObjectIdentifiers.pkcs_9_at_localKeyId)) {
					bagAttr.add(attribute);
				}
				else {
					others.add(attribute);
				}
			}
			for (Attribute attribute : others) {
				bagAttr.add(attribute);
			}
		}
	}

	SafeBag(String bagId, Object bagValue, Attributes bagAttr) {
		this.bagId = bagId;
		this.bagValue = bagValue;
		this.bagAttr = bagAttr;
	}

	/** The bag type's name from the OID table (certBag, pkcs8ShroudedKeyBag, ...), or its OID. */
	public String getBagId() {
		return new ASN1OID(bagId).getName();
	}

	public Object getBagValue() {
		return bagValue;
	}

	public Attributes getBagAttr() {
		return bagAttr;
	}

	org.bouncycastle.asn1.pkcs.SafeBag toASN1() throws Exception {
		ASN1Encodable value;
		if (bagValue instanceof EncryptedPrivateKeyInfo) {
			value = ASN1Primitive.fromByteArray(((EncryptedPrivateKeyInfo) bagValue).getEncoded());
		}
		else if (bagValue instanceof PrivateKeyInfo) {
			value = ASN1Primitive.fromByteArray(((PrivateKeyInfo) bagValue).getEncoded());
		}
		else if (bagValue instanceof java.security.cert.Certificate) {
			value = new CertBag(PKCSObjectIdentifiers.x509Certificate,
					new org.bouncycastle.asn1.DEROctetString(((java.security.cert.Certificate) bagValue).getEncoded()));
		}
		else {
			value = ASN1Primitive.fromByteArray((byte[]) bagValue);
		}
		ASN1Set attrs = null;
		if (bagAttr != null) {
			ASN1EncodableVector av = new ASN1EncodableVector();
			for (Enumeration<?> e = bagAttr.elements(); e.hasMoreElements();) {
				Attribute a = (Attribute) e.nextElement();
				ASN1EncodableVector vals = new ASN1EncodableVector();
				for (int i = 0; i < a.size(); i++) {
					vals.add(ASN1Primitive.fromByteArray(a.attributeAt(i)));
				}
				av.add(new org.bouncycastle.asn1.pkcs.Attribute(new ASN1ObjectIdentifier(a.getOID()), new DERSet(vals)));
			}
			attrs = new DERSet(av);
		}
		return new org.bouncycastle.asn1.pkcs.SafeBag(new ASN1ObjectIdentifier(bagId), value, attrs);
	}
}
