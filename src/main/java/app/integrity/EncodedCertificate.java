/*
 * Wraps a parsed X509Certificate together with a private copy of the bytes it came from.
 * getEncoded, equals and hashCode work on those bytes, and every other method forwards to the
 * wrapped certificate. Two wrappers compare equal exactly when their stored bytes match.
 */
package app.integrity;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

/**
 * A certificate that keeps the exact bytes it was read from: getEncoded gives them back as they
 * were signed, whatever the parser would re-encode.
 */
public class EncodedCertificate extends X509Certificate {
    /**
     * Answers all questions about the certificate except the encoding-based ones.
     */
    private final X509Certificate certificate;
    private final byte[] encoded;

    public EncodedCertificate(X509Certificate certificate, byte[] encoded) {
        this.certificate = certificate;
        // Copied so that later changes to the caller's array cannot alter the stored bytes;
        // getEncoded copies again on the way out for the same reason.
        this.encoded = encoded.clone();
    }

    @Override public byte[] getEncoded() throws CertificateEncodingException { return encoded.clone(); }
    /**
     * Only another EncodedCertificate with byte-identical encoding is equal, and hashCode hashes
     * the same bytes, which keeps the two consistent.
     */
    @Override public boolean equals(Object o) { return o instanceof EncodedCertificate && Arrays.equals(encoded, ((EncodedCertificate) o).encoded); }
    @Override public int hashCode() { return Arrays.hashCode(encoded); }
    @Override public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException { certificate.checkValidity(); }
    @Override public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException { certificate.checkValidity(date); }
    @Override public int getVersion() { return certificate.getVersion(); }
    @Override public BigInteger getSerialNumber() { return certificate.getSerialNumber(); }
    /**
     * Issuer and subject come from the wrapped certificate's X500Principal getters, not from its
     * getIssuerDN or getSubjectDN.
     */
    @Override public Principal getIssuerDN() { return certificate.getIssuerX500Principal(); }
    @Override public Principal getSubjectDN() { return certificate.getSubjectX500Principal(); }
    @Override public Date getNotBefore() { return certificate.getNotBefore(); }
    @Override public Date getNotAfter() { return certificate.getNotAfter(); }
    /**
     * The TBS bytes and the signature are taken from the wrapped certificate, not cut out of the
     * stored encoding.
     */
    @Override public byte[] getTBSCertificate() throws CertificateEncodingException { return certificate.getTBSCertificate(); }
    @Override public byte[] getSignature() { return certificate.getSignature(); }
    @Override public String getSigAlgName() { return certificate.getSigAlgName(); }
    @Override public String getSigAlgOID() { return certificate.getSigAlgOID(); }
    @Override public byte[] getSigAlgParams() { return certificate.getSigAlgParams(); }
    @Override public boolean[] getIssuerUniqueID() { return certificate.getIssuerUniqueID(); }
    @Override public boolean[] getSubjectUniqueID() { return certificate.getSubjectUniqueID(); }
    @Override public boolean[] getKeyUsage() { return certificate.getKeyUsage(); }
    @Override public int getBasicConstraints() { return certificate.getBasicConstraints(); }
    /**
     * Signature checks run entirely on the wrapped certificate.
     */
    @Override public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException { certificate.verify(key); }
    @Override public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException { certificate.verify(key, sigProvider); }
    @Override public String toString() { return certificate.toString(); }
    @Override public PublicKey getPublicKey() { return certificate.getPublicKey(); }
    @Override public boolean hasUnsupportedCriticalExtension() { return certificate.hasUnsupportedCriticalExtension(); }
    @Override public Set<String> getCriticalExtensionOIDs() { return certificate.getCriticalExtensionOIDs(); }
    @Override public Set<String> getNonCriticalExtensionOIDs() { return certificate.getNonCriticalExtensionOIDs(); }
    @Override public byte[] getExtensionValue(String oid) { return certificate.getExtensionValue(oid); }
}
