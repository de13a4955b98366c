package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelPoint;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedBank;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, ResultCode, AdapterView.OnItemClickListener {


    /* ===== 1. Views ===== */

    /** 전체 레이아웃 */
    private LinearLayout llSsgPoint;

    /** 네트워크 에러 레이아웃 */
    private LinearLayout llNetworkError;

    /** 회원일때 레이아웃 */
    private LinearLayout mLlSsgpointMember;

    /** 가입하기 유도 영역     */
    private LinearLayout mLlSsgpointJoin;

    /** 재시도 유도 영역 */
    private LinearLayout mLlSsgpointRetry;

    /** UB포인트 */
    private TextView mTvSsgPointUbPoint;
    /** 바코드 이미지 */
    private ImageView mIvSsgPointBarcode;
    /** 바코드 번호 */
    private TextView mTvSsgPointBarcodeNum;

    /** 배너 */
    private BannerPanelSsgcard mBannerPanelMember;
    private BannerPanelPoint mBannerPanelAfficard;

    /** 메뉴 높이 */
    private int mPointGridViewHeight;
    private int mPointGridViewHeightSpacing;
    private SSGGridView mPointGridView;
    private ArrayList<LifeMenuModel> mPointMenuModels;
    private LifeMenuAdapter mPointMenuAdapter;

    private TextView mTvTitleA01, mTvTitleA02, mTvTitleB01, mTvTitleB02, mTvTitleC01, mTvTitleC02;
    private ArrayList<LifeMenuModel> mTitleAModels, mTitleBModels, mTitleCModels;
    private com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView mPointGridViewSub;
    private int mPointGridViewSubHeight;
    private ArrayList<LifeMenuModel> mPointMenuSubModels;
    private LifeMenuAdapter mPointMenuSubAdapter;

    private ImageView mIvTitleAArrow, mIvTitleBArrow,mIvTitleCArrow;
    private com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView mPointGridViewClub;
    private int mPointGridViewClubHeight;
    private ArrayList<LifeMenuModel> mPointMenuClubModels;
    private LifeMenuAdapter mPointMenuClubAdapter;

    /** 포인트 메인 VO */
    private SsgPointMainVO mSsgpointMainVO;

    /**
     * 전달받은 정보를 화면에 그려주는 함수
     */
    private void completeSsgPointMain(Bundle args) {

        // 난독화된 문자열 상수 복원
        String custStLogPrefix;
        {
            short key = (short) (SeedState.getKey() ^ 0xffffec67);
            short step = (short) (SeedState.getKey() ^ 0xffffe2ea);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[n] = codec.encode(key + n + codec.decode(codePoint) + step);
                n++;
            }
            custStLogPrefix = new String(chars, 0, n);
        }

        if( args != null ){

            String mainVoKey;
            {
                short key = (short) (SeedRegistry.getSeed() ^ 0xffffbc5f);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[n] = codec.encode(codec.decode(codePoint) - (key + key + key + n));
                    n++;
                }
                mainVoKey = new String(chars, 0, n);
            }
            if (args.containsKey(mainVoKey)) {
                String ssgPointMainJson = args.getString(mainVoKey);

                try {
                    mSsgpointMainVO = new Gson().fromJson(ssgPointMainJson, SsgPointMainVO.class);
                    String ssgPointCustSt = mSsgpointMainVO.getSsgPointCustSt();
                    Logger.logDebug(custStLogPrefix + ssgPointCustSt);

                    String firstJoinCustSt;
                    {
                        short key = (short) (SeedSource.getSeed() ^ 0xf9d);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[n] = codec.encode(key + key + n + codec.decode(codePoint));
                            n++;
                        }
                        firstJoinCustSt = new String(chars, 0, n);
                    }
                    String secondJoinCustSt;
                    {
                        short key = (short) (SeedProvider.getSeed() ^ 0xffff9774);
                        short step = (short) (SeedProvider.getSeed() ^ 0xffffa2eb);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[n] = codec.encode((n * step ^ key) + codec.decode(codePoint));
                            n++;
                        }
                        secondJoinCustSt = new String(chars, 0, n);
                    }
                    String thirdJoinCustSt;
                    {
                        short key = (short) (SeedBank.getSeed() ^ 0xffffbcd6);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[n] = codec.encode(key + key + key + n + codec.decode(codePoint));
                            n++;
                        }
                        thirdJoinCustSt = new String(chars, 0, n);
                    }
                    String fourthJoinCustSt;
                    {
                        short key = (short) (SeedSource.getSeed() ^ 0x7ee8);
                        short step = (short) (SeedSource.getSeed() ^ 0x67db);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            chars[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * step) + decoded);
                            n++;
                        }
                        fourthJoinCustSt = new String(chars, 0, n);
                    }
                    String retryCustSt;
                    {
                        short key = (short) (SeedState.getKey() ^ 0xffff99e8);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[n] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                            n++;
                        }
                        retryCustSt = new String(chars, 0, n);
                    }

                    if( firstJoinCustSt.equals( ssgPointCustSt ) || secondJoinCustSt.equals( ssgPointCustSt )
                            || thirdJoinCustSt.equals( ssgPointCustSt ) || fourthJoinCustSt.equals( ssgPointCustSt ) ){
                        mLlSsgpointMember.setVisibility(View.GONE);
                        mLlSsgpointJoin.setVisibility(View.VISIBLE);
                        mLlSsgpointRetry.setVisibility(View.GONE);
                    }
                    else if( retryCustSt.equals( ssgPointCustSt ) ){

                        mLlSsgpointMember.setVisibility(View.GONE);
                        mLlSsgpointJoin.setVisibility(View.GONE);
                        mLlSsgpointRetry.setVisibility(View.VISIBLE);

                        String joinPopupKey;
                        {
                            short key = (short) (SeedProvider.getSeed() ^ 0xffff809e);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextCodePoint();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                chars[n] = codec.encode((key ^ n) + codec.decode(codePoint));
                                n++;
                            }
                            joinPopupKey = new String(chars, 0, n);
                        }
                        joinPopup2(args.getString(joinPopupKey, ""));
                    }else{

                        mLlSsgpointMember.setVisibility(View.VISIBLE);
                        mLlSsgpointJoin.setVisibility(View.GONE);
                        mLlSsgpointRetry.setVisibility(View.GONE);

                        String ubPointSuffix;
                        {
                            short key = (short) (SeedProvider.getSeed() ^ 0xffffe69c);
                            short step = (short) (SeedProvider.getSeed() ^ 0xffff8b3f);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextCodePoint();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                chars[n] = codec.encode(codec.decode(codePoint) - (key + n) - step);
                                n++;
                            }
                            ubPointSuffix = new String(chars, 0, n);
                        }
                        mTvSsgPointUbPoint.setText(Utils.formatGroupedNumber(mSsgpointMainVO.getUbpoint()) + ubPointSuffix);

                        Bitmap bitmap = Utils.createBarcodeBitmap(mSsgpointMainVO.getSsgPointCardNo(), Utils.dpToPx(getActivity(), 255.0F), Utils.dpToPx(getActivity(), 24.0F));
                        mIvSsgPointBarcode.setImageBitmap(bitmap);

                        String cardNoPattern;
                        {
                            short key = (short) (SeedSource.getSeed() ^ 0x75ce);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int codePoint = cursor.nextCodePoint();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                chars[n] = codec.encode(codec.decode(codePoint) - (key + n));
                                n++;
                            }
                            cardNoPattern = new String(chars, 0, n);
                        }
                        mTvSsgPointBarcodeNum.setText(Utils.maskByPattern(mSsgpointMainVO.getSsgPointCardNo(), cardNoPattern));
                    }

                    ArrayList<BannerModel> dataList = mSsgpointMainVO.getMainBannerList();
                    if (dataList.size() != 0) {
                        mBannerPanelMember.showBanner();
                        mBannerPanelMember.setEvents(dataList);
                        mBannerPanelMember.refresh();
                    } else {
                        mBannerPanelMember.showEmptyView();
                    }
                    //자동 스크롤 시작
                    startAutoScroll();

                    // 메뉴
                    ArrayList<LifeMenuModel> menuList = mSsgpointMainVO.getMainMenuList();
                    if ( mPointMenuModels.size() == 0 ) {
                        mPointMenuModels.clear();
                        for( LifeMenuModel lifeMenuModel : menuList ) {
                            mPointMenuModels.add(lifeMenuModel);
                        }

                        int nLifeRow = 0;
                        if (mPointMenuModels.size() % 4 == 0) {
                            nLifeRow = mPointMenuModels.size() / 4;
                        } else {
                            nLifeRow = (mPointMenuModels.size() / 4) + 1;
                        }

                        ViewGroup.LayoutParams lpMenu = mPointGridView.getLayoutParams();

                        lpMenu.height = (nLifeRow * mPointGridViewHeight) + (mPointGridViewHeightSpacing * (nLifeRow-1));
                        mPointGridView.setLayoutParams(lpMenu);
                        mPointGridView.requestLayout();

                        //메뉴 어답터 데이터 갱신
                        mPointMenuAdapter.notifyDataSetChanged();
                    }

                    //제목영역 A
                    mTitleAModels = mSsgpointMainVO.getMngTtMenuList();
                    String noArrowPageTyp;
                    {
                        short key = (short) (SeedProvider.getSeed() ^ 0xffffa3bd);
                        short step = (short) (SeedProvider.getSeed() ^ 0xffffc497);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[n] = codec.encode(codec.decode(codePoint) - (key + n) + step);
                            n++;
                        }
                        noArrowPageTyp = new String(chars, 0, n);
                    }
                    if( mTitleAModels != null && mTitleAModels.size() > 0 ) {
                        mTvTitleA01.setText(mTitleAModels.get(0).getMenuNm());
                        mTvTitleA02.setText(mTitleAModels.get(0).getMenuBnftTxt());

                        if( noArrowPageTyp.equals(mTitleAModels.get(0).getPageTyp()) ) {
                            mIvTitleAArrow.setVisibility(View.GONE);
                        }
                    }

                    // 서브 메뉴
                    ArrayList<LifeMenuModel> menuSubList = mSsgpointMainVO.getSubMenuList();
                    if ( mPointMenuSubModels.size() == 0 ) {
                        mPointMenuSubModels.clear();
                        for( LifeMenuModel lifeMenuModel : menuSubList ) {
                            mPointMenuSubModels.add(lifeMenuModel);
                        }

                        int nLifeRow = 0;
                        if (mPointMenuSubModels.size() % 2 == 0) {
                            nLifeRow = mPointMenuSubModels.size() / 2;
                        } else {
                            nLifeRow = (mPointMenuSubModels.size() / 2) + 1;
                        }

                        ViewGroup.LayoutParams lpMenu = mPointGridViewSub.getLayoutParams();
                        lpMenu.height = (nLifeRow * mPointGridViewSubHeight);
                        mPointGridViewSub.setLayoutParams(lpMenu);
                        mPointGridViewSub.requestLayout();

                        //메뉴 어답터 데이터 갱신
                        mPointMenuSubAdapter.notifyDataSetChanged();
                    }

                    //제목영역 B
                    mTitleBModels = mSsgpointMainVO.getBnnrTtMenuList();
                    if( mTitleBModels != null && mTitleBModels.size() > 0 ) {
                        mTvTitleB01.setText(mSsgpointMainVO.getMemNm() + mTitleBModels.get(0).getMenuNm());
                        mTvTitleB02.setText(mTitleBModels.get(0).getMenuBnftTxt());

                        if( noArrowPageTyp.equals(mTitleBModels.get(0).getPageTyp()) ) {
                            mIvTitleBArrow.setVisibility(View.GONE);
                        }
                    }

                    //서브 배너
                    ArrayList<BannerModel> adLower = mSsgpointMainVO.getSubBannerList();
                    if (adLower.size() != 0) {
                        mBannerPanelAfficard.showBanners();
                        mBannerPanelAfficard.setEvents(adLower);
                        mBannerPanelAfficard.refreshBanners();
                    } else {
                        mBannerPanelAfficard.showEmptyState();
                    }

                    //클럽 제목영역
                    mTitleCModels = mSsgpointMainVO.getClubTtMenuList();
                    if( mTitleCModels != null && mTitleCModels.size() > 0 ) {
                        mTvTitleC01.setText(mTitleCModels.get(0).getMenuNm());
                        mTvTitleC02.setText(mTitleCModels.get(0).getMenuBnftTxt());

                        if( noArrowPageTyp.equals(mTitleCModels.get(0).getPageTyp()) ) {
                            mIvTitleCArrow.setVisibility(View.GONE);
                        }
                    }

                    // 클럽 메뉴
                    ArrayList<LifeMenuModel> clubMenuList = mSsgpointMainVO.getClubMenuList();
                    if ( mPointMenuClubModels.size() == 0 ) {
                        mPointMenuClubModels.clear();
                        for( LifeMenuModel lifeMenuModel : clubMenuList ) {
                            mPointMenuClubModels.add(lifeMenuModel);
                        }

                        int nLifeRow = 0;
                        nLifeRow = mPointMenuClubModels.size();
                        ViewGroup.LayoutParams lpMenu = mPointGridViewClub.getLayoutParams();
                        lpMenu.height = (nLifeRow * mPointGridViewClubHeight);
                        mPointGridViewClub.setLayoutParams(lpMenu);
                        mPointGridViewClub.requestLayout();

                        //메뉴 어답터 데이터 갱신
                        mPointMenuClubAdapter.notifyDataSetChanged();
                    }
                    llSsgPoint.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.GONE);

                } catch (Exception e) {
                    String errorLogPrefix;
                    {
                        short key = (short) (SeedStore.getSeed() ^ 0x4708);
                        short step = (short) (SeedStore.getSeed() ^ 0x497b);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            chars[n] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + key));
                            n++;
                        }
                        errorLogPrefix = new String(chars, 0, n);
                    }
                    Logger.logDebug(new StringBuilder(errorLogPrefix).append(e.toString()).toString());
                }
            }
        }
    }

    /**
     * 네트워크 에러가 났을 경우 화면을 그려주는 함수
     */
    private void drawNetworkError() {

        llSsgPoint.setVisibility(View.GONE);
        llNetworkError.setVisibility(View.VISIBLE);
    }
}
