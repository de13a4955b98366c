package com.lordara.inisafenet.util;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.inisafenet.setting.KeyTools;
import com.lordara.x509.X509CertImpl;

import java.io.File;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

/**
 * 디버깅용 유틸리티
 */
public class Debug
{

    /**
     * Width of the NOW/OLD/NEW columns in formatChange, equal to the 8-character FingerPrint.NULL.
     * Shorter values are padded so the lines align, and longer ones are not cut.
     */
    private static int valueWidth = 8;


    /**
	 * 오른쪽으로 padding 한다.
	 *
	 * @param param
	 * @param length
	 * @return
	 */
    private static String padRight(String param, int length) {
		// A null param counts as empty. The result is never shorter than length, and the input is
		// never truncated.
		StringBuilder ret = new StringBuilder();

		// 기존 내용
		int count = 0;
		if (param != null) {
			count = param.length();
			ret.append(param);
		}

		// padding 더한다.
		for (int i=count; i<length; i++)
			ret.append(" ");

		return ret.toString();
	}

	/**
	 * 공통 변경메시지 포맷
	 *
	 * @param func
	 * @param name
	 * @param now
	 * @param old
	 * @param param
	 * @return
	 */
	private static String formatChange(String func, String name, String now, String old, String param) {
		StringBuilder ret = new StringBuilder();
		ret.append(func);
		ret.append(", ").append(padRight(name, 6));
		ret.append(" : NOW=").append(padRight(now, valueWidth));
		ret.append(", OLD=").append(padRight(old, valueWidth));
		// NEW is omitted when no new value was given. calc returns NULL only for null or empty
		// input, because real checksums are not zero-padded.
		if ((param != null) && (!FingerPrint.NULL.equals(param)))
			ret.append(", NEW=").append(padRight(param, valueWidth));
		return ret.toString();
	}

