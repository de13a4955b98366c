package com.lordara.asn1;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * OID 자료형을 담는 Class
 *
 */
public final class ASN1OID implements Cloneable, Serializable {

	private static final long serialVersionUID = 8228558817970406196L;
	private String value;
	private static int exp2 = (int)Math.pow(0x80, 2);
	private static int exp3 = (int)Math.pow(0x80, 3);
	private static int mults[] = {1, 0x80, exp2, exp3};
	
	/**
	 * 기본 생성자 함수
	 */
	public ASN1OID() {
		this.value = null;
	}
	
	/**
	 * 기본 생성자 함수
	 * @param oSI Char 문자열 oidname
	 */
	public ASN1OID(String oSI) {
		this.set(oSI);
	}
	
	public int hashCode() {
		return value.hashCode();
	}

	/**
	 * ASN1OID 객체를 복사한다.
	 */
	public Object clone() {
		// clone this ASN1OID object.
		ASN1OID oSI = new ASN1OID();
		oSI.set(this.value);
		
		return oSI;
	}
	
	/**
	 * ASN1OID 객체에 대한 복사기능을 제공한다.
	 * @param s 복사하고자 하는 객체
	 */
	public void set(ASN1OID s) {
		this.value = new String(s.get());
	}
	
	/**
	 * 문자열로 표현되는 객체를 ASN.1 OID에 설정한다.
	 * @param oSI 설정하려는 문자열 OID
	 */
	public void set(String oSI) {
		if (isOID(oSI)) { // if param 'oSI' is OID
			this.value = new String(oSI);
		} else { // NOT OID
			this.value = OIDDictionary.getOIDbyName(oSI);
		}
	}
	
	/**
	 * 현재 객체의 OID 이름을 리턴한다.
	 */
	public String getName() {
		String oidname = OIDDictionary.getNamebyOID(value);
		return (oidname != null) ? oidname : value;
	}
	
	/**
	 * 현재 객체가 설정하고 있는 OID 값을 반환한다.
	 */
	public String get() {
		return this.value;
	}

	/**
	 * 현재 객체가 가지고 있는 OID의 cateogry 값을 반환한다.
	 * @return 카테고리별 번호
	 */
	public int getCategory() {
		return OIDDictionary.getCategorybyOID(value);
	}
	
	
	/**
	 *  두개의 OID 객체가 동일한지를 판별한다.
	 */
	public boolean equals(Object anObject) {
		if(this.value == null) return false;
		
		if (anObject instanceof ASN1OID) {
			anObject = ((ASN1OID)anObject).get();
		}
		
		if(anObject instanceof String) {
			return value.equals((String)anObject);
		}

		return false;
	}
	
	/**
	 * OID 디코딩 동작
	 * @param buf ASN.1 Object의 Byte Array
	 */
	public void decode(byte[] buf) {
		Vector<Integer> v = new Vector<Integer>();
		int idx;
		int i, j;
		int oSI;
		int offset;
		int len;
		
		idx = buf[0] / 40;
		v.addElement(new Integer(idx));
		idx = buf[0] % 40;
		v.addElement(new Integer(idx));
		
		for (i=1; i<buf.length; i+=len) {
			if ((buf[i] & 0x80) != 0) {
				for (j=1; (buf[i+j] & 0x80) != 0; j++);
				len = j + 1;
			} else
				len = 1;

			oSI = 0;
			for (j=0; j<len; j++) {
				offset = len - j - 1;
				oSI += (mults[offset] * (buf[i+j] & 0x7F));
			}
			v.addElement(new Integer(oSI));
		}
		
		value = new String(((Object)v.elementAt(0)).toString());
		for (i=1; i<v.size(); i++) {
			value = value.concat(".");
			value = value.concat(((Object)v.elementAt(i)).toString());
		}
	}

	/**
	 *  OID 인코딩 동작
	 */
	public byte[] encode() {
		Vector<String> cv = new Vector<String>();
		Vector<byte[]> v = new Vector<byte[]>();
		StringTokenizer tk;
		int i, j;
		int size;
		int len;
		
		if (value == null)
			return null;
		
		tk = new StringTokenizer(value, ".", false);
		for (; tk.hasMoreElements(); cv.addElement((String)tk.nextElement()));
		
		byte [] oSI = {0};
		oSI[0] = (byte)(Integer.parseInt((String)cv.elementAt(0)) * 40);
		oSI[0] += (byte)Integer.parseInt((String)cv.elementAt(1));
		v.addElement(oSI);
		size = oSI.length;
		
		for (i=2; i<cv.size(); i++) {
			int iSI = Integer.parseInt((String)cv.elementAt(i));
				
			if (iSI / mults[3] > 0) {
				len = 4;
			} else if (iSI / mults[2] > 0) {
				len = 3;
			} else if (iSI / mults[1] > 0) {
				len = 2;
			} else {
				len = 1;
			}
			
			oSI = new byte[len];
			
			for (j=0; j<len; j++) {
				int temp = mults[len - j - 1];
				oSI[j] = (byte)(iSI / temp);
				iSI -= (temp * oSI[j]);
				if (j < len - 1) {
					oSI[j] |= 0x80;
				}
			}
			v.addElement(oSI);
			size += len;
		}
		
		byte[] buf = new byte[size];
		int count = 0;
		
		byte[] temp;
		for (i=0; i<v.size(); i++) {
			temp = (byte[]) v.elementAt(i);
			System.arraycopy(temp, 0, buf, count, temp.length);
			count += temp.length;
		}
		
		return buf;
	}
	
	/**
	 *  주어진 String이 OID인지 체크한다.
	 */
	public static boolean isOID(String s) {
		char ch;
		boolean cond = false;

		for (int i=0; i<s.length(); i++) {
			ch = s.charAt(i);
			if (cond) {
				if (ch == '.') {
					cond = false;
				}
				else if (ch < '0' || '9' < ch) {
					return false;
				}
			}
			else {
				if (ch < '0' || '9' < ch) {
					return false;
				}
				cond = true;
			}
		}
		
		return true;
	}
	
	/**
	 * String 형태로 표현한다.
	 */
	public String toString() {
		return this.getName();
	}
	
}
