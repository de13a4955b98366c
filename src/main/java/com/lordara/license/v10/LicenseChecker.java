/*
 * Decides whether this host is licensed: a Base64 certificate string is parsed into an
 * X509Certificate, its SubjectAltName extension bytes are split into strings, and the check passes
 * as soon as one of them is a local host address according to LocalSystem.
 */
package com.lordara.license.v10;

import com.lordara.core.crypto.CryptoVerification;
import com.lordara.license.LicenseException;
import com.lordara.license.LocalSystem;
import com.lordara.x509.X509CertificateFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * Version1.0 실질적인 라이센스 검증을 담당한다.
 * 
 */

public class LicenseChecker extends CryptoVerification {

    /**
     * 1.0 에서 License체크를 위한 함수. 인증서의 SubjectAltName 중 로컬 호스트 주소가 있는지 검사한다.
     * 
     */
    public boolean checkSystemLicense(X509Certificate ct) throws SocketException, IOException, LicenseException {
	Vector svect = getSubjectAltNames(ct);
	int c = svect.size();
	for (int i = 0; i < c; i++) {
	    if (LocalSystem.isLocalHostAddress((String) svect.get(i))) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Base64로 인코딩되어 있는 라이센스 인증서를 바탕으로 체크를 진행한다.
     * 
     */
    public boolean checkSystemLicenseB64(String certB64) throws SocketException, IOException, LicenseException {

	X509CertificateFactory ctfac = new X509CertificateFactory();
	X509Certificate ct = null;
	try {
	    ct = (X509Certificate) ctfac.engineGenerateCertificate(new ByteArrayInputStream(certB64.getBytes()));
	} catch (CertificateException e) {
	    e.printStackTrace();
	    ct = null;
	}
	return checkSystemLicense(ct);
    }

    /**
     * SubjectAltName 확장(2.5.29.17)에서 태그 0x86 항목들을 문자열로 추출한다.
     */
    protected Vector getSubjectAltNames(X509Certificate pubKey) throws IOException, LicenseException {
	// A certificate without this extension is rejected with INVALID_LICENSEFILE rather than being
	// treated as an empty list.
	byte[] encoded = pubKey.getExtensionValue("2.5.29.17");
	if (encoded == null) {
	    throw new LicenseException(LicenseException.INVALID_LICENSEFILE,
		    "License 파일에 IP가 정의되어 있지 않습니다. License 파일을 확인해주세요");
	}

	ByteArrayInputStream iStream = new ByteArrayInputStream(encoded);
	int len = 0;
	Vector result = new Vector();

	ByteArrayOutputStream bs = null;
	// Bytes before the first 134 (0x86) are ignored because bs is still null; each 134 closes the
	// previous entry, skips the following length byte and starts a new buffer, e.g. 134, 3, 'a',
	// 'b', 'c' yields "abc".
	for (;;) {
	    len = iStream.read();
	    if (len == -1)
		break;
	    if (len == 134) {
		// 태그 다음의 길이 바이트는 건너뛴다
		len = iStream.read();
		if (bs != null) {
		    result.add(new String(bs.toByteArray()));
		}
		bs = new ByteArrayOutputStream();
	    } else if (bs != null) {
		bs.write(len);
	    }
	}
	// The last entry has no following tag to close it, so it is flushed here if it holds any
	// bytes.
	if (bs != null && bs.size() > 0) {
	    result.add(new String(bs.toByteArray()));
	}
	return result;
    }
}
