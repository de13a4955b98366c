/*
 * Runs CMP certificate issue, update and revocation against a CA through the toolkit's CertIssue,
 * CertUpdate and CertRevoke classes, choosing how each request is set up from the CA value.
 * Optional inputs (the VID pair from setVidInfo and the hash algorithm from setHashAlg) are kept
 * in fields and must be set before the operation that reads them. Revoke and update first load the
 * caller's certificates and password-encrypted keys through loadCerts. Issue and update store the
 * new sign and km certificates and re-encrypt their private keys under the caller's password,
 * which the getters then return.
 */
package com.soltato.magicxsign;

import com.soltato.dstoolkit.cert.X509Certificate;
import com.soltato.dstoolkit.cmp.CA;
import com.soltato.dstoolkit.cmp.CertIssue;
import com.soltato.dstoolkit.cmp.CertRevoke;
import com.soltato.dstoolkit.cmp.CertUpdate;
import com.soltato.dstoolkit.crypto.PrivateKey;
import com.soltato.dstoolkit.pkcs.Pkcs5;

public final class CmpCertManager
{
  /**
   * Decrypted key and certificate fields are overwritten by each revoke or update; the *Enc fields
   * hold the PKCS#5 SEED-encrypted keys from the last issue or update.
   */
  private PrivateKey kmPriKey = null;
  private String caPath = null;
  private String idn = null;
  private byte[] kmPriKeyEnc = null;
  private X509Certificate kmCert = null;
  private byte[] signPriKeyEnc = null;
  private PrivateKey signPriKey = null;
  private X509Certificate signCert = null;
  /**
   * Read only by revokeCert for KTNET, where null means "SHA1".
   */
  private String hashAlg = null;
  private boolean ready = false;
  
  /**
   * Relies on the CA integer values forming one range from XSIGN_CMP_SOLTATO to
   * XSIGN_CMP_YESSIGN inclusive; a CA outside it is rejected.
   */
  private static void checkCaType(CA cmpCA)
    throws Exception
  {
    int caType = cmpCA.toInt();
    if ((caType < MagicXSign_Type.XSIGN_CMP_SOLTATO.toInt()) || (caType > MagicXSign_Type.XSIGN_CMP_YESSIGN.toInt())) {
      throw new Exception("INVALID CAType");
    }
  }
  
  private void loadCerts(byte[] signCertData, byte[] signPrivateKeyData, byte[] kmCertData, byte[] kmPrivateKeyData, String passWord)
    throws Exception
  {
    MagicXSign_Exception.a("MagicXSign_CMP", "ReadCert", 1, 101);
    // The signing pair is always required; a wrong password or malformed data fails here, before
    // anything is sent to the CA.
    this.signCert = new X509Certificate(signCertData);
    
    this.signPriKey = new Pkcs5().decrypt(signPrivateKeyData, passWord);
    // The km fields are cleared first so a pair left by an earlier call is never reused; they are
    // set only when both km certificate and key are supplied.
    this.kmCert = null;
    this.kmPriKey = null;
    if ((kmCertData != null) && (kmPrivateKeyData != null))
    {
      this.kmCert = new X509Certificate(kmCertData);
      
      this.kmPriKey = new Pkcs5().decrypt(kmPrivateKeyData, passWord);
    }
    MagicXSign_Exception.a("MagicXSign_CMP", "ReadCert", 3, 101);
  }
  

  public final void clearVid()
  {
    // With both values null, issueCert falls back to its built-in VID values for SOLTATO and
    // KTNET, and other CAs get no VID info.
    this.idn = null;
    this.caPath = null;
  }
  
