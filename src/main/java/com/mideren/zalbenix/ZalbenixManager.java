/*
 * Exposes card lookup, ownership, card-type change, charging, fee, refund, gift and
 * informational-URL operations as void methods that deliver every outcome through one listener
 * callback instead of a return value. Most public methods first call isReady, which needs both the
 * listener and the transactor to be set. They then hand the real work to the transactor, turn its
 * result into a string (often a small JSON object), and call onResult with a fixed operation code,
 * a status (1 for success, -1 for failure, or a few specific negative codes) and a payload. A
 * ZalbenixException is reported with its own JSON, while any other exception is replaced by a new
 * ZalbenixException built from an API error constant. Some methods only build a URL JSON locally,
 * and setRealDev and setApplet3_0 write static flags in Common that every instance shares.
 */
package com.mideren.zalbenix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.mideren.zalbenix.callback.ZalbeNixListener;
import com.mideren.zalbenix.entity.ChargeInfo;
import com.mideren.zalbenix.processor.ZalbenixTransactor;
import com.mideren.zalbenix.support.CLog;
import com.mideren.zalbenix.support.ZalbenixCommon;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.MideRenDESUtil;
import com.mideren.zalbenix.support.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Holds no per-call state beyond the three fields below. Callbacks are invoked directly on the
 * calling thread, inside the same call, so whatever thread calls these methods also runs the
 * listener.
 */
public class ZalbenixManager {
    /**
     * Action of the second broadcast sent after ownership is gained. TA_PART carries
     * TA_SET_DEFAULT and TA_PKG carries this app's package name. putExtra with a byte value stores
     * a byte extra, so receivers have to read TA_PART as a byte and not as an int.
     */
    private static final String TRAFFIC_ACTION = "cbhcelib.action.TRAFFIC_SETTING";
    private static final String TA_PKG = "Package";
    private static final String TA_PART = "TA_part";
    private static final String TA_PARTNER = "Partner";
    private static final byte TA_SET_DEFAULT = 0x10;

    /**
     * Used to get the PackageManager, to send the ownership broadcasts and to read the device
     * phone number in updateUserInfoLookup. It must be set before those paths run.
     */
    public Context mContext;

    /**
     * Does every card and server operation for this class. When it is null, isReady reports code
     * 4000 with status -2 and the message "transactor null", and the requested operation is
     * skipped.
     */
    protected ZalbenixTransactor mTransactor;
    /**
     * Receives every result as (operation code, status, payload). When it is null, isReady returns
     * false without reporting anything, so guarded methods silently do nothing.
     */
    protected ZalbeNixListener mZalbeNixListener;

    // 실서버/개발 서버 설정
    public void setRealDev(boolean isRealDev, boolean isRealDevPort) {
        // These are static fields, so the setting applies process-wide and to every manager
        // instance, not only to this one.
        Common.IS_REAL_DEV = isRealDev; // 개발 : false, 실서버 : true
        Common.IS_REAL_DEV_PORT = isRealDevPort; // 개발 : false, 실서버 : true
    }

    // applet 3.0 사용여부 true(Applet 3.0 사용), false(Applet 2.0 사용)
    public void setApplet3_0(boolean isApplet3_0) {
        // Also static and process-wide. It is read by code elsewhere that builds requests, so it
        // should be set before any operation that depends on the applet version.
        Common.IS_APPLET_3_0 = isApplet3_0; // 애플릿 버전 설정

    }

