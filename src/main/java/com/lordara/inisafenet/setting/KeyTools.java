/*
 * Static helpers that load certificates, private keys and public keys from files, compare keys or
 * certificates by their encoded bytes, hex-dump them and read or write whole files. Failures are
 * logged through NetLogger and swallowed; callers get null for loads, an empty array for reads and
 * nothing for writes, so they must check results instead of catching exceptions. The key loaders
 * read files through readFile and decode them with ASN1Util.
 */
package com.lordara.inisafenet.setting;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.util.FileUtil;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inisafenet.logger.NetLogger;
import com.lordara.inisafenet.util.ASN1Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;

public class KeyTools
{
    private static NetLogger logger = NetLogger.getLogger(KeyTools.class);

    /**
     * Does nothing for a null path or a file that does not exist; otherwise FileUtil.backupFile is
     * called.
     */
    public static void backup(String srcPath)
    {
        if (srcPath == null) return;
        File src = new File(srcPath);
        if (!src.exists()) return;
        FileUtil.backupFile(srcPath);
    }

    /**
     * A null key counts as an empty encoding, so two nulls compare equal and return false, while
     * null against a real key returns true.
     */
    public static boolean diff(PrivateKey pk1, PrivateKey pk2)
    {
        return!Arrays.equals(getEncoded(pk1), getEncoded(pk2));
    }

    public static boolean diff(PublicKey pk1, PublicKey pk2)
    {
        return !Arrays.equals(getEncoded(pk1), getEncoded(pk2));
    }

    /**
     * Unlike the certificate hexdump, an encoding failure here propagates to the caller.
     */
    public static boolean diff(X509Certificate cert1, X509Certificate cert2) throws CertificateEncodingException
    {
        return !Arrays.equals(getEncoded(cert1), getEncoded(cert2));
    }

    public static byte[] getEncoded(PrivateKey pk)
    {
        if (pk == null) return new byte[0];
        return pk.getEncoded();
    }

    public static byte[] getEncoded(PublicKey pk)
    {
        if (pk == null) return new byte[0];
        return pk.getEncoded();
    }

    public static byte[] getEncoded(X509Certificate cert) throws CertificateEncodingException
    {
        if (cert == null) return new byte[0];
        return cert.getEncoded();
    }

    /**
     * Returns the stored array itself, not a copy; a null map and a missing key both yield an
     * empty array, and a value that is not a byte[] throws ClassCastException.
     */
    public static byte[] getKey(Map<String, Object> map, String keyName)
    {
        if (map == null) return new byte[0];
        byte[] setValue = (byte[]) map.get(keyName);
        if (setValue == null) return new byte[0];
        return setValue;
    }

    /**
     * Returns the literal "NULL" for a null key, so the output is never null.
     */
    public static String hexdump(PrivateKey pk)
    {
        if (pk == null) return "NULL";
        return Hex.dumpHex(getEncoded(pk));
    }

    public static String hexdump(PublicKey cert)
    {
        if (cert == null) return "NULL";
        return Hex.dumpHex(getEncoded(cert));
    }

    /**
     * Catches encoding failures and returns "ERR:" followed by the message, so this method never
     * throws.
     */
    public static String hexdump(X509Certificate cert)
    {
        if (cert == null) return "NULL";
        try
        {
            return Hex.dumpHex(getEncoded(cert));
        }
        catch (Exception e)
        {
            return "ERR:" + e.getMessage();
        }
    }

