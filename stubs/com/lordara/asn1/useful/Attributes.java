/* Stand-in for the SDK's attribute set (outside code that can't be had). */
package com.lordara.asn1.useful;

import java.util.Enumeration;
import java.util.Vector;

public class Attributes {

	private final Vector<Attribute> attributes = new Vector<Attribute>();

	public void add(Attribute attribute) {
		attributes.add(attribute);
	}

	public Enumeration elements() {
		return attributes.elements();
	}

	public int size() {
		return attributes.size();
	}
}
