package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;

import codec.BlendSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.ConstantCodec;
import codec.ConstantDecoder;
import codec.KeyTable;
import codec.LiteralCodec;
import codec.LiteralDecoder;
import codec.MaskSeed;
import codec.MixSeed;
import codec.OffsetSeed;
import codec.PadSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.StringCodec;
import codec.StringDecoder;
import codec.SymbolCodec;
import codec.SymbolDecoder;
import codec.TextCodec;
import codec.TextDecoder;
import codec.TweakSeed;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private static final int PAGE_TYPE_COUPON_BOX = 0x70;
    private static final int PAGE_TYPE_COUPON_BOX_NEW = 0x71;

    private static final int PAGE_TYPE_CONF_COUPON = 0x72;
    private static final int PAGE_TYPE_CONF_EMP_MATE = 0x93;
    private static final int PAGE_TYPE_CONF_SPEED_PAY = 0x50;

    private static final int PAGE_TYPE_TV_SHOPPING = 0x40;

    private static final int PAGE_TYPE_FAQ = 0x89;
    private static final int PAGE_TYPE_QNA = 0x82;
    private static final int PAGE_TYPE_NOTICE = 0x81;

    private static final int PAGE_TYPE_MENU_GIFTICON = 0x100;

    private static final int PAGE_TYPE_CARDJOIN = 0x101;
    private static final int PAGE_TYPE_FOODTECH = 0x102;
    private static final int PAGE_TYPE_GOOGLECODE = 0x103;

    private static final int PAGE_TYPE_LIFE_MENU = 0x104;
    private static final int PAGE_TYPE_LIFE_MENU_TYPE2 = 0x105;

    private int pageType = 0;

    private String url = "";

    private TextView title;
    private TextView title_type2;
    private TextView domain_type2;

    private Button mBtnAppCard;

    private Button mCancelBtn;

    private Button mBtnCardDirect;

    private LinearLayout mLayoutAppcard;

    private LinearLayout mLayoutCardDirect;

    private WebView webView;

    private ImageButton mClose_type2;

    private LinearLayout mWebViewMain;

    private View mHeader;
    private View mHeader_Type2;

    private Button mBtnBottom;

    private Button mRightButtonCouponBox;

    private ImageButton mRightButton;
    private ImageButton mRightButtonGift;

    private LinearLayout mLlAppcardSamsung;
    private LinearLayout mLlAppcardHana;
    private LinearLayout mLlAppcardShinhan;
    private LinearLayout mLlAppcardHyundai;
    private LinearLayout mLlAppcardLotte;
    private LinearLayout mLlAppcardKb;
    private LinearLayout mLlAppcardNh;
    private LinearLayout mLlAppcardBc;
    private LinearLayout mLlAppcardWoori;
    private LinearLayout mLlAppcardBlank;

    private ImageView mClose;

    private BarcodePanel mBarcodePanel;

    private int mBarcodePanelX;

    private float mLifeMenuTopMargin;

    private String mLifeMenuPageType;
    private String mLifeMenuTitle;
    private String mLifeMenuUrl;

    private String mServiceInfoPageBtnNm;
    private String mServiceInfoPageDetail;
    private String mServiceInfoPageUrl;

    private String mSsgcardMenuType;

    private Bundle mFabundle;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void memberJoinPopup(){
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.input_info_close_msg)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), WalletActivity.class);
                        short seed = (short) (BlendSeed.value() ^ 0x65c9);
                        short offset = (short) (BlendSeed.value() ^ 0x269c);
                        int[] keyChars = new int["".length()];
                        CharCursor keyCursor = new CharCursor("");
                        int keyLength = 0;
                        while (keyCursor.hasNext()) {
                            int code = keyCursor.next();
                            CharCodec charCodec = CharCodec.of(code);
                            keyChars[keyLength] = charCodec.fromValue(charCodec.toValue(code) - (seed + keyLength) - offset);
                            keyLength++;
                        }
                        intent.putExtra(new String(keyChars, 0, keyLength), true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);

                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        getActivity().finish();
                    }
                })
                .create()
                .show();
    }
    

    private ShareSns mShareSns;
    private ImageButton shaerBtn;
    
    private Bundle bundle;
    
    private final Handler handler = new Handler();

    private String mExchangeTitle = "";
    private String mExchangeUrl = "";
    private int mExchangePopupId = 0;
    
    private void initView(final View view){
        try {
    	String hostLogLabel = StringCodec.decode("", (short) (ShiftSeed.value() ^ 0xffffa548), (short) (ShiftSeed.value() ^ 0xffffdbf3));
    	DisplayMetrics metrics = getResources().getDisplayMetrics();
    	mBarcodePanelX = metrics.widthPixels;
    	
    	
    	title = (TextView) view.findViewById(R.id.tv_title);
    	title_type2 = (TextView) view.findViewById(R.id.tv_title_type2);
        domain_type2 = (TextView) view.findViewById(R.id.tv_domain_type2);

        mClose_type2 = (ImageButton) view.findViewById(R.id.btn_close_type2);
    	mClose_type2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();	
			}
		});
    	mWebViewMain = (LinearLayout) view.findViewById(R.id.webview_main);
    	 RelativeLayout.LayoutParams mWebViewMainParams = (RelativeLayout.LayoutParams) mWebViewMain.getLayoutParams();
         mWebViewMainParams.topMargin =(int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, mLifeMenuTopMargin, getActivity().getResources().getDisplayMetrics());
         mWebViewMain.setLayoutParams(mWebViewMainParams);
    	mHeader = view.findViewById(R.id.webview_header);
    	mHeader_Type2 = view.findViewById(R.id.webview_header_type2);
    	
    	mBtnAppCard = (Button) view.findViewById(R.id.appcard_btn);
    	mBtnAppCard.setOnClickListener(this);
    	
    	mBtnCardDirect = (Button) view.findViewById(R.id.card_direct_btn);
    	mBtnCardDirect.setOnClickListener(this);
    	
    	mLayoutCardDirect = (LinearLayout) view.findViewById(R.id.layout_card_direct_btn);
    	
    	mLayoutAppcard = (LinearLayout) view.findViewById(R.id.layout_appcard);
    	
    	mLlAppcardSamsung = (LinearLayout) view.findViewById(R.id.ll_appcard_samsung);
    	mLlAppcardSamsung.setOnClickListener(this);
    	
    	mLlAppcardHana = (LinearLayout) view.findViewById(R.id.ll_appcard_hana);
    	mLlAppcardHana.setOnClickListener(this);
    	
    	mLlAppcardShinhan = (LinearLayout) view.findViewById(R.id.ll_appcard_shinhan);
    	mLlAppcardShinhan.setOnClickListener(this);
    	
    	mLlAppcardHyundai = (LinearLayout) view.findViewById(R.id.ll_appcard_hyundai);
    	mLlAppcardHyundai.setOnClickListener(this);
    	
    	mLlAppcardLotte = (LinearLayout) view.findViewById(R.id.ll_appcard_lotte);
    	mLlAppcardLotte.setOnClickListener(this);
    	
    	mLlAppcardKb = (LinearLayout) view.findViewById(R.id.ll_appcard_kb);
    	mLlAppcardKb.setOnClickListener(this);
    	
    	mLlAppcardNh = (LinearLayout) view.findViewById(R.id.ll_appcard_nh);
    	mLlAppcardNh.setOnClickListener(this);
    	
    	mLlAppcardBc = (LinearLayout) view.findViewById(R.id.ll_appcard_bc);
    	mLlAppcardBc.setOnClickListener(this);
    	
    	mLlAppcardWoori = (LinearLayout) view.findViewById(R.id.ll_appcard_woori);
    	mLlAppcardWoori.setOnClickListener(this);
    	
    	mLlAppcardBlank = (LinearLayout) view.findViewById(R.id.ll_appcard_blank);
    	
    	mCancelBtn = (Button) view.findViewById(R.id.cancel_btn);
    	mCancelBtn.setOnClickListener(this);
    	
    	mClose = (ImageView) view.findViewById(R.id.iv_close);
    	mClose.setOnClickListener(this);
    	
    	mBarcodePanel = (BarcodePanel) view.findViewById(R.id.barcode_panel);
    	mBarcodePanel.setX(mBarcodePanelX);

        mShareSns = (ShareSns) view.findViewById(R.id.share_sns);
        mShareSns.setY(metrics.heightPixels);
        shaerBtn = (ImageButton)view.findViewById(R.id.btn_share);
        shaerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendShare();
            }
        });

        String eventName = StringDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffa68b));
        String thirdParamKey = StringCodec.decode("", (short) (OffsetSeed.value() ^ 0xffffe99d));
        String secondParamKey = TextCodec.decode("", (short) (SaltSeed.value() ^ 0xffff860e));
        String firstParamKey = TextDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffddda), (short) (MaskSeed.value() ^ 0xffffe5cf));
        String urlPrefix = LiteralCodec.decode("", (short) (ShiftSeed.value() ^ 0xffff965f));
    	
    	switch (pageType){
    		case 1:
    			setHeader(getString(R.string.webview_title_point, getString(R.string.ssg_com)), view);
    			url = LiteralDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffe227));
    			
    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_point));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_point));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_point));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 2:
    			setHeader(getString(R.string.webview_title_history, getString(R.string.ssg_com)), view);
    			url = SymbolCodec.decode("", (short) (BlendSeed.value() ^ 0x25dd), (short) (BlendSeed.value() ^ 0x69c6));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_history));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_history));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_history));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 3:
    			setHeader(getString(R.string.webview_title_charge, getString(R.string.ssg_com)), view);
    			url = ConstantDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffa16f));
				break;
    		case 4:
    			setHeader(getString(R.string.webview_title_merchant, getString(R.string.ssg_com)), view);
    			mHeader.setVisibility(View.GONE);
    			url = TextCodec.unscramble("", (short) (MaskSeed.value() ^ 0xffffc7a0));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_franchise));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_franchise));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_franchise));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 5:
    			setHeader(getString(R.string.webview_title_gift, getString(R.string.ssg_com)), view);
    			url = SymbolDecoder.decode("", (short) (PadSeed.value() ^ 0x2e50), (short) (PadSeed.value() ^ 0x166b));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_present));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_present));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_present));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 6:
    			url = TextDecoder.unscramble("", (short) (SaltSeed.value() ^ 0xfffffedf));
    			// falls through: same header and analytics as 98
    		case 98:
    			setHeader(getString(R.string.webview_title_event, getString(R.string.ssg_com)), view);

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_event));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_event));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_event));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 7:
    			setHeader(getString(R.string.webview_title_clause, getString(R.string.ssg_com)), view);
    			url = ConstantCodec.decode("", (short) (BlendSeed.value() ^ 0x5df6), (short) (BlendSeed.value() ^ 0x4815));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_config_clause));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_config_clause));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_config_clause));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 8:
    			url = ConstantCodec.decode("", (short) (OffsetSeed.value() ^ 0xffffe67d), (short) (OffsetSeed.value() ^ 0xffffbad1));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_helpdesk));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_helpdesk));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_helpdesk));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 9:
    			url = TextDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffcafd));
    			break;
    		case 16:
    			setHeader(getString(R.string.webview_title_history), view);
    			url = TextDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffb050));
    			break;
    		case 17:
    			setHeader(getString(R.string.webview_title_customer, getString(R.string.ssg_com)), view);
    			break;
            case 32:
                setHeader(getString(R.string.webview_title_notice, getString(R.string.ssg_com)), view);
                url = LiteralCodec.decode("", (short) (MaskSeed.value() ^ 0xffffe9df));

                mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_notice));
                mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_notice));
                mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_notice));
                mFirebaseAnalytics.logEvent(eventName, mFabundle);
                break;
    		case 48:
    			setHeader(getString(R.string.webview_title_atm), view);
    			mHeader.setVisibility(View.GONE);
    			url = TextDecoder.decode("", (short) (MaskSeed.value() ^ 0xffff967d), (short) (MaskSeed.value() ^ 0xffffce0b));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_atm));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_atm));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_atm));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case PAGE_TYPE_TV_SHOPPING:		
    			setHeader(getString(R.string.webview_title_tv_shopping), view);
    			String tvtype = bundle.getString(LiteralDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffed42), (short) (OffsetSeed.value() ^ 0xffffaa1e)));
    			
    			if(ConstantCodec.decode("", (short) (OffsetSeed.value() ^ 0xffffac01)).equals(tvtype)){
    				url = bundle.getString(StringCodec.decode("", (short) (MaskSeed.value() ^ 0xffffdbb1), (short) (MaskSeed.value() ^ 0xffff94d7)));
    				Logger.logDebug(StringDecoder.decode("", (short) (PadSeed.value() ^ 0x3148)) + url);
    				break;
    			}
	    		url = urlPrefix + String.format(TextDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffff959b), (short) (ShiftSeed.value() ^ 0xffff9ee4)),
	    				bundle.getString(StringCodec.decode("", (short) (PadSeed.value() ^ 0x5ebd))),
	    				bundle.getString(TextCodec.decode("", (short) (SaltSeed.value() ^ 0xffff8294))));
				Logger.logDebug(LiteralCodec.decode("", (short) (ShiftSeed.value() ^ 0xffffdcb6)) + url);
    			break;
    		case 65:
    			bundle = getArguments();
    			String headerTitle = bundle.getString(TextCodec.unscramble("", (short) (PadSeed.value() ^ 0x700f)));
    			Logger.logDebug(ConstantDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffe464)) + headerTitle);
    			if (TextUtils.isEmpty(headerTitle)) {
    				setHeader(getString(R.string.webview_title_tv_shopping), view);
    			} else {
    				setHeader(headerTitle, view);
    			}
    			url = SymbolCodec.decode("", (short) (TweakSeed.value() ^ 0xffff94aa), (short) (TweakSeed.value() ^ 0xffffe429))
    					+ bundle.getString(LiteralDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffb908)))
    					+ ConstantDecoder.decode("", (short) (BlendSeed.value() ^ 0x535e), (short) (BlendSeed.value() ^ 0x7ccf))
    					+ bundle.getString(LiteralCodec.decode("", (short) (OffsetSeed.value() ^ 0xfffff3c4), (short) (OffsetSeed.value() ^ 0xffff980f)));
    			break;
    		case PAGE_TYPE_CONF_SPEED_PAY:
    			setHeader(getString(R.string.config_speed_pay_setting), view);
    			url = StringDecoder.decode("", (short) (MixSeed.value() ^ 0x22c0));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_config_speed_pay_setting));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_config_speed_pay_setting));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_config_speed_pay_setting));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
            case 81:
            	setHeader(getString(R.string.webview_title_gift, getString(R.string.ssg_com)), view);
            	url = StringCodec.decode("", (short) (OffsetSeed.value() ^ 0xffffdaec), (short) (OffsetSeed.value() ^ 0xffffe473));
            	break;
            case 82:
            	setHeader(getString(R.string.webview_title_gift, getString(R.string.ssg_com)), view);
            	break;
            case 83:
            	setHeader(getString(R.string.contact_title, getString(R.string.ssg_com)), view);
            	url = ConstantCodec.decode("", (short) (OffsetSeed.value() ^ 0xffffbc93));
            	break;
            case 96:
            	setHeader(getString(R.string.mycode_title), view);
            	url = String.format(LiteralDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffff9e7f), (short) (OffsetSeed.value() ^ 0xffff9ecf)),
            			LiteralCodec.decode("", (short) (MaskSeed.value() ^ 0xffffe549), (short) (MaskSeed.value() ^ 0xffffb686)));
            	break;
    		case 97:
    			setHeader(getString(R.string.webview_title_event, getString(R.string.ssg_com)), view);
    			url = ConstantDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffe400), (short) (SaltSeed.value() ^ 0xfffff95d));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_event_detail));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_event_detail));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_event_detail));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
            case PAGE_TYPE_COUPON_BOX:
            	setHeader(getString(R.string.webview_title_coupon, getString(R.string.ssg_com)), view);
	            	url = LiteralDecoder.decode("", (short) (MixSeed.value() ^ 0x2ec6));
    				mRightButtonCouponBox = (Button) view.findViewById(R.id.btn_header_right);
    				
    				mRightButtonCouponBox.setBackgroundResource(R.drawable.ico_setting);
    				mRightButtonCouponBox.setOnClickListener(this);
    				mRightButtonCouponBox.setVisibility(View.VISIBLE);
	            	
	            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_coupon));
        			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_coupon));
        			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_coupon));
        			mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
            case PAGE_TYPE_COUPON_BOX_NEW:
            	setHeader(getString(R.string.webview_title_coupon, getString(R.string.ssg_com)), view);
	            	url = SymbolCodec.decode("", (short) (SaltSeed.value() ^ 0xffffcf67), (short) (SaltSeed.value() ^ 0xffff8ae4));
    				mRightButtonCouponBox = (Button) view.findViewById(R.id.btn_header_right);
    				
    				mRightButtonCouponBox.setBackgroundResource(R.drawable.ico_setting);
    				mRightButtonCouponBox.setOnClickListener(this);
    				mRightButtonCouponBox.setVisibility(View.VISIBLE);
	            	
	            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_coupon));
        			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_coupon));
        			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_coupon));
        			mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
    		case PAGE_TYPE_CONF_COUPON:
    			setHeader(getString(R.string.config_text_coupon, getString(R.string.ssg_com)), view);
    			url = ConstantDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffff8e60));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_config_coupon));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_config_coupon));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_config_coupon));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 121:
    			mHeader.setVisibility(View.GONE);
    			url = TextCodec.decode("", (short) (PadSeed.value() ^ 0x849));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_communication));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_communication));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_communication));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
            case PAGE_TYPE_NOTICE:
                setHeader(getString(R.string.webview_title_notice, getString(R.string.ssg_com)), view);
                url = TextCodec.unscramble("", (short) (MaskSeed.value() ^ 0xffffdf10));
                break;
            case PAGE_TYPE_QNA:
                setHeader(getString(R.string.webview_title_qna, getString(R.string.ssg_com)), view);
                url = SymbolDecoder.decode("", (short) (PadSeed.value() ^ 0x6e36), (short) (PadSeed.value() ^ 0x5eab));
                break;
    		case 131:
    			setHeader(getString(R.string.webview_title_dutchpay, getString(R.string.ssg_com)), view);
    			url = TextDecoder.unscramble("", (short) (MaskSeed.value() ^ 0xfffff503));
    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_dutchpay));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_dutchpay));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_dutchpay));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 132:
    			setHeader(getString(R.string.webview_title_dutchpay_request, getString(R.string.ssg_com)), view);
    			url = ConstantCodec.decode("", (short) (MixSeed.value() ^ 0xa15), (short) (MixSeed.value() ^ 0x202b));
    			break;
    		case 133:
    			setHeader(getString(R.string.webview_title_dutchpay_return, getString(R.string.ssg_com)), view);
    			url = TextDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffea1e));
    			break;
    		case 134:
    			setHeader(getString(R.string.webview_title_dutchpay_direct_input, getString(R.string.ssg_com)), view);
    			url = LiteralCodec.decode("", (short) (BlendSeed.value() ^ 0x5edc));
    			break;
            case 135:
            	if(mExchangePopupId == 2)
            		setHeader(getString(R.string.ssg_meney_exchange_paper, getString(R.string.ssg_com)), view);
            	else 
            		setHeader(getString(R.string.ssg_meney_exchange_money, getString(R.string.ssg_com)), view);
            	
            	url = TextDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffd235), (short) (OffsetSeed.value() ^ 0xffff9d92));
            	break;
    		case PAGE_TYPE_FAQ:
    			setHeader(getString(R.string.webview_title_faq, getString(R.string.ssg_com)), view);
    			url = StringCodec.decode("", (short) (BlendSeed.value() ^ 0x4341));
    			break;
            case 145:
            	setHeader(getString(R.string.ssg_meney_exchange), view);
            	url = TextCodec.decode("", (short) (ShiftSeed.value() ^ 0xffffe05f));
            	break;
            case 146:
            	setHeader(mExchangeTitle, view);
            	url = urlPrefix + mExchangeUrl;
            	break;
    		case PAGE_TYPE_CONF_EMP_MATE:
    			setHeader(getString(R.string.config_text_emp_mate), view);
    			url = StringCodec.decode("", (short) (SaltSeed.value() ^ 0xffff87da));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_config_emp_mate));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_config_emp_mate));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_config_emp_mate));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 148:
    			setHeader(getString(R.string.config_text_emp_mate_agree_title), view);
    			url = StringDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffa11c));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_config_emp_mate));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_config_emp_mate));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_config_emp_mate));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 149:
    			setHeader(getString(R.string.webview_title_receipt, getString(R.string.ssg_com)), view);
    			url = StringCodec.decode("", (short) (MaskSeed.value() ^ 0xffffd9ce), (short) (MaskSeed.value() ^ 0xffffea6a));
    			Button button = (Button) view.findViewById(R.id.btn_header_right);
    			button.setBackgroundResource(R.drawable.ico_setting);
    			button.setVisibility(View.VISIBLE);
    			button.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					short actionSeed = (short) (PadSeed.value() ^ 0x17a3);
    					int[] actionChars = new int["".length()];
    					CharCursor actionCursor = new CharCursor("");
    					int actionLength = 0;
    					while (actionCursor.hasNext()) {
    						int code = actionCursor.next();
    						CharCodec charCodec = CharCodec.of(code);
    						actionChars[actionLength] = charCodec.fromValue(charCodec.toValue(code)
    								- (KeyTable.values[actionLength % KeyTable.values.length] ^ actionSeed + actionLength));
    						actionLength++;
    					}
    					String action = new String(actionChars, 0, actionLength);
    					Intent intent = new Intent(action);
    					short keySeed = (short) (MaskSeed.value() ^ 0xffff8871);
    					int[] keyChars = new int["".length()];
    					CharCursor keyCursor = new CharCursor("");
    					int keyLength = 0;
    					while (keyCursor.hasNext()) {
    						int code = keyCursor.next();
    						CharCodec charCodec = CharCodec.of(code);
    						keyChars[keyLength] = charCodec.fromValue((keySeed ^ keyLength) + charCodec.toValue(code));
    						keyLength++;
    					}
    					intent.putExtra(new String(keyChars, 0, keyLength), 150);
    					intent.setPackage(getActivity().getPackageName());
    					startActivity(intent);
    					getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    				}
    			});

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_receipt));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_receipt));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_receipt));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
    		case 150:
    			setHeader(getString(R.string.webview_title_receipt_setting, getString(R.string.ssg_com)), view);
    			url = ConstantCodec.decode("", (short) (SaltSeed.value() ^ 0xffff8397));

    			mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_receipt_setting));
    			mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_receipt_setting));
    			mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_receipt_setting));
    			mFirebaseAnalytics.logEvent(eventName, mFabundle);
    			break;
            case 151:
            	setHeader(getString(R.string.webview_title_service_info, getString(R.string.ssg_com)), view);
            	url = urlPrefix + mServiceInfoPageUrl;
            	mBtnBottom = (Button)view.findViewById(R.id.btn_bottom);
            	mBtnBottom.setOnClickListener(this);
            	if(TextUtils.isEmpty(mServiceInfoPageDetail) || TextUtils.isEmpty(mServiceInfoPageBtnNm)){
            		mBtnBottom.setVisibility(View.GONE);
            	}else{
            		mBtnBottom.setVisibility(View.VISIBLE);
                	mBtnBottom.setText(mServiceInfoPageBtnNm);
            	}
            	
            	Logger.logDebug(ConstantDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffca02), (short) (OffsetSeed.value() ^ 0xfffff4d3)) + mServiceInfoPageUrl);
            	Logger.logDebug(LiteralCodec.decode("", (short) (ShiftSeed.value() ^ 0xffff922d), (short) (ShiftSeed.value() ^ 0xffffe2c8)) + mServiceInfoPageDetail);
            	Logger.logDebug(LiteralDecoder.decode("", (short) (BlendSeed.value() ^ 0x67a0), (short) (BlendSeed.value() ^ 0x628a)) + mServiceInfoPageBtnNm);
            	
            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_service_info_web));
				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_service_info_web));
				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_service_info_web));
			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	break;
            case 152:
            	setHeader(getString(R.string.webview_title_ssgcard_menu ,getString(R.string.ssg_com)), view);
            	url = TextCodec.decode("", (short) (PadSeed.value() ^ 0x5192));
            	
            	Logger.logDebug(TextDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffacb6), (short) (SaltSeed.value() ^ 0xffffde9b)) + mSsgcardMenuType);
            	
            	if(LiteralCodec.decode("", (short) (TweakSeed.value() ^ 0xffffa401)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_info));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_info));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_info));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(TextDecoder.decode("", (short) (BlendSeed.value() ^ 0x7557)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_new));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_new));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_new));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(ConstantCodec.decode("", (short) (SaltSeed.value() ^ 0xffffa812), (short) (SaltSeed.value() ^ 0xffffe6d5)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_mycard));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_mycard));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_mycard));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(TextDecoder.unscramble("", (short) (MaskSeed.value() ^ 0xffff8c57)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_statement));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_statement));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_statement));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(SymbolDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffff88e4), (short) (OffsetSeed.value() ^ 0xffff843e)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_payment));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_payment));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_payment));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(TextCodec.unscramble("", (short) (MaskSeed.value() ^ 0xffff86b3)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_usage));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_usage));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_usage));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(ConstantDecoder.decode("", (short) (BlendSeed.value() ^ 0x26ba)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_limit));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_limit));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_limit));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(SymbolCodec.decode("", (short) (SaltSeed.value() ^ 0xffffeb3a), (short) (SaltSeed.value() ^ 0xfffff858)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_customer));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_customer));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_customer));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}else if(LiteralDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffd90b)).equals(mSsgcardMenuType)){
            		mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_lost));
    				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_lost));
    				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_ssgcard_menu_web_lost));
    			    mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	}
            	
            	
            	break;
            case 153:
            	setHeader(StringDecoder.decode("", (short) (SaltSeed.value() ^ 0xffff9976)), view);
            	url = StringCodec.decode("", (short) (TweakSeed.value() ^ 0xffffd9c9));
            	break;
            case PAGE_TYPE_MENU_GIFTICON:
            	
            	setHeader(getString(R.string.menu_gifticon), view);
            	mHeader.setVisibility(View.GONE);
            	
            	url = StringCodec.decode("", (short) (TweakSeed.value() ^ 0xffffa68a), (short) (TweakSeed.value() ^ 0xfffffeba));
            	
            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_gifticon));
				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_gifticon));
				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_gifticon));
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
            case PAGE_TYPE_CARDJOIN:
            	mHeader.setVisibility(View.GONE);
            	url = ConstantCodec.decode("", (short) (BlendSeed.value() ^ 0x18eb));
            	
            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_card_join));
				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_card_join));
				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_card_join));
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
            case PAGE_TYPE_FOODTECH:
            	mHeader.setVisibility(View.GONE);
            	url = LiteralDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffbe6f), (short) (SaltSeed.value() ^ 0xffffbfe9));
            	
            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_foodtech));
				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_foodtech));
				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_foodtech));
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
            case PAGE_TYPE_GOOGLECODE:
            	mHeader.setVisibility(View.GONE);
				url = LiteralCodec.decode("", (short) (TweakSeed.value() ^ 0xffffa850), (short) (TweakSeed.value() ^ 0xffffcd5d));
				
				mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_google_gift_code));
				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_google_gift_code));
				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_google_gift_code));
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
            case PAGE_TYPE_LIFE_MENU:
            	setHeader(mLifeMenuTitle, view);
            	mHeader.setVisibility(View.GONE);
            	
            	Logger.logDebug(TextCodec.unscramble("", (short) (PadSeed.value() ^ 0x2945)) + mLifeMenuPageType);
            	if(ConstantDecoder.decode("", (short) (BlendSeed.value() ^ 0x3e5f)).equals(mLifeMenuPageType)) mLayoutCardDirect.setVisibility(View.VISIBLE);
            	else mLayoutCardDirect.setVisibility(View.GONE);
            	
            	if(SymbolCodec.decode("", (short) (PadSeed.value() ^ 0x366f), (short) (PadSeed.value() ^ 0x971)).equals(mLifeMenuUrl)) {
            		mRightButtonCouponBox = (Button) view.findViewById(R.id.btn_header_right);
    				mRightButtonCouponBox.setBackgroundResource(R.drawable.ico_setting);
    				mRightButtonCouponBox.setOnClickListener(this);
    				mRightButtonCouponBox.setVisibility(View.VISIBLE);
				}
            	
            	if(mLifeMenuUrl.toLowerCase().startsWith(LiteralDecoder.decode("", (short) (OffsetSeed.value() ^ 0xfffff8f1)))
            			|| mLifeMenuUrl.toLowerCase().startsWith(ConstantDecoder.decode("", (short) (BlendSeed.value() ^ 0x7d59), (short) (BlendSeed.value() ^ 0x7996)))){
            		url = mLifeMenuUrl;
            	}else{
            		url = urlPrefix + mLifeMenuUrl;
            	}
            	
            	mFabundle.putString(firstParamKey, mLifeMenuTitle);
            	mFabundle.putString(secondParamKey, mLifeMenuTitle);
            	mFabundle.putString(thirdParamKey, mLifeMenuTitle);
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
            case PAGE_TYPE_LIFE_MENU_TYPE2:
            	mHeader.setVisibility(View.GONE);
            	mHeader_Type2.setVisibility(View.VISIBLE);
            	
            	
            	if(mLifeMenuUrl.toLowerCase().startsWith(TextDecoder.unscramble("", (short) (MaskSeed.value() ^ 0xfffff65e)))
            			|| mLifeMenuUrl.toLowerCase().startsWith(SymbolDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffd250), (short) (SaltSeed.value() ^ 0xffffbb73)))){
            		url = mLifeMenuUrl;
            	}else{
            		url = urlPrefix + mLifeMenuUrl;
            	}
            	
            	try {
					URI uri = new URI(url);
					String domain = uri.getHost();
					domain_type2.setText(domain);
					
					Logger.logDebug(hostLogLabel + domain);
				} catch (Exception e) {}
            	
            	mFabundle.putString(firstParamKey, mLifeMenuTitle);
            	mFabundle.putString(secondParamKey, mLifeMenuTitle);
            	mFabundle.putString(thirdParamKey, mLifeMenuTitle);
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
				break;
            case 262:
            	setHeader(mLifeMenuTitle, view);
            	mHeader.setVisibility(View.GONE);
            	
            	if(mLifeMenuUrl.toLowerCase().startsWith(TextDecoder.decode("", (short) (BlendSeed.value() ^ 0x65c9)))
            			|| mLifeMenuUrl.toLowerCase().startsWith(ConstantCodec.decode("", (short) (SaltSeed.value() ^ 0xfffff8a9), (short) (SaltSeed.value() ^ 0xffffaad6)))){
            		url = mLifeMenuUrl;
            	}else{
            		url = urlPrefix + mLifeMenuUrl;
            	}
            	
            	mFabundle.putString(firstParamKey, mLifeMenuTitle);
            	mFabundle.putString(secondParamKey, mLifeMenuTitle);
            	mFabundle.putString(thirdParamKey, mLifeMenuTitle);
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	
            	break;
            case 272:
            	mHeader.setVisibility(View.GONE);
            	url = SymbolDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffabe9), (short) (TweakSeed.value() ^ 0xffffb7b4));

            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_zero_pay));
            	mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_zero_pay));
            	mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_zero_pay));
            	mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	break;
            case 273:
            	setHeader(getString(R.string.input_info_title, ""), view);
                setLeftBtnVisibility(View.GONE);
            	url = TextDecoder.unscramble("", (short) (MixSeed.value() ^ 0x3221));
            	
            	mRightButtonCouponBox = (Button) view.findViewById(R.id.btn_header_right);
            	mRightButtonCouponBox.setBackgroundResource(R.drawable.btn_close2_p );
				mRightButtonCouponBox.setOnClickListener(this);
				mRightButtonCouponBox.setVisibility(View.VISIBLE);

            	mFabundle.putString(firstParamKey, getResources().getString(R.string.google_analytics_input_info));
				mFabundle.putString(secondParamKey, getResources().getString(R.string.google_analytics_input_info));
				mFabundle.putString(thirdParamKey, getResources().getString(R.string.google_analytics_input_info));
				mFirebaseAnalytics.logEvent(eventName, mFabundle);
            	break;

    		default:
    			break;
    	}

		// WebView setup through reflection
		webView = (WebView) view.findViewById(R.id.webView);

		{
			WebViewClientClass wvcc = new WebViewClientClass();

			Class<?> cls = Class.forName(ConstantDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffff9c10), (short) (OffsetSeed.value() ^ 0xffffd335)));
			Class[] param = {Class.forName(LiteralCodec.decode("", (short) (MixSeed.value() ^ 0x3736), (short) (MixSeed.value() ^ 0x7738)))};
			Object[] argm = {wvcc};
			Method method = cls.getMethod(LiteralDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffe86a), (short) (SaltSeed.value() ^ 0xffffd974)), param);
			try {
				method.setAccessible(true);
				method.invoke(webView, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			WebChromeClientClass wccv = new WebChromeClientClass();

			Class<?> cls = Class.forName(ConstantCodec.decode("", (short) (BlendSeed.value() ^ 0x4d22)));
			Class[] param = {Class.forName(StringCodec.decode("", (short) (MixSeed.value() ^ 0x2edb), (short) (MixSeed.value() ^ 0x717e)))};
			Object[] argm = {wccv};
			Method method = cls.getMethod(StringDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffff9757)), param);
			try {
				method.setAccessible(true);
				method.invoke(webView, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			JsHandler jh = new JsHandler();
			String handlerName = StringCodec.decode("", (short) (PadSeed.value() ^ 0x7190));

			Class<?> cls = Class.forName(TextCodec.decode("", (short) (BlendSeed.value() ^ 0x311)));
			Class[] param = {Class.forName(TextDecoder.decode("", (short) (PadSeed.value() ^ 0x5875), (short) (PadSeed.value() ^ 0x1797))),
					Class.forName(LiteralCodec.decode("", (short) (MaskSeed.value() ^ 0xffffb0cb)))};
			Object[] argm = {jh, handlerName};
			Method method = cls.getMethod(TextDecoder.decode("", (short) (BlendSeed.value() ^ 0x78f0)), param);
			try {
				method.setAccessible(true);
				method.invoke(webView, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		Object resultWebSet;
		{
			Class<?> cls = Class.forName(ConstantCodec.decode("", (short) (MixSeed.value() ^ 0x32c3), (short) (MixSeed.value() ^ 0x68c8)));
			Class[] param = new Class[0];
			Object[] argm = new Object[0];
			Method method = cls.getMethod(TextDecoder.unscramble("", (short) (BlendSeed.value() ^ 0x4c73)), param);
			try {
				method.setAccessible(true);
				resultWebSet = method.invoke(webView, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}
		WebSettings webSetting = (WebSettings) resultWebSet;

		Object resultSet;
		{
			Class<?> cls = Class.forName(SymbolDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffffd76a), (short) (ShiftSeed.value() ^ 0xffffbb00)));
			Class[] param = new Class[0];
			Object[] argm = new Object[0];
			Method method = cls.getMethod(TextCodec.unscramble("", (short) (TweakSeed.value() ^ 0xffffc3cb)), param);
			try {
				method.setAccessible(true);
				resultSet = method.invoke(webSetting, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}
		String settingsText = (String) resultSet;

		Object resultSettings;
		{
			Class<?> cls = Class.forName(ConstantDecoder.decode("", (short) (SaltSeed.value() ^ 0xfffff2cc)));
			Class[] param = new Class[0];
			Object[] argm = new Object[0];
			Method method = cls.getMethod(SymbolCodec.decode("", (short) (PadSeed.value() ^ 0x129a), (short) (PadSeed.value() ^ 0x51c6)), param);
			try {
				method.setAccessible(true);
				resultSettings = method.invoke(webView, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}
		WebSettings settings = (WebSettings) resultSettings;

		{
			Class<?> cls = Class.forName(LiteralDecoder.decode("", (short) (PadSeed.value() ^ 0x5cc2)));
			Class[] param = {boolean.class};
			Object[] argm = {true};
			Method method = cls.getMethod(ConstantDecoder.decode("", (short) (PadSeed.value() ^ 0x2af0), (short) (PadSeed.value() ^ 0x5c8f)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			Class<?> cls = Class.forName(LiteralCodec.decode("", (short) (MaskSeed.value() ^ 0xffffa50a), (short) (MaskSeed.value() ^ 0xffffd599)));
			Class[] param = {boolean.class};
			Object[] argm = {true};
			Method method = cls.getMethod(LiteralDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffa235), (short) (TweakSeed.value() ^ 0xfffff30e)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		String extendedSettingsText = settingsText + ConstantCodec.decode("", (short) (MixSeed.value() ^ 0x7ed9)) + Build.VERSION.SDK_INT
				+ StringCodec.decode("", (short) (TweakSeed.value() ^ 0xffff9100), (short) (TweakSeed.value() ^ 0xffffc6a0))
				+ Utils.getVersionName(getActivity())
				+ StringDecoder.decode("", (short) (SaltSeed.value() ^ 0xffff9355));

		{
			Class<?> cls = Class.forName(StringCodec.decode("", (short) (PadSeed.value() ^ 0x645b)));
			Class[] param = {Class.forName(TextCodec.decode("", (short) (SaltSeed.value() ^ 0xffffe08c)))};
			Object[] argm = {extendedSettingsText};
			Method method = cls.getMethod(TextDecoder.decode("", (short) (PadSeed.value() ^ 0x76ca), (short) (PadSeed.value() ^ 0x57a5)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			Class<?> cls = Class.forName(LiteralCodec.decode("", (short) (BlendSeed.value() ^ 0x6a58)));
			Class[] param = {boolean.class};
			Object[] argm = {false};
			Method method = cls.getMethod(TextDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffb91a)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptThirdPartyCookies(webView, true);

		{
			Class<?> cls = Class.forName(ConstantCodec.decode("", (short) (PadSeed.value() ^ 0x5bc1), (short) (PadSeed.value() ^ 0x443f)));
			Class[] param = {int.class};
			Object[] argm = {0};
			Method method = cls.getMethod(TextDecoder.unscramble("", (short) (TweakSeed.value() ^ 0xffffd416)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			Class<?> cls = Class.forName(SymbolDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffa526), (short) (OffsetSeed.value() ^ 0xffff9710)));
			Class[] param = {int.class};
			Object[] argm = {100};
			Method method = cls.getMethod(TextCodec.unscramble("", (short) (PadSeed.value() ^ 0x3da4)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			Class<?> cls = Class.forName(ConstantDecoder.decode("", (short) (BlendSeed.value() ^ 0x2dbd)));
			Class[] param = {boolean.class};
			Object[] argm = {true};
			Method method = cls.getMethod(SymbolCodec.decode("", (short) (SaltSeed.value() ^ 0xffffeb81), (short) (SaltSeed.value() ^ 0xffff86af)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			Class<?> cls = Class.forName(LiteralDecoder.decode("", (short) (MixSeed.value() ^ 0x541f)));
			Class[] param = {boolean.class};
			Object[] argm = {true};
			Method method = cls.getMethod(ConstantDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffd797), (short) (OffsetSeed.value() ^ 0xffffe47f)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			WebSettings.PluginState state = WebSettings.PluginState.ON;
			Class<?> cls = Class.forName(LiteralCodec.decode("", (short) (OffsetSeed.value() ^ 0xffffce2b), (short) (OffsetSeed.value() ^ 0xffffc76e)));
			Class[] param = {Class.forName(LiteralDecoder.decode("", (short) (TweakSeed.value() ^ 0xffffb6e0), (short) (TweakSeed.value() ^ 0xffff94cc)))};
			Object[] argm = {state};
			Method method = cls.getMethod(ConstantCodec.decode("", (short) (PadSeed.value() ^ 0x142f)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			Class<?> cls = Class.forName(StringCodec.decode("", (short) (BlendSeed.value() ^ 0x6336), (short) (BlendSeed.value() ^ 0x659d)));
			Class[] param = {boolean.class};
			Object[] argm = {true};
			Method method = cls.getMethod(StringDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffffecab)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		{
			Class<?> cls = Class.forName(StringCodec.decode("", (short) (PadSeed.value() ^ 0x39ca)));
			Class[] param = {boolean.class};
			Object[] argm = {false};
			Method method = cls.getMethod(TextCodec.decode("", (short) (OffsetSeed.value() ^ 0xffff9e64)), param);
			try {
				method.setAccessible(true);
				method.invoke(settings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		Object resultLaterSettings;
		{
			Class<?> cls = Class.forName(TextDecoder.decode("", (short) (TweakSeed.value() ^ 0xfffffff5), (short) (TweakSeed.value() ^ 0xffffdef5)));
			Class[] param = new Class[0];
			Object[] argm = new Object[0];
			Method method = cls.getMethod(LiteralCodec.decode("", (short) (OffsetSeed.value() ^ 0xffffb86f)), param);
			try {
				method.setAccessible(true);
				resultLaterSettings = method.invoke(webView, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}
		WebSettings laterSettings = (WebSettings) resultLaterSettings;

		{
			Class<?> cls = Class.forName(TextDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffff8fad)));
			Class[] param = {int.class};
			Object[] argm = {2};
			Method method = cls.getMethod(ConstantCodec.decode("", (short) (BlendSeed.value() ^ 0xe7c), (short) (BlendSeed.value() ^ 0x3eb2)), param);
			try {
				method.setAccessible(true);
				method.invoke(laterSettings, argm);
			} catch(InvocationTargetException ite){
				throw ite.getCause();
			}
		}

		mRightButton = (ImageButton) view.findViewById(R.id.btn_header_right_img);
		mRightButton.setImageResource(R.drawable.btn_search1);
		mRightButton.setContentDescription(getString(R.string.accessibility_search));
		mRightButton.setOnClickListener(this);

		mRightButtonGift = (ImageButton) view.findViewById(R.id.btn_header_right_gift);
		mRightButtonGift.setContentDescription(getString(R.string.accessibility_gift));
		mRightButtonGift.setOnClickListener(this);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
