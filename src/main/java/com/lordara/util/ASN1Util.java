package com.lordara.util;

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

/**
 * ASN1(DER 부호화된 데이터)의 해석에 필요한 메소드를 가지고 있는 클래스입니다.
 * 
 * 
 */
public class ASN1Util {
	
	public static final byte[] SEQUENCE_TYPE = {0x30};
	public static final byte[] INTEGER_TYPE = {0x02};
	public static final byte[] BITSTRING_TYPE = {0x03};
	public static final byte[] OCTET_STRING_TYPE = {0x04};
	public static final byte[] OBJECT_IDENTIFIER_TYPE = {0x06};

	/**
	 * 현재 포인터 다음의 ASN1 Element의 위치를 구함.
	 * 
	 * 
	 * @param data
	 *            데이터.
	 * @param cur
	 *            ASN1 Element의 type을 가리키는 포인터 (Tag와 Length, Data segment를 가지고
	 *            있어야 함).
	 * @return 다음 ASN1 Element를 가리키는 포인터. (실패하면 -1)
	 */
	public static int nextASN1ElementPointer(byte[] data, int cur) {
		if (data == null)
			return -1;
		if ((cur < 0) || (cur >= data.length))
			return -1;
		cur++;
		byte lenByte = data[cur++];
		int len;
		if ((lenByte & 0x80) > 0) {
			int lenlen = lenByte & 0x7f;
			len = 0;
			for (int i = 0; i < lenlen; i++) {
				len *= 256;
				len += (data[cur] & 0xff);
				cur++;
			}
		} else {
			len = lenByte & 0xff;
		}
		return cur + len;
	}

	/**
	 * 데이터에서 ASN1 Element의 길이를 구함.
	 * 
	 * 
	 * @param data
	 *            데이터.
	 * @param cur
	 *            ASN1 Element의 type을 가리키는 포인터 (Tag와 Length, Data segment를 가지고
	 *            있어야 함).
	 * @return ASN1 Element의 길이
	 */
	public static int getASN1ElementLength(byte[] data, int cur) {
		if (data == null)
			return -1;
		if ((cur < 0) || (cur >= data.length))
			return -1;	
		cur++;
		byte lenByte = data[cur++];
		int len;
		if ((lenByte & 0x80) > 0) {
			int lenlen = lenByte & 0x7f;
			len = 0;
			for (int i = 0; i < lenlen; i++) {
				len *= 256;
				len += (data[cur] & 0xff);
				cur++;
			}
			return len;
		} else {
			len = lenByte & 0xff;
			return len;
		}
	}

	/**
	 * 데이터에서 ASN1 Element의 Data의 위치를 구함.
	 * 
	 * 
	 * @param data
	 *            데이터.
	 * @param cur
	 *            ASN1 Element의 type을 가리키는 포인터 (Tag와 Length, Data segment를 가지고
	 *            있어야 함).
	 * @return ASN1 Element의 Data의 시작위치를 가리키는 포인터 (실패: -1)
	 */
	public static int getASN1ElementDataPointer(byte[] data, int cur) {
		if (data == null)
			return -1;
		if ((cur < 0) || (cur >= data.length))
			return -1;	
		cur++;
		byte len = data[cur++];
		if ((len & 0x80) > 0) {
			len &= 0x7f;
			return cur + (byte) len;
		} else {
			return cur;
		}
	}

	/**
	 * ASN1 Element의 Data만을 구함.
	 * 
	 * 
	 * @param data
	 *            데이터.
	 * @param cur
	 *            ASN1 Element의 type을 가리키는 포인터 (Tag와 Length, Data segment를 가지고
	 *            있어야 함).
	 * @return ASN1 Element의 Data
	 */
	public static byte[] getASN1ElementData(byte[] data, int cur) {
		if (data == null)
			return null;
		if ((cur < 0) || (cur >= data.length))
			return null;	
		cur++;
		if (cur >= data.length)
			return null;
		byte lenByte = data[cur++];
		int len;
		if ((lenByte & 0x80) > 0) {
			int lenlen = lenByte & 0x7f;
			if (lenlen > 4 || lenlen > data.length - cur)
				return null;
			len = 0;
			for (int i = 0; i < lenlen; i++) {
				len *= 256;
				len += (data[cur] & 0xff);
				cur++;
			}
		} else {
			len = lenByte & 0xff;
		}
		if (len < 0 || len > data.length - cur)
			return null;
		byte[] ret = new byte[len];
		System.arraycopy(data, cur, ret, 0, len);
		return ret;
	}

