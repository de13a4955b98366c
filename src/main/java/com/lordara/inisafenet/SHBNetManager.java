package com.lordara.inisafenet;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.URLDecoder;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.iniplugin.CertAndPrivateKey;
import com.lordara.inisafenet.iniplugin.IniPluginProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class SHBNetManager extends NetManagerIF {

	/*
	* 로깅.
	*/
	private static Logger logger  = Logger.getLogger(SHBNetManager.class);
	
	static {
		try {
			// Only the first three characters are parsed, so "4.0.2" is read as 4.0f and "10.1.0"
			// as "10.", which parses as 10.0f. A version string shorter than three characters or
			// not numeric throws and lands in the catch below.
			float ccVer = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0,3));
			float cpVer = Float.parseFloat(INISAFECore.getPKIVersion().substring(0,3));
			float cVer = Float.parseFloat(INISAFECore.getVersion().substring(0,3));
			
			// A low version only prints a notice; class loading still succeeds and the manager can
			// still be built.
			if ((ccVer < (float)4.0) || (cpVer < (float)1.1) || (cVer < (float)2.1)) {
				System.out.println("");
				System.out.println("[확인 사항]");
				System.out.println("INISAFE Crypto v4.0.0 이상을 적용하셔야 합니다.");
				System.out.println("INISAFE PKI v1.1.0 이상을 적용하셔야 합니다.");
				System.out.println("INISAFE Core v2.1.0 이상을 적용하셔야 합니다.");
				System.out.println("JDK/JRE버전은 1.4이상을 사용하셔야 합니다.");
				System.out.println("현재 INISAFE Crypto 버전: " + ccVer);
				System.out.println("현재 INISAFE PKI 버전: " + cpVer);
				System.out.println("현재 INISAFE Core 버전: " + cVer);
				System.out.println("");			
			}
		} catch (Exception e) {
			System.out.println("[확인 사항]");
			System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core 모듈이 설치되었는지 확인하십시오.");			
		}
		
		// Runs whether the check above passed, failed or threw.
		INISAFENetVersion.printVersion("SHBNetManager");
	}

	// @brief netmanager생성자
	// @param configPath Net Manager의 configuration file
	// @return void
	// @Description netmanager 클래스를 생성하고 iniplugin을 생성하고 인증서 관련
	//				각종 정보들을 초기화한다.
	public SHBNetManager(String configPath) throws INISAFENetException
	{
		this.configPath = configPath;
		// Must come first, because every setting below is read from the properties this call
		// loads. A missing or unreadable file stops construction with subcode 2724.
		loadProperties(configPath);

		// Crypto Change 모드 설정
		String changeModeStrValue = properties.getProperty(changeModeKey, "true");
		// The change mode defaults to true when the key is absent. Any value other than true or
		// false, in any letter case, aborts construction with IllegalArgumentException rather than
		// INISAFENetException. The core logger, by contrast, is attached only for the value true
		// and silently stays off otherwise.
		boolean changeModeBoolValue;
		if (changeModeStrValue.equalsIgnoreCase("true")) {
			changeModeBoolValue = true;
		} else if (changeModeStrValue.equalsIgnoreCase("false")) {
			changeModeBoolValue = false;
		} else {
			throw new IllegalArgumentException(changeModeKey + "의 설정 값은 true/false를 사용하세요");
		}
		// This is a static setting on INISAFECore, so the last manager constructed decides it for
		// every instance in the process.
		INISAFECore.setChangeMode(changeModeBoolValue);
		
		// INISAFE Core 호출 시 ENC, DEC, SIGN, VERIFY 에 대한 에러 로그 적용
		if((properties.getProperty(coreLogKey, "false")).equalsIgnoreCase("true")) INISAFECore.setCoreLogger(logger);
		
		// INISAFE NetPlugin Protocol 을 사용하기 위해 해주어야 하는 부분
		iniPlugin = IniPluginProtocol.getInstance();
		
		certFileDir	= properties.getProperty("CertFileDir");
		serverCertFile = properties.getProperty("ServerCertFile");
		privateKeyFile = properties.getProperty("PrivateKeyFile");
		privateKeyPassword = properties.getProperty("PrivateKeyPassword");
		// get returns the raw stored object; the cast fails on any value that is not a String.
		privateKeyType = (String) properties.get("PrivateKeyType");

		if(privateKeyType != null)		
			privateKeyType = privateKeyType.trim();
		
		// A missing key falls back to DER. Only the exact, case-sensitive text DER selects the DER
		// branches in decrypt and encryptVerify. Every other value, including an empty one, takes
		// the PEM branches.
		if(privateKeyType == null){
			logger.debug("PrivateKeyType:" + privateKeyType);
			privateKeyType = "DER";
		}
	}

	/**
	 * Reads b[0] and b[1] as an unsigned big-endian 16-bit value, so {0x01, 0x02} gives 258 and
	 * {0xFF, 0xFF} gives 65535. The array needs at least two elements; later elements are ignored.
	 */
	public static int byteToInt(byte[] b) {
		return ((b[0] & 0x000000ff) << 8) + (b[1] & 0x000000ff);
	}

	/**
	 * Keeps only the low 16 bits, high byte first: 258 gives {0x01, 0x02} and 65536 gives {0x00,
	 * 0x00}. byteToInt gets back the input only for 0 to 65535.
	 */
	public static byte[] intToByte(int i) {
		return new byte[] {
				(byte)(i >> 8),
				(byte)(i)
		};
	}
	
	
	public static void main(String args[]) throws Exception
	{		
		String cfgPath = "D:/workspace/WSAD/CVSProject/INISAFENet_v6.x/properties/INISAFENet.properties";

		SHBNetManager NM = new SHBNetManager(cfgPath);
		
		Hashtable certValidityList = NM.getCertValidityList();
		System.out.println(certValidityList.size());
	}

	/**
	 * An open or write failure is printed and then thrown to the caller.
	 */
	public  static void writeFile( byte[] data, String fname) throws Exception{
		FileOutputStream fos = null;

		try{
			fos = new FileOutputStream(fname);
			fos.write(data);
		}
		catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		finally{
			if(fos!=null)
				try{
					fos.close();
				}catch(Exception e){
				}
		}
	}


	// @function binraryCert
	// @brief binraryCert
	// @param String pemCert :input certificate
	// @return 변환된 인증서 문자열
	// @Exception 인증서 변환에 실패한 경우.
	public String binraryCert(String pemCert) throws INISAFENetException{
		try {
			logger.debug("pemCert: " + pemCert);
			// Base64 인코딩된 인증서의 baseCertificate를 얻어옴
			return x509CertificateInfo.binraryCert(pemCert);
		} catch (Exception e) {
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException(e.toString() );
		}
	}
	  

	//
	// @function decrypt
	// @brief 인자로 받은 Data를 iniplugin을 이용하여 복호화 한다.
	// @param String encDatafromServer :server에서 전송된 encrypt된 data.
	// @return decrypt된 data
	// @Exception 인자로 받은데이터를 복호화하는데 실패한경우,
	//			   SubCode : 2720 : IniPluginProtocol이 초기화되지 않았습니다.
	//			   SubCode : 2721 : 복호화 중 문제가 발생하였습니다.
	public String decrypt(String encDatafromServer) throws INISAFENetException
	{
		String returnValue = "";
		try {
			// The input is URL-decoded before the plugin sees it. A decode failure is rethrown
			// without a subcode.
			encDatafromServer=URLDecoder.decode(encDatafromServer);
		} catch(Exception e) {
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException(e.toString());
		}

		if (this.iniPlugin == null) {
			logger.error("IniPluginProtocol이 초기화 되지 않았습니다");
			throw new INISAFENetException("SHBNetManager :: decrypt(String encDatafromServer) :: IniPluginProtocol이 초기화되지 않았습니다.", "2720");
		}
		try {
			// 복호화
			if(this.privateKeyType.equals("DER")) {
				logger.debug("private key type is DER");
				returnValue = this.iniPlugin.getDec(encDatafromServer);
			} else {
				logger.debug("private key type is PEM");
				// In the PEM branch, the key file is read and unlocked with the password on every
				// call.
				PrivateKey priKey = INIHandlerKeyPair.loadPrivateKeyOfPEM(privateKeyFile, privateKeyPassword);		
				returnValue = this.iniPlugin.getDec(encDatafromServer, priKey);
			}
			logger.debug("decrypt returnValue >> " + returnValue);
		} catch (Exception e) {
			logger.error("SHBNetManager :: decrypt(String encDatafromServer)");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("복호화중 문제가 발생하였습니다.", "2721");
		}
		return returnValue;
	}

	
	// @function decryptVerify
	// @brief 전자서명 검증 메소드
	// @param String encDatafromServer :server에서 전송된 encrypt된 data.
	// @return decrypt된 data
	// @Exception 인자로 받은데이터를 전자서명 검증하는데 실패한경우,
	//			   SubCode : 2722 : IniPluginProtocol이 초기화되지 않았습니다.
	//			   SubCode : 2723 : 데이터를 복호화 하는데 실패하였습니다.
	public String decryptVerify(String encDatafromServer) throws IllegalStateException, INISAFENetException
	{
		String returnValue = "";
		if (this.iniPlugin == null) {	
			logger.error("SHBNetManager :: decryptVerify(String encDatafromServer) :: IniPluginProtocol이 초기화 되지 않았습니다");
			throw new INISAFENetException("IniPluginProtocol이 초기화되지 않았습니다.", "2722");
		}
        try {
            // Unlike decrypt, the input is passed to the plugin without URL decoding.
            returnValue = this.iniPlugin.getDecVerify(encDatafromServer);
        } catch (Exception e) {
        	logger.error("SHBNetManager :: decryptVerify(String encDatafromServer)");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("데이터를 복호화 하는데 실패하였습니다.", "2723");
        }

        return returnValue;
	}
	
	
	public String encrypt(String dataToSend) throws IllegalStateException, INISAFENetException
	{
		String returnValue = "";

		if (this.iniPlugin == null) {	
			logger.error("SHBNetManager :: encrypt(String plainText) :: IniPluginProtocol이 초기화 되지 않았습니다");
			throw new INISAFENetException("IniPluginProtocol이 초기화되지 않았습니다.", "2712");
		}

		try {
			// Always asks for the URL-encoded result; the byte[] overload lets the caller choose.
			returnValue = this.iniPlugin.getEnc(dataToSend, true);
		} catch (Exception e) {
			logger.error("SHBNetManager :: encrypt(String plainText)");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("It cannot ecrypt", "2713");
		}

		return returnValue;
	}

	// @function encrypt
	// @brief 인자로 받은 plain Text를 iniplugin을 사용하여 encrypt한다.
	// @param byte[] plainText : 암호화될 plainText byte값
	// @param boolean totalURLEncoded : encrypt값을 URL Encoding한 결과값을 주는지의 여부. false면 encrypt가 끝나고 완료
	// @return encrypt된 data
	// @Exception 인자로 받은데이터를 암호화하는데 실패한경우,
	//			   SubCode : 2714 : IniPluginProtocol이 초기화되지 않았습니다.
	//			   SubCode : 2715 : It cannot ecrypt.
	public String encrypt(byte[] plainText, boolean totalURLEncoded) throws IllegalStateException, INISAFENetException
	{
		String returnValue = "";

		if (this.iniPlugin == null) {
			logger.error("SHBNetManager :: encrypt(byte[] plainText, boolean totalURLEncoded) :: IniPluginProtocol이 초기화 되지 않았습니다");
			throw new INISAFENetException("IniPluginProtocol이 초기화되지 않았습니다.", "2714");
		}
		
		try {
			returnValue = this.iniPlugin.getEnc(plainText, totalURLEncoded);
		} catch (Exception e) {
			logger.error("SHBNetManager :: encrypt(byte[] plainText, boolean totalURLEncoded)");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("It cannot ecrypt", "2715");
		}

		return returnValue;
	}
	
	// @function encryptVerify
	// @brief 인자로 받은 plain Text를 iniplugin을 이용하여 암호화하고, 개인키로 전자서명 한다.
	// @param String dataToSend : 암호화되고, 전자서명 될 데이터
	// @return 암호화되고, 전자서명 된 data와 usercert
	// @Exception 인자로 받은데이터를 암호화, 전자서명하는데 실패한경우,
	//			   SubCode : 2718 : ServerCertFile, PrivateKeyFile 을 찾을 수 없습니다.
	public String encryptVerify(String dataToSend) throws CertificateEncodingException, IOException, INISAFENetException
	{
		String returnValue = "";

		// strPri, usercert 를 읽어와서 CertAndPrivateKey 클래스로 넣어주게 된다.
		CertAndPrivateKey certandprivatekey = new CertAndPrivateKey();

		try {
		    // The server certificate file also serves as the signing certificate here.
		    // loadServerCert returns PEM or Base64 text, and loadCertificate parses those bytes.
		    // Any failure while loading the certificate or key is reported as 2718, whatever its
		    // cause.
		    certandprivatekey.setUserCert(x509CertificateInfo.loadCertificate(loadServerCert(serverCertFile).getBytes()));
			PrivateKey priv = null;
			if(this.privateKeyType.equals("DER")) {
				logger.debug("private key type is DER");
				priv = INIHandlerKeyPair.loadPrivateKey(privateKeyFile,privateKeyPassword);
			} else {
				logger.debug("private key type is PEM");
				priv = INIHandlerKeyPair.loadPrivateKeyOfPEM(privateKeyFile,privateKeyPassword);
			}
			certandprivatekey.setUserPrivateKey(priv);

		} catch (Exception e) {
			logger.error("SHBNetManager :: encryptVerify(String data) :: ServerCertFile, PrivateKeyFile 을 찾을 수 없습니다.");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("ServerCertFile, PrivateKeyFile 을 찾을 수 없습니다.", "2718");
		}
		// No server time is passed, so the plugin receives null for it.
		returnValue = encryptVerify(dataToSend.getBytes(), certandprivatekey, null);		
		logger.debug("encryptVerify returnValue >> " + returnValue);
		return returnValue;
	}

	// @function encryptVerify
	// @brief 인자로 받은 plain Text를 iniplugin을 이용하여 암호화하고, 개인키로 전자서명 한다.
	// @param String dataToSend : 암호화되고, 전자서명 될 데이터
	// @param CertAndPrivateKey certandprivatekey : 인증서와 개인키 값
	// @param String servertime : Token 생성에 사용할 서버 시간정보
	// @return 암호화되고, 전자서명 된 data와 usercert
	// @Exception 인자로 받은데이터를 암호화, 전자서명하는데 실패한경우,
	//			   SubCode : 2719 : 데이터를 암호화하고 개인키로 서명을 실패하였습니다.
	public String encryptVerify(String dataToSend, CertAndPrivateKey certandprivatekey, String servertime) throws CertificateEncodingException, IOException, INISAFENetException
	{
		// getBytes uses the platform default charset, so the signed bytes depend on the JVM's
		// encoding.
		return encryptVerify(dataToSend.getBytes(), certandprivatekey, servertime);
	}

    public String encryptVerify(String dataToSend, X509Certificate userCert, PrivateKey priv, String servertime) throws CertificateEncodingException, IOException, INISAFENetException
    {
        return encryptVerify(dataToSend.getBytes(), userCert, priv, servertime);
    }
    
	public String encryptVerify(byte[] dataToSend, CertAndPrivateKey certandprivatekey, String servertime) throws INISAFENetException
	{
		String returnStr = null;
		try {
		    // Any exception other than INISAFENetException, from the getters or the call below,
		    // becomes 2719. INISAFENetException passes through with its own subcode.
		    returnStr = encryptVerify(dataToSend, certandprivatekey.getUserCert(), certandprivatekey.getUserPrivateKey(), servertime);
		} catch (INISAFENetException nme) {
	        LogUtil.writeStackTrace(logger, nme);
	        throw nme;
		} catch (Exception e) {
			logger.error("SHBNetManager :: encryptVerify(byte[] data, CertAndPrivateKey certandprivatekey, String serverTime)");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("데이터를 암호화하고 개인키로 서명을 실패하였습니다.", "2719");
		}
		return returnStr;
	}
	
    public String encryptVerify(byte[] dataToSend, X509Certificate userCert, PrivateKey priv, String servertime) throws CertificateEncodingException, IOException, INISAFENetException
    {
        String returnValue;
        
        if (this.iniPlugin == null) {
            logger.error("SHBNetManager :: encryptVerify(byte[] data, X509Certificate usercert, PrivateKey priv, String serverTime) :: IniPluginProtocol이 초기화 되지 않았습니다");
            throw new INISAFENetException("IniPluginProtocol이 초기화되지 않았습니다.", "2716");
        }
        try {
            // returnValue first holds the certificate as text for setUserCert and is then replaced
            // by the plugin result.
            returnValue = x509CertificateInfo.X509CertificateToStr(userCert);
            
            // Key, certificate and server time are stored on iniPlugin and stay there after this
            // call. All three must be set before getEncVerify.
            this.iniPlugin.setUserPrivateKey(priv);
            this.iniPlugin.setUserCert(returnValue);
            this.iniPlugin.setServerTime(servertime);

            returnValue = new String(this.iniPlugin.getEncVerify(dataToSend, true));
        } catch (Exception e) {
            logger.error("SHBNetManager :: encryptVerify(byte[] data, X509Certificate usercert, PrivateKey priv, String serverTime)");
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("It cannot ecrypt and sign verify", "2717");
        }

        return returnValue;
    }
    
	// @function fileSave
	// @brief 파일 조작
	// @param file : 조작할 파일의 path, byte[] cert, 쓸려고하는 contents
	// @return void
	// @Exception None
	public void fileSave(String file, byte[] cert) throws Exception
	{
		FileOutputStream fos    = null;
		File f = new File(file);
		try
		{
			fos = new FileOutputStream(f);
			fos.write(cert);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally { if(fos!=null) try{fos.close();}catch(Exception e){} }
	}

	// @function : getCertValidityList
	// @brief : 인증서 유효기간을 얻어온다.
	// @param : none
	// @return : Hashtable certHash
	// @Exception : 인증서 검증(유효기간 가져오기) 실패.
	//			  Msg Code 	: 2725 : 인증서 검증(유효기간 가져오기) 실패.
	// Description
	//			  주의: 파일명이 14자로 구성된 인증서만을 가져오기 때문에 파일명이 14자가 아닐경우는 유효기간을 가져오지 못한다.
	public Hashtable getCertValidityList() throws INISAFENetException
	{
		Hashtable certHash = new Hashtable();
		try {
			// A null certFileDir makes this throw NullPointerException, which is reported as 2726.
			File certFiles = new File(certFileDir);
			File[] certDirFiles = certFiles.listFiles();

			if(certDirFiles == null)
				throw new INISAFENetException("file not exist in [" + certFileDir + "]");

			SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");

			for(int i=0 ; i<certDirFiles.length ; i++) {
				try {
					String certFileName = certDirFiles[i].getName();

					// Only names of exactly 14 characters count. For "1234567890.der" the key
					// becomes "1234567890", matching the entry getMPList returns; a 14-character
					// name without ".der" keeps its full name as key. Values have the form
					// "yyyy/MM/dd~yyyy/MM/dd".
					if(certFileName.length() == 14) {
						String cert = loadServerCert(certFileDir + "/" + certFileName);
						int idx = certFileName.indexOf(".der");

						if(idx >= 0) certFileName = certFileName.substring(0, certFileName.indexOf(".der"));

						X509Certificate userCert = x509CertificateInfo.loadCertificate(cert.getBytes());
						certHash.put(certFileName, sd.format(userCert.getNotBefore()) + "~" + sd.format(userCert.getNotAfter()));
						logger.debug("name : " + certFileName);
						logger.debug("value : " + certHash.get(certFileName));
					}
				} catch(Exception e) {
					logger.error("SHBNetManager :: getCertValidityList :: 인증서 검증(유효기간 가져오기) 실패 ::");
					LogUtil.writeStackTrace(logger, e);
					// One unreadable certificate aborts the whole list; no partial table is
					// returned.
					throw new INISAFENetException("인증서 검증(유효기간 가져오기) 실패.", "2725");
				}
			}

		} catch (INISAFENetException ine) {
			logger.error("SHBNetManager :: getCertValidityList :: 인증서 검증 실패 하였습니다 ::");
			LogUtil.writeStackTrace(logger, ine);
			// Rethrown as is, so a 2725 from the loop keeps its subcode instead of becoming 2726.
			throw ine;
		} catch(Exception ee) {
			logger.error("SHBNetManager :: getCertValidityList :: 인증서 검증 실패 하였습니다 ::");
			LogUtil.writeStackTrace(logger, ee);
			throw new INISAFENetException("인증서 검증 실패 하였습니다.", "2726");
		}
		return certHash;
	}

	// @function getMPList
	// @brief CP에서 사용되는 MP List반환 메소드
	// @param none
	// @return String[] mplist
	// @Exception CP에서 사용되는 MP List를 가져오는데 실패한 경우.
	//			  SubCode : 2727 : MP List를 가져오기 실패.
	// Description  주의!! 파일명이 14자로 구성된 인증서만을 가져오기 때문에 파일명이 14자가 아닐경우는 MP List를 가져오지 못한다.
	public String[] getMPList() throws INISAFENetException
	{
		File[] certDirFiles;
		Vector vlist = new Vector();
		String[] mplist = null;

		if(certFileDir == null)	{
			logger.error("SHBNetManager :: getMPList :: CertFileDir 경로를 찾을수 없습니다.");
			throw new INISAFENetException("CertFileDir 경로를 찾을수 없습니다.", "2726");
		}
		try {
			File certFiles = new File(certFileDir);
			certDirFiles = certFiles.listFiles();
			if(certDirFiles == null)
				throw new INISAFENetException("files not exist in " + certFileDir);
			logger.debug(">>> " + certDirFiles.length);
			for(int i=0 ; i<certDirFiles.length ; i++) {
				logger.debug("files[i].getName().length() " + certDirFiles[i].getName().length());
				// Takes the first 10 characters of any 14-character name, whatever its extension;
				// for example "1234567890.der" gives "1234567890". The order follows listFiles,
				// which is not sorted, and an empty directory yields an empty array.
				if(certDirFiles[i].getName().length() == 14) {
					vlist.addElement(certDirFiles[i].getName().substring(0, 10));
				}
			}
			mplist = new String[vlist.size()];
			for(int j=0 ; j<vlist.size() ; j++) mplist[j] = (String)vlist.elementAt(j);
		} catch (Exception ie) {
			logger.error("SHBNetManager :: getMPList :: MP List를 가져오기 실패 ::");
			LogUtil.writeStackTrace(logger, ie);
			throw new INISAFENetException("MP List를 가져오기 실패.", "2727");
		}
		return mplist;
	}

	// Net Manager 생성자 실행을 수행하는 메소드
	public void init(int indexOfServerCert) throws INISAFENetException
	{
		try {
			
			iniPlugin.init(properties, indexOfServerCert);
			
			logger.debug("SHBNetManager constructor success");
		} catch (Exception e) {
			logger.error("SHBNetManager :: init :: SHBNetManager constructor fail");
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("Net Manager 초기화에 실패 하였습니다.", "2700");
        }
	}

	// @function loadProperties
	// @brief properties load method
	// @param String configPath : properties
	/*
	 * 설정 파일 경로는 debug 레벨로 출력한다.
	 */
	public void loadProperties(String configPath) throws INISAFENetException {
		logger.debug("configPath: " + configPath);
		FileInputStream fis = null;
		// Each call replaces the whole Properties object, so keys from an earlier file do not
		// survive.
		properties = new Properties();

		try
		{
			fis = new FileInputStream(configPath);
			properties.load(fis);
		}
		catch(Exception e)
		{
			logger.error("SHBNetManager :: loadProperties(String configPath)");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("설정 파일을 찾을수 없습니다.", "2724");
		}
		finally { if(fis!=null) try{fis.close();}catch(Exception e){} }
	}

	// @function loadServerCert
	// @brief 서버 인증서를 Base64인코딩된 형태로 읽어오는 메소드
	// @param String sFile : 서버인증서를 읽어 올 Path
	// @return Base64 인코딩된 인증서의 전체문자열
	// @Exception 인증서 Load에 실패한 경우
	//			  Msg Code 	: 2707 : 인증서를 로딩에 실패 하였습니다.
	public String loadServerCert(String sFile) throws INISAFENetException {
		FileInputStream is = null;
		try {
            logger.debug("sFile: " + sFile);
            is = new FileInputStream(sFile);
			// available() is used as the file length, and the whole certificate is read in one
			// call into a buffer of that size.
			int certLen = is.available();
			
			if(certLen > Integer.MAX_VALUE) {
	            throw new INISAFENetException("파일의 크기가 최대 사이즈를 초과했습니다." + "input length=" + is.available() + ", IntegerMax length=" + Integer.MAX_VALUE);
			}
			byte[] cert = new byte[certLen];
			int numReadBytes = is.read(cert);
			
			// stream이 empty 상태가 되었을 수 있다. 이 경우는 IO 에러가 아니므로 예외를 발생시킨다.
			if(numReadBytes < 0) {
				throw new INISAFENetException("file content not exist. ");
			}
			is.close();

			// PEM 형식이 아니면 Base64로 인코딩한다.
			String mServer = new String(cert);
			// Content that starts with the PEM header is returned unchanged. Anything else is
			// taken as DER and returned as Base64 text without header lines. Bytes become text
			// with the platform default charset.
			if(mServer.startsWith("-----BEGIN CERTIFICATE-----") == false) {
			    byte[] decInfo = Base64Util.encode(cert);
			    mServer = new String(decInfo);
			}

			return mServer;
		} catch(IOException ie) {
            logger.error("sFile: " + sFile);
			logger.error("SHBNetManager :: loadServerCert :: 인증서를 로딩에 실패 하였습니다.");
			LogUtil.writeStackTrace(logger, ie);
			throw new INISAFENetException("SHBNetManager :: loadServerCert :: 인증서를 로딩에 실패 하였습니다.", "2707");
		} finally { if(is!=null) try{is.close();}catch(Exception e){} }
	}

	// @function loadServerCertByName
	// @brief 사용자가 가진 Server Port List사용시 file path, MP 명만으로 서버인증서를 읽어오는 메소드
	// @param String name : MP명, 파일이름
	// @return Base64 인코딩된 인증서의 전체문자열
	// @Exception Server Cert를 설정하는데 실패한 경우.
	//			   Msg Code : 2704 : CertFileDir 경로를 찾을수 없습니다.
	//			   Msg Code : 2705 : 인증서 검증에 실패 하였습니다.
	//			   Msg Code : 2706 : "만료된 인증서(Subject DN : $DN$) 입니다.유효한 서버 인증서를 설정 하시기 바랍니다"
	public String loadServerCertByName(String name)	throws INISAFENetException {
		if(certFileDir == null)	{
			logger.error("SHBNetManager :: loadServerCertByName :: CertFileDir 경로를 찾을수 없습니다: " + name);
			throw new INISAFENetException("CertFileDir 경로를 찾을수 없습니다.", "2704");
		}
		
		String sPem;
		// The name must not include the extension, because ".der" is always appended; "1234567890"
		// reads CertFileDir/1234567890.der.
		String sFile = certFileDir + "/" + name + ".der";
	
		sPem = loadServerCert(sFile);
		logger.debug("sPem: " + sPem);
		X509Certificate userCert;
		try {
			userCert = x509CertificateInfo.loadCertificate(sPem.getBytes());
			logger.debug("IssuerDN: " + userCert.getIssuerDN());			
		} catch(Exception e) {
			logger.error("SHBNetManager :: loadServerCertByName :: 인증서 검증에 실패 하였습니다.");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("인증서 검증에 실패 하였습니다.", "2705");
		}
		
		SimpleDateFormat convertFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm ss");
		Date NotBefore = userCert.getNotBefore();
		Date NotAfter = userCert.getNotAfter();
		Date currentTime = new Date();

		// Both instants are cut to whole UTC days since the epoch before subtracting, so a
		// NotAfter anywhere in the current UTC day gives 0 and is accepted, even if that moment
		// has already passed. Only from the next UTC day on does date turn negative and raise
		// 2706. NotBefore is logged but not checked.
		long date = NotAfter.getTime() / (1000 * 60 * 60 * 24);
		date -= currentTime.getTime() / (1000 * 60 * 60 * 24);
		logger.debug(" NotBefore.getTime() ["+NotBefore.getTime()/(1000 * 60 * 60 * 24)+"]");
		logger.debug(" NotAfter.getTime() ["+NotAfter.getTime() / (1000 * 60 * 60 * 24)+"]");
		logger.debug(" currentTime.getTime() ["+currentTime.getTime() / (1000 * 60 * 60 * 24)+"]");
		logger.debug(" date ["+date+"]");
		
		if (date < 0) {
			logger.error("SHBNetManager :: loadServerCertByName :: date < 0");
			throw new INISAFENetException("만료된 인증서(Subject DN :" + userCert.getSubjectDN() + ") 입니다." + "유효한 서버 인증서를 설정 하시기 바랍니다", "2706");
		}
	
		// The certificate is returned in the form binraryCert produces, not as the PEM or Base64
		// text loaded above.
		return binraryCert(sPem);
	}

	// @function setPubCert
	// @brief MP명으로 서버인증서를 읽어 설정한다.
	// @param name : File Name VerCert
	// @return none
	// @Exception Server Cert를 설정하는데 실패한 경우.
	//			   Msg Code : 2701 : IniPluginProtocol이 초기화되지 않았습니다.
	//			   Msg Code : 2702 : ServerCert가 null 입니다.
	public void setPubCert(String name) throws INISAFENetException {
		setServerCert(loadServerCertByName(name));
	}

	// @function setServerCert
	// @brief iniplugin의 setsercert의 호출
	// @param servercert 인증서
	// @return void
	// @Exception Server Cert를 설정하는데 실패한 경우.
	//			   Msg Code : 2701 : IniPluginProtocol이 초기화되지 않았습니다.
	//			   Msg Code : 2702 : ServerCert가 null 입니다.
	public void setServerCert(String servercert) throws INISAFENetException
	{
		if (this.iniPlugin == null) {
			logger.error("SHBNetManager :: setServerCert :: IniPluginProtocol이 초기화 되지 않았습니다.");
			throw new INISAFENetException("IniPluginProtocol이 초기화되지 않았습니다.", "2701");
		}
		
		if (servercert == null) {
			logger.error("SHBNetManager :: setServerCert :: ServerCert가 null 입니다.");
			throw new INISAFENetException("ServerCert가 null 입니다.", "2702");
		}
	
		try{
			// The field is assigned before the plugin call, so it keeps the new value even when
			// the plugin call fails.
			this.serverCert = servercert;
			this.iniPlugin.setServerCert(servercert);
		}
		catch(Exception e){
			logger.error("SHBNetManager :: setServerCert :: setServerCert(String servercert)");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("iniplugin.setSercert 실패", "2703");
		}
	}

	// @function writeServerCert
	// @brief 지정된 경로에 인증서를 파일 형태로 저장.
	// @param String fileName : 저장될 인증서의 path이름
	// 		   String cert : Base64 인코딩된 cert의 전체
	// @return none
	// @Exception 인증서를 저장에 실패한 경우.
	//			  Msg Code : 2710 : 인증서를 저장에 실패 하였습니다.
	// @Description Server Cert를 파일형태로 저장하는데 실패한 경우.
	public void writeServerCert(String fileName, String cert) throws INISAFENetException
	{
		try {
			// cert must be Base64 text without PEM header lines; it is decoded and written as raw
			// bytes. A failure to write the file is also reported as 2710.
			writeFile(Base64Util.decode(cert.getBytes()), fileName);
		} catch (INISAFENetException in) {
			logger.error("SHBNetManager :: writeServerCert :: 인증서를 서버에 저장하다가 에러가 발생하였습니다.");
			LogUtil.writeStackTrace(logger, in);
			throw in;
		} catch(Exception e) {
			logger.error("SHBNetManager :: writeServerCert :: 인증서를 서버에 저장하다가 에러가 발생하였습니다.");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("인증서를 저장에 실패 하였습니다.", "2710");
		}
	}
	  
	// @function writeServerCertByName
	// @brief CP상의 Server Cert Path에 전달받은 MP명의 이름으로
	// @param String name : transfer cert name
	//			String cert : strPem
	// @return none
	// @Exception 서버인증서를 CP에서 사용되는 MP명을 가지고 저장하는데 실패한 경우.
	//			  Msg Code : 2708 : CertFileDir 경로를 찾을수 없습니다.
	//			  Msg Code : 2709 : 인증서를 서버에 저장하다가 에러가 발생하였습니다.
	public void writeServerCertByName(String name, String cert) throws INISAFENetException
	{
		if(certFileDir == null)	{
			logger.error("CertFileDir 경로를 찾을수 없습니다: " + name);
			throw new INISAFENetException("CertFileDir 경로를 찾을수 없습니다.", "2708");
		}
		
		try {
			String bak_path = certFileDir + "/backup/" + name + ".der";
			String path = certFileDir + "/" + name + ".der";
			File backFile = new File(path);

			// The current file is copied to backup/<name>.der_yyyyMMddHHmm before being
			// overwritten. The backup folder is not created here, so a missing folder fails the
			// backup with 2711 and the overwrite does not happen.
			if(backFile.isFile()) {
				// 경로의 백업.
				writeServerCert_backup(path, bak_path, cert);
			} // end of if
			writeServerCert(path, cert);
		} catch (INISAFENetException de) {
			LogUtil.writeStackTrace(logger, de);
			throw de;
		} catch (Exception e) {
			logger.error("SHBNetManager :: writeServerCertByName :: 인증서를 서버에 저장하다가 에러가 발생하였습니다.");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("인증서를 서버에 저장하다가 에러가 발생하였습니다.", "2709");
		}
	}

	// @function writeServerCert_backup
	// @brief 인증서 파일을 백업한다.
	// @param String orignFileName : 인증서 원래 경로
	// 		   String backUpFileName : 백업파일의 경로
	//			String cert : 원본 인증서 내용
	// @return none
	// @exception
	//				Msg Code : 2711 : 인증서를 저장에 실패 하였습니다.
	public void writeServerCert_backup(String orignFileName, String backUpFileName, String cert) throws INISAFENetException
	{
		FileInputStream is = null;
		try {
			// 백업경로구성시 경로 끝에 현재 년/월/일/시/분 식으로 붙임
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmm");
			long time = System.currentTimeMillis();
			String sDate = formatter.format( new Date(time) );

			is		= new FileInputStream(orignFileName);

			int certLen = is.available();
			if(certLen > Integer.MAX_VALUE) {
	            throw new Exception("파일의 크기가 최대 사이즈를 초과했습니다." + "input length=" + is.available() + ", IntegerMax length=" + Integer.MAX_VALUE);
			}
			byte[] cert_temp = new byte[certLen];
			// The backup holds the file as it is on disk, read in one call into a buffer of
			// available() bytes.
			int numReadBytes = is.read(cert_temp);
			
			// stream이 empty 상태가 되었을 수 있다. 이 경우는 IO 에러가 아니므로 예외를 발생시킨다.
			if(numReadBytes < 0) {
				throw new INISAFENetException("file content not exist. ");
			}
			// 백업 경로 끝에 현재 시각을 붙여 저장함
			writeFile(cert_temp, backUpFileName + "_" + sDate);
		} catch (INISAFENetException de) {
			logger.error("SHBNetManager :: writeServerCert_backup :: 인증서를 서버에 저장하다가 에러가 발생하였습니다. :: Msg :: " + de.getMessage(), de);
			LogUtil.writeStackTrace(logger, de);
			throw de;
		} catch(Exception e) {
			logger.error("SHBNetManager :: writeServerCert_backup :: 인증서를 서버에 저장하다가 에러가 발생하였습니다");
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("인증서를 저장에 실패 하였습니다.", "2711");
		} finally { if(is!=null) try{is.close();}catch(Exception e){} }
	}

	/**
	 * 지원하지 않으며 null을 반환한다.
	 */
	@Override
	public byte[] encrypt(String text, byte[] data) throws INISAFENetException {
		// Returns null rather than throwing, so callers must check for null.
		return null;
	}


	/**
	 * 지원하지 않으며 null을 반환한다.
	 */
	@Override
	public byte[] decrypt(String text, byte[] data) throws INISAFENetException {
		return null;
	}


	/**
	 * byte[]로 암호화
	 * 
	 * @param data
	 * @return 암호화된 결과의 byte[]
	 */
	@Override
	public byte[] encrypt(byte[] data) throws IllegalStateException, INISAFENetException {
		// Always requests URL encoding and converts the resulting text with the platform default
		// charset.
		return encrypt(data, true).getBytes();
	}


	/**
	 * 지원하지 않으며 null을 반환한다.
	 */
	@Override
	public byte[] decrypt(byte[] data) throws INISAFENetException {
		return null;
	}

	// //////////////////////////////////////////////////////////////
	// 전역변수 선언부 시작
	// //////////////////////////////////////////////////////////////
	private Properties properties           = null;
	private String configPath               = null;
	private String serverCert               = null;
	private String certFileDir              = null;
	private String serverCertFile           = null;
	private String privateKeyFile           = null;
	private String privateKeyPassword       = null;
	private String privateKeyType			= null;
	/**
	 * Property names read by the constructor.
	 */
	private String changeModeKey            = "CryptoChangeMode";
	private String coreLogKey            	= "isCoreLog"; 

	// //////////////////////////////////////////////////////////////
	// 전역변수 선언부 끝
	// //////////////////////////////////////////////////////////////

	// //////////////////////////////////////////////////////////////
	// INISAFENet 연동시 NetPlugin Protocol 연동모듈
	private IniPluginProtocol iniPlugin;
	// INISAFENet 연동시 NetPlugin Protocol 연동모듈
	// //////////////////////////////////////////////////////////////
}
