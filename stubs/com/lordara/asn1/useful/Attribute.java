/* Stand-in for the SDK's PKCS#9 attribute (outside code that can't be had): a type (named from the OID table, e.g. localKeyId) and DER-encoded values. */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1OID;

import java.util.ArrayList;
import java.util.List;

public class Attribute {

	private final String oid;
	private final List<byte[]> values = new ArrayList<byte[]>();

	/** name is an attribute name from the OID table or an OID. */
	public Attribute(String name) {
		this.oid = new ASN1OID(name).get();
	}

	public String getOID() {
		return oid;
	}

	public String getAttrName() {
		return new ASN1OID(oid).getName();
	}

	public void add(byte[] encodedValue) {
		values.add(encodedValue.clone());
	}

	public int size() {
		return values.size();
	}

	public byte[] attributeAt(int i) {
		return values.get(i).clone();
	}
}
