package com.ixdedor.mobilecard.hce.common;

/**
 * MobilePlus API Result Code
 * 
 *
 */
public enum ApiResult {
    
    /**
     * requestApi returns these codes as plain strings. Several differ from the constant name
     * (SERVICE_AVAILABLE is "serviceAvailable"), so compare with getResCode, not name().
     */
    SUCCESS("SUCCESS"), // 처리완료
    
    FAIL("FAIL"), // 처리실패
    
    FAIL_REQUEST_API("FAIL_REQUEST_API"), // 호출오류
    
    /**
     * Also returned when no key was ever bound or the bound key matches no package.
     */
    FAIL_NO_AUTH("FAIL_NO_AUTH"), // 바인딩 된 서비스 인증키 일치하지 않음 오류
    
    SERVICE_AVAILABLE("serviceAvailable"), // 서비스 이용 가능
    SERVICE_NOT_AVAILABLE("serviceNotAvailable"), // 서비스 이용 불가능
    
    SERVICE_ACTION_REQUIRED("serviceActionRequired"),		// 설치필요
    SERVICE_ACTION_RECOMMENDED("serviceActionRecommended"), // 업데이트 필요 - 어플리케이션 버젼확인 필요.
    
    NEED_HCE_ACTIVATE("needHceActivate"), // HCE setting 필요
    NEED_NFC_ACTIVATE("needNfcActivate"), // NFC setting 필요
    
    FAIL_EMPTY_DATA("FAIL_EMPTY_DATA"), // 입력 매개변수값 없음
    
    FAIL_PAYMENT("FAIL_PAYMENT"), // 결제 중단
    
    FAIL_PAYMENT_TIMEOUT("FAIL_PAYMENT_TIMEOUT"), // 결제시간 초과
    
    NOT_EQUAL_PARTNERID("NOT_EQUAL_PARTNERID"), // 제휴사 코드가 일치하지 않을 경우
    
    EMPTY_PARTNERID("EMPTY_PARTNERID"); // 제휴사 코드가 없을 경우

    /**
     * Result Code
     */
    private String resCode = null;

    /**
     * MobilePlus API Result Code를 설정한다.
     * 
     * @param resCode
     */
    ApiResult(String resCode) {
        this.resCode = resCode;
    }

    /**
     * MobilePlus API Result Code를 반환한다.
     */
    public String getResCode() {
        return this.resCode;
    }

}
