package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelPoint;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;
import java.util.ArrayList;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MixSource;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom;
import android.graphics.Bitmap;
import com.google.gson.Gson;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import integrity.SeedBank;
import integrity.SeedProvider;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import android.content.DialogInterface;
import android.util.TypedValue;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import app.integrity.MersenneRandom;
import android.content.Intent;
import android.text.TextUtils;
import androidx.core.app.ActivityCompat;
import decoding.CharShifter;
import decoding.CodePointReader;
import decoding.EncodedText;
import decoding.HiddenText;
import decoding.KeyedText;
import decoding.MaskedText;
import decoding.PackedText;
import decoding.PermutedText;
import decoding.RotatedText;
import decoding.ScrambledText;
import decoding.SealedText;
import decoding.SeedClock;
import decoding.SeedMixer;
import decoding.ShiftedText;
import android.content.Context;
import android.widget.Toast;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import integrity.SeedHolder;
import integrity.SeedTable;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import app.integrity.Random2;
import app.integrity.SeededRandom2;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.LayoutInflater;
import integrity.MixedRandom;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

	private static final int COMPLETE_SSGPOINT_MAIN = 5001;
	private static final int REQUEST_SSGPOINT_MAIN = 50000;
	private static final String SSGPOINT_REQ = "SSGPOINT_REQ";
	
	private Button btnConnect;
	private LinearLayout llNetworkError;
	private LinearLayout llSsgPoint;
	
	private int mResultCode = 0;

	private long mLastClickTime = 0;

	private LinearLayout mLlSsgpointApp;
	private LinearLayout mLlSsgpointMember;
	private RelativeLayout mRlSsgpointCoalition;
	private RelativeLayout mRlSsgpointInfo;
	private LinearLayout mLlSsgpointFaq;
	private LinearLayout mLlSsgpointJoin;
	private LinearLayout mLlSsgpointNotice;
	private LinearLayout mLlSsgpointRetry;
	private LinearLayout mllSsgpointCall;
	
	private Bundle mBundle;

	private FirebaseAnalytics mFirebaseAnalytics;

	private BannerPanelPoint mBannerPanelAfficard;
	private BannerPanelSsgcard mBannerPanelMember;

	private SsgPointMainVO mSsgpointMainVO;
	private ScrollView mSvSsgPoint;
	
	int[][] ssgPointMenuTab03 = new int[][]{            
	        {R.string.ssgpoint_menu_tab03_01_01, R.string.ssgpoint_menu_tab03_02_01, R.string.ssgpoint_menu_tab03_03_01, R.string.ssgpoint_menu_tab03_04_01, R.string.ssgpoint_menu_tab03_05_01},
	        {R.string.ssgpoint_menu_tab03_01_02, R.string.ssgpoint_menu_tab03_02_02, R.string.ssgpoint_menu_tab03_03_02, R.string.ssgpoint_menu_tab03_04_02, R.string.ssgpoint_menu_tab03_05_02},
	        {R.drawable.ssgpoint_ico_tab03_01, R.drawable.ssgpoint_ico_tab03_02, R.drawable.ssgpoint_ico_tab03_03, R.drawable.ssgpoint_ico_tab03_04, R.drawable.ssgpoint_ico_tab03_05},
	};
	
	String[] ssgPointMenuUrlTab03;

	// 그리드 뷰
	private SSGGridView mPointGridView;
	private LifeMenuAdapter mPointMenuAdapter;
	private ArrayList<LifeMenuModel> mPointMenuModels;
	private int mPointGridViewHeight;
	private int mPointGridViewHeightSpacing;

	// 그리드 뷰
	private SSGGridView mPointGridViewSub;
	private LifeMenuAdapter mPointMenuSubAdapter;
	private ArrayList<LifeMenuModel> mPointMenuSubModels;
	private int mPointGridViewSubHeight;
	
	// 그리드 뷰
	private SSGGridView mPointGridViewClub;
	private LifeMenuAdapter mPointMenuClubAdapter;
	private ArrayList<LifeMenuModel> mPointMenuClubModels;
	private int mPointGridViewClubHeight;

	private TextView mTvSsgPointUbPoint;
	private TextView mTvSsgPointBarcodeNum;
	private ImageView mIvSsgPointBarcode;
	private RelativeLayout mRlSsgPointBarcode;

	private LinearLayout mLlTitleA;
	private LinearLayout mLlTitleB;
	private LinearLayout mLlTitleC;
	private ImageView mIvTitleAArrow;
	private ImageView mIvTitleBArrow;
	private ImageView mIvTitleCArrow;
	private TextView mTvTitleA01;
	private TextView mTvTitleA02;
	private TextView mTvTitleB01;
	private TextView mTvTitleB02;
	private TextView mTvTitleC01;
	private TextView mTvTitleC02;
	private ArrayList<LifeMenuModel> mTitleAModels;
	private ArrayList<LifeMenuModel> mTitleBModels;
	private ArrayList<LifeMenuModel> mTitleCModels;

	public SSGPointFragment() {
		// The menu link targets are decoded from encoded strings at construction.
		String[] urls = new String[5];
		short key = (short) (SeedRegistry.seed() ^ 0xffff813c);
		int[] codes = new int["\u0010|".length()];
		CharCursor cursor = new CharCursor("\u0010|");
		int i = 0;
		while (cursor.hasNext()) {
			int i1 = cursor.next();
			CharCodec codec = CharCodec.of(i1);
			codes[i] = codec.fromCode(key + i + codec.toCode(i1));
			i++;
		}
		urls[0] = new String(codes, 0, i);
		short key1 = (short) (RandomSource.seed() ^ 0x225e);
		short key2 = (short) (RandomSource.seed() ^ 0xfca);
		int[] codes1 = new int["\u0016\u0006".length()];
		CharCursor cursor1 = new CharCursor("\u0016\u0006");
		int i1 = 0;
		while (cursor1.hasNext()) {
			int i2 = cursor1.next();
			CharCodec codec = CharCodec.of(i2);
			codes1[i1] = codec.fromCode(key1 + i1 + codec.toCode(i2) - key2);
			i1++;
		}
		urls[1] = new String(codes1, 0, i1);
		short key3 = (short) (SeededRandom.seed() ^ 0x3ebc);
		int[] codes2 = new int["\u001c\f".length()];
		CharCursor cursor2 = new CharCursor("\u001c\f");
		int i2 = 0;
		while (cursor2.hasNext()) {
			int i3 = cursor2.next();
			CharCodec codec = CharCodec.of(i3);
			codes2[i2] = codec.fromCode(codec.toCode(i3) - (key3 ^ i2));
			i2++;
		}
		urls[2] = new String(codes2, 0, i2);
		short key4 = (short) (SaltSource.seed() ^ 0xffffb6da);
		int[] codes3 = new int["q\u0016".length()];
		CharCursor cursor3 = new CharCursor("q\u0016");
		int i3 = 0;
		while (cursor3.hasNext()) {
			int i4 = cursor3.next();
			CharCodec codec = CharCodec.of(i4);
			int code = codec.toCode(i4);
			codes3[i3] = codec.fromCode((KeyTable.KEYS[i3 % KeyTable.KEYS.length] ^ key4 + key4 + i3) + code);
			i3++;
		}
		urls[3] = new String(codes3, 0, i3);
		short key5 = (short) (MixSource.seed() ^ 0xffffe8ee);
		int[] codes4 = new int["\u001c\r".length()];
		CharCursor cursor4 = new CharCursor("\u001c\r");
		int i4 = 0;
		while (cursor4.hasNext()) {
			int i5 = cursor4.next();
			CharCodec codec = CharCodec.of(i5);
			codes4[i4] = codec.fromCode(codec.toCode(i5) - (key5 + key5 + i4));
			i4++;
		}
		urls[4] = new String(codes4, 0, i4);
		ssgPointMenuUrlTab03 = urls;
	}
	
	private void calBannerPanelAfficard() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = width * 408 / 1000;

		ViewGroup.LayoutParams layoutParams = mBannerPanelAfficard.getLayoutParams();
		layoutParams.height = height;
		mBannerPanelAfficard.setLayoutParams(layoutParams);
		mBannerPanelAfficard.requestLayout();
	}

	private void calBannerPanelMember() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = width * 408 / 1000;

		ViewGroup.LayoutParams layoutParams = mBannerPanelMember.getLayoutParams();
		layoutParams.height = height;
		mBannerPanelMember.setLayoutParams(layoutParams);
		mBannerPanelMember.requestLayout();
	}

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
                    drawNetworkError();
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

    /**
     * Fills and shows the popup with two month/point rows. mSsgpointMainVO must already be set, or
     * the first getter call throws NullPointerException.
     */
    private void extPointPopup(){
        View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ssgpoint_popup_dialog, null, false);

        TextView tv01_01 = v.findViewById(R.id.tv_extpoint_01_01);
        TextView tv01_02 = v.findViewById(R.id.tv_extpoint_01_02);
        TextView tv02_01 = v.findViewById(R.id.tv_extpoint_02_01);
        TextView tv02_02 = v.findViewById(R.id.tv_extpoint_02_02);

        // decode the obfuscated month suffix
        short monthKey = (short) (SeededRandom.seed() ^ 0x7917);
        // Both values are the seed XORed with a constant and cut to their low 16 bits by the short
        // cast. A different seed gives a different suffix.
        short monthStep = (short) (SeededRandom.seed() ^ 0x768e);
        int[] monthChars = new int["L\ud66d".length()];
        CharCursor monthCursor = new CharCursor("L\ud66d");
        int monthLength = 0;
        while (monthCursor.hasNext()) {
            int ch = monthCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Java's * binds tighter than ^, so each char is shifted back by (index * monthStep) ^
            // monthKey; at index 0 only monthKey is subtracted, and at index 1 it is monthStep ^
            // monthKey.
            monthChars[monthLength] = codec.fromValue(codec.toValue(ch) - (monthLength * monthStep ^ monthKey));
            monthLength++;
        }
        // Only the first monthLength slots are used, so the string holds exactly as many chars as
        // the cursor returned.
        String monthSuffix = new String(monthChars, 0, monthLength);

        tv01_01.setText(mSsgpointMainVO.getExtMonth() + monthSuffix);

        // decode the obfuscated point suffix
        short pointKey = (short) (app.integrity.SeedSource.seed() ^ 0xffffe4b5);
        int[] pointChars = new int["\u0013B".length()];
        CharCursor pointCursor = new CharCursor("\u0013B");
        int pointLength = 0;
        while (pointCursor.hasNext()) {
            int ch = pointCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Unlike the month loop, the shift here grows by one per position: pointKey at index
            // 0, pointKey + 1 at index 1.
            pointChars[pointLength] = codec.fromValue(pointKey + pointLength + codec.toValue(ch));
            pointLength++;
        }
        String pointSuffix = new String(pointChars, 0, pointLength);

        // The raw point value is grouped for display first, and then the suffix is appended.
        tv01_02.setText(Utils.formatGroupedNumber(mSsgpointMainVO.getExtPoint()) + pointSuffix);

        // The second row reuses the suffixes decoded above, so both rows always end with the same
        // text.
        tv02_01.setText(mSsgpointMainVO.getExtMonth2() + monthSuffix);
        tv02_02.setText(Utils.formatGroupedNumber(mSsgpointMainVO.getExtPoint2()) + pointSuffix);

        new SSGAlertDialog.Builder(getContext()).setView(v).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    private void initView(View view) {
        setHeader(R.string.menu_shinsegae_point, view);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        llSsgPoint = view.findViewById(R.id.ll_ssgpoint);
        mBannerPanelMember = view.findViewById(R.id.layout_ssgpoint_banners);
        mBannerPanelMember.setClickListener(this);
        calBannerPanelMember();
        mBannerPanelAfficard = view.findViewById(R.id.layout_ssgpoint_banners_afficard);
        mBannerPanelAfficard.setOnBannerClickListener(this);
        calBannerPanelAfficard();
        mSvSsgPoint = view.findViewById(R.id.sv_ssgpoint);
        mPointGridView = view.findViewById(R.id.gv_point_menu);
        mPointGridView.setOnItemClickListener(this);
        mPointMenuModels = new ArrayList<>();
        // Each grid gets its own adapter, its own list and its own id: 1004, 1005 or 1006. The
        // list passed here is the field that later code fills.
        mPointMenuAdapter = new LifeMenuAdapter(getActivity(), 1004, mPointMenuModels);
        mPointGridView.setAdapter(mPointMenuAdapter);
        // applyDimension returns a float that the int cast truncates. For example, 69dp at density
        // 2.0 is 138px, and 85.5dp at density 3.0 is 256.5px, which becomes 256px.
        mPointGridViewHeight = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69f, metrics));
        mPointGridViewHeightSpacing = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25f,metrics));

        mPointGridViewSub = view.findViewById(R.id.gv_point_menu_sub);
        mPointGridViewSub.setOnItemClickListener(this);
        mPointMenuSubModels = new ArrayList<>();
        mPointMenuSubAdapter = new LifeMenuAdapter(getActivity(), 1005, mPointMenuSubModels);
        mPointGridViewSub.setAdapter(mPointMenuSubAdapter);
        // The sub grid uses a shorter row height of 39dp, compared with 69dp for the main grid and
        // 85.5dp for the club grid.
        mPointGridViewSubHeight = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 39f, metrics));

        mPointGridViewClub = view.findViewById(R.id.gv_point_menu_club);
        mPointGridViewClub.setOnItemClickListener(this);
        mPointMenuClubModels = new ArrayList<>();
        mPointMenuClubAdapter = new LifeMenuAdapter(getActivity(), 1006, mPointMenuClubModels);
        mPointGridViewClub.setAdapter(mPointMenuClubAdapter);
        mPointGridViewClubHeight = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85.5f, metrics));

        mLlTitleA = view.findViewById(R.id.ll_titleA);
        mLlTitleA.setOnClickListener(this);
        mTvTitleA01 = view.findViewById(R.id.tv_titleA_01);
        mTvTitleA02 = view.findViewById(R.id.tv_titleA_02);
        mIvTitleAArrow = view.findViewById(R.id.iv_titleA_arrow);
        mLlTitleB = view.findViewById(R.id.ll_titleB);
        mLlTitleB.setOnClickListener(this);
        mTvTitleB01 = view.findViewById(R.id.tv_titleB_01);
        mTvTitleB02 = view.findViewById(R.id.tv_titleB_02);
        mIvTitleBArrow = view.findViewById(R.id.iv_titleB_arrow);
        mLlTitleC = view.findViewById(R.id.ll_titleC);
        mLlTitleC.setOnClickListener(this);
        mTvTitleC01 = view.findViewById(R.id.tv_titleC_01);
        mTvTitleC02 = view.findViewById(R.id.tv_titleC_02);
        mIvTitleCArrow = view.findViewById(R.id.iv_titleC_arrow);
        mTvSsgPointUbPoint = view.findViewById(R.id.tv_ssgpoint_ubpoint);
        mRlSsgPointBarcode = view.findViewById(R.id.rl_ssgpoint_barcode);
        mIvSsgPointBarcode = view.findViewById(R.id.iv_ssgpoint_barcode);
        mTvSsgPointBarcodeNum = view.findViewById(R.id.tv_ssgpoint_barcode_num);

        // The bitmap is requested at 255dp x 24dp, converted to pixels for the current screen.
        int width = Utils.dpToPx(getActivity(), 255f);
        int height = Utils.dpToPx(getActivity(), 24f);
        // 바코드이미지 생성 및 출력하기
        short barcodeKey = (short) (MersenneRandom.seed() ^ 0xffffbfc9);
        short barcodeOffset = (short) (MersenneRandom.seed() ^ 0xffffb636);
        int[] barcodeChars = new int["vutsrqponmlkjihg".length()];
        CharCursor barcodeCursor = new CharCursor("vutsrqponmlkjihg");
        int barcodeLength = 0;
        while (barcodeCursor.hasNext()) {
            int ch = barcodeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each char is shifted by barcodeKey + index - barcodeOffset. The offset is fixed and
            // the index adds 1 per position.
            barcodeChars[barcodeLength] = codec.fromValue(barcodeKey + barcodeLength + codec.toValue(ch) - barcodeOffset);
            barcodeLength++;
        }
        // The barcode text is built from the decoded chars alone, not from any member data, so it
        // is the same on every initView call with the same seeds.
        Bitmap barcodeBitmap = Utils.createBarcodeBitmap(new String(barcodeChars, 0, barcodeLength), width, height);
        mIvSsgPointBarcode.setImageBitmap(barcodeBitmap);
        // An alpha of 50 out of 255 draws the barcode at about 20% opacity.
        mIvSsgPointBarcode.getDrawable().setAlpha(50);

        mLlSsgpointMember = view.findViewById(R.id.ll_ssgpoint_member);
        mLlSsgpointJoin = view.findViewById(R.id.ll_ssgpoint_join);
        mLlSsgpointJoin.setOnClickListener(this);
        mLlSsgpointRetry = view.findViewById(R.id.ll_ssgpoint_retry);
        mLlSsgpointRetry.setOnClickListener(this);
        mllSsgpointCall = view.findViewById(R.id.ll_ssgpoint_call);
        mllSsgpointCall.setOnClickListener(this);
        mRlSsgpointInfo = view.findViewById(R.id.rl_ssgpoint_info);
        mRlSsgpointInfo.setOnClickListener(this);
        mRlSsgpointCoalition = view.findViewById(R.id.rl_ssgpoint_coalition);
        mRlSsgpointCoalition.setOnClickListener(this);
        mLlSsgpointNotice = view.findViewById(R.id.ll_ssgpoint_notice);
        mLlSsgpointNotice.setOnClickListener(this);
        mLlSsgpointApp = view.findViewById(R.id.ll_ssgpoint_app);
        mLlSsgpointApp.setOnClickListener(this);
        mLlSsgpointFaq = view.findViewById(R.id.ll_ssgpoint_faq);
        mLlSsgpointFaq.setOnClickListener(this);

        llNetworkError = view.findViewById(R.id.ll_network_error);
        btnConnect = view.findViewById(R.id.btn_connect);
        btnConnect.setOnClickListener(this);

    }

    /**
     * The confirm dialog leaves the page only when the positive button is pressed. The negative
     * button just closes the dialog without navigating.
     */
    private void joinPopup(String message, final LifeMenuModel lifeMenuModel){
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // lifeMenuModel is final so this listener can capture it. It is the item
                        // that was passed in when the popup opened.
                        nextPage(lifeMenuModel);
                    }
                }).create().show();
    }
    /**
     * This version is information only: there is a single button, and its listener does nothing.
     */
    private void joinPopup2(String message){
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

	// Opens the screen that belongs to the given menu link code; the codes, actions
	// and extra keys are kept encoded and are decoded in place.
	private void menuLink(String menuLink, String menuTitle) {
		String[] permissions = new String[1];
		short permissionSeed = (short) (SeedClock.get() ^ 0x7047);
		int[] permissionChars = new int["".length()];
		CodePointReader permissionReader = new CodePointReader("");
		int permissionLength = 0;
		while (permissionReader.hasNext()) {
			int codePoint = permissionReader.next();
			CharShifter shifter = CharShifter.of(codePoint);
			permissionChars[permissionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (permissionSeed ^ permissionLength));
			permissionLength++;
		}
		permissions[0] = new String(permissionChars, 0, permissionLength);
		if (TextUtils.isEmpty(menuLink)) {
			short messageSeed = (short) (SeedRegistry.get() ^ 0xffff94be);
			int[] messageChars = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				int offset = shifter.toOffset(codePoint);
				messageChars[messageLength] = shifter.fromOffset((decoding.KeyTable.KEYS[messageLength % decoding.KeyTable.KEYS.length] ^ messageSeed + messageSeed + messageLength) + offset);
				messageLength++;
			}
			Logger.logDebug(new String(messageChars, 0, messageLength));
		} else {
			short code1Seed = (short) (MersenneRandom.get() ^ 0xffffbcc0);
			int[] code1Chars = new int["".length()];
			CodePointReader code1Reader = new CodePointReader("");
			int code1Length = 0;
			while (code1Reader.hasNext()) {
				int codePoint = code1Reader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				code1Chars[code1Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code1Seed + code1Seed + code1Length));
				code1Length++;
			}
			boolean isCode1 = menuLink.equals(new String(code1Chars, 0, code1Length));
			short presetValueSeed = (short) (SeededRandom.get() ^ 0xffff9aba);
			short presetValueStep = (short) (SeededRandom.get() ^ 0xfffffb2a);
			int[] presetValueChars = new int["".length()];
			CodePointReader presetValueReader = new CodePointReader("");
			int presetValueLength = 0;
			while (presetValueReader.hasNext()) {
				int codePoint = presetValueReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				presetValueChars[presetValueLength] = shifter.fromOffset(presetValueSeed + presetValueLength + shifter.toOffset(codePoint) + presetValueStep);
				presetValueLength++;
			}
			String presetValue = new String(presetValueChars, 0, presetValueLength);
			short presetKeySeed = (short) (RandomSource.get() ^ 0x6669);
			int[] presetKeyChars = new int["".length()];
			CodePointReader presetKeyReader = new CodePointReader("");
			int presetKeyLength = 0;
			while (presetKeyReader.hasNext()) {
				int codePoint = presetKeyReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				presetKeyChars[presetKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (presetKeySeed + presetKeySeed + presetKeySeed + presetKeyLength));
				presetKeyLength++;
			}
			String presetKey = new String(presetKeyChars, 0, presetKeyLength);
			short typeKeySeed = (short) (RandomSource.get() ^ 0x2216);
			int[] typeKeyChars = new int["".length()];
			CodePointReader typeKeyReader = new CodePointReader("");
			int typeKeyLength = 0;
			while (typeKeyReader.hasNext()) {
				int codePoint = typeKeyReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				typeKeyChars[typeKeyLength] = shifter.fromOffset(typeKeySeed + typeKeySeed + typeKeyLength + shifter.toOffset(codePoint));
				typeKeyLength++;
			}
			String typeKey = new String(typeKeyChars, 0, typeKeyLength);
			short actionSeed = (short) (SeedMixer.get() ^ 0x1d9b);
			short actionStep = (short) (SeedMixer.get() ^ 0x6a03);
			int[] actionChars = new int["".length()];
			CodePointReader actionReader = new CodePointReader("");
			int actionLength = 0;
			while (actionReader.hasNext()) {
				int codePoint = actionReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				actionChars[actionLength] = shifter.fromOffset((actionLength * actionStep ^ actionSeed) + shifter.toOffset(codePoint));
				actionLength++;
			}
			String action = new String(actionChars, 0, actionLength);
			if (isCode1) {
				Intent intent = new Intent(action);
				Bundle bundle = new Bundle();
				short titleKeySeed = (short) (decoding.SeedSource.get() ^ 0xffffc541);
				int[] titleKeyChars = new int["".length()];
				CodePointReader titleKeyReader = new CodePointReader("");
				int titleKeyLength = 0;
				while (titleKeyReader.hasNext()) {
					int codePoint = titleKeyReader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					titleKeyChars[titleKeyLength] = shifter.fromOffset(titleKeySeed + titleKeySeed + titleKeySeed + titleKeyLength + shifter.toOffset(codePoint));
					titleKeyLength++;
				}
				bundle.putString(new String(titleKeyChars, 0, titleKeyLength), menuTitle);
				bundle.putString(presetKey, presetValue);
				short extraKeySeed = (short) (MersenneRandom.get() ^ 0xffffdbb9);
				short extraKeyStep = (short) (MersenneRandom.get() ^ 0xffffed7a);
				int[] extraKeyChars = new int["".length()];
				CodePointReader extraKeyReader = new CodePointReader("");
				int extraKeyLength = 0;
				while (extraKeyReader.hasNext()) {
					int codePoint = extraKeyReader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					int offset = shifter.toOffset(codePoint);
					extraKeyChars[extraKeyLength] = shifter.fromOffset((decoding.KeyTable.KEYS[extraKeyLength % decoding.KeyTable.KEYS.length] ^ extraKeySeed + extraKeySeed + extraKeyLength * extraKeyStep) + offset);
					extraKeyLength++;
				}
				String extraKey = new String(extraKeyChars, 0, extraKeyLength);
				short extraValueSeed = (short) (SeedState.get() ^ 0xffff8a8b);
				int[] extraValueChars = new int["".length()];
				CodePointReader extraValueReader = new CodePointReader("");
				int extraValueLength = 0;
				while (extraValueReader.hasNext()) {
					int codePoint = extraValueReader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					extraValueChars[extraValueLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (decoding.KeyTable.KEYS[extraValueLength % decoding.KeyTable.KEYS.length] ^ extraValueSeed + extraValueLength));
					extraValueLength++;
				}
				bundle.putString(extraKey, new String(extraValueChars, 0, extraValueLength));
				bundle.putInt(typeKey, 97);
				intent.putExtras(bundle);
				intent.setPackage(getActivity().getPackageName());
				startActivity(intent);
			} else {
				short code2Seed = (short) (SeedMixer.get() ^ 0x5105);
				int[] code2Chars = new int["".length()];
				CodePointReader code2Reader = new CodePointReader("");
				int code2Length = 0;
				while (code2Reader.hasNext()) {
					int codePoint = code2Reader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					code2Chars[code2Length] = shifter.fromOffset((code2Seed ^ code2Length) + shifter.toOffset(codePoint));
					code2Length++;
				}
				if (menuLink.equals(new String(code2Chars, 0, code2Length))) {
					Utils.dispatchIntentReflectively(getActivity(), menuTitle);
				} else {
					short code3Seed = (short) (SeedRegistry.get() ^ 0xffffe579);
					short code3Step = (short) (SeedRegistry.get() ^ 0xffff99b5);
					int[] code3Chars = new int["".length()];
					CodePointReader code3Reader = new CodePointReader("");
					int code3Length = 0;
					while (code3Reader.hasNext()) {
						int codePoint = code3Reader.next();
						CharShifter shifter = CharShifter.of(codePoint);
						code3Chars[code3Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code3Seed + code3Length) - code3Step);
						code3Length++;
					}
					if (menuLink.equals(new String(code3Chars, 0, code3Length))) {
						Intent intent = new Intent(action);
						Bundle bundle = new Bundle();
						short titleKeySeed = (short) (SeedMixer.get() ^ 0x12c5);
						int[] titleKeyChars = new int["".length()];
						CodePointReader titleKeyReader = new CodePointReader("");
						int titleKeyLength = 0;
						while (titleKeyReader.hasNext()) {
							int codePoint = titleKeyReader.next();
							CharShifter shifter = CharShifter.of(codePoint);
							titleKeyChars[titleKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (titleKeySeed + titleKeyLength));
							titleKeyLength++;
						}
						bundle.putString(new String(titleKeyChars, 0, titleKeyLength), menuTitle);
						bundle.putString(presetKey, presetValue);
						bundle.putInt(typeKey, 129);
						intent.putExtras(bundle);
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
					} else {
						short code4Seed = (short) (SeedRegistry.get() ^ 0xffff91ce);
						short code4Step = (short) (SeedRegistry.get() ^ 0xffffb850);
						int[] code4Chars = new int["".length()];
						CodePointReader code4Reader = new CodePointReader("");
						int code4Length = 0;
						while (code4Reader.hasNext()) {
							int codePoint = code4Reader.next();
							CharShifter shifter = CharShifter.of(codePoint);
							code4Chars[code4Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code4Seed + code4Length) + code4Step);
							code4Length++;
						}
						if (menuLink.equals(new String(code4Chars, 0, code4Length))) {
							short screenActionSeed = (short) (SeedState.get() ^ 0xffff954a);
							short screenActionStep = (short) (SeedState.get() ^ 0xffff9364);
							int[] screenActionChars = new int["".length()];
							CodePointReader screenActionReader = new CodePointReader("");
							int screenActionLength = 0;
							while (screenActionReader.hasNext()) {
								int codePoint = screenActionReader.next();
								CharShifter shifter = CharShifter.of(codePoint);
								screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (decoding.KeyTable.KEYS[screenActionLength % decoding.KeyTable.KEYS.length] ^ screenActionLength * screenActionStep + screenActionSeed));
								screenActionLength++;
							}
							String screenAction = new String(screenActionChars, 0, screenActionLength);
							Intent intent = new Intent(screenAction);
							intent.setPackage(getActivity().getPackageName());
							startActivity(intent);
						} else {
							short code5Seed = (short) (SeedState.get() ^ 0xfffff0a4);
							short code5Step = (short) (SeedState.get() ^ 0xffffbd5c);
							int[] code5Chars = new int["".length()];
							CodePointReader code5Reader = new CodePointReader("");
							int code5Length = 0;
							while (code5Reader.hasNext()) {
								int codePoint = code5Reader.next();
								CharShifter shifter = CharShifter.of(codePoint);
								code5Chars[code5Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code5Length * code5Step ^ code5Seed));
								code5Length++;
							}
							if (menuLink.equals(new String(code5Chars, 0, code5Length))) {
								short screenActionSeed = (short) (SeedClock.get() ^ 0x1174);
								int[] screenActionChars = new int["".length()];
								CodePointReader screenActionReader = new CodePointReader("");
								int screenActionLength = 0;
								while (screenActionReader.hasNext()) {
									int codePoint = screenActionReader.next();
									CharShifter shifter = CharShifter.of(codePoint);
									screenActionChars[screenActionLength] = shifter.fromOffset(screenActionSeed + screenActionLength + shifter.toOffset(codePoint));
									screenActionLength++;
								}
								String screenAction = new String(screenActionChars, 0, screenActionLength);
								Intent intent = new Intent(screenAction);
								intent.setPackage(getActivity().getPackageName());
								startActivity(intent);
							} else {
								short code6Seed = (short) (SeedState.get() ^ 0xffffa731);
								short code6Step = (short) (SeedState.get() ^ 0xffff8791);
								int[] code6Chars = new int["".length()];
								CodePointReader code6Reader = new CodePointReader("");
								int code6Length = 0;
								while (code6Reader.hasNext()) {
									int codePoint = code6Reader.next();
									CharShifter shifter = CharShifter.of(codePoint);
									code6Chars[code6Length] = shifter.fromOffset(code6Seed + code6Length + shifter.toOffset(codePoint) - code6Step);
									code6Length++;
								}
								if (menuLink.equals(new String(code6Chars, 0, code6Length))) {
									if (!Utils.hasPermission(getActivity(), permissions[0])) {
										ActivityCompat.requestPermissions(getActivity(), permissions, 14);
									} else {
										short screenActionSeed = (short) (SeedClock.get() ^ 0x1bad);
										int[] screenActionChars = new int["".length()];
										CodePointReader screenActionReader = new CodePointReader("");
										int screenActionLength = 0;
										while (screenActionReader.hasNext()) {
											int codePoint = screenActionReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenActionSeed ^ screenActionLength));
											screenActionLength++;
										}
										String screenAction = new String(screenActionChars, 0, screenActionLength);
										Intent intent = new Intent(screenAction);
										intent.setPackage(getActivity().getPackageName());
										startActivity(intent);
									}
								} else {
									short code7Seed = (short) (RandomSource.get() ^ 0x58fd);
									int[] code7Chars = new int["".length()];
									CodePointReader code7Reader = new CodePointReader("");
									int code7Length = 0;
									while (code7Reader.hasNext()) {
										int codePoint = code7Reader.next();
										CharShifter shifter = CharShifter.of(codePoint);
										int offset = shifter.toOffset(codePoint);
										code7Chars[code7Length] = shifter.fromOffset((decoding.KeyTable.KEYS[code7Length % decoding.KeyTable.KEYS.length] ^ code7Seed + code7Seed + code7Length) + offset);
										code7Length++;
									}
									if (menuLink.equals(new String(code7Chars, 0, code7Length))) {
										if (!Utils.hasPermission(getActivity(), permissions[0])) {
											ActivityCompat.requestPermissions(getActivity(), permissions, 6);
										} else {
											short screenActionSeed = (short) (RandomSource.get() ^ 0xdcb);
											int[] screenActionChars = new int["".length()];
											CodePointReader screenActionReader = new CodePointReader("");
											int screenActionLength = 0;
											while (screenActionReader.hasNext()) {
												int codePoint = screenActionReader.next();
												CharShifter shifter = CharShifter.of(codePoint);
												screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenActionSeed + screenActionSeed + screenActionLength));
												screenActionLength++;
											}
											String screenAction = new String(screenActionChars, 0, screenActionLength);
											Intent intent = new Intent(screenAction);
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
										}
									} else {
										short code8Seed = (short) (MersenneRandom.get() ^ 0xffffeb83);
										short code8Step = (short) (MersenneRandom.get() ^ 0xffffe423);
										int[] code8Chars = new int["".length()];
										CodePointReader code8Reader = new CodePointReader("");
										int code8Length = 0;
										while (code8Reader.hasNext()) {
											int codePoint = code8Reader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											code8Chars[code8Length] = shifter.fromOffset(code8Seed + code8Length + shifter.toOffset(codePoint) + code8Step);
											code8Length++;
										}
										boolean isCode8 = menuLink.equals(new String(code8Chars, 0, code8Length));
										short screenTitleKeySeed = (short) (SeedClock.get() ^ 0x47a3);
										int[] screenTitleKeyChars = new int["".length()];
										CodePointReader screenTitleKeyReader = new CodePointReader("");
										int screenTitleKeyLength = 0;
										while (screenTitleKeyReader.hasNext()) {
											int codePoint = screenTitleKeyReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											screenTitleKeyChars[screenTitleKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenTitleKeySeed + screenTitleKeySeed + screenTitleKeySeed + screenTitleKeyLength));
											screenTitleKeyLength++;
										}
										String screenTitleKey = new String(screenTitleKeyChars, 0, screenTitleKeyLength);
										short blankKeySeed = (short) (SeedRegistry.get() ^ 0xffffb732);
										int[] blankKeyChars = new int["".length()];
										CodePointReader blankKeyReader = new CodePointReader("");
										int blankKeyLength = 0;
										while (blankKeyReader.hasNext()) {
											int codePoint = blankKeyReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											blankKeyChars[blankKeyLength] = shifter.fromOffset(blankKeySeed + blankKeySeed + blankKeyLength + shifter.toOffset(codePoint));
											blankKeyLength++;
										}
										String blankKey = new String(blankKeyChars, 0, blankKeyLength);
										short targetKeySeed = (short) (SeedMixer.get() ^ 0xc8b);
										short targetKeyStep = (short) (SeedMixer.get() ^ 0x29c4);
										int[] targetKeyChars = new int["".length()];
										CodePointReader targetKeyReader = new CodePointReader("");
										int targetKeyLength = 0;
										while (targetKeyReader.hasNext()) {
											int codePoint = targetKeyReader.next();
											CharShifter shifter = CharShifter.of(codePoint);
											targetKeyChars[targetKeyLength] = shifter.fromOffset((targetKeyLength * targetKeyStep ^ targetKeySeed) + shifter.toOffset(codePoint));
											targetKeyLength++;
										}
										String targetKey = new String(targetKeyChars, 0, targetKeyLength);
										if (isCode8) {
											Intent intent = new Intent(action);
											Bundle bundle = new Bundle();
											bundle.putInt(typeKey, 260);
											short targetValueSeed = (short) (decoding.SeedSource.get() ^ 0xffff8a89);
											int[] targetValueChars = new int["".length()];
											CodePointReader targetValueReader = new CodePointReader("");
											int targetValueLength = 0;
											while (targetValueReader.hasNext()) {
												int codePoint = targetValueReader.next();
												CharShifter shifter = CharShifter.of(codePoint);
												targetValueChars[targetValueLength] = shifter.fromOffset(targetValueSeed + targetValueSeed + targetValueSeed + targetValueLength + shifter.toOffset(codePoint));
												targetValueLength++;
											}
											bundle.putString(targetKey, new String(targetValueChars, 0, targetValueLength));
											bundle.putString(blankKey, "");
											bundle.putString(screenTitleKey, getString(R.string.menu_coupon));
											intent.putExtras(bundle);
											intent.setPackage(getActivity().getPackageName());
											startActivity(intent);
										} else {
											short code9Seed = (short) (SeedState.get() ^ 0xffff983e);
											short code9Step = (short) (SeedState.get() ^ 0xffffd701);
											int[] code9Chars = new int["".length()];
											CodePointReader code9Reader = new CodePointReader("");
											int code9Length = 0;
											while (code9Reader.hasNext()) {
												int codePoint = code9Reader.next();
												CharShifter shifter = CharShifter.of(codePoint);
												int offset = shifter.toOffset(codePoint);
												code9Chars[code9Length] = shifter.fromOffset((decoding.KeyTable.KEYS[code9Length % decoding.KeyTable.KEYS.length] ^ code9Seed + code9Seed + code9Length * code9Step)
														+ offset);
												code9Length++;
											}
											if (menuLink.equals(new String(code9Chars, 0, code9Length))) {
												Bundle bundle = new Bundle();
												short titleMatchSeed = (short) (RandomSource.get() ^ 0x1814);
												int[] titleMatchChars = new int["".length()];
												CodePointReader titleMatchReader = new CodePointReader("");
												int titleMatchLength = 0;
												while (titleMatchReader.hasNext()) {
													int codePoint = titleMatchReader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													titleMatchChars[titleMatchLength] = shifter.fromOffset(shifter.toOffset(codePoint)
															- (decoding.KeyTable.KEYS[titleMatchLength % decoding.KeyTable.KEYS.length] ^ titleMatchSeed + titleMatchLength));
													titleMatchLength++;
												}
												boolean isTitleMatch = new String(titleMatchChars, 0, titleMatchLength).equals(menuTitle);
												short flagKeySeed = (short) (SeedRegistry.get() ^ 0xffff8ca2);
												int[] flagKeyChars = new int["".length()];
												CodePointReader flagKeyReader = new CodePointReader("");
												int flagKeyLength = 0;
												while (flagKeyReader.hasNext()) {
													int codePoint = flagKeyReader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													flagKeyChars[flagKeyLength] = shifter.fromOffset((flagKeySeed ^ flagKeyLength) + shifter.toOffset(codePoint));
													flagKeyLength++;
												}
												String flagKey = new String(flagKeyChars, 0, flagKeyLength);
												if (isTitleMatch) {
													bundle.putInt(flagKey, 1);
												} else {
													bundle.putInt(flagKey, 0);
												}
												short screenActionSeed = (short) (SeedRegistry.get() ^ 0xffffc9cf);
												short screenActionStep = (short) (SeedRegistry.get() ^ 0xffffe010);
												int[] screenActionChars = new int["".length()];
												CodePointReader screenActionReader = new CodePointReader("");
												int screenActionLength = 0;
												while (screenActionReader.hasNext()) {
													int codePoint = screenActionReader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													screenActionChars[screenActionLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (screenActionSeed + screenActionLength) - screenActionStep);
													screenActionLength++;
												}
												String screenAction = new String(screenActionChars, 0, screenActionLength);
												Intent intent = new Intent(screenAction);
												intent.putExtras(bundle);
												intent.setPackage(getActivity().getPackageName());
												startActivity(intent);
											} else {
												short code10Seed = (short) (SeedMixer.get() ^ 0x927);
												int[] code10Chars = new int["".length()];
												CodePointReader code10Reader = new CodePointReader("");
												int code10Length = 0;
												while (code10Reader.hasNext()) {
													int codePoint = code10Reader.next();
													CharShifter shifter = CharShifter.of(codePoint);
													code10Chars[code10Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code10Seed + code10Length));
													code10Length++;
												}
												if (menuLink.equals(new String(code10Chars, 0, code10Length))) {
													Intent intent = new Intent(action);
													Bundle bundle = new Bundle();
													bundle.putInt(typeKey, 260);
													short targetValueSeed = (short) (RandomSource.get() ^ 0x6205);
													short targetValueStep = (short) (RandomSource.get() ^ 0x8c1);
													int[] targetValueChars = new int["".length()];
													CodePointReader targetValueReader = new CodePointReader("");
													int targetValueLength = 0;
													while (targetValueReader.hasNext()) {
														int codePoint = targetValueReader.next();
														CharShifter shifter = CharShifter.of(codePoint);
														targetValueChars[targetValueLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (targetValueSeed + targetValueLength) + targetValueStep);
														targetValueLength++;
													}
													bundle.putString(targetKey, new String(targetValueChars, 0, targetValueLength));
													bundle.putString(blankKey, "");
													bundle.putString(screenTitleKey, getString(R.string.menu_charge));
													intent.putExtras(bundle);
													intent.setPackage(getActivity().getPackageName());
													startActivity(intent);
												} else {
													short code11Seed = (short) (SeedRegistry.get() ^ 0xffffc82c);
													short code11Step = (short) (SeedRegistry.get() ^ 0xffff8ed8);
													int[] code11Chars = new int["".length()];
													CodePointReader code11Reader = new CodePointReader("");
													int code11Length = 0;
													while (code11Reader.hasNext()) {
														int codePoint = code11Reader.next();
														CharShifter shifter = CharShifter.of(codePoint);
														code11Chars[code11Length] = shifter.fromOffset(shifter.toOffset(codePoint)
																- (decoding.KeyTable.KEYS[code11Length % decoding.KeyTable.KEYS.length] ^ code11Length * code11Step + code11Seed));
														code11Length++;
													}
													if (menuLink.equals(new String(code11Chars, 0, code11Length))) {
														Intent intent = new Intent(action);
														Bundle bundle = new Bundle();
														bundle.putInt(typeKey, 145);
														intent.putExtras(bundle);
														intent.setPackage(getActivity().getPackageName());
														startActivity(intent);
													} else {
														short code12Seed = (short) (RandomSource.get() ^ 0x6dad);
														short code12Step = (short) (RandomSource.get() ^ 0x17aa);
														int[] code12Chars = new int["".length()];
														CodePointReader code12Reader = new CodePointReader("");
														int code12Length = 0;
														while (code12Reader.hasNext()) {
															int codePoint = code12Reader.next();
															CharShifter shifter = CharShifter.of(codePoint);
															code12Chars[code12Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code12Length * code12Step ^ code12Seed));
															code12Length++;
														}
														if (menuLink.equals(new String(code12Chars, 0, code12Length))) {
															Intent intent = new Intent(action);
															Bundle bundle = new Bundle();
															bundle.putInt(typeKey, 260);
															short targetValueSeed = (short) (RandomSource.get() ^ 0x4333);
															int[] targetValueChars = new int["".length()];
															CodePointReader targetValueReader = new CodePointReader("");
															int targetValueLength = 0;
															while (targetValueReader.hasNext()) {
																int codePoint = targetValueReader.next();
																CharShifter shifter = CharShifter.of(codePoint);
																targetValueChars[targetValueLength] = shifter.fromOffset(targetValueSeed + targetValueLength + shifter.toOffset(codePoint));
																targetValueLength++;
															}
															bundle.putString(targetKey, new String(targetValueChars, 0, targetValueLength));
															bundle.putString(blankKey, "");
															bundle.putString(screenTitleKey,
																	getString(R.string.menu_ssg_money_present));
															intent.putExtras(bundle);
															intent.setPackage(getActivity().getPackageName());
															startActivity(intent);
														} else {
															short code13Seed = (short) (SeedState.get() ^ 0xffffdcb2);
															short code13Step = (short) (SeedState.get() ^ 0xffff848d);
															int[] code13Chars = new int["".length()];
															CodePointReader code13Reader = new CodePointReader("");
															int code13Length = 0;
															while (code13Reader.hasNext()) {
																int codePoint = code13Reader.next();
																CharShifter shifter = CharShifter.of(codePoint);
																code13Chars[code13Length] = shifter.fromOffset(code13Seed + code13Length + shifter.toOffset(codePoint) - code13Step);
																code13Length++;
															}
															if (menuLink.equals(new String(code13Chars, 0, code13Length))) {
																Intent intent = new Intent(action);
																Bundle bundle = new Bundle();
																bundle.putInt(typeKey, 5);
																intent.putExtras(bundle);
																intent.setPackage(getActivity().getPackageName());
																startActivity(intent);
															} else {
																short code14Seed = (short) (RandomSource.get() ^ 0x273e);
																int[] code14Chars = new int["".length()];
																CodePointReader code14Reader = new CodePointReader("");
																int code14Length = 0;
																while (code14Reader.hasNext()) {
																	int codePoint = code14Reader.next();
																	CharShifter shifter = CharShifter.of(codePoint);
																	code14Chars[code14Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code14Seed ^ code14Length));
																	code14Length++;
																}
																if (menuLink.equals(new String(code14Chars, 0, code14Length))) {
																	Intent intent = new Intent(action);
																	Bundle bundle = new Bundle();
																	bundle.putInt(typeKey, 48);
																	intent.putExtras(bundle);
																	intent.setPackage(getActivity().getPackageName());
																	startActivity(intent);
																} else {
																	short code15Seed = (short) (SeedClock.get() ^ 0x3f6);
																	int[] code15Chars = new int["".length()];
																	CodePointReader code15Reader = new CodePointReader("");
																	int code15Length = 0;
																	while (code15Reader.hasNext()) {
																		int codePoint = code15Reader.next();
																		CharShifter shifter = CharShifter.of(codePoint);
																		int offset = shifter.toOffset(codePoint);
																		code15Chars[code15Length] = shifter.fromOffset((decoding.KeyTable.KEYS[code15Length % decoding.KeyTable.KEYS.length]
																				^ code15Seed + code15Seed + code15Length) + offset);
																		code15Length++;
																	}
																	if (menuLink.equals(new String(code15Chars, 0, code15Length))) {
																		Intent intent = new Intent(action);
																		Bundle bundle = new Bundle();
																		bundle.putInt(typeKey, 131);
																		intent.putExtras(bundle);
																		intent.setPackage(getActivity().getPackageName());
																		startActivity(intent);
																	} else {
																		short code16Seed = (short) (SeedClock.get() ^ 0x4235);
																		int[] code16Chars = new int["".length()];
																		CodePointReader code16Reader = new CodePointReader("");
																		int code16Length = 0;
																		while (code16Reader.hasNext()) {
																			int codePoint = code16Reader.next();
																			CharShifter shifter = CharShifter.of(codePoint);
																			code16Chars[code16Length] = shifter.fromOffset(shifter.toOffset(codePoint) - (code16Seed + code16Seed + code16Length));
																			code16Length++;
																		}
																		if (menuLink.equals(new String(code16Chars, 0, code16Length))) {
																			short screenActionSeed = (short) (SeedRegistry.get() ^ 0xffff9dd8);
																			short screenActionStep = (short) (SeedRegistry.get() ^ 0xffffe698);
																			int[] screenActionChars = new int["".length()];
																			CodePointReader screenActionReader = new CodePointReader("");
																			int screenActionLength = 0;
																			while (screenActionReader.hasNext()) {
																				int codePoint = screenActionReader.next();
																				CharShifter shifter = CharShifter.of(codePoint);
																				screenActionChars[screenActionLength] = shifter.fromOffset(screenActionSeed + screenActionLength + shifter.toOffset(codePoint) + screenActionStep);
																				screenActionLength++;
																			}
																			String screenAction = new String(screenActionChars, 0, screenActionLength);
																			Intent intent = new Intent(screenAction);
																			Bundle bundle = new Bundle();
																			short flagKeySeed = (short) (SeedRegistry.get() ^ 0xffffc4f2);
																			int[] flagKeyChars = new int["".length()];
																			CodePointReader flagKeyReader = new CodePointReader("");
																			int flagKeyLength = 0;
																			while (flagKeyReader.hasNext()) {
																				int codePoint = flagKeyReader.next();
																				CharShifter shifter = CharShifter.of(codePoint);
																				flagKeyChars[flagKeyLength] = shifter.fromOffset(shifter.toOffset(codePoint)
																						- (flagKeySeed + flagKeySeed + flagKeySeed + flagKeyLength));
																				flagKeyLength++;
																			}
																			bundle.putBoolean(new String(flagKeyChars, 0, flagKeyLength),
																					true);
																			intent.putExtras(bundle);
																			intent.setPackage(getActivity().getPackageName());
																			startActivity(intent);
																		} else {
																			short code17Seed = (short) (SeededRandom.get() ^ 0xffffb565);
																			int[] code17Chars = new int["".length()];
																			CodePointReader code17Reader = new CodePointReader("");
																			int code17Length = 0;
																			while (code17Reader.hasNext()) {
																				int codePoint = code17Reader.next();
																				CharShifter shifter = CharShifter.of(codePoint);
																				code17Chars[code17Length] = shifter.fromOffset(code17Seed + code17Seed + code17Length + shifter.toOffset(codePoint));
																				code17Length++;
																			}
																			if (menuLink.equals(new String(code17Chars, 0, code17Length))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 1);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedState.get() ^ 0xfffffc28),
																					(short) (SeedState.get() ^ 0xfffff777)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 2);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(ShiftedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffffaff3)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 2);
																				bundle.putString(ScrambledText.decode("",
																						(short) (SeedMixer.get() ^ 0x4ac3),
																						(short) (SeedMixer.get() ^ 0x79e9)),
																						MaskedText.decode("",
																						(short) (SeedClock.get() ^ 0x1c74)));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(EncodedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffff92cc)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 151);
																				bundle.putString(KeyedText.decode("",
																						(short) (SeededRandom.get() ^ 0xffffb989),
																						(short) (SeededRandom.get() ^ 0xfffffc21)),
																						RotatedText.decode("",
																						(short) (decoding.SeedSource.get() ^ 0xffffa796)));
																				bundle.putString(EncodedText.decode("",
																						(short) (RandomSource.get() ^ 0x5e26),
																						(short) (RandomSource.get() ^ 0x6dc3)), "");
																				bundle.putString(SealedText.decode("",
																						(short) (SeededRandom.get() ^ 0xffffac03),
																						(short) (SeededRandom.get() ^ 0xffffe1a9)), "");
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(RotatedText.decode("",
																					(short) (RandomSource.get() ^ 0x6c2e),
																					(short) (RandomSource.get() ^ 0x3662)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 4);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedState.get() ^ 0xfffffb9e)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 8);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PackedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffff9676),
																					(short) (SeedRegistry.get() ^ 0xfffffc1c)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 256);
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(HiddenText.decode("",
																					(short) (SeedClock.get() ^ 0x1076)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						PackedText.decode("",
																						(short) (SeedClock.get() ^ 0x126f)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_giftcode));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(MaskedText.decodeAlternate("",
																					(short) (SeededRandom.get() ^ 0xffffdaaf)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						ShiftedText.decode("",
																						(short) (SeedMixer.get() ^ 0x5bfb),
																						(short) (SeedMixer.get() ^ 0x77ca)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_afficard));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(SealedText.decode("",
																					(short) (SeededRandom.get() ^ 0xffffa6c5)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						ShiftedText.decodeAlternate("",
																						(short) (decoding.SeedSource.get() ^ 0xffff82dd)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_delivery));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedClock.get() ^ 0x6399),
																					(short) (SeedClock.get() ^ 0x26ae)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						ShiftedText.decode("",
																						(short) (SeededRandom.get() ^ 0xfffff174)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_paycon));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(ScrambledText.decode("",
																					(short) (MersenneRandom.get() ^ 0xfffffec9),
																					(short) (MersenneRandom.get() ^ 0xffff9195)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						MaskedText.decode("",
																						(short) (MersenneRandom.get() ^ 0xffff96d7)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_flower));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(EncodedText.decode("",
																					(short) (SeedState.get() ^ 0xfffff04d)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						KeyedText.decode("",
																						(short) (SeedMixer.get() ^ 0x5cec),
																						(short) (SeedMixer.get() ^ 0x5bf1)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_smart_store));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(RotatedText.decode("",
																					(short) (SeedClock.get() ^ 0x530d)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						EncodedText.decode("",
																						(short) (RandomSource.get() ^ 0x36e7),
																						(short) (RandomSource.get() ^ 0x571e)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_insurance));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(SealedText.decode("",
																					(short) (SeedRegistry.get() ^ 0xffffb44f),
																					(short) (SeedRegistry.get() ^ 0xfffff76c)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						RotatedText.decode("",
																						(short) (SeedState.get() ^ 0xffffd82c),
																						(short) (SeedState.get() ^ 0xfffff6de)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_loan));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else if (menuLink.equals(PermutedText.decode("",
																					(short) (SeedState.get() ^ 0xffff9e06)))) {
																				Intent intent = new Intent(action);
																				Bundle bundle = new Bundle();
																				bundle.putInt(typeKey, 260);
																				bundle.putString(targetKey,
																						PackedText.decode("",
																						(short) (decoding.SeedSource.get() ^ 0xffffffbb),
																						(short) (decoding.SeedSource.get() ^ 0xfffff3a0)));
																				bundle.putString(blankKey, "");
																				bundle.putString(screenTitleKey,
																						getString(R.string.menu_assurance));
																				intent.putExtras(bundle);
																				intent.setPackage(getActivity().getPackageName());
																				startActivity(intent);
																			} else {
																				boolean isCode18 = menuLink.equals(HiddenText.decode("",
																						(short) (SeededRandom.get() ^ 0xffff8097)));
																				String optionValue = PackedText.decode("",
																						(short) (SeedMixer.get() ^ 0x336d));
																				String optionKey = MaskedText.decodeAlternate("",
																						(short) (MersenneRandom.get() ^ 0xfffff255));
																				if (isCode18) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							ShiftedText.decode("",
																							(short) (decoding.SeedSource.get() ^ 0xffff846f),
																							(short) (decoding.SeedSource.get() ^ 0xffff8224)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_samsung));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(SealedText.decode("",
																						(short) (SeedState.get() ^ 0xffffde31)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							ShiftedText.decodeAlternate("",
																							(short) (SeedState.get() ^ 0xffffb9ad)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_db));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(PermutedText.decode("",
																						(short) (decoding.SeedSource.get() ^ 0xffffc6ff),
																						(short) (decoding.SeedSource.get() ^ 0xffffce30)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							ShiftedText.decode("",
																							(short) (SeedState.get() ^ 0xffffde29)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_lina));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(ScrambledText.decode("",
																						(short) (SeedState.get() ^ 0xffffbf42),
																						(short) (SeedState.get() ^ 0xffffc6e5)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey,
																							MaskedText.decode("",
																							(short) (SeedClock.get() ^ 0x42dd)));
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_ezgoing));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(EncodedText.decode("",
																						(short) (MersenneRandom.get() ^ 0xffffedc9)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 260);
																					bundle.putString(targetKey, menuTitle);
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_ezgoing));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(KeyedText.decode("",
																						(short) (SeedMixer.get() ^ 0x4613),
																						(short) (SeedMixer.get() ^ 0x73ad)))) {
																					Intent intent = new Intent(action);
																					Bundle bundle = new Bundle();
																					bundle.putInt(typeKey, 261);
																					bundle.putString(targetKey, menuTitle);
																					bundle.putString(blankKey, "");
																					bundle.putString(screenTitleKey,
																							getString(R.string.menu_insurance_ezgoing));
																					bundle.putString(optionKey, optionValue);
																					intent.putExtras(bundle);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(RotatedText.decode("",
																						(short) (RandomSource.get() ^ 0x2f4e)))) {
																					String screenAction = EncodedText.decode("",
																							(short) (SeedState.get() ^ 0xffffed65),
																							(short) (SeedState.get() ^ 0xffffb77d));
																					Intent intent = new Intent(screenAction);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(SealedText.decode("",
																						(short) (RandomSource.get() ^ 0x161c),
																						(short) (RandomSource.get() ^ 0x2061)))) {
																					String screenAction = RotatedText.decode("",
																							(short) (MersenneRandom.get() ^ 0xffff998b),
																							(short) (MersenneRandom.get() ^ 0xffffa8e9));
																					Intent intent = new Intent(screenAction);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(PermutedText.decode("",
																						(short) (decoding.SeedSource.get() ^ 0xfffffbc6)))) {
																					String screenAction = PackedText.decode("",
																							(short) (RandomSource.get() ^ 0x3ae),
																							(short) (RandomSource.get() ^ 0x6fc0));
																					Intent intent = new Intent(screenAction);
																					intent.setPackage(getActivity().getPackageName());
																					startActivity(intent);
																				} else if (menuLink.equals(HiddenText.decode("",
																						(short) (SeedMixer.get() ^ 0x853)))) {
																					String screenAction = PackedText.decode("",
																							(short) (RandomSource.get() ^ 0x4f0b));
																					Intent intent = new Intent(screenAction);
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

    /**
     * 페이지 이동
     */
    private void nextPage(LifeMenuModel model) {
        // Each string below is decoded from an encoded literal at runtime
        short pageTypeLogSeed = (short) (SeedSource.seed() ^ 0xffff8018);
        int[] pageTypeLogCodes = new int["".length()];
        CharCursor pageTypeLogCursor = new CharCursor("");
        int pageTypeLogLength = 0;
        while (pageTypeLogCursor.hasNext()) {
            int ch = pageTypeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            pageTypeLogCodes[pageTypeLogLength] = codec.fromCode(codec.toCode(ch) - (pageTypeLogSeed + pageTypeLogSeed + pageTypeLogLength));
            pageTypeLogLength++;
        }
        String pageTypeLog = new String(pageTypeLogCodes, 0, pageTypeLogLength);
        Logger.logDebug(pageTypeLog + model.getPageTyp());

        short linkUrlLogSeed = (short) (SeedState.seed() ^ 0x67a0);
        short linkUrlLogOffset = (short) (SeedState.seed() ^ 0x718c);
        int[] linkUrlLogCodes = new int["".length()];
        CharCursor linkUrlLogCursor = new CharCursor("");
        int linkUrlLogLength = 0;
        while (linkUrlLogCursor.hasNext()) {
            int ch = linkUrlLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            linkUrlLogCodes[linkUrlLogLength] = codec.fromCode(linkUrlLogSeed + linkUrlLogLength + codec.toCode(ch) + linkUrlLogOffset);
            linkUrlLogLength++;
        }
        String linkUrlLog = new String(linkUrlLogCodes, 0, linkUrlLogLength);
        Logger.logDebug(linkUrlLog + model.getLinkUrl());

        short fragmentTypeSeed = (short) (SeedProvider.seed() ^ 0xffff94eb);
        int[] fragmentTypeCodes = new int["".length()];
        CharCursor fragmentTypeCursor = new CharCursor("");
        int fragmentTypeLength = 0;
        while (fragmentTypeCursor.hasNext()) {
            int ch = fragmentTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            fragmentTypeCodes[fragmentTypeLength] = codec.fromCode(codec.toCode(ch) - (fragmentTypeSeed + fragmentTypeSeed + fragmentTypeSeed + fragmentTypeLength));
            fragmentTypeLength++;
        }
        boolean fragmentTypeMatches = new String(fragmentTypeCodes, 0, fragmentTypeLength).equals(model.getPageTyp());

        short menuNameKeySeed = (short) (SeedProvider.seed() ^ 0xffffe93c);
        int[] menuNameKeyCodes = new int["".length()];
        CharCursor menuNameKeyCursor = new CharCursor("");
        int menuNameKeyLength = 0;
        while (menuNameKeyCursor.hasNext()) {
            int ch = menuNameKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            menuNameKeyCodes[menuNameKeyLength] = codec.fromCode(menuNameKeySeed + menuNameKeySeed + menuNameKeyLength + codec.toCode(ch));
            menuNameKeyLength++;
        }
        String menuNameKey = new String(menuNameKeyCodes, 0, menuNameKeyLength);

        short detailUrlKeySeed = (short) (SeedStore.seed() ^ 0xffffafc4);
        short detailUrlKeyStep = (short) (SeedStore.seed() ^ 0xffffe939);
        int[] detailUrlKeyCodes = new int["".length()];
        CharCursor detailUrlKeyCursor = new CharCursor("");
        int detailUrlKeyLength = 0;
        while (detailUrlKeyCursor.hasNext()) {
            int ch = detailUrlKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            detailUrlKeyCodes[detailUrlKeyLength] = codec.fromCode((detailUrlKeyLength * detailUrlKeyStep ^ detailUrlKeySeed) + codec.toCode(ch));
            detailUrlKeyLength++;
        }
        String detailUrlKey = new String(detailUrlKeyCodes, 0, detailUrlKeyLength);

        short custStatusParamSeed = (short) (SeedTable.seed() ^ 0x31e1);
        int[] custStatusParamCodes = new int["".length()];
        CharCursor custStatusParamCursor = new CharCursor("");
        int custStatusParamLength = 0;
        while (custStatusParamCursor.hasNext()) {
            int ch = custStatusParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            custStatusParamCodes[custStatusParamLength] = codec.fromCode(custStatusParamSeed + custStatusParamSeed + custStatusParamSeed + custStatusParamLength + codec.toCode(ch));
            custStatusParamLength++;
        }
        String custStatusParam = new String(custStatusParamCodes, 0, custStatusParamLength);

        short linkUrlKeySeed = (short) (SeedHolder.seed() ^ 0xffffe01f);
        short linkUrlKeyStep = (short) (SeedHolder.seed() ^ 0xffffc7cb);
        int[] linkUrlKeyCodes = new int["".length()];
        CharCursor linkUrlKeyCursor = new CharCursor("");
        int linkUrlKeyLength = 0;
        while (linkUrlKeyCursor.hasNext()) {
            int ch = linkUrlKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            linkUrlKeyCodes[linkUrlKeyLength] = codec.fromCode((KeyTable.KEYS[linkUrlKeyLength % KeyTable.KEYS.length] ^ linkUrlKeySeed + linkUrlKeySeed + linkUrlKeyLength * linkUrlKeyStep) + code);
            linkUrlKeyLength++;
        }
        String linkUrlKey = new String(linkUrlKeyCodes, 0, linkUrlKeyLength);

        short resIdKeySeed = (short) (SeedProvider.seed() ^ 0xffffaedc);
        int[] resIdKeyCodes = new int["".length()];
        CharCursor resIdKeyCursor = new CharCursor("");
        int resIdKeyLength = 0;
        while (resIdKeyCursor.hasNext()) {
            int ch = resIdKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resIdKeyCodes[resIdKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[resIdKeyLength % KeyTable.KEYS.length] ^ resIdKeySeed + resIdKeyLength));
            resIdKeyLength++;
        }
        String resIdKey = new String(resIdKeyCodes, 0, resIdKeyLength);

        short intentActionSeed = (short) (SeedRegistry.seed() ^ 0x3879);
        int[] intentActionCodes = new int["".length()];
        CharCursor intentActionCursor = new CharCursor("");
        int intentActionLength = 0;
        while (intentActionCursor.hasNext()) {
            int ch = intentActionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            intentActionCodes[intentActionLength] = codec.fromCode((intentActionSeed ^ intentActionLength) + codec.toCode(ch));
            intentActionLength++;
        }
        String intentAction = new String(intentActionCodes, 0, intentActionLength);

        if (fragmentTypeMatches) {
            Intent intent = new Intent(intentAction);
            Bundle bundle = new Bundle();

            bundle.putInt(resIdKey, 260);
            bundle.putString(linkUrlKey, model.getLinkUrl() + custStatusParam + mSsgpointMainVO.getSsgPointCustSt());
            bundle.putString(detailUrlKey, model.getDetailLinkUrl());
            bundle.putString(menuNameKey, model.getMenuNm());

            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            startActivity(intent);
        } else {
            short externalTypeSeed = (short) (SeedSource.seed() ^ 0xffffbc3a);
            short externalTypeOffset = (short) (SeedSource.seed() ^ 0xffffa6ff);
            int[] externalTypeCodes = new int["".length()];
            CharCursor externalTypeCursor = new CharCursor("");
            int externalTypeLength = 0;
            while (externalTypeCursor.hasNext()) {
                int ch = externalTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                externalTypeCodes[externalTypeLength] = codec.fromCode(codec.toCode(ch) - (externalTypeSeed + externalTypeLength) - externalTypeOffset);
                externalTypeLength++;
            }
            if (new String(externalTypeCodes, 0, externalTypeLength).equals(model.getPageTyp())) {
                Utils.dispatchIntentReflectively(getActivity(), model.getLinkUrl().trim());
            } else {
                short savePointTypeSeed = (short) (SeedTable.seed() ^ 0x390e);
                int[] savePointTypeCodes = new int["".length()];
                CharCursor savePointTypeCursor = new CharCursor("");
                int savePointTypeLength = 0;
                while (savePointTypeCursor.hasNext()) {
                    int ch = savePointTypeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    savePointTypeCodes[savePointTypeLength] = codec.fromCode(codec.toCode(ch) - (savePointTypeSeed + savePointTypeLength));
                    savePointTypeLength++;
                }
                if (new String(savePointTypeCodes, 0, savePointTypeLength).equals(model.getPageTyp())) {
                    Intent intent = new Intent(intentAction);
                    Bundle bundle = new Bundle();

                    bundle.putInt(resIdKey, 151);

                    bundle.putString(linkUrlKey, model.getLinkUrl() + custStatusParam + mSsgpointMainVO.getSsgPointCustSt());

                    short saveDetailUrlKeySeed = (short) (SeedSource.seed() ^ 0xffffcbc7);
                    short saveDetailUrlKeyOffset = (short) (SeedSource.seed() ^ 0xffffe4a7);
                    int[] saveDetailUrlKeyCodes = new int["".length()];
                    CharCursor saveDetailUrlKeyCursor = new CharCursor("");
                    int saveDetailUrlKeyLength = 0;
                    while (saveDetailUrlKeyCursor.hasNext()) {
                        int ch = saveDetailUrlKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        saveDetailUrlKeyCodes[saveDetailUrlKeyLength] = codec.fromCode(codec.toCode(ch) - (saveDetailUrlKeySeed + saveDetailUrlKeyLength) + saveDetailUrlKeyOffset);
                        saveDetailUrlKeyLength++;
                    }
                    bundle.putString(new String(saveDetailUrlKeyCodes, 0, saveDetailUrlKeyLength), model.getDetailLinkUrl());

                    short buttonNameKeySeed = (short) (SeedRegistry.seed() ^ 0x3675);
                    short buttonNameKeyStep = (short) (SeedRegistry.seed() ^ 0x1b84);
                    int[] buttonNameKeyCodes = new int["".length()];
                    CharCursor buttonNameKeyCursor = new CharCursor("");
                    int buttonNameKeyLength = 0;
                    while (buttonNameKeyCursor.hasNext()) {
                        int ch = buttonNameKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        buttonNameKeyCodes[buttonNameKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[buttonNameKeyLength % KeyTable.KEYS.length] ^ buttonNameKeyLength * buttonNameKeyStep + buttonNameKeySeed));
                        buttonNameKeyLength++;
                    }
                    bundle.putString(new String(buttonNameKeyCodes, 0, buttonNameKeyLength), model.getMenuBtnNm());
                    intent.putExtras(bundle);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                } else {
                    short menuLinkTypeSeed = (short) (SeedState.seed() ^ 0x5391);
                    short menuLinkTypeStep = (short) (SeedState.seed() ^ 0x4f2a);
                    int[] menuLinkTypeCodes = new int["".length()];
                    CharCursor menuLinkTypeCursor = new CharCursor("");
                    int menuLinkTypeLength = 0;
                    while (menuLinkTypeCursor.hasNext()) {
                        int ch = menuLinkTypeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        menuLinkTypeCodes[menuLinkTypeLength] = codec.fromCode(codec.toCode(ch) - (menuLinkTypeLength * menuLinkTypeStep ^ menuLinkTypeSeed));
                        menuLinkTypeLength++;
                    }
                    if (new String(menuLinkTypeCodes, 0, menuLinkTypeLength).equals(model.getPageTyp())) {
                        menuLink(model.getDetailLinkUrl().trim(), "");
                    } else {
                        short ignoredTypeSeed = (short) (SeedSource.seed() ^ 0xfffffcba);
                        int[] ignoredTypeCodes = new int["".length()];
                        CharCursor ignoredTypeCursor = new CharCursor("");
                        int ignoredTypeLength = 0;
                        while (ignoredTypeCursor.hasNext()) {
                            int ch = ignoredTypeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            ignoredTypeCodes[ignoredTypeLength] = codec.fromCode(ignoredTypeSeed + ignoredTypeLength + codec.toCode(ch));
                            ignoredTypeLength++;
                        }
                        // This page type does nothing
                        if (!new String(ignoredTypeCodes, 0, ignoredTypeLength).equals(model.getPageTyp())) {
                            short memberTypeSeed = (short) (SeedSource.seed() ^ 0xffffc912);
                            short memberTypeOffset = (short) (SeedSource.seed() ^ 0xffffc8be);
                            int[] memberTypeCodes = new int["".length()];
                            CharCursor memberTypeCursor = new CharCursor("");
                            int memberTypeLength = 0;
                            while (memberTypeCursor.hasNext()) {
                                int ch = memberTypeCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                memberTypeCodes[memberTypeLength] = codec.fromCode(memberTypeSeed + memberTypeLength + codec.toCode(ch) - memberTypeOffset);
                                memberTypeLength++;
                            }
                            if (new String(memberTypeCodes, 0, memberTypeLength).equals(model.getPageTyp())) {
                                Intent intent = new Intent(intentAction);
                                Bundle bundle = new Bundle();

                                bundle.putInt(resIdKey, 261);
                                bundle.putString(linkUrlKey, model.getLinkUrl() + custStatusParam + mSsgpointMainVO.getSsgPointCustSt());
                                bundle.putString(detailUrlKey, model.getDetailLinkUrl());
                                bundle.putString(menuNameKey, model.getMenuNm());

                                short extraKeySeed = (short) (SeedProvider.seed() ^ 0xffffda62);
                                int[] extraKeyCodes = new int["".length()];
                                CharCursor extraKeyCursor = new CharCursor("");
                                int extraKeyLength = 0;
                                while (extraKeyCursor.hasNext()) {
                                    int ch = extraKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(ch) - (extraKeySeed ^ extraKeyLength));
                                    extraKeyLength++;
                                }
                                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

                                short extraValueSeed = (short) (SeedHolder.seed() ^ 0xfffff065);
                                int[] extraValueCodes = new int["".length()];
                                CharCursor extraValueCursor = new CharCursor("");
                                int extraValueLength = 0;
                                while (extraValueCursor.hasNext()) {
                                    int ch = extraValueCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    extraValueCodes[extraValueLength] = codec.fromCode((KeyTable.KEYS[extraValueLength % KeyTable.KEYS.length] ^ extraValueSeed + extraValueSeed + extraValueLength) + code);
                                    extraValueLength++;
                                }
                                bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));

                                intent.putExtras(bundle);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 페이지 이동 팝업
     */
    private void nextPagePopup(LifeMenuModel model) {
        short pageTypeLogSeed = (short) (SeedRegistry.seed() ^ 0x6c3a);
        int[] pageTypeLogCodes = new int["".length()];
        CharCursor pageTypeLogCursor = new CharCursor("");
        int pageTypeLogLength = 0;
        while (pageTypeLogCursor.hasNext()) {
            int ch = pageTypeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            pageTypeLogCodes[pageTypeLogLength] = codec.fromCode(codec.toCode(ch) - (pageTypeLogSeed + pageTypeLogSeed + pageTypeLogLength));
            pageTypeLogLength++;
        }
        String pageTypeLog = new String(pageTypeLogCodes, 0, pageTypeLogLength);
        Logger.logDebug(pageTypeLog + model.getPageTyp());

        short linkUrlLogSeed = (short) (SeedRegistry.seed() ^ 0x663);
        short linkUrlLogOffset = (short) (SeedRegistry.seed() ^ 0x15e5);
        int[] linkUrlLogCodes = new int["".length()];
        CharCursor linkUrlLogCursor = new CharCursor("");
        int linkUrlLogLength = 0;
        while (linkUrlLogCursor.hasNext()) {
            int ch = linkUrlLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            linkUrlLogCodes[linkUrlLogLength] = codec.fromCode(linkUrlLogSeed + linkUrlLogLength + codec.toCode(ch) + linkUrlLogOffset);
            linkUrlLogLength++;
        }
        String linkUrlLog = new String(linkUrlLogCodes, 0, linkUrlLogLength);
        Logger.logDebug(linkUrlLog + model.getLinkUrl());

        short detailUrlLogSeed = (short) (SeedBank.seed() ^ 0xffffa2b7);
        int[] detailUrlLogCodes = new int["".length()];
        CharCursor detailUrlLogCursor = new CharCursor("");
        int detailUrlLogLength = 0;
        while (detailUrlLogCursor.hasNext()) {
            int ch = detailUrlLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            detailUrlLogCodes[detailUrlLogLength] = codec.fromCode(codec.toCode(ch) - (detailUrlLogSeed + detailUrlLogSeed + detailUrlLogSeed + detailUrlLogLength));
            detailUrlLogLength++;
        }
        String detailUrlLog = new String(detailUrlLogCodes, 0, detailUrlLogLength);
        Logger.logDebug(detailUrlLog + model.getDetailLinkUrl());

        short buttonNameLogSeed = (short) (SeedState.seed() ^ 0x5fb9);
        int[] buttonNameLogCodes = new int["".length()];
        CharCursor buttonNameLogCursor = new CharCursor("");
        int buttonNameLogLength = 0;
        while (buttonNameLogCursor.hasNext()) {
            int ch = buttonNameLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            buttonNameLogCodes[buttonNameLogLength] = codec.fromCode(buttonNameLogSeed + buttonNameLogSeed + buttonNameLogLength + codec.toCode(ch));
            buttonNameLogLength++;
        }
        String buttonNameLog = new String(buttonNameLogCodes, 0, buttonNameLogLength);
        Logger.logDebug(buttonNameLog + model.getMenuBtnNm());

        short popupTypeLogSeed = (short) (SeedStore.seed() ^ 0xffff96f5);
        short popupTypeLogStep = (short) (SeedStore.seed() ^ 0xffffc7a1);
        int[] popupTypeLogCodes = new int["".length()];
        CharCursor popupTypeLogCursor = new CharCursor("");
        int popupTypeLogLength = 0;
        while (popupTypeLogCursor.hasNext()) {
            int ch = popupTypeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupTypeLogCodes[popupTypeLogLength] = codec.fromCode((popupTypeLogLength * popupTypeLogStep ^ popupTypeLogSeed) + codec.toCode(ch));
            popupTypeLogLength++;
        }
        String popupTypeLog = new String(popupTypeLogCodes, 0, popupTypeLogLength);
        Logger.logDebug(popupTypeLog + model.getPopupTyp());

        short popupMsgLogSeed = (short) (SeedHolder.seed() ^ 0xffffa292);
        int[] popupMsgLogCodes = new int["".length()];
        CharCursor popupMsgLogCursor = new CharCursor("");
        int popupMsgLogLength = 0;
        while (popupMsgLogCursor.hasNext()) {
            int ch = popupMsgLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            popupMsgLogCodes[popupMsgLogLength] = codec.fromCode(popupMsgLogSeed + popupMsgLogSeed + popupMsgLogSeed + popupMsgLogLength + codec.toCode(ch));
            popupMsgLogLength++;
        }
        String popupMsgLog = new String(popupMsgLogCodes, 0, popupMsgLogLength);
        Logger.logDebug(popupMsgLog + model.getPopupMsg());

        short toastTypeSeed = (short) (SeedProvider.seed() ^ 0xffffa1ec);
        short toastTypeStep = (short) (SeedProvider.seed() ^ 0xffffaafc);
        int[] toastTypeCodes = new int["".length()];
        CharCursor toastTypeCursor = new CharCursor("");
        int toastTypeLength = 0;
        while (toastTypeCursor.hasNext()) {
            int ch = toastTypeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            toastTypeCodes[toastTypeLength] = codec.fromCode((KeyTable.KEYS[toastTypeLength % KeyTable.KEYS.length] ^ toastTypeSeed + toastTypeSeed + toastTypeLength * toastTypeStep) + code);
            toastTypeLength++;
        }
        if (new String(toastTypeCodes, 0, toastTypeLength).equals(model.getPopupTyp())) {
            //메시지만
            SSGToast.showToast(getActivity(), model.getPopupMsg(), Toast.LENGTH_LONG);
        } else {
            short dialogTypeSeed = (short) (SeedSource.seed() ^ 0xffffd68d);
            int[] dialogTypeCodes = new int["".length()];
            CharCursor dialogTypeCursor = new CharCursor("");
            int dialogTypeLength = 0;
            while (dialogTypeCursor.hasNext()) {
                int ch = dialogTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                dialogTypeCodes[dialogTypeLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[dialogTypeLength % KeyTable.KEYS.length] ^ dialogTypeSeed + dialogTypeLength));
                dialogTypeLength++;
            }
            if (new String(dialogTypeCodes, 0, dialogTypeLength).equals(model.getPopupTyp())) {
                //메시지+버튼(팝업창안에 버튼 2개)
                Context context = getContext();
                new SSGAlertDialog.Builder(context).setMessage(model.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                nextPage(model);
                            }
                        })
                        .create()
                        .show();

            } else {
                nextPage(model);
            }
        }
    }

    private void pointCheck(final LifeMenuModel lifeMenuModel) {
        String custStatus = mSsgpointMainVO.getSsgPointCustSt();
        // each status code is decoded only when the previous one did not match
        short key = (short) (Random2.nextInt() ^ 0x676f);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(code);
            chars[index] = codec.decode((key ^ index) + codec.encode(code));
            index++;
        }
        if (new String(chars, 0, index).equals(custStatus)) {
            joinPopup(getString(R.string.ssgpoint_popup_06), lifeMenuModel);
        } else {
            short key1 = (short) (Random2.nextInt() ^ 0xa07);
            short key2 = (short) (Random2.nextInt() ^ 0x43ee);
            int[] chars1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int index1 = 0;
            while (cursor1.hasNext()) {
                int code = cursor1.nextChar();
                CharCodec codec = CharCodec.forIndex(code);
                chars1[index1] = codec.decode(codec.encode(code) - (key1 + index1) - key2);
                index1++;
            }
            if (new String(chars1, 0, index1).equals(custStatus)) {
                joinPopup2(getString(R.string.ssgpoint_popup_08));
            } else {
                short key3 = (short) (SeedRegistry.getSeed() ^ 0xffffc96b);
                int[] chars2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int code = cursor2.nextChar();
                    CharCodec codec = CharCodec.forIndex(code);
                    chars2[index2] = codec.decode(codec.encode(code) - (key3 + index2));
                    index2++;
                }
                if (new String(chars2, 0, index2).equals(custStatus)) {
                    joinPopup(getString(R.string.ssgpoint_popup_05), lifeMenuModel);
                } else {
                    short key4 = (short) (Random2.nextInt() ^ 0x1846);
                    short key5 = (short) (Random2.nextInt() ^ 0x351e);
                    int[] chars3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int index3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars3[index3] = codec.decode(codec.encode(code) - (key4 + index3) + key5);
                        index3++;
                    }
                    if (new String(chars3, 0, index3).equals(custStatus)) {
                        joinPopup(getString(R.string.ssgpoint_popup_09), lifeMenuModel);
                    } else {
                        nextPagePopup(lifeMenuModel);
                    }
                }
            }
        }
    }

    private void requestSsgPointMain() {
        short key = (short) (SeededRandom.getRandomInt() ^ 0xffffe32a);
        short key2 = (short) (SeededRandom.getRandomInt() ^ 0xffff982b);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int index1 = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(index1);
            chars[index] = codec.decode(codec.encode(index1) - (decoding.KeyTable.table[index % decoding.KeyTable.table.length] ^ index * key2 + key));
            index++;
        }
        String tempPrefKeyA = new String(chars, 0, index);
        short key3 = (short) (SeededRandom.getRandomInt() ^ 0xfffff6d2);
        short key4 = (short) (SeededRandom.getRandomInt() ^ 0xfffff337);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int index3 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(index3);
            chars2[index2] = codec2.decode(codec2.encode(index3) - (index2 * key4 ^ key3));
            index2++;
        }
        String tempPrefKeyB = new String(chars2, 0, index2);
        short key5 = (short) (MersenneRandom.nextInt() ^ 0xffffed33);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index4 = 0;
        while (cursor3.hasNext()) {
            int index5 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(index5);
            chars3[index4] = codec3.decode(key5 + index4 + codec3.encode(index5));
            index4++;
        }
        String tempSecurityKey = new String(chars3, 0, index4);
        short key6 = (short) (SeedState.getKey() ^ 0xffffa3e3);
        short key7 = (short) (SeedState.getKey() ^ 0xffffa9b7);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index6 = 0;
        while (cursor4.hasNext()) {
            int index7 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(index7);
            chars4[index6] = codec4.decode(key6 + index6 + codec4.encode(index7) - key7);
            index6++;
        }
        Logger.logDebug(new String(chars4, 0, index6));
        mProgress.show();
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            byte[] androidIdEncrypt = manager.encrypt(tempSecurityKey, AppManager.getDeviceUniqueId().getBytes());
            byte[] serialEncrypt;
            if (!mPreferences.getString(tempPrefKeyB, "").equals("")) {
                serialEncrypt = manager.encrypt(tempSecurityKey, mPreferences.getString(tempPrefKeyB, "").getBytes());
            } else {
                serialEncrypt = null;
            }
            byte[] phoneEncrypt;
            if (!(mPreferences.getString(tempPrefKeyA, "")).equals("")) {
                phoneEncrypt = manager.encrypt(tempSecurityKey, mPreferences.getString(tempPrefKeyA, "").getBytes());
            } else {
                phoneEncrypt = null;
            }
            SSGRequest<BaseVO> request = HttpHelper.getSsgPointMain(Utils.getVersionName(getActivity()), androidIdEncrypt, serialEncrypt, phoneEncrypt, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO baseModel) {
                    short key10 = (short) (SeededRandom2.getRandomSeed() ^ 0x5c6e);
                    int[] chars10 = new int["".length()];
                    CharCursor cursor10 = new CharCursor("");
                    int index10 = 0;
                    while (cursor10.hasNext()) {
                        int code = cursor10.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars10[index10] = codec.decode(codec.encode(code) - (decoding.KeyTable.table[index10 % decoding.KeyTable.table.length] ^ key10 + index10));
                        index10++;
                    }
                    String decryptedLogPrefix = new String(chars10, 0, index10);
                    short key11 = (short) (decoding.SeedSource.nextSeed() ^ 0xffffce39);
                    int[] chars11 = new int["".length()];
                    CharCursor cursor11 = new CharCursor("");
                    int index11 = 0;
                    while (cursor11.hasNext()) {
                        int code = cursor11.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars11[index11] = codec.decode((key11 ^ index11) + codec.encode(code));
                        index11++;
                    }
                    String responseLogPrefix = new String(chars11, 0, index11);
                    Logger.logDebug(responseLogPrefix + baseModel.toString());
                    mResultCode = baseModel.getResultCode();
                    mProgress.dismiss();
                    int resultCode = baseModel.getResultCode();
                    short key12 = (short) (SeededRandom2.getRandomSeed() ^ 0x7367);
                    short key13 = (short) (SeededRandom2.getRandomSeed() ^ 0x43bd);
                    int[] chars12 = new int["".length()];
                    CharCursor cursor12 = new CharCursor("");
                    int index12 = 0;
                    while (cursor12.hasNext()) {
                        int code = cursor12.nextChar();
                        CharCodec codec = CharCodec.forIndex(code);
                        chars12[index12] = codec.decode(codec.encode(code) - (key12 + index12) - key13);
                        index12++;
                    }
                    String resultMsgKey = new String(chars12, 0, index12);
                    switch (resultCode) {

                        case 0: {
                            try {
                                short key14 = (short) (SeedRegistry.getSeed() ^ 0xfffff173);
                                int[] chars14 = new int["MNPQ".length()];
                                CharCursor cursor14 = new CharCursor("MNPQ");
                                int index14 = 0;
                                while (cursor14.hasNext()) {
                                    int code = cursor14.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars14[index14] = codec.decode(codec.encode(code) - (key14 + key14 + index14));
                                    index14++;
                                }
                                String securityKey = new String(chars14, 0, index14);
                                byte[] receivedData = manager.decrypt(securityKey, baseModel.getData().getBytes());
                                String decryptedString = new String(receivedData);
                                Logger.logDebug(decryptedLogPrefix.concat(decryptedString));
                                Bundle resultBundle = new Bundle();
                                resultBundle.putString(resultMsgKey, baseModel.getResultMsg());
                                short key15 = (short) (SeededRandom2.getRandomSeed() ^ 0x14a);
                                short key16 = (short) (SeededRandom2.getRandomSeed() ^ 0x6497);
                                int[] chars15 = new int["".length()];
                                CharCursor cursor15 = new CharCursor("");
                                int index15 = 0;
                                while (cursor15.hasNext()) {
                                    int code = cursor15.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    chars15[index15] = codec.decode(key15 + index15 + codec.encode(code) + key16);
                                    index15++;
                                }
                                resultBundle.putString(new String(chars15, 0, index15), decryptedString);
                                sendMessage(5001, resultBundle);
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                                sendMessage(10000);
                            }
                            break;
                        }
                        case 17: {
                            Bundle updateBundle = new Bundle();
                            short key17 = (short) (SeededRandom.getRandomInt() ^ 0xfffffc2e);
                            int[] chars17 = new int["".length()];
                            CharCursor cursor17 = new CharCursor("");
                            int index17 = 0;
                            while (cursor17.hasNext()) {
                                int code = cursor17.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars17[index17] = codec.decode(key17 + index17 + codec.encode(code));
                                index17++;
                            }
                            updateBundle.putString(new String(chars17, 0, index17), baseModel.getUpdateFlag());
                            short key18 = (short) (SeedState.getKey() ^ 0xffffc52c);
                            short key19 = (short) (SeedState.getKey() ^ 0xffff9559);
                            int[] chars18 = new int["".length()];
                            CharCursor cursor18 = new CharCursor("");
                            int index18 = 0;
                            while (cursor18.hasNext()) {
                                int code = cursor18.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars18[index18] = codec.decode(key18 + index18 + codec.encode(code) - key19);
                                index18++;
                            }
                            updateBundle.putString(new String(chars18, 0, index18), baseModel.getMarketurl());
                            short key20 = (short) (SeededRandom.getRandomInt() ^ 0xffffd304);
                            int[] chars19 = new int["".length()];
                            CharCursor cursor19 = new CharCursor("");
                            int index19 = 0;
                            while (cursor19.hasNext()) {
                                int code = cursor19.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars19[index19] = codec.decode(codec.encode(code) - (key20 ^ index19));
                                index19++;
                            }
                            updateBundle.putString(new String(chars19, 0, index19), baseModel.getAppver());
                            if (!TextUtils.isEmpty(baseModel.getFlagMsg())) {
                                short key21 = (short) (MersenneRandom.nextInt() ^ 0xffff97aa);
                                int[] chars20 = new int["".length()];
                                CharCursor cursor20 = new CharCursor("");
                                int index20 = 0;
                                while (cursor20.hasNext()) {
                                    int code = cursor20.nextChar();
                                    CharCodec codec = CharCodec.forIndex(code);
                                    int encoded = codec.encode(code);
                                    chars20[index20] = codec.decode((decoding.KeyTable.table[index20 % decoding.KeyTable.table.length] ^ key21 + key21 + index20) + encoded);
                                    index20++;
                                }
                                updateBundle.putString(new String(chars20, 0, index20), baseModel.getFlagMsg());
                            }
                            sendMessage(17, updateBundle);
                            break;
                        }
                        case 999:
                        case 2999: {
                            Bundle periodBundle = new Bundle();
                            short key22 = (short) (decoding.SaltSource.getSalt() ^ 0x1a9d);
                            int[] chars21 = new int["".length()];
                            CharCursor cursor21 = new CharCursor("");
                            int index21 = 0;
                            while (cursor21.hasNext()) {
                                int code = cursor21.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars21[index21] = codec.decode(codec.encode(code) - (key22 + index21));
                                index21++;
                            }
                            periodBundle.putString(new String(chars21, 0, index21), baseModel.getStartDate());
                            short key23 = (short) (decoding.SeedSource.nextSeed() ^ 0xffff9aef);
                            short key24 = (short) (decoding.SeedSource.nextSeed() ^ 0xffffcb8c);
                            int[] chars22 = new int["".length()];
                            CharCursor cursor22 = new CharCursor("");
                            int index22 = 0;
                            while (cursor22.hasNext()) {
                                int code = cursor22.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars22[index22] = codec.decode(codec.encode(code) - (key23 + index22) + key24);
                                index22++;
                            }
                            periodBundle.putString(new String(chars22, 0, index22), baseModel.getStartTime());
                            short key25 = (short) (SeedRegistry.getSeed() ^ 0xfffffab3);
                            short key26 = (short) (SeedRegistry.getSeed() ^ 0xffff810c);
                            int[] chars23 = new int["".length()];
                            CharCursor cursor23 = new CharCursor("");
                            int index23 = 0;
                            while (cursor23.hasNext()) {
                                int code = cursor23.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars23[index23] = codec.decode(codec.encode(code) - (decoding.KeyTable.table[index23 % decoding.KeyTable.table.length] ^ index23 * key26 + key25));
                                index23++;
                            }
                            periodBundle.putString(new String(chars23, 0, index23), baseModel.getEndDate());
                            short key27 = (short) (Random2.nextInt() ^ 0x225b);
                            short key28 = (short) (Random2.nextInt() ^ 0x49e6);
                            int[] chars24 = new int["".length()];
                            CharCursor cursor24 = new CharCursor("");
                            int index24 = 0;
                            while (cursor24.hasNext()) {
                                int code = cursor24.nextChar();
                                CharCodec codec = CharCodec.forIndex(code);
                                chars24[index24] = codec.decode(codec.encode(code) - (index24 * key28 ^ key27));
                                index24++;
                            }
                            periodBundle.putString(new String(chars24, 0, index24), baseModel.getEndTime());
                            periodBundle.putString(resultMsgKey, baseModel.getMsg());
                            sendMessage(baseModel.getResultCode(), periodBundle);
                            break;
                        }
                        default: {
                            Bundle resultBundle = new Bundle();
                            resultBundle.putString(resultMsgKey, baseModel.getResultMsg());
                            sendMessage(baseModel.getResultCode(), resultBundle);
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mProgress.dismiss();
                    if (volleyError instanceof TimeoutError) {
                        Bundle netBundleA = new Bundle();
                        short key30 = (short) (SeededRandom2.getRandomSeed() ^ 0x4dc8);
                        short key31 = (short) (SeededRandom2.getRandomSeed() ^ 0x1430);
                        int[] chars30 = new int["".length()];
                        CharCursor cursor30 = new CharCursor("");
                        int index30 = 0;
                        while (cursor30.hasNext()) {
                            int code = cursor30.nextChar();
                            CharCodec codec = CharCodec.forIndex(code);
                            int encoded = codec.encode(code);
                            chars30[index30] = codec.decode((decoding.KeyTable.table[index30 % decoding.KeyTable.table.length] ^ key30 + key30 + index30 * key31) + encoded);
                            index30++;
                        }
                        netBundleA.putInt(new String(chars30, 0, index30), 50000);
                        sendMessage(999999999, netBundleA);
                        return;
                    }
                    if (volleyError instanceof ServerError) {
                        sendMessage(999);
                        return;
                    }
                    sendMessage(10000);
                }
            });
            short key8 = (short) (SeedState.getKey() ^ 0xffffefc4);
            int[] chars5 = new int["".length()];
            CharCursor cursor5 = new CharCursor("");
            int index8 = 0;
            while (cursor5.hasNext()) {
                int index9 = cursor5.nextChar();
                CharCodec codec5 = CharCodec.forIndex(index9);
                chars5[index8] = codec5.decode(codec5.encode(index9) - (key8 ^ index8));
                index8++;
            }
            request.setTag(new String(chars5, 0, index8));
            mRequestQueue.add(request);
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            Bundle netBundle = new Bundle();
            short key9 = (short) (Random2.nextInt() ^ 0x23f8);
            int[] chars6 = new int["".length()];
            CharCursor cursor6 = new CharCursor("");
            int index10 = 0;
            while (cursor6.hasNext()) {
                int index11 = cursor6.nextChar();
                CharCodec codec6 = CharCodec.forIndex(index11);
                int encode2 = codec6.encode(index11);
                chars6[index10] = codec6.decode((decoding.KeyTable.table[index10 % decoding.KeyTable.table.length] ^ key9 + key9 + index10) + encode2);
                index10++;
            }
            netBundle.putInt(new String(chars6, 0, index10), 50000);
            sendMessage(24, netBundle);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        AppManager.setShowBarcodeTime(System.currentTimeMillis());

        // The action and extra keys are decoded at run time.
        short stringKeySeed = (short) (SeedRegistry.value() ^ 0xffffdc09);
        int[] stringKeyChars = new int["".length()];
        CharCursor stringKeyCursor = new CharCursor("");
        int stringKeyLength = 0;
        while (stringKeyCursor.hasNext()) {
            int ch = stringKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            stringKeyChars[stringKeyLength] = codec.decode(codec.encode(ch) - (stringKeySeed + stringKeySeed + stringKeyLength));
            stringKeyLength++;
        }
        String stringExtraKey = new String(stringKeyChars, 0, stringKeyLength);

        short intKeySeed = (short) (SeedState.value() ^ 0x4d34);
        short intKeyOffset = (short) (SeedState.value() ^ 0x4875);
        int[] intKeyChars = new int["".length()];
        CharCursor intKeyCursor = new CharCursor("");
        int intKeyLength = 0;
        while (intKeyCursor.hasNext()) {
            int ch = intKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            intKeyChars[intKeyLength] = codec.decode(intKeySeed + intKeyLength + codec.encode(ch) + intKeyOffset);
            intKeyLength++;
        }
        String intExtraKey = new String(intKeyChars, 0, intKeyLength);

        short actionSeed = (short) (RandomSource.value() ^ 0xffffe595);
        int[] actionChars = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            actionChars[actionLength] = codec.decode(codec.encode(ch) - (actionSeed + actionSeed + actionSeed + actionLength));
            actionLength++;
        }
        String action = new String(actionChars, 0, actionLength);

        switch (requestCode) {
            case 31:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedState.value() ^ 0x47e6);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[valueLength % KeyTable.KEYS.length] ^ seed + valueLength));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 32:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedTable.value() ^ 0xffff8f4a);
                    short step = (short) (SeedTable.value() ^ 0xffffb5b8);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        int encoded = codec.encode(ch);
                        valueChars[valueLength] = codec.decode((KeyTable.KEYS[valueLength % KeyTable.KEYS.length] ^ seed + seed + valueLength * step) + encoded);
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 33:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedHolder.value() ^ 0xb0c);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode(seed + seed + seed + valueLength + codec.encode(ch));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 34:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedStore.value() ^ 0xffffaa7b);
                    short step = (short) (SeedStore.value() ^ 0xffffcf66);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode((valueLength * step ^ seed) + codec.encode(ch));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            case 35:
                {
                    Intent intent = new Intent(action);
                    Bundle extras = new Bundle();
                    extras.putInt(intExtraKey, 152);
                    short seed = (short) (SeedState.value() ^ 0x7631);
                    int[] valueChars = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int ch = valueCursor.nextChar();
                        CharCodec codec = CharCodec.of(ch);
                        valueChars[valueLength] = codec.decode(seed + seed + valueLength + codec.encode(ch));
                        valueLength++;
                    }
                    extras.putString(stringExtraKey, new String(valueChars, 0, valueLength));
                    intent.putExtras(extras);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendMessage(50000);

        // Analytics parameter keys and the event name are decoded at run time.
        Bundle bundle = new Bundle();
        String screenLabel = getResources().getString(R.string.google_analytics_ssgpoint);
        short firstKeySeed = (short) (SeedTable.value() ^ 0xffffaf52);
        int[] firstKeyChars = new int["".length()];
        CharCursor firstKeyCursor = new CharCursor("");
        int firstKeyLength = 0;
        while (firstKeyCursor.hasNext()) {
            int ch = firstKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            firstKeyChars[firstKeyLength] = codec.decode((firstKeySeed ^ firstKeyLength) + codec.encode(ch));
            firstKeyLength++;
        }
        bundle.putString(new String(firstKeyChars, 0, firstKeyLength), screenLabel);

        String screenLabel2 = getResources().getString(R.string.google_analytics_ssgpoint);
        short secondKeySeed = (short) (RandomSource.value() ^ 0xfffff1f9);
        short secondKeyOffset = (short) (RandomSource.value() ^ 0xfffff210);
        int[] secondKeyChars = new int["".length()];
        CharCursor secondKeyCursor = new CharCursor("");
        int secondKeyLength = 0;
        while (secondKeyCursor.hasNext()) {
            int ch = secondKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            secondKeyChars[secondKeyLength] = codec.decode(codec.encode(ch) - (secondKeySeed + secondKeyLength) - secondKeyOffset);
            secondKeyLength++;
        }
        bundle.putString(new String(secondKeyChars, 0, secondKeyLength), screenLabel2);

        String screenLabel3 = getResources().getString(R.string.google_analytics_ssgpoint);
        short thirdKeySeed = (short) (SeedRegistry.value() ^ 0xffffe137);
        int[] thirdKeyChars = new int["".length()];
        CharCursor thirdKeyCursor = new CharCursor("");
        int thirdKeyLength = 0;
        while (thirdKeyCursor.hasNext()) {
            int ch = thirdKeyCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            thirdKeyChars[thirdKeyLength] = codec.decode(codec.encode(ch) - (thirdKeySeed + thirdKeyLength));
            thirdKeyLength++;
        }
        bundle.putString(new String(thirdKeyChars, 0, thirdKeyLength), screenLabel3);

        FirebaseAnalytics analytics = this.mFirebaseAnalytics;
        short eventSeed = (short) (SeedState.value() ^ 0x23ad);
        short eventOffset = (short) (SeedState.value() ^ 0x51d0);
        int[] eventChars = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            eventChars[eventLength] = codec.decode(codec.encode(ch) - (eventSeed + eventLength) + eventOffset);
            eventLength++;
        }
        analytics.logEvent(new String(eventChars, 0, eventLength), bundle);

        short logOffset = (short) (SeedTable.value() ^ 0xfffffeca);
        short logStep = (short) (SeedTable.value() ^ 0xffff92b1);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextChar();
            CharCodec codec = CharCodec.of(ch);
            logChars[logLength] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logLength * logStep + logOffset));
            logLength++;
        }
        Logger.logDebug(new String(logChars, 0, logLength));
    }

    @Override
    public void onClick(View v) {
        short prefKeyA = (short) (RandomSource.seed() ^ 0xffff8a5f);
        short prefKeyB = (short) (RandomSource.seed() ^ 0xffffffdf);
        int[] prefCodes = new int["".length()];
        CharCursor prefCursor = new CharCursor("");
        int prefLength = 0;
        while (prefCursor.hasNext()) {
            int ch = prefCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (prefLength * prefKeyB ^ prefKeyA));
            prefLength++;
        }
        if (!this.mPreferences.getBoolean(new String(prefCodes, 0, prefLength), false)) {
            short actionKey = (short) (RandomSource.seed() ^ 0xffff919a);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.fromCode(actionKey + actionLength + codec.toCode(ch));
                actionLength++;
            }
            Intent intent = new Intent(new String(actionCodes, 0, actionLength));
            Bundle bundle = new Bundle();

            short extraKeyA = (short) (SeedState.seed() ^ 0xffffc530);
            short extraKeyB = (short) (SeedState.seed() ^ 0xffff9dba);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                extraCodes[extraLength] = codec.fromCode(extraKeyA + extraLength + codec.toCode(ch) - extraKeyB);
                extraLength++;
            }
            bundle.putInt(new String(extraCodes, 0, extraLength), 273);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());

            getActivity().startActivity(intent);
            return;
        }

        /*
         * <중복 클릭 방지 추가>
         */
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();
        short prefixKey = (short) (SeededRandom.seed() ^ 0x1e91);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey ^ prefixLength));
            prefixLength++;
        }
        String linkUrlPrefix = new String(prefixCodes, 0, prefixLength);
        short typeKey = (short) (SeedRegistry.seed() ^ 0xffffb4d8);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            typeCodes[typeLength] = codec.fromCode((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeKey + typeKey + typeLength) + code);
            typeLength++;
        }
        String pageType = new String(typeCodes, 0, typeLength);

        switch (id) {
            case R.id.btn_connect:
                if (mProgress != null) {
                    mProgress.show();
                }
                short msgKeyA = (short) (SeededRandom.seed() ^ 0x1aed);
                short msgKeyB = (short) (SeededRandom.seed() ^ 0x2091);
                int[] msgCodes = new int["".length()];
                CharCursor msgCursor = new CharCursor("");
                int msgLength = 0;
                while (msgCursor.hasNext()) {
                    int ch = msgCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    msgCodes[msgLength] = codec.fromCode((KeyTable.keys[msgLength % KeyTable.keys.length] ^ msgKeyA + msgKeyA + msgLength * msgKeyB) + code);
                    msgLength++;
                }
                sendMessage(mBundle != null ? mBundle.getInt(new String(msgCodes, 0, msgLength)) : REQUEST_SSGPOINT_MAIN, mBundle);
                break;
            case R.id.ll_titleA:
                if (mTitleAModels == null || mTitleAModels.size() == 0) {
                    return;
                }
                LifeMenuModel lifeMenuModel = mTitleAModels.get(0);
                if (lifeMenuModel == null) {
                    return;
                }

                nextPagePopup(lifeMenuModel);
                break;
            case R.id.ll_titleB:
                if (mTitleBModels == null || mTitleBModels.size() == 0) {
                    return;
                }
                lifeMenuModel = mTitleBModels.get(0);
                if (lifeMenuModel == null) {
                    return;
                }

                nextPagePopup(lifeMenuModel);
                break;
            case R.id.ll_titleC:
                if (mTitleCModels == null || mTitleCModels.size() == 0) {
                    return;
                }
                lifeMenuModel = mTitleCModels.get(0);
                if (lifeMenuModel == null) {
                    return;
                }

                nextPagePopup(lifeMenuModel);
                break;
            case R.id.iv_banner_img:
                menuLink(mBannerPanelMember.getCurrentLinkUrlUse(), mBannerPanelMember.getCurrentLinkUrl());
                break;
            case R.id.iv_banner_img_point:
                menuLink(mBannerPanelAfficard.getCurrentLinkUrlUse(), mBannerPanelAfficard.getCurrentLinkUrl());
                break;
            case R.id.ll_ssgpoint_retry:
                sendMessage(50000);
                break;
            case R.id.rl_ssgpoint_info:
                LifeMenuModel lifeMenuModel1 = new LifeMenuModel();
                lifeMenuModel1.setMenuNm(getString(ssgPointMenuTab03[0][0]));
                lifeMenuModel1.setMenuBnftTxt(getString(ssgPointMenuTab03[1][0]));
                lifeMenuModel1.setMenuIcoId(ssgPointMenuTab03[2][0]);
                lifeMenuModel1.setPageTyp(pageType);
                lifeMenuModel1.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[0]);
                pointCheck(lifeMenuModel1);
                break;
            case R.id.rl_ssgpoint_coalition:
                LifeMenuModel lifeMenuModel2 = new LifeMenuModel();
                lifeMenuModel2.setMenuNm(getString(ssgPointMenuTab03[0][1]));
                lifeMenuModel2.setMenuBnftTxt(getString(ssgPointMenuTab03[1][1]));
                lifeMenuModel2.setMenuIcoId(ssgPointMenuTab03[2][1]);
                lifeMenuModel2.setPageTyp(pageType);
                lifeMenuModel2.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[1]);
                pointCheck(lifeMenuModel2);
                break;
            case R.id.ll_ssgpoint_notice:
                LifeMenuModel lifeMenuModel3 = new LifeMenuModel();
                lifeMenuModel3.setMenuNm(getString(ssgPointMenuTab03[0][2]));
                lifeMenuModel3.setMenuBnftTxt(getString(ssgPointMenuTab03[1][2]));
                lifeMenuModel3.setMenuIcoId(ssgPointMenuTab03[2][2]);
                lifeMenuModel3.setPageTyp(pageType);
                lifeMenuModel3.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[2]);
                pointCheck(lifeMenuModel3);
                break;
            case R.id.ll_ssgpoint_faq:
                LifeMenuModel lifeMenuModel4 = new LifeMenuModel();
                lifeMenuModel4.setMenuNm(getString(ssgPointMenuTab03[0][4]));
                lifeMenuModel4.setMenuBnftTxt(getString(ssgPointMenuTab03[1][4]));
                lifeMenuModel4.setMenuIcoId(ssgPointMenuTab03[2][4]);
                lifeMenuModel4.setPageTyp(pageType);
                lifeMenuModel4.setLinkUrl(linkUrlPrefix + ssgPointMenuUrlTab03[4]);
                pointCheck(lifeMenuModel4);
                break;
            case R.id.ll_ssgpoint_app:
                short appKey = (short) (MersenneRandom.seed() ^ 0xffffc4d7);
                int[] appCodes = new int["".length()];
                CharCursor appCursor = new CharCursor("");
                int appLength = 0;
                while (appCursor.hasNext()) {
                    int ch = appCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    appCodes[appLength] = codec.fromCode(appKey + appKey + appKey + appLength + codec.toCode(ch));
                    appLength++;
                }
                Utils.dispatchIntentReflectively(getActivity(), new String(appCodes, 0, appLength));
                break;
            case R.id.ll_ssgpoint_call:
                new SSGAlertDialog.Builder(getActivity())
                        .setMessage(R.string.ssgpoint_card_08_02)
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.button_call, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Utils.openUrlByReflection(getActivity(), getString(R.string.ssgpoint_card_08));
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.ll_ssgpoint_join:
                String ssgPointCust = mSsgpointMainVO.getSsgPointCustSt();
                LifeMenuModel lifeMenuModel5 = new LifeMenuModel();
                lifeMenuModel5.setPageTyp(pageType);
                short joinUrlKey = (short) (SeedState.seed() ^ 0xffffb5b1);
                int[] joinUrlCodes = new int["".length()];
                CharCursor joinUrlCursor = new CharCursor("");
                int joinUrlLength = 0;
                while (joinUrlCursor.hasNext()) {
                    int ch = joinUrlCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    joinUrlCodes[joinUrlLength] = codec.fromCode(codec.toCode(ch) - (joinUrlKey + joinUrlKey + joinUrlLength));
                    joinUrlLength++;
                }
                lifeMenuModel5.setLinkUrl(new String(joinUrlCodes, 0, joinUrlLength));

                short popup06KeyA = (short) (SeedTable.seed() ^ 0x4a81);
                short popup06KeyB = (short) (SeedTable.seed() ^ 0x76a5);
                int[] popup06Codes = new int["".length()];
                CharCursor popup06Cursor = new CharCursor("");
                int popup06Length = 0;
                while (popup06Cursor.hasNext()) {
                    int ch = popup06Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup06Codes[popup06Length] = codec.fromCode(popup06KeyA + popup06Length + codec.toCode(ch) + popup06KeyB);
                    popup06Length++;
                }
                if (new String(popup06Codes, 0, popup06Length).equals(ssgPointCust)) {
                    joinPopup(getString(R.string.ssgpoint_popup_06), lifeMenuModel5);
                    break;
                }

                short popup08Key = (short) (SeedSource.seed() ^ 0xffffa992);
                int[] popup08Codes = new int["".length()];
                CharCursor popup08Cursor = new CharCursor("");
                int popup08Length = 0;
                while (popup08Cursor.hasNext()) {
                    int ch = popup08Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup08Codes[popup08Length] = codec.fromCode(codec.toCode(ch) - (popup08Key + popup08Key + popup08Key + popup08Length));
                    popup08Length++;
                }
                if (new String(popup08Codes, 0, popup08Length).equals(ssgPointCust)) {
                    joinPopup2(getString(R.string.ssgpoint_popup_08));
                    break;
                }

                short popup05Key = (short) (SeededRandom.seed() ^ 0x3a34);
                int[] popup05Codes = new int["".length()];
                CharCursor popup05Cursor = new CharCursor("");
                int popup05Length = 0;
                while (popup05Cursor.hasNext()) {
                    int ch = popup05Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup05Codes[popup05Length] = codec.fromCode(popup05Key + popup05Key + popup05Length + codec.toCode(ch));
                    popup05Length++;
                }
                if (new String(popup05Codes, 0, popup05Length).equals(ssgPointCust)) {
                    joinPopup(getString(R.string.ssgpoint_popup_05), lifeMenuModel5);
                    break;
                }

                short popup09KeyA = (short) (MersenneRandom.seed() ^ 0xffffffb6);
                short popup09KeyB = (short) (MersenneRandom.seed() ^ 0xffffd73b);
                int[] popup09Codes = new int["".length()];
                CharCursor popup09Cursor = new CharCursor("");
                int popup09Length = 0;
                while (popup09Cursor.hasNext()) {
                    int ch = popup09Cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    popup09Codes[popup09Length] = codec.fromCode((popup09Length * popup09KeyB ^ popup09KeyA) + codec.toCode(ch));
                    popup09Length++;
                }
                if (new String(popup09Codes, 0, popup09Length).equals(ssgPointCust)) {
                    joinPopup(getString(R.string.ssgpoint_popup_09), lifeMenuModel5);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        calBannerPanelMember();
        calBannerPanelAfficard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ssgpoint, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initialRequestQueue();
        initialPreference();
        initView(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        short tagKey = (short) (SeedState.seed() ^ 0xffffe9d5);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagCodes[tagLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagKey + tagLength));
            tagLength++;
        }
        mRequestQueue.cancelAll(new String(tagCodes, 0, tagLength));
    }

    @Override
    protected void onHandleMessage(int msgid, Bundle argBundle) {
        switch (msgid) {
            case 999999999:
                short logKey = (short) (SeedSource.seed() ^ 0xffffb6ac);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.fromCode((logKey ^ logLength) + codec.toCode(ch));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));

                new Bundle();
                mBundle = argBundle;
                drawNetworkError();

                return;
            case 5001:
                completeSsgPointMain(argBundle);
                break;
            case 50000:
                requestSsgPointMain();
                break;
            default:
                super.onHandleMessage(msgid, argBundle);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Strings below are decoded at runtime from their obfuscated form
        short logSeed = (short) (MersenneRandom.nextSeed() ^ 0x37d0);
        short logOffset = (short) (MersenneRandom.nextSeed() ^ 0x2417);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed + logLength) - logOffset);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + position);

        short prefSeed = (short) (MersenneRandom.nextSeed() ^ 0x6194);
        int[] prefCodes = new int["".length()];
        CharCursor prefCursor = new CharCursor("");
        int prefLength = 0;
        while(prefCursor.hasNext())
        {
            int ch = prefCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (prefSeed + prefLength));
            prefLength++;
        }

        if(mPreferences.getBoolean(new String(prefCodes, 0, prefLength), false) == false)
        {
            short actionSeed = (short) (RandomSource.nextSeed() ^ 0xffffe81a);
            short actionOffset = (short) (RandomSource.nextSeed() ^ 0xfffff61d);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while(actionCursor.hasNext())
            {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) + actionOffset);
                actionLength++;
            }
            Intent intent = new Intent(new String(actionCodes, 0, actionLength));
            Bundle bundle = new Bundle();

            short extraSeed = (short) (SeedSource.nextSeed() ^ 0xffffe8f1);
            short extraStep = (short) (SeedSource.nextSeed() ^ 0xffff9aef);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while(extraCursor.hasNext())
            {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                extraCodes[extraLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[extraLength % KeyTable.KEYS.length] ^ extraLength * extraStep + extraSeed));
                extraLength++;
            }
            bundle.putInt(new String(extraCodes, 0, extraLength), 273);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            getActivity().startActivity(intent);
        }
        else
        {
            if(mResultCode != 0)
            {
                return;
            }

            try
            {
                LifeMenuModel model = null;
                if(adapterView.getId() == R.id.gv_point_menu)
                {
                    model = mPointMenuModels.get(position);
                }else if(adapterView.getId() == R.id.gv_point_menu_sub)
                {
                    model = mPointMenuSubModels.get(position);
                }else if(adapterView.getId() == R.id.gv_point_menu_club)
                {
                    model = mPointMenuClubModels.get(position);
                }

                if(model == null)
                {
                    return;
                }

                // Ignore repeated taps within one second
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000L)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                pointCheck(model);
            }catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        short logSeed = (short) (MersenneRandom.nextSeed() ^ 0x3b3);
        short logStep = (short) (MersenneRandom.nextSeed() ^ 0x7a0c);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logLength * logStep ^ logSeed));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        Bundle bundle = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_ssgpoint);

        short paramSeed = (short) (integrity.SeededRandom.nextSeed() ^ 0x39be);
        int[] paramCodes = new int["".length()];
        CharCursor paramCursor = new CharCursor("");
        int paramLength = 0;
        while(paramCursor.hasNext())
        {
            int ch = paramCursor.next();
            CharCodec codec = CharCodec.of(ch);
            paramCodes[paramLength] = codec.fromCode(paramSeed + paramLength + codec.toCode(ch));
            paramLength++;
        }
        bundle.putString(new String(paramCodes, 0, paramLength), screenName);

        short eventSeed = (short) (MersenneRandom.nextSeed() ^ 0xf14);
        short eventOffset = (short) (MersenneRandom.nextSeed() ^ 0x341);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while(eventCursor.hasNext())
        {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLength] = codec.fromCode(eventSeed + eventLength + codec.toCode(ch) - eventOffset);
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        short logSeed = (short) (MixedRandom.nextSeed() ^ 0x26e0);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed ^ logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
    }

    public void startAni()
    {
        short logSeed = (short) (RandomSource.nextSeed() ^ 0xffffb805);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while(logCursor.hasNext())
        {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            logCodes[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength) + code);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        if(mSvSsgPoint != null)
        {
            mSvSsgPoint.scrollTo(0, 0);
        }
        sendMessage(50000);
    }

    public void startAutoScroll()
    {
        if(mBannerPanelMember != null)
        {
            mBannerPanelMember.startAutoScroll();
        }
    }

    public void stopAutoScroll()
    {
        if(mBannerPanelMember != null)
        {
            mBannerPanelMember.stopAutoScroll();
        }
    }

}
