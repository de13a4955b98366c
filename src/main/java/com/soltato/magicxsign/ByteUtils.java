/*
 * Formats bytes as spaced hex, copies a bounds-checked sub-range of an array, and strips the tag
 * and length header from a DER element while passing its declared length back through an
 * out-parameter.
 */
package com.soltato.magicxsign;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public final class ByteUtils
{
  static
  {
    new String(new byte[] { 13, 10 });
  }
  
  /**
   * Each of the first size bytes becomes two uppercase hex digits and a space, so {0x0A, 0xFF}
   * with size 2 gives "0A FF ".
   */
  public static String toHexString(byte[] value, int size) {
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < size; i++) {
      byte current = value[i];
      char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
      result.append(hexDigits[((current & 0xF0) >> 4)]);
      result.append(hexDigits[(current & 0xF)]);
      result.append(" ");
    }
    return result.toString();
  }
  
  public static byte[] copyRange(byte[] orgLabel, int orgIndex, int targetLength) throws Exception {
    byte[] targetValue;
    // The start must lie inside the array and the range must end within it; an empty range
    // starting at orgLabel.length is rejected as well.
    if ((orgIndex >= orgLabel.length) || (orgIndex < 0) || (orgIndex + targetLength > orgLabel.length)) {
      throw new MagicXSign_Exception("Not Invalid Input", 1004);
    }
    targetValue = new byte[targetLength];
    

    System.arraycopy(orgLabel, orgIndex, targetValue, 0, targetLength);
    
    return targetValue;
  }
  

  // Skips the DER tag and length octets (and a zero unused-bits octet of a BIT STRING); the content length goes to o_nLen[0]
  public static byte[] stripDerHeader(byte[] derOrgLabel, int[] o_nLen) throws Exception {
    byte[] retVal = null;
    int nLenByte = 2;
    int nLenLen = derOrgLabel[1] & 0xFF;
    
    int nLen = 0;
    

    // Long form: the low seven bits count the length octets that follow, so 82 01 0A gives two
    // octets, nLen 266 and content from offset 4.
    if ((nLenLen & 0x80) != 0) {
      byte[] tmp = new byte[nLenLen - 128];
      System.arraycopy(derOrgLabel, nLenByte, tmp, 0, tmp.length);
      
      nLen = new BigInteger(1, tmp).intValue();
      nLenByte += tmp.length;
    } else {
      nLen = nLenLen;
    }
    
    // Tag 3 is a BIT STRING; its zero unused-bits octet is skipped, but nLen still counts it.
    if ((derOrgLabel[0] == 3) && (derOrgLabel[nLenByte] == 0)) {
      nLenByte++;
    }
    // Everything after the header to the end of the input is returned, not only nLen bytes, so
    // callers bound the content with o_nLen[0].
    ByteBuffer allocation = ByteBuffer.allocate(derOrgLabel.length - nLenByte);
    if (allocation == null) throw new MagicXSign_Exception("Output ByteBuffer Allocation is Failed", 1002);
    allocation.put(derOrgLabel, nLenByte, derOrgLabel.length - nLenByte);
    retVal = allocation.array();
    o_nLen[0] = nLen;
    return retVal;
  }
}
