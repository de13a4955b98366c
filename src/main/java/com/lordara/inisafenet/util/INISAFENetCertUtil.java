package com.lordara.inisafenet.util;

import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.setting.PropertyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 인증서 관련 Util Class
 *  
 */
public class INISAFENetCertUtil {

	public static final String certBeginString = "-----BEGIN CERTIFICATE-----" ;
	public static final String certEndString = "-----END CERTIFICATE-----";
	
    private static Logger logger = Logger.getLogger("com.lordara.inisafenet.util.INISAFECertUtil");
    
    /**
     * 인증서의 발급자를 검증하는 메소드<BR>
     * 
     * CertVerifyDN: 발급자 DN의 Organization 정보 목록 < value1|value2 >.<BR>
     * 지정되지 않으면 발급자 검증을 하지 않는다.<BR>
     *  
     * @param cert			X509Certificate 형식 인증서
     * @param certVerifyDn	CertVerifyDN value
     * @return	true : 발급자 검증 성공<BR>
     * 			false : 발급자 검증 실패
     * @throws INISAFENetException
     */
    public static boolean VerifyCertIssuerDN(X509Certificate cert, String certVerifyDn) throws INISAFENetException {

		String issuerValue = null;
		String certO = null;
		String[] orgs = null;
		boolean bResult = false;

		try {
			String issuerDN = cert.getIssuerDN().toString();
			issuerValue = issuerDN; //-- for exception handling
			
			//CertVerifyDN이 null 로 설정 되어 있어 발급자 검증을 수행하지 않는 것도 설정의 한 방법.
			if(certVerifyDn!=null) {
				if(!certVerifyDn.equals("")) {
					//인증서의 O value 를 추출한다.
					certO = getOValue(issuerDN);
					//설정한 CertVerifyDN값을 파싱하여 orgs에 넣는다.
					orgs = parse(certVerifyDn);
					//설정한 CertVerifyDN 중 하나와 일치하는지 확인한다.
					for(int j=0; j<orgs.length; j++){   
						if(certO.equalsIgnoreCase(orgs[j])){
							logger.debug("?\uba84??? IssuerDN \u5bc3?\uf9dd??? ?\uae43\ub0ac???\ub4ec????. " +
									"IssuerDN=["+issuerDN+"]");
							bResult = true;
							break;
						}
					}
				} else {
					//빈 값이면 검증을 통과시킨다.
					bResult = true;
				}
				if(!bResult) {
					logger.error("?\u317c?? ???\uc1f1???? CertVerifyDN ?\u317c???? ???\uba85?\ub301\uff1c?\uba84??. " +
							"CertVerifyDN=[" + certVerifyDn + "], cert o=[" + certO + "]");
					logger.error("??)CertVerifyDN=yessign|signkorea ?????\uc1f0? \u8adb?\u6e72??? DN\u5a9b??? o\u5a9b??? \u6e72\uacd7???\ub301\uff1c?\uba84??.");
					return bResult;
				}
			} 
			//설정한 CertVerifyDN이 없을 경우
			else {
				bResult = true;
				logger.info("?\uba84??? CertVerifyDN \u5bc3?\uf9dd??? ??????\uf9de? ???\ub4ec????. CertVerifyDN \u5bc3?\uf9dd??? ??????\u6e72? ???\ub301?? " +
						"?\u317c?? ???\uc1f1?? CertVerifyDN ?\u317c???? \u7570?\u5a9b??\ub301\uff1c?\uba84??. ");	
				logger.info("??)CertVerifyDN=yessign|signkorea ?????\uc1f0? \u8adb?\u6e72??? DN\u5a9b??? o\u5a9b??? \u6e72\uacd7???\ub301\uff1c?\uba84??.");			
			}
						
		} catch(Exception se) {
			logger.error("?\uba84??? IssuerDN \u5bc3?\uf9dd? ?? ?\u317b?\u5a9b? \u8adb??????\ub4ec????. " +
					"IssuerDN=["+issuerValue+"], CertVerifyDN=["+certVerifyDn+"]", se);
		}
		
		return bResult;
    }
    
    
    /**
     * X509Certificate 형식의 인증서를 Base64 인코딩된 문자열로 변환하여 반환하는 메소드<BR>
     * 
     * @param cert			X509Certificate 형식 인증서
     * @return				Base64 인코딩된 문자열
     * @throws INISAFENetException
     */
    public static String X509CertificateToStr(X509Certificate cert) throws INISAFENetException {
    	logger.debug("cert: " + cert);
    	
		byte[] base64data;
		try {
			base64data = Base64Util.encode(cert.getEncoded());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException(e);
		}
		
		return new String(base64data);
	}
    
	
    /**
     * DN 문자열에서 "O=" 에 해당하는 값을 찾아 반환하는 메소드<BR>
     * ex)CN=yessign CA, O=yessign, OU=apply verification, C=KR
     * => yessign만 반환
     * 
     * @param dnString	CN, O, OU 등의 항목이 포함된 DN 문자열
     * @return			"O=" 에 해당하는 값
     */
    public static String getOValue(String dnString) {
		int sPoint = dnString.indexOf("O=");
		int ePoint = dnString.indexOf(",", sPoint);
		if(ePoint < 0) ePoint = dnString.length();
		
		return dnString.substring(sPoint+2, ePoint);
    }
    