  public final void revokeCert(CA cmpCA, String ip, int port, int reasonCode, String passwd, byte[] signCertData, byte[] signPrivateKeyData, byte[] kmCertData, byte[] kmPrivateKeyData)
    throws Exception
  {
    MagicXSign_Exception.a("MagicXSign_CMP", "RevokeCert", 1, 101);
    

    checkCaType(cmpCA);
    
    CertRevoke certRevoke = new CertRevoke();
    // SOLTATO is set up by address alone, other CAs also pass the CA value; only KTNET sets a hash
    // algorithm.
    if (cmpCA == MagicXSign_Type.XSIGN_CMP_SOLTATO) {
      certRevoke.setCAInfo(ip, port);
    } else {
      if (cmpCA == MagicXSign_Type.XSIGN_CMP_KTNET) {
        certRevoke.setHashAlg(this.hashAlg == null ? "SHA1" : this.hashAlg);
      }
      certRevoke.setCAInfo(cmpCA, ip, port);
    }
    certRevoke.setReasonCode(reasonCode);
    
    loadCerts(signCertData, signPrivateKeyData, kmCertData, kmPrivateKeyData, passwd);
    // A null kmCert after loadCerts means no km pair was supplied, so only the signing pair is
    // revoked.
    if (this.kmCert == null) {
      certRevoke.revoke(this.signCert, this.signPriKey);
    } else {
      certRevoke.revoke(this.signCert, this.signPriKey, this.kmCert, this.kmPriKey);
    }
    MagicXSign_Exception.a("MagicXSign_CMP", "RevokeCert", 3, 101);
  }
  
  public final void issueCert(CA cmpCA, String ip, int port, String passwd, String refNum, String authCode)
    throws Exception
  {
    MagicXSign_Exception.a("MagicXSign_CMP", "IssueCert", 1, 101);
    

    checkCaType(cmpCA);
    
    CertIssue certIssue = new CertIssue();
    if (cmpCA == MagicXSign_Type.XSIGN_CMP_SOLTATO)
    {
      certIssue.setCAInfo(ip, port);
      
      // idn and caPath are only ever set together by setVidInfo or cleared together by clearVid,
      // so testing both for null covers the unset state.
      if ((this.idn == null) && (this.caPath == null)) {
        certIssue.setVIDInfo("1234561234567", "/sdcard/dstk/conf/rootcaoper.der");
      } else {
        certIssue.setVIDInfo(this.idn, this.caPath);
      }
    }
    else if (cmpCA == MagicXSign_Type.XSIGN_CMP_KTNET)
    {
      certIssue.setCAInfo(cmpCA, ip, port);
      if ((this.idn == null) && (this.caPath == null)) {
        certIssue.setVIDInfo("1234561234567", "http://www.tradesign.net/cert/cert.der");
      } else {
        certIssue.setVIDInfo(this.idn, this.caPath);
      }
    }
    else
    {
      // CAs other than SOLTATO and KTNET get VID info only when setVidInfo has been called.
      certIssue.setCAInfo(cmpCA, ip, port);
      if ((this.idn != null) && (this.caPath != null)) {
        certIssue.setVIDInfo(this.idn, this.caPath);
      }
    }
    certIssue.issue(refNum, authCode);
    
    this.signCert = certIssue.getSignCert();
    PrivateKey privateKey = certIssue.getSignPriKey();
    // The issued signing key is kept only in SEED-encrypted form under passwd, and the plain key
    // is cleared right after.
    this.signPriKeyEnc = new Pkcs5().encrypt(privateKey, passwd, "SEED");
    privateKey.clear();
    
    this.kmCert = certIssue.getKmCert();
    privateKey = certIssue.getKmPriKey();
    // Reset so a result with no km certificate leaves getKmPriKeyEnc returning null instead of an
    // earlier key.
    this.kmPriKeyEnc = null;
    if (this.kmCert != null)
    {
      this.kmPriKeyEnc = new Pkcs5().encrypt(privateKey, passwd, "SEED");
      privateKey.clear();
    }
    MagicXSign_Exception.a("MagicXSign_CMP", "IssueCert", 3, 101);
  }
  