	/**
	 * 대칭키 (및 IV)를 ASN1 Element로 부호화함.
	 * 
	 * 
	 * @param key
	 *            대칭키
	 * @param iv
	 *            Initialize Vector. 만일 IV를 지정하고 싶지 않을 경우 null을 넘김.
	 * @return ASN1 DER로 부호화된 대칭키
	 */
	public static byte[] encodeSymmetricKey(byte[] key, byte[] iv) {
		if (key == null)
			return null;
		if (iv == null)
			iv = new byte[0];
		byte[] keyLength = ASN1Util.getDERLength(key.length);
		byte[] ivLength = ASN1Util.getDERLength(iv.length);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try {
			bo.write(SEQUENCE_TYPE);
			bo.write(ASN1Util.getDERLength(key.length + keyLength.length
					+ iv.length + ivLength.length + 2));
			bo.write(OCTET_STRING_TYPE);
			bo.write(keyLength);
			bo.write(key);
			bo.write(OCTET_STRING_TYPE);
			bo.write(ivLength);
			bo.write(iv);
			bo.flush();
			return bo.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * RSA 공개키를 ASN1 Element로 부호화함.
	 * 
	 * 
	 * @param key
	 *            RSA 공개키
	 * @return ASN1 DER로 부호화된 RSA 공개키
	 */
	public static byte[] encodeRSAPublicKey(RSAPublicKey key) {
		if (key == null)
			return null;
		byte[] n = key.getModulus().toByteArray();
		byte[] nLength = ASN1Util.getDERLength(n.length);
		byte[] e = key.getPublicExponent().toByteArray();
		byte[] eLength = ASN1Util.getDERLength(e.length);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try {
			bo.write(SEQUENCE_TYPE);
			bo.write(ASN1Util.getDERLength(n.length + nLength.length + e.length
					+ eLength.length + 2));
			bo.write(INTEGER_TYPE);
			bo.write(nLength);
			bo.write(n);
			bo.write(INTEGER_TYPE);
			bo.write(eLength);
			bo.write(e);
			bo.flush();
			return bo.toByteArray();
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * RSA 비밀키를 ASN1 Element로 부호화함.
	 * 
	 * 
	 * @param key
	 *            RSA 비밀키
	 * @return ASN1 DER로 부호화된 RSA 비밀키
	 */
	public static byte[] encodeRSAPrivateKey(RSAPrivateKey key) {
		if (key == null)
			return null;
		byte[] version = new byte[] { 0x00 };
		byte[] versionLength = ASN1Util.getDERLength(version.length);
		byte[] n = key.getModulus().toByteArray();
		byte[] nLength = ASN1Util.getDERLength(n.length);
		RSAPrivateCrtKey crt = key instanceof RSAPrivateCrtKey ? (RSAPrivateCrtKey) key : null;
		byte[] e = (crt != null ? crt.getPublicExponent() : BigInteger.ZERO).toByteArray();
		byte[] eLength = ASN1Util.getDERLength(e.length);
		byte[] d = key.getPrivateExponent().toByteArray();
		byte[] dLength = ASN1Util.getDERLength(d.length);
		byte[] p = (crt != null ? crt.getPrimeP() : BigInteger.ZERO).toByteArray();
		byte[] pLength = ASN1Util.getDERLength(p.length);
		byte[] q = (crt != null ? crt.getPrimeQ() : BigInteger.ZERO).toByteArray();
		byte[] qLength = ASN1Util.getDERLength(q.length);
		byte[] dmp1 = (crt != null ? crt.getPrimeExponentP() : BigInteger.ZERO)
				.toByteArray();
		byte[] dmp1Length = ASN1Util.getDERLength(dmp1.length);
		byte[] dmq1 = (crt != null ? crt.getPrimeExponentQ() : BigInteger.ZERO)
				.toByteArray();
		byte[] dmq1Length = ASN1Util.getDERLength(dmq1.length);
		byte[] coeff = (crt != null ? crt.getCrtCoefficient() : BigInteger.ZERO)
				.toByteArray();
		byte[] coeffLength = ASN1Util.getDERLength(coeff.length);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try {
			int len = version.length + versionLength.length + n.length
					+ nLength.length + e.length + eLength.length + d.length
					+ dLength.length + p.length + pLength.length + q.length
					+ qLength.length + dmp1.length + dmp1Length.length
					+ dmq1.length + dmq1Length.length + coeff.length
					+ coeffLength.length + 9;
			bo.write(SEQUENCE_TYPE);
			bo.write(ASN1Util.getDERLength(len));
			bo.write(INTEGER_TYPE);
			bo.write(versionLength);
			bo.write(version);
			bo.write(INTEGER_TYPE);
			bo.write(nLength);
			bo.write(n);
			bo.write(INTEGER_TYPE);
			bo.write(eLength);
			bo.write(e);
			bo.write(INTEGER_TYPE);
			bo.write(dLength);
			bo.write(d);
			bo.write(INTEGER_TYPE);
			bo.write(pLength);
			bo.write(p);
			bo.write(INTEGER_TYPE);
			bo.write(qLength);
			bo.write(q);
			bo.write(INTEGER_TYPE);
			bo.write(dmp1Length);
			bo.write(dmp1);
			bo.write(INTEGER_TYPE);
			bo.write(dmq1Length);
			bo.write(dmq1);
			bo.write(INTEGER_TYPE);
			bo.write(coeffLength);
			bo.write(coeff);
			bo.flush();
			return bo.toByteArray();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * KCDSA 공개키를 ASN1(DER) 포맷으로 부호화함.
	 * 
	 * 
	 * @param key
	 *            KCDSA 공개키
	 */
	public static byte[] encodeKCDSAPublicKey(KCDSAPublicKey key) {
		return key.getEncoded();
	}

	/**
	 * KCDSA 비밀키를 ASN1(DER) 포맷으로 부호화함.
	 * 
	 * 
	 * @param key
	 *            KCDSA 비밀키
	 */
	public static byte[] encodeKCDSAPrivateKey(KCDSAPrivateKey key) {
		try {
			return key.getEncoded();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 부호화된 RSA 공개키를 해석하여 RSAPublicKey형태로 얻음.
	 * 
	 * 
	 * @param data
	 *            DER 부호화된 RSA 공개키
	 * @return 복원된 RSA 공개키 (실패하면 null)
	 */
	public static RSAPublicKey decodeRSAPublicKey(byte[] data) {
		try {
			int cur = getASN1ElementDataPointer(data, 0);
			byte[] t1 = getASN1ElementData(data, cur);
			BigInteger n = null;
			if (t1 != null)
				n = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger e = null;
			if (t1 != null)
				e = new BigInteger(1, t1);
			return new RSAPublicKeyImpl(n, e);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 부호화된 RSA 비밀키를 해석하여 RSAPrivateKey형태로 얻음.
	 * 
	 * 
	 * @param data
	 *            DER 부호화된 RSA 비밀키
	 * @return 복원된 RSA 비밀키 (실패하면 null)
	 */
	public static RSAPrivateKey decodeRSAPrivateKey(byte[] data) {
		try {
			int cur = getASN1ElementDataPointer(data, 0);
			cur = nextASN1ElementPointer(data, cur);
			byte[] t1 = getASN1ElementData(data, cur);
			BigInteger ver = null;
			if (t1 != null)
				ver = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger mod = null;
			if (t1 != null)
				mod = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger pub = null;
			if (t1 != null)
				pub = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger priv = null;
			if (t1 != null)
				priv = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger p = null;
			if (t1 != null)
				p = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger q = null;
			if (t1 != null)
				q = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger ep = null;
			if (t1 != null)
				ep = new BigInteger(1, t1);
			cur = nextASN1ElementPointer(data, cur);
			t1 = getASN1ElementData(data, cur);
			BigInteger eq = null;
			if (t1 != null)
				eq = new BigInteger(1, t1);
			return new RSAPrivateCrtKeyImpl(ver, mod, pub, priv, p, q, ep, eq);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 부호화된 대칭키 (및 IV)를 해석함.
	 * 
	 * 
	 * @param data
	 *            DER 부호화된 대칭키 (및 IV)
	 * @return [0] 대칭키 / [1] Initialize Vector
	 */
	public static byte[][] decodeSymmetricKey(byte[] data) {
		byte[][] ret = new byte[2][];
		int cur = getASN1ElementDataPointer(data, 0);
		byte[] t1 = getASN1ElementData(data, cur);
		ret[0] = t1;
		cur = nextASN1ElementPointer(data, cur);
		t1 = getASN1ElementData(data, cur);
		ret[1] = t1;
		return ret;
	}

	/**
	 * KCDSA 공개키를 복원함.
	 * 
	 * 
	 * @param data
	 *            DER로 부호화된 KCDSA 공개키
	 * @return 복원된 공개키
	 */
	public static KCDSAPublicKey decodeKCDSAPublicKey(byte[] data) {
		try {
			return new KCDSAPublicKeyImpl(data);			
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * KCDSA 비밀키를 복원함.
	 * 
	 * 
	 * @param data
	 *            부호화된 KCDSA 비밀키
	 * @return 복원된 비밀키
	 */
	public static KCDSAPrivateKey decodeKCDSAPrivateKey(byte[] data) {
		try {
			return new KCDSAPrivateKeyImpl(data);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * ASN1 포맷에서 사용되는 길이를 DER 포맷(ASN1의 사용방식 중 하나임)으로 부호화함.
	 * 
	 * 
	 * @param l
	 *            본래 길이
	 * @return DER로 부호화된 길이
	 */
	public static byte[] getDERLength(int l) {
		if (l < 0)
			return null;
		if (l < 128)
			return new byte[] { (byte) l };
		BigInteger n = BigInteger.valueOf(l);
		int m = (n.bitLength() + 7) / 8;
		n = n.add(BigInteger.valueOf(m << (8 * m)));
		byte[] ret = n.toByteArray();
		ret[0] |= 0x80;
		return ret;
	}

	/**
	 * PEM 포맷의 문자열을 Base64로 디코드 함.
	 * 
	 * @param keyData
	 *            PEM 포맷의 문자열
	 * @return 디코드 된 데이터
	 * @throws IOException
	 * @throws InvalidKeyException
	 * @throws ASN1Exception
	 */
	public static byte[] decodePemKey(String keyData) throws IOException,
	InvalidKeyException, ASN1Exception
	{
		String keyDataBase64 = keyData.substring(keyData.indexOf("KEY-----") + 8, keyData.indexOf("-----END"));
		byte[] decoded = Base64Util.decode(keyDataBase64.getBytes());
		return decoded;
	}
}