    /**
     * Returns null for a null path, a missing file, or any load failure, which is logged.
     */
    public static X509Certificate loadCertificate(String certPath)
    {
        if (certPath == null) return null;
        X509Certificate target = null;

        try
        {
            File f = new File(certPath);
            if (!f.exists()) return null;
            target = x509CertificateInfo.loadCertificateFromFile(certPath);
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(),e);
        }
        return target;
    }

    public static PrivateKey loadPrivateKey(String path, String key_password)
    {
        return loadPrivateKey(path,key_password, false);
    }

    /**
     * Tries three decodings in order and returns the result of the first that does not throw: the
     * INIHandlerKeyPair format, then PEM, then a raw RSA key. Each failed attempt logs an error,
     * so a file that only decodes as raw RSA still produces two error entries.
     */
    public static PrivateKey loadPrivateKey(String keyPath, String key_password, boolean hasEncKey)
    {
        if (keyPath == null) return null;
        PrivateKey target = null;
        File f = new File(keyPath);
        if (!f.exists())
            return null;

        //(1) INIHandlerKeyPair default format
        try
        {
            target = INIHandlerKeyPair.loadPrivateKey(keyPath, key_password);

            // A null returned without an exception ends the search here; the later formats are
            // tried only after an exception.
            return target;
        }
        catch (Exception e)
        {
            logger.error("Fail to load PrivateKey - " + e.getMessage(), e);
        }

        // (2) PEM version
        try
        {
            target = INIHandlerKeyPair.loadPrivateKeyOfPEM(keyPath, key_password);

            return target;
        }
        catch (Exception e)
        {
            logger.error("Fail to load PrivateKey[PEM] - " + e.getMessage(), e);
        }

        //(3) raw RSA key encoding
        try
        {
            byte[] encoded = readFile(keyPath);
            // readFile returns an empty array both for an empty file and for a read that fails at
            // once, and either case gives null.
            if (encoded.length == 0) return null;
            target = ASN1Util.decodeRSAPrivateKey(encoded);
        }
        catch (Exception e)
        {
            logger.error("Fail to load PrivateKey - " + e.getMessage(), e);
        }
        return target;
    }

    public static PublicKey loadPublicKey(String certPath)
    {
        return loadPublicKey(certPath,false);
    }

    /**
     * Reads the whole file and decodes it as an RSA public key; a null path, missing file, empty
     * content or decode failure returns null.
     */
    public static PublicKey loadPublicKey(String certPath, boolean hasEncKey)
    {
        if (certPath == null) return null;
        PublicKey target = null;
        try
        {
            File f = new File(certPath);
            if(!f.exists()) return null;

            byte[] encoded = readFile(certPath);
            if (encoded.length == 0) return null;
            target = ASN1Util.decodeRSAPublicKey(encoded);
        }
        catch (Exception e)
        {
            logger.error("Fail to load PublicKey - "+e.getMessage(), e);
        }

        return target;
    }

    /**
     * Never throws: if reading fails, the bytes read so far are returned, possibly none, so an
     * empty result cannot be told apart from an empty file.
     */
    public static byte[] readFile(String fileName)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];

        int n;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(new File(fileName));
            while (true)
            {
                n = fis.read(buf);
                // read() returns -1 at end of file; anything else is the number of bytes to append
                // from the 1024-byte buffer.
                if (n < 0) break;
                bos.write(buf, 0, n);
            }
        }
        catch (Exception e)
        {
            logger.error("File read Fail : "+fileName, e);
        }
        finally
        {
            // A failure while closing is ignored so that the bytes already collected are still
            // returned.
            try { if (fis != null) fis.close(); } catch (Exception ignore){}
        }
        return bos.toByteArray();
    }

    /**
     * Replaces any existing file rather than appending; the old file is deleted before writing
     * begins, so a failure after that leaves either no file or a partial one, with the error only
     * logged.
     */
    public static void writeFile(String fileName, byte[] data)
    {
        FileOutputStream fos = null;
        try
        {
            File f = new File(fileName);
            if (f.exists()) f.delete();
            f.createNewFile();

            fos = new FileOutputStream(f);
            fos.write(data);
            fos.flush();
        }
        catch (Exception e)
        {
            logger.error("File write Fail : "+fileName, e);
        }
        finally
        {
            try { if(fos != null) fos.close(); } catch (Exception ignore){}
        }
    }

}
