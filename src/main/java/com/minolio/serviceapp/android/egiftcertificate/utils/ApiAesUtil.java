/*
 * Provides symmetric encryption and decryption helpers built on javax.crypto Cipher, with Apache
 * Commons Base64 for text output and input. Every algorithm name, cipher transformation, charset
 * name and date pattern is rebuilt at run time from an encoded character sequence through
 * CharCursor and CharCodec, each with offsets taken from a seed or random helper, so each method
 * decodes its own strings before it calls Cipher. Key bytes come from getSecretKeyBytes, which the
 * constructor, makeIv, xorWithSecretKey and encryptWithDefaultKey call afresh on each use. The
 * instance methods are synchronized, and decryptWithSecureKey uses the one key built by the
 * constructor; encryptWithTimestamp derives its key and IV from the current time and URL-encodes
 * its result.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.Random2;
import app.integrity.SeededRandom2;

public class ApiAesUtil {
	
	/**
	 * Set once in the constructor and read only by decryptWithSecureKey; encryptAes and decryptAes
	 * declare a local of the same name and build their own keys.
	 */
	private final Key secureKey;
	
	public ApiAesUtil() {
		byte[] secretKey = getSecretKeyBytes();
		// The decoded character at position i is shifted by xorKey ^ i, so the same encoded text
		// gives different characters at different positions.
		short xorKey = (short) (RandomSource.nextInt2() ^ 0x3ed);
		// One slot per encoded character; i ends as the count of filled slots, which new String(b,
		// 0, i) uses below.
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode(enc + (xorKey ^ i));
				i++;
			}
		}

		// The decoded text becomes the algorithm name attached to the key bytes from
		// getSecretKeyBytes.
		String keyAlgo = new String(b, 0, i);
		this.secureKey = new SecretKeySpec(secretKey, keyAlgo);
	}
	
	/**
	 * 보안키를 얻어오는 함수
	 * @return 보안키
	 */
	public static byte[] getSecretKeyBytes(){
		// The key is the decoded text turned into bytes with the platform default charset, so its
		// length is that text's byte count; each call decodes again and returns a new array.
		byte[] secretKeyBytes = null;
		{
			short xorKey = (short) (SeedSource.nextSeed() ^ 0xffffe685);
			int[] b = new int["".length()];
			short key = (short) (SeedSource.nextSeed() ^ 0xffffcb3d);
			int i = 0;

			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode(xorKey + i + enc + key);
				i++;
			}

			secretKeyBytes = new String(b, 0, i).getBytes();
		}

		return secretKeyBytes;
	}
	
	/**
	 * 암호화 메소드<br>
	 * 암호화 결과는 Base64로 인코딩
	 * @param input
	 * @return encrypted
	 * @throws Exception
	 */
	public static String encryptAes(byte[] secretKeyBytes, String input) throws Exception{
		// A null input returns null before any key or cipher is built.
		if(input == null){
			return null;
		}
		
		short xorKey = (short) (SeedSource.nextSeed() ^ 0xffffac6f);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode(enc - (xorKey + i));
				i++;
			}
		}
		// The same decoded string serves as the key's algorithm name and, below, as the Cipher
		// transformation.
		String keyAlgo = new String(b, 0, i);
		
		SecretKeySpec secureKey = new SecretKeySpec(secretKeyBytes, keyAlgo);
		
		// encrypt
		Cipher cipher = Cipher.getInstance(keyAlgo);
		// The IV is sixteen zero bytes, so the same key and input always give the same ciphertext.
		byte[] ivBytes = new byte[16];
		Arrays.fill(ivBytes, (byte)0x00);
		IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
		cipher.init(Cipher.ENCRYPT_MODE, secureKey, ivSpec);
		// The input becomes bytes in the platform default charset, and decryptAes turns the output
		// back into text with that same default.
		byte[] encrypted = cipher.doFinal(input.getBytes());
		
		
		// to base-64
		encrypted = Base64.encodeBase64(encrypted);
		// Base64 output contains only ASCII, so new String gives the same text under any common
		// default charset.
		return new String(encrypted);
	}
	
	/**
	 * The IV starts as the key bytes, and the final six key positions are XORed with the final six
	 * decimal digits of the timestamp.
	 */
	public static byte[] makeIv(long timestamp) {
		byte[] keyBytes = ApiAesUtil.getSecretKeyBytes();
		byte[] ivBytes = Long.toString(timestamp).getBytes();
		byte[] iv = new byte[16];
		// i walks the key from its last byte and j walks the timestamp digits from the last digit,
		// so both stay aligned on their right ends. A key longer than 16 bytes indexes past iv; a
		// shorter one leaves the low iv bytes zero.
		for (int i = keyBytes.length - 1, j = ivBytes.length - 1; i >= 0; i--, j--) {
			// True only for j in the last six digit positions. Example: timestamp 123456789 has
			// nine digits, so j runs 8 down to 3 on the digits 9 through 4, and with a 16-byte key
			// iv[15] to iv[10] are XORed with them. A timestamp under six digits drives j negative
			// while the test still holds, and ivBytes[j] then throws.
			if (ivBytes.length - 7 < j) {
				iv[i] = (byte) (ivBytes[j] ^ keyBytes[i]);
			} else {
				iv[i] = keyBytes[i];
			}
		}
		return iv;
	}

	public static byte[] getDeviceKeyBytes() {
		byte[] deviceKeyBytes = null;

		try {
			// substring throws if the id is shorter than 16 characters; that and any other
			// exception leave the result null.
			deviceKeyBytes = AppManager.getDeviceUniqueId().substring(0, 16).getBytes();
		} catch (Exception ex) {
		}

		return deviceKeyBytes;
	}
	
	public static String encryptWithTimestamp(String str) throws Exception {
		// A null input returns null before the clock is read.
		if (str == null) {
			return null;
		}

		// One timestamp feeds both the formatted time in the prefix and the key text, so the two
		// parts of the result match.
		long timeStamp = System.currentTimeMillis();

		// Base64
		Date date = new Date(timeStamp);
		short xorRand = (short) (Random2.nextInt() ^ 0x3b7a);
		short key = (short) (Random2.nextInt() ^ 0x230a);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				// The offset mixes a KeyTable entry, cycled by position, with xorRand and i * key;
				// in Java + binds tighter than ^, so the sum is computed before the XOR.
				b[i] = cc.decode((enc) - (KeyTable.table[i % KeyTable.table.length] ^ xorRand + i * key));
				i++;
			}
		}
		String pattern = new String(b, 0, i);
		SimpleDateFormat retTime = new SimpleDateFormat(pattern);
		String replaceString = retTime.format(date);
		// The formatted time is Base64-encoded here and URL-encoded below with the decoded charset
		// name.
		byte[] tempBytes = Base64.encodeBase64(replaceString.getBytes());
		String encodedTime = new String(tempBytes);

		// URLEncoder
		xorRand = (short) (MersenneRandom.nextInt() ^ 0xffffed88);
		key = (short) (MersenneRandom.nextInt() ^ 0xfffff226);
		b = new int["".length()];
		i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((enc) - (xorRand ^ i * key));
				i++;
			}
		}
		// This charset name is used again for the final URL encoding of the ciphertext.
		String charSet = new String(b, 0, i);
		String encodedKeyString = URLEncoder.encode(encodedTime, charSet);

		// 가상의 KEY를 만든다 ^-^
		xorRand = (short) (SeededRandom.getRandomInt() ^ 0xffffb5c4);
		b = new int["".length()];
		i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode(i + xorRand + enc);
				i++;
			}
		}
		// The key text is a decoded prefix followed by the formatted time, so the key changes with
		// the clock.
		String keyString = new String(b, 0, i) + replaceString;
		// The IV is the first 16 characters of the key text; a key text under 16 characters makes
		// substring throw.
		String ivString = keyString.substring(0, 16);
		// The key buffer is fixed at 32 bytes: longer key text is cut to 32 bytes, and shorter
		// text leaves the rest zero. Example: 20 encoded bytes fill indexes 0 to 19, and 20 to 31
		// stay zero.
		byte[] keyStringValue = new byte[32];
		String keyCharSet = null;
		String algorithm = null;
		{
			short charSetRand = (short) (SeedSource.nextSeed() ^ 0xffffc7da);
			short charSetKey = (short) (SeedSource.nextSeed() ^ 0xfffff342);
			b = new int["".length()];
			i = 0;

			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode(charSetRand + i + enc - charSetKey);
				i++;
			}

			keyCharSet = new String(b, 0, i);
			// keyCharSet is used for both the key bytes and the plaintext bytes below.
			byte[] tempStringBytes = keyString.getBytes(keyCharSet);
			if (tempStringBytes.length > 32) {
				System.arraycopy(tempStringBytes, 0, keyStringValue, 0, 32);
			} else {
				System.arraycopy(tempStringBytes, 0, keyStringValue, 0, tempStringBytes.length);
			}

			short algoRand = (short) (SeedState.getKey() ^ 0xffffb6e2);
			b = new int["".length()];
			i = 0;

			cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((enc) - (algoRand ^ i));
				i++;
			}

			algorithm = new String(b, 0, i);
		}
		

		Key k = new SecretKeySpec(keyStringValue, algorithm);

		short cipherRand = (short) (RandomSource.nextInt2() ^ 0x1acd);
		b = new int["".length()];
		i = 0;

		CharCursor cursor = new CharCursor("");

		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec cc = CharCodec.forIndex(ch);
			int enc = cc.encode(ch);
			b[i] = cc.decode((KeyTable.table[i % KeyTable.table.length] ^ cipherRand + cipherRand + i) + enc);
			i++;
		}

		Cipher cipher = Cipher.getInstance(new String(b, 0, i));
		// The IV bytes use the platform default charset, not keyCharSet; cipher.init rejects an IV
		// whose length does not fit the transformation.
		byte[] ivBytes = ivString.getBytes();
		IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
		cipher.init(Cipher.ENCRYPT_MODE, k, ivSpec);
		byte[] encrypted = cipher.doFinal(str.getBytes(keyCharSet));

		// to base-64
		// 암호화된 문자열을 변환한다.
		encrypted = Base64.encodeBase64(encrypted);

		String data = new String(encrypted);
		// Base64 text can hold +, / and =, which URL encoding turns into percent escapes.
		str = URLEncoder.encode(data, charSet);
		
		//받은 고객정보를 가상의키와 조합하여 인코딩된 문자열 뒤에 붙여줌
		xorRand = (short) (SeededRandom2.getRandomSeed() ^ 0x7a08);
		b = new int["".length()];
		i = 0;
		{
			cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((enc) - (xorRand + xorRand + i));
				i++;
			}
		}
		// Logs the same value returned below, preceded by a decoded label.
		Logger.logDebug(new String(b, 0, i) + encodedKeyString + str);

		// The URL-encoded time prefix and the URL-encoded ciphertext are joined with no separator
		// between them.
		return encodedKeyString + str;
	}
	
	
	/**
	 * 복호화 메소드<br>
	 * 입력은 Base64로 인코딩된 문자열
	 * @param input
	 * @return decrypted
	 * @throws Exception
	 */
	public static String decryptAes(byte[] secretKeyBytes, String input) throws Exception
	{
		// Unlike encryptAes, a null input is not checked here and fails at input.getBytes below.
		short xorRand = (short) (RandomSource.nextInt2() ^ 0x5a7a);
		short key = (short) (RandomSource.nextInt2() ^ 0x2f72);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((enc) - (xorRand + i) - key);
				i++;
			}
		}

		String keyAlgo = new String(b, 0, i);
		Cipher cipher = Cipher.getInstance(keyAlgo);

		// now decrypt
		SecretKeySpec secureKey = new SecretKeySpec(secretKeyBytes, keyAlgo);
		// The cipher is set up with the key alone, with no IV spec.
		cipher.init(Cipher.DECRYPT_MODE, secureKey);
		
		// decode base-64
		byte[] decoded =Base64.decodeBase64(input.getBytes());
		// A wrong key or damaged input makes doFinal throw, for example BadPaddingException.
		byte[] decrypted = cipher.doFinal(decoded);
		// The plaintext bytes are decoded with the platform default charset.
		return new String(decrypted);
	}
	
	/**
	 * 보안키로 2차 변조시키는 형태
	 * @param str
	 * @return
	 */
	public static String xorWithSecretKey(String str) {

		// The decoded text is prepended to str before the XOR, so the output is longer than the
		// input by that text's byte count.
		short xorRand = (short) (SeededRandom2.getRandomSeed() ^ 0x2b61);
		short key = (short) (SeededRandom2.getRandomSeed() ^ 0x2568);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((enc) - (xorRand + i) + key);
				i++;
			}
		}
		byte[] strBytes = new StringBuilder(new String(b, 0, i)).append(str).toString().getBytes();
		byte[] keyByte = ApiAesUtil.getSecretKeyBytes();
		// The result has at least 16 bytes; input shorter than that leaves the trailing bytes
		// zero. Example: 10 input bytes give 16 result bytes with the last 6 zero.
		byte[] resultByte= new byte[Math.max(16, strBytes.length)];
		int p = 0;
		int q = 0;
		while( p < strBytes.length ){
			// p and q always move together, and the key repeats by modulo; with a 16-byte key,
			// byte 16 is XORed with key byte 0 again.
			resultByte[q] = (byte) (strBytes[p] ^ keyByte[q % keyByte.length]);
			p++;
			q++;
		}
		
		return new String(resultByte);
	}
	
	/**
	 * 보안키로 Base64 디코딩 및 복호화 후 String으로 변환
	 * @param str
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public synchronized String decryptWithSecureKey(String str) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		short random = (short) (MersenneRandom.nextInt() ^ 0xfffffb35);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((enc) - (random + random + random + i));
				i++;
			}
		}
		// A new Cipher is made on each call, so only secureKey is shared between callers.
		Cipher cipher = Cipher.getInstance(new String(b, 0, i));

		// Relies on the key built in the constructor; a null str fails at str.getBytes below.
		cipher.init(Cipher.DECRYPT_MODE, secureKey);
		
		// decode base-64
		byte[] decoded =Base64.decodeBase64(str.getBytes());
		byte[] decrypted = cipher.doFinal(decoded);
		return new String(decrypted);
	}
	
	/**
	 * keyData를 키로 사용해 Base64 디코딩 및 복호화하는 함수
	 * @param str
	 * @param keyData
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public synchronized String decryptWithKey(String str, String keyData) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		short key = (short) (Random2.nextInt() ^ 0x1d97);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode(enc + (key + key + i));
				i++;
			}
		}
		Cipher cipher = Cipher.getInstance(new String(b, 0, i));
		// The key is keyData's bytes in the default charset, so its byte length must suit the
		// cipher or init throws InvalidKeyException.
		byte[] decodeKey = keyData.getBytes();

		b = new int["".length()];
		i = 0;
		{
			short keyKey = (short) (SeedState.getKey() ^ 0xffff8626);
			short keyDate = (short) (SeedState.getKey() ^ 0xffff988a);
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				// In Java * binds tighter than ^, so i * keyDate is computed before the XOR with
				// keyKey.
				b[i] = cc.decode((i * keyDate ^ keyKey) + enc);
				i++;
			}
		}

		SecretKeySpec key2 = new SecretKeySpec(decodeKey, new String(b, 0, i));
		cipher.init(Cipher.DECRYPT_MODE, key2);
		
		// decode base-64
		byte[] decoded =Base64.decodeBase64(str.getBytes());
		byte[] decrypted = cipher.doFinal(decoded);
		return new String(decrypted);
	}

	/**
	 * keydata를 기본키로 사용해 암호화 및 BASE64로 변환하는 함수 
	 * @param str
	 * @param keyData
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	public synchronized String encryptWithKey(String str, String keyData) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

		short key = (short) (Random2.nextInt() ^ 0x35b0);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((enc) - (KeyTable.table[i % KeyTable.table.length] ^ key + i));
				i++;
			}
		}
		Cipher cipher = Cipher.getInstance(new String(b, 0, i));
		
		// Builds the key from keyData in the same way decryptWithKey does.
		byte[] decodeKey = keyData.getBytes();

		b = new int["".length()];
		i = 0;
		{
			short randKey = (short) (Random2.nextInt() ^ 0xe59);

			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode(enc + (randKey ^ i));
				i++;
			}
		}
		
		Key key2 = new SecretKeySpec(decodeKey, new String(b, 0, i));
		cipher.init(Cipher.ENCRYPT_MODE, key2);
		// Plaintext uses the default charset, and the ciphertext is returned as Base64 text.
		byte[] encrypted = Base64.encodeBase64(cipher.doFinal(str.getBytes()));
		
		return new String(encrypted);
	}
	
	public synchronized String encryptWithDefaultKey(String str) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

		short key = (short) (Random2.nextInt() ^ 0x5ec7);
		int[] b = new int["".length()];
		int i = 0;
		{
			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				b[i] = cc.decode((key+key+key + i) + enc);
				i++;
			}
		}
		
		Cipher cipher = Cipher.getInstance(new String(b, 0, i));
		
		// Same as encryptWithKey except that the key bytes come from getSecretKeyBytes instead of
		// a caller's string.
		byte[] decodeKey = ApiAesUtil.getSecretKeyBytes();

		b = new int["".length()];
		i = 0;
		{
			short key1 = (short) (SeedRegistry.getSeed() ^ 0xffffb7ad);
			short key2 = (short) (SeedRegistry.getSeed() ^ 0xffffc8f3);

			CharCursor cursor = new CharCursor("");

			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec cc = CharCodec.forIndex(ch);
				int enc = cc.encode(ch);
				// The offset mixes a KeyTable entry, cycled by position, with key1 + key1 + i *
				// key2, which is computed before the XOR.
				b[i] = cc.decode((KeyTable.table[i % KeyTable.table.length] ^ key1 + key1 + i * key2) + enc);
				i++;
			}
		}
		Key key1 = new SecretKeySpec(decodeKey, new String(b, 0, i));
		cipher.init(Cipher.ENCRYPT_MODE, key1);
		byte[] encrypted = Base64.encodeBase64(cipher.doFinal(str.getBytes()));
		
		return new String(encrypted);
	}


}
