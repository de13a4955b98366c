package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelBuzzvil;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;
import java.util.ArrayList;

/**
 * Acts as the listener for both plain view clicks and adapter item taps, so one fragment instance
 * handles the buttons and the grid items alike.
 */
public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private TextView mTvTitleB01, mTvTitleB02;
    private String mCursor = "";

    private boolean mBuzzvilRefreshFlag = false;
    private boolean mBuzzvilAdsFlag = false;

    private View mVBuzzvilGone;
    private View mButtonChange;
    private View mButtonPaper;
    private View mButtonCharge;

    private FrameLayout mFlBuzzvilRefresh;
    private LinearLayout mLlMainTxt;
    private RelativeLayout mLlSsgmoneyMenu;
    private LinearLayout mLlTitleA, mLlTitleB;
    private ScrollView mSvSsgmoney;
    private TextView mTvSsgmoneyMenuWon;
    private ImageView mIvTitleBArrow;
    private LinearLayout mLlBuzzvil;
    private TextView mTvBuzzvilMore;
    private LinearLayout mLlBannerBuzzvil;
    private LinearLayout mLlBannerBuzzvilEmpty;

    private BannerPanelBuzzvil mPBannerBuzzvil;
    private BannerPanelSsgcard mBannerPanelMember;

    private LinearLayout llNetworkError;
    private Button btnConnect;

    private SSGGridView mSsgmoneyGridView, mSsgmoneyGridViewSubA;
    /**
     * None of these lists is initialized here, so each stays null until it is assigned.
     */
    private ArrayList<LifeMenuModel> mSsgmoneyMenuModels, mSsgmoneyMenuSubAModels, mTitleBModels,mSsgmoneyMainTxtList;

    private LifeMenuAdapter mSsgmoneyMenuAdapter, mSsgmoneyMenuSubAAdapter;
    private TextView mTvSsgmoneyMenu02, mTvMainTxt, mTvSsgmoneyMenu03;
    private LinearLayout mLlSsgmoneyStandby;

    private int mSsgmoneyGridViewSubAHeight, mPointGridViewHeightSpacing, mSsgmoneyGridViewHeight;

    private long mLastClickTime = 0;

    private boolean mNetworkFlag = false;

    private Bundle mBundle;

    private static final String SSGMONEY_REQ = "SSGMONEY_REQ";

    /**
     * Each feature pairs a request code with a separate completion code (50001 with 5000, 60001
     * with 6000), so new codes must not collide with either set.
     */
    private static final int REQUEST_SSGMONEY_MAIN = 50001;
    private static final int COMPLETE_SSGMONEY_MAIN = 5000;

    private static final int REQUEST_BUZZVIL_ADS = 60001;
    private static final int COMPLETE_BUZZVIL_ADS = 6000;
    private static final String BUZZVIL_ADS = "BUZZVIL_ADS";
    private static final String BUZZVIL_IMPRESSION = "BUZZVIL_IMPRESSION";

    /**
     * Impression requests declare a request code but no matching completion code.
     */
    private static final int REQUEST_BUZZVIL_IMPRESSION = 70001;

    private String mBuzzvilAdsYn; // 버즈빌 광고 사용 (Y/N)
    private String mBirthdate; // 생년월일
    private String mSex; // 성별

    private FirebaseAnalytics mFirebaseAnalytics;

}