    // 1.카드 정보 조회
    public void getCardInfo() {
        // Result code 4900 is shared with getCardInfoWithMembers, so a listener cannot tell the
        // two calls apart by code alone. Success sends the card data object converted to a string.
        if (!isReady()) return;
        try {
            mZalbeNixListener.onResult(4900,
                    1, mTransactor.getZalbenixCardData()
                            .toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(4900,
                    -1, e.getJson());
        } catch (Exception e) {
            // Any failure other than ZalbenixException, for example a runtime exception inside the
            // transactor, is reported as ERROR_CE_10024 under the API error type.
            mZalbeNixListener
                    .onResult(
                            4900,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10024,
                                    Constant.ERROR_CE_10024_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 1-1.멤버스 정보 포함 카드 정보 요청
    public void getCardInfoWithMembers() {
        if (!isReady()) return;
        try {
            // Same flow as getCardInfo, but it uses the transactor's card-with-members query and
            // reports under the same code 4900.
            mZalbeNixListener.onResult(4900,
                    1, mTransactor
                            .getZalbenixCardWithMembersData().toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(4900,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            4900,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10024,
                                    Constant.ERROR_CE_10024_MSG).getJson());
            e.printStackTrace();
        }
    }


    // 2.최근 사용 내역 조회
    public void getRecentUsingList() {
        if (!isReady()) return;
        try {
            // Code 4800 is also used by feeVerification for its error reports, so listeners have
            // to handle both sources under that code.
            mZalbeNixListener.onResult(4800,
                    1, mTransactor.getPurseData().toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(4800,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            4800,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10025,
                                    Constant.ERROR_CE_10025_MSG).getJson());
            e.printStackTrace();
        }
    }

    //2-1.최근 대중교통(버스/지하철) 이용 내역 조회
    public void getRecentUsingTransportationList() {
        if (!isReady()) return;
        try {
            // This variant has its own code, 4801, but it shares error constant 10025 with
            // getRecentUsingList for unexpected exceptions.
            mZalbeNixListener.onResult(4801,
                    1, mTransactor.requestTransportationJson().toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(4801,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            4801,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10025,
                                    Constant.ERROR_CE_10025_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 3.개인정보 제공 등록
    public void setPersonalProvision(final String value1, final String cardNo,
                                     final String value3, final String value4, final String value5,
                                     final String value6) {
        if (!isReady()) return;
        try {
            // The transactor's return value, if it has one, is not used. Success means only that
            // no exception was thrown, and it is reported with an empty payload.
            mTransactor.registerPersonalProvision(value1, cardNo, value3,
                    value4, value5, value6);
            mZalbeNixListener.onResult(4700,
                    1, "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(4700,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(4700,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10026, Constant.ERROR_CE_10026_MSG)
                            .getJson());
            e.printStackTrace();
        }
    }

    public void setPersonalProvisionNew(final String cardType, final String value1, final String cardNo,
                                        final String value3, final String value4, final String value5,
                                        final String value6) {
        if (!isReady()) return;
        try {
            // This overload forwards cardType as an extra first argument to a seven-argument
            // registerPersonalProvision. It reports under the same code 4700 as the older form.
            mTransactor.registerPersonalProvision(cardType, value1, cardNo, value3,
                    value4, value5, value6);
            mZalbeNixListener.onResult(4700,
                    1, "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(4700,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(4700,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10026, Constant.ERROR_CE_10026_MSG)
                            .getJson());
            e.printStackTrace();
        }
    }

    //회원존재여부 확인/조회
    public void getUserInfoLookup() {
        if (!isReady()) return;
        try {
            // On success the transactor's JSON object is sent as a string under code 5000.
            JSONObject result = mTransactor.getUserInfoLookup();

            mZalbeNixListener.onResult(5000,
                    1, result.toString());
        } catch (ZalbenixException e) {
            // Server response code CBMAA10019 is turned into the distinct status -40006 so callers
            // can branch on it. updateUserInfoLookup applies the same mapping, and every other
            // server error gets -1.
            if("CBMAA10019".equals(e.getResponseCode())) {
                mZalbeNixListener.onResult(5000,
                        -40006, e.getJson());
            } else {
                mZalbeNixListener.onResult(5000,
                        -1, e.getJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is appended to the constant text. A null message is added as
            // the literal text "null" by Java string concatenation.
            mZalbeNixListener.onResult(5000,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10027, Constant.ERROR_CE_10027_MSG + e.getMessage())
                            .getJson());
        }
    }

    //회원전화번호 변경
    public void updateUserInfoLookup(String current_phone_number, String new_phone_number) {
        if (!isReady()) return;
        try {
            // 입력된 현재 전화번호가 단말 전화번호와 같을 때만 변경
            if(current_phone_number != null && current_phone_number.equals(Utility.getPhoneNumber(mContext))) {
                mZalbeNixListener.onResult(6100,
                        1, mTransactor.updateUserInfoLookup(current_phone_number, new_phone_number).toString());
            } else {
                mZalbeNixListener.onResult(6100,
                        -40007, new ZalbenixException(
                                Constant.ERROR_API, Constant.ERROR_CE_10109,
                                Constant.ERROR_CE_10109_MSG).getJson());
            }
        } catch (ZalbenixException e) {
            if("CBMAA10019".equals(e.getResponseCode())) {
                mZalbeNixListener.onResult(6100,
                        -40006, e.getJson());
            } else {
                mZalbeNixListener.onResult(6100,
                        -1, e.getJson());
            }
        } catch (Exception e) {
            // Unlike most methods, this branch does not print the stack trace, so unexpected
            // failures here leave no log output.
            mZalbeNixListener
                    .onResult(
                            6100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10107,
                                    Constant.ERROR_CE_10107_MSG).getJson());
        }
    }

    // 4.자동 충전 해지
    public void setAutoChargeRelease() {
        if (!isReady()) return;
        try {
            // The int returned by the transactor is not checked here, although setNaverOwnerShip
            // does compare the same call's result with 1.
            this.mTransactor.setAutoChargeRelease();
            mZalbeNixListener.onResult(
                    5200, 1, "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5200,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5200,
                            -1,
                            new ZalbenixException(
                                    Constant.ERROR_API,
                                    Constant.ERROR_CE_10028,
                                    Constant.ERROR_CE_10028_MSG)
                                    .getJson());

        }
    }

    //  5.오너쉽 해제
    public void setOwnerShipRelease() {
        if (!isReady()) return;
        try {
            // Passing false to requestResigteredOwnerShip makes it a release request. Its return
            // value is not inspected, and success sends a fixed Korean text as the payload.
            mTransactor.requestResigteredOwnerShip(false);
            mZalbeNixListener
                    .onResult(5300,
                            1, "오너쉽 해제");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5300,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(
                    5300,
                    -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10029,
                            Constant.ERROR_CE_10029_MSG).getJson());
        }
    }

    // 5-1.오너쉽 가져오기
    public void getOwnerShip() {
        if (!isReady()) return;
        try {
            // Success is reported under 5101 while both failure branches report under 5100, so
            // listeners must watch both codes for this call. The argument 2 is passed to the
            // transactor as is.
            mZalbeNixListener.onResult(5101, 1, mTransactor
                    .requestOwnerShip(2));
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5100,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10030,
                                    Constant.ERROR_CE_10030_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 5-2. 오너쉽 요청
    public void setRegistrationOwnerShip() {
        if (!isReady()) return;


        try {
            // The transactor's int result picks the branch: 1 means ownership was registered,
            // -40004 and -40005 are passed on as their own statuses with a Korean hint text, and
            // any other value becomes -1 with an empty payload.
            int result = mTransactor.requestResigteredOwnerShip(true);
            if (result == 1) {
                // Success is reported before the broadcasts are sent. The inner catch swallows
                // broadcast failures, so the listener still sees success even if notifying other
                // apps fails.
                mZalbeNixListener.onResult(
                        5100, 1, "");
                try {
                    String action = "com.mideren.cbm.action.OWN_CHANGED";
                    Intent i = new Intent(action);
                    i.putExtra("affiliates",Common.AFFILIATES_KEY);

                    if (null != mContext) {
                        // 브로드캐스트 리시버를 포함한 패키지(package)를 검색하여 등록된 패키지 리스트들을 순차적으로 인텐트 전송
                        Intent explicitIntent = new Intent(action);
                        PackageManager pm = mContext.getPackageManager();
                        // Each receiver registered for the action is found, and it is sent its own
                        // explicit copy of the broadcast. Recent Android versions do not deliver
                        // implicit broadcasts to manifest-declared receivers in other packages,
                        // but explicit component intents still reach them.
                        List<ResolveInfo> list = pm.queryBroadcastReceivers(
                                explicitIntent, 0);
                        for (ResolveInfo info : list) {
                            ComponentName componentName = new ComponentName(
                                    info.activityInfo.applicationInfo.packageName,
                                    info.activityInfo.name);
                            // Copying i keeps its action and the affiliates extra. explicitIntent
                            // is used only for the receiver query and is never sent itself.
                            Intent intent = new Intent(i);
                            intent.setComponent(componentName);
                            mContext.sendBroadcast(intent);
                        }
                    }
                    // 교통 설정 갱신 브로드캐스트
                    Intent intent = new Intent(TRAFFIC_ACTION);
                    // TA_SET_DEFAULT is declared as a byte, so this selects the putExtra(String,
                    // byte) overload.
                    intent.putExtra(TA_PART, TA_SET_DEFAULT);
                    intent.putExtra(TA_PKG, mContext.getPackageName());

                    if (null != mContext) {
                        // 브로드캐스트 리시버를 포함한 패키지(package)를 검색하여 등록된 패키지 리스트들을 순차적으로 인텐트 전송
                        Intent explicitIntent = new Intent(
                                TRAFFIC_ACTION);
                        PackageManager pm = mContext.getPackageManager();
                        List<ResolveInfo> list = pm.queryBroadcastReceivers(
                                explicitIntent, 0);
                        for (ResolveInfo info : list) {
                            ComponentName componentName = new ComponentName(
                                    info.activityInfo.applicationInfo.packageName,
                                    info.activityInfo.name);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            mContext.sendBroadcast(intent2);
                        }
                    }
                } catch (Exception e) {
                    // Failures while broadcasting are only printed. They never reach the outer
                    // catch, so they cannot turn the success already sent into a failure.
                    e.printStackTrace();
                }
            } else if(result == -40004)
                mZalbeNixListener
                        .onResult(5100,
                                -40004, "선불해지 후 진행");
            else if(result == -40005)
                mZalbeNixListener
                        .onResult(5100,
                                -40005, "후불해지 후 진행");
            else
                mZalbeNixListener.onResult(
                        5100,
                        -1, "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5100,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10030,
                                    Constant.ERROR_CE_10030_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 6.가맹점 수수료 조회 - 정보 반환
    public void getCardFee(final int amount, final String cardNo) {
        if (!isReady()) return;
        try {
            // Common.AFFILIATES_KEY is sent with every fee query. An empty result counts as a
            // failure and is reported as error 10031. A null result would throw inside equals and
            // land in the generic branch with the same error code.
            String result = this.mTransactor.requestPayCompanyFee(amount,
                    cardNo, Common.AFFILIATES_KEY);
            if (!result.equals(""))
                mZalbeNixListener.onResult(
                        5400, 1, result);
            else
                mZalbeNixListener.onResult(
                        5400,
                        -1,
                        new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10031,
                                Constant.ERROR_CE_10031_MSG).getJson());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5400, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5400,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10031,
                                    Constant.ERROR_CE_10031_MSG).getJson());
        }
    }

    // 6-1.가맹점 수수료 조회 - 정보 반환
    public void getCardFee(final String cardNo) {
        if (!isReady()) return;
        try {
            // This overload passes the fixed amount -999 in place of a caller amount. An empty
            // result reports the literal text "null" rather than an error JSON, and unexpected
            // exceptions use error 10032 instead of 10031.
            String result = this.mTransactor.requestPayCompanyFee(-999,
                    cardNo, Common.AFFILIATES_KEY);
            if (!result.equals(""))
                mZalbeNixListener.onResult(
                        5400, 1, result);
            else
                mZalbeNixListener.onResult(
                        5400, -1, "null");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5400, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5400,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10032,
                                    Constant.ERROR_CE_10032_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 6-2.가맹점 수수료 계산기
    public void getCardFeeCalculator(final int amount, final String cardType, final String feeAmount,
                                     final String feeRate, final String refFeeAmount, final String refOverFeeAmount,
                                     final String refOverFeeRate) {
        // The fee parameters are copied into a ChargeInfo before the readiness check. The result
        // is computed locally through Utility and never uses the transactor, although isReady
        // still needs a transactor to be present.
        ChargeInfo info = new ChargeInfo();
        info.feeType = cardType;
        info.feeAmount = feeAmount;
        info.feeRate = feeRate;
        info.refFeeAmount = refFeeAmount;
        info.refOverFeeAmount = refOverFeeAmount;
        info.refOverFeeRate = refOverFeeRate;

        if (!isReady()) return;
        try {
            JSONObject result = new JSONObject();
            // The fee is looked up twice through Utility.getFeeAmount with the same inputs: once
            // for the 수수료 field and once for the total in the 결제금액 field.
            result.put("수수료", Utility.getFeeAmount(amount, info));
            result.put("결제금액", amount + Utility.getFeeAmount(amount, info));
            if (!result.toString().equals(""))
                mZalbeNixListener.onResult(
                        5401, 1, result.toString());
            else
                mZalbeNixListener.onResult(
                        5401, -1, "null");
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5401,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10033,
                                    Constant.ERROR_CE_10033_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 7.월별 카드 이용 내역 조회
    public void getMonthlyUseList(final int monthly, final String type,
                                  final String value2, final int page) {
        if (!isReady()) return;
        try {
            // monthly is turned into a String by concatenating it with an empty string. The final
            // false is the only argument that differs from getMonthlyUseListNew, which passes
            // true.
            String result = mTransactor.getMonthlyUsingList(monthly + "", type,
                    value2, page, false);
            if (!result.equals(""))
                mZalbeNixListener.onResult(
                        5500, 1, result);
            else
                mZalbeNixListener.onResult(
                        5500,
                        -1, "null");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5500,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5500,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10034,
                                    Constant.ERROR_CE_10034_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 7new.월별 카드 이용 내역 조회
    public void getMonthlyUseListNew(final int monthly, final String type,
                                     final String value2, final int page) {
        if (!isReady()) return;
        try {
            // This call reports under the same code 5500 and uses the same error constant as
            // getMonthlyUseList, so listeners cannot tell which variant produced a result.
            String result = mTransactor.getMonthlyUsingList(monthly + "", type,
                    value2, page, true);
            if (!result.equals(""))
                mZalbeNixListener.onResult(
                        5500, 1, result);
            else
                mZalbeNixListener.onResult(
                        5500,
                        -1, "null");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5500,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5500,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10034,
                                    Constant.ERROR_CE_10034_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 7kor.월별 카드 이용 내역 조회 업종코드
    public void getMonthlyUseListKor(final int monthly, final String type,
                                     final String value2, final int page) {
        if (!isReady()) return;
        try {
            // Uses the transactor's industry-code query with the flag false. Results still arrive
            // under code 5500.
            String result = mTransactor.getMonthlyUsingListCodeKor(monthly + "", type,
                    value2, page, false);
            if (!result.equals(""))
                mZalbeNixListener.onResult(
                        5500, 1, result);
            else
                mZalbeNixListener.onResult(
                        5500,
                        -1, "null");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5500,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5500,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10034,
                                    Constant.ERROR_CE_10034_MSG).getJson());
            e.printStackTrace();
        }
    }


    // 8. 카드 유형 변경 생년월일 전송
    public void setCardTypeChangeBirthDay(String birthDay) {
        if (!isReady()) return;
        try {
            // The age derived from birthDay picks the card type. For example, age 12 selects "02",
            // age 18 selects "04", and age 19 or older is rejected with error 10079 without
            // contacting the transactor.
            int age = Utility.getAge(birthDay);

            if (age < 13) {
                mTransactor.requestSignup("02", birthDay, "");// 어린이
            } else if (age < 19) {
                mTransactor.requestSignup("04", birthDay, "");// 청소년
            } else {
                mZalbeNixListener.onResult(
                        5600, -1,
                        new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10079,
                                Constant.ERROR_CE_10079_MSG).getJson());
                // The early return stops the success callback below from also firing after the
                // rejection.
                return;
            }
            mZalbeNixListener.onResult(5600,
                    1, "success");

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5600,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5600,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10079,
                                    Constant.ERROR_CE_10079_MSG).getJson());

        }
    }

    // 8-1.카드 유형 청소년 변경 생년월일 전송
    public void setCardTypeChangeYouthBirthDay(String birthDay) {
        if (!isReady()) return;
        try {
            int age = Utility.getAge(birthDay);
            // Only ages 13 to 18 inclusive are accepted and sent as type "04". Younger and older
            // ages both get error 10079 without a server call.
            if (age < 13) {
                mZalbeNixListener.onResult(
                        5600, -1,
                        new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10079,
                                Constant.ERROR_CE_10079_MSG).getJson());
            } else if (age < 19) {
                mTransactor.requestSignup("04", birthDay, "");// 청소년
                mZalbeNixListener.onResult(5600,
                        1, "success");
            } else {
                mZalbeNixListener.onResult(
                        5600, -1,
                        new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10079,
                                Constant.ERROR_CE_10079_MSG).getJson());
            }

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5600,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5600,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10079,
                                    Constant.ERROR_CE_10079_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 8-3. 카드 유형 성인으로 전환
    public void setCardTypeAdult() {
        if (!isReady()) return;
        try {
            // The change to type "01" sends empty birthday and grade values.
            mTransactor.requestSignup("01", "", "");
            mZalbeNixListener.onResult(5600,
                    1, "success");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5600,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5600,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10079,
                                    Constant.ERROR_CE_10079_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 9.카드 유형 변경 학년 전송
    public void setCardTypeChangeGrade(final String gradeCode) {
        if (!isReady()) return;
        try {

            // 학년코드로 카드타입 찾기
            for (int i = 0; i < ZalbenixCommon.getGradeCode().length; i++) {

                // The grade list is fetched again for each comparison. The position of the first
                // match decides the type: index 0 to 5 gives "02" and any later index gives "04".
                // A gradeCode missing from the list gives error 10079, and a null gradeCode throws
                // inside equals and also ends as 10079.
                if (gradeCode.equals(ZalbenixCommon.getGradeCode()[i])) {
                    if (i <= 5) {
                        //0~5 어린이로 변경
                        mTransactor.requestSignup("02", "", gradeCode);
                        mZalbeNixListener.onResult(
                                5600,
                                1, "success");
                        return;
                    } else {
                        //그 외 청소년으로 변경
                        mTransactor.requestSignup("04", "", gradeCode);
                        mZalbeNixListener.onResult(
                                5600,
                                1, "success");
                        return;
                    }
                }
            }
            mZalbeNixListener.onResult(
                    5600, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10079,
                            Constant.ERROR_CE_10079_MSG).getJson());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5600,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5600,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10079,
                                    Constant.ERROR_CE_10079_MSG).getJson());
            e.printStackTrace();
        }
    }

    //10.카드유형전환 (생년월일, 학년)
    public void setCardTypeChange(String birthDay, final String grade) {
        if (!isReady()) return;
        try {
            int age = Utility.getAge(birthDay);
            // Only ages 19 to 24 inclusive continue. The exception thrown here is caught by this
            // method's own ZalbenixException branch and reported with its JSON under 5600.
            if (age < 19 || age > 24) {
                throw new ZalbenixException(Constant.ERROR_API,
                        Constant.ERROR_CE_10079,
                        Constant.ERROR_CE_10079_MSG);
            } else {
                // The first character of grade decides the type: "1" sends "02" and anything else
                // sends "04". An empty or null grade throws before any request and is reported as
                // error 10079.
                if ("1".equals(grade.substring(0, 1)))
                    mTransactor.requestSignup("02", birthDay, grade);
                else
                    mTransactor.requestSignup("04", birthDay, grade);
            }
            mZalbeNixListener.onResult(5600,
                    1, "success");

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5600,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5600,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10079,
                                    Constant.ERROR_CE_10079_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 11.RSA 키 가져오기
    public void getRsaKey() {
        if (!isReady()) return;
        try {
            // An empty key string is reported as the literal text "null" with status -1 rather
            // than as an error JSON.
            String result = this.mTransactor.getRsaKey();
            if (!result.equals(""))
                this.mZalbeNixListener.onResult(5700,
                        1, result);
            else
                this.mZalbeNixListener.onResult(5700,
                        -1, "null");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5700,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5700,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10038,
                                    Constant.ERROR_CE_10038_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 11-1.NFILTER 키 가져오기
    public void getNfilterKey() {
        if (!isReady()) return;
        try {
            // Same empty-result handling as getRsaKey, but under code 12000 with error 10089 for
            // unexpected exceptions.
            String result = this.mTransactor.getNfilterKey();
            if (!result.equals(""))
                this.mZalbeNixListener.onResult(12000,
                        1, result);
            else
                this.mZalbeNixListener.onResult(12000,
                        -1, "null");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(12000,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            12000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10089,
                                    Constant.ERROR_CE_10089_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 12.고객센터
    public void getServiceCenter() {
        if (!isReady()) return;
        try {
            // The payload is built from fixed values and no transactor call is made. isReady still
            // requires a transactor to exist.
            JSONObject json = new JSONObject();
            json.put("홈페이지",
                    "https://www.paycard.example/");
            json.put("전화번호", "1600-0000");
            json.put("상담시간", "평일 09시~18시까지");
            mZalbeNixListener.onResult(5800,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5800,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10039,
                                    Constant.ERROR_CE_10039_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 13.정보안내 장소
    public void getInfoPlace() {
        if (!isReady()) return;
        try {
            // The JSON and text variants of this lookup both report under code 6000 and differ
            // only in the fixed URL and the error constant.
            JSONObject json = new JSONObject();
            json.put("url",
                    "https://mv.paycard.example/m2/mv/ssPay/infoPlace/infoPlaceJson.jsp");
            mZalbeNixListener.onResult(6000,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            6000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10040,
                                    Constant.ERROR_CE_10040_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 13-2.정보안내 장소 텍스트형식
    public void getInfoPlaceText() {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            json.put("url",
                    "https://mv.paycard.example/m2/mv/ssPay/infoPlace/infoPlaceText.jsp");
            mZalbeNixListener.onResult(6000,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            6000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10041,
                                    Constant.ERROR_CE_10041_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 14.선물카드 조회
    public void getGiftBoxByType(String type) {

        if (!isReady()) return;
        try {
            // The second argument is always sent empty from this method.
            String result = this.mTransactor.requestGiftBoxByType(type, "");
            mZalbeNixListener.onResult(5900,
                    1, result);
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5900,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5900,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10042,
                                    Constant.ERROR_CE_10042_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 15.선물아이템 정보 가져오기
    public void getGiftItemInfo(String type, String isStore, String giftCode) {
        if (!isReady()) return;
        try {
            // The last two arguments are fixed as "0" and an empty string.
            String result = this.mTransactor.requestDetailGiftBox(type,
                    isStore, giftCode, "0", "");
            mZalbeNixListener.onResult(
                    5901,
                    1, result);
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5901,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5901,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10043,
                                    Constant.ERROR_CE_10043_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 16.선물하기 아이템으로 충전하기
    public void chargeBalanceByGiftItem(final int amount, final String gift,
                                        final int fee) {
        if (!isReady()) return;
        try {
            // amount goes in both the first and third argument positions with 0 between them, and
            // the caller's fee goes fourth. Success sends an empty payload under 5902.
            mTransactor.requestChargeGift(amount, 0, amount, fee, gift);
            mZalbeNixListener.onResult(
                    5902,
                    1, "");

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5902,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5902,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10044,
                                    Constant.ERROR_CE_10044_MSG).getJson());
            e.printStackTrace();
        }
    }

    //선물하기 요청
    public void setGiftReq(final int amount, final String type, final String giftCode) {
        if (!isReady()) return;

        try {
            // The transactor's string result is passed on unchanged as the success payload.
            String result = this.mTransactor.requestGiftReq(amount, type, giftCode);

            mZalbeNixListener.onResult(9001,
                    1, result);
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(9001,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            9001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10114,
                                    Constant.ERROR_CE_10114_MSG).getJson());
            e.printStackTrace();
        }
    }

    //선물하기 거절(NEW)
    public void setGiftReject(final String giftCode) {
        if (!isReady()) return;
        try {
            // The transactor's int result is used directly as the callback status, so a non-1
            // status can arrive together with the payload "Success". Callers must check the
            // status, not the payload.
            mZalbeNixListener.onResult(9200,
                    this.mTransactor.requestRejectGift(giftCode), "Success");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(9200,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            9200,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10116,
                                    Constant.ERROR_CE_10116_MSG).getJson());
        }
    }
    //선물하기 요청 취소(NEW)
    public void setGiftReqDelete(final int amount, final String type) {
        if (!isReady()) return;
        try {
            // Same pattern as setGiftReject: the returned int becomes the status and the payload
            // is always "Success" when no exception is thrown.
            mZalbeNixListener.onResult(9100,
                    this.mTransactor.requestDeleteGiftReq(amount, type), "Success");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(9100,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            9100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10115,
                                    Constant.ERROR_CE_10115_MSG).getJson());
        }
    }

    // 17.선물 아이템 보내기 요청
    public void setGiftSendRequest(final int amount, final String name,
                                   final String phone) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // The transactor returns the resulting balance as an int, which is sent as a string
            // under the 잔액 key.
            int curbalance = mTransactor.requestGiftSendRequest(amount,
                    name, phone);

            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(
                    9000,
                    1, json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    9000,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            9000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10045,
                                    Constant.ERROR_CE_10045_MSG).getJson());
        }
    }

    // 17-2.선물 아이템 보내기
    public void setGiftSend(final int amount, final String name,
                            final String phone) {
        if (!isReady()) return;

        try {
            // amount is sent in both the first and third positions with 0 between, as in the gift
            // charge call. The returned string is forwarded unchanged under the same code 9000 as
            // setGiftSendRequest.
            String flow = mTransactor.requestGiftSend(amount, 0, amount, name,
                    phone);

            mZalbeNixListener.onResult(
                    9000,
                    1, flow);
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    9000,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            9000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10045,
                                    Constant.ERROR_CE_10045_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 18.모빌리언스로 충전하기
    public void getMobiliansPaymentUrl(final int inMoney, final int fee) {
        // Type "00" makes getMobiliansUrl return the payment URL under 7000, with no automatic
        // amount.
        getMobiliansUrl(inMoney, fee, 0, "0", "00");
    }

    public void setMobiliansPaymentCharge(final String responseData) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // responseData is forwarded unparsed to the transactor. getMobiliansUrl also calls
            // this method for type "01", so those charges report under 7001 rather than 7000.
            int curbalance = mTransactor.requestChargeByBilling(responseData);
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(
                    7001,
                    1, json.toString());
        } catch (ZalbenixException e) {

            mZalbeNixListener
                    .onResult(7001,
                            -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10046,
                                    Constant.ERROR_CE_10046_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 19.모빌리언스로 자동 충전 설정하기
    public void getMobiliansPaymentAutoChargeUrl(final int inMoney,
                                                 final int fee, final int jan) {
        // Type "03" is the only type for which getMobiliansUrl sends the automatic flag "1". jan
        // travels as the automatic amount, and the URL comes back under 7000.
        getMobiliansUrl(inMoney, fee, jan, "1", "03");
    }

    public void setMobiliansPaymentAutoCharge(final int inMoney, final int fee) {
        // Type "01" does not return a URL to the caller. getMobiliansUrl reads the second element
        // of the returned JSON array and charges at once, so the result arrives under 7001.
        getMobiliansUrl(inMoney, fee, 0, "0", "01");
    }

    // 20.캐시비 약관 정보 URL
    public void getZalbenixTermsUrl() {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            json.put("url",
                    "https://mv.paycard.example/m2/app/1/configuration/1/zalbenixAgreeJson");
            mZalbeNixListener.onResult(8001,
                    1, json.toString());

        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10048,
                                    Constant.ERROR_CE_10048_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 20-2.캐시비 약관 정보 URL NEW
    public void getZalbenixTermsUrlNew() {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // Differs from getZalbenixTermsUrl only in the fixed URL. Both report under code 8001.
            json.put("url",
                    "https://mv.paycard.example/m2/app/1/configuration/1/zalbenixAgreeJsonNew");
            mZalbeNixListener.onResult(8001,
                    1, json.toString());

        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10048,
                                    Constant.ERROR_CE_10048_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 21.롯데카드 카드결제
    public void getLotteCardPaymentUrl(final int inMoney, final int fee) {
        if (!isReady()) return;

        try {

            JSONObject json = new JSONObject();
            // The amount query parameter is the total of money and fee. For example, inMoney 10000
            // and fee 300 give amount=10300.
            json.put("url",
                    "https://mv.paycard.example/m2/app/1/ansimclick/lotte/?amount="
                            + (inMoney + fee));
            mZalbeNixListener.onResult(7002,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7002,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10049,
                                    Constant.ERROR_CE_10049_MSG).getJson());
            e.printStackTrace();
        }
    }

    public void setLotteCardPaymentCharge(final String resData,
                                          final int inMoney, final int fee) {
        if (!isReady()) return;
        try {
            // resData must be a JSON object containing the string keys xid, eci, cavv, cardno and
            // joincode. Malformed text or a missing key throws JSONException, which is reported as
            // error 10050 under 7003.
            JSONObject obj = new JSONObject(resData);

            String xid = obj.getString("xid");
            String eci = obj.getString("eci");
            String cavv = obj.getString("cavv");
            String cardno = obj.getString("cardno");
            String joincode = obj.getString("joincode"); // JOINCODE

            // The total is inMoney + fee, and "00", "0", 0, 0 mark a one-time charge. The
            // positions of eci, cardno, cavv and xid here differ from
            // setLotteCardPaymentAutoChargeSet, so check the transactor's parameter order before
            // moving any of them.
            int balance = mTransactor.requestChargeByCredit(inMoney, fee, inMoney + fee, Common.PAY_METHOD_CODE,
                    "CB02100100", "00", "0", 0, 0, "", eci, "", cardno, cavv, xid, joincode, "", "", "", "", "", "");

            JSONObject json = new JSONObject();
            json.put("잔액", balance + "");

            mZalbeNixListener.onResult(
                    7003,
                    1, json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7003,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7003,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10050,
                                    Constant.ERROR_CE_10050_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 21-3.롯데카드 자동충전용 요청
    public void setLotteCardPaymentAutoChargeSet(final int inMoney,
                                                 final int fee, final int jan, final String xid, final String eci,
                                                 final String cavv, final String cardno, final String joincode) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();

            // "03" and "1" with jan and inMoney make this an automatic-charge setup. The
            // authentication values start in the tenth position and follow a different order than
            // the one-time charge above.
            int curbalance = mTransactor.requestChargeByCredit(inMoney, fee, inMoney + fee, Common.PAY_METHOD_CODE,
                    "CB02100100", "03", "1", jan, inMoney, xid, eci, cavv, cardno, "", "", joincode, "", "", "", "", "", "");

            json.put("잔액", curbalance + "");
            mZalbeNixListener
                    .onResult(
                            7010,
                            1,
                            json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7010,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7010,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10050,
                                    Constant.ERROR_CE_10050_MSG).getJson());
            e.printStackTrace();
        }
    }

    public void setLotteCardPaymentAutoChargeSetWithSecurity(final int inMoney, final int fee, final int jan,
                                                             final String xid, final String eci, final String cavv, final String cardno, final String joincode) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();

            // The security variant leaves the middle block empty and sends "1" followed by cardno,
            // cavv, eci, xid and joincode at the end. It reports under the same code 7010 as the
            // plain setup.
            int curbalance = mTransactor.requestChargeByCreditWithSecurity(inMoney, fee, inMoney + fee,
                    Common.PAY_METHOD_CODE, "CB02100100",
                    "03", "1",
                    jan, inMoney, "", "", "", "", "", "", "", "1", cardno, cavv,
                    eci, xid, joincode);

            json.put("잔액", curbalance + "");
            mZalbeNixListener
                    .onResult(
                            7010,
                            1,
                            json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7010,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7010,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10050,
                                    Constant.ERROR_CE_10050_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 22.신용카드 자동충전 결제
    public void setCardPaymentAutoCharge(final int inMoney, final int fee, final String cardNumber) {
        if (!isReady()) return;
        try {

            // cardNumber occupies the position where other credit calls pass a fixed code string,
            // with type "01", flag "0" and zero automatic values. The balance is reported under
            // 7009.
            int curbalance = mTransactor.requestChargeByCreditWithSecurity(inMoney, fee, inMoney + fee,
                    Common.PAY_METHOD_CODE, cardNumber, "01", "0", 0, 0,
                    "", "", "", "", "", "", "", "", "", "", "", "", "");

            JSONObject json = new JSONObject();
            json.put("잔액", curbalance + "");

            mZalbeNixListener.onResult(
                    7009, 1,
                    json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7009, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7009,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10050,
                                    Constant.ERROR_CE_10050_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 23.모빌리언스 모바일 페이 URL
    public void getMobiliansPaymentETCUrl(final int inMoney, final int fee) {
        if (!isReady()) return;

        try {
            // The total is inMoney + fee, and the transactor's returned string is sent unchanged
            // under 7005.
            String result = mTransactor.requestEtcCreditPaymentUrl(inMoney, fee, inMoney
                            + fee, Common.PAY_METHOD_CODE, "CB02100239",
                    "00", "", "", "", "", "", "");
            mZalbeNixListener.onResult(7005,
                    1, result);
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7005, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7005,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10051,
                                    Constant.ERROR_CE_10051_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 23-2.모빌리언스 모바일 페이 결제 요청
    public void setMobiliansPaymentETCCharge(final String responseData) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // The raw payment response goes to the integrated credit charge, and the balance is
            // reported under 7006, the same code the one-time card charges below use.
            int curbalance = this.mTransactor.requestChargeByIntegrateCredit(responseData);
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(
                    7006, 1,
                    json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7006, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7006,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10052,
                                    Constant.ERROR_CE_10052_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 24.캐시비 로고 이미지
    public void getLogoImage() {
        if (!isReady()) return;
        try {
            // Fixed image URLs under three keys, with no transactor call.
            JSONObject json = new JSONObject();
            json.put("로고1", "https://mv.paycard.example/m2/mv/img/ssPay/cbLogo01.png");
            json.put("로고2", "https://mv.paycard.example/m2/mv/img/ssPay/cbLogo02.png");
            json.put("로고3", "https://mv.paycard.example/m2/mv/img/ssPay/cbLogo03.png");

            mZalbeNixListener.onResult(8000,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10053,
                                    Constant.ERROR_CE_10053_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 25.BC 카드 결제
    public void setIxdeDorPaymentCharge(final int amount, final int fee,
                                       final String registerType, final String xid, final String cavv,
                                       final String cardno, final String joincode) { // BC카드 결제
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // registerType, xid, cavv and cardno are placed in the positions where the other
            // one-time credit call places xid, eci, cavv and cardno.
            int curbalance = mTransactor.requestChargeByCredit(amount, fee, amount + fee, Common.PAY_METHOD_CODE,
                    "CB02100235", "00", "0", 0, 0, registerType, xid, cavv, cardno, "", "", joincode, "", "", "", "", "", "");

            json.put("잔액", curbalance + "");

            mZalbeNixListener.onResult(
                    7004,
                    1, json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7004,
                    -1, e.getJson());

        } catch (Exception e) {
            // This branch uses the exception's own message instead of ERROR_CE_10054_MSG, so the
            // text may be null or implementation-specific.
            mZalbeNixListener
                    .onResult(
                            7004,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10054, e.getMessage())
                                    .getJson());
            e.printStackTrace();
        }
    }

    // 25-2.BC 카드 자동충전용
    public void setIxdeDorPaymentAutoChargeSet(final int amount, final int fee,
                                              final int jan, final String registerType, final String xid,
                                              final String cavv, final String cardno, final String joincode) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // Same argument layout as the one-time charge above, with "03", "1", jan and amount
            // switching it to automatic-charge setup, reported under 7008.
            int curbalance = mTransactor.requestChargeByCredit(amount, fee, amount + fee, Common.PAY_METHOD_CODE,
                    "CB02100235", "03", "1", jan, amount, registerType, xid, cavv, cardno, "", "", joincode, "", "", "", "", "", "");
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(
                    7008, 1,
                    json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7008, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7008,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10054,
                                    Constant.ERROR_CE_10054_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 25-3.BC 카드 결제(안심결제용)
    public void setIxdeDorPaymentChargeWithSecurity(final int amount, final int fee, final String xid, final String eci,
                                                   final String cavv, final String cardno, final String join_code) { // BC카드 결제
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // The security variant sends "1" followed by cardno, cavv, eci, xid and join_code at
            // the end, and reports under the same code 7004 as the plain charge.
            int curbalance = mTransactor.requestChargeByCreditWithSecurity(amount, fee, amount + fee, Common.PAY_METHOD_CODE,
                    "CB02100235", "00", "0", 0, 0, "",
                    "", "", "", "", "", "", "1", cardno, cavv, eci, xid, join_code);
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(
                    7004,
                    1, json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7004,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7004,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10054,
                                    Constant.ERROR_CE_10054_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 25-4.BC 카드 자동충전용(안심결제용)
    public void setIxdeDorPaymentAutoChargeSetWithSecurity(final int amount, final int fee, final int jan, final String xid,
                                                          final String eci, final String cavv, final String cardno, final String joincode) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // The card data is sent twice: once in the middle block, in the plain auto-charge
            // order, and again after "1" in the security order.
            int curbalance = mTransactor.requestChargeByCreditWithSecurity(amount, fee, amount + fee, Common.PAY_METHOD_CODE,
                    "CB02100235", "03", "1",
                    jan, amount, xid, eci, cavv, cardno, "", "", joincode, "1", cardno, cavv, eci, xid, joincode);
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(
                    7008, 1,
                    json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7008, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7008,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10054,
                                    Constant.ERROR_CE_10054_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 26.결제 타입 등록
    public void setRegisterPaymentType(String payType) { // 자동 여부 N:비자동, Y:자동
        if (!isReady()) return;
        int result = 0;
        // Only "Y" and "N" reach the transactor, and any other value gets error 10093. payType
        // must not be null, because this check sits outside the try block and a null would throw
        // to the caller.
        if (payType.equals("Y") || payType.equals("N")) {
            try {
                // The int result is sent as the payload string with status 1, whatever its value.
                result = this.mTransactor.requestRegisterPaymentType(payType);
                this.mZalbeNixListener.onResult(
                        7007,
                        1, String.valueOf(result));
            } catch (ZalbenixException e) {
                mZalbeNixListener.onResult(
                        7007,
                        -1, e.getJson());
            } catch (Exception e) {
                mZalbeNixListener
                        .onResult(
                                7007,
                                -1,
                                new ZalbenixException(Constant.ERROR_API,
                                        Constant.ERROR_CE_10055,
                                        Constant.ERROR_CE_10055_MSG).getJson());
                e.printStackTrace();
            }

        } else {
            this.mZalbeNixListener
                    .onResult(
                            7007,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10093,
                                    Constant.ERROR_CE_10093_MSG).getJson());

        }
    }

    // 27.롯데카드 자동충전카드 등록
    public void setAutoFillByLotteCardRegister(final String userId, final String partnerId,
                                               final String cardExpirationDt, final String ssn, final String safeNumber) {
        // registerAutofill forwards by position, so the caller's userId fills the partnerId slot,
        // partnerId fills the encKey slot, and the rest follow in order up to the fixed type code
        // in the autofillType slot.
        registerAutofill(userId, partnerId, cardExpirationDt, ssn, safeNumber,
                "", "", "CB02100273", "",
                "", "", "", "", "", "");
    }

    // 27-2.롯데카드 자동충전카드 등록(안심결제용)
    public void setAutoFillByLotteCardRegisterWithSecurity(final String userId, final String partnerId,
                                                           final String cardExpirationDt, final String ssn, final String safeNumber,
                                                           final String transfer_info) {
        // Here userId lands in the hiddenMsg slot, safeNumber in autoFillRegisterType, "1" in
        // cash_key, ssn in amount, cardExpirationDt in phoneNumber, partnerId in approvlaDate and
        // transfer_info in payParamType1. The slot names of registerAutofill do not describe what
        // this call puts in them.
        registerAutofill("", "", "", "", "", "", userId,
                "CB02100273", safeNumber, "1", ssn,
                cardExpirationDt, partnerId, transfer_info, "");
    }

    // 28.오토필 OTC 등록
    public void setAutoFillByOtcRegister(final String autoFillChargeKey, final String encKey,
                                         final String hiddenMsg) {
        // By position, autoFillChargeKey fills its own slot, encKey fills the hiddenMsg slot, and
        // hiddenMsg fills the autofillType slot.
        registerAutofill("", "", "", "", "", autoFillChargeKey, encKey,
                hiddenMsg, "", "", "", "", "", "", "");
    }

    // 29.오토필 결제 PayKey 등록
    public void setAutoFillByPaykey(final String payKey) {
        // This uses the ten-argument overload: the affiliates key goes in the encKey slot, payKey
        // goes in the cash_key slot, and everything else is empty.
        registerAutofill("", Common.AFFILIATES_KEY, "", "", "", "", "", "", "", payKey);
    }

    // 30. ONLY OTC 신용카드 온라인 결제
    public void setCardPaymentOtc(final int inMoney, final int fee, final String authId,
                                  final String transfer_info, final String encKey) {
        if (!isReady()) return;
        try {
            if (!isReady()) return;
            JSONObject json = new JSONObject();
            // encKey goes where other charge calls put a fixed code. "00", "0", 0, 0 mark a
            // one-time charge, and authId and transfer_info are the last filled values before an
            // empty card number.
            int curbalance = mTransactor.requestChargeByCreditCardRsa(inMoney, fee,
                    inMoney + fee, Common.PAY_METHOD_CODE, encKey,
                    "00", "0", 0, 0, "", "", "", "",
                    "", "", "", authId, transfer_info, "");

            json.put("잔액", curbalance + "");

            mZalbeNixListener.onResult(
                    7006,
                    1, json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7006,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7006,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10062,
                                    Constant.ERROR_CE_10062_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 31.ONLY OTC 등록 및 자동충전 요청
    public void setCardPaymentOtcAutoChargeSet(final int inMoney, final int fee, final String authId,
                                               final String transfer_info, final String encKey) {
        if (!isReady()) return;
        try {
            if (!isReady()) return;

            JSONObject json = new JSONObject();

            // "03" and "1" with automatic amount inMoney set up recurring charging. Results share
            // code 7006 with the one-time call but use error 10063.
            int curbalance = mTransactor.requestChargeByCreditCardRsa(
                    inMoney, fee, inMoney + fee, Common.PAY_METHOD_CODE,
                    encKey, "03", "1", 0, inMoney, "",
                    "", "", "", "", "", "", authId, transfer_info, "");
            json.put("잔액", curbalance + "");

            mZalbeNixListener.onResult(
                    7006,
                    1, json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7006,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7006,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10063,
                                    Constant.ERROR_CE_10063_MSG).getJson());
            e.printStackTrace();
        }

    }

    // 29.PAYKEY 자동등록 결제
    public void setCardPaymentOtcAutoCharge(final int inMoney, final int fee,
                                            final String paykey) {
        if (!isReady()) return;
        try {
            if (!isReady()) return;
            JSONObject json = new JSONObject();
            // paykey is sent in the code position, with type "01", flag "0" and automatic amount
            // inMoney. Authentication fields are all empty.
            int curbalance = mTransactor.requestChargeByCreditCardRsa(inMoney, fee,
                    inMoney + fee, Common.PAY_METHOD_CODE, paykey, "01",
                    "0", 0, inMoney,
                    "", "", "", "", "", "", "", "", "", "");
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(
                    7006, 1,
                    json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7006, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7006,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10064,
                                    Constant.ERROR_CE_10064_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 30.가맹점 수수료 검증
    public int feeVerification(final int amount, final int calculator,
                               final String merchantId, final String cardType) {
        int result = -1;

        try {
            // Returns 1 only when the fee total from the transactor equals amount + calculator.
            // For example, amount 10000 and calculator 300 need a returned 10300. Any mismatch or
            // failure returns -1. This method skips isReady, and errors are also sent to the
            // listener under 4800.
            if (mTransactor.requestOnePayCompanyFee(amount, merchantId,
                    cardType) == amount + calculator) {
                result = 1;
            }
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    4800, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            4800,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10065,
                                    Constant.ERROR_CE_10065_MSG).getJson());
            e.printStackTrace();
        }
        return result;
    }

    // 31.소득공제 등록 URL
    public void getDeductionUrl(final String cardNo) {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // cardNo is appended as is, followed by the affiliates key as the CBMCODE parameter.
            json.put("url", Common.URL_TAX
                    + cardNo + "&CBMCODE="
                    + Common.AFFILIATES_KEY);
            mZalbeNixListener.onResult(8002,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8002,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10066,
                                    Constant.ERROR_CE_10066_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 32.소득공제 등록
    public void getDeduction(final String year, final String issued) {
        if (!isReady()) return;

        try {
            // issued is sent with two empty trailing values. Only a result of exactly 1 counts as
            // success, and any other value is reported as error 10066.
            int check = mTransactor.registerTaxSave(year, issued, "", "");
            if (check == 1)
                mZalbeNixListener.onResult(8002,
                        1, "");
            else
                mZalbeNixListener.onResult(8002,
                        -1, new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10066,
                                Constant.ERROR_CE_10066_MSG).getJson());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8002,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8002,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10066,
                                    Constant.ERROR_CE_10066_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 32.소득공제 등록(안심결제용)
    public void getDeductionWithSecurity(final String year, final String userInfo) {
        if (!isReady()) return;

        try {
            // The security variant sends an empty issued value, "1" and userInfo. The result is
            // checked the same way as in getDeduction.
            int check = mTransactor.registerTaxSave(year, "", "1", userInfo);
            if (check == 1)
                mZalbeNixListener.onResult(8002,
                        1, "");
            else
                mZalbeNixListener.onResult(8002,
                        -1, new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10066,
                                Constant.ERROR_CE_10066_MSG).getJson());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8002,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8002,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10066,
                                    Constant.ERROR_CE_10066_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 33.환불 코드 가지고 오기
    public void getRefundCode() {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();

            JSONArray backArray = new JSONArray();

            // BANKING_CODE is read at the indexes of BANKING_NAME, so the two arrays must be
            // aligned and the code array at least as long. A shorter code array throws and is
            // reported as error 10067. The reason loop below has the same rule for REFOUND_REASON
            // and REFOUND_REASON_CODE.
            for (int i = 0; i < Common.BANKING_NAME.length; i++) {
                JSONObject back = new JSONObject();
                back.put("은행코드", Common.BANKING_CODE[i]);
                back.put("은행명", Common.BANKING_NAME[i]);
                backArray.put(back);
            }
            json.put("은행코드", backArray);

            JSONArray statusArray = new JSONArray();

            for (int i = 0; i < Common.REFOUND_REASON.length; i++) {
                JSONObject status = new JSONObject();
                status.put("환불사유", Common.REFOUND_REASON[i]);
                status.put("환불사유코드", Common.REFOUND_REASON_CODE[i]);
                statusArray.put(status);
            }
            json.put("환불코드", statusArray);

            mZalbeNixListener.onResult(8003, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8003,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10067,
                                    Constant.ERROR_CE_10067_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 34.환불처리
    public void setRefund(String bankCode, String accountNo, String userName, int refundAmount,
                          int cardAmount, int fee) {
        if (!isReady()) return;

        try {

            // A refund larger than the card amount is rejected locally with error 10080 before any
            // server call. For example, 6000 against 5000 is rejected, and an equal amount passes.
            if (refundAmount > cardAmount) {
                mZalbeNixListener.onResult(8004, -1,
                        new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10080,
                                Constant.ERROR_CE_10080_MSG).getJson());
                return;
            }


            // The fixed affiliate reason code and an empty trailing value are added. Only a
            // returned 1 is success, and any other value is reported as error 10068.
            int check = mTransactor.requestRefundBalance(bankCode, accountNo,
                    userName, refundAmount, cardAmount, fee,
                    Common.AFFILIATES_REASON_CODE, "");
            if (check == 1)
                mZalbeNixListener.onResult(8004,
                        1, "");
            else
                mZalbeNixListener.onResult(8004,
                        -1, new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10068,
                                Constant.ERROR_CE_10068_MSG).getJson());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8004,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8004,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10068,
                                    Constant.ERROR_CE_10068_MSG).getJson());
            e.printStackTrace();

        }
    }

    // 35.후불 해지
    public void setPostpaidRelease() {
        if (!isReady()) return;

        try {
            // A false return is reported as error 10069, the same error as an unexpected
            // exception.
            boolean check = mTransactor.setPostpaidRelease();
            if (check)
                mZalbeNixListener.onResult(
                        10002, 1, "");
            else
                mZalbeNixListener.onResult(
                        10002,
                        -1, new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10069,
                                Constant.ERROR_CE_10069_MSG).getJson());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10002,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10002,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10069,
                                    Constant.ERROR_CE_10069_MSG).getJson());
            e.printStackTrace();

        }
    }

    // 35-1.후불 해지(계좌 지정)
    public void setPostpaidRelease(String bankCode, String accountNo) {
        if (!isReady()) return;

        try {
            // This overload passes the bank code and account number to the transactor. The
            // callback handling is the same as in the no-argument form.
            boolean check = mTransactor.setPostpaidRelease(bankCode, accountNo);
            if (check)
                mZalbeNixListener.onResult(
                        10002, 1, "");
            else
                mZalbeNixListener.onResult(
                        10002,
                        -1, new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10069,
                                Constant.ERROR_CE_10069_MSG).getJson());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10002,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10002,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10069,
                                    Constant.ERROR_CE_10069_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 36.autofill 결제
    public void setChargeByAutoFill(final String cardNum) {
        if (!isReady()) return;

        try {
            // "02" selects the automatic variant, while setChargeByManualFill sends "01". The
            // balance is sent as a bare number string, not JSON.
            int curbalance = mTransactor.requestChargeByAFLotte(
                    Common.PAY_METHOD_CODE, cardNum,
                    "02", "");
            mZalbeNixListener.onResult(
                    10001, 1,
                    curbalance + "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10001, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10058,
                                    Constant.ERROR_CE_10058_MSG).getJson());
            e.printStackTrace();

        }
    }

    // 36-1.autofill 결제(추가 파라미터)
    public void setChargeByAutoFill(final String cardNum, final String extra) {
        if (!isReady()) return;

        try {
            // Same as the single-argument form except that extra is forwarded in place of the
            // empty fourth argument.
            int curbalance = mTransactor.requestChargeByAFLotte(Common.PAY_METHOD_CODE,
                    cardNum, "02",
                    extra);
            mZalbeNixListener.onResult(
                    10001, 1,
                    curbalance + "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10001, -1,
                    e.getJson());

        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10058,
                                    Constant.ERROR_CE_10058_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 36-2.autofill 매뉴얼 결제
    public void setChargeByManualFill(final String cardNum) {
        if (!isReady()) return;

        try {
            // "01" selects the manual variant. Unlike the automatic variants, failures here are
            // not printed.
            int curbalance = mTransactor.requestChargeByAFLotte(Common.PAY_METHOD_CODE,
                    cardNum, "01",
                    "");
            mZalbeNixListener.onResult(
                    10001, 1,
                    curbalance + "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10001, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10058,
                                    Constant.ERROR_CE_10058_MSG).getJson());
        }
    }

    // 36-3.autofill 매뉴얼 결제(추가 파라미터)
    public void setChargeByManualFill(final String cardNum, final String extra) {
        if (!isReady()) return;

        try {
            // Manual variant with extra forwarded in the fourth position.
            int curbalance = mTransactor.requestChargeByAFLotte(Common.PAY_METHOD_CODE,
                    cardNum, "01",
                    extra);
            mZalbeNixListener.onResult(
                    10001, 1,
                    curbalance + "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10001, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10058,
                                    Constant.ERROR_CE_10058_MSG).getJson());
        }
    }

    // 37.ONLY OTC 신용카드 온라인 결제(cardNum)
    public void setCardPaymentOtcCardNum(final int inMoney, final int fee, final String authId,
                                         final String transfer_info, final String encKey, final String cardnum) {
        if (!isReady()) return;
        try {
            if (!isReady()) return;

            JSONObject json = new JSONObject();
            // The one-time layout of setCardPaymentOtc, with cardnum added as the final argument.
            int curbalance = mTransactor.requestChargeByCreditCardRsa(inMoney, fee,
                    inMoney + fee, Common.PAY_METHOD_CODE, encKey,
                    "00", "0", 0, 0,
                    "", "", "", "", "", "", "", authId, transfer_info, cardnum);

            json.put("잔액", curbalance
                    + "");

            mZalbeNixListener.onResult(
                    7006,
                    1, json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    7006,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7006,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10062,
                                    Constant.ERROR_CE_10062_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 38.신용카드 자동충전 요청(cardNum)
    public void setCardPaymentOtcAutoChargeCardNum(final int inMoney, final int fee,
                                                   final String encKey, final String cardnum) {
        if (!isReady()) return;
        try {
            if (!isReady()) return;
            JSONObject json = new JSONObject();
            // Automatic layout with "01", "0" and automatic amount inMoney, card number last, and
            // no authId or transfer data.
            int curbalance = mTransactor.requestChargeByCreditCardRsa(inMoney, fee,
                    inMoney + fee, Common.PAY_METHOD_CODE, encKey,
                    "01", "0", 0,
                    inMoney, "", "", "", "", "", "", "", "", "", cardnum);
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(7006, 1, json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7006, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(7006, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10064, Constant.ERROR_CE_10064_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 39.USIM OTA 서비스 가능 여부 체크
    public void getUsimCheck() {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // The value returned by getOtaPossible is stored under 가능여부 as it is.
            json.put("가능여부",
                    mTransactor.getOtaPossible());
            mZalbeNixListener.onResult(8005,
                    1, json.toString());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8005,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8005,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10070,
                                    Constant.ERROR_CE_10070_MSG).getJson());
            e.printStackTrace();

        }
    }

    // 40.오케이캐쉬백으로 캐시비충전URL
    public void getOkCashbagToZalbenix() {
        if (!isReady()) return;

        try {
            // Fixed URL, no transactor call. This method and the reverse conversion URL below
            // share error 10082.
            JSONObject json = new JSONObject();
            json.put("url",
                    "https://mv.paycard.example/m2/charge/okcashbag/popup_2way.jsp");
            mZalbeNixListener.onResult(8006, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(
                    8006, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10082,
                            Constant.ERROR_CE_10082_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 41.오케이캐쉬백 잔액으로 전환URL
    public void getZalbenixToOkCashbag() {

        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("url", "https://mv.paycard.example/m2/app/7/okcashbag_cp");
            mZalbeNixListener.onResult(8007, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8007,
                    -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10082,
                            Constant.ERROR_CE_10082_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 42.유심분실신고 URL 전달
    public void getZalbenixCardLostStep1() {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // Steps 1 and 2 use separate codes, 8008 and 8009, but the same error 10087.
            json.put("url",
                    "https://mv.paycard.example/m2/app/7/65/webService");
            mZalbeNixListener.onResult(8008, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(
                    8008,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10087,
                            Constant.ERROR_CE_10087_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 43.유심분실신고 완료 URL 전송
    public void getZalbenixCardLostStep2() {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            json.put("url",
                    "http://mv.paycard.example/m2/app/9/usimLossCertificate");
            mZalbeNixListener.onResult(8009, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(
                    8009,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10087,
                            Constant.ERROR_CE_10087_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 44.LPOINT 등록(신세대)
    public void setLpointJoin(String cardType, String carlExpDate, String mg, String fn, String cvs, String ltmMrcStgCd
            , String ltmMrcNo, String ltmMrcUniCd, String ltmMrcUniNo, String ltmStrVenCd, String ltmStrVenNo, String ltmRmk1Ctt) {
        if (!isReady()) return;

        int check = 0;
        try {
            // Several caller values are sent twice (ltmMrcNo, ltmMrcStgCd, ltmStrVenNo), and some
            // positions get fixed "1" or empty values. Only a returned 1 succeeds, with payload
            // "0". A non-1 result gives 10088, while an exception gives 10091.
            check = mTransactor.requestRegisterNewGenerationLTMS(cardType, carlExpDate, mg, fn, cvs, "1",
                    "1", ltmMrcNo, ltmMrcNo, "1", "1", ltmMrcStgCd,
                    ltmMrcStgCd, ltmMrcUniCd, ltmMrcUniNo, ltmStrVenCd,
                    ltmStrVenNo, "", ltmRmk1Ctt, ltmStrVenNo);
            if (1 == check)
                mZalbeNixListener.onResult(11000, 1, "0");
            else
                mZalbeNixListener.onResult(11000, -1,
                        new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10088, Constant.ERROR_CE_10088_MSG).getJson());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(11000, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(11000, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10091, Constant.ERROR_CE_10091_MSG).getJson());
        }
    }


    // 45.Lpoint 회원 저장상태 조회
    public void getLpointStatus() {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // The returned array must have at least six elements, because indexes 2 to 5 are read.
            // A shorter array throws and is reported as 10092. Only Exception is caught, so a
            // ZalbenixException also loses its own JSON here.
            String[] result = mTransactor.confirmRegisterLTMS();
            json.put("엘포인트카드번호", result[2]);
            json.put("cvs", result[3]);
            json.put("유효기간", result[4]);// 유효기간
            json.put("상태코드", result[5]);// 상태코드
            // A status code outside 00 to 04 leaves the 상태 key absent but still reports success. A
            // null code throws in the switch and becomes error 10092.
            switch (result[5]) {
                case "00":
                    json.put("상태", "미등록");
                    break;
                case "01":
                    json.put("상태", "등록대기(심사대기중)");
                    break;
                case "02":
                    json.put("상태", "등록오류(Lpoint 오류/심사대기중)");
                    break;
                case "03":
                    json.put("상태", "CI미등록(Lpoint 가입 유도)");
                    break;
                case "04":
                    json.put("상태", "등록완료(Lpoint 등록완료)");
                    break;
            }
            mZalbeNixListener.onResult(11001, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(11001,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10092, Constant.ERROR_CE_10092_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 46.Lpoint 정보 조회
    public void getLpointInfo() {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // Only Exception is caught, so server-side ZalbenixException details are replaced by
            // error 10090.
            json.put("포인트", mTransactor.requestLotteMembersPoint());
            mZalbeNixListener.onResult(11002,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(11002,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10090, Constant.ERROR_CE_10090_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 47.실시간 제휴 공지사항 조회
    public void getZalbenixNotice() {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // Only one affiliates key gets a notice URL. Every other key still gets status 1, with
            // a Korean "not registered" text as the url value.
            if ("PB45110274".equals(Common.AFFILIATES_KEY)){
                json.put("url","https://mv.paycard.example/m2/app/apiJson?json_cd=syrup");
            }
            else{
                json.put("url", "제휴사 등록 안됨");
            }

            mZalbeNixListener.onResult(8011, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8011,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10088, Constant.ERROR_CE_10088_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 48.후불 교통비 사용 합산 금액 조회
    public void getPostPaidBillingTotalAmount(final String krwcardnum) {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // The card number is appended as a query value as is. The detail-list and NFC-position
            // lookups below follow the same pattern and share error 10407.
            json.put("url", "http://mv.paycard.example/m2/app/9/1107/approvalFeeSumJson?cardNo="+krwcardnum);
            mZalbeNixListener.onResult(8012, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8012, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10407, Constant.ERROR_CE_10407_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 49.후불 교통비 사용 금액 상세 조회
    public void getPostPaidBillingList(final String krwcardnum) {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("url", "http://mv.paycard.example/m2/app/9/0/approvalFeeListJson?cardNo="+krwcardnum);
            mZalbeNixListener.onResult(8013, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8013, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10407, Constant.ERROR_CE_10407_MSG).getJson());
            e.printStackTrace();
        }
    }
    // 50.단말기 NFC 위치 조회
    public void getNfcPositionInfo(final String DEVICE_MODEL) {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("url", "https://mv.paycard.example/m2/mv/nfc/CBAntenaInfoForAPI.jsp?model="+DEVICE_MODEL);
            mZalbeNixListener.onResult(8014, 1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8014, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10407, Constant.ERROR_CE_10407_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 51.OCB 카드 결제
    public void setChargeWithOcb(final int inMoney, final int fee, final String userinfo
            ,final String nonceValue,final String ocb_card_no) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // The total is inMoney + fee. The affiliates key, card number, userinfo and nonce fill
            // the first slots, and the rest are empty.
            int curbalance = mTransactor.requestChargeByOCB(inMoney, fee, inMoney + fee, Common.PAY_METHOD_CODE,
                    Common.AFFILIATES_KEY, ocb_card_no, userinfo, nonceValue, "",
                    "", "", "", "");
            json.put("잔액", curbalance + "");
            mZalbeNixListener.onResult(7011, 1,
                    json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7011, -1,
                    e.getJson());
        } catch (Exception e) {
            // The exception message is appended in parentheses to the constant text, so the
            // listener sees the underlying cause.
            mZalbeNixListener.onResult(7011,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10094, Constant.ERROR_CE_10094_MSG + " (e: "
                            + e.getMessage() + ")").getJson());
        }
    }
    // 52.선불 회수 리스트 조회
    public void getRecoveryList() {
        if (!isReady()) return;

        try {
            // The transactor's string is forwarded unchanged under 8015.
            String result = mTransactor.requestRecoveryList();
            mZalbeNixListener.onResult(8015, 1, result);
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8015, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8015, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10096, Constant.ERROR_CE_10096_MSG).getJson());
            e.printStackTrace();
        }
    }
    // 53.선불 회수 상세조회
    public void getRecoveryDetail(final String num ) {
        if (!isReady()) return;
        String total = "B1";
        try {
            // The fixed value "B1" is sent together with the caller's number, and the returned
            // object is converted to a string.
            String result = mTransactor.requestDetailRecoveryData(total, num).toString();
            mZalbeNixListener.onResult(8016, 1,
                    result);
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8016, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8016, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10097, Constant.ERROR_CE_10097_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 54.선불 회수 충전 처리
    public void setRecoveryCharge(final int inMoney, final int cvs, final String resValue, final String specific, final String totalPrice) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // The ints are sent as strings, with their sum third. For example, inMoney 5000 and
            // cvs 500 send "5000", "500" and "5500".
            int result = mTransactor.requestChargeRecovery(String.valueOf(inMoney), String.valueOf(cvs), String.valueOf(inMoney + cvs),
                    resValue, specific, totalPrice);
            json.put("잔액", result + "");
            mZalbeNixListener.onResult(8017, 1,
                    json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8017, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8017, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10098, Constant.ERROR_CE_10098_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 55. 발급 초기화
    public void setIssuedInitialize() {
        if (!isReady()) return;

        int result = 0;
        try {
            // Only a returned 1 is success. Every failure path reuses error 10098, the same
            // constant as setRecoveryCharge.
            result = mTransactor.requestIssuedInit();
            if (result == 1)
                mZalbeNixListener.onResult(8018, 1, "");
            else
                mZalbeNixListener.onResult(8018, -1,
                        new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10098, Constant.ERROR_CE_10098_MSG).getJson());

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8018, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(8018, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10098, Constant.ERROR_CE_10098_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 56. NPAY URL 가져오기
    public void getNpayUrl() {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // The transactor's URL value is wrapped under the url key.
            json.put("url", mTransactor.requestNpayUrl());
            mZalbeNixListener.onResult(7012, 1, json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7012, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(7012, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10047, Constant.ERROR_CE_10047_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 57. NPAY 결제용
    public void setNPayCharge(final String arg) {

        if (!isReady()) return;

        // "S" is both the success marker expected in the first decrypted field and the status text
        // placed in the result URL.
        String responseVar = "S";
        String key = "DES_KEY_PLACEHOLDER";
        String iv = "DES_IV_PLACEHOLDER";
        String[] result = null;
        JSONObject json = new JSONObject();

        try {
            // A null or blank argument is rejected with error 10006 before any decryption.
            if (arg == null || arg.trim().equals("")) {
                mZalbeNixListener.onResult(7013, -1,
                        new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10006, Constant.ERROR_CE_10006_MSG).getJson());
                return;
            }
            // INTENT로 전달받은 문자열의 헤더를 제거 후 복호화하여 분리
            String data = arg.replace("cashbeenaverpay://", "").replace("zalbenixNaverPay://", "");

            MideRenDESUtil des = new MideRenDESUtil();
            // Both scheme prefixes are removed first, then the rest is decrypted with the fixed
            // key and IV and split on ';'. If decryption throws, result stays null and the catch
            // blocks build a URL with an empty payment number.
            result = des.decrypt(data, key, iv).split(";");

            // Field 0 must be "S" or "s". On success at least five fields are needed: payment
            // number, amount, fee and one value passed through. For example, "S;A1;10000;300;B"
            // charges 10000 with fee 300 and reports a URL with S, cbmMngNo=A1 and the new
            // balance.
            if (result[0] != null && result[0].equals(responseVar) || result[0].equals("s")) { // 성공

                if (result.length < 5) {
                    mZalbeNixListener.onResult(7013, -1, "param error");
                } else {
                    String paymentNum = result[1]; // 결제 요청 당시 cbmMngNo
                    // A non-numeric amount or fee throws NumberFormatException and ends in the
                    // generic branch with an FC result URL.
                    int amount = Integer.parseInt(result[2]);
                    int fee = Integer.parseInt(result[3]);

                    int fillingValue = mTransactor.requestChargeByNpay(paymentNum, amount, fee, result[4]);
                    json.put("url",
                            Common.URL_NPAY_RESULT + responseVar + "&" + "cbmMngNo=" + paymentNum + "&bal="
                                    + fillingValue);
                    mZalbeNixListener.onResult(7013, 1, json.toString());

                }
            } else { // 실패
                // The FN URL includes the payment number only when the split produced at least two
                // fields. Otherwise the number is empty.
                String pymtReqNo = "";
                if (result != null && result.length >= 2)
                    pymtReqNo = result[1];
                json.put("url",
                        Common.URL_NPAY_RESULT + "FN" + "&" + "cbmMngNo="
                                + pymtReqNo);
                mZalbeNixListener.onResult(7013, -1, json.toString());

            }

        } catch (ZalbenixException e) {

            // Every exception, from the server or otherwise, is reported as an FC result URL
            // rather than an error JSON. Only a JSON failure while building that URL falls back to
            // error 10100.
            JSONObject json2 = new JSONObject();
            try {
                String pymtReqNo = "";

                if (result != null && result.length >= 2)
                    pymtReqNo = result[1];
                json2.put("url",
                        Common.URL_NPAY_RESULT + "FC" + "&" + "cbmMngNo="
                                + pymtReqNo);
                mZalbeNixListener.onResult(7013, -1, json2.toString());

            } catch (JSONException e2) {
                mZalbeNixListener.onResult(7013, -1,
                        new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10100, Constant.ERROR_CE_10100_MSG).getJson());
            }
        } catch (Exception e) {

            JSONObject json2 = new JSONObject();
            try {
                String pymtReqNo = "";

                if (result != null && result.length >= 2)
                    pymtReqNo = result[1];
                json2.put("url",
                        Common.URL_NPAY_RESULT + "FC" + "&" + "cbmMngNo="
                                + pymtReqNo);
                mZalbeNixListener.onResult(7013, -1, json2.toString());

            } catch (JSONException e2) {
                mZalbeNixListener.onResult(7013, -1,
                        new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10100, Constant.ERROR_CE_10100_MSG).getJson());
            }
        }
    }

    // 58. All1은행 즉시이체
    public void setChargeWithAllOneBank(final int amount, final int fee, final String rcvAcntNo
            , final String rcvSendNo) {
        if (!isReady()) return;
        try {
            JSONObject json = new JSONObject();
            // Both strings are split at index 20 into a fixed-width first part and the rest. For
            // example, a 26-character account value becomes parts of 20 and 6 characters. A string
            // shorter than 20 throws and is reported as error 10110 with the cause.
            int result = mTransactor.requestChargeByAllOneBank(amount, fee, amount + fee,
                    Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "00", rcvAcntNo.substring(0, 20),
                    rcvAcntNo.substring(20), rcvSendNo.substring(0, 20),
                    rcvSendNo.substring(20), "", "", "");
            json.put("잔액", result + "");
            mZalbeNixListener.onResult(7016, 1, json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7016, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(7016, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10110,
                    Constant.ERROR_CE_10110_MSG + " (e: " + e.getMessage() + ")").getJson());
        }
    }

    // 59. 미완료 충전 취소(선불)
    public void setIncompleteChargeCancel(final int inMoney, String userinfo) {
        if (!isReady()) return;
        try {
            // inMoney is sent with 0 and inMoney again, followed by the affiliates key and
            // userinfo. The transactor's returned value is the success payload unchanged.
            mZalbeNixListener.onResult(8021, 1,
                    mTransactor.requestIncompleteChargeRefund(inMoney, 0, inMoney, Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, userinfo));
        } catch (ZalbenixException e) {
            // Server response code BB40000007 is given its own status, -40008. Every other server
            // error gets -1.
            if ("BB40000007".equals(e.getResponseCode())) {
                mZalbeNixListener.onResult(8021,
                        -40008, e.getJson());
            } else {
                mZalbeNixListener.onResult(8021,
                        -1, e.getJson());
            }
        } catch (Exception e) {
            mZalbeNixListener.onResult(8021,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10117, Constant.ERROR_CE_10117_MSG + " (e: "
                            + e.getMessage() + ")").getJson());
        }
    }

    // 60. Liiv 즉시이체
    public void setChargeWithLiiveBank(final int amount, final int fee,
                                       String rcvAcntNo, String rcvSendNo) {

        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // The account and sender values are passed whole, unlike the fixed-width splits in the
            // other transfer methods.
            int result = this.mTransactor.requestChargeByLiivbank(amount, fee, amount + fee,
                    Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "00",
                    rcvAcntNo, rcvSendNo, "", "", "", "",
                    "");
            json.put("잔액", result + "");
            mZalbeNixListener.onResult(7014, 1, json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7014, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(7014,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10102, Constant.ERROR_CE_10102_MSG + " (e: "
                            + e.getMessage() + ")").getJson());
        }
    }


    // 61. 웰컴 즉시이체
    public void setChargeWithWelcomeBank(final int amount, final int fee,
                                         String nonce, String rcvAcntNo, String rcvSendNo) {
        if (!isReady()) return;

        try {

            JSONObject json = new JSONObject();
            // rcvAcntNo is cut into three fixed slices, [0,20), [20,40) and [40,50), so it needs
            // at least 50 characters. A 50-character value gives parts of 20, 20 and 10. Anything
            // shorter throws and is reported as error 10121.
            int result = mTransactor.requestChargeByWelcomeBank(amount, fee,
                    amount + fee, Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY,
                    "00", nonce, rcvAcntNo.substring(0, 20),
                    rcvAcntNo.substring(20, 40), rcvAcntNo.substring(40, 50)
                    , rcvSendNo, "", "");

            json.put("잔액", result + "");
            mZalbeNixListener.onResult(7017, 1, json.toString());

        } catch (ZalbenixException e) {

            mZalbeNixListener.onResult(7017, -1, e.getJson());

        } catch (Exception e) {

            mZalbeNixListener.onResult(7017, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CE_10121,
                            Constant.ERROR_CE_10121_MSG
                                    + " (e: "
                                    + e.getMessage()
                                    + ")").getJson());
        }
    }

    // 62. 단말기 서비스 가능 여부 체크 - WHITELIST
    public void getSupportedDeviceUrl(String supportedDeviceUrl) {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // This variant uses the query parameter service. getSupportedDevice below differs only
            // in using services, and both report under 8019.
            json.put("url",
                    "http://mv.paycard.example/m2/mv/CBWhiteListInfo.jsp?model="
                            + supportedDeviceUrl + "&service=zalbenix");
            mZalbeNixListener.onResult(8019,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(
                    8019,
                    -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10105,
                            Constant.ERROR_CE_10105_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 62. 단말기 서비스 가능 여부 체크 - WHITELIST
    public void getSupportedDevice(String supportedDeviceUrl) {
        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            json.put("url",
                    "http://mv.paycard.example/m2/mv/CBWhiteListInfo.jsp?model="
                            + supportedDeviceUrl + "&services=zalbenix");
            mZalbeNixListener.onResult(8019,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener.onResult(
                    8019,
                    -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10105,
                            Constant.ERROR_CE_10105_MSG).getJson());
            e.printStackTrace();
        }
    }


    // 63.오너쉽 획득 실패 시 자동충전 해지 또는 후불 해지 진행 후 오너쉽 재요청
    public void setNaverOwnerShip() {
        if (!isReady()) return;

        try {
            // Follows the same ownership request and broadcast flow as setRegistrationOwnerShip.
            // The difference is that the -40004 and -40005 results release the blocking service
            // and then call this method again, instead of reporting the status.
            int result = mTransactor.requestResigteredOwnerShip(true);

            if (result == 1) {
                mZalbeNixListener.onResult(
                        5100, 1, "");

                try {
                    String action = "com.mideren.cbm.action.OWN_CHANGED";
                    Intent i = new Intent(action);
                    i.putExtra("affiliates", Common.AFFILIATES_KEY);

                    if (null != mContext) {
                        // 브로드캐스트 리시버를 포함한 패키지(package)를 검색하여 등록된 패키지 리스트들을 순차적으로 인텐트 전송
                        Intent explicitIntent = new Intent(action);
                        PackageManager pm = mContext.getPackageManager();
                        List<ResolveInfo> list = pm.queryBroadcastReceivers(
                                explicitIntent, 0);
                        for (ResolveInfo info : list) {
                            ComponentName componentName = new ComponentName(
                                    info.activityInfo.applicationInfo.packageName,
                                    info.activityInfo.name);
                            Intent intent = new Intent(i);
                            intent.setComponent(componentName);
                            mContext.sendBroadcast(intent);
                        }
                    }
                    // 교통 설정 갱신 브로드캐스트
                    Intent intent = new Intent(TRAFFIC_ACTION);
                    intent.putExtra(TA_PART, TA_SET_DEFAULT);
                    intent.putExtra(TA_PKG, mContext.getPackageName());
                    if (null != mContext) {
                        // 브로드캐스트 리시버를 포함한 패키지(package)를 검색하여 등록된 패키지 리스트들을 순차적으로 인텐트 전송
                        Intent explicitIntent = new Intent(
                                TRAFFIC_ACTION);
                        PackageManager pm = mContext.getPackageManager();
                        List<ResolveInfo> list = pm.queryBroadcastReceivers(
                                explicitIntent, 0);
                        for (ResolveInfo info : list) {
                            ComponentName componentName = new ComponentName(
                                    info.activityInfo.applicationInfo.packageName,
                                    info.activityInfo.name);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            mContext.sendBroadcast(intent2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (result == -40004) {
                // 자동충전 해지 후 재요청
                if (mTransactor.setAutoChargeRelease() == 1) {
                    // On a returned 1 the whole method runs again, including isReady and the
                    // ownership request. It repeats for as long as the request keeps returning
                    // -40004 and the release keeps succeeding.
                    setNaverOwnerShip();
                } else {
                    mZalbeNixListener.onResult(
                            5100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10030,
                                    Constant.ERROR_CE_10030_MSG + "(오너쉽획득중 자동충전 해지 실패)").getJson());
                }
            } else if (result == -40005) {
                // 후불 해지 후 재요청
                if (mTransactor.setPostpaidRelease()) {
                    // A true result from the postpaid release also restarts the method. A false
                    // result reports error 10030 with a Korean suffix saying the postpaid release
                    // failed.
                    setNaverOwnerShip();
                } else {
                    mZalbeNixListener.onResult(5100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10030,
                                    Constant.ERROR_CE_10030_MSG + "(오너쉽획득중 후불 해지 실패)").getJson());
                }
            } else {
                mZalbeNixListener.onResult(5100, -1, "");
            }
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(5100,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10030,
                                    Constant.ERROR_CE_10030_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 64.SSG I PAY 즉시이체
    public void setChargeWithSsg(final int amount, final int fee,
                                 String rcvAcntNo, String ownerName, String rcvSendNo) {

        if (!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // This goes through the same transactor method as setChargeWithLiiveBank, but
            // ownerName takes the slot where that method passes rcvSendNo, and rcvSendNo moves one
            // slot later.
            int result = this.mTransactor.requestChargeByLiivbank(amount, fee, amount + fee,
                    Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "00",
                    rcvAcntNo, ownerName, rcvSendNo, "", "", "",
                    "");
            json.put("잔액", result + "");
            mZalbeNixListener.onResult(7015, 1, json.toString());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7015, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener.onResult(7015,
                    -1, new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CE_10106, Constant.ERROR_CE_10106_MSG + " (e: "
                            + e.getMessage() + ")").getJson());
        }
    }

    /**
     * The listener is checked first because a missing transactor can only be reported through the
     * listener. With no listener, nothing can be reported at all.
     */
    private boolean isReady() {
        if(mZalbeNixListener == null) {
            return false;
        }

        if (mTransactor == null) {
            mZalbeNixListener.onResult(4000,
                    -2, "transactor null");
            return false;
        }

        return true;

    }


    // 모빌리언스 URL 공통
    private void getMobiliansUrl(final int amount, final int fee,
                                 final int autoAmount, final String autoYn, final String type) {
        // Code 7000 carries the URL for types "00" and "03". Type "01" charges at once through
        // setMobiliansPaymentCharge. Any other type makes no callback. For example, amount 10000,
        // fee 300, autoAmount 5000 with type "03" sends total 10300 with flag "1".
        if (!isReady()) return;

        try {
            String cardType = "CB03100230";
            String autoParam = "1";
            String responseData = "";

            // The automatic flag is derived from type, not from autoYn: "03" keeps "1" and every
            // other type sends "0".
            if (!type.equals("03")) {
                autoParam = "0";
            }

            String urlStr = mTransactor
                    .requestMobiliansPaymentUrl(amount, fee, amount + fee,
                            Common.PAY_METHOD_CODE, cardType, type, autoParam, autoAmount,
                            amount, "");

            if (type.equals("00")) {
                mZalbeNixListener.onResult(7000, 1, urlStr);
            } else if (type.equals("03")) {
                mZalbeNixListener.onResult(7000, 1, urlStr);
            } else if (type.equals("01")) {
                // For type "01" the transactor's result must be a JSON array with at least two
                // elements. Element 1 is the payment response that is charged. A malformed array
                // throws and is reported as error 10047 under 7000.
                JSONArray dataJson = new JSONArray(urlStr);
                responseData = dataJson.getString(1);
                setMobiliansPaymentCharge(responseData);
            }

        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7000, -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10047,
                                    Constant.ERROR_CE_10047_MSG).getJson());
            e.printStackTrace();
        }
    }

    private void registerAutofill(final String partnerId, final String encKey,
                                  final String cardExpirationDt, final String ssn, final String safeNumber,
                                  final String autoFillChargeKey, final String hiddenMsg,
                                  final String autofillType, String autoFillRegisterType,
                                  final String cash_key, final String amount, final String phoneNumber,
                                  final String approvlaDate, final String payParamType1, final String payParamType2) {
        if (!isReady()) return;

        try {

            // Common.PAY_METHOD_CODE is inserted after safeNumber, and autofillType is moved ahead
            // of autoFillChargeKey and hiddenMsg. The transactor therefore gets a different order
            // from the one this method declares.
            this.mTransactor.registerLotteCreditcardForAutofill(partnerId,
                    encKey, cardExpirationDt, ssn, safeNumber,
                    Common.PAY_METHOD_CODE, autofillType, autoFillChargeKey,
                    hiddenMsg, autoFillRegisterType, cash_key, amount, phoneNumber, approvlaDate,
                    payParamType1, payParamType2);

            mZalbeNixListener.onResult(
                    10000,
                    1, "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10000,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10056,
                                    Constant.ERROR_CE_10056_MSG).getJson());
            e.printStackTrace();
        }

    }

    private void registerAutofill(final String partnerId, final String encKey,
                                  final String cardExpirationDt, final String ssn, final String safeNumber,
                                  final String autoFillChargeKey, final String hiddenMsg,
                                  final String autofillType, String autoFillRegisterType,
                                  final String cash_key) {
        if (!isReady()) return;

        try {

            // The short overload passes its ten values in declared order, without the pay method
            // code. Results use the same code 10000 and error 10056 as the long form.
            this.mTransactor.registerLotteCreditcardForAutofill(partnerId,
                    encKey, cardExpirationDt, ssn, safeNumber,
                    autoFillChargeKey, hiddenMsg, autofillType,
                    autoFillRegisterType, cash_key);

            mZalbeNixListener.onResult(
                    10000,
                    1, "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10000,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10000,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10056,
                                    Constant.ERROR_CE_10056_MSG).getJson());
            e.printStackTrace();
        }

    }

    public void getCardFeeNew(final int amount) {

        // Uses "001" as the default industry code.
        getCardFeeNew(amount, "001");
    }

    // 6-3.가맹점 수수료 조회 - 정보 반환 업종 코드 추가
    public void getCardFeeNew(final int amount, final String merUpjongCode) {
        if (!isReady()) return;
        try {
            // Same empty-result and error handling as getCardFee, but the query takes only the
            // amount and industry code, without a card number or affiliates key.
            String result = this.mTransactor.requestPayCompanyFeeNew(amount, merUpjongCode);
            if (!result.equals(""))
                mZalbeNixListener.onResult(
                        5400, 1, result);
            else
                mZalbeNixListener.onResult(
                        5400,
                        -1,
                        new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10031,
                                Constant.ERROR_CE_10031_MSG).getJson());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5400, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5400,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10031,
                                    Constant.ERROR_CE_10031_MSG).getJson());
        }
    }

    // 6-4.BC 카드 수수료 조회
    public void getCardFeeBC(final int amount) {
        if (!isReady()) return;
        try {
            // Separate result code 5410, but the same error constant 10031 as the other fee
            // lookups.
            String result = this.mTransactor.requestPayCompanyFeeBC(amount);
            if (!result.equals(""))
                mZalbeNixListener.onResult(
                        5410, 1, result);
            else
                mZalbeNixListener.onResult(
                        5410,
                        -1,
                        new ZalbenixException(Constant.ERROR_API,
                                Constant.ERROR_CE_10031,
                                Constant.ERROR_CE_10031_MSG).getJson());
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    5410, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            5410,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10031,
                                    Constant.ERROR_CE_10031_MSG).getJson());
        }
    }

    // 66.환불 가능 여부 확인
    public void isRefundable() {
        if (!isReady()) return;

        try {
            // The card data is converted to text and parsed again so the 카드잔액 integer can be read.
            // A missing or non-numeric balance throws and is reported as error 10103.
            JSONObject purseInfo = new JSONObject(mTransactor.getZalbenixCardData().toString());
            JSONObject json = new JSONObject();
            int cardInfo = purseInfo.getInt("카드잔액");

            // A fixed 500 is held back. For example, a balance of 3000 is refundable for 2500,
            // while a balance of 500 or less reports N with amount 0. Both outcomes use status 1
            // under 7015, the code setChargeWithSsg also uses.
            if(cardInfo <= 500 ) {
                json.put("환불가능여부", "N");
                json.put("환불가능금액", "0");
                mZalbeNixListener.onResult(7015,
                        1, json.toString());
            } else {
                json.put("환불가능여부", "Y");
                json.put("환불가능금액", (purseInfo.getInt("카드잔액") - 500) + "");
                mZalbeNixListener.onResult(7015,
                        1, json.toString());
            }
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(7015,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7015,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10103,
                                    Constant.ERROR_CE_10103_MSG).getJson());
        }
    }

    // 67. 환불 가능 여부 확인(환불수수료 지정)
    public void isRefundable(int refundfee) {
        if(!isReady()) return;

        try {
            JSONObject purseInfo = new JSONObject(mTransactor.getZalbenixCardData().toString());
            JSONObject json = new JSONObject();
            int cardInfo = purseInfo.getInt("카드잔액");

            // Same rule with the caller's fee in place of 500. For example, fee 1000 and balance
            // 1000 give N, and balance 1500 gives 500.
            if(cardInfo <= refundfee ) {
                json.put("환불가능여부", "N");
                json.put("환불가능금액", "0");
                mZalbeNixListener.onResult(7015,
                        1, json.toString());
            } else {
                json.put("환불가능여부", "Y");
                json.put("환불가능금액", (purseInfo.getInt("카드잔액") - refundfee) + "");
                mZalbeNixListener.onResult(7015,
                        1, json.toString());
            }
        } catch(ZalbenixException e) {
            mZalbeNixListener.onResult(7015,
                    -1, e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            7015,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10103,
                                    Constant.ERROR_CE_10103_MSG).getJson());
        }
    }


    // 68.권한 URL 조회
    public void getAuthorizationUrl(String holderType) {
        if(!isReady()) return;

        try {
            JSONObject json = new JSONObject();
            // Only holder types "1" and "2" get a URL. Any other value still reports status 1 with
            // an empty JSON object.
            if("1".equals(holderType)) {
                json.put("url", "https://mv.paycard.example/m2/app/7/1200/webService");
            } else if("2".equals(holderType)){
                json.put("url", "https://mv.paycard.example/m2/app/7/1300/webService");
            }
            mZalbeNixListener.onResult(8020,
                    1, json.toString());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8020,
                            -1,
                            new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10108, Constant.ERROR_CE_10108_MSG).getJson());
            e.printStackTrace();
        }
    }


    // 69.롯데카드 OTC 오토필 등록
    public void setAutoFillByLotteCardOtcRegister(final String partnerId, final String encKey, final String safeNumber) {
        // By position, partnerId fills the ssn slot, encKey fills autoFillChargeKey and safeNumber
        // fills hiddenMsg, followed by the fixed type code.
        registerAutofill("", "", "", partnerId, "", encKey, safeNumber, "CB02100273" ,"", "", "", "", "", "","" );

    }


    // 70.롯데카드 autofill 결제
    public void setChargeByAutoFillLotteCard() {

        if (!isReady()) return;
        try {
            // The fixed code string takes the card number position, with "02" for automatic.
            // Failures use error 10057, not the 10058 used by the other autofill charges.
            int curbalance = mTransactor.requestChargeByAFLotte(Common.PAY_METHOD_CODE,
                    "CB02100273", "02",
                    "");
            mZalbeNixListener.onResult(
                    10001, 1,
                    curbalance + "");
        } catch (ZalbenixException e) {
            mZalbeNixListener.onResult(
                    10001, -1,
                    e.getJson());
        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            10001,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10057,
                                    Constant.ERROR_CE_10057_MSG).getJson());
            e.printStackTrace();
        }
    }

    // 71. 결제가능한 한도를 알려줌
    public void getAmountLimit() {
        if(!isReady()) return;

        try {
            // The limit object from the transactor is converted to a string and reported under
            // 8100.
            mZalbeNixListener.onResult(8100, 1, mTransactor.getAmountLimit().toString());

        }catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8100, -1,
                    e.getJson());

        } catch (Exception e) {
            mZalbeNixListener
                    .onResult(
                            8100,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10113,
                                    Constant.ERROR_CE_10113_MSG).getJson());
        }
    }

    // 오픈뱅킹 출금이체 이력조회 (paykey 기준)
    public void getAmountFromPaykey(String paykey, String per_fr_date, String per_to_date) {
        if(!isReady()) return;

        try {
            // The paykey and the two date bounds are forwarded unchanged. Unexpected exceptions
            // are logged through CLog with their stack trace before error 10118 is reported.
            mZalbeNixListener.onResult(8030, 1, mTransactor.getAmountFromPaykey(paykey, per_fr_date, per_to_date).toString());

        }catch (ZalbenixException e) {
            mZalbeNixListener.onResult(8030, -1,
                    e.getJson());

        } catch (Exception e) {
            CLog.d(Log.getStackTraceString(e));
            mZalbeNixListener
                    .onResult(
                            8030,
                            -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CE_10118,
                                    Constant.ERROR_CE_10118_MSG).getJson());
        }
    }

}
