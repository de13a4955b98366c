/*
 * DER helpers for key material. The pointer methods walk a tag-length-value byte array by index,
 * and the decode methods chain them to step through a SEQUENCE and turn each INTEGER into an
 * unsigned BigInteger. The encode methods do the reverse: they compute the SEQUENCE body length,
 * then write tag bytes, getDERLength prefixes and contents into a byte stream. KCDSA keys use the
 * provider classes' own encodings. Several methods catch failures and return null rather than
 * throwing.
 */
package com.lordara.inisafenet.util;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.util.Base64Util;
import com.lordara.provider.crypto.interfaces.KCDSAPrivateKey;
import com.lordara.provider.crypto.interfaces.KCDSAPublicKey;
import com.lordara.provider.crypto.kcdsa.KCDSAPrivateKeyImpl;
import com.lordara.provider.crypto.kcdsa.KCDSAPublicKeyImpl;
import com.lordara.provider.crypto.rsa.RSAPrivateCrtKeyImpl;
import com.lordara.provider.crypto.rsa.RSAPublicKeyImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class ASN1Util {
	/**
	 * One-byte DER tags held as arrays so they can be passed to write(byte[]) and counted with
	 * .length.
	 */
	public static final byte SEQUENCE_TYPE[] = new byte[] { 48 };
	public static final byte INTEGER_TYPE[] = new byte[] { 2 };
	@SuppressWarnings("unused")
	public static final byte BITSTRING_TYPE[] = new byte[] { 3 };
	public static final byte OCTET_STRING_TYPE[] = new byte[] { 4 };
	@SuppressWarnings("unused")
  public static final byte OBJECT_IDENTIFIER_TYPE[] = new byte[] { 6 };

	/**
	 * Any failure from the provider constructor is printed and gives null.
	 */
	public static KCDSAPrivateKey decodeKCDSAPrivateKey(byte data[]) {
		try {
			return new KCDSAPrivateKeyImpl(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static KCDSAPublicKey decodeKCDSAPublicKey(byte data[]) {
		try {
			return new KCDSAPublicKeyImpl(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static byte[] decodePemKey(String pemKey) throws IOException, InvalidKeyException, ASN1Exception {
   	// The text between the first "KEY-----" and the first "-----END" is the Base64 body, so any
   	// PEM label ending in KEY works; the 8 skips the marker. A missing END marker makes substring
   	// throw.
   	int start = pemKey.indexOf("KEY-----");
  	int end = pemKey.indexOf("-----END");
  	String key = pemKey.substring(start + 8, end);
  	
  	return Base64Util.decode(key.getBytes());
	}

	public static RSAPrivateKey decodeRSAPrivateKey(byte data[]) {
		try {
			// 0 : type , 1 : total length, 2: Version, 3 : modulus, 4 :
			// publicExponent, 5 : privateExponent, 6 : p, 7 : q, 8 : e1, 9: e2,
			// 10: coefficient
			// modulus (the version element is skipped)
			int i = 0;
			// getASN1ElementDataPointer(data, 0) lands on the version INTEGER inside the outer
			// SEQUENCE, and nextASN1ElementPointer skips it, so i starts at the modulus. Each
			// later call moves i forward by one whole element.
			byte[] modulusBytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, getASN1ElementDataPointer(data, i)));
			// Signum 1 reads the bytes as unsigned, so a leading 0x00 pad does no harm. An element
			// past the end gives null, which is passed to the key constructor as it is.
			BigInteger modulus = modulusBytes != null ? new BigInteger(1, modulusBytes) : null;
			// publicExponent
			byte[] publicExponentBytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, i));
			BigInteger publicExponent = publicExponentBytes != null ? new BigInteger(1, publicExponentBytes) : null;
			// privateExponent
			byte[] privateExponentBytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, i));
			BigInteger privateExponent = privateExponentBytes != null ? new BigInteger(1, privateExponentBytes) : null;
			// p
			byte[] pBytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, i));
			BigInteger p = pBytes != null ? new BigInteger(1, pBytes) : null;
			// q
			byte[] qBytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, i));
			BigInteger q = qBytes != null ? new BigInteger(1, qBytes) : null;
			// e1
			byte[] e1Bytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, i));
			BigInteger e1 = e1Bytes != null ? new BigInteger(1, e1Bytes) : null;
			// e2
			byte[] e2Bytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, i));
			BigInteger e2 = e2Bytes != null ? new BigInteger(1, e2Bytes) : null;
			// coefficient
			byte[] coefficientBytes = getASN1ElementData(data, i = nextASN1ElementPointer(data, i));
			BigInteger coefficient = coefficientBytes != null ? new BigInteger(1, coefficientBytes) : null;
			return new RSAPrivateCrtKeyImpl(modulus, publicExponent, privateExponent, p, q, e1, e2, coefficient);

		} catch (Exception e) { // no logging
			// Any parse error, including reading past the array, gives null.
			return null;
		}
	}

	public static RSAPublicKey decodeRSAPublicKey(byte data[]) {
		try {
			// Modulus
			byte[] modulusBytes = getASN1ElementData(data, getASN1ElementDataPointer(data, 0));
			BigInteger modulus = modulusBytes != null ? new BigInteger(1, modulusBytes) : null;
			// PublicExponent
			byte[] publicExponentBytes = getASN1ElementData(data, nextASN1ElementPointer(data, getASN1ElementDataPointer(data, 0)));
			BigInteger publicExponent = publicExponentBytes != null ? new BigInteger(1, publicExponentBytes) : null;

			return new RSAPublicKeyImpl(modulus, publicExponent);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reverses encodeSymmetricKey: the two elements inside the outer SEQUENCE come back as
	 * {algorithm identifier, parameters}. With null data both pointers are -1 and both entries are
	 * null.
	 */
	public static byte[][] decodeSymmetricKey(byte data[]) {
		byte parms[][] = new byte[2][];
		int i = getASN1ElementDataPointer(data, 0);
		parms[0] = getASN1ElementData(data, i);
		i = nextASN1ElementPointer(data, i);
		parms[1] = getASN1ElementData(data, i);
		return parms;
	}

	public static byte[] encodeKCDSAPrivateKey(KCDSAPrivateKey key) {
		byte[] encoded = null;
		try {
		  encoded = key.getEncoded();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encoded;
	}

	public static byte[] encodeKCDSAPublicKey(KCDSAPublicKey key) {
		return key.getEncoded();
	}

	public static byte[] encodeRSAPrivateKey(RSAPrivateKey key) {
		if (key == null) {
			return null;
		}
		// Version 0 with one content byte, written as 02 01 00.
		byte version[] = new byte[] { 0 };
		byte versionLen[] = getDERLength(version.length);
		// toByteArray gives minimal two's-complement bytes and adds a leading 0x00 when the top
		// bit is set, which keeps each DER INTEGER positive.
		byte modulus[] = key.getModulus().toByteArray();
		byte modulusLen[] = getDERLength(modulus.length);
		byte privateExponent[] = key.getPrivateExponent().toByteArray();
		byte privateExponentLen[] = getDERLength(privateExponent.length);
		// Without CRT parts, the public exponent, p, q, both prime exponents and the coefficient
		// are written as INTEGER 0, so the nine-field layout still holds.
		RSAPrivateCrtKey crt = key instanceof RSAPrivateCrtKey ? (RSAPrivateCrtKey) key : null;
		byte publicExponent[] = (crt != null ? crt.getPublicExponent() : BigInteger.ZERO).toByteArray();
		byte publicExponentLen[] = getDERLength(publicExponent.length);
		byte p[] = (crt != null ? crt.getPrimeP() : BigInteger.ZERO).toByteArray();
		byte pLen[] = getDERLength(p.length);
		byte q[] = (crt != null ? crt.getPrimeQ() : BigInteger.ZERO).toByteArray();
		byte qLen[] = getDERLength(q.length);
		byte dp[] = (crt != null ? crt.getPrimeExponentP() : BigInteger.ZERO).toByteArray();
		byte dpLen[] = getDERLength(dp.length);
		byte dq[] = (crt != null ? crt.getPrimeExponentQ() : BigInteger.ZERO).toByteArray();
		byte dqLen[] = getDERLength(dq.length);
		byte coefficient[] = (crt != null ? crt.getCrtCoefficient() : BigInteger.ZERO).toByteArray();
		byte coefficientLen[] = getDERLength(coefficient.length);
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			// Body length of the SEQUENCE: for each of the nine INTEGERs, one tag byte plus its
			// length prefix and content. E.g. a 600-byte body gets the prefix 82 02 58.
			int calcTotalLen = versionLen.length + version.length + modulusLen.length + modulus.length + publicExponentLen.length + publicExponent.length + privateExponentLen.length
					+ privateExponent.length + pLen.length + p.length + qLen.length + q.length + dpLen.length + dp.length + dqLen.length + dq.length + coefficientLen.length + coefficient.length
					+ INTEGER_TYPE.length * 9;
			bout.write(SEQUENCE_TYPE);
			bout.write(getDERLength(calcTotalLen));
			bout.write(INTEGER_TYPE);
			bout.write(versionLen);
			bout.write(version);
			bout.write(INTEGER_TYPE);
			bout.write(modulusLen);
			bout.write(modulus);
			// Field order matches what decodeRSAPrivateKey reads: modulus, then public exponent,
			// then private exponent.
			bout.write(INTEGER_TYPE);
			bout.write(publicExponentLen);
			bout.write(publicExponent);
			bout.write(INTEGER_TYPE);
			bout.write(privateExponentLen);
			bout.write(privateExponent);
			bout.write(INTEGER_TYPE);
			bout.write(pLen);
			bout.write(p);
			bout.write(INTEGER_TYPE);
			bout.write(qLen);
			bout.write(q);
			bout.write(INTEGER_TYPE);
			bout.write(dpLen);
			bout.write(dp);
			bout.write(INTEGER_TYPE);
			bout.write(dqLen);
			bout.write(dq);
			bout.write(INTEGER_TYPE);
			bout.write(coefficientLen);
			bout.write(coefficient);
			bout.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bout.toByteArray();
	}

	public static byte[] encodeRSAPublicKey(RSAPublicKey key) {
		if (key == null) {
			return null;
		}
		byte modulus[] = key.getModulus().toByteArray();
		byte modulusLen[] = getDERLength(modulus.length);
		byte publicExponent[] = key.getPublicExponent().toByteArray();
		byte publicExponentLen[] = getDERLength(publicExponent.length);
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			// Two INTEGER tags plus each element's length prefix and content.
			int calcTotalLen = INTEGER_TYPE.length * 2 + modulusLen.length + modulus.length + publicExponentLen.length + publicExponent.length;
			bout.write(SEQUENCE_TYPE);
			bout.write(getDERLength(calcTotalLen));
			bout.write(INTEGER_TYPE);
			bout.write(modulusLen);
			bout.write(modulus);
			bout.write(INTEGER_TYPE);
			bout.write(publicExponentLen);
			bout.write(publicExponent);
			bout.flush();
		} catch (Exception e) { // no logging
			return null;
		}
		return bout.toByteArray();
	}

	public static byte[] encodeSymmetricKey(byte algorithmIdentifier[], byte parameters[]) {
		if (algorithmIdentifier == null) {
			return null;
		}
		if (parameters == null) {
			// A null parameter block becomes an empty OCTET STRING, 04 00.
			parameters = new byte[0];
		}
		byte algIDLen[] = getDERLength(algorithmIdentifier.length);
		byte paramsLen[] = getDERLength(parameters.length);
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			// Both fields are OCTET STRINGs, so the body length counts two OCTET_STRING_TYPE tags.
			int calcTotalLen = OCTET_STRING_TYPE.length * 2 + algIDLen.length + algorithmIdentifier.length + paramsLen.length + parameters.length;
			bout.write(SEQUENCE_TYPE);
			bout.write(getDERLength(calcTotalLen));
			bout.write(OCTET_STRING_TYPE);
			bout.write(algIDLen);
			bout.write(algorithmIdentifier);
			bout.write(OCTET_STRING_TYPE);
			bout.write(paramsLen);
			bout.write(parameters);
			bout.flush();
		} catch (Exception e) {
			return null;
		}
		return bout.toByteArray();
	}

	/**
	 * Copies the content of the element whose tag is at pointer, without checking the tag. Below
	 * 0x80 the byte after the tag is the length itself. Otherwise its low seven bits count the
	 * big-endian length bytes that follow, e.g. 02 81 80 gives 128 content bytes starting at
	 * pointer + 3.
	 */
	public static byte[] getASN1ElementData(byte data[], int pointer) {
		// Out-of-range pointers, including -1 from the pointer helpers, give null.
		if (data == null || pointer < 0 || pointer >= data.length) {
			return null;
		}
		int i = pointer + 2;
		byte lenByte = data[pointer + 1];
		int len;
		if ((lenByte & 0x80) > 0) {
			// long form: the low bits give the number of length bytes
			byte dlen = (byte) (lenByte & 0x7f);
			len = 0;
			for (int k = 0; k < dlen; k++) {
				len = (len << 8) + (data[i++] & 0xff);
			}
		} else {
			len = lenByte & 0xff;
		}
		byte buf[] = new byte[len];
		System.arraycopy(data, i, buf, 0, len);
		return buf;
	}

	/**
	 * Index of the first content byte, past the tag and all length bytes. For a SEQUENCE this is
	 * its first nested element, e.g. 30 82 01 0A gives pointer + 4.
	 */
	public static int getASN1ElementDataPointer(byte data[], int pointer) {
		if (data == null || pointer < 0 || pointer >= data.length) {
			return -1;
		}
		int i = pointer + 2;
		byte lenByte = data[pointer + 1];
		return (lenByte & 0x80) > 0 ? i + (byte) (lenByte & 0x7f) : i;
	}

	/**
	 * Same length parsing as getASN1ElementData, but returns only the content length.
	 */
	public static int getASN1ElementLength(byte data[], int pointer) {
		if (data == null || pointer < 0 || pointer >= data.length) {
			return -1;
		}
		int i = pointer + 2;
		byte lenByte = data[pointer + 1];
		int len;
		if ((lenByte & 0x80) > 0) {
			byte dlen = (byte) (lenByte & 0x7f);
			len = 0;
			for (int k = 0; k < dlen; k++) {
				len = (len << 8) + (data[i++] & 0xff);
			}
		} else {
			len = lenByte & 0xff;
		}
		return len;
	}

	/**
	 * Builds a DER length prefix. Values under 128 take one byte. Larger ones need bl content
	 * bytes, and adding bl << (8 * bl) puts bl in a new leading byte, which then gets the 0x80
	 * flag. E.g. 300: bl = 2, 300 + 131072 = 0x02012C, giving 82 01 2C.
	 */
	public static byte[] getDERLength(int len) {
		if (len < 0) {
			return null;
		}
		if (len < 128) {
			byte a[] = new byte[1];
			a[0] = (byte) len;
			return a;
		}
		BigInteger bi = BigInteger.valueOf(len);
		int bl = (bi.bitLength() + 7) / 8;
		bi = bi.add(BigInteger.valueOf(bl << (bl << 3)));
		byte result[] = bi.toByteArray();
		result[0] = (byte) (result[0] | 0x80);
		return result;
	}

	/**
	 * Index just past this element's tag, length bytes and content, i.e. where its next sibling
	 * starts. Used to step through the fields of a SEQUENCE.
	 */
	public static int nextASN1ElementPointer(byte[] data, int pointer) {
		if (data == null || pointer < 0 || pointer >= data.length) {
			return -1;
		}
		int i = pointer + 2;
		byte lenByte = data[pointer + 1];
		int len;
		if ((lenByte & 0x80) > 0) {
			byte dlen = (byte) (lenByte & 0x7f);
			len = 0;
			for (int k = 0; k < dlen; k++) {
				len = (len << 8) + (data[i++] & 0xff);
			}
		} else {
			len = lenByte & 0xff;
		}
		return i + len;
	}
}
