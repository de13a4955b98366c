/*
 * Builds one request object per server call without sending it. Each static builder fills a fresh
 * map through the two put overloads, which drop null values. The map goes to post or postPayment,
 * which join getServerUrl with a path and differ only in whether they pass the payment timeout. A
 * plain string goes in as given and a byte array is encoded first, so the argument type decides
 * the wire form. No state is kept between calls: values shared by most builders (appVer, the
 * PARAM_DEVICE_ID array, userNo, sciReqSeq) must be passed to each one.
 */
package com.minolio.serviceapp.android.egiftcertificate.api;

import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardCompanyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CommuteVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitCompanyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.VersionVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ZeroPayVO;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's requests to its server. Each builder puts its values into the form parameters of an
 * {@link SSGRequest} that posts them to its APIConst path; values the secure channel encrypted
 * (byte arrays) travel Base64-encoded. The caller adds the request to its queue.
 */
public class HttpHelper implements APIConst {

	/** System property holding another base URL for the server (the API server stand-in); URL when unset. */
	public static final String SERVER_URL_PROPERTY = "egiftcertificate.server.url";

	/**
	 * The handshake, RF tag, transit charge, commute and ad requests have no path among APIConst's:
	 * they go to the base URL itself.
	 */
	private static final String PATH_NONE = "";

	/**
	 * Reads the system property on every call and caches nothing, so setting or clearing
	 * SERVER_URL_PROPERTY at run time changes every request built afterwards. With the property
	 * unset, the URL constant is returned.
	 */
	public static String getServerUrl() {
		return System.getProperty(SERVER_URL_PROPERTY, URL);
	}

	/**
	 * Joins the strings with no separator added, so the path constants must carry any separator
	 * the base lacks, and PATH_NONE leaves the base unchanged.
	 */
	private static String url(String path) {
		return getServerUrl() + path;
	}

	/**
	 * A null value leaves the key out of the map entirely instead of sending it blank, so the
	 * server sees the parameter as absent; an empty string is still sent.
	 */
	private static void put(Map<String, String> params, String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
	}

	/**
	 * NO_WRAP keeps a long array on one line with no newline inside the form value. For example,
	 * the three bytes 0x01 0x02 0x03 become "AQID", and a null array is skipped as a null string
	 * is.
	 */
	private static void put(Map<String, String> params, String key, byte[] value) {
		if (value != null) {
			params.put(key, Base64.encodeToString(value, Base64.NO_WRAP));
		}
	}

	/**
	 * Calls the SSGRequest constructor without a timeout, so whatever default SSGRequest applies
	 * is used; the two helpers differ only in that argument.
	 */
	private static <T> SSGRequest<T> post(String path, Class<T> clazz, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		return new SSGRequest<T>(url(path), clazz, params, listener, errorListener);
	}

	/**
	 * Identical to post except that it passes SSGRequest.PAYMENT_TIMEOUT. The settlement,
	 * authorization, order and payment-registration builders below go through it.
	 */
	private static <T> SSGRequest<T> postPayment(String path, Class<T> clazz, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		return new SSGRequest<T>(url(path), clazz, params, listener, errorListener, SSGRequest.PAYMENT_TIMEOUT);
	}

	/**
	 * The only builder that sends a GET and takes a complete URL from the caller, not a path under
	 * getServerUrl. Its map starts empty and stays empty, and it names SSGRequest.TIMEOUT
	 * explicitly.
	 */
	public static SSGRequest<BuzzvilVO> getBuzzvilImpression(String impressionUrl,
			Response.Listener<BuzzvilVO> listener, Response.ErrorListener errorListener) {
		return new SSGRequest<BuzzvilVO>(Request.Method.GET, impressionUrl, BuzzvilVO.class,
				new HashMap<String, String>(), listener, errorListener, SSGRequest.TIMEOUT);
	}

