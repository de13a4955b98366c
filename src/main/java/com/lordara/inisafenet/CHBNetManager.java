/*
 * Runs a two-party key exchange and then protects messages with the resulting SEED session key. On
 * the client, start_client_session wraps a fresh client random with the server certificate's RSA
 * key. On the server, make_server_session unwraps it, adds its own server random and returns the
 * server random encrypted under a key built from the client random. The client's
 * finish_client_session decrypts that reply. Both sides put the two randoms into sessionRandom,
 * hash it and build sessionKey, which encrypt and decrypt then use with the shared zero IV.
 */
package com.lordara.inisafenet;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISecureRandom;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.crypto.IvParameterSpec;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.misc.SystemEnvProperties;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.util.ConvUtil;
import com.lordara.inisafenet.util.INISAFENetCertUtil;

import java.io.FileInputStream;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.crypto.SecretKey;

/**
 * 대칭키와 공개키를 이용한 랜덤키 생성, 암호화를 담당
 */
public class CHBNetManager extends NetManagerIF {
  private static Logger logger = Logger.getLogger(CHBNetManager.class);

  /**
   * Every Symmetric_makeSessionKey call uses this name, so both the key built from the client
   * random and the final session key are SEED keys.
   */
  private String keyGenAlgorithm = "SEED";

  /**
   * In standard CFB mode without padding, the ciphertext is exactly as long as its input.
   */
  private String dataEncryptAlgorithm = "SEED/CFB/NoPadding";

  /**
   * Used only to wrap and unwrap the client random during the handshake.
   */
  private String sessionKeyEncryptAlgorithm = "RSA";

