package com.soltato.dstoolkit.cert;

import com.soltato.dstoolkit.crypto.PublicKey;
import com.soltato.dstoolkit.exception.DSToolkitException;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Date;

/**
 * Wraps native certificate parsing. Each getter calls one native function with the raw certificate
 * bytes. A result above zero is a failure whose message comes from errBuff; otherwise the value is
 * read from the buffer field that function filled.
 */
public class X509Certificate {
   
	//--------------------------------------------------------
	
	private byte[] cert = null;

	/**
	 * Native calls leave their results in these shared fields, so each getter reads its field
	 * right after its own call. Calls on one instance from several threads can overwrite each
	 * other's values.
	 */
	private int intBuff = 0;
	private long longBuff = 0;
	private byte[] binBuff = null;
	private String strBuff = "";
	private String strBuff2 = "";
	
	/**
	 * Holds the error message bytes after a failed native call. errBuff2String decodes them.
	 */
	private byte[] errBuff;
	
	//-----------------------------------------------------------------------
	
	public X509Certificate(byte[] cert) throws DSToolkitException 
	{
		// Null and empty arrays are rejected here, so every native call gets at least one byte.
		if(cert==null || cert.length==0) {
			throw new DSToolkitException("The cert is empty. You must input a value for it.");
		}

		// The array is stored without a copy, and getCert returns this same array, so changes made
		// by the caller show through.
		this.cert = cert;
	}
	
	//-----------------------------------------------------------------------
	
	/**
	 * 공인인증서를 활용할 수 있는 X.509 공인인증서 객체를 생성한다.
	 * @param cert - X.509 공인인증서
	 * @return X509Certificate
	 * @throws DSToolkitException - 인자 오류
	 */
	public static X509Certificate getInstance(byte[] cert) throws DSToolkitException
	{                                                           
		X509Certificate doc = new X509Certificate(cert);
	    return doc;
	}
	
	//-----------------------------------------------------------------------
	
	/**
	 * 인증서 정보를 바이트 배열로 반환한다.
	 * @return 공인인증서 정보
	 */
	public byte[] getCert()
	{
		return cert;
	}
	
