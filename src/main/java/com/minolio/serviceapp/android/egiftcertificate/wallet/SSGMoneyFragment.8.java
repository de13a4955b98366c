package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelBuzzvil;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.SeedSource;
import app.integrity.SeedState;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        ResultCode {
    private LinearLayout llNetworkError;
    private Button btnConnect;
    private FrameLayout mFlBuzzvilRefresh;
    private BannerPanelSsgcard mBannerPanelMember;
    private BannerPanelBuzzvil mPBannerBuzzvil;

    private int mPointGridViewHeightSpacing;

    private ScrollView mSvSsgmoney;

    private RelativeLayout mLlSsgmoneyMenu;
    private TextView mTvSsgmoneyMenu02;
    private TextView mTvSsgmoneyMenu03;

    private int mSsgmoneyGridViewHeight;
    private SSGGridView mSsgmoneyGridView;
    private ArrayList<LifeMenuModel> mSsgmoneyMenuModels;
    private LifeMenuAdapter mSsgmoneyMenuAdapter;

    private int mSsgmoneyGridViewSubAHeight;
    private SSGGridView mSsgmoneyGridViewSubA;
    private ArrayList<LifeMenuModel> mSsgmoneyMenuSubAModels;
    private LifeMenuAdapter mSsgmoneyMenuSubAAdapter;

    private LinearLayout mLlSsgmoneyStandby;
    private TextView mTvSsgmoneyMenuWon;
    private View mButtonPaper;
    private View mButtonCharge;
    private View mButtonChange;

    private LinearLayout mLlMainTxt;
    private TextView mTvMainTxt;

    private LinearLayout mLlBannerBuzzvil;
    private LinearLayout mLlBannerBuzzvilEmpty;
    private LinearLayout mLlBuzzvil;
    private View mVBuzzvilGone;
    private TextView mTvBuzzvilMore;

    private LinearLayout mLlTitleB;
    private TextView mTvTitleB01;
    private TextView mTvTitleB02;
    private ImageView mIvTitleBArrow;

    private boolean mNetworkFlag = false;

    private void bindViews(View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mSvSsgmoney = (ScrollView) view.findViewById(R.id.sv_ssgmoney);
        mLlSsgmoneyMenu = (RelativeLayout) view.findViewById(R.id.ll_ssgmoney_menu);
        mLlSsgmoneyMenu.setOnClickListener(this);
        mTvSsgmoneyMenu02 = (TextView) view.findViewById(R.id.tv_ssgmoney_menu_02);
        mTvSsgmoneyMenu03 = (TextView) view.findViewById(R.id.tv_ssgmoney_menu_03);
        mLlSsgmoneyStandby = (LinearLayout) view.findViewById(R.id.ll_ssgmoney_standby);
        mTvSsgmoneyMenuWon = (TextView) view.findViewById(R.id.tv_ssgmoney_menu_won);
        mButtonPaper = view.findViewById(R.id.btn_paper);
        mButtonPaper.setOnClickListener(this);
        mButtonCharge = view.findViewById(R.id.btn_charge);
        mButtonCharge.setOnClickListener(this);
        mButtonChange = view.findViewById(R.id.btn_change);
        mButtonChange.setOnClickListener(this);

        mLlMainTxt = (LinearLayout) view.findViewById(R.id.ll_main_txt);
        mLlMainTxt.setOnClickListener(this);
        mTvMainTxt = (TextView) view.findViewById(R.id.tv_main_txt);
        mSsgmoneyGridView = (SSGGridView) view.findViewById(R.id.gv_ssgmoney_menu);
        mSsgmoneyGridView.setOnItemClickListener(this);
        mSsgmoneyMenuModels = new ArrayList<>();
        mSsgmoneyMenuAdapter = new LifeMenuAdapter(getActivity(), 1004, mSsgmoneyMenuModels);
        mSsgmoneyGridView.setAdapter(mSsgmoneyMenuAdapter);
        mSsgmoneyGridViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69, dm);
        mPointGridViewHeightSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, dm);
        mSsgmoneyGridViewSubA = (SSGGridView) view.findViewById(R.id.gv_ssgmoney_menu_sub_a);
        mSsgmoneyGridViewSubA.setOnItemClickListener(this);
        mSsgmoneyMenuSubAModels = new ArrayList<>();
        mSsgmoneyMenuSubAAdapter = new LifeMenuAdapter(getActivity(), 1007, mSsgmoneyMenuSubAModels);
        mSsgmoneyGridViewSubA.setAdapter(mSsgmoneyMenuSubAAdapter);
        mSsgmoneyGridViewSubAHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85.5f, dm);
        mBannerPanelMember = (BannerPanelSsgcard) view.findViewById(R.id.layout_ssgmoney_banners);
        mBannerPanelMember.setClickListener(this);
        resizeBannerPanel();

        mVBuzzvilGone = view.findViewById(R.id.v_buzzvil_gone);
        mLlBuzzvil = (LinearLayout) view.findViewById(R.id.ll_buzzvil);
        mLlBannerBuzzvil = (LinearLayout) view.findViewById(R.id.ll_banner_buzzvil);
        mLlBannerBuzzvilEmpty = (LinearLayout) view.findViewById(R.id.ll_banner_buzzvil_empty);
        mFlBuzzvilRefresh = (FrameLayout) view.findViewById(R.id.fl_buzzvil_refresh);
        mFlBuzzvilRefresh.setOnClickListener(this);
        mTvBuzzvilMore = (TextView) view.findViewById(R.id.tv_buzzvil_more);
        mTvBuzzvilMore.setOnClickListener(this);
        mPBannerBuzzvil = (BannerPanelBuzzvil) view.findViewById(R.id.p_banner_buzzvil);
        mPBannerBuzzvil.setClickListener(this);
        initBuzzvilPanel();

        mLlTitleB = (LinearLayout) view.findViewById(R.id.ll_titleB);
        mLlTitleB.setOnClickListener(this);
        mTvTitleB01 = (TextView) view.findViewById(R.id.tv_titleB_01);
        mTvTitleB02 = (TextView) view.findViewById(R.id.tv_titleB_02);
        mIvTitleBArrow = (ImageView) view.findViewById(R.id.iv_titleB_arrow);
        llNetworkError = (LinearLayout) view.findViewById(R.id.ll_network_error);
        btnConnect = (Button) view.findViewById(R.id.btn_connect);
        btnConnect.setOnClickListener(this);
    }

    private void showNetworkError() {
        mSvSsgmoney.setVisibility(View.GONE);
        llNetworkError.setVisibility(View.VISIBLE);
    }


    private void resizeBannerPanel() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screen_width = dm.widthPixels;

        int height = screen_width * 408 / 1000;
        ViewGroup.LayoutParams params = mBannerPanelMember.getLayoutParams();
        params.height = height;
        mBannerPanelMember.setLayoutParams(params);
        mBannerPanelMember.requestLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    public void stopBannerPanels() {
        if (mBannerPanelMember != null) {
            mBannerPanelMember.startAutoScroll();
        }
        if (mPBannerBuzzvil != null) {
            mPBannerBuzzvil.startAutoScroll();
        }
    }

    public void resetScrollAndShowProgress(){
        // Decodes the log message
        short key = (short) (SeedSource.seed() ^ 0xffffcbf2);
        short step = (short) (SeedSource.seed() ^ 0xffff8a8f);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[i] = codec.charAt(codec.indexOf(c) - (i * step ^ key));
            i++;
        }
        Logger.logDebug(new String(chars, 0, i));
        if (mNetworkFlag && mProgress != null) {
            mProgress.show();
        }
        if(mSvSsgmoney != null){
            mSvSsgmoney.scrollTo(0,0);
        }
    }

    public void logAndNotify() {
        // Decodes the log message
        short key = (short) (SeedState.seed() ^ 0xffffc507);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[i] = codec.charAt(codec.indexOf(c) - (key + i));
            i++;
        }
        Logger.logDebug(new String(chars, 0, i));
        sendMessage(50001);
    }

}