  /**
   * All-zero 16-byte IV passed to every symmetric encrypt and decrypt in the class; both peers
   * must use the same value or decryption yields garbage.
   */
  private final byte[] iv = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, };

  /**
   * This path and the two below are read from the properties in the constructor; the files
   * themselves are loaded lazily on first use.
   */
  private String serverCertPath = null;

  private String privateKeyPath = null;

  private String privateKeyPassword = null;

  /**
   * Loaded on the first call to encryptRandomWithServerCert and reused afterwards, so later
   * changes to the file are not picked up.
   */
  private X509Certificate serverCert = null;

  /**
   * Loaded on the first call to decryptWithPrivateKey and kept for the life of the instance.
   */
  private PrivateKey privateKey = null;

  /**
   * Digest name used by getSessionKey; encrypt and decrypt read "HashAlg" from the properties
   * directly instead.
   */
  private String hashAlgorithm = null;

  private int keyIndex = 0;

  private IvParameterSpec ivSpec = null;

  /**
   * Set by start_client_session on the client or by make_server_session on the server. It keys the
   * handshake's symmetric step, and its first 16 bytes fill the second half of sessionRandom.
   */
  private byte[] clientRandom = null;

  /**
   * Generated once by make_server_session on the server, or decrypted by finish_client_session on
   * the client; its first 16 bytes fill the first half of sessionRandom.
   */
  private byte[] serverRandom = null;

  /**
   * Null until a handshake or setSessionKey_random runs, and never replaced once set; encrypt and
   * decrypt fail with codes 201 or 301 while it is null.
   */
  private SecretKey sessionKey = null;

  /**
   * Bytes 0-15 hold the server random and bytes 16-31 the client random; its digest is the seed
   * for sessionKey. setRandom and setSessionKey_random swap in an array of any length.
   */
  private byte[] sessionRandom = new byte[32]; // 전체 키 저장

  /**
   * Assigned by loadProperties; supplies the hash name and is handed to certificate validation.
   */
  private SystemEnvProperties systemProperties = null; // 파일에서 설정정보 읽어와 저장

  static {
    try {

      // Only the first three characters are parsed, e.g. "4.0.5" becomes "4.0" and 4.0f. A string
      // shorter than three characters or not numeric throws and lands in the catch below.
      float CryptoMajorVersion = Float.parseFloat(INISAFECore.getCryptoVersion()
          .substring(0, 3));
      float PKIMajorVersion = Float
          .parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
      float CoreMajorVersion = Float.parseFloat(INISAFECore.getVersion().substring(0,
          3));

      // The check only prints a warning; class loading continues even when a module is too old.
      if ((CryptoMajorVersion < 4) || (PKIMajorVersion < 1.1f)
          || (CoreMajorVersion < 2.1f)) {
        System.out.println("");
        System.out.println("[확인 사항]");
        System.out.println("INISAFE Crypto v4.0.0 이상을 적용하셔야 합니다.");
        System.out.println("INISAFE PKI v1.1.0 이상을 적용하셔야 합니다.");
        System.out.println("INISAFE Core v2.1.0 이상을 적용하셔야 합니다.");
        System.out.println("JDK/JRE버전은 1.4이상을 사용하셔야 합니다.");
        System.out.println("현재 INISAFE Crypto 버전: " + CryptoMajorVersion);
        System.out.println("현재 INISAFE PKI 버전: " + PKIMajorVersion);
        System.out.println("현재 INISAFE Core 버전: " + CoreMajorVersion);
        System.out.println("");
      }
    } catch (Exception e) {
      // Reached when a version string could not be read or parsed.
      System.out.println("[확인 사항]");
      System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core 모듈이 설치되었는지 확인하십시오.");
    }
    
    // Printed whether or not the version check passed.
    INISAFENetVersion.printVersion("CHBNetManager");
  }

  /**
   * 환경 설정 파일을 읽어 초기화한다.
   * 
   * @param propPath
   *          환경 설정 파일 경로
   */
  public CHBNetManager(String propPath) throws INISAFENetException {

    if (propPath == null) {
      throw new INISAFENetException("설정 정보가 null입니다.");
    }
    logger.debug("propPath: " + propPath);

    ivSpec = new IvParameterSpec(iv);
    // Must run before the four reads below because it assigns systemProperties; if loading fails
    // it throws, so the reads never run against a null object.
    loadProperties(propPath);
    hashAlgorithm = systemProperties.getProperty("HashAlg");
    serverCertPath = systemProperties.getProperty("ServerCertFile");
    privateKeyPath = systemProperties.getProperty("PrivateKeyFile");
    privateKeyPassword = systemProperties.getProperty("PrivateKeyPassword");
  }

  /**
   * 주어진 데이터로 대칭키를 생성
   * 
   * @param data
   *          대칭키 생성에 사용할 데이터
   * @return 생성된 대칭키
   */
  public com.lordara.cryptox.SecretKey makeSessionKey(byte[] data)
      throws INISAFENetException {

    // This local shadows the field; the method never sets the field itself, and callers decide
    // where the result is stored.
    com.lordara.cryptox.SecretKey sessionKey = null;

    try {

      logger.debug("data: " + Hex.dumpHex(data));
      logger.debug("keyGenAlg: " + keyGenAlgorithm);

      INICipher cipher = new INICipher();
      // The handshake depends on both peers getting the same key from the same input bytes.
      sessionKey = cipher.Symmetric_makeSessionKey(data, keyGenAlgorithm);

      logger.debug("make sessionKey: ****");

      return sessionKey;

    } catch (Exception e) {

      logger.error("data: " + Hex.dumpHex(data));
      logger.error("keyGenAlg: " + keyGenAlgorithm);
      if (sessionKey != null) {
        logger.error("make SessionKey: ****", e);
      } else {
        logger.error("make SessionKey is null");
      }
      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException("It cannot make a session key", "402");
    }
  }

  /**
   * Client side of the exchange: wraps the client random with the server certificate's public key
   * so that only the holder of the matching private key can read it.
   */
  private byte[] encryptRandomWithServerCert(byte[] random) throws INISAFENetException {

    logger.debug("random: " + Hex.dumpHex(random));

    // load certificate
    try {

      logger.debug("serverCertPath[" + serverCertPath + "]");

      FileInputStream file = null;

      try {
        // The certificate is read from disk only while no certificate is cached.
        if (this.serverCert == null) {
          file = new FileInputStream(serverCertPath);
          this.serverCert = x509CertificateInfo.loadCertificate(file);
        }
      } finally {
        // The stream is closed even when parsing throws; a close failure is also reported as a
        // load failure.
        if (file != null) {
          file.close();
        }
      }

    } catch (Exception e) {
      logger.error("fail to load serverCert");
      LogUtil.writeStackTrace(logger, e);
      throw new INISAFENetException("loadCertFromFile Exception " + this.serverCertPath);
    }

    // Covers the case where loadCertificate returned null without throwing.
    if (this.serverCert == null) {
      throw new INISAFENetException("ServerCert is null.");
    }

    try {
      // Validation runs on every call, including calls that reuse the cached certificate.
      INISAFENetCertUtil.validate(this.serverCert, systemProperties);
    } catch (Exception e) {
      logger.error("ServerCert verify Exception");
      LogUtil.writeStackTrace(logger, e);
      throw new INISAFENetException("ServerCert verify Exception");
    }

    byte[] temp;

    // 획득한 getPublicKey로 encrypt 수행
    try {

      logger.debug("publicKey: " + this.serverCert.getPublicKey());
      logger.debug("sessionKeyEncryptAlg: " + sessionKeyEncryptAlgorithm);
      logger.debug("random: " + random);

      INICipher cipher = new INICipher();
      temp = cipher.Asymmetric_encrypt(this.serverCert.getPublicKey(),
          sessionKeyEncryptAlgorithm, random);

    } catch (Exception e) {

      logger.error("publicKey: " + this.serverCert.getPublicKey());
      logger.error("sessionKeyEncryptAlg: " + sessionKeyEncryptAlgorithm);
      logger.error("random: " + random);
      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException("It cannot encrypt a session key with public key",
          "202");
    }

    return temp;
  }

  /**
   * byte[2]를 int로 변환함.
   * 
   * @param data
   *          byte[2]
   * @return Integer
   */
  public static int byteToInt(byte[] data) {

    // Reads an unsigned big-endian 16-bit value: {0x01, 0x2C} gives 256 + 44 = 300. The & 0xFF
    // masks stop sign extension, so 0xFF counts as 255, not -1. At least two bytes are required.
    int ret = ((data[0] & 0xFF) << 8) + (data[1] & 0xFF);

    logger.debug(Hex.dumpHex(data) + " : int로 변환 -> " + ret);

    return ret;

  }

  /**
   * 대칭키로 암호화 수행.
   * 
   * @param random
   *          암호화할 정보
   * @return 암호화된 byte[]
   */
  private byte[] encryptWithSessionKey(byte[] random) throws INISAFENetException {

    // Despite its name, this method derives the key from clientRandom, not from the sessionKey
    // field, which this local shadows. The server uses it to send its random back, and the client
    // can decrypt it with decryptWithRandomKey because it holds the same client random.
    // clientRandom must already be set.
    com.lordara.cryptox.SecretKey sessionKey = null;

    byte[] temp;

    try {

      logger.debug("random1: " + Hex.dumpHex(clientRandom));
      logger.debug("keyGenAlg: " + keyGenAlgorithm);

      sessionKey = new INICipher().Symmetric_makeSessionKey(clientRandom, keyGenAlgorithm);

      logger.debug("make sessionKey: " + sessionKey);

      logger.debug("IV: " + Hex.dumpHex(iv));
      logger.debug("dataEncryptAlg: " + dataEncryptAlgorithm);
      logger.debug("random: " + Hex.dumpHex(random));

      temp = new INICipher().Symmetric_encrypt(sessionKey, iv, dataEncryptAlgorithm, random);

    } catch (Exception e) {

      logger.error("random1: " + Hex.dumpHex(clientRandom));
      logger.error("keyGenAlg: " + keyGenAlgorithm);
      logger.error("make sessionKey: " + sessionKey);
      logger.error("IV: " + Hex.dumpHex(iv));
      logger.error("dataEncryptAlg: " + dataEncryptAlgorithm);
      logger.error("random: " + Hex.dumpHex(random));
      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException("It cannot encrypt a data with session key", "201");
    }

    return temp;
  }

  /**
   * 개인키로 대칭키 복호화
   * 
   * @param encRandom
   *          encrypt된 대칭키
   * @return (byte)복호화된 대칭키
   */
  private byte[] decryptWithPrivateKey(byte[] encRandom) throws INISAFENetException {

    logger.debug("encRandom: " + Hex.dumpHex(encRandom));

    // The private key is loaded from the configured path and password only once and reused
    // afterwards.
    if (this.privateKey == null) {
      try {

        logger.debug("privateKeyPath: " + privateKeyPath);
        logger.debug("privateKeyPassword: ****");

        this.privateKey = INIHandlerKeyPair.loadPrivateKey(privateKeyPath,
            privateKeyPassword);

        logger.debug("privateKey: ****");

      } catch (Exception e) {

        logger.error("privateKeyPath: " + privateKeyPath);
        logger.error("privateKeyPassword: ****");
        LogUtil.writeStackTrace(logger, e);

        throw new INISAFENetException("It cannot load a private key", "301");
      }
    }

    byte[] temp;

    // 개인키를 이용한 복호화
    try {

      logger.debug("privateKey: ****");
      logger.debug("IV: " + Hex.dumpHex(iv));
      logger.debug("sessionKeyEncryptAlg: " + sessionKeyEncryptAlgorithm);
      logger.debug("encRandom: " + encRandom);

      INICipher cipher = new INICipher();
      // The decrypted bytes are the peer's client random; make_server_session stores them as
      // clientRandom.
      temp = cipher.Asymmetric_decrypt(privateKey, sessionKeyEncryptAlgorithm, encRandom);

      logger.debug("decRandom: " + Hex.dumpHex(temp));

    } catch (Exception e) {

      logger.error("privateKey: ****");
      logger.error("IV: " + Hex.dumpHex(iv));
      logger.error("sessionKeyEncryptAlg: " + sessionKeyEncryptAlgorithm);
      logger.error("encRandom: " + encRandom);
      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException(
          "It canonot decrypt a session key with private key", "303");
    }

    return temp;

  }

  /**
   * Client-side counterpart of encryptWithSessionKey. It needs clientRandom from
   * start_client_session, because both methods build the key from that value.
   */
  private byte[] decryptWithRandomKey(byte[] encRandom) throws INISAFENetException {

    try {

      logger.debug("random1: " + Hex.dumpHex(clientRandom));

      // Builds the same key the server derived from the client random, so the server's reply
      // decrypts here.
      SecretKey sessionKey_random = makeSessionKey(clientRandom);

      logger.debug("sessionKey_random: ****");
      logger.debug("IV: " + Hex.dumpHex(iv));
      logger.debug("dataEncryptAlg: " + dataEncryptAlgorithm);
      logger.debug("encRandom: " + Hex.dumpHex(encRandom));

      INICipher cipher = new INICipher();
      byte[] decRandom = cipher.Symmetric_decrypt(sessionKey_random, iv,
          dataEncryptAlgorithm, encRandom);

      logger.debug("decRandom: " + Hex.dumpHex(decRandom));

      return decRandom;
    } catch (Exception e) {

      logger.error("random1: " + Hex.dumpHex(clientRandom));
      logger.error("IV: " + Hex.dumpHex(iv));
      logger.error("dataEncryptAlg: " + dataEncryptAlgorithm);
      logger.error("encRandom: " + Hex.dumpHex(encRandom));
      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException("decrypt Exception", "301", e);
    }

  }

  /**
   * Writes the low 16 bits big-endian: 300 gives {0x01, 0x2C}. 70000 (0x11170) gives {0x11, 0x70},
   * which byteToInt reads back as 4464, so only values up to 65535 round-trip.
   */
  public static byte[] intToByte(int iData) {

    byte[] temp = new byte[2];

    temp[0] = (byte) (iData >> 8);
    temp[1] = (byte) iData;

    logger.debug(iData + " : byte로 변환 -> " + Hex.dumpHex(temp));

    return temp;

  }

  // ////////////////////////////////////////////////////////////////////////
  //
  // Start Implements Interface
  //
  // ////////////////////////////////////////////////////////////////////////

  /**
   * 사용자단에서 암호화를 해제함. (암호화된 정보 -> 복호화 -> 복호화된 정보 복호화를 담당함.
   * 
   * @param format
   *          사용할 데이터 암호화 알고리즘: decenc header가 붙은 것은 아공사 다른 제품들을 위해 제공하는 것으로서
   *          내부적으로는 decode 후 decrypt한다.
   * @param data
   *          암호화된 데이터
   * @return 복호화된 데이터
   * @exception INISAFENetException
   *              복호화시 예외 발생
   */
  @Override
  public byte[] decrypt(String format, byte[] data) throws INISAFENetException {
    byte[] decData = null;

    logger.debug("format: " + format);
    logger.debug("data: " + Hex.dumpHex(data));

    // Base128-decodes, decrypts (decrypt already unzips once) and unzips a second time. This
    // mirrors encrypt's ZIP_ENCBASE128 branch, which zips before the inner encrypt zips again.
    if (format.equals("DECBASE128_UNZIP")) {

      byte[] temp = ConvUtil.dec_cnv("DECBASE128", data);

      if (temp == null) {
        throw new INISAFENetException("after data encoding convert, data is null. ");
      }

      byte[] temp1 = decrypt(temp);

      if (temp1 == null) {
        throw new INISAFENetException("decrypt is null.");
      }

      decData = ConvUtil.dec_cnv("UNZIP", temp1);

    } else {

      // Any other format name is passed directly to dec_cnv before decrypting; a null result is
      // rejected.
      byte[] temp = ConvUtil.dec_cnv(format, data);

      if (temp == null) {
        throw new INISAFENetException("after data encode convert, data is null. ");
      }

      decData = decrypt(temp);
    }

    logger.debug("decData: " + decData);

    return decData;
  }

  /**
   * 사용자단에서 암호화를 해제함. (암호화된 정보 -> 복호화 -> 복호화된 정보 복호화를 담당함.
   * 
   * @param encryptData1
   *          암호화된 정보
   * @return 복호화된 정보
   * @exception INISAFENetException
   *              복호화시 예외 발생
   */
  @Override
  public byte[] decrypt(byte[] encryptData1) throws INISAFENetException {

    // Expects the layout built by encrypt: ciphertext, then 8 hash bytes, optional zero filler,
    // and a 2-byte big-endian trailer holding ciphertext length + 8.
    logger.debug("encryptData: " + Hex.dumpHex(encryptData1));

    byte[] hashdata1 = new byte[8];
    byte[] hashdata2 = new byte[8];
    byte[] length = null;

    // temp array에 receiveData - data 글자수 2개만 꺼내서 복사함
    // 임시변수 length를 사용하여 int로 변환함.
    if (encryptData1.length < 2) {
      throw new INISAFENetException("decrypt Exception", "301");
    }
    // The trailer is always the last two bytes, whatever the total length of the input.
    length = new byte[] { encryptData1[(encryptData1.length) - 2],
        encryptData1[(encryptData1.length) - 1], };

    logger.debug("length[0] : " + Hex.dumpHex(length[0]));
    logger.debug("length[1] : " + Hex.dumpHex(length[1]));

    System.arraycopy(encryptData1, (encryptData1.length) - 2, length, 0, 2);

    logger.debug("length[]: " + Hex.dumpHex(length));

    // Example: 100 bytes ending in 0x00 0x30 gives iLength 48 and encDataLen 40. The check passes
    // because 48 <= 98, and bytes 40-47 then hold the hash.
    int iLength = byteToInt(length);
    int encDataLen = iLength - 8; // datalen = iLength - hashDataLen
    // Rejects trailers below 8, which would leave no room for the hash, and trailers that point
    // past the start of the array.
    if (encDataLen < 0 || iLength > encryptData1.length - 2) {
      throw new INISAFENetException("decrypt Exception", "301");
    }

    logger.debug("iLength: " + iLength);

    byte[] encData = new byte[encDataLen]; // 암호화한 데이터 decrypt를 한다.

    // 암호화된 data copy
    System.arraycopy(encryptData1, 0, encData, 0, encDataLen);

    logger.debug("Data Hex encData: [" + Hex.prettyDump(encData, 100, ':') + "]");
    byte[] unzipData = null;

    byte[] encplainText = null;

    try {

      logger.debug("sessionKey: ****");
      logger.debug("IV: " + Hex.dumpHex(iv));
      logger.debug("dataEncryptAlg: " + dataEncryptAlgorithm);
      logger.debug("encData: " + Hex.dumpHex(encData));

      INICipher cipher = new INICipher();

      // Uses the sessionKey field; before a key is set this fails and is reported as code 301.
      encplainText = cipher.Symmetric_decrypt(sessionKey, iv, dataEncryptAlgorithm,
          encData);

      logger.debug("decrypt data: " + Hex.dumpHex(encplainText));

    } catch (Exception e) {

      logger.error("sessionKey: ****");
      logger.error("IV: " + Hex.dumpHex(iv));
      logger.error("dataEncryptAlg: " + dataEncryptAlgorithm);
      logger.error("encData: " + Hex.dumpHex(encData));

      logger.error("decrypt data:" + Hex.dumpHex(encplainText));

      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException("decrypt Exception", "301", e);
    }

    // encrypt compressed before encrypting, so the decrypted bytes must be unzipped to get the
    // plaintext.
    unzipData = ConvUtil.dec_cnv("UNZIP", encplainText);

    logger.debug("Data Hex unZipData: [" + Hex.prettyDump(unzipData, 100, ':') + "]");

    byte[] hashData = null;

    try {

      logger.debug("plainText: " + Hex.dumpHex(unzipData));
      logger.debug("hashAlg: " + systemProperties.getProperty("HashAlg"));

      INIMessageDigest md = new INIMessageDigest();
      // Recomputes the digest of the recovered plaintext so it can be compared with the 8 bytes
      // stored after the ciphertext; the digest must be at least 8 bytes or the copy below throws.
      hashData = md.doDigest(unzipData, systemProperties.getProperty("HashAlg"));

      logger.debug("hashData: " + hashData);

    } catch (Exception e) {

      LogUtil.writeStackTrace(logger, e);
      throw new INISAFENetException("decrypt Exception", "301", e);
    }

    System.arraycopy(hashData, 0, hashdata1, 0, 8);
    System.arraycopy(encryptData1, encDataLen, hashdata2, 0, 8);

    boolean chkHash = true;
    // Every one of the 8 bytes is compared; any difference fails the check with code 402.
    for (int i = 0; i < 8; i++) {
      if (hashdata1[i] != hashdata2[i]) {
        chkHash = false;
      }
    }

    if (!chkHash) {

      logger.error("decrypt data verify fail");

      throw new INISAFENetException("decrypt data verify fail..", "402");
    }

    return unzipData;
  }

  /**
   * 사용자단에서 암호화를 수행
   * 
   * @param format
   *          사용할 데이터 암호화 알고리즘: enc header가 붙은 것은 아공사 다른 제품들을 위해 제공하는 것으로서 내부적으로는
   *          encrypt 후 encode한다.
   * @param data
   *          암호화할 데이터
   * @return 암호화된 데이터
   * @exception INISAFENetException
   *              암호화시 예외 발생
   */
  @Override
  public byte[] encrypt(String format, byte[] data) throws INISAFENetException {
    byte[] encData = null;

    logger.debug("format: " + format);
    logger.debug("data: " + Hex.dumpHex(data));

    // Zips, encrypts (encrypt zips again) and base128-encodes; this is the reverse of decrypt's
    // DECBASE128_UNZIP branch.
    if (format.equals("ZIP_ENCBASE128")) {

      byte[] temp = ConvUtil.enc_cnv("ZIP", data);

      if (temp == null) {
        throw new INISAFENetException("after data encoding convert, data is null. ");
      }

      byte[] temp1 = encrypt(temp);

      if (temp1 == null) {
        throw new INISAFENetException("encrypted data is null. ");
      }

      encData = ConvUtil.enc_cnv("ENCBASE128", temp1);

    } else {
      // For other formats the encrypted block is converted by the named encoder; this branch does
      // not check for a null result.
      encData = ConvUtil.enc_cnv(format, encrypt(data));
    }

    logger.debug("encData: " + encData);

    return encData;
  }

  /**
   * 사용자단에서 암호화를 수행
   * 
   * @param plainText
   *          암호화할 데이터
   * @return 암호화된 데이터
   * @exception INISAFENetException
   *              암호화시 예외 발생
   */
  @Override
  public byte[] encrypt(byte[] plainText) throws INISAFENetException {

    // Builds the block decrypt expects: ciphertext of the zipped data, the first 8 bytes of the
    // plaintext digest, zero filler, and a 2-byte length trailer.
    logger.debug("Hex Data plainText: [" + Hex.prettyDump(plainText, 50, ':') + "]");

    int dataLen = plainText.length;

    byte[] temp = null;

    // 데이터를 압축한다
    byte[] zipData = ConvUtil.enc_cnv("ZIP", plainText);

    logger.debug("Hex Data zipData: [" + Hex.prettyDump(zipData, 50, ':') + "]");

    byte[] encData = null;

    byte[] hashData = null;

    int ecnDataLen;

    try {

      INICipher cipher = new INICipher();
      // Requires sessionKey from a completed handshake or setSessionKey_random; otherwise the call
      // fails with code 201.
      encData = cipher.Symmetric_encrypt(sessionKey, iv, dataEncryptAlgorithm, zipData);
      ecnDataLen = encData.length;

      logger.debug("ecnDataLen : " + ecnDataLen);

      logger.debug("encrypt plain text=" + Hex.dumpHex(encData));

    } catch (Exception e) {

      if (plainText != null) {
        logger.error("plain data:" + new String(plainText));
      } else {
        logger.error("plain data is null");
      }

      if (sessionKey != null) {
        logger.error("sessionKey: ****");
      } else {
        logger.error("sessionKey is null");
      }

      if (encData != null) {
        logger.error("encrypt data:" + Hex.dumpHex(encData));
      } else {
        logger.error("encrypt data is null");
      }

      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException("It cannot encrypt a data with session key", "201");
    }

    logger.debug("Hex Data encData: [" + Hex.prettyDump(encData, 100, ':') + "]");

    // Example: 100 plain bytes that zip to 40 give a 40-byte ciphertext and max(100, 50) = 100
    // bytes. Bytes 0-39 hold the ciphertext, 40-47 the hash, 48-97 zeros, and 98-99 the trailer
    // 0x00 0x30.
    temp = new byte[Math.max(dataLen, ecnDataLen + 10)];

    // 암호화한 데이터 길이만큼 복사
    System.arraycopy(encData, 0, temp, 0, ecnDataLen);

    try {
      INIMessageDigest md = new INIMessageDigest();

      logger.debug("plainText: " + plainText);
      logger.debug("hashAlg: " + systemProperties.getProperty("HashAlg"));

      hashData = md.doDigest(plainText, systemProperties.getProperty("HashAlg"));
    } catch (Exception ex) {

      logger.error("plainText: " + plainText);
      logger.error("hashAlg: " + systemProperties.getProperty("HashAlg"));
      LogUtil.writeStackTrace(logger, ex);
      throw new INISAFENetException("It cannot encrypt a data with session key", "201", ex);
    }

    logger.debug("Hex Data hashData: [" + Hex.prettyDump(hashData, 100, ':') + "]");

    // encData는 ecnDataLen만큼이다. hashData Copy
    System.arraycopy(hashData, 0, temp, ecnDataLen, 8);

    // 암호화 + 해쉬 데이터 글자수를 저장
    System.arraycopy(intToByte(ecnDataLen + 8), 0, temp, temp.length - 2, 2);

    logger.debug("암호화 Data + 8 [" + (ecnDataLen + 8) + "]");
    logger.debug("plainText.length [" + plainText.length + "]");
    logger.debug("temp.length [" + temp.length + "]");

    return temp;
  }

  /**
   * 사용자단에서 서버 랜덤을 복호화하고 sessionKey를 생성함
   * 
   * @param encryptServerRandom
   *          서버에서 암호화된 서버측 랜덤
   * @return (byte[])전달받은 암호화된 서버측 랜덤
   * @see CHBNetManager#make_server_session
   */
  public byte[] finish_client_session(byte[] encryptServerRandom)
      throws INISAFENetException {

    logger.debug("encrypt server random: ["
        + Hex.prettyDump(encryptServerRandom, 50, ':') + "]");

    // 대칭키 복호화
    serverRandom = decryptWithRandomKey(encryptServerRandom);

    logger.debug("decrypt server random: [" + Hex.prettyDump(serverRandom, 50, ':')
        + "]");

    // Uses the same layout as make_server_session, so both peers hash identical 32 bytes; each
    // random must be at least 16 bytes long.
    System.arraycopy(serverRandom, 0, sessionRandom, 0, 16);
    System.arraycopy(clientRandom, 0, sessionRandom, 16, 16);

    // sessionKey 생성
    if (this.sessionKey == null) {
      this.sessionKey = makeSessionKey(getSessionKey(sessionRandom));
    }

    // Returns the encrypted input exactly as received, not the decrypted server random.
    byte[] serverRandom = encryptServerRandom;

    return serverRandom;
  }

  /**
   * provider 목록 반환.
   * 
   * @return Vector providers
   */
  public Vector getProviders() {
    Vector providers = new Vector();
    Provider[] providerslist = Security.getProviders();

    logger.debug("=== privider list start ===");

    for (int i = 0; i < providerslist.length; i++) {
      // Each entry has the form "name=info" for a provider registered with the JCA Security class.
      providers.addElement(providerslist[i].getName() + "=" + providerslist[i].getInfo());

      logger.debug(providerslist[i].getName() + "=" + providerslist[i].getInfo());
    }

    logger.debug("=== privider list end ===");

    return providers;
  }

  /**
   * 사용자 수신용 key generation
   * 
   * @return 복호화된 키 값
   */
  public byte[] getRandom() {
    // Returns the field's own array, so changes made by the caller alter the random later used or
    // exported.
    return this.sessionRandom;
  }

  /**
   * 생성된 sessionKey반환
   * 
   * @param SessionKey
   *          sessionKey 생성을 위한 seed
   * @return (byte[])생성된 sessionKey
   */
  public byte[] getSessionKey(byte[] SessionKey) throws INISAFENetException {

    try {

      logger.debug("sessionKey: " + Hex.dumpHex(SessionKey));
      logger.debug("hashAlg: " + hashAlgorithm);

      // Hashes the seed with the configured algorithm; callers pass the digest to makeSessionKey,
      // so the same seed and algorithm always lead to the same key material.
      byte[] sessionkey = new INIMessageDigest().doDigest(SessionKey, hashAlgorithm);

      logger.debug("sessionkey: [****]");

      return sessionkey;
    } catch (Exception e) {

      logger.error("SessionKey:" + Hex.dumpHex(SessionKey));
      logger.error("hashAlg: " + hashAlgorithm);
      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException("It cannot get session key", "101");
    }
  }

  /**
   * 대칭키 반환
   * 
   * @return (String) sessionkey_random, BASE64로 인코딩한 대칭키
   */
  public String getSessionKey_random() throws INISAFENetException {

    // Exports sessionRandom as Base64 text; setSessionKey_random on another instance can rebuild
    // the same session key from it.
    String sessionkey_random = new String(ConvUtil.enc_cnv("ENCBASE64", sessionRandom));

    return sessionkey_random;
  }

  /**
   * 환경 설정 파일에서 설정 정보를 읽어옴
   * 
   * @param propPath
   *          환경 설정 파일 경로
   */
  public void loadProperties(String propPath) throws INISAFENetException {

    try {

      logger.debug("configPath: " + propPath);

      // Failures are wrapped with code 1001 and keep the original message.
      PropertyManager pm = PropertyManager.getInstance(propPath);
      systemProperties = pm.getSystemProperties();

    } catch (Exception e) {

      logger.error("configPath: " + propPath);
      LogUtil.writeStackTrace(logger, e);

      throw new INISAFENetException(e.getMessage(), "1001");
    }
  }

  /**
   * Server side of the exchange: unwraps the client random, creates or reuses the server random,
   * builds the session key and returns the server random encrypted for the client.
   */
  public byte[] make_server_session(byte[] encryptClientRandom)
      throws INISAFENetException {

    logger.debug("encrypt server random: ["
        + Hex.prettyDump(encryptClientRandom, 100, ':') + "]");

    // 개인키로 대칭키 복호화
    byte[] temp2 = decryptWithPrivateKey(encryptClientRandom);

    logger.debug("Data Hex temp2: [" + Hex.prettyDump(temp2, 100, ':') + "]");

    // Replaced on every call, but sessionKey below is built only once, so later calls do not
    // change the key.
    this.clientRandom = temp2;

    // Random2 생성 (INISecureRandom )
    if (this.serverRandom == null) {
      try {
        INISecureRandom random = new INISecureRandom();
        this.serverRandom = random.doSecureRandom();

        logger.debug("random2: " + Hex.dumpHex(this.serverRandom));

      } catch (Exception e) {

        logger.error("Generate random fail.");
        LogUtil.writeStackTrace(logger, e);

        throw new INISAFENetException("make random1 fail.");
      }
    }

    // The server random takes bytes 0-15 and the client random bytes 16-31, the same order
    // finish_client_session uses.
    System.arraycopy(this.serverRandom, 0, sessionRandom, 0, 16);
    System.arraycopy(this.clientRandom, 0, sessionRandom, 16, 16);

    // sessionKey 생성
    if (this.sessionKey == null) {
      this.sessionKey = makeSessionKey(getSessionKey(sessionRandom));
    }

    // The client passes this value to finish_client_session.
    return encryptWithSessionKey(this.serverRandom);
  }

  /**
   * provider 목록 출력
   */
  public void printProviders() {
    // getProviders already logs each entry, so every provider appears twice in the debug log.
    Vector providers = getProviders();
    int len = providers.size();

    for (int i = 0; i < len; i++) {
      logger.debug((String) providers.elementAt(i));
    }
  }

  /**
   * 대칭키 생성용 랜덤을 저장
   * 
   * @param recvKey_random
   *          session key생성시 필요한 키값
   */
  public void setRandom(byte[] recvKey_random) {
    // Only replaces the array; an existing sessionKey is not rebuilt.
    this.sessionRandom = recvKey_random;
  }

  /**
   * 대칭키를 저장하고 sessionKey를 생성 (외부에서 쓰임)
   * 
   * @param sessionkey_random
   *          BASE64로 인코딩된 대칭키
   */
  public void setSessionKey_random(String sessionkey_random) throws INISAFENetException {

    // Decodes the Base64 text made by getSessionKey_random and stores it. A key is built only if
    // none exists yet, and with the same random and hash algorithm it matches the exporting side's
    // key.
    byte[] random = ConvUtil.dec_cnv("DECBASE64", sessionkey_random.getBytes());

    this.sessionRandom = random;

    if (this.sessionKey == null) {
      this.sessionKey = makeSessionKey(getSessionKey(random));
    }
  }

  /**
   * 사용자단에서 대칭키 생성 및 암호화를 수행한다.
   * 
   * @return 암호화된 대칭키
   * @exception INISAFENetException
   *              난수생성오류 예외발생
   * @see CHBNetManager#encryptRandomWithServerCert
   */
  public byte[] start_client_session() throws INISAFENetException {

    // The client random is generated only once, so repeated calls wrap the same value again.
    if (clientRandom == null) {
      try {
        INISecureRandom random = new INISecureRandom();
        this.clientRandom = random.doSecureRandom();

        logger.debug("random: " + Hex.dumpHex(this.clientRandom));

      } catch (Exception e) {

        logger.error("Generate random fail.");
        LogUtil.writeStackTrace(logger, e);

        throw new INISAFENetException("make random1 fail.");
      }
    }

    // The wrapped random is what the server's make_server_session expects as input.
    byte[] random = encryptRandomWithServerCert(clientRandom);

    return random;
  }
}