	/**
	 * 인증서 소유자 IDN을 이용해 공개키에 대한 난수 Hash 값을 구한다.
	 * @param idn - 본인확인정보(IDN)
	 * @param random - 난수 값
	 * @return 난수 Hash 값
	 * @throws DSToolkitException - 인자 오류
	 */
	public byte[] getHashedR(String idn, byte[] random) throws DSToolkitException
	{                                                    
		if(idn==null || idn.length()==0)
		{
			throw new DSToolkitException("The idn is empty. You must input a value for it.");
		}
	    if(random==null || random.length==0)
	    {
	        throw new DSToolkitException("The random is empty. You must input a value for it.");
	    }       
	
	    // The hash is read from binBuff only when the native call returns zero or below.
	    if(_getHashedR(cert, idn, random)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	    
	    return binBuff;
	}
	
	/**
	 * 인증서의 유효기간을 포함한 VID를 검증한다.
	 * @param random - 난수 값
	 * @throws DSToolkitException - VID 대상이 아닌 경우나 오류 발생
	 */
	public void verifyVID(byte[] random) throws DSToolkitException
	{
	    // Passes an empty idn and does not check random, unlike the two-argument form, which
	    // rejects both when empty.
	    if(_verifyVID(cert, "", random)>0){
	        throw new DSToolkitException(errBuff2String());
	    }
	}
	
	/**
	 * 인증서의 유효기간을 포함한 VID를 검증한다.
	 * @param idn - 본인확인정보(IDN)
	 * @param random - 난수 값
	 * @throws DSToolkitException - VID 검증 실패나 오류 발생
	 */
	public void verifyVID(String idn, byte[] random) throws DSToolkitException
	{
		if(idn==null || idn.length()==0)
		{
			throw new DSToolkitException("The idn is empty. You must input a value for it.");
		}
		
		if(random==null || random.length==0)
		{
			throw new DSToolkitException("The random is empty. You must input a value for it.");
		}
	    		
	    if(_verifyVID(cert, idn, random)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	}
	
	/**
	 * 인증서 버전을 반환한다.
	 * @return 인증서 버전
	 * @throws DSToolkitException - 인증서 버전 오류
	 */
	public int getVersion() throws DSToolkitException
	{	
	    if(_getVersion(cert)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	    
	    return intBuff;
	}
	
	/**
	 * 인증서 일련번호를 반환한다.
	 * @return 인증서 일련번호
	 * @throws DSToolkitException - 인증서 일련번호 오류
	 */
	public BigInteger getSerialNumber() throws DSToolkitException
	{
		    if(_getSerialNumber(cert)>0)
		    {
		        throw new DSToolkitException(errBuff2String());
		    }
		    
		    // BigInteger reads the bytes as big-endian two's complement. {0x01, 0x00} gives 256,
		    // and a first byte of 0x80 or more gives a negative number. A zero-length buffer
		    // throws NumberFormatException.
		    return new BigInteger(binBuff);
	}
	
	/**
	 * 인증서 서명 알고리즘 명을 반환한다.
	 * @return 서명 알고리즘 명
	 * @throws DSToolkitException - 서명 알고리즘 명 오류
	 */
	public String getSigAlgName() throws DSToolkitException
	{
		if(_getSigAlgName(cert)>0)
		{
			throw new DSToolkitException(errBuff2String());
		}
			
		return strBuff;
	}
	
	/**
	 * 인증서 IssuerDN을 반환한다.
	 * @return IssuerDN
	 * @throws DSToolkitException - IssuerDN 오류
	 */
	public String getIssuerDN() throws DSToolkitException
	{
	    if(_getIssuerDN(cert)>0){
	    	throw new DSToolkitException(errBuff2String());
	    }
	    
	    try{
	    	// Text is decoded as KSC5601. If the runtime lacks that charset, the platform default
	    	// charset is used instead.
	    	return new String(binBuff, "KSC5601");
	    }
	    catch(UnsupportedEncodingException ex){}
	    
	    return new String(binBuff);
 	}
	
	/**
	 * 인증서 유효기간 시작일을 반환한다.
	 * @return 인증서 유효기간 시작일
	 * @throws DSToolkitException - 유효기간 오류
	 */
	public Date getNotBefore() throws DSToolkitException
	{              
	    if(_getNotBefore(cert)>0)
	    {              
	        throw new DSToolkitException(errBuff2String());
	    }
	    
	    // longBuff is taken as seconds since the epoch and scaled to milliseconds. For example,
	    // 1500000000 s becomes 1500000000000 ms.
	    return new Date(longBuff*1000);
	}    

	/**
	 * 인증서 유효기간 종료일을 반환한다.
	 * @return 인증서 유효기간 종료일
	 * @throws DSToolkitException - 유효기간 오류
	 */
	public Date getNotAfter() throws DSToolkitException
	{              
	    if(_getNotAfter(cert)>0)
	    {              
	        throw new DSToolkitException(errBuff2String());
	    }
	    
	    return new Date(longBuff*1000);
	}    

	/**
	 * 인증서 SubjectDN을 반환한다.
	 * @return SubjectDN
	 * @throws DSToolkitException - SubjectDN 오류
	 */
	public String getSubjectDN() throws DSToolkitException
	{    
	   if(_getSubjectDN(cert)>0)
		{
	        throw new DSToolkitException(errBuff2String());
	    }
	        
	   try{                                                        
	      return new String(binBuff, "KSC5601");
	   }
	   catch(UnsupportedEncodingException ex){}
		    	    
	   return new String(binBuff);
	}

	     
	/**
	 * 인증서 SubjectPublicKeyInfo를 반환한다.
	 * @return SubjectPublicKeyInfo  
	 * @throws DSToolkitException - SubjectPublicKeyInfo 오류
	 */
	public PublicKey getSubjectPublicKeyInfo() throws DSToolkitException
	{   
		if(_getSubjectPublicKeyInfo(cert)>0){
			throw new DSToolkitException(errBuff2String());
		}
			
		// All three buffers are filled by the one native call and passed to PublicKey in this
		// order.
		return new PublicKey(strBuff, strBuff2, binBuff);     
	}

	/**
	* 키용도확장필드(KeyUsage)를 반환한다.
	* rsaEncryption, rsaSignature, rsaKeyTransport의 3가지 값 중
	* 하나 이상의 값이 들어 있다.
	* (단, PKI 표준 문서에서 rsaEncryption는 deprecated 되었으므로
	* 설치 가능하다는 의미에서 rsaKeyTransport로 치환이 가능함)
	* @return KeyUsage
	* @throws DSToolkitException - KeyUsage 오류
	*/
	public String getKeyUsage() throws DSToolkitException
	{
	    if(_getKeyUsage(cert)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	
	    return strBuff;
	}

	/**
	* 인식 가능한 인증서기관의 인증서 정책 식별자(Object
	* Identifier)의 값을 반환한다.
	* @return CertPolicy Identifier의 값
	* @throws DSToolkitException - CertPolicy Identifier 오류
	*/
	public String getCertPolicy(boolean rootDir) 
		throws DSToolkitException
	{
		// rootDir is passed through to the native call unchanged.
		if( _getCertPolicy(cert, rootDir)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
		   
	    try{
	        return new String(binBuff, "KSC5601");
	    }
	    catch(UnsupportedEncodingException ex){}
	
	    return new String(binBuff);
	}

	/**
	* 인증서 SubjectAltName을 반환한다.
	* @return SubjectAltName의 값
	* @throws DSToolkitException - SubjectAltName 오류
	*/
	public String getSubjectAltName() throws DSToolkitException
	{
	    if(_getSubjectAltName(cert)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	    
	    try{
	        return new String(binBuff, "KSC5601");
	    }
	    catch(UnsupportedEncodingException ex){}
	    
	    return new String(binBuff);
	}

	/**
	* 전자서명인증사업자가 본인확인을 받은 사용자의 이름을 반환한다.
	* @return 사용자 이름
	* @throws DSToolkitException - SubjectAltName 오류
	*/
	public String getRealName() throws DSToolkitException
	{
	    if(_getSubjectAltName_IdentifyData_RealName(cert)>0)
	    {
	         throw new DSToolkitException(errBuff2String());
	    }
	    try{
	        return new String(binBuff, "KSC5601");
	    }
	    catch(UnsupportedEncodingException ex){}
	    
	    return new String(binBuff);
	}

	/**
	* 권한기관키식별자(Authority Key Identifier)를 반환한다.
	* @return 권한기관키식별자
	* @throws DSToolkitException - 권한기관키식별자 오류
	*/
	public String getAuthorityKeyID() throws DSToolkitException
	{
	    if(_getAuthorityKeyID(cert)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	    
	    return strBuff;
	}

	/**
	* 기관키식별자(Subject Key Identifier)를 반환한다.
	* @return 기관키식별자
	* @throws DSToolkitException - 기관키식별자 오류
	*/
	public String getSubjectKeyID() throws DSToolkitException
	{
	    if(_getSubjectKeyID(cert)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	    return strBuff;
	}
	
	/**
	* 폐기목록배포주소(HTTP URL 형식)를 반환한다.
	* @return 폐기목록배포주소
	* @throws DSToolkitException - 폐기목록배포주소 오류
	*/
	public String getCRLDP() throws DSToolkitException
	{
	    if(_getCRLDP(cert)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	    
	    try
	    {
	        return new String(binBuff, "KSC5601");
	    }	    
	    catch(UnsupportedEncodingException ex)
	    {}
	    
	    return new String(binBuff);
	}
	        
	/**
	* 인증기관정보접근(Authority Information Access) URL 주소를 반환한다.
	* @return 인증기관정보접근 URL 주소
	* @throws DSToolkitException - 인증기관정보접근 URL 주소 오류
	*/
	public String getAIA() throws DSToolkitException
	{
	    if(_getAIA(cert)>0)
	    {
	        throw new DSToolkitException(errBuff2String());
	    }
	
	    try
	    {
	        return new String(binBuff, "KSC5601");
	    }
	    catch(UnsupportedEncodingException ex)
	    {}
	    
	    return new String(binBuff);
	    
	}
	    
	
	//------------------------------------------------------------------
	
	private String errBuff2String()
	{  
		String sErr = "";
		try
		{      
			// Error text uses the same KSC5601 decoding, with the platform default as fallback.
			sErr = new String(errBuff, "KSC5601");
		}
	    catch(UnsupportedEncodingException ex)
	    {
	    	sErr = new String(errBuff);
	    }
	    
	    return sErr;
	}
	    
	//-----------------------------------------------------------------
	
	private native int _getHashedR(byte[] cert, String idn, byte[] random);
	private native int _verifyVID(byte[] cert, String idn, byte[] random);

	private native int _getVersion(byte[] cert);
	private native int _getSerialNumber(byte[] cert);
	private native int _getSigAlgName(byte[] cert);
	private native int _getIssuerDN(byte[] cert);
	private native int _getNotBefore(byte[] cert);
	private native int _getNotAfter(byte[] cert);
	private native int _getSubjectDN(byte[] cert);

	private native int _getSubjectPublicKeyInfo(byte[] cert);
	                                                                                                                                                                  
	private native int _getKeyUsage(byte[] cert);
	private native int _getCertPolicy(byte[] cert, boolean rootDir);
	private native int _getSubjectAltName(byte[] cert);
	private native int _getSubjectAltName_IdentifyData_RealName(byte[] cert);
	private native int _getAuthorityKeyID(byte[] cert);
	private native int _getSubjectKeyID(byte[] cert);
	private native int _getCRLDP(byte[] cert);
	private native int _getAIA(byte[] cert);

}
