/*
 * Reads and writes password-protected PKCS#12-style containers of certificates and private keys.
 * It keeps two instance tables, which the add methods, load and store all share: one for
 * certificate-and-key pairs and one for loose certificates. load decodes a PFX, checks its MAC,
 * decrypts encrypted contents and files certificates and private keys under the hex form of their
 * localKeyId attribute, then pairs entries whose ids match. store does the reverse: it encrypts
 * each pair's key, tags the key and its certificate with a shared localKeyId, appends the loose
 * certificates, MACs the PFX and writes it.
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.pkcs.pkcs8.spec.EnhancedPKCS8EncodedKeySpec;
import com.lordara.pki.INISAFEPKI;
import com.lordara.pki.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.PBEKeySpec16;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.x509.X509CRLImpl;
import com.lordara.x509.X509CertImpl;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CRL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PKCS12 {
   /**
    * Maps alias to CertificateAndPrivateKey; after load the aliases are hex-dumped localKeyId
    * values, and a put with an existing alias replaces the earlier pair.
    */
   private Hashtable keyPairs = new Hashtable();
   /**
    * Certificates with no paired key, keyed by hex localKeyId or by a generated "special<n>" name.
    */
   private Hashtable certificates = new Hashtable();
   /**
    * Shared by addCertificate and load so every generated name is distinct, e.g. "special0" then
    * "special1".
    */
   private int specialCounter = 0;
   /**
    * When non-null, load writes each CRL bag to this file; a later CRL overwrites an earlier one
    * because the stream is opened without append.
    */
   private String crlPath = null;

   public PKCS12() {
      this((String) null);
   }

   public PKCS12(String crlPath) {
      this.crlPath = crlPath;
   }

   /**
    * Makes a new HASHDRBGSHA256 generator from the Lordara provider on every call; store uses it
    * for its 20-byte key and MAC salts.
    */
   private byte[] randomBytes(int length) throws NoSuchAlgorithmException, NoSuchProviderException {
      byte[] bytes=new byte[length];
      SecureRandom random=com.lordara.cryptox.SecureRandom.getInstance("HASHDRBGSHA256", LordaraProvider.NAME);
      random.nextBytes(bytes);
      return bytes;
   }

   public void addCertificate(Certificate certificate) {
      String value = "special" + Integer.toString(this.specialCounter++);
      this.certificates.put(value, certificate);
   }

   /**
    * Hashtable.put throws NullPointerException on a null alias.
    */
   public void addKeyPair(String alias, PrivateKey privateKey, Certificate certificate) {
      this.keyPairs.put(alias, new CertificateAndPrivateKey(certificate, privateKey));
   }

   public Certificate getCertificate(String alias) {
      return null;
   }

   public Enumeration getCertificates() {
      return this.certificates.elements();
   }

   public Enumeration getKeyPairs() {
      return this.keyPairs.elements();
   }

   public PrivateKey getPrivateKey(String alias) {
      return null;
   }

   /**
    * Returns the MAC check result, but parsing continues even when it is false; new entries merge
    * into the existing tables, and any exception is printed and rethrown as IOException.
    */
   public boolean load(char[] password, InputStream in) throws IOException {
      PBEKeySpec16 keySpec = null;

      try {
         PFX pfx = new PFX();
         pfx.decode(new BERDecoder(in));
         // The MAC is checked against the password before any contents are decrypted.
         boolean verified = pfx.verify(password);
         Enumeration contentsEnum = pfx.elements();
         Hashtable privateKeys = new Hashtable();

         while (contentsEnum.hasMoreElements()) {
            SafeContents contents = (SafeContents) contentsEnum.nextElement();
            // Contents in mode 2 are decrypted in place with the same password before their bags
            // can be read.
            if (contents.getMode() == 2) {
               contents.decrypt(password);
            }

            Enumeration bags = contents.elements();
            while (bags.hasMoreElements()) {
               SafeBag bag = (SafeBag)bags.nextElement();
               Object bagValue=bag.getBagValue();
               // Certificate bags fall through to the else branch; every other bag type is tested
               // below.
               if (!(bagValue instanceof X509Certificate) && !(bagValue instanceof X509CertImpl)) {
                  if (bagValue instanceof PrivateKeyInfo) {
                     // Stays empty when no localKeyId attribute exists, and the pairing step skips
                     // empty ids, so such a key never joins a pair.
                     String keyId = "";
                     Attributes attr = bag.getBagAttr();
                     if (attr != null) {
                        Enumeration attrEnum = attr.elements();
                        while (attrEnum.hasMoreElements()) {
                           Attribute attribute = (Attribute) attrEnum.nextElement();
                           // The attribute's first value is a DER OCTET STRING; it is hex-dumped
                           // so it compares equal to the certificate alias made the same way. If
                           // several localKeyId attributes exist, the last one wins.
                           if (attribute.getAttrName().equals("localKeyId")) {
                              byte[] attrValue = attribute.attributeAt(0);
                              ByteArrayInputStream attrStream = new ByteArrayInputStream(attrValue);
                              keyId = Hex.dumpHex(new BERDecoder(attrStream).decodeOctetString());
                           }
                        }
                     }

                     PrivateKeyInfo keyInfo = (PrivateKeyInfo)bagValue;
                     // Rebuilding a spec from the PKCS#8 encoding lets the spec pick the key
                     // factory for the key's algorithm.
                     EnhancedPKCS8EncodedKeySpec pkcs8Spec = new EnhancedPKCS8EncodedKeySpec(keyInfo.getEncoded());
                     PrivateKey privateKey = pkcs8Spec.getKeyFactory().generatePrivate(pkcs8Spec);
                     // A second key with the same id replaces the first.
                     privateKeys.put(keyId, privateKey);
                  } else if (bagValue instanceof EncryptedPrivateKeyInfo) {
                     String keyId = "";
                     Attributes bagAttr = bag.getBagAttr();
                     if (bagAttr != null) {
                        Enumeration attrEnum = bagAttr.elements();
                        while (attrEnum.hasMoreElements()) {
                           Attribute attribute = (Attribute) attrEnum.nextElement();
                           if (attribute.getAttrName().equals("localKeyId")) {
                              byte[] attrValue = attribute.attributeAt(0);
                              ByteArrayInputStream attrStream = new ByteArrayInputStream(attrValue);
                              keyId = Hex.dumpHex(new BERDecoder(attrStream).decodeOctetString());
                           }
                        }
                     }

                     EncryptedPrivateKeyInfo encryptedInfo = (EncryptedPrivateKeyInfo)bagValue;
                     AlgorithmID algorithmID = encryptedInfo.getAlgorithmID();
                     String algName = algorithmID.getAlgName();
                     byte[] parameter = algorithmID.getParameter();
                     // PBE parameters: SEQUENCE { salt OCTET STRING, iterations INTEGER }
                     DERDecoder decoder = new DERDecoder(parameter);
                     int sequence = decoder.decodeSequence();
                     byte[] salt = decoder.decodeOctetString();
                     int iterations = decoder.decodeIntegerAsInt();
                     decoder.endOf(sequence);
                     PBEKeySpec16 pbe16=new PBEKeySpec16(password);
                     // Kept in keySpec so the finally block can clear the password copy.
                     keySpec = pbe16;
                     SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algName);
                     SecretKey secretKey = keyFactory.generateSecret(pbe16);
                     PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterations);
                     Cipher cipher = Cipher.getInstance(algName);
                     cipher.init(2, secretKey, paramSpec);
                     byte[] decrypted = cipher.doFinal(encryptedInfo.getEncryptedData());
                     ((PBEKey)secretKey).zeroize();
                     EnhancedPKCS8EncodedKeySpec pkcs8Spec = new EnhancedPKCS8EncodedKeySpec(decrypted);
                     PrivateKey privateKey = pkcs8Spec.getKeyFactory().generatePrivate(pkcs8Spec);
                     privateKeys.put(keyId, privateKey);
                  } else if (bagValue instanceof CRL) {
                     // CRL bags are dropped unless a crlPath was given.
                     if (this.crlPath != null) {
                        X509CRLImpl crl = (X509CRLImpl) bagValue;
                        FileOutputStream crlOut = new FileOutputStream(this.crlPath);
                        byte[] encoded = crl.getEncoded();
                        crlOut.write(encoded);
                        crlOut.close();
                        crl.getEncoded();
                     }
                  } else if (INISAFEPKI.getInstance().isPrint) {
                     System.out.println("Unknown: " + bag.getBagId());
                  }
               } else {
                  String alias = null;
                  Attributes bagAttr = bag.getBagAttr();
                  if (bagAttr != null) {
                     Enumeration attrEnum = bagAttr.elements();
                     while (attrEnum.hasMoreElements()) {
                        Attribute attribute = (Attribute)attrEnum.nextElement();
                        if (attribute.getAttrName().equals("localKeyId")) {
                           byte[] attrValue = attribute.attributeAt(0);
                           ByteArrayInputStream attrStream = new ByteArrayInputStream(attrValue);
                           alias = Hex.dumpHex(new BERDecoder(attrStream).decodeOctetString());
                        }
                     }
                  }
                  // A certificate without a localKeyId gets a name from the same counter that
                  // addCertificate uses.
                  if (alias == null) {
                     StringBuilder builder = new StringBuilder().append("special");
                     alias = builder.append(Integer.toString(this.specialCounter++)).toString();
                  }

                  X509Certificate certificate = (X509Certificate)bagValue;
                  // A certificate whose alias is already present replaces the earlier one.
                  this.certificates.put(alias, certificate);
               }
            }
         }

         // pair private keys with the certificates that share their local key id
         Enumeration keyIds = privateKeys.keys();

         while (keyIds.hasMoreElements()) {
            String keyId = (String)keyIds.nextElement();
            // Example: a key under id "0A1B" and a certificate stored under "0A1B" are both
            // removed and stored together in keyPairs as "0A1B". Keys that find no certificate
            // stay in the local table and are discarded when the method returns.
            if (!keyId.equals("") && this.certificates.get(keyId) != null) {
               Certificate certificate = (Certificate)this.certificates.remove(keyId);
               PrivateKey privateKey = (PrivateKey) privateKeys.remove(keyId);
               CertificateAndPrivateKey pair = new CertificateAndPrivateKey(certificate, privateKey);
               this.keyPairs.put(keyId, pair);
            }
         }

         return verified;
      } catch (Exception e) {
         e.printStackTrace();
         throw new IOException(e.toString());
      } finally {
         if (keySpec != null) {
            keySpec.clearPassword();
         }
      }
   }

   /**
    * Each pair becomes an encrypted key bag in keyContents and a certificate bag in certContents;
    * the loose certificates follow. The whole encoding goes out in a single write and out is not
    * closed.
    */
   public void store(char[] password, OutputStream out) throws IOException {
      // Both password specs are held outside the try so the finally block clears them even on
      // failure.
      PBEKeySpec passwordSpec = null;
      PBEKeySpec16 keySpec = null;

      try {
         SafeContents keyContents = new SafeContents();
         SafeContents certContents = new SafeContents();
         passwordSpec = new PBEKeySpec(password);
         Enumeration aliases = this.keyPairs.keys();

         while (aliases.hasMoreElements()) {
            String alias = (String)aliases.nextElement();
            CertificateAndPrivateKey pair = (CertificateAndPrivateKey)this.keyPairs.get(alias);
            PrivateKey privateKey = pair.getPrivateKey();
            // Each key gets its own fresh 20-byte salt.
            byte[] salt = this.randomBytes(20);
            // Encodes SEQUENCE { salt, 2048 }, the same layout load decodes, so load can recover
            // the salt and iteration count.
            DEREncoder paramEncoder = new DEREncoder();
            int sequence = paramEncoder.encodeSequence();
            paramEncoder.encodeOctetString(salt);
            paramEncoder.encodeInteger(2048);
            paramEncoder.endOf(sequence);
            byte[] encodedKey = privateKey.getEncoded();
            // A new spec per key; only the last one stays referenced for clearing in finally.
            keySpec = new PBEKeySpec16(password);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithSHAAnd3KeyTripleDES");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            AlgorithmID algorithmID = new AlgorithmID("PBEWithSHAAnd3KeyTripleDES", paramEncoder.toByteArray());
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, 2048);
            Cipher cipher = Cipher.getInstance("PBEWithSHAAnd3KeyTripleDES");
            cipher.init(1, secretKey, paramSpec);
            byte[] encrypted = cipher.doFinal(encodedKey);
            ((PBEKey)secretKey).zeroize();
            EncryptedPrivateKeyInfo encryptedInfo = new EncryptedPrivateKeyInfo();
            encryptedInfo.setEncryptedData(encrypted);
            encryptedInfo.setAlgorithmID(algorithmID);
            DEREncoder idEncoder = new DEREncoder();
            // The localKeyId is the alias's bytes in the platform default charset, wrapped in an
            // OCTET STRING.
            idEncoder.encodeOctetString(alias.getBytes());
            Attribute localKeyId = new Attribute("localKeyId");
            localKeyId.add(idEncoder.toByteArray());
            Attributes attributes = new Attributes();
            attributes.add(localKeyId);
            keyContents.addEncryptedPrivateKey(encryptedInfo, attributes);
            // Sharing one Attributes object gives the key bag and certificate bag the same
            // localKeyId, which is what lets load pair them again.
            certContents.addCertificate(pair.getCertificate(), attributes);
         }

         Enumeration certs = this.certificates.elements();

         while (certs.hasMoreElements()) {
            Certificate certificate = (Certificate)certs.nextElement();
            // With no attributes, load will give these certificates generated "special" names.
            certContents.addCertificate(certificate, (Attributes)null);
         }

         // Only certContents gets a contents-level algorithm; the keys are already encrypted one
         // by one.
         certContents.setAlgorithm("PBEWithSHAAnd40BitRC2");
         PFX pfx = new PFX();
         pfx.addSafeContents(keyContents);
         pfx.addSafeContents(certContents);
         byte[] macSalt = this.randomBytes(20);
         // The MAC uses SHA1, 2048 iterations and its own random 20-byte salt.
         pfx.setMacParameter("SHA1", 2048, macSalt);
         pfx.mac(password);
         DEREncoder encoder = new DEREncoder();
         pfx.encode(encoder);
         out.write(encoder.toByteArray());
      } catch (Exception e) {
         e.printStackTrace();
         throw new IOException(e.toString());
      } finally {
         // Clears the password copies whether the store succeeded or threw.
         if (passwordSpec != null) {
            passwordSpec.clearPassword();
         }
         if (keySpec != null) {
            keySpec.clearPassword();
         }
      }
   }
}