    /**
     * 지정한 파일에서 인증서를 읽어 반환하는 메소드<BR>
     * 
     * @param filename	인증서 파일 위치(경로 포함)
     * @return 			X509Certificate 형식 인증서
     * @throws INISAFENetException
     */
    public static X509Certificate loadCertFromFile(String filename) throws INISAFENetException {
    	X509Certificate cert = null;
    	
    	logger.debug("cacerts: " + filename);
    	try {
			cert = x509CertificateInfo.loadCertificateFromFile(filename);
		} catch (Exception e) {
			logger.error("fail to load cacerts: " + filename, e);
			throw new INISAFENetException(e);
		}
		return cert;
    }
    
    
    /**
     * 지정된 URL의 인증서를 읽어서 X509Certificate로 반환한다.<br>
     * 
     * @param urlStr
     * @return X509Certificate
     * @throws INISAFENetException
     */
    public static X509Certificate loadCertFromURL(String urlStr) throws INISAFENetException{
    	X509Certificate cert = null;
    	logger.debug("urlStr: " + urlStr);
    	try {
    		cert = x509CertificateInfo.loadCertFromURL(urlStr);
		} catch (Exception e) {
			logger.error("fail to load cert urlStr: " + urlStr, e);
			throw new INISAFENetException(e);
		}
		return cert;
    }
    
    /**
     * 바이트 배열에서 인증서를 로드하는 메소드<BR>
     * 
     * @param certbytes	인증서 바이트 배열
     * @return			X509Certificate 형식 인증서
     * @throws INISAFENetException
     */
    public static X509Certificate loadCertificate(byte[] certbytes) throws INISAFENetException {
    	X509Certificate serverCert = null;
    	logger.debug("cert: " + Hex.dumpHex(certbytes));
		try {
			serverCert = x509CertificateInfo.loadCertificate(certbytes);
		} catch (Exception e) {
			logger.error("fail to load cert: " + Hex.dumpHex(certbytes));		
			logger.error(e.getMessage(), e);
			throw new INISAFENetException(e);
		}
		return serverCert;
    }

    /**
     * 인증서 파일을 로드하는 메소드<BR>
     * 
     * @param certName	인증서 파일명 (위치 포함)
     * @return			X509Certificate 형식 인증서
     * @throws INISAFENetException
     */
    public static X509Certificate loadX509(String certName) throws INISAFENetException {
    	X509Certificate serverCert = null;
    	logger.debug("certName: " + certName);
		try {
			serverCert = x509CertificateInfo.loadCertificateFromFile(certName);
		} catch (Exception e) {
			logger.error("certName: " + certName);		
			logger.error(e.getMessage(), e);
			throw new INISAFENetException(e);
		}
		return serverCert;
    }
    
