/*
 * Checks at runtime that the jar holding this class is intact and signed as expected, and records
 * the outcome for callers. doTest or powerUp call runSelfTests on the single instance, which runs
 * checkSelfIntegrity through two once-only static guards. checkSelfIntegrity builds a
 * ProviderJarVerifier for the class's code source. The verifier opens that jar and requires each
 * signed entry to carry a chain headed by the embedded certificate, with unsigned files allowed
 * only under META-INF; it then checks a detached KCDSA signature over the manifest and compares
 * each listed entry's SHA-256 digest. The result is kept in state and failure, read through
 * isKSXRunnable and getFailure.
 */
package com.lordara.inisafenet;

import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.JarUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class SelfTest {
  /**
   * Sole instance holding per-run state; runSelfTests and isKSXRunnable both lock on it, so a
   * reader never sees state in the middle of a run.
   */
  private static SelfTest instance = new SelfTest();
  /**
   * Set only after a check returns without throwing, so a failed check runs again on the next
   * doTest.
   */
  private static boolean integrityChecked = false;
  private static boolean signatureChecked = false;
  private static INISignature signatureVerifier = new INISignature();
  /**
   * Parsed lazily from certificatePem on the first integrity check and reused by later checks.
   */
  private static X509Certificate signerCertificate = null;
  private static boolean selfTestFlag = false;
  /**
   * PEM text of the certificate that must head a signer chain on each signed jar entry; it is read
   * with the X.509 CertificateFactory.
   */
  private static final byte[] certificatePem = "-----BEGIN CERTIFICATE-----\nMIIDsTCCA2+gAwIBAgICAR8wCwYHKoZIzjgEAwUAMIGQMQswCQYDVQQGEwJVUzEL\nMAkGA1UECBMCQ0ExEjAQBgNVBAcTCVBhbG8gQWx0bzEdMBsGA1UEChMUU3VuIE1p\nY3Jvc3lzdGVtcyBJbmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWdu\naW5nMRwwGgYDVQQDExNKQ0UgQ29kZSBTaWduaW5nIENBMB4XDTAyMDMwOTAwMzU0\nNVoXDTA3MDMxMzAwMzU0NVowXzEdMBsGA1UEChMUU3VuIE1pY3Jvc3lzdGVtcyBJ\nbmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWduaW5nMRkwFwYDVQQD\nExBJTklURUNIIENvLiBMdGQuMIIBtzCCASwGByqGSM44BAEwggEfAoGBAP1/U4Ed\ndRIpUt9KnC7s5Of2EbdSPO9EAMMeP4C2USZpRV1AIlH7WT2NWPq/xfW6MPbLm1Vs\n14E7gB00b/JmYLdrmVClpJ+f6AR7ECLCT7up1/63xhv4O1fnxqimFQ8E+4P208Ue\nwwI1VBNaFpEy9nXzrith1yrv8iIDGZ3RSAHHAhUAl2BQjxUjC8yykrmCouuEC/BY\nHPUCgYEA9+GghdabPd7LvKtcNrhXuXmUr7v6OuqC+VdMCz0HgmdRWVeOutRZT+Zx\nBxCBgLRJFnEj6EwoFhO3zwkyjMim4TwWeotUfI0o4KOuHiuzpnWRbqN/C/ohNWLx\n+2J6ASQ7zKTxvqhRkImog9/hWuWfBpKLZl6Ae1UlZAFMO/7PSSoDgYQAAoGATQOn\nr2VJO/xpM2ZmvK6KzQTKbmRNLQVl0xltZIP0XN8YaD0yV/fSmONl11DUcW22OCBO\n5mWv+/WfjebyA91GP1m9tazpGpno2j3biTfIRejE3PIRf1sVdlSrogoZ43U/T7b6\nCSg3Zu2wSVnByy+wO+0mJqovQk/hbPcW2MmyNwajgYcwgYQwEQYJYIZIAYb4QgEB\nBAQDAgQQMA4GA1UdDwEB/wQEAwIF4DAdBgNVHQ4EFgQUWT8rmvp+i5mVy2vf+2N/\n5q/8sWwwHwYDVR0jBBgwFoAUZeL0hsnTTvCRTliiavXYeFqawaYwHwYDVR0RBBgw\nFoEUZ29kc2xvcmRAaW5pdGVjaC5jb20wCwYHKoZIzjgEAwUAAy8AMCwCFB9Y/4sE\nxweLy5H0fTlc0r37sPgkAhQkBsM6XtlTeLyiR33+2yZXNwXfug==\n-----END CERTIFICATE-----"
      .getBytes();

  private Exception failure;
  /**
   * 0 before any run, 3 after a passing run, 4 after a failing one; only 3 makes isKSXRunnable
   * return true.
   */
  private int state = 0;

  private SelfTest() {
  }

  /**
   * The code source lookup runs in a privileged block so it works under a security manager.
   * verifySigner must come before verifyManifestDigests because it opens jarFile, which every
   * later read uses. Any failure is rethrown wrapped, and the jar is closed in the finally block
   * whenever it was opened.
   */
  private static final synchronized void checkSelfIntegrity(final Class c) throws Exception {
    final URL codeSourceLoc = (URL) AccessController.doPrivileged(new PrivilegedAction() {
      public final Object run() {
        return c.getProtectionDomain().getCodeSource().getLocation();
      }
    });
    if (codeSourceLoc == null) {
      throw new Exception("KSXRuntimeException :: selfIntegrityCheck Failed.");
    } else {
      ProviderJarVerifier v = new ProviderJarVerifier(codeSourceLoc);
      try {
        if (signerCertificate == null) {
          CertificateFactory cf = CertificateFactory.getInstance("X.509");
          ByteArrayInputStream bais;
          bais = new ByteArrayInputStream(certificatePem);
          X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
          bais.close();
          signerCertificate = cert;
        }
        v.verifySigner(signerCertificate);
        v.verifyManifestDigests();
      } catch (Exception e) {
        throw new Exception("KSXRuntimeException :: selfIntegrityCheck Failed", e);
      } finally {
        if (v.jarFile != null) {
          v.jarFile.close();
        }
      }
    }
  }

  /**
   * Runs the two guarded checks in order; the first exception stops the run, is stored in failure
   * and sets state to 4.
   */
  private synchronized boolean runSelfTests() {
    try {
      checkIntegrityOnce();
      checkSignatureOnce();
      state = 3;
      return true;
    } catch (Exception ex) {
      this.failure = ex;
    }
    state = 4;
    return false;
  }

  /**
   * Static synchronized, so concurrent callers serialize on SelfTest.class and a successful check
   * is not repeated.
   */
  private static final synchronized void checkIntegrityOnce() throws Exception {
    if (integrityChecked) {
      return;
    }
    checkSelfIntegrity(SelfTest.class);
    integrityChecked = true;
  }

  /**
   * Same guarded pattern with its own flag, set only when checkSelfIntegrity returns normally.
   */
  private static final synchronized void checkSignatureOnce() throws Exception {
    if (signatureChecked) {
      return;
    }
    checkSelfIntegrity(SelfTest.class);
    signatureChecked = true;
  }

  public static boolean doTest() {
    return instance.runSelfTests();
  }

  public static Throwable getFailure() {
    return instance.failure;
  }

  /**
   * Locks instance, so a caller waits for a runSelfTests already in progress and then reads its
   * final state.
   */
  public static boolean isKSXRunnable() {
    synchronized (instance) {
      return instance.state == 3;
    }
  }

  /**
   * A failure is only printed here; callers learn the outcome from isKSXRunnable.
   */
  public static synchronized void powerUp() {
    if (!doTest()) {
      getFailure().printStackTrace();
    }
  }

  /**
   * Created once per integrity check; the JarFile it opens in verifySigner is shared by all its
   * reading methods.
   */
  static final class ProviderJarVerifier {
    private static BigInteger kcdsaP;
    private static BigInteger kcdsaQ;
    private static BigInteger kcdsaG;
    private static BigInteger kcdsaY;


    /**
     * Starts as the code source location; verifySigner rewrites it to a jar: URL before opening.
     */
    URL jarUrl;
    private JarFile jarFile = null;

    ProviderJarVerifier(URL url) {
      this.jarUrl = url;
    }

    /**
     * Reads the whole stream into memory, hashes it with SHA-256 and returns trimmed Base64 text,
     * so the string comparison in verifyManifestDigests sees no stray whitespace from the encoder.
     */
    private String computeDigest(InputStream is) throws Exception {
      BufferedInputStream bufferedStream = new BufferedInputStream(is, 4096);
      byte[] buffer = new byte[4096];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      int len;
      while ((len = bufferedStream.read(buffer)) > 0) {
        baos.write(buffer, 0, len);
      }
      baos.flush();


      byte[] temp = baos.toByteArray();
      baos.close();
      bufferedStream.close();

      INIMessageDigest md = new INIMessageDigest();
      byte[] tempDigest = md.doDigest(temp, "SHA-256");

      return toBase64(tempDigest);
    }

    private static String toBase64(byte[] b) {
      try {
        return new String(Base64Util.encode(b)).trim();
      } catch (IOException e) {
      }
      return null;
    }

    /**
     * Verifies the complete bytes of the named entry against the detached signature in
     * META-INF/LORDARA.KCDSA, using the static key and domain values. Any error, including a
     * missing entry, is rethrown wrapped.
     */
    private boolean verifyEntrySignature(String entryName) throws Exception {
      try {
        JarEntry je = jarFile.getJarEntry(entryName);
        InputStream is = jarFile.getInputStream(je);
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len;
        while ((len = is.read(buffer)) > 0) {
          baos.write(buffer, 0, len);
        }
        is.close();
        baos.flush();
        byte[] temp = baos.toByteArray();
        baos.close();

        // The detached signature is read afresh from the jar on each call.
        byte[] signature = loadSignatureFile();

        // A false return means the signature did not match; only thrown errors take the wrapping
        // path below.
        return signatureVerifier.KCDSASignVerify(kcdsaY, kcdsaP, kcdsaQ, kcdsaG, temp, signature);
      } catch (Exception e) {
        e.printStackTrace();
        throw new Exception("KSXRuntimeException :: selfIntegrityCheck KCDSA Signature Error", e);
      }
    }

    static {
      // Hex-parsed domain values and public key passed to KCDSASignVerify in the order Y, P, Q, G.
      kcdsaP = new BigInteger("00d7b9afc104f4d53f737db88d6bf77e12cd7ec3d71cbe3cb74cd224bff348154afba6bfed797044dfc655dcc20c952c0ec43a97e1ad67e687d10729caf622845d162afca8f0248cc412b3596c4c5d3384f7e25ee644ba87bb09b164fb465477b87fdba5eaa400ffa0925714ae19464ffacead3a9750d121948ab2d8d65c82379f", 16);
      kcdsaQ = new BigInteger("00c3ddd3717bf05b8f8dd725c162f0b9432c6f77fb", 16);
      kcdsaG = new BigInteger("00b4ff0565e31324c724dc2d9202ccf75dffb21bf816f4d6f8d90feac610dfd7bd0470014a895033883e6f8687a2eea907c6fb7f20264b70d1db595b6b9003f74d6870676a5329803cb4b703644b461feb584b20ccb24a2fac3e025d2195ffb8879824ee69fcba786018613c8d1ebc4a81e0790fd4e7572e4158530369d1b90fba", 16);
      kcdsaY = new BigInteger("13ab00ae0172a6a1d58eedb34bf0cbd8b0741a52aeb2ca219a645016b2419be6b21feae4d24e9b6b2e6a22ce371600e34aad63671e64a5729b5e3bc2b4630e4a347fc3dab1255c694e1e6e8b5c33b45cde41f280bacc73a39c88bf144dca3951a8cf62c9ba44e70ca13b8236ac9b40c2ffdcfbcefbb53ab28add855d86480a4a", 16);
    }

    // Returns the certificate chain starting at offset, following issuer/subject links.
    private static X509Certificate[] extractCertChain(Certificate[] chain, int offset) {
      // An offset past the last certificate returns null, which ends the caller's chain loop.
      if (offset > chain.length - 1) {
        return null;
      }

      int cPos;
      // Extends the chain while the next certificate's subject equals the current issuer. Example:
      // for [A, B, C] where B issued A but C did not issue B, offset 0 stops at cPos 1 and returns
      // [A, B]; offset 2 returns [C]; offset 3 returns null.
      for (cPos = offset; cPos < chain.length - 1; ++cPos) {
        if (!((X509Certificate) chain[cPos + 1]).getSubjectDN().equals(((X509Certificate) chain[cPos]).getIssuerDN())) {
          break;
        }
      }
      int chainLen = cPos - offset + 1;
      X509Certificate[] certChain = new X509Certificate[chainLen];

      for (int i = 0; i < chainLen; ++i) {
        certChain[i] = (X509Certificate) chain[offset + i];
      }
      return certChain;
    }

    /**
     * Returns the full bytes of the META-INF/LORDARA.KCDSA entry from the already opened jar.
     */
    private byte[] loadSignatureFile() throws IOException {
      JarEntry je = jarFile.getJarEntry("META-INF/LORDARA.KCDSA");
      InputStream kcdsaSigInputStream;
      kcdsaSigInputStream = jarFile.getInputStream(je);
      byte[] buffer = new byte[4096];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      int len;
      while ((len = kcdsaSigInputStream.read(buffer)) > 0) {
        baos.write(buffer, 0, len);
      }
      kcdsaSigInputStream.close();
      baos.close();

      return baos.toByteArray();
    }

    /**
     * Requires jarFile to be open, so verifySigner must have run. The manifest's own signature is
     * checked before any digest in it is trusted.
     */
    final void verifyManifestDigests() throws Exception {
      try {
        if (!verifyEntrySignature("META-INF/MANIFEST.MF")) {
          throw new Exception("KSXRuntimeException :: selfIntegrityCheck KCDSA Signature Failed");
        } else {
          JarEntry je = jarFile.getJarEntry("META-INF/MANIFEST.MF");
          InputStream mis;
          mis = jarFile.getInputStream(je);
          Attributes attributes = new Attributes();
          Map entries = new HashMap();
          // Fills entries with one Attributes map per named manifest section, keyed by entry name.
          JarUtils.readMFManifest(attributes, entries, mis);
          // Starts false, so a manifest with no named sections fails the digest check.
          boolean result = false;
          Iterator it = entries.entrySet().iterator();

          while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String entryName = (String) entry.getKey();
            Attributes attr = (Attributes) entry.getValue();
            // A section without this attribute yields null, which never equals a computed digest,
            // so that entry fails.
            String expectedDigest = attr.getValue("SHA-256-Digest");
            JarEntry jarEntry = jarFile.getJarEntry(entryName);
            InputStream jarEntryInputStream = jarFile.getInputStream(jarEntry);
            String calculatedDigest;
            try {
              calculatedDigest = computeDigest(jarEntryInputStream);
            } finally {
              jarEntryInputStream.close();
            }

            result = calculatedDigest.equals(expectedDigest);
            // Stops at the first mismatch so result stays false for the check below.
            if (!result)
              break;
          }
          mis.close();
          if (!result) {
            throw new Exception("KSXRuntimeException :: selfIntegrityCheck KCDSA Digest Failed");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        throw new Exception("KSXRuntimeException :: selfIntegrityCheck[KCDSA] Failed", e);
      }
    }

    /**
     * Opens the jar on the first call only, then checks signers; reading each entry is what makes
     * its certificates available.
     */
    public final void verifySigner(X509Certificate provCert) throws IOException {
      if (provCert == null) {
        throw new SecurityException("Provider certificate is invalid");
      } else {
        try {
          if (jarFile == null) {
            URL url = jarUrl;
            String protocol = url.getProtocol();

            System.out.println("------------------------------------");
            System.out.println("protocol :" + protocol);
            System.out.println("------------------------------------");

            // Example: file:/lib/p.jar becomes jar:file:/lib/p.jar!/, and vfs:/lib/p.jar becomes
            // jar:file:/lib/p.jar!/; a URL already using jar: is kept.
            if (protocol.equalsIgnoreCase("jar")) {
              this.jarUrl = url;
            } else {
              if (protocol.equalsIgnoreCase("vfs")) {
                this.jarUrl = new URL("jar:" + url.toString().replaceAll("vfs:", "file:") + "!/");
              } else {
                this.jarUrl = new URL("jar:" + url.toString() + "!/");
              }
            }

            System.out.println("------------------------------------");
            System.out.println("jarURL :" + this.jarUrl);
            System.out.println("------------------------------------");

            // Caching is disabled so this JarFile is not a shared cached copy, and closing it in
            // checkSelfIntegrity does not affect other users of the URL.
            jarFile = (JarFile) AccessController.doPrivileged(
                new PrivilegedExceptionAction() {
                  public final Object run() throws Exception {
                    JarURLConnection juc = (JarURLConnection) jarUrl.openConnection();
                    juc.setUseCaches(false);
                    JarFile jF = juc.getJarFile();
                    return jF;
                  }
                }
            );
          }
        } catch (Exception e) {
          // Any failure while opening is reported as a SecurityException with the original cause
          // attached.
          SecurityException se = new SecurityException();
          se.initCause(e);
          throw se;
        }
      }
      // Collects every non-directory entry; the certificate checks run only after all of them have
      // been read through.
      Vector signed = new Vector();
      Manifest man = jarFile.getManifest();
      if (man == null) {
        throw new SecurityException("The provider is not signed");
      } else {
        byte[] buffer = new byte[8192];
        // Reading each entry fully makes the jar verify its signature and fill in its certificates.
        for (Enumeration e = jarFile.entries(); e.hasMoreElements(); ) {
          JarEntry je = (JarEntry) e.nextElement();
          if (!je.isDirectory()) {
            signed.addElement(je);
            InputStream is = jarFile.getInputStream(je);
            while (is.read(buffer, 0, buffer.length) != -1) {
            }
            is.close();
          }
        }
        Enumeration signedEnum = signed.elements();

        while (signedEnum.hasMoreElements()) {
          JarEntry je = (JarEntry) signedEnum.nextElement();
          Certificate[] certs = je.getCertificates();
          // An entry without certificates is allowed only when its name starts with META-INF.
          if (certs == null || certs.length == 0) {
            if (!je.getName().startsWith("META-INF")) {
              throw new SecurityException("The provider has unsigned class files.");
            }
          } else {
            int i = 0;
            boolean ok = false;
            X509Certificate[] certChains;
            // Walks the entry's certificates chain by chain, advancing by each chain's length; the
            // entry passes if any chain starts with provCert.
            for (; (certChains = extractCertChain(certs, i)) != null; i += certChains.length) {
              if (certChains[0].equals(provCert)) {
                ok = true;
              }
            }
            if (!ok) {
              throw new SecurityException("The provider is not signed by a trusted signer");
            }
          }
        }
      }
    }

    @Override
    protected final void finalize() throws Throwable {
      jarFile.close();
    }
  }
}
