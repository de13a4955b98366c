package com.lordara.inisafenet;

import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INISecureRandom;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.URLDecoder;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.cryptox.SecretKey;
import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.inibase.misc.SystemEnvProperties;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.util.ConvUtil;
import com.lordara.inisafenet.util.INISAFENetCertUtil;
import com.lordara.inisafenet.util.INISAFENetSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Overrides the NetManagerIF encrypt and decrypt methods so they use whatever session key the
 * handshake steps below have stored. A second handshake on the same instance overwrites the same
 * fields.
 */
public class HandShakeManager_HSM extends NetManagerIF {
    // IV for the symmetric cipher; replaced by the (byte[], String) constructor
    private byte[] iv = "INISAFE NETWORK.".getBytes();

    private String privateKeyPassword;

    private String serverCertPath = null;
    private String privateKeyPath = null;
    private X509Certificate serverCert;
    private PrivateKey privateKey;
    /**
     * Set by generateSessionKey on the client, or by updateHandShake or endHandShake on the server
     * after unwrapping the peer's key. Every encrypt and decrypt method reads it, so one of those
     * steps must run first.
     */
    private SecretKey sessionKey;
    /**
     * On the server, startHandSahke stores its 16-byte nonce here. On the client,
     * updateHandShakeClient stores the received ran2 value here, and finalHandShakeClient compares
     * it with the server's echo.
     */
    private byte[] nonce;
    /**
     * Server-side copy of the client's ran1 block from initHandShake; updateHandShake copies its
     * first 20 bytes into the echo.
     */
    private byte[] clientRandom; // rand1 
    /**
     * Server's 20-byte random from initHandShake; updateHandShake requires the client's decrypted
     * er2 value to equal it.
     */
    private byte[] serverRandom; // rand2

    /**
     * These three defaults hold only under the no-argument constructor; the configuring
     * constructor overwrites all three from properties.
     */
    private String sessionKeyEncryptAlg = "RSA";
    private String keyGenAlg = "SEED";
    private String dataEncryptAlg = "SEED/CBC/PKCS5Padding";
    private Logger logger = Logger.getLogger(HandShakeManager_HSM.class);
    /**
     * Client-side ran1, made by initHandShakeClient and checked in finalHandShakeClient, so both
     * calls must run on the same instance.
     */
    private byte[] randomByte = null;
    /**
     * Built only by endHandShake; createSession refuses to return it while it is null.
     */
    private INISAFENetSession session = null;
    /**
     * Stays null under the no-argument constructor, and certificate validation receives it as it
     * stands.
     */
    private SystemEnvProperties systemProperties = null;
    private ConvUtil convUtil = new ConvUtil();

    static {
    	// Each version string's first three characters are parsed as a float, so "4.0.2" becomes
    	// 4.0f and passes, while "3.9.1" becomes 3.9f and triggers the notice. The notice only
    	// prints and never stops class loading.
    	try {
    		float fCryptoVersion = Float.parseFloat(INISAFECore.getCryptoVersion().substring(0, 3));
    		float fPKIVersion = Float.parseFloat(INISAFECore.getPKIVersion().substring(0, 3));
    		float fCoreVersion = Float.parseFloat(INISAFECore.getVersion().substring(0, 3));
    		// (float) 1.1 equals Float.parseFloat("1.1"), so a version of exactly 1.1 is not
    		// flagged; the same holds for 2.1.
    		if(fCryptoVersion < (float) 4 || fPKIVersion < (float) 1.1 || fCoreVersion < (float) 2.1) {
        		System.out.println("");
        		System.out.println("[확인 사항]");
        		System.out.println("INISAFE Crypto v4.0.0 이상을 적용하셔야 합니다.");
        		System.out.println("INISAFE PKI v1.1.0 이상을 적용하셔야 합니다.");
        		System.out.println("INISAFE Core v2.1.0 이상을 적용하셔야 합니다.");
        		System.out.println("JDK/JRE버전은 1.4이상을 사용하셔야 합니다.");
        		System.out.println("현재 INISAFE Crypto 버전: " + fCryptoVersion);
        		System.out.println("현재 INISAFE PKI 버전: " + fPKIVersion);
        		System.out.println("현재 INISAFE Core 버전: " + fCoreVersion);
        		System.out.println("");
    		}
    	} catch(Exception e) {
    		// Any exception from the version calls or the parsing lands here, such as a version
    		// string shorter than three characters, and only a notice is printed.
    		System.out.println("[확인 사항]");
    		System.out.println("INISAFE Crypto, INISAFE PKI, INISAFE Core 모듈이 설치되었는지 확인하십시오.");
    	}
    	// Runs whether or not the checks above passed.
    	INISAFENetVersion.printVersion("HandShakeManager_HSM");
    }

    /**
     * Leaves every setting at its field default: no properties, no certificate or key path and no
     * key password.
     */
    public HandShakeManager_HSM() throws INISAFENetException {
    }

    /**
     * Passes the same 16-byte IV as the field default.
     */
    public HandShakeManager_HSM(String configPath) throws INISAFENetException {
        this("INISAFE NETWORK.".getBytes(), configPath);
    }

    /**
     * Loads the property file and configures logging from it before any lookup. KeyGenAlg and
     * SessionKeyEncryptAlg are copied with no null check. DataEncryptAlg, ServerCertFile,
     * PrivateKeyFile and PrivateKeyPassword must be present or construction throws; only an absent
     * DataEncryptAlg carries code 505. The IV array reference is stored as given.
     */
    public HandShakeManager_HSM(byte[] iv, String configPath) throws INISAFENetException {
    	loadProperties(configPath);
        PropertyConfigurator.configure(systemProperties);
        logger.debug("INISAFENet init");

        this.iv = iv;

        keyGenAlg = (String) systemProperties.get("KeyGenAlg");
        sessionKeyEncryptAlg = systemProperties.getProperty("SessionKeyEncryptAlg");
        dataEncryptAlg = (String) systemProperties.get("DataEncryptAlg");
        if (dataEncryptAlg == null) {
            logger.error("properties is data encyrpt alg value null");
            throw new INISAFENetException("properties is data encyrpt alg value null", "505");
        }

        serverCertPath = systemProperties.getProperty("ServerCertFile");
        if (serverCertPath == null) {
            logger.error("serverCertPath:" + serverCertPath);
            throw new INISAFENetException("properties is server cert path value null");
        }
        // Paths and password are trimmed so that stray spaces from the property file do not reach
        // file opening or key decryption.
        serverCertPath = serverCertPath.trim();
		
        privateKeyPath = systemProperties.getProperty("PrivateKeyFile");

        if (privateKeyPath == null) {
            logger.error("privateKeyPath:" + privateKeyPath);
            throw new INISAFENetException("properties is private key file path value null");
        }
        privateKeyPath = privateKeyPath.trim();
		
        privateKeyPassword = (String) systemProperties.get("PrivateKeyPassword");
        if (privateKeyPassword == null) {
            logger.error("privateKeyPassword:" + privateKeyPassword);
            throw new INISAFENetException("properties is private key password value null");
        }
        privateKeyPassword = privateKeyPassword.trim();
    }

