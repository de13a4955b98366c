package com.mideren.zalbenix;

import android.content.Context;

import com.mideren.zalbenix.callback.ZalbeNixListener;

/**
 * Abstract base for the ZalbeNix API: subclasses implement every operation, and only version
 * reporting lives here.
 */
public abstract class ZalbenixInterface extends ZalbenixManager {
	/**
	 * This is the value getVersion returns. It is a fixed constant of this class and is not read
	 * from the manager.
	 */
	private static final String MYVERSION = "0.4";
	/**
	 * Starts as true, and nothing in this class ever changes it.
	 */
	protected boolean mIsZalbenix = true;

	/**
	 * 연동 시작하기 버튼을 클릭한 시점에서 필요한 핸들러 및 환경설정을 수행한다.
	 *
	 * @param context
	 *            mcontext 클래스
	 * @param originid
	 *            서비스명.(예. 신분증+캐시비)
	 * @param proxyurl
	 *            프록시URL
	 * @param reqip
	 *            내부 서버 IP ;프로비저닝 과정
	 * @param reqport
	 *            내부 서버 PORT ;프로비저닝 과정
	 * @param serverIp
	 *            외부 본계정 서버 IP
	 * @param serverPort
	 *            외부 본계정 서버 PORT
	 * @param useScure
	 *            true일때 SSl디버그 true:SSL 암호화를 설정함 ;DEFAULT -> false
	 * @param debugLevel
	 *            true :디버그 여부
	 */
	public abstract void initialize(Context context, String originid, String proxyurl, String reqip, String reqport, String serverIp,
			String serverPort, String LogLevel, String bacEnv, String bundleID, boolean useScure, boolean debugLevel);
	
	/**
	 * 연동 시작하기 버튼을 클릭한 시점에서 필요한 핸들러 및 환경설정을 수행한다.
	 * 프리프로덕션/개발 환경을 위한 함수.
	 *
	 * @param context
	 *            mcontext 클래스
	 * @param testIp
	 *            신분증 프로비저닝 TEST IP
	 * @param testPort
	 *            신분증 프로비저닝 TEST PORT
	 * @param bacTestIp
	 *            신분증 BAC TEST IP
	 * @param bacTestPort
	 *            신분증 BAC TEST PORT
	 * @param proxyurl
	 *            CAC 프록시  URL
	 * @param reqip
	 *            CAC 내부 프록시 TEST IP
	 * @param reqport
	 *            CAC 내부 프록시 TEST PORT
	 * @param serverIp
	 *            CAC 서버 TEST IP
	 * @param serverPort
	 *            CAC 서버 TEST PORT
	 * @param useScure
	 *            true일때 SSl디버그 true:SSL 암호화를 설정함 ;DEFAULT -> false
	 * @param debugLevel
	 *            true :디버그 여부
	 */
	public abstract void initializeTestKey(Context context, String testIp, String testPort, String bacTestIp, String bacTestPort,
			String proxyurl, String reqip, String reqport, String serverIp,
			String serverPort, boolean useScure, boolean debugLevel);

	/**
	 * 캐시비 발급화면에서 발급하는 버튼을 클릭시 구독요청
	 *
	 * @param 없음
	 * @return 없음
	 */
	public abstract void connect();

	/**
	 * 이용권 남은시간 및 발급 상태 확인 요청
	 */
	public abstract void getIssuedStatus();
	/**
	 * 이용권 남은시간 및 발급 상태 확인 요청, 매니전트 플랫폼 유저식별태그변경. 
	 * @param mannaerflag true일때 기존 캐시비 계정은 mch인증란에 편의점계정&
	 * ,신규는 일반 구독인증란에 편의점계정을 보냄. 유저식별태그 변경
	 */
	public abstract void getIssuedStatus(boolean mannaerflag);  
	/**
	 * 이미 신분증 플랫폼에 가입된 상태지만 캐시비 발행 차수가 변경된 경우 차수 상태 값을 변경하기 위해 구독요청
	 *
	 * @param 없음
	 * @return 없음
	 */	
	public abstract void getIssuedStatusOther();

	/**
	 * 채번요청
	 *
	 * @param 없음
	 * @return 없음
	 */	
	public abstract void registerPerso();

	/**
	 * 샵 테스트시 구독요청
	 *
	 * @param 없음
	 * @return 없음
	 */
	public abstract void issueApplet();

	/**
	 * 샵 테스트시 발급해지요청
	 *
	 * @param 없음
	 * @return 없음
	 */
	public abstract void delApplet();

	/**
	 * 캐시비 펌웨어 버전명 반환
	 *
	 * @param 없음
	 * @return 펌웨어 버전명
	 */
	public abstract String getAppletVer();
	
	/**
	 * 시스템에서 사용중인 ZalbeNix Manager객체의 Finalize 처리
	 *
	 * @param 없음
	 * @return 없음
	 */
	public abstract void finalize();
	
	/**
	 * 상태이벤트를 받을 수 있는 리스너를 셋팅 한다.
	 *
	 * @param callback
	 */
	public abstract void setOnZalbeNixListener(ZalbeNixListener callback);
	/**
	 * setDisable and setEnable take no arguments; what they do is defined only by the implementing
	 * class.
	 */
	public abstract void setDisable();
	public abstract void setEnable();

	/**
	 * 현재 사용중인 cashbeemanager 버전 리턴
	 */

	public String getVersion(){
		// Returns the same constant for every subclass and instance.
		return MYVERSION;
	}


}
