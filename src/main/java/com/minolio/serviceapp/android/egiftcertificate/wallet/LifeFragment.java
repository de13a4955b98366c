/*
 * Drives the wallet's life tab: it asks the server for the tab's content, draws the returned menus
 * and banners, and sends taps on to other screens. requestLifeMain encrypts device values with
 * HandShakeManager and queues a Volley request. Its listeners post numbered messages back through
 * onHandleMessage: a success message brings the decrypted JSON to completeLifeMain, and a timeout
 * stores a retry bundle and shows the error panel. Taps go through nextPagePopup, nextPage and the
 * static menuLink, which compare a page type with strings built at run time and start intents that
 * name this app's package. mNetworkFlag, mBundle and the model lists are shared state between
 * these paths.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMainVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelPoint;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

import java.util.ArrayList;

import integrity.ActionDecoder;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.DeviceSeedHolder;
import integrity.ExtraDecoder;
import integrity.KeyDecoder;
import integrity.KeyMask;
import integrity.KeyTable;
import integrity.LabelDecoder;
import app.integrity.MersenneRandom;
import integrity.NameDecoder;
import integrity.PhraseDecoder;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.SymbolDecoder;
import integrity.TextDecoder;
import integrity.TokenDecoder;
import integrity.ValueDecoder;

/**
 * 라이프 탭 프레그먼트
 * 주요 메서드
 * - startAni: 진행 표시 및 스크롤 위치 초기화
 * - requestLifeMain: 메인 페이지 요청
 * - completeLifeMain: 메인 페이지 정보 화면에 ui 그리기
 * - drawNetworkError: 네트워크 오류 시 ui그리기
 * - menuLink: 프래그먼트 링크 및 화면 이동 구현
 * - onConfigurationChanged: 가로 세로 모드로 변경될 때 재계산하여 다시 그리기
 */
public class LifeFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {
    private static final String LIFE_REQ = "";
    // life 매인 데이터
    private BannerPanelSsgcard mBannerPanelMember;
    /**
     * Second banner strip, filled from getSubBannerList in completeLifeMain.
     * calBannerPanelShopping sets its height to 40.8% of the screen width, once in initView and
     * again on every configuration change.
     */
    private BannerPanelPoint mBannerPanelShopping;

    /**
     * Holds the whole tab content. drawNetworkError hides it in favour of llNetworkError, any
     * reply that reaches onResponse makes it visible again, whatever its result code, and startAni
     * scrolls it back to the top.
     */
    private ScrollView mSvLife;

    /**
     * Clickable rows. mLlLifeMenu shows the first text menu entry, and mLlTitleA and mLlTitleB
     * show the first entries of the two title lists. All three send clicks to onClick, which opens
     * nextPagePopup for that first entry.
     */
    private LinearLayout mLlLifeMenu, mLlTitleA, mLlTitleB;
    /**
     * Logo of the first text menu entry. Its URL is a prefix built at run time joined with the
     * entry's image path.
     */
    private SSGNetworkImageView mIvLifeMenu;
    /**
     * Name and benefit-text labels for the text menu row and the two title rows. They are written
     * only when the matching server list has at least one entry; otherwise they keep their
     * previous text.
     */
    private TextView mTvLifeMenu01, mTvLifeMenu02, mTvTitleA01, mTvTitleA02, mTvTitleB01, mTvTitleB02;
    /**
     * Arrows of the two title rows. completeLifeMain hides each one when the first entry's page
     * type equals hiddenArrowPageType, and nothing in this class makes it visible again for this
     * view.
     */
    private ImageView mIvTitleAArrow, mIvTitleBArrow;

    /**
     * Main menu grid. completeLifeMain sets its height by hand from the item count, assuming four
     * cells per row, instead of leaving the measuring to the grid.
     */
    private SSGGridView mLifeGridView;
    private LifeMenuAdapter mLifeMenuAdapter;
    /**
     * Pixel height of one main-grid row: 69dp converted with the display density in initView and
     * truncated to an int.
     */
    private int mLifeGridViewHeight;
    /**
     * Pixel gap between main-grid rows (25dp). It is added once between each pair of rows, so rows
     * - 1 times.
     */
    private int mPointGridViewHeightSpacing;

    /**
     * First sub grid. completeLifeMain treats it as one item per row and sizes it as the item
     * count times mLifeGridViewSubAHeight, with no gaps.
     */
    private SSGGridView mLifeGridViewSubA;
    private LifeMenuAdapter mLifeMenuSubAAdapter;
    /**
     * Pixel height of one sub A row, from 85.5dp, truncated when cast to int.
     */
    private int mLifeGridViewSubAHeight;

    /**
     * Second sub grid. It is sized like sub A but with a taller row.
     */
    private SSGGridView mLifeGridViewSubB;
    private LifeMenuAdapter mLifeMenuSubBAdapter;
    /**
     * Pixel height of one sub B row, from 135.5dp, truncated when cast to int.
     */
    private int mLifeGridViewSubBHeight;

    /**
     * Text menu list from the last parsed reply. Only element 0 is shown or clicked, and the
     * ll_life_menu click returns early while the list is null or empty.
     */
    private ArrayList<LifeMenuModel> mLifeTxtMenuModel;
    /**
     * The same list instance that initView passes to mLifeMenuAdapter. completeLifeMain fills this
     * instance in place and then calls notifyDataSetChanged, and onItemClick reads it by position
     * for taps on the main grid.
     */
    private ArrayList<LifeMenuModel> mLifeMenuModels;
    /**
     * Title A and title B lists from the last reply, stored even when null. Element 0 supplies
     * both the row's text and the model opened when the row is tapped, after a null-and-empty
     * check in onClick.
     */
    private ArrayList<LifeMenuModel> mTitleAModels;
    private ArrayList<LifeMenuModel> mTitleBModels;
    /**
     * Lists behind the sub A and sub B adapters. They are handled like mLifeMenuModels: filled
     * only while empty, and read by position in onItemClick.
     */
    private ArrayList<LifeMenuModel> mLifeMenuSubAModels;
    private ArrayList<LifeMenuModel> mLifeMenuSubBModels;

    /**
     * Analytics client obtained in onCreateView. onResume uses it to log one event each time the
     * fragment resumes.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * elapsedRealtime of the last accepted grid tap. onItemClick drops any tap that comes within
     * 1000 ms of it.
     */
    private long mLastClickTime = 0;
    /**
     * True from the start of requestLifeMain until a reply, an error or a failure path resets it.
     * startAni reads it to decide whether to show the progress dialog again when the tab
     * reappears.
     */
    private boolean mNetworkFlag = false;

    /**
     * Error panel. drawNetworkError shows it and onResponse hides it, always the opposite of
     * mSvLife.
     */
    private LinearLayout llNetworkError;
    /**
     * Retry button. onClick answers it by posting again the message id stored in mBundle.
     */
    private Button btnConnect;
    /**
     * Bundle kept from the last 999999999 message. It holds, under a key built at run time, the
     * message id to post again, and the btn_connect click depends on it being set.
     */
    private Bundle mBundle;

    /**
     * Message id that the success listener posts with the decrypted JSON. onHandleMessage passes
     * it to completeLifeMain.
     */
    private static final int COMPLETE_LIFE_MAIN = 5000;
    /**
     * Message id that runs requestLifeMain. It is also stored in the timeout retry bundle, so a
     * retry repeats the request.
     */
    private static final int REQUEST_LIFE_MAIN = 50001;

    /**
     * Inflates fragment_life and sets things up in a fixed order: the analytics client first, then
     * the inherited request-queue and preference setup, then initView. initView looks up the
     * views, builds the adapters and wires the listeners. The two setup calls run before initView,
     * and so before any handler that reads mRequestQueue or mPreferences can fire.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.fragment_life, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        initialRequestQueue();
        initialPreference();
        initView(v);

        return v;
    }


    /**
     * A rotation or other configuration change alters widthPixels, so both banner strips are
     * resized. A screen 1080 px wide gives 440 px; the same device turned to 2340 px wide gives
     * 954 px.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        calBannerPanelMember();
        calBannerPanelShopping();
    }

    /**
     * Sets the member banner's height to 40.8% of the current screen width in pixels, using
     * integer maths so the result is truncated, and asks for a new layout. It is called from
     * initView just after the panel is found and from onConfigurationChanged, so
     * mBannerPanelMember must already be assigned.
     */
    private void calBannerPanelMember() {
        Resources res = getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int gap = 0;
        // width * 408 / 1000 with width 1080: 1080 * 408 = 440640, and 440640 / 1000 = 440 after
        // integer division. The multiplication comes first so no precision is lost to an early
        // division; the product stays far below the int limit for any real screen width.
        gap = width * 408 / 1000;
        ViewGroup.LayoutParams layoutParams = mBannerPanelMember.getLayoutParams();
        layoutParams.height = gap;
        // The layout params object is changed in place and set back. requestLayout makes the new
        // height take effect on the next layout pass.
        mBannerPanelMember.setLayoutParams(layoutParams);
        mBannerPanelMember.requestLayout();
    }