	/**
	 * Makes a fresh key for keyGenAlg and stores it in the sessionKey field as well as returning
	 * it, so callers that keep only the return value still leave the field set for encrypt and
	 * decrypt. Any failure becomes an INISAFENetException with no code.
	 */
	private javax.crypto.SecretKey generateSessionKey() throws INISAFENetException {
		try {
			logger.debug("keyGenAlg: " + keyGenAlg);
			sessionKey = new INICipher().Symmetric_makeSessionKey(keyGenAlg);
			logger.debug("sessionKey: [hidden]");
		} catch (Exception e) {
			logger.error("keyGenAlg: " + keyGenAlg);
			logger.error("make SessionKey", e);
			LogUtil.writeStackTrace(logger, e);
			throw new INISAFENetException("It cannot make a session key");
		}
		return sessionKey;
	}
	
    /**
     * Compares lengths first, so arrays of 20 and 16 bytes give 4 without looking at their
     * content. For equal lengths it returns the difference of the first differing signed bytes:
     * {1,2} against {1,5} gives -3, and 0x80 against 0x01 gives -128 - 1 = -129. Zero means equal,
     * and callers here only test for zero. A null argument throws NullPointerException.
     */
    public static int memcmp(byte str1[], byte str2[]) {
    	int max = 0;
        if (str1.length == str2.length) {
            max = str1.length;
        } else {
            return str1.length - str2.length;
        }

        for (int i = 0; i < max; i++) {
            if (str1[i] != str2[i]) {
                return str1[i] - str2[i];
            }
        }

        return 0;
    }

    /**
     * Returns the session that endHandShake built; until endHandShake has succeeded it throws with
     * code 301.
     */
    public INISAFENetSession createSession() throws INISAFENetException {
        logger.debug("createSession start");
        if (session == null) {
            logger.error("create session error");
            throw new INISAFENetException("create session error", "301");
        }
        logger.debug("createSession end");
        return session;
    }

    @Override
    public byte[] decrypt(String strType, byte[] plain) throws INISAFENetException {
    	byte[] decData = null;
        logger.debug("format: " + strType);
        logger.debug("data: " + Hex.dumpHex(plain));

        // strType must not be null, since equals is called on it.
        if (strType.equals("DECBASE128_UNZIP")) {
            decData = ConvUtil.dec_cnv("UNZIP", decrypt(ConvUtil.dec_cnv("DECBASE128", plain)));
        } else {
            decData = decrypt(ConvUtil.dec_cnv(strType, plain));
        }
        logger.debug("decData: " + Hex.dumpHex(decData));
        return decData;
    }

    @Override
    public byte[] decrypt(byte[] encData) throws INISAFENetException {
    	byte[] decData = null;
        try {
            logger.debug("NET_Decrypt start");
            INICipher inicipher = new INICipher();
            decData = inicipher.Symmetric_decrypt(sessionKey, iv, dataEncryptAlg, encData);
            logger.debug("decData: " + Hex.dumpHex(decData));
            logger.debug("NET_Decrypt end");
        } catch (Exception e) {
            logger.error("NET_FinalHandShake decData:" + Hex.dumpHex(decData));
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("nonce encyrpt error", "103");
        }

        return decData;
    }

    @Override
    public byte[] encrypt(String strType, byte[] plain) throws INISAFENetException {
    	byte[] encData = null;
        logger.debug("format: " + strType);
        logger.debug("data: " + Hex.dumpHex(plain));
        if (strType.equals("ZIP_ENCBASE128")) {
            plain = ConvUtil.enc_cnv("ZIP", plain);
            encData = ConvUtil.enc_cnv("ENCBASE128", encrypt(plain));
        } else {
            encData = ConvUtil.enc_cnv(strType, encrypt(plain));
        }
        logger.debug("encData: " + Hex.dumpHex(encData));
        return encData;
    }

    @Override
    public byte[] encrypt(byte[] plain) throws INISAFENetException {
    	byte[] encData = null;
        try {
            logger.debug("NET_Encrypt start");
            INICipher inicipher = new INICipher();
            encData = inicipher.Symmetric_encrypt(sessionKey, iv, dataEncryptAlg, plain);
            logger.debug("encData: " + Hex.dumpHex(encData));
            logger.debug("NET_Encrypt end");
        } catch (Exception e) {
            logger.error("NET_Encrypt encData:" + Hex.dumpHex(encData));
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_Encrypt error", "103");
        }

        return encData;
    }

