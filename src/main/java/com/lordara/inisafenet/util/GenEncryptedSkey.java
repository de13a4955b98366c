/*
 * Protects a 16-byte IV and a 16-byte session key under a password. EncryptKey derives a SEED key
 * and IV by chained hashing of the password, encrypts the 32-byte IV-plus-key block in CBC mode
 * with PKCS5 padding, and writes it to a file. DecryptKey repeats the same derivation and returns
 * the decrypted block. fileread and filewrite move the raw bytes to and from disk, and
 * getHashAlgString maps the hash choice that both directions must share. main drives a console
 * round trip: it gathers the IV, key, hash choice and password, writes ./EncryptKey.der, then asks
 * for the password again, decrypts that file and prints both halves.
 */
package com.lordara.inisafenet.util;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.util.FileHandler;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.inibase.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class GenEncryptedSkey
{

private Logger logger = Logger.getLogger(getClass());
/**
 * Transformation name passed to INICipher for both encryption and decryption, so files written
 * with it can only be read back with the same value.
 */
public static String algName = "SEED/CBC/PKCS5Padding";

/**
 * 패스워드 기반 복호화 함수
 *
 * @param password - password
 * @param msg - enc_msg
 * @param hashAlg - hash algorithm selection ("2" : SHA256, otherwise SHA1)
 * @return decrypted data (iv + session key)
 */
public byte[] DecryptKey(byte[] password, byte[] msg, String hashAlg) throws Exception {
  logger.debug("enc: " + Hex.dumpHex(msg));

  // The hash choice must match the one used when the file was written, or a different key and IV
  // are derived.
  String hashAlgString = getHashAlgString(hashAlg);
  byte[] md = hash(password, hashAlgString); // H0
  byte[] symkey = new byte[16];
  byte[] ivec = new byte[16];
  byte[] prealgn_msg = null;

  // Hashing 20회
  for (int i = 1; i < 20; i++) {
    // At i == 10, md still holds H9 (H0 plus nine loop hashes), so the IV is H9; the loop ends
    // with symkey = H19 as the key. EncryptKey must follow exactly the same steps.
    if (i == 10) {
      ivec = md;
    }
    symkey = hash(md, hashAlgString);
    md = symkey; // H1
  }
  // For a file written by EncryptKey, the result is the 16-byte IV followed by the 16-byte session
  // key once the padding is removed.
  prealgn_msg = new INICipher().Symmetric_decrypt(symkey, ivec, algName, "SEED", msg);
  return prealgn_msg;

}

/**
 * Returns filewrite's result, so false means only that the write failed; hashing or cipher errors
 * are thrown instead.
 */
public boolean EncryptKey(byte[] p_iv, byte[] sessionkey, byte[] password, String filepath, String hashAlg) throws Exception {
  logger.debug("p_iv" + Hex.dumpHex(p_iv));
  logger.debug("filepaht: " + filepath);

  byte[] keydata = null;
  String hashAlgString = getHashAlgString(hashAlg);
  byte[] md = hash(password, hashAlgString); // H0
  byte[] symkey = new byte[16];
  byte[] ivec = new byte[16];
  byte[] prealgn_msg = new byte[32];
  byte[] vid = null;

  // Hashing 20회
  for (int i = 1; i < 20; i++) {
    if (i == 10) {
      ivec = md;
    }
    symkey = hash(md, hashAlgString);
    md = symkey; // H1
  }

  vid = p_iv;

  // An IV shorter than 16 bytes is replaced by a fixed 16-character ASCII constant. Longer IVs and
  // session keys are cut to their first 16 bytes by the copies below, and a session key shorter
  // than 16 bytes makes arraycopy throw.
  if (p_iv.length < 16) {
    vid = "INISAFE NETWORK.".getBytes();
  }

  // prealign_msg = IV + SessionKey
  System.arraycopy(vid, 0, prealgn_msg, 0, 16);
  System.arraycopy(sessionkey, 0, prealgn_msg, 16, 16);

  // SEED uses 16-byte blocks, so PKCS5 padding adds a whole extra block to the 32-byte input,
  // giving 48 bytes of keydata.
  keydata = new INICipher().Symmetric_encrypt(symkey, ivec, algName, "SEED", prealgn_msg);

  // File Write
  return filewrite(filepath, keydata);
}

/**
 * 파일 읽기.
 */
public byte[] fileread(String filepath) throws IOException
  {
  logger.debug("filepath: " + filepath);

  File encf = null;
  FileInputStream fxin = null;
  BufferedInputStream fin = null;
  ByteArrayOutputStream bout = null;
  // Reads the whole file into memory in 1 KB chunks; an empty file yields an empty array. Open or
  // read errors are thrown as IOException after the streams are closed.
  byte[] buffer = new byte[1024];

  try{
    encf = new File(filepath);
    fxin = new FileInputStream(encf);
    fin = new BufferedInputStream(fxin);

    bout = new ByteArrayOutputStream();
    int numRead = 0;
    while((numRead = fin.read(buffer, 0, buffer.length)) != -1) {
      bout.write(buffer, 0, numRead);
      bout.flush();
    }
  } finally {
      if(fin != null) try{ fin.close(); } catch(Exception e){}
      if(fxin != null) try{ fxin.close(); } catch(Exception e){}
      if(bout != null) try{ bout.close(); } catch(Exception e){}
    }
  return bout.toByteArray();
}

/**
 * 파일 쓰기.
 */
public boolean filewrite(String filepath, byte[] encdata) throws IOException
  {
  logger.debug("filepath: " + filepath);
  logger.debug("enc: " + Hex.dumpHex(encdata));

  File encf = null;
  FileOutputStream fxout = null;
  BufferedOutputStream fout = null;
  ByteArrayInputStream bin = null;

  try
    {
    encf = new File(filepath);
    // FileOutputStream creates the file or truncates an existing one; any failure below is logged
    // and reported as false instead of thrown.
    fxout = new FileOutputStream(encf);
    fout = new BufferedOutputStream(fxout);
    bin = new ByteArrayInputStream(encdata);

    int numRead = 0;

    // Reads from encdata into encdata itself; ByteArrayInputStream copies at the same offset, so
    // the first read returns the full length, the next returns -1, and the array is written once.
    while((numRead = bin.read(encdata)) != -1) {
      fout.write(encdata, 0, numRead);
    }
    bin.close();
    } catch(Exception e) {
      logger.error("filePaht: " + filepath);
      logger.error("enc: " + Hex.dumpHex(encdata));
      logger.error(e.getMessage(), e);
      return false;
    } finally {
      // Closing the buffered stream flushes it; until then the bytes may not have reached the
      // file.
      if(fout != null) try{ fout.close(); } catch(Exception e){}
      if(fxout != null) try{ fxout.close(); } catch(Exception e){}
      if(bin != null) try{ bin.close(); } catch(Exception e){}
    }
  return true;
}

/**
 * Any value other than "2" falls back to SHA1; a null argument throws NullPointerException.
 */
public String getHashAlgString(String hashalg) {
  if (hashalg.equals("2")) {
    return ("SHA256");
  } else {
    return ("SHA1");
  }
}

/**
 * 해시값 구하기.
 */
public byte[] hash(byte[] hashmsg)
  {
  // Always uses SHA1, whatever the caller chose, and returns null instead of throwing if the
  // digest fails.
  try {
    INIMessageDigest med = new INIMessageDigest();
    return med.doDigest(hashmsg, "SHA1");
    } catch(Exception e) {
      logger.error("hashAlg: " + "SHA1");
      logger.error(e.getMessage(), e);
      return null;
    }
  }

/**
 * Callers receive null instead of an exception when the digest fails.
 */
public byte[] hash(byte[] hashmsg, String hashalg)
  {
  try {
    logger.debug("hashAlg: " + hashalg);
    INIMessageDigest md = new INIMessageDigest();
    return md.doDigest(hashmsg, hashalg);
    } catch(Exception e) {
      logger.error("hashAlg: " + hashalg);
      logger.error(e.getMessage(), e);
      return null;
    }
  }

/**
 * Any key/iv type other than 1, 2 or 3 ends the program before a password is asked.
 */
public static void main(String[] args) throws Exception {

  GenEncryptedSkey _this = new GenEncryptedSkey();

  System.out.println("Please select key/iv type.");
  System.out.println("[1] : String");
  System.out.println("[2] : HEXString");
  System.out.println("[3] : FILE");
  System.out.print(">>");

  String keytype = new BufferedReader(new InputStreamReader(System.in)).readLine();

  System.out.println("Please select hash algorithm.");
  System.out.println("[1] : SHA1");
  System.out.println("[2] : SHA256");
  System.out.print(">>");

  // Passed straight to getHashAlgString, so "2" means SHA256 and any other answer means SHA1.
  String hashAlgString = new BufferedReader(new InputStreamReader(System.in)).readLine();

  byte[] iv = null;
  byte[] skey = null;
  String input = null;
  String pwd = null;
  byte[] password = null;

  if (keytype.equals("1")) {

    System.out.println("\n< iv > Input the 16 chracter of the number,\n       If your value is wrong, default value will be default values. \n");
    System.out.print("Enter New iv :");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    input = in.readLine();

    System.out.println("\n< skey > Input the 16 chracter of the number,\n         If your value is wrong, default value will be random values.\n");

    in = new BufferedReader(new InputStreamReader(System.in));
    int i = 1;
    while(i==1) {
      System.out.print("Enter New skey :");
      pwd = in.readLine();
      // End of input ends the program without writing a file.
      if(pwd == null) {
        return;
      }
      // Keys shorter than 16 characters prompt again; longer ones are accepted, but only their
      // first 16 bytes are encrypted.
      if((pwd == null) || (pwd.equals("")) ||  (pwd.length() < 16) ) {
        System.out.print("please input 16 byte skey !!\n");
        continue;
      } else {
        i = 2;
      }
    }

    // The IV is taken as typed, with no length check; EncryptKey substitutes its fixed IV if it is
    // under 16 bytes.
    iv = input.getBytes();
    skey = pwd.getBytes();

  } else if(keytype.equals("2")) { //HEXString

    System.out.println("\n< iv > Input the HexString Type, \n       If your value is wrong, default value will be default values. \n");
    System.out.print("Enter New iv :");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    input = in.readLine();
    iv = Hex.parseHexaString(input);
    System.out.println(">>>>>>>>>>> " + iv.length);
    System.out.println("\n< skey > Input the HexString Type,\n         If your value is wrong, default value will be random values.\n");

    in = new BufferedReader(new InputStreamReader(System.in));
    int i = 1;
    while(i==1) {
      System.out.print("Enter New skey :");
      input = in.readLine();
      if(input == null) {
        return;
      }
      skey = Hex.parseHexaString(input);
      // The length test applies to the parsed bytes, so 32 hex digits give the required 16 bytes.
      if((input == null) || (input.equals("")) ||  (skey.length < 16) ) {
        System.out.print("please input 16 byte skey !!\n");
        continue;
      } else {
        i = 2;
      }
    }

  } else if(keytype.equals("3")) {

    System.out.println("\n< iv > Input the IV File Path. ex : d:/iv.bat ");
    System.out.print("Enter iv File Path :");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    input = in.readLine();
    iv = FileHandler.readFile(input);

    System.out.println("\n< skey > Input the Skey File Path. ex : d:/key.bat ");
    in = new BufferedReader(new InputStreamReader(System.in));
    int i = 1;
    while(i==1) {
      System.out.print("Enter skey File Path :");
      input = in.readLine();
      skey = FileHandler.readFile(input);
      // The file is read before the path is checked, so the length test applies to the file's
      // bytes.
      if((input == null) || (input.equals("")) ||  (skey.length < 16) ) {
        System.out.print("please input 16 byte skey !!\n");
        continue;
      } else {
        i = 2;
      }
    }

  } else {
    System.out.println("\n" + keytype + " is wrong key, iv type. Please retry.");
    return;
  }

  BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
  int i = 1;
  while(i==1) {
    System.out.print("\nEnter New password :");
    pwd = in.readLine();
    if(pwd == null) {
      return;
    }
    if((pwd == null) || (pwd.equals(""))) {
      continue;
    } else {
      i = 2;
    }
  }
  password = pwd.getBytes();


  // The boolean result is ignored, so a failed write is not reported at this point.
  _this.EncryptKey(iv, skey, password, "./EncryptKey.der", hashAlgString);

  BufferedReader in1 = new BufferedReader(new InputStreamReader(System.in));
  int j = 1;
  while(j==1) {
    System.out.print("Enter confirm password :");
    input = in1.readLine();
    if(input == null) {
      return;
    }
    if((input == null) || (input.equals(""))) {
      System.out.print("please input password !!\n");
      continue;
    } else {
      j = 2;
    }
  }

  /***** get iv ,skey *****/
  in.close();
  in1.close();

  // Decrypts the file just written, using the confirm password and the same hash choice; a
  // different password derives a different key and IV.
  byte[] result = _this.DecryptKey(input.getBytes(), _this.fileread("EncryptKey.der"), hashAlgString);

  byte[] p_iv = new byte[16];
  // For a 32-byte result this gives a 16-byte IV and a 16-byte session key.
  byte[] p_skey = new byte[result.length - 16];

  System.arraycopy(result, 0, p_iv, 0, 16);
  System.arraycopy(result, 16, p_skey, 0, result.length-16);

  System.out.println("iv     : " + new String(p_iv) + ",  " + Hex.dumpHex(p_iv));
  System.out.println("skey   : " + new String(p_skey) + ",  " + Hex.dumpHex(p_skey));
  System.out.println("success ok ~~");

 }
}