    /**
     * Same 40.8%-of-width rule for the shopping banner strip, so both strips keep equal heights at
     * any width.
     */
    private void calBannerPanelShopping() {
        Resources res = getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int gap = 0;
        gap = width * 408 / 1000;
        ViewGroup.LayoutParams layoutParams = mBannerPanelShopping.getLayoutParams();
        layoutParams.height = gap;
        mBannerPanelShopping.setLayoutParams(layoutParams);
        mBannerPanelShopping.requestLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles the messages this fragment posts to itself through sendMessage: the success payload,
     * the request trigger, and the timeout notice 999999999. Every other id, including 17, 24,
     * 999, 10000 and the result codes forwarded by the reply listener, goes to the superclass
     * through the default branch.
     */
    @Override
    protected void onHandleMessage(int totalWhat, Bundle data) {

        switch (totalWhat) {
            // life 페이지 성공 처리
            case COMPLETE_LIFE_MAIN:
                // data holds the decrypted JSON under the key that completeLifeMain builds and
                // checks for.
                completeLifeMain(data);
                break;
            case REQUEST_LIFE_MAIN:
                // Posted by onRestart and, by way of the retry bundle, by the btn_connect click
                // after a timeout.
                requestLifeMain();
                break;
            // Posted by the Volley error listener on a TimeoutError, with a bundle that holds
            // REQUEST_LIFE_MAIN under a key built at run time.
            case 999999999: {
                // Builds a log line one character at a time: CharCursor walks a literal, CharCodec
                // maps each character to a code and back, and each code is lowered by twice the
                // seed plus the position. The (short) cast keeps only the low 16 bits of the XOR,
                // so a result of 0x1ABCD becomes 0xABCD, which is -21555.
                short logSeed = (short) (MersenneRandom.seed() ^ 0x3878);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int c = logCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    // Writes into logCodes by index while logLength counts the characters taken,
                    // so new String(logCodes, 0, logLength) uses only the filled part of the
                    // array.
                    logCodes[logLength] = codec.fromCode(codec.toCode(c) - (logSeed + logSeed + logLength));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                // mBundle ends up pointing at the incoming bundle itself. The btn_connect branch
                // of onClick later reads the retry message id from it and passes it back as the
                // data.
                mBundle = new Bundle();
                mBundle = data;
                // Only the panels are swapped. The request is repeated only when the retry button
                // is tapped.
                drawNetworkError();
                break;
            }
            default:
                // Ids with no case here, such as the server error codes, are left to the
                // superclass.
                super.onHandleMessage(totalWhat, data);
                break;
        }
    }

    /**
     * Parses the server JSON and draws the tab in order: text menu row, main grid, main banner
     * strip, title A row, sub banner strip, title B row, then both sub grids. Each grid is filled
     * only while its list is empty, so a later reply refreshes texts and banners but not grid
     * contents. A null bundle or a missing key skips the drawing. An exception in a later section
     * leaves the earlier sections drawn. The timing log at the end runs in every case.
     */
    private void completeLifeMain(Bundle data) {
        /**
         * Bundle에서 가져온 data를 json 형태로 변환하여 life 페이지 정보를 가져온 후,
         * life 페이지 정보들을 ui에 그린다.
         */
        short imageLogSeed = (short) (SeedSource.seed() ^ 0xffffd4b2);
        // Log prefix for the image URL. Each code is lowered by the SeedSource-based seed plus the
        // position.
        int[] imageLogCodes = new int["".length()];
        CharCursor imageLogCursor = new CharCursor("");
        int imageLogLength = 0;
        while (imageLogCursor.hasNext()) {
            int c = imageLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            imageLogCodes[imageLogLength] = codec.fromCode(codec.toCode(c) - (imageLogSeed + imageLogLength));
            imageLogLength++;
        }
        String imageLogPrefix = new String(imageLogCodes, 0, imageLogLength);
        // URL prefix for the logo image. The seed and the offset both XOR the same
        // SeedRegistry.seed() with different constants.
        short imageUrlSeed = (short) (SeedRegistry.seed() ^ 0x4829);
        short imageUrlOffset = (short) (SeedRegistry.seed() ^ 0x69b1);
        int[] imageUrlCodes = new int["".length()];
        CharCursor imageUrlCursor = new CharCursor("");
        int imageUrlLength = 0;
        while (imageUrlCursor.hasNext()) {
            int c = imageUrlCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            // Each code is lowered by (seed + position) and then raised by offset.
            imageUrlCodes[imageUrlLength] = codec.fromCode(codec.toCode(c) - (imageUrlSeed + imageUrlLength) + imageUrlOffset);
            imageUrlLength++;
        }
        String imageUrlPrefix = new String(imageUrlCodes, 0, imageUrlLength);
        // A null bundle skips all drawing and goes straight to the timing log.
        if (data != null) {
            // Builds the key under which requestLifeMain stored the JSON. Operator precedence
            // matters in its formula: it reads KeyTable.table[i % length] ^ ((i * offset) + seed),
            // because * and + bind tighter than ^. The key must come out as the same string as the
            // one built in onResponse, or containsKey fails and nothing is drawn.
            short dataKeySeed = (short) (SeedRegistry.seed() ^ 0x30ce);
            short dataKeyOffset = (short) (SeedRegistry.seed() ^ 0xdd5);
            int[] dataKeyCodes = new int["".length()];
            CharCursor dataKeyCursor = new CharCursor("");
            int dataKeyLength = 0;
            while (dataKeyCursor.hasNext()) {
                int c = dataKeyCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                dataKeyCodes[dataKeyLength] = codec.fromCode(codec.toCode(c)
                        - (KeyTable.table[dataKeyLength % KeyTable.table.length] ^ dataKeyLength * dataKeyOffset + dataKeySeed));
                dataKeyLength++;
            }
            String dataKey = new String(dataKeyCodes, 0, dataKeyLength);
            // Without the key the method does nothing but log the timing.
            if (data.containsKey(dataKey)) {
                String receivedData = data.getString(dataKey);
                try {
                    // Gson maps the JSON onto LifeMainVO. Malformed JSON throws and lands in the
                    // outer catch. A null string gives a null object, and its first getter call
                    // throws into the same catch.
                    LifeMainVO lifeMainVO = new Gson().fromJson(receivedData, LifeMainVO.class);
                    mLifeTxtMenuModel = lifeMainVO.getLifeTxtMenuList();
                    if (mLifeTxtMenuModel != null) {
                        // Only element 0 of the text menu list is shown. Extra entries are
                        // ignored, and an empty list leaves the row as it was.
                        if (mLifeTxtMenuModel.size() > 0) {
                            mTvLifeMenu01.setText(mLifeTxtMenuModel.get(0).getMenuNm());
                            mTvLifeMenu02.setText(mLifeTxtMenuModel.get(0).getMenuBnftTxt());
                            ImageLoader mImageLoader = AppManager.getImageLoader();
                            // Plain concatenation, so the server's image path is taken as relative
                            // to the prefix built at run time.
                            String urlLifeImage = imageUrlPrefix + mLifeTxtMenuModel.get(0).getImage();
                            Logger.logDebug(imageLogPrefix + urlLifeImage);
                            // The raw URL is what gets logged. The loaded URL first goes through
                            // EncodeUtil.encodeHangul, and setImageUrlForced then loads it with
                            // the shared ImageLoader from AppManager.
                            mIvLifeMenu.setImageUrlForced(EncodeUtil.encodeHangul(urlLifeImage), mImageLoader);
                        }
                    }
                    // If the grid is still empty and this list is null, the for-each throws. The
                    // outer catch logs it, and the banners, title rows and sub grids are then
                    // skipped.
                    ArrayList<LifeMenuModel> mMainMenuList = lifeMainVO.getMainMenuList();
                    // The grid is filled only once per view. After the first successful reply
                    // mLifeMenuModels is non-empty, so later replies leave the grid's items, its
                    // height and the adapter alone.
                    if (mLifeMenuModels.size() == 0) {
                        mLifeMenuModels.clear();
                        for (LifeMenuModel model : mMainMenuList) {
                            mLifeMenuModels.add(model);
                        }
                        // Rows are the item count divided by four, rounded up: 8 items give 8 / 4
                        // = 2 rows, and 10 items give 10 / 4 + 1 = 3 rows.
                        int adapterRowCount = 0;
                        if (mLifeMenuModels.size() % 4 == 0) {
                            adapterRowCount = mLifeMenuModels.size() / 4;
                        } else {
                            adapterRowCount = mLifeMenuModels.size() / 4 + 1;
                        }
                        ViewGroup.LayoutParams layoutParam = mLifeGridView.getLayoutParams();
                        // Height is the number of rows times the row height, plus one gap between
                        // each pair of rows. At density 3.0, 69dp is 207 px and 25dp is 75 px, so
                        // 3 rows give 3 * 207 + 2 * 75 = 771 px.
                        layoutParam.height = (adapterRowCount * mLifeGridViewHeight) + ((adapterRowCount - 1) * mPointGridViewHeightSpacing);
                        mLifeGridView.setLayoutParams(layoutParam);
                        mLifeGridView.requestLayout();
                        // notifyDataSetChanged is called after the list has been filled and the
                        // height set, so the adapter rebuilds its cells from the new contents.
                        mLifeMenuAdapter.notifyDataSetChanged();
                    }

                    // 메인 배너 정보
                    ArrayList<BannerModel> mMainBannerList = lifeMainVO.getMainBannerList();
                    // An empty banner list shows the panel's empty view instead. A null list
                    // throws here into the outer catch, so the title rows, sub banners and sub
                    // grids are not drawn.
                    if (mMainBannerList.size() != 0) {
                        mBannerPanelMember.showBanner();
                        // setEvents gets the new list before refresh, so the refresh works from
                        // these banners.
                        mBannerPanelMember.setEvents(mMainBannerList);
                        mBannerPanelMember.refresh();
                    } else {
                        mBannerPanelMember.showEmptyView();
                    }

                    // The title A list is stored as it is, even when null. The ll_titleA click
                    // checks for null and empty before using it.
                    ArrayList<LifeMenuModel> bnnrTtMenuList = lifeMainVO.getBnnrTtMenuList();
                    mTitleAModels = bnnrTtMenuList;
                    // 화살표를 숨기는 페이지 유형
                    short hiddenArrowSeed = (short) (SeededRandom.seed() ^ 0xfffffe5a);
                    short hiddenArrowOffset = (short) (SeededRandom.seed() ^ 0xffffa046);
                    int[] hiddenArrowCodes = new int["".length()];
                    CharCursor hiddenArrowCursor = new CharCursor("");
                    int hiddenArrowLength = 0;
                    while (hiddenArrowCursor.hasNext()) {
                        int c = hiddenArrowCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        // The shift here is (position * offset) ^ seed, since * binds tighter than
                        // ^, and it is subtracted from each code.
                        hiddenArrowCodes[hiddenArrowLength] = codec.fromCode(codec.toCode(c) - (hiddenArrowLength * hiddenArrowOffset ^ hiddenArrowSeed));
                        hiddenArrowLength++;
                    }
                    String hiddenArrowPageType = new String(hiddenArrowCodes, 0, hiddenArrowLength);
                    // Inner try: a failure from here on is logged, while the text row, main grid
                    // and main banner already drawn stay in place.
                    try {
                        // 링크 연결 이동
                        if (bnnrTtMenuList != null) {
                            if (bnnrTtMenuList.size() > 0) {
                                mTvTitleA01.setText(mTitleAModels.get(0).getMenuNm());
                                mTvTitleA02.setText(mTitleAModels.get(0).getMenuBnftTxt());
                                // hiddenArrowPageType is the receiver of equals, so a null page
                                // type from the server simply fails the test and the arrow stays
                                // visible.
                                if (hiddenArrowPageType.equals(mTitleAModels.get(0).getPageTyp())) {
                                    mIvTitleAArrow.setVisibility(View.GONE);
                                }
                            }
                        }

                        // 서브 메인 배너 정보
                        ArrayList<BannerModel> mSubBannerList = lifeMainVO.getSubBannerList();
                        // BannerPanelPoint uses showBanners, refreshBanners and showEmptyState
                        // where the member panel uses showBanner, refresh and showEmptyView. An
                        // empty list shows the empty state; a null list throws into the inner
                        // catch, skipping title B and both sub grids.
                        if (mSubBannerList.size() != 0) {
                            mBannerPanelShopping.showBanners();
                            mBannerPanelShopping.setEvents(mSubBannerList);
                            mBannerPanelShopping.refreshBanners();
                        } else {
                            mBannerPanelShopping.showEmptyState();
                        }

                        ArrayList<LifeMenuModel> lifeATtMenuList = lifeMainVO.getLifeATtMenuList();
                        // Same pattern as title A, using the same hiddenArrowPageType.
                        mTitleBModels = lifeATtMenuList;
                        if (lifeATtMenuList != null) {
                            if (lifeATtMenuList.size() > 0) {
                                mTvTitleB01.setText(mTitleBModels.get(0).getMenuNm());
                                mTvTitleB02.setText(mTitleBModels.get(0).getMenuBnftTxt());
                                if (hiddenArrowPageType.equals(mTitleBModels.get(0).getPageTyp())) {
                                    mIvTitleBArrow.setVisibility(View.GONE);
                                }
                            }
                        }

                        ArrayList<LifeMenuModel> mLifeAMenuList = lifeMainVO.getLifeAMenuList();
                        // Filled only while empty, like the main grid. A null server list throws
                        // in the loop and is caught by the inner catch.
                        if (mLifeMenuSubAModels.size() == 0) {
                            mLifeMenuSubAModels.clear();
                            for (LifeMenuModel model : mLifeAMenuList) {
                                mLifeMenuSubAModels.add(model);
                            }

                            // Sub A holds one item per row, so the row count equals the item count
                            // and no gap is added. At density 2.0 the row is 171 px, so 3 items
                            // give 3 * 171 = 513 px.
                            int adapterRowCount = mLifeMenuSubAModels.size();
                            ViewGroup.LayoutParams layoutParam = mLifeGridViewSubA.getLayoutParams();
                            layoutParam.height = (adapterRowCount * mLifeGridViewSubAHeight);
                            mLifeGridViewSubA.setLayoutParams(layoutParam);
                            mLifeGridViewSubA.requestLayout();
                            mLifeMenuSubAAdapter.notifyDataSetChanged();
                        }

                        ArrayList<LifeMenuModel> mLifeBMenuList = lifeMainVO.getLifeBMenuList();
                        if (mLifeMenuSubBModels.size() == 0) {
                            mLifeMenuSubBModels.clear();
                            for (LifeMenuModel model : mLifeBMenuList) {
                                mLifeMenuSubBModels.add(model);
                            }

                            // Same sizing as sub A with the taller row: at density 2.0 the row is
                            // 271 px, so 2 items give 542 px.
                            int adapterRowCount = mLifeMenuSubBModels.size();
                            ViewGroup.LayoutParams layoutParam = mLifeGridViewSubB.getLayoutParams();
                            layoutParam.height = (adapterRowCount * mLifeGridViewSubBHeight);
                            mLifeGridViewSubB.setLayoutParams(layoutParam);
                            mLifeGridViewSubB.requestLayout();
                            mLifeMenuSubBAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Logger.logThrowable(e);
                    }
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }
            }
        }
        // Timing log with the milliseconds since WalletActivity.mStartTime. The cast requires the
        // fragment to be attached to a WalletActivity; with any other host it throws
        // ClassCastException here, outside both catches.
        short timeSeed = (short) (RandomSource.seed() ^ 0xffffe55c);
        int[] timeCodes = new int["".length()];
        CharCursor timeCursor = new CharCursor("");
        int timeLength = 0;
        while (timeCursor.hasNext()) {
            int c = timeCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            timeCodes[timeLength] = codec.fromCode(timeSeed + timeLength + codec.toCode(c));
            timeLength++;
        }
        String timeLogPrefix = new String(timeCodes, 0, timeLength);
        // Runs whether or not anything was drawn, so every COMPLETE_LIFE_MAIN message leaves a
        // timing entry.
        Logger.logDebug(timeLogPrefix + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));

    }

    /**
     * Swaps the content scroll view for the error panel. onResponse does the reverse.
     */
    private void drawNetworkError() {
        mSvLife.setVisibility(View.GONE);
        llNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view, creates each grid's list and adapter, converts row sizes from dp to
     * pixels and sizes the banners. The lists must exist before any reply arrives, because
     * completeLifeMain calls size() on them without a null check.
     */
    private void initView(View view) {
        Resources res = getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        mSvLife = (ScrollView) view.findViewById(R.id.sv_life);
        mLlLifeMenu = (LinearLayout) view.findViewById(R.id.ll_life_menu);
        mLlLifeMenu.setOnClickListener(this);
        mTvLifeMenu01 = (TextView) view.findViewById(R.id.tv_life_menu_01);
        mTvLifeMenu02 = (TextView) view.findViewById(R.id.tv_life_menu_02);
        mIvLifeMenu = (SSGNetworkImageView) view.findViewById(R.id.iv_life_menu_logo);
        mLifeGridView = (SSGGridView) view.findViewById(R.id.gv_life_menu);
        mLifeGridView.setOnItemClickListener(this);
        mLifeMenuModels = new ArrayList<>();
        // The list is created first and passed to the adapter, and completeLifeMain later fills
        // this same instance. The three adapters get 1004, 1007 and 1009 as their second argument.
        mLifeMenuAdapter = new LifeMenuAdapter(getActivity(), 1004, mLifeMenuModels);
        mLifeGridView.setAdapter(mLifeMenuAdapter);
        // applyDimension multiplies by the display density: 69dp at density 2.625 is 181.125,
        // which the cast truncates to 181 px.
        mLifeGridViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69, displayMetrics);
        mPointGridViewHeightSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, displayMetrics);

        mLifeGridViewSubA = (SSGGridView) view.findViewById(R.id.gv_life_menu_sub_a);
        mLifeGridViewSubA.setOnItemClickListener(this);
        mLifeMenuSubAModels = new ArrayList<>();
        mLifeMenuSubAAdapter = new LifeMenuAdapter(getActivity(), 1007, mLifeMenuSubAModels);
        mLifeGridViewSubA.setAdapter(mLifeMenuSubAAdapter);
        // 85.5dp is 171 px at density 2.0; at 2.625 it is 224.4375, truncated to 224.
        mLifeGridViewSubAHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85.5f, displayMetrics);