	/**
	 * The three phase builders post to the bare base URL under the same appVer key and differ only
	 * in which clientPhase key they carry. That key is therefore all that tells the server which
	 * step a request belongs to.
	 */
	public static SSGRequest<HandshakeKeyVO> getHandShakeKeyChangePhase1(String appVer, String clientPhase1,
			Response.Listener<HandshakeKeyVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "clientPhase1", clientPhase1);
		// With PATH_NONE the request URL is exactly getServerUrl().
		return post(PATH_NONE, HandshakeKeyVO.class, params, listener, errorListener);
	}

	/**
	 * Sends clientPhase2 where the first step sent clientPhase1; the reply is parsed into
	 * HandshakeKeyVO as before.
	 */
	public static SSGRequest<HandshakeKeyVO> getHandShakeKeyChangePhase2(String appVer, String clientPhase2,
			Response.Listener<HandshakeKeyVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "clientPhase2", clientPhase2);
		return post(PATH_NONE, HandshakeKeyVO.class, params, listener, errorListener);
	}

	/**
	 * A null phase value drops its key, leaving appVer alone in the body, and the three phases
	 * then can't be told apart.
	 */
	public static SSGRequest<HandshakeKeyVO> getHandShakeKeyChangePhase3(String appVer, String clientPhase3,
			Response.Listener<HandshakeKeyVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "clientPhase3", clientPhase3);
		return post(PATH_NONE, HandshakeKeyVO.class, params, listener, errorListener);
	}

	/**
	 * This overload has no keyParam, so the map holds at most appVer and tranCode.
	 */
	public static SSGRequest<NKeyVO> getKeyChangeNFilter(String appVer, String tranCode,
			Response.Listener<NKeyVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "tranCode", tranCode);
		return post(PATH_KEY_CHANGE_NFILTER, NKeyVO.class, params, listener, errorListener);
	}

	/**
	 * Posts to the same endpoint as the shorter overload and only adds keyParam. Passing null for
	 * keyParam produces the same body as that overload.
	 */
	public static SSGRequest<NKeyVO> getKeyChangeNFilter(String appVer, String keyParam, String tranCode,
			Response.Listener<NKeyVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "keyParam", keyParam);
		put(params, "tranCode", tranCode);
		return post(PATH_KEY_CHANGE_NFILTER, NKeyVO.class, params, listener, errorListener);
	}

	/**
	 * Both values are plain strings, and the reply is parsed into VersionVO rather than BaseVO.
	 */
	public static SSGRequest<VersionVO> getCheckVersion(String appVer, String osType,
			Response.Listener<VersionVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "osType", osType);
		return post(PATH_CHECK_VERSION, VersionVO.class, params, listener, errorListener);
	}

	/**
	 * clauseTp goes as a plain string under PARAM_CLAUSE_TP here, whereas the card and member
	 * agreement builders send the same key as an encoded array.
	 */
	public static SSGRequest<ClauseVO> getPolicyRequest(String appVer, String clauseTp,
			Response.Listener<ClauseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		return post(PATH_TOS, ClauseVO.class, params, listener, errorListener);
	}

	/**
	 * Sends only the device id array, with no appVer key at all.
	 */
	public static SSGRequest<ClauseVO> getCardRegClause(byte[] appId,
			Response.Listener<ClauseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_DEVICE_ID, appId);
		return post(PATH_CARD_REG_CLAUSE, ClauseVO.class, params, listener, errorListener);
	}

	/**
	 * Every value is an array and is Base64-encoded. A null agreeBv removes that key, so the body
	 * then carries only the device id and clause type.
	 */
	public static SSGRequest<BaseVO> setCardRegClause(byte[] appId, byte[] clauseTp, byte[] agreeBv,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_DEVICE_ID, appId);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		put(params, PARAM_AGREE_BV, agreeBv);
		return post(PATH_CARD_REG_CLAUSE_AGREE, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * Mixes types: the device id is an encoded array while clauseTp stays a plain string, unlike
	 * the agreement call below, which encodes clauseTp too.
	 */
	public static SSGRequest<ClauseVO> getDebitRegClause(byte[] appId, String clauseTp,
			Response.Listener<ClauseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_DEVICE_ID, appId);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		return post(PATH_DEBIT_REG_CLAUSE, ClauseVO.class, params, listener, errorListener);
	}

	/**
	 * Builds the same three keys as setCardRegClause but posts them to the debit agreement path.
	 */
	public static SSGRequest<BaseVO> getDebitRegClauseAgree(byte[] appId, byte[] clauseTp, byte[] agreeBv,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_DEVICE_ID, appId);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		put(params, PARAM_AGREE_BV, agreeBv);
		return post(PATH_DEBIT_REG_CLAUSE_AGREE, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * First builder with the appVer, device id, userNo and sciReqSeq prefix that most later
	 * builders repeat. The map keeps no insertion order, so the order of the put calls means
	 * nothing.
	 */
	public static SSGRequest<BaseVO> getRegClause(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] clauseTp,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		return post(PATH_REG_CLAUSE, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * Adds PARAM_AGREE_BV to the getRegClause keys and posts to the agreement path instead.
	 */
	public static SSGRequest<BaseVO> getRegClauseAgree(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] clauseTp, byte[] agreeBv,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		put(params, PARAM_AGREE_BV, agreeBv);
		return post(PATH_REG_CLAUSE_AGREE, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * The four-key prefix with no clause type or agreement value, sent to PATH_EVENT_CLAUSE_AGREE.
	 */
	public static SSGRequest<BaseVO> getEventClauseAgree(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_EVENT_CLAUSE_AGREE, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * The prefix plus agreeBv, without a clause type, sent to PATH_SAVE_AGREEMENT.
	 */
	public static SSGRequest<BaseVO> getSavePolicy(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] agreeBv,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_AGREE_BV, agreeBv);
		return post(PATH_SAVE_AGREEMENT, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * Carries PARAM_EX_CLAUSE_AGREE_BV and PARAM_CLAUSE_TP together. Both are arrays, and either
	 * can be left out by passing null.
	 */
	public static SSGRequest<BaseVO> getExChangePolicy(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] exClauseAgreeBv, byte[] clauseTp,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_EX_CLAUSE_AGREE_BV, exClauseAgreeBv);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		return post(PATH_SAVE_EX_AGREEMENT, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * All six personal values are encoded arrays; only appVer goes as plain text. The reply is
	 * parsed into BaseVO.
	 */
	public static SSGRequest<BaseVO> getCertificationNumber(String appVer, byte[] name, byte[] birthDate, byte[] sex, byte[] mdn, byte[] domesticFlag, byte[] operator,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_NAME, name);
		put(params, PARAM_BIRTH_DATE, birthDate);
		put(params, PARAM_SEX, sex);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_DOMESTIC_FLAG, domesticFlag);
		put(params, PARAM_OPERATOR, operator);
		return post(PATH_REQ_SCI, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * Repeats the six values of getCertificationNumber, adds the two check arrays, and sends four
	 * plain strings. authNo goes under PARAM_AUTH_CODE rather than a key of its own name.
	 */
	public static SSGRequest<BaseVO> getCertificationNunberConfirm(String appVer, byte[] name, byte[] birthDate, byte[] sex, byte[] mdn, byte[] domesticFlag, byte[] operator, byte[] chkdbd, byte[] chksrs, String authNo, String reqSeq, String reqNo, String gubun,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_NAME, name);
		put(params, PARAM_BIRTH_DATE, birthDate);
		put(params, PARAM_SEX, sex);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_DOMESTIC_FLAG, domesticFlag);
		put(params, PARAM_OPERATOR, operator);
		put(params, PARAM_CHKDBD, chkdbd);
		put(params, PARAM_CHKSRS, chksrs);
		put(params, PARAM_AUTH_CODE, authNo);
		put(params, PARAM_REQ_SEQ, reqSeq);
		put(params, PARAM_REQ_NO, reqNo);
		put(params, PARAM_GUBUN, gubun);
		return post(PATH_REQ_SCICON, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * Builds the same map as getCertificationNunberConfirm with one extra array under
	 * PARAM_CHKMDN, and posts it to PATH_REQ_DOR_MEM.
	 */
	public static SSGRequest<BaseVO> getDormantSciConfirm(String appVer, byte[] name, byte[] birthDate, byte[] sex, byte[] mdn, byte[] domesticFlag, byte[] operator, byte[] chkdbd, byte[] chksrs, byte[] chkmdn, String authNo, String reqSeq, String reqNo, String gubun,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_NAME, name);
		put(params, PARAM_BIRTH_DATE, birthDate);
		put(params, PARAM_SEX, sex);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_DOMESTIC_FLAG, domesticFlag);
		put(params, PARAM_OPERATOR, operator);
		put(params, PARAM_CHKDBD, chkdbd);
		put(params, PARAM_CHKSRS, chksrs);
		put(params, PARAM_CHKMDN, chkmdn);
		put(params, PARAM_AUTH_CODE, authNo);
		put(params, PARAM_REQ_SEQ, reqSeq);
		put(params, PARAM_REQ_NO, reqNo);
		put(params, PARAM_GUBUN, gubun);
		return post(PATH_REQ_DOR_MEM, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * Puts eighteen keys in one map. The eleven values after appVer are encoded arrays and the
	 * last six are plain strings. unlockPwd goes under PARAM_ROCK_NO, and deviceId goes under
	 * PARAM_NF_DEVICE_ID, a key separate from the PARAM_DEVICE_ID that carries appId.
	 */
	public static SSGRequest<BaseVO> getUserSignUp(String appVer, byte[] name, byte[] birthDate, byte[] sex, byte[] mdn, byte[] operator, byte[] ci, byte[] di, byte[] appId, byte[] domesticFlag, byte[] agreeBv, byte[] recommend, String unlockPwd, String pushId, String adid, String deviceId, String reqSeq, String model,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_NAME, name);
		put(params, PARAM_BIRTH_DATE, birthDate);
		put(params, PARAM_SEX, sex);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_OPERATOR, operator);
		put(params, "ci", ci);
		put(params, "di", di);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, PARAM_DOMESTIC_FLAG, domesticFlag);
		put(params, PARAM_AGREE_BV, agreeBv);
		put(params, PARAM_RECOMMEND, recommend);
		put(params, PARAM_ROCK_NO, unlockPwd);
		put(params, "pushId", pushId);
		put(params, PARAM_ADID, adid);
		put(params, PARAM_NF_DEVICE_ID, deviceId);
		put(params, PARAM_REQ_SEQ, reqSeq);
		put(params, "model", model);
		return post(PATH_REQ_USER_SIGNUP, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * Unlike getUserSignUp, the personal values, agreeBv and recommend arrive here as plain
	 * strings, and only ci and appId are encoded. It also adds webUserId, webToken, clauseTp and
	 * PARAM_PWDPROCTP.
	 */
	public static SSGRequest<BaseVO> getUserSignUpWeb(String appVer, String name, String birthDate, String sex, String mdn, String operator, String domesticFlag, byte[] ci, byte[] appId, String agreeBv, String recommend, String webUserId, String unlockPwd, String pushId, String adid, String deviceId, String reqSeq, String model, String webToken, String clauseTp, String pwdProcTp,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_NAME, name);
		put(params, PARAM_BIRTH_DATE, birthDate);
		put(params, PARAM_SEX, sex);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_OPERATOR, operator);
		put(params, PARAM_DOMESTIC_FLAG, domesticFlag);
		put(params, "ci", ci);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, PARAM_AGREE_BV, agreeBv);
		put(params, PARAM_RECOMMEND, recommend);
		put(params, "webUserId", webUserId);
		put(params, PARAM_ROCK_NO, unlockPwd);
		put(params, "pushId", pushId);
		put(params, PARAM_ADID, adid);
		put(params, PARAM_NF_DEVICE_ID, deviceId);
		put(params, PARAM_REQ_SEQ, reqSeq);
		put(params, "model", model);
		put(params, "webToken", webToken);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		put(params, PARAM_PWDPROCTP, pwdProcTp);
		return post(PATH_REQ_USER_SIGNUP_WEB, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * The point account id and password are encoded arrays and model is plain. There is no userNo
	 * or sciReqSeq, so the call needs no prior member keys.
	 */
	public static SSGRequest<BaseVO> getSsgPointSignUp(String appVer, byte[] appId, byte[] ssgPointId, byte[] ssgPointPwd, String model,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, PARAM_SSGPOINT_ID, ssgPointId);
		put(params, PARAM_SSGPOINT_PWD, ssgPointPwd);
		put(params, "model", model);
		return post(PATH_REQ_SSGPOINT_SIGNUP, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * The prefix plus unlockPwd as a plain string under PARAM_ROCK_NO, the same key the sign-up
	 * builders use for it.
	 */
	public static SSGRequest<BaseVO> getSsgPointSignUpEnd(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String unlockPwd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ROCK_NO, unlockPwd);
		return post(PATH_REQ_SSGPOINT_SIGNUP_END, BaseVO.class, params, listener, errorListener);
	}

	/**
	 * The four-key prefix only, posted to PATH_CHECK_POINT_SIGNUP.
	 */
	public static SSGRequest<BaseVO> getCheckSSGPointSignup(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_CHECK_POINT_SIGNUP, BaseVO.class, params, listener, errorListener);
	}

	// 상품권 / 기프트카드 잔액조회와 e-money 전환 (ExchangePaperFragment)
	public static SSGRequest<BaseVO> getInquiryPaper(String appVer, byte[] paperNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Only appVer and the encoded paper number are sent; no device id or userNo goes with the
		// lookup.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "paperNo", paperNo);
		return post(PATH_EMONEY_INQUIRY_PAPER, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getExchangePaper(String appVer, byte[] paperNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the same two keys as getInquiryPaper and differs only in posting to the exchange
		// path.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "paperNo", paperNo);
		return post(PATH_EMONEY_EXCANGE_PAPER, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getInquiryGiftCard(String appVer, byte[] giftCardNo, byte[] pinNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The card number goes under PARAM_GIFT_CARD_NO and the pin under "pinNo", both as encoded
		// arrays; there are no member keys.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_GIFT_CARD_NO, giftCardNo);
		put(params, "pinNo", pinNo);
		return post(PATH_EMONEY_INQUIRY_CARD, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getExchangeGiftCard(String appVer, byte[] giftCardNo, byte[] pinNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the same keys as getInquiryGiftCard but posts them to the exchange path.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_GIFT_CARD_NO, giftCardNo);
		put(params, "pinNo", pinNo);
		return post(PATH_EMONEY_EXCANGE_CARD, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCheckExChangeSignup(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] clauseTp,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix plus clauseTp as an encoded array, posted to PATH_CHECK_EXCHANGE_SIGNUP.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_CLAUSE_TP, clauseTp);
		return post(PATH_CHECK_EXCHANGE_SIGNUP, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getValidatePasswordSignup(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] mdn, String unlockPwd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix plus mdn as an encoded array and unlockPwd as a plain string, the only
		// password check here that carries mdn.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_ROCK_NO, unlockPwd);
		return post(PATH_VALIDATE_PWD_SIGNUP, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getValidatePassword(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String unlockPwd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// getValidatePassword and getCheckPassword build identical five-key maps, so the path
		// alone decides which check the server runs.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ROCK_NO, unlockPwd);
		return post(PATH_VALIDATE_PWD, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCheckPassword(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String unlockPwd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The same map as getValidatePassword, posted to PATH_CHECK_PWD.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ROCK_NO, unlockPwd);
		return post(PATH_CHECK_PWD, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getChangePassword(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String unlockPwd, String currentPwd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The new password goes under PARAM_ROCK_NO and the current one under PARAM_CURRENT_PWD,
		// both as plain strings. Passing null for currentPwd drops it from the body.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ROCK_NO, unlockPwd);
		put(params, PARAM_CURRENT_PWD, currentPwd);
		return post(PATH_CHANGE_PWD, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getUpdatePwdDate(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The four-key prefix only, posted to PATH_UPDATE_PWD_DATE.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_UPDATE_PWD_DATE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCheckFingerprint(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// This short overload sends only the prefix. The longer overload posts to the same
		// PATH_CHECK_FINGERPRINT and adds three keys.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_CHECK_FINGERPRINT, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCheckFingerprint(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String reqType, String unlockPwd, String userId,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Adds reqType, unlockPwd and userId as plain strings. With all three null the body equals
		// the short overload's.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_REQ_TYPE, reqType);
		put(params, PARAM_ROCK_NO, unlockPwd);
		put(params, "userId", userId);
		return post(PATH_CHECK_FINGERPRINT, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFidoInit(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String reqData,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The path is the constant SERVER_URL_INIT_REQUEST, still appended to getServerUrl like
		// the PATH constants. reqData is a plain string under PARAM_REQ_DATA.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_REQ_DATA, reqData);
		return post(SERVER_URL_INIT_REQUEST, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFidoReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String reqData,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the same five keys as getFidoInit but targets SERVER_URL_REGISTRATION.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_REQ_DATA, reqData);
		return post(SERVER_URL_REGISTRATION, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFidoAuth(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String reqData,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the same five keys again, aimed at SERVER_URL_AUTHENTICATION, so the three
		// builders differ only in where they post.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_REQ_DATA, reqData);
		return post(SERVER_URL_AUTHENTICATION, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getMemberReset(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The four-key prefix only, posted to PATH_GET_MEMBER_RESET.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_MEMBER_RESET, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getLeaveMember(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// getLeaveMember, getLeaveMemberCheck and getAvailableWithdrawal build the same four keys,
		// so choosing the builder chooses the server action.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_REQ_LEAVE_MEM, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getLeaveMemberCheck(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The same prefix, posted to PATH_REQ_LEAVE_MEM_CHECK.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_REQ_LEAVE_MEM_CHECK, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getAvailableWithdrawal(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The same prefix again, posted to PATH_CONFIRM_MEMBER_LEABE_CHECK.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_CONFIRM_MEMBER_LEABE_CHECK, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getAppSetting(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String menu,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The menu name goes as a plain string under PARAM_APP_SETTING_MENU.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_APP_SETTING_MENU, menu);
		return post(PATH_GET_APP_SETTING, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> setAppSetting(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String menu, String value,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Adds value under PARAM_APP_SETTING_VALUE. A null value leaves a body that matches
		// getAppSetting's, but sent to the set path.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_APP_SETTING_MENU, menu);
		put(params, PARAM_APP_SETTING_VALUE, value);
		return post(PATH_SET_APP_SETTING, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getWidgetSetting(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String widgetType, String widgetUse,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// widgetType and widgetUse go as plain strings; a null widgetUse omits that key.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_WIDGET_TYPE, widgetType);
		put(params, PARAM_WIDGET_USE, widgetUse);
		return post(PATH_WIDGET_SETTING, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getWidgetPaymentInfo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The four-key prefix only, posted to PATH_WIDGET_PAYMENT_INFO.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_WIDGET_PAYMENT_INFO, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getAlimiBvInfo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The four-key prefix only, posted to PATH_ALIMIBV_INFO.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_ALIMIBV_INFO, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getPushOptionSelect(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only; the change builders below add the option values.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_PUSH_OPTION_SELECT, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getPushOptionChange(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] alimiBv, byte[] optionFlag,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// alimiBv and optionFlag are both encoded arrays, under PARAM_ALIMI_BV and
		// PARAM_OPTION_FLAG.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ALIMI_BV, alimiBv);
		put(params, PARAM_OPTION_FLAG, optionFlag);
		return post(PATH_PUSH_OPTION_CHANGE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCashPushOptionChange(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] alimiBv, byte[] agreeYn, byte[] optionFlag, byte[] optionOnOff,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Extends getPushOptionChange with PARAM_AGREE_YN and PARAM_OPTION_ON_OFF, both arrays,
		// and posts to PATH_PUSH_OPTION_CHANGE_NEW.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ALIMI_BV, alimiBv);
		put(params, PARAM_AGREE_YN, agreeYn);
		put(params, PARAM_OPTION_FLAG, optionFlag);
		put(params, PARAM_OPTION_ON_OFF, optionOnOff);
		return post(PATH_PUSH_OPTION_CHANGE_NEW, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getPushList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] lastReqNo, String viewCnt, String msgType,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// lastReqNo is an encoded array while viewCnt and msgType are plain. A null lastReqNo
		// omits the key, so the request carries no starting point.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "lastReqNo", lastReqNo);
		put(params, PARAM_VIEW_CNT, viewCnt);
		put(params, "msgType", msgType);
		return post(PATH_PUSH_LIST, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getDeleteAllNotificatinList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] lastReqNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Carries the same encoded lastReqNo key as getPushList but no page size or message type.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "lastReqNo", lastReqNo);
		return post(PATH_DELETE_PUSH_LIST, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getPushUserCheck(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The four-key prefix only, posted to PATH_PUSH_USER_CHECK.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_PUSH_USER_CHECK, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getEmartAutoCpn(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only; setEmartAutoCpn below adds the one setting value.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_EMART_AUTO_CPN, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> setEmartAutoCpn(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String autoCpnYn,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// autoCpnYn goes under PARAM_COUPON_YN as a plain string; getOnlineOtpAuth sends an array
		// under the same key.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_COUPON_YN, autoCpnYn);
		return post(PATH_SET_EMART_AUTO_CPN, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getMainInfo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// This builder and the five after it send only the four-key prefix, so each differs from
		// the others only in its path.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_MAIN_INFO, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getLifeMain(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_GET_LIFE_MAIN.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_LIFE_MAIN, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFinancialMain(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_GET_FINANCIAL_MAIN.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_FINANCIAL_MAIN, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getSsgMoneyMain(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_GET_SSGMONEY_MAIN.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_SSGMONEY_MAIN, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getSsgPointMain(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_GET_SSGPOINT_MAIN.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_SSGPOINT_MAIN, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getInquiryBalance(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_EMONEY_INQUIRY_BALANCE.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_EMONEY_INQUIRY_BALANCE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getNonFaceAcct(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_NONFACE_ACCT.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_NONFACE_ACCT, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOpenbankBalance(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] debitSeqNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix plus debitSeqNo as an array under PARAM_DEBIT_SEQ_NO, the key the settlement
		// builders also use.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_DEBIT_SEQ_NO, debitSeqNo);
		return post(PATH_OPENBANK_BALANCE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getStoreList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] locationType, String latitude, String longitude, String filterType,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// locationType is an encoded array, while latitude and longitude arrive as strings already
		// formatted by the caller and are sent unchanged.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_LOCATION_TYPE, locationType);
		put(params, PARAM_LATITUDE, latitude);
		put(params, PARAM_LONGITUDE, longitude);
		put(params, PARAM_FILTER_TYP, filterType);
		return post(PATH_GET_STORE_LIST, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getLocationInfoReg(byte[] appId, byte[] userNo, byte[] mdn, String locationType, byte[] barcode, double latitude, double longitude,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Has no appVer or sciReqSeq. Here locationType is a plain string, unlike in getStoreList.
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_LOCATION_TYPE, locationType);
		put(params, "barcode", barcode);
		// The doubles become strings here, so both coordinates are always sent: 37.5 becomes
		// "37.5", and an unset NaN would go out as "NaN".
		put(params, PARAM_LATITUDE, String.valueOf(latitude));
		put(params, PARAM_LONGITUDE, String.valueOf(longitude));
		return post(PATH_LOCATION_INFO_REG, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getLocationShake(byte[] appId, byte[] userNo, byte[] mdn, double latitude, double longitude,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Like getLocationInfoReg without the location type and barcode; both coordinates are
		// again always present.
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_LATITUDE, String.valueOf(latitude));
		put(params, PARAM_LONGITUDE, String.valueOf(longitude));
		return post(PATH_LOCATION_SHAKE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getPopupCodeSend(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String popupId, String cvCode,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// popupId and cvCode are plain strings under PARAM_POPUPID and PARAM_CVCODE.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_POPUPID, popupId);
		put(params, PARAM_CVCODE, cvCode);
		return post(PATH_POPUP_CODE_SEND, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCardList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_GET_CARD_LIST.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_CARD_LIST, BaseVO.class, params, listener, errorListener);
	}

	// debit.DebitListFragment (written for the build) lists the accounts as getCardList lists the cards
	public static SSGRequest<BaseVO> getDebitList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, posted to PATH_GET_DEBIT_LIST.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_GET_DEBIT_LIST, BaseVO.class, params, listener, errorListener);
	}

	// managecard.InputCardInfoFragment (written for the build) registers a card typed in by hand
	public static SSGRequest<BaseVO> getRegisterCard(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[][] cardNo,
			byte[] expireMm, byte[] expireYy, byte[] cvc, byte[] password, String cardFirmCd, String sign,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// cardNo must hold at least four arrays. A shorter array throws
		// ArrayIndexOutOfBoundsException and a null cardNo throws NullPointerException before any
		// request exists. A fifth element is ignored, and a null element drops only its own key.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		// Each part of the number goes under its own numbered key constant.
		put(params, PARAM_CARD_NO_01, cardNo[0]);
		put(params, PARAM_CARD_NO_02, cardNo[1]);
		put(params, PARAM_CARD_NO_03, cardNo[2]);
		put(params, PARAM_CARD_NO_04, cardNo[3]);
		put(params, PARAM_EXPIRE_DATE_MM, expireMm);
		put(params, PARAM_EXPIRE_DATE_YY, expireYy);
		put(params, PARAM_CARD_CVC, cvc);
		put(params, PARAM_PASSWORD, password);
		// cardFirmCd and sign are sent as plain strings, whereas the other overload sends its
		// signature under PARAM_SIGN_DATA.
		put(params, "cardFirmCd", cardFirmCd);
		put(params, "sign", sign);
		return post(PATH_REGISTER_CARD_NEW, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCardListTrans(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String transType,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// transType goes as a plain string under PARAM_TRANS_TYPE, the key setTransChargeStatus
		// also uses.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_TRANS_TYPE, transType);
		return post(PATH_GET_CARD_LIST_TRANS, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<CardCompanyVO> getCardCompanyList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<CardCompanyVO> listener, Response.ErrorListener errorListener) {
		// The reply is parsed into CardCompanyVO instead of BaseVO.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_SELECT_CARD_COMPANY, CardCompanyVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getCardCompanyCode(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] cardBin,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// cardBin is an encoded array under PARAM_CARD_BIN.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_CARD_BIN, cardBin);
		return post(PATH_SELECT_CARD_COMPANY_CODE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<DebitCompanyVO> getDebitCompanyList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<DebitCompanyVO> listener, Response.ErrorListener errorListener) {
		// The reply is parsed into DebitCompanyVO; the map is the plain four-key prefix.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_SELECT_DEBIT_COMPANY, DebitCompanyVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getChangeCardOrder(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] cardSeq, String memCardNm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// cardSeq is encoded, while the card name goes as a plain string under PARAM_MEM_CARD_NM.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "cardSeq", cardSeq);
		put(params, PARAM_MEM_CARD_NM, memCardNm);
		return post(PATH_CHANGE_CARD_ORDER, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getDeleteCard(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] cardSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// cardSeq is the only key beyond the prefix.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "cardSeq", cardSeq);
		return post(PATH_DELETE_CARD, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getDeleteDebit(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] debitSeq,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// debitSeq goes under PARAM_DEBIT_SEQ, a different key from the PARAM_DEBIT_SEQ_NO used by
		// the balance and settlement builders.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_DEBIT_SEQ, debitSeq);
		return post(PATH_DELETE_DEBIT, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> setCardTempReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String cardFirmCd, String affiFirmNo, byte[] dispFirmCd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// cardFirmCd and affiFirmNo are plain strings, while dispFirmCd is an encoded array.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "cardFirmCd", cardFirmCd);
		put(params, PARAM_AFFI_FIRM_NO, affiFirmNo);
		put(params, PARAM_DISP_FIRM_CD, dispFirmCd);
		return post(PATH_CARD_TEMP_REG, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getMobileCardList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] cardFirmCd, byte[] dispFirmCd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Here cardFirmCd is an encoded array under the same "cardFirmCd" key that setCardTempReg
		// fills with a plain string.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "cardFirmCd", cardFirmCd);
		put(params, PARAM_DISP_FIRM_CD, dispFirmCd);
		return post(PATH_GET_MOBILECARD_LIST, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getAffiCardApplyNoti(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String cardFirmCd, String aplcRcpNo, String resultCode,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The card company, receipt number and result code all go as plain strings.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "cardFirmCd", cardFirmCd);
		put(params, "aplcRcpNo", aplcRcpNo);
		put(params, "resultCode", resultCode);
		return post(PATH_AFFI_CARD_APPLY_NOTI, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getNfcTagIdNew(String appVer, byte[] tagId, byte[] userNo, byte[] appId,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Posts to the bare base URL with the tag id, userNo and device id as arrays, and with no
		// sciReqSeq.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "tagId", tagId);
		put(params, "userNo", userNo);
		put(params, PARAM_DEVICE_ID, appId);
		return post(PATH_NONE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getDebitSettleArs(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String anylinkCardCd, String vanType, String bankCd, byte[] accountNumber, byte[] debitFirmCd, String debitTyp,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// First builder to use the payment timeout. accountNumber and debitFirmCd are encoded
		// arrays, and the four codes are plain.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ANYLINK_CARD_CD, anylinkCardCd);
		put(params, "vanType", vanType);
		put(params, PARAM_BANK_CD, bankCd);
		put(params, PARAM_ACCOUNT_NUMBER, accountNumber);
		put(params, PARAM_DEBIT_FIRM_CD, debitFirmCd);
		put(params, PARAM_DEBIT_TYP, debitTyp);
		return postPayment(PATH_SETTLE_ARS_REQ, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getDebitSettleArsAuth(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String anylinkCardCd, String vanType, String bankCd, byte[] debitSeqNo, byte[] debitFirmCd, String debitTyp,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the same keys as getDebitSettleArs but with debitSeqNo under PARAM_DEBIT_SEQ_NO
		// in place of the account number.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ANYLINK_CARD_CD, anylinkCardCd);
		put(params, "vanType", vanType);
		put(params, PARAM_BANK_CD, bankCd);
		put(params, PARAM_DEBIT_SEQ_NO, debitSeqNo);
		put(params, PARAM_DEBIT_FIRM_CD, debitFirmCd);
		put(params, PARAM_DEBIT_TYP, debitTyp);
		return postPayment(PATH_SETTLE_ARS_AUTH_REQ, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getDebitSettleAccountAuth(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String anylinkCardCd, String vanType, String bankCd, byte[] debitSeqNo, byte[] debitFirmCd, byte[] summary, byte[] encValue, String debitTyp,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Extends getDebitSettleArsAuth with summary and encValue arrays, posted to
		// PATH_SETTLE_CONFIRM_REQ.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ANYLINK_CARD_CD, anylinkCardCd);
		put(params, "vanType", vanType);
		put(params, PARAM_BANK_CD, bankCd);
		put(params, PARAM_DEBIT_SEQ_NO, debitSeqNo);
		put(params, PARAM_DEBIT_FIRM_CD, debitFirmCd);
		put(params, PARAM_SUMMARY, summary);
		put(params, PARAM_ENC_VALUE, encValue);
		put(params, PARAM_DEBIT_TYP, debitTyp);
		return postPayment(PATH_SETTLE_CONFIRM_REQ, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getArsAuth(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqId, byte[] appReqDtm, byte[] arsAuthNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// reqId, appReqDtm and arsAuthNo go as arrays under the three ARS keys.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ARS_AUTH_REQID, reqId);
		put(params, PARAM_ARS_AUTH_APPREQDTM, appReqDtm);
		put(params, PARAM_ARS_AUTH_NO, arsAuthNo);
		return postPayment(PATH_ARS_AUTH_REQ, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getArsAuthConfirm(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqId, byte[] appReqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the getArsAuth keys without the number itself, posted to the confirm path.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_ARS_AUTH_REQID, reqId);
		put(params, PARAM_ARS_AUTH_APPREQDTM, appReqDtm);
		return postPayment(PATH_ARS_AUTH_CONFIRM, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getBarcodeCheck(byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] barcodeNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Has no appVer. The barcode goes under PARAM_DELEGATE_BARCODE_NO, and the payment timeout
		// applies.
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_DELEGATE_BARCODE_NO, barcodeNo);
		return postPayment(PATH_PAYMENT_BARCODE_CHECK, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOtpOffline(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] cardSeq, String pwdTokenNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// cardSeq is encoded and pwdTokenNo is plain.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "cardSeq", cardSeq);
		put(params, "pwdTokenNo", pwdTokenNo);
		return postPayment(PATH_PAYMENT_OTP_OFFLINE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOtpDebitOffline(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] debitSeq, byte[] paymethodBv, String pwdTokenNo, String errorCode,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// debitSeq and paymethodBv are arrays, while pwdTokenNo and errorCode are plain strings.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_DEBIT_SEQ, debitSeq);
		put(params, PARAM_PAYMETHOD_BV, paymethodBv);
		put(params, "pwdTokenNo", pwdTokenNo);
		put(params, "errorCode", errorCode);
		return postPayment(PATH_PAYMENT_DEBIT_OTP_OFFLINE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getConfirmOtpOffline(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] cardSeq, byte[] authTrdNo, byte[] authCode, byte[] expireDate, byte[] emoneyMainCard, byte[] emoneyPayAmount, byte[] authUsage, byte[] termId, byte[] deviceInfo, String authType,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Twelve encoded arrays plus appVer and authType as plain strings, fourteen keys in all.
		// emoneyMainCard goes under PARAM_EMONEY_MAIN_CODE.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "cardSeq", cardSeq);
		put(params, PARAM_AUTH_TRADE_NO, authTrdNo);
		put(params, PARAM_AUTH_CODE, authCode);
		put(params, "expireDate", expireDate);
		put(params, PARAM_EMONEY_MAIN_CODE, emoneyMainCard);
		put(params, PARAM_EMONEY_PAY_AMOUNT, emoneyPayAmount);
		put(params, PARAM_AUTH_USAGE, authUsage);
		put(params, PARAM_TERMINAL_ID, termId);
		put(params, "deviceInfo", deviceInfo);
		put(params, "authType", authType);
		return postPayment(PATH_PAYMENT_CONFIRM_OTP_OFFLINE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getConfirmPaymentOffline(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] tagId, byte[] couponSeq, byte[] emoneyMainCard, String pwdTokenNo, String reqType,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// tagId and couponSeq are encoded arrays, while reqType goes plain under PARAM_REQ_TYPE.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "tagId", tagId);
		put(params, "couponSeq", couponSeq);
		put(params, PARAM_EMONEY_MAIN_CODE, emoneyMainCard);
		put(params, "pwdTokenNo", pwdTokenNo);
		put(params, PARAM_REQ_TYPE, reqType);
		return postPayment(PATH_PAYMENT_CONFIRM_OFFLINE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getConfirmOtpOnline(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqId, byte[] authTrdNo, byte[] authCode, byte[] cardSeq, byte[] emoneyPayAmount, byte[] reqData, byte[] deviceInfo, String usePoint, String pwdTokenNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// reqData is an encoded array here under PARAM_REQ_DATA, the key the getFido builders fill
		// with a plain string.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_REQUEST_ID, reqId);
		put(params, PARAM_AUTH_TRADE_NO, authTrdNo);
		put(params, PARAM_AUTH_CODE, authCode);
		put(params, "cardSeq", cardSeq);
		put(params, PARAM_EMONEY_PAY_AMOUNT, emoneyPayAmount);
		put(params, PARAM_REQ_DATA, reqData);
		put(params, "deviceInfo", deviceInfo);
		put(params, PARAM_USE_POINT, usePoint);
		put(params, "pwdTokenNo", pwdTokenNo);
		return postPayment(PATH_PAYMENT_CONFIRM_ONLINE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOnlineOtpRequest(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqId, byte[] cardSeq, byte[] cardAmount, byte[] installment, byte[] discountCount, String webType, String pwdTokenNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// cardAmount, installment and discountCount are arrays, while webType and pwdTokenNo are
		// plain.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_REQUEST_ID, reqId);
		put(params, "cardSeq", cardSeq);
		put(params, "cardAmount", cardAmount);
		put(params, "installment", installment);
		put(params, "discountCount", discountCount);
		put(params, "webType", webType);
		put(params, "pwdTokenNo", pwdTokenNo);
		return postPayment(PATH_ONLINE_OTP_REQUEST, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOnlineOtpAuth(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqId, byte[] cardSeq, byte[] cardAmount, byte[] installment, byte[] nointinfFlag, byte[] cardDbValue, byte[] authTrdNo, byte[] authCode, byte[] emoneyMainCard, byte[] emoneyPayAmount, byte[] couponYn, String hdMpointYn, byte[] deviceInfo, byte[] deviceId, String webType,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Nineteen values before the listeners. nointinfFlag goes under PARAM_INTEREST_FREE_FLAG,
		// and deviceId is an array under PARAM_NF_DEVICE_ID. hdMpointYn is the only plain value
		// among the payment fields.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_REQUEST_ID, reqId);
		put(params, "cardSeq", cardSeq);
		put(params, "cardAmount", cardAmount);
		put(params, "installment", installment);
		put(params, PARAM_INTEREST_FREE_FLAG, nointinfFlag);
		put(params, "cardDbValue", cardDbValue);
		put(params, PARAM_AUTH_TRADE_NO, authTrdNo);
		put(params, PARAM_AUTH_CODE, authCode);
		put(params, PARAM_EMONEY_MAIN_CODE, emoneyMainCard);
		put(params, PARAM_EMONEY_PAY_AMOUNT, emoneyPayAmount);
		put(params, PARAM_COUPON_YN, couponYn);
		put(params, PARAM_HDMPOINT_YN, hdMpointYn);
		put(params, "deviceInfo", deviceInfo);
		put(params, PARAM_NF_DEVICE_ID, deviceId);
		put(params, "webType", webType);
		return postPayment(PATH_ONLINE_OTP_AUTH, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOnlineOcaAuth(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] token, byte[] debitSeq, byte[] debitAmount, byte[] debitResv, byte[] emoneyMainCard, byte[] emoneyPayAmount, int paymethodBv, String webType, String pwdTokenNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// paymethodBv is an int that is always sent as its decimal string, so 5 becomes "5". The
		// other builders send this key as an encoded array that may be omitted.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "token", token);
		put(params, PARAM_DEBIT_SEQ, debitSeq);
		put(params, "debitAmount", debitAmount);
		put(params, "debitResv", debitResv);
		put(params, PARAM_EMONEY_MAIN_CODE, emoneyMainCard);
		put(params, PARAM_EMONEY_PAY_AMOUNT, emoneyPayAmount);
		put(params, PARAM_PAYMETHOD_BV, String.valueOf(paymethodBv));
		put(params, "webType", webType);
		put(params, "pwdTokenNo", pwdTokenNo);
		return postPayment(PATH_ONLINE_OCA_AUTH, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOnlineOtpRequestTrans(String appVer, byte[] accessToken, byte[] emoneyResult, byte[] cardResult, byte[] orderId, byte[] totalAmount, byte[] addAmount,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// This builder and the next two post to the bare base URL with the payment timeout and
		// without the userNo or sciReqSeq prefix.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "accessToken", accessToken);
		put(params, "emoneyResult", emoneyResult);
		put(params, "cardResult", cardResult);
		put(params, "orderId", orderId);
		put(params, PARAM_TRANS_TOTAL_AMOUNT, totalAmount);
		put(params, "addAmount", addAmount);
		return postPayment(PATH_NONE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOnlineOtpAuthTrans(String appVer, byte[] sslSeed, byte[] userId, byte[] password, byte[] tNo, byte[] totalAmount, byte[] token, byte[] emoneyPassword, byte[] emoneyCardNo, byte[] rsaModulus, byte[] rsaExponent, byte[] rsaPubNum, byte[] deviceInfo, byte[] appId,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// All fourteen values after appVer are encoded arrays, with the device id added last under
		// PARAM_DEVICE_ID.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, "sslSeed", sslSeed);
		put(params, "userId", userId);
		put(params, "password", password);
		put(params, "tNo", tNo);
		put(params, PARAM_TRANS_TOTAL_AMOUNT, totalAmount);
		put(params, "token", token);
		put(params, "emoneyPassword", emoneyPassword);
		put(params, "emoneyCardNo", emoneyCardNo);
		put(params, "rsaModulus", rsaModulus);
		put(params, "rsaExponent", rsaExponent);
		put(params, "rsaPubNum", rsaPubNum);
		put(params, "deviceInfo", deviceInfo);
		put(params, PARAM_DEVICE_ID, appId);
		return postPayment(PATH_NONE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getOnlineConfirmTrans(String appVer, byte[] appId, byte[] password, byte[] userId, byte[] orderKey, byte[] totalAmount, byte[] rsaModulus, byte[] rsaExponent, byte[] rsaPubNum, byte[] feeResult,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Shares the password, userId and RSA keys with getOnlineOtpAuthTrans, and adds orderKey
		// and feeResult.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "password", password);
		put(params, "userId", userId);
		put(params, "orderKey", orderKey);
		put(params, PARAM_TRANS_TOTAL_AMOUNT, totalAmount);
		put(params, "rsaModulus", rsaModulus);
		put(params, "rsaExponent", rsaExponent);
		put(params, "rsaPubNum", rsaPubNum);
		put(params, "feeResult", feeResult);
		return postPayment(PATH_NONE, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> setTransChargeStatus(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, String transId, String chargeType, byte[] chargeAmount, byte[] totalAmount, String transType, byte[] transCardNo, String orderId, byte[] mdn,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// transId, chargeType, transType and orderId are plain strings, while the amounts, the
		// card number and mdn are encoded arrays.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "transId", transId);
		put(params, PARAM_TRANS_CHARGE_TYPE, chargeType);
		put(params, PARAM_TRANS_CHARGE_AMOUNT, chargeAmount);
		put(params, PARAM_TRANS_TOTAL_AMOUNT, totalAmount);
		put(params, PARAM_TRANS_TYPE, transType);
		put(params, PARAM_TRANS_CARD_NO, transCardNo);
		put(params, "orderId", orderId);
		put(params, PARAM_MDN, mdn);
		return postPayment(PATH_TRANS_CHARGE_STATUS, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getInquireOrder(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] orderId, byte[] reqId, boolean firstPage, int view, String extra,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// firstPage is always sent as "true" or "false" and view as a decimal string. extra is
		// plain and is omitted when null.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "orderId", orderId);
		put(params, PARAM_REQUEST_ID, reqId);
		put(params, "firstPage", String.valueOf(firstPage));
		put(params, "view", String.valueOf(view));
		put(params, "extra", extra);
		return postPayment(PATH_SEARCH_ORDER, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<UserNoVO> getSelUserNo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<UserNoVO> listener, Response.ErrorListener errorListener) {
		// The reply is parsed into UserNoVO; the map is the plain four-key prefix.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_SEL_USER_NO, UserNoVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> requestSmartStoreOrderInfo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] orderId, byte[] reqType,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// orderId and reqType are arrays under the PARAM_SMART_STORE keys.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_SMART_STORE_ORDER_ID, orderId);
		put(params, PARAM_SMART_STORE_REQ_TYPE, reqType);
		return postPayment(PATH_SMART_STORE_ORDER_INFO, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> requestSmartStorePaymethodInfoReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] orderId, byte[] orderAmount, byte[] emoneyPayAmount, byte[] installment, byte[] paymethodBv, byte[] cashNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// This builder and requestO2OPaymethodInfoReg build identical maps, so the path alone
		// tells the two orders apart.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_SMART_STORE_ORDER_ID, orderId);
		put(params, PARAM_SMART_STORE_ORDER_AMOUNT, orderAmount);
		put(params, PARAM_EMONEY_PAY_AMOUNT, emoneyPayAmount);
		put(params, "installment", installment);
		put(params, PARAM_PAYMETHOD_BV, paymethodBv);
		put(params, "cashNo", cashNo);
		return postPayment(PATH_SMART_STORE_PAYMENT_INFO_REG, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> requestO2OPaymethodInfoReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] orderId, byte[] orderAmount, byte[] emoneyPayAmount, byte[] installment, byte[] paymethodBv, byte[] cashNo,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the same ten keys as the previous builder, posted to
		// PATH_SMART_STORE_PAYMENT_INFO_REG_O2O.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_SMART_STORE_ORDER_ID, orderId);
		put(params, PARAM_SMART_STORE_ORDER_AMOUNT, orderAmount);
		put(params, PARAM_EMONEY_PAY_AMOUNT, emoneyPayAmount);
		put(params, "installment", installment);
		put(params, PARAM_PAYMETHOD_BV, paymethodBv);
		put(params, "cashNo", cashNo);
		return postPayment(PATH_SMART_STORE_PAYMENT_INFO_REG_O2O, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> requestSsgTPaymetReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] orderId, byte[] paymethodInfo, byte[] orderAmount, byte[] installment, byte[] paymethodBv, byte[] cashNo, byte[] signData,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Adds paymethodInfo and signData and leaves out emoneyPayAmount, compared with the other
		// two payment-registration builders.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_SMART_STORE_ORDER_ID, orderId);
		put(params, "paymethodInfo", paymethodInfo);
		put(params, PARAM_SMART_STORE_ORDER_AMOUNT, orderAmount);
		put(params, "installment", installment);
		put(params, PARAM_PAYMETHOD_BV, paymethodBv);
		put(params, "cashNo", cashNo);
		put(params, PARAM_SIGN_DATA, signData);
		return postPayment(PATH_SSG_TABLE_PAYMENT_REG, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<ZeroPayVO> getZeroPayCPMBankList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<ZeroPayVO> listener, Response.ErrorListener errorListener) {
		// Uses post, not postPayment, and parses the reply into ZeroPayVO.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_ZERO_PAY_CPM_BANK_LIST, ZeroPayVO.class, params, listener, errorListener);
	}

	public static SSGRequest<ZeroPayVO> getZeroPayCPMBarcodeInfo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] debitSeq,
			Response.Listener<ZeroPayVO> listener, Response.ErrorListener errorListener) {
		// The only one of the four ZeroPayVO builders that uses the payment timeout.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_DEBIT_SEQ, debitSeq);
		return postPayment(PATH_ZERO_PAY_CPM_BARCODE_INFO, ZeroPayVO.class, params, listener, errorListener);
	}

	public static SSGRequest<ZeroPayVO> getZeroPayDebitCheck(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq,
			Response.Listener<ZeroPayVO> listener, Response.ErrorListener errorListener) {
		// The prefix only, with a ZeroPayVO reply and the default timeout.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		return post(PATH_ZERO_PAY_DEBIT_CHECK, ZeroPayVO.class, params, listener, errorListener);
	}

	public static SSGRequest<ZeroPayVO> getZeroPayQrInfoCheck(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] qrCode,
			Response.Listener<ZeroPayVO> listener, Response.ErrorListener errorListener) {
		// The scanned code goes as an encoded array under "qrCode".
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "qrCode", qrCode);
		return post(PATH_ZERO_PAY_QR_INFO_CHECK, ZeroPayVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFacePayInfo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Every face payment builder carries reqDtm as an encoded array in addition to the prefix.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "reqDtm", reqDtm);
		return post(PATH_GET_FACEPAY_INFO, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFacePayList(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Builds the same keys as getFacePayInfo, posted to PATH_GET_FACEPAY_LIST.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "reqDtm", reqDtm);
		return post(PATH_GET_FACEPAY_LIST, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFacePayReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] payMthdTyp, byte[] payMthdKey, byte[] expdYy, byte[] reqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The payment method type, key and expiry year go under the PARAM_FACE_PAY keys that
		// getAutoPayReg reuses.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_FACE_PAY_PAYMTHDTYP, payMthdTyp);
		put(params, PARAM_FACE_PAY_PAYMTHDKEY, payMthdKey);
		put(params, PARAM_FACE_PAY_EXPDYY, expdYy);
		put(params, "reqDtm", reqDtm);
		return post(PATH_GET_FACEPAY_REG, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFacePayFaceReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] faceImg, byte[] reqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The image is one encoded array, so the whole picture becomes a single Base64 form value
		// with no line breaks.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_FACE_PAY_FACEIMG, faceImg);
		put(params, "reqDtm", reqDtm);
		return post(PATH_GET_FACEPAY_FACE_REG, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFacePayDel(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix plus reqDtm only, posted to PATH_GET_FACEPAY_DEL.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "reqDtm", reqDtm);
		return post(PATH_GET_FACEPAY_DEL, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getFacePayUseSetting(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] useYn, byte[] reqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// useYn goes as an encoded array under PARAM_FACE_PAY_USEYN.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_FACE_PAY_USEYN, useYn);
		put(params, "reqDtm", reqDtm);
		return post(PATH_GET_FACEPAY_USE_SETTING, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getAutoPayInfo(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqDtm,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// The prefix plus reqDtm, posted to PATH_GET_AUTOPAY_INFO.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "reqDtm", reqDtm);
		return post(PATH_GET_AUTOPAY_INFO, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getAutoPayReg(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] payMthdTyp, byte[] payMthdKey, byte[] expdYy, byte[] reqDtm, String serComCd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Reuses the three PARAM_FACE_PAY payment-method keys and adds serComCd as a plain string
		// under PARAM_AUTO_PAY_SERCOMCD.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, PARAM_FACE_PAY_PAYMTHDTYP, payMthdTyp);
		put(params, PARAM_FACE_PAY_PAYMTHDKEY, payMthdKey);
		put(params, PARAM_FACE_PAY_EXPDYY, expdYy);
		put(params, "reqDtm", reqDtm);
		put(params, PARAM_AUTO_PAY_SERCOMCD, serComCd);
		return post(PATH_GET_AUTOPAY_REG, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getAutoPayDel(String appVer, byte[] appId, byte[] userNo, byte[] sciReqSeq, byte[] reqDtm, String serComCd,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// Sends the same serComCd key with no payment-method values.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		put(params, "userNo", userNo);
		put(params, "sciReqSeq", sciReqSeq);
		put(params, "reqDtm", reqDtm);
		put(params, PARAM_AUTO_PAY_SERCOMCD, serComCd);
		return post(PATH_GET_AUTOPAY_DEL, BaseVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BuzzvilVO> getBuzzvilAds(String appId, String unitId, String userId, String clientIp, String ifa, String birthday, String gender, String revenueTypes, String platform, String country, String deviceName, String targetFill, String cursor,
			Response.Listener<BuzzvilVO> listener, Response.ErrorListener errorListener) {
		// Posts thirteen plain strings under the ad-specific keys to the bare base URL. appId here
		// is a plain string under its own key, not PARAM_DEVICE_ID.
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_BUZZVIL_APP_ID, appId);
		put(params, PARAM_BUZZVIL_UNIT_ID, unitId);
		put(params, PARAM_BUZZVIL_USER_ID, userId);
		put(params, PARAM_BUZZVIL_CLIENT_IP, clientIp);
		put(params, PARAM_BUZZVIL_IFA, ifa);
		put(params, PARAM_BUZZVIL_BIRTHDAY, birthday);
		put(params, PARAM_BUZZVIL_GENDER, gender);
		put(params, PARAM_BUZZVIL_REVENUE_TYPES, revenueTypes);
		put(params, PARAM_BUZZVIL_PLATFORM, platform);
		put(params, PARAM_BUZZVIL_COUNTRY, country);
		put(params, PARAM_BUZZVIL_DEVICE_NAME, deviceName);
		put(params, PARAM_BUZZVIL_TARGET_FILL, targetFill);
		put(params, PARAM_BUZZVIL_CURSOR, cursor);
		return post(PATH_NONE, BuzzvilVO.class, params, listener, errorListener);
	}

	public static SSGRequest<CommuteVO> checkCommute(String mdn, String userName, String entryCode, String entryName, String gubun, String major, String minor, String authInfo, String mobileEmp,
			Response.Listener<CommuteVO> listener, Response.ErrorListener errorListener) {
		// All values are plain strings and there is no appVer. userName goes under PARAM_NAME, and
		// major and minor go under the two beacon keys.
		Map<String, String> params = new HashMap<String, String>();
		put(params, PARAM_MDN, mdn);
		put(params, PARAM_NAME, userName);
		put(params, "entryCode", entryCode);
		put(params, "entryName", entryName);
		put(params, PARAM_GUBUN, gubun);
		put(params, PARAM_BEACON_ID, major);
		put(params, PARAM_BEACON_MI_ID, minor);
		put(params, "authInfo", authInfo);
		put(params, "mobileEmp", mobileEmp);
		return post(PATH_NONE, CommuteVO.class, params, listener, errorListener);
	}

	public static SSGRequest<BaseVO> getRegisterCard(String appVer, byte[] appId, byte[][] cardNo, byte[] expireMm, byte[] expireYy, byte[] cvc, byte[] password, String cardFirmCd, String signData,
			Response.Listener<BaseVO> listener, Response.ErrorListener errorListener) {
		// This overload has no userNo or sciReqSeq and uses different keys from the other one for
		// the expiry, cvc, password and card company, while posting to the same
		// PATH_REGISTER_CARD_NEW.
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appVer", appVer);
		put(params, PARAM_DEVICE_ID, appId);
		// A null cardNo sends no card number keys instead of throwing as the other overload does.
		if (cardNo != null) {
			for (int i = 0; i < cardNo.length; i++) {
				// Keys are numbered from 1 by string concatenation, so a four-part array gives
				// PARAM_CARD_NO followed by "1" through "4", and a three-part array stops at "3".
				put(params, PARAM_CARD_NO + (i + 1), cardNo[i]);
			}
		}
		put(params, PARAM_EXPIRE_DATE_MM_RSA, expireMm);
		// The expiry year goes under the literal "expireDateYyNoRsa" key, unlike the month, which
		// uses a constant.
		put(params, "expireDateYyNoRsa", expireYy);
		put(params, "cvc", cvc);
		put(params, "cardPwd", password);
		put(params, PARAM_CARD_FIRM_CD, cardFirmCd);
		put(params, PARAM_SIGN_DATA, signData);
		return post(PATH_REGISTER_CARD_NEW, BaseVO.class, params, listener, errorListener);
	}

}