    /**
     * Server half of the short exchange that startHandSahke opens. It takes raw bytes, not Base64
     * or URL-encoded: a big-endian int length and the session key encrypted for the server's
     * public key, then another length and an encrypted nonce. The key is unwrapped with the
     * private key and rebuilt for keyGenAlg. The result is the text ok encrypted through a new
     * INISAFENetSession built on that key.
     */
    public byte[] endHandShake(byte[] encByte) throws INISAFENetException {
        try {
            // The null check only decides whether the start message is logged; the key is read
            // from file again on every call.
            if (privateKey == null) {
                logger.debug("load private key start");
            }
            logger.debug("privateKeyPath: " + privateKeyPath);
            logger.debug("privateKeyPassword: ****");

            privateKey = INIHandlerKeyPair.loadPrivateKey(privateKeyPath, privateKeyPassword);
            logger.debug("load private key end");
        } catch (Exception e) {
            logger.error("privateKeyPath: " + privateKeyPath);
            logger.error("privateKeyPassword: ****");
            LogUtil.writeStackTrace(logger, e);
            // Key loading failures carry code 301.
            throw new INISAFENetException("It cannot load a private key", "301");
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(encByte);
        DataInputStream dis = new DataInputStream(bais);

        try {
            int esession_key_len = dis.readInt();
            // A zero or negative length is refused before allocation. The exception thrown here is
            // caught below and reported as code 203, like any other key failure.
            if (esession_key_len <= 0) {
                throw new INISAFENetException("encrypted SessionKey Length is " + esession_key_len);
            }

            byte[] esession_key = new byte[esession_key_len];
            // readFully throws EOFException when fewer bytes remain than the length promised,
            // which also ends as code 203.
            dis.readFully(esession_key);

            logger.debug("decrypt is encrypt sessionKey start");
            INICipher cipher = new INICipher();
            byte[] sessionKeyBytes = cipher.Asymmetric_decrypt(privateKey, sessionKeyEncryptAlg, esession_key);
            logger.debug("decrypt is encrypt sessionKey start");
            logger.debug("rawSessionKey: [hidden]");
			
            logger.debug("keyGenAlg: " + keyGenAlg);
            cipher = new INICipher();
            // The decrypted bytes become a key for keyGenAlg, so both peers need the same key
            // generation algorithm configured.
            sessionKey = cipher.Symmetric_makeSessionKey(sessionKeyBytes, keyGenAlg);
            logger.debug("sessionKey: [hidden]");
        } catch (Exception e) {
            logger.error("keyGenAlg: " + keyGenAlg);
            logger.error("endHandShake error");
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("endHandShake error", "203");
        }

        try {
            // Errors while reading this second block carry code 204, which separates them from key
            // errors.
            int enonce_len = dis.readInt();
            if (enonce_len <= 0) {
                throw new INISAFENetException("encrypted Nonce Length is " + enonce_len);
            }

            byte[] enonce = new byte[enonce_len];
            dis.readFully(enonce);
        } catch (Exception e) {
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("endHandSahke Exception", "204", e);
        } finally {
            try {
                dis.close();
            } catch (Exception ee) {
            }
            try {
                bais.close();
            } catch (Exception ee) {
            }
        }

        // The session is created only after both blocks were read, so createSession still fails
        // after any call that threw above.
        session = new INISAFENetSession(sessionKey);

        byte[] success = "ok".getBytes();
        // The confirmation is encrypted through the new session object rather than through
        // encrypt(byte[]).
        byte[] cnfByte = session.encrypt(success);

        return cnfByte;
    }

    // returns 1 when the peer confirmed the handshake, otherwise 0
    public int finalHandShake(byte[] encByte) throws INISAFENetException {
        // Server's last step: reads the client's 1103 message and decrypts its payload with the
        // session key that updateHandShake set.
        byte[] res = null;
        int ret = 0;

        byte[] request = encByte;

        byte[] resName = new byte[4];
        byte[] msgType = new byte[4];
        int resLen = 0;
        byte[] enc_resByte = null;

        try {
            logger.debug("clientPhase3: " + new String(encByte));

            //base64decode
            byte[] base64decoded = Base64Util.decode(URLDecoder.decode(new String(request)).getBytes());
            logger.debug("base64decoded = [" + Hex.dumpHex(base64decoded) + "]");

            ByteArrayInputStream bais = new ByteArrayInputStream(base64decoded);
            DataInputStream dis = new DataInputStream(bais);

            // Fields are read in the sender's fixed order: a 4-byte type, a 4-byte name, a
            // big-endian int length, then that many bytes.
            dis.readFully(msgType);
            logger.debug("msgType = [" + new String(msgType) + "]");
            dis.readFully(resName);
            logger.debug("resName = [" + new String(resName) + "]");
            resLen = dis.readInt();
            // Only negative lengths are refused, so a zero-length ciphertext gets through parsing
            // and is left to the decrypt step.
            if (resLen < 0) {
                throw new INISAFENetException("Response Message Length is " + resLen);
            }
            logger.debug("resLen = [" + resLen + "]");
            enc_resByte = new byte[resLen];
            dis.readFully(enc_resByte);
            logger.debug("NET_FinalHandShake enc_resByte = [" + Hex.dumpHex(enc_resByte) + "]");

            // Bytes left after the declared field mean the framing does not match. The code 100
            // thrown here is caught below and replaced by code 101.
            if (dis.available() > 0) {
                throw new INISAFENetException("out of data length", "100");
            }

            bais.close();
            dis.close();
        } catch (Exception e) {
            logger.error("NET_FinalHandShake clientPhase3:" + Hex.dumpHex(encByte), e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_FinalHandShake Exception", "101");
        }

        // to Decrypt cmd
        logger.debug("NET_FinalHandShake start");

        //decrypt
        try {
            logger.debug("res decrypt start");
            INICipher inicipher = new INICipher();
            // With the default cipher, the client's 19-byte success text arrives as 32 bytes of
            // ciphertext.
            byte[] resByte = inicipher.Symmetric_decrypt(sessionKey, iv, dataEncryptAlg, enc_resByte);
            res = resByte;
            String strRes = new String(res);
            logger.debug("res = [" + strRes + "]");
            // Only the exact text that finalHandShakeClient encrypts counts as success. Any other
            // plaintext returns 0 rather than throwing, while a failed decrypt throws with code
            // 203.
            if (strRes.equals("Handshake succeeded")) {
                ret = 1;
            } else {
                ret = 0;
            }
            logger.debug("res decrypt end");
        } catch (Exception e) {
            logger.error("res decrypt error", e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("res decrypt error", "203");
        }

        logger.debug("ret = [" + ret + "]");

        return ret;
    }

    /**
     * Client's last step: decrypts the server's er12 block and checks that its first 20 bytes
     * equal this instance's ran1 and the next 20 equal the ran2 value kept in nonce. On success it
     * returns the encrypted success text, framed as message 1103 with tag res\0 and then Base64-
     * and URL-encoded.
     */
    public byte[] finalHandShakeClient(byte[] encByte) throws INISAFENetException {
        byte[] ret = null;

        byte[] request = encByte;

        byte[] randomName = new byte[4];
        byte[] msgType = new byte[4];
        int randomLen = 0;
        byte[] enc_rand = null;

        try {
            logger.debug("NET_FinalHandShake start");

            //base64decode
            byte[] base64decoded = Base64Util.decode(URLDecoder.decode(new String(request)).getBytes());
            logger.debug("NET_FinalHandShake Origin received data = [" + Hex.dumpHex(base64decoded) + "]");

            ByteArrayInputStream bais = new ByteArrayInputStream(base64decoded);
            DataInputStream dis = new DataInputStream(bais);

            dis.readFully(msgType);
            logger.debug("NET_FinalHandShake msgType = [" + new String(msgType) + "]");
            dis.readFully(randomName);
            logger.debug("NET_FinalHandShake randomName = [" + new String(randomName) + "]");
            randomLen = dis.readInt();
            // Zero or negative lengths are refused; the exception is caught below and reported as
            // code 101.
            if (randomLen <= 0) {
                throw new INISAFENetException("Rnadom Length is " + randomLen);
            }

            logger.debug("NET_FinalHandShake randomLen = [" + randomLen + "]");

            enc_rand = new byte[randomLen];
            dis.readFully(enc_rand);
            logger.debug("NET_FinalHandShake enc rand1+rand2 = [" + Hex.dumpHex(enc_rand) + "]");
            logger.debug("NET_FinalHandShake enc rand1+rand2 = [" + new String(Base64Util.encode(enc_rand)) + "]");

            // Any bytes left after the declared block make the message invalid.
            if (dis.available() > 0) {
                throw new INISAFENetException("out of data length", "100");
            }

            bais.close();
            dis.close();
        } catch (Exception e) {
            logger.error("NET_FinalHandShake serverPhase3: " + Hex.dumpHex(encByte));
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_FinalHandShake Exception", "101");
        }

        byte[] decData = null;
        try {
            INICipher inicipher = new INICipher();

            // With the default cipher, the server's 40-byte echo arrives as 48 bytes and decrypts
            // back to 40.
            decData = inicipher.Symmetric_decrypt(sessionKey, iv, dataEncryptAlg, enc_rand);
            logger.debug("FinalHandShake this.random1 = [" + Hex.dumpHex(randomByte) + "]");
            logger.debug("FinalHandShake decrypt session key : " + sessionKey.getAlgorithm());
            logger.debug("FinalHandShake to decrypt session key : [hidden]");
        } catch (Exception e) {
            logger.error("NET_FinalHandShake Error: enc(rand1+rand2) decrypt fail");
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_FinalHandShake Exception : enc random decrypt fail", "101");
        }

        logger.debug("data = [" + Hex.dumpHex(decData) + "]");
        logger.debug("this.randomByte = [" + Hex.dumpHex(randomByte) + "]");

        // The server packs its echo as the client random followed by the server random, 20 bytes
        // each, so the split offsets are 0 and 20; any bytes past 40 are ignored.
        byte[] client_random = new byte[20];
        byte[] server_random = new byte[20];

        // The copy needs at least 40 decrypted bytes. With fewer it throws an unchecked exception
        // outside any try block, so that exception is not wrapped as an INISAFENetException.
        System.arraycopy(decData, 0, client_random, 0, 20);
        System.arraycopy(decData, 20, server_random, 0, 20);

        logger.debug("client_random = [" + Hex.dumpHex(client_random) + "]");
        logger.debug("server_random = [" + Hex.dumpHex(server_random) + "]");

        // randomByte is set only by initHandShakeClient, so that call must have run on this
        // instance first.
        if (memcmp(randomByte, client_random) != 0) {
            logger.error("randomByte: " + Hex.dumpHex(randomByte));
            logger.error("client_random: " + Hex.dumpHex(client_random));
            logger.error("NET_FinalHandShake Error: randomByte is not equals");
            throw new INISAFENetException("NET_FinalHandShake Exception", "101");
        }

        // nonce holds the ran2 bytes from updateHandShakeClient; memcmp also reports a mismatch
        // when that block was not exactly 20 bytes long.
        if (memcmp(nonce, server_random) != 0) {
            logger.error("nonce: " + Hex.dumpHex(nonce));
            logger.error("server_random: " + Hex.dumpHex(server_random));
            logger.error("NET_FinalHandShake Error: nonce is not equals");
            throw new INISAFENetException("NET_FinalHandShake Exception", "101");
        }

        logger.debug("this.sessionKey = [hidden]");
		
        byte[] encData = null;
        int enc_hs_len = 0;
        try {
            logger.debug("nonce encrypt start");

            INICipher inicipher = new INICipher();
			
            logger.debug("IV: " + Hex.dumpHex(iv));
            logger.debug("dataEncryptAlg: " + dataEncryptAlg);
			
            // This literal must stay identical to the one finalHandShake compares against. Its 19
            // bytes encrypt to 32 with the default cipher.
            encData = inicipher.Symmetric_encrypt(sessionKey, iv, dataEncryptAlg, "Handshake succeeded".getBytes());
            enc_hs_len = encData.length;

            logger.debug("nonce encrypt end");
        } catch (Exception e) {
            logger.error("NET_FinalHandShake nonce:" + Hex.dumpHex(nonce), e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("nonce encyrpt error", "103");
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // The frame is 1103, res\0, the big-endian ciphertext length and the ciphertext, which
            // is the layout finalHandShake parses.
            byte[] request3_msgType = "1103".getBytes();
            byte[] request3_resName = "res\0".getBytes();
            byte[] request3_resByte = encData;

            dos.write(request3_msgType);
            dos.write(request3_resName);
            dos.writeInt(enc_hs_len);
            dos.write(request3_resByte);

            byte[] result = baos.toByteArray();

            logger.debug("NET_FinalHandShake end");

            baos.close();
            dos.close();

            //base64encode
            byte[] base64encoded = Base64Util.encode(result);
            // URLEncoder.encode(String) uses the platform default encoding. Base64 text is ASCII,
            // so only +, / and = change, becoming %2B, %2F and %3D.
            ret = URLEncoder.encode(new String(base64encoded)).getBytes();
        } catch (Exception e) {
            logger.error("data stream error", e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("data stream error", "104");
        }

        return ret;
    }

    /**
     * Server's first step: takes the client's 1101 message, keeps its ran1 value in clientRandom,
     * and answers with message 2101. The reply carries the server certificate, a fresh 20-byte
     * server random, the key generation algorithm name and a flag. The certificate is loaded and
     * validated before the request is parsed, so a bad certificate fails even a well-formed
     * request.
     */
    public byte[] initHandShake(byte[] encByte) throws INISAFENetException {
        //get Random
        //set random byte
        byte[] random = new byte[20];
        try {
            // random generation 
            INISecureRandom isr = new INISecureRandom();
            random = isr.doSecureRandom(20);
        } catch (Exception e) {
            logger.error("generate random error");
            LogUtil.writeStackTrace(logger, e);
        }
        logger.debug("Random Byte : " + random.toString());
        logger.debug("NET_InitHandShake randomByte = [" + Hex.dumpHex(random) + "]");

        logger.debug("NET_InitHandShake start");

        //load certificate
        try {
            logger.debug("serverCertPath: " + serverCertPath);
            // The file is opened on every call, but it is parsed only when no certificate is
            // cached yet.
            FileInputStream fis = new FileInputStream(serverCertPath);
            try {
                if (null == serverCert) {
                    serverCert = x509CertificateInfo.loadCertificate(fis);
                }
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            logger.error("fail to load serverCert");
            logger.error("serverCertPath:" + serverCertPath);
            LogUtil.writeStackTrace(logger, e);
            // Certificate load failures carry no error code.
            throw new INISAFENetException("loadCertFromFile Exception " + serverCertPath);
        }

        //verify server certificate
        if (serverCert != null) {
            try {
            	INISAFENetCertUtil.validate(serverCert, systemProperties);
            } catch (Exception e) {
                logger.error("ServerCert verify Exception");
                LogUtil.writeStackTrace(logger, e);
                throw new INISAFENetException("ServerCert verify Exception");
            }
        }
		
        int rawCertLen = 0;
		
        byte[] rawCert = null;
        byte[] responseFlag = "0011".getBytes();
        byte[] responseAlg = null;
        byte[] responseKeyFlag = "enc\0".getBytes();
        byte[] responseAlgName = "alg\0".getBytes();
		
        int responseAlgLen = 0;
        int responseFlagLen = 0;

        byte[] request = encByte;
        byte[] msgType;
        byte[] verName;
        int verLen;
        byte[] verByte = null;

        byte[] randomName;
        byte[] randomByte = null;

        try {
            //base64decode
            byte[] base64decoded = Base64Util.decode(URLDecoder.decode(new String(request)).getBytes());
            logger.debug("base64decoded = [" + Hex.dumpHex(base64decoded) + "]");

			
            ByteArrayInputStream bais = new ByteArrayInputStream(base64decoded);
            DataInputStream dis = new DataInputStream(bais);

            // The request layout is a 4-byte type, the ver\0 tag, an int length and the version
            // bytes, then the ran1 tag, an int length and the random bytes.
            msgType = new byte[4];
            dis.readFully(msgType);
            logger.debug("msgType = [" + new String(msgType) + "]");

            verName = new byte[4];
            dis.readFully(verName);
            logger.debug("verName = [" + new String(verName) + "]");
            verLen = dis.readInt();
            // Zero or negative lengths are refused; the exception is caught below and reported as
            // code 101.
            if (verLen <= 0) {
                throw new INISAFENetException("Version Length is " + verLen);
            }
            logger.debug("verLen = [" + verLen + "]");
            verByte = new byte[verLen];
            dis.readFully(verByte);
            logger.debug("verByte = [" + new String(verByte) + "]");

            logger.debug("loadCertificate start");
						
            // The certificate is checked between the version field and the random field, so a null
            // certificate also surfaces as code 101.
            if (serverCert == null)
                throw new INISAFENetException("ServerCert is null.");
						
            rawCert = serverCert.getEncoded();
            logger.debug("rawCert = [" + rawCert + "]");
			
            rawCertLen = rawCert.length;
			
            // The cached certificate is replaced by one parsed back from its own encoding, so
            // rawCert and serverCert describe the same bytes.
            serverCert = x509CertificateInfo.loadCertificate(rawCert);
            logger.debug("loadCertificate end");

            randomName = new byte[4];
            dis.readFully(randomName);
            logger.debug("randomName = [" + new String(randomName) + "]");

            int randomLen = dis.readInt();
            if (randomLen <= 0) {
                throw new INISAFENetException("Random Length is " + randomLen);
            }
            logger.debug("randomLen = [" + randomLen + "]");
            randomByte = new byte[randomLen];
            dis.readFully(randomByte);
            logger.debug("NET_InitHandShake randomByte = [" + Hex.dumpHex(randomByte) + "]");
			
            // The random is stored with no length check, but updateHandShake later copies 20 bytes
            // from it, so a ran1 shorter than 20 bytes breaks that step.
            clientRandom = randomByte;
			
            responseAlgName = "alg\0".getBytes();
			
            // keyGenAlg is sent to the client as the alg field. If the property was absent and
            // keyGenAlg is null, this line throws and the call fails with code 101.
            responseAlg = keyGenAlg.getBytes();
            responseAlgLen = responseAlg.length;;
            responseKeyFlag = "enc\0".getBytes();
            responseFlag = "0011".getBytes();
            responseFlagLen = responseFlag.length;

			
            // Unread bytes after ran1 reject the request; the code 100 thrown here becomes 101 in
            // the catch below.
            if (dis.available() > 0) {
                logger.error("out of data length: " + dis.available());
                throw new INISAFENetException("out of data length", "100");
            }

            bais.close();
            dis.close();
        } catch (Exception e) {
            logger.error("NET_UpdateHandShake clientPhase1: " + Hex.dumpHex(encByte));
            logger.error("serverCert: " + Hex.dumpHex(rawCert));
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_UpdateHandShake Exception", "101");
        }

        byte[] ret = null;

        try {
            INISecureRandom isr = new INISecureRandom();
            byte[] randomByte2 = isr.doSecureRandom(20);
            logger.debug("NET_InitHandShake randomString = [" + randomByte2.toString() + "]");
            logger.debug("NET_InitHandShake randomByte = [" + Hex.dumpHex(randomByte2) + "]");
			
            // Kept so that updateHandShake can check the client's encrypted copy of it and build
            // the 40-byte echo.
            serverRandom = randomByte2;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            byte[] request2_msgType = "2101".getBytes();
            byte[] request2_certName = "scrt".getBytes();
            byte[] request2_certByte = rawCert;
            byte[] request2_randomName = "ran2".getBytes();
			
            // The reply layout, which updateHandShakeClient reads back in this order: 2101, scrt,
            // the certificate length and DER bytes, ran2, 20 and the random, alg\0, a length and
            // the algorithm name, then enc\0, a length and the flag 0011.
            dos.write(request2_msgType);
            dos.write(request2_certName);
            dos.writeInt(rawCertLen);
            dos.write(request2_certByte);
            dos.write(request2_randomName);
            // The length is written as the literal 20, which matches the 20 bytes doSecureRandom
            // was asked for.
            dos.writeInt(20);
            dos.write(serverRandom);
			
            dos.write(responseAlgName);
			
            dos.writeInt(responseAlgLen);
            dos.write(responseAlg);
			
            dos.write(responseKeyFlag);
            dos.writeInt(responseFlagLen);
            dos.write(responseFlag);
			
            dos.flush();

            byte[] result = baos.toByteArray();
            baos.close();
            dos.close();

            logger.debug("ret = [" + result + "]");

            //base64encode
            byte[] base64encoded = Base64Util.encode(result);
            ret = URLEncoder.encode(new String(base64encoded)).getBytes();
        } catch (Exception e) {
            logger.error("NET_InitHandShake Exception");
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_InitHandShake Exception", "101");
        }

        logger.debug("NET_InitHandShake end");
        return ret;
    }

    /**
     * Client's first step: makes the 20-byte ran1 random, keeps it in randomByte for
     * finalHandShakeClient, and returns message 1101.
     */
    public byte[] initHandShakeClient(byte[] encByte) throws INISAFENetException {
        logger.debug("NET_InitHandShake start");
        byte[] result = null;

        try {
            randomByte = new byte[20];
            INISecureRandom isr = new INISecureRandom();
            randomByte = isr.doSecureRandom(20);
			
            logger.debug("randomByte: " + Hex.dumpHex(randomByte));
			
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // The layout is 1101, ver\0, int 4 and the version bytes 3001, then ran1, int 20 and
            // the random. That is 44 bytes, which Base64 turns into 60 characters ending in one =,
            // later URL-encoded as %3D.
            byte[] msgType = "1101".getBytes();
            byte[] verName = "ver\0".getBytes();
            byte[] request_verByte = "3001".getBytes();
            byte[] randomName = "ran1".getBytes();

            dos.write(msgType);
            dos.write(verName);
            dos.writeInt(request_verByte.length);
            dos.write(request_verByte);
            dos.write(randomName);
            dos.writeInt(20);
            dos.write(randomByte);
            dos.flush();
            result = baos.toByteArray();
            baos.close();
            dos.close();
			
            logger.debug("NET_InitHandShake HEX randomByte = [" + Hex.dumpHex(randomByte) + "]");
            logger.debug("NET_InitHandShake Base64 randomByte = [" + new String(Base64Util.encode(randomByte)) + "]");
			
            logger.debug("NET_InitHandShake Origin Data(encoding x) = [" + new String(Base64Util.encode(result)) + "]");

            //base64encode
            byte[] base64encoded = Base64Util.encode(result);
            result = URLEncoder.encode(new String(base64encoded)).getBytes();
        } catch (Exception e) {
            logger.error("NET_InitHandShake ");
            LogUtil.writeStackTrace(logger, e);
            // Failures here carry no error code.
            throw new INISAFENetException("NET_InitHandShake Exception");
        }
        logger.debug("NET_InitHandShake end");
        return result;
    }

    /**
     * Fetches the properties through PropertyManager for the given path and keeps them for the
     * constructor's lookups and for certificate validation. Any failure is rethrown as code 501
     * with the original message.
     */
    public void loadProperties(String propertyFilePath) throws INISAFENetException {
        try {
            logger.debug("configPath: " + propertyFilePath);				
            systemProperties = PropertyManager.getInstance(propertyFilePath).getSystemProperties();
        } catch (Exception e) {
            logger.error("configPath: " + propertyFilePath);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException(e.getMessage(), "501");
        }
    }

	/**
	 * Server opening of the short exchange. It returns raw, unencoded bytes: a big-endian
	 * certificate length, the DER certificate, the int 16 and a fresh 16-byte nonce, which is also
	 * kept in the nonce field. For a 1000-byte certificate the result is 4 + 1000 + 4 + 16 = 1024
	 * bytes; endHandShake reads the reply.
	 */
	public byte[] startHandSahke() throws INISAFENetException {
    	
        byte[] result = null;
        
        logger.debug("startHandShake start");

        try {
            logger.debug("serverCertPath: " + serverCertPath);	
            // Loads from the file only when nothing is cached, so a certificate already loaded by
            // initHandShake is reused.
            if (null == serverCert)
                serverCert = x509CertificateInfo.loadCertificateFromFile(serverCertPath);
        } catch (Exception e) {
            logger.error("serverCertPath: " + serverCertPath);
            logger.error("serverCert:" + serverCert);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("loadCertFromFile Exception " + serverCertPath);
        }
		
        try {
            byte[] rawCert = serverCert.getEncoded();
            int rawCertLen = rawCert.length;
            INISecureRandom isr = new INISecureRandom();
            byte[] nonce = isr.doSecureRandom(16);
            this.nonce = nonce;
			
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            dos.writeInt(rawCertLen);
            dos.write(rawCert);
            dos.writeInt(16);
            dos.write(nonce);

            dos.flush();
            result = baos.toByteArray();
			
            logger.debug("startHandShake start");
			
            baos.close();
            dos.close();
        } catch (Exception e) {
            logger.error("startHandSahke Error");
            LogUtil.writeStackTrace(logger, e);
            // Failures while building the message carry code 201.
            throw new INISAFENetException("startHandSahke Error", "201");
        }

        return result;
    }

    /**
     * Server's second step: reads message 1102 and unwraps the session key with the private key.
     * It decrypts the er2 field and requires it to equal serverRandom from initHandShake. It then
     * returns message 2102 with tag er12, holding clientRandom followed by serverRandom encrypted
     * under the new key and encoded as Base64 and then URL-encoding.
     */
    public byte[] updateHandShake(byte[] encByte) throws INISAFENetException {
        byte[] request = encByte;
        byte[] random;
        byte[] esk;
        // ret first holds the 40-byte plaintext echo and is later reassigned to the encoded reply.
        byte[] ret = new byte[20 * 2]; // random1 + random2 length.

        int randomLen = 0;
        int skLen = 0;
        byte[] skByte = null;

        try {
            //base64decode
            byte[] base64decoded = Base64Util.decode(URLDecoder.decode(new String(request)).getBytes());
            logger.debug("base64decoded = [" + Hex.dumpHex(base64decoded) + "]");
			
            ByteArrayInputStream bais = new ByteArrayInputStream(base64decoded);
            DataInputStream dis = new DataInputStream(bais);

            // Fields are read in the order updateHandShakeClient writes them: the type, the er2
            // tag, a length and the encrypted random, then the esk tag, a length and the encrypted
            // session key.
            byte[] msgType = new byte[4];
            dis.readFully(msgType);
            logger.debug("msgType = [" + new String(msgType) + "]");

            byte[] randomNames = new byte[4];
            dis.readFully(randomNames);
            logger.debug("randomName = [" + new String(randomNames) + "]");

            randomLen = dis.readInt();

            // Only negative lengths fail here; the exception becomes code 101 in the catch below.
            if (randomLen < 0) {
                throw new INISAFENetException("Random Length is " + randomLen);
            }
            logger.debug("randomLen = [" + randomLen + "]");
			
            byte[] rand = new byte[randomLen];
            dis.readFully(rand);
            logger.debug("NET_InitHandShake enc_rand = [" + Hex.dumpHex(rand) + "]");

            byte[] skNames = new byte[4];
            dis.readFully(skNames);
            logger.debug("skName = [" + new String(skNames) + "]");

            skLen = dis.readInt();
            if (skLen < 0) {
                throw new INISAFENetException("encrypted SessionKey Length is " + skLen);
            }
            logger.debug("skLen = [" + skLen + "]");
			
            byte[] skBytes = new byte[skLen];
            dis.readFully(skBytes);
            logger.debug("skByte = [" + new String(skBytes) + "]");

            random = rand;
            esk = skBytes;

            if (dis.available() > 0) {
                logger.error("out of data length: " + dis.available());
                throw new INISAFENetException("out of data length", "100");
            }

            bais.close();
            dis.close();
        } catch (Exception e) {
            logger.error("NET_UpdateHandShake clientPhase2:" + Hex.dumpHex(encByte), e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_UpdateHandShake Exception", "101");
        }

        logger.debug("NET_InitHandShake start");

        // load privateKey
        try {
            logger.debug("load private key start");
            logger.debug("privateKeyPath: " + privateKeyPath);	
            logger.debug("privateKeyPassword: ****");
            
	        // The private key is loaded once and then reused by later calls on this instance.
	        if (privateKey == null) {
	            privateKey = INIHandlerKeyPair.loadPrivateKey(privateKeyPath, privateKeyPassword);
            }
            logger.debug("load private key end");
        } catch (Exception e) {
            logger.error("privateKeyPath:" + privateKeyPath);
            logger.error("privateKeyPassword: ****");
            LogUtil.writeStackTrace(logger, e);
            // Key loading failures carry code 301.
            throw new INISAFENetException("It cannot load a private key", "301");
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(encByte);
        DataInputStream dis = new DataInputStream(bais);

        try {
            logger.debug("decrypt is encrypt sessionKey start");
			
            INICipher cipher = new INICipher();
            // esk is unwrapped with the configured session key encryption algorithm, RSA by
            // default, and the result is rebuilt as a key for keyGenAlg. Any failure is reported
            // as code 203.
            byte[] tmpskByte = cipher.Asymmetric_decrypt(privateKey, sessionKeyEncryptAlg, esk);
            logger.debug("NET_UpdateHandShake rawSessionKey = [hidden]");
            logger.debug("decrypt is encrypt sessionKey end");
            skByte = tmpskByte;

            cipher = new INICipher();
            sessionKey = cipher.Symmetric_makeSessionKey(skByte, keyGenAlg);
        } catch (Exception e) {
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("endHandShake error", "203");
        } finally {
            try {
                dis.close();
            } catch (Exception ee) {}

            try {
                bais.close();
            } catch (Exception ee) {}
        }

        try {
            logger.debug("random decrypt start");
            INICipher cipher = new INICipher();
            // Decrypting er2 with the new key must give back exactly serverRandom, which ties the
            // key to this exchange. If initHandShake has not run, serverRandom is null and memcmp
            // throws, which is also reported as code 203.
            byte[] randomTemp = cipher.Symmetric_decrypt(sessionKey, iv, dataEncryptAlg, random);
            logger.debug("randomByte: " + Hex.dumpHex(randomTemp));
            if (memcmp(randomTemp, serverRandom) != 0) {
                logger.error("random is not equals");
                throw new INISAFENetException("random decrypt error", "203");
            }
            logger.debug("random decrypt end");
        } catch (Exception e) {
            logger.error("random decrypt error", e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("random decrypt error", "203");
        }

        logger.debug("NET_UpdateHandShake client_rand = [" + Hex.dumpHex(clientRandom) + "]");
        logger.debug("NET_UpdateHandShake server_rand = [" + Hex.dumpHex(serverRandom) + "]");

        // clientRandom must hold at least 20 bytes, since this copy and the next fill positions
        // 0-19 and 20-39 exactly.
        System.arraycopy(clientRandom, 0, ret, 0, 20);

        logger.debug("NET_UpdateHandShake random12 = [" + Hex.dumpHex(ret) + "]");

        System.arraycopy(serverRandom, 0, ret, 20, 20);
        logger.debug("NET_UpdateHandShake random12 = [" + Hex.dumpHex(ret) + "]");
		
        byte[] enc_random12 = null;
        int enc_random12_len = 0;

        try {
            logger.debug("random12 encrypt start");

            INICipher cipher = new INICipher();

            // With the default cipher, the 40-byte echo becomes 48 bytes of ciphertext.
            enc_random12 = cipher.Symmetric_encrypt(sessionKey, iv, dataEncryptAlg, ret);
            enc_random12_len = enc_random12.length;

            logger.debug("randomByte: " + Hex.dumpHex(enc_random12));
            logger.debug("random12 encrypt end");
        } catch (Exception e) {
            logger.error("random decrypt error");
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("random decrypt error", "203");
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // The reply frame is 2102, er12, the ciphertext length and the ciphertext;
            // finalHandShakeClient reads the same layout.
            byte[] request2_msgType = "2102".getBytes();
            byte[] request2_randomName = "er12".getBytes();

            dos.write(request2_msgType);
            dos.write(request2_randomName);
            dos.writeInt(enc_random12_len);
            dos.write(enc_random12);
            dos.flush();

            byte[] result = baos.toByteArray();
            baos.close();
            dos.close();

            logger.debug("ret = [" + result + "]");

            //base64encode
            byte[] base64encoded = Base64Util.encode(result);
            ret = URLEncoder.encode(new String(base64encoded)).getBytes();
        } catch (Exception e) {
            logger.error("random decrypt error");
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("random decrypt error", "203");
        }

        return ret;
    }

    /**
     * Client's second step: parses the server's 2101 reply, validates the received certificate and
     * keeps ran2 in nonce. It then makes a session key, encrypts it for the certificate's public
     * key, encrypts ran2 under the new key and returns message 1102. Failures in this method carry
     * no error code.
     */
    public byte[] updateHandShakeClient(byte[] encByte) throws INISAFENetException {
        byte[] rawCert = null;

        try {
            logger.debug("NET_UpdateHandShake start");
			
            //base64decode
            byte[] base64decoded = Base64Util.decode(URLDecoder.decode(new String(encByte)).getBytes());
            logger.debug("NET_UpdateHandShake Origin Data (encoding x) = [" + Hex.dumpHex(base64decoded) + "]");
			
            ByteArrayInputStream bais = new ByteArrayInputStream(base64decoded);
            DataInputStream dis = new DataInputStream(bais);
			
            byte[] msgType = new byte[4];
            dis.readFully(msgType);
            logger.debug("NET_UpdateHandShake msgType = [" + new String(msgType) + "]");

            byte[] certNames = new byte[4];
            dis.readFully(certNames);
            logger.debug("NET_UpdateHandShake certName = [" + new String(certNames) + "]");

            int certLen = dis.readInt();
            if (certLen < 0) {
                throw new INISAFENetException("Cert Length is " + certLen);
            }

            logger.debug("NET_UpdateHandShake certLen = [" + certLen + "]");

            rawCert = new byte[certLen];
            dis.readFully(rawCert);
            logger.debug("NET_UpdateHandShake rawCert = [" + Hex.dumpHex(rawCert) + "]");

            logger.debug("NET_UpdateHandShake loadCertificate start");
            // The received certificate replaces any cached one and is validated at once, so a
            // certificate that fails validation aborts the whole step.
            serverCert = x509CertificateInfo.loadCertificate(rawCert);
            INISAFENetCertUtil.validate(serverCert, systemProperties);
            logger.debug("NET_UpdateHandShake received server cert : " + serverCert);
            logger.debug("NET_UpdateHandShake loadCertificate end");

            byte[] randomNames = new byte[4];
            dis.readFully(randomNames);
            logger.debug("NET_UpdateHandShake randomName = [" + new String(randomNames) + "]");

            int randomLen = dis.readInt();
            if (randomLen < 0) {
                throw new INISAFENetException("Random Length is " + randomLen);
            }

            logger.debug("NET_UpdateHandShake randomLen = [" + randomLen + "]");
			
            byte[] rand = new byte[randomLen];
            dis.readFully(rand);
            logger.debug("NET_UpdateHandShake randomByte2 = [" + Hex.dumpHex(rand) + "]");
            logger.debug("NET_UpdateHandShake randomByte2 = [" + new String(Base64Util.encode(rand)) + "]");
			
            // ran2 is kept so that finalHandShakeClient can match it against the server's echo.
            nonce = rand;
			
            byte[] algNames = new byte[4];
            dis.readFully(algNames);
            logger.debug("NET_UpdateHandShake algName = [" + new String(algNames) + "]");

            // Only negative lengths are rejected, so empty alg and flag fields are accepted.
            int algLen = dis.readInt();
            if (algLen < 0) {
                throw new INISAFENetException("Algorithm Length is null. ");
            }
			
            logger.debug("NET_UpdateHandShake algLen = [" + algLen + "]");
			
            byte[] rand2 = new byte[algLen];
            dis.readFully(rand2);
            logger.debug("NET_UpdateHandShake alg = [" + new String(rand2) + "]");
			
            byte[] flagNames = new byte[4];
            dis.readFully(flagNames);
            logger.debug("NET_UpdateHandShake flagName = [" + new String(flagNames) + "]");

            int flagLen = dis.readInt();
            if (flagLen < 0) {
                throw new INISAFENetException("Flag Length is " + flagLen);
            }
            logger.debug("NET_UpdateHandShake flagLen = [" + flagLen + "]");
			
            byte[] flag = new byte[flagLen];
            dis.readFully(flag);
            logger.debug("NET_UpdateHandShake flag = [" + new String(flag) + "]");
			
            // Extra bytes after the flag field reject the reply.
            if (dis.available() > 0) {
                throw new INISAFENetException("out of data length");
            }

            bais.close();
            dis.close();
        } catch (Exception e) {		
            logger.error("NET_UpdateHandShake serverPhase2: " + Hex.dumpHex(encByte));
            logger.error("serverCert: " + Hex.dumpHex(rawCert));
            logger.error("nonce: " + Hex.dumpHex(nonce));
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_UpdateHandShake Exception");
        }

        // This local shadows the field, but generateSessionKey also stores the same key in the
        // field, so encrypt, decrypt and finalHandShakeClient later use this key.
        javax.crypto.SecretKey sessionKey = null;
        byte[] encSessionKeyByte = null;
        byte[] encRandomString = null;
        int esl = 0;
        int ernl = 0;

        try {
            logger.debug("NET_UpdateHandShake makeSessionKey start");
            sessionKey = generateSessionKey();
            logger.debug("NET_UpdateHandShake HEX sessionKey: [hidden]");
            logger.debug("NET_UpdateHandShake BASE64 sessionKey: [hidden]");
			
            logger.debug("NET_UpdateHandShake makeSessionKey end");
			
            logger.debug("NET_UpdateHandShake sessionKey encrypt start");
			
            logger.debug("NET_UpdateHandShake sessionKeyEncryptAlg [" + sessionKeyEncryptAlg + "]");
			
            INICipher cipher = new INICipher();
			
            // The raw key bytes are wrapped with the server certificate's public key, so only the
            // holder of the matching private key, which updateHandShake reads, can recover them.
            byte[] encSessionKey = cipher.Asymmetric_encrypt(serverCert.getPublicKey(), sessionKeyEncryptAlg, sessionKey.getEncoded());
            esl = encSessionKey.length;
            logger.debug("NET_UpdateHandShake encrypted sessionKey [" + Hex.dumpHex(encSessionKey) + "]");
            logger.debug("NET_UpdateHandShake encrypted sessionKey [" + new String(Base64Util.encode(encSessionKey)) + "]");
            logger.debug("NET_UpdateHandShake sessionKey encrypt end");
            encSessionKeyByte = encSessionKey;
        } catch (Exception e) {
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("NET_UpdateHandShake encrypt error");
        }

        try {
            logger.debug("NET_UpdateHandShake randomByte2(nonce) encrypt start");

            INICipher cipher = new INICipher();

            logger.debug("nonce: " + new String(nonce));
            logger.debug("nonce(base64)" + new String(Base64Util.encode(nonce)));
			
            // Encrypting ran2 under the new key lets the server confirm the key by decrypting it
            // back to its own random. Its 20 bytes become 32 with the default cipher.
            encRandomString = cipher.Symmetric_encrypt(sessionKey, iv, dataEncryptAlg, nonce);
			
            ernl = encRandomString.length;
            logger.debug("NET_UpdateHandShake encrypted randomString [" + Hex.dumpHex(encRandomString) + "]");
            logger.debug("NET_UpdateHandShake encrypted randomByte2 [" + new String(Base64Util.encode(encRandomString)) + "]");
            logger.debug("NET_UpdateHandShake nonce encrypt end");
        } catch (Exception e) {
            logger.error("NET_UpdateHandShake nonce:" + Hex.dumpHex(nonce), e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("nonce encyrpt error");
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
			
            byte[] request_msgType = "1102".getBytes();
            byte[] request_randomString = "er2\0".getBytes();
            byte[] request_encRandomString = encRandomString;
            byte[] request_encSessionKey = "esk\0".getBytes();
            byte[] request_encSessionKeyByte = encSessionKeyByte;
			
            // The order matters: updateHandShake reads the er2 block before the esk block.
            dos.write(request_msgType);
            dos.write(request_randomString);
            dos.writeInt(ernl);
            dos.write(request_encRandomString);
            dos.write(request_encSessionKey);
            dos.writeInt(esl);
            dos.write(request_encSessionKeyByte);
            //esl= encrypted SessionKey Length
            //esk= encrypted Session Key
            dos.flush();
			
            byte[] result = baos.toByteArray();
            logger.debug("NET_UpdateHandShake Origin Data [" + Hex.dumpHex(result) + "]");
            logger.debug("NET_UpdateHandShake Base64 Origin Data [" + new String(Base64Util.encode(result)) + "]");
            logger.debug("NET_UpdateHandShake end");
            baos.close();
            dos.close();
			
            //base64encode
            byte[] base64encoded = Base64Util.encode(result);
            // Uses the same Base64-then-URL encoding as the other client messages.
            return URLEncoder.encode(new String(base64encoded)).getBytes();
        } catch (Exception e) {
            logger.error("data stream error", e);
            LogUtil.writeStackTrace(logger, e);
            throw new INISAFENetException("data stream error");
        }
    }
}
