package com.lordara.license.v10;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseVerifier;
import com.lordara.license.LocalSystem;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.SocketException;

/**
 * 호스트 주소 기반의 LicenseVerifier를 구현한다.
 * 
 */

final class HostLicenseVerifier implements LicenseVerifier {
    
    /**
     * 출력 스트림.
     */
    private PrintStream out = null;

    /**
     * Base64 라이센스 인증서.
     */
    private String licenseB64;

    /**
     * Linux 계열 OS에서 JDK 1.3 이하인 경우 설정되며, 검증 실패 시 /etc/hosts 변경 안내를 출력한다.
     */
    private static boolean linuxLegacyJdk = false;

    static {
	String os = System.getProperty("os.name").toLowerCase();

	if (os != null && os.indexOf("linux") != -1 && LocalSystem.getJavaVersion() <= 1.3) {
	    linuxLegacyJdk = true;
	}
    }

    /**
     * 생성자.
     */
    public HostLicenseVerifier(String licenseB64) {
	this.licenseB64 = licenseB64;

	setOut(System.out);
    }

    /**
     * 입력된 LicenseObject의 검증이 실제 구현되는 곳이다.
     * 
     * @throws LicenseException
     *             라이센스 검증 관련 오류.
     */
    @Override
    public final void doVerify() throws LicenseException {
	LicenseChecker checker = new LicenseChecker();
	try {
	    if (!checker.checkSystemLicenseB64(licenseB64)) {
		if (linuxLegacyJdk) {
		    out.println("Linux OS 환경의 JDK1.4 이하의 시스템에서는 /etc/hosts 의 파일을 변경(실아이피:시스템도메인명)해야 합니다.");
		}

		throw new LicenseException(LicenseException.NOT_GRATED_HOST);
	    }
	} catch (SocketException e) {
	    throw new LicenseException(LicenseException.UNKNOWN_ERROR, "네트워크 어드레스 획득 오류 : " + e.toString());
	} catch (IOException e) {
	    throw new LicenseException(LicenseException.UNKNOWN_ERROR, "IO 오류 : " + e.toString());
	}
    }

    /**
     * 작업 수행 중 에러가 발생할 경우 로깅 정보를 담은 출력스트림을 설정한다.
     * 
     * @param o
     *            출력스트림
     */
    @Override
    public final void setOut(OutputStream o) {
	if (o instanceof PrintStream) {
	    out = (PrintStream) o;
	} else {
	    out = new PrintStream(o);
	}
    }

}
