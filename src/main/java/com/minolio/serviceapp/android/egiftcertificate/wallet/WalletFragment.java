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
    private boolean mOnInitLoadFlag;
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

    public boolean mFirstSetup;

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

    private String mCursor;

    private static final String BUZZVIL_IMPRESSION = "BUZZVIL_IMPRESSION";
    private static final String BUZZVIL_ADS = "BUZZVIL_ADS";

    private static final int REQUEST_BUZZVIL_IMPRESSION = 393218;
    private static final int REQUEST_BUZZVIL_ADS = 393217;
    private static final int COMPLETE_BUZZVIL_ADS = 393216;

    private boolean mBuzzvilRefreshFlag;
    private boolean mBuzzvilAdsFlag;

    private FirebaseAnalytics mFirebaseAnalytics;
    //핸들러
    private Handler mHandler;

    // 흔들기
    private SensorManager mSensorManager;
    private ShakeDetector mShakeDetector;

    /**
     * Starts at 0, so the first comparison against it is made with the zero default.
     */
    private long mLastClickTime;

    // 뒤로가기 키 두 번 누름 판단용
    private final long BACKKEY_PRESSED_INTERVAL;
    /**
     * Starts at 0 until the first back press is recorded. The final interval declared above has no
     * initializer, so every constructor must assign it.
     */
    private long mBackKeyPressedTime;

    private boolean mNotiPermissonAlert;
}
