package com.lordara.inisafenet.util;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMAC;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISecureRandom;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;
import com.lordara.inisafenet.exception.INISAFENetException;

import java.io.FileInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Random;

public class INISAFENetCryptoUtil {

	private Logger logger = Logger.getLogger(INISAFENetCryptoUtil.class);
	private INISecureRandom secureRandom = new INISecureRandom();
	private Random random = new SecureRandom();	

	/**
	 * data에 대한 digest 값을 반환한다.
	 * 
	 * @param data
	 *            String 형의 원본 데이터.
	 * @param hashAlg
	 *            digest 생성에 참조할 hash 알고리즘.
	 * @return digest 값을 byte[] 형으로 반환.
	 * @throws INISAFENetException
	 */
	public byte[] getDigest(String data, String hashAlg)
	    throws INISAFENetException {
		
		logger.debug("data: " + data);
		logger.debug("hashAlg: " + hashAlg);
		return getDigest(data.getBytes(), hashAlg);
	}

	/**
	 * data에 대한 digest 값을 반환한다.
	 * 
	 * @param data 원본 데이터
	 * @param hashAlg 해쉬 알고리즘
	 * @return 다이제스트 값
	 * @throws INISAFENetException 
	 */
	public byte[] getDigest(byte[] data, String hashAlg) 
		throws INISAFENetException {
		
		byte[] digest = null;
		
		logger.debug("message: " + Hex.dumpHex(data));
		logger.debug("hashAlg: " + hashAlg);
		try {
			INIMessageDigest md = new INIMessageDigest();
			digest = md.doDigest(data, hashAlg);
		} catch(Exception e) {
			logger.error(e);
			throw new INISAFENetException(e);
		}
		return digest;
	}

	/**
	 * data에 대한 HMAC 값을 반환한다.
	 * 
	 * @param data 원본 데이터
	 * @param hashAlg 해쉬 알고리즘
	 * @param key HMAC 키
	 * @param keyLen 키 길이
	 * @param tLen 출력 길이
	 * @return HMAC 값
	 * @throws INISAFENetException
	 */
	public byte[] getHMAC(String data, String hashAlg, byte[] key, int keyLen,
	    int tLen) throws INISAFENetException {

		logger.debug("data: " + data);
		byte[] hmac = null;
		try {
			INIMAC mac = new INIMAC();
			hmac = mac.doMac(data, hashAlg, key, keyLen, tLen);
		}
		catch (Exception e) {
			logger.error("alg: " + hashAlg);
			logger.error("kLen: " + keyLen + ", tLen" + tLen);
			logger.error(e.getMessage(), e);
			throw new INISAFENetException(e);
		}
		return hmac;
	}

	/**
	 * data에 대한 HMAC 값을 반환한다.
	 * 
	 * @param data 원본 데이터
	 * @param hashAlg 해쉬 알고리즘
	 * @param key HMAC 키
	 * @param keyLen 키 길이
	 * @param tLen 출력 길이
	 * @return HMAC 값
	 * @throws INISAFENetException
	 */
	public byte[] getHMAC(byte[] data, String hashAlg, byte[] key, int keyLen,
	    int tLen) throws INISAFENetException {

		logger.debug("data: " + Hex.dumpHex(data));
		byte[] hmac = null;
		try {
			INIMAC mac = new INIMAC();
			hmac = mac.doMac(data, hashAlg, key, keyLen, tLen);
		}
		catch (Exception e) {
			logger.error("alg: " + hashAlg);
			logger.error("kLen: " + keyLen + ", tLen" + tLen);
			logger.error(e.getMessage(), e);
			throw new INISAFENetException(e);
		}
		return hmac;
	}
	
	
	/**
	 * getHashAlgorithmSize Function.<BR>
	 * 알고리즘에 대한 Hash 크기를 반환하는 함수<BR>
	 * 
	 * @param algorithm 해쉬 알고리즘 이름
	 * @return 해쉬 크기(바이트), 알 수 없는 알고리즘이면 0
	 */
	public int getHashAlgorithmSize(String algorithm) {
		int iResult;
		if (algorithm.equalsIgnoreCase("md5")) {
			iResult = 16;
		} else if (algorithm.equalsIgnoreCase("sha1")
				|| algorithm.equalsIgnoreCase("sha-1")
				|| algorithm.equalsIgnoreCase("has-160")
				|| algorithm.equalsIgnoreCase("has160")) {
			iResult = 20;
		} else if (algorithm.equalsIgnoreCase("sha-224")
				|| algorithm.equalsIgnoreCase("sha224")) {
			iResult = 28;
		} else if (algorithm.equalsIgnoreCase("sha-256")
				|| algorithm.equalsIgnoreCase("sha256")) {
			iResult = 32;
		} else if (algorithm.equalsIgnoreCase("sha-384")
				|| algorithm.equalsIgnoreCase("sha384")) {
			iResult = 48;
		} else if (algorithm.equalsIgnoreCase("sha-512")
				|| algorithm.equalsIgnoreCase("sha512")) {
			iResult = 64;
		} else {
			iResult = 0;
		}
		return iResult;
	}
	
