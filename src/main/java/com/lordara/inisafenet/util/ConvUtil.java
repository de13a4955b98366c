package com.lordara.inisafenet.util;

import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.logger.NetLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConvUtil {

	private static NetLogger logger = NetLogger.getLogger(ConvUtil.class);
	/**
	 * Passed to every Base64Util.encode call in this class. It is a public mutable static, so
	 * changing it affects every caller in the JVM.
	 */
	public static boolean BASE64_LF_FLAG = true;

	/**
	 * do Xor on two byte array, and return the result as a new array.
	 * @param src, one of two byte arrays
	 * @param dst, another of two byte arrays
	 * @return byte[] , the xor result with the length of src
	 */
	public static byte[] XOR(byte[] src, byte[] dst) {
		// The result is as long as src. dst must have at least src.length bytes, and any extra dst
		// bytes are ignored.
		byte[] newArray = new byte[src.length];
		for(int i = 0; i < src.length; i++) {
			newArray[i] = (byte) (src[i] ^ dst[i]);
		}
		return newArray;
	}

	/**
	 * convert byte array data to format<br>
	 * @param format, the format string in four character.
	 * 	It can be one of<br> "0000"(none), "0001"(encode base64),"1001"(decode base64),
	 * 	"0010"(encode url),"1010"(decode url)
	 * @param data
	 * @return byte[] , the converted byte array data
	 */
	public static byte[] cnv(String format, byte[] data)  throws INISAFENetException {
		logger.debug("format: " + format);
		logger.debug("data: " + Hex.dumpHex(data));
		// Codes not listed here pass through unchanged, so cnvData's own names also work. Any
		// other code, "0011" included, reaches the exception in cnvData.
		if(format.equals("0000")) format = "NONE"; //Byte array not converted.
		else if(format.equals("0001")) format = "ENCBASE64";
		else if(format.equals("1001")) format = "DECBASE64";
		else if(format.equals("0010")) format = "ENCURL";
		else if(format.equals("1010")) format = "DECURL";
		return cnvData(format, data);
	}

	/**
	 * convert byte array data to format<br>
	 * @param format, the format string
	 * 	It can be one of<br>
	 * 	"NONE", "ENCBASE64", "DECBASE64", "ENCURL", "DECURL", "ENCBASE128", "DECBASE128",
	 * 	"ZIP", "UNZIP", "ENCURLBASE64", "DECURLBASE64"
	 * @param data
	 * @return byte[] , the converted byte array data, null if conversion fails
	 */
	public static byte[] cnvData(String format, byte[] data) throws INISAFENetException {

		// When an encoder throws, the error is only logged and null is returned. Only an unknown
		// format raises an exception.
		byte[] output = null;

		if(format.equals("NONE")) {
			output = data;

		} else if(format.equals("ENCBASE64")) {
			try {
				output = Base64Util.encode(data, BASE64_LF_FLAG);
			} catch (IOException ex) {
				logger.error(ex.getMessage(), ex);
			}

		} else if(format.equals("DECBASE64")) {

			try {
				output = Base64Util.decode(data);
			} catch (IOException ex) {
				logger.error(ex.getMessage(), ex);
			}
		} else if(format.equals("ENCURL")) {
			try {
				// The bytes become hex text before URL encoding. DECURL therefore URL-decodes
				// first and then parses the hex.
				output = URLEncoder.encode(Hex.dumpHex(data),"utf-8").getBytes();
			} catch (UnsupportedEncodingException ex) {
				logger.error(ex.getMessage(), ex);
			}
		} else if(format.equals("DECURL")) {
			try {
				output = Hex.parseHexaString(URLDecoder.decode(new String(data),"utf-8"));
			} catch (Exception ex) {
				logger.error(ex.getMessage(), ex);
			}
		} else if(format.equals("ENCBASE128")) {
			output = Base128Util.encode(data);
		} else if(format.equals("DECBASE128")) {
			output = Base128Util.decode(data);
		} else if(format.equals("ZIP"))  {
			output = new ZipUtil().zipData(data);
		} else if(format.equals("UNZIP")) {
			output = new ZipUtil().unZipData(data);
		} else if(format.equals("ENCURLBASE64")) {

			byte[] tmp = null;
			try {
				// Base64 comes first, then URL encoding, because the base64 alphabet contains '+',
				// '/' and '=', which URL encoding escapes. DECURLBASE64 undoes these steps in
				// reverse order.
				tmp = Base64Util.encode(data, BASE64_LF_FLAG);
			} catch (IOException ex) {
				logger.error(ex.getMessage(), ex);
			}
			try {
			output = URLEncoder.encode(new String(tmp),"utf-8").getBytes();
			} catch (UnsupportedEncodingException ex) {
				logger.error(ex.getMessage(), ex);
			}
		} else if(format.equals("DECURLBASE64")) {

			byte[] tmp = null;
			try {
				tmp = URLDecoder.decode(new String(data),"utf-8").getBytes();
			} catch (UnsupportedEncodingException ex) {
				logger.error(ex.getMessage(), ex);
			}

			try {
				output = Base64Util.decode(tmp);
			} catch (IOException ex) {
				logger.error(ex.getMessage(), ex);
			}

		} else {
			throw new INISAFENetException("[" + format
					+ "]?? \uf9de?????\uf9de? ???? ?\u0449\u338e??????." , "NE_9999");

		}
		return output;
	}

	/**
	 * decode byte array data to NONE fomat from format<br>
	 * @param format, the format string in four character.
	 * 	It can be one of<br>
	 * 	"0000"/"1000"(none), "0001"/"1001"(base64), "0010"/"1010"(url), "0011"/"1011"(url base64)
	 * @param data, Byte array to convert
	 * @return byte[] , the converted byte array data
	 */
	public static byte[] dec_cnv(String format, byte[] data) throws INISAFENetException {
		logger.debug("format: " + format);
		logger.debug("data: " + Hex.dumpHex(data));

		// The leading digit is ignored here: "0001" and "1001" both decode base64. The direction
		// comes from the method, not the code.
		if(format.equals("0000") || format.equals("1000")) { //none
			format = "NONE";
		} else if(format.equals("1001") || format.equals("0001")) { // base64
			format = "DECBASE64";
		} else if(format.equals("1010") || format.equals("0010")) { // URLEncoding
			format = "DECURL";
		} else if(format.equals("1011") || format.equals("0011")) { // URL / BASE 64
			format = "DECURLBASE64";
		}
		return cnvData(format, data);
	}

	/**
	 * encode byte array data to format from NONE fomat<br>
	 * @param format, the format string in four character.
	 * 	It can be one of<br>
	 * 	"0000"/"1000"(none), "0001"/"1001"(base64), "0010"/"1010"(url), "0011"/"1011"(url base64)
	 * @param data, Byte array to convert
	 * @return byte[] , the converted byte array data
	 */
	public static byte[] enc_cnv(String format, byte[] data) throws INISAFENetException {
		logger.debug("format: " + format);
		logger.debug("data: " + Hex.dumpHex(data));

		// As in dec_cnv, both leading digits map to the encoding direction. For example, "1010"
		// URL-encodes.
		if(format.equals("0000") || format.equals("1000")) { //none
			format = "NONE";
		} else if(format.equals("1001") || format.equals("0001")) { // base64
			format = "ENCBASE64";
		} else if(format.equals("1010") || format.equals("0010")) { // URLEncoding
			format = "ENCURL";
		} else if(format.equals("1011") || format.equals("0011")) { // URL / BASE 64
			format = "ENCURLBASE64";
		}
		return cnvData(format, data);
	}

	public X509Certificate X509CertificateTypeConvert(X509Certificate data){
		return data;
	}

	public PrivateKey PrivateKeyTypeConvert(PrivateKey data){
		return data;
	}

	public boolean booleanTypeConvert(boolean data) {
		return data;
	}

	public byte[] byteTypeConvert(byte[] data) {
		return data;
	}

	public String StringTypeConvert(String data) {
		return data;
	}

	public int intTypeConvert(int data) {
		return data;
	}

	public InputStream InputStreamTypeConvert(InputStream data) {
		return data;
	}

	public static void main(String[] args)  throws Exception {
		System.out.println(toJCipherName("ARIA-CBC"));
		System.out.println(toJCipherName("SEED-OFB"));
		System.out.println(toJCipherName("SEED-CBC"));
		System.out.println(toCompatibleCipherName("SEED/CBC/PKCS5Padding"));
		System.out.println(toCompatibleCipherName("SEED/OFB128"));
		System.out.println(toCompatibleCipherName("AES/OFB128"));
	}

	/**
	 * Convert jdk compatible cipher name like SEED/CBC/PKCS5Padding, SEED/OFB128 to cipher name like SEED-CBC
	 * @param cipherName
	 * @return, cipher name like SEED-CBC, null if fail to convert.
	 */
	public static String toCompatibleCipherName(String cipherName) {
		String alg = null;
		String mode = null;
		String retVal = null;
		try {
			logger.debug("input name: " + cipherName);

			// If there is no slash, firstSlash is -1 and substring throws. The catch then returns
			// null.
			int firstSlash = cipherName.indexOf('/');
			int secondSlash = cipherName.indexOf('/', firstSlash+1);
			// If there is only one slash, the mode runs to the end. "SEED/OFB128" gives
			// "SEED-OFB", and "SEED/CBC/PKCS5Padding" gives "SEED-CBC" with the padding dropped.
			if (secondSlash == -1)
				secondSlash = cipherName.length();
			alg = cipherName.substring(0, firstSlash);
			logger.debug("alg: " + alg);
			mode = cipherName.substring(firstSlash+1, secondSlash);
			logger.debug("mode: " + mode);

			// only OFB128 and CBC modes are supported
			if(mode.equals("OFB128")) {
				mode = "OFB";
			} else if(mode.equals("CBC")) {
				mode="CBC";
			} else {
				return null;
			}

			retVal = alg +"-"+mode;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		}
		return retVal;
	}

	/**
	 * Sets the leading digit to 1 for the encoded codes, so "0010" becomes "1010". "0000" and any
	 * other value come back unchanged.
	 */
	public static String toDecodeRule(String encoding) {
		logger.debug("encoding code: " + encoding);
		if(encoding.equals("0001")) {
			encoding = "1001";
		} else if(encoding.equals("0010")) {
			encoding = "1010";
		} else if(encoding.equals("0011")) {
			encoding = "1011";
		}
		logger.debug("decoding code: " + encoding);
		return encoding;
	}

	/**
	 * Convert cipher name like SEED-CBC to jdk compatible cipher name like SEED/CBC/PKCS5Padding, SEED/OFB128
	 * @param cipherName
	 * @return, jdk compatible cipher name, null if fail to convert.
	 */
	public static String toJCipherName(String cipherName) {
		String alg = null;
		String mode = null;
		String padding = null;
		String retVal = null;
		try {
			logger.debug("input cipher name: " + cipherName);
			// "SEED-CBC" gives "SEED/CBC/PKCS5Padding" and "SEED-OFB" gives "SEED/OFB128". A name
			// without '-' makes strs[1] throw, which returns null.
			String[] strs = cipherName.split("-");
			alg = strs[0];
			mode = strs[1];
			if (strs.length==3) {
				// a numeric middle part belongs to the algorithm name
				Pattern p = Pattern.compile("\\d+");
				Matcher m = p.matcher(strs[1]);
				if (m.matches())
					alg+=strs[1];
				mode = strs[2];
			}
			logger.debug("alg: " + alg);
			logger.debug("mode: " + mode);

			// only OFB and CBC modes are supported; CBC gets PKCS5 padding
			if(mode.equals("OFB")) {
				mode = "OFB128";
				padding = null;
			} else if(mode.equals("CBC")) {
				mode="CBC";
				padding = "PKCS5Padding";
			} else {
				return null;
			}

			if(padding != null ) {
				retVal = alg+"/"+mode+"/"+padding;
			} else {

				retVal = alg+"/"+mode;
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		}
		return retVal;

	}
}
