/*
 * Wraps the raw DER bytes of a single ASN.1 value of any type and converts between those bytes and
 * Java strings. Strings go in through encodeAsString, which picks a string tag from the text when
 * none is given. They come out through decodeAsString, which dispatches on the next tag read by a
 * DERDecoder over the stored bytes.
 */
package com.lordara.asn1;

import com.lordara.cryptox.util.Hex;

import java.io.Serializable;
import java.util.Arrays;

public class ASN1Any implements Serializable {
	private static final long serialVersionUID = 5175342535273862589L;
	private byte[] data = null;

	public ASN1Any() {
	}
	public ASN1Any(byte[] data) {
		this.data = data;
	}
	/**
	 * Equality is by byte content and accepts either another ASN1Any or a bare byte array.
	 */
	public boolean equals(Object o) {
		if(o instanceof ASN1Any) {
			ASN1Any a = (ASN1Any)o;
			return Arrays.equals(data, a.getValue());
		} else if(o instanceof byte[]) {
			byte[] b = (byte[])o;
			return Arrays.equals(data, b);
		}
		
		return false;
	}
	public void setValue(byte[] value) {
		this.data = value;
	}
	public void setValue(ASN1Type value) throws ASN1Exception {
		DEREncoder derenc = new DEREncoder();
		value.encode(derenc);
		
		this.data = derenc.toByteArray();
	}
	public byte[] getValue() {
		return this.data;
	}
	public String getValueAsString() throws ASN1Exception {
		ASN1Decoder dec = getDecoder();
		// Null means no bytes are stored.
		if(dec == null) return null;
		
		return ASN1Any.decodeAsString(dec);
	}
	public void setString(String s) throws ASN1Exception {
		setString(s, -1);
	}
	public void setString(String s, int asn1type) throws ASN1Exception {
		DEREncoder derenc = new DEREncoder();
		ASN1Any.encodeAsString(derenc, s, asn1type);
		this.data = derenc.toByteArray();
		derenc.finish();
	}
	public ASN1Decoder getDecoder() {
		if(this.data == null)
			return null;
		
		return new DERDecoder(data);
	}
	
	public static String decodeAsString(ASN1Decoder dec) throws ASN1Exception {
		return decodeAsString(dec, new int[1]);
	}
	/**
	 * type[0] receives the decoded tag, and an octet string comes back as its hex dump. Any tag
	 * outside the listed string types throws ASN1Exception before type is written.
	 */
	public static String decodeAsString(ASN1Decoder dec, int[] type) throws ASN1Exception {
		int resultasn1type = -1;
		String result = null;
		int asn1type = dec.peekNextTag();
		switch(asn1type) {
		case ASN1Encoder.TAG_NUMERICSTRING:
			result = dec.decodeNumericString();
			resultasn1type = asn1type;
			break;
		case ASN1Encoder.TAG_PRINTABLESTRING:
			result = dec.decodePrintableString();
			resultasn1type = asn1type;
			break;
		case ASN1Encoder.TAG_IA5STRING:
			result = dec.decodeIA5String();
			resultasn1type = asn1type;
			break;
		case ASN1Encoder.TAG_VISIBLESTRING:
			result = dec.decodeVisibleString();
			resultasn1type = asn1type;
			break;
		case ASN1Encoder.TAG_BMPSTRING:
			result = dec.decodeBMPString();
			resultasn1type = asn1type;
			break;
		case ASN1Encoder.TAG_UTF8STRING:
			result = dec.decodeUTF8String();
			resultasn1type = asn1type;
			break;
		case ASN1Encoder.TAG_T61STRING:
			result = dec.decodeT61String();
			resultasn1type = ASN1Encoder.TAG_T61STRING;
			break;
		case ASN1Encoder.TAG_OCTETSTRING:
			byte[] b = dec.decodeOctetString();
			Hex.prettyDump(b);
			result = Hex.dumpHex(b);
			resultasn1type = asn1type;
			break;
		default:
			throw new ASN1Exception("Unsupported String Type : " + asn1type);
		}
		
		type[0] = resultasn1type;
		
		return result;
		
	}
	
	public byte[] getEncoded() {
		return data;
	}
	
	/**
	 * Overwrites the identifier octet in place, so data must hold at least one byte; tag 16
	 * becomes 0x30 and tag 17 becomes 0x31 once the constructed bit is added.
	 */
	public void fixTag(int tag) {
		// SEQUENCE (16) and SET (17) are constructed types
		if(tag == 16 || tag == 17) {
			tag |= 0x20;
		}
		this.data[0] = (byte)tag;
		
	}
	
	public static void encodeAsString(ASN1Encoder enc, String s) throws ASN1Exception {
		encodeAsString(enc, s, -1);
	}
	
	public static void encodeAsString(ASN1Encoder enc, String s, int asn1type) throws ASN1Exception {
		// A type of zero or less asks ASN1StringFactory to choose the tag from the text.
		if(asn1type <= 0) {
			asn1type = ASN1StringFactory.identifyStringTag(s);
		}
		switch(asn1type) {
		case ASN1Encoder.TAG_NUMERICSTRING:
			enc.encodeNumericString(s);
			break;
		case ASN1Encoder.TAG_PRINTABLESTRING:
			enc.encodePrintableString(s);
			break;
		case ASN1Encoder.TAG_IA5STRING:
			enc.encodeIA5String(s);
			break;
		case ASN1Encoder.TAG_VISIBLESTRING:
			enc.encodeVisibleString(s);
			break;
		case ASN1Encoder.TAG_BMPSTRING:
			enc.encodeBMPString(s);
			break;
		case ASN1Encoder.TAG_UTF8STRING:
			enc.encodeUTF8String(s);
			break;
		case ASN1Encoder.TAG_T61STRING:
			enc.encodeT61String(s);
			break;
		// For an octet string the text is read as hex digits; a tag not listed here writes nothing
		// to the encoder.
		case ASN1Encoder.TAG_OCTETSTRING:
			enc.encodeOctetString(Hex.parseHexaString(s));
		}		
	}
	
	
}