        mLifeGridViewSubB = (SSGGridView) view.findViewById(R.id.gv_life_menu_sub_b);
        mLifeGridViewSubB.setOnItemClickListener(this);
        mLifeMenuSubBModels = new ArrayList<>();
        mLifeMenuSubBAdapter = new LifeMenuAdapter(getActivity(), 1009, mLifeMenuSubBModels);
        mLifeGridViewSubB.setAdapter(mLifeMenuSubBAdapter);
        // 135.5dp is 271 px at density 2.0, the row height used for the sub B example above.
        mLifeGridViewSubBHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135.5f, displayMetrics);

        // Each banner panel is sized right after it is looked up, because the calc methods read
        // the panel field and need it assigned.
        mBannerPanelMember = (BannerPanelSsgcard) view.findViewById(R.id.layout_life_banners);
        // Banner taps come back to onClick. There the iv_banner_img id reads this member panel's
        // current link, and iv_banner_img_point reads the shopping panel's.
        mBannerPanelMember.setClickListener(this);
        calBannerPanelMember();
        mBannerPanelShopping = (BannerPanelPoint) view.findViewById(R.id.layout_life_banners_shopping);
        mBannerPanelShopping.setOnBannerClickListener(this);
        calBannerPanelShopping();

        mLlTitleA = (LinearLayout) view.findViewById(R.id.ll_titleA);
        mLlTitleA.setOnClickListener(this);
        mTvTitleA01 = (TextView) view.findViewById(R.id.tv_titleA_01);
        mTvTitleA02 = (TextView) view.findViewById(R.id.tv_titleA_02);
        mIvTitleAArrow = (ImageView) view.findViewById(R.id.iv_titleA_arrow);

        mLlTitleB = (LinearLayout) view.findViewById(R.id.ll_titleB);
        mLlTitleB.setOnClickListener(this);
        mTvTitleB01 = (TextView) view.findViewById(R.id.tv_titleB_01);
        mTvTitleB02 = (TextView) view.findViewById(R.id.tv_titleB_02);
        mIvTitleBArrow = (ImageView) view.findViewById(R.id.iv_titleB_arrow);

        // Shown and hidden by drawNetworkError and onResponse, always the opposite of mSvLife.
        llNetworkError = (LinearLayout) view.findViewById(R.id.ll_network_error);

        btnConnect = (Button) view.findViewById(R.id.btn_connect);
        // onClick answers btn_connect taps by posting again the id stored in mBundle.
        btnConnect.setOnClickListener(this);
    }

    /**
     * Handles taps on the text menu row, the banners, the title rows and the retry button. A
     * preference check runs first: when the flag built at run time is false or missing, the tap
     * opens another screen instead, with page value 273, and the tapped view is ignored. Unlike
     * onItemClick, there is no guard against double taps here.
     */
    @Override
    public void onClick(View v) {
        String linkUrl = "";

        // Preference key for the check. Its shift is (position * offset) ^ seed, subtracted from
        // each code.
        short prefKeySeed = (short) (SeedState.seed() ^ 0x19df);
        short prefKeyOffset = (short) (SeedState.seed() ^ 0x7b76);
        int[] prefKeyCodes = new int["".length()];
        CharCursor prefKeyCursor = new CharCursor("");
        int prefKeyLength = 0;
        while (prefKeyCursor.hasNext()) {
            int c = prefKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            // Precedence: this reads (prefKeyLength * prefKeyOffset) ^ prefKeySeed.
            prefKeyCodes[prefKeyLength] = codec.fromCode(codec.toCode(c) - (prefKeyLength * prefKeyOffset ^ prefKeySeed));
            prefKeyLength++;
        }
        // getBoolean defaults to false, so a missing preference takes the redirect just as an
        // explicit false does.
        if (!mPreferences.getBoolean(new String(prefKeyCodes, 0, prefKeyLength), false)) {
            // Action of the redirect intent. Each code is raised by the seed plus the position.
            short redirectActionSeed = (short) (SeededRandom.seed() ^ 0xffff866d);
            int[] redirectActionCodes = new int["".length()];
            CharCursor redirectActionCursor = new CharCursor("");
            int redirectActionLength = 0;
            while (redirectActionCursor.hasNext()) {
                int c = redirectActionCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                redirectActionCodes[redirectActionLength] = codec.fromCode(redirectActionSeed + redirectActionLength + codec.toCode(c));
                redirectActionLength++;
            }
            String redirectAction = new String(redirectActionCodes, 0, redirectActionLength);
            Intent nonLink = new Intent(redirectAction);
            Bundle bundle = new Bundle();
            // Key for the int 273 sent with the redirect. Its shift is seed plus position minus
            // offset, added to each code.
            short pageKeySeed = (short) (SeedState.seed() ^ 0x75ef);
            short pageKeyOffset = (short) (SeedState.seed() ^ 0x7edc);
            int[] pageKeyCodes = new int["".length()];
            CharCursor pageKeyCursor = new CharCursor("");
            int pageKeyLength = 0;
            while (pageKeyCursor.hasNext()) {
                int c = pageKeyCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                pageKeyCodes[pageKeyLength] = codec.fromCode(pageKeySeed + pageKeyLength + codec.toCode(c) - pageKeyOffset);
                pageKeyLength++;
            }
            bundle.putInt(new String(pageKeyCodes, 0, pageKeyLength), 273);
            nonLink.putExtras(bundle);
            // setPackage keeps the implicit intent inside this app, so only this app's components
            // can match the action.
            nonLink.setPackage(getActivity().getPackageName());
            getActivity().startActivity(nonLink);
            // Returning here means the tapped view is not handled at all, not even the retry
            // button.
            return;
        }
        // Dispatch on the tapped view's id. An id with no case falls out of the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.ll_life_menu: {
                // This guard stops the tap from opening anything before a reply has filled the
                // list.
                if (mLifeTxtMenuModel == null || mLifeTxtMenuModel.size() == 0) return;
                LifeMenuModel lifeMenuModel = mLifeTxtMenuModel.get(0);
                if (lifeMenuModel == null) return;
                // Any toast or confirm step takes place inside nextPagePopup before navigation.
                nextPagePopup(lifeMenuModel);
            }
            break;
            case R.id.iv_banner_img: {
                // The link comes from the banner shown at the moment of the tap. menuLink takes
                // the link-use value as its page type.
                String currentLinkUrlUse = mBannerPanelMember.getCurrentLinkUrlUse();
                linkUrl = mBannerPanelMember.getCurrentLinkUrl();
                menuLink(LifeFragment.this, currentLinkUrlUse, linkUrl);
            }
            break;
            case R.id.iv_banner_img_point: {
                String currentLinkUrlUse = mBannerPanelShopping.getCurrentLinkUrlUse();
                linkUrl = mBannerPanelShopping.getCurrentLinkUrl();
                menuLink(LifeFragment.this, currentLinkUrlUse, linkUrl);
            }
            break;
            case R.id.ll_titleA: {
                if (mTitleAModels == null || mTitleAModels.size() == 0) return;
                LifeMenuModel lifeMenuModel = mTitleAModels.get(0);
                if (lifeMenuModel == null) return;
                nextPagePopup(lifeMenuModel);
            }
            break;
            case R.id.ll_titleB: {
                if (mTitleBModels == null || mTitleBModels.size() == 0) return;
                LifeMenuModel lifeMenuModel = mTitleBModels.get(0);
                if (lifeMenuModel == null) return;
                nextPagePopup(lifeMenuModel);
            }
            break;
            case R.id.btn_connect: {
                // The progress dialog is shown before the message goes out again. When that
                // message is REQUEST_LIFE_MAIN, every outcome of requestLifeMain dismisses the
                // dialog.
                if (mProgress != null) mProgress.show();
                // Key for the message id in mBundle, with the shift seed ^ position subtracted. It
                // must produce the same string as the key the timeout listener used; otherwise
                // getInt returns its default 0 and message 0 is posted instead.
                short whatKeySeed = (short) (SeedRegistry.seed() ^ 0x59c0);
                int[] whatKeyCodes = new int["".length()];
                CharCursor whatKeyCursor = new CharCursor("");
                int whatKeyLength = 0;
                while (whatKeyCursor.hasNext()) {
                    int c = whatKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    whatKeyCodes[whatKeyLength] = codec.fromCode(codec.toCode(c) - (whatKeySeed ^ whatKeyLength));
                    whatKeyLength++;
                }
                // mBundle is set only by the 999999999 branch of onHandleMessage, so this retry
                // expects that message to have been handled first. The same bundle goes along as
                // the message data.
                sendMessage(mBundle.getInt(new String(whatKeyCodes, 0, whatKeyLength)), mBundle);
            }
            break;
        }
    }

    /**
     * life menu별 링크
     */
    static void menuLink(Fragment fragment, String pageType, String linkUrl) {
        // Opens the screen for a page type by comparing pageType with strings built at run time in
        // one long else-if chain; the first match wins. Most in-app targets share pageAction and
        // are told apart only by the int under pageKey. The method is static and works on whatever
        // fragment is passed in; the banner taps in onClick and one branch of nextPage call it.
        // The one-element permissions array is built first for the two permission branches.
        String[] permissions = new String[1];
        short permissionSeed = (short) (RandomSource.seed() ^ 0xffffbc29);
        short permissionOffset = (short) (RandomSource.seed() ^ 0xffff999a);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int c = permissionCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            permissionCodes[permissionLength] = codec.fromCode(permissionSeed + permissionLength + codec.toCode(c) - permissionOffset);
            permissionLength++;
        }
        // Permission name checked by the two permission branches. It is stored in an array because
        // ActivityCompat.requestPermissions takes one.
        permissions[0] = new String(permissionCodes, 0, permissionLength);
        // TextUtils.isEmpty is true for both null and empty strings, so every later
        // pageType.equals call has a non-null receiver. An empty type only writes a log line.
        if (TextUtils.isEmpty(pageType)) {
            short emptySeed = (short) (MersenneRandom.seed() ^ 0x480);
            int[] emptyCodes = new int["".length()];
            CharCursor emptyCursor = new CharCursor("");
            int emptyLength = 0;
            while (emptyCursor.hasNext()) {
                int c = emptyCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                emptyCodes[emptyLength] = codec.fromCode(codec.toCode(c) - (emptySeed ^ emptyLength));
                emptyLength++;
            }
            Logger.logDebug(new String(emptyCodes, 0, emptyLength));
        } else {
            // Test string for the 97 target.
            short page97Seed = (short) (DeviceSeedHolder.seed() ^ 0xffff903b);
            int[] page97Codes = new int["".length()];
            CharCursor page97Cursor = new CharCursor("");
            int page97Length = 0;
            while (page97Cursor.hasNext()) {
                int c = page97Cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                int code = codec.toCode(c);
                // The added shift is KeyTable.table[i % length] ^ (seed + seed + i), because +
                // binds tighter than ^.
                page97Codes[page97Length] = codec.fromCode((KeyTable.table[page97Length % KeyTable.table.length] ^ page97Seed + page97Seed + page97Length) + code);
                page97Length++;
            }
            boolean isPage97 = pageType.equals(new String(page97Codes, 0, page97Length));
            // extraValue, extraKey, pageKey and pageAction are built before the first branch
            // because several branches share them. pageKey and pageAction in particular serve
            // every branch that sends a page number.
            short extraValueSeed = (short) (SeedState.seed() ^ 0x4126);
            int[] extraValueCodes = new int["".length()];
            CharCursor extraValueCursor = new CharCursor("");
            int extraValueLength = 0;
            while (extraValueCursor.hasNext()) {
                int c = extraValueCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                extraValueCodes[extraValueLength] = codec.fromCode(codec.toCode(c) - (extraValueSeed + extraValueSeed + extraValueLength));
                extraValueLength++;
            }
            String extraValue = new String(extraValueCodes, 0, extraValueLength);
            short extraKeySeed = (short) (SeedRegistry.seed() ^ 0x4220);
            short extraKeyOffset = (short) (SeedRegistry.seed() ^ 0x170);
            int[] extraKeyCodes = new int["".length()];
            CharCursor extraKeyCursor = new CharCursor("");
            int extraKeyLength = 0;
            while (extraKeyCursor.hasNext()) {
                int c = extraKeyCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeyLength + codec.toCode(c) + extraKeyOffset);
                extraKeyLength++;
            }
            String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
            short pageKeySeed = (short) (MersenneRandom.seed() ^ 0x146);
            int[] pageKeyCodes = new int["".length()];
            CharCursor pageKeyCursor = new CharCursor("");
            int pageKeyLength = 0;
            while (pageKeyCursor.hasNext()) {
                int c = pageKeyCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                // pageKey subtracts three times the seed plus the position from each code.
                pageKeyCodes[pageKeyLength] = codec.fromCode(codec.toCode(c) - (pageKeySeed + pageKeySeed + pageKeySeed + pageKeyLength));
                pageKeyLength++;
            }
            String pageKey = new String(pageKeyCodes, 0, pageKeyLength);
            short pageActionSeed = (short) (SeedState.seed() ^ 0xe6);
            int[] pageActionCodes = new int["".length()];
            CharCursor pageActionCursor = new CharCursor("");
            int pageActionLength = 0;
            while (pageActionCursor.hasNext()) {
                int c = pageActionCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                // pageAction adds twice the seed plus the position to each code. Every branch that
                // starts it sets this app's package.
                pageActionCodes[pageActionLength] = codec.fromCode(pageActionSeed + pageActionSeed + pageActionLength + codec.toCode(c));
                pageActionLength++;
            }
            String pageAction = new String(pageActionCodes, 0, pageActionLength);
            // The 97 target gets linkUrl, the shared extra pair, a label built at run time, and
            // page number 97.
            if (isPage97) {
                Intent intent = new Intent(pageAction);
                Bundle bundle = new Bundle();
                short urlKeySeed = (short) (MersenneRandom.seed() ^ 0x114a);
                short urlKeyOffset = (short) (MersenneRandom.seed() ^ 0x33d5);
                int[] urlKeyCodes = new int["".length()];
                CharCursor urlKeyCursor = new CharCursor("");
                int urlKeyLength = 0;
                while (urlKeyCursor.hasNext()) {
                    int c = urlKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    // URL key for this branch. The shift is (position * offset) ^ seed, added to
                    // each code.
                    urlKeyCodes[urlKeyLength] = codec.fromCode((urlKeyLength * urlKeyOffset ^ urlKeySeed) + codec.toCode(c));
                    urlKeyLength++;
                }
                bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), linkUrl);
                bundle.putString(extraKey, extraValue);
                short labelKeySeed = (short) (SeedState.seed() ^ 0x477c);
                int[] labelKeyCodes = new int["".length()];
                CharCursor labelKeyCursor = new CharCursor("");
                int labelKeyLength = 0;
                while (labelKeyCursor.hasNext()) {
                    int c = labelKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    labelKeyCodes[labelKeyLength] = codec.fromCode(labelKeySeed + labelKeySeed + labelKeySeed + labelKeyLength + codec.toCode(c));
                    labelKeyLength++;
                }
                String labelKey = new String(labelKeyCodes, 0, labelKeyLength);
                short labelSeed = (short) (KeyMask.seed() ^ 0xffffc680);
                short labelOffset = (short) (KeyMask.seed() ^ 0xffff83fd);
                int[] labelCodes = new int["".length()];
                CharCursor labelCursor = new CharCursor("");
                int labelLength = 0;
                while (labelCursor.hasNext()) {
                    int c = labelCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    int code = codec.toCode(c);
                    // The label's shift is table[i] ^ (2 * seed + i * offset), added to each code.
                    labelCodes[labelLength] = codec.fromCode((KeyTable.table[labelLength % KeyTable.table.length] ^ labelSeed + labelSeed + labelLength * labelOffset) + code);
                    labelLength++;
                }
                bundle.putString(labelKey, new String(labelCodes, 0, labelLength));
                bundle.putInt(pageKey, 97);
                intent.putExtras(bundle);
                intent.setPackage(fragment.getActivity().getPackageName());
                // Started through the fragment, while the redirects in onClick and onItemClick are
                // started through the activity.
                fragment.startActivity(intent);
            } else {
                short outLinkSeed = (short) (SeedSource.seed() ^ 0xffff9b8f);
                int[] outLinkCodes = new int["".length()];
                CharCursor outLinkCursor = new CharCursor("");
                int outLinkLength = 0;
                while (outLinkCursor.hasNext()) {
                    int c = outLinkCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    outLinkCodes[outLinkLength] = codec.fromCode(codec.toCode(c) - (KeyTable.table[outLinkLength % KeyTable.table.length] ^ outLinkSeed + outLinkLength));
                    outLinkLength++;
                }
                // The outlink type hands linkUrl to Utils.dispatchIntentReflectively on the
                // fragment's activity instead of starting an in-app screen.
                if (pageType.equals(new String(outLinkCodes, 0, outLinkLength))) {
                    // outlink
                    Utils.dispatchIntentReflectively(fragment.getActivity(), linkUrl);
                } else {
                    short page129Seed = (short) (KeyMask.seed() ^ 0xffffae6f);
                    int[] page129Codes = new int["".length()];
                    CharCursor page129Cursor = new CharCursor("");
                    int page129Length = 0;
                    while (page129Cursor.hasNext()) {
                        int c = page129Cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        page129Codes[page129Length] = codec.fromCode((page129Seed ^ page129Length) + codec.toCode(c));
                        page129Length++;
                    }
                    // The 129 target gets linkUrl under its own URL key, the shared extra pair and
                    // page number 129.
                    if (pageType.equals(new String(page129Codes, 0, page129Length))) {
                        Intent intent = new Intent(pageAction);
                        Bundle bundle = new Bundle();
                        short urlKeySeed = (short) (DeviceSeedHolder.seed() ^ 0xffff96fd);
                        short urlKeyOffset = (short) (DeviceSeedHolder.seed() ^ 0xffffadb9);
                        int[] urlKeyCodes = new int["".length()];
                        CharCursor urlKeyCursor = new CharCursor("");
                        int urlKeyLength = 0;
                        while (urlKeyCursor.hasNext()) {
                            int c = urlKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            // This URL key subtracts both (seed + position) and offset, a
                            // different formula from the URL key of the 97 branch.
                            urlKeyCodes[urlKeyLength] = codec.fromCode(codec.toCode(c) - (urlKeySeed + urlKeyLength) - urlKeyOffset);
                            urlKeyLength++;
                        }
                        bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), linkUrl);
                        bundle.putString(extraKey, extraValue);
                        bundle.putInt(pageKey, 129);
                        intent.putExtras(bundle);
                        intent.setPackage(fragment.getActivity().getPackageName());
                        fragment.startActivity(intent);
                    } else {
                        short screenTypeSeed = (short) (RandomSource.seed() ^ 0xffff86ce);
                        int[] screenTypeCodes = new int["".length()];
                        CharCursor screenTypeCursor = new CharCursor("");
                        int screenTypeLength = 0;
                        while (screenTypeCursor.hasNext()) {
                            int c = screenTypeCursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            screenTypeCodes[screenTypeLength] = codec.fromCode(codec.toCode(c) - (screenTypeSeed + screenTypeLength));
                            screenTypeLength++;
                        }
                        // This type starts its own screenAction with no extras and no page number.
                        if (pageType.equals(new String(screenTypeCodes, 0, screenTypeLength))) {
                            short screenActionSeed = (short) (SeedRegistry.seed() ^ 0x38f6);
                            short screenActionOffset = (short) (SeedRegistry.seed() ^ 0x58f4);
                            int[] screenActionCodes = new int["".length()];
                            CharCursor screenActionCursor = new CharCursor("");
                            int screenActionLength = 0;
                            while (screenActionCursor.hasNext()) {
                                int c = screenActionCursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                screenActionCodes[screenActionLength] = codec.fromCode(codec.toCode(c) - (screenActionSeed + screenActionLength) + screenActionOffset);
                                screenActionLength++;
                            }
                            String screenAction = new String(screenActionCodes, 0, screenActionLength);
                            Intent intent = new Intent(screenAction);
                            intent.setPackage(fragment.getActivity().getPackageName());
                            fragment.startActivity(intent);
                        } else {
                            short otherScreenTypeSeed = (short) (SeedState.seed() ^ 0x62af);
                            short otherScreenTypeOffset = (short) (SeedState.seed() ^ 0x4999);
                            int[] otherScreenTypeCodes = new int["".length()];
                            CharCursor otherScreenTypeCursor = new CharCursor("");
                            int otherScreenTypeLength = 0;
                            while (otherScreenTypeCursor.hasNext()) {
                                int c = otherScreenTypeCursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                otherScreenTypeCodes[otherScreenTypeLength] = codec.fromCode(codec.toCode(c)
                                        - (KeyTable.table[otherScreenTypeLength % KeyTable.table.length] ^ otherScreenTypeLength * otherScreenTypeOffset + otherScreenTypeSeed));
                                otherScreenTypeLength++;
                            }
                            // Another target that starts its own action with no extras.
                            if (pageType.equals(new String(otherScreenTypeCodes, 0, otherScreenTypeLength))) {
                                short otherScreenActionSeed = (short) (SeedSource.seed() ^ 0xffffbc74);
                                short otherScreenActionOffset = (short) (SeedSource.seed() ^ 0xffffbb72);
                                int[] otherScreenActionCodes = new int["".length()];
                                CharCursor otherScreenActionCursor = new CharCursor("");
                                int otherScreenActionLength = 0;
                                while (otherScreenActionCursor.hasNext()) {
                                    int c = otherScreenActionCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    otherScreenActionCodes[otherScreenActionLength] = codec.fromCode(codec.toCode(c) - (otherScreenActionLength * otherScreenActionOffset ^ otherScreenActionSeed));
                                    otherScreenActionLength++;
                                }
                                String otherScreenAction = new String(otherScreenActionCodes, 0, otherScreenActionLength);
                                Intent intent = new Intent(otherScreenAction);
                                intent.setPackage(fragment.getActivity().getPackageName());
                                fragment.startActivity(intent);
                            } else {
                                short permission14TypeSeed = (short) (SeedState.seed() ^ 0x1e16);
                                int[] permission14TypeCodes = new int["".length()];
                                CharCursor permission14TypeCursor = new CharCursor("");
                                int permission14TypeLength = 0;
                                while (permission14TypeCursor.hasNext()) {
                                    int c = permission14TypeCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    permission14TypeCodes[permission14TypeLength] = codec.fromCode(permission14TypeSeed + permission14TypeLength + codec.toCode(c));
                                    permission14TypeLength++;
                                }
                                // Permission-gated target. Without the permission, the request is
                                // made with request code 14 and no screen opens during this call;
                                // with it, the target's own action is started.
                                if (pageType.equals(new String(permission14TypeCodes, 0, permission14TypeLength))) {
                                    if (!Utils.hasPermission(fragment.getActivity(), permissions[0])) {
                                        // requestPermissions is asynchronous, so the answer comes
                                        // back to the activity later, not to this method.
                                        ActivityCompat.requestPermissions(fragment.getActivity(), permissions, 14);
                                    } else {
                                        short permission14ActionSeed = (short) (SeededRandom.seed() ^ 0xffffbb88);
                                        short permission14ActionOffset = (short) (SeededRandom.seed() ^ 0xffffa0e7);
                                        int[] permission14ActionCodes = new int["".length()];
                                        CharCursor permission14ActionCursor = new CharCursor("");
                                        int permission14ActionLength = 0;
                                        while (permission14ActionCursor.hasNext()) {
                                            int c = permission14ActionCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            permission14ActionCodes[permission14ActionLength] = codec.fromCode(permission14ActionSeed + permission14ActionLength + codec.toCode(c) - permission14ActionOffset);
                                            permission14ActionLength++;
                                        }
                                        String permission14Action = new String(permission14ActionCodes, 0, permission14ActionLength);
                                        Intent intent = new Intent(permission14Action);
                                        intent.setPackage(fragment.getActivity().getPackageName());
                                        fragment.startActivity(intent);
                                    }
                                } else {
                                    short permission6TypeSeed = (short) (MersenneRandom.seed() ^ 0x6779);
                                    int[] permission6TypeCodes = new int["".length()];
                                    CharCursor permission6TypeCursor = new CharCursor("");
                                    int permission6TypeLength = 0;
                                    while (permission6TypeCursor.hasNext()) {
                                        int c = permission6TypeCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        permission6TypeCodes[permission6TypeLength] = codec.fromCode(codec.toCode(c) - (permission6TypeSeed ^ permission6TypeLength));
                                        permission6TypeLength++;
                                    }
                                    // Same as the code-14 branch but with request code 6; both
                                    // check the same permissions[0].
                                    if (pageType.equals(new String(permission6TypeCodes, 0, permission6TypeLength))) {
                                        if (!Utils.hasPermission(fragment.getActivity(), permissions[0])) {
                                            ActivityCompat.requestPermissions(fragment.getActivity(), permissions, 6);
                                        } else {
                                            short permission6ActionSeed = (short) (DeviceSeedHolder.seed() ^ 0xffffbc87);
                                            int[] permission6ActionCodes = new int["".length()];
                                            CharCursor permission6ActionCursor = new CharCursor("");
                                            int permission6ActionLength = 0;
                                            while (permission6ActionCursor.hasNext()) {
                                                int c = permission6ActionCursor.next();
                                                CharCodec codec = CharCodec.forChar(c);
                                                int code = codec.toCode(c);
                                                permission6ActionCodes[permission6ActionLength] = codec.fromCode((KeyTable.table[permission6ActionLength % KeyTable.table.length]
                                                        ^ permission6ActionSeed + permission6ActionSeed + permission6ActionLength) + code);
                                                permission6ActionLength++;
                                            }
                                            String permission6Action = new String(permission6ActionCodes, 0, permission6ActionLength);
                                            Intent intent = new Intent(permission6Action);
                                            intent.setPackage(fragment.getActivity().getPackageName());
                                            fragment.startActivity(intent);
                                        }
                                    } else {
                                        // The coupon test result is stored before the keys are
                                        // built because titleKey, detailKey and urlKey serve the
                                        // coupon branch and every later branch that sends page 260
                                        // or 261.
                                        short couponTypeSeed = (short) (MersenneRandom.seed() ^ 0x474f);
                                        int[] couponTypeCodes = new int["".length()];
                                        CharCursor couponTypeCursor = new CharCursor("");
                                        int couponTypeLength = 0;
                                        while (couponTypeCursor.hasNext()) {
                                            int c = couponTypeCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            couponTypeCodes[couponTypeLength] = codec.fromCode(codec.toCode(c) - (couponTypeSeed + couponTypeSeed + couponTypeLength));
                                            couponTypeLength++;
                                        }
                                        // isCoupon is kept as a boolean so the three key loops
                                        // below can run between the test and the branch that uses
                                        // it.
                                        boolean isCoupon = pageType.equals(new String(couponTypeCodes, 0, couponTypeLength));
                                        short titleKeySeed = (short) (SeedState.seed() ^ 0xf1f);
                                        short titleKeyOffset = (short) (SeedState.seed() ^ 0x757e);
                                        int[] titleKeyCodes = new int["".length()];
                                        CharCursor titleKeyCursor = new CharCursor("");
                                        int titleKeyLength = 0;
                                        while (titleKeyCursor.hasNext()) {
                                            int c = titleKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            titleKeyCodes[titleKeyLength] = codec.fromCode(titleKeySeed + titleKeyLength + codec.toCode(c) + titleKeyOffset);
                                            titleKeyLength++;
                                        }
                                        String titleKey = new String(titleKeyCodes, 0, titleKeyLength);
                                        short detailKeySeed = (short) (KeyMask.seed() ^ 0xffffb5b8);
                                        int[] detailKeyCodes = new int["".length()];
                                        CharCursor detailKeyCursor = new CharCursor("");
                                        int detailKeyLength = 0;
                                        while (detailKeyCursor.hasNext()) {
                                            int c = detailKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            detailKeyCodes[detailKeyLength] = codec.fromCode(codec.toCode(c) - (detailKeySeed + detailKeySeed + detailKeySeed + detailKeyLength));
                                            detailKeyLength++;
                                        }
                                        String detailKey = new String(detailKeyCodes, 0, detailKeyLength);
                                        short urlKeySeed = (short) (SeededRandom.seed() ^ 0xfffff0b6);
                                        int[] urlKeyCodes = new int["".length()];
                                        CharCursor urlKeyCursor = new CharCursor("");
                                        int urlKeyLength = 0;
                                        while (urlKeyCursor.hasNext()) {
                                            int c = urlKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            urlKeyCodes[urlKeyLength] = codec.fromCode(urlKeySeed + urlKeySeed + urlKeyLength + codec.toCode(c));
                                            urlKeyLength++;
                                        }
                                        String urlKey = new String(urlKeyCodes, 0, urlKeyLength);
                                        // Coupon target: page 260 with a fixed URL built at run
                                        // time, an empty detail string and the menu_coupon title.
                                        // linkUrl is not used.
                                        if (isCoupon) {
                                            Intent intent = new Intent(pageAction);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt(pageKey, 260);
                                            short couponUrlSeed = (short) (SeededRandom.seed() ^ 0xffffc908);
                                            short couponUrlOffset = (short) (SeededRandom.seed() ^ 0xffffd6d8);
                                            int[] couponUrlCodes = new int["".length()];
                                            CharCursor couponUrlCursor = new CharCursor("");
                                            int couponUrlLength = 0;
                                            while (couponUrlCursor.hasNext()) {
                                                int c = couponUrlCursor.next();
                                                CharCodec codec = CharCodec.forChar(c);
                                                couponUrlCodes[couponUrlLength] = codec.fromCode((couponUrlLength * couponUrlOffset ^ couponUrlSeed) + codec.toCode(c));
                                                couponUrlLength++;
                                            }
                                            // The fixed URL's shift is (position * offset) ^ seed,
                                            // added to each code.
                                            bundle.putString(urlKey, new String(couponUrlCodes, 0, couponUrlLength));
                                            bundle.putString(detailKey, "");
                                            bundle.putString(titleKey, fragment.getString(R.string.menu_coupon));
                                            intent.putExtras(bundle);
                                            intent.setPackage(fragment.getActivity().getPackageName());
                                            fragment.startActivity(intent);
                                        } else {
                                            short flagTypeSeed = (short) (MersenneRandom.seed() ^ 0x2032);
                                            int[] flagTypeCodes = new int["".length()];
                                            CharCursor flagTypeCursor = new CharCursor("");
                                            int flagTypeLength = 0;
                                            while (flagTypeCursor.hasNext()) {
                                                int c = flagTypeCursor.next();
                                                CharCodec codec = CharCodec.forChar(c);
                                                flagTypeCodes[flagTypeLength] = codec.fromCode(flagTypeSeed + flagTypeSeed + flagTypeSeed + flagTypeLength + codec.toCode(c));
                                                flagTypeLength++;
                                            }
                                            // Flag target: starts its own action with a single int
                                            // under flagKey.
                                            if (pageType.equals(new String(flagTypeCodes, 0, flagTypeLength))) {
                                                Bundle bundle = new Bundle();
                                                short flagUrlSeed = (short) (SeededRandom.seed() ^ 0xffffe413);
                                                short flagUrlOffset = (short) (SeededRandom.seed() ^ 0xffff90e4);
                                                int[] flagUrlCodes = new int["".length()];
                                                CharCursor flagUrlCursor = new CharCursor("");
                                                int flagUrlLength = 0;
                                                while (flagUrlCursor.hasNext()) {
                                                    int c = flagUrlCursor.next();
                                                    CharCodec codec = CharCodec.forChar(c);
                                                    int code = codec.toCode(c);
                                                    flagUrlCodes[flagUrlLength] = codec.fromCode((KeyTable.table[flagUrlLength % KeyTable.table.length] ^ flagUrlSeed + flagUrlSeed + flagUrlLength * flagUrlOffset)
                                                            + code);
                                                    flagUrlLength++;
                                                }
                                                // The flag is 1 when linkUrl equals a URL built at
                                                // run time and 0 otherwise. The built string is the
                                                // receiver of equals, so a null linkUrl gives 0.
                                                boolean isFlagUrl = new String(flagUrlCodes, 0, flagUrlLength).equals(linkUrl);
                                                short flagKeySeed = (short) (DeviceSeedHolder.seed() ^ 0xfffff521);
                                                int[] flagKeyCodes = new int["".length()];
                                                CharCursor flagKeyCursor = new CharCursor("");
                                                int flagKeyLength = 0;
                                                while (flagKeyCursor.hasNext()) {
                                                    int c = flagKeyCursor.next();
                                                    CharCodec codec = CharCodec.forChar(c);
                                                    flagKeyCodes[flagKeyLength] = codec.fromCode(codec.toCode(c)
                                                            - (KeyTable.table[flagKeyLength % KeyTable.table.length] ^ flagKeySeed + flagKeyLength));
                                                    flagKeyLength++;
                                                }
                                                String flagKey = new String(flagKeyCodes, 0, flagKeyLength);
                                                // putInt with 1 or 0 rather than a boolean, so the
                                                // receiving screen reads it as an int.
                                                if (isFlagUrl) {
                                                    bundle.putInt(flagKey, 1);
                                                } else {
                                                    bundle.putInt(flagKey, 0);
                                                }
                                                short flagActionSeed = (short) (SeedSource.seed() ^ 0xfffffce0);
                                                int[] flagActionCodes = new int["".length()];
                                                CharCursor flagActionCursor = new CharCursor("");
                                                int flagActionLength = 0;
                                                while (flagActionCursor.hasNext()) {
                                                    int c = flagActionCursor.next();
                                                    CharCodec codec = CharCodec.forChar(c);
                                                    flagActionCodes[flagActionLength] = codec.fromCode((flagActionSeed ^ flagActionLength) + codec.toCode(c));
                                                    flagActionLength++;
                                                }
                                                String flagAction = new String(flagActionCodes, 0, flagActionLength);
                                                Intent intent = new Intent(flagAction);
                                                intent.putExtras(bundle);
                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                fragment.startActivity(intent);
                                            } else {
                                                short chargeTypeSeed = (short) (DeviceSeedHolder.seed() ^ 0xffffa115);
                                                short chargeTypeOffset = (short) (DeviceSeedHolder.seed() ^ 0xffffecdb);
                                                int[] chargeTypeCodes = new int["".length()];
                                                CharCursor chargeTypeCursor = new CharCursor("");
                                                int chargeTypeLength = 0;
                                                while (chargeTypeCursor.hasNext()) {
                                                    int c = chargeTypeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(c);
                                                    chargeTypeCodes[chargeTypeLength] = codec.fromCode(codec.toCode(c) - (chargeTypeSeed + chargeTypeLength) - chargeTypeOffset);
                                                    chargeTypeLength++;
                                                }
                                                // Charge target: page 260 with its own fixed URL, an
                                                // empty detail and the menu_charge title.
                                                if (pageType.equals(new String(chargeTypeCodes, 0, chargeTypeLength))) {
                                                    Intent intent = new Intent(pageAction);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt(pageKey, 260);
                                                    short chargeUrlSeed = (short) (SeededRandom.seed() ^ 0xfffffab4);
                                                    int[] chargeUrlCodes = new int["".length()];
                                                    CharCursor chargeUrlCursor = new CharCursor("");
                                                    int chargeUrlLength = 0;
                                                    while (chargeUrlCursor.hasNext()) {
                                                        int c = chargeUrlCursor.next();
                                                        CharCodec codec = CharCodec.forChar(c);
                                                        chargeUrlCodes[chargeUrlLength] = codec.fromCode(codec.toCode(c) - (chargeUrlSeed + chargeUrlLength));
                                                        chargeUrlLength++;
                                                    }
                                                    bundle.putString(urlKey, new String(chargeUrlCodes, 0, chargeUrlLength));
                                                    bundle.putString(detailKey, "");
                                                    bundle.putString(titleKey, fragment.getString(R.string.menu_charge));
                                                    intent.putExtras(bundle);
                                                    intent.setPackage(fragment.getActivity().getPackageName());
                                                    fragment.startActivity(intent);
                                                } else {
                                                    short page145Seed = (short) (DeviceSeedHolder.seed() ^ 0xffffcbbc);
                                                    short page145Offset = (short) (DeviceSeedHolder.seed() ^ 0xffffd26a);
                                                    int[] page145Codes = new int["".length()];
                                                    CharCursor page145Cursor = new CharCursor("");
                                                    int page145Length = 0;
                                                    while (page145Cursor.hasNext()) {
                                                        int c = page145Cursor.next();
                                                        CharCodec codec = CharCodec.forChar(c);
                                                        page145Codes[page145Length] = codec.fromCode(codec.toCode(c) - (page145Seed + page145Length) + page145Offset);
                                                        page145Length++;
                                                    }
                                                    // Page number 145 under pageKey, with no other
                                                    // extras.
                                                    if (pageType.equals(new String(page145Codes, 0, page145Length))) {
                                                        Intent intent = new Intent(pageAction);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt(pageKey, 145);
                                                        intent.putExtras(bundle);
                                                        intent.setPackage(fragment.getActivity().getPackageName());
                                                        fragment.startActivity(intent);
                                                    } else {
                                                        short moneyPresentTypeSeed = (short) (KeyMask.seed() ^ 0xffffc3fe);
                                                        short moneyPresentTypeOffset = (short) (KeyMask.seed() ^ 0xffffe2bf);
                                                        int[] moneyPresentTypeCodes = new int["".length()];
                                                        CharCursor moneyPresentTypeCursor = new CharCursor("");
                                                        int moneyPresentTypeLength = 0;
                                                        while (moneyPresentTypeCursor.hasNext()) {
                                                            int c = moneyPresentTypeCursor.next();
                                                            CharCodec codec = CharCodec.forChar(c);
                                                            moneyPresentTypeCodes[moneyPresentTypeLength] = codec.fromCode(codec.toCode(c)
                                                                    - (KeyTable.table[moneyPresentTypeLength % KeyTable.table.length] ^ moneyPresentTypeLength * moneyPresentTypeOffset + moneyPresentTypeSeed));
                                                            moneyPresentTypeLength++;
                                                        }
                                                        // Money-present target: page 260 with a fixed URL
                                                        // and the menu_ssg_money_present title.
                                                        if (pageType.equals(new String(moneyPresentTypeCodes, 0, moneyPresentTypeLength))) {
                                                            Intent intent = new Intent(pageAction);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt(pageKey, 260);
                                                            short moneyPresentUrlSeed = (short) (SeededRandom.seed() ^ 0xffff843a);
                                                            short moneyPresentUrlOffset = (short) (SeededRandom.seed() ^ 0xffff861f);
                                                            int[] moneyPresentUrlCodes = new int["".length()];
                                                            CharCursor moneyPresentUrlCursor = new CharCursor("");
                                                            int moneyPresentUrlLength = 0;
                                                            while (moneyPresentUrlCursor.hasNext()) {
                                                                int c = moneyPresentUrlCursor.next();
                                                                CharCodec codec = CharCodec.forChar(c);
                                                                moneyPresentUrlCodes[moneyPresentUrlLength] = codec.fromCode(codec.toCode(c) - (moneyPresentUrlLength * moneyPresentUrlOffset ^ moneyPresentUrlSeed));
                                                                moneyPresentUrlLength++;
                                                            }
                                                            bundle.putString(urlKey, new String(moneyPresentUrlCodes, 0, moneyPresentUrlLength));
                                                            bundle.putString(detailKey, "");
                                                            bundle.putString(titleKey,
                                                                    fragment.getString(R.string.menu_ssg_money_present));
                                                            intent.putExtras(bundle);
                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                            fragment.startActivity(intent);
                                                        } else {
                                                            short page5Seed = (short) (SeedSource.seed() ^ 0xffffb092);
                                                            int[] page5Codes = new int["".length()];
                                                            CharCursor page5Cursor = new CharCursor("");
                                                            int page5Length = 0;
                                                            while (page5Cursor.hasNext()) {
                                                                int c = page5Cursor.next();
                                                                CharCodec codec = CharCodec.forChar(c);
                                                                page5Codes[page5Length] = codec.fromCode(page5Seed + page5Length + codec.toCode(c));
                                                                page5Length++;
                                                            }
                                                            // The 5, 48 and 131 targets that follow each send
                                                            // only their page number under pageKey with the
                                                            // shared pageAction.
                                                            if (pageType.equals(new String(page5Codes, 0, page5Length))) {
                                                                Intent intent = new Intent(pageAction);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt(pageKey, 5);
                                                                intent.putExtras(bundle);
                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                fragment.startActivity(intent);
                                                            } else {
                                                                short page48Seed = (short) (SeedState.seed() ^ 0x3af8);
                                                                short page48Offset = (short) (SeedState.seed() ^ 0x4499);
                                                                int[] page48Codes = new int["".length()];
                                                                CharCursor page48Cursor = new CharCursor("");
                                                                int page48Length = 0;
                                                                while (page48Cursor.hasNext()) {
                                                                    int c = page48Cursor.next();
                                                                    CharCodec codec = CharCodec.forChar(c);
                                                                    page48Codes[page48Length] = codec.fromCode(page48Seed + page48Length + codec.toCode(c) - page48Offset);
                                                                    page48Length++;
                                                                }
                                                                if (pageType.equals(new String(page48Codes, 0, page48Length))) {
                                                                    Intent intent = new Intent(pageAction);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(pageKey, 48);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(fragment.getActivity().getPackageName());
                                                                    fragment.startActivity(intent);
                                                                } else {
                                                                    short page131Seed = (short) (SeedSource.seed() ^ 0xffffe3c3);
                                                                    int[] page131Codes = new int["".length()];
                                                                    CharCursor page131Cursor = new CharCursor("");
                                                                    int page131Length = 0;
                                                                    while (page131Cursor.hasNext()) {
                                                                        int c = page131Cursor.next();
                                                                        CharCodec codec = CharCodec.forChar(c);
                                                                        page131Codes[page131Length] = codec.fromCode(codec.toCode(c) - (page131Seed ^ page131Length));
                                                                        page131Length++;
                                                                    }
                                                                    if (pageType.equals(new String(page131Codes, 0, page131Length))) {
                                                                        Intent intent = new Intent(pageAction);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(pageKey, 131);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(fragment.getActivity().getPackageName());
                                                                        fragment.startActivity(intent);
                                                                    } else {
                                                                        short extraFlagTypeSeed = (short) (SeedRegistry.seed() ^ 0x78af);
                                                                        int[] extraFlagTypeCodes = new int["".length()];
                                                                        CharCursor extraFlagTypeCursor = new CharCursor("");
                                                                        int extraFlagTypeLength = 0;
                                                                        while (extraFlagTypeCursor.hasNext()) {
                                                                            int c = extraFlagTypeCursor.next();
                                                                            CharCodec codec = CharCodec.forChar(c);
                                                                            int code = codec.toCode(c);
                                                                            extraFlagTypeCodes[extraFlagTypeLength] = codec.fromCode((KeyTable.table[extraFlagTypeLength % KeyTable.table.length]
                                                                                    ^ extraFlagTypeSeed + extraFlagTypeSeed + extraFlagTypeLength) + code);
                                                                            extraFlagTypeLength++;
                                                                        }
                                                                        // This target starts its own action with one boolean
                                                                        // extra set to true.
                                                                        if (pageType.equals(new String(extraFlagTypeCodes, 0, extraFlagTypeLength))) {
                                                                            short extraActionSeed = (short) (MersenneRandom.seed() ^ 0x14f5);
                                                                            int[] extraActionCodes = new int["".length()];
                                                                            CharCursor extraActionCursor = new CharCursor("");
                                                                            int extraActionLength = 0;
                                                                            while (extraActionCursor.hasNext()) {
                                                                                int c = extraActionCursor.next();
                                                                                CharCodec codec = CharCodec.forChar(c);
                                                                                extraActionCodes[extraActionLength] = codec.fromCode(codec.toCode(c) - (extraActionSeed + extraActionSeed + extraActionLength));
                                                                                extraActionLength++;
                                                                            }
                                                                            String extraAction = new String(extraActionCodes, 0, extraActionLength);
                                                                            Intent intent = new Intent(extraAction);
                                                                            Bundle bundle = new Bundle();
                                                                            short extraFlagKeySeed = (short) (SeedSource.seed() ^ 0xffffb57d);
                                                                            short extraFlagKeyOffset = (short) (SeedSource.seed() ^ 0xfffffef8);
                                                                            int[] extraFlagKeyCodes = new int["".length()];
                                                                            CharCursor extraFlagKeyCursor = new CharCursor("");
                                                                            int extraFlagKeyLength = 0;
                                                                            while (extraFlagKeyCursor.hasNext()) {
                                                                                int c = extraFlagKeyCursor.next();
                                                                                CharCodec codec = CharCodec.forChar(c);
                                                                                extraFlagKeyCodes[extraFlagKeyLength] = codec.fromCode(extraFlagKeySeed + extraFlagKeyLength + codec.toCode(c) + extraFlagKeyOffset);
                                                                                extraFlagKeyLength++;
                                                                            }
                                                                            // The boolean is the only extra; the shared pageKey
                                                                            // is not sent here.
                                                                            bundle.putBoolean(new String(extraFlagKeyCodes, 0, extraFlagKeyLength),
                                                                                    true);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(LabelDecoder.decode("",
                                                                                (short) (RandomSource.seed() ^ 0xffffd2b6)))) {
                                                                            // From here on, the comparison strings come from the
                                                                            // decode, decodePair and decodeMasked methods of the
                                                                            // decoder classes, each given a literal and one or
                                                                            // two shorts made from seeds, instead of from inline
                                                                            // loops. This branch sends page number 1.
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 1);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(TextDecoder.decode("",
                                                                                (short) (SeededRandom.seed() ^ 0xffffb00d)))) {
                                                                            // Page number 2 only.
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 2);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(PhraseDecoder.decodePair("",
                                                                                (short) (SeedRegistry.seed() ^ 0x4f26),
                                                                                (short) (SeedRegistry.seed() ^ 0x5da8)))) {
                                                                            // Also page 2, plus one extra string whose key and
                                                                            // value both come from decoder calls.
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 2);
                                                                            bundle.putString(TextDecoder.decodeMasked("",
                                                                                    (short) (SeedState.seed() ^ 0xc9)),
                                                                                    SymbolDecoder.decodePair("",
                                                                                    (short) (SeedSource.seed() ^ 0xfffffc45),
                                                                                    (short) (SeedSource.seed() ^ 0xfffff620)));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(ActionDecoder.decode("",
                                                                                (short) (SeedState.seed() ^ 0x2eff)))) {
                                                                            // Page 151 with three extras: an intro value under a
                                                                            // key built inline, and two further keys set to
                                                                            // empty strings.
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 151);
                                                                            short introKeySeed = (short) (SeedState.seed() ^ 0x4312);
                                                                            int[] introKeyCodes = new int["".length()];
                                                                            CharCursor introKeyCursor = new CharCursor("");
                                                                            int introKeyLength = 0;
                                                                            while (introKeyCursor.hasNext()) {
                                                                                int c = introKeyCursor.next();
                                                                                CharCodec codec = CharCodec.forChar(c);
                                                                                introKeyCodes[introKeyLength] = codec.fromCode((introKeySeed ^ introKeyLength) + codec.toCode(c));
                                                                                introKeyLength++;
                                                                            }
                                                                            bundle.putString(new String(introKeyCodes, 0, introKeyLength),
                                                                                    ValueDecoder.decodePair("",
                                                                                    (short) (KeyMask.seed() ^ 0xffff8803),
                                                                                    (short) (KeyMask.seed() ^ 0xffff9fd3)));
                                                                            // Both of these keys get empty strings as values.
                                                                            bundle.putString(KeyDecoder.decode("",
                                                                                    (short) (SeededRandom.seed() ^ 0xffff828c)), "");
                                                                            bundle.putString(NameDecoder.decodePair("",
                                                                                    (short) (SeedSource.seed() ^ 0xfffff140),
                                                                                    (short) (SeedSource.seed() ^ 0xffff865b)), "");
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(LabelDecoder.decodePair("",
                                                                                (short) (DeviceSeedHolder.seed() ^ 0xffffc36d),
                                                                                (short) (DeviceSeedHolder.seed() ^ 0xffffa3e2)))) {
                                                                            // Page 4 here, page 8 and page 256 in the next two
                                                                            // branches, each with no other extras.
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 4);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(KeyDecoder.decodePair("",
                                                                                (short) (SeededRandom.seed() ^ 0xfffffb7f),
                                                                                (short) (SeededRandom.seed() ^ 0xfffffe71)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 8);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(PhraseDecoder.decode("",
                                                                                (short) (SeedSource.seed() ^ 0xffffbb02)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 256);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(TokenDecoder.decodePair("",
                                                                                (short) (KeyMask.seed() ^ 0xffffd72c),
                                                                                (short) (KeyMask.seed() ^ 0xffff96e2)))) {
                                                                            // The run of 260 targets from here to the assurance
                                                                            // type each send a fixed URL from a decoder call
                                                                            // under urlKey, an empty detailKey, and a title from
                                                                            // a string resource. Only the URL decoder call and
                                                                            // the resource differ.
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    ExtraDecoder.decode("",
                                                                                    (short) (MersenneRandom.seed() ^ 0x64ad)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_giftcode));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(TokenDecoder.decode("",
                                                                                (short) (SeedRegistry.seed() ^ 0x6bbb)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    ActionDecoder.decodeMasked("",
                                                                                    (short) (SeedState.seed() ^ 0x2bcb)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_afficard));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(TextDecoder.decodePair("",
                                                                                (short) (SeedState.seed() ^ 0x210),
                                                                                (short) (SeedState.seed() ^ 0x716f)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    LabelDecoder.decode("",
                                                                                    (short) (SeedRegistry.seed() ^ 0x4be8)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_delivery));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(TextDecoder.decode("",
                                                                                (short) (SeedSource.seed() ^ 0xffffa9b9)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    PhraseDecoder.decodePair("",
                                                                                    (short) (MersenneRandom.seed() ^ 0x622),
                                                                                    (short) (MersenneRandom.seed() ^ 0x4678)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_paycon));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(TextDecoder.decodeMasked("",
                                                                                (short) (RandomSource.seed() ^ 0xffffde2b)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    SymbolDecoder.decodePair("",
                                                                                    (short) (SeededRandom.seed() ^ 0xffff878f),
                                                                                    (short) (SeededRandom.seed() ^ 0xfffffc29)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_flower));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(ActionDecoder.decode("",
                                                                                (short) (RandomSource.seed() ^ 0xffff880d)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    NameDecoder.decode("",
                                                                                    (short) (DeviceSeedHolder.seed() ^ 0xffff8a9b)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_smart_store));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(ValueDecoder.decodePair("",
                                                                                (short) (RandomSource.seed() ^ 0xfffff2d6),
                                                                                (short) (RandomSource.seed() ^ 0xffffbdb2)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    KeyDecoder.decode("",
                                                                                    (short) (RandomSource.seed() ^ 0xffffb8eb)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_insurance));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(NameDecoder.decodePair("",
                                                                                (short) (DeviceSeedHolder.seed() ^ 0xffffc90f),
                                                                                (short) (DeviceSeedHolder.seed() ^ 0xffffc76b)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    LabelDecoder.decodePair("",
                                                                                    (short) (SeedSource.seed() ^ 0xffffa862),
                                                                                    (short) (SeedSource.seed() ^ 0xffffa682)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_loan));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else if (pageType.equals(KeyDecoder.decodePair("",
                                                                                (short) (MersenneRandom.seed() ^ 0x2cb4),
                                                                                (short) (MersenneRandom.seed() ^ 0x4c94)))) {
                                                                            Intent intent = new Intent(pageAction);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(pageKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    PhraseDecoder.decode("",
                                                                                    (short) (RandomSource.seed() ^ 0xfffff5a8)));
                                                                            bundle.putString(detailKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    fragment.getString(R.string.menu_assurance));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(fragment.getActivity().getPackageName());
                                                                            fragment.startActivity(intent);
                                                                        } else {
                                                                            // Last group: the insurance types. insuranceKey and
                                                                            // insuranceValue are built once here and added by
                                                                            // every branch of the group that sends a page
                                                                            // number; the last four branches start their own
                                                                            // actions without them.
                                                                            boolean isSamsungInsurance = pageType.equals(TokenDecoder.decodePair("",
                                                                                    (short) (SeedState.seed() ^ 0x2756),
                                                                                    (short) (SeedState.seed() ^ 0xdcc)));
                                                                            // Built before the branch tests because six branches
                                                                            // below use the same pair.
                                                                            String insuranceValue = ExtraDecoder.decode("",
                                                                                    (short) (SeedSource.seed() ^ 0xffffdf11));
                                                                            String insuranceKey = TokenDecoder.decode("",
                                                                                    (short) (MersenneRandom.seed() ^ 0x229e));
                                                                            if (isSamsungInsurance) {
                                                                                Intent intent = new Intent(pageAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(pageKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        ActionDecoder.decodeMasked("",
                                                                                        (short) (SeededRandom.seed() ^ 0xffffa078)));
                                                                                bundle.putString(detailKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        fragment.getString(R.string.menu_insurance_samsung));
                                                                                bundle.putString(insuranceKey, insuranceValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(TextDecoder.decodePair("",
                                                                                    (short) (DeviceSeedHolder.seed() ^ 0xffffcaf6),
                                                                                    (short) (DeviceSeedHolder.seed() ^ 0xfffffb79)))) {
                                                                                // This branch and the next two repeat the 261
                                                                                // pattern with a different fixed URL and title
                                                                                // resource.
                                                                                Intent intent = new Intent(pageAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(pageKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        LabelDecoder.decode("",
                                                                                        (short) (SeedState.seed() ^ 0x65ea)));
                                                                                bundle.putString(detailKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        fragment.getString(R.string.menu_insurance_db));
                                                                                bundle.putString(insuranceKey, insuranceValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(TextDecoder.decode("",
                                                                                    (short) (KeyMask.seed() ^ 0xfffffe47)))) {
                                                                                Intent intent = new Intent(pageAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(pageKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        PhraseDecoder.decodePair("",
                                                                                        (short) (SeedSource.seed() ^ 0xfffffe5f),
                                                                                        (short) (SeedSource.seed() ^ 0xffffe5a0)));
                                                                                bundle.putString(detailKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        fragment.getString(R.string.menu_insurance_lina));
                                                                                bundle.putString(insuranceKey, insuranceValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(TextDecoder.decodeMasked("",
                                                                                    (short) (SeedState.seed() ^ 0x5404)))) {
                                                                                Intent intent = new Intent(pageAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(pageKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        SymbolDecoder.decodePair("",
                                                                                        (short) (DeviceSeedHolder.seed() ^ 0xffffbfe2),
                                                                                        (short) (DeviceSeedHolder.seed() ^ 0xfffff21d)));
                                                                                bundle.putString(detailKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        fragment.getString(R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(insuranceKey, insuranceValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(ActionDecoder.decode("",
                                                                                    (short) (MersenneRandom.seed() ^ 0x1877)))) {
                                                                                Intent intent = new Intent(pageAction);
                                                                                Bundle bundle = new Bundle();
                                                                                // This type and the next pass the caller's linkUrl
                                                                                // instead of a fixed URL. They differ only in page
                                                                                // number, 260 here and 261 next, and both use the
                                                                                // menu_insurance_ezgoing title.
                                                                                bundle.putInt(pageKey, 260);
                                                                                bundle.putString(urlKey, linkUrl);
                                                                                bundle.putString(detailKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        fragment.getString(R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(insuranceKey, insuranceValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(NameDecoder.decode("",
                                                                                    (short) (KeyMask.seed() ^ 0xffffff30)))) {
                                                                                Intent intent = new Intent(pageAction);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(pageKey, 261);
                                                                                bundle.putString(urlKey, linkUrl);
                                                                                bundle.putString(detailKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        fragment.getString(R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(insuranceKey, insuranceValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(ValueDecoder.decodePair("",
                                                                                    (short) (KeyMask.seed() ^ 0xffff8815),
                                                                                    (short) (KeyMask.seed() ^ 0xffffad7c)))) {
                                                                                // The last four types each start an action string
                                                                                // from a decoder call, with no extras. A page type
                                                                                // that matches nothing in the whole chain does
                                                                                // nothing.
                                                                                String action = KeyDecoder.decode("",
                                                                                        (short) (SeedState.seed() ^ 0x1fb6));
                                                                                Intent intent = new Intent(action);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(NameDecoder.decodePair("",
                                                                                    (short) (MersenneRandom.seed() ^ 0x334b),
                                                                                    (short) (MersenneRandom.seed() ^ 0x181d)))) {
                                                                                String action = LabelDecoder.decodePair("",
                                                                                        (short) (DeviceSeedHolder.seed() ^ 0xffffd189),
                                                                                        (short) (DeviceSeedHolder.seed() ^ 0xffffcec0));
                                                                                Intent intent = new Intent(action);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(KeyDecoder.decodePair("",
                                                                                    (short) (MersenneRandom.seed() ^ 0x4586),
                                                                                    (short) (MersenneRandom.seed() ^ 0x6b8)))) {
                                                                                String action = PhraseDecoder.decode("",
                                                                                        (short) (RandomSource.seed() ^ 0xffffb864));
                                                                                Intent intent = new Intent(action);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
                                                                            } else if (pageType.equals(TokenDecoder.decodePair("",
                                                                                    (short) (KeyMask.seed() ^ 0xffffde9c),
                                                                                    (short) (KeyMask.seed() ^ 0xffffc170)))) {
                                                                                String action = ExtraDecoder.decode("",
                                                                                        (short) (SeededRandom.seed() ^ 0xffffacdf));
                                                                                Intent intent = new Intent(action);
                                                                                intent.setPackage(fragment.getActivity().getPackageName());
                                                                                fragment.startActivity(intent);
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
     * 라이프 메인 정보 요청
     */
    private void requestLifeMain() {
        // Sends the life-tab request. It builds the preference and cipher key names, encrypts the
        // device id and, when stored, two preference values with HandShakeManager, then queues a
        // Volley request whose listeners turn each outcome into a message for onHandleMessage.
        // Every outcome dismisses the progress dialog and clears mNetworkFlag. An
        // INISAFENetException posts 24 with a retry id; other failures post 10000.
        short depKeySeed = (short) (MersenneRandom.seed() ^ 0x61e0);
        int[] depKeyCodes = new int["".length()];
        CharCursor depKeyCursor = new CharCursor("");
        int depKeyLength = 0;
        while (depKeyCursor.hasNext()) {
            int c = depKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            // Precedence: table[i] ^ (seed + i), subtracted from each code.
            depKeyCodes[depKeyLength] = codec.fromCode(codec.toCode(c) - (KeyTable.table[depKeyLength % KeyTable.table.length] ^ depKeySeed + depKeyLength));
            depKeyLength++;
        }
        String depKey = new String(depKeyCodes, 0, depKeyLength);
        short dehKeySeed = (short) (DeviceSeedHolder.seed() ^ 0xffffe4b0);
        int[] dehKeyCodes = new int["".length()];
        CharCursor dehKeyCursor = new CharCursor("");
        int dehKeyLength = 0;
        while (dehKeyCursor.hasNext()) {
            int c = dehKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            dehKeyCodes[dehKeyLength] = codec.fromCode((dehKeySeed ^ dehKeyLength) + codec.toCode(c));
            dehKeyLength++;
        }
        String dehKey = new String(dehKeyCodes, 0, dehKeyLength);
        short cipherKeySeed = (short) (SeededRandom.seed() ^ 0xffffae3c);
        short cipherKeyOffset = (short) (SeededRandom.seed() ^ 0xffff8df3);
        // Cipher key name given to every encrypt call in this method. Its shift subtracts both
        // (seed + position) and offset.
        int[] cipherKeyCodes = new int["WXZ[".length()];
        CharCursor cipherKeyCursor = new CharCursor("WXZ[");
        int cipherKeyLength = 0;
        while (cipherKeyCursor.hasNext()) {
            int c = cipherKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            cipherKeyCodes[cipherKeyLength] = codec.fromCode(codec.toCode(c) - (cipherKeySeed + cipherKeyLength) - cipherKeyOffset);
            cipherKeyLength++;
        }
        String cipherKey = new String(cipherKeyCodes, 0, cipherKeyLength);
        short requestLogSeed = (short) (MersenneRandom.seed() ^ 0x11d7);
        int[] requestLogCodes = new int["".length()];
        CharCursor requestLogCursor = new CharCursor("");
        int requestLogLength = 0;
        while (requestLogCursor.hasNext()) {
            int c = requestLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            requestLogCodes[requestLogLength] = codec.fromCode(codec.toCode(c) - (requestLogSeed + requestLogLength));
            requestLogLength++;
        }
        // Logged before the flag is raised and before any encryption.
        Logger.logDebug(new String(requestLogCodes, 0, requestLogLength));
        // Set before the request so that startAni can show the progress dialog again if the tab
        // reappears while this request is pending.
        mNetworkFlag = true;
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // getBytes uses the platform default charset, UTF-8 on Android. An INISAFENetException
            // from any encrypt call skips the request entirely.
            byte[] did = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
            byte[] deh = null;
            byte[] dep = null;
            // Each stored value is encrypted only when non-empty; otherwise null goes to
            // HttpHelper.getLifeMain for that field. getString defaults to an empty string, so a
            // missing entry counts as empty.
            if (!mPreferences.getString(dehKey, "").equals("")) {
                String value = mPreferences.getString(dehKey, "");
                deh = handShakeManager.encrypt(cipherKey, value.getBytes());
            }
            if (!mPreferences.getString(depKey, "").equals("")) {
                String hash = mPreferences.getString(depKey, "");
                dep = handShakeManager.encrypt(cipherKey, hash.getBytes());
            }
            // The request carries the app version name and the three encrypted fields, in that
            // order, along with the reply and error listeners.
            SSGRequest<BaseVO> lifeMainRequest = HttpHelper.getLifeMain(
                    Utils.getVersionName(getActivity()),
                    did,
                    deh,
                    dep,
                    new Response.Listener<BaseVO>() {
                        // Runs when a reply arrives. It shows the content, dismisses progress and
                        // clears mNetworkFlag before it looks at the result code, so even an error
                        // code brings the content view back.
                        @Override
                        public void onResponse(BaseVO response) {
                            short dataLogSeed = (short) (SeedSource.seed() ^ 0xffffc87d);
                            int[] dataLogCodes = new int["".length()];
                            CharCursor dataLogCursor = new CharCursor("");
                            int dataLogLength = 0;
                            while (dataLogCursor.hasNext()) {
                                int c = dataLogCursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                dataLogCodes[dataLogLength] = codec.fromCode(codec.toCode(c) - (KeyTable.table[dataLogLength % KeyTable.table.length] ^ dataLogSeed + dataLogLength));
                                dataLogLength++;
                            }
                            String dataLogPrefix = new String(dataLogCodes, 0, dataLogLength);
                            short responseLogSeed = (short) (SeedState.seed() ^ 0x25dc);
                            int[] responseLogCodes = new int["".length()];
                            CharCursor responseLogCursor = new CharCursor("");
                            int responseLogLength = 0;
                            while (responseLogCursor.hasNext()) {
                                int c = responseLogCursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                responseLogCodes[responseLogLength] = codec.fromCode((responseLogSeed ^ responseLogLength) + codec.toCode(c));
                                responseLogLength++;
                            }
                            String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);
                            Logger.logDebug(responseLogPrefix + response.toString());
                            mSvLife.setVisibility(View.VISIBLE);
                            llNetworkError.setVisibility(View.GONE);
                            mProgress.dismiss();
                            mNetworkFlag = false;
                            int resultCode = response.getResultCode();
                            // 0 is success, 17 carries the update flag, market URL and app
                            // version, and any other code is forwarded as a message with the same
                            // id.
                            switch (resultCode) {
                                case 0: {
                                    try {
                                        short decryptKeySeed = (short) (RandomSource.seed() ^ 0xffff864d);
                                        int[] decryptKeyCodes = new int["qrtu".length()];
                                        CharCursor decryptKeyCursor = new CharCursor("qrtu");
                                        int decryptKeyLength = 0;
                                        while (decryptKeyCursor.hasNext()) {
                                            int c = decryptKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            decryptKeyCodes[decryptKeyLength] = codec.fromCode(codec.toCode(c) - (decryptKeySeed + decryptKeySeed + decryptKeyLength));
                                            decryptKeyLength++;
                                        }
                                        String decryptKey = new String(decryptKeyCodes, 0, decryptKeyLength);
                                        // response.getData() is decrypted with a second key name.
                                        // If this throws, the failure is logged and no
                                        // COMPLETE_LIFE_MAIN is sent, so the tab keeps what it
                                        // showed before.
                                        byte[] result = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
                                        String value = new String(result);
                                        // The decrypted JSON is written to the debug log in full.
                                        Logger.logDebug(dataLogPrefix + value);
                                        Bundle bundle = new Bundle();
                                        // This key must produce the same string as dataKey in
                                        // completeLifeMain, where containsKey guards the drawing.
                                        short dataKeySeed = (short) (RandomSource.seed() ^ 0xffffd228);
                                        short dataKeyOffset = (short) (RandomSource.seed() ^ 0xffffdec7);
                                        int[] dataKeyCodes = new int["".length()];
                                        CharCursor dataKeyCursor = new CharCursor("");
                                        int dataKeyLength = 0;
                                        while (dataKeyCursor.hasNext()) {
                                            int c = dataKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            dataKeyCodes[dataKeyLength] = codec.fromCode(dataKeySeed + dataKeyLength + codec.toCode(c) + dataKeyOffset);
                                            dataKeyLength++;
                                        }
                                        bundle.putString(new String(dataKeyCodes, 0, dataKeyLength), value);
                                        sendMessage(COMPLETE_LIFE_MAIN, bundle);
                                    } catch (Exception e) {
                                        Logger.logThrowable(e);
                                    }
                                    // Time since WalletActivity.mStartTime, logged even when
                                    // decryption failed. The cast again requires a WalletActivity
                                    // host.
                                    short elapsedSeed = (short) (KeyMask.seed() ^ 0xffff8786);
                                    int[] elapsedCodes = new int["".length()];
                                    CharCursor elapsedCursor = new CharCursor("");
                                    int elapsedLength = 0;
                                    while (elapsedCursor.hasNext()) {
                                        int c = elapsedCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        elapsedCodes[elapsedLength] = codec.fromCode(codec.toCode(c) - (elapsedSeed + elapsedSeed + elapsedSeed + elapsedLength));
                                        elapsedLength++;
                                    }
                                    String elapsedLogPrefix = new String(elapsedCodes, 0, elapsedLength);
                                    Logger.logDebug(elapsedLogPrefix + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));
                                    break;
                                }
                                // Code 17: three response fields always go into the bundle, and
                                // the flag message only when it is non-empty. Message 17 then
                                // reaches the superclass through onHandleMessage's default branch.
                                case 17: {
                                    Bundle bundle = new Bundle();
                                    short updateFlagKeySeed = (short) (RandomSource.seed() ^ 0xffffd66d);
                                    int[] updateFlagKeyCodes = new int["".length()];
                                    CharCursor updateFlagKeyCursor = new CharCursor("");
                                    int updateFlagKeyLength = 0;
                                    while (updateFlagKeyCursor.hasNext()) {
                                        int c = updateFlagKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        updateFlagKeyCodes[updateFlagKeyLength] = codec.fromCode(updateFlagKeySeed + updateFlagKeyLength + codec.toCode(c));
                                        updateFlagKeyLength++;
                                    }
                                    bundle.putString(new String(updateFlagKeyCodes, 0, updateFlagKeyLength), response.getUpdateFlag());
                                    short marketUrlKeySeed = (short) (KeyMask.seed() ^ 0xffffdbc2);
                                    short marketUrlKeyOffset = (short) (KeyMask.seed() ^ 0xffff805c);
                                    int[] marketUrlKeyCodes = new int["".length()];
                                    CharCursor marketUrlKeyCursor = new CharCursor("");
                                    int marketUrlKeyLength = 0;
                                    while (marketUrlKeyCursor.hasNext()) {
                                        int c = marketUrlKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        marketUrlKeyCodes[marketUrlKeyLength] = codec.fromCode(marketUrlKeySeed + marketUrlKeyLength + codec.toCode(c) - marketUrlKeyOffset);
                                        marketUrlKeyLength++;
                                    }
                                    bundle.putString(new String(marketUrlKeyCodes, 0, marketUrlKeyLength), response.getMarketurl());
                                    short appVerKeySeed = (short) (SeededRandom.seed() ^ 0xfffff44a);
                                    int[] appVerKeyCodes = new int["".length()];
                                    CharCursor appVerKeyCursor = new CharCursor("");
                                    int appVerKeyLength = 0;
                                    while (appVerKeyCursor.hasNext()) {
                                        int c = appVerKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        appVerKeyCodes[appVerKeyLength] = codec.fromCode(codec.toCode(c) - (appVerKeySeed ^ appVerKeyLength));
                                        appVerKeyLength++;
                                    }
                                    bundle.putString(new String(appVerKeyCodes, 0, appVerKeyLength), response.getAppver());
                                    // TextUtils.isEmpty covers null and empty, so an empty flag
                                    // message adds no key at all.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMsgKeySeed = (short) (SeedSource.seed() ^ 0xffffada0);
                                        int[] flagMsgKeyCodes = new int["".length()];
                                        CharCursor flagMsgKeyCursor = new CharCursor("");
                                        int flagMsgKeyLength = 0;
                                        while (flagMsgKeyCursor.hasNext()) {
                                            int c = flagMsgKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            int code = codec.toCode(c);
                                            flagMsgKeyCodes[flagMsgKeyLength] = codec.fromCode((KeyTable.table[flagMsgKeyLength % KeyTable.table.length] ^ flagMsgKeySeed + flagMsgKeySeed + flagMsgKeyLength) + code);
                                            flagMsgKeyLength++;
                                        }
                                        bundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), response.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                }
                                // Any other code. msgKey is shared by both sub-cases, so the
                                // message text sits under the same key either way.
                                default: {
                                    short msgKeySeed = (short) (DeviceSeedHolder.seed() ^ 0xffffac23);
                                    short msgKeyOffset = (short) (DeviceSeedHolder.seed() ^ 0xffffd697);
                                    int[] msgKeyCodes = new int["".length()];
                                    CharCursor msgKeyCursor = new CharCursor("");
                                    int msgKeyLength = 0;
                                    while (msgKeyCursor.hasNext()) {
                                        int c = msgKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(c);
                                        msgKeyCodes[msgKeyLength] = codec.fromCode(codec.toCode(c) - (msgKeySeed + msgKeyLength) - msgKeyOffset);
                                        msgKeyLength++;
                                    }
                                    String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
                                    // Codes other than 999 and 2999 carry only the result message.
                                    if (resultCode != 999 && resultCode != 2999) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(msgKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    } else {
                                        // 999 and 2999 instead carry start date, start time, end
                                        // date, end time and getMsg(), each under its own key.
                                        // These use getMsg rather than getResultMsg.
                                        Bundle bundle = new Bundle();
                                        short startDateKeySeed = (short) (SeededRandom.seed() ^ 0xffffa1a9);
                                        int[] startDateKeyCodes = new int["".length()];
                                        CharCursor startDateKeyCursor = new CharCursor("");
                                        int startDateKeyLength = 0;
                                        while (startDateKeyCursor.hasNext()) {
                                            int c = startDateKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            startDateKeyCodes[startDateKeyLength] = codec.fromCode(codec.toCode(c) - (startDateKeySeed + startDateKeyLength));
                                            startDateKeyLength++;
                                        }
                                        bundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), response.getStartDate());
                                        short startTimeKeySeed = (short) (SeedSource.seed() ^ 0xfffff4b0);
                                        short startTimeKeyOffset = (short) (SeedSource.seed() ^ 0xffffd253);
                                        int[] startTimeKeyCodes = new int["".length()];
                                        CharCursor startTimeKeyCursor = new CharCursor("");
                                        int startTimeKeyLength = 0;
                                        while (startTimeKeyCursor.hasNext()) {
                                            int c = startTimeKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            startTimeKeyCodes[startTimeKeyLength] = codec.fromCode(codec.toCode(c) - (startTimeKeySeed + startTimeKeyLength) + startTimeKeyOffset);
                                            startTimeKeyLength++;
                                        }
                                        bundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), response.getStartTime());
                                        short endDateKeySeed = (short) (RandomSource.seed() ^ 0xffffa766);
                                        short endDateKeyOffset = (short) (RandomSource.seed() ^ 0xffffd871);
                                        int[] endDateKeyCodes = new int["".length()];
                                        CharCursor endDateKeyCursor = new CharCursor("");
                                        int endDateKeyLength = 0;
                                        while (endDateKeyCursor.hasNext()) {
                                            int c = endDateKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            endDateKeyCodes[endDateKeyLength] = codec.fromCode(codec.toCode(c)
                                                    - (KeyTable.table[endDateKeyLength % KeyTable.table.length] ^ endDateKeyLength * endDateKeyOffset + endDateKeySeed));
                                            endDateKeyLength++;
                                        }
                                        bundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), response.getEndDate());
                                        short endTimeKeySeed = (short) (MersenneRandom.seed() ^ 0x28ba);
                                        short endTimeKeyOffset = (short) (MersenneRandom.seed() ^ 0x5e05);
                                        int[] endTimeKeyCodes = new int["".length()];
                                        CharCursor endTimeKeyCursor = new CharCursor("");
                                        int endTimeKeyLength = 0;
                                        while (endTimeKeyCursor.hasNext()) {
                                            int c = endTimeKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(c);
                                            endTimeKeyCodes[endTimeKeyLength] = codec.fromCode(codec.toCode(c) - (endTimeKeyLength * endTimeKeyOffset ^ endTimeKeySeed));
                                            endTimeKeyLength++;
                                        }
                                        bundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), response.getEndTime());
                                        bundle.putString(msgKey, response.getMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    }
                                    break;
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Volley failure: progress and mNetworkFlag are reset first, then the
                        // error type decides which message is posted.
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                            mProgress.dismiss();
                            mNetworkFlag = false;
                            // A timeout posts 999999999 with REQUEST_LIFE_MAIN under a key, so
                            // onHandleMessage shows the error panel and the retry button can run
                            // the request again. This key must match the one read in the
                            // btn_connect branch.
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short whatKeySeed = (short) (SeededRandom.seed() ^ 0xffffdc6e);
                                int[] whatKeyCodes = new int["".length()];
                                CharCursor whatKeyCursor = new CharCursor("");
                                int whatKeyLength = 0;
                                while (whatKeyCursor.hasNext()) {
                                    int c = whatKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    whatKeyCodes[whatKeyLength] = codec.fromCode(whatKeySeed + whatKeySeed + whatKeyLength + codec.toCode(c));
                                    whatKeyLength++;
                                }
                                bundle.putInt(new String(whatKeyCodes, 0, whatKeyLength), REQUEST_LIFE_MAIN);
                                sendMessage(999999999, bundle);
                                return;
                            }
                            // A server error posts 999 with no bundle. No case in this class
                            // handles it, so it goes to the superclass.
                            if (error instanceof ServerError) {
                                sendMessage(999);
                                return;
                            }
                            // Any other Volley error, such as a lost connection, posts 10000,
                            // which this class also leaves to the superclass.
                            sendMessage(10000);
                        }
                    });
            // Tag set on the queued request. onDestroy cancels by a tag built with a different
            // formula, so the two must produce the same string for that cancel to reach this
            // request.
            short tagSeed = (short) (SeedState.seed() ^ 0x273d);
            short tagOffset = (short) (SeedState.seed() ^ 0x6692);
            int[] tagCodes = new int["".length()];
            CharCursor tagCursor = new CharCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
                int c = tagCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                tagCodes[tagLength] = codec.fromCode(codec.toCode(c) - (tagSeed + tagLength) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodes, 0, tagLength);
            try {
                // setTag returns the request, so it can be added in one step. If adding throws,
                // the same reset-and-10000 path as the other failures runs.
                mRequestQueue.add(lifeMainRequest.setTag(tag));
            } catch (Exception e) {
                mProgress.dismiss();
                mNetworkFlag = false;
                sendMessage(10000);
            }
        } catch (INISAFENetException e) {
            // Encryption failed: message 24 is posted with REQUEST_LIFE_MAIN under a key, the same
            // shape as the timeout bundle, and is handled by the superclass.
            mProgress.dismiss();
            mNetworkFlag = false;
            Bundle data = new Bundle();
            short whatKeySeed = (short) (KeyMask.seed() ^ 0xffffc9e6);
            short whatKeyOffset = (short) (KeyMask.seed() ^ 0xffffbfcd);
            int[] whatKeyCodes = new int["".length()];
            CharCursor whatKeyCursor = new CharCursor("");
            int whatKeyLength = 0;
            while (whatKeyCursor.hasNext()) {
                int c = whatKeyCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                whatKeyCodes[whatKeyLength] = codec.fromCode(codec.toCode(c)
                        - (KeyTable.table[whatKeyLength % KeyTable.table.length] ^ whatKeyLength * whatKeyOffset + whatKeySeed));
                whatKeyLength++;
            }
            data.putInt(new String(whatKeyCodes, 0, whatKeyLength), REQUEST_LIFE_MAIN);
            sendMessage(24, data);
        } catch (Exception e) {
            // Any other exception, including one from HttpHelper.getLifeMain, ends with message
            // 10000.
            mProgress.dismiss();
            mNetworkFlag = false;
            sendMessage(10000);
        }
    }

    /**
     * 메뉴 페이지 유형에 따라 해당 화면으로 이동
     *
     * @param lifeMenuModel
     */
    private void nextPage(LifeMenuModel lifeMenuModel) {
        // Starts the screen for a menu entry once any popup step is done. It logs the page type
        // and detail link, then tests getPageTyp() in turn against page 260, outlink, page 151, a
        // type handed on to menuLink, an ignored type, and page 261. The built strings are the
        // receivers of equals, so a null page type matches none and nothing opens. A type that
        // matches none of them also opens nothing.
        short typeLogSeed = (short) (SeedState.seed() ^ 0x7b3a);
        int[] typeLogCodes = new int["".length()];
        CharCursor typeLogCursor = new CharCursor("");
        int typeLogLength = 0;
        while (typeLogCursor.hasNext()) {
            int c = typeLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            typeLogCodes[typeLogLength] = codec.fromCode((KeyTable.table[typeLogLength % KeyTable.table.length] ^ typeLogSeed + typeLogSeed + typeLogLength) + code);
            typeLogLength++;
        }
        String typeLogPrefix = new String(typeLogCodes, 0, typeLogLength);
        Logger.logDebug(typeLogPrefix + lifeMenuModel.getPageTyp());
        short detailLogSeed = (short) (SeededRandom.seed() ^ 0xffff8f5b);
        int[] detailLogCodes = new int["".length()];
        CharCursor detailLogCursor = new CharCursor("");
        int detailLogLength = 0;
        while (detailLogCursor.hasNext()) {
            int c = detailLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            detailLogCodes[detailLogLength] = codec.fromCode(codec.toCode(c) - (detailLogSeed + detailLogSeed + detailLogLength));
            detailLogLength++;
        }
        String detailLogPrefix = new String(detailLogCodes, 0, detailLogLength);
        Logger.logDebug(detailLogPrefix + lifeMenuModel.getDetailLinkUrl());
        short page260Seed = (short) (SeedRegistry.seed() ^ 0x58b4);
        short page260Offset = (short) (SeedRegistry.seed() ^ 0x362c);
        int[] page260Codes = new int["".length()];
        CharCursor page260Cursor = new CharCursor("");
        int page260Length = 0;
        while (page260Cursor.hasNext()) {
            int c = page260Cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            page260Codes[page260Length] = codec.fromCode(page260Seed + page260Length + codec.toCode(c) + page260Offset);
            page260Length++;
        }
        // The 260 test comes first. The shared name, detail, URL and page keys below serve both
        // the 260 and 261 branches.
        boolean isPage260 = new String(page260Codes, 0, page260Length).equals(lifeMenuModel.getPageTyp());
        short nameKeySeed = (short) (KeyMask.seed() ^ 0xffffae23);
        int[] nameKeyCodes = new int["".length()];
        CharCursor nameKeyCursor = new CharCursor("");
        int nameKeyLength = 0;
        while (nameKeyCursor.hasNext()) {
            int c = nameKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            nameKeyCodes[nameKeyLength] = codec.fromCode(codec.toCode(c) - (nameKeySeed + nameKeySeed + nameKeySeed + nameKeyLength));
            nameKeyLength++;
        }
        String nameKey = new String(nameKeyCodes, 0, nameKeyLength);
        short detailKeySeed = (short) (RandomSource.seed() ^ 0xfffff317);
        int[] detailKeyCodes = new int["".length()];
        CharCursor detailKeyCursor = new CharCursor("");
        int detailKeyLength = 0;
        while (detailKeyCursor.hasNext()) {
            int c = detailKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            detailKeyCodes[detailKeyLength] = codec.fromCode(detailKeySeed + detailKeySeed + detailKeyLength + codec.toCode(c));
            detailKeyLength++;
        }
        String detailKey = new String(detailKeyCodes, 0, detailKeyLength);
        short urlKeySeed = (short) (RandomSource.seed() ^ 0xffffce79);
        short urlKeyOffset = (short) (RandomSource.seed() ^ 0xffffbcc0);
        int[] urlKeyCodes = new int["".length()];
        CharCursor urlKeyCursor = new CharCursor("");
        int urlKeyLength = 0;
        while (urlKeyCursor.hasNext()) {
            int c = urlKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            urlKeyCodes[urlKeyLength] = codec.fromCode((urlKeyLength * urlKeyOffset ^ urlKeySeed) + codec.toCode(c));
            urlKeyLength++;
        }
        String urlKey = new String(urlKeyCodes, 0, urlKeyLength);
        short pageKeySeed = (short) (MersenneRandom.seed() ^ 0x4f9);
        int[] pageKeyCodes = new int["".length()];
        CharCursor pageKeyCursor = new CharCursor("");
        int pageKeyLength = 0;
        while (pageKeyCursor.hasNext()) {
            int c = pageKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            pageKeyCodes[pageKeyLength] = codec.fromCode(pageKeySeed + pageKeySeed + pageKeySeed + pageKeyLength + codec.toCode(c));
            pageKeyLength++;
        }
        String pageKey = new String(pageKeyCodes, 0, pageKeyLength);
        short pageActionSeed = (short) (RandomSource.seed() ^ 0xffff9711);
        short pageActionOffset = (short) (RandomSource.seed() ^ 0xffffe1d2);
        int[] pageActionCodes = new int["".length()];
        CharCursor pageActionCursor = new CharCursor("");
        int pageActionLength = 0;
        while (pageActionCursor.hasNext()) {
            int c = pageActionCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            pageActionCodes[pageActionLength] = codec.fromCode((KeyTable.table[pageActionLength % KeyTable.table.length] ^ pageActionSeed + pageActionSeed + pageActionLength * pageActionOffset) + code);
            pageActionLength++;
        }
        String pageAction = new String(pageActionCodes, 0, pageActionLength);
        // Page 260 gets the entry's link, detail link and menu name under the shared keys.
        if (isPage260) {
            Intent intent2 = new Intent(pageAction);
            Bundle cacheEvent = new Bundle();
            cacheEvent.putInt(pageKey, 260);
            cacheEvent.putString(urlKey, lifeMenuModel.getLinkUrl());
            cacheEvent.putString(detailKey, lifeMenuModel.getDetailLinkUrl());
            cacheEvent.putString(nameKey, lifeMenuModel.getMenuNm());
            intent2.putExtras(cacheEvent);
            intent2.setPackage(this.getActivity().getPackageName());
            // Started through the fragment itself, with this app's package set.
            startActivity(intent2);
        } else {
            short outLinkSeed = (short) (MersenneRandom.seed() ^ 0x5427);
            int[] outLinkCodes = new int["".length()];
            CharCursor outLinkCursor = new CharCursor("");
            int outLinkLength = 0;
            while (outLinkCursor.hasNext()) {
                int c = outLinkCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                outLinkCodes[outLinkLength] = codec.fromCode(codec.toCode(c) - (KeyTable.table[outLinkLength % KeyTable.table.length] ^ outLinkSeed + outLinkLength));
                outLinkLength++;
            }
            // Outlink entries hand the trimmed link URL to Utils.dispatchIntentReflectively.
            // getLinkUrl() must be non-null here because trim() is called on it.
            if (new String(outLinkCodes, 0, outLinkLength).equals(lifeMenuModel.getPageTyp())) {
                // outlink
                Utils.dispatchIntentReflectively(getActivity(), lifeMenuModel.getLinkUrl().trim());
            } else {
                short page151Seed = (short) (KeyMask.seed() ^ 0xffffd485);
                int[] page151Codes = new int["".length()];
                CharCursor page151Cursor = new CharCursor("");
                int page151Length = 0;
                while (page151Cursor.hasNext()) {
                    int c = page151Cursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    page151Codes[page151Length] = codec.fromCode((page151Seed ^ page151Length) + codec.toCode(c));
                    page151Length++;
                }
                // Page 151 gets link, detail link and button name, each under a key built inline
                // in this branch rather than the shared keys.
                if (new String(page151Codes, 0, page151Length).equals(lifeMenuModel.getPageTyp())) {
                    Intent intent2 = new Intent(pageAction);
                    Bundle cacheNatFlag = new Bundle();
                    cacheNatFlag.putInt(pageKey, 151);
                    short linkKeySeed = (short) (RandomSource.seed() ^ 0xffffc877);
                    short linkKeyOffset = (short) (RandomSource.seed() ^ 0xffffcd5f);
                    int[] linkKeyCodes = new int["".length()];
                    CharCursor linkKeyCursor = new CharCursor("");
                    int linkKeyLength = 0;
                    while (linkKeyCursor.hasNext()) {
                        int c = linkKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        linkKeyCodes[linkKeyLength] = codec.fromCode(codec.toCode(c) - (linkKeySeed + linkKeyLength) - linkKeyOffset);
                        linkKeyLength++;
                    }
                    cacheNatFlag.putString(new String(linkKeyCodes, 0, linkKeyLength), lifeMenuModel.getLinkUrl());
                    short detailLinkKeySeed = (short) (KeyMask.seed() ^ 0xffffc5ec);
                    int[] detailLinkKeyCodes = new int["".length()];
                    CharCursor detailLinkKeyCursor = new CharCursor("");
                    int detailLinkKeyLength = 0;
                    while (detailLinkKeyCursor.hasNext()) {
                        int c = detailLinkKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        detailLinkKeyCodes[detailLinkKeyLength] = codec.fromCode(codec.toCode(c) - (detailLinkKeySeed + detailLinkKeyLength));
                        detailLinkKeyLength++;
                    }
                    cacheNatFlag.putString(new String(detailLinkKeyCodes, 0, detailLinkKeyLength), lifeMenuModel.getDetailLinkUrl());
                    short buttonKeySeed = (short) (SeededRandom.seed() ^ 0xfffffa06);
                    short buttonKeyOffset = (short) (SeededRandom.seed() ^ 0xffffda76);
                    int[] buttonKeyCodes = new int["".length()];
                    CharCursor buttonKeyCursor = new CharCursor("");
                    int buttonKeyLength = 0;
                    while (buttonKeyCursor.hasNext()) {
                        int c = buttonKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        buttonKeyCodes[buttonKeyLength] = codec.fromCode(codec.toCode(c) - (buttonKeySeed + buttonKeyLength) + buttonKeyOffset);
                        buttonKeyLength++;
                    }
                    cacheNatFlag.putString(new String(buttonKeyCodes, 0, buttonKeyLength), lifeMenuModel.getMenuBtnNm());
                    intent2.putExtras(cacheNatFlag);
                    intent2.setPackage(this.getActivity().getPackageName());
                    startActivity(intent2);
                } else {
                    short menuLinkTypeSeed = (short) (DeviceSeedHolder.seed() ^ 0xffffae79);
                    short menuLinkTypeOffset = (short) (DeviceSeedHolder.seed() ^ 0xffffe48a);
                    int[] menuLinkTypeCodes = new int["".length()];
                    CharCursor menuLinkTypeCursor = new CharCursor("");
                    int menuLinkTypeLength = 0;
                    while (menuLinkTypeCursor.hasNext()) {
                        int c = menuLinkTypeCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        menuLinkTypeCodes[menuLinkTypeLength] = codec.fromCode(codec.toCode(c)
                                - (KeyTable.table[menuLinkTypeLength % KeyTable.table.length] ^ menuLinkTypeLength * menuLinkTypeOffset + menuLinkTypeSeed));
                        menuLinkTypeLength++;
                    }
                    // For this type the entry's trimmed detail link is passed to menuLink as the
                    // page type, with an empty link URL, so menuLink's chain picks the screen.
                    // getDetailLinkUrl() must be non-null for trim().
                    if (new String(menuLinkTypeCodes, 0, menuLinkTypeLength).equals(lifeMenuModel.getPageTyp())) {
                        menuLink(LifeFragment.this, lifeMenuModel.getDetailLinkUrl().trim(), "");
                    } else {
                        short ignoredTypeSeed = (short) (SeedState.seed() ^ 0x7245);
                        short ignoredTypeOffset = (short) (SeedState.seed() ^ 0x47dd);
                        int[] ignoredTypeCodes = new int["".length()];
                        CharCursor ignoredTypeCursor = new CharCursor("");
                        int ignoredTypeLength = 0;
                        while (ignoredTypeCursor.hasNext()) {
                            int c = ignoredTypeCursor.next();
                            CharCodec codec = CharCodec.forChar(c);
                            ignoredTypeCodes[ignoredTypeLength] = codec.fromCode(codec.toCode(c) - (ignoredTypeLength * ignoredTypeOffset ^ ignoredTypeSeed));
                            ignoredTypeLength++;
                        }
                        // The ignored type falls through with no action; only other types reach
                        // the 261 test.
                        if (!new String(ignoredTypeCodes, 0, ignoredTypeLength).equals(lifeMenuModel.getPageTyp())) {
                            short page261Seed = (short) (SeededRandom.seed() ^ 0xffff97fe);
                            int[] page261Codes = new int["".length()];
                            CharCursor page261Cursor = new CharCursor("");
                            int page261Length = 0;
                            while (page261Cursor.hasNext()) {
                                int c = page261Cursor.next();
                                CharCodec codec = CharCodec.forChar(c);
                                page261Codes[page261Length] = codec.fromCode(page261Seed + page261Length + codec.toCode(c));
                                page261Length++;
                            }
                            // Page 261 gets link, detail link, menu name and one extra option pair
                            // built here.
                            if (new String(page261Codes, 0, page261Length).equals(lifeMenuModel.getPageTyp())) {
                                Intent intent2 = new Intent(pageAction);
                                Bundle bundle = new Bundle();
                                bundle.putInt(pageKey, 261);
                                bundle.putString(urlKey, lifeMenuModel.getLinkUrl());
                                bundle.putString(detailKey, lifeMenuModel.getDetailLinkUrl());
                                bundle.putString(nameKey, lifeMenuModel.getMenuNm());
                                short optionKeySeed = (short) (SeedSource.seed() ^ 0xffffa445);
                                short optionKeyOffset = (short) (SeedSource.seed() ^ 0xffffef68);
                                int[] optionKeyCodes = new int["".length()];
                                CharCursor optionKeyCursor = new CharCursor("");
                                int optionKeyLength = 0;
                                while (optionKeyCursor.hasNext()) {
                                    int c = optionKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    optionKeyCodes[optionKeyLength] = codec.fromCode(optionKeySeed + optionKeyLength + codec.toCode(c) - optionKeyOffset);
                                    optionKeyLength++;
                                }
                                String optionKey = new String(optionKeyCodes, 0, optionKeyLength);
                                short optionValueSeed = (short) (DeviceSeedHolder.seed() ^ 0xffff8953);
                                int[] optionValueCodes = new int["".length()];
                                CharCursor optionValueCursor = new CharCursor("");
                                int optionValueLength = 0;
                                while (optionValueCursor.hasNext()) {
                                    int c = optionValueCursor.next();
                                    CharCodec codec = CharCodec.forChar(c);
                                    optionValueCodes[optionValueLength] = codec.fromCode(codec.toCode(c) - (optionValueSeed ^ optionValueLength));
                                    optionValueLength++;
                                }
                                bundle.putString(optionKey, new String(optionValueCodes, 0, optionValueLength));
                                intent2.putExtras(bundle);
                                intent2.setPackage(this.getActivity().getPackageName());
                                startActivity(intent2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 팝업 유형에 따라 토스트 또는 확인 팝업을 띄운 후 화면 이동
     *
     * @param lifeMenuModel
     */
    private void nextPagePopup(LifeMenuModel lifeMenuModel) {
        // Decides whether a menu entry needs a message before navigating. It first logs six fields
        // of the entry: page type, link, detail link, button name, popup type and popup message. A
        // toast popup type shows the message as a long toast and does not navigate. A confirm type
        // shows a dialog whose positive button calls nextPage and whose negative button only
        // closes it. Any other popup type, null included, goes straight to nextPage.
        short typeLogSeed = (short) (MersenneRandom.seed() ^ 0x248e);
        int[] typeLogCodes = new int["".length()];
        CharCursor typeLogCursor = new CharCursor("");
        int typeLogLength = 0;
        while (typeLogCursor.hasNext()) {
            int c = typeLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            typeLogCodes[typeLogLength] = codec.fromCode((KeyTable.table[typeLogLength % KeyTable.table.length] ^ typeLogSeed + typeLogSeed + typeLogLength) + code);
            typeLogLength++;
        }
        String typeLogPrefix = new String(typeLogCodes, 0, typeLogLength);
        // These logs run for every tap, before any popup decision.
        Logger.logDebug(typeLogPrefix + lifeMenuModel.getPageTyp());
        short linkLogSeed = (short) (KeyMask.seed() ^ 0xffffb207);
        int[] linkLogCodes = new int["".length()];
        CharCursor linkLogCursor = new CharCursor("");
        int linkLogLength = 0;
        while (linkLogCursor.hasNext()) {
            int c = linkLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            linkLogCodes[linkLogLength] = codec.fromCode(codec.toCode(c) - (linkLogSeed + linkLogSeed + linkLogLength));
            linkLogLength++;
        }
        String linkLogPrefix = new String(linkLogCodes, 0, linkLogLength);
        Logger.logDebug(linkLogPrefix + lifeMenuModel.getLinkUrl());
        short detailLogSeed = (short) (SeedRegistry.seed() ^ 0x3c7c);
        short detailLogOffset = (short) (SeedRegistry.seed() ^ 0x2233);
        int[] detailLogCodes = new int["".length()];
        CharCursor detailLogCursor = new CharCursor("");
        int detailLogLength = 0;
        while (detailLogCursor.hasNext()) {
            int c = detailLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            detailLogCodes[detailLogLength] = codec.fromCode(detailLogSeed + detailLogLength + codec.toCode(c) + detailLogOffset);
            detailLogLength++;
        }
        String detailLogPrefix = new String(detailLogCodes, 0, detailLogLength);
        Logger.logDebug(detailLogPrefix + lifeMenuModel.getDetailLinkUrl());
        short buttonLogSeed = (short) (DeviceSeedHolder.seed() ^ 0xffffb8f1);
        int[] buttonLogCodes = new int["".length()];
        CharCursor buttonLogCursor = new CharCursor("");
        int buttonLogLength = 0;
        while (buttonLogCursor.hasNext()) {
            int c = buttonLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            buttonLogCodes[buttonLogLength] = codec.fromCode(codec.toCode(c) - (buttonLogSeed + buttonLogSeed + buttonLogSeed + buttonLogLength));
            buttonLogLength++;
        }
        String buttonLogPrefix = new String(buttonLogCodes, 0, buttonLogLength);
        Logger.logDebug(buttonLogPrefix + lifeMenuModel.getMenuBtnNm());
        short popupTypeLogSeed = (short) (SeedSource.seed() ^ 0xffffacd3);
        int[] popupTypeLogCodes = new int["".length()];
        CharCursor popupTypeLogCursor = new CharCursor("");
        int popupTypeLogLength = 0;
        while (popupTypeLogCursor.hasNext()) {
            int c = popupTypeLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            popupTypeLogCodes[popupTypeLogLength] = codec.fromCode(popupTypeLogSeed + popupTypeLogSeed + popupTypeLogLength + codec.toCode(c));
            popupTypeLogLength++;
        }
        String popupTypeLogPrefix = new String(popupTypeLogCodes, 0, popupTypeLogLength);
        Logger.logDebug(popupTypeLogPrefix + lifeMenuModel.getPopupTyp());
        short popupMsgLogSeed = (short) (SeededRandom.seed() ^ 0xffffddf7);
        short popupMsgLogOffset = (short) (SeededRandom.seed() ^ 0xffffaebc);
        int[] popupMsgLogCodes = new int["".length()];
        CharCursor popupMsgLogCursor = new CharCursor("");
        int popupMsgLogLength = 0;
        while (popupMsgLogCursor.hasNext()) {
            int c = popupMsgLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            popupMsgLogCodes[popupMsgLogLength] = codec.fromCode((popupMsgLogLength * popupMsgLogOffset ^ popupMsgLogSeed) + codec.toCode(c));
            popupMsgLogLength++;
        }
        String popupMsgLogPrefix = new String(popupMsgLogCodes, 0, popupMsgLogLength);
        Logger.logDebug(popupMsgLogPrefix + lifeMenuModel.getPopupMsg());
        short toastTypeSeed = (short) (RandomSource.seed() ^ 0xffffc08d);
        int[] toastTypeCodes = new int["".length()];
        CharCursor toastTypeCursor = new CharCursor("");
        int toastTypeLength = 0;
        while (toastTypeCursor.hasNext()) {
            int c = toastTypeCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            toastTypeCodes[toastTypeLength] = codec.fromCode(toastTypeSeed + toastTypeSeed + toastTypeSeed + toastTypeLength + codec.toCode(c));
            toastTypeLength++;
        }
        // The built string is the receiver of equals, so a null popup type fails both tests and
        // navigates directly.
        if (new String(toastTypeCodes, 0, toastTypeLength).equals(lifeMenuModel.getPopupTyp())) {
            SSGToast.showToast(getActivity(), lifeMenuModel.getPopupMsg(), Toast.LENGTH_LONG);
        } else {
            short confirmTypeSeed = (short) (SeededRandom.seed() ^ 0xffffb6e3);
            short confirmTypeOffset = (short) (SeededRandom.seed() ^ 0xffffde27);
            int[] confirmTypeCodes = new int["".length()];
            CharCursor confirmTypeCursor = new CharCursor("");
            int confirmTypeLength = 0;
            while (confirmTypeCursor.hasNext()) {
                int c = confirmTypeCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                int code = codec.toCode(c);
                confirmTypeCodes[confirmTypeLength] = codec.fromCode((KeyTable.table[confirmTypeLength % KeyTable.table.length] ^ confirmTypeSeed + confirmTypeSeed + confirmTypeLength * confirmTypeOffset) + code);
                confirmTypeLength++;
            }
            if (new String(confirmTypeCodes, 0, confirmTypeLength).equals(lifeMenuModel.getPopupTyp())) {
                // getContext() is used for the dialog, so the fragment must still be attached when
                // this runs.
                Context context = getContext();
                new SSGAlertDialog.Builder(context)
                        .setMessage(lifeMenuModel.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            // Navigation happens only on the positive button; a dismissed dialog
                            // leaves the user on this tab.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                nextPage(lifeMenuModel);
                            }
                        })
                        .create()
                        .show();
            } else {
                // No popup: navigate at once.
                nextPage(lifeMenuModel);
            }
        }
    }

    /**
     * Handles taps in all three grids. After the same kind of preference check as onClick, it
     * picks the tapped model from the list behind the grid whose id matches parent. It then drops
     * taps that come within one second of the last accepted one and passes the model to
     * nextPagePopup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        short positionLogSeed = (short) (SeedSource.seed() ^ 0xffff9ab5);
        short positionLogOffset = (short) (SeedSource.seed() ^ 0xffff9ad2);
        int[] positionLogCodes = new int["".length()];
        CharCursor positionLogCursor = new CharCursor("");
        int positionLogLength = 0;
        while (positionLogCursor.hasNext()) {
            int c = positionLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            positionLogCodes[positionLogLength] = codec.fromCode(positionLogSeed + positionLogLength + codec.toCode(c) + positionLogOffset);
            positionLogLength++;
        }
        String positionLogPrefix = new String(positionLogCodes, 0, positionLogLength);
        Logger.logDebug(positionLogPrefix + position);
        LifeMenuModel lifeMenuModel = null;
        // Preference key for this handler's check: three times the seed plus the position,
        // subtracted from each code. It must produce the same preference name as the key in
        // onClick for both handlers to check one setting.
        short prefKeySeed = (short) (RandomSource.seed() ^ 0xfffff151);
        int[] prefKeyCodes = new int["".length()];
        CharCursor prefKeyCursor = new CharCursor("");
        int prefKeyLength = 0;
        while (prefKeyCursor.hasNext()) {
            int c = prefKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            prefKeyCodes[prefKeyLength] = codec.fromCode(codec.toCode(c) - (prefKeySeed + prefKeySeed + prefKeySeed + prefKeyLength));
            prefKeyLength++;
        }
        if (!mPreferences.getBoolean(new String(prefKeyCodes, 0, prefKeyLength), false)) {
            short redirectActionSeed = (short) (DeviceSeedHolder.seed() ^ 0xffff9cb3);
            int[] redirectActionCodes = new int["".length()];
            CharCursor redirectActionCursor = new CharCursor("");
            int redirectActionLength = 0;
            while (redirectActionCursor.hasNext()) {
                int c = redirectActionCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                redirectActionCodes[redirectActionLength] = codec.fromCode(redirectActionSeed + redirectActionSeed + redirectActionLength + codec.toCode(c));
                redirectActionLength++;
            }
            String redirectAction = new String(redirectActionCodes, 0, redirectActionLength);
            // Same kind of redirect as in onClick, with page value 273, though the action and the
            // key here come from different formulas.
            Intent intent2 = new Intent(redirectAction);
            Bundle bundle = new Bundle();
            short pageKeySeed = (short) (DeviceSeedHolder.seed() ^ 0xffffbd59);
            short pageKeyOffset = (short) (DeviceSeedHolder.seed() ^ 0xffffa770);
            int[] pageKeyCodes = new int["".length()];
            CharCursor pageKeyCursor = new CharCursor("");
            int pageKeyLength = 0;
            while (pageKeyCursor.hasNext()) {
                int c = pageKeyCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                pageKeyCodes[pageKeyLength] = codec.fromCode((pageKeyLength * pageKeyOffset ^ pageKeySeed) + codec.toCode(c));
                pageKeyLength++;
            }
            bundle.putInt(new String(pageKeyCodes, 0, pageKeyLength), 273);
            intent2.putExtras(bundle);
            intent2.setPackage(getActivity().getPackageName());
            getActivity().startActivity(intent2);
            return;
        }
        try {
            // parent.getId() selects the list, and position indexes it directly; an out-of-range
            // position throws into the catch below.
            if (parent.getId() == R.id.gv_life_menu) {
                lifeMenuModel = mLifeMenuModels.get(position);
            } else if (parent.getId() == R.id.gv_life_menu_sub_a) {
                lifeMenuModel = mLifeMenuSubAModels.get(position);
            } else if (parent.getId() == R.id.gv_life_menu_sub_b) {
                lifeMenuModel = mLifeMenuSubBModels.get(position);
            }
            // A parent with an unknown id leaves the model null and the tap is ignored.
            if (lifeMenuModel == null) return;
            // With the last accepted tap at 5000 ms, a tap at 5600 gives 600 < 1000 and is
            // dropped; a tap at 6100 gives 1100 and is accepted. Dropped taps do not move
            // mLastClickTime. elapsedRealtime does not jump when the wall clock is changed.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            nextPagePopup(lifeMenuModel);
        } catch (Exception e) {
            // Exceptions from the lookup or from navigation are logged, and the tap is lost.
            Logger.logThrowable(e);
        }
    }

    /**
     * Not a Fragment lifecycle callback. A caller invokes it to log and post REQUEST_LIFE_MAIN,
     * which reloads the tab through onHandleMessage.
     */
    public void onRestart() {
        short restartLogSeed = (short) (SeedState.seed() ^ 0x68cc);
        int[] restartLogCodes = new int["".length()];
        CharCursor restartLogCursor = new CharCursor("");
        int restartLogLength = 0;
        while (restartLogCursor.hasNext()) {
            int c = restartLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            restartLogCodes[restartLogLength] = codec.fromCode(restartLogSeed + restartLogSeed + restartLogSeed + restartLogLength + codec.toCode(c));
            restartLogLength++;
        }
        Logger.logDebug(new String(restartLogCodes, 0, restartLogLength));
        sendMessage(REQUEST_LIFE_MAIN);
    }

    /**
     * Each resume logs one analytics event whose single parameter holds the google_analytics_life
     * string. Both the parameter name and the event name are built at run time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 페이지 진입 시 firebase analytics 로깅 처리
        Bundle bundle = new Bundle();
        String crashlyticsString = getResources().getString(R.string.google_analytics_life);
        short paramKeySeed = (short) (KeyMask.seed() ^ 0xffffcb48);
        short paramKeyOffset = (short) (KeyMask.seed() ^ 0xffffeae6);
        int[] paramKeyCodes = new int["".length()];
        CharCursor paramKeyCursor = new CharCursor("");
        int paramKeyLength = 0;
        while (paramKeyCursor.hasNext()) {
            int c = paramKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            paramKeyCodes[paramKeyLength] = codec.fromCode((KeyTable.table[paramKeyLength % KeyTable.table.length] ^ paramKeySeed + paramKeySeed + paramKeyLength * paramKeyOffset) + code);
            paramKeyLength++;
        }
        bundle.putString(new String(paramKeyCodes, 0, paramKeyLength), crashlyticsString);
        short eventSeed = (short) (SeededRandom.seed() ^ 0xffffe859);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int c = eventCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            eventCodes[eventLength] = codec.fromCode(codec.toCode(c) - (KeyTable.table[eventLength % KeyTable.table.length] ^ eventSeed + eventLength));
            eventLength++;
        }
        // logEvent runs on every resume, so leaving and returning to the tab logs another event.
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    /**
     * After the superclass runs, cancels every queued request whose tag matches the one built
     * here. Volley delivers no reply or error for a cancelled request, so the listeners, which
     * touch views and mProgress, do not run afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        short tagSeed = (short) (DeviceSeedHolder.seed() ^ 0xffffe3cd);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int c = tagCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            tagCodes[tagLength] = codec.fromCode((KeyTable.table[tagLength % KeyTable.table.length] ^ tagSeed + tagSeed + tagLength) + code);
            tagLength++;
        }
        mRequestQueue.cancelAll(new String(tagCodes, 0, tagLength));
    }

    /**
     * The null check allows calls before onCreateView has assigned the panel. Only the member
     * banner panel is driven; the shopping panel gets no auto-scroll call here.
     */
    public void startAutoScroll() {
        if (mBannerPanelMember != null) {
            mBannerPanelMember.startAutoScroll();
        }
    }

    /**
     * Counterpart of startAutoScroll, with the same null check.
     */
    public void stopAutoScroll() {
        if (mBannerPanelMember != null) {
            mBannerPanelMember.stopAutoScroll();
        }
    }

    /**
     * Called when the tab is shown. It logs, shows the progress dialog again only while a request
     * is pending, and scrolls the content back to the top. Both null checks let it run before the
     * view or the dialog exists.
     */
    public void startAni() {
        short aniLogSeed = (short) (KeyMask.seed() ^ 0xffffb31c);
        int[] aniLogCodes = new int["".length()];
        CharCursor aniLogCursor = new CharCursor("");
        int aniLogLength = 0;
        while (aniLogCursor.hasNext()) {
            int c = aniLogCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            aniLogCodes[aniLogLength] = codec.fromCode((aniLogSeed ^ aniLogLength) + codec.toCode(c));
            aniLogLength++;
        }
        Logger.logDebug(new String(aniLogCodes, 0, aniLogLength));
        // mNetworkFlag is true only between the start of requestLifeMain and its outcome, so the
        // dialog is not shown when no request is running.
        if (mNetworkFlag && mProgress != null) {
            mProgress.show();
        }

        if (mSvLife != null) {
            mSvLife.scrollTo(0, 0);
        }
    }
}
