/*
 * Decrypts a hex-encoded AES ciphertext and returns the plaintext as a String. The key is built
 * directly from the bytes of the given key string. decryptAes trims the input and turns it into
 * bytes with hexToBytes, which reads each digit through hexToBin. It then runs the cipher in
 * decrypt mode, and any cipher or key exception reaches the caller.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
	static String spare1 = "";
	static String spare2 = "";
	static String spare3 = "";
	static String spare4 = "";
	static String spare5 = "";
	static String spare6 = "";
	
	
	public String decryptAes(String cipherText, String  key ) 
			throws InvalidKeyException, NoSuchAlgorithmException, 
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		Cipher aesCipher = Cipher.getInstance("AES");
		byte[] raw;
		String originalString;
		raw = key.getBytes();
		// The key bytes must be 16, 24 or 32 long, or init throws InvalidKeyException.
		SecretKeySpec secretKey = new SecretKeySpec(raw, "AES");

		// Trimming matters because hexToBin throws on any non-hex character, including a trailing
		// newline.
		cipherText = cipherText.trim();
		aesCipher.init(Cipher.DECRYPT_MODE, secretKey);
		byte[] byteCipherText = aesCipher.doFinal(hexToBytes(cipherText));
		originalString = new String(byteCipherText);

		return originalString;
	}
	
	private static byte[] hexToBytes(String ss) {
		byte[] b;
		int nb = ss.length();

		// Rounding up gives an odd count one byte for its lone leading digit: "ABC" becomes {0x0A,
		// 0xBC}.
		b = new byte[(nb+1)/2];

		int j = 0; 
		if (nb%2 == 1) { 
			b[j] = (byte) hexToBin(ss.charAt(0));
			j++;
			nb--;
			ss = ss.substring(1);
		}
		for (int i = 0; i < nb;) {
			// The first digit of each pair is the high nibble, so "3F" gives 0x3F.
			b[j] = (byte) (hexToBin(ss.charAt(i))<<4 |
					hexToBin(ss.charAt(i+1)));
			i += 2;
			j++;
		}
		return b;
	}

	private static int hexToBin(char ch) {
		if ('0' <= ch && ch <= '9') return ch - '0';
		if ('A' <= ch && ch <= 'F') return ch - 'A' + 10;
		if ('a' <= ch && ch <= 'f') return ch - 'a' + 10;

		throw new IllegalArgumentException("invalid hex digit" + ch + "'");
	}
	
}