  public final void updateCert(CA cmpCA, String ip, int port, String passwd, byte[] signCertData, byte[] signPrivateKeyData, byte[] kmCertData, byte[] kmPrivateKeyData)
    throws Exception
  {
    MagicXSign_Exception.a("MagicXSign_CMP", "UpdateCert", 1, 101);
    



    checkCaType(cmpCA);
    
    CertUpdate certUpdate = new CertUpdate();
    if (cmpCA == MagicXSign_Type.XSIGN_CMP_SOLTATO)
    {
      certUpdate.setCAInfo(ip, port);
      
      // Unlike issueCert, SOLTATO gets no default VID here, so idn and caPath are passed even when
      // null.
      certUpdate.setVIDInfo(this.idn, this.caPath);
    }
    else if (cmpCA == MagicXSign_Type.XSIGN_CMP_KTNET)
    {
      certUpdate.setCAInfo(cmpCA, ip, port);
      if ((this.idn == null) && (this.caPath == null)) {
        certUpdate.setVIDInfo("1234561234567", "http://www.tradesign.net/cert/cert.der");
      } else {
        certUpdate.setVIDInfo(this.idn, this.caPath);
      }
    }
    else
    {
      certUpdate.setCAInfo(cmpCA, ip, port);
      if ((this.idn != null) && (this.caPath != null)) {
        certUpdate.setVIDInfo(this.idn, this.caPath);
      }
    }
    // loadCerts fills the fields with the current pair for the request; they are then replaced by
    // the updated certificates and keys below.
    loadCerts(signCertData, signPrivateKeyData, kmCertData, kmPrivateKeyData, passwd);
    if (this.kmCert == null) {
      certUpdate.update(this.signCert, this.signPriKey);
    } else {
      certUpdate.update(this.signCert, this.signPriKey, this.kmCert, this.kmPriKey);
    }
    this.signCert = certUpdate.getSignCert();
    PrivateKey privateKey = certUpdate.getSignPriKey();
    this.signPriKeyEnc = new Pkcs5().encrypt(privateKey, passwd, "SEED");
    privateKey.clear();
    
    this.kmCert = certUpdate.getKmCert();
    privateKey = certUpdate.getKmPriKey();
    this.kmPriKeyEnc = null;
    if (this.kmCert != null)
    {
      this.kmPriKeyEnc = new Pkcs5().encrypt(privateKey, passwd, "SEED");
      privateKey.clear();
    }
    MagicXSign_Exception.a("MagicXSign_CMP", "UpdateCert", 3, 101);
  }
  


  /**
   * Rejects null; the value takes effect on the next KTNET revocation.
   */
  public final void setHashAlg(String alg)
    throws Exception
  {
    if (alg == null) {
      throw new Exception("INVALID INPUT DATA");
    }
    this.hashAlg = alg;
  }
  
  /**
   * Both values must be non-empty; neither field changes when either check fails.
   */
  public final void setVidInfo(String idn, String certPath)
    throws Exception
  {
    if ((idn == null) || (idn.length() <= 0)) {
      throw new Exception("IDN value null");
    }
    if ((certPath == null) || (certPath.length() <= 0)) {
      throw new Exception("CaPath value null");
    }
    this.idn = idn;
    this.caPath = certPath;
  }
  
  /**
   * signCert is null until an issue, update or revoke has run, so calling this first throws
   * NullPointerException; after a revoke it returns the revoked certificate.
   */
  public final byte[] getSignCert()
  {
    return this.signCert.getCert();
  }
  
  public final byte[] getSignPriKeyEnc()
  {
    return this.signPriKeyEnc;
  }
  
  /**
   * Null when the last operation produced or loaded no km certificate.
   */
  public final byte[] getKmCert()
  {
    if (this.kmCert == null) {
      return null;
    }
    return this.kmCert.getCert();
  }
  
  public final byte[] getKmPriKeyEnc()
  {
    if (this.kmPriKeyEnc == null) {
      return null;
    }
    return this.kmPriKeyEnc;
  }
}