    /**
     * 문자열 'value1|value2' 을 "|"를 기준으로 하여 배열로 반환한다.<BR>
     * ex)yessign|signkorea => {yessign,signkorea} 
     * 
     * @param str	파싱할 문자열로 "|" 문자 포함
     * @return		String 형 배열로 반환한다.
     */
    public static String[] parse(String str){
		String[] array = null;
		
		try {
			StringTokenizer st = new StringTokenizer(str, "|");
			int num = st.countTokens();
			array = new String[num];
			for (int iR =0 ; iR < num; ++iR){
	   			array[iR] = st.nextToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
   }
    

    /**
     * 파일을 읽어드려 byte[]를 반환하는 메소드<BR>
     * 
     * @param fileName 파일명 (위치 포함)
     * @return byte[] 로 변환된 파일
     * @throws INISAFENetException
     */
    public static byte[] readFile(String fileName) throws Exception {
    	byte[] ret = null;
    	logger.debug("fileName: " + fileName);
    		
    	FileInputStream fis = null;
    	try {
    		File file = new File(fileName);
    		fis = new FileInputStream(file);
    		int maxLength = Integer.MAX_VALUE;
    		int available = fis.available();
    		if(available > maxLength) throw new Exception("???\uc1f1?? ?\u0448\ub9b0\u5a9b? \uf9e4??? ?\u044a?\ub301?\u745c? \u73e5?\u6028\uc1f3???\ub4ec????.input length="+fis.available()+", IntegerMax length="+maxLength);
    		ret = new byte[available];
    		if(fis.read(ret) < 0) throw new INISAFENetException("file content not exist. "); 
    		
    	} catch(FileNotFoundException fne) {
    		logger.error("???\uc1f1?? \uf9e1\uc5a0?? ?? ???\ub4ec????: " + fileName);
    		throw fne;
    	} catch (Exception e) {
    		logger.error("???? ?\uc384\ub9b0 ????" + fileName);
    		throw e;
		} finally {
			if(fis != null) {
				try{fis.close(); } catch(Exception e) {}
			}
		}
		
		return ret;
    }
    
    /**
     * 
     * 인증서 파일 validate<BR>
     * 
     * Rfc3280Mode 값에 따라 인증서 검증 수행<BR>
     * 1: rfc3280 검증 수행<BR>
     * 0: rfc3280 검증 수행하지 않음<BR>
     * Rfc3280Mode 값을 설정 하지 않으면 검증 수행하지 않음<BR>
     * 
     *  
     * @param cert				X509Certificate 형식 인증서 
     * @param p					<Rfc3280Mode> 값을 추출하기 위한 properties
     * @throws INISAFENetException
     */
    public static void validate(X509Certificate cert, Properties p)
    throws INISAFENetException {
    	int rfc3280Mode = 0;
    	String rfc3280ModeStr;
    	String certValidatorPropertiesPath = null;
    	String category = null;
    	if(p != null) {
    		rfc3280ModeStr = p.getProperty("Rfc3280Mode", "0");
    		if(rfc3280ModeStr == null) throw new INISAFENetException("Rfc3280Mode is null!");
    		rfc3280Mode = Integer.parseInt(rfc3280ModeStr);
    		logger.debug("Rfc3280Mode: " + rfc3280Mode);
    		certValidatorPropertiesPath = (String)p.getProperty("CertValidatorPropertiesPath");
    		if(certValidatorPropertiesPath==null) throw new INISAFENetException("CertValidatorPropertiesPath is null!");
    		logger.debug("CertValidatorPropertiesPath: " + certValidatorPropertiesPath);
    		category = (String)p.get("Category");
    		if(category == null) throw new INISAFENetException("CertValidatorCategory is null!");
    		logger.debug("CertValidatorCategory: " + category);
    	}
    	
    	if(rfc3280Mode == 1) {
    		try {
    			if(!x509CertificateInfo.validate(cert, certValidatorPropertiesPath, category)) {
    				logger.error("?\uba84??? \u5bc3\uc388? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????.");
    				throw new INISAFENetException(" CertPathValidator Exception : server cert path validation is fail.");
    			}
    		} catch(Exception e) {
    			logger.error(" CertPathValidator Exception : server cert path validation is fail.", e);
    			throw new INISAFENetException(" CertPathValidator Exception : server cert path validation is fail.");
    		}
    	}    	
    }
    
    
    /**
     * 인증서의 검증을 하는 메소드<BR>
     * RFC3280 검증(rfc3280Mode)을 수행하거나, <BR>
     * IssuerDN(CertVerifyDN) 검증을 수행한다.<BR>
     * 
     * 
     * @param cert				X509Certificate 형식 인증서 
     * @param p					RFC3280 검증 설정을 담은 PropertyManager
     * @param certVerifyDn		<CertVerifyDN>
     * @return					true : 검증 성공<BR>
     * 							false: 검증 실패
     * @throws INISAFENetException
     */
    public static boolean validate(X509Certificate cert, PropertyManager p, String certVerifyDn) 
    throws INISAFENetException {
    	boolean result = false;
		
    	if(p.isRfc3280Mode()) {
    		//--- 인증서 유효성 검증
    		try {
    			result = x509CertificateInfo.validate(cert, p.getCertValidatorPropertiesPath(), p.getCategory());
    			if(!result) logger.error("?\uba84??? \u5bc3\uc388? \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????.");
    		} catch(Exception e) {
    			logger.error(" CertPathValidator Exception : server cert path validation is fail.", e);
				throw new INISAFENetException(" CertPathValidator Exception : server cert path validation is fail.");
    		}
    	} else {
    		try {
				result = VerifyCertIssuerDN(cert,certVerifyDn);
				if(!result) logger.error("?\uba84??? IssureDN \u5bc3?\uf9dd??? ?\u317d?\u2466???\ub4ec????.");
			} catch (Exception e) {
				logger.error("CertificateIssuerDN verify Fail!! ", e);
				throw new INISAFENetException("CertificateIssuerDN verify Fail!! ");		
			}
    	}
    	return result;
    }
    
    /**
     * 바이트 배열을 파일에 씁니다.<br>
     * 
     * @param data
     * @param filename
     * @throws INISAFENetException
     */
    public static void writeFile(byte[] data, String filename) throws Exception {    	
    	logger.debug("data: " + Hex.dumpHex(data));
    	logger.debug("fileName: " + filename);
    	
    	FileOutputStream out = null;
    	try {
    		out = new FileOutputStream(filename);
    		out.write(data);
    	} catch(Exception e) {
    		e.printStackTrace();
    		throw e;
    	} finally {
    		if(out != null) try { out.close(); } catch(Exception e) {}
    	}
    }
    
    /**
     * 인증서를 Base64 인코딩된 문자열로 반환합니다.<br>
     * 
     * @param certPEM
     * @return Base64 인코딩된 인증서 문자열
     * @throws IOException
     * @throws CertificateEncodingException
     */
    public static String x509CertificateToPem(X509Certificate certPEM) 
        throws IOException, CertificateEncodingException {

        byte[] base64data = Base64Util.encode(certPEM.getEncoded());
        return new String(base64data);
    }
}
