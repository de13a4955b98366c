/*
 * Stand-in for the SDK's streaming ASN.1 decoder (outside code that can't be had). It reads
 * BER (definite or indefinite lengths) and DER. decodeSequence / decodeSet enter a constructed
 * value and return an id; endOf(id) tells whether that value's content is used up, and leaves it
 * when it is.
 */
package com.lordara.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class ASN1Decoder {

	private final byte[] data;
	private int pos = 0;
	/** End offset of each open constructed value; -1 for an indefinite length. */
	private final List<Integer> ends = new ArrayList<Integer>();

	protected ASN1Decoder(byte[] data) {
		this.data = data;
	}

	public int peekNextTag() throws ASN1Exception {
		if (pos >= data.length) {
			throw new ASN1Exception("no more data");
		}
		return data[pos] & 0x1F;
	}

	/** The whole identifier octet of the next value. */
	public int peekNextTagByte() throws ASN1Exception {
		if (pos >= data.length) {
			throw new ASN1Exception("no more data");
		}
		return data[pos] & 0xFF;
	}

	/** True when the next value is not one with this tag number (so the optional value is absent). */
	public boolean nextIsOptional(int tagNumber) throws ASN1Exception {
		if (atEndOfCurrent()) {
			return true;
		}
		return peekNextTag() != tagNumber;
	}

	private boolean atEndOfCurrent() {
		if (pos >= data.length) {
			return true;
		}
		if (ends.isEmpty()) {
			return false;
		}
		int end = ends.get(ends.size() - 1);
		if (end < 0) {
			return pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0;
		}
		return pos >= end;
	}

	private int readTag() throws ASN1Exception {
		if (pos >= data.length) {
			throw new ASN1Exception("no more data");
		}
		return data[pos++] & 0xFF;
	}

	/** The content length, or -1 for an indefinite length. */
	private int readLength() throws ASN1Exception {
		if (pos >= data.length) {
			throw new ASN1Exception("truncated length");
		}
		int b = data[pos++] & 0xFF;
		if (b < 0x80) {
			return b;
		}
		if (b == 0x80) {
			return -1;
		}
		int n = b & 0x7F;
		if (n > 4 || pos + n > data.length) {
			throw new ASN1Exception("bad length");
		}
		int len = 0;
		for (int i = 0; i < n; i++) {
			len = (len << 8) | (data[pos++] & 0xFF);
		}
		return len;
	}

	private int enter(int expectedTagNumber) throws ASN1Exception {
		int tag = readTag();
		if ((tag & 0x1F) != expectedTagNumber || (tag & 0x20) == 0) {
			throw new ASN1Exception("expected constructed tag " + expectedTagNumber + ", found 0x" + Integer.toHexString(tag));
		}
		int len = readLength();
		ends.add(len < 0 ? -1 : pos + len);
		return ends.size();
	}

	public int decodeSequence() throws ASN1Exception {
		return enter(16);
	}

	public int decodeSet() throws ASN1Exception {
		return enter(17);
	}

	/** Enters an explicit context tag [n]. */
	public int decodeExplicit(int tagNumber) throws ASN1Exception {
		int tag = readTag();
		if ((tag & 0xC0) != 0x80 || (tag & 0x1F) != tagNumber) {
			throw new ASN1Exception("expected [" + tagNumber + "], found 0x" + Integer.toHexString(tag));
		}
		int len = readLength();
		ends.add(len < 0 ? -1 : pos + len);
		return ends.size();
	}

	public boolean endOf(int id) throws ASN1Exception {
		if (id != ends.size()) {
			throw new ASN1Exception("endOf " + id + " while " + ends.size() + " are open");
		}
		if (!atEndOfCurrent()) {
			return false;
		}
		int end = ends.remove(ends.size() - 1);
		if (end < 0 && pos + 1 < data.length) {
			pos += 2;
		}
		return true;
	}

	/** The content of the next primitive value with this tag number (constructed BER strings are joined). */
	private byte[] primitive(int tagNumber) throws ASN1Exception {
		int tag = readTag();
		if ((tag & 0x1F) != tagNumber) {
			throw new ASN1Exception("expected tag " + tagNumber + ", found 0x" + Integer.toHexString(tag));
		}
		int len = readLength();
		if ((tag & 0x20) != 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ends.add(len < 0 ? -1 : pos + len);
			int id = ends.size();
			while (!endOf(id)) {
				byte[] part = primitive(tagNumber);
				out.write(part, 0, part.length);
			}
			return out.toByteArray();
		}
		if (len < 0 || pos + len > data.length) {
			throw new ASN1Exception("bad primitive length");
		}
		byte[] c = new byte[len];
		System.arraycopy(data, pos, c, 0, len);
		pos += len;
		return c;
	}

	/** The next value, whole (tag, length and content), as DER-or-BER bytes. */
	public byte[] decodeAny() throws ASN1Exception {
		int start = pos;
		skip();
		byte[] c = new byte[pos - start];
		System.arraycopy(data, start, c, 0, c.length);
		return c;
	}

	private void skip() throws ASN1Exception {
		int tag = readTag();
		int len = readLength();
		if (len >= 0) {
			pos += len;
			return;
		}
		if ((tag & 0x20) == 0) {
			throw new ASN1Exception("indefinite length on a primitive value");
		}
		while (!(data[pos] == 0 && data[pos + 1] == 0)) {
			skip();
		}
		pos += 2;
	}

	public byte[] decodeOctetString() throws ASN1Exception {
		return primitive(4);
	}

	public BigInteger decodeInteger() throws ASN1Exception {
		return new BigInteger(primitive(2));
	}

	public int decodeIntegerAsInt() throws ASN1Exception {
		return decodeInteger().intValue();
	}

	public void decodeNull() throws ASN1Exception {
		primitive(5);
	}

	public ASN1OID decodeObjectIdentifier() throws ASN1Exception {
		byte[] c = primitive(6);
		try {
			return new ASN1OID(ASN1ObjectIdentifier.fromContents(c).getId());
		}
		catch (IllegalArgumentException e) {
			throw new ASN1Exception("bad OID", e);
		}
	}

	public String decodeUTF8String() throws ASN1Exception {
		return new String(primitive(12), StandardCharsets.UTF_8);
	}

	public String decodeNumericString() throws ASN1Exception {
		return new String(primitive(18), StandardCharsets.US_ASCII);
	}

	public String decodePrintableString() throws ASN1Exception {
		return new String(primitive(19), StandardCharsets.US_ASCII);
	}

	public String decodeT61String() throws ASN1Exception {
		return new String(primitive(20), StandardCharsets.ISO_8859_1);
	}

	public String decodeIA5String() throws ASN1Exception {
		return new String(primitive(22), StandardCharsets.US_ASCII);
	}

	public String decodeVisibleString() throws ASN1Exception {
		return new String(primitive(26), StandardCharsets.US_ASCII);
	}

	public String decodeBMPString() throws ASN1Exception {
		return new String(primitive(30), StandardCharsets.UTF_16BE);
	}
}
