/*
 * Byte and hex helpers for building and parsing BER-TLV data. They cover hex conversion in both
 * directions, a bounds-checked copy, a byte compare, big-endian short reads, and reading and
 * encoding length fields. findTlvValue walks the elements from offset to ptrEnd, using
 * readBerLength and lengthFieldSize to step over each one and copyBytes to extract a match.
 * encodeLength and appendLengthPrefixed work on hex text, where two characters make one byte.
 */
package unnamed;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * TLV 유틸리티
 *
 */
public class TlvUtil {
	public static byte[] hexToBytes(String hexString, String spaces, int radix) {

		byte bytes[];
		if (hexString == null)
			return null;

		// For an odd length, the last substring throws. The exception is caught, and the array
		// filled so far is returned.
		bytes = new byte[hexString.length() / 2];

		try {
			// Any non-empty separator switches to whitespace-token parsing, and the separator
			// itself is not used.
			if (spaces.equals("")) {

				for (int i = 0, j = 0; j < hexString.length(); i++, j += 2) {
					// With radix 16, "0A1F" gives {0x0A, 0x1F}.
					bytes[i] = (byte) Integer.parseInt(hexString.substring(j, j + 2), radix);
				}
			} else {

				bytes = parseSpacedHex(hexString);
			}

		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return bytes;
	}

	private static byte[] parseSpacedHex(String hexString) {

		byte bytes[];

		if (hexString == null)
			return null;
		StringTokenizer tokens = new StringTokenizer(hexString);
		// Produces one byte per whitespace token, always read as hex, so "90 00" gives {0x90,
		// 0x00}.
		bytes = new byte[tokens.countTokens()];

		int i = 0;
		while (tokens.hasMoreTokens()) {
			bytes[i++] = (byte) (Integer.valueOf(Integer.parseInt(tokens.nextToken(), 16)).byteValue() & 0xff);
		}

		return bytes;
	}

	static String bytesToHex( byte[] buffer, int offset, int len, String spaces ) {

		if (buffer != null) {

			StringBuffer hex = new StringBuffer( len );

			for ( int i = 0; i < len; i++ ) {

				if ((i != 0) && ((i % 16) == 0)) {
				}

				// A single digit is padded with '0', and the separator follows every byte
				// including the last: {0x09, 0xAB} with " " gives "09 AB ".
				String s = Integer.toHexString((buffer[i + offset] & 0xff));

				if (s.length() == 1) {

					s = '0' + s;
				}

				String upperString = s.toUpperCase(Locale.US);
				hex.append( upperString + spaces );
			}
			
			return hex.toString();
		}
		else {
			return "";
		}
	}
	

	static void copyBytes(byte[] src, short srcOff, byte[] dest, short destOff, short len) {

		
		try {

			// Bounds are checked before copying, so nothing is partly written. The failure is
			// logged and rethrown as ArrayIndexOutOfBoundsException.
			if(src.length < (len + srcOff) || dest.length < (len + destOff))
			{
				throw new Exception("");
			}

			for (int i = 0; i < len; i++) {

				dest[destOff + i] = src[srcOff + i];
			}

		} catch (Exception e) {
			HceLog.info("Applet Util", "arrayCopy : ArrayIndexOutOfBoundsException");
			e.printStackTrace();
			throw new ArrayIndexOutOfBoundsException(e.getMessage());
		} 
		
	}

	static boolean regionMatches(byte[] array1, int offset1, byte[] array2, int offset2, int len) {

		// Compares len bytes one by one and stops at the first difference.
		for (int i = offset1; i < offset1 + len; i++) {

			if (array2[offset2++] != array1[i])
				return false;
		}

		return true;
	}
	
	/**
	 * bytes[offset] 에서 시작하는 2바이트를 short로 변환한다. 범위를 벗어나면 0을 반환한다.
	 * @param bytes
	 * @param offset
	 * @return
	 */ 
	public final static short readShort(byte[] bytes, int offset){

		try
		{
			// Reads big-endian with the low byte masked, so {0x01, 0x2C} gives 300. An index past
			// the end gives 0.
			return (short) (((short) bytes[offset] << 8) + ((short) bytes[(short) (offset + 1)] & 0xFF));

		} catch(ArrayIndexOutOfBoundsException e) {

			return 0x00;
		}
	}

	/**
	 * BER 형식 TLV의 Length 부분을 읽는다.
	 * 
	 * @param value
	 *            Tlv Data
	 * @param offset
	 *            Length 필드 위치
	 * 
	 * @return Length 값
	 */
	public static short readBerLength(byte[] value, int offset) {

		if(value.length <= offset)
			return 0;    

		short length;
		byte first = value[offset];

		// 0x81 means one length byte follows and 0x82 means two; any other first byte is the
		// length itself. For example, 0x81 0xC8 gives 200.
		switch (first) {

		case (byte) 0x81:

			length = (short) (value[(short) (offset + 1)] & 0xFF);
			break;

		case (byte) 0x82:

			length = readShort(value, (short) (offset + 1));

			break;

		default:
			length = (short) (first & 0xFF);
			break;

		}

		return length;
	}

	public static String encodeLength(String data) 
	{
		String lengthString = "";

		// The input is hex text, so its byte count is length/2. Under 256 characters the length is
		// one byte ("9000" gives "02"); 600 characters give 300 bytes, encoded as "82012C".
		if (data.length() < 256) 
		{
			String temp = "00" + Integer.toHexString(data.length() / 2);
			lengthString = suffixOf(temp, 2);

		} 
		else if (data.length() >= 256 && data.length() < 512) 
		{
			String temp = "00" + Integer.toHexString(data.length() / 2);
			lengthString = "81" + suffixOf(temp, 2);

		} 
		else 
		{
			String temp = "0000" + Integer.toHexString(data.length() / 2);
			lengthString = "82" + suffixOf(temp, 4);
		}

		return lengthString;
	}

	public static String appendLengthPrefixed(String data, String append) {
		
		String lengthString = encodeLength(append);
		// ("5A", "1234") gives "5A021234".
		return data + lengthString + append;
	}

	public static byte[] findTlvValue(byte findTag, byte[] tlvValue, short offset, short ptrEnd) {

		boolean err = true;

		while (err) 
		{

			byte tag = tlvValue[offset];

			// A first byte with its low five bits all set starts a two-byte tag; only single-byte
			// tags can match findTag.
			if ((tag & 0x1F) != 0x1F) 
			{ 
				// Single tlv
				offset++;
				short length = readBerLength(tlvValue, offset);
				// Assumes a minimal length encoding, e.g. length 200 is taken as 0x81 0xC8, which
				// is two bytes.
				offset += lengthFieldSize(length);

				if (findTag == tag)
				{

					HceLog.debug("HCEApplet", "Tag Found : Tag " + (short) (findTag & 0xFF) );
					byte[] returnData = new byte[length];

					TlvUtil.copyBytes(tlvValue, (short) (offset), returnData, (short) 0, length);

					return returnData;
				}
				else
				{
					offset += length;
				}

			} 
			else 
			{ // Constructed tlv
				// The two-byte tag and its whole value are skipped, so elements nested inside it
				// are not searched.
				offset += 2;

				short length = readBerLength(tlvValue, offset);
				offset += lengthFieldSize(length) + length;
			}

			// The body runs at least once, and the loop ends when offset reaches ptrEnd, returning
			// null if nothing matched.
			if (offset >= ptrEnd)
				err = false;

		}

		return null;
	}

	
	/**
	 * Returns true for an empty array, and also for null, because the exception is caught.
	 */
	public static boolean isAllZero(byte[] bytes)
	{
		try
		{
			if(bytes.length<0)
			{
				throw new Exception();
			}
			
			for(byte value : bytes)
			{
				if(value!=0)
				{
					return false;
				}
			}
			return true;
		} 
		catch (Exception e) 
		{
			HceLog.info("Applet", "isNull error");
		}
		return true;
	}
	
	/**
	 * values 배열의 앞 length개를 fillByte로 채운다.
	 * @param fillByte
	 * @param values
	 * @param length
	 */
	static void fillBytes(byte fillByte, byte[] values, short length) {

		try
		{
			for (int i = 0; i < length; i++) {

				values[i] = fillByte;
			}
		} catch (Exception e) {
			HceLog.info("Applet Util", "arrayfill : ArrayIndexOutOfBoundsException");
			e.printStackTrace();
			// The exception is rethrown after logging, so the caller still sees the failure.
			throw e;
		} 

	}
	
	/**
	 * 문자열의 마지막 length 글자를 반환한다.
	 * @param original
	 * @param length
	 * @return
	 */
	public static String suffixOf(String original, int length) {
        // encodeLength uses this to zero-pad: "00c" with length 2 gives "0c".
        int offset = original.length() - length;
        return original.substring(offset, offset+length);
    }

	/**
	 * TLV 형식의 length를 표현하기 위해 필요한 크기
	 * @param length
	 * @return
	 */
	public static byte lengthFieldSize(short length) {

		// 0–127 takes one byte, 128–255 takes two, and anything else, including negatives, takes
		// three.
		if (length >= 0 && length <= 127) {
			return 1;
		} else if (length > 127 && length <= 255) {
			return 2;
		}
		return 3;

	}
	
	
}
