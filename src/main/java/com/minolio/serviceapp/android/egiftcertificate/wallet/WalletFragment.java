package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.android.volley.RequestQueue;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitRemittanceModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EmPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.certificate.FingerprintUiHelperFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.ShakeDetector;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;
import java.util.ArrayList;
import android.os.Message;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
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
import android.content.IntentSender;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import integrity.MaskSeed;
import integrity.XorSeed;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import integrity.BundleKeyMask;
import integrity.LogPrefixMask;
import integrity.PermissionKeyMask;
import integrity.PrefDefaultMask;
import integrity.PrefKeyMask;
import integrity.PrefValueMask;
import android.content.Context;
import android.content.Intent;
import integrity.RandomSeed;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import integrity.SeedValue;
import app.integrity.SeededRandom;
import android.hardware.fingerprint.FingerprintManager;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.SeededRandom2;
import com.lordara.inisafenet.HandShakeManager;
import integrity.ClockSeedHolder;
import android.text.TextUtils;
import integrity.EncodedLabel;
import integrity.HiddenText;
import integrity.KeyedStringDecoder;
import integrity.LiteralDecoder;
import integrity.MaskedString;
import integrity.ObscuredText;
import integrity.ProtectedString;
import integrity.ShiftedString;
import integrity.StringCipher;
import integrity.TextScrambler;
import guard.KeySeed;
import guard.PadSeed;
import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import codec.SeedProvider;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.google.gson.Gson;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WalletVO;
import integrity.SeedClock;
import integrity.SeedCounter;
import integrity.SeedMixer;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilVO;
import app.integrity.SeedTable;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import integrity.CharSeed;
import integrity.ValueSeed;
import integrity.KeySource;
import integrity.KeyState;
import android.widget.Toast;
import com.android.volley.Request;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitVO;
import integrity.NoiseSource;
import integrity.SaltSource;
import integrity.StringSeed;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import java.util.List;
import java.util.Locale;
import codec.MixSeed;
import android.app.Activity;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import integrity.CharTable;
import integrity.KeyRegistry;
import com.android.volley.NetworkResponse;
import android.content.pm.PackageManager;
import com.minolio.serviceapp.android.egiftcertificate.config.NotificationServiceManager;
import integrity.SeedBase;
import integrity.SeedPool;
import integrity.SeedStore;
import android.os.SystemClock;
import integrity.MaskSource;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NewPopupModel;
import codec.AlphaSeed;
import codec.BetaSeed;
import codec.DeltaSeed;
import codec.EpsilonSeed;
import codec.EtaSeed;
import codec.GammaSeed;
import codec.ThetaSeed;
import codec.ZetaSeed;
import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;
import integrity.FoldSeed;
import integrity.NoiseSeed;
import integrity.RotationSeed;
import integrity.VectorSeed;
import integrity.ZoneSeed;
import android.content.pm.ApplicationInfo;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import java.lang.reflect.Field;
import decoder.MaskProvider;
import decoder.NonceProvider;
import decoder.OffsetProvider;
import decoder.SaltProvider;
import decoder.ShiftProvider;
import decoder.XorKeyProvider;
import integrity.PivotSeed;
import integrity.TwistSeed;
import android.content.res.Configuration;
import android.view.ViewGroup;
import decoder.CharMapper;
import decoder.EncodedReader;
import integrity.KeyBias;
import integrity.KeyMask;
import integrity.KeyMix;
import integrity.KeyOffset;
import integrity.KeySalt;
import integrity.KeyShift;
import integrity.KeyStep;
import integrity.BiasSource;
import integrity.NonceSource;
import integrity.OffsetSource;
import integrity.PepperSource;
import integrity.ShiftSource;
import integrity.TweakSource;
import guard.CodePointReader;
import guard.PadSource;
import guard.SpinSource;
import integrity.BiasProvider;
import integrity.KeyMaskProvider;
import integrity.PadProvider;
import integrity.TweakProvider;
import integrity.KeyRandom;
import android.app.Dialog;
import integrity.SeedRotor;
import integrity.SeedShifter;

/**
 * Wallet screen: its callback interface, its constant codes and flags, and the
 * fields that track panels, cards, debits, popups and related state.
 */
public class WalletFragment extends LockFragment  implements ResultCode, View.OnClickListener, OnPanelListener,
        BarcodePanel.onBarcodePanelListener{
    /**
     * Final but not initialized here, so every constructor must assign it before returning, or the
     * class will not compile.
     */
    private final String TAG;

    WalletInterface mCallback;
    public interface WalletInterface{
        void onClickOpenNotiButton();
        void onClickOpenMenuButton();
        void setImportantNotice(Bundle data);
        void onClickMenu(int view);
        void onClickMenuAndData(int view, Bundle bundle);

    }

    private static final int REQ_CODE_CHANGE = 50001;
    private static final int RES_CODE_CHANGE_SUCCESS = 50002;

    private static final int OPENBANK_BALANCE	        = 328449;

    private static final int REQUEST_SET_EMART_AUTO_CPN = 327700;

    /**
     * These loading kinds are static but not final, so they can be reassigned at run time and
     * cannot serve as switch case labels.
     */
    private static int ALL_LOADING = 0;
    private static int MONEY_LOADING = 1;
    private static int CARD_LOADING = 2;
    private static int DEBIT_LOADING = 3;
    /**
     * -1 lies outside the 0 to 3 range used by the real loading kinds above.
     */
    private static int INVALID_LOADING = -1;

    /**
     * These layout sizes are static and not final, so a change made through one instance is seen
     * by every instance.
     */
    private static float TAB_MENU_HEIGHT = 50.0F;
    private static float CONTENT_VIEW_HEIGHT = 228.0F;
    private static float TOP_BAR_HEIGHT = 59.0F;
    private static int BANNER_HEIGHT = 43;
    /**
     * The misspelled name stands as declared; renaming it means updating every reference.
     */
    private static int ANIMATION_DURAITION = 500;

    /**
     * Public and mutable, so code outside this class can change these sizes after they are
     * computed.
     */
    public int mTabMenuHeight, mContentHeight, mHeaderHeight, mPanelHeight;
    private int mTopPanelOpenY, mMiddlePanelOpenY, mBottomPanelOpenY;
    private int mTopPanelCloseY, mBottomPanelCloseY, mMiddlePanelCloseY;
    private int mDebitListTotalCnt;
    private int mPushUncheckedCnt;
    private int mBarcodePanelX;

    private ArrayList<LifeMenuModel> mMainTxtList;
    private ArrayList<DebitModel> mDebits;
    private ArrayList<CardModel> mCards;
    private DebitRemittanceModel mDebitRemittanceModel;
    private View mOpenedView;
    private boolean mOnInitLoadFlag =true;
    /**
     * Both zoom flags start false, so neither panel begins in barcode zoom.
     */
    private boolean bMiddleExpandBarcodeZoom = false; 
    private boolean bBottomExpandBarcodeZoom = false;  
    private boolean mAnimating = false;

    private ImageButton mMenuButton, mNotiButton, mNfcButton;
    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private BarcodePanel mBarcodePanel;
    private DebitPanel mBottomPanel;
    private BannerPanel mBannerPanel;
    private LinearLayout llNetworkError;

    private OnWalletListener mWalletListener;

    private String mLocationType, mBirthdate, mSex;
    public String mOpnbnkClauseMenuType;
    private String mMobileCardDelYn, mMobileCardDelMsg;
    private String mSideBarBannerUrl;
    private String mEmoneyCardNo;
    private String mDelegateBarcodeNo;
    private String mPwdinvalidTimeYn;
    private String mPwdTokenNo;
    private String mBuzzvilAdsYn;
    private String mAppFirstYn;
    private String tempBarcode;

    private String mSsgCardSeq, mSsgCardDispFirmCd, mSsgCardAffiFirmNo, mSsgCardFirmCd, mSsgCardAbnormalCd, mSsgCardBinNo, mSsgCardYn, mSsgCardMsg;
    private String mAppToAppYn;

    private String mLocationShake;
    private boolean mFidoFlag;

    private int mSsgCardPupupSelect, mAppToAppCardIdx;
    private int tryState;
    private int aacrRetry;
    private boolean mOpnbnkClauseCallFlag;
    private boolean mateAuthFlag, mobileDelFlag, ssgCardPopupFlag;
    private boolean ssgcardPopupFlag, fidoPopupFlag, transPopupFlag, emartPopupFlag, newPopupFlag, emPopupFlag;
    private boolean forcePopupListFlag, eventPopupListFlag;
    private boolean pwdPopupFlag;
    private boolean bCheckPassword;

    private SecurePreferences mPreferences;
    private SSGAlertDialog ssgcardPopupDialog, fidoPopupDialog, transPopupDialog, emartPopupDialog, newPopupDialog, emPopupDialog;
    private SSGAlertDialog eventPopupListDialog;
    private SSGProgressDialog mProgress;

    private RequestQueue mRequestQueue;

    private LocationListener mLocationListener;

    private boolean brightnessState;					//화면 밝기 저장하기 위해서
    /**
     * Stays 0.0F until assigned, so reading it before the brightness is saved yields zero.
     */
    private float mPrevBrightness;
    private WindowManager.LayoutParams layout;

    private ArrayList<EmPopupModel> mEventList;
    private ArrayList<EmPopupModel> mForceList;
    private ArrayList<EmPopupModel> mExitList;

    public boolean isTimeout;
    public boolean isShake;

    public boolean mFirstSetup = true;

    private boolean isBoundIntelligent;
    private FingerprintUiHelperFragment mFingerprintUiHelper;

    private Sensor mAccelerometer;

    private ApiInfo bindServiceInfo;

    private static final int REQUEST_DELETE_DEBIT = 327712;

    private static final int UPDATE_PWD_DATE = 328961;
    /**
     * A public static final long is a compile-time constant that other classes copy in when
     * compiled, so changing it requires recompiling them.
     */
    public static final long timeOut = 0L;

    /**
     * No two request or result codes declared in this class share a value; keep new codes distinct
     * as well.
     */
    private static final int REQ_WALLET_DATA = 327696;
    private static final int RES_WALLET_DATA = 327697;
    private static final int RES_WALLET_DATA_PANEL = 327713;

    private static final int ERROR_TIME_OUT_WALLET_MAIN = 629144;

    private static final int REQ_CHANGE_PUSH_OPTION = 327698;
    private static final int REQUEST_DELETE_CARD = 327705;			//앱카드 삭제 요청

    private static final int REQUEST_CARD_TEMP_REG = 327704;		//앱카드 바코드 임시 등록

    //바코드 즉시번호 구매
    private static final int REQ_BARCODE_NUMBER = 327684;
    private static final int RES_BARCODE_NUMBER_SUCCESS = 327685;

    //바코드 앱투앱 체크
    private static final int REQ_BARCODE_CHECK = 327687;
    private static final int RES_BARCODE_CHECK_SUCCESS = 327688;

    private static final int REQ_BARCODE_DEBIT_NUMBER = 327702;

    private static final int RES_BARCODE_DEBIT_NUMBER_SUCCESS = 327703;

    private static final int REQ_CHANGE_EVENT_CLAUSE_AGREE = 327699;

    /**
     * Unlike the six-digit request codes, this error code is a four-digit value.
     */
    private static final int ERROR_DEBIT_BARCODE = 4012;

    private static final int REQ_BARCODE_OTP = 327681;
    private static final int RES_BARCODE_OTP_SUCCESS = 327682;

    private static final int REQ_BARCODE_OTP_CONFIRM = 327683;
    private static final int RES_BARCODE_CONFIRM_OTP_SUCCESS = 327686;


    private static final int UPDATE_HANDSHAKE_KEY = 458753;
    private static final int FINAL_HANDSHAKE_KEY = 458754;

    private String availablePrice;
    private boolean isMember;

    private static final int EVENT_TOGGLE_TO_WHITE = 327937;
    private static final int EVENT_TOGGLE_TO_BLACK = 327938;

    /**
     * The white and black tags must differ so the current button state can be told apart.
     */
    private static final int NOTI_BUTTON_TAG_WHITE = 0x01;
    private static final int NOTI_BUTTON_TAG_BLACK = 0x02;

    private static final int FIDO_AUTH_SUCCESS = 328195;

    private static final int POPUP_CODE_SEND = 328705;

    private static final String SESSION_POSITION = "JS";

    private Button btnConnect;

    private String mCursor="";

    private static final String BUZZVIL_IMPRESSION = "BUZZVIL_IMPRESSION";
    private static final String BUZZVIL_ADS = "BUZZVIL_ADS";

    private static final int REQUEST_BUZZVIL_IMPRESSION = 393218;
    private static final int REQUEST_BUZZVIL_ADS = 393217;
    private static final int COMPLETE_BUZZVIL_ADS = 393216;

    private boolean mBuzzvilRefreshFlag;
    private boolean mBuzzvilAdsFlag;

    private FirebaseAnalytics mFirebaseAnalytics;
    //핸들러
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
                    Logger.logDebug(logPrefix + phoneNumber);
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
                    Logger.logDebug(resultLogPrefix + resultCode);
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
                    Logger.logDebug(barcodeLogPrefix + barcodeNo);
                    if (resultCode.equalsIgnoreCase(codeValue)) {
                        if (mBarcodePanel.isOpen()) {
                            mBarcodePanel.clearBarcode();
                            mBarcodePanel.setBarcodeNumber(barcodeNo);
                        }
                        mTopPanel.setBarcode(barcodeNo);
                        if (mOpenedView == mTopPanel) {
                            mTopPanel.setBarcode(barcodeNo);
                            break;
                        }
                        if (mOpenedView == mMiddlePanel) {
                            mMiddlePanel.getCurrentPanelItem().clearBarcodeView();
                            mMiddlePanel.getCurrentPanelItem().showBarcode(barcodeNo);
                            break;
                        }
                        if (mOpenedView == mBottomPanel) {
                            mBottomPanel.getCurrentPanelItem().stopBarcode();
                            mBottomPanel.getCurrentPanelItem().showBarcode(barcodeNo);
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

    // 흔들기
    private SensorManager mSensorManager;
    private ShakeDetector mShakeDetector;

    /**
     * Starts at 0, so the first comparison against it is made with the zero default.
     */
    private long mLastClickTime;

    // 뒤로가기 키 두 번 누름 판단용
    private final long BACKKEY_PRESSED_INTERVAL = 5000;
    /**
     * Starts at 0 until the first back press is recorded.
     */
    private long mBackKeyPressedTime;

    private boolean mNotiPermissonAlert;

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

	
	private void calculateSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

		int displayHeight = metrics.heightPixels;
		short heightKey = (short) (integrity.BaseSeed.get() ^ 0x117f);
		int[] heightCodes = new int["".length()];
		CharCursor heightCursor = new CharCursor("");
		int heightLength = 0;
		while (heightCursor.hasNext()) {
			int ch = heightCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int value = codec.toValue(ch);
			heightCodes[heightLength] = codec.fromValue((integrity.KeyTable.KEYS[heightLength % integrity.KeyTable.KEYS.length] ^ heightKey + heightKey + heightLength) + value);
			heightLength++;
		}
		String heightLabel = new String(heightCodes, 0, heightLength);
		Logger.logDebug(heightLabel + displayHeight);

		short insetKey = (short) (integrity.OffsetSeed.get() ^ 0xffffc5a2);
		int[] insetCodes = new int["".length()];
		CharCursor insetCursor = new CharCursor("");
		int insetLength = 0;
		while (insetCursor.hasNext()) {
			int ch = insetCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			insetCodes[insetLength] = codec.fromValue(codec.toValue(ch) - (insetKey + insetKey + insetLength));
			insetLength++;
		}
		String insetName = new String(insetCodes, 0, insetLength);
		short typeKey = (short) (integrity.ShiftSeed.get() ^ 0xffffdec9);
		short typeStep = (short) (integrity.ShiftSeed.get() ^ 0xfffff1bf);
		int[] typeCodes = new int["".length()];
		CharCursor typeCursor = new CharCursor("");
		int typeLength = 0;
		while (typeCursor.hasNext()) {
			int ch = typeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(ch) + typeStep);
			typeLength++;
		}
		String dimenType = new String(typeCodes, 0, typeLength);
		short packageKey = (short) (integrity.ShiftSeed.get() ^ 0xffffcb92);
		int[] packageCodes = new int["".length()];
		CharCursor packageCursor = new CharCursor("");
		int packageLength = 0;
		while (packageCursor.hasNext()) {
			int ch = packageCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			packageCodes[packageLength] = codec.fromValue(codec.toValue(ch) - (packageKey + packageKey + packageKey + packageLength));
			packageLength++;
		}
		String resPackage = new String(packageCodes, 0, packageLength);

		int navigatorHeight = 0;
		int id = getResources().getIdentifier(insetName, dimenType, resPackage);
		if(id > 0) {
			navigatorHeight = getResources().getDimensionPixelSize(id);
		}
		short navigatorKey = (short) (integrity.SaltSeed.get() ^ 0xffffc66c);
		int[] navigatorCodes = new int["".length()];
		CharCursor navigatorCursor = new CharCursor("");
		int navigatorLength = 0;
		while (navigatorCursor.hasNext()) {
			int ch = navigatorCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			navigatorCodes[navigatorLength] = codec.fromValue(navigatorKey + navigatorKey + navigatorLength + codec.toValue(ch));
			navigatorLength++;
		}
		String navigatorLabel = new String(navigatorCodes, 0, navigatorLength);
		Logger.logDebug(navigatorLabel + navigatorHeight);

		int statusHeight = 0;
		short statusKey = (short) (MaskSeed.get() ^ 0xffffbcc7);
		short statusStep = (short) (MaskSeed.get() ^ 0xffff8651);
		int[] statusCodes = new int["".length()];
		CharCursor statusCursor = new CharCursor("");
		int statusLength = 0;
		while (statusCursor.hasNext()) {
			int ch = statusCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			statusCodes[statusLength] = codec.fromValue((statusLength * statusStep ^ statusKey) + codec.toValue(ch));
			statusLength++;
		}
		id = getResources().getIdentifier(new String(statusCodes, 0, statusLength), dimenType, resPackage);
		if(id > 0) {
			statusHeight = getResources().getDimensionPixelSize(id);
		}
		short statusLabelKey = (short) (integrity.StepSeed.get() ^ 0xffff8c43);
		int[] statusLabelCodes = new int["".length()];
		CharCursor statusLabelCursor = new CharCursor("");
		int statusLabelLength = 0;
		while (statusLabelCursor.hasNext()) {
			int ch = statusLabelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			statusLabelCodes[statusLabelLength] = codec.fromValue(statusLabelKey + statusLabelKey + statusLabelKey + statusLabelLength + codec.toValue(ch));
			statusLabelLength++;
		}
		String statusLabel = new String(statusLabelCodes, 0, statusLabelLength);
		Logger.logDebug(statusLabel + statusHeight);

		short flagKey = (short) (integrity.OffsetSeed.get() ^ 0xffffbea8);
		short flagStep = (short) (integrity.OffsetSeed.get() ^ 0xffffa7cf);
		int[] flagCodes = new int["".length()];
		CharCursor flagCursor = new CharCursor("");
		int flagLength = 0;
		while (flagCursor.hasNext()) {
			int ch = flagCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int value = codec.toValue(ch);
			flagCodes[flagLength] = codec.fromValue((integrity.KeyTable.KEYS[flagLength % integrity.KeyTable.KEYS.length] ^ flagKey + flagKey + flagLength * flagStep) + value);
			flagLength++;
		}
		String flagName = new String(flagCodes, 0, flagLength);
		short flagTypeKey = (short) (XorSeed.get() ^ 0x77b6);
		int[] flagTypeCodes = new int["".length()];
		CharCursor flagTypeCursor = new CharCursor("");
		int flagTypeLength = 0;
		while (flagTypeCursor.hasNext()) {
			int ch = flagTypeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			flagTypeCodes[flagTypeLength] = codec.fromValue(codec.toValue(ch) - (integrity.KeyTable.KEYS[flagTypeLength % integrity.KeyTable.KEYS.length] ^ flagTypeKey + flagTypeLength));
			flagTypeLength++;
		}
		id = getResources().getIdentifier(flagName, new String(flagTypeCodes, 0, flagTypeLength), resPackage);
		boolean subtractStatusHeight = getResources().getBoolean(id);
		short flagLabelKey = (short) (integrity.SaltSeed.get() ^ 0xffffffee);
		int[] flagLabelCodes = new int["".length()];
		CharCursor flagLabelCursor = new CharCursor("");
		int flagLabelLength = 0;
		while (flagLabelCursor.hasNext()) {
			int ch = flagLabelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			flagLabelCodes[flagLabelLength] = codec.fromValue((flagLabelKey ^ flagLabelLength) + codec.toValue(ch));
			flagLabelLength++;
		}
		String flagLabel = new String(flagLabelCodes, 0, flagLabelLength);
		Logger.logDebug(flagLabel + subtractStatusHeight);

		String model = Build.MODEL;
		short modelKey = (short) (integrity.StepSeed.get() ^ 0xffff8db8);
		short modelStep = (short) (integrity.StepSeed.get() ^ 0xffffc0fc);
		int[] modelCodes = new int["".length()];
		CharCursor modelCursor = new CharCursor("");
		int modelLength = 0;
		while (modelCursor.hasNext()) {
			int ch = modelCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			modelCodes[modelLength] = codec.fromValue(codec.toValue(ch) - (modelKey + modelLength) - modelStep);
			modelLength++;
		}
		String modelLabel = new String(modelCodes, 0, modelLength);
		Logger.logDebug(modelLabel + model);
		short prefixKey = (short) (MaskSeed.get() ^ 0xffffdeed);
		int[] prefixCodes = new int["".length()];
		CharCursor prefixCursor = new CharCursor("");
		int prefixLength = 0;
		while (prefixCursor.hasNext()) {
			int ch = prefixCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			prefixCodes[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixLength));
			prefixLength++;
		}
		// some models always take the second inset off, others follow the resource flag
		boolean subtractStatus = model.startsWith(new String(prefixCodes, 0, prefixLength)) ? true : subtractStatusHeight;
		int usableHeight = displayHeight - navigatorHeight;
		if (subtractStatus) {
			usableHeight -= statusHeight;
		}
		short usableKey = (short) (XorSeed.get() ^ 0x4c15);
		short usableStep = (short) (XorSeed.get() ^ 0x5071);
		int[] usableCodes = new int["".length()];
		CharCursor usableCursor = new CharCursor("");
		int usableLength = 0;
		while (usableCursor.hasNext()) {
			int ch = usableCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			usableCodes[usableLength] = codec.fromValue(codec.toValue(ch) - (usableKey + usableLength) + usableStep);
			usableLength++;
		}
		String usableLabel = new String(usableCodes, 0, usableLength);
		Logger.logDebug(usableLabel + usableHeight);

		mBarcodePanelX = metrics.widthPixels;
		mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_BAR_HEIGHT, metrics);
		mTabMenuHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAB_MENU_HEIGHT, metrics);
		mContentHeight = (usableHeight - mHeaderHeight - mTabMenuHeight) * BANNER_HEIGHT / 100;

		short contentKey = (short) (integrity.BaseSeed.get() ^ 0x678e);
		short contentStep = (short) (integrity.BaseSeed.get() ^ 0x1233);
		int[] contentCodes = new int["".length()];
		CharCursor contentCursor = new CharCursor("");
		int contentLength = 0;
		while (contentCursor.hasNext()) {
			int ch = contentCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			contentCodes[contentLength] = codec.fromValue(codec.toValue(ch) - (integrity.KeyTable.KEYS[contentLength % integrity.KeyTable.KEYS.length] ^ contentLength * contentStep + contentKey));
			contentLength++;
		}
		String contentLabel = new String(contentCodes, 0, contentLength);
		Logger.logDebug(contentLabel + mContentHeight);

		mPanelHeight = (usableHeight - mContentHeight - mHeaderHeight - mTabMenuHeight) / 3 + 1;
		mTopPanelCloseY = mHeaderHeight + mContentHeight + mTabMenuHeight;
		mMiddlePanelOpenY = mHeaderHeight + mPanelHeight;
		mMiddlePanelCloseY = mHeaderHeight + mContentHeight + mPanelHeight + mTabMenuHeight;
		mBottomPanelOpenY = mHeaderHeight + mPanelHeight * 2;
		mBottomPanelCloseY = mHeaderHeight + mContentHeight + mPanelHeight * 2 + mTabMenuHeight;
	}

	private void checkLocation() {

		GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getContext())
				.addApi(LocationServices.API)
				.build();
		googleApiClient.connect();

		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(10 * 1000);
		locationRequest.setFastestInterval(5 * 1000);
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
		builder.setAlwaysShow(true);

		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build	());

		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
			@Override
			public void onResult(LocationSettingsResult result) {
				short prefKey = (short) (XorSeed.get() ^ 0x18b7);
				int[] prefCodes = new int["".length()];
				CharCursor prefCursor = new CharCursor("");
				int prefLength = 0;
				while (prefCursor.hasNext()) {
					int ch = prefCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					prefCodes[prefLength] = codec.fromValue(prefKey + prefKey + prefKey + prefLength + codec.toValue(ch));
					prefLength++;
				}
				final String SHARED_PREFERENCE_LOC_CNT = new String(prefCodes, 0, prefLength);

				short enableKey = (short) (XorSeed.get() ^ 0x5144);
				short enableStep = (short) (XorSeed.get() ^ 0x52b6);
				int[] enableCodes = new int["".length()];
				CharCursor enableCursor = new CharCursor("");
				int enableLength = 0;
				while (enableCursor.hasNext()) {
					int ch = enableCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int value = codec.toValue(ch);
					enableCodes[enableLength] = codec.fromValue((integrity.KeyTable.KEYS[enableLength % integrity.KeyTable.KEYS.length] ^ enableKey + enableKey + enableLength * enableStep) + value);
					enableLength++;
				}
				String gpsEnableText = new String(enableCodes, 0, enableLength);

				Status status = result.getStatus();
				int resultCode = status.getStatusCode();

				if (resultCode != LocationSettingsStatusCodes.SUCCESS) {
					short requestedKey = (short) (integrity.BaseSeed.get() ^ 0x70d6);
					int[] requestedCodes = new int["".length()];
					CharCursor requestedCursor = new CharCursor("");
					int requestedLength = 0;
					while (requestedCursor.hasNext()) {
						int ch = requestedCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						requestedCodes[requestedLength] = codec.fromValue(codec.toValue(ch) - (integrity.KeyTable.KEYS[requestedLength % integrity.KeyTable.KEYS.length] ^ requestedKey + requestedLength));
						requestedLength++;
					}
					String gpsRequestedText = new String(requestedCodes, 0, requestedLength);

					if (resultCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
						if (resultCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
							short unavailableKey = (short) (integrity.ShiftSeed.get() ^ 0xffff99aa);
							int[] unavailableCodes = new int["".length()];
							CharCursor unavailableCursor = new CharCursor("");
							int unavailableLength = 0;
							while (unavailableCursor.hasNext()) {
								int ch = unavailableCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								unavailableCodes[unavailableLength] = codec.fromValue((unavailableKey ^ unavailableLength) + codec.toValue(ch));
								unavailableLength++;
							}
							Logger.logDebug(new String(unavailableCodes, 0, unavailableLength));
							mLocationShake = gpsRequestedText;
						}
					} else {
						short resolutionKey = (short) (integrity.StepSeed.get() ^ 0xffffa827);
						short resolutionStep = (short) (integrity.StepSeed.get() ^ 0xffffb821);
						int[] resolutionCodes = new int["".length()];
						CharCursor resolutionCursor = new CharCursor("");
						int resolutionLength = 0;
						while (resolutionCursor.hasNext()) {
							int ch = resolutionCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							resolutionCodes[resolutionLength] = codec.fromValue(codec.toValue(ch) - (resolutionKey + resolutionLength) - resolutionStep);
							resolutionLength++;
						}
						Logger.logDebug(new String(resolutionCodes, 0, resolutionLength));

						// 실패한 위치 설정을 보여 줄 수 있습니다. 시작 해상도를 호출하고 onActivityResult ()에서 결과를 처리합니다.
						try {
							if (gpsEnableText.equals(mLocationShake)) {
								mLocationShake = gpsRequestedText;
								sendLocationShake(0.0, 0.0);
							} else {
								if (mPreferences.getString(SHARED_PREFERENCE_LOC_CNT, gpsEnableText).equals(gpsEnableText)) {
									mPreferences.edit().putString(SHARED_PREFERENCE_LOC_CNT, gpsRequestedText).commit();

									status.startResolutionForResult(getActivity(), 44);
								}
							}
						} catch (IntentSender.SendIntentException e) {
							short errorKey = (short) (integrity.ShiftSeed.get() ^ 0xffff9978);
							int[] errorCodes = new int["".length()];
							CharCursor errorCursor = new CharCursor("");
							int errorLength = 0;
							while (errorCursor.hasNext()) {
								int ch = errorCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								errorCodes[errorLength] = codec.fromValue(codec.toValue(ch) - (errorKey + errorLength));
								errorLength++;
							}
							Logger.logDebug(new String(errorCodes, 0, errorLength));
						}
					}
				} else {
					// 기기가 GPS 설정이 켜져 있는경우
					short successKey = (short) (integrity.ShiftSeed.get() ^ 0xffffe9dd);
					short successStep = (short) (integrity.ShiftSeed.get() ^ 0xffffb68a);
					int[] successCodes = new int["".length()];
					CharCursor successCursor = new CharCursor("");
					int successLength = 0;
					while (successCursor.hasNext()) {
						int ch = successCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						successCodes[successLength] = codec.fromValue(codec.toValue(ch) - (successKey + successLength) + successStep);
						successLength++;
					}
					Logger.logDebug(new String(successCodes, 0, successLength));
					sendLocation();
				}
			}
		});
	}

    private void checkLocationPermission() {

        // Each obfuscated string is decoded character by character at run time.
        String[] locationPermission = new String[1];
        short permissionXor = (short) (PermissionKeyMask.value() ^ 0xffffefa0);
        short permissionStep = (short) (PermissionKeyMask.value() ^ 0xffffba0f);
        int[] permissionChars = new int[""
                .length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int encoded = permissionCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            permissionChars[permissionLength] = codec.encode(codec.decode(encoded) - (permissionLength * permissionStep ^ permissionXor));
            permissionLength++;
        }
        locationPermission[0] = new String(permissionChars, 0, permissionLength);

        short prefixShift = (short) (LogPrefixMask.value() ^ 0xffff9bea);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int encoded = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            prefixChars[prefixLength] = codec.encode(prefixShift + prefixLength + codec.decode(encoded));
            prefixLength++;
        }
        String logPrefix = new String(prefixChars, 0, prefixLength);

        StringBuilder stringBuilder = new StringBuilder(logPrefix);
        SecurePreferences preferences = this.mPreferences;

        short keyShift = (short) (PrefKeyMask.value() ^ 0xffffcdce);
        short keyOffset = (short) (PrefKeyMask.value() ^ 0xffffef42);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int encoded = keyCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            keyChars[keyLength] = codec.encode(keyShift + keyLength + codec.decode(encoded) - keyOffset);
            keyLength++;
        }
        String prefKey = new String(keyChars, 0, keyLength);

        short defaultXor = (short) (PrefDefaultMask.value() ^ 0xffffd3e3);
        int[] defaultChars = new int["".length()];
        CharCursor defaultCursor = new CharCursor("");
        int defaultLength = 0;
        while (defaultCursor.hasNext()) {
            int encoded = defaultCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            defaultChars[defaultLength] = codec.encode(codec.decode(encoded) - (defaultXor ^ defaultLength));
            defaultLength++;
        }
        String prefDefault = new String(defaultChars, 0, defaultLength);

        Logger.logDebug(stringBuilder.append(preferences.getString(prefKey, prefDefault)).toString());

        if (!Utils.hasPermission(getActivity(), locationPermission[0])) {
            if (!mNotiPermissonAlert
                    && this.mPreferences.getString(prefKey, prefDefault).equals(prefDefault)) {

                SecurePreferences.Editor editor = this.mPreferences.edit();
                short valueShift = (short) (PrefValueMask.value() ^ 0x4792);
                int[] valueChars = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int encoded = valueCursor.next();
                    CharCodec codec = CharCodec.forChar(encoded);
                    int decoded = codec.decode(encoded);
                    valueChars[valueLength] = codec.encode((integrity.KeyTable.entries[valueLength % integrity.KeyTable.entries.length] ^ valueShift + valueShift + valueLength) + decoded);
                    valueLength++;
                }
                    editor.putString(prefKey, new String(valueChars, 0, valueLength)).commit();

                ActivityCompat.requestPermissions(getActivity(), locationPermission, 4);
            }
        } else {
            checkLocation();
        }
    }

    private void debitErrorPopup(Bundle bundle) {

        short messageShift = (short) (BundleKeyMask.value() ^ 0x7dfc);
        int[] messageKeyChars = new int["".length()];
        CharCursor messageKeyCursor = new CharCursor("");
        int messageKeyLength = 0;
        while (messageKeyCursor.hasNext()) {
            int encoded = messageKeyCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            messageKeyChars[messageKeyLength] = codec.encode(codec.decode(encoded) - (messageShift + messageShift + messageKeyLength));
            messageKeyLength++;
        }
        String alertMsg = bundle.getString(new String(messageKeyChars, 0, messageKeyLength), "");

        new SSGAlertDialog.Builder(getContext())
                .setMessage(alertMsg)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toggleBottomPanel();
                    }
                }).create().show();
    }

    private void drawEmoneyBarcode(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Bundle keys and preference values are kept encoded and decoded here at run time
        short barcodeKeyBase = (short) (SeededRandom.seed() ^ 0xfffff6f2);
        short barcodeKeyOffset = (short) (SeededRandom.seed() ^ 0xffffd452);
        int[] barcodeKeyCodes = new int["".length()];
        CharCursor barcodeKeyCursor = new CharCursor("");
        int barcodeKeyLength = 0;
        while (barcodeKeyCursor.hasNext()) {
            int ch = barcodeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            barcodeKeyCodes[barcodeKeyLength] = codec.fromCode(barcodeKeyBase + barcodeKeyLength + codec.toCode(ch) + barcodeKeyOffset);
            barcodeKeyLength++;
        }
        String barcodeKey = new String(barcodeKeyCodes, 0, barcodeKeyLength);

        if (bundle.containsKey(barcodeKey)) {
            isTimeout = false;
            String barcodeText = bundle.getString(barcodeKey, "");

            short balanceKeySeed = (short) (SeedValue.seed() ^ 0x31d9);
            int[] balanceKeyCodes = new int["".length()];
            CharCursor balanceKeyCursor = new CharCursor("");
            int balanceKeyLength = 0;
            while (balanceKeyCursor.hasNext()) {
                int ch = balanceKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                balanceKeyCodes[balanceKeyLength] = codec.fromCode(codec.toCode(ch) - (balanceKeySeed + balanceKeySeed + balanceKeySeed + balanceKeyLength));
                balanceKeyLength++;
            }
            String balanceKey = new String(balanceKeyCodes, 0, balanceKeyLength);

            short defaultBalanceSeed = (short) (SeedState.seed() ^ 0x45f2);
            int[] defaultBalanceCodes = new int["".length()];
            CharCursor defaultBalanceCursor = new CharCursor("");
            int defaultBalanceLength = 0;
            while (defaultBalanceCursor.hasNext()) {
                int ch = defaultBalanceCursor.next();
                CharCodec codec = CharCodec.of(ch);
                defaultBalanceCodes[defaultBalanceLength] = codec.fromCode(defaultBalanceSeed + defaultBalanceSeed + defaultBalanceLength + codec.toCode(ch));
                defaultBalanceLength++;
            }

            String emoneyBalanceText = bundle.getString(balanceKey, new String(defaultBalanceCodes, 0, defaultBalanceLength));
            mBarcodePanel.setEmptyCoverVisible(false);

            short nfcKeyBase = (short) (SeedState.seed() ^ 0x4c5a);
            short nfcKeyStep = (short) (SeedState.seed() ^ 0x414c);
            int[] nfcKeyCodes = new int["".length()];
            CharCursor nfcKeyCursor = new CharCursor("");
            int nfcKeyLength = 0;
            while (nfcKeyCursor.hasNext()) {
                int ch = nfcKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                nfcKeyCodes[nfcKeyLength] = codec.fromCode((nfcKeyLength * nfcKeyStep ^ nfcKeyBase) + codec.toCode(ch));
                nfcKeyLength++;
            }

            if (mPreferences.getBoolean(new String(nfcKeyCodes, 0, nfcKeyLength), false)) {
                Utils.requestHceDefaultService(getActivity());
                nfcPayment(bundle.getString(barcodeKey));
                short paymentLogSeed = (short) (RandomSource.seed() ^ 0xffffe162);
                int[] paymentLogCodes = new int["".length()];
                CharCursor paymentLogCursor = new CharCursor("");
                int paymentLogLength = 0;
                while (paymentLogCursor.hasNext()) {
                    int ch = paymentLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paymentLogCodes[paymentLogLength] = codec.fromCode(paymentLogSeed + paymentLogSeed + paymentLogSeed + paymentLogLength + codec.toCode(ch));
                    paymentLogLength++;
                }
                String paymentLogPrefix = new String(paymentLogCodes, 0, paymentLogLength);
                Logger.logDebug(paymentLogPrefix);
            }

            if (mOpenedView == mTopPanel) {
                mTopPanel.setBarcode(barcodeText);
                mTopPanel.updateBalanceText(emoneyBalanceText);

                if (mBarcodePanel.isOpen()) {
                    expandBarcodeZoom(PaymentType.EMONEY, barcodeText, 120 * 1000, mTopPanel.getBalance(), null, null
                            , null, null);
                }

            } else {
                short emoneyCardNoKeyBase = (short) (SeedRegistry.seed() ^ 0xffffaea0);
                short emoneyCardNoKeyStep = (short) (SeedRegistry.seed() ^ 0xffffff0d);
                int[] emoneyCardNoKeyCodes = new int["".length()];
                CharCursor emoneyCardNoKeyCursor = new CharCursor("");
                int emoneyCardNoKeyLength = 0;
                while (emoneyCardNoKeyCursor.hasNext()) {
                    int ch = emoneyCardNoKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    emoneyCardNoKeyCodes[emoneyCardNoKeyLength] = codec.fromCode((integrity.KeyTable.KEYS[emoneyCardNoKeyLength % integrity.KeyTable.KEYS.length] ^ emoneyCardNoKeyBase + emoneyCardNoKeyBase + emoneyCardNoKeyLength * emoneyCardNoKeyStep) + code);
                    emoneyCardNoKeyLength++;
                }
                String emoneyCardNoKey = new String(emoneyCardNoKeyCodes, 0, emoneyCardNoKeyLength);

                short errorCodeKeySeed = (short) (SeedHolder.seed() ^ 0x777f);
                int[] errorCodeKeyCodes = new int["".length()];
                CharCursor errorCodeKeyCursor = new CharCursor("");
                int errorCodeKeyLength = 0;
                while (errorCodeKeyCursor.hasNext()) {
                    int ch = errorCodeKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    errorCodeKeyCodes[errorCodeKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[errorCodeKeyLength % integrity.KeyTable.KEYS.length] ^ errorCodeKeySeed + errorCodeKeyLength));
                    errorCodeKeyLength++;
                }
                String errorCodeKey = new String(errorCodeKeyCodes, 0, errorCodeKeyLength);

                short cardSeqKeySeed = (short) (SeededRandom.seed() ^ 0xffffa81b);
                int[] cardSeqKeyCodes = new int["".length()];
                CharCursor cardSeqKeyCursor = new CharCursor("");
                int cardSeqKeyLength = 0;
                while (cardSeqKeyCursor.hasNext()) {
                    int ch = cardSeqKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    cardSeqKeyCodes[cardSeqKeyLength] = codec.fromCode((cardSeqKeySeed ^ cardSeqKeyLength) + codec.toCode(ch));
                    cardSeqKeyLength++;
                }
                String cardSeqKey = new String(cardSeqKeyCodes, 0, cardSeqKeyLength);

                if (mOpenedView == mMiddlePanel) {
                    if (mMiddlePanel.getCurrentPanelItem() == null) {
                        return;
                    }

                    String seq = mMiddlePanel.getCurrentPanelItem().getCardModel().getCardSeq();
                    if (seq != null && !seq.equals(bundle.getString(cardSeqKey)))
                    {
                        cancelBarcodeRequest();
                        mMiddlePanel.getCurrentPanelItem().showRefreshButton();
                        bMiddleExpandBarcodeZoom = false;

                        Bundle errorBundle = new Bundle();
                        if (mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
                            errorBundle.putString(emoneyCardNoKey, mEmoneyCardNo);
                        }
                        errorBundle.putString(cardSeqKey,
                                seq);
                        String anylinkCardCode = mMiddlePanel.getCurrentPanelItem().getCardModel().getAnylinkCardCd();
                        short anylinkBase = (short) (SeedRegistry.seed() ^ 0xffffabbf);
                        short anylinkOffset = (short) (SeedRegistry.seed() ^ 0xffffe45b);
                        int[] anylinkCodes = new int["".length()];
                        CharCursor anylinkCursor = new CharCursor("");
                        int anylinkLength = 0;
                        while (anylinkCursor.hasNext()) {
                            int ch = anylinkCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            anylinkCodes[anylinkLength] = codec.fromCode(codec.toCode(ch) - (anylinkBase + anylinkLength) - anylinkOffset);
                            anylinkLength++;
                        }

                        if (new String(anylinkCodes, 0, anylinkLength).equals(anylinkCardCode)) {
                            errorBundle.putInt(errorCodeKey, 327684);
                        } else {
                            errorBundle.putInt(errorCodeKey, 327681);
                        }
                        return;
                    }

                    bMiddleExpandBarcodeZoom = true;
                    mMiddlePanel.getCurrentPanelItem().showBarcode(barcodeText);

                    if (mBarcodePanel.isOpen()) {
                        if (mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
                            expandBarcodeZoom(
                                    PaymentType.COMPLAX_PAY,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getCardSeq(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getDispFirmCd(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getCardPrefixNo4(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getCardSuffixNo4()
                            );

                        } else {
                            expandBarcodeZoom(
                                    PaymentType.CREDIT_CARD,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getCardSeq(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getDispFirmCd(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getCardPrefixNo4(),
                                    mMiddlePanel.getCurrentPanelItem().getCardModel().getCardSuffixNo4()
                            );
                        }
                    }

                } else if (mOpenedView == mBottomPanel) {
                    if (mBottomPanel.getCurrentPanelItem() == null) {
                        return;
                    }

                    String seq = mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitCardSeq();
                    if (seq != null && !seq.equals(bundle.getString(cardSeqKey)))
                    {
                        cancelBarcodeRequest();

                        mBottomPanel.getCurrentPanelItem().showRefreshAnimation();
                        bBottomExpandBarcodeZoom = false;
                        mBottomPanel.getCurrentPanelItem().setTimerVisible(false);

                        Bundle errorBundle = new Bundle();
                        if (mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.isChecked()) {
                            errorBundle.putString(emoneyCardNoKey, mEmoneyCardNo);
                        }
                        errorBundle.putString(cardSeqKey,
                                seq);
                        errorBundle.putInt(errorCodeKey, 327702);
                        return;
                    }

                    bBottomExpandBarcodeZoom = true;
                    mBottomPanel.getCurrentPanelItem().setTimerVisible(true);
                    mBottomPanel.getCurrentPanelItem().showBarcode(barcodeText);

                    mBottomPanel.getCurrentPanelItem().setBalanceText(emoneyBalanceText);

                    if (mBarcodePanel.isOpen()) {
                        if (mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.isChecked()) {
                            expandBarcodeZoom(
                                    PaymentType.DEBIT_EMONEY,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitCardSeq(),
                                    mBottomPanel.getCurrentPanelItem().getDebitModel().getDispFirmCd(),
                                    mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitMaskNum(),
                                    null /* DEBIT */
                            );
                        } else {
                            expandBarcodeZoom(
                                    PaymentType.DEBIT,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitCardSeq(),
                                    mBottomPanel.getCurrentPanelItem().getDebitModel().getDispFirmCd(),
                                    mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitMaskNum(),
                                    null /* Debit */
                            );
                        }
                    }

                }
            }

            //CHECK PREFERENCES
            short savedNoLogSeed = (short) (SeedState.seed() ^ 0x67b6);
            int[] savedNoLogCodes = new int["".length()];
            CharCursor savedNoLogCursor = new CharCursor("");
            int savedNoLogLength = 0;
            while (savedNoLogCursor.hasNext()) {
                int ch = savedNoLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                savedNoLogCodes[savedNoLogLength] = codec.fromCode(codec.toCode(ch) - (savedNoLogSeed + savedNoLogLength));
                savedNoLogLength++;
            }
            String savedNoLogPrefix = new String(savedNoLogCodes, 0, savedNoLogLength);

            short savedNoKeyBase = (short) (SeedHolder.seed() ^ 0x406f);
            short savedNoKeyOffset = (short) (SeedHolder.seed() ^ 0x17b3);
            int[] savedNoKeyCodes = new int["".length()];
            CharCursor savedNoKeyCursor = new CharCursor("");
            int savedNoKeyLength = 0;
            while (savedNoKeyCursor.hasNext()) {
                int ch = savedNoKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                savedNoKeyCodes[savedNoKeyLength] = codec.fromCode(codec.toCode(ch) - (savedNoKeyBase + savedNoKeyLength) + savedNoKeyOffset);
                savedNoKeyLength++;
            }
            String savePrefNo = new String(savedNoKeyCodes, 0, savedNoKeyLength);

            short defaultNoBase = (short) (SeedValue.seed() ^ 0x2e90);
            short defaultNoStep = (short) (SeedValue.seed() ^ 0x71fb);
            int[] defaultNoCodes = new int["".length()];
            CharCursor defaultNoCursor = new CharCursor("");
            int defaultNoLength = 0;
            while (defaultNoCursor.hasNext()) {
                int ch = defaultNoCursor.next();
                CharCodec codec = CharCodec.of(ch);
                defaultNoCodes[defaultNoLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[defaultNoLength % integrity.KeyTable.KEYS.length] ^ defaultNoLength * defaultNoStep + defaultNoBase));
                defaultNoLength++;
            }
            String defaultNo = new String(defaultNoCodes, 0, defaultNoLength);

            Logger.logDebug(savedNoLogPrefix +
                    mPreferences.getString(savePrefNo, defaultNo));

            short serverNoLogBase = (short) (SeedValue.seed() ^ 0x1412);
            short serverNoLogStep = (short) (SeedValue.seed() ^ 0x3e81);
            int[] serverNoLogCodes = new int["".length()];
            CharCursor serverNoLogCursor = new CharCursor("");
            int serverNoLogLength = 0;
            while (serverNoLogCursor.hasNext()) {
                int ch = serverNoLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                serverNoLogCodes[serverNoLogLength] = codec.fromCode(codec.toCode(ch) - (serverNoLogLength * serverNoLogStep ^ serverNoLogBase));
                serverNoLogLength++;
            }
            String serverNoLogPrefix = new String(serverNoLogCodes, 0, serverNoLogLength);

            short serverNoKeySeed = (short) (RandomSeed.seed() ^ 0xffff83ca);
            int[] serverNoKeyCodes = new int["".length()];
            CharCursor serverNoKeyCursor = new CharCursor("");
            int serverNoKeyLength = 0;
            while (serverNoKeyCursor.hasNext()) {
                int ch = serverNoKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                serverNoKeyCodes[serverNoKeyLength] = codec.fromCode(serverNoKeySeed + serverNoKeyLength + codec.toCode(ch));
                serverNoKeyLength++;
            }
            String serverNoKey = new String(serverNoKeyCodes, 0, serverNoKeyLength);

            Logger.logDebug(serverNoLogPrefix +
                    mPreferences.getString(serverNoKey, defaultNo));

            boolean savedNoIsDefault = defaultNo.equals(mPreferences.getString(savePrefNo, defaultNo));

            short newNoBase = (short) (SeedValue.seed() ^ 0x2a47);
            short newNoOffset = (short) (SeedValue.seed() ^ 0x1382);
            int[] newNoCodes = new int["".length()];
            CharCursor newNoCursor = new CharCursor("");
            int newNoLength = 0;
            while (newNoCursor.hasNext()) {
                int ch = newNoCursor.next();
                CharCodec codec = CharCodec.of(ch);
                newNoCodes[newNoLength] = codec.fromCode(newNoBase + newNoLength + codec.toCode(ch) - newNoOffset);
                newNoLength++;
            }
            String newNo = new String(newNoCodes, 0, newNoLength);

            // Nothing saved yet but the server sent a number: store it and offer the sign-up dialog
            if (savedNoIsDefault && !defaultNo.equals(bundle.getString(serverNoKey, defaultNo))) {
                mPreferences.edit().putString(savePrefNo, newNo).commit();

                final Context context = getContext();
                new SSGAlertDialog.Builder(context)
                        .setMessage(R.string.ssg_point_cust_alert2)
                        .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.signup, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                short actionSeed = (short) (integrity.SeedSource.seed() ^ 0xffff914c);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionLength = 0;
                                while (actionCursor.hasNext()) {
                                    int ch = actionCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionSeed + actionLength));
                                    actionLength++;
                                }
                                Intent i = new Intent(new String(actionCodes, 0, actionLength));

                                short emptyExtraBase = (short) (SeedRegistry.seed() ^ 0xffffa5e2);
                                short emptyExtraOffset = (short) (SeedRegistry.seed() ^ 0xffff8603);
                                int[] emptyExtraCodes = new int["".length()];
                                CharCursor emptyExtraCursor = new CharCursor("");
                                int emptyExtraLength = 0;
                                while (emptyExtraCursor.hasNext()) {
                                    int ch = emptyExtraCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    emptyExtraCodes[emptyExtraLength] = codec.fromCode(emptyExtraBase + emptyExtraLength + codec.toCode(ch) + emptyExtraOffset);
                                    emptyExtraLength++;
                                }
                                i.putExtra(new String(emptyExtraCodes, 0, emptyExtraLength), "");

                                short textExtraKeySeed = (short) (RandomSeed.seed() ^ 0xffffe9a6);
                                int[] textExtraKeyCodes = new int["".length()];
                                CharCursor textExtraKeyCursor = new CharCursor("");
                                int textExtraKeyLength = 0;
                                while (textExtraKeyCursor.hasNext()) {
                                    int ch = textExtraKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    textExtraKeyCodes[textExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (textExtraKeySeed + textExtraKeySeed + textExtraKeySeed + textExtraKeyLength));
                                    textExtraKeyLength++;
                                }
                                String textExtraKey = new String(textExtraKeyCodes, 0, textExtraKeyLength);

                                short textExtraValueSeed = (short) (SeededRandom.seed() ^ 0xffff9242);
                                int[] textExtraValueCodes = new int["".length()];
                                CharCursor textExtraValueCursor = new CharCursor("");
                                int textExtraValueLength = 0;
                                while (textExtraValueCursor.hasNext()) {
                                    int ch = textExtraValueCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    textExtraValueCodes[textExtraValueLength] = codec.fromCode(textExtraValueSeed + textExtraValueSeed + textExtraValueLength + codec.toCode(ch));
                                    textExtraValueLength++;
                                }
                                i.putExtra(textExtraKey, new String(textExtraValueCodes, 0, textExtraValueLength));

                                String title = getResources().getString(R.string.ssg_point_agreement_title);
                                short titleKeyBase = (short) (SeededRandom.seed() ^ 0xfffff100);
                                short titleKeyStep = (short) (SeededRandom.seed() ^ 0xffff9091);
                                int[] titleKeyCodes = new int["".length()];
                                CharCursor titleKeyCursor = new CharCursor("");
                                int titleKeyLength = 0;
                                while (titleKeyCursor.hasNext()) {
                                    int ch = titleKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    titleKeyCodes[titleKeyLength] = codec.fromCode((titleKeyLength * titleKeyStep ^ titleKeyBase) + codec.toCode(ch));
                                    titleKeyLength++;
                                }
                                i.putExtra(new String(titleKeyCodes, 0, titleKeyLength), title);

                                String info = getResources().getString(R.string.ssg_point_agreement_info_00);
                                short infoKeySeed = (short) (SeedRegistry.seed() ^ 0xffff9f33);
                                int[] infoKeyCodes = new int["".length()];
                                CharCursor infoKeyCursor = new CharCursor("");
                                int infoKeyLength = 0;
                                while (infoKeyCursor.hasNext()) {
                                    int ch = infoKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    infoKeyCodes[infoKeyLength] = codec.fromCode(infoKeySeed + infoKeySeed + infoKeySeed + infoKeyLength + codec.toCode(ch));
                                    infoKeyLength++;
                                }
                                i.putExtra(new String(infoKeyCodes, 0, infoKeyLength), info);

                                short typeKeyBase = (short) (SeedValue.seed() ^ 0x3790);
                                short typeKeyStep = (short) (SeedValue.seed() ^ 0x4342);
                                int[] typeKeyCodes = new int["".length()];
                                CharCursor typeKeyCursor = new CharCursor("");
                                int typeKeyLength = 0;
                                while (typeKeyCursor.hasNext()) {
                                    int ch = typeKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    typeKeyCodes[typeKeyLength] = codec.fromCode((integrity.KeyTable.KEYS[typeKeyLength % integrity.KeyTable.KEYS.length] ^ typeKeyBase + typeKeyBase + typeKeyLength * typeKeyStep) + code);
                                    typeKeyLength++;
                                }
                                i.putExtra(new String(typeKeyCodes, 0, typeKeyLength), 2L);

                                i.setPackage(getActivity().getPackageName());

                                startActivity(i);
                            }
                        }).create().show();
            }
            setOnBrightness(true);
            sendEmptyMessageDelayed(327687, bundle, 5 * 1000);

            short locationKeySeed = (short) (RandomSeed.seed() ^ 0xffffa586);
            int[] locationKeyCodes = new int["".length()];
            CharCursor locationKeyCursor = new CharCursor("");
            int locationKeyLength = 0;
            while (locationKeyCursor.hasNext()) {
                int ch = locationKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                locationKeyCodes[locationKeyLength] = codec.fromCode(codec.toCode(ch) - (locationKeySeed ^ locationKeyLength));
                locationKeyLength++;
            }

            if (mPreferences.getString(new String(locationKeyCodes, 0, locationKeyLength), newNo).equals(defaultNo)) {
                short locationTypeSeed = (short) (SeedRegistry.seed() ^ 0xffffbc6a);
                int[] locationTypeCodes = new int["".length()];
                CharCursor locationTypeCursor = new CharCursor("");
                int locationTypeLength = 0;
                while (locationTypeCursor.hasNext()) {
                    int ch = locationTypeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    locationTypeCodes[locationTypeLength] = codec.fromCode((integrity.KeyTable.KEYS[locationTypeLength % integrity.KeyTable.KEYS.length] ^ locationTypeSeed + locationTypeSeed + locationTypeLength) + code);
                    locationTypeLength++;
                }
                mLocationType = new String(locationTypeCodes, 0, locationTypeLength);
                mDelegateBarcodeNo = barcodeText;
                checkLocationPermission();
            }

        }
    }

    private void drawNetworkError() {
        mBannerPanel.setVisibility(View.GONE);
        mTopPanel.setVisibility(View.GONE);
        mMiddlePanel.setVisibility(View.GONE);
        mBottomPanel.setVisibility(View.GONE);

        llNetworkError.setVisibility(View.VISIBLE);
    }

    private void emartPopup() {
        emartPopupFlag = true;

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.layout_emart_popup_dialog, null, false);

        emartPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(view)
                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        emartPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (SeedSource.getSeed() ^ 0xffffbf52);
                        short keyStep = (short) (SeedSource.getSeed() ^ 0xffff9998);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(codec.encode(ch)
                                    + (KeyTable.table[keyIndex % KeyTable.table.length] ^ (keySeed + keySeed + keyIndex * keyStep)));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (MersenneRandom.nextInt() ^ 0xffff8977);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch)
                                    - (KeyTable.table[valueIndex % KeyTable.table.length] ^ (valueSeed + valueIndex)));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();
                    }

                })
                .setPositiveButton(R.string.auto_apply, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        emartPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (SeedSource.getSeed() ^ 0xffffcab9);
                        short keyStep = (short) (SeedSource.getSeed() ^ 0xffffcf2a);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(((keyIndex * keyStep) ^ keySeed) + codec.encode(ch));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (SeedState.getKey() ^ 0xffff882a);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch) + (valueSeed + valueSeed + valueSeed + valueIndex));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();
                        sendMessage(327700);

                    }

                }).create();
        emartPopupDialog.show();
    }

    private void fidoPopup() {
        fidoPopupFlag = true;

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.layout_fido_popup_dialog, null, false);

        fidoPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(view)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fidoPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (Random2.nextInt() ^ 0x3d2);
                        short keyStep = (short) (Random2.nextInt() ^ 0x5f75);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(codec.encode(ch) + ((keyIndex * keyStep) ^ keySeed));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (MersenneRandom.nextInt() ^ 0xffffe3e7);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch) + (valueSeed + valueSeed + valueSeed + valueIndex));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();

                        SSGToast.showResourceToast(getActivity(), R.string.fido_popup_cancel, 1);

                    }

                })
                .setPositiveButton(R.string.button_fingerprint, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // decode the intent action
                        short actionSeed = (short) (SeedSource.getSeed() ^ 0xffff882c);
                        int[] actionChars = new int["".length()];
                        int actionIndex = 0;
                        CharCursor actionCursor = new CharCursor("");
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            actionChars[actionIndex] = codec.decode(codec.encode(ch) - (actionSeed ^ actionIndex));
                            actionIndex++;
                        }
                        String action = new String(actionChars, 0, actionIndex);

                        fidoPopupFlag = false;

                        SecurePreferences.Editor editor = AppManager.getPreferece()
                                .edit();
                        // decode the preference key
                        short keySeed = (short) (MersenneRandom.nextInt() ^ 0xffffe379);
                        int[] keyChars = new int["".length()];
                        int keyIndex = 0;
                        CharCursor keyCursor = new CharCursor("");
                        while (keyCursor.hasNext()) {
                            int ch = keyCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            keyChars[keyIndex] = codec.decode(codec.encode(ch)
                                    + (KeyTable.table[keyIndex % KeyTable.table.length] ^ (keySeed + keySeed + keyIndex)));
                            keyIndex++;
                        }
                        String prefKey = new String(keyChars, 0, keyIndex);
                        // decode the preference value
                        short valueSeed = (short) (SeedState.getKey() ^ 0xffffebe0);
                        int[] valueChars = new int["".length()];
                        int valueIndex = 0;
                        CharCursor valueCursor = new CharCursor("");
                        while (valueCursor.hasNext()) {
                            int ch = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            valueChars[valueIndex] = codec.decode(codec.encode(ch) - (valueSeed + valueSeed + valueIndex));
                            valueIndex++;
                        }
                        editor.putString(prefKey, new String(valueChars, 0, valueIndex));
                        editor.commit();

                        FragmentActivity activity;
                        try {
                            activity = getActivity();
                        } catch (Exception e) {
                            return;
                        }
                        // decode the system service name
                        short serviceSeed = (short) (SeedState.getKey() ^ 0xffffdc11);
                        short serviceOffset = (short) (SeedState.getKey() ^ 0xffff925f);
                        int[] serviceChars = new int["".length()];
                        int serviceIndex = 0;
                        CharCursor serviceCursor = new CharCursor("");
                        while (serviceCursor.hasNext()) {
                            int ch = serviceCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            serviceChars[serviceIndex] = codec.decode((serviceSeed + serviceIndex) + codec.encode(ch) + serviceOffset);
                            serviceIndex++;
                        }
                        String serviceName = new String(serviceChars, 0, serviceIndex);
                        boolean fingerprintReady;
                        try {
                            FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(serviceName);
                            fingerprintReady = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
                        } catch (Exception e) {
                            return;
                        }
                        if (fingerprintReady) {
                            Bundle bundle = new Bundle();
                            // decode the extra's key
                            short extraSeed = (short) (SeededRandom.getRandomInt() ^ 0xfffffe18);
                            int[] extraChars = new int["".length()];
                            int extraIndex = 0;
                            CharCursor extraCursor = new CharCursor("");
                            while (extraCursor.hasNext()) {
                                int ch = extraCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                extraChars[extraIndex] = codec.decode(codec.encode(ch) - (extraSeed + extraSeed + extraSeed + extraIndex));
                                extraIndex++;
                            }
                            String extraKey = new String(extraChars, 0, extraIndex);

                            try {
                                bundle.putString(extraKey, action);

                                Intent intent = new Intent(action);
                                intent.putExtras(bundle);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } catch (Exception e) {
                                // a failed launch is ignored
                            }

                        } else {
                            // decode the fallback intent action
                            short fallbackSeed = (short) (Random2.nextInt() ^ 0x6835);
                            int[] fallbackChars = new int["".length()];
                            int fallbackIndex = 0;
                            CharCursor fallbackCursor = new CharCursor("");
                            while (fallbackCursor.hasNext()) {
                                int ch = fallbackCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                fallbackChars[fallbackIndex] = codec.decode(fallbackSeed + fallbackSeed + fallbackIndex + codec.encode(ch));
                                fallbackIndex++;
                            }
                            String fallbackAction = new String(fallbackChars, 0, fallbackIndex);

                            try {
                                Intent intent = new Intent(fallbackAction);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } catch (Exception e) {
                                // a failed launch is ignored
                            }
                        }

                    }

                }).create();
        fidoPopupDialog.show();
    }

    private void finalHandshakeKey(Bundle functionInfo) {
        // decode the key of the handshake value in functionInfo
        short seed = (short) (SeededRandom2.getRandomSeed() ^ 0x433a);
        int[] message = new int["".length()];
        int i = 0;
        CharCursor charCursor = new CharCursor("");
        while (charCursor.hasNext()) {
            int code = charCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            message[i] = codec.decode(codec.encode(code) - ((seed + seed) + i));
            i++;
        }
        final String handshakeValue = functionInfo.getString(new String(message, 0, i));
        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(
                Utils.getVersionName(getActivity()), handshakeValue,
                new Response.Listener<HandshakeKeyVO>() {

                    @Override
                    public void onResponse(HandshakeKeyVO response) {
                        if (response.getResultCode() != 0) {
                            Bundle bundle = new Bundle();
                            short key = (short) (SeedState.getKey() ^ 0xffffea71);
                            int[] msgKeyChars = new int["".length()];
                            int msgKeyIndex = 0;
                            CharCursor msgKeyCursor = new CharCursor("");
                            while (msgKeyCursor.hasNext()) {
                                int ch = msgKeyCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                msgKeyChars[msgKeyIndex] = codec.decode(codec.encode(ch) - ((key + key) + msgKeyIndex));
                                msgKeyIndex++;
                            }
                            bundle.putString(new String(msgKeyChars, 0, msgKeyIndex), response.getResultMsg());
                            sendMessage(response.getResultCode(), bundle);
                        } else {
                            WalletFragment walletFragment = WalletFragment.this;
                            short base = (short) (SeedState.getKey() ^ 0xffffec62);
                            short offset = (short) (SeedState.getKey() ^ 0xffff9658);
                            int[] nextKeyChars = new int["".length()];
                            int nextKeyIndex = 0;
                            CharCursor nextKeyCursor = new CharCursor("");
                            while (nextKeyCursor.hasNext()) {
                                int ch = nextKeyCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                nextKeyChars[nextKeyIndex] = codec.decode(base + nextKeyIndex + codec.encode(ch) + offset);
                                nextKeyIndex++;
                            }
                            walletFragment.sendMessage(
                                    functionInfo.getInt(new String(nextKeyChars, 0, nextKeyIndex)), functionInfo);
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    Bundle bundle = new Bundle();
                    short key = (short) (SeedState.getKey() ^ 0xffffd14f);
                    int[] codeKeyChars = new int["".length()];
                    int codeKeyIndex = 0;
                    CharCursor codeKeyCursor = new CharCursor("");
                    while (codeKeyCursor.hasNext()) {
                        int ch = codeKeyCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        codeKeyChars[codeKeyIndex] = codec.decode(codec.encode(ch) - (((key + key) + key) + codeKeyIndex));
                        codeKeyIndex++;
                    }
                    bundle.putInt(new String(codeKeyChars, 0, codeKeyIndex), 24);
                    onFailureNetworkConnection(bundle);
                } else if (error instanceof ServerError) {
                    sendMessage(999);
                } else {
                    sendMessage(10000);
                }
            }

        }));
    }

	private void handshakeKeyInit(final Bundle functionInfo) {
		short phaseMask = (short) (ClockSeedHolder.nextInt() ^ 0x7fde);
		short phaseOffset = (short) (ClockSeedHolder.nextInt() ^ 0x597f);
		int[] phaseChars = new int["".length()];
		CharCursor phaseCursor = new CharCursor("");
		int phaseIndex = 0;
		while (phaseCursor.hasNext()) {
			int codePoint = phaseCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			phaseChars[phaseIndex] = codec.toChar(phaseMask + phaseIndex + codec.toInt(codePoint) + phaseOffset);
			phaseIndex++;
		}
		String phase = new String(phaseChars, 0, phaseIndex);
		Logger.logDebug(phase);
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try{
			final byte[] clientPhase1 = handShakeManager.initHandShakeClient(null);
			mRequestQueue.add(
					HttpHelper.getHandShakeKeyChangePhase1(
							Utils.getVersionName(getActivity())
							,new String(clientPhase1)
							,new Response.Listener<HandshakeKeyVO>() {
						@Override
						public void onResponse(HandshakeKeyVO vo) {
							int resultCode = vo.getResultCode();
							short nameMask = (short) (SeededRandom.nextInt() ^ 0xffffcc91);
							short nameStep = (short) (SeededRandom.nextInt() ^ 0xffffbeca);
							int[] nameChars = new int["".length()];
							CharCursor nameCursor = new CharCursor("");
							int nameIndex = 0;
							while (nameCursor.hasNext()) {
								int codePoint = nameCursor.next();
								CharCodec codec = CharCodec.of(codePoint);
								nameChars[nameIndex] = codec.toChar(codec.toInt(codePoint)
										- (integrity.KeyTable.KEYS[nameIndex % integrity.KeyTable.KEYS.length] ^ nameIndex * nameStep + nameMask));
								nameIndex++;
							}
							String nameKey = new String(nameChars, 0, nameIndex);
							if(resultCode != 0){
								Bundle msgBundle = new Bundle();
								msgBundle.putString(nameKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), msgBundle);
							} else {
								boolean zExceptionChecker = false;
								String exceptionMsg="";
								byte[] serverPhase1 = null;
								try{
									byte[] korianBytes = vo.getServerPhase1().getBytes();
									serverPhase1 = handShakeManager.updateHandShakeClient(korianBytes);
									zExceptionChecker = true;
								} catch(Exception ie){//실패
									exceptionMsg = ie.toString();
								}
								if(zExceptionChecker == true){
									short holderMask = (short) (SeedRegistry.getSeed() ^ 0xffff8991);
									short holderStep = (short) (SeedRegistry.getSeed() ^ 0xffff92df);
									int[] holderChars = new int["".length()];
									CharCursor holderCursor = new CharCursor("");
									int holderIndex = 0;
									while (holderCursor.hasNext()) {
										int codePoint = holderCursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										holderChars[holderIndex] = codec.toChar(codec.toInt(codePoint) - (holderIndex * holderStep ^ holderMask));
										holderIndex++;
									}
									String holderName = new String(holderChars, 0, holderIndex);
									try{
										functionInfo.putString(holderName, new String(serverPhase1));
										sendMessage(458753, functionInfo);
										return;
									} catch(Exception ie){
										exceptionMsg = ie.toString();
									}
								}
								Bundle errorBundle = new Bundle();
								errorBundle.putString(nameKey, exceptionMsg);
								sendMessage(10000, errorBundle);
							}
						}
					}
							, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (error instanceof TimeoutError) {
								Bundle bTimeoutMessage = new Bundle();
								short keyMask = (short) (MersenneRandom.nextInt() ^ 0xffffa739);
								int[] keyChars = new int["".length()];
								CharCursor keyCursor = new CharCursor("");
								int keyIndex = 0;
								while (keyCursor.hasNext()) {
									int codePoint = keyCursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									keyChars[keyIndex] = codec.toChar(keyMask + keyIndex + codec.toInt(codePoint));
									keyIndex++;
								}
								final String key = new String(keyChars, 0, keyIndex);
								int key2= 24; 
								bTimeoutMessage.putInt(key, key2);
								onFailureNetworkConnection(bTimeoutMessage);
							} else if( error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}
					)
			);
		} catch(Exception e){
			Logger.logDebug(e.toString());
			sendMessage(10000);
		}
	}

    private void initBannerPanel(View view){
        mBannerPanel = (BannerPanel) view.findViewById(R.id.layout_banners);
        mBannerPanel.setOnBannerClickListener(this);
        mBannerPanel.setPanelHeight(mContentHeight + mHeaderHeight + mTabMenuHeight);
    }

    private void initBarcodePanel(View view) {
        mBarcodePanel = (BarcodePanel) view.findViewById(R.id.layout_barcode);
        mBarcodePanel.setOnBarcodePanelListener(this);
        mBarcodePanel.setX(mBarcodePanelX);
    }

    private void initBottomPanel(View view){
        mBottomPanel = (DebitPanel) view.findViewById(R.id.layout_debit_payment);
        mBottomPanel.setBarcodeMode(isMember);
        mBottomPanel.setOnPanelListener(this);
        mBottomPanel.setEmptyPanelClickListener(this);

        mBottomPanel.setPanelSizes(
                (mPanelHeight * 2) + mContentHeight + mHeaderHeight + mTabMenuHeight,
                mPanelHeight,
                mTabMenuHeight + mContentHeight,
                mPanelHeight,
                mBottomPanelOpenY,
                mBottomPanelCloseY);
    }

    private void initMiddlePanel(View view){
        mMiddlePanel = (CreditCardPanel) view.findViewById(R.id.layout_credit_card);
        mMiddlePanel.setBarcode(isMember);
        mMiddlePanel.setPanelListener(this);
        mMiddlePanel.setEmptyClickListener(this);
        mMiddlePanel.setPanelDimensions(
                mTabMenuHeight + mHeaderHeight + mContentHeight + (mPanelHeight * 2),
                mPanelHeight,
                mTabMenuHeight + mContentHeight,
                mPanelHeight,
                mMiddlePanelOpenY, mMiddlePanelCloseY);
    }

    private void initTopPanel(View view){
        mTopPanel = (SSGMoneyPanel) view.findViewById(R.id.layout_ssg_money);
        mTopPanel.setBarcodeMode(isMember);
        mTopPanel.setOnPanelListener(this);
        mTopPanel.setHeaderClickListener(this);
        short key = (short) (ClockSeedHolder.nextInt() ^ 0x6b9f);
        int[] topChars = new int["".length()];
        CharCursor topCursor = new CharCursor("");
        int topIndex = 0;
        while (topCursor.hasNext()) {
            int codePoint = topCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            topChars[topIndex] = codec.toChar(codec.toInt(codePoint) - (key + key + key + topIndex));
            topIndex++;
        }
        String topPX = new String(topChars, 0, topIndex);
        Logger.logDebug( topPX + mTopPanelOpenY );
        mTopPanel.setPanelDimensions(mPanelHeight + mContentHeight + mHeaderHeight + mTabMenuHeight,
                mPanelHeight,
                mContentHeight, mPanelHeight, mHeaderHeight, mTopPanelOpenY, mTopPanelCloseY);
    }

    private void menuLink(String key, String cardNo) {
        // Menu keys, bundle keys and intent actions are kept encoded and decoded on each call.
        String[] permissions = new String[1];
        short permissionSeed = (short) (SeedState.getKey() ^ 0xffffe142);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int codePoint = permissionCursor.next();
            CharCodec codec = CharCodec.forIndex(codePoint);
            permissionCodes[permissionLength] = codec.decode(permissionSeed + permissionSeed + permissionLength + codec.encode(codePoint));
            permissionLength++;
        }
        permissions[0] = new String(permissionCodes, 0, permissionLength);
        if (TextUtils.isEmpty(key)) {
            short messageSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd0af);
            short messageStep = (short) (SeededRandom.getRandomInt() ^ 0xffff98c8);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int codePoint = messageCursor.next();
                CharCodec codec = CharCodec.forIndex(codePoint);
                messageCodes[messageLength] = codec.decode((messageLength * messageStep ^ messageSeed) + codec.encode(codePoint));
                messageLength++;
            }
            Logger.logDebug(new String(messageCodes, 0, messageLength));
        } else {
            short restartSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x6921);
            int[] restartCodes = new int["".length()];
            CharCursor restartCursor = new CharCursor("");
            int restartLength = 0;
            while (restartCursor.hasNext()) {
                int codePoint = restartCursor.next();
                CharCodec codec = CharCodec.forIndex(codePoint);
                restartCodes[restartLength] = codec.decode(restartSeed + restartSeed + restartSeed + restartLength + codec.encode(codePoint));
                restartLength++;
            }
            if (key.equals(new String(restartCodes, 0, restartLength))) {
                Utils.restartTransparencyActivity(getActivity());
            } else {
                short type97Seed = (short) (SeedState.getKey() ^ 0xffffd2ef);
                short type97Step = (short) (SeedState.getKey() ^ 0xffffeb41);
                int[] type97Codes = new int["".length()];
                CharCursor type97Cursor = new CharCursor("");
                int type97Length = 0;
                while (type97Cursor.hasNext()) {
                    int codePoint = type97Cursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    int encoded = codec.encode(codePoint);
                    type97Codes[type97Length] = codec.decode((integrity.KeyTable.table[type97Length % integrity.KeyTable.table.length] ^ type97Seed + type97Seed + type97Length * type97Step) + encoded);
                    type97Length++;
                }
                boolean isType97 = key.equals(new String(type97Codes, 0, type97Length));
                short extraValueSeed = (short) (MersenneRandom.nextInt() ^ 0xffffaa18);
                int[] extraValueCodes = new int["".length()];
                CharCursor extraValueCursor = new CharCursor("");
                int extraValueLength = 0;
                while (extraValueCursor.hasNext()) {
                    int codePoint = extraValueCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    extraValueCodes[extraValueLength] = codec.decode(codec.encode(codePoint) - (integrity.KeyTable.table[extraValueLength % integrity.KeyTable.table.length] ^ extraValueSeed + extraValueLength));
                    extraValueLength++;
                }
                String extraValue = new String(extraValueCodes, 0, extraValueLength);
                short extraKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffffdc9c);
                int[] extraKeyCodes = new int["".length()];
                CharCursor extraKeyCursor = new CharCursor("");
                int extraKeyLength = 0;
                while (extraKeyCursor.hasNext()) {
                    int codePoint = extraKeyCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    extraKeyCodes[extraKeyLength] = codec.decode((extraKeySeed ^ extraKeyLength) + codec.encode(codePoint));
                    extraKeyLength++;
                }
                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                short typeKeySeed = (short) (SeedRegistry.getSeed() ^ 0xffffe62a);
                short typeKeyStep = (short) (SeedRegistry.getSeed() ^ 0xffffd224);
                int[] typeKeyCodes = new int["".length()];
                CharCursor typeKeyCursor = new CharCursor("");
                int typeKeyLength = 0;
                while (typeKeyCursor.hasNext()) {
                    int codePoint = typeKeyCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    typeKeyCodes[typeKeyLength] = codec.decode(codec.encode(codePoint) - (typeKeySeed + typeKeyLength) - typeKeyStep);
                    typeKeyLength++;
                }
                String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
                short detailActionSeed = (short) (integrity.SeedSource.getSeed() ^ 0xffff8364);
                int[] detailActionCodes = new int["".length()];
                CharCursor detailActionCursor = new CharCursor("");
                int detailActionLength = 0;
                while (detailActionCursor.hasNext()) {
                    int codePoint = detailActionCursor.next();
                    CharCodec codec = CharCodec.forIndex(codePoint);
                    detailActionCodes[detailActionLength] = codec.decode(codec.encode(codePoint) - (detailActionSeed + detailActionLength));
                    detailActionLength++;
                }
                String detailAction = new String(detailActionCodes, 0, detailActionLength);
                if (isType97) {
                    Intent intent = new Intent(detailAction);
                    Bundle bundle = new Bundle();
                    short valueKeySeed = (short) (SeedState.getKey() ^ 0xfffff34e);
                    short valueKeyStep = (short) (SeedState.getKey() ^ 0xfffffb9a);
                    int[] valueKeyCodes = new int["".length()];
                    CharCursor valueKeyCursor = new CharCursor("");
                    int valueKeyLength = 0;
                    while (valueKeyCursor.hasNext()) {
                        int codePoint = valueKeyCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        valueKeyCodes[valueKeyLength] = codec.decode(codec.encode(codePoint) - (valueKeySeed + valueKeyLength) + valueKeyStep);
                        valueKeyLength++;
                    }
                    bundle.putString(new String(valueKeyCodes, 0, valueKeyLength), cardNo);
                    bundle.putString(extraKey, extraValue);
                    short pageKeySeed = (short) (SeedState.getKey() ^ 0xffffa3b3);
                    short pageKeyStep = (short) (SeedState.getKey() ^ 0xffff86fb);
                    int[] pageKeyCodes = new int["".length()];
                    CharCursor pageKeyCursor = new CharCursor("");
                    int pageKeyLength = 0;
                    while (pageKeyCursor.hasNext()) {
                        int codePoint = pageKeyCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        pageKeyCodes[pageKeyLength] = codec.decode(codec.encode(codePoint) - (integrity.KeyTable.table[pageKeyLength % integrity.KeyTable.table.length] ^ pageKeyLength * pageKeyStep + pageKeySeed));
                        pageKeyLength++;
                    }
                    String pageKey = new String(pageKeyCodes, 0, pageKeyLength);
                    short pageValueSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffdc39);
                    short pageValueStep = (short) (SeededRandom.getRandomInt() ^ 0xffffb0cb);
                    int[] pageValueCodes = new int["".length()];
                    CharCursor pageValueCursor = new CharCursor("");
                    int pageValueLength = 0;
                    while (pageValueCursor.hasNext()) {
                        int codePoint = pageValueCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        pageValueCodes[pageValueLength] = codec.decode(codec.encode(codePoint) - (pageValueLength * pageValueStep ^ pageValueSeed));
                        pageValueLength++;
                    }
                    bundle.putString(pageKey, new String(pageValueCodes, 0, pageValueLength));
                    bundle.putInt(typeKey, 97);
                    intent.putExtras(bundle);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                } else {
                    short dispatchSeed = (short) (SeedRegistry.getSeed() ^ 0xffffd692);
                    int[] dispatchCodes = new int["".length()];
                    CharCursor dispatchCursor = new CharCursor("");
                    int dispatchLength = 0;
                    while (dispatchCursor.hasNext()) {
                        int codePoint = dispatchCursor.next();
                        CharCodec codec = CharCodec.forIndex(codePoint);
                        dispatchCodes[dispatchLength] = codec.decode(dispatchSeed + dispatchLength + codec.encode(codePoint));
                        dispatchLength++;
                    }
                    if (key.equals(new String(dispatchCodes, 0, dispatchLength))) {
                        Utils.dispatchIntentReflectively(getActivity(), cardNo);
                    } else {
                        short type129Seed = (short) (SeededRandom.getRandomInt() ^ 0xffffabba);
                        short type129Step = (short) (SeededRandom.getRandomInt() ^ 0xffff878c);
                        int[] type129Codes = new int["".length()];
                        CharCursor type129Cursor = new CharCursor("");
                        int type129Length = 0;
                        while (type129Cursor.hasNext()) {
                            int codePoint = type129Cursor.next();
                            CharCodec codec = CharCodec.forIndex(codePoint);
                            type129Codes[type129Length] = codec.decode(type129Seed + type129Length + codec.encode(codePoint) - type129Step);
                            type129Length++;
                        }
                        if (key.equals(new String(type129Codes, 0, type129Length))) {
                            Intent intent = new Intent(detailAction);
                            Bundle bundle = new Bundle();
                            short valueKeySeed = (short) (SeedRegistry.getSeed() ^ 0xffff9434);
                            int[] valueKeyCodes = new int["".length()];
                            CharCursor valueKeyCursor = new CharCursor("");
                            int valueKeyLength = 0;
                            while (valueKeyCursor.hasNext()) {
                                int codePoint = valueKeyCursor.next();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                valueKeyCodes[valueKeyLength] = codec.decode(codec.encode(codePoint) - (valueKeySeed ^ valueKeyLength));
                                valueKeyLength++;
                            }
                            bundle.putString(new String(valueKeyCodes, 0, valueKeyLength), cardNo);
                            bundle.putString(extraKey, extraValue);
                            bundle.putInt(typeKey, 129);
                            intent.putExtras(bundle);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                        } else {
                            short directActionMenuSeed = (short) (MersenneRandom.nextInt() ^ 0xffff93e9);
                            int[] directActionMenuCodes = new int["".length()];
                            CharCursor directActionMenuCursor = new CharCursor("");
                            int directActionMenuLength = 0;
                            while (directActionMenuCursor.hasNext()) {
                                int codePoint = directActionMenuCursor.next();
                                CharCodec codec = CharCodec.forIndex(codePoint);
                                int encoded = codec.encode(codePoint);
                                directActionMenuCodes[directActionMenuLength] = codec.decode((integrity.KeyTable.table[directActionMenuLength % integrity.KeyTable.table.length] ^ directActionMenuSeed + directActionMenuSeed + directActionMenuLength) + encoded);
                                directActionMenuLength++;
                            }
                            if (key.equals(new String(directActionMenuCodes, 0, directActionMenuLength))) {
                                short actionSeed = (short) (integrity.SeedSource.getSeed() ^ 0xfffff62f);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionLength = 0;
                                while (actionCursor.hasNext()) {
                                    int codePoint = actionCursor.next();
                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                    actionCodes[actionLength] = codec.decode(codec.encode(codePoint) - (actionSeed + actionSeed + actionLength));
                                    actionLength++;
                                }
                                String action = new String(actionCodes, 0, actionLength);
                                Intent intent = new Intent(action);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } else {
                                short otherActionMenuSeed = (short) (MersenneRandom.nextInt() ^ 0xffffee34);
                                short otherActionMenuStep = (short) (MersenneRandom.nextInt() ^ 0xffffcc81);
                                int[] otherActionMenuCodes = new int["".length()];
                                CharCursor otherActionMenuCursor = new CharCursor("");
                                int otherActionMenuLength = 0;
                                while (otherActionMenuCursor.hasNext()) {
                                    int codePoint = otherActionMenuCursor.next();
                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                    otherActionMenuCodes[otherActionMenuLength] = codec.decode(otherActionMenuSeed + otherActionMenuLength + codec.encode(codePoint) + otherActionMenuStep);
                                    otherActionMenuLength++;
                                }
                                if (key.equals(new String(otherActionMenuCodes, 0, otherActionMenuLength))) {
                                    short actionSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffc81b);
                                    int[] actionCodes = new int["".length()];
                                    CharCursor actionCursor = new CharCursor("");
                                    int actionLength = 0;
                                    while (actionCursor.hasNext()) {
                                        int codePoint = actionCursor.next();
                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                        actionCodes[actionLength] = codec.decode(codec.encode(codePoint) - (actionSeed + actionSeed + actionSeed + actionLength));
                                        actionLength++;
                                    }
                                    String action = new String(actionCodes, 0, actionLength);
                                    Intent intent = new Intent(action);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                } else {
                                    short permission14MenuSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffb1ce);
                                    int[] permission14MenuCodes = new int["".length()];
                                    CharCursor permission14MenuCursor = new CharCursor("");
                                    int permission14MenuLength = 0;
                                    while (permission14MenuCursor.hasNext()) {
                                        int codePoint = permission14MenuCursor.next();
                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                        permission14MenuCodes[permission14MenuLength] = codec.decode(permission14MenuSeed + permission14MenuSeed + permission14MenuLength + codec.encode(codePoint));
                                        permission14MenuLength++;
                                    }
                                    if (key.equals(new String(permission14MenuCodes, 0, permission14MenuLength))) {
                                        if (!Utils.hasPermission(getActivity(), permissions[0])) {
                                            ActivityCompat.requestPermissions(getActivity(), permissions, 14);
                                        } else {
                                            short actionSeed = (short) (RandomSource.nextInt2() ^ 0x57f8);
                                            short actionStep = (short) (RandomSource.nextInt2() ^ 0x127);
                                            int[] actionCodes = new int["".length()];
                                            CharCursor actionCursor = new CharCursor("");
                                            int actionLength = 0;
                                            while (actionCursor.hasNext()) {
                                                int codePoint = actionCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                actionCodes[actionLength] = codec.decode((actionLength * actionStep ^ actionSeed) + codec.encode(codePoint));
                                                actionLength++;
                                            }
                                            String action = new String(actionCodes, 0, actionLength);
                                            Intent intent = new Intent(action);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        }
                                    } else {
                                        short permission6MenuSeed = (short) (SeedRegistry.getSeed() ^ 0xffffd30c);
                                        int[] permission6MenuCodes = new int["".length()];
                                        CharCursor permission6MenuCursor = new CharCursor("");
                                        int permission6MenuLength = 0;
                                        while (permission6MenuCursor.hasNext()) {
                                            int codePoint = permission6MenuCursor.next();
                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                            permission6MenuCodes[permission6MenuLength] = codec.decode(permission6MenuSeed + permission6MenuSeed + permission6MenuSeed + permission6MenuLength + codec.encode(codePoint));
                                            permission6MenuLength++;
                                        }
                                        if (key.equals(new String(permission6MenuCodes, 0, permission6MenuLength))) {
                                            if (!Utils.hasPermission(getActivity(), permissions[0])) {
                                                ActivityCompat.requestPermissions(getActivity(), permissions, 6);
                                            } else {
                                                short actionSeed = (short) (Random2.nextInt() ^ 0x27f4);
                                                short actionStep = (short) (Random2.nextInt() ^ 0x297d);
                                                int[] actionCodes = new int["".length()];
                                                CharCursor actionCursor = new CharCursor("");
                                                int actionLength = 0;
                                                while (actionCursor.hasNext()) {
                                                    int codePoint = actionCursor.next();
                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                    int encoded = codec.encode(codePoint);
                                                    actionCodes[actionLength] = codec.decode((integrity.KeyTable.table[actionLength % integrity.KeyTable.table.length] ^ actionSeed + actionSeed + actionLength * actionStep) + encoded);
                                                    actionLength++;
                                                }
                                                String action = new String(actionCodes, 0, actionLength);
                                                Intent intent = new Intent(action);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            }
                                        } else {
                                            short couponMenuSeed = (short) (RandomSource.nextInt2() ^ 0x7611);
                                            int[] couponMenuCodes = new int["".length()];
                                            CharCursor couponMenuCursor = new CharCursor("");
                                            int couponMenuLength = 0;
                                            while (couponMenuCursor.hasNext()) {
                                                int codePoint = couponMenuCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                couponMenuCodes[couponMenuLength] = codec.decode(codec.encode(codePoint) - (integrity.KeyTable.table[couponMenuLength % integrity.KeyTable.table.length] ^ couponMenuSeed + couponMenuLength));
                                                couponMenuLength++;
                                            }
                                            boolean isCouponMenu = key.equals(new String(couponMenuCodes, 0, couponMenuLength));
                                            short titleKeySeed = (short) (Random2.nextInt() ^ 0x4f30);
                                            int[] titleKeyCodes = new int["".length()];
                                            CharCursor titleKeyCursor = new CharCursor("");
                                            int titleKeyLength = 0;
                                            while (titleKeyCursor.hasNext()) {
                                                int codePoint = titleKeyCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                titleKeyCodes[titleKeyLength] = codec.decode((titleKeySeed ^ titleKeyLength) + codec.encode(codePoint));
                                                titleKeyLength++;
                                            }
                                            String titleKey = new String(titleKeyCodes, 0, titleKeyLength);
                                            short emptyKeySeed = (short) (Random2.nextInt() ^ 0x67f2);
                                            short emptyKeyStep = (short) (Random2.nextInt() ^ 0x5c13);
                                            int[] emptyKeyCodes = new int["".length()];
                                            CharCursor emptyKeyCursor = new CharCursor("");
                                            int emptyKeyLength = 0;
                                            while (emptyKeyCursor.hasNext()) {
                                                int codePoint = emptyKeyCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                emptyKeyCodes[emptyKeyLength] = codec.decode(codec.encode(codePoint) - (emptyKeySeed + emptyKeyLength) - emptyKeyStep);
                                                emptyKeyLength++;
                                            }
                                            String emptyKey = new String(emptyKeyCodes, 0, emptyKeyLength);
                                            short targetKeySeed = (short) (SeededRandom2.getRandomSeed() ^ 0x5efb);
                                            int[] targetKeyCodes = new int["".length()];
                                            CharCursor targetKeyCursor = new CharCursor("");
                                            int targetKeyLength = 0;
                                            while (targetKeyCursor.hasNext()) {
                                                int codePoint = targetKeyCursor.next();
                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                targetKeyCodes[targetKeyLength] = codec.decode(codec.encode(codePoint) - (targetKeySeed + targetKeyLength));
                                                targetKeyLength++;
                                            }
                                            String targetKey = new String(targetKeyCodes, 0, targetKeyLength);
                                            if (isCouponMenu) {
                                                Intent intent = new Intent(detailAction);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt(typeKey, 260);
                                                short targetValueSeed = (short) (SeedState.getKey() ^ 0xffffe311);
                                                short targetValueStep = (short) (SeedState.getKey() ^ 0xffffd194);
                                                int[] targetValueCodes = new int["".length()];
                                                CharCursor targetValueCursor = new CharCursor("");
                                                int targetValueLength = 0;
                                                while (targetValueCursor.hasNext()) {
                                                    int codePoint = targetValueCursor.next();
                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                    targetValueCodes[targetValueLength] = codec.decode(codec.encode(codePoint) - (targetValueSeed + targetValueLength) + targetValueStep);
                                                    targetValueLength++;
                                                }
                                                bundle.putString(targetKey, new String(targetValueCodes, 0, targetValueLength));
                                                bundle.putString(emptyKey, "");
                                                bundle.putString(titleKey, getString(R.string.menu_coupon));
                                                intent.putExtras(bundle);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            } else {
                                                short flagMenuSeed = (short) (SeedRegistry.getSeed() ^ 0xffffcd56);
                                                short flagMenuStep = (short) (SeedRegistry.getSeed() ^ 0xffff9265);
                                                int[] flagMenuCodes = new int["".length()];
                                                CharCursor flagMenuCursor = new CharCursor("");
                                                int flagMenuLength = 0;
                                                while (flagMenuCursor.hasNext()) {
                                                    int codePoint = flagMenuCursor.next();
                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                    flagMenuCodes[flagMenuLength] = codec.decode(codec.encode(codePoint) - (integrity.KeyTable.table[flagMenuLength % integrity.KeyTable.table.length] ^ flagMenuLength * flagMenuStep + flagMenuSeed));
                                                    flagMenuLength++;
                                                }
                                                if (key.equals(new String(flagMenuCodes, 0, flagMenuLength))) {
                                                    Bundle bundle = new Bundle();
                                                    short flagValueSeed = (short) (SeedRegistry.getSeed() ^ 0xffff8d81);
                                                    short flagValueStep = (short) (SeedRegistry.getSeed() ^ 0xffffc3f4);
                                                    int[] flagValueCodes = new int["".length()];
                                                    CharCursor flagValueCursor = new CharCursor("");
                                                    int flagValueLength = 0;
                                                    while (flagValueCursor.hasNext()) {
                                                        int codePoint = flagValueCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        flagValueCodes[flagValueLength] = codec.decode(codec.encode(codePoint) - (flagValueLength * flagValueStep ^ flagValueSeed));
                                                        flagValueLength++;
                                                    }
                                                    boolean matchesFlagValue = new String(flagValueCodes, 0, flagValueLength).equals(cardNo);
                                                    short flagKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffff88de);
                                                    int[] flagKeyCodes = new int["".length()];
                                                    CharCursor flagKeyCursor = new CharCursor("");
                                                    int flagKeyLength = 0;
                                                    while (flagKeyCursor.hasNext()) {
                                                        int codePoint = flagKeyCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        flagKeyCodes[flagKeyLength] = codec.decode(flagKeySeed + flagKeyLength + codec.encode(codePoint));
                                                        flagKeyLength++;
                                                    }
                                                    String flagKey = new String(flagKeyCodes, 0, flagKeyLength);
                                                    if (matchesFlagValue) {
                                                        bundle.putInt(flagKey, 1);
                                                    } else {
                                                        bundle.putInt(flagKey, 0);
                                                    }
                                                    short actionSeed = (short) (MersenneRandom.nextInt() ^ 0xffffa523);
                                                    short actionStep = (short) (MersenneRandom.nextInt() ^ 0xffffea1c);
                                                    int[] actionCodes = new int["".length()];
                                                    CharCursor actionCursor = new CharCursor("");
                                                    int actionLength = 0;
                                                    while (actionCursor.hasNext()) {
                                                        int codePoint = actionCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        actionCodes[actionLength] = codec.decode(actionSeed + actionLength + codec.encode(codePoint) - actionStep);
                                                        actionLength++;
                                                    }
                                                    String action = new String(actionCodes, 0, actionLength);
                                                    Intent intent = new Intent(action);
                                                    intent.putExtras(bundle);
                                                    intent.setPackage(getActivity().getPackageName());
                                                    startActivity(intent);
                                                } else {
                                                    short chargeMenuSeed = (short) (integrity.SeedSource.getSeed() ^ 0xffff8c16);
                                                    int[] chargeMenuCodes = new int["".length()];
                                                    CharCursor chargeMenuCursor = new CharCursor("");
                                                    int chargeMenuLength = 0;
                                                    while (chargeMenuCursor.hasNext()) {
                                                        int codePoint = chargeMenuCursor.next();
                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                        chargeMenuCodes[chargeMenuLength] = codec.decode(codec.encode(codePoint) - (chargeMenuSeed ^ chargeMenuLength));
                                                        chargeMenuLength++;
                                                    }
                                                    if (key.equals(new String(chargeMenuCodes, 0, chargeMenuLength))) {
                                                        Intent intent = new Intent(detailAction);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt(typeKey, 260);
                                                        short targetValueSeed = (short) (Random2.nextInt() ^ 0x7c0e);
                                                        int[] targetValueCodes = new int["".length()];
                                                        CharCursor targetValueCursor = new CharCursor("");
                                                        int targetValueLength = 0;
                                                        while (targetValueCursor.hasNext()) {
                                                            int codePoint = targetValueCursor.next();
                                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                                            int encoded = codec.encode(codePoint);
                                                            targetValueCodes[targetValueLength] = codec.decode((integrity.KeyTable.table[targetValueLength % integrity.KeyTable.table.length] ^ targetValueSeed + targetValueSeed + targetValueLength) + encoded);
                                                            targetValueLength++;
                                                        }
                                                        bundle.putString(targetKey, new String(targetValueCodes, 0, targetValueLength));
                                                        bundle.putString(emptyKey, "");
                                                        bundle.putString(titleKey, getString(R.string.menu_charge));
                                                        intent.putExtras(bundle);
                                                        intent.setPackage(getActivity().getPackageName());
                                                        startActivity(intent);
                                                    } else {
                                                        short type145MenuSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff986e);
                                                        int[] type145MenuCodes = new int["".length()];
                                                        CharCursor type145MenuCursor = new CharCursor("");
                                                        int type145MenuLength = 0;
                                                        while (type145MenuCursor.hasNext()) {
                                                            int codePoint = type145MenuCursor.next();
                                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                                            type145MenuCodes[type145MenuLength] = codec.decode(codec.encode(codePoint) - (type145MenuSeed + type145MenuSeed + type145MenuLength));
                                                            type145MenuLength++;
                                                        }
                                                        if (key.equals(new String(type145MenuCodes, 0, type145MenuLength))) {
                                                            Intent intent = new Intent(detailAction);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt(typeKey, 145);
                                                            intent.putExtras(bundle);
                                                            intent.setPackage(getActivity().getPackageName());
                                                            startActivity(intent);
                                                        } else {
                                                            short moneyPresentMenuSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x48c2);
                                                            short moneyPresentMenuStep = (short) (SeededRandom2.getRandomSeed() ^ 0x6cbe);
                                                            int[] moneyPresentMenuCodes = new int["".length()];
                                                            CharCursor moneyPresentMenuCursor = new CharCursor("");
                                                            int moneyPresentMenuLength = 0;
                                                            while (moneyPresentMenuCursor.hasNext()) {
                                                                int codePoint = moneyPresentMenuCursor.next();
                                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                                moneyPresentMenuCodes[moneyPresentMenuLength] = codec.decode(moneyPresentMenuSeed + moneyPresentMenuLength + codec.encode(codePoint) + moneyPresentMenuStep);
                                                                moneyPresentMenuLength++;
                                                            }
                                                            if (key.equals(new String(moneyPresentMenuCodes, 0, moneyPresentMenuLength))) {
                                                                Intent intent = new Intent(detailAction);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt(typeKey, 260);
                                                                short targetValueSeed = (short) (SeededRandom.getRandomInt() ^ 0xfffff18b);
                                                                int[] targetValueCodes = new int["".length()];
                                                                CharCursor targetValueCursor = new CharCursor("");
                                                                int targetValueLength = 0;
                                                                while (targetValueCursor.hasNext()) {
                                                                    int codePoint = targetValueCursor.next();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                                    targetValueCodes[targetValueLength] = codec.decode(codec.encode(codePoint) - (targetValueSeed + targetValueSeed + targetValueSeed + targetValueLength));
                                                                    targetValueLength++;
                                                                }
                                                                bundle.putString(targetKey, new String(targetValueCodes, 0, targetValueLength));
                                                                bundle.putString(emptyKey, "");
                                                                bundle.putString(titleKey, getString(R.string.menu_ssg_money_present));
                                                                intent.putExtras(bundle);
                                                                intent.setPackage(getActivity().getPackageName());
                                                                startActivity(intent);
                                                            } else {
                                                                short type5MenuSeed = (short) (integrity.SeedSource.getSeed() ^ 0xffff9c64);
                                                                int[] type5MenuCodes = new int["".length()];
                                                                CharCursor type5MenuCursor = new CharCursor("");
                                                                int type5MenuLength = 0;
                                                                while (type5MenuCursor.hasNext()) {
                                                                    int codePoint = type5MenuCursor.next();
                                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                                    type5MenuCodes[type5MenuLength] = codec.decode(type5MenuSeed + type5MenuSeed + type5MenuLength + codec.encode(codePoint));
                                                                    type5MenuLength++;
                                                                }
                                                                if (key.equals(new String(type5MenuCodes, 0, type5MenuLength))) {
                                                                    Intent intent = new Intent(detailAction);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(typeKey, 5);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else {
                                                                    short type48MenuSeed = (short) (Random2.nextInt() ^ 0x959);
                                                                    short type48MenuStep = (short) (Random2.nextInt() ^ 0x6899);
                                                                    int[] type48MenuCodes = new int["".length()];
                                                                    CharCursor type48MenuCursor = new CharCursor("");
                                                                    int type48MenuLength = 0;
                                                                    while (type48MenuCursor.hasNext()) {
                                                                        int codePoint = type48MenuCursor.next();
                                                                        CharCodec codec = CharCodec.forIndex(codePoint);
                                                                        type48MenuCodes[type48MenuLength] = codec.decode((type48MenuLength * type48MenuStep ^ type48MenuSeed) + codec.encode(codePoint));
                                                                        type48MenuLength++;
                                                                    }
                                                                    if (key.equals(new String(type48MenuCodes, 0, type48MenuLength))) {
                                                                        Intent intent = new Intent(detailAction);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(typeKey, 48);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else {
                                                                        short type131MenuSeed = (short) (SeedState.getKey() ^ 0xffffc862);
                                                                        int[] type131MenuCodes = new int["".length()];
                                                                        CharCursor type131MenuCursor = new CharCursor("");
                                                                        int type131MenuLength = 0;
                                                                        while (type131MenuCursor.hasNext()) {
                                                                            int codePoint = type131MenuCursor.next();
                                                                            CharCodec codec = CharCodec.forIndex(codePoint);
                                                                            type131MenuCodes[type131MenuLength] = codec.decode(type131MenuSeed + type131MenuSeed + type131MenuSeed + type131MenuLength
                                                                                    + codec.encode(codePoint));
                                                                            type131MenuLength++;
                                                                        }
                                                                        if (key.equals(new String(type131MenuCodes, 0, type131MenuLength))) {
                                                                            Intent intent = new Intent(detailAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 131);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else {
                                                                            short booleanExtraMenuSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffa75c);
                                                                            short booleanExtraMenuStep = (short) (SeededRandom.getRandomInt() ^ 0xffffe8b9);
                                                                            int[] booleanExtraMenuCodes = new int["".length()];
                                                                            CharCursor booleanExtraMenuCursor = new CharCursor("");
                                                                            int booleanExtraMenuLength = 0;
                                                                            while (booleanExtraMenuCursor.hasNext()) {
                                                                                int codePoint = booleanExtraMenuCursor.next();
                                                                                CharCodec codec = CharCodec.forIndex(codePoint);
                                                                                int encoded = codec.encode(codePoint);
                                                                                booleanExtraMenuCodes[booleanExtraMenuLength] = codec.decode((integrity.KeyTable.table[booleanExtraMenuLength % integrity.KeyTable.table.length]
                                                                                        ^ booleanExtraMenuSeed + booleanExtraMenuSeed + booleanExtraMenuLength * booleanExtraMenuStep) + encoded);
                                                                                booleanExtraMenuLength++;
                                                                            }
                                                                            if (key.equals(new String(booleanExtraMenuCodes, 0, booleanExtraMenuLength))) {
                                                                                short actionSeed = (short) (SeedState.getKey() ^ 0xffffdfc3);
                                                                                int[] actionCodes = new int["".length()];
                                                                                CharCursor actionCursor = new CharCursor("");
                                                                                int actionLength = 0;
                                                                                while (actionCursor.hasNext()) {
                                                                                    int codePoint = actionCursor.next();
                                                                                    CharCodec codec = CharCodec.forIndex(codePoint);
                                                                                    actionCodes[actionLength] = codec.decode(codec.encode(codePoint) - (integrity.KeyTable.table[actionLength
                                                                                            % integrity.KeyTable.table.length] ^ actionSeed + actionLength));
                                                                                    actionLength++;
                                                                                }
                                                                                String action = new String(actionCodes, 0, actionLength);
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putBoolean(StringCipher.decode("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffd605)), true);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(TextScrambler.unscramble("",
                                                                                    (short) (SeededRandom.getRandomInt() ^ 0xffff95b2),
                                                                                    (short) (SeededRandom.getRandomInt() ^ 0xffffb7c9)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 1);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(LiteralDecoder.decode("",
                                                                                    (short) (MersenneRandom.nextInt() ^ 0xffffa704)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 2);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(StringCipher.decodeWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffe941),
                                                                                    (short) (SeedState.getKey() ^ 0xffffaee5)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 2);
                                                                                bundle.putString(KeyedStringDecoder.decodeWithStep("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffff9c4a),
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffff838d)),
                                                                                        LiteralDecoder.decodeWithStep("", (short) (SeededRandom2.getRandomSeed() ^ 0x6b35),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x587d)));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(MaskedString.unmask("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffa352)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 151);
                                                                                bundle.putString(ShiftedString.unshiftWithStep("",
                                                                                        (short) (SeedRegistry.getSeed() ^ 0xfffff8ae),
                                                                                        (short) (SeedRegistry.getSeed() ^ 0xffffb59f)),
                                                                                        ObscuredText.reveal("",
                                                                                        (short) (SeedRegistry.getSeed() ^ 0xffffbd05)));
                                                                                bundle.putString(ShiftedString.unshift("",
                                                                                        (short) (SeedState.getKey() ^ 0xffffd023)), "");
                                                                                bundle.putString(ProtectedString.reveal("",
                                                                                        (short) (Random2.nextInt() ^ 0x7ada)), "");
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(HiddenText.revealWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffec29),
                                                                                    (short) (SeedState.getKey() ^ 0xffffc8b8)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 4);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(KeyedStringDecoder.decode("",
                                                                                    (short) (Random2.nextInt() ^ 0x14ef)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 8);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(HiddenText.reveal("",
                                                                                    (short) (RandomSource.nextInt2() ^ 0xb2e)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 256);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(MaskedString.unmaskWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffc386),
                                                                                    (short) (SeedState.getKey() ^ 0xffff8fda)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        HiddenText.restore("",
                                                                                        (short) (RandomSource.nextInt2() ^ 0x61b6)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_giftcode));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(EncodedLabel.decodeWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffa6f8),
                                                                                    (short) (SeedState.getKey() ^ 0xffffa579)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        ProtectedString.restore("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x21fd)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_afficard));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(StringCipher.decode("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffb4b6)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        TextScrambler.unscramble("",
                                                                                        (short) (Random2.nextInt() ^ 0x6b29),
                                                                                        (short) (Random2.nextInt() ^ 0x4437)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_delivery));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(LiteralDecoder.decode("",
                                                                                    (short) (MersenneRandom.nextInt() ^ 0xffff89b2)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        StringCipher.decodeWithStep("",
                                                                                        (short) (RandomSource.nextInt2() ^ 0x1d0c),
                                                                                        (short) (RandomSource.nextInt2() ^ 0x113a)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_paycon));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(KeyedStringDecoder.decodeWithStep("",
                                                                                    (short) (SeedState.getKey() ^ 0xffff8d45),
                                                                                    (short) (SeedState.getKey() ^ 0xffffe130)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        LiteralDecoder.decodeWithStep("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x1b32),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x5b71)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_flower));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(MaskedString.unmask("",
                                                                                    (short) (MersenneRandom.nextInt() ^ 0xffffd421)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        ShiftedString.unshiftWithStep("",
                                                                                        (short) (integrity.SeedSource.getSeed() ^ 0xffffa1f7),
                                                                                        (short) (integrity.SeedSource.getSeed() ^ 0xffffbd10)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_smart_store));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(ObscuredText.reveal("",
                                                                                    (short) (RandomSource.nextInt2() ^ 0x1f2d)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        ShiftedString.unshift("",
                                                                                        (short) (SeededRandom.getRandomInt() ^ 0xffffdb0b)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_insurance));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(ProtectedString.reveal("",
                                                                                    (short) (SeedState.getKey() ^ 0xffffccae)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        HiddenText.revealWithStep("",
                                                                                        (short) (Random2.nextInt() ^ 0xf21),
                                                                                        (short) (Random2.nextInt() ^ 0x3e60)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_loan));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (key.equals(KeyedStringDecoder.decode("",
                                                                                    (short) (SeedRegistry.getSeed() ^ 0xfffff12c)))) {
                                                                                Intent intent = new Intent(detailAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                bundle.putString(targetKey,
                                                                                        HiddenText.reveal("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffb975)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey, getString(R.string.menu_assurance));
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else {
                                                                                boolean isSamsungInsuranceMenu = key.equals(MaskedString.unmaskWithStep("",
                                                                                        (short) (Random2.nextInt() ^ 0x4463),
                                                                                        (short) (Random2.nextInt() ^ 0x284)));
                                                                                String optionValue = HiddenText.restore("",
                                                                                        (short) (SeedState.getKey() ^ 0xffffcecb));
                                                                                String optionKey = EncodedLabel.decodeWithStep("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffa733),
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xfffff722));
                                                                                if (isSamsungInsuranceMenu) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            ProtectedString.restore("",
                                                                                            (short) (SeedRegistry.getSeed() ^ 0xffffa129)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_samsung));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(StringCipher.decode("",
                                                                                        (short) (integrity.SeedSource.getSeed() ^ 0xffff90e5)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            TextScrambler.unscramble("",
                                                                                            (short) (integrity.SeedSource.getSeed() ^ 0xffffd4bf),
                                                                                            (short) (integrity.SeedSource.getSeed() ^ 0xffff8525)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_db));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(LiteralDecoder.decode("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x5cd7)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            StringCipher.decodeWithStep("",
                                                                                            (short) (SeedRegistry.getSeed() ^ 0xfffff0e2),
                                                                                            (short) (SeedRegistry.getSeed() ^ 0xfffffc3d)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_lina));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(KeyedStringDecoder.decodeWithStep("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x7165),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x7af7)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey,
                                                                                            LiteralDecoder.decodeWithStep("",
                                                                                            (short) (SeededRandom2.getRandomSeed() ^ 0x46be),
                                                                                            (short) (SeededRandom2.getRandomSeed() ^ 0x1c28)));
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(MaskedString.unmask("",
                                                                                        (short) (MersenneRandom.nextInt() ^ 0xffffc459)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 260);
                                                                                    bundle.putString(targetKey, cardNo);
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(ShiftedString.unshiftWithStep("",
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0x6af1),
                                                                                        (short) (SeededRandom2.getRandomSeed() ^ 0xbaf)))) {
                                                                                    Intent intent = new Intent(detailAction);
                                                                                    Bundle bundle = new Bundle();
                                                                                    bundle.putInt(typeKey, 261);
                                                                                    bundle.putString(targetKey, cardNo);
                                                                                    bundle.putString(emptyKey, "");
                                                                                    bundle.putString(titleKey, getString(R.string.menu_insurance_ezgoing));
                                                                                    bundle.putString(optionKey, optionValue);
                                                                                    intent.putExtras(bundle);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(ObscuredText.reveal("",
                                                                                        (short) (SeedState.getKey() ^ 0xffffeb4c)))) {
                                                                                    String action = ShiftedString.unshift("",
                                                                                            (short) (SeededRandom2.getRandomSeed() ^ 0x71dc));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(ProtectedString.reveal("",
                                                                                        (short) (SeedState.getKey() ^ 0xffff85b1)))) {
                                                                                    String action = HiddenText.revealWithStep("",
                                                                                            (short) (Random2.nextInt() ^ 0x64ef),
                                                                                            (short) (Random2.nextInt() ^ 0x740b));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(KeyedStringDecoder.decode("",
                                                                                        (short) (SeededRandom.getRandomInt() ^ 0xffffaf54)))) {
                                                                                    String action = HiddenText.reveal("",
                                                                                            (short) (integrity.SeedSource.getSeed() ^ 0xffff8df8));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                } else if (key.equals(MaskedString.unmaskWithStep("",
                                                                                        (short) (Random2.nextInt() ^ 0x78f1),
                                                                                        (short) (Random2.nextInt() ^ 0x7407)))) {
                                                                                    String action = HiddenText.restore("",
                                                                                            (short) (SeededRandom.getRandomInt() ^ 0xffffa626));
                                                                                    Intent intent = new Intent(action);
                                                                                    intent.setPackage(getActivity().getPackageName());
                                                                                    startActivity(intent);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void nextPage(LifeMenuModel item) {

        // Strings are decoded at runtime from their encoded form
        short pageTypLabelSeed = (short) (guard.BaseSeed.get() ^ 0x79b7);
        short pageTypLabelStep = (short) (guard.BaseSeed.get() ^ 0x788);
        int[] pageTypLabelCodes = new int["".length()];
        CharCursor pageTypLabelCursor = new CharCursor("");
        int pageTypLabelLength = 0;
        while (pageTypLabelCursor.hasNext()) {
            int ch = pageTypLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.decode(ch);
            pageTypLabelCodes[pageTypLabelLength] = codec.encode((guard.KeyTable.values[pageTypLabelLength % guard.KeyTable.values.length] ^ pageTypLabelSeed + pageTypLabelSeed + pageTypLabelLength * pageTypLabelStep) + code);
            pageTypLabelLength++;
        }
        String pageTypLabel = new String(pageTypLabelCodes, 0, pageTypLabelLength);
        Logger.logDebug(new StringBuilder(pageTypLabel).append(item.getPageTyp()).toString());

        short detailLabelSeed = (short) (KeySeed.get() ^ 0xffffe92b);
        int[] detailLabelCodes = new int["".length()];
        CharCursor detailLabelCursor = new CharCursor("");
        int detailLabelLength = 0;
        while (detailLabelCursor.hasNext()) {
            int ch = detailLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLabelCodes[detailLabelLength] = codec.encode(codec.decode(ch) - (guard.KeyTable.values[detailLabelLength % guard.KeyTable.values.length] ^ detailLabelSeed + detailLabelLength));
            detailLabelLength++;
        }
        String detailLabel = new String(detailLabelCodes, 0, detailLabelLength);
        Logger.logDebug(new StringBuilder(detailLabel).append(item.getDetailLinkUrl()).toString());

        short activityPageTypSeed = (short) (guard.MaskSeed.get() ^ 0x2209);
        int[] activityPageTypCodes = new int["".length()];
        CharCursor activityPageTypCursor = new CharCursor("");
        int activityPageTypLength = 0;
        while (activityPageTypCursor.hasNext()) {
            int ch = activityPageTypCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            activityPageTypCodes[activityPageTypLength] = codec.encode((activityPageTypSeed ^ activityPageTypLength) + codec.decode(ch));
            activityPageTypLength++;
        }
        boolean isActivityPage = new String(activityPageTypCodes, 0, activityPageTypLength).equals(item.getPageTyp());

        short menuNameKeySeed = (short) (guard.ShiftSeed.get() ^ 0xffffa259);
        short menuNameKeyOffset = (short) (guard.ShiftSeed.get() ^ 0xfffff0c7);
        int[] menuNameKeyCodes = new int["".length()];
        CharCursor menuNameKeyCursor = new CharCursor("");
        int menuNameKeyLength = 0;
        while (menuNameKeyCursor.hasNext()) {
            int ch = menuNameKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            menuNameKeyCodes[menuNameKeyLength] = codec.encode(codec.decode(ch) - (menuNameKeySeed + menuNameKeyLength) - menuNameKeyOffset);
            menuNameKeyLength++;
        }
        String menuNameKey = new String(menuNameKeyCodes, 0, menuNameKeyLength);

        short detailLinkKeySeed = (short) (guard.OffsetSeed.get() ^ 0xffff9a1b);
        int[] detailLinkKeyCodes = new int["".length()];
        CharCursor detailLinkKeyCursor = new CharCursor("");
        int detailLinkKeyLength = 0;
        while (detailLinkKeyCursor.hasNext()) {
            int ch = detailLinkKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLinkKeyCodes[detailLinkKeyLength] = codec.encode(codec.decode(ch) - (detailLinkKeySeed + detailLinkKeyLength));
            detailLinkKeyLength++;
        }
        String detailLinkKey = new String(detailLinkKeyCodes, 0, detailLinkKeyLength);

        short linkKeySeed = (short) (guard.OffsetSeed.get() ^ 0xffffa1e7);
        short linkKeyOffset = (short) (guard.OffsetSeed.get() ^ 0xffff8e54);
        int[] linkKeyCodes = new int["".length()];
        CharCursor linkKeyCursor = new CharCursor("");
        int linkKeyLength = 0;
        while (linkKeyCursor.hasNext()) {
            int ch = linkKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkKeyCodes[linkKeyLength] = codec.encode(codec.decode(ch) - (linkKeySeed + linkKeyLength) + linkKeyOffset);
            linkKeyLength++;
        }
        String linkKey = new String(linkKeyCodes, 0, linkKeyLength);

        short pageKeySeed = (short) (guard.MaskSeed.get() ^ 0x7b20);
        short pageKeyStep = (short) (guard.MaskSeed.get() ^ 0x3a24);
        int[] pageKeyCodes = new int["".length()];
        CharCursor pageKeyCursor = new CharCursor("");
        int pageKeyLength = 0;
        while (pageKeyCursor.hasNext()) {
            int ch = pageKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            pageKeyCodes[pageKeyLength] = codec.encode(codec.decode(ch) - (guard.KeyTable.values[pageKeyLength % guard.KeyTable.values.length] ^ pageKeyLength * pageKeyStep + pageKeySeed));
            pageKeyLength++;
        }
        String pageKey = new String(pageKeyCodes, 0, pageKeyLength);

        short actionSeed = (short) (guard.StepSeed.get() ^ 0xfffff652);
        short actionStep = (short) (guard.StepSeed.get() ^ 0xffffcdcf);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.encode(codec.decode(ch) - (actionLength * actionStep ^ actionSeed));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        if (isActivityPage) {

            Intent intent = new Intent(action);
            Bundle b = new Bundle();

            b.putInt(pageKey, 260);
            b.putString(linkKey, item.getLinkUrl());
            b.putString(detailLinkKey, item.getDetailLinkUrl());
            b.putString(menuNameKey, item.getMenuNm());

            intent.putExtras(b);
            intent.setPackage(getActivity().getPackageName());
            startActivity(intent);

        } else {
            short externalPageTypSeed = (short) (PadSeed.get() ^ 0xffff9810);
            int[] externalPageTypCodes = new int["".length()];
            CharCursor externalPageTypCursor = new CharCursor("");
            int externalPageTypLength = 0;
            while (externalPageTypCursor.hasNext()) {
                int ch = externalPageTypCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                externalPageTypCodes[externalPageTypLength] = codec.encode(externalPageTypSeed + externalPageTypLength + codec.decode(ch));
                externalPageTypLength++;
            }
            if (new String(externalPageTypCodes, 0, externalPageTypLength).equals(item.getPageTyp())) {

                Utils.dispatchIntentReflectively(getActivity(), item.getLinkUrl().trim());

            } else {
                short webPageTypSeed = (short) (guard.BaseSeed.get() ^ 0x46cc);
                short webPageTypOffset = (short) (guard.BaseSeed.get() ^ 0x2312);
                int[] webPageTypCodes = new int["".length()];
                CharCursor webPageTypCursor = new CharCursor("");
                int webPageTypLength = 0;
                while (webPageTypCursor.hasNext()) {
                    int ch = webPageTypCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    webPageTypCodes[webPageTypLength] = codec.encode(webPageTypSeed + webPageTypLength + codec.decode(ch) - webPageTypOffset);
                    webPageTypLength++;
                }
                if (new String(webPageTypCodes, 0, webPageTypLength).equals(item.getPageTyp())) {

                    Intent intent = new Intent(action);
                    Bundle b = new Bundle();

                    b.putInt(pageKey, 151);

                    short webLinkKeySeed = (short) (guard.OffsetSeed.get() ^ 0xffffdc48);
                    int[] webLinkKeyCodes = new int["".length()];
                    CharCursor webLinkKeyCursor = new CharCursor("");
                    int webLinkKeyLength = 0;
                    while (webLinkKeyCursor.hasNext()) {
                        int ch = webLinkKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        webLinkKeyCodes[webLinkKeyLength] = codec.encode(codec.decode(ch) - (webLinkKeySeed ^ webLinkKeyLength));
                        webLinkKeyLength++;
                    }
                    b.putString(new String(webLinkKeyCodes, 0, webLinkKeyLength), item.getLinkUrl());

                    short webDetailKeySeed = (short) (guard.OffsetSeed.get() ^ 0xffff80ba);
                    int[] webDetailKeyCodes = new int["".length()];
                    CharCursor webDetailKeyCursor = new CharCursor("");
                    int webDetailKeyLength = 0;
                    while (webDetailKeyCursor.hasNext()) {
                        int ch = webDetailKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.decode(ch);
                        webDetailKeyCodes[webDetailKeyLength] = codec.encode((guard.KeyTable.values[webDetailKeyLength % guard.KeyTable.values.length] ^ webDetailKeySeed + webDetailKeySeed + webDetailKeyLength) + code);
                        webDetailKeyLength++;
                    }
                    b.putString(new String(webDetailKeyCodes, 0, webDetailKeyLength), item.getDetailLinkUrl());

                    short webMenuKeySeed = (short) (KeySeed.get() ^ 0xffff92d6);
                    int[] webMenuKeyCodes = new int["".length()];
                    CharCursor webMenuKeyCursor = new CharCursor("");
                    int webMenuKeyLength = 0;
                    while (webMenuKeyCursor.hasNext()) {
                        int ch = webMenuKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        webMenuKeyCodes[webMenuKeyLength] = codec.encode(codec.decode(ch) - (webMenuKeySeed + webMenuKeySeed + webMenuKeyLength));
                        webMenuKeyLength++;
                    }
                    b.putString(new String(webMenuKeyCodes, 0, webMenuKeyLength), item.getMenuBtnNm());

                    intent.putExtras(b);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);

                } else {
                    short menuLinkPageTypSeed = (short) (guard.OffsetSeed.get() ^ 0xffffdc29);
                    short menuLinkPageTypOffset = (short) (guard.OffsetSeed.get() ^ 0xffff9dc9);
                    int[] menuLinkPageTypCodes = new int["".length()];
                    CharCursor menuLinkPageTypCursor = new CharCursor("");
                    int menuLinkPageTypLength = 0;
                    while (menuLinkPageTypCursor.hasNext()) {
                        int ch = menuLinkPageTypCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        menuLinkPageTypCodes[menuLinkPageTypLength] = codec.encode(menuLinkPageTypSeed + menuLinkPageTypLength + codec.decode(ch) + menuLinkPageTypOffset);
                        menuLinkPageTypLength++;
                    }
                    if (new String(menuLinkPageTypCodes, 0, menuLinkPageTypLength).equals(item.getPageTyp())) {
                        menuLink(item.getDetailLinkUrl().trim(), "");
                    } else {
                        short ignoredPageTypSeed = (short) (guard.OffsetSeed.get() ^ 0xffffbc60);
                        int[] ignoredPageTypCodes = new int["".length()];
                        CharCursor ignoredPageTypCursor = new CharCursor("");
                        int ignoredPageTypLength = 0;
                        while (ignoredPageTypCursor.hasNext()) {
                            int ch = ignoredPageTypCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            ignoredPageTypCodes[ignoredPageTypLength] = codec.encode(codec.decode(ch) - (ignoredPageTypSeed + ignoredPageTypSeed + ignoredPageTypSeed + ignoredPageTypLength));
                            ignoredPageTypLength++;
                        }
                        // This page type opens nothing
                        if (!new String(ignoredPageTypCodes, 0, ignoredPageTypLength).equals(item.getPageTyp())) {
                            short cardPageTypSeed = (short) (guard.ShiftSeed.get() ^ 0xffffdc76);
                            int[] cardPageTypCodes = new int["".length()];
                            CharCursor cardPageTypCursor = new CharCursor("");
                            int cardPageTypLength = 0;
                            while (cardPageTypCursor.hasNext()) {
                                int ch = cardPageTypCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                cardPageTypCodes[cardPageTypLength] = codec.encode(cardPageTypSeed + cardPageTypSeed + cardPageTypLength + codec.decode(ch));
                                cardPageTypLength++;
                            }
                            if (new String(cardPageTypCodes, 0, cardPageTypLength).equals(item.getPageTyp())) {
                                Intent intent = new Intent(action);
                                Bundle b = new Bundle();

                                b.putInt(pageKey, 261);
                                b.putString(linkKey, item.getLinkUrl());
                                b.putString(detailLinkKey, item.getDetailLinkUrl());
                                b.putString(menuNameKey, item.getMenuNm());

                                short extraKeySeed = (short) (guard.SaltSeed.get() ^ 0x1b3a);
                                short extraKeyStep = (short) (guard.SaltSeed.get() ^ 0xb74);
                                int[] extraKeyCodes = new int["".length()];
                                CharCursor extraKeyCursor = new CharCursor("");
                                int extraKeyLength = 0;
                                while (extraKeyCursor.hasNext()) {
                                    int ch = extraKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    extraKeyCodes[extraKeyLength] = codec.encode((extraKeyLength * extraKeyStep ^ extraKeySeed) + codec.decode(ch));
                                    extraKeyLength++;
                                }
                                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

                                short extraValueSeed = (short) (guard.ShiftSeed.get() ^ 0xffff9b89);
                                int[] extraValueCodes = new int["".length()];
                                CharCursor extraValueCursor = new CharCursor("");
                                int extraValueLength = 0;
                                while (extraValueCursor.hasNext()) {
                                    int ch = extraValueCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    extraValueCodes[extraValueLength] = codec.encode(extraValueSeed + extraValueSeed + extraValueSeed + extraValueLength + codec.decode(ch));
                                    extraValueLength++;
                                }
                                b.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));

                                intent.putExtras(b);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }

    }

    private void nextPagePopup(LifeMenuModel item) {
        short pageTypLabelSeed = (short) (guard.OffsetSeed.get() ^ 0xffff8503);
        short pageTypLabelStep = (short) (guard.OffsetSeed.get() ^ 0xfffff8a3);
        int[] pageTypLabelCodes = new int["".length()];
        CharCursor pageTypLabelCursor = new CharCursor("");
        int pageTypLabelLength = 0;
        while (pageTypLabelCursor.hasNext()) {
            int ch = pageTypLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.decode(ch);
            pageTypLabelCodes[pageTypLabelLength] = codec.encode((guard.KeyTable.values[pageTypLabelLength % guard.KeyTable.values.length] ^ pageTypLabelSeed + pageTypLabelSeed + pageTypLabelLength * pageTypLabelStep) + code);
            pageTypLabelLength++;
        }
        String pageTypLabel = new String(pageTypLabelCodes, 0, pageTypLabelLength);
        Logger.logDebug(new StringBuilder(pageTypLabel).append(item.getPageTyp()).toString());

        short linkLabelSeed = (short) (guard.StepSeed.get() ^ 0xfffff466);
        int[] linkLabelCodes = new int["".length()];
        CharCursor linkLabelCursor = new CharCursor("");
        int linkLabelLength = 0;
        while (linkLabelCursor.hasNext()) {
            int ch = linkLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkLabelCodes[linkLabelLength] = codec.encode(codec.decode(ch) - (guard.KeyTable.values[linkLabelLength % guard.KeyTable.values.length] ^ linkLabelSeed + linkLabelLength));
            linkLabelLength++;
        }
        String linkLabel = new String(linkLabelCodes, 0, linkLabelLength);
        Logger.logDebug(new StringBuilder(linkLabel).append(item.getLinkUrl()).toString());

        short detailLabelSeed = (short) (guard.OffsetSeed.get() ^ 0xffff8dad);
        int[] detailLabelCodes = new int["".length()];
        CharCursor detailLabelCursor = new CharCursor("");
        int detailLabelLength = 0;
        while (detailLabelCursor.hasNext()) {
            int ch = detailLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLabelCodes[detailLabelLength] = codec.encode((detailLabelSeed ^ detailLabelLength) + codec.decode(ch));
            detailLabelLength++;
        }
        String detailLabel = new String(detailLabelCodes, 0, detailLabelLength);
        Logger.logDebug(new StringBuilder(detailLabel).append(item.getDetailLinkUrl()).toString());

        short buttonLabelSeed = (short) (guard.SaltSeed.get() ^ 0x3b37);
        short buttonLabelOffset = (short) (guard.SaltSeed.get() ^ 0x1c19);
        int[] buttonLabelCodes = new int["".length()];
        CharCursor buttonLabelCursor = new CharCursor("");
        int buttonLabelLength = 0;
        while (buttonLabelCursor.hasNext()) {
            int ch = buttonLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            buttonLabelCodes[buttonLabelLength] = codec.encode(codec.decode(ch) - (buttonLabelSeed + buttonLabelLength) - buttonLabelOffset);
            buttonLabelLength++;
        }
        String buttonLabel = new String(buttonLabelCodes, 0, buttonLabelLength);
        Logger.logDebug(new StringBuilder(buttonLabel).append(item.getMenuBtnNm()).toString());

        short popupTypLabelSeed = (short) (guard.SaltSeed.get() ^ 0x1575);
        int[] popupTypLabelCodes = new int["".length()];
        CharCursor popupTypLabelCursor = new CharCursor("");
        int popupTypLabelLength = 0;
        while (popupTypLabelCursor.hasNext()) {
            int ch = popupTypLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            popupTypLabelCodes[popupTypLabelLength] = codec.encode(codec.decode(ch) - (popupTypLabelSeed + popupTypLabelLength));
            popupTypLabelLength++;
        }
        String popupTypLabel = new String(popupTypLabelCodes, 0, popupTypLabelLength);
        Logger.logDebug(new StringBuilder(popupTypLabel).append(item.getPopupTyp()).toString());

        short popupMsgLabelSeed = (short) (guard.BaseSeed.get() ^ 0x7ff4);
        short popupMsgLabelOffset = (short) (guard.BaseSeed.get() ^ 0x5554);
        int[] popupMsgLabelCodes = new int["".length()];
        CharCursor popupMsgLabelCursor = new CharCursor("");
        int popupMsgLabelLength = 0;
        while (popupMsgLabelCursor.hasNext()) {
            int ch = popupMsgLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            popupMsgLabelCodes[popupMsgLabelLength] = codec.encode(codec.decode(ch) - (popupMsgLabelSeed + popupMsgLabelLength) + popupMsgLabelOffset);
            popupMsgLabelLength++;
        }
        String popupMsgLabel = new String(popupMsgLabelCodes, 0, popupMsgLabelLength);
        Logger.logDebug(new StringBuilder(popupMsgLabel).append(item.getPopupMsg()).toString());

        short toastPopupTypSeed = (short) (guard.SaltSeed.get() ^ 0x519a);
        short toastPopupTypStep = (short) (guard.SaltSeed.get() ^ 0x7fc);
        int[] toastPopupTypCodes = new int["".length()];
        CharCursor toastPopupTypCursor = new CharCursor("");
        int toastPopupTypLength = 0;
        while (toastPopupTypCursor.hasNext()) {
            int ch = toastPopupTypCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            toastPopupTypCodes[toastPopupTypLength] = codec.encode(codec.decode(ch) - (guard.KeyTable.values[toastPopupTypLength % guard.KeyTable.values.length] ^ toastPopupTypLength * toastPopupTypStep + toastPopupTypSeed));
            toastPopupTypLength++;
        }
        if (new String(toastPopupTypCodes, 0, toastPopupTypLength).equals(item.getPopupTyp())) {
            SSGToast.showToast(getActivity(), item.getPopupMsg(), 1);
        } else {
            short confirmPopupTypSeed = (short) (guard.SaltSeed.get() ^ 0x5ea0);
            short confirmPopupTypStep = (short) (guard.SaltSeed.get() ^ 0x1b08);
            int[] confirmPopupTypCodes = new int["".length()];
            CharCursor confirmPopupTypCursor = new CharCursor("");
            int confirmPopupTypLength = 0;
            while (confirmPopupTypCursor.hasNext()) {
                int ch = confirmPopupTypCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                confirmPopupTypCodes[confirmPopupTypLength] = codec.encode(codec.decode(ch) - (confirmPopupTypLength * confirmPopupTypStep ^ confirmPopupTypSeed));
                confirmPopupTypLength++;
            }
            if (new String(confirmPopupTypCodes, 0, confirmPopupTypLength).equals(item.getPopupTyp())) {
                Context ctx = getContext();
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(ctx);
                builder.setMessage(item.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                nextPage(item);
                            }
                        })
                        .create()
                        .show();
            } else {
                nextPage(item);
            }
        }
    }

    private void onFailureAccountImmersed()
    {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.msg_immered_account)
                .setLeftButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.restartTransparencyActivity(WalletFragment.this.getActivity());
                    }
                })
                .setRightButton(R.string.button_posi_immered_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = WalletFragment.this.getActivity();
                        // The target address is decoded at runtime
                        short key = (short) (SeedRegistry.seed() ^ 0xffffb074);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.fromOffset(key + key + key + index + codec.toOffset(ch));
                            index++;
                        }
                        Utils.openUrlByReflection(activity, new String(codes, 0, index));
                    }
                })
                .create()
                .show();
    }

    private void onFailureErrorWithMsg(String message, final Bundle msgData)
    {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(message)
                .setLeftButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOpenedView == mMiddlePanel) {
                            mMiddlePanel.getCurrentPanelItem().showRefreshButton();
                            bMiddleExpandBarcodeZoom = false;
                        } else if (mOpenedView == mBottomPanel) {
                            mBottomPanel.getCurrentPanelItem().showRefreshAnimation();
                            bBottomExpandBarcodeZoom = false;
                        }
                    }
                })
                .setRightButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Bundle key of the message to resend, decoded at runtime
                        short key = (short) (SeededRandom2.seed() ^ 0xfffffc36);
                        short step = (short) (SeededRandom2.seed() ^ 0xffffaefc);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int offset = codec.toOffset(ch);
                            codes[index] = codec.fromOffset((integrity.KeyTable.KEYS[index % integrity.KeyTable.KEYS.length] ^ key + key + index * step) + offset);
                            index++;
                        }
                        int nMsg = msgData.getInt(new String(codes, 0, index));
                        sendMessage(nMsg, msgData);
                    }
                })
                .create()
                .show();
    }

    private void onFailureNetworkConnection(final Bundle msgData)
    {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.error_msg_network)
                .setLeftButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBarcodePanel.isOpen()) {
                            mBarcodePanel.close();
                        }
                        if (mOpenedView == mTopPanel) {
                            toggleTopPanel();
                        } else if (mOpenedView == mMiddlePanel) {
                            toggleMiddlePanel();
                        } else if (mOpenedView == mBottomPanel) {
                            toggleBottomPanel();
                        }
                    }
                })
                .setRightButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Bundle key of the message to resend, decoded at runtime
                        short key = (short) (SeededRandom.seed() ^ 0xfffff103);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.fromOffset(key + index + codec.toOffset(ch));
                            index++;
                        }
                        int nMsg = msgData.getInt(new String(codes, 0, index));
                        sendMessage(nMsg, msgData);
                    }
                })
                .create()
                .show();
    }

    private void onFailureCommon(final Bundle msgData)
    {
        // Bundle key of the message text, decoded at runtime
        short key = (short) (SeedState.seed() ^ 0x7c81);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromOffset(codec.toOffset(ch) - (key + key + key + index));
            index++;
        }
        String strMessage = msgData.getString(new String(codes, 0, index), "");
        if(TextUtils.isEmpty(strMessage)) {
            return;
        }

        new SSGAlertDialog.Builder(getContext())
                .setMessage(strMessage)
                .setRightButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onFailureCallback();
                    }
                })
                .create()
                .show();
    }

    private void nfcPayment(String payMethodCode)
    {
        FragmentActivity activity = getActivity();

        IApiCallbackListener apiCallbackListener = new IApiCallbackListener() {
            @Override
            public void onResult(String name, boolean success, Object... results) {
                if(success) {
                    short firstKey = (short) (MersenneRandom.seed() ^ 0x1879);
                    int[] firstCodes = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstIndex = 0;
                    while (firstCursor.hasNext()) {
                        int ch = firstCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        firstCodes[firstIndex] = codec.fromOffset((firstKey ^ firstIndex) + codec.toOffset(ch));
                        firstIndex++;
                    }
                    String firstLabel = new String(firstCodes, 0, firstIndex);
                    Logger.logDebug(new StringBuilder(firstLabel).append((String) results[0]).toString());

                    short secondKey = (short) (RandomSource.seed() ^ 0xffffd544);
                    short secondShift = (short) (RandomSource.seed() ^ 0xffffb708);
                    int[] secondCodes = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondIndex = 0;
                    while (secondCursor.hasNext()) {
                        int ch = secondCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        secondCodes[secondIndex] = codec.fromOffset(codec.toOffset(ch) - (secondKey + secondIndex) - secondShift);
                        secondIndex++;
                    }
                    String secondLabel = new String(secondCodes, 0, secondIndex);
                    Logger.logDebug(new StringBuilder(secondLabel).append((String) results[1]).toString());

                    short thirdKey = (short) (MersenneRandom.seed() ^ 0x1489);
                    int[] thirdCodes = new int["".length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdIndex = 0;
                    while (thirdCursor.hasNext()) {
                        int ch = thirdCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        thirdCodes[thirdIndex] = codec.fromOffset(codec.toOffset(ch) - (thirdKey + thirdIndex));
                        thirdIndex++;
                    }
                    String thirdLabel = new String(thirdCodes, 0, thirdIndex);
                    Logger.logDebug(new StringBuilder(thirdLabel).append((String) results[2]).toString());

                    short fourthKey = (short) (RandomSource.seed() ^ 0xffff8658);
                    short fourthShift = (short) (RandomSource.seed() ^ 0xffff81a6);
                    int[] fourthCodes = new int["".length()];
                    CharCursor fourthCursor = new CharCursor("");
                    int fourthIndex = 0;
                    while (fourthCursor.hasNext()) {
                        int ch = fourthCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        fourthCodes[fourthIndex] = codec.fromOffset(codec.toOffset(ch) - (fourthKey + fourthIndex) + fourthShift);
                        fourthIndex++;
                    }
                    String fourthLabel = new String(fourthCodes, 0, fourthIndex);
                    Logger.logDebug(new StringBuilder(fourthLabel).append((String) results[3]).toString());
                }
                else {
                    String errCode = (String) results[0];

                    short errKey = (short) (integrity.SeedProvider.seed() ^ 0xffffe5ef);
                    short errStep = (short) (integrity.SeedProvider.seed() ^ 0xffffac27);
                    int[] errCodes = new int["".length()];
                    CharCursor errCursor = new CharCursor("");
                    int errIndex = 0;
                    while (errCursor.hasNext()) {
                        int ch = errCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        errCodes[errIndex] = codec.fromOffset(codec.toOffset(ch) - (integrity.KeyTable.KEYS[errIndex % integrity.KeyTable.KEYS.length] ^ errIndex * errStep + errKey));
                        errIndex++;
                    }
                    String errLabel = new String(errCodes, 0, errIndex);
                    Logger.logDebug(new StringBuilder(errLabel).append(errCode).toString());

                    if(ApiResult.FAIL_PAYMENT.equals(errCode))
                    {
                        short failKey = (short) (RandomSource.seed() ^ 0xffffa8b7);
                        short failStep = (short) (RandomSource.seed() ^ 0xfffff8ca);
                        int[] failCodes = new int["".length()];
                        CharCursor failCursor = new CharCursor("");
                        int failIndex = 0;
                        while (failCursor.hasNext()) {
                            int ch = failCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            failCodes[failIndex] = codec.fromOffset(codec.toOffset(ch) - (failIndex * failStep ^ failKey));
                            failIndex++;
                        }
                        Logger.logDebug(new String(failCodes, 0, failIndex));
                    }
                    else if(ApiResult.FAIL_PAYMENT_TIMEOUT.equals(errCode))
                    {
                        short timeoutKey = (short) (SeedState.seed() ^ 0x4522);
                        int[] timeoutCodes = new int["".length()];
                        CharCursor timeoutCursor = new CharCursor("");
                        int timeoutIndex = 0;
                        while (timeoutCursor.hasNext()) {
                            int ch = timeoutCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            timeoutCodes[timeoutIndex] = codec.fromOffset(timeoutKey + timeoutIndex + codec.toOffset(ch));
                            timeoutIndex++;
                        }
                        Logger.logDebug(new String(timeoutCodes, 0, timeoutIndex));
                    }
                }
            }
        };

        // API method name, parameter keys and values are decoded at runtime
        short methodKey = (short) (RandomSource.seed() ^ 0xffff87d0);
        int[] methodCodes = new int["".length()];
        CharCursor methodCursor = new CharCursor("");
        int methodIndex = 0;
        while (methodCursor.hasNext()) {
            int ch = methodCursor.next();
            CharCodec codec = CharCodec.of(ch);
            methodCodes[methodIndex] = codec.fromOffset(methodKey + methodIndex + codec.toOffset(ch));
            methodIndex++;
        }
        String methodName = new String(methodCodes, 0, methodIndex);
        ApiInfo apiInfo = new ApiInfo(activity, methodName, apiCallbackListener);

        short serviceIdKey = (short) (SeedState.seed() ^ 0x7b82);
        short serviceIdShift = (short) (SeedState.seed() ^ 0x36ce);
        int[] serviceIdKeyCodes = new int["".length()];
        CharCursor serviceIdKeyCursor = new CharCursor("");
        int serviceIdKeyIndex = 0;
        while (serviceIdKeyCursor.hasNext()) {
            int ch = serviceIdKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            serviceIdKeyCodes[serviceIdKeyIndex] = codec.fromOffset(serviceIdKey + serviceIdKeyIndex + codec.toOffset(ch) - serviceIdShift);
            serviceIdKeyIndex++;
        }
        String serviceIdName = new String(serviceIdKeyCodes, 0, serviceIdKeyIndex);

        short serviceIdValueKey = (short) (integrity.SeedProvider.seed() ^ 0xffff868b);
        int[] serviceIdValueCodes = new int["".length()];
        CharCursor serviceIdValueCursor = new CharCursor("");
        int serviceIdValueIndex = 0;
        while (serviceIdValueCursor.hasNext()) {
            int ch = serviceIdValueCursor.next();
            CharCodec codec = CharCodec.of(ch);
            serviceIdValueCodes[serviceIdValueIndex] = codec.fromOffset(codec.toOffset(ch) - (serviceIdValueKey ^ serviceIdValueIndex));
            serviceIdValueIndex++;
        }
        apiInfo.put(serviceIdName, new String(serviceIdValueCodes, 0, serviceIdValueIndex));

        short passwordKey = (short) (SeedState.seed() ^ 0x7b08);
        int[] passwordCodes = new int["".length()];
        CharCursor passwordCursor = new CharCursor("");
        int passwordIndex = 0;
        while (passwordCursor.hasNext()) {
            int ch = passwordCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int offset = codec.toOffset(ch);
            passwordCodes[passwordIndex] = codec.fromOffset((integrity.KeyTable.KEYS[passwordIndex % integrity.KeyTable.KEYS.length] ^ passwordKey + passwordKey + passwordIndex) + offset);
            passwordIndex++;
        }
        String passwordPrefix = new String(passwordCodes, 0, passwordIndex);
        String servicePassword = new StringBuilder(passwordPrefix).append(payMethodCode).toString();

        short passwordNameKey = (short) (SeededRandom.seed() ^ 0xffff88b3);
        int[] passwordNameCodes = new int["".length()];
        CharCursor passwordNameCursor = new CharCursor("");
        int passwordNameIndex = 0;
        while (passwordNameCursor.hasNext()) {
            int ch = passwordNameCursor.next();
            CharCodec codec = CharCodec.of(ch);
            passwordNameCodes[passwordNameIndex] = codec.fromOffset(codec.toOffset(ch) - (passwordNameKey + passwordNameKey + passwordNameIndex));
            passwordNameIndex++;
        }
        apiInfo.put(new String(passwordNameCodes, 0, passwordNameIndex), servicePassword);

        String response = ApiManager.requestApi(apiInfo);

        short responseKey = (short) (SeedRegistry.seed() ^ 0xffffd868);
        short responseShift = (short) (SeedRegistry.seed() ^ 0xffffb729);
        int[] responseCodes = new int["".length()];
        CharCursor responseCursor = new CharCursor("");
        int responseIndex = 0;
        while (responseCursor.hasNext()) {
            int ch = responseCursor.next();
            CharCodec codec = CharCodec.of(ch);
            responseCodes[responseIndex] = codec.fromOffset(responseKey + responseIndex + codec.toOffset(ch) + responseShift);
            responseIndex++;
        }
        String responseLabel = new String(responseCodes, 0, responseIndex);
        Logger.logDebug(new StringBuilder(responseLabel).append(response).toString());
    }

	private void popupCodeSend(Bundle bundle) {
		String strKey;
		String strGifnumLabel;
		String strEventLabel;
		byte[] encKey;
		byte[] encToken;
		byte[] encGifnum;
		int cCh;
		CharCodec codec;

		// decode obfuscated string constants
		short nA = (short)(RandomSource.nextInt2() ^ 0x5d3f);
		int cDec[] = new int["".length()];
		int nI = 0;
		CharCursor cursor = new CharCursor("");
		while (cursor.hasNext()) {
			cCh = cursor.nextChar();
			codec = CharCodec.forIndex(cCh);
			cDec[nI] = codec.decode(nA + nA + nI + codec.codeOf(cCh));
			nI++;
		}
		strKey = new String(cDec, 0, nI);

		short nA2 = (short)(SeededRandom.getRandomInt() ^ 0xffffec68);
		short nB2 = (short)(SeededRandom.getRandomInt() ^ 0xffff9f9c);
		int cDec2[] = new int["".length()];
		nI = 0;
		CharCursor cursor2 = new CharCursor("");
		while (cursor2.hasNext()) {
			cCh = cursor2.nextChar();
			codec = CharCodec.forIndex(cCh);
			cDec2[nI] = codec.decode((nI * nB2 ^ nA2) + codec.codeOf(cCh));
			nI++;
		}
		strGifnumLabel = new String(cDec2, 0, nI);

		short nA3 = (short)(SeedRegistry.getSeed() ^ 0xffff88d0);
		int cDec3[] = new int["".length()];
		nI = 0;
		CharCursor cursor3 = new CharCursor("");
		while (cursor3.hasNext()) {
			cCh = cursor3.nextChar();
			codec = CharCodec.forIndex(cCh);
			cDec3[nI] = codec.decode(nA3 + nA3 + nA3 + nI + codec.codeOf(cCh));
			nI++;
		}
		strEventLabel = new String(cDec3, 0, nI);

		short nA4 = (short)(SeededRandom2.getRandomSeed() ^ 0x4eb9);
		short nB4 = (short)(SeededRandom2.getRandomSeed() ^ 0x657c);
		int cDec4[] = new int["".length()];
		nI = 0;
		CharCursor cursor4 = new CharCursor("");
		while (cursor4.hasNext()) {
			cCh = cursor4.nextChar();
			codec = CharCodec.forIndex(cCh);
			int nCode = codec.codeOf(cCh);
			cDec4[nI] = codec.decode((integrity.KeyTable.keys[nI % integrity.KeyTable.keys.length] ^ nA4 + nA4 + nI * nB4) + nCode);
			nI++;
		}
		Logger.logDebug(new String(cDec4, 0, nI));

		HandShakeManager iniSafenet = AppManager.getHandShakeManager();

		mProgress.show();

		try {
			encKey = iniSafenet.encrypt(strKey, AppManager.getDeviceUniqueId().getBytes());

			short nA5 = (short)(SeededRandom2.getRandomSeed() ^ 0x5eb3);
			int cDec5[] = new int["".length()];
			nI = 0;
			CharCursor cursor5 = new CharCursor("");
			while (cursor5.hasNext()) {
				cCh = cursor5.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec5[nI] = codec.decode(codec.codeOf(cCh) - (integrity.KeyTable.keys[nI % integrity.KeyTable.keys.length] ^ nA5 + nI));
				nI++;
			}
			String tokenPrefKey = new String(cDec5, 0, nI);
			encToken = iniSafenet.encrypt(strKey, mPreferences.getString(tokenPrefKey, "").getBytes());

			short nA6 = (short)(RandomSource.nextInt2() ^ 0x3573);
			int cDec6[] = new int["".length()];
			nI = 0;
			CharCursor cursor6 = new CharCursor("");
			while (cursor6.hasNext()) {
				cCh = cursor6.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec6[nI] = codec.decode((nA6 ^ nI) + codec.codeOf(cCh));
				nI++;
			}
			String gifnumPrefKey = new String(cDec6, 0, nI);
			encGifnum = iniSafenet.encrypt(strKey, mPreferences.getString(gifnumPrefKey, "").getBytes());

			short nA7 = (short)(Random2.nextInt() ^ 0x4707);
			short nA8 = (short)(Random2.nextInt() ^ 0x7c56);
			int cDec7[] = new int["".length()];
			nI = 0;
			CharCursor cursor7 = new CharCursor("");
			while (cursor7.hasNext()) {
				cCh = cursor7.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec7[nI] = codec.decode(codec.codeOf(cCh) - (nA7 + nI) - nA8);
				nI++;
			}
			String eventKey = new String(cDec7, 0, nI);

			String eventNum = bundle.getString(eventKey, "");

			short nA9 = (short)(SeedRegistry.getSeed() ^ 0xfffff3c2);
			int cDec8[] = new int["".length()];
			nI = 0;
			CharCursor cursor8 = new CharCursor("");
			while (cursor8.hasNext()) {
				cCh = cursor8.nextChar();
				codec = CharCodec.forIndex(cCh);
				cDec8[nI] = codec.decode(codec.codeOf(cCh) - (nA9 + nI));
				nI++;
			}
			String gifnumKey = new String(cDec8, 0, nI);

			String gifnum = bundle.getString(gifnumKey, "");

			Logger.logDebug(strEventLabel + eventNum);
			Logger.logDebug(strGifnumLabel + gifnum);

			mRequestQueue.add(HttpHelper.getPopupCodeSend(Utils.getVersionName(getActivity()), encKey, encGifnum, encToken, eventNum, gifnum, new Response.Listener<BaseVO>() {

				@Override
				public void onResponse(BaseVO response) {
					mProgress.dismiss();
					short nA10 = (short)(RandomSource.nextInt2() ^ 0x6b2d);
					short nA11 = (short)(RandomSource.nextInt2() ^ 0xbd4);
					int cDec10[] = new int["".length()];
					int nJ = 0;
					CharCursor cursor10 = new CharCursor("");
					while (cursor10.hasNext()) {
						int nCh = cursor10.nextChar();
						CharCodec codec10 = CharCodec.forIndex(nCh);
						cDec10[nJ] = codec10.decode(codec10.codeOf(nCh) - (nA10 + nJ) - nA11);
						nJ++;
					}
					String strResponseLabel = new String(cDec10, 0, nJ);
					Logger.logDebug(strResponseLabel + response.toString());
					if (response.getResultCode() == 0) {
						short nA12 = (short)(integrity.SeedSource.nextSeed() ^ 0xffff81a7);
						int cDec11[] = new int["".length()];
						int nK = 0;
						CharCursor cursor11 = new CharCursor("");
						while (cursor11.hasNext()) {
							int nCh = cursor11.nextChar();
							CharCodec codec11 = CharCodec.forIndex(nCh);
							cDec11[nK] = codec11.decode(codec11.codeOf(nCh) - (nA12 + nK));
							nK++;
						}
						Logger.logDebug(new String(cDec11, 0, nK));
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
				}
			}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}

	private void pushAgree() {
		SSGAlertDialog.Builder dlgBuilder = new SSGAlertDialog.Builder(getContext());
		dlgBuilder.setMessage(R.string.config_text_push_event_agress_des);
		dlgBuilder.setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendMessage(327698);
			}
		});
		dlgBuilder.setPositiveButton(R.string.receive, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendMessage(327699);
			}
		});
		dlgBuilder.create().show();
	}

    private void requestBarcodeCheck(final String _delegateBarcodeNo) {
        // Strings below are decoded at runtime from obfuscated literals.
        short tagMask = (short) (SeedState.seed() ^ 0xfffff74d);
        short tagShift = (short) (SeedState.seed() ^ 0xffffcb78);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            tagCodes[tagLength] = codec.decode(codec.encode(ch) - (tagMask + tagLength) + tagShift);
            tagLength++;
        }
        final String CHECK_REQUEST_TAG = new String(tagCodes, 0, tagLength);

        short cipherBase = (short) (SeededRandom.seed() ^ 0xffffe41a);
        short cipherStep = (short) (SeededRandom.seed() ^ 0xffff9877);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherLength = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            cipherCodes[cipherLength] = codec.decode(codec.encode(ch)
                    - (integrity.KeyTable.table[cipherLength % integrity.KeyTable.table.length] ^ cipherLength * cipherStep + cipherBase));
            cipherLength++;
        }
        final String cipherKey = new String(cipherCodes, 0, cipherLength);

        if (mOpenedView == null)
            return;

        final HandShakeManager manager = AppManager.getHandShakeManager();

        short storedBase = (short) (RandomSource.seed() ^ 0xffffef54);
        short storedStep = (short) (RandomSource.seed() ^ 0xffffafb5);
        int[] storedCodes = new int["".length()];
        CharCursor storedCursor = new CharCursor("");
        int storedLength = 0;
        while (storedCursor.hasNext()) {
            int ch = storedCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            storedCodes[storedLength] = codec.decode(codec.encode(ch) - (storedLength * storedStep ^ storedBase));
            storedLength++;
        }
        String storedIdKey = new String(storedCodes, 0, storedLength);

        short userMask = (short) (SeedState.seed() ^ 0xffffcca7);
        int[] userCodes = new int["".length()];
        CharCursor userCursor = new CharCursor("");
        int userLength = 0;
        while (userCursor.hasNext()) {
            int ch = userCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            userCodes[userLength] = codec.decode(userMask + userLength + codec.encode(ch));
            userLength++;
        }
        String userIDKey = new String(userCodes, 0, userLength);

        try {
            SecurePreferences pref = mPreferences;
            byte[] storedId = manager.encrypt(cipherKey, pref.getString(storedIdKey, "").getBytes());
            byte[] deviceID = manager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
            pref = mPreferences;
            byte[] userID = manager.encrypt(cipherKey, pref.getString(userIDKey, "").getBytes());
            byte[] barcodeNo = manager.encrypt(cipherKey, _delegateBarcodeNo.getBytes());
            mRequestQueue.cancelAll(CHECK_REQUEST_TAG);
            mRequestQueue.add(HttpHelper.getBarcodeCheck(deviceID, storedId, userID, barcodeNo, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short resultMask = (short) (RandomSource.seed() ^ 0xfffff05f);
                            int[] resultCodes = new int["".length()];
                            CharCursor resultCursor = new CharCursor("");
                            int resultLength = 0;
                            while (resultCursor.hasNext()) {
                                int ch = resultCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                resultCodes[resultLength] = codec.decode((resultMask ^ resultLength) + codec.encode(ch));
                                resultLength++;
                            }
                            String result = new String(resultCodes, 0, resultLength);

                            short locMask = (short) (MersenneRandom.seed() ^ 0x7b89);
                            short locShift = (short) (MersenneRandom.seed() ^ 0x1596);
                            int[] locCodes = new int["".length()];
                            CharCursor locCursor = new CharCursor("");
                            int locLength = 0;
                            while (locCursor.hasNext()) {
                                int ch = locCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                locCodes[locLength] = codec.decode(codec.encode(ch) - (locMask + locLength) - locShift);
                                locLength++;
                            }
                            String loc = new String(locCodes, 0, locLength);

                            int resultCode = response.getResultCode();

                            short barcodeMask = (short) (SeedRegistry.seed() ^ 0xffff9751);
                            int[] barcodeCodes = new int["".length()];
                            CharCursor barcodeCursor = new CharCursor("");
                            int barcodeLength = 0;
                            while (barcodeCursor.hasNext()) {
                                int ch = barcodeCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                barcodeCodes[barcodeLength] = codec.decode(codec.encode(ch) - (barcodeMask + barcodeLength));
                                barcodeLength++;
                            }
                            String barcodeKey = new String(barcodeCodes, 0, barcodeLength);

                            short msgMask = (short) (RandomSource.seed() ^ 0xffffef62);
                            short msgShift = (short) (RandomSource.seed() ^ 0xfffffa3f);
                            int[] msgCodes = new int["".length()];
                            CharCursor msgCursor = new CharCursor("");
                            int msgLength = 0;
                            while (msgCursor.hasNext()) {
                                int ch = msgCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                msgCodes[msgLength] = codec.decode(codec.encode(ch) - (msgMask + msgLength) + msgShift);
                                msgLength++;
                            }
                            final String key_msg = new String(msgCodes, 0, msgLength);

                            switch (resultCode) {
                                case 0:
                                    try {
                                        short dataMask = (short) (SeedRegistry.seed() ^ 0xffffae96);
                                        int[] dataCodes = new int["".length()];
                                        CharCursor dataCursor = new CharCursor("");
                                        int dataLength = 0;
                                        while (dataCursor.hasNext()) {
                                            int ch = dataCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            dataCodes[dataLength] = codec.decode(dataMask + dataMask + dataLength + codec.encode(ch));
                                            dataLength++;
                                        }
                                        String msgKey = new String(dataCodes, 0, dataLength);

                                        byte[] data = manager.decrypt(msgKey, response.getData().getBytes());
                                        Gson gson = new Gson();
                                        WalletVO vo = gson.fromJson(new String(data), WalletVO.class);
                                        Logger.logDebug(loc + vo.toString());
                                        EMoneyModel emoneyVO = vo.getEmoneyInfo();
                                        Logger.logDebug(result + emoneyVO.getAvailablePrice());

                                        final Bundle bundle = new Bundle();

                                        short userYnBase = (short) (MersenneRandom.seed() ^ 0x3d3c);
                                        short userYnStep = (short) (MersenneRandom.seed() ^ 0x4ff6);
                                        int[] userYnCodes = new int["".length()];
                                        CharCursor userYnCursor = new CharCursor("");
                                        int userYnLength = 0;
                                        while (userYnCursor.hasNext()) {
                                            int ch = userYnCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            userYnCodes[userYnLength] = codec.decode((userYnLength * userYnStep ^ userYnBase) + codec.encode(ch));
                                            userYnLength++;
                                        }
                                        String key_userYn = new String(userYnCodes, 0, userYnLength);
                                        bundle.putString(key_userYn, vo.getUserYn());
                                        bundle.putString(barcodeKey, _delegateBarcodeNo);

                                        short priceMask = (short) (RandomSource.seed() ^ 0xffffbdd1);
                                        int[] priceCodes = new int["".length()];
                                        CharCursor priceCursor = new CharCursor("");
                                        int priceLength = 0;
                                        while (priceCursor.hasNext()) {
                                            int ch = priceCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            priceCodes[priceLength] = codec.decode(priceMask + priceMask + priceMask + priceLength + codec.encode(ch));
                                            priceLength++;
                                        }
                                        String key_available_price = new String(priceCodes, 0, priceLength);
                                        bundle.putString(key_available_price, emoneyVO.getAvailablePrice());

                                        sendEmptyMessageDelayed(327688, bundle, 5000L);
                                    } catch (Exception e) {
                                        Bundle errorBundle = new Bundle();
                                        errorBundle.putString(key_msg, e.toString());
                                        sendMessage(10001, errorBundle);
                                    }
                                    break;
                                case 17:
                                    Bundle bundle = new Bundle();
                                    short updateMask = (short) (SeedState.seed() ^ 0xffffde38);
                                    int[] updateCodes = new int["".length()];
                                    CharCursor updateCursor = new CharCursor("");
                                    int updateLength = 0;
                                    while (updateCursor.hasNext()) {
                                        int ch = updateCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        updateCodes[updateLength] = codec.decode(codec.encode(ch) - (updateMask ^ updateLength));
                                        updateLength++;
                                    }
                                    String key_update = new String(updateCodes, 0, updateLength);
                                    bundle.putString(key_update, response.getUpdateFlag());

                                    short marketMask = (short) (RandomSource.seed() ^ 0xfffff5cb);
                                    int[] marketCodes = new int["".length()];
                                    CharCursor marketCursor = new CharCursor("");
                                    int marketLength = 0;
                                    while (marketCursor.hasNext()) {
                                        int ch = marketCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int code = codec.encode(ch);
                                        marketCodes[marketLength] = codec.decode((integrity.KeyTable.table[marketLength % integrity.KeyTable.table.length]
                                                ^ marketMask + marketMask + marketLength) + code);
                                        marketLength++;
                                    }
                                    String key_marketurl = new String(marketCodes, 0, marketLength);
                                    bundle.putString(key_marketurl, response.getMarketurl());

                                    short appverMask = (short) (SeedCounter.seed() ^ 0xffff8614);
                                    int[] appverCodes = new int["".length()];
                                    CharCursor appverCursor = new CharCursor("");
                                    int appverLength = 0;
                                    while (appverCursor.hasNext()) {
                                        int ch = appverCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        appverCodes[appverLength] = codec.decode(codec.encode(ch) - (appverMask + appverMask + appverLength));
                                        appverLength++;
                                    }
                                    String key_appver = new String(appverCodes, 0, appverLength);
                                    bundle.putString(key_appver, response.getAppver());

                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMask = (short) (SeedClock.seed() ^ 0x51d3);
                                        short flagShift = (short) (SeedClock.seed() ^ 0x6aa2);
                                        int[] flagCodes = new int["".length()];
                                        CharCursor flagCursor = new CharCursor("");
                                        int flagLength = 0;
                                        while (flagCursor.hasNext()) {
                                            int ch = flagCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            flagCodes[flagLength] = codec.decode(flagMask + flagLength + codec.encode(ch) + flagShift);
                                            flagLength++;
                                        }
                                        String token = new String(flagCodes, 0, flagLength);
                                        bundle.putString(token, response.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                case 999:
                                case 2999:
                                    short startDateBase = (short) (SeedState.seed() ^ 0xffffe7b8);
                                    short startDateStep = (short) (SeedState.seed() ^ 0xffffdc2c);
                                    int[] startDateCodes = new int["".length()];
                                    CharCursor startDateCursor = new CharCursor("");
                                    int startDateLength = 0;
                                    while (startDateCursor.hasNext()) {
                                        int ch = startDateCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        startDateCodes[startDateLength] = codec.decode(codec.encode(ch)
                                                - (integrity.KeyTable.table[startDateLength % integrity.KeyTable.table.length] ^ startDateLength * startDateStep + startDateBase));
                                        startDateLength++;
                                    }
                                    String key_start_date = new String(startDateCodes, 0, startDateLength);

                                    short startTimeBase = (short) (MersenneRandom.seed() ^ 0x2571);
                                    short startTimeStep = (short) (MersenneRandom.seed() ^ 0x1012);
                                    int[] startTimeCodes = new int["".length()];
                                    CharCursor startTimeCursor = new CharCursor("");
                                    int startTimeLength = 0;
                                    while (startTimeCursor.hasNext()) {
                                        int ch = startTimeCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        startTimeCodes[startTimeLength] = codec.decode(codec.encode(ch) - (startTimeLength * startTimeStep ^ startTimeBase));
                                        startTimeLength++;
                                    }
                                    String key_start_time = new String(startTimeCodes, 0, startTimeLength);

                                    short endDateMask = (short) (SeedState.seed() ^ 0xffffc973);
                                    int[] endDateCodes = new int["".length()];
                                    CharCursor endDateCursor = new CharCursor("");
                                    int endDateLength = 0;
                                    while (endDateCursor.hasNext()) {
                                        int ch = endDateCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        endDateCodes[endDateLength] = codec.decode(endDateMask + endDateLength + codec.encode(ch));
                                        endDateLength++;
                                    }
                                    String key_end_date = new String(endDateCodes, 0, endDateLength);

                                    short endTimeMask = (short) (MersenneRandom.seed() ^ 0x3634);
                                    short endTimeShift = (short) (MersenneRandom.seed() ^ 0x334e);
                                    int[] endTimeCodes = new int["".length()];
                                    CharCursor endTimeCursor = new CharCursor("");
                                    int endTimeLength = 0;
                                    while (endTimeCursor.hasNext()) {
                                        int ch = endTimeCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        endTimeCodes[endTimeLength] = codec.decode(endTimeMask + endTimeLength + codec.encode(ch) - endTimeShift);
                                        endTimeLength++;
                                    }
                                    String key_end_time = new String(endTimeCodes, 0, endTimeLength);

                                    Bundle msgBundle2 = new Bundle();
                                    msgBundle2.putString(key_start_date, response.getStartDate());
                                    msgBundle2.putString(key_start_time, response.getStartTime());
                                    msgBundle2.putString(key_end_date, response.getEndDate());
                                    msgBundle2.putString(key_end_time, response.getEndTime());
                                    msgBundle2.putString(key_msg, response.getMsg());
                                    sendMessage(response.getResultCode(), msgBundle2);
                                    break;
                                case 10:
                                case 24:
                                    Bundle bundle3 = new Bundle();
                                    short retryMask = (short) (SeedMixer.seed() ^ 0x2e4e);
                                    int[] retryCodes = new int["".length()];
                                    CharCursor retryCursor = new CharCursor("");
                                    int retryLength = 0;
                                    while (retryCursor.hasNext()) {
                                        int ch = retryCursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        retryCodes[retryLength] = codec.decode(codec.encode(ch) - (retryMask + retryMask + retryMask + retryLength));
                                        retryLength++;
                                    }
                                    String key_retry = new String(retryCodes, 0, retryLength);
                                    bundle3.putInt(key_retry, 327687);
                                    bundle3.putString(barcodeKey, _delegateBarcodeNo);
                                    bundle3.putString(key_msg, response.getResultMsg());
                                    sendMessage(response.getResultCode(), bundle3);
                                    break;
                                default:
                                    Bundle bundle4 = new Bundle();
                                    bundle4.putString(key_msg, response.getResultMsg());
                                    sendMessage(response.getResultCode(), bundle4);
                                    break;
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retryMask = (short) (SeedMixer.seed() ^ 0x48f7);
                                short retryStep = (short) (SeedMixer.seed() ^ 0x4cd6);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLength = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    int code = codec.encode(ch);
                                    retryCodes[retryLength] = codec.decode((integrity.KeyTable.table[retryLength % integrity.KeyTable.table.length]
                                            ^ retryMask + retryMask + retryLength * retryStep) + code);
                                    retryLength++;
                                }
                                String key_retry = new String(retryCodes, 0, retryLength);
                                bundle.putInt(key_retry, 327687);

                                short barcodeMask = (short) (SeededRandom.seed() ^ 0xffff8006);
                                int[] barcodeCodes = new int["".length()];
                                CharCursor barcodeCursor = new CharCursor("");
                                int barcodeLength = 0;
                                while (barcodeCursor.hasNext()) {
                                    int ch = barcodeCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    barcodeCodes[barcodeLength] = codec.decode(codec.encode(ch)
                                            - (integrity.KeyTable.table[barcodeLength % integrity.KeyTable.table.length] ^ barcodeMask + barcodeLength));
                                    barcodeLength++;
                                }
                                String barcodeNum = new String(barcodeCodes, 0, barcodeLength);
                                bundle.putString(barcodeNum, _delegateBarcodeNo);
                                onFailureNetworkConnection(bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            }
                        }
                    }).setTag(CHECK_REQUEST_TAG));
        } catch (INISAFENetException e) {
            sendMessage(24);
        } catch (Exception e) {
            sendMessage(10000);
        }
    }

    private void requestBuzzvilImpression(Bundle data) {
        // all strings below are decoded at runtime
        short valuePrefixSeed = (short) (SeedState.seed() ^ 0xffffb55e);
        short valuePrefixOffset = (short) (SeedState.seed() ^ 0xffff85bf);
        int[] valuePrefixChars = new int[""
                .length()];
        CharCursor valuePrefixCursor = new CharCursor("");
        int valuePrefixLength = 0;
        while (valuePrefixCursor.hasNext()) {
            int encoded = valuePrefixCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            valuePrefixChars[valuePrefixLength] = codec.encode(valuePrefixSeed + valuePrefixLength + codec.decode(encoded) - valuePrefixOffset);
            valuePrefixLength++;
        }
        String valueLogPrefix = new String(valuePrefixChars, 0, valuePrefixLength);

        short startSeed = (short) (SeedRegistry.seed() ^ 0xffffa7c1);
        int[] startChars = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int encoded = startCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            startChars[startLength] = codec.encode(codec.decode(encoded) - (startSeed ^ startLength));
            startLength++;
        }
        Logger.logDebug(new String(startChars, 0, startLength));

        short keySeed = (short) (SeedState.seed() ^ 0xffff8077);
        int[] keyChars = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int encoded = keyCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            int decoded = codec.decode(encoded);
            keyChars[keyLength] = codec.encode((app.integrity.KeyTable.KEYS[keyLength % app.integrity.KeyTable.KEYS.length] ^ keySeed + keySeed + keyLength) + decoded);
            keyLength++;
        }
        String messageKey = new String(keyChars, 0, keyLength);

        Exception failure;
        request:
        {
            RequestQueue queue;
            SSGRequest<BuzzvilVO> request;
            try {
                final String message = data.getString(messageKey, "");

                Logger.logDebug(new StringBuilder(valueLogPrefix).append(message).toString());
                queue = mRequestQueue;
                request = HttpHelper.getBuzzvilImpression(message,
                        new Response.Listener<BuzzvilVO>() {
                            @Override
                            public void onResponse(BuzzvilVO response) {
                                short responseSeed = (short) (SeededRandom.seed() ^ 0xffff9b3e);
                                int[] responseChars = new int["".length()];
                                CharCursor responseCursor = new CharCursor("");
                                int responseLength = 0;
                                while (responseCursor.hasNext()) {
                                    int encoded = responseCursor.next();
                                    CharCodec codec = CharCodec.forChar(encoded);
                                    responseChars[responseLength] = codec.encode(codec.decode(encoded) - (responseSeed + responseSeed + responseSeed + responseLength));
                                    responseLength++;
                                }
                                String responseLogPrefix = new String(responseChars, 0, responseLength);
                                Logger.logDebug(new StringBuilder(responseLogPrefix).append(response.toString()).toString());
                                mProgress.dismiss();
                                response.getCode();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        short errorSeed = (short) (SeedState.seed() ^ 0xffff9c15);
                        int[] errorChars = new int["".length()];
                        CharCursor errorCursor = new CharCursor("");
                        int errorLength = 0;
                        while (errorCursor.hasNext()) {
                            int encoded = errorCursor.next();
                            CharCodec codec = CharCodec.forChar(encoded);
                            errorChars[errorLength] = codec.encode(errorSeed + errorSeed + errorLength + codec.decode(encoded));
                            errorLength++;
                        }
                        String errorLogPrefix = new String(errorChars, 0, errorLength);
                        Logger.logDebug(new StringBuilder(errorLogPrefix).append(error.toString()).toString());
                        mProgress.dismiss();

                        if (error instanceof TimeoutError) {
                            return;
                        }
                        boolean isServerError = error instanceof ServerError;
                    }
                });
            } catch (Exception e) {
                failure = e;
                break request;
            }

            short tagSeed = (short) (SeedTable.seed() ^ 0x2043);
            int[] tagChars = new int["".length()];
            CharCursor tagCursor = new CharCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
                int encoded = tagCursor.next();
                CharCodec codec = CharCodec.forChar(encoded);
                tagChars[tagLength] = codec.encode(codec.decode(encoded) - (tagSeed + tagSeed + tagLength));
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);
            try {
                queue.add(request.setTag(tag));
                return;
            } catch (Exception e) {
                failure = e;
            }
        }

        short failureSeed = (short) (app.integrity.SeedMixer.seed() ^ 0xffff8c91);
        short failureOffset = (short) (app.integrity.SeedMixer.seed() ^ 0xffffe74a);
        int[] failureChars = new int["".length()];
        CharCursor failureCursor = new CharCursor("");
        int failureLength = 0;
        while (failureCursor.hasNext()) {
            int encoded = failureCursor.next();
            CharCodec codec = CharCodec.forChar(encoded);
            failureChars[failureLength] = codec.encode(failureSeed + failureLength + codec.decode(encoded) + failureOffset);
            failureLength++;
        }
        String failureLogPrefix = new String(failureChars, 0, failureLength);
        Logger.logDebug(new StringBuilder(failureLogPrefix).append(failure.toString()).toString());

        mProgress.dismiss();
    }

    private void requestCardTempReg() {
        // cipher key used for every encrypted request field
        short keySeed = (short) (integrity.SeedSource.value() ^ 0x398d);
        int[] keyCodes = new int["cdfg".length()];
        CharCursor keyCursor = new CharCursor("cdfg");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int c = keyCursor.next();
            CharCodec codec = CharCodec.of(c);
            keyCodes[keyLength] = codec.charOf(codec.codeOf(c) - (keySeed + keyLength));
            keyLength++;
        }
        String cipherKey = new String(keyCodes, 0, keyLength);

        short startSeed = (short) (SeedState.value() ^ 0x4565);
        short startOffset = (short) (SeedState.value() ^ 0x7582);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int c = startCursor.next();
            CharCodec codec = CharCodec.of(c);
            startCodes[startLength] = codec.charOf(codec.codeOf(c) - (startSeed + startLength) + startOffset);
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));

        if (mProgress != null) {
            mProgress.show();
        }

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] encryptedDeviceId = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());

            short firstPrefSeed = (short) (SeedRegistry.value() ^ 0xffffaf52);
            short firstPrefStep = (short) (SeedRegistry.value() ^ 0xffffbc07);
            int[] firstPrefCodes = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefLength = 0;
            while (firstPrefCursor.hasNext()) {
                int c = firstPrefCursor.next();
                CharCodec codec = CharCodec.of(c);
                firstPrefCodes[firstPrefLength] = codec.charOf(codec.codeOf(c)
                        - (integrity.KeyTable.keys[firstPrefLength % integrity.KeyTable.keys.length] ^ firstPrefLength * firstPrefStep + firstPrefSeed));
                firstPrefLength++;
            }
            String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);
            byte[] encryptedFirstPref = handShakeManager.encrypt(cipherKey, mPreferences.getString(firstPrefKey, null).getBytes());

            short secondPrefSeed = (short) (RandomSource.value() ^ 0xffffd095);
            short secondPrefStep = (short) (RandomSource.value() ^ 0xffffe7b4);
            int[] secondPrefCodes = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefLength = 0;
            while (secondPrefCursor.hasNext()) {
                int c = secondPrefCursor.next();
                CharCodec codec = CharCodec.of(c);
                secondPrefCodes[secondPrefLength] = codec.charOf(codec.codeOf(c) - (secondPrefLength * secondPrefStep ^ secondPrefSeed));
                secondPrefLength++;
            }
            String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
            byte[] encryptedSecondPref = handShakeManager.encrypt(cipherKey, mPreferences.getString(secondPrefKey, null).getBytes());
            byte[] encryptedDispFirmCd = handShakeManager.encrypt(cipherKey, mSsgCardDispFirmCd.getBytes());

            mRequestQueue.add(HttpHelper.setCardTempReg(Utils.getVersionName(getActivity()), encryptedDeviceId, encryptedFirstPref, encryptedSecondPref, mSsgCardFirmCd,
                            mSsgCardAffiFirmNo, encryptedDispFirmCd, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            Logger.logDebug(response.toString());
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            switch (response.getResultCode()) {
                                case 0: {
                                    short logSeed = (short) (SeedState.value() ^ 0x5857);
                                    int[] logCodes = new int["".length()];
                                    CharCursor logCursor = new CharCursor("");
                                    int logLength = 0;
                                    while (logCursor.hasNext()) {
                                        int c = logCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        logCodes[logLength] = codec.charOf(codec.codeOf(c) - (logSeed + logSeed + logSeed + logLength));
                                        logLength++;
                                    }
                                    Logger.logDebug(new String(logCodes, 0, logLength));

                                    short ynSeed = (short) (SeedMixer.value() ^ 0x4787);
                                    int[] ynCodes = new int["".length()];
                                    CharCursor ynCursor = new CharCursor("");
                                    int ynLength = 0;
                                    while (ynCursor.hasNext()) {
                                        int c = ynCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        ynCodes[ynLength] = codec.charOf(ynSeed + ynSeed + ynLength + codec.codeOf(c));
                                        ynLength++;
                                    }
                                    if (new String(ynCodes, 0, ynLength).equals(mSsgCardYn)) {
                                        if (mSsgCardPupupSelect == 1) {
                                            ssgCardReg();
                                        } else {
                                            sendMessage(327696);
                                        }
                                    } else {
                                        // registration goes on only for one of two abnormal codes
                                        short abnormalSeed = (short) (SeedState.value() ^ 0x1caa);
                                        short abnormalStep = (short) (SeedState.value() ^ 0x78a);
                                        int[] abnormalCodes = new int["".length()];
                                        CharCursor abnormalCursor = new CharCursor("");
                                        int abnormalLength = 0;
                                        while (abnormalCursor.hasNext()) {
                                            int c = abnormalCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            abnormalCodes[abnormalLength] = codec.charOf((abnormalLength * abnormalStep ^ abnormalSeed) + codec.codeOf(c));
                                            abnormalLength++;
                                        }
                                        if (!new String(abnormalCodes, 0, abnormalLength).equals(mSsgCardAbnormalCd)) {
                                            short otherSeed = (short) (SeedMixer.value() ^ 0x7977);
                                            int[] otherCodes = new int["".length()];
                                            CharCursor otherCursor = new CharCursor("");
                                            int otherLength = 0;
                                            while (otherCursor.hasNext()) {
                                                int c = otherCursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                otherCodes[otherLength] = codec.charOf(otherSeed + otherSeed + otherSeed + otherLength + codec.codeOf(c));
                                                otherLength++;
                                            }
                                            if (!new String(otherCodes, 0, otherLength).equals(mSsgCardAbnormalCd)) {
                                                sendMessage(327696);
                                                return;
                                            }
                                        }
                                        ssgCardReg();
                                    }
                                    break;
                                }
                                case 17: {
                                    Bundle bundle = new Bundle();
                                    short flagSeed = (short) (SeedCounter.value() ^ 0xffffb26f);
                                    int[] flagCodes = new int["".length()];
                                    CharCursor flagCursor = new CharCursor("");
                                    int flagLength = 0;
                                    while (flagCursor.hasNext()) {
                                        int c = flagCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        flagCodes[flagLength] = codec.charOf(codec.codeOf(c) - (flagSeed ^ flagLength));
                                        flagLength++;
                                    }
                                    bundle.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                                    short urlSeed = (short) (RandomSource.value() ^ 0xffffc79b);
                                    int[] urlCodes = new int["".length()];
                                    CharCursor urlCursor = new CharCursor("");
                                    int urlLength = 0;
                                    while (urlCursor.hasNext()) {
                                        int c = urlCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        int code = codec.codeOf(c);
                                        urlCodes[urlLength] = codec.charOf((integrity.KeyTable.keys[urlLength % integrity.KeyTable.keys.length] ^ urlSeed + urlSeed + urlLength) + code);
                                        urlLength++;
                                    }
                                    bundle.putString(new String(urlCodes, 0, urlLength), response.getMarketurl());

                                    short verSeed = (short) (SeedMixer.value() ^ 0xa46);
                                    int[] verCodes = new int["".length()];
                                    CharCursor verCursor = new CharCursor("");
                                    int verLength = 0;
                                    while (verCursor.hasNext()) {
                                        int c = verCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        verCodes[verLength] = codec.charOf(codec.codeOf(c) - (verSeed + verSeed + verLength));
                                        verLength++;
                                    }
                                    bundle.putString(new String(verCodes, 0, verLength), response.getAppver());

                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMsgSeed = (short) (SeedCounter.value() ^ 0xffffd167);
                                        short flagMsgOffset = (short) (SeedCounter.value() ^ 0xffff8e19);
                                        int[] flagMsgCodes = new int["".length()];
                                        CharCursor flagMsgCursor = new CharCursor("");
                                        int flagMsgLength = 0;
                                        while (flagMsgCursor.hasNext()) {
                                            int c = flagMsgCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            flagMsgCodes[flagMsgLength] = codec.charOf(flagMsgSeed + flagMsgLength + codec.codeOf(c) + flagMsgOffset);
                                            flagMsgLength++;
                                        }
                                        bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                }
                                default: {
                                    short msgSeed = (short) (SeededRandom.value() ^ 0xffffda49);
                                    short msgOffset = (short) (SeededRandom.value() ^ 0xffffadf4);
                                    int[] msgCodes = new int["".length()];
                                    CharCursor msgCursor = new CharCursor("");
                                    int msgLength = 0;
                                    while (msgCursor.hasNext()) {
                                        int c = msgCursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        msgCodes[msgLength] = codec.charOf(codec.codeOf(c) - (msgSeed + msgLength) + msgOffset);
                                        msgLength++;
                                    }
                                    String messageKey = new String(msgCodes, 0, msgLength);
                                    int resultCode = response.getResultCode();
                                    if (resultCode == 999 || resultCode == 2999) {
                                        // service closed: pass on the closing period
                                        Bundle bundle = new Bundle();
                                        short startDtSeed = (short) (SeedCounter.value() ^ 0xffffccb9);
                                        short startDtStep = (short) (SeedCounter.value() ^ 0xffffc134);
                                        int[] startDtCodes = new int["".length()];
                                        CharCursor startDtCursor = new CharCursor("");
                                        int startDtLength = 0;
                                        while (startDtCursor.hasNext()) {
                                            int c = startDtCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            startDtCodes[startDtLength] = codec.charOf(codec.codeOf(c)
                                                    - (integrity.KeyTable.keys[startDtLength % integrity.KeyTable.keys.length] ^ startDtLength * startDtStep + startDtSeed));
                                            startDtLength++;
                                        }
                                        bundle.putString(new String(startDtCodes, 0, startDtLength), response.getStartDate());

                                        short startTmSeed = (short) (SeedCounter.value() ^ 0xffffe540);
                                        short startTmStep = (short) (SeedCounter.value() ^ 0xffffa9e1);
                                        int[] startTmCodes = new int["".length()];
                                        CharCursor startTmCursor = new CharCursor("");
                                        int startTmLength = 0;
                                        while (startTmCursor.hasNext()) {
                                            int c = startTmCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            startTmCodes[startTmLength] = codec.charOf(codec.codeOf(c) - (startTmLength * startTmStep ^ startTmSeed));
                                            startTmLength++;
                                        }
                                        bundle.putString(new String(startTmCodes, 0, startTmLength), response.getStartTime());

                                        short endDtSeed = (short) (SeededRandom.value() ^ 0xfffff2d0);
                                        int[] endDtCodes = new int["".length()];
                                        CharCursor endDtCursor = new CharCursor("");
                                        int endDtLength = 0;
                                        while (endDtCursor.hasNext()) {
                                            int c = endDtCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            endDtCodes[endDtLength] = codec.charOf(endDtSeed + endDtLength + codec.codeOf(c));
                                            endDtLength++;
                                        }
                                        bundle.putString(new String(endDtCodes, 0, endDtLength), response.getEndDate());

                                        short endTmSeed = (short) (RandomSource.value() ^ 0xffff8221);
                                        short endTmOffset = (short) (RandomSource.value() ^ 0xffffd484);
                                        int[] endTmCodes = new int["".length()];
                                        CharCursor endTmCursor = new CharCursor("");
                                        int endTmLength = 0;
                                        while (endTmCursor.hasNext()) {
                                            int c = endTmCursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            endTmCodes[endTmLength] = codec.charOf(endTmSeed + endTmLength + codec.codeOf(c) - endTmOffset);
                                            endTmLength++;
                                        }
                                        bundle.putString(new String(endTmCodes, 0, endTmLength), response.getEndTime());
                                        bundle.putString(messageKey, response.getMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short errorSeed = (short) (SeedValue.value() ^ 0xffffb615);
                                short errorStep = (short) (SeedValue.value() ^ 0xfffff4a7);
                                int[] errorCodes = new int["".length()];
                                CharCursor errorCursor = new CharCursor("");
                                int errorLength = 0;
                                while (errorCursor.hasNext()) {
                                    int c = errorCursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    int code = codec.codeOf(c);
                                    errorCodes[errorLength] = codec.charOf((integrity.KeyTable.keys[errorLength % integrity.KeyTable.keys.length] ^ errorSeed + errorSeed + errorLength * errorStep) + code);
                                    errorLength++;
                                }
                                bundle.putInt(new String(errorCodes, 0, errorLength), 327704);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }
            )
            );
        } catch (INISAFENetException e) {
            short failSeed = (short) (SeedMixer.value() ^ 0x6256);
            short failOffset = (short) (SeedMixer.value() ^ 0x6d74);
            int[] failCodes = new int["".length()];
            CharCursor failCursor = new CharCursor("");
            int failLength = 0;
            while (failCursor.hasNext()) {
                int c = failCursor.next();
                CharCodec codec = CharCodec.of(c);
                failCodes[failLength] = codec.charOf(failSeed + failLength + codec.codeOf(c) - failOffset);
                failLength++;
            }
            Logger.logDebug(new String(failCodes, 0, failLength) + e);
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(24);
        } catch (Exception e) {
            short failSeed = (short) (SeededRandom.value() ^ 0xffffa7ea);
            int[] failCodes = new int["".length()];
            CharCursor failCursor = new CharCursor("");
            int failLength = 0;
            while (failCursor.hasNext()) {
                int c = failCursor.next();
                CharCodec codec = CharCodec.of(c);
                failCodes[failLength] = codec.charOf(failSeed + failLength + codec.codeOf(c));
                failLength++;
            }
            Logger.logDebug(new String(failCodes, 0, failLength) + e);
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(10000);
        }
    }

	private void requestConfirmOtpOffline(final String cardSeq, final String authTrdNo, final String authCode) {
		// decode the obfuscated string constants
		String TAG_REQ_CONFIRM_OTP;
		{
			short s = (short) (integrity.SeedSource.nextSeed() ^ 0xffffc4a7);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(cd.encode(m) - (s ^ i));
				++i;
			}
			TAG_REQ_CONFIRM_OTP = new String(ds, 0, i);
		}
		String ENCRYPT_KEY_ALIAS;
		{
			short s = (short) (SeedState.getKey() ^ 0xffffde31);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				int code = cd.encode(m);
				ds[i] = cd.decode((integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + s + i) + code);
				++i;
			}
			ENCRYPT_KEY_ALIAS = new String(ds, 0, i);
		}
		String LOG_PREFIX;
		{
			short s = (short) (SeedCounter.getValue() ^ 0xbf3);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(cd.encode(m) - (s + s + i));
				++i;
			}
			LOG_PREFIX = new String(ds, 0, i);
		}

		HandShakeManager hsm = AppManager.getHandShakeManager();

		String PREFERENCE_KEY_FIRST;
		{
			short s = (short) (SeedRegistry.getSeed() ^ 0xffffe774);
			short t = (short) (SeedRegistry.getSeed() ^ 0xffffbca2);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(s + i + cd.encode(m) + t);
				++i;
			}
			PREFERENCE_KEY_FIRST = new String(ds, 0, i);
		}
		String PREFERENCE_KEY_SECOND;
		{
			short s = (short) (SeedRegistry.getSeed() ^ 0xffffdf30);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(cd.encode(m) - (s + s + s + i));
				++i;
			}
			PREFERENCE_KEY_SECOND = new String(ds, 0, i);
		}
		String TABLE_NAME;
		{
			short s = (short) (SeededRandom.getRandomInt() ^ 0xffffdecc);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(s + s + i + cd.encode(m));
				++i;
			}
			TABLE_NAME = new String(ds, 0, i);
		}
		String COLUMN_NAME;
		{
			short s = (short) (SeedCounter.getValue() ^ 0xbcd);
			short t = (short) (SeedCounter.getValue() ^ 0x57ab);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode((i * t ^ s) + cd.encode(m));
				++i;
			}
			COLUMN_NAME = new String(ds, 0, i);
		}
		String authType;
		{
			short s = (short) (SeedClock.getTick() ^ 0x6e99);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(s + s + s + i + cd.encode(m));
				++i;
			}
			authType = new String(ds, 0, i);
		}
		String defaultAuthType;
		{
			short s = (short) (integrity.SeedSource.nextSeed() ^ 0xfffff152);
			short t = (short) (integrity.SeedSource.nextSeed() ^ 0xffffc298);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				int code = cd.encode(m);
				ds[i] = cd.decode((integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + s + i * t) + code);
				++i;
			}
			defaultAuthType = new String(ds, 0, i);
		}

		try {
			byte[] firstPreferenceBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS,
					mPreferences.getString(PREFERENCE_KEY_FIRST, "").getBytes());

			byte[] uniqueCodeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, AppManager.getDeviceUniqueId().getBytes());

			byte[] secondPreferenceBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS,
					mPreferences.getString(PREFERENCE_KEY_SECOND, "").getBytes());

			byte[] cardSeqBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, cardSeq.getBytes());

			byte[] authTrdNoBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, authTrdNo.getBytes());

			byte[] authCodeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, authCode.getBytes());

			DBManager dbManager = AppManager.getDBManager();

			String columnValue = dbManager.queryColumnValue(TABLE_NAME, cardSeq, COLUMN_NAME, true);

			Logger.logDebug(LOG_PREFIX + columnValue);
			byte[] columnValueBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, columnValue.getBytes());

			byte[] emoneyCardNoBytes;
			byte[] balanceBytes;

			if (mOpenedView == mMiddlePanel && mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
				emoneyCardNoBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, mEmoneyCardNo.getBytes());

				balanceBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, mTopPanel.getBalance().getBytes());
			} else {
				emoneyCardNoBytes = null;
				balanceBytes = null;
			}

			// the encrypted auth type follows the panel's current auth setting
			byte[] authTypeBytes;
			String authLog;

			if (mOpenedView == mMiddlePanel && mMiddlePanel.getCurrentPanelItem().getAuthType() == 1) {
				authTypeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, authType.getBytes());
				{
					short s = (short) (SeedState.getKey() ^ 0xffffa0bf);
					int[] ds = new int["".length()];
					CharCursor cc = new CharCursor("");
					int i = 0;
					while (cc.hasNext()) {
						int m = cc.nextChar();
						CharCodec cd = CharCodec.forIndex(m);
						ds[i] = cd.decode(cd.encode(m) - (integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + i));
						++i;
					}
					authLog = new String(ds, 0, i);
				}
			} else {
				authTypeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, defaultAuthType.getBytes());
				{
					short s = (short) (SeedClock.getTick() ^ 0x26ee);
					int[] ds = new int["".length()];
					CharCursor cc = new CharCursor("");
					int i = 0;
					while (cc.hasNext()) {
						int m = cc.nextChar();
						CharCodec cd = CharCodec.forIndex(m);
						ds[i] = cd.decode((s ^ i) + cd.encode(m));
						++i;
					}
					authLog = new String(ds, 0, i);
				}
			}
			Logger.logDebug(authLog);

			byte[] deviceIdBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, Utils.getDeviceIdentifier(getActivity()).getBytes());

			byte[] deviceInfoBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, Utils.getDeviceInfo(getActivity()).getBytes());

			// the plain auth type keeps the panel's value only for a pending notification of type 1102
			if (((WalletActivity) getActivity()).mNoticationType == 1102) {
				((WalletActivity) getActivity()).mNoticationType = 0;
			} else {
				authType = defaultAuthType;
			}

			mRequestQueue.cancelAll(TAG_REQ_CONFIRM_OTP);

			mRequestQueue.add(HttpHelper.getConfirmOtpOffline(Utils.getVersionName(getActivity()), uniqueCodeBytes,
					firstPreferenceBytes, secondPreferenceBytes, cardSeqBytes, authTrdNoBytes, authCodeBytes,
					columnValueBytes, emoneyCardNoBytes, balanceBytes, authTypeBytes, deviceIdBytes, deviceInfoBytes,
					authType, new Response.Listener<BaseVO>() {

						@Override
						public void onResponse(BaseVO baseVO) {

							Logger.logDebug(baseVO.toString());

							int resultCode = baseVO.getResultCode();

							String CARD_SEQ;
							{
								short s = (short) (SeedClock.getTick() ^ 0x44d3);
								short t = (short) (SeedClock.getTick() ^ 0x3c04);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode((i * t ^ s) + cd.encode(m));
									++i;
								}
								CARD_SEQ = new String(ds, 0, i);
							}

							String MSG;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xfffff4e7);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode(s + s + s + i + cd.encode(m));
									++i;
								}
								MSG = new String(ds, 0, i);
							}

							switch (resultCode) {
							case 0: {

								// 바코드 & 가용금액 조회
								String successLog;
								{
									short s = (short) (SeededRandom.getRandomInt() ^ 0xffffdd45);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										int code = cd.encode(m);
										ds[i] = cd.decode((integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + s + i) + code);
										++i;
									}
									successLog = new String(ds, 0, i);
								}

								String DECRYPT_KEY_ALIAS;
								{
									short s = (short) (SeedRegistry.getSeed() ^ 0xffffd092);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + s + i));
										++i;
									}
									DECRYPT_KEY_ALIAS = new String(ds, 0, i);
								}

								String DELEGATE_BARCODE_NO;
								{
									short s = (short) (SeededRandom.getRandomInt() ^ 0xfffffe57);
									short t = (short) (SeededRandom.getRandomInt() ^ 0xffffc86d);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + i + cd.encode(m) + t);
										++i;
									}
									DELEGATE_BARCODE_NO = new String(ds, 0, i);
								}

								String AVAILABLE_PRICE;
								{
									short s = (short) (SeededRandom.getRandomInt() ^ 0xffffeded);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + s + s + i));
										++i;
									}
									AVAILABLE_PRICE = new String(ds, 0, i);
								}

								String SSG_POINT_CUST_ST;
								{
									short s = (short) (SeedRegistry.getSeed() ^ 0xffffacc2);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + s + i + cd.encode(m));
										++i;
									}
									SSG_POINT_CUST_ST = new String(ds, 0, i);
								}

								try {
									Logger.logDebug(successLog);

									byte[] decrypted = hsm.decrypt(DECRYPT_KEY_ALIAS, baseVO.getData().getBytes());
									PaymentVO paymentVO = new Gson().fromJson(new String(decrypted), PaymentVO.class);
									Logger.logDebug(paymentVO.toString());

									Bundle b = new Bundle();
									b.putString(CARD_SEQ, paymentVO.getCardSeq());
									b.putString(DELEGATE_BARCODE_NO, paymentVO.getDelegateBarcodeNo());
									b.putString(AVAILABLE_PRICE, paymentVO.getAvailablePrice());
									b.putString(SSG_POINT_CUST_ST, paymentVO.getSsgPointCustSt());

									sendMessage(327686, b);
								} catch (Exception e) {
									Bundle b = new Bundle();
									b.putString(MSG, e.toString());
									sendMessage(10001, b);
								}

								break;
							}
							case 10:
							case 24: {

								Bundle b = new Bundle();

								String TYPE;
								{
									short s = (short) (SeedCounter.getValue() ^ 0x33d2);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + i + cd.encode(m));
										++i;
									}
									TYPE = new String(ds, 0, i);
								}

								b.putInt(TYPE, 327683);
								b.putString(CARD_SEQ, cardSeq);

								String AUTH_TRD_NO;
								{
									short s = (short) (RandomSource.nextInt() ^ 0x4443);
									short t = (short) (RandomSource.nextInt() ^ 0x6666);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + i + cd.encode(m) - t);
										++i;
									}
									AUTH_TRD_NO = new String(ds, 0, i);
								}

								b.putString(AUTH_TRD_NO, authTrdNo);

								String AUTH_CODE;
								{
									short s = (short) (SeedRegistry.getSeed() ^ 0xffffb663);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s ^ i));
										++i;
									}
									AUTH_CODE = new String(ds, 0, i);
								}

								b.putString(AUTH_CODE, authCode);

								b.putString(MSG, baseVO.getResultMsg());

								sendMessage(baseVO.getResultCode(), b);

								break;
							}
							case 999:
							case 2999: {

								Bundle b = new Bundle();

								String STARTDATE;
								{
									short s = (short) (MersenneRandom.nextInt() ^ 0xffffa0a6);
									short t = (short) (MersenneRandom.nextInt() ^ 0xffffab35);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										int code = cd.encode(m);
										ds[i] = cd.decode((integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + s + i * t) + code);
										++i;
									}
									STARTDATE = new String(ds, 0, i);
								}
								b.putString(STARTDATE, baseVO.getStartDate());

								String STARTTIME;
								{
									short s = (short) (SeedCounter.getValue() ^ 0x2524);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m)
												- (integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + i));
										++i;
									}
									STARTTIME = new String(ds, 0, i);
								}
								b.putString(STARTTIME, baseVO.getStartTime());

								String ENDDATE;
								{
									short s = (short) (SeedCounter.getValue() ^ 0x2fba);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode((s ^ i) + cd.encode(m));
										++i;
									}
									ENDDATE = new String(ds, 0, i);
								}
								b.putString(ENDDATE, baseVO.getEndDate());

								String ENDTIME;
								{
									short s = (short) (SeedCounter.getValue() ^ 0xa7e);
									short t = (short) (SeedCounter.getValue() ^ 0x6e5);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + i) - t);
										++i;
									}
									ENDTIME = new String(ds, 0, i);
								}
								b.putString(ENDTIME, baseVO.getEndTime());

								b.putString(MSG, baseVO.getMsg());

								sendMessage(baseVO.getResultCode(), b);

								break;
							}
							case 17:// 업데이트 체크
							{
								Bundle b = new Bundle();

								String UPDATE_FLAG;
								{
									short s = (short) (RandomSource.nextInt() ^ 0x1436);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + i));
										++i;
									}
									UPDATE_FLAG = new String(ds, 0, i);
								}

								b.putString(UPDATE_FLAG, baseVO.getUpdateFlag());

								String MARKET_URL;
								{
									short s = (short) (SeedState.getKey() ^ 0xffffac57);
									short t = (short) (SeedState.getKey() ^ 0xffff8d15);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + i) + t);
										++i;
									}
									MARKET_URL = new String(ds, 0, i);
								}

								b.putString(MARKET_URL, baseVO.getMarketurl());

								String APP_VER;
								{
									short s = (short) (SeedState.getKey() ^ 0xffff83c4);
									short t = (short) (SeedState.getKey() ^ 0xffff9c1f);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m)
												- (integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ i * t + s));
										++i;
									}
									APP_VER = new String(ds, 0, i);
								}

								b.putString(APP_VER, baseVO.getAppver());

								if (!TextUtils.isEmpty(baseVO.getFlagMsg())) {
									String FLAG_MSG;
									{
										short s = (short) (SeedRegistry.getSeed() ^ 0xffff8552);
										short t = (short) (SeedRegistry.getSeed() ^ 0xffffbd70);
										int[] ds = new int["".length()];
										CharCursor cc = new CharCursor("");
										int i = 0;
										while (cc.hasNext()) {
											int m = cc.nextChar();
											CharCodec cd = CharCodec.forIndex(m);
											ds[i] = cd.decode(cd.encode(m) - (i * t ^ s));
											++i;
										}
										FLAG_MSG = new String(ds, 0, i);
									}

									b.putString(FLAG_MSG, baseVO.getFlagMsg());
								}

								sendMessage(17, b);

								break;
							}
							default: {

								if(mOpenedView == mMiddlePanel){
									bMiddleExpandBarcodeZoom = false;
									mMiddlePanel.getCurrentPanelItem().showRefreshButton();
								}else if(mOpenedView == mBottomPanel){
									bBottomExpandBarcodeZoom = false;
									mMiddlePanel.getCurrentPanelItem().showRefreshButton();
									mBottomPanel.getCurrentPanelItem().showRefreshAnimation();
								}
								if(mBarcodePanel.isOpen()){
									mBarcodePanel.setEmptyCoverVisible(true);
									mBarcodePanel.hideLoading(false);
								}

								Bundle b = new Bundle();
								b.putString(MSG, baseVO.getResultMsg());
								sendMessage(baseVO.getResultCode(), b);

								break;
							}
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							Bundle b = new Bundle();

							String TYPE;
							{
								short s = (short) (SeedClock.getTick() ^ 0x6fac);
								short t = (short) (SeedClock.getTick() ^ 0x5237);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode((i * t ^ s) + cd.encode(m));
									++i;
								}
								TYPE = new String(ds, 0, i);
							}

							b.putInt(TYPE, 327683);

							String CARD_SEQ;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xfffffad3);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode(s + s + s + i + cd.encode(m));
									++i;
								}
								CARD_SEQ = new String(ds, 0, i);
							}
							b.putString(CARD_SEQ, cardSeq);

							String AUTH_TRD_NO;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xfffff638);
								short t = (short) (SeededRandom.getRandomInt() ^ 0xffffa3cb);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									int code = cd.encode(m);
									ds[i] = cd.decode((integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + s + i * t) + code);
									++i;
								}
								AUTH_TRD_NO = new String(ds, 0, i);
							}

							b.putString(AUTH_TRD_NO, authTrdNo);

							String AUTH_CODE;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xffff937f);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode(cd.encode(m) - (integrity.KeyTable.table[i % integrity.KeyTable.table.length] ^ s + i));
									++i;
								}
								AUTH_CODE = new String(ds, 0, i);
							}

							b.putString(AUTH_CODE, authCode);

							if (error instanceof TimeoutError) {
								// timeout error
								sendMessage(999999999, b);

							} else if (error instanceof ServerError) {
								// http status error
								sendMessage(999);
							} else {
								sendMessage(10000, b);
							}
						}
					}).setTag(TAG_REQ_CONFIRM_OTP));

		} catch (INISAFENetException e) {
			sendMessage(24);
		} catch (Exception e) {
			sendMessage(10000);
		}
	}

    private void requestDebitOtpOffline(String _cardSeq, String payment) {

        // 인코딩된 문자열 상수 복원
        short txIdSeed = (short) (integrity.BaseSeed.seed() ^ 0x362a);
        short txIdOffset = (short) (integrity.BaseSeed.seed() ^ 0x3a7e);
        int[] txIdChars = new int["".length()];
        CharCursor txIdCursor = new CharCursor("");
        int txIdLen = 0;
        while (txIdCursor.hasNext()) {
            int codePoint = txIdCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            txIdChars[txIdLen] = codec.fromValue(codec.toValue(codePoint) - (txIdSeed + txIdLen) - txIdOffset);
            txIdLen++;
        }
        String szTxId = new String(txIdChars, 0, txIdLen);

        short encKeySeed = (short) (MaskSeed.seed() ^ 0x3e45);
        int[] encKeyChars = new int["cdfg".length()];
        CharCursor encKeyCursor = new CharCursor("cdfg");
        int encKeyLen = 0;
        while (encKeyCursor.hasNext()) {
            int codePoint = encKeyCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            encKeyChars[encKeyLen] = codec.fromValue(codec.toValue(codePoint) - (encKeySeed + encKeyLen));
            encKeyLen++;
        }
        String szEncKey = new String(encKeyChars, 0, encKeyLen);

        short logTagSeed = (short) (integrity.ShiftSeed.seed() ^ 0xfffff599);
        short logTagOffset = (short) (integrity.ShiftSeed.seed() ^ 0xffffd9c1);
        int[] logTagChars = new int["".length()];
        CharCursor logTagCursor = new CharCursor("");
        int logTagLen = 0;
        while (logTagCursor.hasNext()) {
            int codePoint = logTagCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            logTagChars[logTagLen] = codec.fromValue(codec.toValue(codePoint) - (logTagSeed + logTagLen) + logTagOffset);
            logTagLen++;
        }
        String szLogTag = new String(logTagChars, 0, logTagLen);

        HandShakeManager hsm = AppManager.getHandShakeManager();

        try {
            short sidKeySeed = (short) (integrity.OffsetSeed.seed() ^ 0xffff8aa8);
            short sidKeyOffset = (short) (integrity.OffsetSeed.seed() ^ 0xffff913a);
            int[] sidKeyChars = new int["".length()];
            CharCursor sidKeyCursor = new CharCursor("");
            int sidKeyLen = 0;
            while (sidKeyCursor.hasNext()) {
                int codePoint = sidKeyCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                sidKeyChars[sidKeyLen] = codec.fromValue(codec.toValue(codePoint) - (integrity.KeyTable.keys[sidKeyLen % integrity.KeyTable.keys.length] ^ sidKeyLen * sidKeyOffset + sidKeySeed));
                sidKeyLen++;
            }
            String szSidKey = new String(sidKeyChars, 0, sidKeyLen);

            byte[] enc_sid = hsm.encrypt(szEncKey, mPreferences.getString(szSidKey, "").getBytes());
            byte[] enc_did = hsm.encrypt(szEncKey, AppManager.getDeviceUniqueId().getBytes());

            short uidKeySeed = (short) (integrity.ShiftSeed.seed() ^ 0xffffc62a);
            short uidKeyOffset = (short) (integrity.ShiftSeed.seed() ^ 0xffffc476);
            int[] uidKeyChars = new int["".length()];
            CharCursor uidKeyCursor = new CharCursor("");
            int uidKeyLen = 0;
            while (uidKeyCursor.hasNext()) {
                int codePoint = uidKeyCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                uidKeyChars[uidKeyLen] = codec.fromValue(codec.toValue(codePoint) - (uidKeyLen * uidKeyOffset ^ uidKeySeed));
                uidKeyLen++;
            }
            String szUidKey = new String(uidKeyChars, 0, uidKeyLen);

            byte[] enc_uid = hsm.encrypt(szEncKey, mPreferences.getString(szUidKey, "").getBytes());
            byte[] enc_cardSeq = hsm.encrypt(szEncKey, _cardSeq.getBytes());
            byte[] enc_payment = hsm.encrypt(szEncKey, payment.getBytes());

            short plnErrCdSeed = (short) (integrity.KeySeed.seed() ^ 0xffffedcc);
            int[] plnErrCdChars = new int["".length()];
            CharCursor plnErrCdCursor = new CharCursor("");
            int plnErrCdLen = 0;
            while (plnErrCdCursor.hasNext()) {
                int codePoint = plnErrCdCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                plnErrCdChars[plnErrCdLen] = codec.fromValue(plnErrCdSeed + plnErrCdLen + codec.toValue(codePoint));
                plnErrCdLen++;
            }
            String szPlnErrCd = new String(plnErrCdChars, 0, plnErrCdLen);

            if ( ((WalletActivity)getActivity()).mNoticationType == 1102 ) {
                ((WalletActivity)getActivity()).mNoticationType = 0;

                short noticeErrCdSeed = (short) (MaskSeed.seed() ^ 0x4e9d);
                short noticeErrCdOffset = (short) (MaskSeed.seed() ^ 0x473a);
                int[] noticeErrCdChars = new int["".length()];
                CharCursor noticeErrCdCursor = new CharCursor("");
                int noticeErrCdLen = 0;
                while (noticeErrCdCursor.hasNext()) {
                    int codePoint = noticeErrCdCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    noticeErrCdChars[noticeErrCdLen] = codec.fromValue(noticeErrCdSeed + noticeErrCdLen + codec.toValue(codePoint) - noticeErrCdOffset);
                    noticeErrCdLen++;
                }
                szPlnErrCd = new String(noticeErrCdChars, 0, noticeErrCdLen);
            }

            Logger.logDebug(szLogTag + szPlnErrCd);

            mRequestQueue.cancelAll(szTxId);
            mRequestQueue.add(
                    HttpHelper.getOtpDebitOffline(
                            Utils.getVersionName(getActivity()),
                            enc_did,
                            enc_sid,
                            enc_uid,
                            enc_cardSeq,
                            enc_payment,
                            mPwdTokenNo,
                            szPlnErrCd,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO response) {

                                    short tokenLogSeed = (short) (integrity.StepSeed.seed() ^ 0xffffa520);
                                    int[] tokenLogChars = new int["".length()];
                                    CharCursor tokenLogCursor = new CharCursor("");
                                    int tokenLogLen = 0;
                                    while (tokenLogCursor.hasNext()) {
                                        int codePoint = tokenLogCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        tokenLogChars[tokenLogLen] = codec.fromValue((tokenLogSeed ^ tokenLogLen) + codec.toValue(codePoint));
                                        tokenLogLen++;
                                    }
                                    String szTokenLogTag = new String(tokenLogChars, 0, tokenLogLen);

                                    Logger.logDebug(response.toString());

                                    int resultCode = response.getResultCode();

                                    short cardSeqKeySeed = (short) (MaskSeed.seed() ^ 0x2cc2);
                                    short cardSeqKeyOffset = (short) (MaskSeed.seed() ^ 0x1b73);
                                    int[] cardSeqKeyChars = new int["".length()];
                                    CharCursor cardSeqKeyCursor = new CharCursor("");
                                    int cardSeqKeyLen = 0;
                                    while (cardSeqKeyCursor.hasNext()) {
                                        int codePoint = cardSeqKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        cardSeqKeyChars[cardSeqKeyLen] = codec.fromValue(codec.toValue(codePoint) - (cardSeqKeySeed + cardSeqKeyLen) - cardSeqKeyOffset);
                                        cardSeqKeyLen++;
                                    }
                                    String szCardSeqKey = new String(cardSeqKeyChars, 0, cardSeqKeyLen);

                                    short messageKeySeed = (short) (MaskSeed.seed() ^ 0x7136);
                                    int[] messageKeyChars = new int["".length()];
                                    CharCursor messageKeyCursor = new CharCursor("");
                                    int messageKeyLen = 0;
                                    while (messageKeyCursor.hasNext()) {
                                        int codePoint = messageKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        messageKeyChars[messageKeyLen] = codec.fromValue(codec.toValue(codePoint) - (messageKeySeed + messageKeyLen));
                                        messageKeyLen++;
                                    }
                                    String szMessageKey = new String(messageKeyChars, 0, messageKeyLen);

                                    switch (resultCode) {


                                        case 0:

                                            try {
                                                short decKeySeed = (short) (MaskSeed.seed() ^ 0x594c);
                                                int[] decKeyChars = new int["\t\n\f\r".length()];
                                                CharCursor decKeyCursor = new CharCursor("\t\n\f\r");
                                                int decKeyLen = 0;
                                                while (decKeyCursor.hasNext()) {
                                                    int codePoint = decKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    decKeyChars[decKeyLen] = codec.fromValue(codec.toValue(codePoint) - (decKeySeed + decKeySeed + decKeySeed + decKeyLen));
                                                    decKeyLen++;
                                                }
                                                String szDecKey = new String(decKeyChars, 0, decKeyLen);

                                                byte[] decDBytes = hsm.decrypt(szDecKey, response.getData().getBytes());

                                                // 1. 결과 값 파싱
                                                String json = new String(decDBytes);
                                                Gson gson = new Gson();
                                                PaymentVO vo = gson.fromJson(json, PaymentVO.class);

                                                mPwdTokenNo = vo.getPwdTokenNo();

                                                Logger.logDebug(szTokenLogTag);

                                                Bundle data = new Bundle();
                                                data.putString(szCardSeqKey, vo.getCardSeq());

                                                short barcodeKeySeed = (short) (CharSeed.seed() ^ 0xfffff33b);
                                                int[] barcodeKeyChars = new int["".length()];
                                                CharCursor barcodeKeyCursor = new CharCursor("");
                                                int barcodeKeyLen = 0;
                                                while (barcodeKeyCursor.hasNext()) {
                                                    int codePoint = barcodeKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    barcodeKeyChars[barcodeKeyLen] = codec.fromValue(barcodeKeySeed + barcodeKeySeed + barcodeKeyLen + codec.toValue(codePoint));
                                                    barcodeKeyLen++;
                                                }
                                                String szBarcodeKey = new String(barcodeKeyChars, 0, barcodeKeyLen);
                                                data.putString(szBarcodeKey, vo.getDelegateBarcodeNo());

                                                short availableKeySeed = (short) (integrity.ShiftSeed.seed() ^ 0xffffe0eb);
                                                short availableKeyOffset = (short) (integrity.ShiftSeed.seed() ^ 0xffffc47e);
                                                int[] availableKeyChars = new int["".length()];
                                                CharCursor availableKeyCursor = new CharCursor("");
                                                int availableKeyLen = 0;
                                                while (availableKeyCursor.hasNext()) {
                                                    int codePoint = availableKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    availableKeyChars[availableKeyLen] = codec.fromValue((availableKeyLen * availableKeyOffset ^ availableKeySeed) + codec.toValue(codePoint));
                                                    availableKeyLen++;
                                                }
                                                String szAvailableKey = new String(availableKeyChars, 0, availableKeyLen);
                                                data.putString(szAvailableKey, vo.getAvailablePrice());

                                                short pointKeySeed = (short) (integrity.OffsetSeed.seed() ^ 0xffffd3a6);
                                                int[] pointKeyChars = new int["".length()];
                                                CharCursor pointKeyCursor = new CharCursor("");
                                                int pointKeyLen = 0;
                                                while (pointKeyCursor.hasNext()) {
                                                    int codePoint = pointKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    pointKeyChars[pointKeyLen] = codec.fromValue(pointKeySeed + pointKeySeed + pointKeySeed + pointKeyLen + codec.toValue(codePoint));
                                                    pointKeyLen++;
                                                }
                                                String szPointKey = new String(pointKeyChars, 0, pointKeyLen);
                                                data.putString(szPointKey, vo.getSsgPointCustSt());

                                                WalletFragment.this.sendMessage(327703, data);

                                            } catch ( Exception e) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(szMessageKey, e.toString());
                                                WalletFragment.this.sendMessage(10001, bundle);
                                            }

                                            break;

                                        case 10:
                                        case 24:

                                            Bundle data = new Bundle();

                                            short noticeKeySeed = (short) (CharSeed.seed() ^ 0xffffcfba);
                                            short noticeKeyOffset = (short) (CharSeed.seed() ^ 0xffff888b);
                                            int[] noticeKeyChars = new int["".length()];
                                            CharCursor noticeKeyCursor = new CharCursor("");
                                            int noticeKeyLen = 0;
                                            while (noticeKeyCursor.hasNext()) {
                                                int codePoint = noticeKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                noticeKeyChars[noticeKeyLen] = codec.fromValue(noticeKeySeed + noticeKeyLen + codec.toValue(codePoint) + noticeKeyOffset);
                                                noticeKeyLen++;
                                            }
                                            data.putInt(new String(noticeKeyChars, 0, noticeKeyLen), 327681);
                                            data.putString(szCardSeqKey, _cardSeq);
                                            data.putString(szMessageKey, response.getResultMsg());
                                            WalletFragment.this.sendMessage(response.getResultCode(), data);

                                            break;

                                        case 17:

                                            data = new Bundle();

                                            short updateFlagKeySeed = (short) (ValueSeed.seed() ^ 0x2561);
                                            short updateFlagKeyOffset = (short) (ValueSeed.seed() ^ 0x5161);
                                            int[] updateFlagKeyChars = new int["".length()];
                                            CharCursor updateFlagKeyCursor = new CharCursor("");
                                            int updateFlagKeyLen = 0;
                                            while (updateFlagKeyCursor.hasNext()) {
                                                int codePoint = updateFlagKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                updateFlagKeyChars[updateFlagKeyLen] = codec.fromValue(updateFlagKeySeed + updateFlagKeyLen + codec.toValue(codePoint) - updateFlagKeyOffset);
                                                updateFlagKeyLen++;
                                            }
                                            data.putString(new String(updateFlagKeyChars, 0, updateFlagKeyLen), response.getUpdateFlag());

                                            short marketUrlKeySeed = (short) (integrity.KeySeed.seed() ^ 0xffffbe91);
                                            int[] marketUrlKeyChars = new int["".length()];
                                            CharCursor marketUrlKeyCursor = new CharCursor("");
                                            int marketUrlKeyLen = 0;
                                            while (marketUrlKeyCursor.hasNext()) {
                                                int codePoint = marketUrlKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                marketUrlKeyChars[marketUrlKeyLen] = codec.fromValue(codec.toValue(codePoint) - (marketUrlKeySeed ^ marketUrlKeyLen));
                                                marketUrlKeyLen++;
                                            }
                                            data.putString(new String(marketUrlKeyChars, 0, marketUrlKeyLen), response.getMarketurl());

                                            short appVerKeySeed = (short) (MaskSeed.seed() ^ 0x71f2);
                                            int[] appVerKeyChars = new int["".length()];
                                            CharCursor appVerKeyCursor = new CharCursor("");
                                            int appVerKeyLen = 0;
                                            while (appVerKeyCursor.hasNext()) {
                                                int codePoint = appVerKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                int value = codec.toValue(codePoint);
                                                appVerKeyChars[appVerKeyLen] = codec.fromValue((integrity.KeyTable.keys[appVerKeyLen % integrity.KeyTable.keys.length] ^ appVerKeySeed + appVerKeySeed + appVerKeyLen) + value);
                                                appVerKeyLen++;
                                            }
                                            data.putString(new String(appVerKeyChars, 0, appVerKeyLen), response.getAppver());

                                            if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short flagMsgKeySeed = (short) (integrity.KeySeed.seed() ^ 0xffffa736);
                                                int[] flagMsgKeyChars = new int["".length()];
                                                CharCursor flagMsgKeyCursor = new CharCursor("");
                                                int flagMsgKeyLen = 0;
                                                while (flagMsgKeyCursor.hasNext()) {
                                                    int codePoint = flagMsgKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    flagMsgKeyChars[flagMsgKeyLen] = codec.fromValue(codec.toValue(codePoint) - (flagMsgKeySeed + flagMsgKeySeed + flagMsgKeyLen));
                                                    flagMsgKeyLen++;
                                                }
                                                data.putString(new String(flagMsgKeyChars, 0, flagMsgKeyLen), response.getFlagMsg());
                                            }
                                            WalletFragment.this.sendMessage(resultCode, data);
                                            return;

                                        case 999:
                                        case 2999:

                                            data = new Bundle();

                                            short startDateKeySeed = (short) (integrity.ShiftSeed.seed() ^ 0xffffddb5);
                                            short startDateKeyOffset = (short) (integrity.ShiftSeed.seed() ^ 0xffff9210);
                                            int[] startDateKeyChars = new int["".length()];
                                            CharCursor startDateKeyCursor = new CharCursor("");
                                            int startDateKeyLen = 0;
                                            while (startDateKeyCursor.hasNext()) {
                                                int codePoint = startDateKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                startDateKeyChars[startDateKeyLen] = codec.fromValue(codec.toValue(codePoint) - (startDateKeySeed + startDateKeyLen) + startDateKeyOffset);
                                                startDateKeyLen++;
                                            }
                                            data.putString(new String(startDateKeyChars, 0, startDateKeyLen), response.getStartDate());

                                            short startTimeKeySeed = (short) (integrity.ShiftSeed.seed() ^ 0xffff8f44);
                                            short startTimeKeyOffset = (short) (integrity.ShiftSeed.seed() ^ 0xffffc81c);
                                            int[] startTimeKeyChars = new int["".length()];
                                            CharCursor startTimeKeyCursor = new CharCursor("");
                                            int startTimeKeyLen = 0;
                                            while (startTimeKeyCursor.hasNext()) {
                                                int codePoint = startTimeKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                startTimeKeyChars[startTimeKeyLen] = codec.fromValue(codec.toValue(codePoint) - (integrity.KeyTable.keys[startTimeKeyLen % integrity.KeyTable.keys.length] ^ startTimeKeyLen * startTimeKeyOffset + startTimeKeySeed));
                                                startTimeKeyLen++;
                                            }
                                            data.putString(new String(startTimeKeyChars, 0, startTimeKeyLen), response.getStartTime());

                                            short endDateKeySeed = (short) (integrity.ShiftSeed.seed() ^ 0xffffb982);
                                            short endDateKeyOffset = (short) (integrity.ShiftSeed.seed() ^ 0xffff987f);
                                            int[] endDateKeyChars = new int["".length()];
                                            CharCursor endDateKeyCursor = new CharCursor("");
                                            int endDateKeyLen = 0;
                                            while (endDateKeyCursor.hasNext()) {
                                                int codePoint = endDateKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                endDateKeyChars[endDateKeyLen] = codec.fromValue(codec.toValue(codePoint) - (endDateKeyLen * endDateKeyOffset ^ endDateKeySeed));
                                                endDateKeyLen++;
                                            }
                                            data.putString(new String(endDateKeyChars, 0, endDateKeyLen), response.getEndDate());

                                            short endTimeKeySeed = (short) (CharSeed.seed() ^ 0xffffc2d8);
                                            int[] endTimeKeyChars = new int["".length()];
                                            CharCursor endTimeKeyCursor = new CharCursor("");
                                            int endTimeKeyLen = 0;
                                            while (endTimeKeyCursor.hasNext()) {
                                                int codePoint = endTimeKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                endTimeKeyChars[endTimeKeyLen] = codec.fromValue(endTimeKeySeed + endTimeKeyLen + codec.toValue(codePoint));
                                                endTimeKeyLen++;
                                            }
                                            data.putString(new String(endTimeKeyChars, 0, endTimeKeyLen), response.getEndTime());

                                            data.putString(szMessageKey, response.getMsg());

                                            WalletFragment.this.sendMessage(response.getResultCode(), data);
                                            break;

                                        case 4012:

                                            data = new Bundle();
                                            data.putString(szMessageKey, response.getResultMsg());
                                            WalletFragment.this.sendMessage(resultCode, data);

                                            break;

                                        default:

                                            try {
                                                if( mOpenedView == mMiddlePanel ) {
                                                    bMiddleExpandBarcodeZoom = false;
                                                    mMiddlePanel.getCurrentPanelItem().showRefreshButton();
                                                } else if( mOpenedView == mBottomPanel ) {
                                                    bBottomExpandBarcodeZoom = false;
                                                    mBottomPanel.getCurrentPanelItem().showRefreshAnimation();
                                                }
                                                if( mBarcodePanel.isOpen() ) {
                                                    mBarcodePanel.setEmptyCoverVisible(true);
                                                    mBarcodePanel.hideLoading(false);
                                                }

                                                data = new Bundle();
                                                data.putString(szMessageKey, response.getResultMsg());
                                                WalletFragment.this.sendMessage(response.getResultCode(), data);

                                            }catch(NullPointerException e){ /* 패널이 없으면 무시 */ }

                                            break;
                                    }

                                }

                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    Bundle data = new Bundle();

                                    short noticeKeySeed = (short) (integrity.StepSeed.seed() ^ 0xfffff5e5);
                                    short noticeKeyOffset = (short) (integrity.StepSeed.seed() ^ 0xffff9936);
                                    int[] noticeKeyChars = new int["".length()];
                                    CharCursor noticeKeyCursor = new CharCursor("");
                                    int noticeKeyLen = 0;
                                    while (noticeKeyCursor.hasNext()) {
                                        int codePoint = noticeKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        int value = codec.toValue(codePoint);
                                        noticeKeyChars[noticeKeyLen] = codec.fromValue((integrity.KeyTable.keys[noticeKeyLen % integrity.KeyTable.keys.length] ^ noticeKeySeed + noticeKeySeed + noticeKeyLen * noticeKeyOffset) + value);
                                        noticeKeyLen++;
                                    }
                                    data.putInt(new String(noticeKeyChars, 0, noticeKeyLen), 327681);

                                    short cardSeqKeySeed = (short) (ValueSeed.seed() ^ 0x7d47);
                                    int[] cardSeqKeyChars = new int["".length()];
                                    CharCursor cardSeqKeyCursor = new CharCursor("");
                                    int cardSeqKeyLen = 0;
                                    while (cardSeqKeyCursor.hasNext()) {
                                        int codePoint = cardSeqKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        cardSeqKeyChars[cardSeqKeyLen] = codec.fromValue(codec.toValue(codePoint) - (integrity.KeyTable.keys[cardSeqKeyLen % integrity.KeyTable.keys.length] ^ cardSeqKeySeed + cardSeqKeyLen));
                                        cardSeqKeyLen++;
                                    }
                                    data.putString(new String(cardSeqKeyChars, 0, cardSeqKeyLen), _cardSeq);

                                    if (error instanceof TimeoutError) {
                                        WalletFragment.this.sendMessage(999999999, data);
                                    } else if (error instanceof ServerError) {
                                        WalletFragment.this.sendMessage(999);
                                    } else {
                                        WalletFragment.this.sendMessage(10000, data);
                                    }
                                }
                            }

                    ).setTag(szTxId));

        } catch (INISAFENetException e) {
            sendMessage(24);
        } catch (Exception e ) {
            sendMessage(10000);
        }

    }

    private void requestDeleteCard() {
        // obfuscated string decoding
        short key = (short) (SeedState.getKey() ^ 0xffff8998);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars[index] = codec.decode(codec.encode(code) - (key ^ index));
            index++;
        }
        String userKey = new String(chars, 0, index);
        if (mProgress != null) {
            mProgress.show();
        }
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] productACode = handShakeManager.encrypt(userKey, AppManager.getDeviceUniqueId().getBytes());
            short key_1 = (short) (MersenneRandom.nextInt() ^ 0xffffdb7e);
            int[] chars_1 = new int["".length()];
            CharCursor cursor_1 = new CharCursor("");
            int index_1 = 0;
            while (cursor_1.hasNext()) {
                int code_1 = cursor_1.nextChar();
                CharCodec codec = CharCodec.forIndex(code_1);
                int encoded = codec.encode(code_1);
                chars_1[index_1] = codec.decode(
                        (integrity.KeyTable.KEYS[index_1 % integrity.KeyTable.KEYS.length] ^ key_1 + key_1 + index_1) + encoded);
                index_1++;
            }
            byte[] nonce = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_1, 0, index_1), null)).getBytes());
            short key_2 = (short) (integrity.SeedSource.getSeed() ^ 0xfffffd45);
            int[] chars_2 = new int["".length()];
            CharCursor cursor_2 = new CharCursor("");
            int index_2 = 0;
            while (cursor_2.hasNext()) {
                int code_2 = cursor_2.nextChar();
                CharCodec codec = CharCodec.forIndex(code_2);
                chars_2[index_2] = codec.decode(codec.encode(code_2) - (key_2 + key_2 + index_2));
                index_2++;
            }
            byte[] certiNum = handShakeManager
                    .encrypt(userKey, (mPreferences.getString(new String(chars_2, 0, index_2), null))
                    .getBytes());
            byte[] cardSeq = handShakeManager.encrypt(userKey, mSsgCardSeq.getBytes());

            mRequestQueue.add(HttpHelper.getDeleteCard(Utils.getVersionName(getActivity()), productACode, nonce, certiNum,
                    cardSeq, new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO baseVo) {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            Logger.logDebug(baseVo.toString());
                            if (baseVo.getResultCode() != 0) {
                                // 정상 에러
                                Bundle bundle = new Bundle();
                                short key = (short) (KeySource.getKey() ^ 0x1d3e);
                                short key_1 = (short) (KeySource.getKey() ^ 0x4e36);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars[index] = codec.decode((index * key_1 ^ key) + codec.encode(code));
                                    index++;
                                }
                                bundle.putString(new String(chars, 0, index), baseVo.getResultMsg());
                                sendMessage(baseVo.getResultCode(), bundle);
                            } else {
                                if (Utils.fileExists(getActivity(), mSsgCardSeq)) {
                                    getActivity().getFileStreamPath(mSsgCardSeq).delete();
                                    short key = (short) (integrity.SeedProvider.getSeed() ^ 0xffffdb41);
                                    int[] chars = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(code);
                                        chars[index] = codec.decode(key + key + key + index + codec.encode(code));
                                        index++;
                                    }
                                    Logger.logDebug(new String(chars, 0, index));
                                }
                                short key = (short) (SeedRegistry.getSeed() ^ 0xffff909e);
                                short key_1 = (short) (SeedRegistry.getSeed() ^ 0xffff8945);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    int encoded = codec.encode(code);
                                    chars[index] = codec.decode(
                                            (integrity.KeyTable.KEYS[index % integrity.KeyTable.KEYS.length] ^ key + key + index * key_1)
                                                    + encoded);
                                    index++;
                                }
                                if (new String(chars, 0, index).equals(mSsgCardAbnormalCd)) {
                                    sendMessage(327696);
                                } else {
                                    short key_2 = (short) (KeyState.getKey() ^ 0x5bd3);
                                    int[] chars_1 = new int["".length()];
                                    CharCursor cursor_1 = new CharCursor("");
                                    int index_1 = 0;
                                    while (cursor_1.hasNext()) {
                                        int code = cursor_1.nextChar();
                                        CharCodec codec = CharCodec.forIndex(code);
                                        chars_1[index_1] = codec.decode(codec.encode(code)
                                                - (integrity.KeyTable.KEYS[index_1 % integrity.KeyTable.KEYS.length] ^ key_2 + index_1));
                                        index_1++;
                                    }
                                    if (new String(chars_1, 0, index_1).equals(mSsgCardAbnormalCd)) {
                                        bCheckPassword = false;
                                        mFirstSetup = true;
                                        Bundle data = new Bundle();
                                        short key_3 = (short) (integrity.SeedProvider.getSeed() ^ 0xffffb12a);
                                        int[] chars_2 = new int["".length()];
                                        CharCursor cursor_2 = new CharCursor("");
                                        int index_2 = 0;
                                        while (cursor_2.hasNext()) {
                                            int code = cursor_2.nextChar();
                                            CharCodec codec = CharCodec.forIndex(code);
                                            chars_2[index_2] = codec.decode((key_3 ^ index_2) + codec.encode(code));
                                            index_2++;
                                        }
                                        String dataKey = new String(chars_2, 0, index_2);
                                        short key_4 = (short) (integrity.SeedSource.getSeed() ^ 0xffffba56);
                                        short key_5 = (short) (integrity.SeedSource.getSeed() ^ 0xffffa639);
                                        int[] chars_3 = new int["".length()];
                                        CharCursor cursor_3 = new CharCursor("");
                                        int index_3 = 0;
                                        while (cursor_3.hasNext()) {
                                            int code = cursor_3.nextChar();
                                            CharCodec codec = CharCodec.forIndex(code);
                                            chars_3[index_3] = codec.decode(codec.encode(code) - (key_4 + index_3) - key_5);
                                            index_3++;
                                        }
                                        data.putString(dataKey, new String(chars_3, 0, index_3));
                                        mCallback.onClickMenuAndData(23013, data);
                                    } else {
                                        sendMessage(327704);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            if (error instanceof TimeoutError) {
                                Bundle b = new Bundle();
                                short key = (short) (SeedState.getKey() ^ 0xffffdc05);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars[index] = codec.decode(codec.encode(code) - (key + index));
                                    index++;
                                }
                                b.putInt(new String(chars, 0, index), 327705);
                                sendMessage(999999999, b);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException ex) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(24);
        } catch (Exception ex) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            sendMessage(10000);
        }
    }

    private void requestDeleteDebit(final DebitModel model) {
        // obfuscated string decoding
        short key = (short) (SeededRandom2.getRandomSeed() ^ 31644);
        short key_1 = (short) (SeededRandom2.getRandomSeed() ^ 30628);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars[index] = codec.decode(key + index + codec.encode(code) + key_1);
            index++;
        }
        String userKey = new String(chars, 0, index);
        short key_2 = (short) (SeededRandom2.getRandomSeed() ^ 9890);
        int[] chars_1 = new int["".length()];
        CharCursor cursor_1 = new CharCursor("");
        int index_1 = 0;
        while (cursor_1.hasNext()) {
            int code_1 = cursor_1.nextChar();
            CharCodec codec = CharCodec.forIndex(code_1);
            chars_1[index_1] = codec.decode(codec.encode(code_1) - (key_2 + key_2 + key_2 + index_1));
            index_1++;
        }
        String label = new String(chars_1, 0, index_1);
        mProgress.show();
        short key_3 = (short) (MersenneRandom.nextInt() ^ 44333);
        int[] chars_2 = new int["".length()];
        CharCursor cursor_2 = new CharCursor("");
        int index_2 = 0;
        while (cursor_2.hasNext()) {
            int code_2 = cursor_2.nextChar();
            CharCodec codec = CharCodec.forIndex(code_2);
            chars_2[index_2] = codec.decode(key_3 + key_3 + index_2 + codec.encode(code_2));
            index_2++;
        }
        Logger.logDebug(new String(chars_2, 0, index_2));
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            Logger.logDebug(label + model.getDebitCardSeq());
            byte[] productACode = handShakeManager.encrypt(userKey, AppManager.getDeviceUniqueId().getBytes());
            short key_4 = (short) (MersenneRandom.nextInt() ^ 0xffffe951);
            short key_5 = (short) (MersenneRandom.nextInt() ^ 0xffffca3f);
            int[] chars_3 = new int["".length()];
            CharCursor cursor_3 = new CharCursor("");
            int index_3 = 0;
            while (cursor_3.hasNext()) {
                int code_3 = cursor_3.nextChar();
                CharCodec codec = CharCodec.forIndex(code_3);
                chars_3[index_3] = codec.decode((index_3 * key_5 ^ key_4) + codec.encode(code_3));
                index_3++;
            }
            byte[] nonce = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_3, 0, index_3), null)).getBytes());
            short key_6 = (short) (SeededRandom2.getRandomSeed() ^ 0x1429);
            int[] chars_4 = new int["".length()];
            CharCursor cursor_4 = new CharCursor("");
            int index_4 = 0;
            while (cursor_4.hasNext()) {
                int code_4 = cursor_4.nextChar();
                CharCodec codec = CharCodec.forIndex(code_4);
                chars_4[index_4] = codec.decode(key_6 + key_6 + key_6 + index_4 + codec.encode(code_4));
                index_4++;
            }
            byte[] certiNum = handShakeManager.encrypt(userKey, (mPreferences.getString(
                    new String(chars_4, 0, index_4), null)).getBytes());
            byte[] debitCardSeq = handShakeManager.encrypt(userKey, model.getDebitCardSeq().getBytes());
            mRequestQueue.add(HttpHelper.getDeleteDebit(Utils.getVersionName(getActivity()), productACode, nonce,
                    certiNum, debitCardSeq, new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO baseVo) {
                            mProgress.dismiss();
                            Logger.logDebug(baseVo.toString());
                            if (baseVo.getResultCode() != 0) {
                                if (baseVo.getResultMsg() == null) {
                                    sendMessage(10000);
                                } else {
                                    Bundle bundle = new Bundle();
                                    short key = (short) (MersenneRandom.nextInt() ^ 0xffffabe2);
                                    int[] chars = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int index = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(code);
                                        chars[index] = codec.decode(key + index + codec.encode(code));
                                        index++;
                                    }
                                    bundle.putString((new String(chars, 0, index)), baseVo.getResultMsg());
                                    sendMessage(baseVo.getResultCode(), bundle);
                                }
                            } else {
                                mCallback.onClickMenuAndData(23023, null);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle b = new Bundle();
                                short key = (short) (SeedRegistry.getSeed() ^ 40393);
                                short key_1 = (short) (SeedRegistry.getSeed() ^ 46378);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars[index] = codec.decode(key + index + codec.encode(code) - key_1);
                                    index++;
                                }
                                b.putInt(new String(chars, 0, index), 327712);
                                short key_2 = (short) (MersenneRandom.nextInt() ^ 0xfffffe85);
                                int[] chars_1 = new int["".length()];
                                CharCursor cursor_1 = new CharCursor("");
                                int index_1 = 0;
                                while (cursor_1.hasNext()) {
                                    int code_1 = cursor_1.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code_1);
                                    chars_1[index_1] = codec.decode(codec.encode(code_1) - (key_2 ^ index_1));
                                    index_1++;
                                }
                                b.putParcelable(new String(chars_1, 0, index_1), model);
                                sendMessage(999999999, b);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException ex) {
            mProgress.dismiss();
            sendMessage(24);

        } catch (Exception ex) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    private void requestOpenbankBalance(String debit) {
        // name of the cipher used for every request parameter
        String cipherKey;
        {
            short key = (short) (MersenneRandom.seed() ^ 0xffff9013);
            short offset = (short) (MersenneRandom.seed() ^ 0xffffc20d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                codes[n] = codec.fromCode((integrity.KeyTable.VALUES[n % integrity.KeyTable.VALUES.length] ^ key + key + n * offset) + code);
                n++;
            }
            cipherKey = new String(codes, 0, n);
        }
        {
            short key = (short) (SeededRandom2.seed() ^ 0x7add);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.VALUES[n % integrity.KeyTable.VALUES.length] ^ key + n));
                n++;
            }
            Logger.logDebug(new String(codes, 0, n));
        }

        final HandShakeManager handshake = AppManager.getHandShakeManager();
        byte[] omd, esd, ud, dm;
        try {
            omd = handshake.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());

            String esdName;
            {
                short key = (short) (SeedState.seed() ^ 0xffffb9d8);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.fromCode((key ^ n) + codec.toCode(ch));
                    n++;
                }
                esdName = new String(codes, 0, n);
            }
            esd = handshake.encrypt(cipherKey, mPreferences.getString(esdName, null).getBytes());

            String udName;
            {
                short key = (short) (SeededRandom.seed() ^ 0xffffeec6);
                short offset = (short) (SeededRandom.seed() ^ 0xffffb6f0);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
                    n++;
                }
                udName = new String(codes, 0, n);
            }
            ud  = handshake.encrypt(cipherKey, mPreferences.getString(udName, null).getBytes());
            dm  = handshake.encrypt(cipherKey, debit.getBytes());

            final Request request = HttpHelper.getOpenbankBalance(Utils.getVersionName(getActivity()), omd, esd, ud, dm,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            String productLogPrefix;
                            {
                                short key = (short) (Random2.seed() ^ 0x3347);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.fromCode((key ^ n) + codec.toCode(ch));
                                    n++;
                                }
                                productLogPrefix = new String(codes, 0, n);
                            }
                            String balanceLogPrefix;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffd57f);
                                short offset = (short) (SeedRegistry.seed() ^ 0xffffde45);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
                                    n++;
                                }
                                balanceLogPrefix = new String(codes, 0, n);
                            }
                            String dataLogPrefix;
                            {
                                short key = (short) (integrity.SeedSource.seed() ^ 0xffffcfd8);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[n] = codec.fromCode(codec.toCode(ch) - (key + n));
                                    n++;
                                }
                                dataLogPrefix = new String(codes, 0, n);
                            }

                            Logger.logDebug(response.toString());

                            if (mProgress != null) mProgress.dismiss();

                            switch (response.getResultCode()) {
                                case 0:
                                    try {
                                        String dataKey;
                                        {
                                            short key = (short) (MersenneRandom.seed() ^ 0xffffd676);
                                            int[] codes = new int["DEGH".length()];
                                            CharCursor cursor = new CharCursor("DEGH");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + key + n));
                                                n++;
                                            }
                                            dataKey = new String(codes, 0, n);
                                        }
                                        String plainJson = new String(handshake.decrypt(dataKey, response.getData().getBytes()));

                                        Logger.logDebug(dataLogPrefix + plainJson);
                                        DebitVO vo = new Gson().fromJson(plainJson, DebitVO.class);
                                        Logger.logDebug(balanceLogPrefix + vo.getOpnbnkBalance());
                                        Logger.logDebug(productLogPrefix + vo.getOpnbnkProdNm());
                                        mBottomPanel.getCurrentPanelItem().updateBankBalance(debit, vo.getOpnbnkBalance(), vo.getOpnbnkProdNm());
                                    } catch (Exception e) {
                                        // an undecodable answer leaves the panel unchanged
                                    }
                                    break;

                                case 999:
                                case 2999: {
                                    Bundle bundle = new Bundle();
                                    {
                                        short key = (short) (SeedState.seed() ^ 0xffff8aa0);
                                        short offset = (short) (SeedState.seed() ^ 0xffff974e);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) + offset);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getStartDate());
                                    }
                                    {
                                        short key = (short) (SeededRandom2.seed() ^ 0x384a);
                                        short offset = (short) (SeededRandom2.seed() ^ 0x22f1);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch)
                                                    - (integrity.KeyTable.VALUES[n % integrity.KeyTable.VALUES.length] ^ n * offset + key));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getStartTime());
                                    }
                                    {
                                        short key = (short) (SeedRegistry.seed() ^ 0xffff94f6);
                                        short offset = (short) (SeedRegistry.seed() ^ 0xffffb6fa);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (n * offset ^ key));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getEndDate());
                                    }
                                    {
                                        short key = (short) (SeedRegistry.seed() ^ 0xffffc005);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(key + n + codec.toCode(ch));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getEndTime());
                                    }
                                    {
                                        short key = (short) (SeedRegistry.seed() ^ 0xffffbbc2);
                                        short offset = (short) (SeedRegistry.seed() ^ 0xffffb33c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(key + n + codec.toCode(ch) - offset);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getMsg());
                                    }
                                    sendMessage(response.getResultCode(), bundle);
                                }
                                break;

                                case 17: {
                                    Bundle bundle = new Bundle();
                                    {
                                        short key = (short) (Random2.seed() ^ 0x248a);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (key ^ n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getUpdateFlag());
                                    }
                                    {
                                        short key = (short) (SeedState.seed() ^ 0xffffdb05);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            int code = codec.toCode(ch);
                                            codes[n] = codec.fromCode((integrity.KeyTable.VALUES[n % integrity.KeyTable.VALUES.length] ^ key + key + n) + code);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getMarketurl());
                                    }
                                    {
                                        short key = (short) (Random2.seed() ^ 0x6c76);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getAppver());
                                    }

                                    if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short key = (short) (Random2.seed() ^ 0x4534);
                                        short offset = (short) (Random2.seed() ^ 0x76ac);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            codes[n] = codec.fromCode(key + n + codec.toCode(ch) + offset);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), response.getFlagMsg());
                                    }

                                    sendMessage(17, bundle);
                                }
                                break;

                                case 4012:
                                    mBottomPanel.getCurrentPanelItem().showBankCover();
                                    break;

                                case 9200:
                                    mBottomPanel.getCurrentPanelItem().showBankBalanceError(response.getResultCode(), getString(R.string.wallet_debit_balance_error));
                                    break;

                                default:
                                    if (!TextUtils.isEmpty(response.getResultMsg())) {
                                        SSGToast.showToast(getActivity(), response.getResultMsg(), Toast.LENGTH_SHORT);
                                    }

                                    mBottomPanel.getCurrentPanelItem().showBankBalanceError(response.getResultCode(), getString(R.string.wallet_debit_balance));
                                    break;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if(mProgress != null) mProgress.dismiss();

                            if(error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                {
                                    short key = (short) (SeedState.seed() ^ 0xffff9100);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.fromCode(key + key + n + codec.toCode(ch));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), debit);
                                }
                                {
                                    short key = (short) (Random2.seed() ^ 0x47db);
                                    short offset = (short) (Random2.seed() ^ 0x7475);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[n] = codec.fromCode((n * offset ^ key) + codec.toCode(ch));
                                        n++;
                                    }
                                    bundle.putInt(new String(codes, 0, n), 328449);
                                }
                                onFailureNetworkConnection(bundle);
                            } else if(error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }
            );

            mRequestQueue.add(request);
        } catch(INISAFENetException e) {
            if(mProgress != null) mProgress.dismiss();
            sendMessage(24);
            return;

        } catch(Exception e) {
            if(mProgress != null) mProgress.dismiss();
            sendMessage(10000);
            return;
        }
    }

	private void requestOtpOffline(final String _cardSeq) {
		// request tag
		final String strRandom;
		{
			final short anInt = (short) (RandomSource.nextInt2() ^ 0x1c8a);
			final int[] s = new int["".length()];
			int org_cntr = 0;
			for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
				final int org_cp = cc.nextChar();
				final CharCodec cdc = CharCodec.forIndex(org_cp);
				s[org_cntr] = cdc.decode(cdc.encode(org_cp) - (anInt + org_cntr));
			}
			strRandom = new String(s, 0, org_cntr);
		}

		// encryption key
		final String strKey;
		{
			final short anInt = (short) (RandomSource.nextInt2() ^ 0x6a2d);
			final short anInt1 = (short) (RandomSource.nextInt2() ^ 0x4635);
			final int[] s1 = new int["".length()];
			int org_cntr = 0;
			for (CharCursor cc1 = new CharCursor(""); cc1.hasNext(); org_cntr++) {
				final int org_cp = cc1.nextChar();
				final CharCodec cdc1 = CharCodec.forIndex(org_cp);
				s1[org_cntr] = cdc1.decode(cdc1.encode(org_cp) - (anInt + org_cntr) + anInt1);
			}
			strKey = new String(s1, 0, org_cntr);
		}

		final HandShakeManager manager = AppManager.getHandShakeManager();

		// preference keys whose stored values are sent encrypted
		final String strPrefKey;
		{
			final short anInt = (short) (SeededRandom.getRandomInt() ^ 0xffff8726);
			final short anInt1 = (short) (SeededRandom.getRandomInt() ^ 0xffffcfb0);
			final int[] s2 = new int["".length()];
			int org_cntr = 0;
			for (CharCursor cc2 = new CharCursor(""); cc2.hasNext(); org_cntr++) {
				final int org_cp = cc2.nextChar();
				final CharCodec cdc2 = CharCodec.forIndex(org_cp);
				s2[org_cntr] = cdc2.decode(cdc2.encode(org_cp) - (app.integrity.KeyTable.table[org_cntr % app.integrity.KeyTable.table.length] ^ org_cntr * anInt1 + anInt));
			}
			strPrefKey = new String(s2, 0, org_cntr);
		}

		final String strSecondPrefKey;
		{
			final short anInt3 = (short) (RandomSource.nextInt2() ^ 0x34b4);
			final short anInt4 = (short) (RandomSource.nextInt2() ^ 0x11c3);
			final int[] s3 = new int["".length()];
			int org_cntr1 = 0;
			for (CharCursor cc3 = new CharCursor(""); cc3.hasNext(); org_cntr1++) {
				final int org_cp1 = cc3.nextChar();
				final CharCodec cdc3 = CharCodec.forIndex(org_cp1);
				s3[org_cntr1] = cdc3.decode(cdc3.encode(org_cp1) - (org_cntr1 * anInt4 ^ anInt3));
			}
			strSecondPrefKey = new String(s3, 0, org_cntr1);
		}

		try {
			final byte[] encPrefValue = manager.encrypt(strKey, mPreferences.getString(strPrefKey, "").getBytes());
			final byte[] strDeviceId = manager.encrypt(strKey, AppManager.getDeviceUniqueId().getBytes());
			final byte[] encSecondPrefValue = manager.encrypt(strKey, mPreferences.getString(strSecondPrefKey, "").getBytes());
			final byte[] strCardSeq = manager.encrypt(strKey, _cardSeq.getBytes());
			mRequestQueue.cancelAll(strRandom);
			mRequestQueue.add(HttpHelper.getOtpOffline(Utils.getVersionName(getActivity()), strDeviceId, encPrefValue, encSecondPrefValue, strCardSeq, mPwdTokenNo, new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(final BaseVO response) {
					final String strTokenLog;
					{
						final short sSeq = (short) (SeededRandom.getRandomInt() ^ 0xffffe126);
						final short sSeq1 = (short) (SeededRandom.getRandomInt() ^ 0xffffb879);
						final int[] s = new int["".length()];
						int org_cntr = 0;
						for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
							final int org_cp = cc.nextChar();
							final CharCodec cdc = CharCodec.forIndex(org_cp);
							s[org_cntr] = cdc.decode(sSeq + org_cntr + cdc.encode(org_cp) - sSeq1);
						}
						strTokenLog = new String(s, 0, org_cntr);
					}

					final String strDataLog;
					{
						final short sSeq2 = (short) (app.integrity.SeedSource.nextSeed() ^ 0xffff861b);
						final int[] s = new int["".length()];
						int org_cntr1 = 0;
						for (CharCursor cc1 = new CharCursor(""); cc1.hasNext(); org_cntr1++) {
							final int org_cp1 = cc1.nextChar();
							final CharCodec cdc1 = CharCodec.forIndex(org_cp1);
							s[org_cntr1] = cdc1.decode(cdc1.encode(org_cp1) - (sSeq2 ^ org_cntr1));
						}
						strDataLog = new String(s, 0, org_cntr1);
					}

					final String strResponseLog;
					{
						final short sSeq5 = (short) (SeedState.getKey() ^ 0xffffd4d9);
						final int[] s = new int["".length()];
						int org_cntr2 = 0;
						for (CharCursor cc2 = new CharCursor(""); cc2.hasNext(); org_cntr2++) {
							final int org_cp2 = cc2.nextChar();
							final CharCodec cdc2 = CharCodec.forIndex(org_cp2);
							final int org_c2 = cdc2.encode(org_cp2);
							s[org_cntr2] = cdc2.decode((app.integrity.KeyTable.table[org_cntr2 % app.integrity.KeyTable.table.length] ^ sSeq5 + sSeq5 + org_cntr2) + org_c2);
						}
						strResponseLog = new String(s, 0, org_cntr2);
					}

					Logger.logDebug(new StringBuilder(strResponseLog).append(response.toString()).toString());
					final int resultCode = response.getResultCode();

					// key for decrypting the response data
					final String strDataKey;
					{
						final short sSeq7 = (short) (RandomSource.nextInt2() ^ 0x52fa);
						final int[] s = new int["".length()];
						int org_cntr3 = 0;
						for (CharCursor cc3 = new CharCursor(""); cc3.hasNext(); org_cntr3++) {
							final int org_cp3 = cc3.nextChar();
							final CharCodec cdc3 = CharCodec.forIndex(org_cp3);
							s[org_cntr3] = cdc3.decode(cdc3.encode(org_cp3) - (sSeq7 + sSeq7 + org_cntr3));
						}
						strDataKey = new String(s, 0, org_cntr3);
					}

					final String nsk_cardSeq;
					{
						final short sSeq8 = (short) (SeedRegistry.getSeed() ^ 0xffffcb3d);
						final short sSeq9 = (short) (SeedRegistry.getSeed() ^ 0xffffdd4f);
						final int[] s = new int["".length()];
						int org_cntr4 = 0;
						for (CharCursor cc4 = new CharCursor(""); cc4.hasNext(); org_cntr4++) {
							final int org_cp4 = cc4.nextChar();
							final CharCodec cdc4 = CharCodec.forIndex(org_cp4);
							s[org_cntr4] = cdc4.decode(sSeq8 + org_cntr4 + cdc4.encode(org_cp4) + sSeq9);
						}
						nsk_cardSeq = new String(s, 0, org_cntr4);
					}

					final String nsk_message;
					{
						final short sSeq10 = (short) (app.integrity.SeedSource.nextSeed() ^ 0xffffd0eb);
						final int[] s = new int["".length()];
						int org_cntr5 = 0;
						for (CharCursor cc5 = new CharCursor(""); cc5.hasNext(); org_cntr5++) {
							final int org_cp5 = cc5.nextChar();
							final CharCodec cdc5 = CharCodec.forIndex(org_cp5);
							s[org_cntr5] = cdc5.decode(cdc5.encode(org_cp5) - (sSeq10 + sSeq10 + sSeq10 + org_cntr5));
						}
						nsk_message = new String(s, 0, org_cntr5);
					}

					switch (resultCode) {

						case 0: {
							final String nsk_authTrdNo;
							{
								final short sSeq13 = (short) (SeededRandom.getRandomInt() ^ 0xffff9240);
								final short sSeq14 = (short) (SeededRandom.getRandomInt() ^ 0xffff8e19);
								final int[] s = new int["".length()];
								int org_cntr16 = 0;
								for (CharCursor cc16 = new CharCursor(""); cc16.hasNext(); org_cntr16++) {
									final int org_cp16 = cc16.nextChar();
									final CharCodec cdc16 = CharCodec.forIndex(org_cp16);
									s[org_cntr16] = cdc16.decode(cdc16.encode(org_cp16) - (org_cntr16 * sSeq14 ^ sSeq13));
								}
								nsk_authTrdNo = new String(s, 0, org_cntr16);
							}
							final String nsk_authCode;
							{
								final short sSeq15 = (short) (SeedState.getKey() ^ 0xffffada5);
								final int[] s = new int["".length()];
								int org_cntr17 = 0;
								for (CharCursor cc17 = new CharCursor(""); cc17.hasNext(); org_cntr17++) {
									final int org_cp17 = cc17.nextChar();
									final CharCodec cdc17 = CharCodec.forIndex(org_cp17);
									s[org_cntr17] = cdc17.decode(sSeq15 + org_cntr17 + cdc17.encode(org_cp17));
								}
								nsk_authCode = new String(s, 0, org_cntr17);
							}
							try {
								final byte[] v14 = manager.decrypt(strDataKey, response.getData().getBytes());
								final String strData = new String(v14);
								final PaymentVO paymentModel = new Gson().fromJson(strData, PaymentVO.class);
								mPwdTokenNo = paymentModel.getPwdTokenNo();
								Logger.logDebug(strTokenLog);
								final Bundle v19_2 = new Bundle();
								v19_2.putString(nsk_cardSeq, _cardSeq);
								v19_2.putString(nsk_authTrdNo, paymentModel.getAuthTrdNo());
								v19_2.putString(nsk_authCode, paymentModel.getAuthCode());
								sendMessage(327682, v19_2);
							} catch (final Exception e) {
								final Bundle v19_3 = new Bundle();
								v19_3.putString(nsk_message, e.toString());
								sendMessage(10001, v19_3);
							}
						}
						break;
						case 10:
						case 24: {
							final Bundle bundle = new Bundle();
							{
								final short sSeq18 = (short) (app.integrity.SeedSource.nextSeed() ^ 0xffffa3b4);
								final short sSeq19 = (short) (app.integrity.SeedSource.nextSeed() ^ 0xffffd9ec);
								final int[] s = new int["".length()];
								int org_cntr20 = 0;
								for (CharCursor cc20 = new CharCursor(""); cc20.hasNext(); org_cntr20++) {
									final int org_cp20 = cc20.nextChar();
									final CharCodec cdc20 = CharCodec.forIndex(org_cp20);
									s[org_cntr20] = cdc20.decode(cdc20.encode(org_cp20) - (app.integrity.KeyTable.table[org_cntr20 % app.integrity.KeyTable.table.length] ^ org_cntr20 * sSeq19 + sSeq18));
								}
								bundle.putInt(new String(s, 0, org_cntr20), 327681);
							}
							bundle.putString(nsk_cardSeq, _cardSeq);
							bundle.putString(nsk_message, response.getResultMsg());
							sendMessage(response.getResultCode(), bundle);
						}
						break;
						case 17: {
							final Bundle bundle = new Bundle();
							{
								final short anInt9 = (short) (SeedRegistry.getSeed() ^ 0xffff9f63);
								final int[] s = new int["".length()];
								int org_cntr4 = 0;
								for (CharCursor cc4 = new CharCursor(""); cc4.hasNext(); org_cntr4++) {
									final int org_cp4 = cc4.nextChar();
									final CharCodec cdc4 = CharCodec.forIndex(org_cp4);
									s[org_cntr4] = cdc4.decode((anInt9 ^ org_cntr4) + cdc4.encode(org_cp4));
								}
								bundle.putString(new String(s, 0, org_cntr4), response.getUpdateFlag());
							}
							{
								final short anInt10 = (short) (SeededRandom.getRandomInt() ^ 0xffffe0a6);
								final short anInt11 = (short) (SeededRandom.getRandomInt() ^ 0xfffffc34);
								final int[] s = new int["".length()];
								int org_cntr5 = 0;
								for (CharCursor cc5 = new CharCursor(""); cc5.hasNext(); org_cntr5++) {
									final int org_cp5 = cc5.nextChar();
									final CharCodec cdc5 = CharCodec.forIndex(org_cp5);
									s[org_cntr5] = cdc5.decode(cdc5.encode(org_cp5) - (anInt10 + org_cntr5) - anInt11);
								}
								bundle.putString(new String(s, 0, org_cntr5), response.getMarketurl());
							}
							{
								final short sSeq1 = (short) (SeededRandom2.getRandomSeed() ^ 0x48b8);
								final int[] s = new int["".length()];
								int org_cntr6 = 0;
								for (CharCursor cc6 = new CharCursor(""); cc6.hasNext(); org_cntr6++) {
									final int org_cp6 = cc6.nextChar();
									final CharCodec cdc6 = CharCodec.forIndex(org_cp6);
									s[org_cntr6] = cdc6.decode(cdc6.encode(org_cp6) - (sSeq1 + org_cntr6));
								}
								bundle.putString(new String(s, 0, org_cntr6), response.getAppver());
							}
							if (!TextUtils.isEmpty(response.getFlagMsg())) {
								final short sSeq3 = (short) (SeedState.getKey() ^ 0xffffb98f);
								final short sSeq4 = (short) (SeedState.getKey() ^ 0xffffe451);
								final int[] s = new int["".length()];
								int org_cntr7 = 0;
								for (CharCursor cc7 = new CharCursor(""); cc7.hasNext(); org_cntr7++) {
									final int org_cp7 = cc7.nextChar();
									final CharCodec cdc7 = CharCodec.forIndex(org_cp7);
									s[org_cntr7] = cdc7.decode(cdc7.encode(org_cp7) - (sSeq3 + org_cntr7) + sSeq4);
								}
								bundle.putString(new String(s, 0, org_cntr7), response.getFlagMsg());
							}
							sendMessage(17, bundle);
						}
						break;
						case 999:
						case 2999: {
							final Bundle bundle = new Bundle();
							{
								final short sSeq1 = (short) (SeedRegistry.getSeed() ^ 0xffff8fcd);
								final short sSeq2 = (short) (SeedRegistry.getSeed() ^ 0xffffe2a4);
								final int[] s = new int["".length()];
								int org_cntr9 = 0;
								for (CharCursor cc9 = new CharCursor(""); cc9.hasNext(); org_cntr9++) {
									final int org_cp9 = cc9.nextChar();
									final CharCodec cdc9 = CharCodec.forIndex(org_cp9);
									s[org_cntr9] = cdc9.decode((org_cntr9 * sSeq2 ^ sSeq1) + cdc9.encode(org_cp9));
								}
								bundle.putString(new String(s, 0, org_cntr9), response.getStartDate());
							}
							{
								final short sSeq3 = (short) (SeedRegistry.getSeed() ^ 0xffffcfeb);
								final int[] s = new int["".length()];
								int org_cntr10 = 0;
								for (CharCursor cc10 = new CharCursor(""); cc10.hasNext(); org_cntr10++) {
									final int org_cp10 = cc10.nextChar();
									final CharCodec cdc10 = CharCodec.forIndex(org_cp10);
									s[org_cntr10] = cdc10.decode(sSeq3 + sSeq3 + sSeq3 + org_cntr10 + cdc10.encode(org_cp10));
								}
								bundle.putString(new String(s, 0, org_cntr10), response.getStartTime());
							}
							{
								final short sSeq5 = (short) (SeededRandom2.getRandomSeed() ^ 0x5e0);
								final short sSeq6 = (short) (SeededRandom2.getRandomSeed() ^ 0x2506);
								final int[] s = new int["".length()];
								int org_cntr11 = 0;
								for (CharCursor cc11 = new CharCursor(""); cc11.hasNext(); org_cntr11++) {
									final int org_cp11 = cc11.nextChar();
									final CharCodec cdc11 = CharCodec.forIndex(org_cp11);
									final int org_c11 = cdc11.encode(org_cp11);
									s[org_cntr11] = cdc11.decode((app.integrity.KeyTable.table[org_cntr11 % app.integrity.KeyTable.table.length] ^ sSeq5 + sSeq5 + org_cntr11 * sSeq6) + org_c11);
								}
								bundle.putString(new String(s, 0, org_cntr11), response.getEndDate());
							}
							{
								final short anInt12 = (short) (SeededRandom2.getRandomSeed() ^ 0x754c);
								final int[] s = new int["".length()];
								int org_cntr12 = 0;
								for (CharCursor cc12 = new CharCursor(""); cc12.hasNext(); org_cntr12++) {
									final int org_cp12 = cc12.nextChar();
									final CharCodec cdc12 = CharCodec.forIndex(org_cp12);
									s[org_cntr12] = cdc12.decode(cdc12.encode(org_cp12) - (app.integrity.KeyTable.table[org_cntr12 % app.integrity.KeyTable.table.length] ^ anInt12 + org_cntr12));
								}
								bundle.putString(new String(s, 0, org_cntr12), response.getEndTime());
							}
							bundle.putString(nsk_message, response.getMsg());
							sendMessage(response.getResultCode(), bundle);
						}
						break;
						case 3026: {
							final String strPopupLog;
							{
								final short sSeq = (short) (SeededRandom.getRandomInt() ^ 0xffffac84);
								final int[] s = new int["".length()];
								int org_cntr = 0;
								for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
									final int org_cp = cc.nextChar();
									final CharCodec cdc = CharCodec.forIndex(org_cp);
									s[org_cntr] = cdc.decode(sSeq + sSeq + org_cntr + cdc.encode(org_cp));
								}
								strPopupLog = new String(s, 0, org_cntr);
							}
							try {
								Logger.logDebug(strPopupLog);
								final byte[] v14_1 = manager.decrypt(strDataKey, response.getData().getBytes());
								final String strData = new String(v14_1);
								Logger.logDebug(strDataLog);
								final PaymentVO paymentModel = new Gson().fromJson(strData, PaymentVO.class);
								mSsgCardAbnormalCd = paymentModel.getAbnormalCd();
								final String abnormalMsg = paymentModel.getAbnormalMsg();
								mSsgCardSeq = paymentModel.getCardSeq();
								mSsgCardFirmCd = paymentModel.getCardFirmCd();
								mSsgCardAffiFirmNo = paymentModel.getAffiFirmNo();
								mSsgCardDispFirmCd = paymentModel.getDispFirmCd();
								mSsgCardBinNo = paymentModel.getCardBinNo();
								ssgCardPopup(abnormalMsg);
							} catch (final Exception e) {
								final Bundle v19_1 = new Bundle();
								v19_1.putString(nsk_message, e.toString());
								sendMessage(10001, v19_1);
							}
						}
						break;
						default: {
							if (mOpenedView == mMiddlePanel) {
								bMiddleExpandBarcodeZoom = false;
								mMiddlePanel.getCurrentPanelItem().showRefreshButton();
							} else if (mOpenedView == mBottomPanel) {
								bBottomExpandBarcodeZoom = false;
								mMiddlePanel.getCurrentPanelItem().showRefreshButton();
								mBottomPanel.getCurrentPanelItem().showRefreshAnimation();
							}
							if (mBarcodePanel.isOpened()) {
								mBarcodePanel.setClosed(true);
								mBarcodePanel.setOpened(false);
							}
							final Bundle v19_4 = new Bundle();
							v19_4.putString(nsk_message, response.getResultMsg());
							sendMessage(response.getResultCode(), v19_4);
						}
						break;
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(final VolleyError error) {
					final Bundle bundle = new Bundle();
					{
						final short anInt1 = (short) (SeededRandom.getRandomInt() ^ 0xffff9608);
						final short anInt2 = (short) (SeededRandom.getRandomInt() ^ 0xffffe033);
						final int[] s = new int["".length()];
						int org_cntr = 0;
						for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
							final int org_cp = cc.nextChar();
							final CharCodec cdc = CharCodec.forIndex(org_cp);
							s[org_cntr] = cdc.decode((org_cntr * anInt2 ^ anInt1) + cdc.encode(org_cp));
						}
						bundle.putInt(new String(s, 0, org_cntr), 327681);
					}
					{
						final short sSeq3 = (short) (MersenneRandom.nextInt() ^ 0xfffff231);
						final int[] s = new int["".length()];
						int org_cntr1 = 0;
						for (CharCursor cc1 = new CharCursor(""); cc1.hasNext(); org_cntr1++) {
							final int org_cp1 = cc1.nextChar();
							final CharCodec cdc1 = CharCodec.forIndex(org_cp1);
							s[org_cntr1] = cdc1.decode(sSeq3 + sSeq3 + sSeq3 + org_cntr1 + cdc1.encode(org_cp1));
						}
						bundle.putString(new String(s, 0, org_cntr1), _cardSeq);
					}
					if (error instanceof TimeoutError) {
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000, bundle);
					}
				}
			}).setTag(strRandom));
		} catch (final INISAFENetException e) {
			sendMessage(24);
		} catch (final Exception e) {
			sendMessage(10000);
		}
	}

    private void requestPaymentOffline(final String cardSeq, final String emoneyMainCard, final String reqId)
    {
        short s = (short) (integrity.SeedSource.seed() ^ 0xffffa33f);
        int[] _f = new int["".length()];
        CharCursor _ib = new CharCursor("");
        int _if = 0;
        while (_ib.hasNext()) {
            int _ic = _ib.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            _f[_if] = _cf.decode(s + _if + _cf.encode(_ic));
            _if++;
        }
        String requestTag = new String(_f, 0, _if);
        short s2 = (short) (SeedState.seed() ^ 0x55d5);
        short s3 = (short) (SeedState.seed() ^ 0x52ec);
        int[] _f2 = new int["".length()];
        CharCursor _ib2 = new CharCursor("");
        int _if2 = 0;
        while (_ib2.hasNext()) {
            int _ic = _ib2.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            _f2[_if2] = _cf.decode(s2 + _if2 + _cf.encode(_ic) - s3);
            _if2++;
        }
        String iniKey = new String(_f2, 0, _if2);
        short s4 = (short) (SeedMixer.seed() ^ 0x2367);
        int[] _f3 = new int["".length()];
        CharCursor _ib3 = new CharCursor("");
        int _if3 = 0;
        while (_ib3.hasNext()) {
            int _ic = _ib3.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            _f3[_if3] = _cf.decode(_cf.encode(_ic) - (s4 ^ _if3));
            _if3++;
        }
        String sequenceLog = new String(_f3, 0, _if3);
        short s5 = (short) (SeedRegistry.seed() ^ 0xffffd5df);
        int[] _f4 = new int["".length()];
        CharCursor _ib4 = new CharCursor("");
        int _if4 = 0;
        while (_ib4.hasNext()) {
            int _ic = _ib4.nextChar();
            CharCodec _cf = CharCodec.forIndex(_ic);
            int _ec = _cf.encode(_ic);
            _f4[_if4] = _cf.decode((integrity.KeyTable.KEYS[_if4 % integrity.KeyTable.KEYS.length] ^ s5 + s5 + _if4) + _ec);
            _if4++;
        }
        Logger.logDebug(new String(_f4, 0, _if4));


        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            short s6 = (short) (integrity.SeedSource.seed() ^ 0xffffdbf4);
            int[] _f5 = new int["".length()];
            CharCursor _ib5 = new CharCursor("");
            int _if5 = 0;
            while (_ib5.hasNext()) {
                int _ic = _ib5.nextChar();
                CharCodec _cf = CharCodec.forIndex(_ic);
                _f5[_if5] = _cf.decode(_cf.encode(_ic) - (s6 + s6 + _if5));
                _if5++;
            }
            String deviceIdName = new String(_f5, 0, _if5);
            byte[] encryDeviceId = handShakeManager.encrypt(
                    iniKey,
                    mPreferences.getString(deviceIdName, "").getBytes());
            byte[] encryDeviceKey = handShakeManager.encrypt(
                    iniKey,
                    AppManager.getDeviceUniqueId().getBytes());
            short s7 = (short) (SeedState.seed() ^ 0x1901);
            short s8 = (short) (SeedState.seed() ^ 0x241b);
            int[] _f6 = new int["".length()];
            CharCursor _ib6 = new CharCursor("");
            int _if6 = 0;
            while (_ib6.hasNext()) {
                int _ic = _ib6.nextChar();
                CharCodec _cf = CharCodec.forIndex(_ic);
                _f6[_if6] = _cf.decode(s7 + _if6 + _cf.encode(_ic) + s8);
                _if6++;
            }
            String mobileKeyName = new String(_f6, 0, _if6);
            byte[] encryMobileKey = handShakeManager.encrypt(
                    iniKey,
                    mPreferences.getString(mobileKeyName, "").getBytes());
            byte[] encryRequestTagId = null;
            byte[] encryCoupnStrSeq = null;
            byte[] encryMainCardNo = null;

            encryRequestTagId = TextUtils.isEmpty(reqId) ? null : handShakeManager.encrypt(iniKey, reqId.getBytes());
            encryCoupnStrSeq = TextUtils.isEmpty(cardSeq) ? null : handShakeManager.encrypt(iniKey, cardSeq.getBytes());
            encryMainCardNo = TextUtils.isEmpty(emoneyMainCard) ? null : handShakeManager.encrypt(iniKey, emoneyMainCard.getBytes());

            short s9 = (short) (SeedRegistry.seed() ^ 0xffff9a0f);
            int[] _f7 = new int["".length()];
            CharCursor _ib7 = new CharCursor("");
            int _if7 = 0;
            while (_ib7.hasNext()) {
                int _ic = _ib7.nextChar();
                CharCodec _cf = CharCodec.forIndex(_ic);
                _f7[_if7] = _cf.decode(_cf.encode(_ic) - (s9 + s9 + s9 + _if7));
                _if7++;
            }
            String requestMode = new String(_f7, 0, _if7);
            // a pending notification of type 1102 is consumed here and switches the request mode
            if (((WalletActivity) getActivity()).mNoticationType == 1102) {
                ((WalletActivity) getActivity()).mNoticationType = 0;
                short s10 = (short) (RandomSource.seed() ^ 0xffffd698);
                int[] _f8 = new int["".length()];
                CharCursor _ib8 = new CharCursor("");
                int _if8 = 0;
                while (_ib8.hasNext()) {
                    int _ic = _ib8.nextChar();
                    CharCodec _cf = CharCodec.forIndex(_ic);
                    _f8[_if8] = _cf.decode(s10 + s10 + _if8 + _cf.encode(_ic));
                    _if8++;
                }
                requestMode = new String(_f8, 0, _if8);
            }

            mRequestQueue.cancelAll(requestTag);
            Logger.logDebug(sequenceLog + mRequestQueue.getSequenceNumber());
            mRequestQueue.add(HttpHelper.getConfirmPaymentOffline(Utils.getVersionName(getActivity()),
                    encryDeviceKey,
                    encryDeviceId,
                    encryMobileKey,
                    encryRequestTagId,
                    encryCoupnStrSeq,
                    encryMainCardNo,
                    mPwdTokenNo,
                    requestMode, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO baseObject) {
                            short s = (short) (SeededRandom.seed() ^ 0xfffff793);
                            int[] _f = new int["".length()];
                            CharCursor _ib = new CharCursor("");
                            int _if = 0;
                            while (_ib.hasNext()) {
                                int _ic = _ib.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f[_if] = _cf.decode(s + _if + _cf.encode(_ic));
                                _if++;
                            }
                            String pwdTokenLog = new String(_f, 0, _if);
                            short s2 = (short) (SeedState.seed() ^ 0x49e3);
                            short s3 = (short) (SeedState.seed() ^ 0x6a1a);
                            int[] _f2 = new int["".length()];
                            CharCursor _ib2 = new CharCursor("");
                            int _if2 = 0;
                            while (_ib2.hasNext()) {
                                int _ic = _ib2.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f2[_if2] = _cf.decode(s2 + _if2 + _cf.encode(_ic) - s3);
                                _if2++;
                            }
                            String paymentLog = new String(_f2, 0, _if2);
                            short s4 = (short) (RandomSource.seed() ^ 0xffffe133);
                            int[] _f3 = new int["".length()];
                            CharCursor _ib3 = new CharCursor("");
                            int _if3 = 0;
                            while (_ib3.hasNext()) {
                                int _ic = _ib3.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f3[_if3] = _cf.decode(_cf.encode(_ic) - (s4 ^ _if3));
                                _if3++;
                            }
                            String decryptedLog = new String(_f3, 0, _if3);
                            Logger.logDebug(baseObject.toString());
                            int resultCode = baseObject.getResultCode();
                            short s5 = (short) (integrity.SeedSource.seed() ^ 0xffffbebb);
                            int[] _f4 = new int["".length()];
                            CharCursor _ib4 = new CharCursor("");
                            int _if4 = 0;
                            while (_ib4.hasNext()) {
                                int _ic = _ib4.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                int _ec = _cf.encode(_ic);
                                _f4[_if4] = _cf.decode((integrity.KeyTable.KEYS[_if4 % integrity.KeyTable.KEYS.length] ^ s5 + s5 + _if4) + _ec);
                                _if4++;
                            }
                            String decryptKey = new String(_f4, 0, _if4);
                            short s6 = (short) (integrity.SeedSource.seed() ^ 0xfffff402);
                            int[] _f5 = new int["".length()];
                            CharCursor _ib5 = new CharCursor("");
                            int _if5 = 0;
                            while (_ib5.hasNext()) {
                                int _ic = _ib5.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f5[_if5] = _cf.decode(_cf.encode(_ic) - (s6 + s6 + _if5));
                                _if5++;
                            }
                            String cardSeqKey = new String(_f5, 0, _if5);
                            short s7 = (short) (RandomSource.seed() ^ 0xffffae5d);
                            short s8 = (short) (RandomSource.seed() ^ 0xfffff2e9);
                            int[] _f6 = new int["".length()];
                            CharCursor _ib6 = new CharCursor("");
                            int _if6 = 0;
                            while (_ib6.hasNext()) {
                                int _ic = _ib6.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f6[_if6] = _cf.decode(s7 + _if6 + _cf.encode(_ic) + s8);
                                _if6++;
                            }
                            String messageKey = new String(_f6, 0, _if6);
                            switch(resultCode)
                            {
                                case 0:
                                {
                                    short s9 = (short) (SeededRandom.seed() ^ 0xffffb088);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(s9 + _if7 + _cf.encode(_ic));
                                        _if7++;
                                    }
                                    String startLog = new String(_f7, 0, _if7);
                                    try {
                                        Logger.logDebug(startLog);
                                        String ssgCardSeq = new String(handShakeManager.decrypt(decryptKey, baseObject.getData().getBytes()));
                                        PaymentVO paymentVo = new Gson().fromJson(ssgCardSeq, PaymentVO.class);
                                        Logger.logDebug(paymentLog + paymentVo.toString());
                                        mPwdTokenNo = paymentVo.getPwdTokenNo();
                                        Logger.logDebug(pwdTokenLog);

                                        Bundle bundle = new Bundle();
                                        bundle.putString(cardSeqKey, paymentVo.getCardSeq());
                                        short s10 = (short) (SeededRandom.seed() ^ 0xffffc8ce);
                                        short s11 = (short) (SeededRandom.seed() ^ 0xffffa5d8);
                                        int[] _f8 = new int["".length()];
                                        CharCursor _ib8 = new CharCursor("");
                                        int _if8 = 0;
                                        while (_ib8.hasNext()) {
                                            int _ic = _ib8.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            _f8[_if8] = _cf.decode(s10 + _if8 + _cf.encode(_ic) - s11);
                                            _if8++;
                                        }
                                        bundle.putString(new String(_f8, 0, _if8), paymentVo.getDelegateBarcodeNo());
                                        short s12 = (short) (SaltSource.seed() ^ 0xffffe16a);
                                        int[] _f9 = new int["".length()];
                                        CharCursor _ib9 = new CharCursor("");
                                        int _if9 = 0;
                                        while (_ib9.hasNext()) {
                                            int _ic = _ib9.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            _f9[_if9] = _cf.decode(_cf.encode(_ic) - (s12 ^ _if9));
                                            _if9++;
                                        }
                                        bundle.putString(new String(_f9, 0, _if9), paymentVo.getAvailablePrice());
                                        short s13 = (short) (SeedMixer.seed() ^ 0x2185);
                                        int[] _f10 = new int["".length()];
                                        CharCursor _ib10 = new CharCursor("");
                                        int _if10 = 0;
                                        while (_ib10.hasNext()) {
                                            int _ic = _ib10.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            int _ec = _cf.encode(_ic);
                                            _f10[_if10] = _cf.decode((integrity.KeyTable.KEYS[_if10 % integrity.KeyTable.KEYS.length] ^ s13 + s13 + _if10) + _ec);
                                            _if10++;
                                        }
                                        bundle.putString(new String(_f10, 0, _if10), paymentVo.getSsgPointCustSt());

                                        sendMessage(327685, bundle);

                                    } catch(Exception e) {
                                        Bundle b = new Bundle();
                                        b.putString(messageKey, e.toString());
                                        sendMessage(10001, b);
                                    }
                                }
                                break;

                                case 17:
                                {
                                    Bundle b = new Bundle();
                                    short s9 = (short) (SeedMixer.seed() ^ 0x7021);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(_cf.encode(_ic) - (integrity.KeyTable.KEYS[_if7 % integrity.KeyTable.KEYS.length] ^ s9 + _if7));
                                        _if7++;
                                    }
                                    b.putString(new String(_f7, 0, _if7), baseObject.getUpdateFlag());
                                    short s10 = (short) (SeedState.seed() ^ 0x1234);
                                    int[] _f8 = new int["".length()];
                                    CharCursor _ib8 = new CharCursor("");
                                    int _if8 = 0;
                                    while (_ib8.hasNext()) {
                                        int _ic = _ib8.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f8[_if8] = _cf.decode((s10 ^ _if8) + _cf.encode(_ic));
                                        _if8++;
                                    }
                                    b.putString(new String(_f8, 0, _if8), baseObject.getMarketurl());
                                    short s11 = (short) (SeededRandom.seed() ^ 0xffff8552);
                                    short s12 = (short) (SeededRandom.seed() ^ 0xfffffbb5);
                                    int[] _f9 = new int["".length()];
                                    CharCursor _ib9 = new CharCursor("");
                                    int _if9 = 0;
                                    while (_ib9.hasNext()) {
                                        int _ic = _ib9.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f9[_if9] = _cf.decode(_cf.encode(_ic) - (s11 + _if9) - s12);
                                        _if9++;
                                    }
                                    b.putString(new String(_f9, 0, _if9), baseObject.getAppver());
                                    if(!TextUtils.isEmpty(baseObject.getFlagMsg())) {
                                        short s13 = (short) (SeedRegistry.seed() ^ 0xffffa232);
                                        int[] _f10 = new int["".length()];
                                        CharCursor _ib10 = new CharCursor("");
                                        int _if10 = 0;
                                        while (_ib10.hasNext()) {
                                            int _ic = _ib10.nextChar();
                                            CharCodec _cf = CharCodec.forIndex(_ic);
                                            _f10[_if10] = _cf.decode(_cf.encode(_ic) - (s13 + _if10));
                                            _if10++;
                                        }
                                        b.putString(new String(_f10, 0, _if10), baseObject.getFlagMsg());
                                    }
                                    sendMessage(17, b);
                                }
                                return;

                                case 999:
                                case 2999:
                                {
                                    Bundle b = new Bundle();
                                    short s9 = (short) (RandomSource.seed() ^ 0xffffc5fc);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(s9 + s9 + _if7 + _cf.encode(_ic));
                                        _if7++;
                                    }
                                    b.putString(new String(_f7, 0, _if7), baseObject.getStartDate());
                                    short s10 = (short) (SaltSource.seed() ^ 0xffffb2f0);
                                    short s11 = (short) (SaltSource.seed() ^ 0xffffe938);
                                    int[] _f8 = new int["".length()];
                                    CharCursor _ib8 = new CharCursor("");
                                    int _if8 = 0;
                                    while (_ib8.hasNext()) {
                                        int _ic = _ib8.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f8[_if8] = _cf.decode((_if8 * s11 ^ s10) + _cf.encode(_ic));
                                        _if8++;
                                    }
                                    b.putString(new String(_f8, 0, _if8), baseObject.getStartTime());
                                    short s12 = (short) (NoiseSource.seed() ^ 0x5f05);
                                    int[] _f9 = new int["".length()];
                                    CharCursor _ib9 = new CharCursor("");
                                    int _if9 = 0;
                                    while (_ib9.hasNext()) {
                                        int _ic = _ib9.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f9[_if9] = _cf.decode(s12 + s12 + s12 + _if9 + _cf.encode(_ic));
                                        _if9++;
                                    }
                                    b.putString(new String(_f9, 0, _if9), baseObject.getEndDate());
                                    short s13 = (short) (SeededRandom.seed() ^ 0xffffabd4);
                                    short s14 = (short) (SeededRandom.seed() ^ 0xfffffbb1);
                                    int[] _f10 = new int["".length()];
                                    CharCursor _ib10 = new CharCursor("");
                                    int _if10 = 0;
                                    while (_ib10.hasNext()) {
                                        int _ic = _ib10.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        int _ec = _cf.encode(_ic);
                                        _f10[_if10] = _cf.decode((integrity.KeyTable.KEYS[_if10 % integrity.KeyTable.KEYS.length] ^ s13 + s13 + _if10 * s14) + _ec);
                                        _if10++;
                                    }
                                    b.putString(new String(_f10, 0, _if10), baseObject.getEndTime());
                                    b.putString(messageKey, baseObject.getMsg());
                                    sendMessage(baseObject.getResultCode(), b);
                                }
                                return;

                                case 3026:
                                {
                                    short s9 = (short) (SaltSource.seed() ^ 0xffffdbad);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(_cf.encode(_ic) - (s9 + s9 + s9 + _if7));
                                        _if7++;
                                    }
                                    String startLog = new String(_f7, 0, _if7);
                                    try {
                                        Logger.logDebug(startLog);
                                        String ssgCardSeq = new String(handShakeManager.decrypt(decryptKey, baseObject.getData().getBytes()));
                                        Logger.logDebug(decryptedLog + ssgCardSeq);
                                        Gson gson = new Gson();
                                        PaymentVO ssgCardVo = gson.fromJson(ssgCardSeq, PaymentVO.class);

                                        mSsgCardAbnormalCd = ssgCardVo.getAbnormalCd();
                                        String ssgCardMsg = ssgCardVo.getAbnormalMsg();
                                        mSsgCardSeq = ssgCardVo.getCardSeq();
                                        mSsgCardFirmCd = ssgCardVo.getCardFirmCd();
                                        mSsgCardAffiFirmNo = ssgCardVo.getAffiFirmNo();
                                        mSsgCardDispFirmCd = ssgCardVo.getDispFirmCd();
                                        mSsgCardBinNo = ssgCardVo.getCardBinNo();

                                        ssgCardPopup(ssgCardMsg);
                                    } catch(Exception e) {
                                        Bundle b = new Bundle();
                                        b.putString(messageKey, e.toString());
                                        sendMessage(10001, b);
                                    }
                                }
                                return;

                                case 10:
                                case 24:
                                {
                                    Bundle b = new Bundle();
                                    short s9 = (short) (integrity.SeedSource.seed() ^ 0xfffff5f8);
                                    short s10 = (short) (integrity.SeedSource.seed() ^ 0xffffb34b);
                                    int[] _f7 = new int["".length()];
                                    CharCursor _ib7 = new CharCursor("");
                                    int _if7 = 0;
                                    while (_ib7.hasNext()) {
                                        int _ic = _ib7.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f7[_if7] = _cf.decode(_cf.encode(_ic) - (s9 + _if7) + s10);
                                        _if7++;
                                    }
                                    b.putInt(new String(_f7, 0, _if7), 327684);
                                    b.putString(cardSeqKey, cardSeq);
                                    short s11 = (short) (RandomSource.seed() ^ 0xffff9b99);
                                    short s12 = (short) (RandomSource.seed() ^ 0xffffdb9f);
                                    int[] _f8 = new int["".length()];
                                    CharCursor _ib8 = new CharCursor("");
                                    int _if8 = 0;
                                    while (_ib8.hasNext()) {
                                        int _ic = _ib8.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f8[_if8] = _cf.decode(_cf.encode(_ic) - (integrity.KeyTable.KEYS[_if8 % integrity.KeyTable.KEYS.length] ^ _if8 * s12 + s11));
                                        _if8++;
                                    }
                                    b.putString(new String(_f8, 0, _if8), emoneyMainCard);
                                    short s13 = (short) (SeedRegistry.seed() ^ 0xffffe3fc);
                                    short s14 = (short) (SeedRegistry.seed() ^ 0xffffcea9);
                                    int[] _f9 = new int["".length()];
                                    CharCursor _ib9 = new CharCursor("");
                                    int _if9 = 0;
                                    while (_ib9.hasNext()) {
                                        int _ic = _ib9.nextChar();
                                        CharCodec _cf = CharCodec.forIndex(_ic);
                                        _f9[_if9] = _cf.decode(_cf.encode(_ic) - (_if9 * s14 ^ s13));
                                        _if9++;
                                    }
                                    b.putString(new String(_f9, 0, _if9), reqId);
                                    b.putString(messageKey, baseObject.getResultMsg());
                                    sendMessage(baseObject.getResultCode(), b);
                                }
                                break;

                                default:
                                {
                                    if (mOpenedView == mMiddlePanel) {
                                        bMiddleExpandBarcodeZoom = false;
                                        mMiddlePanel.getCurrentPanelItem().showRefreshButton();
                                    } else if(mOpenedView == mBottomPanel) {
                                        bBottomExpandBarcodeZoom = false;
                                        mBottomPanel.getCurrentPanelItem().showRefreshAnimation();
                                    }
                                    Bundle b = new Bundle();
                                    b.putString(messageKey, baseObject.getResultMsg());
                                    sendMessage(baseObject.getResultCode(), b);
                                }
                                return;
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            Bundle b = new Bundle();
                            short s = (short) (SeedMixer.seed() ^ 0x7258);
                            int[] _f = new int["".length()];
                            CharCursor _ib = new CharCursor("");
                            int _if = 0;
                            while (_ib.hasNext()) {
                                int _ic = _ib.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f[_if] = _cf.decode(_cf.encode(_ic) - (s + s + _if));
                                _if++;
                            }
                            b.putInt(new String(_f, 0, _if), 327684);
                            short s2 = (short) (SaltSource.seed() ^ 0xffffc3dc);
                            short s3 = (short) (SaltSource.seed() ^ 0xffff896e);
                            int[] _f2 = new int["".length()];
                            CharCursor _ib2 = new CharCursor("");
                            int _if2 = 0;
                            while (_ib2.hasNext()) {
                                int _ic = _ib2.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f2[_if2] = _cf.decode(s2 + _if2 + _cf.encode(_ic) + s3);
                                _if2++;
                            }
                            b.putString(new String(_f2, 0, _if2), cardSeq);
                            short s4 = (short) (RandomSource.seed() ^ 0xffffa2a5);
                            int[] _f3 = new int["".length()];
                            CharCursor _ib3 = new CharCursor("");
                            int _if3 = 0;
                            while (_ib3.hasNext()) {
                                int _ic = _ib3.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f3[_if3] = _cf.decode(_cf.encode(_ic) - (s4 + s4 + s4 + _if3));
                                _if3++;
                            }
                            b.putString(new String(_f3, 0, _if3), emoneyMainCard);
                            short s5 = (short) (integrity.SeedSource.seed() ^ 0xffffea25);
                            int[] _f4 = new int["".length()];
                            CharCursor _ib4 = new CharCursor("");
                            int _if4 = 0;
                            while (_ib4.hasNext()) {
                                int _ic = _ib4.nextChar();
                                CharCodec _cf = CharCodec.forIndex(_ic);
                                _f4[_if4] = _cf.decode(s5 + s5 + _if4 + _cf.encode(_ic));
                                _if4++;
                            }
                            b.putString(new String(_f4, 0, _if4), reqId);
                            if (error instanceof TimeoutError) {
                                sendMessage(999999999, b);
                                return;
                            }
                            if (error instanceof ServerError) {
                                sendMessage(999);
                                return;
                            }
                            sendMessage(10000, b);
                        }
                    })
                    .setTag(requestTag)
            );
        } catch(INISAFENetException e) {
            sendMessage(24);
        } catch(Exception e) {
            sendMessage(10000);
        }
    }

	private void requestSetEmartAutoCpn(String markCpn) {
		// decode the key used to encrypt the request values
		short keySeed = (short) (StringSeed.value() ^ 0x43e8);
		short keyStep = (short) (StringSeed.value() ^ 0x59bd);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			keyCodes[keyLength] = codec.charOf((keyLength * keyStep ^ keySeed) + codec.codeOf(ch));
			keyLength++;
		}
		String cipherKey = new String(keyCodes, 0, keyLength);
		String autoCpn = markCpn;
		if (mProgress != null) {
			mProgress.show();
		}
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			final byte[] app = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
			short svcsignSeed = (short) (MaskSeed.value() ^ 0xffff8450);
			int[] svcsignCodes = new int["".length()];
			CharCursor svcsignCursor = new CharCursor("");
			int svcsignLength = 0;
			while (svcsignCursor.hasNext()) {
				int ch = svcsignCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				svcsignCodes[svcsignLength] = codec.charOf(svcsignSeed + svcsignSeed + svcsignSeed + svcsignLength + codec.codeOf(ch));
				svcsignLength++;
			}
			String svcsignKey = new String(svcsignCodes, 0, svcsignLength);
			final byte[] svcsign = handShakeManager.encrypt(cipherKey, mPreferences.getString(svcsignKey, null).getBytes());
			short unSeed = (short) (MaskSeed.value() ^ 0xffffad2e);
			short unStep = (short) (MaskSeed.value() ^ 0xffffd3d9);
			int[] unCodes = new int["".length()];
			CharCursor unCursor = new CharCursor("");
			int unLength = 0;
			while (unCursor.hasNext()) {
				int ch = unCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.codeOf(ch);
				unCodes[unLength] = codec.charOf((integrity.KeyTable.KEYS[unLength % integrity.KeyTable.KEYS.length] ^ unSeed + unSeed + unLength * unStep) + code);
				unLength++;
			}
			String unKey = new String(unCodes, 0, unLength);
			final byte[] un = handShakeManager.encrypt(cipherKey, mPreferences.getString(unKey, null).getBytes());
			Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(BaseVO response) {
					Logger.logDebug(response.toString());
					if (mProgress != null) {
						mProgress.dismiss();
					}
					int resultCode = response.getResultCode();
					if (resultCode != 0) {
						if (resultCode != 17) {
							short msgSeed = (short) (MaskSeed.value() ^ 0xffffce32);
							short msgStep = (short) (MaskSeed.value() ^ 0xffff9185);
							int[] msgCodes = new int["".length()];
							CharCursor msgCursor = new CharCursor("");
							int msgLength = 0;
							while (msgCursor.hasNext()) {
								int ch = msgCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								msgCodes[msgLength] = codec.charOf(codec.codeOf(ch) - (integrity.KeyTable.KEYS[msgLength % integrity.KeyTable.KEYS.length] ^ msgLength * msgStep + msgSeed));
								msgLength++;
							}
							String msgKey = new String(msgCodes, 0, msgLength);
							if (resultCode != 999 && resultCode != 2999) {
								Bundle failData = new Bundle();
								failData.putString(msgKey, response.getResultMsg());
								WalletFragment.this.sendMessage(response.getResultCode(), failData);
							} else {
								Bundle startData = new Bundle();
								short startDateSeed = (short) (integrity.OffsetSeed.value() ^ 0xffff9e64);
								short startDateStep = (short) (integrity.OffsetSeed.value() ^ 0xffffcf54);
								int[] startDateCodes = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLength = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									startDateCodes[startDateLength] = codec.charOf(codec.codeOf(ch) - (startDateLength * startDateStep ^ startDateSeed));
									startDateLength++;
								}
								startData.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
								short startTimeSeed = (short) (integrity.OffsetSeed.value() ^ 0xffffcc11);
								int[] startTimeCodes = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLength = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									startTimeCodes[startTimeLength] = codec.charOf(startTimeSeed + startTimeLength + codec.codeOf(ch));
									startTimeLength++;
								}
								startData.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
								short endDateSeed = (short) (integrity.ShiftSeed.value() ^ 0xffffa57c);
								short endDateStep = (short) (integrity.ShiftSeed.value() ^ 0xffff9e38);
								int[] endDateCodes = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLength = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									endDateCodes[endDateLength] = codec.charOf(endDateSeed + endDateLength + codec.codeOf(ch) - endDateStep);
									endDateLength++;
								}
								startData.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
								short endTimeSeed = (short) (XorSeed.value() ^ 0x6184);
								int[] endTimeCodes = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLength = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									endTimeCodes[endTimeLength] = codec.charOf(codec.codeOf(ch) - (endTimeSeed ^ endTimeLength));
									endTimeLength++;
								}
								startData.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());
								startData.putString(msgKey, response.getMsg());
								WalletFragment.this.sendMessage(response.getResultCode(), startData);
							}
						} else {
							Bundle args = new Bundle();
							short updateFlagSeed = (short) (StringSeed.value() ^ 0x541f);
							int[] updateFlagCodes = new int["".length()];
							CharCursor updateFlagCursor = new CharCursor("");
							int updateFlagLength = 0;
							while (updateFlagCursor.hasNext()) {
								int ch = updateFlagCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								int code = codec.codeOf(ch);
								updateFlagCodes[updateFlagLength] = codec.charOf((integrity.KeyTable.KEYS[updateFlagLength % integrity.KeyTable.KEYS.length] ^ updateFlagSeed + updateFlagSeed + updateFlagLength) + code);
								updateFlagLength++;
							}
							args.putString(new String(updateFlagCodes, 0, updateFlagLength), response.getUpdateFlag());
							short marketUrlSeed = (short) (integrity.StepSeed.value() ^ 0x34f6);
							int[] marketUrlCodes = new int["".length()];
							CharCursor marketUrlCursor = new CharCursor("");
							int marketUrlLength = 0;
							while (marketUrlCursor.hasNext()) {
								int ch = marketUrlCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								marketUrlCodes[marketUrlLength] = codec.charOf(codec.codeOf(ch) - (marketUrlSeed + marketUrlSeed + marketUrlLength));
								marketUrlLength++;
							}
							args.putString(new String(marketUrlCodes, 0, marketUrlLength), response.getMarketurl());
							short appverSeed = (short) (integrity.StepSeed.value() ^ 0x2d80);
							short appverStep = (short) (integrity.StepSeed.value() ^ 0x2ccb);
							int[] appverCodes = new int["".length()];
							CharCursor appverCursor = new CharCursor("");
							int appverLength = 0;
							while (appverCursor.hasNext()) {
								int ch = appverCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								appverCodes[appverLength] = codec.charOf(appverSeed + appverLength + codec.codeOf(ch) + appverStep);
								appverLength++;
							}
							args.putString(new String(appverCodes, 0, appverLength), response.getAppver());
							if (!TextUtils.isEmpty(response.getFlagMsg())) {
								short flagMsgSeed = (short) (XorSeed.value() ^ 0x7892);
								int[] flagMsgCodes = new int["".length()];
								CharCursor flagMsgCursor = new CharCursor("");
								int flagMsgLength = 0;
								while (flagMsgCursor.hasNext()) {
									int ch = flagMsgCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									flagMsgCodes[flagMsgLength] = codec.charOf(codec.codeOf(ch) - (flagMsgSeed + flagMsgSeed + flagMsgSeed + flagMsgLength));
									flagMsgLength++;
								}
								args.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
							}
							WalletFragment.this.sendMessage(17, args);
						}
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (mProgress != null) {
						mProgress.dismiss();
					}
					if (error instanceof TimeoutError) {
						Bundle newErrData = new Bundle();
						short timeoutSeed = (short) (MaskSeed.value() ^ 0xffffb566);
						int[] timeoutCodes = new int["".length()];
						CharCursor timeoutCursor = new CharCursor("");
						int timeoutLength = 0;
						while (timeoutCursor.hasNext()) {
							int ch = timeoutCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							timeoutCodes[timeoutLength] = codec.charOf(timeoutSeed + timeoutSeed + timeoutLength + codec.codeOf(ch));
							timeoutLength++;
						}
						String timeoutKey = new String(timeoutCodes, 0, timeoutLength);
						newErrData.putInt(timeoutKey, 327700);
						WalletFragment.this.sendMessage(999999999, newErrData);
					} else if (error instanceof ServerError) {
						WalletFragment.this.sendMessage(999);
					} else {
						WalletFragment.this.sendMessage(10000);
					}
				}
			};
			String version = Utils.getVersionName(getActivity());
			Request<BaseVO> request = HttpHelper.setEmartAutoCpn(version, app,
					svcsign, un, autoCpn, listener, errorListener);
			mRequestQueue.add(request);
		} catch (INISAFENetException e) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(24);
		} catch (Exception e) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(10000);
		}
	}

    private void sendLocation() {

        FragmentActivity activity = getActivity();

        // 위치 서비스 이름 디코딩
        short serviceKey = (short) (SeedSource.seed() ^ 0xffffdf64);
        int[] serviceChars = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int c = serviceCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            serviceChars[serviceLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[serviceLength % KeyTable.KEYS.length] ^ serviceKey + serviceLength));
            serviceLength++;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(new String(serviceChars, 0, serviceLength));

        mLocationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {

                short errMsgKey = (short) (SeededRandom.seed() ^ 0xffffea6d);
                short errMsgOffset = (short) (SeededRandom.seed() ^ 0xffffcdd5);
                int[] errMsgChars = new int["".length()];
                CharCursor errMsgCursor = new CharCursor("");
                int errMsgLength = 0;
                while (errMsgCursor.hasNext()) {
                    int c = errMsgCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    errMsgChars[errMsgLength] = codec.encode(errMsgKey + errMsgLength + codec.decode(c) - errMsgOffset);
                    errMsgLength++;
                }
                String errMsg = new String(errMsgChars, 0, errMsgLength);

                short listenerKey = (short) (MersenneRandom.seed() ^ 0xffffdd99);
                int[] listenerChars = new int["".length()];
                CharCursor listenerCursor = new CharCursor("");
                int listenerLength = 0;
                while (listenerCursor.hasNext()) {
                    int c = listenerCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    listenerChars[listenerLength] = codec.encode(codec.decode(c) - (listenerKey ^ listenerLength));
                    listenerLength++;
                }
                String locationListener = new String(listenerChars, 0, listenerLength);

                short stateKey = (short) (SeedState.seed() ^ 0xffff9be9);
                int[] stateChars = new int["".length()];
                CharCursor stateCursor = new CharCursor("");
                int stateLength = 0;
                while (stateCursor.hasNext()) {
                    int c = stateCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int decoded = codec.decode(c);
                    stateChars[stateLength] = codec.encode((KeyTable.KEYS[stateLength % KeyTable.KEYS.length] ^ stateKey + stateKey + stateLength) + decoded);
                    stateLength++;
                }
                String state = new String(stateChars, 0, stateLength);

                short sublocalityKey = (short) (SeedSource.seed() ^ 0xffffc21f);
                int[] sublocalityChars = new int["".length()];
                CharCursor sublocalityCursor = new CharCursor("");
                int sublocalityLength = 0;
                while (sublocalityCursor.hasNext()) {
                    int c = sublocalityCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    sublocalityChars[sublocalityLength] = codec.encode(codec.decode(c) - (sublocalityKey + sublocalityKey + sublocalityLength));
                    sublocalityLength++;
                }
                String sublocality = new String(sublocalityChars, 0, sublocalityLength);

                short adminAreaKey = (short) (SeedSource.seed() ^ 0xffff9a5b);
                short adminAreaOffset = (short) (SeedSource.seed() ^ 0xffffe57c);
                int[] adminAreaChars = new int["".length()];
                CharCursor adminAreaCursor = new CharCursor("");
                int adminAreaLength = 0;
                while (adminAreaCursor.hasNext()) {
                    int c = adminAreaCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    adminAreaChars[adminAreaLength] = codec.encode(adminAreaKey + adminAreaLength + codec.decode(c) + adminAreaOffset);
                    adminAreaLength++;
                }
                String adminArea = new String(adminAreaChars, 0, adminAreaLength);

                short addressLineKey = (short) (SeedState.seed() ^ 0xffffbeee);
                int[] addressLineChars = new int["".length()];
                CharCursor addressLineCursor = new CharCursor("");
                int addressLineLength = 0;
                while (addressLineCursor.hasNext()) {
                    int c = addressLineCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    addressLineChars[addressLineLength] = codec.encode(codec.decode(c) - (addressLineKey + addressLineKey + addressLineKey + addressLineLength));
                    addressLineLength++;
                }
                String addressLine = new String(addressLineChars, 0, addressLineLength);

                short adressKey = (short) (ShiftSeed.seed() ^ 0x5a85);
                int[] adressChars = new int["".length()];
                CharCursor adressCursor = new CharCursor("");
                int adressLength = 0;
                while (adressCursor.hasNext()) {
                    int c = adressCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    adressChars[adressLength] = codec.encode(adressKey + adressKey + adressLength + codec.decode(c));
                    adressLength++;
                }
                String adress = new String(adressChars, 0, adressLength);

                short tagKey = (short) (ShiftSeed.seed() ^ 0x286c);
                short tagStep = (short) (ShiftSeed.seed() ^ 0x670b);
                int[] tagChars = new int["".length()];
                CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext()) {
                    int c = tagCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    tagChars[tagLength] = codec.encode((tagLength * tagStep ^ tagKey) + codec.decode(c));
                    tagLength++;
                }
                String tag = new String(tagChars, 0, tagLength);

                Logger.logDebug(tag + location);

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                double altitude = location.getAltitude();
                float accuracy =  location.getAccuracy();
                String provider = location.getProvider();

                short providerKey = (short) (SeedRegistry.seed() ^ 0xffffb220);
                int[] providerChars = new int["".length()];
                CharCursor providerCursor = new CharCursor("");
                int providerLength = 0;
                while (providerCursor.hasNext()) {
                    int c = providerCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    providerChars[providerLength] = codec.encode(providerKey + providerKey + providerKey + providerLength + codec.decode(c));
                    providerLength++;
                }
                String providerLabel = new String(providerChars, 0, providerLength);
                Logger.logDebug(providerLabel + provider);

                short latitudeKey = (short) (SeedSource.seed() ^ 0xffff831f);
                short latitudeStep = (short) (SeedSource.seed() ^ 0xffffe4e6);
                int[] latitudeChars = new int["".length()];
                CharCursor latitudeCursor = new CharCursor("");
                int latitudeLength = 0;
                while (latitudeCursor.hasNext()) {
                    int c = latitudeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int decoded = codec.decode(c);
                    latitudeChars[latitudeLength] = codec.encode((KeyTable.KEYS[latitudeLength % KeyTable.KEYS.length] ^ latitudeKey + latitudeKey + latitudeLength * latitudeStep) + decoded);
                    latitudeLength++;
                }
                String latitudeLabel = new String(latitudeChars, 0, latitudeLength);
                Logger.logDebug(latitudeLabel + latitude);

                short longitudeKey = (short) (SeedState.seed() ^ 0xffffcbc7);
                int[] longitudeChars = new int["".length()];
                CharCursor longitudeCursor = new CharCursor("");
                int longitudeLength = 0;
                while (longitudeCursor.hasNext()) {
                    int c = longitudeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    longitudeChars[longitudeLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[longitudeLength % KeyTable.KEYS.length] ^ longitudeKey + longitudeLength));
                    longitudeLength++;
                }
                String longitudeLabel = new String(longitudeChars, 0, longitudeLength);
                Logger.logDebug(longitudeLabel + longitude);

                short altitudeKey = (short) (ShiftSeed.seed() ^ 0x1226);
                int[] altitudeChars = new int["".length()];
                CharCursor altitudeCursor = new CharCursor("");
                int altitudeLength = 0;
                while (altitudeCursor.hasNext()) {
                    int c = altitudeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    altitudeChars[altitudeLength] = codec.encode((altitudeKey ^ altitudeLength) + codec.decode(c));
                    altitudeLength++;
                }
                String altitudeLabel = new String(altitudeChars, 0, altitudeLength);
                Logger.logDebug(altitudeLabel + altitude);

                short accuracyKey = (short) (MersenneRandom.seed() ^ 0xffffc2c0);
                short accuracyOffset = (short) (MersenneRandom.seed() ^ 0xfffffe7f);
                int[] accuracyChars = new int["".length()];
                CharCursor accuracyCursor = new CharCursor("");
                int accuracyLength = 0;
                while (accuracyCursor.hasNext()) {
                    int c = accuracyCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    accuracyChars[accuracyLength] = codec.encode(codec.decode(c) - (accuracyKey + accuracyLength) - accuracyOffset);
                    accuracyLength++;
                }
                String accuracyLabel = new String(accuracyChars, 0, accuracyLength);
                Logger.logDebug(accuracyLabel + accuracy);

                try {
                    Geocoder geocoder = new Geocoder(getActivity(), Locale.KOREA);
                    List<Address> address = geocoder.getFromLocation(latitude, longitude, 1);
                    Logger.logDebug(adress + address.get(0).toString());

                    Logger.logDebug(addressLine + address.get(0).getAddressLine(0));

                    Logger.logDebug(adminArea + address.get(0).getAdminArea());

                    Logger.logDebug(sublocality + address.get(0).getSubLocality());

                    Logger.logDebug(state + address.get(0).getThoroughfare());

                    Logger.logDebug(locationListener + mLocationListener);
                    if (mLocationListener == null) {
                        return;
                    }

                    FragmentActivity activity = getActivity();

                    short serviceKey = (short) (SeedRegistry.seed() ^ 0xffffbff9);
                    int[] serviceChars = new int["".length()];
                    CharCursor serviceCursor = new CharCursor("");
                    int serviceLength = 0;
                    while (serviceCursor.hasNext()) {
                        int c = serviceCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        serviceChars[serviceLength] = codec.encode(codec.decode(c) - (serviceKey + serviceLength));
                        serviceLength++;
                    }
                    LocationManager manager = (LocationManager) activity.getSystemService(new String(serviceChars, 0, serviceLength));
                    manager.removeUpdates(mLocationListener);
                    mLocationListener = null;

                    short shakeKey = (short) (RandomSource.seed() ^ 0x632b);
                    short shakeOffset = (short) (RandomSource.seed() ^ 0x5de);
                    int[] shakeChars = new int["\t".length()];
                    CharCursor shakeCursor = new CharCursor("\t");
                    int shakeLength = 0;
                    while (shakeCursor.hasNext()) {
                        int c = shakeCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        shakeChars[shakeLength] = codec.encode(codec.decode(c) - (shakeKey + shakeLength) + shakeOffset);
                        shakeLength++;
                    }

                    // 흔들기 요청 중이면 흔들기 위치 전송, 아니면 위치 정보 등록
                    if (new String(shakeChars, 0, shakeLength).equals(mLocationShake) == true) {
                        mLocationShake = errMsg;

                        sendLocationShake(latitude, longitude);
                    } else {
                        sendLocationInfoReg(latitude, longitude);
                    }

                } catch (Exception e) {
                    mLocationShake = errMsg;

                    short functionKey = (short) (MixSeed.seed() ^ 0x491c);
                    short functionStep = (short) (MixSeed.seed() ^ 0x1bfc);
                    int[] functionChars = new int["".length()];
                    CharCursor functionCursor = new CharCursor("");
                    int functionLength = 0;
                    while (functionCursor.hasNext()) {
                        int c = functionCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        functionChars[functionLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[functionLength % KeyTable.KEYS.length] ^ functionLength * functionStep + functionKey));
                        functionLength++;
                    }
                    String function = new String(functionChars, 0, functionLength);
                    Logger.logDebug(function + e.toString());
                }
            }

            //위치 제공자 비활성화시
            @Override
            public void onProviderDisabled(String provider) {
                short key = (short) (SeedState.seed() ^ 0xfffffe15);
                short step = (short) (SeedState.seed() ^ 0xffffe7d1);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(codec.decode(c) - (length * step ^ key));
                    length++;
                }
                String provider1 = new String(chars, 0, length);
                Logger.logDebug(provider1 + provider);

            }

            //위치 제공자 활성화시
            @Override
            public void onProviderEnabled(String provider) {
                short key = (short) (SeedSource.seed() ^ 0xffffd0f5);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    chars[length] = codec.encode(key + length + codec.decode(c));
                    length++;
                }
                String provider3 = new String(chars, 0, length);
                Logger.logDebug(provider3 + provider);

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                short providerKey = (short) (SeededRandom.seed() ^ 0xffffd2d7);
                short providerOffset = (short) (SeededRandom.seed() ^ 0xffffd27e);
                int[] providerChars = new int["".length()];
                CharCursor providerCursor = new CharCursor("");
                int providerLength = 0;
                while (providerCursor.hasNext()) {
                    int c = providerCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    providerChars[providerLength] = codec.encode(providerKey + providerLength + codec.decode(c) - providerOffset);
                    providerLength++;
                }
                String provider4 = new String(providerChars, 0, providerLength);
                StringBuilder sb = new StringBuilder(provider4);
                sb.append(provider);

                short statusKey = (short) (ShiftSeed.seed() ^ 0x3c16);
                int[] statusChars = new int["".length()];
                CharCursor statusCursor = new CharCursor("");
                int statusLength = 0;
                while (statusCursor.hasNext()) {
                    int c = statusCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    statusChars[statusLength] = codec.encode(codec.decode(c) - (statusKey ^ statusLength));
                    statusLength++;
                }
                String status1 = new String(statusChars, 0, statusLength);
                sb.append(status1).append(status);

                short extrasKey = (short) (SeededRandom.seed() ^ 0xffffec44);
                int[] extrasChars = new int["".length()];
                CharCursor extrasCursor = new CharCursor("");
                int extrasLength = 0;
                while (extrasCursor.hasNext()) {
                    int c = extrasCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int decoded = codec.decode(c);
                    extrasChars[extrasLength] = codec.encode((KeyTable.KEYS[extrasLength % KeyTable.KEYS.length] ^ extrasKey + extrasKey + extrasLength) + decoded);
                    extrasLength++;
                }
                String status2 = new String(extrasChars, 0, extrasLength);
                Logger.logDebug(sb.append(status2).append(extras).toString());
            }
        };

        short permissionKey = (short) (RandomSource.seed() ^ 0x6bbf);
        int[] permissionChars = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int c = permissionCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            permissionChars[permissionLength] = codec.encode((permissionKey ^ permissionLength) + codec.decode(c));
            permissionLength++;
        }
        String[] permissions = {
                new String(permissionChars, 0, permissionLength) };

        final String permission = permissions[0];
        boolean hasPermission = Utils.hasPermission(getActivity(), permission);
        if (hasPermission == true) {
            short firstKey = (short) (SeedRegistry.seed() ^ 0xffffc46a);
            short firstOffset = (short) (SeedRegistry.seed() ^ 0xffffe5c8);
            int[] firstChars = new int["".length()];
            CharCursor firstCursor = new CharCursor("");
            int firstLength = 0;
            while (firstCursor.hasNext()) {
                int c = firstCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                firstChars[firstLength] = codec.encode(codec.decode(c) - (firstKey + firstLength) - firstOffset);
                firstLength++;
            }
            String locationListener = new String(firstChars, 0, firstLength);
            manager.requestLocationUpdates(locationListener, 100, 1, mLocationListener);

            short secondKey = (short) (SeedState.seed() ^ 0xffff8729);
            int[] secondChars = new int["".length()];
            CharCursor secondCursor = new CharCursor("");
            int secondLength = 0;
            while (secondCursor.hasNext()) {
                int c = secondCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                secondChars[secondLength] = codec.encode(codec.decode(c) - (secondKey + secondLength));
                secondLength++;
            }
            String locationListener2 = new String(secondChars, 0, secondLength);
            manager.requestLocationUpdates(locationListener2, 100, 1, mLocationListener);
        }
    }

    private void sendLocationInfoReg(double latitude, double longitude) {
        short seed1 = (short) (SeededRandom.getRandomSeed1() ^ 0x7c8b);
        short seed2 = (short) (SeededRandom.getRandomSeed1() ^ 0x7ccc);
        int[] chars = new int["lmop".length()];
        CharCursor cursor = new CharCursor("lmop");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            chars[index] = codec.decode(codec.encode(ch) - (seed1 + index) + seed2);
            ++index;
        }
        String encKey = new String(chars, 0, index);
        short seed3 = (short) (KeyRegistry.getKey1() ^ 0xfffff887);
        short seed4 = (short) (KeyRegistry.getKey1() ^ 0xffffa8cd);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(ch2);
            chars2[index2] = codec2.decode(codec2.encode(ch2) - (CharTable.tbl[index2 % CharTable.tbl.length] ^ (index2 * seed4 + seed3)));
            ++index2;
        }
        String latTitle = new String(chars2, 0, index2);
        short seed5 = (short) (RandomSource.nextInt2() ^ 0x5693);
        short seed6 = (short) (RandomSource.nextInt2() ^ 0x6d5b);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch3 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(ch3);
            chars3[index3] = codec3.decode(codec3.encode(ch3) - ((index3 * seed6) ^ seed5));
            ++index3;
        }
        String lngTitle = new String(chars3, 0, index3);
        short seed7 = (short) (RandomSource.nextInt2() ^ 0x3691);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch4 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(ch4);
            chars4[index4] = codec4.decode(seed7 + index4 + codec4.encode(ch4));
            ++index4;
        }
        String barcodeTitle = new String(chars4, 0, index4);
        short seed8 = (short) (KeyRegistry.getKey1() ^ 0xffff81f2);
        short seed9 = (short) (KeyRegistry.getKey1() ^ 0xffffb061);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch5 = cursor5.nextChar();
            CharCodec codec5 = CharCodec.forIndex(ch5);
            chars5[index5] = codec5.decode((index5 + seed8) + codec5.encode(ch5) - seed9);
            ++index5;
        }
        String typeTitle = new String(chars5, 0, index5);
        HandShakeManager aes = AppManager.getHandShakeManager();
        SecurePreferences spf;
        try {
            spf = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed10 = (short) (SeededRandom.getRandomSeed1() ^ 0x591e);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int ch6 = cursor6.nextChar();
            CharCodec codec6 = CharCodec.forIndex(ch6);
            chars6[index6] = codec6.decode(codec6.encode(ch6) - (index6 ^ seed10));
            ++index6;
        }
        byte[] memberID;
        byte[] deviceId;
        SecurePreferences spf1;
        try {
            memberID = aes.encrypt(encKey, spf.getString(new String(chars6, 0, index6), "").getBytes());
            deviceId = aes.encrypt(encKey, AppManager.getDeviceUniqueId().getBytes());
            spf1 = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed12 = (short) (KeyRegistry.getKey1() ^ 0xffffdd0c);
        int[] chars8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int index8 = 0;
        while (cursor8.hasNext()) {
            int ch8 = cursor8.nextChar();
            CharCodec codec8 = CharCodec.forIndex(ch8);
            chars8[index8] = codec8.decode(codec8.encode(ch8) + (CharTable.tbl[index8 % CharTable.tbl.length] ^ (seed12 + seed12 + index8)));
            ++index8;
        }
        String devicePhoneTitle = new String(chars8, 0, index8);
        byte[] devicePhone;
        try {
            devicePhone = aes.encrypt(encKey, spf1.getString(devicePhoneTitle, "").getBytes());
            byte[] barcodeData = aes.encrypt(encKey, mDelegateBarcodeNo.getBytes());
            Logger.logDebug(typeTitle + mLocationType);
            Logger.logDebug(barcodeTitle + mDelegateBarcodeNo);
            Logger.logDebug(latTitle + latitude);
            Logger.logDebug(lngTitle + longitude);
            mRequestQueue.add(HttpHelper.getLocationInfoReg(deviceId, memberID, devicePhone, mLocationType, barcodeData,
                    latitude, longitude, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short seed1 = (short) (integrity.SeedSource.nextConstant() ^ 0xfffffa05);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                chars[index] = codec.decode((seed1 ^ index) + codec.encode(ch));
                                ++index;
                            }
                            String msgTitle = new String(chars, 0, index);
                            short seed2 = (short) (RandomSource.nextInt2() ^ 0x83a);
                            short seed3 = (short) (RandomSource.nextInt2() ^ 0x1596);
                            int[] chars2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int ch2 = cursor2.nextChar();
                                CharCodec codec2 = CharCodec.forIndex(ch2);
                                chars2[index2] = codec2.decode(codec2.encode(ch2) - (seed2 + index2) - seed3);
                                ++index2;
                            }
                            String json = new String(chars2, 0, index2);
                            Logger.logDebug(json + response.toString());

                            if (response.getResultCode() == 0) {
                                short keySeed = (short) (integrity.SeedSource.nextConstant() ^ 0xffffcd9d);
                                int[] keyChars = new int["FGIJ".length()];
                                CharCursor keyCursor = new CharCursor("FGIJ");
                                int keyIndex = 0;
                                while (keyCursor.hasNext()) {
                                    int keyCh = keyCursor.nextChar();
                                    CharCodec keyCodec = CharCodec.forIndex(keyCh);
                                    keyChars[keyIndex] = keyCodec.decode(keyCodec.encode(keyCh) - (keySeed + keyIndex));
                                    ++keyIndex;
                                }
                                String decKey = new String(keyChars, 0, keyIndex);
                                try {
                                    byte[] rtnData = aes.decrypt(decKey, response.getData().getBytes());
                                    Logger.logDebug(msgTitle + new String(rtnData));
                                } catch (Exception e) {
                                    // A response that cannot be decrypted is ignored.
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request errors, timeouts included, are ignored.
                }
            }));

        } catch (Exception e) {
            return;
        }

    }

    private void sendLocationShake(double latitude, double longitude) {
        short seed1 = (short) (SeedState.nextSeed() ^ 0xffff9e6d);
        int[] chars = new int["wxz{".length()];
        CharCursor cursor = new CharCursor("wxz{");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            chars[index] = codec.decode(codec.encode(ch) - ((seed1 + seed1) + index));
            ++index;
        }
        String encKey = new String(chars, 0, index);
        short seed2 = (short) (KeyRegistry.getKey1() ^ 0xffffed43);
        short seed3 = (short) (KeyRegistry.getKey1() ^ 0xffffc2fe);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(ch2);
            chars2[index2] = codec2.decode((seed2 + index2) + codec2.encode(ch2) + seed3);
            ++index2;
        }
        String latTitle = new String(chars2, 0, index2);
        short seed4 = (short) (Random2.nextInt() ^ 1974);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch3 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(ch3);
            chars3[index3] = codec3.decode(codec3.encode(ch3) - ((seed4 + seed4 + seed4) + index3));
            ++index3;
        }
        String lngTitle = new String(chars3, 0, index3);
        short seed5 = (short) (RandomSource.nextInt2() ^ 0x1fb);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch4 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(ch4);
            chars4[index4] = codec4.decode((seed5 + seed5 + index4) + codec4.encode(ch4));
            ++index4;
        }
        String barcodeTitle = new String(chars4, 0, index4);
        short seed6 = (short) (SeededRandom.getRandomSeed1() ^ 0x4c32);
        short seed7 = (short) (SeededRandom.getRandomSeed1() ^ 0x604c);
        int[] chars5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch5 = cursor5.nextChar();
            CharCodec codec5 = CharCodec.forIndex(ch5);
            chars5[index5] = codec5.decode(codec5.encode(ch5) + ((index5 * seed7) ^ seed6));
            ++index5;
        }
        String typeTitle = new String(chars5, 0, index5);
        short seed8 = (short) (integrity.SeedSource.nextConstant() ^ 0xffffe53b);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int ch6 = cursor6.nextChar();
            CharCodec codec6 = CharCodec.forIndex(ch6);
            chars6[index6] = codec6.decode((seed8 + seed8 + seed8 + index6) + codec6.encode(ch6));
            ++index6;
        }
        String json = new String(chars6, 0, index6);
        Logger.logDebug(json);
        HandShakeManager aes = AppManager.getHandShakeManager();
        SecurePreferences spf;
        try {
            spf = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed9 = (short) (integrity.SeedSource.nextConstant() ^ 0xffffe3dc);
        short seed10 = (short) (integrity.SeedSource.nextConstant() ^ 0xffffc549);
        int[] chars7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int index7 = 0;
        while (cursor7.hasNext()) {
            int ch7 = cursor7.nextChar();
            CharCodec codec7 = CharCodec.forIndex(ch7);
            chars7[index7] = codec7.decode(codec7.encode(ch7) + (((seed9 + seed9) + (index7 * seed10)) ^ CharTable.tbl[index7 % CharTable.tbl.length]));
            ++index7;
        }
        byte[] memberID;
        byte[] deviceId;
        SecurePreferences spf1;
        try {
            memberID = aes.encrypt(encKey, spf.getString(new String(chars7, 0, index7), "").getBytes());
            deviceId = aes.encrypt(encKey, AppManager.getDeviceUniqueId().getBytes());
            spf1 = mPreferences;
        } catch (Exception e) {
            return;
        }
        short seed11 = (short) (SeedRegistry.getSeed() ^ 0xffffc130);
        int[] chars9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int index9 = 0;
        while (cursor9.hasNext()) {
            int ch9 = cursor9.nextChar();
            CharCodec codec9 = CharCodec.forIndex(ch9);
            chars9[index9] = codec9.decode(codec9.encode(ch9) - (CharTable.tbl[index9 % CharTable.tbl.length] ^ (seed11 + index9)));
            ++index9;
        }
        byte[] devicePhone;
        try {
            devicePhone = aes.encrypt(encKey, spf1.getString(new String(chars9, 0, index9), "").getBytes());
            Logger.logDebug(typeTitle + mLocationType);
            Logger.logDebug(barcodeTitle + mDelegateBarcodeNo);
            Logger.logDebug(latTitle + latitude);
            Logger.logDebug(lngTitle + longitude);
            mRequestQueue.add(HttpHelper.getLocationShake(deviceId, memberID, devicePhone, latitude, longitude,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short seed1 = (short) (RandomSource.nextInt2() ^ 0x7c67);
                            short seed2 = (short) (RandomSource.nextInt2() ^ 0x6b16);
                            int[] chars2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int ch2 = cursor2.nextChar();
                                CharCodec codec2 = CharCodec.forIndex(ch2);
                                chars2[index2] = codec2.decode(codec2.encode(ch2) - (seed1 + index2) + seed2);
                                ++index2;
                            }
                            String msgTitle = new String(chars2, 0, index2);
                            short seed3 = (short) (RandomSource.nextInt2() ^ 0x5244);
                            short seed4 = (short) (RandomSource.nextInt2() ^ 0x16e6);
                            int[] chars3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int index3 = 0;
                            while (cursor3.hasNext()) {
                                int ch3 = cursor3.nextChar();
                                CharCodec codec3 = CharCodec.forIndex(ch3);
                                chars3[index3] = codec3.decode(codec3.encode(ch3) - (CharTable.tbl[index3 % CharTable.tbl.length] ^ ((index3 * seed4) + seed3)));
                                ++index3;
                            }
                            String msg = new String(chars3, 0, index3);
                            Logger.logDebug(msg + response.toString());

                            if (response.getResultCode() == 0) {
                                short keySeed1 = (short) (Random2.nextInt() ^ 0x6ea5);
                                short keySeed2 = (short) (Random2.nextInt() ^ 0x7564);
                                int[] keyChars = new int["".length()];
                                CharCursor keyCursor = new CharCursor("");
                                int keyIndex = 0;
                                while (keyCursor.hasNext()) {
                                    int keyCh = keyCursor.nextChar();
                                    CharCodec keyCodec = CharCodec.forIndex(keyCh);
                                    keyChars[keyIndex] = keyCodec.decode(keyCodec.encode(keyCh) - ((keyIndex * keySeed2) ^ keySeed1));
                                    ++keyIndex;
                                }
                                String decKey = new String(keyChars, 0, keyIndex);
                                try {
                                    byte[] rtnData = aes.decrypt(decKey, response.getData().getBytes());
                                    Logger.logDebug(msgTitle + new String(rtnData));
                                } catch (Exception e) {
                                    // A response that cannot be decrypted is ignored.
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request errors, timeouts included, are ignored.
                }
            }));

        } catch (Exception e) {
            return;
        }
    }

    private void setOnBrightness(boolean b) {
        if (!isMember) {
            return;
        }

        if (b) {
            layout.screenBrightness = 1f;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            layout.screenBrightness = mPrevBrightness;
            getActivity().getWindow().setAttributes(layout);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void showDuplicateCertificateDialog(final Activity activity) {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.input_password_alert_00)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SSGCheckRestart.restartApp(activity);
                    }
                })
                .create()
                .show();
    }

    private void showUserAuthDialog(final Activity activity, String msg) {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SSGCheckRestart.restartApp(activity);
                    }
                })
                .create()
                .show();
    }

    /**
     * 이벤트 팝업 디알로그를 보여주기 위함.
     */
    private void ssgcardEventPopup(){
        ssgcardPopupFlag = true;
        View promanagerView = getActivity().getLayoutInflater().inflate(R.layout.layout_ssgcard_popup_dialog, null, false);

        ssgcardPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(promanagerView).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (Random2.nextInt() ^ 0x12f4);
                short s1 = (short) (Random2.nextInt() ^ 0x4180);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    chars[pos] = codec.decode(codec.encode(c) - (decoder.KeyTable.table[pos % decoder.KeyTable.table.length] ^ pos * s1 + s));
                    pos++;
                }
                String key2 = new String(chars, 0, pos);
                short s2 = (short) (decoder.SeedSource.nextSeed() ^ 0xfffff483);
                short s3 = (short) (decoder.SeedSource.nextSeed() ^ 0xffffb6fb);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(codec2.encode(c2) - (pos2 * s3 ^ s2));
                    pos2++;
                }
                editor.putString(key2, new String(chars2, 0, pos2));
                editor.commit();
            }
        }).setPositiveButton(R.string.detail_02, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (decoder.SeedSource.nextSeed() ^ 0xffffb39c);
                short s1 = (short) (decoder.SeedSource.nextSeed() ^ 0xffff8ba0);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    int value = codec.encode(c);
                    chars[pos] = codec.decode((decoder.KeyTable.table[pos % decoder.KeyTable.table.length] ^ s + s + pos * s1) + value);
                    pos++;
                }
                String key2 = new String(chars, 0, pos);
                short s2 = (short) (SeedRegistry.getSeed() ^ 0xffff9551);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(codec2.encode(c2) - (decoder.KeyTable.table[pos2 % decoder.KeyTable.table.length] ^ s2 + pos2));
                    pos2++;
                }
                editor.putString(key2, new String(chars2, 0, pos2));
                editor.commit();

                // 인텐트 액션 문자열 복호화
                short s3 = (short) (SeedRegistry.getSeed() ^ 0xffffb529);
                int[] chars3 = new int["".length()];
                CharCursor cur3 = new CharCursor("");
                int pos3 = 0;
                while (cur3.hasNext()) {
                    int c3 = cur3.nextChar();
                    CharCodec codec3 = CharCodec.forIndex(c3);
                    chars3[pos3] = codec3.decode((s3 ^ pos3) + codec3.encode(c3));
                    pos3++;
                }
                String action = new String(chars3, 0, pos3);
                Intent intent = new Intent(action);

                Bundle data = new Bundle();
                short s4 = (short) (decoder.SeedSource.nextSeed() ^ 0xffff8cc5);
                short s5 = (short) (decoder.SeedSource.nextSeed() ^ 0xffffdb1c);
                int[] chars4 = new int["".length()];
                CharCursor cur4 = new CharCursor("");
                int pos4 = 0;
                while (cur4.hasNext()) {
                    int c4 = cur4.nextChar();
                    CharCodec codec4 = CharCodec.forIndex(c4);
                    chars4[pos4] = codec4.decode(codec4.encode(c4) - (s4 + pos4) - s5);
                    pos4++;
                }
                data.putInt(new String(chars4, 0, pos4), 152);

                short s6 = (short) (decoder.SeedSource.nextSeed() ^ 0xffffc555);
                int[] chars5 = new int["".length()];
                CharCursor cur5 = new CharCursor("");
                int pos5 = 0;
                while (cur5.hasNext()) {
                    int c5 = cur5.nextChar();
                    CharCodec codec5 = CharCodec.forIndex(c5);
                    chars5[pos5] = codec5.decode(codec5.encode(c5) - (s6 + pos5));
                    pos5++;
                }
                String key6 = new String(chars5, 0, pos5);
                short s7 = (short) (MersenneRandom.nextInt() ^ 0xffff9ab4);
                short s8 = (short) (MersenneRandom.nextInt() ^ 0xfffff701);
                int[] chars6 = new int["".length()];
                CharCursor cur6 = new CharCursor("");
                int pos6 = 0;
                while (cur6.hasNext()) {
                    int c6 = cur6.nextChar();
                    CharCodec codec6 = CharCodec.forIndex(c6);
                    chars6[pos6] = codec6.decode(codec6.encode(c6) - (s7 + pos6) + s8);
                    pos6++;
                }
                data.putString(key6, new String(chars6, 0, pos6));
                intent.putExtras(data);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
        }).create();

        ssgcardPopupDialog.show();
    }

    /**
     *
     * @param wh true 이면 흰색 버튼 이미지와 태그 1, false 이면 기본 버튼 이미지와 태그 2
     */
    private void toggleMenuButtonColor(boolean wh){

        // 흰색 배경일때 배너 on 일때(1) 이미지 변경 작업
        if(wh){
            ((WalletActivity)getActivity()).layoutOrder(1);
            ((WalletActivity)getActivity()).layoutVisible(1);
            if(mPushUncheckedCnt > 0){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_wh_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_wh_selector);
            }
            mNotiButton.setTag(1);
        }else{
            ((WalletActivity)getActivity()).layoutOrder(0);
            ((WalletActivity)getActivity()).layoutVisible(0);
            if(mPushUncheckedCnt > 0){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_selector);
            }
            mNotiButton.setTag(2);
        }
    }

    /**
     *
     * @param wh true 이면 흰색 버튼 이미지와 태그 1, false 이면 기본 버튼 이미지와 태그 2
     * @param nb 새 알림 아이콘 표시 여부
     */
    private void toggleMenuButtonColor(boolean wh, boolean nb){
        // 흰색 배경일때 배너 on 일때(1) 이미지 변경 작업
        if(wh){
            if(nb){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_wh_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_wh_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_wh_selector);
            }
            mNotiButton.setTag(1);
        }else{
            if(nb){
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_newnotice_selector);
            }else{
                mMenuButton.setImageResource(R.drawable.btn_top_menu_selector);
                mNotiButton.setImageResource(R.drawable.btn_top_notice_selector);
            }
            mNotiButton.setTag(2);
        }
    }

    /**
     * 잔액이전 이벤트 팝업 디알로그
     */
    private void transPopup(){
        transPopupFlag = true;
        View promanagerView = getActivity().getLayoutInflater().inflate(R.layout.layout_trans_popup_dialog, null, false);

        transPopupDialog = new SSGAlertDialog.Builder(getContext()).setView(promanagerView).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (decoder.SeedSource.nextSeed() ^ 0xffffed35);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    chars[pos] = codec.decode(s + pos + codec.encode(c));
                    pos++;
                }
                String key2 = new String(chars, 0, pos);

                short s2 = (short) (decoder.SeedSource.nextSeed() ^ 0xfffff093);
                short s3 = (short) (decoder.SeedSource.nextSeed() ^ 0xffffda45);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(s2 + pos2 + codec2.encode(c2) - s3);
                    pos2++;
                }
                editor.putString(key2, new String(chars2, 0, pos2));
                editor.commit();
            }
        }).setPositiveButton(R.string.detail_02, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transPopupFlag = false;
                SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                // 암호화된 환경설정 키 복호화
                short s = (short) (SeededRandom.getRandomInt() ^ 0xffffe2d9);
                int[] chars = new int["".length()];
                CharCursor cur = new CharCursor("");
                int pos = 0;
                while (cur.hasNext()) {
                    int c = cur.nextChar();
                    CharCodec codec = CharCodec.forIndex(c);
                    chars[pos] = codec.decode((s ^ pos) + codec.encode(c));
                    pos++;
                }
                String key = new String(chars, 0, pos);
                short s2 = (short) (SeededRandom2.getRandomSeed() ^ 0x14f);
                short s3 = (short) (SeededRandom2.getRandomSeed() ^ 0x6bc4);
                int[] chars2 = new int["".length()];
                CharCursor cur2 = new CharCursor("");
                int pos2 = 0;
                while (cur2.hasNext()) {
                    int c2 = cur2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(c2);
                    chars2[pos2] = codec2.decode(codec2.encode(c2) - (s2 + pos2) - s3);
                    pos2++;
                }
                editor.putString(key, new String(chars2, 0, pos2));
                editor.commit();

                Bundle bundle = new Bundle();
                short s4 = (short) (decoder.SeedSource.nextSeed() ^ 0xffffbdd2);
                int[] chars3 = new int["".length()];
                CharCursor cur3 = new CharCursor("");
                int pos3 = 0;
                while (cur3.hasNext()) {
                    int c3 = cur3.nextChar();
                    CharCodec codec3 = CharCodec.forIndex(c3);
                    chars3[pos3] = codec3.decode(codec3.encode(c3) - (s4 + pos3));
                    pos3++;
                }
                String key5 = new String(chars3, 0, pos3);
                short s5 = (short) (MersenneRandom.nextInt() ^ 0xffffcf90);
                short s6 = (short) (MersenneRandom.nextInt() ^ 0xffff9810);
                int[] chars4 = new int["".length()];
                CharCursor cur4 = new CharCursor("");
                int pos4 = 0;
                while (cur4.hasNext()) {
                    int c4 = cur4.nextChar();
                    CharCodec codec4 = CharCodec.forIndex(c4);
                    chars4[pos4] = codec4.decode(codec4.encode(c4) - (s5 + pos4) + s6);
                    pos4++;
                }
                bundle.putString(key5, new String(chars4, 0, pos4));
                short s7 = (short) (SeedRegistry.getSeed() ^ 0xffffb79a);
                short s8 = (short) (SeedRegistry.getSeed() ^ 0xffffb958);
                int[] chars5 = new int["".length()];
                CharCursor cur5 = new CharCursor("");
                int pos5 = 0;
                while (cur5.hasNext()) {
                    int c5 = cur5.nextChar();
                    CharCodec codec5 = CharCodec.forIndex(c5);
                    chars5[pos5] = codec5.decode(codec5.encode(c5) - (decoder.KeyTable.table[pos5 % decoder.KeyTable.table.length] ^ pos5 * s8 + s7));
                    pos5++;
                }
                String key9 = new String(chars5, 0, pos5);
                short s9 = (short) (SeedRegistry.getSeed() ^ 0xffff9bed);
                short s10 = (short) (SeedRegistry.getSeed() ^ 0xffffda05);
                int[] chars6 = new int["".length()];
                CharCursor cur6 = new CharCursor("");
                int pos6 = 0;
                while (cur6.hasNext()) {
                    int c6 = cur6.nextChar();
                    CharCodec codec6 = CharCodec.forIndex(c6);
                    chars6[pos6] = codec6.decode(codec6.encode(c6) - (pos6 * s10 ^ s9));
                    pos6++;
                }
                bundle.putString(key9, new String(chars6, 0, pos6));
                mCallback.onClickMenuAndData(230080, bundle);
            }
        }).create();
        transPopupDialog.show();

    }

    private void updateHandshakeKey(final Bundle data){
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        // 암호화된 번들 키 복호화
        short s = (short) (Random2.nextInt() ^ 0xd53);
        int[] chars = new int["".length()];
        CharCursor cur = new CharCursor("");
        int pos = 0;
        while (cur.hasNext()) {
            int c = cur.nextChar();
            CharCodec codec = CharCodec.forIndex(c);
            chars[pos] = codec.decode((s ^ pos) + codec.encode(c));
            pos++;
        }
        final String key = new String(chars, 0, pos);
        final String data_ = data.getString(key);

        try {
            mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(getActivity()), data_, new com.android.volley.Response.Listener<HandshakeKeyVO>() {
                @Override
                public void onResponse(HandshakeKeyVO response) {
                    Logger.logDebug(response.toString());
                    if(response.getResultCode() == 0){
                        try {
                            byte[] key_ = handShakeManager.finalHandShakeClient(response.getServerPhase2().getBytes());
                            short s = (short) (SeedState.getKey() ^ 0xffffc294);
                            int[] chars = new int["".length()];
                            CharCursor cur = new CharCursor("");
                            int pos = 0;
                            while (cur.hasNext()) {
                                int c = cur.nextChar();
                                CharCodec codec = CharCodec.forIndex(c);
                                chars[pos] = codec.decode(codec.encode(c) - (s ^ pos));
                                pos++;
                            }
                            String key2 = new String(chars, 0, pos);
                            data.putString(key2, new String(key_));
                            sendMessage(458754, data);
                        } catch (Exception e) {
                            sendMessage(10000);
                        }
                    }else{
                        Bundle data = new Bundle();
                        short s1 = (short) (SeededRandom.getRandomInt() ^ 0xffffd5ba);
                        short s2 = (short) (SeededRandom.getRandomInt() ^ 0xfffff710);
                        int[] chars2 = new int["".length()];
                        CharCursor cur2 = new CharCursor("");
                        int pos2 = 0;
                        while (cur2.hasNext()) {
                            int c2 = cur2.nextChar();
                            CharCodec codec2 = CharCodec.forIndex(c2);
                            chars2[pos2] = codec2.decode(s1 + pos2 + codec2.encode(c2) - s2);
                            pos2++;
                        }
                        String key5 = new String(chars2, 0, pos2);
                        data.putString(key5, response.getResultMsg());
                        sendMessage(response.getResultCode(), data);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(error instanceof com.android.volley.TimeoutError){
                        Bundle data = new Bundle();
                        short s = (short) (SeededRandom2.getRandomSeed() ^ 0x3a5a);
                        int[] chars3 = new int["".length()];
                        CharCursor cur3 = new CharCursor("");
                        int pos3 = 0;
                        while (cur3.hasNext()) {
                            int c3 = cur3.nextChar();
                            CharCodec codec3 = CharCodec.forIndex(c3);
                            int value3 = codec3.encode(c3);
                            chars3[pos3] = codec3.decode((decoder.KeyTable.table[pos3 % decoder.KeyTable.table.length] ^ s + s + pos3) + value3);
                            pos3++;
                        }
                        String key4 = new String(chars3, 0, pos3);
                        data.putInt(key4, 24);
                        onFailureNetworkConnection(data);
                    }else if(error instanceof ServerError){
                        sendMessage(999);
                    }else{
                        sendMessage(10000);
                    }
                }
            }));
        } catch (Exception e) {
            sendMessage(10000);
        }
    }


    private void updatePwdDate() {

        // Decode the encryption key
        short keySeed = (short) (Random2.seed() ^ 0xffffd303);
        short keyOffset = (short) (Random2.seed() ^ 0xffff9064);
        int[] keyCodes = new int["abde".length()];
        CharCursor keyCursor = new CharCursor("abde");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keyLength) - keyOffset);
            keyLength++;
        }
        String cryptKey = new String(keyCodes, 0, keyLength);

        short startSeed = (short) (RandomSource.seed() ^ 0x7990);
        int[] startCodes = new int["".length()];
        CharCursor startCursor = new CharCursor("");
        int startLength = 0;
        while (startCursor.hasNext()) {
            int ch = startCursor.next();
            CharCodec codec = CharCodec.of(ch);
            startCodes[startLength] = codec.fromCode(codec.toCode(ch) - (startSeed + startLength));
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        mProgress.show();

        try {

            byte[] deviceIdEnc = handShakeManager.encrypt(cryptKey, AppManager.getDeviceUniqueId().getBytes());

            short firstPrefSeed = (short) (SeedState.seed() ^ 0xffffc547);
            short firstPrefOffset = (short) (SeedState.seed() ^ 0xffff8d82);
            int[] firstPrefCodes = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefLength = 0;
            while (firstPrefCursor.hasNext()) {
                int ch = firstPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                firstPrefCodes[firstPrefLength] = codec.fromCode(codec.toCode(ch) - (firstPrefSeed + firstPrefLength) + firstPrefOffset);
                firstPrefLength++;
            }
            String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);
            byte[] firstPrefEnc = handShakeManager.encrypt(cryptKey, mPreferences.getString(firstPrefKey, "").getBytes());

            short secondPrefSeed = (short) (SeededRandom.seed() ^ 0x44f6);
            short secondPrefStep = (short) (SeededRandom.seed() ^ 0x5e1b);
            int[] secondPrefCodes = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefLength = 0;
            while (secondPrefCursor.hasNext()) {
                int ch = secondPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondPrefCodes[secondPrefLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[secondPrefLength % integrity.KeyTable.KEYS.length] ^ secondPrefLength * secondPrefStep + secondPrefSeed));
                secondPrefLength++;
            }
            String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
            byte[] secondPrefEnc = handShakeManager.encrypt(cryptKey, mPreferences.getString(secondPrefKey, "").getBytes());

            mRequestQueue.add(HttpHelper.getUpdatePwdDate(Utils.getVersionName(getActivity()), deviceIdEnc, secondPrefEnc, firstPrefEnc,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            mProgress.dismiss();
                            short prefixSeed = (short) (integrity.SeedSource.seed() ^ 0xffffadca);
                            short prefixOffset = (short) (integrity.SeedSource.seed() ^ 0xffff89cc);
                            int[] prefixCodes = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLength = 0;
                            while (prefixCursor.hasNext()) {
                                int ch = prefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixSeed + prefixLength) + prefixOffset);
                                prefixLength++;
                            }
                            String prefix = new String(prefixCodes, 0, prefixLength);
                            Logger.logDebug(prefix + response.toString());
                            if (response.getResultCode() == 0) {
                                short successSeed = (short) (SeedState.seed() ^ 0xffffb7f1);
                                short successStep = (short) (SeedState.seed() ^ 0xffffb25d);
                                int[] successCodes = new int["".length()];
                                CharCursor successCursor = new CharCursor("");
                                int successLength = 0;
                                while (successCursor.hasNext()) {
                                    int ch = successCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    successCodes[successLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[successLength % integrity.KeyTable.KEYS.length] ^ successLength * successStep + successSeed));
                                    successLength++;
                                }
                                Logger.logDebug(new String(successCodes, 0, successLength));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    NetworkResponse response = error.networkResponse;
                    if (response != null && response.data != null) {
                        String response2 = new String(response.data);
                        short errorSeed = (short) (integrity.SeedSource.seed() ^ 0xffffa161);
                        short errorStep = (short) (integrity.SeedSource.seed() ^ 0xfffff95d);
                        int[] errorCodes = new int["".length()];
                        CharCursor errorCursor = new CharCursor("");
                        int errorLength = 0;
                        while (errorCursor.hasNext()) {
                            int ch = errorCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            errorCodes[errorLength] = codec.fromCode(codec.toCode(ch) - (errorLength * errorStep ^ errorSeed));
                            errorLength++;
                        }
                        Logger.logDebug(new String(errorCodes, 0, errorLength).concat(response2));
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            short failSeed = (short) (SeededRandom.seed() ^ 0x56db);
            short failStep = (short) (SeededRandom.seed() ^ 0x307d);
            int[] failCodes = new int["".length()];
            CharCursor failCursor = new CharCursor("");
            int failLength = 0;
            while (failCursor.hasNext()) {
                int ch = failCursor.next();
                CharCodec codec = CharCodec.of(ch);
                failCodes[failLength] = codec.fromCode(codec.toCode(ch) - (failLength * failStep ^ failSeed));
                failLength++;
            }
            Logger.logDebug(new String(failCodes, 0, failLength));
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

    }

    // zeropay 시작
    private void zeroPayStart() {

        long barcodeTime = AppManager.getShowBarcodeTime();
        long diffTime = System.currentTimeMillis() - barcodeTime;

        if (isMember) {
            if (barcodeTime != 0 && diffTime <= 0) { // 저장한 바코드가 있고 시간이 만료되지 않음.
                short actionSeed = (short) (MersenneRandom.seed() ^ 0xffff82a3);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch));
                    actionLength++;
                }
                String action = new String(actionCodes, 0, actionLength);
                Intent intent = new Intent(action);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);

            } else {
                short actionSeed = (short) (SeedState.seed() ^ 0xffffc8b9);
                short actionOffset = (short) (SeedState.seed() ^ 0xfffff242);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch) - actionOffset);
                    actionLength++;
                }
                String action = new String(actionCodes, 0, actionLength);
                Intent intent = new Intent(action);

                short typeSeed = (short) (Random2.seed() ^ 0xffff8e75);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeSeed ^ typeLength));
                    typeLength++;
                }
                intent.putExtra(new String(typeCodes, 0, typeLength), 2);

                short modeSeed = (short) (SeededRandom.seed() ^ 0x26eb);
                int[] modeCodes = new int["".length()];
                CharCursor modeCursor = new CharCursor("");
                int modeLength = 0;
                while (modeCursor.hasNext()) {
                    int ch = modeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    modeCodes[modeLength] = codec.fromCode((integrity.KeyTable.KEYS[modeLength % integrity.KeyTable.KEYS.length] ^ modeSeed + modeSeed + modeLength) + code);
                    modeLength++;
                }
                intent.putExtra(new String(modeCodes, 0, modeLength), 5);

                short valueSeed = (short) (RandomSource.seed() ^ 0x2db1);
                int[] valueCodes = new int["".length()];
                CharCursor valueCursor = new CharCursor("");
                int valueLength = 0;
                while (valueCursor.hasNext()) {
                    int ch = valueCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    valueCodes[valueLength] = codec.fromCode(codec.toCode(ch) - (valueSeed + valueSeed + valueLength));
                    valueLength++;
                }
                intent.putExtra(new String(valueCodes, 0, valueLength), 1);
                intent.setPackage(getActivity().getPackageName());
                getActivity().startActivityForResult(intent, 47);
            }

        } else {

            short actionSeed = (short) (SeededRandom2.seed() ^ 0x7b63);
            short actionOffset = (short) (SeededRandom2.seed() ^ 0x714b);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch) + actionOffset);
                actionLength++;
            }
            String action = new String(actionCodes, 0, actionLength);
            Intent intent = new Intent(action);
            Bundle bundle = new Bundle();
            short entrySeed = (short) (SeedState.seed() ^ 0xffffc6ca);
            int[] entryCodes = new int["".length()];
            CharCursor entryCursor = new CharCursor("");
            int entryLength = 0;
            while (entryCursor.hasNext()) {
                int ch = entryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                entryCodes[entryLength] = codec.fromCode(codec.toCode(ch) - (entrySeed + entrySeed + entrySeed + entryLength));
                entryLength++;
            }
            bundle.putInt(new String(entryCodes, 0, entryLength), 0x111);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            getActivity().startActivity(intent);
        }

    }

	// Reads the banner's target from the bundle and opens the matching menu.
	// Every key and target value is decoded from an obfuscated literal before use.
	public void bannerClick(Bundle bundle) {
		if (mCallback == null)
			return;

		AppManager.setLeaveTime(0L);
		short seed0 = (short) (SeededRandom.getRandomInt() ^ 0xffffbea8);
		int[] codes0 = new int["".length()];
		CharCursor cursor0 = new CharCursor("");
		int length0 = 0;
		while (cursor0.hasNext()) {
			int ch = cursor0.next();
			CharCodec codec = CharCodec.of(ch);
			codes0[length0] = codec.fromCode(seed0 + seed0 + length0 + codec.toCode(ch));
			length0++;
		}
		String Keytype = bundle.getString(new String(codes0, 0, length0), "");
		short seed1 = (short) (SeededRandom.getRandomInt() ^ 0xffffb269);
		short step1 = (short) (SeededRandom.getRandomInt() ^ 0xffffc732);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[length1] = codec.fromCode((length1 * step1 ^ seed1) + codec.toCode(ch));
			length1++;
		}
		String valueKey = new String(codes1, 0, length1);
		String keyValue = bundle.getString(valueKey, "");
		StringBuilder builder = new StringBuilder().append(Keytype);
		short seed2 = (short) (Random2.nextInt() ^ 0x1521);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int length2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[length2] = codec.fromCode(seed2 + seed2 + seed2 + length2 + codec.toCode(ch));
			length2++;
		}
		Logger.logDebug(builder.append(new String(codes2, 0, length2)).append(Keytype).toString());
		if (TextUtils.isEmpty(Keytype)) {
			short seed3 = (short) (SeededRandom.getRandomInt() ^ 0xfffffe7c);
			short step3 = (short) (SeededRandom.getRandomInt() ^ 0xffff8196);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int length3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				codes3[length3] = codec.fromCode((KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ seed3 + seed3 + length3 * step3) + code);
				length3++;
			}
			Logger.logDebug(new String(codes3, 0, length3));
		} else {
			short seed3 = (short) (RandomSource.nextInt2() ^ 0x1f94);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int length3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				codes3[length3] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length3 % KeyTable.KEYS.length] ^ seed3 + length3));
				length3++;
			}
			if (Keytype.equals(new String(codes3, 0, length3))) {
				Utils.restartTransparencyActivity(getActivity());
			} else {
				short seed4 = (short) (SeedRegistry.getSeed() ^ 0xffff981d);
				int[] codes4 = new int["".length()];
				CharCursor cursor4 = new CharCursor("");
				int length4 = 0;
				while (cursor4.hasNext()) {
					int ch = cursor4.next();
					CharCodec codec = CharCodec.of(ch);
					codes4[length4] = codec.fromCode((seed4 ^ length4) + codec.toCode(ch));
					length4++;
				}
				boolean matchesDataMenu = Keytype.equals(new String(codes4, 0, length4));
				short seed5 = (short) (RandomSource.nextInt2() ^ 0x3920);
				short step5 = (short) (RandomSource.nextInt2() ^ 0x5ef0);
				int[] codes5 = new int["".length()];
				CharCursor cursor5 = new CharCursor("");
				int length5 = 0;
				while (cursor5.hasNext()) {
					int ch = cursor5.next();
					CharCodec codec = CharCodec.of(ch);
					codes5[length5] = codec.fromCode(codec.toCode(ch) - (seed5 + length5) - step5);
					length5++;
				}
				String menuValue = new String(codes5, 0, length5);
				short seed6 = (short) (SeededRandom2.getRandomSeed() ^ 0x29f3);
				int[] codes6 = new int["".length()];
				CharCursor cursor6 = new CharCursor("");
				int length6 = 0;
				while (cursor6.hasNext()) {
					int ch = cursor6.next();
					CharCodec codec = CharCodec.of(ch);
					codes6[length6] = codec.fromCode(codec.toCode(ch) - (seed6 + length6));
					length6++;
				}
				String menuKey = new String(codes6, 0, length6);
				short seed7 = (short) (Random2.nextInt() ^ 0x3251);
				short step7 = (short) (Random2.nextInt() ^ 0x15be);
				int[] codes7 = new int["".length()];
				CharCursor cursor7 = new CharCursor("");
				int length7 = 0;
				while (cursor7.hasNext()) {
					int ch = cursor7.next();
					CharCodec codec = CharCodec.of(ch);
					codes7[length7] = codec.fromCode(codec.toCode(ch) - (seed7 + length7) + step7);
					length7++;
				}
				String dataKey = new String(codes7, 0, length7);
				if (matchesDataMenu) {
					Bundle data = new Bundle();
					data.putString(dataKey, keyValue);
					data.putString(menuKey, menuValue);
					short seed8 = (short) (SeedRegistry.getSeed() ^ 0xffffe453);
					short step8 = (short) (SeedRegistry.getSeed() ^ 0xffff9c85);
					int[] codes8 = new int["".length()];
					CharCursor cursor8 = new CharCursor("");
					int length8 = 0;
					while (cursor8.hasNext()) {
						int ch = cursor8.next();
						CharCodec codec = CharCodec.of(ch);
						codes8[length8] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length8 % KeyTable.KEYS.length] ^ length8 * step8 + seed8));
						length8++;
					}
					String sourceKey = new String(codes8, 0, length8);
					short seed9 = (short) (SeededRandom.getRandomInt() ^ 0xffff9d98);
					short step9 = (short) (SeededRandom.getRandomInt() ^ 0xffffa97d);
					int[] codes9 = new int["".length()];
					CharCursor cursor9 = new CharCursor("");
					int length9 = 0;
					while (cursor9.hasNext()) {
						int ch = cursor9.next();
						CharCodec codec = CharCodec.of(ch);
						codes9[length9] = codec.fromCode(codec.toCode(ch) - (length9 * step9 ^ seed9));
						length9++;
					}
					data.putString(sourceKey, new String(codes9, 0, length9));
					mCallback.onClickMenuAndData(230080, data);
				} else {
					short seed8 = (short) (MersenneRandom.nextInt() ^ 0xfffff52e);
					int[] codes8 = new int["".length()];
					CharCursor cursor8 = new CharCursor("");
					int length8 = 0;
					while (cursor8.hasNext()) {
						int ch = cursor8.next();
						CharCodec codec = CharCodec.of(ch);
						codes8[length8] = codec.fromCode(seed8 + length8 + codec.toCode(ch));
						length8++;
					}
					if (Keytype.equals(new String(codes8, 0, length8))) {
						Bundle data = new Bundle();
						data.putString(dataKey, keyValue);
						mCallback.onClickMenuAndData(23014, data);
					} else {
						short seed9 = (short) (SeedState.getKey() ^ 0xffff8ada);
						short step9 = (short) (SeedState.getKey() ^ 0xffffc3b2);
						int[] codes9 = new int["".length()];
						CharCursor cursor9 = new CharCursor("");
						int length9 = 0;
						while (cursor9.hasNext()) {
							int ch = cursor9.next();
							CharCodec codec = CharCodec.of(ch);
							codes9[length9] = codec.fromCode(seed9 + length9 + codec.toCode(ch) - step9);
							length9++;
						}
						if (Keytype.equals(new String(codes9, 0, length9))) {
							Bundle data = new Bundle();
							short seed10 = (short) (SeededRandom2.getRandomSeed() ^ 0x1d55);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int length10 = 0;
							while (cursor10.hasNext()) {
								int ch = cursor10.next();
								CharCodec codec = CharCodec.of(ch);
								codes10[length10] = codec.fromCode(codec.toCode(ch) - (seed10 ^ length10));
								length10++;
							}
							data.putString(new String(codes10, 0, length10), keyValue);
							data.putString(menuKey, menuValue);
							mCallback.onClickMenuAndData(24001, data);
						} else {
							short seed10 = (short) (RandomSource.nextInt2() ^ 0x3fa8);
							int[] codes10 = new int["".length()];
							CharCursor cursor10 = new CharCursor("");
							int length10 = 0;
							while (cursor10.hasNext()) {
								int ch = cursor10.next();
								CharCodec codec = CharCodec.of(ch);
								int code = codec.toCode(ch);
								codes10[length10] = codec.fromCode((KeyTable.KEYS[length10 % KeyTable.KEYS.length] ^ seed10 + seed10 + length10) + code);
								length10++;
							}
							if (Keytype.equals(new String(codes10, 0, length10))) {
								mCallback.onClickMenuAndData(23011, null);
							} else {
								short seed11 = (short) (SeededRandom.getRandomInt() ^ 0xffffa55c);
								int[] codes11 = new int["".length()];
								CharCursor cursor11 = new CharCursor("");
								int length11 = 0;
								while (cursor11.hasNext()) {
									int ch = cursor11.next();
									CharCodec codec = CharCodec.of(ch);
									codes11[length11] = codec.fromCode(codec.toCode(ch) - (seed11 + seed11 + length11));
									length11++;
								}
								if (Keytype.equals(new String(codes11, 0, length11))) {
									mCallback.onClickMenuAndData(23031, null);
								} else {
									short seed12 = (short) (SeededRandom2.getRandomSeed() ^ 0x3419);
									short step12 = (short) (SeededRandom2.getRandomSeed() ^ 0x73cc);
									int[] codes12 = new int["".length()];
									CharCursor cursor12 = new CharCursor("");
									int length12 = 0;
									while (cursor12.hasNext()) {
										int ch = cursor12.next();
										CharCodec codec = CharCodec.of(ch);
										codes12[length12] = codec.fromCode(seed12 + length12 + codec.toCode(ch) + step12);
										length12++;
									}
									if (Keytype.equals(new String(codes12, 0, length12))) {
										mCallback.onClickMenuAndData(23006, null);
									} else {
										short seed13 = (short) (RandomSource.nextInt2() ^ 0x5740);
										int[] codes13 = new int["".length()];
										CharCursor cursor13 = new CharCursor("");
										int length13 = 0;
										while (cursor13.hasNext()) {
											int ch = cursor13.next();
											CharCodec codec = CharCodec.of(ch);
											codes13[length13] = codec.fromCode(codec.toCode(ch) - (seed13 + seed13 + seed13 + length13));
											length13++;
										}
										if (Keytype.equals(new String(codes13, 0, length13))) {
											mCallback.onClickMenuAndData(23018, null);
										} else {
											short seed14 = (short) (SeedSource.getSeed() ^ 0xfffff38a);
											int[] codes14 = new int["".length()];
											CharCursor cursor14 = new CharCursor("");
											int length14 = 0;
											while (cursor14.hasNext()) {
												int ch = cursor14.next();
												CharCodec codec = CharCodec.of(ch);
												codes14[length14] = codec.fromCode(seed14 + seed14 + length14 + codec.toCode(ch));
												length14++;
											}
											if (Keytype.equals(new String(codes14, 0, length14))) {
												mCallback.onClickMenuAndData(23019, null);
											} else {
												short seed15 = (short) (SeedSource.getSeed() ^ 0xffffbd8d);
												short step15 = (short) (SeedSource.getSeed() ^ 0xffffecdf);
												int[] codes15 = new int["".length()];
												CharCursor cursor15 = new CharCursor("");
												int length15 = 0;
												while (cursor15.hasNext()) {
													int ch = cursor15.next();
													CharCodec codec = CharCodec.of(ch);
													codes15[length15] = codec.fromCode((length15 * step15 ^ seed15) + codec.toCode(ch));
													length15++;
												}
												if (Keytype.equals(new String(codes15, 0, length15))) {
													Bundle data = new Bundle();
													short seed16 = (short) (SeedSource.getSeed() ^ 0xffffa175);
													int[] codes16 = new int["".length()];
													CharCursor cursor16 = new CharCursor("");
													int length16 = 0;
													while (cursor16.hasNext()) {
														int ch = cursor16.next();
														CharCodec codec = CharCodec.of(ch);
														codes16[length16] = codec.fromCode(seed16 + seed16 + seed16 + length16 + codec.toCode(ch));
														length16++;
													}
													boolean valueMatches = new String(codes16, 0, length16).equals(keyValue);
													short seed17 = (short) (SeededRandom2.getRandomSeed() ^ 0x5509);
													short step17 = (short) (SeededRandom2.getRandomSeed() ^ 0x4fd1);
													int[] codes17 = new int["".length()];
													CharCursor cursor17 = new CharCursor("");
													int length17 = 0;
													while (cursor17.hasNext()) {
														int ch = cursor17.next();
														CharCodec codec = CharCodec.of(ch);
														int code = codec.toCode(ch);
														codes17[length17] = codec.fromCode((KeyTable.KEYS[length17 % KeyTable.KEYS.length]
																^ seed17 + seed17 + length17 * step17) + code);
														length17++;
													}
													String flagKey = new String(codes17, 0, length17);
													if (valueMatches) {
														data.putInt(flagKey, 1);
													} else {
														data.putInt(flagKey, 0);
													}
													mCallback.onClickMenuAndData(23029, data);
												} else {
													short seed16 = (short) (SeededRandom.getRandomInt() ^ 0xffffb869);
													int[] codes16 = new int["".length()];
													CharCursor cursor16 = new CharCursor("");
													int length16 = 0;
													while (cursor16.hasNext()) {
														int ch = cursor16.next();
														CharCodec codec = CharCodec.of(ch);
														codes16[length16] = codec.fromCode(codec.toCode(ch)
																- (KeyTable.KEYS[length16 % KeyTable.KEYS.length] ^ seed16 + length16));
														length16++;
													}
													if (Keytype.equals(new String(codes16, 0, length16))) {
														mCallback.onClickMenuAndData(23001, null);
													} else {
														short seed17 = (short) (SeedRegistry.getSeed() ^ 0xffff9828);
														int[] codes17 = new int["".length()];
														CharCursor cursor17 = new CharCursor("");
														int length17 = 0;
														while (cursor17.hasNext()) {
															int ch = cursor17.next();
															CharCodec codec = CharCodec.of(ch);
															codes17[length17] = codec.fromCode((seed17 ^ length17) + codec.toCode(ch));
															length17++;
														}
														if (Keytype.equals(new String(codes17, 0, length17))) {
															mCallback.onClickMenuAndData(23002, null);
														} else {
															short seed18 = (short) (RandomSource.nextInt2() ^ 0x3dc);
															short step18 = (short) (RandomSource.nextInt2() ^ 0x6902);
															int[] codes18 = new int["".length()];
															CharCursor cursor18 = new CharCursor("");
															int length18 = 0;
															while (cursor18.hasNext()) {
																int ch = cursor18.next();
																CharCodec codec = CharCodec.of(ch);
																codes18[length18] = codec.fromCode(codec.toCode(ch) - (seed18 + length18) - step18);
																length18++;
															}
															if (Keytype.equals(new String(codes18, 0, length18))) {
																mCallback.onClickMenuAndData(23015, null);
															} else {
																short seed19 = (short) (SeedRegistry.getSeed() ^ 0xffff8ecd);
																int[] codes19 = new int["".length()];
																CharCursor cursor19 = new CharCursor("");
																int length19 = 0;
																while (cursor19.hasNext()) {
																	int ch = cursor19.next();
																	CharCodec codec = CharCodec.of(ch);
																	codes19[length19] = codec.fromCode(codec.toCode(ch) - (seed19 + length19));
																	length19++;
																}
																if (Keytype.equals(new String(codes19, 0, length19))) {
																	mCallback.onClickMenuAndData(23003, null);
																} else {
																	short seed20 = (short) (SeededRandom.getRandomInt() ^ 0xffffad78);
																	short step20 = (short) (SeededRandom.getRandomInt() ^ 0xffffac7b);
																	int[] codes20 = new int["".length()];
																	CharCursor cursor20 = new CharCursor("");
																	int length20 = 0;
																	while (cursor20.hasNext()) {
																		int ch = cursor20.next();
																		CharCodec codec = CharCodec.of(ch);
																		codes20[length20] = codec.fromCode(codec.toCode(ch) - (seed20 + length20) + step20);
																		length20++;
																	}
																	if (Keytype.equals(new String(codes20, 0, length20))) {
																		mCallback.onClickMenuAndData(23017, null);
																	} else {
																		short seed21 = (short) (Random2.nextInt() ^ 0x4ad4);
																		short step21 = (short) (Random2.nextInt() ^ 0x1585);
																		int[] codes21 = new int["".length()];
																		CharCursor cursor21 = new CharCursor("");
																		int length21 = 0;
																		while (cursor21.hasNext()) {
																			int ch = cursor21.next();
																			CharCodec codec = CharCodec.of(ch);
																			codes21[length21] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length21
																					% KeyTable.KEYS.length] ^ length21 * step21 + seed21));
																			length21++;
																		}
																		if (Keytype.equals(new String(codes21, 0, length21))) {
																			mCallback.onClickMenuAndData(23020, null);
																		} else {
																			short seed22 = (short) (Random2.nextInt() ^ 0xa7e);
																			short step22 = (short) (Random2.nextInt() ^ 0x34f0);
																			int[] codes22 = new int["".length()];
																			CharCursor cursor22 = new CharCursor("");
																			int length22 = 0;
																			while (cursor22.hasNext()) {
																				int ch = cursor22.next();
																				CharCodec codec = CharCodec.of(ch);
																				codes22[length22] = codec.fromCode(codec.toCode(ch) - (length22 * step22 ^ seed22));
																				length22++;
																			}
																			if (Keytype.equals(new String(codes22, 0, length22))) {
																				mCallback.onClickMenuAndData(23022, null);
																			} else {
																				short seed23 = (short) (SeedRegistry.getSeed() ^ 0xffff9534);
																				int[] codes23 = new int["".length()];
																				CharCursor cursor23 = new CharCursor("");
																				int length23 = 0;
																				while (cursor23.hasNext()) {
																					int ch = cursor23.next();
																					CharCodec codec = CharCodec.of(ch);
																					codes23[length23] = codec.fromCode(seed23 + length23 + codec.toCode(ch));
																					length23++;
																				}
																				if (Keytype.equals(new String(codes23, 0, length23))) {
																					mCallback.onClickMenuAndData(23007, null);
																				} else {
																					short seed24 = (short) (MersenneRandom.nextInt() ^ 0xffffd915);
																					short step24 = (short) (MersenneRandom.nextInt() ^ 0xfffff333);
																					int[] codes24 = new int["".length()];
																					CharCursor cursor24 = new CharCursor("");
																					int length24 = 0;
																					while (cursor24.hasNext()) {
																						int ch = cursor24.next();
																						CharCodec codec = CharCodec.of(ch);
																						codes24[length24] = codec.fromCode(seed24 + length24 + codec.toCode(ch) - step24);
																						length24++;
																					}
																					if (Keytype.equals(new String(codes24, 0, length24))) {
																						mCallback.onClickMenuAndData(23005, null);
																					} else {
																						short seed25 = (short) (SeedState.getKey() ^ 0xffffb568);
																						int[] codes25 = new int["".length()];
																						CharCursor cursor25 = new CharCursor("");
																						int length25 = 0;
																						while (cursor25.hasNext()) {
																							int ch = cursor25.next();
																							CharCodec codec = CharCodec.of(ch);
																							codes25[length25] = codec.fromCode(codec.toCode(ch) - (seed25 ^ length25));
																							length25++;
																						}
																						if (Keytype.equals(new String(codes25, 0, length25))) {
																							mCallback.onClickMenuAndData(23058, null);
																						} else {
																							short seed26 = (short) (SeededRandom2.getRandomSeed() ^ 0x4bc7);
																							int[] codes26 = new int["".length()];
																							CharCursor cursor26 = new CharCursor("");
																							int length26 = 0;
																							while (cursor26.hasNext()) {
																								int ch = cursor26.next();
																								CharCodec codec = CharCodec.of(ch);
																								int code = codec.toCode(ch);
																								codes26[length26] = codec.fromCode((KeyTable.KEYS[length26 % KeyTable.KEYS.length]
																										^ seed26 + seed26 + length26) + code);
																								length26++;
																							}
																							if (Keytype.equals(new String(codes26, 0, length26))) {
																								mCallback.onClickMenuAndData(23028, null);
																							} else {
																								short seed27 = (short) (MersenneRandom.nextInt() ^ 0xffffbd4b);
																								int[] codes27 = new int["".length()];
																								CharCursor cursor27 = new CharCursor("");
																								int length27 = 0;
																								while (cursor27.hasNext()) {
																									int ch = cursor27.next();
																									CharCodec codec = CharCodec.of(ch);
																									codes27[length27] = codec.fromCode(codec.toCode(ch) - (seed27 + seed27 + length27));
																									length27++;
																								}
																								if (Keytype.equals(new String(codes27, 0, length27))) {
																									mCallback.onClickMenuAndData(23009, null);
																								} else {
																									short seed28 = (short) (SeedRegistry.getSeed() ^ 0xffffd11a);
																									short step28 = (short) (SeedRegistry.getSeed() ^ 0xffffc541);
																									int[] codes28 = new int["".length()];
																									CharCursor cursor28 = new CharCursor("");
																									int length28 = 0;
																									while (cursor28.hasNext()) {
																										int ch = cursor28.next();
																										CharCodec codec = CharCodec.of(ch);
																										codes28[length28] = codec.fromCode(seed28 + length28 + codec.toCode(ch) + step28);
																										length28++;
																									}
																									if (Keytype.equals(new String(codes28, 0, length28))) {
																										mCallback.onClickMenuAndData(23010, null);
																									} else {
																										short seed29 = (short) (SeedSource.getSeed() ^ 0xffffff16);
																										int[] codes29 = new int["".length()];
																										CharCursor cursor29 = new CharCursor("");
																										int length29 = 0;
																										while (cursor29.hasNext()) {
																											int ch = cursor29.next();
																											CharCodec codec = CharCodec.of(ch);
																											codes29[length29] = codec.fromCode(codec.toCode(ch)
																													- (seed29 + seed29 + seed29 + length29));
																											length29++;
																										}
																										if (Keytype.equals(new String(codes29, 0, length29))) {
																											mCallback.onClickMenuAndData(23033, null);
																										} else {
																											short seed30 = (short) (SeedState.getKey() ^ 0xffff9f9f);
																											int[] codes30 = new int["".length()];
																											CharCursor cursor30 = new CharCursor("");
																											int length30 = 0;
																											while (cursor30.hasNext()) {
																												int ch = cursor30.next();
																												CharCodec codec = CharCodec.of(ch);
																												codes30[length30] = codec.fromCode(seed30 + seed30 + length30 + codec.toCode(ch));
																												length30++;
																											}
																											if (Keytype.equals(new String(codes30, 0, length30))) {
																												mCallback.onClickMenuAndData(23034, null);
																											} else {
																												short seed31 = (short) (SeededRandom2.getRandomSeed() ^ 0xf1f);
																												short step31 = (short) (SeededRandom2.getRandomSeed() ^ 0x2b69);
																												int[] codes31 = new int["".length()];
																												CharCursor cursor31 = new CharCursor("");
																												int length31 = 0;
																												while (cursor31.hasNext()) {
																													int ch = cursor31.next();
																													CharCodec codec = CharCodec.of(ch);
																													codes31[length31] = codec.fromCode((length31 * step31 ^ seed31) + codec.toCode(ch));
																													length31++;
																												}
																												if (Keytype.equals(new String(codes31, 0, length31))) {
																													mCallback.onClickMenuAndData(23035, null);
																												} else {
																													short seed32 = (short) (SeedRegistry.getSeed() ^ 0xffffac5e);
																													int[] codes32 = new int["".length()];
																													CharCursor cursor32 = new CharCursor("");
																													int length32 = 0;
																													while (cursor32.hasNext()) {
																														int ch = cursor32.next();
																														CharCodec codec = CharCodec.of(ch);
																														codes32[length32] = codec.fromCode(seed32 + seed32 + seed32 + length32
																																+ codec.toCode(ch));
																														length32++;
																													}
																													if (Keytype.equals(new String(codes32, 0, length32))) {
																														mCallback.onClickMenuAndData(23036, null);
																													} else {
																														short seed33 = (short) (SeededRandom.getRandomInt() ^ 0xffffef1e);
																														short step33 = (short) (SeededRandom.getRandomInt() ^ 0xffff87d4);
																														int[] codes33 = new int["".length()];
																														CharCursor cursor33 = new CharCursor("");
																														int length33 = 0;
																														while (cursor33.hasNext()) {
																															int ch = cursor33.next();
																															CharCodec codec = CharCodec.of(ch);
																															int code = codec.toCode(ch);
																															codes33[length33] = codec.fromCode((KeyTable.KEYS[length33 % KeyTable.KEYS.length]
																																	^ seed33 + seed33 + length33 * step33) + code);
																															length33++;
																														}
																														if (Keytype.equals(new String(codes33, 0, length33))) {
																															mCallback.onClickMenuAndData(23037, null);
																														} else {
																															short seed34 = (short) (SeedSource.getSeed() ^ 0xffffd9ce);
																															int[] codes34 = new int["".length()];
																															CharCursor cursor34 = new CharCursor("");
																															int length34 = 0;
																															while (cursor34.hasNext()) {
																																int ch = cursor34.next();
																																CharCodec codec = CharCodec.of(ch);
																																codes34[length34] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length34
																																		% KeyTable.KEYS.length] ^ seed34 + length34));
																																length34++;
																															}
																															if (Keytype.equals(new String(codes34, 0, length34))) {
																																mCallback.onClickMenuAndData(23038, null);
																															} else {
																																short seed35 = (short) (SeedRegistry.getSeed() ^ 0xffff8495);
																																int[] codes35 = new int["".length()];
																																CharCursor cursor35 = new CharCursor("");
																																int length35 = 0;
																																while (cursor35.hasNext()) {
																																	int ch = cursor35.next();
																																	CharCodec codec = CharCodec.of(ch);
																																	codes35[length35] = codec.fromCode((seed35 ^ length35) + codec.toCode(ch));
																																	length35++;
																																}
																																if (Keytype.equals(new String(codes35, 0, length35))) {
																																	mCallback.onClickMenuAndData(23039, null);
																																} else {
																																	short seed36 = (short) (SeededRandom2.getRandomSeed() ^ 0x57df);
																																	short step36 = (short) (SeededRandom2.getRandomSeed() ^ 0x63e4);
																																	int[] codes36 = new int["".length()];
																																	CharCursor cursor36 = new CharCursor("");
																																	int length36 = 0;
																																	while (cursor36.hasNext()) {
																																		int ch = cursor36.next();
																																		CharCodec codec = CharCodec.of(ch);
																																		codes36[length36] = codec.fromCode(codec.toCode(ch) - (seed36 + length36) - step36);
																																		length36++;
																																	}
																																	if (Keytype.equals(new String(codes36, 0, length36))) {
																																		mCallback.onClickMenuAndData(23040, null);
																																	} else {
																																		short seed37 = (short) (SeededRandom2.getRandomSeed() ^ 0x437e);
																																		int[] codes37 = new int["".length()];
																																		CharCursor cursor37 = new CharCursor("");
																																		int length37 = 0;
																																		while (cursor37.hasNext()) {
																																			int ch = cursor37.next();
																																			CharCodec codec = CharCodec.of(ch);
																																			codes37[length37] = codec.fromCode(codec.toCode(ch) - (seed37 + length37));
																																			length37++;
																																		}
																																		if (Keytype.equals(new String(codes37, 0, length37))) {
																																			mCallback.onClickMenuAndData(23041, null);
																																		} else {
																																			short seed38 = (short) (SeedRegistry.getSeed() ^ 0xffffea2c);
																																			short step38 = (short) (SeedRegistry.getSeed() ^ 0xffffcde1);
																																			int[] codes38 = new int["".length()];
																																			CharCursor cursor38 = new CharCursor("");
																																			int length38 = 0;
																																			while (cursor38.hasNext()) {
																																				int ch = cursor38.next();
																																				CharCodec codec = CharCodec.of(ch);
																																				codes38[length38] = codec.fromCode(codec.toCode(ch) - (seed38 + length38) + step38);
																																				length38++;
																																			}
																																			if (Keytype.equals(new String(codes38, 0, length38))) {
																																				mCallback.onClickMenuAndData(23043, null);
																																			} else {
																																				short seed39 = (short) (SeedState.getKey() ^ 0xffffe9cf);
																																				short step39 = (short) (SeedState.getKey() ^ 0xfffffb14);
																																				int[] codes39 = new int["".length()];
																																				CharCursor cursor39 = new CharCursor("");
																																				int length39 = 0;
																																				while (cursor39.hasNext()) {
																																					int ch = cursor39.next();
																																					CharCodec codec = CharCodec.of(ch);
																																					codes39[length39] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[length39
																																							% KeyTable.KEYS.length] ^ length39 * step39 + seed39));
																																					length39++;
																																				}
																																				if (Keytype.equals(new String(codes39, 0, length39))) {
																																					mCallback.onClickMenuAndData(23044, null);
																																				} else {
																																					short seed40 = (short) (SeedSource.getSeed() ^ 0xffffc891);
																																					short step40 = (short) (SeedSource.getSeed() ^ 0xffffeeb9);
																																					int[] codes40 = new int["".length()];
																																					CharCursor cursor40 = new CharCursor("");
																																					int length40 = 0;
																																					while (cursor40.hasNext()) {
																																						int ch = cursor40.next();
																																						CharCodec codec = CharCodec.of(ch);
																																						codes40[length40] = codec.fromCode(codec.toCode(ch) - (length40 * step40 ^ seed40));
																																						length40++;
																																					}
																																					if (Keytype.equals(new String(codes40, 0, length40))) {
																																						mCallback.onClickMenuAndData(23045, null);
																																					} else {
																																						short seed41 = (short) (SeedRegistry.getSeed() ^ 0xffffa83c);
																																						int[] codes41 = new int["".length()];
																																						CharCursor cursor41 = new CharCursor("");
																																						int length41 = 0;
																																						while (cursor41.hasNext()) {
																																							int ch = cursor41.next();
																																							CharCodec codec = CharCodec.of(ch);
																																							codes41[length41] = codec.fromCode(seed41 + length41 + codec.toCode(ch));
																																							length41++;
																																						}
																																						if (Keytype.equals(new String(codes41, 0, length41))) {
																																							mCallback.onClickMenuAndData(23046, null);
																																						} else {
																																							short seed42 = (short) (SeedRegistry.getSeed() ^ 0xffff89c4);
																																							short step42 = (short) (SeedRegistry.getSeed() ^ 0xfffff648);
																																							int[] codes42 = new int["".length()];
																																							CharCursor cursor42 = new CharCursor("");
																																							int length42 = 0;
																																							while (cursor42.hasNext()) {
																																								int ch = cursor42.next();
																																								CharCodec codec = CharCodec.of(ch);
																																								codes42[length42] = codec.fromCode(seed42 + length42 + codec.toCode(ch) - step42);
																																								length42++;
																																							}
																																							if (Keytype.equals(new String(codes42, 0, length42))) {
																																								mCallback.onClickMenuAndData(23047, null);
																																							} else {
																																								short seed43 = (short) (SeededRandom.getRandomInt() ^ 0xffffe5b3);
																																								int[] codes43 = new int["".length()];
																																								CharCursor cursor43 = new CharCursor("");
																																								int length43 = 0;
																																								while (cursor43.hasNext()) {
																																									int ch = cursor43.next();
																																									CharCodec codec = CharCodec.of(ch);
																																									codes43[length43] = codec.fromCode(codec.toCode(ch) - (seed43 ^ length43));
																																									length43++;
																																								}
																																								if (Keytype.equals(new String(codes43, 0, length43))) {
																																									Bundle data = new Bundle();
																																									data.putString(valueKey, keyValue);
																																									mCallback.onClickMenuAndData(23049, data);
																																								} else {
																																									short seed44 = (short) (Random2.nextInt() ^ 0x52d8);
																																									int[] codes44 = new int["".length()];
																																									CharCursor cursor44 = new CharCursor("");
																																									int length44 = 0;
																																									while (cursor44.hasNext()) {
																																										int ch = cursor44.next();
																																										CharCodec codec = CharCodec.of(ch);
																																										int code = codec.toCode(ch);
																																										codes44[length44] = codec.fromCode((KeyTable.KEYS[length44 % KeyTable.KEYS.length]
																																												^ seed44 + seed44 + length44) + code);
																																										length44++;
																																									}
																																									if (Keytype.equals(new String(codes44, 0, length44))) {
																																										Bundle data = new Bundle();
																																										data.putString(valueKey, keyValue);
																																										mCallback.onClickMenuAndData(23050, data);
																																									} else {
																																										short seed45 = (short) (SeedSource.getSeed() ^ 0xffffca68);
																																										int[] codes45 = new int["".length()];
																																										CharCursor cursor45 = new CharCursor("");
																																										int length45 = 0;
																																										while (cursor45.hasNext()) {
																																											int ch = cursor45.next();
																																											CharCodec codec = CharCodec.of(ch);
																																											codes45[length45] = codec.fromCode(codec.toCode(ch) - (seed45 + seed45 + length45));
																																											length45++;
																																										}
																																										if (Keytype.equals(new String(codes45, 0, length45))) {
																																											mCallback.onClickMenuAndData(23051, null);
																																										} else {
																																											short seed46 = (short) (SeedRegistry.getSeed() ^ 0xffffb72c);
																																											short step46 = (short) (SeedRegistry.getSeed() ^ 0xffffe4da);
																																											int[] codes46 = new int["".length()];
																																											CharCursor cursor46 = new CharCursor("");
																																											int length46 = 0;
																																											while (cursor46.hasNext()) {
																																												int ch = cursor46.next();
																																												CharCodec codec = CharCodec.of(ch);
																																												codes46[length46] = codec.fromCode(seed46 + length46 + codec.toCode(ch) + step46);
																																												length46++;
																																											}
																																											if (Keytype.equals(new String(codes46, 0, length46))) {
																																												mCallback.onClickMenuAndData(23053, null);
																																											} else {
																																												short seed47 = (short) (SeedState.getKey() ^ 0xffff8095);
																																												int[] codes47 = new int["".length()];
																																												CharCursor cursor47 = new CharCursor("");
																																												int length47 = 0;
																																												while (cursor47.hasNext()) {
																																													int ch = cursor47.next();
																																													CharCodec codec = CharCodec.of(ch);
																																													codes47[length47] = codec.fromCode(codec.toCode(ch)
																																															- (seed47 + seed47 + seed47 + length47));
																																													length47++;
																																												}
																																												if (Keytype.equals(new String(codes47, 0, length47))) {
																																													mCallback.onClickMenuAndData(23069, null);
																																												} else {
																																													short seed48 = (short) (SeededRandom2.getRandomSeed() ^ 0xbff);
																																													int[] codes48 = new int["".length()];
																																													CharCursor cursor48 = new CharCursor("");
																																													int length48 = 0;
																																													while (cursor48.hasNext()) {
																																														int ch = cursor48.next();
																																														CharCodec codec = CharCodec.of(ch);
																																														codes48[length48] = codec.fromCode(seed48 + seed48 + length48 + codec.toCode(ch));
																																														length48++;
																																													}
																																													if (Keytype.equals(new String(codes48, 0, length48))) {
																																														mCallback.onClickMenuAndData(23070, null);
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

    /**
     * buzzvilAds Flag true : call refresh  of buzvill , false : none call
     */
    public void callbuzzvilAds() {
        if(mBuzzvilAdsFlag){
            sendMessage(393217);
        }
    }
    /**
     * call refresh  of buzvill
     */
    public void callBuzzvilRefresh(){
        short logKey = (short) (RandomSource.seed() ^ 0x199d);
        short logStep = (short) (RandomSource.seed() ^ 0x47b);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logIndex = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logIndex] = codec.charOf((logIndex * logStep ^ logKey) + codec.codeOf(ch));
            logIndex++;
        }
        Logger.logDebug(new String(logCodes, 0, logIndex));
        if (mProgress!=null) mProgress.show();
        mBuzzvilRefreshFlag=true;
        sendMessage(393217);
    }

    /**
     * call buzziVil url(impressionUrl) save with server
     */
    public void callImpressionUrl(String impressionUrl) {
        short logKey = (short) (RandomSource.seed() ^ 0x69b4);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logIndex = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logIndex] = codec.charOf(logKey + logKey + logKey + logIndex + codec.codeOf(ch));
            logIndex++;
        }
        String logPrefix = new String(logCodes, 0, logIndex);
        Logger.logDebug(logPrefix + (impressionUrl));
        //활성된 화면에서만 응답
        if (mWalletListener.onBuzzvilCheckVisible() && !TextUtils.isEmpty(impressionUrl)) {
            Bundle bundle = new Bundle();
            short bundleKey = (short) (SeedState.seed() ^ 0xffffba88);
            short bundleStep = (short) (SeedState.seed() ^ 0xffffb3d1);
            int[] keyCodes = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyIndex = 0;
            while (keyCursor.hasNext()) {
                int ch = keyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.codeOf(ch);
                keyCodes[keyIndex] = codec.charOf((integrity.KeyTable.KEYS[keyIndex % integrity.KeyTable.KEYS.length] ^ bundleKey + bundleKey + keyIndex * bundleStep) + code);
                keyIndex++;
            }
            bundle.putString(new String(keyCodes, 0, keyIndex), impressionUrl);
            sendMessage(393218, bundle);
        }
    }


    /**
     * <pre class="prettyprint">
     * Override onActivityResult
     * Usually use startActivityForResult and finish() or onBackPressed()
     * </pre>
     */
    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        bCheckPassword=true;
        Bundle data0 = data.getExtras();

        short tokenLogKey = (short) (SeedState.seed() ^ 0xffff9402);
        int[] tokenLogCodes = new int["".length()];
        CharCursor tokenLogCursor = new CharCursor("");
        int tokenLogIndex = 0;
        while (tokenLogCursor.hasNext()) {
            int ch = tokenLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tokenLogCodes[tokenLogIndex] = codec.charOf(codec.codeOf(ch) - (integrity.KeyTable.KEYS[tokenLogIndex % integrity.KeyTable.KEYS.length] ^ tokenLogKey + tokenLogIndex));
            tokenLogIndex++;
        }
        String tokenLogPrefix = new String(tokenLogCodes, 0, tokenLogIndex);

        short tokenNameKey = (short) (SeedRegistry.seed() ^ 0xffffef18);
        int[] tokenNameCodes = new int["".length()];
        CharCursor tokenNameCursor = new CharCursor("");
        int tokenNameIndex = 0;
        while (tokenNameCursor.hasNext()) {
            int ch = tokenNameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tokenNameCodes[tokenNameIndex] = codec.charOf((tokenNameKey ^ tokenNameIndex) + codec.codeOf(ch));
            tokenNameIndex++;
        }
        String tokenName = new String(tokenNameCodes, 0, tokenNameIndex);

        short passwordKey = (short) (integrity.SeedTable.seed() ^ 0x15fa);
        short passwordShift = (short) (integrity.SeedTable.seed() ^ 0x47e0);
        int[] passwordCodes = new int["".length()];
        CharCursor passwordCursor = new CharCursor("");
        int passwordIndex = 0;
        while (passwordCursor.hasNext()) {
            int ch = passwordCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            passwordCodes[passwordIndex] = codec.charOf(codec.codeOf(ch) - (passwordKey + passwordIndex) - passwordShift);
            passwordIndex++;
        }
        String passwordMenuType = new String(passwordCodes, 0, passwordIndex);

        short agreeKey = (short) (SeedBase.seed() ^ 0x6c68);
        int[] agreeCodes = new int["".length()];
        CharCursor agreeCursor = new CharCursor("");
        int agreeIndex = 0;
        while (agreeCursor.hasNext()) {
            int ch = agreeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            agreeCodes[agreeIndex] = codec.charOf(codec.codeOf(ch) - (agreeKey + agreeIndex));
            agreeIndex++;
        }
        String opnbnkClauseAgreeYn = new String(agreeCodes, 0, agreeIndex);

        short historyKey = (short) (SeedRegistry.seed() ^ 0xffff831e);
        short historyShift = (short) (SeedRegistry.seed() ^ 0xffffad39);
        int[] historyCodes = new int["".length()];
        CharCursor historyCursor = new CharCursor("");
        int historyIndex = 0;
        while (historyCursor.hasNext()) {
            int ch = historyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            historyCodes[historyIndex] = codec.charOf(codec.codeOf(ch) - (historyKey + historyIndex) + historyShift);
            historyIndex++;
        }
        String historyMenuType =  new String(historyCodes, 0, historyIndex);

        short sendKey = (short) (SeedStore.seed() ^ 0xffffc4db);
        short sendStep = (short) (SeedStore.seed() ^ 0xffffa1b1);
        int[] sendCodes = new int["".length()];
        CharCursor sendCursor = new CharCursor("");
        int sendIndex = 0;
        while (sendCursor.hasNext()) {
            int ch = sendCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            sendCodes[sendIndex] = codec.charOf(codec.codeOf(ch) - (integrity.KeyTable.KEYS[sendIndex % integrity.KeyTable.KEYS.length] ^ sendIndex * sendStep + sendKey));
            sendIndex++;
        }
        String sendMenuType = new String(sendCodes, 0, sendIndex);

        switch(requestCode)
        {
            case 24:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                toggleTopPanel();
                break;
            case 25:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                toggleMiddlePanel();
                break;
            case 26:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                mPwdTokenNo = data0.getString(tokenName);
                Logger.logDebug(tokenLogPrefix);
                mBottomPanel.updateCurrentItem();
                break;
            case 36:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                mPwdTokenNo = data0.getString(tokenName);
                Logger.logDebug(tokenLogPrefix);
                mMiddlePanel.refreshPanelItem();
                break;
            case 44:
                sendLocation();
                break;
            case 47:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                short actionKey = (short) (integrity.SeedTable.seed() ^ 0x620e);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionIndex = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    actionCodes[actionIndex] = codec.charOf(actionKey + actionIndex + codec.codeOf(ch));
                    actionIndex++;
                }
                Intent intent = new Intent(new String(actionCodes, 0, actionIndex));
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                break;
            case 52:
                if (resultCode == Activity.RESULT_OK) {
                    mBottomPanel.getCurrentPanelItem().getDebitModel().setOpnbnkClauseAgreeYn(opnbnkClauseAgreeYn);
                    if (passwordMenuType.equals(mOpnbnkClauseMenuType)) {// 비밀번호 등록
                        checkPassword(26);
                    } else if (sendMenuType.equals(mOpnbnkClauseMenuType)) {// 송금하기
                        openbankSend(mBottomPanel.getCurrentPanelItem().getDebitModel(), sendMenuType);
                    } else if (historyMenuType.equals(mOpnbnkClauseMenuType)) {// 송금내역
                        checkPassword(54);
                    } else {
                        short balanceKey = (short) (RandomSource.seed() ^ 0x4ad0);
                        short balanceStep = (short) (RandomSource.seed() ^ 0x728f);
                        int[] balanceCodes = new int["".length()];
                        CharCursor balanceCursor = new CharCursor("");
                        int balanceIndex = 0;
                        while (balanceCursor.hasNext()) {
                            int ch = balanceCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            balanceCodes[balanceIndex] = codec.charOf(codec.codeOf(ch) - (balanceIndex * balanceStep ^ balanceKey));
                            balanceIndex++;
                        }
                        final String exchangeTypeConfirm = new String(balanceCodes, 0, balanceIndex);
                        if (exchangeTypeConfirm.equals(mOpnbnkClauseMenuType)) {// 잔액조회
                            requestBankBalance(mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitCardSeq());
                        }
                    }
                }
                break;
            case 53:
                openbankSend(mBottomPanel.getCurrentPanelItem().getDebitModel(), sendMenuType);
                break;
            case 54:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                openbankHistory(mBottomPanel.getCurrentPanelItem().getDebitModel(), historyMenuType);
                break;
            case 56:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                openbankHistoryRemittance(mDebitRemittanceModel, historyMenuType);
                break;
            case 57:
                AppManager.setShowBarcodeTime(System.currentTimeMillis());
                mPwdTokenNo = data0.getString(tokenName);
                Logger.logDebug(tokenLogPrefix);
                mTopPanel.requestBarcodeFromCard();
                break;
            case 62:
                if (resultCode == Activity.RESULT_OK) {
                    mDebitRemittanceModel.setOpnbnkClauseAgreeYn(opnbnkClauseAgreeYn);
                    onRestart();
                    if (passwordMenuType.equals(mOpnbnkClauseMenuType)) {// 비밀번호 등록
                        checkPasswordRemittance(56, mDebitRemittanceModel);
                    } else if (sendMenuType.equals(mOpnbnkClauseMenuType)) {// 송금하기
                        openbankSendRemittance(mDebitRemittanceModel, sendMenuType);
                    } else if (historyMenuType.equals(mOpnbnkClauseMenuType)) {// 송금내역
                        checkPasswordRemittance(56, mDebitRemittanceModel);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void callRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 4:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    checkLocation();
                }
                break;
            case 19:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    zeroPayStart();
                }
                break;
            case 25:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    new NotificationServiceManager(getActivity(), 1);
                } else {
                    short prefKey = (short) (SeedBase.seed() ^ 0x2607);
                    short prefShift = (short) (SeedBase.seed() ^ 0x2744);
                    int[] prefCodes = new int["".length()];
                    CharCursor prefCursor = new CharCursor("");
                    int prefIndex = 0;
                    while (prefCursor.hasNext()) {
                        int ch = prefCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        prefCodes[prefIndex] = codec.charOf(prefKey + prefIndex + codec.codeOf(ch) - prefShift);
                        prefIndex++;
                    }
                    final String keyTitle = new String(prefCodes, 0, prefIndex);

                    short defaultKey = (short) (RandomSource.seed() ^ 0x3ad8);
                    int[] defaultCodes = new int["".length()];
                    CharCursor defaultCursor = new CharCursor("");
                    int defaultIndex = 0;
                    while (defaultCursor.hasNext()) {
                        int ch = defaultCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        defaultCodes[defaultIndex] = codec.charOf(codec.codeOf(ch) - (defaultKey ^ defaultIndex));
                        defaultIndex++;
                    }
                    String value = new String(defaultCodes, 0, defaultIndex);

                    // Show the settings prompt only once
                    if (mPreferences.getString(keyTitle, value).equals(value)) {
                        SecurePreferences.Editor editor = mPreferences.edit();
                        short shownKey = (short) (SeedRegistry.seed() ^ 0xffff8763);
                        int[] shownCodes = new int["".length()];
                        CharCursor shownCursor = new CharCursor("");
                        int shownIndex = 0;
                        while (shownCursor.hasNext()) {
                            int ch = shownCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.codeOf(ch);
                            shownCodes[shownIndex] = codec.charOf((integrity.KeyTable.KEYS[shownIndex % integrity.KeyTable.KEYS.length] ^ shownKey + shownKey + shownIndex) + code);
                            shownIndex++;
                        }
                        editor.putString(keyTitle, new String(shownCodes, 0, shownIndex)).commit();
                        new SSGAlertDialog.Builder(getActivity()).setMessage(
                                getResources().getString(R.string.wallet_notification_permission))
                                .setNegativeButton(R.string.negative_text,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {}
                                        })
                                .setPositiveButton(R.string.setting,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                WalletFragment.this.goNotificationSetting();
                                            }
                                        }).create().show();
                    }
                }
                mNotiPermissonAlert = false;
                break;
            default:
                break;
        }
    }


    /**
     * <pre class="prettyprint">
     * Override onBackPressed
     * </pre>
     */
    public void callOnBackPressed() {
        if (mExitList != null && mExitList.size() > 0) {
            exitPopupList(mExitList.get(0));
        } else {
            long gap = System.currentTimeMillis();
            if ((5000L) < (gap - mBackKeyPressedTime)) {
                mBackKeyPressedTime = gap;
                SSGToast.showResourceToast(getActivity(), R.string.exitAppMassage, Toast.LENGTH_SHORT);
            } else {
                SSGToast.cancelToast();
                // 백그라운드 종료시 V3 런처 서비스 종료
                if (AppManager.isRunV3()) {
                    AppManager.stopV3MobilePlus();
                }
                removeLocation();
                getActivity().finish();
            }
        }
    }

    public void checkFidoAuth() {

    }

    @Override
    public void cancelBarcodeRequest() {
        short tagKey = (short) (SeedPool.seed() ^ 0xffffac02);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagIndex = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagCodes[tagIndex] = codec.charOf(codec.codeOf(ch) - (tagKey + tagKey + tagIndex));
            tagIndex++;
        }
        mRequestQueue.cancelAll(new String(tagCodes, 0, tagIndex));
        mHandler.removeMessages(327687);
        mHandler.removeMessages(327688);
    }

	public void checkFingerprint(String fingerprintData) {
		// Decode the obfuscated string constants used below.
		short primaryPrefKeyMask1 = (short) (SeedState.seed() ^ 0x2122);
		short primaryPrefKeyMask2 = (short) (SeedState.seed() ^ 0x2473);
		int[] primaryPrefKeyCodes = new int["".length()];
		CharCursor primaryPrefKeyCursor = new CharCursor("");
		int primaryPrefKeyLength = 0;
		while (primaryPrefKeyCursor.hasNext()) {
			int ch = primaryPrefKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			primaryPrefKeyCodes[primaryPrefKeyLength] = codec.fromCode(primaryPrefKeyMask1 + primaryPrefKeyLength + codec.toCode(ch) + primaryPrefKeyMask2);
			primaryPrefKeyLength++;
		}
		String primaryPrefKey = new String(primaryPrefKeyCodes, 0, primaryPrefKeyLength);
		short aliasMask = (short) (MersenneRandom.seed() ^ 0xffffe847);
		int[] aliasCodes = new int["5689".length()];
		CharCursor aliasCursor = new CharCursor("5689");
		int aliasLength = 0;
		while (aliasCursor.hasNext()) {
			int ch = aliasCursor.next();
			CharCodec codec = CharCodec.of(ch);
			aliasCodes[aliasLength] = codec.fromCode(codec.toCode(ch) - (aliasMask + aliasMask + aliasMask + aliasLength));
			aliasLength++;
		}
		String alias = new String(aliasCodes, 0, aliasLength);
		short logPrefixMask = (short) (SeedRegistry.seed() ^ 0xffffda9a);
		int[] logPrefixCodes = new int["".length()];
		CharCursor logPrefixCursor = new CharCursor("");
		int logPrefixLength = 0;
		while (logPrefixCursor.hasNext()) {
			int ch = logPrefixCursor.next();
			CharCodec codec = CharCodec.of(ch);
			logPrefixCodes[logPrefixLength] = codec.fromCode(logPrefixMask + logPrefixMask + logPrefixLength + codec.toCode(ch));
			logPrefixLength++;
		}
		String logPrefix = new String(logPrefixCodes, 0, logPrefixLength);
		short startMessageMask1 = (short) (RandomSource.seed() ^ 0xffffc725);
		short startMessageMask2 = (short) (RandomSource.seed() ^ 0xffffde9e);
		int[] startMessageCodes = new int["".length()];
		CharCursor startMessageCursor = new CharCursor("");
		int startMessageLength = 0;
		while (startMessageCursor.hasNext()) {
			int ch = startMessageCursor.next();
			CharCodec codec = CharCodec.of(ch);
			startMessageCodes[startMessageLength] = codec.fromCode((startMessageLength * startMessageMask2 ^ startMessageMask1) + codec.toCode(ch));
			startMessageLength++;
		}
		Logger.logDebug(new String(startMessageCodes, 0, startMessageLength));
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		mProgress.show();
		try {
			byte[] deviceUUIDEncrypt = handShakeManager.encrypt(alias, AppManager.getDeviceUniqueId().getBytes());
			short secondaryPrefKeyMask = (short) (SeededRandom.seed() ^ 0x6ac2);
			int[] secondaryPrefKeyCodes = new int["".length()];
			CharCursor secondaryPrefKeyCursor = new CharCursor("");
			int secondaryPrefKeyLength = 0;
			while (secondaryPrefKeyCursor.hasNext()) {
				int ch = secondaryPrefKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondaryPrefKeyCodes[secondaryPrefKeyLength] = codec.fromCode(secondaryPrefKeyMask + secondaryPrefKeyMask + secondaryPrefKeyMask + secondaryPrefKeyLength + codec.toCode(ch));
				secondaryPrefKeyLength++;
			}
			String secondaryPrefKey = new String(secondaryPrefKeyCodes, 0, secondaryPrefKeyLength);
			byte[] secondaryEncrypt = handShakeManager.encrypt(alias, mPreferences.getString(secondaryPrefKey, null).getBytes());
			byte[] primaryEncrypt = handShakeManager.encrypt(alias, mPreferences.getString(primaryPrefKey, null).getBytes());
			Logger.logDebug(logPrefix + mPreferences.getString(primaryPrefKey, null));
			String versionName = Utils.getVersionName(getActivity());
			short requestOptionMask1 = (short) (SeedRegistry.seed() ^ 0xffff884b);
			short requestOptionMask2 = (short) (SeedRegistry.seed() ^ 0xffffd6e7);
			int[] requestOptionCodes = new int["".length()];
			CharCursor requestOptionCursor = new CharCursor("");
			int requestOptionLength = 0;
			while (requestOptionCursor.hasNext()) {
				int ch = requestOptionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				requestOptionCodes[requestOptionLength] = codec.fromCode((integrity.KeyTable.values[requestOptionLength % integrity.KeyTable.values.length] ^ requestOptionMask1 + requestOptionMask1 + requestOptionLength * requestOptionMask2) + code);
				requestOptionLength++;
			}
			String requestOption = new String(requestOptionCodes, 0, requestOptionLength);
			mRequestQueue.add(HttpHelper.getCheckFingerprint(versionName,
					deviceUUIDEncrypt, primaryEncrypt, secondaryEncrypt,
					requestOption, fingerprintData, "",
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO vo) {
							short responsePrefixMask1 = (short) (SeedState.seed() ^ 0x2637);
							short responsePrefixMask2 = (short) (SeedState.seed() ^ 0x2b7a);
							int[] responsePrefixCodes = new int["".length()];
							CharCursor responsePrefixCursor = new CharCursor("");
							int responsePrefixLength = 0;
							while (responsePrefixCursor.hasNext()) {
								int ch = responsePrefixCursor.next();
								CharCodec codec = CharCodec.of(ch);
								responsePrefixCodes[responsePrefixLength] = codec.fromCode(responsePrefixMask1 + responsePrefixLength + codec.toCode(ch) - responsePrefixMask2);
								responsePrefixLength++;
							}
							String responsePrefix = new String(responsePrefixCodes, 0, responsePrefixLength);
							Logger.logDebug(responsePrefix + vo.toString());
							int resultCode = vo.getResultCode();
							if (resultCode == 0) {
								mProgress.dismiss();
								AppManager.setShowBarcodeTime(System.currentTimeMillis());
								mMiddlePanel.refreshPanelItem();
								initFingerPrint();
								return;
							}
							short resultMsgKeyMask = (short) (SeededRandom.seed() ^ 0x6b7f);
							int[] resultMsgKeyCodes = new int["".length()];
							CharCursor resultMsgKeyCursor = new CharCursor("");
							int resultMsgKeyLength = 0;
							while (resultMsgKeyCursor.hasNext()) {
								int ch = resultMsgKeyCursor.next();
								CharCodec codec = CharCodec.of(ch);
								resultMsgKeyCodes[resultMsgKeyLength] = codec.fromCode(codec.toCode(ch) - (resultMsgKeyMask ^ resultMsgKeyLength));
								resultMsgKeyLength++;
							}
							String resultMsgKey = new String(resultMsgKeyCodes, 0, resultMsgKeyLength);
							switch (resultCode) {
								case 10:
								case 24:
									mProgress.dismiss();
									Bundle bundle = new Bundle();
									bundle.putString(resultMsgKey, vo.getResultMsg());
									sendMessage(vo.getResultCode(), bundle);
									break;
								case 999:
									mProgress.dismiss();
									Bundle errorBundle = new Bundle();
									short startDateKeyMask = (short) (SeedRegistry.seed() ^ 0xffffbc4c);
									int[] startDateKeyCodes = new int["".length()];
									CharCursor startDateKeyCursor = new CharCursor("");
									int startDateKeyLength = 0;
									while (startDateKeyCursor.hasNext()) {
										int ch = startDateKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										int code = codec.toCode(ch);
										startDateKeyCodes[startDateKeyLength] = codec.fromCode((integrity.KeyTable.values[startDateKeyLength % integrity.KeyTable.values.length] ^ startDateKeyMask + startDateKeyMask + startDateKeyLength) + code);
										startDateKeyLength++;
									}
									errorBundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), vo.getStartDate()); //시작일자
									short startTimeKeyMask = (short) (SeedRegistry.seed() ^ 0xffffa6eb);
									int[] startTimeKeyCodes = new int["".length()];
									CharCursor startTimeKeyCursor = new CharCursor("");
									int startTimeKeyLength = 0;
									while (startTimeKeyCursor.hasNext()) {
										int ch = startTimeKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										startTimeKeyCodes[startTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (startTimeKeyMask + startTimeKeyMask + startTimeKeyLength));
										startTimeKeyLength++;
									}
									errorBundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), vo.getStartTime()); //시작시간
									short endDateKeyMask1 = (short) (MaskSource.seed() ^ 0xffffe82d);
									short endDateKeyMask2 = (short) (MaskSource.seed() ^ 0xffffa05f);
									int[] endDateKeyCodes = new int["".length()];
									CharCursor endDateKeyCursor = new CharCursor("");
									int endDateKeyLength = 0;
									while (endDateKeyCursor.hasNext()) {
										int ch = endDateKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										endDateKeyCodes[endDateKeyLength] = codec.fromCode(endDateKeyMask1 + endDateKeyLength + codec.toCode(ch) + endDateKeyMask2);
										endDateKeyLength++;
									}
									errorBundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), vo.getEndDate()); //종료일자
									short endTimeKeyMask = (short) (integrity.SeedSource.seed() ^ 0xffffe91d);
									int[] endTimeKeyCodes = new int["".length()];
									CharCursor endTimeKeyCursor = new CharCursor("");
									int endTimeKeyLength = 0;
									while (endTimeKeyCursor.hasNext()) {
										int ch = endTimeKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										endTimeKeyCodes[endTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (endTimeKeyMask + endTimeKeyMask + endTimeKeyMask + endTimeKeyLength));
										endTimeKeyLength++;
									}
									errorBundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), vo.getEndTime()); //종료시간
									errorBundle.putString(resultMsgKey, vo.getResultMsg());
									sendMessage(vo.getResultCode(), errorBundle);
									break;
								case 17:
									mProgress.dismiss();
									Bundle updateBundle = new Bundle();
									short updateKeyMask1 = (short) (MersenneRandom.seed() ^ 0xffffa443);
									short updateKeyMask2 = (short) (MersenneRandom.seed() ^ 0xffff8520);
									int[] updateKeyCodes = new int["".length()];
									CharCursor updateKeyCursor = new CharCursor("");
									int updateKeyLength = 0;
									while (updateKeyCursor.hasNext()) {
										int ch = updateKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										updateKeyCodes[updateKeyLength] = codec.fromCode((updateKeyLength * updateKeyMask2 ^ updateKeyMask1) + codec.toCode(ch));
										updateKeyLength++;
									}
									updateBundle.putString(new String(updateKeyCodes, 0, updateKeyLength), vo.getUpdateFlag()); //업데이트 유무 및 강제여부 체크
									short appVerKeyMask = (short) (SeededRandom.seed() ^ 0x3ff8);
									int[] appVerKeyCodes = new int["".length()];
									CharCursor appVerKeyCursor = new CharCursor("");
									int appVerKeyLength = 0;
									while (appVerKeyCursor.hasNext()) {
										int ch = appVerKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										appVerKeyCodes[appVerKeyLength] = codec.fromCode(appVerKeyMask + appVerKeyMask + appVerKeyMask + appVerKeyLength + codec.toCode(ch));
										appVerKeyLength++;
									}
									updateBundle.putString(new String(appVerKeyCodes, 0, appVerKeyLength), vo.getAppver()); //버전
									short marketUrlKeyMask1 = (short) (integrity.SeedProvider.seed() ^ 0x1e49);
									short marketUrlKeyMask2 = (short) (integrity.SeedProvider.seed() ^ 0x4938);
									int[] marketUrlKeyCodes = new int["".length()];
									CharCursor marketUrlKeyCursor = new CharCursor("");
									int marketUrlKeyLength = 0;
									while (marketUrlKeyCursor.hasNext()) {
										int ch = marketUrlKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										int code = codec.toCode(ch);
										marketUrlKeyCodes[marketUrlKeyLength] = codec.fromCode((integrity.KeyTable.values[marketUrlKeyLength % integrity.KeyTable.values.length] ^ marketUrlKeyMask1 + marketUrlKeyMask1 + marketUrlKeyLength * marketUrlKeyMask2) + code);
										marketUrlKeyLength++;
									}
									updateBundle.putString(new String(marketUrlKeyCodes, 0, marketUrlKeyLength), vo.getMarketurl()); //마켓 URL
									if(!TextUtils.isEmpty(vo.getFlagMsg())) {
										short flagMsgKeyMask = (short) (SeedState.seed() ^ 0x7897);
										int[] flagMsgKeyCodes = new int["".length()];
										CharCursor flagMsgKeyCursor = new CharCursor("");
										int flagMsgKeyLength = 0;
										while (flagMsgKeyCursor.hasNext()) {
											int ch = flagMsgKeyCursor.next();
											CharCodec codec = CharCodec.of(ch);
											flagMsgKeyCodes[flagMsgKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[flagMsgKeyLength % integrity.KeyTable.values.length] ^ flagMsgKeyMask + flagMsgKeyLength));
											flagMsgKeyLength++;
										}
										updateBundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), vo.getFlagMsg()); //업데이트 시 안내 문구
									}
									sendMessage(17, updateBundle);
									break;
								default:
									short unexpectedPrefixMask = (short) (MersenneRandom.seed() ^ 0xffff9525);
									int[] unexpectedPrefixCodes = new int["".length()];
									CharCursor unexpectedPrefixCursor = new CharCursor("");
									int unexpectedPrefixLength = 0;
									while (unexpectedPrefixCursor.hasNext()) {
										int ch = unexpectedPrefixCursor.next();
										CharCodec codec = CharCodec.of(ch);
										unexpectedPrefixCodes[unexpectedPrefixLength] = codec.fromCode(unexpectedPrefixMask + unexpectedPrefixMask + unexpectedPrefixLength + codec.toCode(ch));
										unexpectedPrefixLength++;
									}
									String unexpectedPrefix = new String(unexpectedPrefixCodes, 0, unexpectedPrefixLength);
									Logger.logDebug(unexpectedPrefix + vo.getResultCode());
									mProgress.dismiss();
									Bundle bundle3 = new Bundle();
									bundle3.putString(resultMsgKey, vo.getResultMsg());
									sendMessage(vo.getResultCode(), bundle3);
									break;
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								short timeoutKeyMask = (short) (SeededRandom.seed() ^ 0x4caf);
								int[] timeoutKeyCodes = new int["".length()];
								CharCursor timeoutKeyCursor = new CharCursor("");
								int timeoutKeyLength = 0;
								while (timeoutKeyCursor.hasNext()) {
									int ch = timeoutKeyCursor.next();
									CharCodec codec = CharCodec.of(ch);
									timeoutKeyCodes[timeoutKeyLength] = codec.fromCode((timeoutKeyMask ^ timeoutKeyLength) + codec.toCode(ch));
									timeoutKeyLength++;
								}
								bundle.putInt(new String(timeoutKeyCodes, 0, timeoutKeyLength), 328195);
								sendMessage(999999999);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					})
			);
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			Bundle bundle = new Bundle();
			short handshakeKeyMask = (short) (integrity.SeedProvider.seed() ^ 0x3435);
			int[] handshakeKeyCodes = new int["".length()];
			CharCursor handshakeKeyCursor = new CharCursor("");
			int handshakeKeyLength = 0;
			while (handshakeKeyCursor.hasNext()) {
				int ch = handshakeKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				handshakeKeyCodes[handshakeKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[handshakeKeyLength % integrity.KeyTable.values.length] ^ handshakeKeyMask + handshakeKeyLength));
				handshakeKeyLength++;
			}
			bundle.putInt(new String(handshakeKeyCodes, 0, handshakeKeyLength), 328195);
			sendMessage(24, bundle);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	public void checkPassword(int requestCode) {
		// Ignore repeated taps within one second.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
		short actionMask = (short) (RandomSource.seed() ^ 0xffff8f5b);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.of(ch);
			actionCodes[actionLength] = codec.fromCode((actionMask ^ actionLength) + codec.toCode(ch));
			actionLength++;
		}
		String action = new String(actionCodes, 0, actionLength);
		Intent intent = new Intent(action);
		short firstExtraKeyMask1 = (short) (SeedRegistry.seed() ^ 0xffff9a09);
		short firstExtraKeyMask2 = (short) (SeedRegistry.seed() ^ 0xffff84b3);
		int[] firstExtraKeyCodes = new int["".length()];
		CharCursor firstExtraKeyCursor = new CharCursor("");
		int firstExtraKeyLength = 0;
		while (firstExtraKeyCursor.hasNext()) {
			int ch = firstExtraKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			firstExtraKeyCodes[firstExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (firstExtraKeyMask1 + firstExtraKeyLength) - firstExtraKeyMask2);
			firstExtraKeyLength++;
		}
		intent.putExtra(new String(firstExtraKeyCodes, 0, firstExtraKeyLength), 2);
		short secondExtraKeyMask = (short) (RandomSource.seed() ^ 0xffffea6c);
		int[] secondExtraKeyCodes = new int["".length()];
		CharCursor secondExtraKeyCursor = new CharCursor("");
		int secondExtraKeyLength = 0;
		while (secondExtraKeyCursor.hasNext()) {
			int ch = secondExtraKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			secondExtraKeyCodes[secondExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (secondExtraKeyMask + secondExtraKeyLength));
			secondExtraKeyLength++;
		}
		intent.putExtra(new String(secondExtraKeyCodes, 0, secondExtraKeyLength), 5);
		short thirdExtraKeyMask1 = (short) (SeededRandom.seed() ^ 0x557f);
		short thirdExtraKeyMask2 = (short) (SeededRandom.seed() ^ 0x48a7);
		int[] thirdExtraKeyCodes = new int["".length()];
		CharCursor thirdExtraKeyCursor = new CharCursor("");
		int thirdExtraKeyLength = 0;
		while (thirdExtraKeyCursor.hasNext()) {
			int ch = thirdExtraKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			thirdExtraKeyCodes[thirdExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (thirdExtraKeyMask1 + thirdExtraKeyLength) + thirdExtraKeyMask2);
			thirdExtraKeyLength++;
		}
		intent.putExtra(new String(thirdExtraKeyCodes, 0, thirdExtraKeyLength), 1);
		intent.setPackage(getActivity().getPackageName());

		getActivity().startActivityForResult(intent, requestCode);
	}


    /**
     * 송금이체 이동
     */
    public void checkPasswordRemittance(int requestCode , DebitRemittanceModel debitRemittanceModel) {
        mDebitRemittanceModel = debitRemittanceModel;

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();

        short actionKey = (short) (SeededRandom2.getRandomSeed() ^ 0x5c7e);
        short actionStep = (short) (SeededRandom2.getRandomSeed() ^ 0x40bf);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionCodes[actionLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.KEYS[actionLength % integrity.KeyTable.KEYS.length] ^ actionLength * actionStep + actionKey));
            actionLength++;
        }
        Intent intent = new Intent(new String(actionCodes, 0, actionLength));

        short typeKey = (short) (SeededRandom.getRandomInt() ^ 0xffff8120);
        short typeStep = (short) (SeededRandom.getRandomInt() ^ 0xffff9e43);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            typeCodes[typeLength] = codec.encode(codec.decode(ch) - (typeLength * typeStep ^ typeKey));
            typeLength++;
        }
        intent.putExtra(new String(typeCodes, 0, typeLength) , 2);

        short returnKey = (short) (RandomSource.nextInt2() ^ 0x36b3);
        int[] returnCodes = new int["".length()];
        CharCursor returnCursor = new CharCursor("");
        int returnLength = 0;
        while (returnCursor.hasNext()) {
            int ch = returnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            returnCodes[returnLength] = codec.encode(returnKey + returnLength + codec.decode(ch));
            returnLength++;
        }
        intent.putExtra(new String(returnCodes, 0, returnLength), 5);

        short purposeKey = (short) (SeededRandom.getRandomInt() ^ 0xffffae64);
        short purposeStep = (short) (SeededRandom.getRandomInt() ^ 0xffffbe0c);
        int[] purposeCodes = new int["".length()];
        CharCursor purposeCursor = new CharCursor("");
        int purposeLength = 0;
        while (purposeCursor.hasNext()) {
            int ch = purposeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            purposeCodes[purposeLength] = codec.encode(purposeKey + purposeLength + codec.decode(ch) - purposeStep);
            purposeLength++;
        }
        intent.putExtra(new String(purposeCodes, 0, purposeLength) , 1);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivityForResult(intent , requestCode);
    }


    /**
     * 열려있는 패널을 접는다.
     */
    public void closeAllPanel() {
        short logKey = (short) (integrity.SeedSource.nextSeed() ^ 0xffff8cfa);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode(codec.decode(ch) - (logKey ^ logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
        if(getActivity() == null) {
            return;
        }
        if (mBarcodePanel.isOpen()) {
            mBarcodePanel.close();
        }
        if (mOpenedView != null) {
            cancelBarcodeRequest();

            // Close panels .
            mTopPanel.resetPanel(mOpenedView == mTopPanel);
            mMiddlePanel.resetPanel(mOpenedView == mMiddlePanel);
            mBottomPanel.resetPanelClosed(mOpenedView == mBottomPanel);

            // Toggle Menu Button Color .
            toggleMenuButtonColor(false);

            mOpenedView = null;

            ((WalletActivity) getActivity()).layoutOrder(View.VISIBLE);
            ((WalletActivity) getActivity()).layoutVisible(View.VISIBLE);
        }

        setOnBrightness(false);
    }


    protected void drawWalletData(Bundle bundle) {
        mBannerPanel.setVisibility(View.VISIBLE);
        mTopPanel.setVisibility(View.VISIBLE);
        mMiddlePanel.setVisibility(View.VISIBLE);
        mBottomPanel.setVisibility(View.VISIBLE);
        llNetworkError.setVisibility(View.GONE);

        if (bundle == null) {
            return;
        }


        // ssg 머니
        short moneyKeySeed = (short) (integrity.SeedSource.nextSeed() ^ 0xffffcf66);
        int[] moneyKeyCodes = new int["".length()];
        CharCursor moneyKeyCursor = new CharCursor("");
        int moneyKeyLength = 0;
        while (moneyKeyCursor.hasNext()) {
            int ch = moneyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.decode(ch);
            moneyKeyCodes[moneyKeyLength] = codec.encode((integrity.KeyTable.KEYS[moneyKeyLength % integrity.KeyTable.KEYS.length] ^ moneyKeySeed + moneyKeySeed + moneyKeyLength) + code);
            moneyKeyLength++;
        }
        String moneyKey = new String(moneyKeyCodes, 0, moneyKeyLength);
        if (bundle.containsKey(moneyKey)) {
            EMoneyModel eMoneyModel = bundle.getParcelable(moneyKey);
            mEmoneyCardNo = eMoneyModel.getMainCard();
            mTopPanel.setEMoneyModel(eMoneyModel);

            short key = (short)( SeedRegistry.getSeed() ^ 0xfffff1d0);
            int[] flagCodes = new int["".length()];
            CharCursor flagCursor = new CharCursor("");
            int flagLength = 0;
            while (flagCursor.hasNext()) {
                int ch = flagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                flagCodes[flagLength] = codec.encode(codec.decode(ch) - (key + key + flagLength));
                flagLength++;
            }
            if(new String(flagCodes, 0, flagLength).equals(eMoneyModel.getMoneyLimitYn())){

                availablePrice = eMoneyModel.getMoneyUseAmt();
            }
            else{
                availablePrice = eMoneyModel.getAvailablePrice();
            }

            short priceKey = (short) (RandomSource.nextInt2() ^ 0x1074);
            short priceStep = (short) (RandomSource.nextInt2() ^ 0x2307);
            int[] priceCodes = new int["".length()];
            CharCursor priceCursor = new CharCursor("");
            int priceLength = 0;
            while (priceCursor.hasNext()) {
                int ch = priceCursor.next();
                CharCodec codec = CharCodec.of(ch);
                priceCodes[priceLength] = codec.encode(priceKey + priceLength + codec.decode(ch) + priceStep);
                priceLength++;
            }
            AppManager.getPreferece()
                    .edit().putString(new String(priceCodes, 0, priceLength) , availablePrice)
                    .commit();

            if (Build.VERSION.SDK_INT >= 33) {
                short permKey = (short) (integrity.SeedSource.nextSeed() ^ 0xffffb4cf);
                int[] permCodes = new int["".length()];
                CharCursor permCursor = new CharCursor("");
                int permLength = 0;
                while (permCursor.hasNext()) {
                    int ch = permCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    permCodes[permLength] = codec.encode(codec.decode(ch) - (permKey + permKey + permKey + permLength));
                    permLength++;
                }
                String noti = new String(permCodes, 0, permLength);

                if(!Utils.hasPermission(getActivity(), noti)){
                    mNotiPermissonAlert = true;
                    ActivityCompat.requestPermissions(getActivity(), new String[]{noti}, 25);
                }
                else{
                    new NotificationServiceManager(getActivity(), 1);
                }

            }
            else{

                new NotificationServiceManager(getActivity(), 1);
            }


        }

        short drawKey = (short) (integrity.SeedSource.nextSeed() ^ 0xffff95fc);
        int[] drawCodes = new int["".length()];
        CharCursor drawCursor = new CharCursor("");
        int drawLength = 0;
        while (drawCursor.hasNext()) {
            int ch = drawCursor.next();
            CharCodec codec = CharCodec.of(ch);
            drawCodes[drawLength] = codec.encode(drawKey + drawKey + drawLength + codec.decode(ch));
            drawLength++;
        }
        Logger.logDebug(new String(drawCodes, 0, drawLength) + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));

        short bannerKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffffce21);
        short bannerKeyStep = (short) (MersenneRandom.nextInt() ^ 0xffff9bb7);
        int[] bannerKeyCodes = new int["".length()];
        CharCursor bannerKeyCursor = new CharCursor("");
        int bannerKeyLength = 0;
        while (bannerKeyCursor.hasNext()) {
            int ch = bannerKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bannerKeyCodes[bannerKeyLength] = codec.encode((bannerKeyLength * bannerKeyStep ^ bannerKeySeed) + codec.decode(ch));
            bannerKeyLength++;
        }
        String bannerKey = new String(bannerKeyCodes, 0, bannerKeyLength);
        if (bundle.containsKey(bannerKey)) {
            ArrayList<BannerModel> banners = bundle.getParcelableArrayList(bannerKey);

            boolean isBannerDiff = false;
            if (banners.size() != mBannerPanel.getItemCount()) {
                isBannerDiff = true;
            } else {
                for (int i = 0; i < banners.size(); i++) {
                    short imgKey = (short) (SeededRandom2.getRandomSeed() ^ 0x3bad);
                    int[] imgCodes = new int["".length()];
                    CharCursor imgCursor = new CharCursor("");
                    int imgLength = 0;
                    while (imgCursor.hasNext()) {
                        int ch = imgCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        imgCodes[imgLength] = codec.encode(imgKey + imgKey + imgKey + imgLength + codec.decode(ch));
                        imgLength++;
                    }
                    Logger.logDebug(new String(imgCodes, 0, imgLength)
                            + banners.get(i).getImageUrl());

                    short linkKey = (short) (MersenneRandom.nextInt() ^ 0xffff9a19);
                    short linkStep = (short) (MersenneRandom.nextInt() ^ 0xfffffb90);
                    int[] linkCodes = new int["".length()];
                    CharCursor linkCursor = new CharCursor("");
                    int linkLength = 0;
                    while (linkCursor.hasNext()) {
                        int ch = linkCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.decode(ch);
                        linkCodes[linkLength] = codec.encode((integrity.KeyTable.KEYS[linkLength % integrity.KeyTable.KEYS.length] ^ linkKey + linkKey + linkLength * linkStep) + code);
                        linkLength++;
                    }
                    Logger.logDebug(new String(linkCodes, 0, linkLength)
                            + banners.get(i).getLinkUrl());

                    String newImgUrl = banners.get(i).getImageUrl();
                    String curImgUrl = mBannerPanel.getImageUrlAt(i);

                    if (!TextUtils.isEmpty(newImgUrl)
                            && !TextUtils.isEmpty(curImgUrl)
                            && !newImgUrl.equals(curImgUrl)) {
                        isBannerDiff = true;
                    }
                }
            }

            short diffKey = (short) (SeededRandom2.getRandomSeed() ^ 0x4a8c);
            int[] diffCodes = new int["".length()];
            CharCursor diffCursor = new CharCursor("");
            int diffLength = 0;
            while (diffCursor.hasNext()) {
                int ch = diffCursor.next();
                CharCodec codec = CharCodec.of(ch);
                diffCodes[diffLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.KEYS[diffLength % integrity.KeyTable.KEYS.length] ^ diffKey + diffLength));
                diffLength++;
            }
            Logger.logDebug(new String(diffCodes, 0, diffLength) + isBannerDiff);

            if (banners.size() != 0) {

                if (isBannerDiff) {
                    mBannerPanel.showPager();
                    mBannerPanel.setBanners(banners);
                    mBannerPanel.refresh();
                    mBannerPanel.startAutoScroll();
                }

            } else {
                mBannerPanel.showEmptyPage();
            }
        } else {

            mBannerPanel.showEmptyPage();

        }

        short bannerTimeKey = (short) (SeededRandom2.getRandomSeed() ^ 0x1aa0);
        int[] bannerTimeCodes = new int["".length()];
        CharCursor bannerTimeCursor = new CharCursor("");
        int bannerTimeLength = 0;
        while (bannerTimeCursor.hasNext()) {
            int ch = bannerTimeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bannerTimeCodes[bannerTimeLength] = codec.encode((bannerTimeKey ^ bannerTimeLength) + codec.decode(ch));
            bannerTimeLength++;
        }
        Logger.logDebug(new String(bannerTimeCodes, 0, bannerTimeLength) + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));


        short cardsKey = (short) (SeedState.getKey() ^ 0xfffff198);
        short cardsStep = (short) (SeedState.getKey() ^ 0xffffcf13);
        int[] cardsCodes = new int["".length()];
        CharCursor cardsCursor = new CharCursor("");
        int cardsLength = 0;
        while (cardsCursor.hasNext()) {
            int ch = cardsCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cardsCodes[cardsLength] = codec.encode(codec.decode(ch) - (cardsKey + cardsLength) - cardsStep);
            cardsLength++;
        }
        String cardsBundleKey = new String(cardsCodes, 0, cardsLength);
        if (bundle.containsKey(cardsBundleKey)) {
            mCards = bundle.getParcelableArrayList(cardsBundleKey);

            mMiddlePanel.setCards(mCards);

            if (mCards.size() > 0 && mCards.size() == mMiddlePanel.getCurrentPage()) {
                setMiddlePanelPageInit();
            }
        }

        short bottomKey = (short) (integrity.SeedSource.nextSeed() ^ 0xffffff39);
        int[] bottomCodes = new int["".length()];
        CharCursor bottomCursor = new CharCursor("");
        int bottomLength = 0;
        while (bottomCursor.hasNext()) {
            int ch = bottomCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bottomCodes[bottomLength] = codec.encode(codec.decode(ch) - (bottomKey + bottomLength));
            bottomLength++;
        }
        Logger.logDebug(new String(bottomCodes, 0, bottomLength) +
                (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));

        sendMessage(327713, bundle);

    }

    protected void drawWalletDataPanel(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Bundle keys, preference keys and log texts are decoded at runtime.
        short debitKeySeed = (short) (ZetaSeed.seed() ^ 0xffffce2a);
        short debitKeyStep = (short) (ZetaSeed.seed() ^ 0xffff9de0);
        int[] debitKeyCodes = new int["".length()];
        CharCursor debitKeyCursor = new CharCursor("");
        int debitKeyLen = 0;
        while (debitKeyCursor.hasNext()) {
            int ch = debitKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            debitKeyCodes[debitKeyLen] = codec.encode(codec.decode(ch) - (debitKeySeed + debitKeyLen) + debitKeyStep);
            debitKeyLen++;
        }
        String debitListKey = new String(debitKeyCodes, 0, debitKeyLen);
        if (bundle.containsKey(debitListKey)) {

            mDebits = bundle.getParcelableArrayList(debitListKey);
            mBottomPanel.setDebits(mDebits);
            if (mDebits.size() > 0 && mDebits.size() == mBottomPanel.getCurrentPage()) {
                setBottomPanelPageInit();
            }
        }

        short elapsedSeed = (short) (ThetaSeed.seed() ^ 0x54cf);
        short elapsedStep = (short) (ThetaSeed.seed() ^ 0x7926);
        int[] elapsedCodes = new int["".length()];
        CharCursor elapsedCursor = new CharCursor("");
        int elapsedLen = 0;
        while (elapsedCursor.hasNext()) {
            int ch = elapsedCursor.next();
            CharCodec codec = CharCodec.of(ch);
            elapsedCodes[elapsedLen] = codec.encode(codec.decode(ch)
                    - (KeyTable.table[elapsedLen % KeyTable.table.length] ^ elapsedLen * elapsedStep + elapsedSeed));
            elapsedLen++;
        }
        String elapsedLogPrefix = new String(elapsedCodes, 0, elapsedLen);
        long endtime = System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime;
        Logger.logDebug(elapsedLogPrefix + endtime);
        onRequestRefresh();


        short forceKeySeed = (short) (EpsilonSeed.seed() ^ 0xffffde72);
        short forceKeyStep = (short) (EpsilonSeed.seed() ^ 0xffff9cc3);
        int[] forceKeyCodes = new int["".length()];
        CharCursor forceKeyCursor = new CharCursor("");
        int forceKeyLen = 0;
        while (forceKeyCursor.hasNext()) {
            int ch = forceKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            forceKeyCodes[forceKeyLen] = codec.encode(codec.decode(ch) - (forceKeyLen * forceKeyStep ^ forceKeySeed));
            forceKeyLen++;
        }
        String forceListKey = new String(forceKeyCodes, 0, forceKeyLen);
        if (bundle.containsKey(forceListKey) && !forcePopupListFlag) {
            short forceLogSeed = (short) (EpsilonSeed.seed() ^ 0xffff867c);
            int[] forceLogCodes = new int["".length()];
            CharCursor forceLogCursor = new CharCursor("");
            int forceLogLen = 0;
            while (forceLogCursor.hasNext()) {
                int ch = forceLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                forceLogCodes[forceLogLen] = codec.encode(forceLogSeed + forceLogLen + codec.decode(ch));
                forceLogLen++;
            }
            Logger.logDebug(new String(forceLogCodes, 0, forceLogLen));
            mForceList = bundle.getParcelableArrayList(forceListKey);
            if (mForceList.size() > 0) {
                EmPopupModel info = mForceList.get(0);
                if (!forcePopupListFlag) {
                    forcePopupList(info);
                }
            }
        }

        short mateKeySeed = (short) (AlphaSeed.seed() ^ 0xffff970c);
        short mateKeyStep = (short) (AlphaSeed.seed() ^ 0xffffb20b);
        int[] mateKeyCodes = new int["".length()];
        CharCursor mateKeyCursor = new CharCursor("");
        int mateKeyLen = 0;
        while (mateKeyCursor.hasNext()) {
            int ch = mateKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            mateKeyCodes[mateKeyLen] = codec.encode(mateKeySeed + mateKeyLen + codec.decode(ch) - mateKeyStep);
            mateKeyLen++;
        }
        String mateAuthPrefKey = new String(mateKeyCodes, 0, mateKeyLen);
        short resetSeed = (short) (GammaSeed.seed() ^ 0xfffffac7);
        int[] resetCodes = new int["".length()];
        CharCursor resetCursor = new CharCursor("");
        int resetLen = 0;
        while (resetCursor.hasNext()) {
            int ch = resetCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resetCodes[resetLen] = codec.encode(codec.decode(ch) - (resetSeed ^ resetLen));
            resetLen++;
        }
        String resetValue = new String(resetCodes, 0, resetLen);
        String mateAuthValue = mPreferences.getString(mateAuthPrefKey, resetValue);
        short mateValueSeed = (short) (DeltaSeed.seed() ^ 0xfffface4);
        int[] mateValueCodes = new int["".length()];
        CharCursor mateValueCursor = new CharCursor("");
        int mateValueLen = 0;
        while (mateValueCursor.hasNext()) {
            int ch = mateValueCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.decode(ch);
            mateValueCodes[mateValueLen] = codec.encode(
                    (KeyTable.table[mateValueLen % KeyTable.table.length] ^ mateValueSeed + mateValueSeed + mateValueLen) + code);
            mateValueLen++;
        }
        boolean visitMateAuthCheck = mateAuthValue.equals(new String(mateValueCodes, 0, mateValueLen));
        if (visitMateAuthCheck && !forcePopupListFlag && !mateAuthFlag) {
            if (((WalletActivity) getActivity()).mNoticationType != 1102) {
                mateAuthFlag = true;
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getContext());
                builder.setMessage(R.string.config_text_emp_mate_agree_alert)
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionSeed = (short) (EpsilonSeed.seed() ^ 0xffffa32f);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLen = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            actionCodes[actionLen] = codec.encode(codec.decode(ch)
                                    - (KeyTable.table[actionLen % KeyTable.table.length] ^ actionSeed + actionLen));
                            actionLen++;
                        }
                        String intent_action = new String(actionCodes, 0, actionLen);
                        Intent intent = new Intent(intent_action);

                        short extraSeed = (short) (ThetaSeed.seed() ^ 0x616c);
                        int[] extraCodes = new int["".length()];
                        CharCursor extraCursor = new CharCursor("");
                        int extraLen = 0;
                        while (extraCursor.hasNext()) {
                            int ch = extraCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            extraCodes[extraLen] = codec.encode((extraSeed ^ extraLen) + codec.decode(ch));
                            extraLen++;
                        }
                        intent.putExtra(new String(extraCodes, 0, extraLen), 148);

                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    }
                }).create().show();
            }
        }

        short activeSeed = (short) (BetaSeed.seed() ^ 0x4e53);
        int[] activeCodes = new int["".length()];
        CharCursor activeCursor = new CharCursor("");
        int activeLen = 0;
        while (activeCursor.hasNext()) {
            int ch = activeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            activeCodes[activeLen] = codec.encode(codec.decode(ch) - (activeSeed + activeSeed + activeLen));
            activeLen++;
        }
        String activeYn = new String(activeCodes, 0, activeLen);
        if (activeYn.equals(mMobileCardDelYn) && !forcePopupListFlag && !mateAuthFlag) {
            if (mobileDelFlag || ((WalletActivity) getActivity()).mNoticationType == 1102) {
            } else {
                mobileDelFlag = true;
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getContext());
                builder.setMessage(mMobileCardDelMsg)
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
        }

        if (activeYn.equals(mSsgCardYn) && !forcePopupListFlag && !mateAuthFlag && !mobileDelFlag && !ssgCardPopupFlag) {
            if (((WalletActivity) getActivity()).mNoticationType == 1102) {
            } else {
                ssgCardPopupFlag = true;
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getContext());
                builder.setMessage(mSsgCardMsg)
                        .setNegativeButton(R.string.no_01, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSsgCardPupupSelect = 0;
                                WalletFragment.this.sendMessage(327704);
                            }
                        }).setPositiveButton(R.string.yes_01, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSsgCardPupupSelect = 1;
                        WalletFragment.this.sendMessage(327704);
                    }
                }).create().show();
            }
        }

        short newKeySeed = (short) (GammaSeed.seed() ^ 0xffffb35e);
        short newKeyStep = (short) (GammaSeed.seed() ^ 0xffffbd06);
        int[] newKeyCodes = new int["".length()];
        CharCursor newKeyCursor = new CharCursor("");
        int newKeyLen = 0;
        while (newKeyCursor.hasNext()) {
            int ch = newKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            newKeyCodes[newKeyLen] = codec.encode(newKeySeed + newKeyLen + codec.decode(ch) + newKeyStep);
            newKeyLen++;
        }
        String newPopupKey = new String(newKeyCodes, 0, newKeyLen);
        if (bundle.containsKey(newPopupKey)) {
            short newPrefSeed = (short) (AlphaSeed.seed() ^ 0xffff9606);
            int[] newPrefCodes = new int["".length()];
            CharCursor newPrefCursor = new CharCursor("");
            int newPrefLen = 0;
            while (newPrefCursor.hasNext()) {
                int ch = newPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                newPrefCodes[newPrefLen] = codec.encode(codec.decode(ch) - (newPrefSeed + newPrefSeed + newPrefSeed + newPrefLen));
                newPrefLen++;
            }
            String newPopupPrefKey = new String(newPrefCodes, 0, newPrefLen);
            if (activeYn.equals(mPreferences.getString(newPopupPrefKey, resetValue))) {
                if (!forcePopupListFlag && !mateAuthFlag && !ssgCardPopupFlag && !mobileDelFlag) {
                    if (((WalletActivity) getActivity()).mNoticationType == 1102) {
                    } else {
                        SecurePreferences.Editor prefs = AppManager.getPreferece().edit();
                        prefs.putString(newPopupPrefKey, resetValue);
                        prefs.commit();
                        NewPopupModel info = bundle.getParcelable(newPopupKey);
                        if (!newPopupFlag) {
                            newPopup(info);
                        }
                    }
                }
            }
        }

        if (activeYn.equals(mPwdinvalidTimeYn) && !forcePopupListFlag && !mateAuthFlag && !ssgCardPopupFlag && !mobileDelFlag && !newPopupFlag) {
            if (((WalletActivity) getActivity()).mNoticationType == 1102) {
            } else {
                short pwdLogSeed = (short) (EpsilonSeed.seed() ^ 0xffff9424);
                int[] pwdLogCodes = new int["".length()];
                CharCursor pwdLogCursor = new CharCursor("");
                int pwdLogLen = 0;
                while (pwdLogCursor.hasNext()) {
                    int ch = pwdLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    pwdLogCodes[pwdLogLen] = codec.encode(pwdLogSeed + pwdLogSeed + pwdLogLen + codec.decode(ch));
                    pwdLogLen++;
                }
                Logger.logDebug(new String(pwdLogCodes, 0, pwdLogLen));
                if (!pwdPopupFlag) {
                    pwdPopup();
                }
            }
        }

        short emKeySeed = (short) (ZetaSeed.seed() ^ 0xffffb083);
        short emKeyStep = (short) (ZetaSeed.seed() ^ 0xffffedee);
        int[] emKeyCodes = new int["".length()];
        CharCursor emKeyCursor = new CharCursor("");
        int emKeyLen = 0;
        while (emKeyCursor.hasNext()) {
            int ch = emKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            emKeyCodes[emKeyLen] = codec.encode((emKeyLen * emKeyStep ^ emKeySeed) + codec.decode(ch));
            emKeyLen++;
        }
        String emPopupKey = new String(emKeyCodes, 0, emKeyLen);
        boolean hasEmPopup = bundle.containsKey(emPopupKey);
        short fallbackSeed = (short) (EtaSeed.seed() ^ 0xc71);
        int[] fallbackCodes = new int["".length()];
        CharCursor fallbackCursor = new CharCursor("");
        int fallbackLen = 0;
        while (fallbackCursor.hasNext()) {
            int ch = fallbackCursor.next();
            CharCodec codec = CharCodec.of(ch);
            fallbackCodes[fallbackLen] = codec.encode(fallbackSeed + fallbackSeed + fallbackSeed + fallbackLen + codec.decode(ch));
            fallbackLen++;
        }
        String fallbackValue = new String(fallbackCodes, 0, fallbackLen);
        if (!hasEmPopup || forcePopupListFlag || mateAuthFlag || ssgCardPopupFlag || mobileDelFlag || newPopupFlag
                || pwdPopupFlag) {
        } else if (((WalletActivity) getActivity()).mNoticationType == 1102) {
        } else {
            short emLogSeed = (short) (DeltaSeed.seed() ^ 0xffff825f);
            short emLogStep = (short) (DeltaSeed.seed() ^ 0xffffd798);
            int[] emLogCodes = new int["".length()];
            CharCursor emLogCursor = new CharCursor("");
            int emLogLen = 0;
            while (emLogCursor.hasNext()) {
                int ch = emLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.decode(ch);
                emLogCodes[emLogLen] = codec.encode(
                        (KeyTable.table[emLogLen % KeyTable.table.length] ^ emLogSeed + emLogSeed + emLogLen * emLogStep) + code);
                emLogLen++;
            }
            Logger.logDebug(new String(emLogCodes, 0, emLogLen));
            EmPopupModel info = bundle.getParcelable(emPopupKey);
            String popupId = info.getPopupId();
            short emPrefSeed = (short) (ZetaSeed.seed() ^ 0xfffffaa5);
            int[] emPrefCodes = new int["".length()];
            CharCursor emPrefCursor = new CharCursor("");
            int emPrefLen = 0;
            while (emPrefCursor.hasNext()) {
                int ch = emPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                emPrefCodes[emPrefLen] = codec.encode(codec.decode(ch)
                        - (KeyTable.table[emPrefLen % KeyTable.table.length] ^ emPrefSeed + emPrefLen));
                emPrefLen++;
            }
            String visitEmPopUp = mPreferences.getString(new String(emPrefCodes, 0, emPrefLen), fallbackValue);
            if (!visitEmPopUp.equals(popupId) && !emPopupFlag) {
                emPopup(info);
            }
        }

        short eventKeySeed = (short) (DeltaSeed.seed() ^ 0xffffb117);
        int[] eventKeyCodes = new int["".length()];
        CharCursor eventKeyCursor = new CharCursor("");
        int eventKeyLen = 0;
        while (eventKeyCursor.hasNext()) {
            int ch = eventKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventKeyCodes[eventKeyLen] = codec.encode((eventKeySeed ^ eventKeyLen) + codec.decode(ch));
            eventKeyLen++;
        }
        String eventListKey = new String(eventKeyCodes, 0, eventKeyLen);
        if (bundle.containsKey(eventListKey)) {
            if (!forcePopupListFlag && !mateAuthFlag && !ssgCardPopupFlag && !mobileDelFlag && !newPopupFlag && !pwdPopupFlag && !emPopupFlag) {
                if (((WalletActivity) getActivity()).mNoticationType == 1102) {
                } else {
                    short eventLogSeed = (short) (GammaSeed.seed() ^ 0xffff80af);
                    short eventLogStep = (short) (GammaSeed.seed() ^ 0xffffb60c);
                    int[] eventLogCodes = new int["".length()];
                    CharCursor eventLogCursor = new CharCursor("");
                    int eventLogLen = 0;
                    while (eventLogCursor.hasNext()) {
                        int ch = eventLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        eventLogCodes[eventLogLen] = codec.encode(codec.decode(ch) - (eventLogSeed + eventLogLen) - eventLogStep);
                        eventLogLen++;
                    }
                    Logger.logDebug(new String(eventLogCodes, 0, eventLogLen));
                    mEventList = bundle.getParcelableArrayList(eventListKey);
                    if (mEventList.size() > 0) {
                        EmPopupModel info = mEventList.get(0);
                        if (!eventPopupListFlag) {
                            eventPopupList(info);

                        }
                    }
                }
            }
        }

        newPopupFlag = false;

        short exitKeySeed = (short) (GammaSeed.seed() ^ 0xffff89d3);
        int[] exitKeyCodes = new int["".length()];
        CharCursor exitKeyCursor = new CharCursor("");
        int exitKeyLen = 0;
        while (exitKeyCursor.hasNext()) {
            int ch = exitKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            exitKeyCodes[exitKeyLen] = codec.encode(codec.decode(ch) - (exitKeySeed + exitKeyLen));
            exitKeyLen++;
        }
        String exitListKey = new String(exitKeyCodes, 0, exitKeyLen);
        if (bundle.containsKey(exitListKey)) {
            short exitLogSeed = (short) (DeltaSeed.seed() ^ 0xffff9394);
            short exitLogStep = (short) (DeltaSeed.seed() ^ 0xffffeac6);
            int[] exitLogCodes = new int["".length()];
            CharCursor exitLogCursor = new CharCursor("");
            int exitLogLen = 0;
            while (exitLogCursor.hasNext()) {
                int ch = exitLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                exitLogCodes[exitLogLen] = codec.encode(codec.decode(ch) - (exitLogSeed + exitLogLen) + exitLogStep);
                exitLogLen++;
            }
            Logger.logDebug(new String(exitLogCodes, 0, exitLogLen));
            mExitList = bundle.getParcelableArrayList(exitListKey);
        }

        if (mMainTxtList != null && mMainTxtList.size() > 0) {
            mBannerPanel.setMainTxtVisibility(View.VISIBLE);
            String mainTxt = mMainTxtList.get(0).getMenuNm();
            mBannerPanel.setMainText(mainTxt);
        }

        short creditTypeSeed = (short) (ThetaSeed.seed() ^ 0x7589);
        short creditTypeStep = (short) (ThetaSeed.seed() ^ 0x5e9d);
        int[] creditTypeCodes = new int["".length()];
        CharCursor creditTypeCursor = new CharCursor("");
        int creditTypeLen = 0;
        while (creditTypeCursor.hasNext()) {
            int ch = creditTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            creditTypeCodes[creditTypeLen] = codec.encode(codec.decode(ch)
                    - (KeyTable.table[creditTypeLen % KeyTable.table.length] ^ creditTypeLen * creditTypeStep + creditTypeSeed));
            creditTypeLen++;
        }
        String creditCardType = new String(creditTypeCodes, 0, creditTypeLen);
        short topTypeSeed = (short) (GammaSeed.seed() ^ 0xfffff6da);
        short topTypeStep = (short) (GammaSeed.seed() ^ 0xffff98fe);
        int[] topTypeCodes = new int["".length()];
        CharCursor topTypeCursor = new CharCursor("");
        int topTypeLen = 0;
        while (topTypeCursor.hasNext()) {
            int ch = topTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            topTypeCodes[topTypeLen] = codec.encode(codec.decode(ch) - (topTypeLen * topTypeStep ^ topTypeSeed));
            topTypeLen++;
        }
        String topCardType = new String(topTypeCodes, 0, topTypeLen);

        // Opened from a home screen widget: show the card stored for that widget.
        if (((WalletActivity) getActivity()).mNoticationType == 1102) {
            short seqPrefixSeed = (short) (AlphaSeed.seed() ^ 0xffffff00);
            int[] seqPrefixCodes = new int["".length()];
            CharCursor seqPrefixCursor = new CharCursor("");
            int seqPrefixLen = 0;
            while (seqPrefixCursor.hasNext()) {
                int ch = seqPrefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                seqPrefixCodes[seqPrefixLen] = codec.encode(seqPrefixSeed + seqPrefixLen + codec.decode(ch));
                seqPrefixLen++;
            }
            String widgetSeqPrefix = new String(seqPrefixCodes, 0, seqPrefixLen);

            String cardSeq = mPreferences.getString(widgetSeqPrefix + ((WalletActivity) getActivity()).mWidgetId, "");

            short typePrefixSeed = (short) (EpsilonSeed.seed() ^ 0xffffe555);
            short typePrefixStep = (short) (EpsilonSeed.seed() ^ 0xffffdda9);
            int[] typePrefixCodes = new int["".length()];
            CharCursor typePrefixCursor = new CharCursor("");
            int typePrefixLen = 0;
            while (typePrefixCursor.hasNext()) {
                int ch = typePrefixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                typePrefixCodes[typePrefixLen] = codec.encode(typePrefixSeed + typePrefixLen + codec.decode(ch) - typePrefixStep);
                typePrefixLen++;
            }
            String widgetTypePrefix = new String(typePrefixCodes, 0, typePrefixLen);

            String cardType = mPreferences.getString(widgetTypePrefix + ((WalletActivity) getActivity()).mWidgetId, "");

            short seqLogSeed = (short) (AlphaSeed.seed() ^ 0xffff9b7a);
            int[] seqLogCodes = new int["".length()];
            CharCursor seqLogCursor = new CharCursor("");
            int seqLogLen = 0;
            while (seqLogCursor.hasNext()) {
                int ch = seqLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                seqLogCodes[seqLogLen] = codec.encode(codec.decode(ch) - (seqLogSeed ^ seqLogLen));
                seqLogLen++;
            }
            Logger.logDebug(new String(seqLogCodes, 0, seqLogLen) + cardSeq);
            short typeLogSeed = (short) (ZetaSeed.seed() ^ 0xfffff676);
            int[] typeLogCodes = new int["".length()];
            CharCursor typeLogCursor = new CharCursor("");
            int typeLogLen = 0;
            while (typeLogCursor.hasNext()) {
                int ch = typeLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.decode(ch);
                typeLogCodes[typeLogLen] = codec.encode(
                        (KeyTable.table[typeLogLen % KeyTable.table.length] ^ typeLogSeed + typeLogSeed + typeLogLen) + code);
                typeLogLen++;
            }
            Logger.logDebug(new String(typeLogCodes, 0, typeLogLen) + cardType);

            if (topCardType.equals(cardType)) {
                toggleTopPanel();
                checkPassword(57);
            } else {
                boolean isCreditCard = creditCardType.equals(cardType);
                short typeTextSeed = (short) (AlphaSeed.seed() ^ 0xffff8c5a);
                int[] typeTextCodes = new int["".length()];
                CharCursor typeTextCursor = new CharCursor("");
                int typeTextLen = 0;
                while (typeTextCursor.hasNext()) {
                    int ch = typeTextCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    typeTextCodes[typeTextLen] = codec.encode(codec.decode(ch) - (typeTextSeed + typeTextSeed + typeTextLen));
                    typeTextLen++;
                }
                String widgetTypeTextPrefix = new String(typeTextCodes, 0, typeTextLen);
                if (isCreditCard) {
                    int selected = -1;
                    for (int i = 0; i < mCards.size(); i++) {
                        if (cardSeq.equals(mCards.get(i).getCardSeq())) {
                            selected = i;
                            break;
                        }
                    }
                    if (selected == -1) {
                        mPreferences.edit().putString(widgetSeqPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                        mPreferences.edit().putString(widgetTypePrefix + ((WalletActivity) getActivity()).mWidgetId, topCardType).commit();
                        mPreferences.edit().putString(widgetTypeTextPrefix + ((WalletActivity) getActivity()).mWidgetId, getString(R.string.widget_ssg_money_str_02)).commit();
                        SecurePreferences.Editor editor = mPreferences.edit();
                        short extraPrefixSeed = (short) (BetaSeed.seed() ^ 0x1fd6);
                        short extraPrefixStep = (short) (BetaSeed.seed() ^ 0x714d);
                        int[] extraPrefixCodes = new int["".length()];
                        CharCursor extraPrefixCursor = new CharCursor("");
                        int extraPrefixLen = 0;
                        while (extraPrefixCursor.hasNext()) {
                            int ch = extraPrefixCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            extraPrefixCodes[extraPrefixLen] = codec.encode(extraPrefixSeed + extraPrefixLen + codec.decode(ch) + extraPrefixStep);
                            extraPrefixLen++;
                        }
                        String widgetExtraPrefix = new String(extraPrefixCodes, 0, extraPrefixLen);
                        editor.putString(widgetExtraPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                        Utils.updateAllWidgets(getActivity());
                    } else {
                        toggleMiddlePanel();
                        mMiddlePanel.onPageSelected(selected);
                        mMiddlePanel.setCurrentPage(selected);
                        if (activeYn.equals(mCards.get(selected).getRegYn())) {
                            String reqType = mCards.get(selected).getReqType();
                            short reqTypeSeed = (short) (ThetaSeed.seed() ^ 0x551d);
                            int[] reqTypeCodes = new int["".length()];
                            CharCursor reqTypeCursor = new CharCursor("");
                            int reqTypeLen = 0;
                            while (reqTypeCursor.hasNext()) {
                                int ch = reqTypeCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                reqTypeCodes[reqTypeLen] = codec.encode(codec.decode(ch) - (reqTypeSeed + reqTypeSeed + reqTypeSeed + reqTypeLen));
                                reqTypeLen++;
                            }
                            if (!new String(reqTypeCodes, 0, reqTypeLen).equals(reqType)) {
                                checkPassword(36);
                            }
                        }
                    }
                } else {
                    short debitTypeSeed = (short) (DeltaSeed.seed() ^ 0xffffc66e);
                    int[] debitTypeCodes = new int["".length()];
                    CharCursor debitTypeCursor = new CharCursor("");
                    int debitTypeLen = 0;
                    while (debitTypeCursor.hasNext()) {
                        int ch = debitTypeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        debitTypeCodes[debitTypeLen] = codec.encode(debitTypeSeed + debitTypeSeed + debitTypeLen + codec.decode(ch));
                        debitTypeLen++;
                    }
                    if (new String(debitTypeCodes, 0, debitTypeLen).equals(cardType)) {
                        int selected = -1;
                        for (int i = 0; i < mDebits.size(); i++) {
                            if (cardSeq.equals(mDebits.get(i).getDebitCardSeq())) {
                                selected = i;
                                break;
                            }
                        }
                        if (selected == -1) {
                            mPreferences.edit().putString(widgetSeqPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                            mPreferences.edit().putString(widgetTypePrefix + ((WalletActivity) getActivity()).mWidgetId, topCardType).commit();
                            mPreferences.edit().putString(widgetTypeTextPrefix + ((WalletActivity) getActivity()).mWidgetId, getString(R.string.widget_ssg_money_str_02)).commit();
                            SecurePreferences.Editor editor = mPreferences.edit();
                            short extraPrefixSeed = (short) (EtaSeed.seed() ^ 0x5960);
                            short extraPrefixStep = (short) (EtaSeed.seed() ^ 0x57a6);
                            int[] extraPrefixCodes = new int["".length()];
                            CharCursor extraPrefixCursor = new CharCursor("");
                            int extraPrefixLen = 0;
                            while (extraPrefixCursor.hasNext()) {
                                int ch = extraPrefixCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                extraPrefixCodes[extraPrefixLen] = codec.encode((extraPrefixLen * extraPrefixStep ^ extraPrefixSeed) + codec.decode(ch));
                                extraPrefixLen++;
                            }
                            String widgetExtraPrefix = new String(extraPrefixCodes, 0, extraPrefixLen);
                            editor.putString(widgetExtraPrefix + ((WalletActivity) getActivity()).mWidgetId, "").commit();
                            Utils.updateAllWidgets(getActivity());
                        } else {
                            toggleBottomPanel();
                            mBottomPanel.onPageSelected(selected);
                            mBottomPanel.setCurrentPage(selected);
                            if (activeYn.equals(mDebits.get(selected).getOpnbnkClauseAgreeYn())) {
                                checkPassword(26);
                            }
                        }
                    }
                }

            }

        }

        if (((WalletActivity) getActivity()).mNoticationType == 1000) {
            ((WalletActivity) getActivity()).mNoticationType = 0;
            toggleMiddlePanel();
        }

        if (((WalletActivity) getActivity()).mNoticationType == 1010) {
            ((WalletActivity) getActivity()).mNoticationType = 0;
            if (activeYn.equals(mAppToAppYn)) {
                toggleMiddlePanel();
                mMiddlePanel.onPageSelected(mAppToAppCardIdx);
                mMiddlePanel.setCurrentPage(mAppToAppCardIdx);
            }
        }

        if (creditCardType.equals(((WalletActivity) getActivity()).getSelectedType())) {
            mMiddlePanel.selectCardBySeq(((WalletActivity) getActivity()).getSelectedSeq());
            ((WalletActivity) getActivity()).setSelectedType(resetValue);
        } else {
            String selectedType = ((WalletActivity) getActivity()).getSelectedType();
            short selectedTypeSeed = (short) (ZetaSeed.seed() ^ 0xffff9ee2);
            int[] selectedTypeCodes = new int["\n".length()];
            CharCursor selectedTypeCursor = new CharCursor("\n");
            int selectedTypeLen = 0;
            while (selectedTypeCursor.hasNext()) {
                int ch = selectedTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                selectedTypeCodes[selectedTypeLen] = codec.encode(selectedTypeSeed + selectedTypeSeed + selectedTypeSeed + selectedTypeLen + codec.decode(ch));
                selectedTypeLen++;
            }
            if (new String(selectedTypeCodes, 0, selectedTypeLen).equals(selectedType)) {
                mBottomPanel.selectDebitByCardSeq(((WalletActivity) getActivity()).getSelectedSeq());
                ((WalletActivity) getActivity()).setSelectedType(resetValue);
            }
        }



        short setupLogSeed = (short) (EpsilonSeed.seed() ^ 0xffffbc32);
        short setupLogStep = (short) (EpsilonSeed.seed() ^ 0xffff95bd);
        int[] setupLogCodes = new int["".length()];
        CharCursor setupLogCursor = new CharCursor("");
        int setupLogLen = 0;
        while (setupLogCursor.hasNext()) {
            int ch = setupLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.decode(ch);
            setupLogCodes[setupLogLen] = codec.encode(
                    (KeyTable.table[setupLogLen % KeyTable.table.length] ^ setupLogSeed + setupLogSeed + setupLogLen * setupLogStep) + code);
            setupLogLen++;
        }
        Logger.logDebug(new String(setupLogCodes, 0, setupLogLen) + mFirstSetup);
        short cardCountSeed = (short) (ZetaSeed.seed() ^ 0xffffe5af);
        int[] cardCountCodes = new int["".length()];
        CharCursor cardCountCursor = new CharCursor("");
        int cardCountLen = 0;
        while (cardCountCursor.hasNext()) {
            int ch = cardCountCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cardCountCodes[cardCountLen] = codec.encode(codec.decode(ch)
                    - (KeyTable.table[cardCountLen % KeyTable.table.length] ^ cardCountSeed + cardCountLen));
            cardCountLen++;
        }
        Logger.logDebug(new String(cardCountCodes, 0, cardCountLen) + mCards.size());
        mFirstSetup = false;
        if (availablePrice == null || availablePrice.equals(fallbackValue)) {
            mTopPanel.txtMoneyInfo.setText(getResources().getString(R.string.wallet_ssg_money_panel_charge_info));
        }

        if (mCards == null || mCards.size() == 0) {
            mMiddlePanel.tvCardSubTitle.setText(getResources().getString(R.string.wallet_reg_info));
        }
        if (mDebits == null || mDebits.size() == 0) {
            mBottomPanel.tvDebitSubTitle.setText(getResources().getString(R.string.wallet_reg_info));
        }


        short locationKeySeed = (short) (BetaSeed.seed() ^ 0x7221);
        int[] locationKeyCodes = new int["".length()];
        CharCursor locationKeyCursor = new CharCursor("");
        int locationKeyLen = 0;
        while (locationKeyCursor.hasNext()) {
            int ch = locationKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            locationKeyCodes[locationKeyLen] = codec.encode((locationKeySeed ^ locationKeyLen) + codec.decode(ch));
            locationKeyLen++;
        }
        boolean isLocationServiceAgree = mPreferences.getString(new String(locationKeyCodes, 0, locationKeyLen), resetValue).equals(activeYn);
        if (isLocationServiceAgree) {
            mLocationType = topCardType;
            mDelegateBarcodeNo = "";
            checkLocationPermission();
        }

        if (activeYn.equals(mBuzzvilAdsYn)) {
            mWalletListener.onBuzzvilAdsYn(mBuzzvilAdsYn);
            mBuzzvilAdsFlag = true;
        } else {
            mWalletListener.onBuzzvilAdsYn(mBuzzvilAdsYn);
            mBuzzvilAdsFlag = false;
        }

        short endLogSeed = (short) (DeltaSeed.seed() ^ 0xffffdca3);
        short endLogStep = (short) (DeltaSeed.seed() ^ 0xffffe88a);
        int[] endLogCodes = new int["".length()];
        CharCursor endLogCursor = new CharCursor("");
        int endLogLen = 0;
        while (endLogCursor.hasNext()) {
            int ch = endLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            endLogCodes[endLogLen] = codec.encode(codec.decode(ch) - (endLogSeed + endLogLen) - endLogStep);
            endLogLen++;
        }
        long endTime = System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime;
        Logger.logDebug(new String(endLogCodes, 0, endLogLen) + endTime);
    }

	public void eventPopupList(final EmPopupModel model) {
		eventPopupListFlag = true;
    	View popupListContentView = getActivity().getLayoutInflater().inflate(R.layout.layout_main_event_popup_dialog, null, false);
    	final SSGNetworkImageView imageView = (SSGNetworkImageView)popupListContentView.findViewById(R.id.popup_image);
    	imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eventPopupListFlag = false;
				eventPopupListClick(model);
			}
		});

		// 난독화된 문자열 복원
		short randomSeed = (short)(integrity.SeedSource.getSeedValue() ^ 0xffffd843);
		int cipherLength = "".length();
		final int[] imageUrl3key = new int[cipherLength];
		CharCursor cursor1 = new CharCursor("");
		int cipherIndex = 0;
		while (cursor1.hasNext()) {
			int cipherCode = cursor1.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) + (randomSeed + randomSeed + randomSeed + cipherIndex);
			int decodedCode = charCodec1.decode(n3);

			imageUrl3key[cipherIndex] = decodedCode;

			++cipherIndex;
		}
		String imageUrl3 = new String(imageUrl3key, 0, cipherIndex);
		String imageUrl2 = imageUrl3+model.getRegImg();
		ImageLoader imageLoader = AppManager.getImageLoader();
		imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl2), imageLoader);

		String confirm = getResources().getString(R.string.detail);

		short typeSeed = (short)(RandomSource.nextInt2() ^ 0x5c23);
		short typeKey = (short)(RandomSource.nextInt2() ^ 0x6fa8);
		int typeLength = "".length();
		int[] typeCodes = new int[typeLength];
		CharCursor typeCursor = new CharCursor("");
		int typeIndex = 0;
		while (typeCursor.hasNext()) {
			int cipherCode = typeCursor.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode);
			int decodedCode = charCodec1.decode((integrity.KeyTable.table[typeIndex % integrity.KeyTable.table.length] ^ typeSeed + typeSeed + typeIndex * typeKey) + n3);

			typeCodes[typeIndex] = decodedCode;

			++typeIndex;
		}
		if(new String(typeCodes, 0, typeIndex).equals(model.getLinkUrlUseTyp())) {
			confirm = getResources().getString(R.string.close);
		}

		Context context = getContext();

		eventPopupListDialog = new SSGAlertDialog.Builder(context)
		.setView(popupListContentView)
		.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				eventPopupListFlag = false;
			}
		}).setPositiveButton(R.string.again, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				eventPopupListFlag = false;
				Bundle bundle = new Bundle();

				short randomSeed = (short)(SeededRandom.getRandomInt() ^ 0xfffffb76);
				short randomKey = (short)(SeededRandom.getRandomInt() ^ 0xffffc7a7);
				int cipherLength = "".length();
				int[] popupIdKey = new int[cipherLength];
				CharCursor cursor1 = new CharCursor("");
				int cipherIndex = 0;
				while (cursor1.hasNext()) {
					int cipherCode = cursor1.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) + (randomSeed + cipherIndex);
					int decodedCode = charCodec1.decode(n3 + randomKey);

					popupIdKey[cipherIndex] = decodedCode;

					++cipherIndex;
				}
				String popupIdStr = new String(popupIdKey, 0, cipherIndex);

				bundle.putString(popupIdStr, model.getPopupId());

				short randomSeed2 = (short)(Random2.nextInt() ^ 0x2055);
				int cipherLength2 = "".length();
				int[] extraKeyCodes = new int[cipherLength2];
				CharCursor cursor2 = new CharCursor("");
				int cipherIndex2 = 0;
				while (cursor2.hasNext()) {
					int cipherCode = cursor2.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) - (randomSeed2 + randomSeed2 + randomSeed2 + cipherIndex2);
					int decodedCode = charCodec1.decode(n3);

					extraKeyCodes[cipherIndex2] = decodedCode;

					++cipherIndex2;
				}
				String extraKeyStr = new String(extraKeyCodes, 0, cipherIndex2);

				short randomSeed3 = (short)(MersenneRandom.nextInt() ^ 0xffff8fe7);
				int cipherLength3 = "".length();
				int[] extraValueCodes = new int[cipherLength3];
				CharCursor cursor3 = new CharCursor("");
				int cipherIndex3 = 0;
				while (cursor3.hasNext()) {
					int cipherCode = cursor3.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) + (randomSeed3 + randomSeed3 + cipherIndex3);
					int decodedCode = charCodec1.decode(n3);

					extraValueCodes[cipherIndex3] = decodedCode;

					++cipherIndex3;
				}
				String extraValueStr = new String(extraValueCodes, 0, cipherIndex3);

				bundle.putString(extraKeyStr, extraValueStr);

				sendMessage(328705, bundle);
			}
		})
		.create();
		eventPopupListDialog.show();


		Bundle bundle = new Bundle();

		short randomSeed2 = (short)(Random2.nextInt() ^ 0x15de);
		int cipherLength2 = "".length();
		int[] popupIdStrKey = new int[cipherLength2];
		CharCursor cursor2 = new CharCursor("");
		int cipherIndex2 = 0;
		while (cursor2.hasNext()) {
			int cipherCode = cursor2.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) - (integrity.KeyTable.table[cipherIndex2 % integrity.KeyTable.table.length] ^ randomSeed2 + cipherIndex2);
			int decodedCode = charCodec1.decode(n3);

			popupIdStrKey[cipherIndex2] = decodedCode;

			++cipherIndex2;
		}
		String popupIdStr = new String(popupIdStrKey, 0, cipherIndex2);

		bundle.putString(popupIdStr, model.getPopupId());

		short randomSeed3 = (short)(RandomSource.nextInt2() ^ 0x72db);
		int cipherLength3 = "".length();
		int[] extraKeyCodes = new int[cipherLength3];
		CharCursor cursor3 = new CharCursor("");
		int cipherIndex3 = 0;
		while (cursor3.hasNext()) {
			int cipherCode = cursor3.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) + (randomSeed3 ^ cipherIndex3);
			int decodedCode = charCodec1.decode(n3);

			extraKeyCodes[cipherIndex3] = decodedCode;

			++cipherIndex3;
		}
		String extraKeyStr = new String(extraKeyCodes, 0, cipherIndex3);

		short randomSeed4 = (short)(RandomSource.nextInt2() ^ 0x4ee9);
		short randomKey4 = (short)(RandomSource.nextInt2() ^ 0x363e);
		int cipherLength4 = "".length();
		int[] extraValueCodes = new int[cipherLength4];
		CharCursor cursor4 = new CharCursor("");
		int cipherIndex4 = 0;
		while (cursor4.hasNext()) {
			int cipherCode = cursor4.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) - (randomSeed4 + cipherIndex4) - randomKey4;
			int decodedCode = charCodec1.decode(n3);

			extraValueCodes[cipherIndex4] = decodedCode;

			++cipherIndex4;
		}
		String extraValueStr = new String(extraValueCodes, 0, cipherIndex4);

		bundle.putString(extraKeyStr, extraValueStr);

		sendMessage(328705, bundle);
	}

	public void emPopup(final EmPopupModel model) {
		emPopupFlag = true;
    	View emPopupContentView = getActivity().getLayoutInflater().inflate(R.layout.layout_main_popup_dialog, null, false);
		final SSGNetworkImageView imageView = (SSGNetworkImageView)emPopupContentView.findViewById(R.id.popup_image);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emPopupFlag = false;
				emPopupClick(model);
			}
		});

		// 난독화된 문자열 복원
		short randomSeed = (short)(SeedRegistry.getSeed() ^ 0xffffd4aa);
		int cipherLength = "".length();
		int[] imageUrl3key = new int[cipherLength];
		CharCursor cursor1 = new CharCursor("");
		int cipherIndex = 0;
		while (cursor1.hasNext()) {
			int cipherCode = cursor1.nextChar();
			CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
			int n3 = charCodec1.encode(cipherCode) - (randomSeed + cipherIndex);
			int decodedCode = charCodec1.decode(n3);

			imageUrl3key[cipherIndex] = decodedCode;

			++cipherIndex;
		}
		String imageUrl3 = new String(imageUrl3key, 0, cipherIndex);
    	String imageUrl2 = imageUrl3+model.getRegImg();
    	ImageLoader imageLoader = AppManager.getImageLoader();
		imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl2), imageLoader);

		Context context = getContext();

		emPopupDialog = new SSGAlertDialog.Builder(context)
									.setView(emPopupContentView)
									.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											emPopupFlag = false;
										}
									}).setPositiveButton(R.string.again, new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											emPopupFlag = false;

											// popup id를 로컬에 저장
											SecurePreferences.Editor editor = AppManager.getPreferece().edit();


											short randomSeed = (short)(Random2.nextInt() ^ 0x5803);
											int cipherLength = "".length();
											int[] popupIdKey = new int[cipherLength];
											CharCursor cursor1 = new CharCursor("");
											int cipherIndex = 0;
											while (cursor1.hasNext()) {
												int cipherCode = cursor1.nextChar();
												CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
												int n3 = charCodec1.encode(cipherCode) - (randomSeed + randomSeed + cipherIndex);
												int decodedCode = charCodec1.decode(n3);

												popupIdKey[cipherIndex] = decodedCode;

												++cipherIndex;
											}
											String popupIdStr = new String(popupIdKey, 0, cipherIndex);

											String value = model.getPopupId();
											editor.putString(popupIdStr, value);

											editor.commit();
										}
									}).create();
		emPopupDialog.show();
	}

	public void emPopupClick(EmPopupModel model) {

		if(mCallback != null) {
			AppManager.setLeaveTime(0L);

			String linkUrlUseTyp = model.getLinkUrlUseTyp();

			short randomSeed = (short)(SeededRandom2.getRandomSeed() ^ 0x75e3);
			short randomKey = (short)(SeededRandom2.getRandomSeed() ^ 0x28c5);
			int cipherLength = "".length();
			int[] key = new int[cipherLength];
			CharCursor cursor1 = new CharCursor("");
			int cipherIndex = 0;
			while (cursor1.hasNext()) {
				int cipherCode = cursor1.nextChar();
				CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
				int n3 = charCodec1.encode(cipherCode) - (randomSeed + cipherIndex);
				int decodedCode = charCodec1.decode(n3 + randomKey);

				key[cipherIndex] = decodedCode;

				++cipherIndex;
			}
			String logLabel = new String(key, 0, cipherIndex);
			Logger.logDebug(linkUrlUseTyp+logLabel+model.getLinkUrlUseTyp());

			if(TextUtils.isEmpty(linkUrlUseTyp)) {

				short randomSeed2 = (short)(RandomSource.nextInt2() ^ 0x75ce);
				short randomKey2 = (short)(RandomSource.nextInt2() ^ 0x4575);
				int cipherLength2 = "".length();
				int[] key2 = new int[cipherLength2];
				CharCursor cursor2 = new CharCursor("");
				int cipherIndex2 = 0;
				while (cursor2.hasNext()) {
					int cipherCode = cursor2.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) - (randomSeed2 + cipherIndex2 * randomKey2 ^ integrity.KeyTable.table[cipherIndex2 % integrity.KeyTable.table.length]);
					int decodedCode = charCodec1.decode(n3);

					key2[cipherIndex2] = decodedCode;

					++cipherIndex2;
				}
				String linkUrlUseTyp2 = new String(key2, 0, cipherIndex2);

				Logger.logDebug(linkUrlUseTyp2);
			} else {
				short randomSeed2 = (short)(RandomSource.nextInt2() ^ 0x6d49);
				short randomKey2 = (short)(RandomSource.nextInt2() ^ 0x758a);
				int cipherLength2 = "".length();
				int[] key2 = new int[cipherLength2];
				CharCursor cursor2 = new CharCursor("");
				int cipherIndex2 = 0;
				while (cursor2.hasNext()) {
					int cipherCode = cursor2.nextChar();
					CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
					int n3 = charCodec1.encode(cipherCode) - (randomSeed2 ^ cipherIndex2 * randomKey2);
					int decodedCode = charCodec1.decode(n3);

					key2[cipherIndex2] = decodedCode;

					++cipherIndex2;
				}
				String linkUrlUseTyp2 = new String(key2, 0, cipherIndex2);

				if (linkUrlUseTyp.equals(linkUrlUseTyp2)) {
					Utils.restartTransparencyActivity(getActivity());

				} else {
					short randomSeed3 = (short)(MersenneRandom.nextInt() ^ 0xffffd1be);
					int cipherLength3 = "".length();
					int[] key3 = new int[cipherLength3];
					CharCursor cursor3 = new CharCursor("");
					int cipherIndex3 = 0;
					while (cursor3.hasNext()) {
						int cipherCode = cursor3.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n3 = charCodec1.encode(cipherCode) + (randomSeed3 + cipherIndex3);
						int decodedCode = charCodec1.decode(n3);

						key3[cipherIndex3] = decodedCode;

						++cipherIndex3;
					}
					String valueStr = new String(key3, 0, cipherIndex3);

					boolean typeMatched = false;
					if (linkUrlUseTyp.equals(valueStr)) typeMatched = true;

					short randomSeed4 = (short)(SeededRandom2.getRandomSeed() ^ 0x12d5);
					short randomKey4 = (short)(SeededRandom2.getRandomSeed() ^ 0x3cdc);
					int cipherLength4 = "".length();
					int[] key4 = new int[cipherLength4];
					CharCursor cursor4 = new CharCursor("");
					int cipherIndex4 = 0;
					while (cursor4.hasNext()) {
						int cipherCode = cursor4.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n4 = charCodec1.encode(cipherCode) + (randomSeed4 + cipherIndex4);
						int decodedCode = charCodec1.decode(n4 - randomKey4);

						key4[cipherIndex4] = decodedCode;

						++cipherIndex4;
					}
					String extraValueStr = new String(key4, 0, cipherIndex4);


					short randomSeed5 = (short)(RandomSource.nextInt2() ^ 0x1c67);
					int cipherLength5 = "".length();
					int[] key5 = new int[cipherLength5];
					CharCursor cursor5 = new CharCursor("");
					int cipherIndex5 = 0;
					while (cursor5.hasNext()) {
						int cipherCode = cursor5.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n5 = charCodec1.encode(cipherCode) - (randomSeed5 ^ cipherIndex5);
						int decodedCode = charCodec1.decode(n5);

						key5[cipherIndex5] = decodedCode;

						++cipherIndex5;
					}
					String extraKeyStr = new String(key5, 0, cipherIndex5);


					short randomSeed6 = (short)(SeededRandom.getRandomInt() ^ 0xffff8334);
					int cipherLength6 = "".length();
					int[] key6 = new int[cipherLength6];
					CharCursor cursor6 = new CharCursor("");
					int cipherIndex6 = 0;
					while (cursor6.hasNext()) {
						int cipherCode = cursor6.nextChar();
						CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
						int n6 = charCodec1.encode(cipherCode);
						int decodedCode = charCodec1.decode(n6 + (randomSeed6 + randomSeed6 + cipherIndex6 ^ integrity.KeyTable.table[cipherIndex6 % integrity.KeyTable.table.length]));

						key6[cipherIndex6] = decodedCode;

						++cipherIndex6;
					}
					String linkUrlKeyStr = new String(key6, 0, cipherIndex6);

					if(typeMatched) {

						String linkUrl = model.getLinkUrl();
						Bundle bundle = new Bundle();
						bundle.putString(linkUrlKeyStr, linkUrl);

						bundle.putString(extraKeyStr, extraValueStr);

						short randomSeed7 = (short)(integrity.SeedSource.getSeedValue() ^ 0xffffc463);
						int cipherLength7 = "".length();
						int[] key7 = new int[cipherLength7];
						CharCursor cursor7 = new CharCursor("");
						int cipherIndex7 = 0;
						while (cursor7.hasNext()) {
							int cipherCode = cursor7.nextChar();
							CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
							int n7 = charCodec1.encode(cipherCode) - (randomSeed7 + randomSeed7 + cipherIndex7);
							int decodedCode = charCodec1.decode(n7);

							key7[cipherIndex7] = decodedCode;

							++cipherIndex7;
						}
						String extraKey2Str = new String(key7, 0, cipherIndex7);
						short randomSeed8 = (short)(integrity.SeedSource.getSeedValue() ^ 0xfffffc1f);
						short randomKey8 = (short)(integrity.SeedSource.getSeedValue() ^ 0xffffa119);
						int cipherLength8 = "".length();
						int[] key8 = new int[cipherLength8];
						CharCursor cursor8 = new CharCursor("");
						int cipherIndex8 = 0;
						while (cursor8.hasNext()) {
							int cipherCode = cursor8.nextChar();
							CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
							int n8 = charCodec1.encode(cipherCode) + (randomSeed8 + cipherIndex8);
							int decodedCode = charCodec1.decode(n8 + randomKey8);

							key8[cipherIndex8] = decodedCode;

							++cipherIndex8;
						}
						String extraValue2Str = new String(key8, 0, cipherIndex8);
						bundle.putString(extraKey2Str, extraValue2Str);
						mCallback.onClickMenuAndData(230080, bundle);

						emPopupDialog.dismiss();

					} else {
						short randomSeed9 = (short)(Random2.nextInt() ^ 0x6976);
						int cipherLength9 = "".length();
						int[] key9 = new int[cipherLength9];
						CharCursor cursor9 = new CharCursor("");
						int cipherIndex9 = 0;
						while (cursor9.hasNext()) {
							int cipherCode = cursor9.nextChar();
							CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
							int n9 = charCodec1.encode(cipherCode) - (randomSeed9 + randomSeed9 + randomSeed9 + cipherIndex9);
							int decodedCode = charCodec1.decode(n9);

							key9[cipherIndex9] = decodedCode;

							++cipherIndex9;
						}
						String valueStr2 = new String(key9, 0, cipherIndex9);

						if( linkUrlUseTyp.equals(valueStr2) ) {

							String linkUrl = model.getLinkUrl();
							Bundle bundle = new Bundle();
							bundle.putString(linkUrlKeyStr, linkUrl);

							mCallback.onClickMenuAndData(23014, bundle);

							emPopupDialog.dismiss();
						} else {
							short randomSeed10 = (short)(RandomSource.nextInt2() ^ 0x6e71);
							int cipherLength10 = "".length();
							int[] key10 = new int[cipherLength10];
							CharCursor cursor10 = new CharCursor("");
							int cipherIndex10 = 0;
							while (cursor10.hasNext()) {
								int cipherCode = cursor10.nextChar();
								CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
								int n10 = charCodec1.encode(cipherCode);
								int decodedCode = charCodec1.decode(n10 + (randomSeed10 + randomSeed10 + cipherIndex10));

								key10[cipherIndex10] = decodedCode;

								++cipherIndex10;
							}
							String valueStr3 = new String(key10, 0, cipherIndex10);
							if( linkUrlUseTyp.equals(valueStr3) ) {
								String linkUrl = model.getLinkUrl();
								Bundle bundle = new Bundle();

								short randomSeed11 = (short)(SeedState.getKey() ^ 0xffff9e0d);
								short randomKey11 = (short)(SeedState.getKey() ^ 0xffffc416);
								int cipherLength11 = "".length();
								int[] key11 = new int[cipherLength11];
								CharCursor cursor11 = new CharCursor("");
								int cipherIndex11 = 0;
								while (cursor11.hasNext()) {
									int cipherCode = cursor11.nextChar();
									CharCodec charCodec1 = CharCodec.forIndex(cipherCode);
									int n11 = charCodec1.encode(cipherCode);
									int decodedCode = charCodec1.decode(n11 + (randomSeed11 ^ cipherIndex11 * randomKey11));

									key11[cipherIndex11] = decodedCode;

									++cipherIndex11;
								}
								String linkUrlKey2Str = new String(key11, 0, cipherIndex11);

								bundle.putString(linkUrlKey2Str, linkUrl);

								bundle.putString(extraKeyStr, extraValueStr);

								mCallback.onClickMenuAndData(24001, bundle);

								emPopupDialog.dismiss();
							}
						}
					}
				}
			}
		}
	}

    public void eventPopupListClick(EmPopupModel model) {
        if (mCallback != null) {
            AppManager.setLeaveTime(0L);
            String type = model.getLinkUrlUseTyp();

            // Every label used below is decoded from its obfuscated form right before it is needed.
            short key;
            short offset;
            int[] codes;
            CharCursor cursor;
            int length;

            key = (short) (RotationSeed.seed() ^ 0xffffc228);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            Logger.logDebug(type + new String(codes, 0, length) + model.getLinkUrlUseTyp());

            Bundle d = new Bundle();

            key = (short) (integrity.ShiftSeed.seed() ^ 0xaab);
            offset = (short) (integrity.ShiftSeed.seed() ^ 0x6953);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            d.putString(new String(codes, 0, length), model.getPopupId());

            key = (short) (ZoneSeed.seed() ^ 0xffffc1b9);
            offset = (short) (ZoneSeed.seed() ^ 0xffffa355);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            String eventKey = new String(codes, 0, length);

            key = (short) (integrity.DriftSeed.seed() ^ 0xfffff837);
            offset = (short) (integrity.DriftSeed.seed() ^ 0xffffa154);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (length * offset ^ key));
                length++;
            }
            d.putString(eventKey, new String(codes, 0, length));

            sendMessage(328705, d);
            eventPopupListDialog.dismiss();

            if (TextUtils.isEmpty(type)) {
                key = (short) (ZoneSeed.seed() ^ 0xffff8417);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                    length++;
                }
                Logger.logDebug(new String(codes, 0, length));
                return;
            }

            // Dispatch on the link type of the selected popup entry
            key = (short) (RotationSeed.seed() ^ 0xffffe977);
            offset = (short) (RotationSeed.seed() ^ 0xffff84bf);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                Utils.restartTransparencyActivity(getActivity());
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffdfaa);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            boolean equals = type.equals(new String(codes, 0, length));

            key = (short) (ZoneSeed.seed() ^ 0xffffe2b3);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + key + length) + code);
                length++;
            }
            String extraValue = new String(codes, 0, length);

            key = (short) (RotationSeed.seed() ^ 0xffff9157);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                length++;
            }
            String extraKey = new String(codes, 0, length);

            key = (short) (ZoneSeed.seed() ^ 0xffff912d);
            offset = (short) (ZoneSeed.seed() ^ 0xfffffebb);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                length++;
            }
            String linkUrlKey = new String(codes, 0, length);

            if (equals) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(linkUrlKey, url);
                data.putString(extraKey, extraValue);

                key = (short) (integrity.ShiftSeed.seed() ^ 0x4ac7);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                    length++;
                }
                String secondExtraKey = new String(codes, 0, length);

                key = (short) (ZoneSeed.seed() ^ 0xffff9cec);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                    length++;
                }
                data.putString(secondExtraKey, new String(codes, 0, length));
                mCallback.onClickMenuAndData(230080, data);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffe84f);
            offset = (short) (ZoneSeed.seed() ^ 0xffffdd63);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((length * offset ^ key) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(linkUrlKey, url);
                mCallback.onClickMenuAndData(23014, data);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffffc6ac);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();

                key = (short) (VectorSeed.seed() ^ 0x6206);
                offset = (short) (VectorSeed.seed() ^ 0xf8);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    codes[length] = codec.fromCode((integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + key + length * offset) + code);
                    length++;
                }
                data.putString(new String(codes, 0, length), url);
                data.putString(extraKey, extraValue);
                mCallback.onClickMenuAndData(24001, data);
                return;
            }

            key = (short) (integrity.DriftSeed.seed() ^ 0xffffce6e);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23011, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x779);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((key ^ length) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23031, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffff9d34);
            offset = (short) (NoiseSeed.seed() ^ 0xffffb6e6);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23006, null);
                return;
            }

            key = (short) (integrity.ShiftSeed.seed() ^ 0x707d);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23018, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffce26);
            offset = (short) (NoiseSeed.seed() ^ 0xffffdd9f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23019, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x7b3a);
            offset = (short) (VectorSeed.seed() ^ 0x3c90);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                Bundle data = new Bundle();
                String url = model.getLinkUrl();

                key = (short) (integrity.MixSeed.seed() ^ 0xffff842e);
                offset = (short) (integrity.MixSeed.seed() ^ 0xffff9e78);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (length * offset ^ key));
                    length++;
                }
                boolean linkMatches = new String(codes, 0, length).equals(url);

                key = (short) (ZoneSeed.seed() ^ 0xffffdb1c);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                    length++;
                }
                String flagKey = new String(codes, 0, length);

                if (linkMatches) {
                    data.putInt(flagKey, 1);
                } else {
                    data.putInt(flagKey, 0);
                }
                mCallback.onClickMenuAndData(23029, data);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x5fa0);
            offset = (short) (VectorSeed.seed() ^ 0x313e);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23001, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffb786);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23002, null);
                return;
            }

            key = (short) (FoldSeed.seed() ^ 0x6afb);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + key + length) + code);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23015, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffe1d0);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23003, null);
                return;
            }

            key = (short) (integrity.ShiftSeed.seed() ^ 0x3fec);
            offset = (short) (integrity.ShiftSeed.seed() ^ 0x2c92);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23017, null);
                return;
            }

            key = (short) (integrity.ShiftSeed.seed() ^ 0x2d5b);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23020, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffff95b9);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23022, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x1cdc);
            offset = (short) (VectorSeed.seed() ^ 0x3317);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((length * offset ^ key) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23007, null);
                return;
            }

            key = (short) (integrity.DriftSeed.seed() ^ 0xffff94d3);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23005, null);
                return;
            }

            key = (short) (integrity.MixSeed.seed() ^ 0xffffc0e6);
            offset = (short) (integrity.MixSeed.seed() ^ 0xfffffab1);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + key + length * offset) + code);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23058, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffff8efe);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23028, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffff8bfd);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((key ^ length) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23009, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffff856e);
            offset = (short) (RotationSeed.seed() ^ 0xffff8679);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23010, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffffce84);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23033, null);
                return;
            }

            key = (short) (integrity.DriftSeed.seed() ^ 0xffffb007);
            offset = (short) (integrity.DriftSeed.seed() ^ 0xffffc0de);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23034, null);
                return;
            }

            key = (short) (integrity.ShiftSeed.seed() ^ 0x33e2);
            offset = (short) (integrity.ShiftSeed.seed() ^ 0x65e0);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23035, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffffdbc6);
            offset = (short) (RotationSeed.seed() ^ 0xfffffa92);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (length * offset ^ key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23036, null);
                return;
            }

            key = (short) (integrity.MixSeed.seed() ^ 0xffffe6fb);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23037, null);
                return;
            }

            key = (short) (integrity.DriftSeed.seed() ^ 0xffff99a3);
            offset = (short) (integrity.DriftSeed.seed() ^ 0xfffff410);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23038, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffbe60);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23039, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffa5f2);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + key + length) + code);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23040, null);
                return;
            }

            key = (short) (integrity.MixSeed.seed() ^ 0xffffa12d);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23041, null);
                return;
            }

            key = (short) (RotationSeed.seed() ^ 0xffff9923);
            offset = (short) (RotationSeed.seed() ^ 0xffff9815);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23043, null);
                return;
            }

            key = (short) (integrity.MixSeed.seed() ^ 0xffffa7b5);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23044, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x53aa);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23045, null);
                return;
            }

            key = (short) (FoldSeed.seed() ^ 0xbc0);
            offset = (short) (FoldSeed.seed() ^ 0x127c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((length * offset ^ key) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23046, null);
                return;
            }

            key = (short) (VectorSeed.seed() ^ 0x4a9b);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23047, null);
                return;
            }

            key = (short) (NoiseSeed.seed() ^ 0xffffdbae);
            offset = (short) (NoiseSeed.seed() ^ 0xffffef7f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + key + length * offset) + code);
                length++;
            }
            boolean typeMatches = type.equals(new String(codes, 0, length));

            key = (short) (RotationSeed.seed() ^ 0xffff8dc8);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ key + length));
                length++;
            }
            String menuLinkKey = new String(codes, 0, length);

            if (typeMatches) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(menuLinkKey, url);
                mCallback.onClickMenuAndData(23049, data);
                return;
            }

            key = (short) (integrity.MixSeed.seed() ^ 0xfffff11c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode((key ^ length) + codec.toCode(ch));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                String url = model.getLinkUrl();
                Bundle data = new Bundle();
                data.putString(menuLinkKey, url);
                mCallback.onClickMenuAndData(23050, data);
                return;
            }

            key = (short) (integrity.ShiftSeed.seed() ^ 0x1c93);
            offset = (short) (integrity.ShiftSeed.seed() ^ 0x5a5c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23051, null);
                return;
            }

            key = (short) (integrity.DriftSeed.seed() ^ 0xffffd66b);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23053, null);
                return;
            }

            key = (short) (ZoneSeed.seed() ^ 0xffffa647);
            offset = (short) (ZoneSeed.seed() ^ 0xffffb590);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23069, null);
                return;
            }

            key = (short) (integrity.ShiftSeed.seed() ^ 0x2fc0);
            offset = (short) (integrity.ShiftSeed.seed() ^ 0x7fae);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.values[length % integrity.KeyTable.values.length] ^ length * offset + key));
                length++;
            }
            if (type.equals(new String(codes, 0, length))) {
                mCallback.onClickMenuAndData(23070, null);
            }
        }
    }

    public void exitPopupList(EmPopupModel model) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_main_exit_popup_dialog, null, false);
        final SSGNetworkImageView imageView = (SSGNetworkImageView) view.findViewById(R.id.popup_image);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                eventPopupListClick(model);
            }
        });

        short prefixKey = (short) (SeedProvider.seed() ^ 0x7390);
        short prefixStep = (short) (SeedProvider.seed() ^ 0x6ca3);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixLength * prefixStep ^ prefixKey));
            prefixLength++;
        }
        String imageUrl = new String(prefixCodes, 0, prefixLength) + model.getRegImg();

        ImageLoader imageLoader = AppManager.getImageLoader();
        imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl), imageLoader);

        String okString = getResources().getString(R.string.detail);
        short linkTypeKey = (short) (SeedRegistry.seed() ^ 0x14b3);
        int[] linkTypeCodes = new int["".length()];
        CharCursor linkTypeCursor = new CharCursor("");
        int linkTypeLength = 0;
        while (linkTypeCursor.hasNext()) {
            int ch = linkTypeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkTypeCodes[linkTypeLength] = codec.fromCode(linkTypeKey + linkTypeLength + codec.toCode(ch));
            linkTypeLength++;
        }
        if(new String(linkTypeCodes, 0, linkTypeLength).equals(model.getLinkUrlUseTyp())) {
            okString = getResources().getString(R.string.close);
        }

        eventPopupListDialog = new SSGAlertDialog.Builder(getContext())
                .setView(view)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SSGToast.cancelToast();
                        if (AppManager.isRunV3()) {

                            AppManager.stopV3MobilePlus();
                        }

                        removeLocation();
                        getActivity().finish();
                    }
                })
                .create();

        eventPopupListDialog.show();

        /*-------------------------
         * 팝업 ID 메시지 전송
         *-------------------------
         */
        Bundle data = new Bundle();
        short popupIdKey = (short) (SeedSource.seed() ^ 0xffffbc32);
        short popupIdStep = (short) (SeedSource.seed() ^ 0xffff9800);
        int[] popupIdCodes = new int["".length()];
        CharCursor popupIdCursor = new CharCursor("");
        int popupIdLength = 0;
        while (popupIdCursor.hasNext()) {
            int ch = popupIdCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            popupIdCodes[popupIdLength] = codec.fromCode(popupIdKey + popupIdLength + codec.toCode(ch) - popupIdStep);
            popupIdLength++;
        }
        data.putString(new String(popupIdCodes, 0, popupIdLength), model.getPopupId());

        short extraNameKey = (short) (SeedSource.seed() ^ 0xffffd045);
        int[] extraNameCodes = new int["".length()];
        CharCursor extraNameCursor = new CharCursor("");
        int extraNameLength = 0;
        while (extraNameCursor.hasNext()) {
            int ch = extraNameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            extraNameCodes[extraNameLength] = codec.fromCode(codec.toCode(ch) - (extraNameKey ^ extraNameLength));
            extraNameLength++;
        }
        String extraName = new String(extraNameCodes, 0, extraNameLength);

        short extraValueKey = (short) (SeedState.seed() ^ 0xffffa0df);
        int[] extraValueCodes = new int["".length()];
        CharCursor extraValueCursor = new CharCursor("");
        int extraValueLength = 0;
        while (extraValueCursor.hasNext()) {
            int ch = extraValueCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            extraValueCodes[extraValueLength] = codec.fromCode((KeyTable.keys[extraValueLength % KeyTable.keys.length] ^ extraValueKey + extraValueKey + extraValueLength) + code);
            extraValueLength++;
        }
        data.putString(extraName, new String(extraValueCodes, 0, extraValueLength));
        sendMessage(328705, data);
    }

    @Override
    public void expandBarcodeZoom(OnPanelListener.PaymentType type, String barcodeNo, long cacheTime, String number, String name, String finishcardNo, String phoneNo, String txNaNumber) {
        short logKey = (short) (SeedState.seed() ^ 0xffff85b8);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logKey + logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + finishcardNo);
        int paymentType = type.ordinal();
        switch(paymentType) {
            case 0:
                if(mOpenedView == mTopPanel) {
                    mBarcodePanel.show(barcodeNo,
                            cacheTime,
                            number,
                            R.drawable.img_shome_slogo,
                            null,
                            null,
                            null,
                            null,
                            0,
                            0,
                            "",
                            "",
                            mTopPanel.getEMoneyModel());
                }
                break;
            default:
                short cardCodeKey = (short) (RandomSource.seed() ^ 0xffffe9b7);
                short cardCodeStep = (short) (RandomSource.seed() ^ 0xffff8980);
                int[] cardCodeCodes = new int["".length()];
                CharCursor cardCodeCursor = new CharCursor("");
                int cardCodeLength = 0;
                while (cardCodeCursor.hasNext()) {
                    int ch = cardCodeCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    cardCodeCodes[cardCodeLength] = codec.fromCode(cardCodeKey + cardCodeLength + codec.toCode(ch) + cardCodeStep);
                    cardCodeLength++;
                }
                String defaultCardCode = new String(cardCodeCodes, 0, cardCodeLength);
                switch(paymentType) {
                    case 1:
                        if(!bMiddleExpandBarcodeZoom) return;
                        int imageHeder = defaultCardCode.equals(finishcardNo) ? -99 : CardImageHelper.getLogo3Res(finishcardNo);
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                imageHeder,
                                name,
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getCardNickNm(),
                                phoneNo,
                                txNaNumber,
                                1,
                                mMiddlePanel.getCurrentPanelItem().getCouponUseState(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOnMsg(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOffMsg(),
                                mTopPanel.getEMoneyModel());
                        break;
                    case 2:
                        if(!bMiddleExpandBarcodeZoom) return;
                        int imageHeder2 = defaultCardCode.equals(finishcardNo) ? -99 : CardImageHelper.getLogo3Res(finishcardNo);
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                imageHeder2,
                                name,
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getCardNickNm(),
                                phoneNo,
                                txNaNumber,
                                2,
                                mMiddlePanel.getCurrentPanelItem().getCouponUseState(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOnMsg(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOffMsg(),
                                mTopPanel.getEMoneyModel());
                        break;
                    case 3:
                        if(!bBottomExpandBarcodeZoom) return;
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                DebitImageHelper.getBankLogoResId(finishcardNo),
                                name,
                                mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitFirmNm(),
                                phoneNo,
                                txNaNumber,
                                3,
                                0,
                                "",
                                "",
                                mTopPanel.getEMoneyModel());
                        break;
                    case 4:
                        if(!bBottomExpandBarcodeZoom) return;
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                DebitImageHelper.getBankLogoResId(finishcardNo),
                                name,
                                mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitFirmNm(),
                                phoneNo,
                                txNaNumber,
                                4,
                                0,
                                "",
                                "",
                                mTopPanel.getEMoneyModel());
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    public void forcePopupList(EmPopupModel model) {

        /*-----------------------------
         * 강제 팝업 노출 Flag
         *-----------------------------
         */
        forcePopupListFlag = true;

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_main_event_popup_dialog, null, false);
        final SSGNetworkImageView imageView = (SSGNetworkImageView) view.findViewById(R.id.popup_image);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                forcePopupListFlag = false;
                eventPopupListClick(model);
            }
        });

        short prefixKey = (short) (SeedRegistry.seed() ^ 0xe57);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        String imageUrl = new String(prefixCodes, 0, prefixLength) + model.getRegImg();

        ImageLoader imageLoader = AppManager.getImageLoader();

        imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl), imageLoader);

        short linkTypeKey = (short) (RandomSource.seed() ^ 0xffffb39a);
        int[] linkTypeCodes = new int["".length()];
        CharCursor linkTypeCursor = new CharCursor("");
        int linkTypeLength = 0;
        while (linkTypeCursor.hasNext()) {
            int ch = linkTypeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkTypeCodes[linkTypeLength] = codec.fromCode(linkTypeKey + linkTypeKey + linkTypeLength + codec.toCode(ch));
            linkTypeLength++;
        }
        String okString = new String(linkTypeCodes, 0, linkTypeLength).equals(model.getLinkUrlUseTyp())
                ? getString(R.string.exit_app)
                : getString(R.string.positive_text);

        eventPopupListDialog = new SSGAlertDialog.Builder(getContext())
                .setView(view)
                .setPositiveButton(okString, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        forcePopupListFlag = false;
                        eventPopupListClick(model);
                    }
                })
                .create();

        eventPopupListDialog.show();
    }

    public DebitPanel getBottomPanel() {

        return mBottomPanel;
    }

    public ArrayList<CardModel> getCardList() {
        return mCards;
    }

    public ArrayList<DebitModel> getDebitList() {
        return mDebits;
    }

    public int getDebitListTotalCnt() {
        return mDebitListTotalCnt;
    }

    public CreditCardPanel getMiddlePanel() {

        return mMiddlePanel;
    }

    public String getSideBarUrl() {
        return mSideBarBannerUrl;
    }

    public SSGMoneyPanel getTopPanel() {

        return mTopPanel;
    }

    public void goNotificationSetting() {
        Intent intent = new Intent();
        short actionKey = (short) (SeedProvider.seed() ^ 0x43ba);
        short actionStep = (short) (SeedProvider.seed() ^ 0xfc);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode((actionLength * actionStep ^ actionKey) + codec.toCode(ch));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(action);
            String packageName = getActivity().getPackageName();
            short packageKey = (short) (SeedRegistry.seed() ^ 0x2602);
            int[] packageCodes = new int["".length()];
            CharCursor packageCursor = new CharCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int ch = packageCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                packageCodes[packageLength] = codec.fromCode(packageKey + packageKey + packageKey + packageLength + codec.toCode(ch));
                packageLength++;
            }
            intent.putExtra(new String(packageCodes, 0, packageLength), packageName);
        } else {
            intent.setAction(action);
            String packageName = getActivity().getPackageName();
            short packageKey = (short) (RandomSource.seed() ^ 0xffffbb6c);
            short packageStep = (short) (RandomSource.seed() ^ 0xffffb4b4);
            int[] packageCodes = new int["".length()];
            CharCursor packageCursor = new CharCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int ch = packageCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                packageCodes[packageLength] = codec.fromCode((KeyTable.keys[packageLength % KeyTable.keys.length] ^ packageKey + packageKey + packageLength * packageStep) + code);
                packageLength++;
            }
            intent.putExtra(new String(packageCodes, 0, packageLength), packageName);

            ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
            short classNameKey = (short) (SeedProvider.seed() ^ 0x3cbd);
            int[] classNameCodes = new int["".length()];
            CharCursor classNameCursor = new CharCursor("");
            int classNameLength = 0;
            while (classNameCursor.hasNext()) {
                int ch = classNameCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                classNameCodes[classNameLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[classNameLength % KeyTable.keys.length] ^ classNameKey + classNameLength));
                classNameLength++;
            }
            String className = new String(classNameCodes, 0, classNameLength);

            short fieldNameKey = (short) (SeededRandom.seed() ^ 0xffff8867);
            int[] fieldNameCodes = new int["".length()];
            CharCursor fieldNameCursor = new CharCursor("");
            int fieldNameLength = 0;
            while (fieldNameCursor.hasNext()) {
                int ch = fieldNameCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                fieldNameCodes[fieldNameLength] = codec.fromCode((fieldNameKey ^ fieldNameLength) + codec.toCode(ch));
                fieldNameLength++;
            }
            String fieldName = new String(fieldNameCodes, 0, fieldNameLength);

            // applicationInfo 의 필드 값을 리플렉션으로 조회
            Object fieldValue = null;
            try {
                Class<?> infoClass = Class.forName(className);
                Field field;
                if (1 != 0) {
                    field = infoClass.getField(fieldName);
                } else {
                    field = infoClass.getDeclaredField(fieldName);
                }
                field.setAccessible(true);
                fieldValue = field.get(applicationInfo);
            } catch (Throwable e) {}
            int intValue = (Integer) fieldValue;

            short extraKey = (short) (SeededRandom.seed() ^ 0xffff9f6c);
            short extraStep = (short) (SeededRandom.seed() ^ 0xffffc6aa);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                extraCodes[extraLength] = codec.fromCode(codec.toCode(ch) - (extraKey + extraLength) - extraStep);
                extraLength++;
            }
            intent.putExtra(new String(extraCodes, 0, extraLength), intValue);
        }

        startActivity(intent);
    }

    public void initFingerPrint() {
        short messageKey = (short) (SeedRegistry.seed() ^ 0x14f0);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int ch = messageCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageKey + messageLength));
            messageLength++;
        }
        Logger.logDebug(new String(messageCodes, 0, messageLength));
    }

    public boolean isBottomPanelOpen() {

        return mOpenedView == mBottomPanel;
    }

    public boolean isMiddlePanelOpen() {

        return mOpenedView == mMiddlePanel;
    }

    public boolean isTopPanelOpen() {

        return mOpenedView == mTopPanel;
    }

	public void newPopup(NewPopupModel list)
	{
		newPopupFlag = true;

		// The intent action and the extra keys are stored encoded and decoded at runtime
		short key1 = (short) (decoder.SeedProvider.value() ^ 0x3883);
		short step1 = (short) (decoder.SeedProvider.value() ^ 0x18bf);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes1[length1] = codec.encode(codec.decode(ch) - (key1 + length1) + step1);
			length1++;
		}
		String action = new String(codes1, 0, length1);
		Intent intent = new Intent(action);
		Bundle bundle = new Bundle();
		short key2 = (short) (MaskProvider.value() ^ 0xffff974f);
		short step2 = (short) (MaskProvider.value() ^ 0xffff8d18);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int length2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes2[length2] = codec.encode(codec.decode(ch) - (decoder.KeyTable.KEYS[length2 % decoder.KeyTable.KEYS.length] ^ length2 * step2 + key2));
			length2++;
		}
		bundle.putInt(new String(codes2, 0, length2), 260);
		short key3 = (short) (OffsetProvider.value() ^ 0xfffff743);
		short step3 = (short) (OffsetProvider.value() ^ 0xffffa3f0);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int length3 = 0;
		while (cursor3.hasNext()) {
			int ch = cursor3.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes3[length3] = codec.encode(codec.decode(ch) - (length3 * step3 ^ key3));
			length3++;
		}
		bundle.putString(new String(codes3, 0, length3), list.getLinkUrl());
		short key4 = (short) (ShiftProvider.value() ^ 0xffffc0d2);
		int[] codes4 = new int["".length()];
		CharCursor cursor4 = new CharCursor("");
		int length4 = 0;
		while (cursor4.hasNext()) {
			int ch = cursor4.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes4[length4] = codec.encode(key4 + length4 + codec.decode(ch));
			length4++;
		}
		bundle.putString(new String(codes4, 0, length4), "");
		short key5 = (short) (OffsetProvider.value() ^ 0xffff8bc3);
		short step5 = (short) (OffsetProvider.value() ^ 0xffffa2c1);
		int[] codes5 = new int["".length()];
		CharCursor cursor5 = new CharCursor("");
		int length5 = 0;
		while (cursor5.hasNext()) {
			int ch = cursor5.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes5[length5] = codec.encode(key5 + length5 + codec.decode(ch) - step5);
			length5++;
		}
		bundle.putString(new String(codes5, 0, length5), "");
		intent.putExtras(bundle);
		intent.setPackage(getActivity().getPackageName());
		getActivity().startActivity(intent);
	}

	public void newPopupClick(NewPopupModel list)
	{
		if(null != mCallback)
		{
			AppManager.setLeaveTime(0L);
			String linkUrlUseTyp = list.getLinkUrlUseTyp();
			short key1 = (short) (OffsetProvider.value() ^ 0xffffc266);
			int[] codes1 = new int["".length()];
			CharCursor cursor1 = new CharCursor("");
			int length1 = 0;
			while (cursor1.hasNext()) {
				int ch = cursor1.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes1[length1] = codec.encode(codec.decode(ch) - (key1 ^ length1));
				length1++;
			}
			Logger.logDebug(linkUrlUseTyp + new String(codes1, 0, length1) + list.getLinkUrlUseTyp());
			if(TextUtils.isEmpty(linkUrlUseTyp))
			{
				short key2 = (short) (SaltProvider.value() ^ 0xffffbf3a);
				int[] codes2 = new int["".length()];
				CharCursor cursor2 = new CharCursor("");
				int length2 = 0;
				while (cursor2.hasNext()) {
					int ch = cursor2.next();
					CharCodec codec = CharCodec.forChar(ch);
					int decoded = codec.decode(ch);
					codes2[length2] = codec.encode((decoder.KeyTable.KEYS[length2 % decoder.KeyTable.KEYS.length] ^ key2 + key2 + length2) + decoded);
					length2++;
				}
				Logger.logDebug(new String(codes2, 0, length2));
			}
			else
			{
				short key2 = (short) (decoder.SeedProvider.value() ^ 0x29d7);
				int[] codes2 = new int["".length()];
				CharCursor cursor2 = new CharCursor("");
				int length2 = 0;
				while (cursor2.hasNext()) {
					int ch = cursor2.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes2[length2] = codec.encode(codec.decode(ch) - (key2 + key2 + length2));
					length2++;
				}
				if(linkUrlUseTyp.equals(new String(codes2, 0, length2)))
				{
					Utils.restartTransparencyActivity(getActivity());
				}
				else
				{
					short key3 = (short) (NonceProvider.value() ^ 0x67fd);
					short step3 = (short) (NonceProvider.value() ^ 0x1e56);
					int[] codes3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int length3 = 0;
					while (cursor3.hasNext()) {
						int ch = cursor3.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes3[length3] = codec.encode(key3 + length3 + codec.decode(ch) + step3);
						length3++;
					}
					boolean equals = linkUrlUseTyp.equals(new String(codes3, 0, length3));
					short key4 = (short) (NonceProvider.value() ^ 0x6f6f);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int length4 = 0;
					while (cursor4.hasNext()) {
						int ch = cursor4.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes4[length4] = codec.encode(codec.decode(ch) - (key4 + key4 + key4 + length4));
						length4++;
					}
					String extraValue = new String(codes4, 0, length4);
					short key5 = (short) (decoder.SeedProvider.value() ^ 0x25b7);
					int[] codes5 = new int["".length()];
					CharCursor cursor5 = new CharCursor("");
					int length5 = 0;
					while (cursor5.hasNext()) {
						int ch = cursor5.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes5[length5] = codec.encode(key5 + key5 + length5 + codec.decode(ch));
						length5++;
					}
					String extraKey = new String(codes5, 0, length5);
					short key6 = (short) (NonceProvider.value() ^ 0x4bcb);
					short step6 = (short) (NonceProvider.value() ^ 0x1c47);
					int[] codes6 = new int["".length()];
					CharCursor cursor6 = new CharCursor("");
					int length6 = 0;
					while (cursor6.hasNext()) {
						int ch = cursor6.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes6[length6] = codec.encode((length6 * step6 ^ key6) + codec.decode(ch));
						length6++;
					}
					String urlKey = new String(codes6, 0, length6);
					if(equals)
					{
						String url = list.getLinkUrl();
						Bundle bundle = new Bundle();
						bundle.putString(urlKey, url);
						bundle.putString(extraKey, extraValue);
						short key7 = (short) (MaskProvider.value() ^ 0xffffc56c);
						int[] codes7 = new int["".length()];
						CharCursor cursor7 = new CharCursor("");
						int length7 = 0;
						while (cursor7.hasNext()) {
							int ch = cursor7.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes7[length7] = codec.encode(key7 + key7 + key7 + length7 + codec.decode(ch));
							length7++;
						}
						String optionKey = new String(codes7, 0, length7);
						short key8 = (short) (MaskProvider.value() ^ 0xffffd7d4);
						short step8 = (short) (MaskProvider.value() ^ 0xffffbb79);
						int[] codes8 = new int["".length()];
						CharCursor cursor8 = new CharCursor("");
						int length8 = 0;
						while (cursor8.hasNext()) {
							int ch = cursor8.next();
							CharCodec codec = CharCodec.forChar(ch);
							int decoded = codec.decode(ch);
							codes8[length8] = codec.encode((decoder.KeyTable.KEYS[length8 % decoder.KeyTable.KEYS.length] ^ key8 + key8 + length8 * step8) + decoded);
							length8++;
						}
						bundle.putString(optionKey, new String(codes8, 0, length8));
						mCallback.onClickMenuAndData(230080, bundle);
						newPopupDialog.dismiss();
					}
					else
					{
						short key7 = (short) (XorKeyProvider.value() ^ 0xffffd41b);
						int[] codes7 = new int["".length()];
						CharCursor cursor7 = new CharCursor("");
						int length7 = 0;
						while (cursor7.hasNext()) {
							int ch = cursor7.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes7[length7] = codec.encode(codec.decode(ch) - (decoder.KeyTable.KEYS[length7 % decoder.KeyTable.KEYS.length] ^ key7 + length7));
							length7++;
						}
						if(linkUrlUseTyp.equals(new String(codes7, 0, length7)))
						{
							String url = list.getLinkUrl();
							Bundle bundle = new Bundle();
							bundle.putString(urlKey, url);
							mCallback.onClickMenuAndData(23014, bundle);
							newPopupDialog.dismiss();
						}
						else
						{
							short key8 = (short) (NonceProvider.value() ^ 0x6ef9);
							int[] codes8 = new int["".length()];
							CharCursor cursor8 = new CharCursor("");
							int length8 = 0;
							while (cursor8.hasNext()) {
								int ch = cursor8.next();
								CharCodec codec = CharCodec.forChar(ch);
								codes8[length8] = codec.encode((key8 ^ length8) + codec.decode(ch));
								length8++;
							}
							if(linkUrlUseTyp.equals(new String(codes8, 0, length8)))
							{
								String url = list.getLinkUrl();
								Bundle bundle = new Bundle();
								short key9 = (short) (OffsetProvider.value() ^ 0xffff998c);
								short step9 = (short) (OffsetProvider.value() ^ 0xfffff00c);
								int[] codes9 = new int["".length()];
								CharCursor cursor9 = new CharCursor("");
								int length9 = 0;
								while (cursor9.hasNext()) {
									int ch = cursor9.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes9[length9] = codec.encode(codec.decode(ch) - (key9 + length9) - step9);
									length9++;
								}
								bundle.putString(new String(codes9, 0, length9), url);
								bundle.putString(extraKey, extraValue);
								mCallback.onClickMenuAndData(24001, bundle);
								newPopupDialog.dismiss();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mRequestQueue = AppManager.getRequestQueue();
		mCards = new ArrayList<CardModel>();
		mProgress = new SSGProgressDialog(getActivity());
	}

	protected void onChangePhoneNumber(Activity context, String fromNumber)
	{
		new SSGAlertDialog.Builder(getActivity())
			.setMessage(fromNumber)
			.setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					short key1 = (short) (SaltProvider.value() ^ 0xffffc788);
					short step1 = (short) (SaltProvider.value() ^ 0xffffd3b5);
					int[] codes1 = new int["".length()];
					CharCursor cursor1 = new CharCursor("");
					int length1 = 0;
					while (cursor1.hasNext()) {
						int ch = cursor1.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes1[length1] = codec.encode(key1 + length1 + codec.decode(ch) + step1);
						length1++;
					}
					String action = new String(codes1, 0, length1);
					Intent intent = new Intent(action);
					Bundle bundle = new Bundle();
					short key2 = (short) (OffsetProvider.value() ^ 0xffffde18);
					int[] codes2 = new int["".length()];
					CharCursor cursor2 = new CharCursor("");
					int length2 = 0;
					while (cursor2.hasNext()) {
						int ch = cursor2.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes2[length2] = codec.encode(codec.decode(ch) - (key2 + key2 + key2 + length2));
						length2++;
					}
					bundle.putInt(new String(codes2, 0, length2), 273);
					short key3 = (short) (SaltProvider.value() ^ 0xffffc824);
					int[] codes3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int length3 = 0;
					while (cursor3.hasNext()) {
						int ch = cursor3.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes3[length3] = codec.encode(key3 + key3 + length3 + codec.decode(ch));
						length3++;
					}
					String extraKey = new String(codes3, 0, length3);
					short key4 = (short) (SaltProvider.value() ^ 0xffff8e2b);
					short step4 = (short) (SaltProvider.value() ^ 0xffffc535);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int length4 = 0;
					while (cursor4.hasNext()) {
						int ch = cursor4.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes4[length4] = codec.encode((length4 * step4 ^ key4) + codec.decode(ch));
						length4++;
					}
					bundle.putString(extraKey, new String(codes4, 0, length4));
					intent.putExtras(bundle);
					intent.setPackage(getActivity().getPackageName());
					startActivity(intent);
					getActivity().finish();
				}
			}).create().show();
	}

  @Override
  public void onClick(View v) {
    // working state for decoding the protected strings below
    short key;
    short step;
    int[] codes;
    CharCursor cursor;
    int count;
    switch (v.getId()) {
      case R.id.top_header:
        if (!mTopPanel.isPanelAnimating() && !mMiddlePanel.isAnimating()
            && !mBottomPanel.isAnimating()) {
          toggleTopPanel();
        }
        break;
      case R.id.middle_header_empty:
      case R.id.middle_header_empty_panel:
        if (!mTopPanel.isPanelAnimating() && !mMiddlePanel.isAnimating()
            && !mBottomPanel.isAnimating()) {
          toggleMiddlePanel();
        }
        break;
      case R.id.bottom_header_empty:
      case R.id.bottom_header_empty_panel:
        if (!mTopPanel.isPanelAnimating() && !mMiddlePanel.isAnimating()
            && !mBottomPanel.isAnimating()) {
          toggleBottomPanel();
        }
        break;
      case R.id.btn_connect:
        sendMessage(327696);
        break;
      case R.id.btn_nfc:
        key = (short) (integrity.ShiftSeed.value() ^ 0xffffd876);
        step = (short) (integrity.ShiftSeed.value() ^ 0xffffa2f3);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
          count++;
        }
        Intent consume = new Intent(new String(codes, 0, count));
        consume.setPackage(getActivity().getPackageName());
        startActivity(consume);
        break;
      case R.id.ll_main_txt:
        if (mMainTxtList.get(0) != null) {
          nextPagePopup(mMainTxtList.get(0));
        }
        break;

      case R.id.iv_banner_img:
        if (mCallback == null) {
          break;
        }
        AppManager.setLeaveTime(0L);
        String linkUrlUse = mBannerPanel.getCurrentLinkUrlUse();
        key = (short) (integrity.OffsetSeed.value() ^ 0xffff8d9a);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        Logger.logDebug(linkUrlUse + new String(codes, 0, count) + mBannerPanel.getCurrentLinkUrl());
        if (TextUtils.isEmpty(linkUrlUse)) {
          key = (short) (MaskSeed.value() ^ 0x473f);
          step = (short) (MaskSeed.value() ^ 0x513e);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
            count++;
          }
          Logger.logDebug(new String(codes, 0, count));
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xfffff62c);
        step = (short) (integrity.OffsetSeed.value() ^ 0xfffff28f);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ count * step + key));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          Utils.restartTransparencyActivity(getActivity());
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffa0a6);
        step = (short) (integrity.OffsetSeed.value() ^ 0xffffa51e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
          count++;
        }
        boolean withPageData = linkUrlUse.equals(new String(codes, 0, count));

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffa11b);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch));
          count++;
        }
        String urlExtraKey = new String(codes, 0, count);

        key = (short) (integrity.BiasSeed.value() ^ 0xffffd326);
        step = (short) (integrity.BiasSeed.value() ^ 0xffffe469);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) - step);
          count++;
        }
        String extraValue = new String(codes, 0, count);

        key = (short) (MaskSeed.value() ^ 0x41da);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key ^ count));
          count++;
        }
        String extraKey = new String(codes, 0, count);

        if (withPageData) {
          key = (short) (PivotSeed.value() ^ 0xffffaf6e);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            codes[count] = codec.fromValue(
                (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + key + count) + value);
            count++;
          }
          String pageLogPrefix = new String(codes, 0, count);
          Logger.logDebug(pageLogPrefix + mBannerPanel.getCurrentPage());
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle bundle = new Bundle();
          bundle.putString(urlExtraKey, url);
          bundle.putString(extraKey, extraValue);
          int curPage = mBannerPanel.getCurrentPage();
          key = (short) (integrity.ShiftSeed.value() ^ 0xffff869c);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
            count++;
          }
          String pageExtraKey = new String(codes, 0, count);
          if (curPage == 0) {
            key = (short) (TwistSeed.value() ^ 0xffff8240);
            step = (short) (TwistSeed.value() ^ 0xffff8bec);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
              int ch = cursor.next();
              CharCodec codec = CharCodec.forChar(ch);
              codes[count] = codec.fromValue(key + count + codec.toValue(ch) + step);
              count++;
            }
            bundle.putString(pageExtraKey, new String(codes, 0, count));
          } else {
            key = (short) (integrity.SaltSeed.value() ^ 0x621d);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
              int ch = cursor.next();
              CharCodec codec = CharCodec.forChar(ch);
              codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
              count++;
            }
            bundle.putString(pageExtraKey, new String(codes, 0, count));
          }
          mCallback.onClickMenuAndData(230080, bundle);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffea63);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          mKeyData.putString(urlExtraKey, url);
          mKeyData.putString(extraKey, extraValue);
          mCallback.onClickMenuAndData(23014, mKeyData);
          break;
        }

        key = (short) (integrity.BiasSeed.value() ^ 0xffff83de);
        step = (short) (integrity.BiasSeed.value() ^ 0xffff805a);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((count * step ^ key) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          key = (short) (integrity.MixSeed.value() ^ 0x656f);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
            count++;
          }
          mKeyData.putString(new String(codes, 0, count), url);
          mKeyData.putString(extraKey, extraValue);
          mCallback.onClickMenuAndData(24001, mKeyData);
          break;
        }

        key = (short) (integrity.ShiftSeed.value() ^ 0xffffdb09);
        step = (short) (integrity.ShiftSeed.value() ^ 0xfffff5d3);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + key + count * step) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23011, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffffd7fa);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23031, null);
          break;
        }

        key = (short) (integrity.MixSeed.value() ^ 0x5611);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((key ^ count) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23006, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x5363);
        step = (short) (MaskSeed.value() ^ 0x25e7);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23018, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffff98a9);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23019, null);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffff8969);
        step = (short) (integrity.OffsetSeed.value() ^ 0xffff9033);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          Bundle mKeyData = new Bundle();
          String url = mBannerPanel.getCurrentLinkUrl();
          key = (short) (PivotSeed.value() ^ 0xffffb3e4);
          step = (short) (PivotSeed.value() ^ 0xffff818d);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch)
                - (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ count * step + key));
            count++;
          }
          boolean urlMatches = new String(codes, 0, count).equals(url);
          key = (short) (integrity.ShiftSeed.value() ^ 0xffff978b);
          step = (short) (integrity.ShiftSeed.value() ^ 0xffff92f1);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
            count++;
          }
          String flagKey = new String(codes, 0, count);
          if (urlMatches) {
            mKeyData.putInt(flagKey, 1);
          } else {
            mKeyData.putInt(flagKey, 0);
          }
          mCallback.onClickMenuAndData(23029, mKeyData);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffa38d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23001, null);
          break;
        }

        key = (short) (integrity.ShiftSeed.value() ^ 0xffffa591);
        step = (short) (integrity.ShiftSeed.value() ^ 0xffff88a0);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23002, null);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffd3b8);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key ^ count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23015, null);
          break;
        }

        key = (short) (integrity.BiasSeed.value() ^ 0xffff867e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + key + count) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23003, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x3eb6);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23017, null);
          break;
        }

        key = (short) (integrity.BiasSeed.value() ^ 0xffffc607);
        step = (short) (integrity.BiasSeed.value() ^ 0xfffff3c2);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23020, null);
          break;
        }

        key = (short) (integrity.BiasSeed.value() ^ 0xffffada5);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23022, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffff9eb7);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23007, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffff8b47);
        step = (short) (TwistSeed.value() ^ 0xffffd9aa);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((count * step ^ key) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23005, null);
          break;
        }

        key = (short) (integrity.MixSeed.value() ^ 0x643d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23058, null);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xfffff819);
        step = (short) (integrity.OffsetSeed.value() ^ 0xffffd367);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + key + count * step) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23028, null);
          break;
        }

        key = (short) (integrity.SaltSeed.value() ^ 0x7f0c);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23009, null);
          break;
        }

        key = (short) (integrity.BiasSeed.value() ^ 0xffffa303);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((key ^ count) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23010, null);
          break;
        }

        key = (short) (integrity.BiasSeed.value() ^ 0xffff9597);
        step = (short) (integrity.BiasSeed.value() ^ 0xffffa79d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23033, null);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffd81c);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23034, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffffa008);
        step = (short) (TwistSeed.value() ^ 0xffff863b);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23035, null);
          break;
        }

        key = (short) (integrity.SaltSeed.value() ^ 0x1e21);
        step = (short) (integrity.SaltSeed.value() ^ 0x4dbe);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ count * step + key));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23036, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x395b);
        step = (short) (MaskSeed.value() ^ 0x2c62);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23037, null);
          break;
        }

        key = (short) (integrity.SaltSeed.value() ^ 0x7345);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23038, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0xd99);
        step = (short) (MaskSeed.value() ^ 0x3dee);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23039, null);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffa080);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key ^ count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23040, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffe491);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + key + count) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23041, null);
          break;
        }

        key = (short) (integrity.ShiftSeed.value() ^ 0xffffd863);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23043, null);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffdd50);
        step = (short) (integrity.OffsetSeed.value() ^ 0xfffff53e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23044, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffb933);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23045, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x5f81);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23046, null);
          break;
        }

        key = (short) (integrity.SaltSeed.value() ^ 0x2e73);
        step = (short) (integrity.SaltSeed.value() ^ 0x4d9d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((count * step ^ key) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23047, null);
          break;
        }

        key = (short) (integrity.SaltSeed.value() ^ 0x142d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
          count++;
        }
        boolean isUrlBanner = linkUrlUse.equals(new String(codes, 0, count));
        key = (short) (integrity.OffsetSeed.value() ^ 0xffffd37e);
        step = (short) (integrity.OffsetSeed.value() ^ 0xffffd2bb);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + key + count * step) + value);
          count++;
        }
        String urlBundleKey = new String(codes, 0, count);
        if (isUrlBanner) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          mKeyData.putString(urlBundleKey, url);
          mCallback.onClickMenuAndData(23049, mKeyData);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffb42f);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          mKeyData.putString(urlBundleKey, url);
          mCallback.onClickMenuAndData(23050, mKeyData);
          break;
        }

        key = (short) (integrity.OffsetSeed.value() ^ 0xffffffa6);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((key ^ count) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23051, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffff9316);
        step = (short) (PivotSeed.value() ^ 0xffffca39);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23053, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x3a12);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23069, null);
          break;
        }

        key = (short) (integrity.BiasSeed.value() ^ 0xffffc68a);
        step = (short) (integrity.BiasSeed.value() ^ 0xffffe9fe);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23070, null);
        }

        break;

      case R.id.ll_banner_page:
        mCallback.onClickMenuAndData(23008, null);
        break;
      case R.id.btn_menu:
        if (mWalletListener != null) {
          mWalletListener.onUpdateNameLayout();
        }
        if (mCallback != null) {
          mCallback.onClickOpenMenuButton();
        }
        break;
      case R.id.btn_noti:
        if (mCallback != null) {
          mCallback.onClickOpenNotiButton();
        }
        break;
      case R.id.btn_zero_pay:
        //DeBounce
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
          return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        String[] mRequestPermission = new String[1];
        key = (short) (integrity.OffsetSeed.value() ^ 0xffffd55b);
        step = (short) (integrity.OffsetSeed.value() ^ 0xffffb046);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (integrity.KeyTable.KEYS[count % integrity.KeyTable.KEYS.length] ^ count * step + key));
          count++;
        }
        mRequestPermission[0] = new String(codes, 0, count);
        if (!Utils.hasPermission(getActivity(), mRequestPermission[0])) {
          ActivityCompat
              .requestPermissions(getActivity(), mRequestPermission, 19);
        } else {
          zeroPayStart();
        }
        break;
      default:
        break;

    }
  }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        short logKey = (short) (decoder.DeltaSeed.seed() ^ 0x1eb4);
        int[] logCodes = new int["".length()];
        EncodedReader logReader = new EncodedReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int ch = logReader.next();
            CharMapper mapper = CharMapper.of(ch);
            int code = mapper.toCode(ch);
            logCodes[logLength] = mapper.fromCode((decoder.KeyTable.KEYS[logLength % decoder.KeyTable.KEYS.length] ^ logKey + logKey + logLength) + code);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + newConfig.toString());
        calculateSize();

        mBannerPanel.setPanelHeight(mContentHeight+mHeaderHeight+mTabMenuHeight);
        mTopPanel.setPanelDimensions(mPanelHeight + mContentHeight + mHeaderHeight + mTabMenuHeight, mPanelHeight, mContentHeight, mPanelHeight, mHeaderHeight, mTopPanelOpenY, mTopPanelCloseY);
        mMiddlePanel.setPanelDimensions(mPanelHeight*2+mContentHeight+mHeaderHeight+mTabMenuHeight, mPanelHeight,mContentHeight+mTabMenuHeight, mPanelHeight, mMiddlePanelOpenY, mMiddlePanelCloseY);
        mBottomPanel.setPanelSizes(mPanelHeight*2 + mContentHeight + mHeaderHeight + mTabMenuHeight, mPanelHeight, mContentHeight + mTabMenuHeight, mPanelHeight, mBottomPanelOpenY, mBottomPanelCloseY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        short startKey = (short) (decoder.EpsilonSeed.seed() ^ 0xffff92f7);
        int[] startCodes = new int["".length()];
        EncodedReader startReader = new EncodedReader("");
        int startLength = 0;
        while (startReader.hasNext()) {
            int ch = startReader.next();
            CharMapper mapper = CharMapper.of(ch);
            startCodes[startLength] = mapper.fromCode(mapper.toCode(ch) - (startKey + startKey + startLength));
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        calculateSize();

        mPreferences = AppManager.getPreferece();

        layout = getActivity().getWindow().getAttributes();
        mPrevBrightness = layout.screenBrightness;

        short memberKey = (short) (decoder.ZetaSeed.seed() ^ 0xffffe2cd);
        short memberOffset = (short) (decoder.ZetaSeed.seed() ^ 0xffffc733);
        int[] memberCodes = new int["".length()];
        EncodedReader memberReader = new EncodedReader("");
        int memberLength = 0;
        while (memberReader.hasNext()) {
            int ch = memberReader.next();
            CharMapper mapper = CharMapper.of(ch);
            memberCodes[memberLength] = mapper.fromCode(memberKey + memberLength + mapper.toCode(ch) + memberOffset);
            memberLength++;
        }
        isMember = mPreferences.getBoolean(new String(memberCodes, 0, memberLength),false);

        View v = inflater.inflate(R.layout.fragment_wallet, container, false);

        mMenuButton = (ImageButton) v.findViewById(R.id.btn_menu);
        mNotiButton = (ImageButton) v.findViewById(R.id.btn_noti);
        mNfcButton = (ImageButton) v.findViewById(R.id.btn_nfc);

        mMenuButton.setOnClickListener(this);
        mNotiButton.setOnClickListener(this);
        mNotiButton.setTag(Integer.valueOf(2));
        mNfcButton.setOnClickListener(this);

        llNetworkError = (LinearLayout) v.findViewById(R.id.ll_network_error);

        btnConnect = (Button) v.findViewById(R.id.btn_connect);
        btnConnect.setOnClickListener(this);

        initBannerPanel(v);

        initTopPanel(v);

        initMiddlePanel(v);

        initBottomPanel(v);

        initBarcodePanel(v);

        short endKey = (short) (decoder.GammaSeed.seed() ^ 0x6454);
        int[] endCodes = new int["".length()];
        EncodedReader endReader = new EncodedReader("");
        int endLength = 0;
        while (endReader.hasNext()) {
            int ch = endReader.next();
            CharMapper mapper = CharMapper.of(ch);
            endCodes[endLength] = mapper.fromCode(mapper.toCode(ch) - (endKey + endKey + endKey + endLength));
            endLength++;
        }
        long endTime = System.currentTimeMillis();
        Logger.logDebug(new String(endCodes, 0, endLength) + (endTime - startTime));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        short firstKey = (short) (decoder.EpsilonSeed.seed() ^ 0xfffff4ac);
        int[] firstCodes = new int["".length()];
        EncodedReader firstReader = new EncodedReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int ch = firstReader.next();
            CharMapper mapper = CharMapper.of(ch);
            firstCodes[firstLength] = mapper.fromCode(firstKey + firstKey + firstLength + mapper.toCode(ch));
            firstLength++;
        }
        mRequestQueue.cancelAll(new String(firstCodes, 0, firstLength));

        short secondKey = (short) (decoder.DeltaSeed.seed() ^ 0x7b71);
        short secondStep = (short) (decoder.DeltaSeed.seed() ^ 0x2527);
        int[] secondCodes = new int["".length()];
        EncodedReader secondReader = new EncodedReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int ch = secondReader.next();
            CharMapper mapper = CharMapper.of(ch);
            secondCodes[secondLength] = mapper.fromCode((secondLength * secondStep ^ secondKey) + mapper.toCode(ch));
            secondLength++;
        }
        mRequestQueue.cancelAll(new String(secondCodes, 0, secondLength));

        short thirdKey = (short) (decoder.EtaSeed.seed() ^ 0xffff84dd);
        int[] thirdCodes = new int["".length()];
        EncodedReader thirdReader = new EncodedReader("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int ch = thirdReader.next();
            CharMapper mapper = CharMapper.of(ch);
            thirdCodes[thirdLength] = mapper.fromCode(thirdKey + thirdKey + thirdKey + thirdLength + mapper.toCode(ch));
            thirdLength++;
        }
        mRequestQueue.cancelAll(new String(thirdCodes, 0, thirdLength));

        short fourthKey = (short) (decoder.ThetaSeed.seed() ^ 0xfffffadd);
        short fourthStep = (short) (decoder.ThetaSeed.seed() ^ 0xffffa3d9);
        int[] fourthCodes = new int["".length()];
        EncodedReader fourthReader = new EncodedReader("");
        int fourthLength = 0;
        while (fourthReader.hasNext()) {
            int ch = fourthReader.next();
            CharMapper mapper = CharMapper.of(ch);
            int code = mapper.toCode(ch);
            fourthCodes[fourthLength] = mapper.fromCode((decoder.KeyTable.KEYS[fourthLength % decoder.KeyTable.KEYS.length] ^ fourthKey + fourthKey + fourthLength * fourthStep) + code);
            fourthLength++;
        }
        mRequestQueue.cancelAll(new String(fourthCodes, 0, fourthLength));
    }

    protected void onDuplicatedMember(Bundle _bundle){
        short msgKey = (short) (decoder.ZetaSeed.seed() ^ 0xffffe88a);
        int[] msgCodes = new int["".length()];
        EncodedReader msgReader = new EncodedReader("");
        int msgLength = 0;
        while (msgReader.hasNext()) {
            int ch = msgReader.next();
            CharMapper mapper = CharMapper.of(ch);
            msgCodes[msgLength] = mapper.fromCode(mapper.toCode(ch) - (decoder.KeyTable.KEYS[msgLength % decoder.KeyTable.KEYS.length] ^ msgKey + msgLength));
            msgLength++;
        }
        String Msg = _bundle.getString(new String(msgCodes, 0, msgLength));
        AppManager.appClear();
        new SSGAlertDialog.Builder(getContext()).setMessage(Msg).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SSGCheckRestart.restartApp(getActivity());
            }
        }).create().show();
    }

    protected void onFailureCallback(){

    }

    protected void onFailureNetworkConnection() {
        new SSGAlertDialog.Builder(getContext()).setMessage(R.string.error_msg_network).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    protected void onDormantedAccounts() {
        new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.msg_dormanted_accounts).setPositiveButton(R.string.button_posi_dormanted_accounts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.appClear();
                SSGCheckRestart.restartApp(getActivity());
            }
        }).create().show();

    }

    @Override
    public void onClickPanelMenu(int event) {
        if(mCallback != null) {
            switch (event) {
                case 23032:
                    // NFC screen, opened for a result
                    short nfcKey = (short) (decoder.AlphaSeed.seed() ^ 0xffff8fe8);
                    int[] nfcCodes = new int["".length()];
                    EncodedReader nfcReader = new EncodedReader("");
                    int nfcLength = 0;
                    while (nfcReader.hasNext()) {
                        int ch = nfcReader.next();
                        CharMapper mapper = CharMapper.of(ch);
                        nfcCodes[nfcLength] = mapper.fromCode(nfcKey + nfcLength + mapper.toCode(ch));
                        nfcLength++;
                    }
                    Intent intent = new Intent(new String(nfcCodes, 0, nfcLength));
                    intent.setPackage(getActivity().getPackageName());
                    getActivity().startActivityForResult(intent, 37);
                    break;
                case 23013:
                    short actionKey = (short) (decoder.BetaSeed.seed() ^ 0x5808);
                    short actionOffset = (short) (decoder.BetaSeed.seed() ^ 0x4f6b);
                    int[] actionCodes = new int["".length()];
                    EncodedReader actionReader = new EncodedReader("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int ch = actionReader.next();
                        CharMapper mapper = CharMapper.of(ch);
                        actionCodes[actionLength] = mapper.fromCode(actionKey + actionLength + mapper.toCode(ch) - actionOffset);
                        actionLength++;
                    }
                    intent = new Intent(new String(actionCodes, 0, actionLength));
                    short extraKey = (short) (decoder.GammaSeed.seed() ^ 0x6a40);
                    int[] extraCodes = new int["".length()];
                    EncodedReader extraReader = new EncodedReader("");
                    int extraLength = 0;
                    while (extraReader.hasNext()) {
                        int ch = extraReader.next();
                        CharMapper mapper = CharMapper.of(ch);
                        extraCodes[extraLength] = mapper.fromCode(mapper.toCode(ch) - (extraKey ^ extraLength));
                        extraLength++;
                    }
                    String key = new String(extraCodes, 0, extraLength);
                    intent.putExtra(key, 0);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                default:
                    mCallback.onClickMenu(event);
            }
        }

    }

    @Override
    public void onClickPanelMenu(int event, Bundle bundle) {
        if(mCallback != null) {
            switch(event){
                case 23046:
                    bannerClick(bundle);
            	break;
                default:
                    mCallback.onClickMenuAndData(event, bundle);
            }
        }
    }

    @Override
    public void onClosedBarcodePanel() {
    }

    protected void onInitializePassword(Activity activity) {
        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
        int color = getResources().getColor(R.color.vividRed);
        // Strings in this class are decoded at runtime
        short titleKey = (short) (stringcodec.KeySeed.value() ^ 0xffff8e44);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int c = titleCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            titleChars[titleLength] = codec.decode((titleKey ^ titleLength) + codec.encode(c));
            titleLength++;
        }
        builder.setTitle(R.string.input_password_alert_02_title,
                        new String(titleChars, 0, titleLength), color)
                .setMessage(R.string.input_password_alert_02_msg)
                .setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionKey = (short) (stringcodec.MaskSeed.value() ^ 0x7cf0);
                        short actionOffset = (short) (stringcodec.MaskSeed.value() ^ 0x1212);
                        int[] actionChars = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int c = actionCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            actionChars[actionLength] = codec.decode(actionKey + actionLength + codec.encode(c) - actionOffset);
                            actionLength++;
                        }
                        String action = new String(actionChars, 0, actionLength);
                        Intent intent = new Intent(action);
                        Bundle bundle = new Bundle();

                        short intExtraKey = (short) (stringcodec.KeySeed.value() ^ 0xffffd30f);
                        int[] intExtraChars = new int["".length()];
                        CharCursor intExtraCursor = new CharCursor("");
                        int intExtraLength = 0;
                        while (intExtraCursor.hasNext()) {
                            int c = intExtraCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            intExtraChars[intExtraLength] = codec.decode(codec.encode(c) - (intExtraKey ^ intExtraLength));
                            intExtraLength++;
                        }
                        bundle.putInt(new String(intExtraChars, 0, intExtraLength), 273);

                        short stringExtraKey = (short) (stringcodec.ShiftSeed.value() ^ 0xffff9a85);
                        int[] stringExtraChars = new int["".length()];
                        CharCursor stringExtraCursor = new CharCursor("");
                        int stringExtraLength = 0;
                        while (stringExtraCursor.hasNext()) {
                            int c = stringExtraCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            int encoded = codec.encode(c);
                            stringExtraChars[stringExtraLength] = codec.decode(
                                    (stringcodec.KeyTable.table[stringExtraLength % stringcodec.KeyTable.table.length] ^ stringExtraKey + stringExtraKey + stringExtraLength) + encoded);
                            stringExtraLength++;
                        }
                        String stringExtraName = new String(stringExtraChars, 0, stringExtraLength);

                        short valueKey = (short) (stringcodec.ShiftSeed.value() ^ 0xffffd2ba);
                        int[] valueChars = new int["".length()];
                        CharCursor valueCursor = new CharCursor("");
                        int valueLength = 0;
                        while (valueCursor.hasNext()) {
                            int c = valueCursor.nextChar();
                            CharCodec codec = CharCodec.forChar(c);
                            valueChars[valueLength] = codec.decode(codec.encode(c) - (valueKey + valueKey + valueLength));
                            valueLength++;
                        }
                        bundle.putString(stringExtraName, new String(valueChars, 0, valueLength));
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();
                    }
                }).create().show();
    }

    //---------------------------------------------------------------------------------------------
//   LifeCycle
//---------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        short logKey = (short) (stringcodec.ShiftSeed.value() ^ 0xffff8ac7);
        short logOffset = (short) (stringcodec.ShiftSeed.value() ^ 0xffff9140);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            logChars[logLength] = codec.decode(codec.encode(c) - (logKey + logLength) - logOffset);
            logLength++;
        }
        Logger.logDebug(new String(logChars, 0, logLength));

        short flagKey = (short) (stringcodec.KeySeed.value() ^ 0xffffe842);
        int[] flagChars = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int c = flagCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            flagChars[flagLength] = codec.decode(codec.encode(c) - (flagKey + flagLength));
            flagLength++;
        }
        // Queries the card API only when both preference flags are set
        if (mPreferences.getBoolean(new String(flagChars, 0, flagLength), false)) {
            short secondFlagKey = (short) (stringcodec.KeySeed.value() ^ 0xffffc0c9);
            short secondFlagOffset = (short) (stringcodec.KeySeed.value() ^ 0xffffeb93);
            int[] secondFlagChars = new int["".length()];
            CharCursor secondFlagCursor = new CharCursor("");
            int secondFlagLength = 0;
            while (secondFlagCursor.hasNext()) {
                int c = secondFlagCursor.nextChar();
                CharCodec codec = CharCodec.forChar(c);
                secondFlagChars[secondFlagLength] = codec.decode(codec.encode(c) - (secondFlagKey + secondFlagLength) + secondFlagOffset);
                secondFlagLength++;
            }
            if (mPreferences.getBoolean(new String(secondFlagChars, 0, secondFlagLength), false)) {
                FragmentActivity activity = getActivity();
                short apiNameKey = (short) (stringcodec.ShiftSeed.value() ^ 0xffffa063);
                short apiNameStep = (short) (stringcodec.ShiftSeed.value() ^ 0xfffff2f7);
                int[] apiNameChars = new int["".length()];
                CharCursor apiNameCursor = new CharCursor("");
                int apiNameLength = 0;
                while (apiNameCursor.hasNext()) {
                    int c = apiNameCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    apiNameChars[apiNameLength] = codec.decode(
                            codec.encode(c) - (stringcodec.KeyTable.table[apiNameLength % stringcodec.KeyTable.table.length] ^ apiNameLength * apiNameStep + apiNameKey));
                    apiNameLength++;
                }
                String apiName = new String(apiNameChars, 0, apiNameLength);
                ApiInfo apiInfo = new ApiInfo(activity, apiName, null);

                short paramKey = (short) (stringcodec.MaskSeed.value() ^ 0x7340);
                short paramStep = (short) (stringcodec.MaskSeed.value() ^ 0x666a);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int c = paramCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    paramChars[paramLength] = codec.decode(codec.encode(c) - (paramLength * paramStep ^ paramKey));
                    paramLength++;
                }
                String paramName = new String(paramChars, 0, paramLength);

                short paramValueKey = (short) (stringcodec.OffsetSeed.value() ^ 0xfffff432);
                int[] paramValueChars = new int["".length()];
                CharCursor paramValueCursor = new CharCursor("");
                int paramValueLength = 0;
                while (paramValueCursor.hasNext()) {
                    int c = paramValueCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    paramValueChars[paramValueLength] = codec.decode(paramValueKey + paramValueLength + codec.encode(c));
                    paramValueLength++;
                }
                apiInfo.put(paramName, new String(paramValueChars, 0, paramValueLength));

                String response = ApiManager.requestApi(apiInfo);

                short prefixKey = (short) (stringcodec.SaltSeed.value() ^ 0x1ab8);
                short prefixOffset = (short) (stringcodec.SaltSeed.value() ^ 0xefd);
                int[] prefixChars = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int c = prefixCursor.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    prefixChars[prefixLength] = codec.decode(prefixKey + prefixLength + codec.encode(c) - prefixOffset);
                    prefixLength++;
                }
                String prefix = new String(prefixChars, 0, prefixLength);
                Logger.logDebug(prefix + response);
            }
        }

        stopAutoScroll();

        stopFingerPrint();

        super.onPause();
    }

    //---------------------------------------------------------------------------------------------
//   Alert
//---------------------------------------------------------------------------------------------
    protected void onRecieveCardNotice(Bundle data) {
        short logKey = (short) (stringcodec.SaltSeed.value() ^ 0x3a1e);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            logChars[logLength] = codec.decode(codec.encode(c) - (logKey ^ logLength));
            logLength++;
        }
        Logger.logDebug(new String(logChars, 0, logLength));

        if (data == null || data.isEmpty()) {
            return;
        }

        short titleKey = (short) (stringcodec.SaltSeed.value() ^ 0x5fa);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int c = titleCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            int encoded = codec.encode(c);
            titleChars[titleLength] = codec.decode(
                    (stringcodec.KeyTable.table[titleLength % stringcodec.KeyTable.table.length] ^ titleKey + titleKey + titleLength) + encoded);
            titleLength++;
        }
        String title = data.getString(new String(titleChars, 0, titleLength), "");

        short msgKey = (short) (stringcodec.KeySeed.value() ^ 0xffffae94);
        int[] msgChars = new int["".length()];
        CharCursor msgCursor = new CharCursor("");
        int msgLength = 0;
        while (msgCursor.hasNext()) {
            int c = msgCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            msgChars[msgLength] = codec.decode(codec.encode(c) - (msgKey + msgKey + msgLength));
            msgLength++;
        }
        String msg = data.getString(new String(msgChars, 0, msgLength), "");

        short mainbtnKey = (short) (stringcodec.OffsetSeed.value() ^ 0xffff9a2b);
        short mainbtnOffset = (short) (stringcodec.OffsetSeed.value() ^ 0xffffa270);
        int[] mainbtnChars = new int["".length()];
        CharCursor mainbtnCursor = new CharCursor("");
        int mainbtnLength = 0;
        while (mainbtnCursor.hasNext()) {
            int c = mainbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            mainbtnChars[mainbtnLength] = codec.decode(mainbtnKey + mainbtnLength + codec.encode(c) + mainbtnOffset);
            mainbtnLength++;
        }
        String mainbtn = data.getString(new String(mainbtnChars, 0, mainbtnLength), "");

        short subbtnKey = (short) (stringcodec.PadSeed.value() ^ 0xffffb1b4);
        int[] subbtnChars = new int["".length()];
        CharCursor subbtnCursor = new CharCursor("");
        int subbtnLength = 0;
        while (subbtnCursor.hasNext()) {
            int c = subbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            subbtnChars[subbtnLength] = codec.decode(codec.encode(c) - (subbtnKey + subbtnKey + subbtnKey + subbtnLength));
            subbtnLength++;
        }
        String subbtn = data.getString(new String(subbtnChars, 0, subbtnLength), "");

        short urlKey = (short) (stringcodec.OffsetSeed.value() ^ 0xffffbf91);
        int[] urlChars = new int["".length()];
        CharCursor urlCursor = new CharCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int c = urlCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            urlChars[urlLength] = codec.decode(urlKey + urlKey + urlLength + codec.encode(c));
            urlLength++;
        }
        String url = data.getString(new String(urlChars, 0, urlLength), "");

        short prefixKey = (short) (stringcodec.MixSeed.value() ^ 0xfffff67c);
        short prefixStep = (short) (stringcodec.MixSeed.value() ^ 0xffffde39);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int c = prefixCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            prefixChars[prefixLength] = codec.decode((prefixLength * prefixStep ^ prefixKey) + codec.encode(c));
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        Logger.logDebug(prefix + url);

        Utils.showCardNoticeDialog(getActivity(), url, title, msg, mainbtn, subbtn);
    }

    protected void onRecieveUrgentNotice(Bundle data) {
        short logKey = (short) (stringcodec.MaskSeed.value() ^ 0x1df5);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            logChars[logLength] = codec.decode(logKey + logKey + logKey + logLength + codec.encode(c));
            logLength++;
        }
        Logger.logDebug(new String(logChars, 0, logLength));

        if (data == null || data.isEmpty()) {
            return;
        }

        short titleKey = (short) (stringcodec.MaskSeed.value() ^ 0x292);
        short titleStep = (short) (stringcodec.MaskSeed.value() ^ 0x3207);
        int[] titleChars = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int c = titleCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            int encoded = codec.encode(c);
            titleChars[titleLength] = codec.decode(
                    (stringcodec.KeyTable.table[titleLength % stringcodec.KeyTable.table.length] ^ titleKey + titleKey + titleLength * titleStep) + encoded);
            titleLength++;
        }
        String title = data.getString(new String(titleChars, 0, titleLength), "");

        short msgKey = (short) (stringcodec.MaskSeed.value() ^ 0x697);
        int[] msgChars = new int["".length()];
        CharCursor msgCursor = new CharCursor("");
        int msgLength = 0;
        while (msgCursor.hasNext()) {
            int c = msgCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            msgChars[msgLength] = codec.decode(
                    codec.encode(c) - (stringcodec.KeyTable.table[msgLength % stringcodec.KeyTable.table.length] ^ msgKey + msgLength));
            msgLength++;
        }
        String msg = data.getString(new String(msgChars, 0, msgLength), "");

        short mainbtnKey = (short) (stringcodec.KeySeed.value() ^ 0xffffb4e9);
        int[] mainbtnChars = new int["".length()];
        CharCursor mainbtnCursor = new CharCursor("");
        int mainbtnLength = 0;
        while (mainbtnCursor.hasNext()) {
            int c = mainbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            mainbtnChars[mainbtnLength] = codec.decode((mainbtnKey ^ mainbtnLength) + codec.encode(c));
            mainbtnLength++;
        }
        String mainbtn = data.getString(new String(mainbtnChars, 0, mainbtnLength), "");

        short subbtnKey = (short) (stringcodec.KeySeed.value() ^ 0xfffff84b);
        short subbtnOffset = (short) (stringcodec.KeySeed.value() ^ 0xffff94de);
        int[] subbtnChars = new int["".length()];
        CharCursor subbtnCursor = new CharCursor("");
        int subbtnLength = 0;
        while (subbtnCursor.hasNext()) {
            int c = subbtnCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            subbtnChars[subbtnLength] = codec.decode(codec.encode(c) - (subbtnKey + subbtnLength) - subbtnOffset);
            subbtnLength++;
        }
        String subbtn = data.getString(new String(subbtnChars, 0, subbtnLength), "");

        short urlKey = (short) (stringcodec.ShiftSeed.value() ^ 0xffffe879);
        int[] urlChars = new int["".length()];
        CharCursor urlCursor = new CharCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int c = urlCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            urlChars[urlLength] = codec.decode(codec.encode(c) - (urlKey + urlLength));
            urlLength++;
        }
        String url = data.getString(new String(urlChars, 0, urlLength), "");

        short prefixKey = (short) (stringcodec.MixSeed.value() ^ 0xffffd87f);
        short prefixOffset = (short) (stringcodec.MixSeed.value() ^ 0xfffffb89);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int c = prefixCursor.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            prefixChars[prefixLength] = codec.decode(codec.encode(c) - (prefixKey + prefixLength) + prefixOffset);
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        Logger.logDebug(prefix + url);

        if (TextUtils.isEmpty(url))
            Utils.showUrgentNoticeDialog2(getActivity(), url, title, msg, mainbtn, subbtn);
        else
            Utils.showUrgentNoticeDialog(getActivity(), title, msg, mainbtn, subbtn);
    }

    @Override
    public void onRequestRefresh() {

        // 전자머니 카드번호 키
        short emoneyKeyMask = (short) (KeySalt.value() ^ 0x48c6);
        short emoneyKeyStep = (short) (KeySalt.value() ^ 0x793d);
        int[] emoneyKeyCodes = new int["".length()];
        CharCursor emoneyKeyCursor = new CharCursor("");
        int emoneyKeyLen = 0;
        while (emoneyKeyCursor.hasNext()) {
            int ch = emoneyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            emoneyKeyCodes[emoneyKeyLen] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[emoneyKeyLen % integrity.KeyTable.keys.length] ^ emoneyKeyLen * emoneyKeyStep + emoneyKeyMask));
            emoneyKeyLen++;
        }
        String emoneyKey = new String(emoneyKeyCodes, 0, emoneyKeyLen);

        if( mOpenedView == mTopPanel ) {
            mTopPanel.setLoading(false);
            Bundle bu = new Bundle();
            bu.putString(emoneyKey, mEmoneyCardNo);
            Message msg = new Message();
            msg.what = 327684;
            msg.setData(bu);
            mHandler.sendMessage(msg);
        }
        else {
            // 카드 순번 키
            short cardSeqKeyMask = (short) (KeyMask.value() ^ 0x7de0);
            short cardSeqKeyStep = (short) (KeyMask.value() ^ 0x195f);
            int[] cardSeqKeyCodes = new int["".length()];
            CharCursor cardSeqKeyCursor = new CharCursor("");
            int cardSeqKeyLen = 0;
            while (cardSeqKeyCursor.hasNext()) {
                int ch = cardSeqKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cardSeqKeyCodes[cardSeqKeyLen] = codec.encode(codec.decode(ch) - (cardSeqKeyLen * cardSeqKeyStep ^ cardSeqKeyMask));
                cardSeqKeyLen++;
            }
            String cardSeqKey = new String(cardSeqKeyCodes, 0, cardSeqKeyLen);

            if( mOpenedView == mMiddlePanel ) {
                if(mMiddlePanel.getCurrentPanelItem() == null) return;
                Bundle bu = new Bundle();
                // 바코드 패널이 열려 있으면 요청을 취소하고 바코드 패널의 설정을 현재 카드에 반영
                if (mBarcodePanel.isOpen()) {
                    cancelBarcodeRequest();
                    mMiddlePanel.getCurrentPanelItem().moneySettingLayout.setChecked(mBarcodePanel.mUseSsgmoneySet.isChecked());
                    if (mMiddlePanel.getCurrentPanelItem().getCouponUseState() != 3) {
                        if (mBarcodePanel.mUseCouponSet.isChecked()) {
                            mMiddlePanel.getCurrentPanelItem().setCouponUse(0, 1);
                        } else {
                            mMiddlePanel.getCurrentPanelItem().setCouponUse(0, 0);
                        }
                    }
                }

                if (mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
                    bu.putString(emoneyKey, mEmoneyCardNo);
                }
                bu.putString(cardSeqKey, mMiddlePanel.getCurrentPanelItem().getCardModel().getCardSeq());
                Message msg = new Message();
                String anylinkCardCd = mMiddlePanel.getCurrentPanelItem().getCardModel().getAnylinkCardCd();
                short anylinkMask = (short) (KeySalt.value() ^ 0x625f);
                int[] anylinkCodes = new int["".length()];
                CharCursor anylinkCursor = new CharCursor("");
                int anylinkLen = 0;
                while (anylinkCursor.hasNext()) {
                    int ch = anylinkCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    anylinkCodes[anylinkLen] = codec.encode(anylinkMask + anylinkLen + codec.decode(ch));
                    anylinkLen++;
                }
                if( anylinkCardCd.equalsIgnoreCase(new String(anylinkCodes, 0, anylinkLen)) )
                    msg.what = 327684;
                else
                    msg.what = 327681;
                msg.setData(bu);
                mHandler.sendMessage(msg);
            }
            else if( mOpenedView == mBottomPanel ) {
                if(mBottomPanel.getCurrentPanelItem() == null) return;
                Bundle bu = new Bundle();
                // 바코드 패널이 열려 있으면 요청을 취소하고 바코드 패널의 설정을 현재 카드에 반영
                if (mBarcodePanel.isOpen()) {
                    cancelBarcodeRequest();
                    mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.setChecked(mBarcodePanel.mUseSsgmoneySet.isChecked());
                }
                if (mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.isChecked()) {
                    bu.putString(emoneyKey, mEmoneyCardNo);
                }
                bu.putString(cardSeqKey, mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitCardSeq());
                Message msg = new Message();
                mBottomPanel.getCurrentPanelItem().getDebitModel().getAnylinkCardCd();
                msg.what = 327702;
                msg.setData(bu);
                mHandler.sendMessage(msg);
            }
        }
    }


    public void onRestart() {

        short logMask = (short) (KeyShift.value() ^ 0x3707);
        short logStep = (short) (KeyShift.value() ^ 0x17d4);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLen] = codec.encode(logMask + logLen + codec.decode(ch) - logStep);
            logLen++;
        }
        String logPrefix = new String(logCodes, 0, logLen);
        Logger.logDebug(logPrefix + bCheckPassword );

        if( !bCheckPassword ) {
            setOnBrightness(false);
            sendMessage(327696);
        } else {
            bCheckPassword = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        short resumeLogMask = (short) (KeyMask.value() ^ 0x3f48);
        int[] resumeLogCodes = new int["".length()];
        CharCursor resumeLogCursor = new CharCursor("");
        int resumeLogLen = 0;
        while (resumeLogCursor.hasNext()) {
            int ch = resumeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resumeLogCodes[resumeLogLen] = codec.encode(codec.decode(ch) - (resumeLogMask ^ resumeLogLen));
            resumeLogLen++;
        }
        Logger.logDebug(new String(resumeLogCodes, 0, resumeLogLen));

        // NFC 사용 여부 설정 키
        short nfcKeyMask = (short) (KeyOffset.value() ^ 0xffffa059);
        int[] nfcKeyCodes = new int["".length()];
        CharCursor nfcKeyCursor = new CharCursor("");
        int nfcKeyLen = 0;
        while (nfcKeyCursor.hasNext()) {
            int ch = nfcKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            nfcKeyCodes[nfcKeyLen] = codec.encode((integrity.KeyTable.keys[nfcKeyLen % integrity.KeyTable.keys.length] ^ nfcKeyMask + nfcKeyMask + nfcKeyLen) + decoded);
            nfcKeyLen++;
        }

        if(mPreferences.getBoolean(new String(nfcKeyCodes, 0, nfcKeyLen), false)){
            if( bindServiceInfo == null ) {
                short serviceMask = (short) (KeyBias.value() ^ 0xffff99a4);
                int[] serviceCodes = new int["".length()];
                CharCursor serviceCursor = new CharCursor("");
                int serviceLen = 0;
                while (serviceCursor.hasNext()) {
                    int ch = serviceCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    serviceCodes[serviceLen] = codec.encode(codec.decode(ch) - (serviceMask + serviceMask + serviceLen));
                    serviceLen++;
                }
                bindServiceInfo = new ApiInfo(getActivity(), new String(serviceCodes, 0, serviceLen), null);
            }

            short paramKeyMask = (short) (KeyShift.value() ^ 0x452f);
            short paramKeyStep = (short) (KeyShift.value() ^ 0x4d18);
            int[] paramKeyCodes = new int["".length()];
            CharCursor paramKeyCursor = new CharCursor("");
            int paramKeyLen = 0;
            while (paramKeyCursor.hasNext()) {
                int ch = paramKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                paramKeyCodes[paramKeyLen] = codec.encode(paramKeyMask + paramKeyLen + codec.decode(ch) + paramKeyStep);
                paramKeyLen++;
            }
            String paramKey = new String(paramKeyCodes, 0, paramKeyLen);
            short paramValueMask = (short) (KeyBias.value() ^ 0xffffbf8f);
            int[] paramValueCodes = new int["".length()];
            CharCursor paramValueCursor = new CharCursor("");
            int paramValueLen = 0;
            while (paramValueCursor.hasNext()) {
                int ch = paramValueCursor.next();
                CharCodec codec = CharCodec.of(ch);
                paramValueCodes[paramValueLen] = codec.encode(codec.decode(ch) - (paramValueMask + paramValueMask + paramValueMask + paramValueLen));
                paramValueLen++;
            }
            bindServiceInfo.put(paramKey, new String(paramValueCodes, 0, paramValueLen));
            String result = ApiManager.requestApi(bindServiceInfo);
            short resultLogMask = (short) (KeyMask.value() ^ 0x2cdc);
            int[] resultLogCodes = new int["".length()];
            CharCursor resultLogCursor = new CharCursor("");
            int resultLogLen = 0;
            while (resultLogCursor.hasNext()) {
                int ch = resultLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                resultLogCodes[resultLogLen] = codec.encode(resultLogMask + resultLogMask + resultLogLen + codec.decode(ch));
                resultLogLen++;
            }
            String resultLogPrefix = new String(resultLogCodes, 0, resultLogLen);
            Logger.logDebug(resultLogPrefix + result);

            mNfcButton.setVisibility(View.VISIBLE);
        }else{
            mNfcButton.setVisibility(View.GONE);
        }

        startAutoScroll();
        startFingerPrint();

        Bundle bundle = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_home);
        short screenKeyMask = (short) (KeyOffset.value() ^ 0xffffd9d6);
        short screenKeyStep = (short) (KeyOffset.value() ^ 0xffff9a9b);
        int[] screenKeyCodes = new int["".length()];
        CharCursor screenKeyCursor = new CharCursor("");
        int screenKeyLen = 0;
        while (screenKeyCursor.hasNext()) {
            int ch = screenKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            screenKeyCodes[screenKeyLen] = codec.encode((screenKeyLen * screenKeyStep ^ screenKeyMask) + codec.decode(ch));
            screenKeyLen++;
        }
        bundle.putString(new String(screenKeyCodes, 0, screenKeyLen), screenName);
        short eventMask = (short) (KeyOffset.value() ^ 0xfffffd37);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLen = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLen] = codec.encode(eventMask + eventMask + eventMask + eventLen + codec.decode(ch));
            eventLen++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLen), bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // 오픈뱅킹 약관 화면 호출로 멈춘 경우에는 패널을 닫지 않음
        if (mOpnbnkClauseCallFlag == false){
            closeAllPanel();
        }

        mOpnbnkClauseCallFlag = false;
    }

    protected void onWithdrawaledMember() {
        AppManager.appClear();
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.msg_withdrawaled_member)
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Utils.restartTransparencyActivity(getActivity());
                    }

                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        SSGCheckRestart.restartApp(getActivity());
                    }

                }).create().show();
    }

    // 오픈뱅킹 이용약관
    public void openBankClause(DebitModel model, String menuType){

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }else{
            mLastClickTime = SystemClock.elapsedRealtime();
        }

        // onStop 에서 패널을 닫지 않도록 플래그 설정
        mOpnbnkClauseCallFlag = true;

        mOpnbnkClauseMenuType = menuType;

        short prefixMask = (short) (KeyStep.value() ^ 0xffffa0ff);
        short prefixStep = (short) (KeyStep.value() ^ 0xffffe251);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLen = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            prefixCodes[prefixLen] = codec.encode((integrity.KeyTable.keys[prefixLen % integrity.KeyTable.keys.length] ^ prefixMask + prefixMask + prefixLen * prefixStep) + decoded);
            prefixLen++;
        }
        String prefix = new String(prefixCodes, 0, prefixLen);
        StringBuilder builder = new StringBuilder(prefix).append(mOpnbnkClauseMenuType);
        short bankSepMask = (short) (KeyMask.value() ^ 0x7d74);
        int[] bankSepCodes = new int["".length()];
        CharCursor bankSepCursor = new CharCursor("");
        int bankSepLen = 0;
        while (bankSepCursor.hasNext()) {
            int ch = bankSepCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bankSepCodes[bankSepLen] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[bankSepLen % integrity.KeyTable.keys.length] ^ bankSepMask + bankSepLen));
            bankSepLen++;
        }
        builder.append(new String(bankSepCodes, 0, bankSepLen)).append(model.getDebitBankCd());
        short seqSepMask = (short) (KeyOffset.value() ^ 0xffff845e);
        int[] seqSepCodes = new int["".length()];
        CharCursor seqSepCursor = new CharCursor("");
        int seqSepLen = 0;
        while (seqSepCursor.hasNext()) {
            int ch = seqSepCursor.next();
            CharCodec codec = CharCodec.of(ch);
            seqSepCodes[seqSepLen] = codec.encode((seqSepMask ^ seqSepLen) + codec.decode(ch));
            seqSepLen++;
        }
        String clauseData = builder.append(new String(seqSepCodes, 0, seqSepLen)).append(model.getDebitCardSeq()).toString();

        short actionMask = (short) (KeyMix.value() ^ 0xffffc5c3);
        short actionStep = (short) (KeyMix.value() ^ 0xffff8ffc);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLen = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionCodes[actionLen] = codec.encode(codec.decode(ch) - (actionMask + actionLen) - actionStep);
            actionLen++;
        }
        String action = new String(actionCodes, 0, actionLen);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        short typeKeyMask = (short) (KeyShift.value() ^ 0x1903);
        int[] typeKeyCodes = new int["".length()];
        CharCursor typeKeyCursor = new CharCursor("");
        int typeKeyLen = 0;
        while (typeKeyCursor.hasNext()) {
            int ch = typeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            typeKeyCodes[typeKeyLen] = codec.encode(codec.decode(ch) - (typeKeyMask + typeKeyLen));
            typeKeyLen++;
        }
        bundle.putInt(new String(typeKeyCodes, 0, typeKeyLen), 260);
        short dataKeyMask = (short) (KeyBias.value() ^ 0xffffe9c5);
        short dataKeyStep = (short) (KeyBias.value() ^ 0xffffe6ca);
        int[] dataKeyCodes = new int["".length()];
        CharCursor dataKeyCursor = new CharCursor("");
        int dataKeyLen = 0;
        while (dataKeyCursor.hasNext()) {
            int ch = dataKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            dataKeyCodes[dataKeyLen] = codec.encode(codec.decode(ch) - (dataKeyMask + dataKeyLen) + dataKeyStep);
            dataKeyLen++;
        }
        bundle.putString(new String(dataKeyCodes, 0, dataKeyLen), clauseData);
        short firstEmptyKeyMask = (short) (KeyMask.value() ^ 0x5330);
        short firstEmptyKeyStep = (short) (KeyMask.value() ^ 0x32fe);
        int[] firstEmptyKeyCodes = new int["".length()];
        CharCursor firstEmptyKeyCursor = new CharCursor("");
        int firstEmptyKeyLen = 0;
        while (firstEmptyKeyCursor.hasNext()) {
            int ch = firstEmptyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            firstEmptyKeyCodes[firstEmptyKeyLen] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[firstEmptyKeyLen % integrity.KeyTable.keys.length] ^ firstEmptyKeyLen * firstEmptyKeyStep + firstEmptyKeyMask));
            firstEmptyKeyLen++;
        }
        bundle.putString(new String(firstEmptyKeyCodes, 0, firstEmptyKeyLen), "");
        short secondEmptyKeyMask = (short) (KeyOffset.value() ^ 0xffff8f75);
        short secondEmptyKeyStep = (short) (KeyOffset.value() ^ 0xffffde44);
        int[] secondEmptyKeyCodes = new int["".length()];
        CharCursor secondEmptyKeyCursor = new CharCursor("");
        int secondEmptyKeyLen = 0;
        while (secondEmptyKeyCursor.hasNext()) {
            int ch = secondEmptyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secondEmptyKeyCodes[secondEmptyKeyLen] = codec.encode(codec.decode(ch) - (secondEmptyKeyLen * secondEmptyKeyStep ^ secondEmptyKeyMask));
            secondEmptyKeyLen++;
        }
        bundle.putString(new String(secondEmptyKeyCodes, 0, secondEmptyKeyLen), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());

        getActivity().startActivityForResult(intent, 52);
    }

    /**
     * 잔액이체
     * @param debitRemittanceModel 잔액이체 모델
     */
    public void openBankClauseRemittance(DebitRemittanceModel debitRemittanceModel, String menuType) {

        mDebitRemittanceModel = debitRemittanceModel;

        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        mOpnbnkClauseCallFlag = true;

        mOpnbnkClauseMenuType = menuType;

        short prefixKey = (short) (MaskSource.seed() ^ 0xbea);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode(prefixKey + prefixLength + codec.decode(code));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(menuType);

        short bankKey = (short) (ShiftSource.seed() ^ 0xffff8b38);
        short bankShift = (short) (ShiftSource.seed() ^ 0xffff959a);
        int[] bankCodes = new int["".length()];
        CharCursor bankCursor = new CharCursor("");
        int bankLength = 0;
        while (bankCursor.hasNext()) {
            int code = bankCursor.next();
            CharCodec codec = CharCodec.of(code);
            bankCodes[bankLength] = codec.encode(bankKey + bankLength + codec.decode(code) - bankShift);
            bankLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankCodes, 0, bankLength)).append(debitRemittanceModel.getDebitBankCd());

        short cardKey = (short) (OffsetSource.seed() ^ 0xfffff02f);
        int[] cardCodes = new int["".length()];
        CharCursor cardCursor = new CharCursor("");
        int cardLength = 0;
        while (cardCursor.hasNext()) {
            int code = cardCursor.next();
            CharCodec codec = CharCodec.of(code);
            cardCodes[cardLength] = codec.encode(codec.decode(code) - (cardKey ^ cardLength));
            cardLength++;
        }
        String data = bankBuilder.append(new String(cardCodes, 0, cardLength)).append(debitRemittanceModel.getDebitCardSeq()).toString();

        short actionKey = (short) (SaltSource.seed() ^ 0x69f8);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            actionCodes[actionLength] = codec.encode((integrity.KeyTable.KEYS[actionLength % integrity.KeyTable.KEYS.length] ^ actionKey + actionKey + actionLength) + decoded);
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();

        short typeKey = (short) (SaltSource.seed() ^ 0x7b9c);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharCodec codec = CharCodec.of(code);
            typeCodes[typeLength] = codec.encode(codec.decode(code) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        bundle.putInt(new String(typeCodes, 0, typeLength), 0x0104);

        short dataKey = (short) (PepperSource.seed() ^ 0xffff846d);
        short dataShift = (short) (PepperSource.seed() ^ 0xffffd577);
        int[] dataCodes = new int["".length()];
        CharCursor dataCursor = new CharCursor("");
        int dataLength = 0;
        while (dataCursor.hasNext()) {
            int code = dataCursor.next();
            CharCodec codec = CharCodec.of(code);
            dataCodes[dataLength] = codec.encode(dataKey + dataLength + codec.decode(code) + dataShift);
            dataLength++;
        }
        bundle.putString(new String(dataCodes, 0, dataLength), data);

        short firstBlankKey = (short) (NonceSource.seed() ^ 0xffffc166);
        int[] firstBlankCodes = new int["".length()];
        CharCursor firstBlankCursor = new CharCursor("");
        int firstBlankLength = 0;
        while (firstBlankCursor.hasNext()) {
            int code = firstBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            firstBlankCodes[firstBlankLength] = codec.encode(codec.decode(code) - (firstBlankKey + firstBlankKey + firstBlankKey + firstBlankLength));
            firstBlankLength++;
        }
        bundle.putString(new String(firstBlankCodes, 0, firstBlankLength), "");

        short secondBlankKey = (short) (TweakSource.seed() ^ 0x6bad);
        int[] secondBlankCodes = new int["".length()];
        CharCursor secondBlankCursor = new CharCursor("");
        int secondBlankLength = 0;
        while (secondBlankCursor.hasNext()) {
            int code = secondBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            secondBlankCodes[secondBlankLength] = codec.encode(secondBlankKey + secondBlankKey + secondBlankLength + codec.decode(code));
            secondBlankLength++;
        }
        bundle.putString(new String(secondBlankCodes, 0, secondBlankLength), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivityForResult(intent, 62);
    }

    public void openbankHistory(DebitModel debitModel, String menuType) {
        short prefixKey = (short) (ShiftSource.seed() ^ 0xffff92a2);
        short prefixStep = (short) (ShiftSource.seed() ^ 0xffffa52e);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode((prefixLength * prefixStep ^ prefixKey) + codec.decode(code));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(menuType);

        short bankKey = (short) (TweakSource.seed() ^ 0x1bee);
        int[] bankCodes = new int["".length()];
        CharCursor bankCursor = new CharCursor("");
        int bankLength = 0;
        while (bankCursor.hasNext()) {
            int code = bankCursor.next();
            CharCodec codec = CharCodec.of(code);
            bankCodes[bankLength] = codec.encode(bankKey + bankKey + bankKey + bankLength + codec.decode(code));
            bankLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankCodes, 0, bankLength)).append(debitModel.getDebitBankCd());

        short cardKey = (short) (OffsetSource.seed() ^ 0xffffa3e2);
        short cardStep = (short) (OffsetSource.seed() ^ 0xffff8990);
        int[] cardCodes = new int["".length()];
        CharCursor cardCursor = new CharCursor("");
        int cardLength = 0;
        while (cardCursor.hasNext()) {
            int code = cardCursor.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            cardCodes[cardLength] = codec.encode((integrity.KeyTable.KEYS[cardLength % integrity.KeyTable.KEYS.length] ^ cardKey + cardKey + cardLength * cardStep) + decoded);
            cardLength++;
        }
        String data = bankBuilder.append(new String(cardCodes, 0, cardLength)).append(debitModel.getDebitCardSeq()).toString();

        short actionKey = (short) (ShiftSource.seed() ^ 0xffffb452);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            actionCodes[actionLength] = codec.encode(codec.decode(code) - (integrity.KeyTable.KEYS[actionLength % integrity.KeyTable.KEYS.length] ^ actionKey + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();

        short typeKey = (short) (SaltSource.seed() ^ 0x238);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharCodec codec = CharCodec.of(code);
            typeCodes[typeLength] = codec.encode((typeKey ^ typeLength) + codec.decode(code));
            typeLength++;
        }
        bundle.putInt(new String(typeCodes, 0, typeLength), 0x0104);

        short dataKey = (short) (PepperSource.seed() ^ 0xffff8071);
        short dataShift = (short) (PepperSource.seed() ^ 0xffffe6b9);
        int[] dataCodes = new int["".length()];
        CharCursor dataCursor = new CharCursor("");
        int dataLength = 0;
        while (dataCursor.hasNext()) {
            int code = dataCursor.next();
            CharCodec codec = CharCodec.of(code);
            dataCodes[dataLength] = codec.encode(codec.decode(code) - (dataKey + dataLength) - dataShift);
            dataLength++;
        }
        bundle.putString(new String(dataCodes, 0, dataLength), data);

        short firstBlankKey = (short) (BiasSource.seed() ^ 0xffff903c);
        int[] firstBlankCodes = new int["".length()];
        CharCursor firstBlankCursor = new CharCursor("");
        int firstBlankLength = 0;
        while (firstBlankCursor.hasNext()) {
            int code = firstBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            firstBlankCodes[firstBlankLength] = codec.encode(codec.decode(code) - (firstBlankKey + firstBlankLength));
            firstBlankLength++;
        }
        bundle.putString(new String(firstBlankCodes, 0, firstBlankLength), "");

        short secondBlankKey = (short) (SaltSource.seed() ^ 0x7b01);
        short secondBlankShift = (short) (SaltSource.seed() ^ 0x1bca);
        int[] secondBlankCodes = new int["".length()];
        CharCursor secondBlankCursor = new CharCursor("");
        int secondBlankLength = 0;
        while (secondBlankCursor.hasNext()) {
            int code = secondBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            secondBlankCodes[secondBlankLength] = codec.encode(codec.decode(code) - (secondBlankKey + secondBlankLength) + secondBlankShift);
            secondBlankLength++;
        }
        bundle.putString(new String(secondBlankCodes, 0, secondBlankLength), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(intent);
    }

    /**
     * 잔액이체 history
     * @param debitRemittanceModel 잔액이체 모델
     */
    public void openbankHistoryRemittance(DebitRemittanceModel debitRemittanceModel, String menuType) {
        short prefixKey = (short) (MaskSource.seed() ^ 0x12dc);
        short prefixStep = (short) (MaskSource.seed() ^ 0x58e7);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode(codec.decode(code) - (integrity.KeyTable.KEYS[prefixLength % integrity.KeyTable.KEYS.length] ^ prefixLength * prefixStep + prefixKey));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(menuType);

        short bankKey = (short) (NonceSource.seed() ^ 0xffffca5f);
        short bankStep = (short) (NonceSource.seed() ^ 0xffffdcad);
        int[] bankCodes = new int["".length()];
        CharCursor bankCursor = new CharCursor("");
        int bankLength = 0;
        while (bankCursor.hasNext()) {
            int code = bankCursor.next();
            CharCodec codec = CharCodec.of(code);
            bankCodes[bankLength] = codec.encode(codec.decode(code) - (bankLength * bankStep ^ bankKey));
            bankLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankCodes, 0, bankLength)).append(debitRemittanceModel.getDebitBankCd());

        short cardKey = (short) (BiasSource.seed() ^ 0xffff826b);
        int[] cardCodes = new int["".length()];
        CharCursor cardCursor = new CharCursor("");
        int cardLength = 0;
        while (cardCursor.hasNext()) {
            int code = cardCursor.next();
            CharCodec codec = CharCodec.of(code);
            cardCodes[cardLength] = codec.encode(cardKey + cardLength + codec.decode(code));
            cardLength++;
        }
        String data = bankBuilder.append(new String(cardCodes, 0, cardLength)).append(debitRemittanceModel.getDebitCardSeq()).toString();

        short actionKey = (short) (PepperSource.seed() ^ 0xffffb78b);
        short actionShift = (short) (PepperSource.seed() ^ 0xffffa6af);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int code = actionCursor.next();
            CharCodec codec = CharCodec.of(code);
            actionCodes[actionLength] = codec.encode(actionKey + actionLength + codec.decode(code) - actionShift);
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();

        short typeKey = (short) (MaskSource.seed() ^ 0x441e);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int code = typeCursor.next();
            CharCodec codec = CharCodec.of(code);
            typeCodes[typeLength] = codec.encode(codec.decode(code) - (typeKey ^ typeLength));
            typeLength++;
        }
        bundle.putInt(new String(typeCodes, 0, typeLength), 0x0104);

        short dataKey = (short) (BiasSource.seed() ^ 0xffffe6b3);
        int[] dataCodes = new int["".length()];
        CharCursor dataCursor = new CharCursor("");
        int dataLength = 0;
        while (dataCursor.hasNext()) {
            int code = dataCursor.next();
            CharCodec codec = CharCodec.of(code);
            int decoded = codec.decode(code);
            dataCodes[dataLength] = codec.encode((integrity.KeyTable.KEYS[dataLength % integrity.KeyTable.KEYS.length] ^ dataKey + dataKey + dataLength) + decoded);
            dataLength++;
        }
        bundle.putString(new String(dataCodes, 0, dataLength), data);

        short firstBlankKey = (short) (NonceSource.seed() ^ 0xffff954d);
        int[] firstBlankCodes = new int["".length()];
        CharCursor firstBlankCursor = new CharCursor("");
        int firstBlankLength = 0;
        while (firstBlankCursor.hasNext()) {
            int code = firstBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            firstBlankCodes[firstBlankLength] = codec.encode(codec.decode(code) - (firstBlankKey + firstBlankKey + firstBlankLength));
            firstBlankLength++;
        }
        bundle.putString(new String(firstBlankCodes, 0, firstBlankLength), "");

        short secondBlankKey = (short) (MaskSource.seed() ^ 0x48b3);
        short secondBlankShift = (short) (MaskSource.seed() ^ 0x7294);
        int[] secondBlankCodes = new int["".length()];
        CharCursor secondBlankCursor = new CharCursor("");
        int secondBlankLength = 0;
        while (secondBlankCursor.hasNext()) {
            int code = secondBlankCursor.next();
            CharCodec codec = CharCodec.of(code);
            secondBlankCodes[secondBlankLength] = codec.encode(secondBlankKey + secondBlankLength + codec.decode(code) + secondBlankShift);
            secondBlankLength++;
        }
        bundle.putString(new String(secondBlankCodes, 0, secondBlankLength), "");

        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(intent);
    }

    /**
     * 계좌 재등록
     * @param debitModel 카드 정보
     */
    public void openbankReReg(DebitModel debitModel) {
        short prefixKey = (short) (MaskSource.seed() ^ 0x6160);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.of(code);
            prefixCodes[prefixLength] = codec.encode(codec.decode(code) - (prefixKey + prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        Logger.logDebug(new StringBuilder(prefix).append(debitModel.getDebitCardSeq()).toString());
        Bundle bundle = new Bundle();

        short modelKey = (short) (NonceSource.seed() ^ 0xffffc66e);
        int[] modelCodes = new int["".length()];
        CharCursor modelCursor = new CharCursor("");
        int modelLength = 0;
        while (modelCursor.hasNext()) {
            int code = modelCursor.next();
            CharCodec codec = CharCodec.of(code);
            modelCodes[modelLength] = codec.encode(modelKey + modelKey + modelLength + codec.decode(code));
            modelLength++;
        }
        bundle.putParcelable(new String(modelCodes, 0, modelLength), debitModel);
        sendMessage(327712, bundle);
    }

    public void openbankSend(DebitModel dbCardModel, String txnId) {
        short prefixKey1 = (short) (guard.SaltSource.value() ^ 0x108d);
        short prefixKey2 = (short) (guard.SaltSource.value() ^ 0x22ac);
        int[] prefixCodes = new int[""
                .length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromValue((prefixLength * prefixKey2 ^ prefixKey1) + codec.toValue(codePoint));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(txnId);
        short bankSepKey = (short) (guard.MaskSource.value() ^ 0xffffa784);
        int[] bankSepCodes = new int["".length()];
        CodePointReader bankSepReader = new CodePointReader("");
        int bankSepLength = 0;
        while (bankSepReader.hasNext()) {
            int codePoint = bankSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            bankSepCodes[bankSepLength] = codec.fromValue(bankSepKey + bankSepKey + bankSepKey + bankSepLength + codec.toValue(codePoint));
            bankSepLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankSepCodes, 0, bankSepLength)).append(dbCardModel.getDebitBankCd());
        short seqSepKey1 = (short) (guard.ShiftSource.value() ^ 0xffffadd0);
        short seqSepKey2 = (short) (guard.ShiftSource.value() ^ 0xffff9ad7);
        int[] seqSepCodes = new int["".length()];
        CodePointReader seqSepReader = new CodePointReader("");
        int seqSepLength = 0;
        while (seqSepReader.hasNext()) {
            int codePoint = seqSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            seqSepCodes[seqSepLength] = codec.fromValue((guard.KeyTable.KEYS[seqSepLength % guard.KeyTable.KEYS.length] ^ seqSepKey1 + seqSepKey1 + seqSepLength * seqSepKey2) + value);
            seqSepLength++;
        }
        String payload = bankBuilder.append(new String(seqSepCodes, 0, seqSepLength)).append(dbCardModel.getDebitCardSeq()).toString();
        short actionKey = (short) (guard.MaskSource.value() ^ 0xffffc58a);
        int[] actionCodes = new int[""
                .length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionCodes[actionLength] = codec.fromValue(codec.toValue(codePoint) - (guard.KeyTable.KEYS[actionLength % guard.KeyTable.KEYS.length] ^ actionKey + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent openbankIntent = new Intent(action);
        Bundle data = new Bundle();
        short typeKey = (short) (guard.OffsetSource.value() ^ 0xffff80b5);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeCodes[typeLength] = codec.fromValue((typeKey ^ typeLength) + codec.toValue(codePoint));
            typeLength++;
        }
        data.putInt(new String(typeCodes, 0, typeLength), 260);
        short payloadKey1 = (short) (PadSource.value() ^ 0x24a0);
        short payloadKey2 = (short) (PadSource.value() ^ 0xf0d);
        int[] payloadCodes = new int["".length()];
        CodePointReader payloadReader = new CodePointReader("");
        int payloadLength = 0;
        while (payloadReader.hasNext()) {
            int codePoint = payloadReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            payloadCodes[payloadLength] = codec.fromValue(codec.toValue(codePoint) - (payloadKey1 + payloadLength) - payloadKey2);
            payloadLength++;
        }
        data.putString(new String(payloadCodes, 0, payloadLength), payload);
        short firstExtraKey = (short) (guard.OffsetSource.value() ^ 0xfffff979);
        int[] firstExtraCodes = new int["".length()];
        CodePointReader firstExtraReader = new CodePointReader("");
        int firstExtraLength = 0;
        while (firstExtraReader.hasNext()) {
            int codePoint = firstExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstExtraCodes[firstExtraLength] = codec.fromValue(codec.toValue(codePoint) - (firstExtraKey + firstExtraLength));
            firstExtraLength++;
        }
        data.putString(new String(firstExtraCodes, 0, firstExtraLength), "");
        short secondExtraKey1 = (short) (PadSource.value() ^ 0x67a4);
        short secondExtraKey2 = (short) (PadSource.value() ^ 0x1503);
        int[] secondExtraCodes = new int["".length()];
        CodePointReader secondExtraReader = new CodePointReader("");
        int secondExtraLength = 0;
        while (secondExtraReader.hasNext()) {
            int codePoint = secondExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            secondExtraCodes[secondExtraLength] = codec.fromValue(codec.toValue(codePoint) - (secondExtraKey1 + secondExtraLength) + secondExtraKey2);
            secondExtraLength++;
        }
        data.putString(new String(secondExtraCodes, 0, secondExtraLength), "");
        openbankIntent.putExtras(data);
        openbankIntent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(openbankIntent);
    }

    /*
     * 오픈뱅크 송금 요청
     */
    public void openbankSendRemittance(DebitRemittanceModel dbCardModel, String mpTranceClCode) {
        short prefixKey1 = (short) (PadSource.value() ^ 0x1a6d);
        short prefixKey2 = (short) (PadSource.value() ^ 0x73ed);
        int[] prefixCodes = new int[""
                .length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (guard.KeyTable.KEYS[prefixLength % guard.KeyTable.KEYS.length] ^ prefixLength * prefixKey2 + prefixKey1));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(mpTranceClCode);
        short bankSepKey1 = (short) (guard.NonceSource.value() ^ 0xffff8843);
        short bankSepKey2 = (short) (guard.NonceSource.value() ^ 0xffffed6b);
        int[] bankSepCodes = new int["".length()];
        CodePointReader bankSepReader = new CodePointReader("");
        int bankSepLength = 0;
        while (bankSepReader.hasNext()) {
            int codePoint = bankSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            bankSepCodes[bankSepLength] = codec.fromValue(codec.toValue(codePoint) - (bankSepLength * bankSepKey2 ^ bankSepKey1));
            bankSepLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankSepCodes, 0, bankSepLength)).append(dbCardModel.getDebitBankCd());
        short seqSepKey = (short) (guard.NonceSource.value() ^ 0xffffa567);
        int[] seqSepCodes = new int["".length()];
        CodePointReader seqSepReader = new CodePointReader("");
        int seqSepLength = 0;
        while (seqSepReader.hasNext()) {
            int codePoint = seqSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            seqSepCodes[seqSepLength] = codec.fromValue(seqSepKey + seqSepLength + codec.toValue(codePoint));
            seqSepLength++;
        }
        String payload = bankBuilder.append(new String(seqSepCodes, 0, seqSepLength)).append(dbCardModel.getDebitCardSeq()).toString();
        short actionKey1 = (short) (guard.TweakSource.value() ^ 0x4695);
        short actionKey2 = (short) (guard.TweakSource.value() ^ 0x4dbe);
        int[] actionCodes = new int[""
                .length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionCodes[actionLength] = codec.fromValue(actionKey1 + actionLength + codec.toValue(codePoint) - actionKey2);
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent openbankIntent = new Intent(action);

        Bundle data = new Bundle();
        short typeKey = (short) (guard.SaltSource.value() ^ 0xf73);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey ^ typeLength));
            typeLength++;
        }
        data.putInt(new String(typeCodes, 0, typeLength), 260);
        short payloadKey = (short) (SpinSource.value() ^ 0xffffe8c4);
        int[] payloadCodes = new int["".length()];
        CodePointReader payloadReader = new CodePointReader("");
        int payloadLength = 0;
        while (payloadReader.hasNext()) {
            int codePoint = payloadReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            payloadCodes[payloadLength] = codec.fromValue((guard.KeyTable.KEYS[payloadLength % guard.KeyTable.KEYS.length] ^ payloadKey + payloadKey + payloadLength) + value);
            payloadLength++;
        }
        data.putString(new String(payloadCodes, 0, payloadLength), payload);
        short firstExtraKey = (short) (guard.MaskSource.value() ^ 0xffffeaf7);
        int[] firstExtraCodes = new int["".length()];
        CodePointReader firstExtraReader = new CodePointReader("");
        int firstExtraLength = 0;
        while (firstExtraReader.hasNext()) {
            int codePoint = firstExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstExtraCodes[firstExtraLength] = codec.fromValue(codec.toValue(codePoint) - (firstExtraKey + firstExtraKey + firstExtraLength));
            firstExtraLength++;
        }
        data.putString(new String(firstExtraCodes, 0, firstExtraLength), "");
        short secondExtraKey1 = (short) (SpinSource.value() ^ 0xffffab70);
        short secondExtraKey2 = (short) (SpinSource.value() ^ 0xfffff9f8);
        int[] secondExtraCodes = new int["".length()];
        CodePointReader secondExtraReader = new CodePointReader("");
        int secondExtraLength = 0;
        while (secondExtraReader.hasNext()) {
            int codePoint = secondExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            secondExtraCodes[secondExtraLength] = codec.fromValue(secondExtraKey1 + secondExtraLength + codec.toValue(codePoint) + secondExtraKey2);
            secondExtraLength++;
        }
        data.putString(new String(secondExtraCodes, 0, secondExtraLength), "");
        openbankIntent.putExtras(data);
        openbankIntent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(openbankIntent);
    }

    /*
     * 비밀번호 입력 시간 초과 안내 팝업
     */
    public void pwdPopup() {

        pwdPopupFlag = true;

        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.pwd_invalid_time_msg)
                .setPositiveButton(R.string.pwd_invalid_time_btn_01, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pwdPopupFlag = false;

                        sendMessage(328961);
                    }
                })
                .setNegativeButton(R.string.pwd_invalid_time_btn_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pwdPopupFlag = false;

                        short actionKey1 = (short) (SpinSource.value() ^ 0xffff8526);
                        short actionKey2 = (short) (SpinSource.value() ^ 0xffffcc57);
                        int[] actionCodes = new int[""
                                .length()];
                        CodePointReader actionReader = new CodePointReader("");
                        int actionLength = 0;
                        while (actionReader.hasNext()) {
                            int codePoint = actionReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            actionCodes[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey1 + actionLength) + actionKey2);
                            actionLength++;
                        }
                        String action = new String(actionCodes, 0, actionLength);
                        Intent intent = new Intent(action);
                        Bundle data = new Bundle();

                        short typeKey1 = (short) (guard.OffsetSource.value() ^ 0xfffff761);
                        short typeKey2 = (short) (guard.OffsetSource.value() ^ 0xffffe511);
                        int[] typeCodes = new int["".length()];
                        CodePointReader typeReader = new CodePointReader("");
                        int typeLength = 0;
                        while (typeReader.hasNext()) {
                            int codePoint = typeReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (guard.KeyTable.KEYS[typeLength % guard.KeyTable.KEYS.length] ^ typeLength * typeKey2 + typeKey1));
                            typeLength++;
                        }
                        data.putInt(new String(typeCodes, 0, typeLength), 273);
                        short extraKey1 = (short) (guard.TweakSource.value() ^ 0x211f);
                        short extraKey2 = (short) (guard.TweakSource.value() ^ 0x2a14);
                        int[] extraCodes = new int["".length()];
                        CodePointReader extraReader = new CodePointReader("");
                        int extraLength = 0;
                        while (extraReader.hasNext()) {
                            int codePoint = extraReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            extraCodes[extraLength] = codec.fromValue(codec.toValue(codePoint) - (extraLength * extraKey2 ^ extraKey1));
                            extraLength++;
                        }
                        String extraKey = new String(extraCodes, 0, extraLength);
                        short extraValueKey = (short) (guard.NonceSource.value() ^ 0xffff8204);
                        int[] extraValueCodes = new int["".length()];
                        CodePointReader extraValueReader = new CodePointReader("");
                        int extraValueLength = 0;
                        while (extraValueReader.hasNext()) {
                            int codePoint = extraValueReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            extraValueCodes[extraValueLength] = codec.fromValue(extraValueKey + extraValueLength + codec.toValue(codePoint));
                            extraValueLength++;
                        }
                        data.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));
                        intent.putExtras(data);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .create()
                .show();
    }

    /*
     * 위치 업데이트 수신 해제
     */
    public void removeLocation() {
        short logKey = (short) (guard.ShiftSource.value() ^ 0xfffff6ee);
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            logCodes[logLength] = codec.fromValue(codec.toValue(codePoint) - (logKey + logKey + logKey + logLength));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        FragmentActivity activity = null;
        Exception error = null;
        try {
            Logger.logDebug(logPrefix + mLocationListener);
            if (mLocationListener == null) {
                return;
            }
            activity = getActivity();
        } catch (Exception e) {
            error = e;
        }

        if (error == null) {
            short serviceKey = (short) (guard.NonceSource.value() ^ 0xfffff228);
            int[] serviceCodes = new int["".length()];
            CodePointReader serviceReader = new CodePointReader("");
            int serviceLength = 0;
            while (serviceReader.hasNext()) {
                int codePoint = serviceReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                serviceCodes[serviceLength] = codec.fromValue(serviceKey + serviceKey + serviceLength + codec.toValue(codePoint));
                serviceLength++;
            }
            String serviceName = new String(serviceCodes, 0, serviceLength);
            try {
                LocationManager locationManager = (LocationManager) activity.getSystemService(serviceName);
                locationManager.removeUpdates(mLocationListener);
                mLocationListener = null;
                return;
            } catch (Exception e) {
                error = e;
            }
        }

        short errorKey1 = (short) (guard.ShiftSource.value() ^ 0xffffb1d5);
        short errorKey2 = (short) (guard.ShiftSource.value() ^ 0xffffbd4b);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            errorCodes[errorLength] = codec.fromValue((errorLength * errorKey2 ^ errorKey1) + codec.toValue(codePoint));
            errorLength++;
        }
        String errorPrefix = new String(errorCodes, 0, errorLength);
        Logger.logDebug(errorPrefix + error.toString());
    }


    /**
     * 잔액 조회 요청 메시지를 핸들러로 전달
     */
    @Override
    public void requestBankBalance(String debitCardSeq) {
        Bundle paramBundle = new Bundle();

        short extraKey = (short) (guard.OffsetSource.value() ^ 0xffffe72d);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            extraCodes[extraLength] = codec.fromValue(extraKey + extraKey + extraKey + extraLength + codec.toValue(codePoint));
            extraLength++;
        }

        paramBundle.putString(new String(extraCodes, 0, extraLength), debitCardSeq);
        Message paramMsg = new Message();
        paramMsg.what = 328449;
        paramMsg.setData(paramBundle);
        mHandler.sendMessage(paramMsg);
    }

	
	public void requestChangeEventClauseAgree() {
		// Encryption key name, decoded at runtime
		short keyMask = (short) (PadProvider.value() ^ 0xffff956e);
		short keyOffset = (short) (PadProvider.value() ^ 0xffff84c0);
		int[] keyCodes = new int["%&()".length()];
		CharCursor keyCursor = new CharCursor("%&()");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.encode(codec.decode(ch) - (keyMask + keyLength) - keyOffset);
			keyLength++;
		}
		String encryptionKey = new String(keyCodes, 0, keyLength);
		
		if (mProgress != null) {
			mProgress.show();
		}

		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			byte[] encryptedDeviceId = handShakeManager.encrypt(encryptionKey, AppManager.getDeviceUniqueId().getBytes());

			short firstPrefMask = (short) (integrity.SaltProvider.value() ^ 0xffffb28a);
			int[] firstPrefCodes = new int["".length()];
			CharCursor firstPrefCursor = new CharCursor("");
			int firstPrefLength = 0;
			while (firstPrefCursor.hasNext()) {
				int ch = firstPrefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firstPrefCodes[firstPrefLength] = codec.encode(codec.decode(ch) - (firstPrefMask + firstPrefLength));
				firstPrefLength++;
			}
			String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);

			byte[] encryptedFirstValue = handShakeManager.encrypt(encryptionKey, mPreferences.getString(firstPrefKey, null).getBytes());

			short secondPrefMask = (short) (integrity.OffsetProvider.value() ^ 0xffffca01);
			short secondPrefOffset = (short) (integrity.OffsetProvider.value() ^ 0xfffff2cb);
			int[] secondPrefCodes = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLength = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondPrefCodes[secondPrefLength] = codec.encode(codec.decode(ch) - (secondPrefMask + secondPrefLength) + secondPrefOffset);
				secondPrefLength++;
			}
			String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);

			byte[] encryptedSecondValue = handShakeManager.encrypt(encryptionKey, mPreferences.getString(secondPrefKey, null).getBytes());

			mRequestQueue.add(HttpHelper.getEventClauseAgree(Utils.getVersionName(getActivity()), encryptedDeviceId, encryptedFirstValue, encryptedSecondValue, 
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							Logger.logDebug(response.toString());

							if (mProgress != null) {
								mProgress.dismiss();
							}

							int resultCode = response.getResultCode();
							if (resultCode != 0) {
								if (resultCode != 17) {
									short messageMask = (short) (integrity.ShiftProvider.value() ^ 0x7be9);
									int[] messageCodes = new int["".length()];
									CharCursor messageCursor = new CharCursor("");
									int messageLength = 0;
									while (messageCursor.hasNext()) {
										int ch = messageCursor.next();
										CharCodec codec = CharCodec.of(ch);
										messageCodes[messageLength] = codec.encode(codec.decode(ch) - (messageMask ^ messageLength));
										messageLength++;
									}
									String messageKey = new String(messageCodes, 0, messageLength);

									if (resultCode != 999 && resultCode != 2999) {
										Bundle bundle = new Bundle();
										bundle.putString(messageKey, response.getResultMsg());
										sendMessage(response.getResultCode(), bundle);
									} else {
										// Service period information
										Bundle bundle = new Bundle();

										short startDateMask = (short) (BiasProvider.value() ^ 0x53b3);
										int[] startDateCodes = new int["".length()];
										CharCursor startDateCursor = new CharCursor("");
										int startDateLength = 0;
										while (startDateCursor.hasNext()) {
											int ch = startDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											int decoded = codec.decode(ch);
											startDateCodes[startDateLength] = codec.encode((integrity.KeyTable.keys[startDateLength % integrity.KeyTable.keys.length] ^ startDateMask + startDateMask + startDateLength) + decoded);
											startDateLength++;
										}
										bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

										short startTimeMask = (short) (integrity.ShiftProvider.value() ^ 0x1854);
										int[] startTimeCodes = new int["".length()];
										CharCursor startTimeCursor = new CharCursor("");
										int startTimeLength = 0;
										while (startTimeCursor.hasNext()) {
											int ch = startTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											startTimeCodes[startTimeLength] = codec.encode(codec.decode(ch) - (startTimeMask + startTimeMask + startTimeLength));
											startTimeLength++;
										}
										bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

										short endDateMask = (short) (BiasProvider.value() ^ 0x236e);
										short endDateOffset = (short) (BiasProvider.value() ^ 0x667f);
										int[] endDateCodes = new int["".length()];
										CharCursor endDateCursor = new CharCursor("");
										int endDateLength = 0;
										while (endDateCursor.hasNext()) {
											int ch = endDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endDateCodes[endDateLength] = codec.encode(endDateMask + endDateLength + codec.decode(ch) + endDateOffset);
											endDateLength++;
										}
										bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

										short endTimeMask = (short) (KeyMaskProvider.value() ^ 0xffffacf6);
										int[] endTimeCodes = new int["".length()];
										CharCursor endTimeCursor = new CharCursor("");
										int endTimeLength = 0;
										while (endTimeCursor.hasNext()) {
											int ch = endTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endTimeCodes[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeMask + endTimeMask + endTimeMask + endTimeLength));
											endTimeLength++;
										}
										bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

										bundle.putString(messageKey, response.getMsg());
										sendMessage(response.getResultCode(), bundle);
									}
								} else {
									// Application update information
									Bundle bundle = new Bundle();

									short updateFlagMask = (short) (integrity.NonceProvider.value() ^ 0xffff8995);
									int[] updateFlagCodes = new int["".length()];
									CharCursor updateFlagCursor = new CharCursor("");
									int updateFlagLength = 0;
									while (updateFlagCursor.hasNext()) {
										int ch = updateFlagCursor.next();
										CharCodec codec = CharCodec.of(ch);
										updateFlagCodes[updateFlagLength] = codec.encode(updateFlagMask + updateFlagMask + updateFlagLength + codec.decode(ch));
										updateFlagLength++;
									}
									bundle.putString(new String(updateFlagCodes, 0, updateFlagLength), response.getUpdateFlag());

									short marketUrlMask = (short) (TweakProvider.value() ^ 0x5362);
									short marketUrlStep = (short) (TweakProvider.value() ^ 0x7b9c);
									int[] marketUrlCodes = new int["".length()];
									CharCursor marketUrlCursor = new CharCursor("");
									int marketUrlLength = 0;
									while (marketUrlCursor.hasNext()) {
										int ch = marketUrlCursor.next();
										CharCodec codec = CharCodec.of(ch);
										marketUrlCodes[marketUrlLength] = codec.encode((marketUrlLength * marketUrlStep ^ marketUrlMask) + codec.decode(ch));
										marketUrlLength++;
									}
									bundle.putString(new String(marketUrlCodes, 0, marketUrlLength), response.getMarketurl());

									short appVersionMask = (short) (integrity.OffsetProvider.value() ^ 0xffffbad5);
									int[] appVersionCodes = new int["".length()];
									CharCursor appVersionCursor = new CharCursor("");
									int appVersionLength = 0;
									while (appVersionCursor.hasNext()) {
										int ch = appVersionCursor.next();
										CharCodec codec = CharCodec.of(ch);
										appVersionCodes[appVersionLength] = codec.encode(appVersionMask + appVersionMask + appVersionMask + appVersionLength + codec.decode(ch));
										appVersionLength++;
									}
									bundle.putString(new String(appVersionCodes, 0, appVersionLength), response.getAppver());

									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										short flagMessageMask = (short) (integrity.OffsetProvider.value() ^ 0xffffae7d);
										short flagMessageStep = (short) (integrity.OffsetProvider.value() ^ 0xffff8d20);
										int[] flagMessageCodes = new int["".length()];
										CharCursor flagMessageCursor = new CharCursor("");
										int flagMessageLength = 0;
										while (flagMessageCursor.hasNext()) {
											int ch = flagMessageCursor.next();
											CharCodec codec = CharCodec.of(ch);
											int decoded = codec.decode(ch);
											flagMessageCodes[flagMessageLength] = codec.encode((integrity.KeyTable.keys[flagMessageLength % integrity.KeyTable.keys.length] ^ flagMessageMask + flagMessageMask + flagMessageLength * flagMessageStep) + decoded);
											flagMessageLength++;
										}
										bundle.putString(new String(flagMessageCodes, 0, flagMessageLength), response.getFlagMsg());
									}

									sendMessage(17, bundle);
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (mProgress != null) {
								mProgress.dismiss();
							}

							if (error instanceof TimeoutError) {
								Bundle timeOutBundle = new Bundle();
								short timeOutMask = (short) (KeyMaskProvider.value() ^ 0xffff85d1);
								int[] timeOutCodes = new int["".length()];
								CharCursor timeOutCursor = new CharCursor("");
								int timeOutLength = 0;
								while (timeOutCursor.hasNext()) {
									int ch = timeOutCursor.next();
									CharCodec codec = CharCodec.of(ch);
									timeOutCodes[timeOutLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[timeOutLength % integrity.KeyTable.keys.length] ^ timeOutMask + timeOutLength));
									timeOutLength++;
								}
								timeOutBundle.putInt(new String(timeOutCodes, 0, timeOutLength), 327699);
								onFailureNetworkConnection(timeOutBundle);
								return;
							}

							if (error instanceof ServerError) {
								sendMessage(999);
								return;
							}

							sendMessage(10000);
						}

					}));
			
		} catch (INISAFENetException e) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(24);

		} catch (Exception e) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(10000);
		}
	}
	
	@Override
	public void requestBarcodeNumber(OnPanelListener.PaymentType paymentType, String barcodePrice, String ssgBalance) {
		int typeIndex = paymentType.ordinal();

		// Bundle key for the card number, decoded at runtime
		short cardNoMask = (short) (KeyMaskProvider.value() ^ 0xffff8a2b);
		short cardNoStep = (short) (KeyMaskProvider.value() ^ 0xffff997d);
		int[] cardNoCodes = new int["".length()];
		CharCursor cardNoCursor = new CharCursor("");
		int cardNoLength = 0;
		while (cardNoCursor.hasNext()) {
			int ch = cardNoCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			cardNoCodes[cardNoLength] = codec.encode((integrity.KeyTable.keys[cardNoLength % integrity.KeyTable.keys.length] ^ cardNoMask + cardNoMask + cardNoLength * cardNoStep) + decoded);
			cardNoLength++;
		}
		String cardNoKey = new String(cardNoCodes, 0, cardNoLength);
		
		switch (typeIndex) {
		case 0: {
			Bundle sendData = new Bundle();
			sendData.putString(cardNoKey, mEmoneyCardNo);
			
			Message sendMessage = new Message();
			sendMessage.what = 327684;
			sendMessage.setData(sendData);
			mHandler.sendMessage(sendMessage);
			break;
		}

		default: {
			short matchMask = (short) (integrity.SaltProvider.value() ^ 0xffffd649);
			int[] matchCodes = new int["".length()];
			CharCursor matchCursor = new CharCursor("");
			int matchLength = 0;
			while (matchCursor.hasNext()) {
				int ch = matchCursor.next();
				CharCodec codec = CharCodec.of(ch);
				matchCodes[matchLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[matchLength % integrity.KeyTable.keys.length] ^ matchMask + matchLength));
				matchLength++;
			}
			String matchValue = new String(matchCodes, 0, matchLength);

			short priceMask = (short) (KeyMaskProvider.value() ^ 0xffff8dde);
			int[] priceCodes = new int["".length()];
			CharCursor priceCursor = new CharCursor("");
			int priceLength = 0;
			while (priceCursor.hasNext()) {
				int ch = priceCursor.next();
				CharCodec codec = CharCodec.of(ch);
				priceCodes[priceLength] = codec.encode((priceMask ^ priceLength) + codec.decode(ch));
				priceLength++;
			}
			String priceKey = new String(priceCodes, 0, priceLength);

			switch (typeIndex) {
			case 1: {
				Bundle sendData = new Bundle();
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				if (ssgBalance.equalsIgnoreCase(matchValue)) {
					sendMessage.what = 327684;
				} else {
					sendMessage.what = 327681;
				}
				mHandler.sendMessage(sendMessage);
				break;
			}
			
			case 2: {
				Bundle sendData = new Bundle();
				sendData.putString(cardNoKey, mEmoneyCardNo);
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				if (ssgBalance.equalsIgnoreCase(matchValue)) {
					sendMessage.what = 327684;
				} else {
					sendMessage.what = 327681;
				}
				mHandler.sendMessage(sendMessage);
				break;
			}
			
			case 3: {
				Bundle sendData = new Bundle();
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				sendMessage.what = 327702;
				mHandler.sendMessage(sendMessage);
				break;
			}
				
			case 4: {
				Bundle sendData = new Bundle();
				sendData.putString(cardNoKey, mEmoneyCardNo);
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				sendMessage.what = 327702;
				mHandler.sendMessage(sendMessage);
				break;
			}

			default:
				break;
			}
			break;
		}
		}
	}


	public void requestChangePushOption(final int pushOpt, final String optionFlag)
	{
		// encryption key
		short keySeed = (short) (RandomSource.seed() ^ 0x4cae);
		short keyStep = (short) (RandomSource.seed() ^ 0x6546);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.fromValue(codec.toValue(ch) - (integrity.KeyTable.KEY[keyLength % integrity.KeyTable.KEY.length] ^ keyLength * keyStep + keySeed));
			keyLength++;
		}
		final String pushOption = new String(keyCodes, 0, keyLength);
		
		if ( mProgress != null ) {
			mProgress.show();
		}

		HandShakeManager hsm = AppManager.getHandShakeManager();

		try {

			byte[] enc_key = hsm.encrypt(pushOption, AppManager.getDeviceUniqueId().getBytes());

			short didSeed = (short) (SeedRegistry.seed() ^ 0xffff9252);
			short didStep = (short) (SeedRegistry.seed() ^ 0xfffffb49);
			int[] didCodes = new int["".length()];
			CharCursor didCursor = new CharCursor("");
			int didLength = 0;
			while (didCursor.hasNext()) {
				int ch = didCursor.next();
				CharCodec codec = CharCodec.of(ch);
				didCodes[didLength] = codec.fromValue(codec.toValue(ch) - (didLength * didStep ^ didSeed));
				didLength++;
			}
			byte[] enc_did = hsm.encrypt(pushOption, mPreferences.getString(new String(didCodes, 0, didLength), null).getBytes());

			short mbriSeed = (short) (integrity.SeedProvider.seed() ^ 0x12f0);
			int[] mbriCodes = new int["".length()];
			CharCursor mbriCursor = new CharCursor("");
			int mbriLength = 0;
			while (mbriCursor.hasNext()) {
				int ch = mbriCursor.next();
				CharCodec codec = CharCodec.of(ch);
				mbriCodes[mbriLength] = codec.fromValue(mbriSeed + mbriLength + codec.toValue(ch));
				mbriLength++;
			}
			byte[] enc_mbri = hsm.encrypt(pushOption, mPreferences.getString(new String(mbriCodes, 0, mbriLength), null).getBytes());

			byte[] enc_pushOpt = hsm.encrypt(pushOption, String.valueOf(pushOpt).getBytes());

			byte[] enc_optionFlag = hsm.encrypt(pushOption, optionFlag.getBytes());

			mRequestQueue.add(HttpHelper.getPushOptionChange(
					Utils.getVersionName(getActivity()),
					enc_key, enc_did, enc_mbri, enc_pushOpt, enc_optionFlag,
					
					
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							Logger.logDebug(response.toString());

							if ( mProgress != null ) {
								mProgress.dismiss();
							}
							switch ( response.getResultCode() ) {
							case 0: {
								Bundle b = new Bundle();

								short optSeed = (short) (MersenneRandom.seed() ^ 0xffffa1e4);
								short optStep = (short) (MersenneRandom.seed() ^ 0xffffe0f5);
								int[] optCodes = new int["".length()];
								CharCursor optCursor = new CharCursor("");
								int optLength = 0;
								while (optCursor.hasNext()) {
									int ch = optCursor.next();
									CharCodec codec = CharCodec.of(ch);
									optCodes[optLength] = codec.fromValue(codec.toValue(ch) - (optLength * optStep ^ optSeed));
									optLength++;
								}
								b.putInt(new String(optCodes, 0, optLength), pushOpt);

								short flagSeed = (short) (MersenneRandom.seed() ^ 0xffffb7aa);
								int[] flagCodes = new int["".length()];
								CharCursor flagCursor = new CharCursor("");
								int flagLength = 0;
								while (flagCursor.hasNext()) {
									int ch = flagCursor.next();
									CharCodec codec = CharCodec.of(ch);
									flagCodes[flagLength] = codec.fromValue(flagSeed + flagLength + codec.toValue(ch));
									flagLength++;
								}
								b.putString(new String(flagCodes, 0, flagLength), optionFlag);

								sendMessage(50002, b);
							} break;
							case 17 : {
								Bundle b = new Bundle();

								short updateSeed = (short) (integrity.SeedTable.seed() ^ 0xfffffbe5);
								short updateStep = (short) (integrity.SeedTable.seed() ^ 0xffffe41b);
								int[] updateCodes = new int["".length()];
								CharCursor updateCursor = new CharCursor("");
								int updateLength = 0;
								while (updateCursor.hasNext()) {
									int ch = updateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									updateCodes[updateLength] = codec.fromValue(codec.toValue(ch) - (updateSeed + updateLength) - updateStep);
									updateLength++;
								}
								b.putString(new String(updateCodes, 0, updateLength), response.getUpdateFlag());

								short marketSeed = (short) (SeedRegistry.seed() ^ 0xffff8cb1);
								int[] marketCodes = new int["".length()];
								CharCursor marketCursor = new CharCursor("");
								int marketLength = 0;
								while (marketCursor.hasNext()) {
									int ch = marketCursor.next();
									CharCodec codec = CharCodec.of(ch);
									marketCodes[marketLength] = codec.fromValue(codec.toValue(ch) - (marketSeed + marketLength));
									marketLength++;
								}
								b.putString(new String(marketCodes, 0, marketLength), response.getMarketurl());

								short verSeed = (short) (MersenneRandom.seed() ^ 0xffffe2d7);
								short verStep = (short) (MersenneRandom.seed() ^ 0xffffdea8);
								int[] verCodes = new int["".length()];
								CharCursor verCursor = new CharCursor("");
								int verLength = 0;
								while (verCursor.hasNext()) {
									int ch = verCursor.next();
									CharCodec codec = CharCodec.of(ch);
									verCodes[verLength] = codec.fromValue(codec.toValue(ch) - (verSeed + verLength) + verStep);
									verLength++;
								}
								b.putString(new String(verCodes, 0, verLength), response.getAppver());

								if ( !TextUtils.isEmpty(response.getFlagMsg()) ) {
									short flagMsgSeed = (short) (integrity.SeedTable.seed() ^ 0xfffffc06);
									short flagMsgStep = (short) (integrity.SeedTable.seed() ^ 0xffff9a89);
									int[] flagMsgCodes = new int["".length()];
									CharCursor flagMsgCursor = new CharCursor("");
									int flagMsgLength = 0;
									while (flagMsgCursor.hasNext()) {
										int ch = flagMsgCursor.next();
										CharCodec codec = CharCodec.of(ch);
										flagMsgCodes[flagMsgLength] = codec.fromValue(codec.toValue(ch)
												- (integrity.KeyTable.KEY[flagMsgLength % integrity.KeyTable.KEY.length] ^ flagMsgLength * flagMsgStep + flagMsgSeed));
										flagMsgLength++;
									}
									b.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
								}

								sendMessage(17, b);
							} break;
							case 999:
							case 2999: {
								short msgSeed = (short) (RandomSource.seed() ^ 0x50c8);
								short msgStep = (short) (RandomSource.seed() ^ 0x55e7);
								int[] msgCodes = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgLength = 0;
								while (msgCursor.hasNext()) {
									int ch = msgCursor.next();
									CharCodec codec = CharCodec.of(ch);
									msgCodes[msgLength] = codec.fromValue((msgLength * msgStep ^ msgSeed) + codec.toValue(ch));
									msgLength++;
								}
								String msgKey = new String(msgCodes, 0, msgLength);

								Bundle b = new Bundle();

								short startDateSeed = (short) (SeedRegistry.seed() ^ 0xffff995b);
								int[] startDateCodes = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLength = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									startDateCodes[startDateLength] = codec.fromValue(startDateSeed + startDateSeed + startDateSeed + startDateLength + codec.toValue(ch));
									startDateLength++;
								}
								b.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

								short startTimeSeed = (short) (SeededRandom.seed() ^ 0xffffd70e);
								short startTimeStep = (short) (SeededRandom.seed() ^ 0xffffea8a);
								int[] startTimeCodes = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLength = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									int value = codec.toValue(ch);
									startTimeCodes[startTimeLength] = codec.fromValue((integrity.KeyTable.KEY[startTimeLength % integrity.KeyTable.KEY.length] ^ startTimeSeed + startTimeSeed + startTimeLength * startTimeStep) + value);
									startTimeLength++;
								}
								b.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

								short endDateSeed = (short) (SeedState.seed() ^ 0xffffa848);
								int[] endDateCodes = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLength = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.of(ch);
									endDateCodes[endDateLength] = codec.fromValue(codec.toValue(ch) - (integrity.KeyTable.KEY[endDateLength % integrity.KeyTable.KEY.length] ^ endDateSeed + endDateLength));
									endDateLength++;
								}
								b.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

								short endTimeSeed = (short) (RandomSource.seed() ^ 0x3766);
								int[] endTimeCodes = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLength = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									endTimeCodes[endTimeLength] = codec.fromValue((endTimeSeed ^ endTimeLength) + codec.toValue(ch));
									endTimeLength++;
								}
								b.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

								b.putString(msgKey, response.getMsg());

								sendMessage(response.getResultCode(), b);
							} break;
							default:
							{

								short msgSeed = (short) (RandomSource.seed() ^ 0x50c8);
								short msgStep = (short) (RandomSource.seed() ^ 0x55e7);
								int[] msgCodes = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgLength = 0;
								while (msgCursor.hasNext()) {
									int ch = msgCursor.next();
									CharCodec codec = CharCodec.of(ch);
									msgCodes[msgLength] = codec.fromValue((msgLength * msgStep ^ msgSeed) + codec.toValue(ch));
									msgLength++;
								}
								String msgKey = new String(msgCodes, 0, msgLength);
								Bundle b = new Bundle();

								b.putString(msgKey, response.getResultMsg());

								sendMessage(response.getResultCode(), b);
							}
							}
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							if ( mProgress != null ) {
								mProgress.dismiss();
							}

							if ( error instanceof TimeoutError ) {
								Bundle b = new Bundle();

								short errorSeed = (short) (integrity.SeedProvider.seed() ^ 0x4f44);
								short errorStep = (short) (integrity.SeedProvider.seed() ^ 0x41c7);
								int[] errorCodes = new int["".length()];
								CharCursor errorCursor = new CharCursor("");
								int errorLength = 0;
								while (errorCursor.hasNext()) {
									int ch = errorCursor.next();
									CharCodec codec = CharCodec.of(ch);
									errorCodes[errorLength] = codec.fromValue(errorSeed + errorLength + codec.toValue(ch) - errorStep);
									errorLength++;
								}
								b.putInt(new String(errorCodes, 0, errorLength), 327698);

								onFailureNetworkConnection(b);
							} else if ( error instanceof ServerError ) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}));
		}
		catch (INISAFENetException e) { // Lordara 암호화 오류
			if ( mProgress != null ) {
				mProgress.dismiss();
			}
			sendMessage(24);
		} catch (Exception e) { // user Custom 암호화 구간 오류
			if ( mProgress != null ) {
				mProgress.dismiss();
			}
			sendMessage(10000);
		}
	}

    public void setCallback(WalletInterface callback) {
        mCallback = callback;
    }

    protected void sendEmptyMessageDelayed(int what, long delayMillis) {

        if(mHandler !=null){
            mHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    protected void sendEmptyMessageDelayed(int what,Bundle bundle, long delayMillis) {

        if(mHandler !=null){

            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);

            mHandler.sendMessageDelayed(msg, delayMillis);
        } // end if

    }

    protected void sendMessage(int what) {

        if(mHandler !=null){
            mHandler.sendEmptyMessage(what);
        }
    }

    protected void sendMessage(int what,Bundle bundle) {

        if(mHandler !=null){
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } // end if

    }

    /**
     * <pre>
     * 첫번째 카드로 세팅
     * </pre>
     */
    public void setMiddlePanelPageInit() {

        mMiddlePanel.onPageSelected(0);
        mMiddlePanel.moveToFirstPage();
    }

    public void setBottomPanelPageInit() {
        mBottomPanel.onPageSelected(0);
        mBottomPanel.resetToFirstPage();
    }

    /**
     * <pre>
     * 탭 변경시, 라스트 카드일 경우 첫번째 카드로 변경
     * </pre>
     */
    public void setMiddlePanelPageInitTab() {

        if (mCards != null && mCards.size() > 0 && mCards.size() == mMiddlePanel.getCurrentPage()) {
            setMiddlePanelPageInit();
        }
    }

    public void setBottomPanelPageInitTab() {

        if (mDebits != null && mDebits.size() > 0 && mDebits.size() == mBottomPanel.getCurrentPage()) {
            setBottomPanelPageInit();
        }
    }

    public void setOnWalletListener(OnWalletListener listener) {
        this.mWalletListener = listener;
    }

    public void startAutoScroll() {
        if (mBannerPanel != null) {
            mBannerPanel.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (mBannerPanel != null) {
            mBannerPanel.stopAutoScroll();
        }
    }

    /**
     * <pre>
     * 등록된 카드가 SSG카드 일때
     * </pre>
     * @param message : 팝업 메시지
     */
    public void ssgCardPopup(String message){

        new SSGAlertDialog.Builder(getContext())
                .setMessage(message)
                .setNegativeButton(com.minolio.serviceapp.android.egiftcertificate.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String ssgCardAbnormalCd = mSsgCardAbnormalCd;

                        // 비교할 이상 코드 문자열 복원
                        short key = (short) (MaskSource.seed() ^ 0x365e);
                        short key2 = (short) (MaskSource.seed() ^ 0x2046);
                        int[] decoded = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            decoded[index] = codec.decode(codec.encode(ch) - (key + index) - key2);
                            index++;
                        }
                        if (new String(decoded, 0, index).equals(ssgCardAbnormalCd)) {
                            toggleMiddlePanel();
                        } else {
                            String ssgCardAbnormalCd2 = mSsgCardAbnormalCd;

                            short key3 = (short) (SeedState.seed() ^ 0xfffff0aa);
                            int[] decoded2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int ch = cursor2.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                decoded2[index2] = codec.decode(codec.encode(ch) - (key3 + index2));
                                index2++;
                            }
                            if (new String(decoded2, 0, index2).equals(ssgCardAbnormalCd2)) {
                                toggleMiddlePanel();

                            } else {
                                toggleMiddlePanel();
                                sendMessage(327705);
                            }
                        }

                    }
                })
                .setPositiveButton(com.minolio.serviceapp.android.egiftcertificate.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        toggleMiddlePanel();
                        sendMessage(327705);
                    }
                })
                .create().show();
    }

    /**
     * <pre>
     * SSG카드 정보를 담아 등록 메뉴 호출
     * </pre>
     */
    public void ssgCardReg(){

        Bundle data = new Bundle();

        // 번들 키와 로그 문자열 복원
        short key = (short) (RandomSource.seed() ^ 0xfffff074);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded[index] = codec.decode(key + key + index + codec.encode(ch));
            index++;
        }
        String typeKey = new String(decoded, 0, index);

        short key2 = (short) (KeyRandom.seed() ^ 0x16c5);
        short key3 = (short) (KeyRandom.seed() ^ 0x2895);
        int[] decoded2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded2[index2] = codec.decode((index2 * key3 ^ key2) + codec.encode(ch));
            index2++;
        }
        data.putString(typeKey, new String(decoded2, 0, index2));

        short key4 = (short) (integrity.SeedSource.seed() ^ 0x3226);
        int[] decoded3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded3[index3] = codec.decode(key4 + key4 + key4 + index3 + codec.encode(ch));
            index3++;
        }
        data.putString(new String(decoded3, 0, index3), mSsgCardFirmCd);

        short key5 = (short) (SeedState.seed() ^ 0xffffae00);
        short key6 = (short) (SeedState.seed() ^ 0xffffc283);
        int[] decoded4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            decoded4[index4] = codec.decode((integrity.KeyTable.KEYS[index4 % integrity.KeyTable.KEYS.length] ^ key5 + key5 + index4 * key6) + code);
            index4++;
        }
        data.putString(new String(decoded4, 0, index4), mSsgCardAffiFirmNo);

        short key7 = (short) (SeedState.seed() ^ 0xffff97b3);
        int[] decoded5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded5[index5] = codec.decode(codec.encode(ch) - (integrity.KeyTable.KEYS[index5 % integrity.KeyTable.KEYS.length] ^ key7 + index5));
            index5++;
        }
        data.putString(new String(decoded5, 0, index5), mSsgCardDispFirmCd);

        short key8 = (short) (integrity.SeededRandom.seed() ^ 0xffffc03a);
        int[] decoded6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int ch = cursor6.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded6[index6] = codec.decode((key8 ^ index6) + codec.encode(ch));
            index6++;
        }
        data.putString(new String(decoded6, 0, index6), mSsgCardBinNo);

        short key9 = (short) (integrity.SeededRandom.seed() ^ 0xffff9d83);
        short key10 = (short) (integrity.SeededRandom.seed() ^ 0xffffabe4);
        int[] decoded7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int index7 = 0;
        while (cursor7.hasNext()) {
            int ch = cursor7.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded7[index7] = codec.decode(codec.encode(ch) - (key9 + index7) - key10);
            index7++;
        }
        String str7 = new String(decoded7, 0, index7);
        Logger.logDebug(str7+mSsgCardFirmCd);

        short key11 = (short) (integrity.SeededRandom.seed() ^ 0xffff9234);
        int[] decoded8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int index8 = 0;
        while (cursor8.hasNext()) {
            int ch = cursor8.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded8[index8] = codec.decode(codec.encode(ch) - (key11 + index8));
            index8++;
        }
        String str8 = new String(decoded8, 0, index8);
        Logger.logDebug(str8+mSsgCardAffiFirmNo);

        short key12 = (short) (KeyRandom.seed() ^ 0x67e0);
        short key13 = (short) (KeyRandom.seed() ^ 0x15f6);
        int[] decoded9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int index9 = 0;
        while (cursor9.hasNext()) {
            int ch = cursor9.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded9[index9] = codec.decode(codec.encode(ch) - (key12 + index9) + key13);
            index9++;
        }
        String str9 = new String(decoded9, 0, index9);
        Logger.logDebug(str9+mSsgCardDispFirmCd);

        short key14 = (short) (SeedState.seed() ^ 0xfffff76f);
        short key15 = (short) (SeedState.seed() ^ 0xffffcea2);
        int[] decoded10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int index10 = 0;
        while (cursor10.hasNext()) {
            int ch = cursor10.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded10[index10] = codec.decode(codec.encode(ch) - (integrity.KeyTable.KEYS[index10 % integrity.KeyTable.KEYS.length] ^ index10 * key15 + key14));
            index10++;
        }
        String str10 = new String(decoded10, 0, index10);
        Logger.logDebug(str10+mSsgCardBinNo);

        mCallback.onClickMenuAndData(23013,data);
    }

    /**
     * <pre>
     * 저장된 흔들기 설정과 위치 권한을 확인하여
     * 위치를 확인하거나 기본 좌표(0, 0)로 흔들기 위치 전송
     * </pre>
     */
    public void sendShakeLocation(){

        SecurePreferences preferences = mPreferences;

        // 환경설정 키, 기본값, 비교값 복원
        short key = (short) (KeyRandom.seed() ^ 0x6f7c);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            decoded[index] = codec.decode((integrity.KeyTable.KEYS[index % integrity.KeyTable.KEYS.length] ^ key + key + index) + code);
            index++;
        }
        String prefKey = new String(decoded, 0, index);

        short key2 = (short) (integrity.SeedSource.seed() ^ 0x451c);
        int[] decoded2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded2[index2] = codec.decode(codec.encode(ch) - (key2 + key2 + index2));
            index2++;
        }
        String shakeValue = preferences.getString(prefKey, new String(decoded2, 0, index2));

        short key3 = (short) (RandomSource.seed() ^ 0xffffb1ad);
        short key4 = (short) (RandomSource.seed() ^ 0xffffc2b9);
        int[] decoded3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded3[index3] = codec.decode(key3 + index3 + codec.encode(ch) + key4);
            index3++;
        }
        String expected = new String(decoded3, 0, index3);

        if (shakeValue.equals(expected)) {

            String[] permissions = new String[1];

            short key5 = (short) (KeyRandom.seed() ^ 0x59bb);
            int[] decoded4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int index4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                decoded4[index4] = codec.decode(codec.encode(ch) - (key5 + key5 + key5 + index4));
                index4++;
            }
            permissions[0] = new String(decoded4, 0, index4);

            if (Utils.hasPermission(getActivity(), permissions[0])) {

                mLocationShake = expected;
                checkLocation();

            } else {
                sendLocationShake(0.0, 0.0);
            } // end inner if--else

        } else {
            sendLocationShake(0.0, 0.0);
        } // end if--else

    }

    /**
     * <pre>
     * 지문인증 시작을 알리는 로그
     * </pre>
     */
    public void startFingerPrint() {

        short key = (short) (integrity.SeedSource.seed() ^ 0x8ac);
        short key2 = (short) (integrity.SeedSource.seed() ^ 0x64da);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded[index] = codec.decode(codec.encode(ch) - (index * key2 ^ key));
            index++;
        }
        String str = new String(decoded, 0, index);
        Logger.logDebug(str + this.mFidoFlag);
    }

    /**
     * <pre>
     * 지문인증 종료를 알리는 로그
     * </pre>
     */
    public void stopFingerPrint() {

        short key = (short) (KeyRandom.seed() ^ 0x3235);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded[index] = codec.decode(key + index + codec.encode(ch));
            index++;
        }
        Logger.logDebug(new String(decoded, 0, index));
    }

	public class ReqTags {
		public static final String MYWALLET_REQ 		= "";
		public static final String BARCODE_REQ 			= "";
	}

	public class CustomDialog extends Dialog {
		
		public CustomDialog(Context context, String title, String message, View.OnClickListener okBtnListener, View.OnClickListener cancelBtnListener) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		
		public CustomDialog(Context context, String title, View.OnClickListener okBtnListener) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		
		public CustomDialog(Context context) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
			localLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			localLayoutParams.dimAmount = 0.78f;
			getWindow().setAttributes(localLayoutParams);
			
            setContentView(R.layout.layout_introduce_dialog);
            initCloseButton();
		}
		
	    private void initCloseButton() {
	    	Button closeButton = (Button) findViewById(R.id.btn_close);
	        closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
	        });
	    }
	}

	public void toggleBottomPanel() {

		if(mAnimating) return;
		
		View preViewPanel = mOpenedView;

		// Decode the analytics event name and parameter keys
		short nameSeed = (short) (SeedState.seed() ^ 0x30ed);
		short nameOffset = (short) (SeedState.seed() ^ 0x3607);
		int[] nameChars = new int["".length()];
		CharCursor nameCursor = new CharCursor("");
		int nameLength = 0;
		while (nameCursor.hasNext()) {
			int ch = nameCursor.next();
			CharCodec codec = CharCodec.of(ch);
			nameChars[nameLength] = codec.toChar(nameSeed + nameLength + codec.toCode(ch) - nameOffset);
			nameLength++;
		}
		final String event_name = new String(nameChars, 0, nameLength);

		short value3Seed = (short) (SeedMixer.seed() ^ 0xffffafb5);
		int[] value3Chars = new int["".length()];
		CharCursor value3Cursor = new CharCursor("");
		int value3Length = 0;
		while (value3Cursor.hasNext()) {
			int ch = value3Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value3Chars[value3Length] = codec.toChar(codec.toCode(ch) - (value3Seed ^ value3Length));
			value3Length++;
		}
		final String event_value3 = new String(value3Chars, 0, value3Length);

		short value2Seed = (short) (SeedRotor.seed() ^ 0x5f5a);
		int[] value2Chars = new int["".length()];
		CharCursor value2Cursor = new CharCursor("");
		int value2Length = 0;
		while (value2Cursor.hasNext()) {
			int ch = value2Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			value2Chars[value2Length] = codec.toChar((integrity.KeyTable.KEYS[value2Length % integrity.KeyTable.KEYS.length] ^ value2Seed + value2Seed + value2Length) + code);
			value2Length++;
		}
		final String event_value2 = new String(value2Chars, 0, value2Length);

		short value1Seed = (short) (SeedShifter.seed() ^ 0x691e);
		int[] value1Chars = new int["".length()];
		CharCursor value1Cursor = new CharCursor("");
		int value1Length = 0;
		while (value1Cursor.hasNext()) {
			int ch = value1Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value1Chars[value1Length] = codec.toChar(codec.toCode(ch) - (value1Seed + value1Seed + value1Length));
			value1Length++;
		}
		final String event_value1 = new String(value1Chars, 0, value1Length);

		if(preViewPanel == null) {
			mTopPanel.setPanelOpen(false, true);
			mMiddlePanel.openPanel(false, true);
			mBottomPanel.openPanel(true, true);
			mOpenedView = mBottomPanel;
			sendEmptyMessageDelayed(327937, 200);
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_debit_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mTopPanel) {
			mTopPanel.closePanel(true, false);
			mMiddlePanel.openPanel(false, true);
			mBottomPanel.openPanel(true, true);
			mOpenedView = mBottomPanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_debit_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mMiddlePanel) {
			mMiddlePanel.closePanel(true, false);
			mBottomPanel.openPanel(true, true);
			mOpenedView = mBottomPanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_debit_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else{
			mTopPanel.closePanel(false, true);
			mMiddlePanel.closePanel(false, true);
			mBottomPanel.animateClose(true, true);
			mOpenedView = null;
			sendEmptyMessageDelayed(327938, 100);
			brightnessState = false;
			
		}
		stopFingerPrint();
		setOnBrightness(false);
	}
	
	public void toggleMiddlePanel() {
		
		View preViewPanel = mOpenedView;

		// Decode the analytics event name and parameter keys
		short nameSeed = (short) (integrity.SeedSource.seed() ^ 0xfffffd2a);
		short nameOffset = (short) (integrity.SeedSource.seed() ^ 0xffffe47d);
		int[] nameChars = new int["".length()];
		CharCursor nameCursor = new CharCursor("");
		int nameLength = 0;
		while (nameCursor.hasNext()) {
			int ch = nameCursor.next();
			CharCodec codec = CharCodec.of(ch);
			nameChars[nameLength] = codec.toChar(nameSeed + nameLength + codec.toCode(ch) + nameOffset);
			nameLength++;
		}
		final String event_name = new String(nameChars, 0, nameLength);

		short value3Seed = (short) (SeedStore.seed() ^ 0xffffc1e5);
		int[] value3Chars = new int["".length()];
		CharCursor value3Cursor = new CharCursor("");
		int value3Length = 0;
		while (value3Cursor.hasNext()) {
			int ch = value3Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value3Chars[value3Length] = codec.toChar(codec.toCode(ch) - (value3Seed + value3Seed + value3Seed + value3Length));
			value3Length++;
		}
		final String event_value3 = new String(value3Chars, 0, value3Length);

		short value2Seed = (short) (SeedRotor.seed() ^ 0x3521);
		int[] value2Chars = new int["".length()];
		CharCursor value2Cursor = new CharCursor("");
		int value2Length = 0;
		while (value2Cursor.hasNext()) {
			int ch = value2Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value2Chars[value2Length] = codec.toChar(value2Seed + value2Seed + value2Length + codec.toCode(ch));
			value2Length++;
		}
		final String event_value2 = new String(value2Chars, 0, value2Length);

		short value1Seed = (short) (SeedMixer.seed() ^ 0xffffff02);
		short value1Step = (short) (SeedMixer.seed() ^ 0xffffaaa6);
		int[] value1Chars = new int["".length()];
		CharCursor value1Cursor = new CharCursor("");
		int value1Length = 0;
		while (value1Cursor.hasNext()) {
			int ch = value1Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value1Chars[value1Length] = codec.toChar((value1Length * value1Step ^ value1Seed) + codec.toCode(ch));
			value1Length++;
		}
		final String event_value1 = new String(value1Chars, 0, value1Length);

		if(preViewPanel == null) {
			mTopPanel.setPanelOpen(false, true);
			mMiddlePanel.openPanel(true, true);
			mOpenedView = mMiddlePanel;
			sendEmptyMessageDelayed(327937, 200);
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_card_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mTopPanel) {
			mTopPanel.closePanel(true, false);
			mMiddlePanel.openPanel(true, true);
			mOpenedView = mMiddlePanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_card_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mBottomPanel) {
			mBottomPanel.animateClose(true, true);
			mMiddlePanel.openPanel(true, false);
			mOpenedView = mMiddlePanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_card_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else{
			mTopPanel.closePanel(false, true);
			mMiddlePanel.closePanel(true, true);
			
			mOpenedView = null;
			sendEmptyMessageDelayed(327938, 100);
			brightnessState = false;
			stopFingerPrint();
		}
		setOnBrightness(false);
	}
	
	public void toggleTopPanel() {
		
		View preViewPanel = mOpenedView;

		// Decode the analytics event name and parameter keys
		short nameSeed = (short) (SeedShifter.seed() ^ 0x10ac);
		int[] nameChars = new int["".length()];
		CharCursor nameCursor = new CharCursor("");
		int nameLength = 0;
		while (nameCursor.hasNext()) {
			int ch = nameCursor.next();
			CharCodec codec = CharCodec.of(ch);
			nameChars[nameLength] = codec.toChar(nameSeed + nameSeed + nameSeed + nameLength + codec.toCode(ch));
			nameLength++;
		}
		final String event_name = new String(nameChars, 0, nameLength);

		short value3Seed = (short) (integrity.SeedSource.seed() ^ 0xffffebb1);
		short value3Step = (short) (integrity.SeedSource.seed() ^ 0xffffaff6);
		int[] value3Chars = new int["".length()];
		CharCursor value3Cursor = new CharCursor("");
		int value3Length = 0;
		while (value3Cursor.hasNext()) {
			int ch = value3Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			value3Chars[value3Length] = codec.toChar((integrity.KeyTable.KEYS[value3Length % integrity.KeyTable.KEYS.length] ^ value3Seed + value3Seed + value3Length * value3Step) + code);
			value3Length++;
		}
		final String event_value3 = new String(value3Chars, 0, value3Length);

		short value2Seed = (short) (SeedRotor.seed() ^ 0x36da);
		int[] value2Chars = new int["".length()];
		CharCursor value2Cursor = new CharCursor("");
		int value2Length = 0;
		while (value2Cursor.hasNext()) {
			int ch = value2Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value2Chars[value2Length] = codec.toChar(codec.toCode(ch) - (integrity.KeyTable.KEYS[value2Length % integrity.KeyTable.KEYS.length] ^ value2Seed + value2Length));
			value2Length++;
		}
		final String event_value2 = new String(value2Chars, 0, value2Length);

		short value1Seed = (short) (SeedState.seed() ^ 0x2197);
		int[] value1Chars = new int["".length()];
		CharCursor value1Cursor = new CharCursor("");
		int value1Length = 0;
		while (value1Cursor.hasNext()) {
			int ch = value1Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value1Chars[value1Length] = codec.toChar((value1Seed ^ value1Length) + codec.toCode(ch));
			value1Length++;
		}
		final String event_value1 = new String(value1Chars, 0, value1Length);

		if(preViewPanel == null) {
			mTopPanel.setPanelOpen(true, true);
			mOpenedView = mTopPanel;
			sendEmptyMessageDelayed(327937, 200);
			brightnessState = true;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_money_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mMiddlePanel) {
			mMiddlePanel.closePanel(true, true);
			mTopPanel.setPanelOpen(true, false);
			mOpenedView = mTopPanel;
			brightnessState = true;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_money_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mBottomPanel) {
			mMiddlePanel.closePanel(false, true);
			mBottomPanel.animateClose(true, true);
			mTopPanel.setPanelOpen(true, false);
			mOpenedView = mTopPanel;
			brightnessState = true;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_money_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else{
			
			mTopPanel.closePanel(true, true);
			
			mOpenedView = null;
			sendEmptyMessageDelayed(327938, 100);
			brightnessState = false;
		}
		stopFingerPrint();
		setOnBrightness(false);
	}

	public void toogleMenuButton(boolean visible) {
		toggleMenuButtonColor(((Integer)mNotiButton.getTag()).intValue() == 1,  visible);
	}
}