	/**
	 * 개별 항목을 추가한다.
	 * 
	 * @param result
	 * @param width
	 * @param name
	 * @param value
	 */
	public static void append(StringBuilder result, int width, String name, String... value) {
		// Each item starts on its own line. The name is padded to width and must not be null. Each
		// value is preceded by a space.
		result.append("\n");
		result.append(" - ");
		result.append(name);
		int count = name.length();
		for (int i=count; i<width; i++)
			result.append(" ");
		result.append(" :");
		for (int i=0; i<value.length; i++) {
			result.append(" ");
			result.append(value[i]);
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args)
	{

		try {
			// 일련번호
			BigInteger sn = new BigInteger("9999");

			// 공개키
			Object[] o = INIHandlerKeyPair.generate();
			PublicKey pub = (PublicKey) o[0];

			// 개인키
			PrivateKey pri = (PrivateKey) o[1];

			// 서명 알고리즘
			AlgorithmID algorithmID = AlgorithmID.SHA256WithRSA;

			// 유효기간
			Date notBefore = new Date();
			Date notAfter = new Date(notBefore.getTime() + 1471228928L);

			// 인증서 생성
			X509CertImpl x509 = new X509CertImpl();
			x509.setSubjectDN("CN=Net.Devleopment, O=Examplecorp");
			x509.setIssuerDN("CN=Self, O=Examplecorp");
			x509.setSerialNumber(sn);
			x509.setPublicKey(pub);
			x509.setNotBefore(notBefore);
			x509.setNotAfter(notAfter);
			x509.setSigAlg(algorithmID);
			// Signing must come after every field is set, because the signature covers them.
			x509.sign(pri, algorithmID);

			// 인코딩
			byte[] cert = x509.getEncoded();
			// The private key is written in encrypted form, not as raw encoded bytes.
			byte[] prikey = INIHandlerKeyPair.getEncryptedPrivateKey(pri, "9999");
			byte[] pubkey = pub.getEncoded();

			// 파일(변경전)
			File tmpCert = new File("NetDev9999.cer");
			File tmpPrikey = new File("NetDev9999.pri");
			File tmpPubkey = new File("NetDev9999.pub");

			// (백업)
			File oldCert = new File(tmpCert.getName() + ".old");
			File oldPrikey = new File(tmpPrikey.getName() + ".old");
			File oldPubkey = new File(tmpPubkey.getName() + ".old");

			// 기존 백업 파일 삭제
			if (oldCert.exists())
				oldCert.delete();
			if (oldPrikey.exists())
				oldPrikey.delete();
			if (oldPubkey.exists())
				oldPubkey.delete();

			// 변경전 파일 백업
			if (tmpCert.exists()) {
				byte[] bCert = KeyTools.readFile(tmpCert.getName());
				KeyTools.writeFile(oldCert.getName(), bCert);
			}
			if (tmpPrikey.exists()) {
				byte[] bPrikey = KeyTools.readFile(tmpPrikey.getName());
				KeyTools.writeFile(oldPrikey.getName(), bPrikey);
			}
			if (tmpPubkey.exists()) {
				byte[] bPubkey = KeyTools.readFile(tmpPubkey.getName());
				KeyTools.writeFile(oldPubkey.getName(), bPubkey);
			}

			// 변경후
			KeyTools.writeFile(tmpCert.getName(), cert);
			KeyTools.writeFile(tmpPrikey.getName(), prikey);
			KeyTools.writeFile(tmpPubkey.getName(), pubkey);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param func
	 * @param name
	 * @param value
	 * @return
	 */
	public static String path(String func, String name, String value)
	{
		StringBuilder ret = new StringBuilder();
		ret.append(func);
		ret.append(", "); ret.append(name);
		ret.append(" : "); ret.append(value);
		// The existence check is skipped for null, because new File(null) throws
		// NullPointerException.
		if (value != null) {
			ret.append(", exists=").append((new File(value)).exists());
		}
		return ret.toString();
	}

	/**
	 * 문자열을 출력한다.
	 * 
	 * @param msg
	 */
	public static void print(String msg)
	{
		StringBuilder ret = new StringBuilder();
		ret.append("\n\n\n==============================================================\n\n");
		ret.append(msg);
		ret.append("\n\n==============================================================\n\n\n\n");
		System.out.println(ret.toString());
	}

	/**
	 * StackTrace를 출력한다.
	 */
	public static void stack()
	{
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		StringBuilder ret = new StringBuilder();
		ret.append("StackTrace");
		// Starting at 2 skips the getStackTrace frame and the frame of this method, so the trace
		// begins at the caller.
		for (int i=2; i<elements.length; i++) {
			StackTraceElement item = elements[i];
			ret.append("\n  ");
			ret.append(item.toString());
		}
		Debug.print(ret.toString());
	}

	/**
	 *
	 *
	 * @param func
	 * @param name
	 * @param value
	 * @return
	 */
	public static String string(String func, String name, Object value)
	{
		String ret = func + ", " + name + " : ";
		if (value != null) {
			if (value instanceof String) {
				ret += (String) value;
			}
			else {
				// For objects other than String, only the class name is printed, never the
				// contents.
				ret += value.getClass().getName();
			}
		}
		else {
			ret += "null";
		}
		return ret;
	}

	/**
	 * PrivateKey 변경을 문자열로 표시한다.
	 *
	 * @param func
	 * @param name
	 * @param now
	 * @param old
	 * @param param
	 * @return
	 */
	public static String string(String func, String name, PrivateKey now, PrivateKey old, PrivateKey param)
	{
		return formatChange(func, name, FingerPrint.calc(now), FingerPrint.calc(old), FingerPrint.calc(param));
	}

	/**
	 * PublicKey 변경을 문자열로 표시한다.
	 *
	 * @param func
	 * @param name
	 * @param now
	 * @param old
	 * @param param
	 * @return
	 */
	public static String string(String func, String name, PublicKey now, PublicKey old, PublicKey param)
	{
		return formatChange(func, name, FingerPrint.calc(now), FingerPrint.calc(old), FingerPrint.calc(param));
	}

	/**
	 *
	 *
	 * @param func
	 * @param name
	 * @param x509Now
	 * @param x509Old
	 * @param x509Param
	 * @return
	 */
	public static String string(String func, String name, X509Certificate x509Now, X509Certificate x509Old, X509Certificate x509Param)
	{
		return formatChange(func, name, FingerPrint.calc(x509Now), FingerPrint.calc(x509Old), FingerPrint.calc(x509Param));
	}

	/**
	 * byte[] 변경을 문자열로 표시한다.
	 *
	 * @param func
	 * @param name
	 * @param bytesNow
	 * @param bytesOld
	 * @param bytesParam
	 * @return
	 */
	public static String string(String func, String name, byte[] bytesNow, byte[] bytesOld, byte[] bytesParam)
	{
		return formatChange(func, name, FingerPrint.calc(bytesNow), FingerPrint.calc(bytesOld), FingerPrint.calc(bytesParam));
	}

	/**
	 * 문자열 목록을 표시한다.
	 * 
	 * @param values
	 * @return
	 */
	public static String string(List<String> values)
	{
		StringBuilder ret = new StringBuilder();
		// An empty list yields "" rather than "{ }".
		if (values.size() > 0)
			ret.append("{ ");
		for (int i=0; i<values.size(); i++) {
			if (i > 0)
				ret.append(", ");
			ret.append(values.get(i));
		}
		if (values.size() > 0)
			ret.append(" }");
		return ret.toString();
	}
}
