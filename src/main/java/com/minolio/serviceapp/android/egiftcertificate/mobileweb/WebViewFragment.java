package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.PayConfirmDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGNoImgProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.TvShopProgressDialog;
import java.security.PublicKey;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.PrimarySeed;
import integrity.SecondarySeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {
	private static final int REQUEST_CHECK_POINT = 50001;
	private static final int REQUEST_CHECK_EXCHANGE_POINT = 50002;
	private static final int REQUEST_CHECK_AGREEMENT = 50003;
	private static final int REQUEST_CARD_TEMP_REG = 50004;
	private static final int IMAGE_DOWNLOAD_TOAST = 50005;
	private static final int REQUEST_CHECK_AGREEMENT_DEBIT = 5006;
	private static final int REQUEST_ACCT_APPLY_NOTI = 5007;
	private static final int REQUEST_CARD_COMPANY_CODE = 50008;

	public static final String PAGE_TYPE = "PAGE_TYPE";
	public static final String PAGE_URL_SERVICE_INFO = "/common/serviceList";
	private static final String PAGE_URL_BREAKDOWN = "https://www.mobilepay.example/mobile/his/myPayHisList";
	private static final String PAGE_URL_CHARGE = "https://www.mobilepay.example/mobile/order/orderInfoForm";
	private static final String PAGE_URL_PAYMENT_COMP = "https://www.mobilepay.example/mobile/his/myPayHisPush";
	private static final String PAGE_URL_FRANCHISE = "https://www.mobilepay.example/mobile/useGuide/placeToUse";
	private static final String PAGE_URL_CLAUSE = "https://www.mobilepay.example/mobile/setting/clause";
	private static final String PAGE_URL_EVENT = "https://www.mobilepay.example/mobile/event/event";
	private static final String PAGE_URL_EVENT_DETAIL = "https://www.mobilepay.example/mobile/event/eventDetail";
	private static final String PAGE_URL_PRESENT = "";
	private static final String PAGE_URL_PRESENT_DETAIL = "";
	private static final String PAGE_URL_SEND_PRESENT = "https://www.mobilepay.example/mobile/gift/giftForm";
	private static final String PAGE_URL_GIFTICON = "https://www.mobilepay.example/mobile/shopping/skpGifticon";
	private static final String PAGE_URL_FOODTECH = "https://www.mobilepay.example/mobile/shopping/foodTech";
	private static final String PAGE_URL_GOOGLE_GIFT_CODE = "https://www.mobilepay.example/mobile/shopping/googleGiftCode";
	private static final String PAGE_URL_COUPON_SEND = "https://www.mobilepay.example/mobile/setting/exchangeCouponBoxDetail";
	
	private static final String PAGE_URL_EXCHANGE = "https://www.mobilepay.example/mobile/exChange/exChangeList";
	public  static final String PAGE_URL_EXCHANGE_POPUP = "https://www.mobilepay.example/mobile/setting/guidePage";
	
	private static final String PAGE_URL_HELPDESK = "https://www.mobilepay.example/mobile/customer/center";
	private static final String PAGE_URL_HELPDESK_NOTICE = "https://www.mobilepay.example/mobile/customer/noticeDetail";
	private static final String PAGE_URL_HELPDESK_FAQ = "https://www.mobilepay.example/mobile/customer/faq";
	private static final String PAGE_URL_HELPDESK_QNA = "https://www.mobilepay.example/mobile/customer/qna";
	private static final String PAGE_URL_SSGPOINT = "https://www.mobilepay.example/mobile/ssgPoint/info";
	private static final String PAGE_URL_COMMUNICATION = "https://www.mobilepay.example/mobile/idea/list";
	private static final String PAGE_URL_NOTICE = "https://www.mobilepay.example/mobile/customer/notice";
	private static final String PAGE_URL_COUPON = "https://www.mobilepay.example/mobile/spaycpn/couponBox";
	private static final String PAGE_URL_COUPON_SETTING = "https://www.mobilepay.example/mobile/setting/couponSetting";
	private static final String PAGE_URL_QR = "https://www.mobilepay.example/samplePage/nice/jsp/mobile/exQR/sampleQRStep1.jsp";
	private static final String PAGE_URL_SPEED_PAY = "https://www.mobilepay.example/mobile/setting/speedPay";
	private static final String PAGE_URL_ATM = "https://www.mobilepay.example/mobile/customer/withdrawDetail";
	private static final String PAGE_URL_CARDJOIN = "https://www.mobilepay.example/mobile/customer/affiCardList";
	private static final String PAGE_URL_SPEED_PAY_DIALOG = "https://www.mobilepay.example/mobile/setting/layerForm?type=%s";

	private static final String PAGE_URL_DUTCHPAY = "https://www.mobilepay.example/mobile/dutch/dutchBoxList";
	private static final String PAGE_URL_DUTCHPAY_REQUEST = "https://www.mobilepay.example/mobile/dutch/dutchSenderForm";
	private static final String PAGE_URL_DUTCHPAY_RETURN = "https://www.mobilepay.example/mobile/dutch/dutchSendDetail";
	private static final String PAGE_URL_DUTCHPAY_DIRECT_INPUT = "https://www.mobilepay.example/mobile/dutch/dutchAddUserForm";

	private static final String PAGE_URL_SSGCARD_MENU = "https://www.mobilepay.example/ssgcard/ssgCardMenu";
	private static final String PAGE_URL_SSGCARD_TEST = "https://www.mobilepay.example/ssgcard/ssgCardTestMain";

	private static final String PAGE_URL_EXCHANGE_COMP = "https://www.mobilepay.example/mobile/ssgPoint/switchEnd";
	private static final String PAGE_URL_TV_SHOPPING_COMPLETE = "https://www.mobilepay.example/mobile/order/externalPaymentConfirm?reqId=";  // TV SHOPPING
	private static final String PAGE_URL_EMP_MATE = "https://www.mobilepay.example/mobile/setting/empMate";
	private static final String PAGE_URL_EMP_MATE_AGREE = "https://www.mobilepay.example/mobile/setting/empMateAgreement";
	private static final String PAGE_URL_RECEIPT = "https://www.mobilepay.example/mobile/setting/receipt";
	private static final String PAGE_URL_RECEIPT_SETTING = "https://www.mobilepay.example/mobile/setting/receiptSetting";

	private static final String PAGE_URL_ZERO_PAY_MENU = "https://www.mobilepay.example/mobile/zeroPay/paymentInfo";
	private static final String PAGE_URL_MEMBER_JOIN = "https://www.mobilepay.example/mobile/customer/memberJoinForWeb";
	
	private static final String TV_SHOPPING_PARAM = "&SSGPAY_PROCESSCTYPE=4";  // TV SHOPPING

	private static final String PARAM_USERNO = "userNo=";
	public static final String PARAM_DLBC = "";
	private static final String PARAM_IMEI = "imei=";
	private static final String PARAM_UUID = "uuid=";
	private static final String PARAM_TIMESTAMP = "timestamp=";
	private static final String PARAM_STAMP = "stamp=";
	private static final String PARAM_MOVE_KEY = "moveKey=";
	public static final String PARAM_AMT = "";
	private static final String PARAM_PRESENT_TYPE = "presentType=";
	private static final String PARAM_TYPE = "type=";
	private static final String PARAM_PUSH_TYP = "";
	public static final String PARAM_EMONEY_AMT = "emoneyAmt";
	private static final String PARAM_ORDER_JSON = "orderJsonParam=";
	private static final String PARAM_ORDER_ID = "orderId=";
	private static final String PARAM_MCH_ORDER_ID = "";
	private static final String PARAM_BID = "";
	private static final String PARAM_DPH_NO = "";
	private static final String PARAM_AUTH_NO = "authNo=";
	private static final String PARAM_DETAIL_REQUEST = "detailRequest=";
	private static final String PARAM_EVENT_ID = "eventId=";
	private static final String PARAM_EXPIRE_DATE = "expireDate=";
	public static final String PARAM_METHOD = "switchNm";
	public static final String PARAM_OKCASHBAG = "/mobile/exChange/exChangeForm?type=OKCASHBAG";
	private static final String PARAM_RECEIPT_NM = "recipientNm=";
	private static final String PARAM_RECEIPT_PAGEGUBUN = "pageGubun=";
	private static final String PARAM_RECEIPT_PHONE = "recipientPhone=";
	private static final String PARAM_SEND_GUBUN = "sendGubun=snd";
	private static final String PARAM_SEQ = "seq=";
	private static final String PARAM_SPEED_DUTCH_YN = "speedDutchYn=Y";
	private static final String PARAM_SSGCARD_MENU_TYPE = "menuType=";
	private static final String PARAM_ZERO_PAY_QRCODE = "";
	private static final String PARAM_ZERO_PAY_QR_SEQ = "";

	public static final String PARAM_EXCHANGE_TITLE = "exchange_title";
	public static final String PARAM_EXCHANGE_URL = "exchange_url";	
	private static final String PARAM_INITDATA = "initdata=";
	private static final String PARAM_SERVICE_PAGE = "page=";
	private static final String PARAM_FROM_TYPE = "fromType=";
	private static final String PARAM_GROUP_ID = "groupId=";
	
	private static final String PARAM_FAQ_TYPE = "";
	private static final String PARAM_POP_TYPE = "";
	private String mFaqType;
	private String mSaveImageUrl, mSaveImageFileName;
	private String mMemberJoinPopType;
	private String mDelegateBarcodeNo;
	private String mLocationType;
	private boolean mProgessFinish = true;
	private int textPickermIndex = 0;
	private WindowManager.LayoutParams layout;
	private float mPrevBrightness;
	private boolean brightnessState = false;
	private boolean mServiceInfoPageBottom;
	private String mServiceInfoPage, mServiceInfoPageUrl, mServiceInfoPageDetail, mServiceInfoPageBtnNm;
	private float mLifeMenuTopMargin = 0.0F;
	private boolean mIsDirectInputPage = false;
	private String mInitData, mLifeMenuPageType;
	private String mMaxUserCount, mPushTyp, mSeq, mMchOrderId, mGroupId, mDphNo;
	private Bundle mFabundle;
	private int mExchangePopupId = 0;
	private String mLifeMenuParamType, mLifeMenuTitle, mLifeMenuUrl, mLifeMenuDetail,mLocationShake;
	private String eventLinkTp = "", mainPopup = "";
	private String enterImportantNotice = "";
	private String authNo = "";
	private String strPhoneNumber = "";
	private String mCallback, mCallbackName;
	private String mOrderId;
	private String mBid, mEventId, mPresentType, mCurrentUrl;
	private String mZeroPayQrSeq, mZeroPayQrcode;
	private PublicKey mPublicKey;
	private FirebaseAnalytics mFirebaseAnalytics;
	private Bundle bundle;
	private long mLastClickTime = 0L;

	public static final int RESULT_CODE_DO_REFRESH = 50103;
	public static final int RESULT_CODE_DO_REFRESH_COUPON = 50104;
	private String mExchangeTitle = "";
	private String mExchangeUrl = "";
	private String mExchangePopup = "";
	private int mDeviceBright = 0, mDeviceAutoBright = 0;
	
	public static final String PARAM_LINK_TP = "linkTp=";
	
	public static final int TYPE_SSGPOINT = 1;
	public static final int TYPE_BREAKDOWN = 2;
	public static final int TYPE_CHARGE = 3;
	public static final int TYPE_FRANCHISE = 4;
	public static final int TYPE_PRESENT = 5;
	public static final int TYPE_EVENT = 6;
	public static final int TYPE_CLAUSE = 7;                    //이용약관
	public static final int TYPE_HELPDESK = 8;
	public static final int TYPE_EXCHANGE_COMP = 9;
	public static final int TYPE_SPEED_PAY = 80;
	public static final int TYPE_PRESENT_DETAIL = 81;
	public static final int TYPE_PRESENT_DETAIL_02 = 82;
	public static final int TYPE_SEND_PRESENT = 83;
	public static final int TYPE_EVENT_DETAIL = 97;			//이벤트 상세
	public static final int TYPE_MYCODE = 96;
	public static final int TYPE_EVENT_EXTERNAL_URL = 98;	//이벤트 외부 url

	public static final int TYPE_TV_SHOPPING=64; // TV SHOPPING
	public static final int TYPE_TV_SHOPPING_PAYMENT_COMPLETE=65; // TV SHOPPING
	public static final int TYPE_ATM = 48;
	public static final int TYPE_NOTICE = 32;
	public static final int TYPE_COUPON = 112;
	public static final int TYPE_COUPON_SEND = 113;
	public static final int TYPE_COUPON_SETTING = 114;
	public static final int TYPE_COMMUNICATION = 121;              //Your Idea
	public static final int TYPE_PAYMENT_COMP = 16;
	public static final int TYPE_HELPDESK_DETAIL = 17;
	public static final int TYPE_DUTCHPAY = 131;
	public static final int TYPE_DUTCHPAY_REQUEST = 132;
	public static final int TYPE_DUTCHPAY_RETURN = 133;
	public static final int TYPE_DUTCHPAY_DIRECT_INPUT = 134;
	public static final int TYPE_CARD_JOIN = 257;   // 간편결제카드 발급
	public static final int TYPE_SSGCARD_MENU = 152; //카드 메뉴
	public static final int TYPE_SSGCARD_TEST = 153; // 카드 상담 테스트용
	
	public static final int TYPE_HELPDESK_QNA = 130;           //1:1질문문의
	public static final int TYPE_HELPDESK_NOTICE = 129;        //일반공지사항
	public static final int TYPE_HELPDESK_FAQ = 137;           //자주묻는질문
	public static final int TYPE_COMMON = 136;                 //범용랜딩 메뉴
	public static final int TYPE_EXCHANGE_POPUP = 135;         //점검 메세지용 화면
	public static final int TYPE_EXCHANGE_SCREEN = 146;        //점검 메세지용 화면
	public static final int TYPE_EXCHANGE = 145;               //교환처 랜딩
	public static final int TYPE_EMP_MATE = 147;               //사우노트 랜딩
	public static final int TYPE_EMP_MATE_AGREE = 148;         //사우노트 약관동의
	public static final int TYPE_RECEIPT = 149;                //전자영수증 약관
	public static final int TYPE_RECEIPT_SETTING = 150;        //전자영수증 설정
	public static final int TYPE_SERVICE_INFO = 151;
	public static final int TYPE_LIFE_MENU = 260; //lifeMenu 둘러보기
	public static final int TYPE_LIFE_MENU_WEBVIEW = 261; //lifeMenu 둘러보기
	public static final int TYPE_LIFE_MENU_ADDWEBVIEW = 262; //lifeMenu 둘러보기
	public static final int TYPE_ZERO_PAY_MENU = 272; //제로페이 사용내역
	public static final int TYPE_MEMBER_JOIN = 273; //회원가입
	public static final int TYPE_GIFTICON = 256;	//기프티콘 팝업
	public static final int TYPE_FOODTECH = 258;	//푸드테크 팝업
	public static final int TYPE_GOOGLE_GIFT_CODE = 259;	/* 구글 기프트코드 사용방법 */
	private static final String PARAM_TAB_FLAG = "tabFlag=";
	
	public static final int RESULT_SUCCESS = -1;
	public static final int RESULT_CANCELED = 0;
	
	//공유버튼 클릭 시 설정 값
	private String mShareType, mSharelinkUrl, mShareSeq, mShareTitle, mShareContents, mShareImageUrl, mShareLeftBtn;
	private String mAdvertId;
	private WebView webView;
	private View view;
	private Button mBtnAppCard, mBtnCardDirect, mBtnBottom;

	private LinearLayout mLayoutAppcard, mLayoutCardDirect, mLlAppcardSamsung, mLlAppcardNh,  mLlAppcardShinhan, mLlAppcardHana, mLlAppcardBc, mLlAppcardHyundai, mLlAppcardKb, mLlAppcardLotte, mLlAppcardWoori, mLlAppcardBlank;

	private TvShopProgressDialog mProgress_tvShop;			// TV SHOPPING
	private SSGProgressDialog mProgess;
	private SSGNoImgProgressDialog mNoImgProgress;


	private String smartStoreId, smartStoreData1, mIntentParamUrl, mIntentParamTitle;
	private int mRecipientCallBack;

	private String mDetailRequest, mRecipientNm, mRecipientPhone;
	private ValueCallback<Uri> mUM;
	private ValueCallback<Uri[]> mUMA;
	private Uri mCameraImageUri;
	private String mCM;

	private BarcodePanel mBarcodePanel;
	private int mBarcodePanelX;
	private View mHeader;
	private View mHeader_Type2;
	
	public static final int MAX_BRIGHT = 255;
	private final Handler handler = new Handler();

	private int mShareKakaoVer;
	private String mTabFlag;
	private String mExchangeType;
	private int pageType = 0;
	private String url = "";
	private TextView title, domain_type2;
	private TextView title_type2;
	private Button mRightButtonCouponBox;
	private ImageButton shaerBtn, mRightButton, mClose_type2, mRightButtonGift;
	private ImageView mClose;

	private final String	jsObjectNm;
	private ShareSns mShareSns;

	private Button mCancelBtn;

	private String mShareRightBtn;
	private PayConfirmDialog mCheckDialog;

	private Bundle mBankbundle;

	private LinearLayout mWebViewMain;
	private LocationListener mLocationListener;
	private LocationManager mLocationManager;

	private String mFromType;

	private String mExpireDate, mTimeStamp, mOrderJsonParam, mPasswordTimeYn, mSsgcardMenuType, mPopupYn;
	private String mMoveKey;
	private boolean mOpenWebView = false;
	private boolean multipleFiles = false;



	static final String TYPE = "_type";

	private String mSelectedUserCount;

	public WebViewFragment() {
		// decode the JavaScript object name
		short shift = (short) (PrimarySeed.next() ^ 0xffffa435);
		short offset = (short) (PrimarySeed.next() ^ 0xffffd2ed);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			codes[count] = codec.encode(codec.decode(ch) - (shift + count) + offset);
			count++;
		}
		jsObjectNm = new String(codes, 0, count);

		// decode the initial location shake value
		short seed = (short) (SecondarySeed.next() ^ 0x58b9);
		short step = (short) (SecondarySeed.next() ^ 0x2382);
		int[] shakeCodes = new int["".length()];
		CharCursor shakeCursor = new CharCursor("");
		int shakeCount = 0;
		while (shakeCursor.hasNext()) {
			int ch = shakeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			shakeCodes[shakeCount] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[shakeCount % KeyTable.KEYS.length] ^ shakeCount * step + seed));
			shakeCount++;
		}
		mLocationShake = new String(shakeCodes, 0, shakeCount);
	}

	private void backKeyPopup(){
		SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
		builder.setMessage(R.string.error_message_back_key)
				.setNegativeButton(
						R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface paramDialogInterface, int paramInt) {

							}
						})
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								goWallet();
							}
						});
		SSGAlertDialog alert = builder.create(); // 알림창 객체 생성
		alert.show();	//보여주기
	}
}
