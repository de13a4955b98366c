/*
 * Stand-in for the SDK's streaming ASN.1 encoder (outside code that can't be had). Constructed
 * values are opened with encodeSequence / encodeSet, which return an id, and closed with endOf.
 * The values come out in DER.
 */
package com.lordara.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds each constructed value in its own buffer until endOf writes it as one tag-length-content
 * into the enclosing buffer, so endOf must close the innermost open id first. Tags are written as
 * one byte, and lengths use the short or long definite form; for example, 300 becomes 82 01 2C.
 * Set members keep call order, and finish does nothing. toByteArray returns only what has been
 * closed into the root.
 */
public abstract class ASN1Encoder {

	public static final int TAG_INTEGER = 2;
	public static final int TAG_BITSTRING = 3;
	public static final int TAG_OCTETSTRING = 4;
	public static final int TAG_NULL = 5;
	public static final int TAG_OID = 6;
	public static final int TAG_UTF8STRING = 12;
	public static final int TAG_SEQUENCE = 16;
	public static final int TAG_SET = 17;
	public static final int TAG_NUMERICSTRING = 18;
	public static final int TAG_PRINTABLESTRING = 19;
	public static final int TAG_T61STRING = 20;
	public static final int TAG_IA5STRING = 22;
	public static final int TAG_VISIBLESTRING = 26;
	public static final int TAG_BMPSTRING = 30;

	private final List<ByteArrayOutputStream> open = new ArrayList<ByteArrayOutputStream>();
	private final List<Integer> openTags = new ArrayList<Integer>();
	private final ByteArrayOutputStream root = new ByteArrayOutputStream();

	private ByteArrayOutputStream current() {
		return open.isEmpty() ? root : open.get(open.size() - 1);
	}

	protected void writeTLV(int tag, byte[] content) {
		ByteArrayOutputStream out = current();
		out.write(tag);
		writeLength(out, content.length);
		out.write(content, 0, content.length);
	}

	private static void writeLength(ByteArrayOutputStream out, int len) {
		if (len < 0x80) {
			out.write(len);
			return;
		}
		int bytes = 0;
		for (int l = len; l > 0; l >>>= 8) {
			bytes++;
		}
		out.write(0x80 | bytes);
		for (int i = bytes - 1; i >= 0; i--) {
			out.write((len >>> (8 * i)) & 0xFF);
		}
	}

	private int open(int tag) {
		open.add(new ByteArrayOutputStream());
		openTags.add(tag);
		return open.size();
	}

	public int encodeSequence() {
		return open(0x30);
	}

	public int encodeSet() {
		return open(0x31);
	}

	/** Opens an explicit context tag [n]. */
	public int encodeExplicit(int tagNumber) {
		return open(0xA0 | tagNumber);
	}

	public void endOf(int id) throws ASN1Exception {
		if (id != open.size()) {
			throw new ASN1Exception("endOf " + id + " while " + open.size() + " are open");
		}
		ByteArrayOutputStream content = open.remove(open.size() - 1);
		int tag = openTags.remove(openTags.size() - 1);
		writeTLV(tag, content.toByteArray());
	}

	/** Writes already encoded bytes as they are. */
	public void encodeAny(byte[] encoded) {
		current().write(encoded, 0, encoded.length);
	}

	public void encodeInteger(int value) {
		encodeInteger(BigInteger.valueOf(value));
	}

	public void encodeInteger(BigInteger value) {
		writeTLV(TAG_INTEGER, value.toByteArray());
	}

	public void encodeNull() {
		writeTLV(TAG_NULL, new byte[0]);
	}

	public void encodeOctetString(byte[] value) {
		writeTLV(TAG_OCTETSTRING, value);
	}

	public void encodeBitString(byte[] value, int unusedBits) {
		byte[] c = new byte[value.length + 1];
		c[0] = (byte) unusedBits;
		System.arraycopy(value, 0, c, 1, value.length);
		writeTLV(TAG_BITSTRING, c);
	}

	public void encodeObjectIdentifier(String oid) throws ASN1Exception {
		try {
			byte[] der = new ASN1ObjectIdentifier(oid).getEncoded("DER");
			current().write(der, 0, der.length);
		}
		catch (IOException | IllegalArgumentException e) {
			throw new ASN1Exception("bad OID " + oid, e);
		}
	}

	public void encodeObjectIdentifier(ASN1OID oid) throws ASN1Exception {
		encodeObjectIdentifier(oid.get());
	}

	public void encodeUTF8String(String s) {
		writeTLV(TAG_UTF8STRING, s.getBytes(StandardCharsets.UTF_8));
	}

	public void encodeNumericString(String s) {
		writeTLV(TAG_NUMERICSTRING, s.getBytes(StandardCharsets.US_ASCII));
	}

	public void encodePrintableString(String s) {
		writeTLV(TAG_PRINTABLESTRING, s.getBytes(StandardCharsets.US_ASCII));
	}

	public void encodeIA5String(String s) {
		writeTLV(TAG_IA5STRING, s.getBytes(StandardCharsets.US_ASCII));
	}

	public void encodeVisibleString(String s) {
		writeTLV(TAG_VISIBLESTRING, s.getBytes(StandardCharsets.US_ASCII));
	}

	public void encodeT61String(String s) {
		writeTLV(TAG_T61STRING, s.getBytes(StandardCharsets.ISO_8859_1));
	}

	public void encodeBMPString(String s) {
		writeTLV(TAG_BMPSTRING, s.getBytes(StandardCharsets.UTF_16BE));
	}

	public byte[] toByteArray() {
		return root.toByteArray();
	}

	public void finish() {
	}
}