	/**
	 * 로컬 파일을 스트링으로 로드하는 메소드<BR>
	 * 
	 * @param filename 경로 파일명
	 * @return 파일내용
	 * @throws INISAFENetException
	 */
	public String loadLocalCert(String filename) throws Exception {
		byte[] retBuf;
		String retStr;
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filename);
			int maxLength = Integer.MAX_VALUE;
			int available = fis.available();
			if(available > maxLength) throw new Exception("???\uc1f1?? ??\u81fe? ?\uc388????.");
			retBuf = new byte[available];
			fis.read(retBuf);
			retStr = new String(retBuf);
		} catch(Exception e) {
			throw new Exception(e);
		} finally {
			if(fis!=null) try{fis.close();}catch(Exception e){}
		}
		
		return retStr;
	}

	/**
	 * 파일의 개인키를 로드하는 메소드<BR>
	 * 
	 * @param fileName 개인키 파일 경로 명
	 * @param password 개인키 비밀번호
	 * @param algorithm 알고리즘
	 * @return PrivateKey 형식 키 값
	 * @throws INISAFENetException
	 */
	public PrivateKey loadPrivateKey(String fileName, char[] password,
	    String algorithm) throws INISAFENetException {
		PrivateKey myKey = null;

		try {
			logger.debug("fileName: " + fileName);
			logger.debug("password: " + password.toString());
			logger.debug("alg: " + algorithm);

			myKey = INIHandlerKeyPair.loadPrivateKey(fileName, String.valueOf(password));
		} catch(Exception e) {
			logger.error(e.getMessage(), e);
			throw new INISAFENetException(e);
		}
		return myKey;
	}

	/**
	 * 20바이트 난수를 반환한다.<BR>
	 * 
	 * @return 난수를 byte[] 로 반환
	 * @throws Exception
	 */
	public byte[] makeSecureRandom() throws Exception {
		return secureRandom.doSecureRandom(20);
	}
	
	public byte[] makeSecureRandom(int randlen) throws Exception {
		return secureRandom.doSecureRandom(randlen);
	}

	public byte[] makeSecureRandom(int randlen, String macAlgo) throws Exception {
		return secureRandom.doSecureRandom(randlen, macAlgo);
	}
	
	public byte[] makeSecureRandom(int randlen, boolean in_rand_sec) throws Exception {
		byte[] rand = new byte[randlen];

		if (in_rand_sec) {
			rand = secureRandom.doSecureRandom(randlen);			
		} else {
			random.nextBytes(rand);
		}

		return rand;
	}

	public byte[] makeSecureRandom(int randlen, boolean in_rand_sec, String macAlgo) throws Exception {
		byte[] rand = new byte[randlen];

		if (in_rand_sec) {
			rand = secureRandom.doSecureRandom(randlen, macAlgo);			
		} else {
			random.nextBytes(rand);
		}

		return rand;
	}
	
	public byte[] makeSecureRandom(String macAlgo) throws Exception {
		return secureRandom.doSecureRandom(20, macAlgo);
	}
	
	public byte[] makeSecureRandom(boolean in_rand_sec) throws Exception {
		byte[] rand = new byte[20];

		if (in_rand_sec) {
			rand = secureRandom.doSecureRandom();			
		} else {
			Random random = new SecureRandom();
			random.nextBytes(rand);
		}

		return rand;
	}

	public byte[] makeSecureRandom(boolean in_rand_sec, String macAlgo) throws Exception {
		byte[] rand = new byte[20];

		if (in_rand_sec) {
			rand = secureRandom.doSecureRandom(macAlgo);			
		} else {
			Random random = new SecureRandom();
			random.nextBytes(rand);
		}

		return rand;
	}

	/**
	 * 인증서 상호 검증을 수행하는 메소드<BR>
	 * 
	 * @param x509User
	 * @param x509Server
	 * @return true: 검증 성공<BR>
	 *         false: 검증 실패
	 * @throws Exception
	 */
	public boolean verifyCert(X509Certificate x509User, X509Certificate x509Server)
	    throws Exception {
		return x509CertificateInfo.verifyCert(x509User, x509Server);
	}

	/**
	 * 서버 인증서 검증을 수행하는 메소드<BR>
	 * 
	 * @param serverCert 서버 인증서
	 * @param rootCAPath 루트 인증서 파일 (위치 포함)
	 * @return true: 검증 성공<BR>
	 *         false: 검증 실패
	 * @throws Exception
	 */
	public boolean verifyServerCert(X509Certificate serverCert, String rootCAPath)
	    throws Exception {
		return x509CertificateInfo.verifyServerCert(serverCert, rootCAPath);
	}

	/**
	 * 서명 검증을 수행하는 메소드<BR>
	 * 
	 * @param data 서명 대상 데이터
	 * @param pubKey 사용자 공개키
	 * @param pwd 서명값
	 * @param alg 서명 알고리즘
	 * @return 검증 결과
	 * @throws Exception
	 */
	public boolean verifySignature(byte[] data, PublicKey pubKey, byte[] pwd,
	    String alg) throws Exception {

		return new INISignature().doVerify(pubKey, data, alg, pwd);

	}
}
