/*
 * Holds a DER BIT STRING as bytes plus a count of unused low-order bits in the last byte. It
 * converts to and from boolean arrays, with the first bit in the most significant position.
 */
package com.lordara.asn1;

import java.io.Serializable;

/**
 * 
 * DER Encoding을 위한 ASN.1 BitString Data Structure Class
 *
 */
public class ASN1BitString implements Serializable {
	private static final long serialVersionUID = -2305802558741639408L;
	private int unused;
	private byte[] value;
	/**
	 * Single-bit masks ordered from the most significant bit, indexed by bit position within a
	 * byte.
	 */
	private final static byte BITMASKS[] = new byte[] {
		(byte)0x80,
		(byte)0x40,
		(byte)0x20,
		(byte)0x10,
		(byte)0x08,
		(byte)0x04,
		(byte)0x02,
		(byte)0x01};
	
	/**
	 * Indexed by the unused count: entry n keeps the top 8-n bits, so 3 gives 0xF8.
	 */
	private final static byte CLEARMASKS[] = new byte[] {
		(byte)0xFF,
		(byte)0xFE,
		(byte)0xFC,
		(byte)0xF8,
		(byte)0xF0,
		(byte)0xE0,
		(byte)0xC0,
		(byte)0x80,
		(byte)0x00
	};
	
	public ASN1BitString() {
		this.value = null;
		this.unused = 0;
	}
	public ASN1BitString(int unused/* set BitString's unused bits */, byte[] value/* set BitString's byte array */) {
		this.unused = unused;
		// The array is cloned here, whereas setByteArray stores the caller's array itself.
		this.value = (byte[])value.clone();
	}
	public ASN1BitString(boolean[] value) {
		setFromBooleanArray(value);
	}
	
	public ASN1BitString(boolean[] value, boolean rmzerobits) {
		setFromBooleanArray(value, rmzerobits);
	}

	/**
	 * BitString객체에 byte값을 설정한다.
	 * @param value byte값
	 */
	public void setByteArray(byte[] value) {
		this.value = value;
	}
	
	/**
	 * BitString 객체에 unused bit 값을 설정한다.
	 * @param unused unused bit값
	 */
	public void setUnusedBits(int unused) {
		this.unused = unused;
	}
	
	/**
	 * BitString 객체에 설정된 unused bit값을 리턴한다.
	 */
	public int getUnusedBits() {
		return this.unused;
	}
	
	public byte[] getAsByteArray() {
		
		if(this.value!= null && unused > 0) {
			// Zeroes the unused bits in the stored array itself before returning it.
			this.value[this.value.length - 1] &= CLEARMASKS[unused];
		}
		return this.value;
	}
	
	public boolean[] getAsBooleanArray() {
		if(value == null)
			return null;
		
		// For example, 2 bytes with 6 unused bits give 10 booleans.
		int size = value.length * 8 - unused;
		boolean[] result = new boolean[size];
		int bmidx = 0;
		int vidx = 0;
		for(int i=0;i < size;i++) {
			result[i] = (value[vidx] & BITMASKS[bmidx]) != 0;
			bmidx = (bmidx + 1) % 8;
			vidx = (i + 1) / 8;
		}
		
		return result;
	}
	
	public void setFromBooleanArray(boolean[] value) {
		setFromBooleanArray(value, false);
	}
	
	public void setFromBooleanArray(boolean[] value, boolean rmzerobits) {
		int i;
		
		i = value.length;
		// With rmzerobits set, trailing false entries are dropped first, so an all-false input
		// yields an empty array.
		if(rmzerobits) {
			while(i > 0 && !value[i-1]) i--;
		}
		int bitCount = i;
		int valueLen = i / 8;
		// For example, 10 bits give 2 bytes with 6 unused bits.
		int lastBits = (i % 8);
		if(lastBits == 0) {
			unused = 0;
		} else {
			unused = 8 - lastBits;
			valueLen++;
		}
		byte[] result = new byte[valueLen];
		
		int bmidx = 0;
		int vidx = 0;
		if(result.length > 0) result[result.length - 1] = (byte)0x00;
		for(i=0;i < bitCount;i++) {
			if(value[i])
				result[vidx] |= BITMASKS[bmidx];
			else
				result[vidx] &= ~(BITMASKS[bmidx]);

			bmidx = (bmidx + 1) % 8;
			vidx = (i + 1) / 8;
		}
		this.value = result;
	}
	
}
