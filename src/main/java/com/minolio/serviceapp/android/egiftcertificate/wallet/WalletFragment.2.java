package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import codec.BaseSeed;
import codec.BiasSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.DriftSeed;
import codec.KeyTable;
import codec.OffsetSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.StepSeed;
import codec.TweakSeed;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener,
        BarcodePanel.onBarcodePanelListener {

    private final String TAG;

    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;
    private BarcodePanel mBarcodePanel;

    private SSGProgressDialog mProgress;
    private View mOpenedView;
    private OnWalletListener mWalletListener;

    private int tryState = 0;
    private boolean mFidoFlag = false;
    private float mPrevBrightness = 0; // 초기 화면밝기 상태
    private boolean brightnessState = false; // 밝기 강제변경 유무
    private String mEmoneyCardNo = null;
    private boolean mOpnbnkClauseCallFlag = false;

    private int mSsgCardPupupSelect = 0;
    private int mAppToAppCardIdx = 0;


    private boolean bMiddleExpandBarcodeZoom = true;
    private boolean bBottomExpandBarcodeZoom = true;

    private int aacrRetry = 0;

    public boolean isShake = false;
    public boolean isTimeout = false;
    private boolean isBoundIntelligent = false;
    private boolean mateAuthFlag = false;



    private boolean ssgCardPopupFlag = false;
    private boolean mobileDelFlag = false;
    private boolean newPopupFlag = false;
    private boolean emPopupFlag = false;
    private boolean emartPopupFlag = false;
    private boolean transPopupFlag = false;
    private boolean fidoPopupFlag = false;
    private boolean ssgcardPopupFlag = false;
    private boolean eventPopupListFlag = false;
    private boolean forcePopupListFlag = false;
    private boolean pwdPopupFlag = false;

    private boolean mOnInitLoadFlag =true;
    public boolean mFirstSetup = true;
    private boolean bCheckPassword =false;

    private long mLastClickTime = 0;

    private String mLocationShake;
    private String mAppFirstYn;

    //뒤로가기버튼
    private final long BACKKEY_PRESSED_INTERVAL = 5000;
    private long mBackKeyPressedTime = 0;

    private SecurePreferences mPreferences;
    private boolean mNotiPermissonAlert =false;

    private String mCursor="";

    private boolean mBuzzvilRefreshFlag = false;
    private boolean mBuzzvilAdsFlag = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int nTransId = msg.what;

            // 암호화된 문자열 복호화
            String codeValue;
            {
                short seed = (short) (StepSeed.get() ^ 0x4f);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.toValue(code);
                    chars[len] = codec.fromValue((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len) + value);
                    len++;
                }
                codeValue = new String(chars, 0, len);
            }

            String barcodeKey;
            {
                short seed = (short) (SaltSeed.get() ^ 0xffff8fef);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    chars[len] = codec.fromValue(codec.toValue(code) - (seed + seed + len));
                    len++;
                }
                barcodeKey = new String(chars, 0, len);
            }

            String paymentArgKey;
            {
                short seed = (short) (OffsetSeed.get() ^ 0xffffc4d7);
                short mix = (short) (OffsetSeed.get() ^ 0xfffff63b);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    chars[len] = codec.fromValue(seed + len + codec.toValue(code) + mix);
                    len++;
                }
                paymentArgKey = new String(chars, 0, len);
            }

            String otpArgKey;
            {
                short seed = (short) (ShiftSeed.get() ^ 0x36cd);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    chars[len] = codec.fromValue(codec.toValue(code) - (seed + seed + seed + len));
                    len++;
                }
                otpArgKey = new String(chars, 0, len);
            }

            switch (nTransId) {
                case 4:
                    onInitializePassword(getActivity());
                    break;

                case 24:
                    handshakeKeyInit(msg.getData());
                    break;

                case 999:
                    onRecieveUrgentNotice(msg.getData());
                    break;

                // 휴대폰번호 변경
                case 1113: {
                    Bundle data = msg.getData();
                    String phoneKey;
                    {
                        short seed = (short) (BiasSeed.get() ^ 0xffffcca1);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(codec.toValue(code) - (seed ^ len));
                            len++;
                        }
                        phoneKey = new String(chars, 0, len);
                    }
                    String phoneNumber = data.getString(phoneKey, "");
                    String logPrefix;
                    {
                        short seed = (short) (BaseSeed.get() ^ 0x4fb2);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            int value = codec.toValue(code);
                            chars[len] = codec.fromValue((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len) + value);
                            len++;
                        }
                        logPrefix = new String(chars, 0, len);
                    }
                    Logger.logD(logPrefix + phoneNumber);
                    onChangePhoneNumber(getActivity(), phoneNumber);
                    break;
                }

                case 2999:
                    onRecieveCardNotice(msg.getData());
                    break;

                case 4012:
                    debitErrorPopup(msg.getData());
                    break;

                // 네트워크 연결 실패
                case 10000:
                case 999999999: {
                    Bundle data = msg.getData();
                    String errorKey;
                    {
                        short seed = (short) (BiasSeed.get() ^ 0xffffcfe4);
                        short mix = (short) (BiasSeed.get() ^ 0xffffe220);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(seed + len + codec.toValue(code) - mix);
                            len++;
                        }
                        errorKey = new String(chars, 0, len);
                    }
                    if (data.containsKey(errorKey) && mOpenedView != null) {
                        onFailureNetworkConnection(msg.getData());
                        break;
                    }
                    onFailureNetworkConnection();
                    break;
                }

                // 결과코드 비교 후 환경설정에 저장
                case 50002: {
                    Bundle data = msg.getData();
                    String resultKey;
                    {
                        short seed = (short) (StepSeed.get() ^ 0x2cfa);
                        short mix = (short) (StepSeed.get() ^ 0x2343);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(codec.toValue(code) - (len * mix ^ seed));
                            len++;
                        }
                        resultKey = new String(chars, 0, len);
                    }
                    boolean updateResult = data.getString(resultKey).equalsIgnoreCase(codeValue);
                    SecurePreferences.Editor editor = mPreferences.edit();
                    String prefKey;
                    {
                        short seed = (short) (StepSeed.get() ^ 0x4fda);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(seed + len + codec.toValue(code));
                            len++;
                        }
                        prefKey = new String(chars, 0, len);
                    }
                    editor.putBoolean(prefKey, updateResult).commit();
                    break;
                }

                // 지문인식 결과 처리
                case 328195:
                    mProgress.dismiss();
                    checkFingerprint(codeValue);
                    break;

                // 오픈뱅킹 잔액 조회 요청
                case 328449: {
                    Bundle data = msg.getData();
                    String accountKey;
                    {
                        short seed = (short) (OffsetSeed.get() ^ 0xfffff7fc);
                        short mix = (short) (OffsetSeed.get() ^ 0xffffd150);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(codec.toValue(code) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ len * mix + seed));
                            len++;
                        }
                        accountKey = new String(chars, 0, len);
                    }
                    requestOpenbankBalance(data.getString(accountKey, ""));
                    break;
                }

                case 328705:
                    popupCodeSend(msg.getData());
                    break;

                case 328961:
                    updatePwdDate();
                    break;

                case 629144:
                    drawNetworkError();
                    break;

                case 6:
                    onFailureAccountImmersed();
                    break;

                case 7:
                    onDormantedAccounts();
                    break;

                case 8:
                    AppManager.appClear();
                    showDuplicateCertificateDialog(getActivity());
                    break;

                case 9:
                    onWithdrawaledMember();
                    break;

                // 핸드쉐이크 최대 3회 재시도
                case 10:
                    if (tryState < 3) {
                        tryState++;
                        handshakeKeyInit(msg.getData());
                        break;
                    }
                    onFailureCommon(msg.getData());
                    break;

                case 327681:
                    requestOtpOffline(msg.getData().getString(otpArgKey, ""));
                    break;

                case 327682:
                case 327683: {
                    Bundle bundle = msg.getData();
                    String firstArg = bundle.getString(otpArgKey, "");
                    String secondKey;
                    {
                        short seed = (short) (StepSeed.get() ^ 0x71df);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(codec.toValue(code) - (seed + len));
                            len++;
                        }
                        secondKey = new String(chars, 0, len);
                    }
                    String secondArg = bundle.getString(secondKey, "");
                    String thirdKey;
                    {
                        short seed = (short) (TweakSeed.get() ^ 0xfffff080);
                        short mix = (short) (TweakSeed.get() ^ 0xffffbcd2);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(codec.toValue(code) - (seed + len) + mix);
                            len++;
                        }
                        thirdKey = new String(chars, 0, len);
                    }
                    requestConfirmOtpOffline(firstArg, secondArg, bundle.getString(thirdKey, ""));
                    break;
                }

                case 327684: {
                    Bundle bundle = msg.getData();
                    String firstArg = bundle.getString(otpArgKey, "");
                    String secondArg = bundle.getString(paymentArgKey, "");
                    String thirdKey;
                    {
                        short seed = (short) (OffsetSeed.get() ^ 0xffffc835);
                        short mix = (short) (OffsetSeed.get() ^ 0xffff90bb);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(codec.toValue(code) - (seed + len) - mix);
                            len++;
                        }
                        thirdKey = new String(chars, 0, len);
                    }
                    requestPaymentOffline(firstArg, secondArg, bundle.getString(thirdKey, ""));
                    break;
                }

                // 이머니 바코드 출력
                case 327685:
                case 327686:
                case 327703:
                    drawEmoneyBarcode(msg.getData());
                    break;

                case 327687:
                    requestBarcodeCheck(msg.getData().getString(barcodeKey, ""));
                    break;

                // 바코드 번호 갱신
                case 327688: {
                    Bundle data = msg.getData();
                    String resultKey;
                    {
                        short seed = (short) (DriftSeed.get() ^ 0xffffecde);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(seed + seed + seed + len + codec.toValue(code));
                            len++;
                        }
                        resultKey = new String(chars, 0, len);
                    }
                    String resultCode = data.getString(resultKey, "");
                    String barcodeNoKey;
                    {
                        short seed = (short) (StepSeed.get() ^ 0x3dc1);
                        short mix = (short) (StepSeed.get() ^ 0x6fd3);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            int value = codec.toValue(code);
                            chars[len] = codec.fromValue((KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + seed + len * mix)
                                    + value);
                            len++;
                        }
                        barcodeNoKey = new String(chars, 0, len);
                    }
                    String barcodeNo = data.getString(barcodeNoKey, "");
                    String resultLogPrefix;
                    {
                        short seed = (short) (BiasSeed.get() ^ 0xfffff754);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(codec.toValue(code) - (KeyTable.KEYS[len % KeyTable.KEYS.length] ^ seed + len));
                            len++;
                        }
                        resultLogPrefix = new String(chars, 0, len);
                    }
                    Logger.logD(resultLogPrefix + resultCode);
                    String barcodeLogPrefix;
                    {
                        short seed = (short) (TweakSeed.get() ^ 0xffff9177);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue((seed ^ len) + codec.toValue(code));
                            len++;
                        }
                        barcodeLogPrefix = new String(chars, 0, len);
                    }
                    Logger.logD(barcodeLogPrefix + barcodeNo);
                    if (resultCode.equalsIgnoreCase(codeValue)) {
                        if (mBarcodePanel.isOpen()) {
                            mBarcodePanel.clearBarcode();
                            mBarcodePanel.setBarcodeNumber(barcodeNo);
                        }
                        mTopPanel.setBarcodeNumber(barcodeNo);
                        if (mOpenedView == mTopPanel) {
                            mTopPanel.showBarcode();
                            break;
                        }
                        if (mOpenedView == mMiddlePanel) {
                            mMiddlePanel.getBarcodeView().clearBarcode();
                            mMiddlePanel.getBarcodeView().setBarcodeNumber(barcodeNo);
                            break;
                        }
                        if (mOpenedView == mBottomPanel) {
                            mBottomPanel.getBarcodeView().clearBarcode();
                            mBottomPanel.getBarcodeView().setBarcodeNumber(barcodeNo);
                        }
                        break;
                    }
                    requestBarcodeCheck(data.getString(barcodeKey, ""));
                    break;
                }

                // 요약전문 호출
                case 327696:
                    requestMyWallet(true, true, true, true);
                    break;

                case 327697:
                    drawWalletData(msg.getData());
                    break;

                // 푸시정보 설정
                case 327698: {
                    String optionValue;
                    {
                        short seed = (short) (ShiftSeed.get() ^ 0x2490);
                        short mix = (short) (ShiftSeed.get() ^ 0x53b7);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue((len * mix ^ seed) + codec.toValue(code));
                            len++;
                        }
                        optionValue = new String(chars, 0, len);
                    }
                    requestChangePushOption(4, optionValue);
                    break;
                }

                case 327699:
                    requestChangeEventClauseAgree();
                    break;

                case 327700:
                    requestSetEmartAutoCpn(codeValue);
                    break;

                case 327702: {
                    Bundle bundle = msg.getData();
                    requestDebitOtpOffline(bundle.getString(otpArgKey, ""), bundle.getString(paymentArgKey, ""));
                    break;
                }

                case 327704:
                    requestCardTempReg();
                    break;

                case 327705:
                    requestDeleteCard();
                    break;

                // 개별/법인 카드등록 삭제요청
                case 327712: {
                    Bundle bundle = msg.getData();
                    String debitKey;
                    {
                        short seed = (short) (SaltSeed.get() ^ 0xffff9ff1);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int len = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[len] = codec.fromValue(seed + seed + len + codec.toValue(code));
                            len++;
                        }
                        debitKey = new String(chars, 0, len);
                    }
                    DebitModel debitModel = (DebitModel) bundle.getParcelable(debitKey);
                    requestDeleteDebit(debitModel);
                    break;
                }

                case 327713:
                    drawWalletDataPanel(msg.getData());
                    break;

                case 327937:
                    toggleMenuButtonColor(true);
                    break;

                case 327938:
                    toggleMenuButtonColor(false);
                    break;

                // 버즈빌 결과처리
                case 393216:
                    mWalletListener.onCompleteBuzzvilAds(msg.getData());
                    break;

                // 버즈빌 광고 리스트 요청
                case 393217:
                    requestBuzzvilads();
                    break;

                case 393218:
                    requestBuzzvilImpression(msg.getData());
                    break;

                case 458753:
                    updateHandshakeKey(msg.getData());
                    break;

                case 458754:
                    finalHandshakeKey(msg.getData());
                    break;

                default: {
                    Bundle data = msg.getData();
                    if (data != null && !data.isEmpty()) {
                        onFailureCommon(data);
                    }
                    break;
                }
            }
        }
    };

    public WalletFragment() {
        {
            short seed = (short) (BaseSeed.get() ^ 0x119e);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.of(code);
                chars[len] = codec.fromValue(seed + len + codec.toValue(code));
                len++;
            }
            TAG = new String(chars, 0, len);
        }
        {
            short seed = (short) (ShiftSeed.get() ^ 0x2540);
            short mix = (short) (ShiftSeed.get() ^ 0x29ce);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.of(code);
                chars[len] = codec.fromValue(seed + len + codec.toValue(code) - mix);
                len++;
            }
            mLocationShake = new String(chars, 0, len);
        }
        {
            short seed = (short) (OffsetSeed.get() ^ 0xffffb679);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.of(code);
                chars[len] = codec.fromValue(codec.toValue(code) - (seed ^ len));
                len++;
            }
            mAppFirstYn = new String(chars, 0, len);
        }
    }
}
