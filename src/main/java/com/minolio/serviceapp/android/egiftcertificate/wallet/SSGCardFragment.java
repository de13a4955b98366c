/*
 * Drives the card and financial-services main screen: it asks the server for the screen's content,
 * decrypts and parses the reply, and fills the member benefit figures, three menu grids, two
 * banner panels and two title rows. Data moves from requestFinancialMain through the Volley
 * response listener, which sends COMPLETE_SSGCARD_MAIN; onHandleMessage passes that bundle to
 * completeFinancialMain, which parses the JSON with Gson into SsgcardMainVO. Taps reach onClick or
 * onItemClick, which first check a stored preference flag and a 1000 ms debounce shared in
 * mLastClickTime. nextPagePopup, nextPage and menuLink then turn a menu item's page type or link
 * code into an Intent limited to this app's package. initView, called from onCreateView, must run
 * before any data arrives, because it creates the lists and adapters that completeFinancialMain
 * fills; a timeout stores its retry bundle in mBundle for the retry button.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgcardMainVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelPoint;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;

import java.util.ArrayList;

import app.integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.CodeDecoder;
import app.integrity.KeyDecoder;
import app.integrity.KeyTable;
import app.integrity.LabelDecoder;
import app.integrity.MaskSeed;
import app.integrity.MixSeed;
import app.integrity.NameDecoder;
import app.integrity.OffsetSeed;
import app.integrity.PathDecoder;
import app.integrity.SaltSeed;
import app.integrity.ShiftSeed;
import app.integrity.StepSeed;
import app.integrity.TagDecoder;
import app.integrity.TextDecoder;
import app.integrity.TokenDecoder;
import app.integrity.ValueDecoder;
import app.integrity.WordDecoder;
import app.integrity.XorSeed;

/**
 * Acts as View.OnClickListener for the title rows, the benefit row, both banner panels and the
 * retry button. It also acts as AdapterView.OnItemClickListener for all three menu grids. onClick
 * and onItemClick therefore receive every tap and tell the sources apart by view id. ResultCode is
 * implemented too, though the bodies here compare numeric result codes directly.
 */
public class SSGCardFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {
    private static final String SSGCARD_REQ = "";

    /**
     * Message id that onHandleMessage answers by calling completeFinancialMain. The success branch
     * of the response listener sends it together with the bundle that holds the decrypted JSON.
     */
    private static final int COMPLETE_SSGCARD_MAIN = 5000;
    /**
     * Message id that starts a fresh server request through requestFinancialMain. It is also
     * stored as an int in the retry bundles built on timeout and on handshake failure, so the
     * retry button can send the same id again.
     */
    private static final int REQUEST_SSGCARD_MAIN = 50001;

    /**
     * Scroll container for the whole screen; startAni scrolls it back to the top.
     */
    private ScrollView mSvSsgCard;
    private LinearLayout llNetworkError;
    /**
     * Retry button on the network-error panel. Its click resends the message id saved in mBundle.
     */
    private Button btnConnect;

    /**
     * Content container. A server reply shows it and drawNetworkError hides it; it and
     * llNetworkError are always switched together, so only one of them is visible at a time.
     */
    private LinearLayout llSsgcard;

    /**
     * Tappable benefit row, whose click opens the first entry of mSfcTxtMenuList through
     * nextPagePopup. Its two child layouts below are toggled by the membership flag, so one of
     * them shows at a time.
     */
    private LinearLayout mLlSfcMenu;
    private LinearLayout mLlSfcMenuJoin;
    private LinearLayout mLlSfcMenuMember;
    private TextView mTvSfcAcmBnftAmt;
    private TextView mTvSfcExpctRewardAmt;
    private TextView mTvSfcNameJoin01;
    private TextView mTvSfcNameJoin02;
    private TextView mTvSfcNameMember01;
    private TextView mTvSfcNameMember02;

    /**
     * Two banner title rows (A and B), each with two text lines and an arrow. They show the first
     * entry of mTitleAModels and mTitleBModels, and the arrow is hidden for one page type.
     */
    private LinearLayout mLlTitleA;
    private TextView mTvTitleA01;
    private TextView mTvTitleA02;
    private ImageView mIvTitleAArrow;
    private LinearLayout mLlTitleB;
    private TextView mTvTitleB01;
    private TextView mTvTitleB02;
    private ImageView mIvTitleBArrow;

    /**
     * Main menu grid. Its rows hold four items, and completeFinancialMain relies on that width
     * when it sets the grid height by hand.
     */
    private SSGGridView mFinGridView;
    private LifeMenuAdapter mFinMenuAdapter;
    /**
     * Backing list shared with mFinMenuAdapter. It is filled in place, so the adapter sees the new
     * items after notifyDataSetChanged, and onItemClick indexes it by grid position.
     */
    private ArrayList<LifeMenuModel> mFinMenuModels;
    /**
     * Height of one main-grid row in pixels, converted from 69dp in initView.
     */
    private int mFinGridViewHeight;
    /**
     * Vertical gap between main-grid rows in pixels, converted from 25dp. It is added once between
     * each pair of rows.
     */
    private int mPointGridViewHeightSpacing;

    /**
     * Upper banner panel. Its height follows the screen width, and it backs the iv_banner_img
     * click and the auto-scroll calls.
     */
    private BannerPanelSsgcard mBannerPanelMember;
    /**
     * Lower banner panel. It uses the same width-based height, and its clicks arrive in onClick as
     * iv_banner_img_point.
     */
    private BannerPanelPoint mBannerPanelInsurance;

    /**
     * Sub grid A, sized as one item per row, so its height is mFinGridViewSubAHeight times the
     * item count.
     */
    private SSGGridView mFinGridViewSubA;
    private LifeMenuAdapter mFinMenuSubAAdapter;
    private ArrayList<LifeMenuModel> mFinMenuSubAModels;
    /**
     * Height of one sub-grid A row in pixels, converted from 85.5dp.
     */
    private int mFinGridViewSubAHeight;

    /**
     * Sub grid B, also one item per row; its height is mFinGridViewSubBHeight times the item
     * count.
     */
    private SSGGridView mFinGridViewSubB;
    private LifeMenuAdapter mFinMenuSubBAdapter;
    private ArrayList<LifeMenuModel> mFinMenuSubBModels;
    /**
     * Height of one sub-grid B row in pixels, converted from 135.5dp.
     */
    private int mFinGridViewSubBHeight;

    /**
     * Server lists kept for click handling. onClick uses only the first entry of each and treats a
     * null or empty list as nothing to open.
     */
    private ArrayList<LifeMenuModel> mSfcTxtMenuList;
    private ArrayList<LifeMenuModel> mTitleAModels;
    private ArrayList<LifeMenuModel> mTitleBModels;

    /**
     * True from the start of requestFinancialMain until its response, error or exception. startAni
     * reads it to show the progress dialog again while a request is still running.
     */
    private boolean mNetworkFlag = false;

    /**
     * Bundle of the last timeout message, kept so btnConnect can resend the request id stored in
     * it. Only the 999999999 case of onHandleMessage assigns it.
     */
    private Bundle mBundle;

    /**
     * Analytics instance obtained in onCreateView and used in onResume to log the screen event.
     * onResume therefore depends on onCreateView having run first.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set by callOnActivityResult so that the next onRestart skips its reload once and then clears
     * the flag again.
     */
    private boolean bCheckPassword = false;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. onClick and onItemClick
     * share it, so an accepted tap in either one blocks taps in both for 1000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * Last parsed server content. completeFinancialMain replaces it on each successful parse and
     * leaves it unchanged if Gson throws before the assignment.
     */
    SsgcardMainVO mSsgcardMainVO;

    /**
     * Sets the lower banner panel's height to 40.8 percent of the current screen width in pixels,
     * with integer division rounding down. For example, a 1080 px wide screen gives 1080 * 408 /
     * 1000 = 440 px. It runs from initView and again from onConfigurationChanged, so a rotation
     * resizes the panel to the new width.
     */
    private void calBannerPanelInsurance() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The width is multiplied before dividing so the fraction survives integer arithmetic.
        // Dividing first would give 408 / 1000 = 0 and a zero height.
        int height = (dm.widthPixels * 408) / 1000;
        ViewGroup.LayoutParams layoutParams = mBannerPanelInsurance.getLayoutParams();
        layoutParams.height = height;
        // The changed params are set back and a layout is requested, so the new height also takes
        // effect on a panel that is already laid out, such as after rotation.
        mBannerPanelInsurance.setLayoutParams(layoutParams);
        mBannerPanelInsurance.requestLayout();
    }

    /**
     * Same width-based rule for the upper panel: height = widthPixels * 408 / 1000. A 720 px wide
     * screen gives 293760 / 1000 = 293 px.
     */
    private void calBannerPanelMember() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = (dm.widthPixels * 408) / 1000;
        ViewGroup.LayoutParams layoutParams = mBannerPanelMember.getLayoutParams();
        layoutParams.height = height;
        mBannerPanelMember.setLayoutParams(layoutParams);
        mBannerPanelMember.requestLayout();
    }

    /**
     * Parses the JSON string in the bundle into SsgcardMainVO and fills each section in order:
     * membership row, main grid, upper banners, title A, lower banners, title B, sub grid A, sub
     * grid B. A null bundle, or one without the key held in dataKey, skips all drawing. An
     * exception during parsing or drawing is logged and stops the remaining sections, leaving the
     * ones already drawn as they are. Every call ends by logging the time since the host
     * activity's mStartTime, so the host must be a WalletActivity.
     */
    private void completeFinancialMain(Bundle bundle) {
        // Each label below is built one character at a time. The seed is a 16-bit value: the cast
        // to short keeps the low 16 bits, which are sign-extended again when used in int
        // arithmetic. Each character's code is then moved by an amount made from that seed and the
        // character's index.
        short rewardLabelSeed = (short) (BaseSeed.value() ^ 0xffffa603);
        // The code array is sized to the source literal's length, while rewardLabelLength counts
        // the entries actually written. The String is built from the first rewardLabelLength
        // entries only, so unwritten slots never reach it.
        int[] rewardLabelCodes = new int["".length()];
        CharCursor rewardLabelCursor = new CharCursor("");
        int rewardLabelLength = 0;
        while (rewardLabelCursor.hasNext()) {
            int ch = rewardLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // For index i the code moves by seed + seed + i, so each character moves one step
            // further than the one before. With seed 3, index 0 moves by 6 and index 2 by 8.
            rewardLabelCodes[rewardLabelLength] = codec.fromCode(rewardLabelSeed + rewardLabelSeed + rewardLabelLength + codec.toCode(ch));
            rewardLabelLength++;
        }
        // The three labels built in this opening block are only used as prefixes of the debug
        // lines for the membership flag, the accumulated benefit and the expected reward.
        String SFC_MOBI_FCORP_NO = new String(rewardLabelCodes, 0, rewardLabelLength);
        short benefitLabelSeed = (short) (MixSeed.value() ^ 0x7df0);
        short benefitLabelOffset = (short) (MixSeed.value() ^ 0x476b);
        int[] benefitLabelCodes = new int["".length()];
        CharCursor benefitLabelCursor = new CharCursor("");
        int benefitLabelLength = 0;
        while (benefitLabelCursor.hasNext()) {
            int ch = benefitLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Java precedence makes this (i * offset) ^ seed rather than i * (offset ^ seed),
            // because multiplication binds tighter than XOR. With offset 2 and seed 5, index 3
            // gives 6 ^ 5 = 3.
            benefitLabelCodes[benefitLabelLength] = codec.fromCode((benefitLabelLength * benefitLabelOffset ^ benefitLabelSeed) + codec.toCode(ch));
            benefitLabelLength++;
        }
        String SFC_DOBI_FCORP_NO = new String(benefitLabelCodes, 0, benefitLabelLength);
        short memberLabelSeed = (short) (BaseSeed.value() ^ 0xffffa7b2);
        int[] memberLabelCodes = new int["".length()];
        CharCursor memberLabelCursor = new CharCursor("");
        int memberLabelLength = 0;
        while (memberLabelCursor.hasNext()) {
            int ch = memberLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Three copies of the seed plus the index are added; with seed 4, index 1 moves by 13.
            memberLabelCodes[memberLabelLength] = codec.fromCode(memberLabelSeed + memberLabelSeed + memberLabelSeed + memberLabelLength + codec.toCode(ch));
            memberLabelLength++;
        }
        String SFC_FCORP_NO = new String(memberLabelCodes, 0, memberLabelLength);

        // A null bundle skips straight to the elapsed-time log, so nothing on screen changes.
        if (bundle != null) {
            short dataKeySeed = (short) (ShiftSeed.value() ^ 0xffff984b);
            short dataKeyOffset = (short) (ShiftSeed.value() ^ 0xffffddca);
            int[] dataKeyCodes = new int["".length()];
            CharCursor dataKeyCursor = new CharCursor("");
            int dataKeyLength = 0;
            while (dataKeyCursor.hasNext()) {
                int ch = dataKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // Addition binds tighter than XOR, so this reads table ^ (seed + seed + i *
                // offset). The KeyTable entry is picked by i modulo the table's length, so a label
                // longer than the table reuses entries from the start.
                dataKeyCodes[dataKeyLength] = codec.fromCode((KeyTable.values[dataKeyLength % KeyTable.values.length] ^ dataKeySeed + dataKeySeed + dataKeyLength * dataKeyOffset) + code);
                dataKeyLength++;
            }
            String dataKey = new String(dataKeyCodes, 0, dataKeyLength);
            // Without this key nothing is parsed or drawn. The sender must store the JSON under
            // exactly the string built in dataKey.
            if (bundle.containsKey(dataKey)) {
                String ssgcardMainVO = bundle.getString(dataKey);
                try {
                    Gson gson = new Gson();

                    // Gson throws on malformed JSON, and the catch below logs it. A null or empty
                    // string makes fromJson return null, and the first getter call below then
                    // throws into the same catch.
                    mSsgcardMainVO = gson.fromJson(ssgcardMainVO, SsgcardMainVO.class);

                    // The membership flag and both amounts are read as strings; the amounts are
                    // only formatted for display and never parsed as numbers here.
                    String sfcMemYn = mSsgcardMainVO.getSfcMemYn();
                    String sfcAcmBnftAmt = mSsgcardMainVO.getSfcAcmBnftAmt();
                    String sfcExpctRewardAmt = mSsgcardMainVO.getSfcExpctRewardAmt();
                    mSfcTxtMenuList = mSsgcardMainVO.getSfcTxtMenuList();

                    Logger.logDebug(SFC_FCORP_NO + sfcMemYn);
                    Logger.logDebug(SFC_DOBI_FCORP_NO + sfcAcmBnftAmt);
                    Logger.logDebug(SFC_MOBI_FCORP_NO + sfcExpctRewardAmt);

                    // The membership comparison string is built here. equals is called on this
                    // side, so a null sfcMemYn falls into the join branch instead of throwing.
                    short memberYesSeed = (short) (BaseSeed.value() ^ 0xffff9d19);
                    int[] memberYesCodes = new int["".length()];
                    CharCursor memberYesCursor = new CharCursor("");
                    int memberYesLength = 0;
                    while (memberYesCursor.hasNext()) {
                        int ch = memberYesCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // This form subtracts table ^ (seed + i) from each code, the opposite
                        // direction of the additive forms above. Precedence again places the
                        // addition inside the XOR.
                        memberYesCodes[memberYesLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[memberYesLength % KeyTable.values.length] ^ memberYesSeed + memberYesLength));
                        memberYesLength++;
                    }
                    String memberYes = new String(memberYesCodes, 0, memberYesLength);

                    // Member branch: shows the member layout with the two grouped-number amounts
                    // and hides the join layout; the else branch does the reverse. Each branch
                    // fills only its own pair of text views from the first text-menu entry.
                    if (memberYes.equals(sfcMemYn)) {
                        mLlSfcMenuMember.setVisibility(View.VISIBLE);
                        mLlSfcMenuJoin.setVisibility(View.GONE);
                        // Utils.formatGroupedNumber receives the raw server strings as they
                        // arrived.
                        mTvSfcAcmBnftAmt.setText(Utils.formatGroupedNumber(sfcAcmBnftAmt));
                        mTvSfcExpctRewardAmt.setText(Utils.formatGroupedNumber(sfcExpctRewardAmt));

                        // When the list is null or empty, the text views keep their previous text.
                        // Only the first entry is shown, and onClick on the row opens that same
                        // entry.
                        if (mSfcTxtMenuList != null && mSfcTxtMenuList.size() > 0) {
                            mTvSfcNameMember01.setText(mSfcTxtMenuList.get(0).getMenuNm());
                            mTvSfcNameMember02.setText(mSfcTxtMenuList.get(0).getMenuBnftTxt());
                        }
                    } else {
                        mLlSfcMenuMember.setVisibility(View.GONE);
                        mLlSfcMenuJoin.setVisibility(View.VISIBLE);

                        if (mSfcTxtMenuList != null && mSfcTxtMenuList.size() > 0) {
                            mTvSfcNameJoin01.setText(mSfcTxtMenuList.get(0).getMenuNm());
                            mTvSfcNameJoin02.setText(mSfcTxtMenuList.get(0).getMenuBnftTxt());
                        }
                    }

                    // A null main-menu list makes the for-each below throw into the catch, but
                    // only while mFinMenuModels is still empty, because the loop sits inside that
                    // check.
                    ArrayList<LifeMenuModel> mainMenuList = mSsgcardMainVO.getMainMenuList();

                    // The grid is filled only while its list is empty. The first successful load
                    // sets the items and height, and later loads, such as one triggered by
                    // onRestart, leave the grid as it was.
                    if (mFinMenuModels.size() == 0) {
                        mFinMenuModels.clear();
                        // Items are copied into the list the adapter already holds instead of
                        // replacing the field, because the adapter was built around that list
                        // object in initView.
                        for (LifeMenuModel lifeMenuModel : mainMenuList) {
                            mFinMenuModels.add(lifeMenuModel);
                        }

                        // Ceiling division by the four columns: 8 items give 2 rows, and 9 items
                        // give 9 / 4 + 1 = 3 rows.
                        int row;
                        if (mFinMenuModels.size() % 4 == 0) {
                            row = mFinMenuModels.size() / 4;
                        } else {
                            row = mFinMenuModels.size() / 4 + 1;
                        }
                        ViewGroup.LayoutParams layoutParams = mFinGridView.getLayoutParams();
                        // Height is the row count times the row height, plus one spacing between
                        // each pair of rows. On a density-2.0 screen, 69dp is 138 px and 25dp is
                        // 50 px, so 3 rows give 138 * 3 + 50 * 2 = 514 px.
                        layoutParams.height = (mFinGridViewHeight * row) + (mPointGridViewHeightSpacing * (row - 1));
                        mFinGridView.setLayoutParams(layoutParams);
                        mFinGridView.requestLayout();
                        // Tells the adapter its backing list changed, after the new height has
                        // been set.
                        mFinMenuAdapter.notifyDataSetChanged();
                    }

                    // Upper banners: a non-empty list is shown, handed to the panel and refreshed,
                    // in that order, while an empty list shows the panel's empty view. A null list
                    // throws into the catch and skips the sections after it.
                    ArrayList<BannerModel> mMainBannerList = mSsgcardMainVO.getMainBannerList();

                    if (mMainBannerList.size() != 0) {
                        mBannerPanelMember.showBanner();
                        mBannerPanelMember.setEvents(mMainBannerList);
                        mBannerPanelMember.refresh();
                    } else {
                        mBannerPanelMember.showEmptyView();
                    }

                    // The title A list is stored in mTitleAModels even when null or empty, so
                    // onClick later works on the same list that was drawn.
                    ArrayList<LifeMenuModel> bnnrTtMenuList = mSsgcardMainVO.getBnnrTtMenuList();
                    mTitleAModels = bnnrTtMenuList;

                    // The page type that hides a title's arrow is built once and used for both
                    // title A and title B.
                    short hiddenArrowSeed = (short) (BaseSeed.value() ^ 0xffff8893);
                    int[] hiddenArrowCodes = new int["".length()];
                    CharCursor hiddenArrowCursor = new CharCursor("");
                    int hiddenArrowLength = 0;
                    while (hiddenArrowCursor.hasNext()) {
                        int ch = hiddenArrowCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // The parentheses make this (seed ^ i) + code, so the index is XORed into
                        // the seed. With seed 8, index 1 adds 9 and index 8 adds 0.
                        hiddenArrowCodes[hiddenArrowLength] = codec.fromCode((hiddenArrowSeed ^ hiddenArrowLength) + codec.toCode(ch));
                        hiddenArrowLength++;
                    }
                    String hiddenArrowPageType = new String(hiddenArrowCodes, 0, hiddenArrowLength);

                    // Only the first entry is shown; a null or empty list leaves the previous
                    // title text in place.
                    if (bnnrTtMenuList != null && bnnrTtMenuList.size() > 0) {
                        mTvTitleA01.setText(mTitleAModels.get(0).getMenuNm());
                        mTvTitleA02.setText(mTitleAModels.get(0).getMenuBnftTxt());

                        // The arrow is only ever hidden here and never shown again. Once a load
                        // hides it, it stays hidden for the life of this view, even if a later
                        // load brings another page type.
                        if (hiddenArrowPageType.equals(mTitleAModels.get(0).getPageTyp())) {
                            mIvTitleAArrow.setVisibility(View.GONE);
                        }
                    }

                    // The lower panel uses its own method names for the same show, set, refresh
                    // and empty steps as the upper panel.
                    ArrayList<BannerModel> mSubBannerList = mSsgcardMainVO.getSubBannerList();

                    if (mSubBannerList.size() != 0) {
                        mBannerPanelInsurance.showBanners();
                        mBannerPanelInsurance.setEvents(mSubBannerList);
                        mBannerPanelInsurance.refreshBanners();
                    } else {
                        mBannerPanelInsurance.showEmptyState();
                    }

                    // Title B follows the same rules as title A, using the financial A title list
                    // and the shared hidden-arrow page type.
                    ArrayList<LifeMenuModel> finATtMenuList = mSsgcardMainVO.getFinATtMenuList();
                    mTitleBModels = finATtMenuList;

                    if (mTitleBModels != null && mTitleBModels.size() > 0) {
                        mTvTitleB01.setText(mTitleBModels.get(0).getMenuNm());
                        mTvTitleB02.setText(mTitleBModels.get(0).getMenuBnftTxt());

                        if (hiddenArrowPageType.equals(mTitleBModels.get(0).getPageTyp())) {
                            mIvTitleBArrow.setVisibility(View.GONE);
                        }
                    }

                    // Sub grid A is filled once, like the main grid, and only while its list is
                    // still empty.
                    ArrayList<LifeMenuModel> mFinAMenuList = mSsgcardMainVO.getFinAMenuList();

                    if (mFinMenuSubAModels.size() == 0) {
                        mFinMenuSubAModels.clear();
                        for (LifeMenuModel lifeMenuModel : mFinAMenuList) {
                            mFinMenuSubAModels.add(lifeMenuModel);
                        }
                        int row;
                        // With one item per row, the row count is just the item count. Three items
                        // at 85.5dp on a density-2.0 screen give 171 * 3 = 513 px.
                        row = mFinMenuSubAModels.size();

                        ViewGroup.LayoutParams layoutParams = mFinGridViewSubA.getLayoutParams();
                        layoutParams.height = mFinGridViewSubAHeight * row;
                        mFinGridViewSubA.setLayoutParams(layoutParams);
                        mFinGridViewSubA.requestLayout();
                        mFinMenuSubAAdapter.notifyDataSetChanged();
                    }

                    // Sub grid B repeats the sub grid A steps with its own list, adapter and
                    // 135.5dp row height. Two items at density 2.0 give 271 * 2 = 542 px.
                    ArrayList<LifeMenuModel> mFinBMenuList = mSsgcardMainVO.getFinBMenuList();

                    if (mFinMenuSubBModels.size() == 0) {
                        mFinMenuSubBModels.clear();
                        for (LifeMenuModel lifeMenuModel : mFinBMenuList) {
                            mFinMenuSubBModels.add(lifeMenuModel);
                        }
                        int row;
                        row = mFinMenuSubBModels.size();

                        ViewGroup.LayoutParams layoutParams = mFinGridViewSubB.getLayoutParams();
                        layoutParams.height = mFinGridViewSubBHeight * row;
                        mFinGridViewSubB.setLayoutParams(layoutParams);
                        mFinGridViewSubB.requestLayout();
                        mFinMenuSubBAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    short errorLabelSeed = (short) (OffsetSeed.value() ^ 0xfffff778);
                    short errorLabelOffset = (short) (OffsetSeed.value() ^ 0xffff9d7f);
                    int[] errorLabelCodes = new int["".length()];
                    CharCursor errorLabelCursor = new CharCursor("");
                    int errorLabelLength = 0;
                    while (errorLabelCursor.hasNext()) {
                        int ch = errorLabelCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Subtracts both the index-based shift and a fixed offset. With seed 10
                        // and offset 3, index 2 is lowered by (10 + 2) + 3 = 15.
                        errorLabelCodes[errorLabelLength] = codec.fromCode(codec.toCode(ch) - (errorLabelSeed + errorLabelLength) - errorLabelOffset);
                        errorLabelLength++;
                    }
                    String errorLabel = new String(errorLabelCodes, 0, errorLabelLength);
                    Logger.logDebug(errorLabel + e.toString());
                }

            }
        }
        // Runs whether or not the bundle held data, so every call logs an elapsed time.
        short elapsedLabelSeed = (short) (ShiftSeed.value() ^ 0xffff8236);
        int[] elapsedLabelCodes = new int["".length()];
        CharCursor elapsedLabelCursor = new CharCursor("");
        int elapsedLabelLength = 0;
        while (elapsedLabelCursor.hasNext()) {
            int ch = elapsedLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each code is lowered by seed + i; with seed 20, index 0 drops by 20 and index 5 by
            // 25.
            elapsedLabelCodes[elapsedLabelLength] = codec.fromCode(codec.toCode(ch) - (elapsedLabelSeed + elapsedLabelLength));
            elapsedLabelLength++;
        }
        String elapsedLabel = new String(elapsedLabelCodes, 0, elapsedLabelLength);
        // Logs the milliseconds since the host's mStartTime. The cast throws ClassCastException
        // under any host other than WalletActivity, and getActivity() is null once the fragment is
        // detached.
        Logger.logDebug(elapsedLabel + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));
    }

    /**
     * Swaps the content layout for the network-error panel. It is called from the timeout case of
     * onHandleMessage, and the response listener swaps the two back on the next reply.
     */
    private void drawNetworkError() {
        llSsgcard.setVisibility(View.GONE);
        llNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view, wires click listeners to this fragment, creates the three model lists
     * and their adapters, converts the fixed dp row heights to pixels and sizes both banner
     * panels. It must run before completeFinancialMain, which fills these lists and sizes these
     * views, and before onClick, which reads the banner panels.
     */
    private void initView(View rootView) {
        // The display metrics are read once for the dp conversions. onConfigurationChanged
        // recomputes only the banner panels, so the grid row heights keep these values.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        llSsgcard = (LinearLayout)rootView.findViewById(R.id.ll_ssgcard);

        mLlSfcMenu = (LinearLayout) rootView.findViewById(R.id.ll_sfc_menu);
        // The listener is on the outer benefit row, and onClick recognises it by R.id.ll_sfc_menu.
        mLlSfcMenu.setOnClickListener(this);
        mLlSfcMenuJoin = (LinearLayout) rootView.findViewById(R.id.ll_sfc_menu_join);
        mLlSfcMenuMember = (LinearLayout) rootView.findViewById(R.id.ll_sfc_menu_member);
        mTvSfcAcmBnftAmt = (TextView) rootView.findViewById(R.id.tv_sfc_acm_bnft_amt);
        mTvSfcExpctRewardAmt = (TextView) rootView.findViewById(R.id.tv_sfc_expct_reward_amt);
        mTvSfcNameJoin01 = (TextView) rootView.findViewById(R.id.tv_sfc_name_join_01);
        mTvSfcNameJoin02 = (TextView) rootView.findViewById(R.id.tv_sfc_name_join_02);
        mTvSfcNameMember01 = (TextView) rootView.findViewById(R.id.tv_sfc_name_member_01);
        mTvSfcNameMember02 = (TextView) rootView.findViewById(R.id.tv_sfc_name_member_02);
        mLlTitleA = (LinearLayout) rootView.findViewById(R.id.ll_titleA);
        mLlTitleA.setOnClickListener(this);
        mTvTitleA01 = (TextView) rootView.findViewById(R.id.tv_titleA_01);
        mTvTitleA02 = (TextView) rootView.findViewById(R.id.tv_titleA_02);
        mIvTitleAArrow = (ImageView) rootView.findViewById(R.id.iv_titleA_arrow);
        mLlTitleB = (LinearLayout) rootView.findViewById(R.id.ll_titleB);
        mLlTitleB.setOnClickListener(this);
        mTvTitleB01 = (TextView) rootView.findViewById(R.id.tv_titleB_01);
        mTvTitleB02 = (TextView) rootView.findViewById(R.id.tv_titleB_02);
        mIvTitleBArrow = (ImageView) rootView.findViewById(R.id.iv_titleB_arrow);

        // All three grids report item taps to onItemClick, which picks the backing list by the
        // grid's id.
        mFinGridView = (SSGGridView) rootView.findViewById(R.id.gv_fin_menu);
        mFinGridView.setOnItemClickListener(this);
        mFinMenuModels = new ArrayList<LifeMenuModel>();
        // The adapter is given the same list object that completeFinancialMain fills later, so
        // that field must not be reassigned. Each of the three adapters receives its own int
        // argument: 1004, 1007 and 1008.
        mFinMenuAdapter = new LifeMenuAdapter(getActivity(), 1004, mFinMenuModels);
        mFinGridView.setAdapter(mFinMenuAdapter);

        // applyDimension converts dp to pixels using the display density, and the cast truncates.
        // 69dp at density 2.625 is 181.125, stored as 181.
        mFinGridViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69f, dm);
        mPointGridViewHeightSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, dm);

        mBannerPanelMember = (BannerPanelSsgcard) rootView.findViewById(R.id.layout_fin_banners);
        mBannerPanelMember.setClickListener(this);
        // The height is set right after lookup, so the panel has its width-based size before any
        // banners arrive.
        calBannerPanelMember();

        mBannerPanelInsurance = (BannerPanelPoint) rootView.findViewById(R.id.layout_fin_banners_insurance);
        // The lower panel takes its listener through a differently named setter; both panels
        // report to onClick.
        mBannerPanelInsurance.setOnBannerClickListener(this);
        calBannerPanelInsurance();

        mFinGridViewSubA = (SSGGridView) rootView.findViewById(R.id.gv_fin_menu_sub_a);
        mFinGridViewSubA.setOnItemClickListener(this);
        mFinMenuSubAModels = new ArrayList<LifeMenuModel>();
        mFinMenuSubAAdapter = new LifeMenuAdapter(getActivity(), 1007, mFinMenuSubAModels);
        mFinGridViewSubA.setAdapter(mFinMenuSubAAdapter);

        mFinGridViewSubAHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85.5f, dm);

        mFinGridViewSubB = (SSGGridView) rootView.findViewById(R.id.gv_fin_menu_sub_b);
        mFinGridViewSubB.setOnItemClickListener(this);
        mFinMenuSubBModels = new ArrayList<LifeMenuModel>();
        mFinMenuSubBAdapter = new LifeMenuAdapter(getActivity(), 1008, mFinMenuSubBModels);
        mFinGridViewSubB.setAdapter(mFinMenuSubBAdapter);

        mFinGridViewSubBHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135.5f, dm);

        // The scroll view, error panel and retry button. onClick handles the retry button under
        // R.id.btn_connect.
        mSvSsgCard = (ScrollView) rootView.findViewById(R.id.sv_ssgcard);
        llNetworkError = (LinearLayout) rootView.findViewById(R.id.ll_network_error);
        btnConnect = (Button) rootView.findViewById(R.id.btn_connect);
        btnConnect.setOnClickListener(this);
    }

    /**
     * Turns a link code (detailLinkUrl) and an optional address (linkUrl) into navigation. An
     * empty code is only logged. Otherwise the code is compared with a long series of built
     * strings, and the first match starts an in-package Intent with a type number and extras,
     * dispatches linkUrl through Utils.dispatchIntentReflectively, or asks for a runtime
     * permission. A code that matches none of them does nothing. Banner clicks in onClick call it
     * with both values, and nextPage calls it with an empty linkUrl.
     */
    private void menuLink(String detailLinkUrl, String linkUrl) {
        // One-entry permission array built up front. It is only consulted by the two branches that
        // check a permission before opening a screen, where it is also the requestPermissions
        // argument.
        String[] permissions = new String[1];
        short permissionSeed = (short) (MaskSeed.value() ^ 0x16c1);
        short permissionOffset = (short) (MaskSeed.value() ^ 0x98d);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int ch = permissionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each code is lowered by seed + i and then raised by the offset, a net change of
            // offset - seed - i per character.
            permissionCodes[permissionLength] = codec.fromCode(codec.toCode(ch) - (permissionSeed + permissionLength) + permissionOffset);
            permissionLength++;
        }
        permissions[0] = new String(permissionCodes, 0, permissionLength);

        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing code
        // only logs and the method returns without navigating.
        if (TextUtils.isEmpty(detailLinkUrl)) {
            short emptyLogSeed = (short) (StepSeed.value() ^ 0x43c6);
            short emptyLogOffset = (short) (StepSeed.value() ^ 0x4320);
            int[] emptyLogCodes = new int["".length()];
            CharCursor emptyLogCursor = new CharCursor("");
            int emptyLogLength = 0;
            while (emptyLogCursor.hasNext()) {
                int ch = emptyLogCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // table ^ (i * offset + seed) is subtracted from each code, and the KeyTable index
                // wraps by i modulo the table's length.
                emptyLogCodes[emptyLogLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[emptyLogLength % KeyTable.values.length] ^ emptyLogLength * emptyLogOffset + emptyLogSeed));
                emptyLogLength++;
            }
            Logger.logDebug(new String(emptyLogCodes, 0, emptyLogLength));
        } else {
            // Shared values for the non-empty case are built before any comparison: the type-97
            // match, a source key and value, the int key in typeKey, and the action string that
            // most branches use.
            short type97Seed = (short) (SaltSeed.value() ^ 0xffff80ba);
            short type97Offset = (short) (SaltSeed.value() ^ 0xffffc489);
            int[] type97Codes = new int["".length()];
            CharCursor type97Cursor = new CharCursor("");
            int type97Length = 0;
            while (type97Cursor.hasNext()) {
                int ch = type97Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Lowers each code by (i * offset) ^ seed; with offset 4 and seed 1, index 2 drops
                // by 8 ^ 1 = 9.
                type97Codes[type97Length] = codec.fromCode(codec.toCode(ch) - (type97Length * type97Offset ^ type97Seed));
                type97Length++;
            }
            // detailLinkUrl is non-null here because of the isEmpty check, so equals can be called
            // on it.
            boolean isType97 = detailLinkUrl.equals(new String(type97Codes, 0, type97Length));
            short sourceValueSeed = (short) (MaskSeed.value() ^ 0x432f);
            int[] sourceValueCodes = new int["".length()];
            CharCursor sourceValueCursor = new CharCursor("");
            int sourceValueLength = 0;
            while (sourceValueCursor.hasNext()) {
                int ch = sourceValueCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                sourceValueCodes[sourceValueLength] = codec.fromCode(sourceValueSeed + sourceValueLength + codec.toCode(ch));
                sourceValueLength++;
            }
            String sourceValue = new String(sourceValueCodes, 0, sourceValueLength);
            short sourceKeySeed = (short) (SaltSeed.value() ^ 0xffffdbe5);
            short sourceKeyOffset = (short) (SaltSeed.value() ^ 0xfffffe01);
            int[] sourceKeyCodes = new int["".length()];
            CharCursor sourceKeyCursor = new CharCursor("");
            int sourceKeyLength = 0;
            while (sourceKeyCursor.hasNext()) {
                int ch = sourceKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Net change seed + i - offset; with seed 12 and offset 2, index 3 rises by 13.
                sourceKeyCodes[sourceKeyLength] = codec.fromCode(sourceKeySeed + sourceKeyLength + codec.toCode(ch) - sourceKeyOffset);
                sourceKeyLength++;
            }
            String sourceKey = new String(sourceKeyCodes, 0, sourceKeyLength);
            short typeKeySeed = (short) (StepSeed.value() ^ 0x5923);
            int[] typeKeyCodes = new int["".length()];
            CharCursor typeKeyCursor = new CharCursor("");
            int typeKeyLength = 0;
            while (typeKeyCursor.hasNext()) {
                int ch = typeKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts seed ^ i; with seed 6, index 3 is lowered by 5.
                typeKeyCodes[typeKeyLength] = codec.fromCode(codec.toCode(ch) - (typeKeySeed ^ typeKeyLength));
                typeKeyLength++;
            }
            String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
            short actionSeed = (short) (MaskSeed.value() ^ 0x1e71);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // The action string shared by most branches in this method; the other branches
                // each build an action of their own.
                actionCodes[actionLength] = codec.fromCode((KeyTable.values[actionLength % KeyTable.values.length] ^ actionSeed + actionSeed + actionLength) + code);
                actionLength++;
            }
            String action = new String(actionCodes, 0, actionLength);

            // Type 97 opens the shared action with linkUrl under its own key, the source pair, a
            // sub-type pair and typeKey set to 97.
            if (isType97) {
                Intent intent = new Intent(action);
                Bundle bundle = new Bundle();
                short linkKeySeed = (short) (BaseSeed.value() ^ 0xffffa348);
                int[] linkKeyCodes = new int["".length()];
                CharCursor linkKeyCursor = new CharCursor("");
                int linkKeyLength = 0;
                while (linkKeyCursor.hasNext()) {
                    int ch = linkKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    linkKeyCodes[linkKeyLength] = codec.fromCode(codec.toCode(ch) - (linkKeySeed + linkKeySeed + linkKeyLength));
                    linkKeyLength++;
                }
                // linkUrl is stored as given under a key built here; when nextPage is the caller,
                // it is the empty string passed there.
                bundle.putString(new String(linkKeyCodes, 0, linkKeyLength), linkUrl);
                bundle.putString(sourceKey, sourceValue);
                short subTypeKeySeed = (short) (OffsetSeed.value() ^ 0xffff9e9e);
                short subTypeKeyOffset = (short) (OffsetSeed.value() ^ 0xffffca03);
                int[] subTypeKeyCodes = new int["".length()];
                CharCursor subTypeKeyCursor = new CharCursor("");
                int subTypeKeyLength = 0;
                while (subTypeKeyCursor.hasNext()) {
                    int ch = subTypeKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    subTypeKeyCodes[subTypeKeyLength] = codec.fromCode(subTypeKeySeed + subTypeKeyLength + codec.toCode(ch) + subTypeKeyOffset);
                    subTypeKeyLength++;
                }
                String subTypeKey = new String(subTypeKeyCodes, 0, subTypeKeyLength);
                short subTypeValueSeed = (short) (BaseSeed.value() ^ 0xffffa1c9);
                int[] subTypeValueCodes = new int["".length()];
                CharCursor subTypeValueCursor = new CharCursor("");
                int subTypeValueLength = 0;
                while (subTypeValueCursor.hasNext()) {
                    int ch = subTypeValueCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    subTypeValueCodes[subTypeValueLength] = codec.fromCode(codec.toCode(ch) - (subTypeValueSeed + subTypeValueSeed + subTypeValueSeed + subTypeValueLength));
                    subTypeValueLength++;
                }
                bundle.putString(subTypeKey, new String(subTypeValueCodes, 0, subTypeValueLength));
                // The type is an int extra under the key in typeKey. Branches differ mainly by
                // this number: 97, 129, 260, 145, 5, 48, 131 and others below.
                bundle.putInt(typeKey, 97);
                intent.putExtras(bundle);
                // setPackage limits resolution of this action to components in this app's own
                // package.
                intent.setPackage(getActivity().getPackageName());
                // startActivity is the fragment's own method and needs the fragment to be
                // attached, as does getActivity() on the line above.
                startActivity(intent);
            } else {
                short externalSeed = (short) (XorSeed.value() ^ 0xffffd5d8);
                int[] externalCodes = new int["".length()];
                CharCursor externalCursor = new CharCursor("");
                int externalLength = 0;
                while (externalCursor.hasNext()) {
                    int ch = externalCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    externalCodes[externalLength] = codec.fromCode(externalSeed + externalSeed + externalLength + codec.toCode(ch));
                    externalLength++;
                }
                // This code opens linkUrl through Utils.dispatchIntentReflectively instead of an
                // in-app screen.
                if (detailLinkUrl.equals(new String(externalCodes, 0, externalLength))) {
                    Utils.dispatchIntentReflectively(getActivity(), linkUrl);
                } else {
                    short type129Seed = (short) (OffsetSeed.value() ^ 0xffffa2c6);
                    short type129Offset = (short) (OffsetSeed.value() ^ 0xffff8eb2);
                    int[] type129Codes = new int["".length()];
                    CharCursor type129Cursor = new CharCursor("");
                    int type129Length = 0;
                    while (type129Cursor.hasNext()) {
                        int ch = type129Cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        type129Codes[type129Length] = codec.fromCode((type129Length * type129Offset ^ type129Seed) + codec.toCode(ch));
                        type129Length++;
                    }
                    // Type 129 carries linkUrl under a key of its own, the source pair and typeKey
                    // set to 129.
                    if (detailLinkUrl.equals(new String(type129Codes, 0, type129Length))) {
                        Intent intent = new Intent(action);
                        Bundle bundle = new Bundle();
                        short menuLinkKeySeed = (short) (MaskSeed.value() ^ 0x37d3);
                        int[] menuLinkKeyCodes = new int["".length()];
                        CharCursor menuLinkKeyCursor = new CharCursor("");
                        int menuLinkKeyLength = 0;
                        while (menuLinkKeyCursor.hasNext()) {
                            int ch = menuLinkKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            menuLinkKeyCodes[menuLinkKeyLength] = codec.fromCode(menuLinkKeySeed + menuLinkKeySeed + menuLinkKeySeed + menuLinkKeyLength + codec.toCode(ch));
                            menuLinkKeyLength++;
                        }
                        bundle.putString(new String(menuLinkKeyCodes, 0, menuLinkKeyLength), linkUrl);
                        bundle.putString(sourceKey, sourceValue);
                        bundle.putInt(typeKey, 129);
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    } else {
                        short screenSeed = (short) (BaseSeed.value() ^ 0xffffe1c2);
                        short screenOffset = (short) (BaseSeed.value() ^ 0xffff9b56);
                        int[] screenCodes = new int["".length()];
                        CharCursor screenCursor = new CharCursor("");
                        int screenLength = 0;
                        while (screenCursor.hasNext()) {
                            int ch = screenCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            screenCodes[screenLength] = codec.fromCode((KeyTable.values[screenLength % KeyTable.values.length] ^ screenSeed + screenSeed + screenLength * screenOffset) + code);
                            screenLength++;
                        }
                        // This match and the next one each start an action built for them, with no
                        // extras.
                        if (detailLinkUrl.equals(new String(screenCodes, 0, screenLength))) {
                            short screenActionSeed = (short) (XorSeed.value() ^ 0xffff9340);
                            int[] screenActionCodes = new int["".length()];
                            CharCursor screenActionCursor = new CharCursor("");
                            int screenActionLength = 0;
                            while (screenActionCursor.hasNext()) {
                                int ch = screenActionCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                screenActionCodes[screenActionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[screenActionLength % KeyTable.values.length] ^ screenActionSeed + screenActionLength));
                                screenActionLength++;
                            }
                            String screenAction = new String(screenActionCodes, 0, screenActionLength);
                            // This match's action is built just for it and no bundle is attached.
                            Intent intent = new Intent(screenAction);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                        } else {
                            short pageSeed = (short) (OffsetSeed.value() ^ 0xffffc930);
                            int[] pageCodes = new int["".length()];
                            CharCursor pageCursor = new CharCursor("");
                            int pageLength = 0;
                            while (pageCursor.hasNext()) {
                                int ch = pageCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                pageCodes[pageLength] = codec.fromCode((pageSeed ^ pageLength) + codec.toCode(ch));
                                pageLength++;
                            }
                            // Another page with its own action and no extras.
                            if (detailLinkUrl.equals(new String(pageCodes, 0, pageLength))) {
                                short pageActionSeed = (short) (OffsetSeed.value() ^ 0xffffe3b1);
                                short pageActionOffset = (short) (OffsetSeed.value() ^ 0xffffd13e);
                                int[] pageActionCodes = new int["".length()];
                                CharCursor pageActionCursor = new CharCursor("");
                                int pageActionLength = 0;
                                while (pageActionCursor.hasNext()) {
                                    int ch = pageActionCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    pageActionCodes[pageActionLength] = codec.fromCode(codec.toCode(ch) - (pageActionSeed + pageActionLength) - pageActionOffset);
                                    pageActionLength++;
                                }
                                String pageAction = new String(pageActionCodes, 0, pageActionLength);
                                Intent intent = new Intent(pageAction);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                            } else {
                                short permission14Seed = (short) (XorSeed.value() ^ 0xffffcf0f);
                                int[] permission14Codes = new int["".length()];
                                CharCursor permission14Cursor = new CharCursor("");
                                int permission14Length = 0;
                                while (permission14Cursor.hasNext()) {
                                    int ch = permission14Cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    permission14Codes[permission14Length] = codec.fromCode(codec.toCode(ch) - (permission14Seed + permission14Length));
                                    permission14Length++;
                                }
                                // This code and the next one both put their screen behind the
                                // permission in permissions[0]. Without it, the permission is
                                // requested with request code 14 (6 in the next branch) and
                                // nothing opens in this call; with it, the action starts.
                                if (detailLinkUrl.equals(new String(permission14Codes, 0, permission14Length))) {
                                    if (!Utils.hasPermission(getActivity(), permissions[0])) {
                                        // ActivityCompat.requestPermissions is called on the
                                        // activity, so the result is delivered to the activity's
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(getActivity(), permissions, 14);
                                    } else {
                                        short permission14ActionSeed = (short) (ShiftSeed.value() ^ 0xffffd939);
                                        short permission14ActionOffset = (short) (ShiftSeed.value() ^ 0xffffadd8);
                                        int[] permission14ActionCodes = new int["".length()];
                                        CharCursor permission14ActionCursor = new CharCursor("");
                                        int permission14ActionLength = 0;
                                        while (permission14ActionCursor.hasNext()) {
                                            int ch = permission14ActionCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            permission14ActionCodes[permission14ActionLength] = codec.fromCode(codec.toCode(ch) - (permission14ActionSeed + permission14ActionLength) + permission14ActionOffset);
                                            permission14ActionLength++;
                                        }
                                        String permission14Action = new String(permission14ActionCodes, 0, permission14ActionLength);
                                        Intent intent = new Intent(permission14Action);
                                        intent.setPackage(getActivity().getPackageName());
                                        startActivity(intent);
                                    }
                                } else {
                                    short permission6Seed = (short) (ShiftSeed.value() ^ 0xffff81d4);
                                    short permission6Offset = (short) (ShiftSeed.value() ^ 0xffff9696);
                                    int[] permission6Codes = new int["".length()];
                                    CharCursor permission6Cursor = new CharCursor("");
                                    int permission6Length = 0;
                                    while (permission6Cursor.hasNext()) {
                                        int ch = permission6Cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        permission6Codes[permission6Length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[permission6Length % KeyTable.values.length] ^ permission6Length * permission6Offset + permission6Seed));
                                        permission6Length++;
                                    }
                                    if (detailLinkUrl.equals(new String(permission6Codes, 0, permission6Length))) {
                                        if (!Utils.hasPermission(getActivity(), permissions[0])) {
                                            // Request code 6 identifies this branch's permission
                                            // request; as with 14, no screen is opened in this
                                            // call.
                                            ActivityCompat.requestPermissions(getActivity(), permissions, 6);
                                        } else {
                                            short permission6ActionSeed = (short) (BaseSeed.value() ^ 0xffffbfa5);
                                            short permission6ActionOffset = (short) (BaseSeed.value() ^ 0xffffab1e);
                                            int[] permission6ActionCodes = new int["".length()];
                                            CharCursor permission6ActionCursor = new CharCursor("");
                                            int permission6ActionLength = 0;
                                            while (permission6ActionCursor.hasNext()) {
                                                int ch = permission6ActionCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                permission6ActionCodes[permission6ActionLength] = codec.fromCode(codec.toCode(ch) - (permission6ActionLength * permission6ActionOffset ^ permission6ActionSeed));
                                                permission6ActionLength++;
                                            }
                                            String permission6Action = new String(permission6ActionCodes, 0, permission6ActionLength);
                                            Intent intent = new Intent(permission6Action);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        }
                                    } else {
                                        short couponSeed = (short) (OffsetSeed.value() ^ 0xffffac47);
                                        int[] couponCodes = new int["".length()];
                                        CharCursor couponCursor = new CharCursor("");
                                        int couponLength = 0;
                                        while (couponCursor.hasNext()) {
                                            int ch = couponCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            // Adds seed + i to each code.
                                            couponCodes[couponLength] = codec.fromCode(couponSeed + couponLength + codec.toCode(ch));
                                            couponLength++;
                                        }
                                        // The coupon match and three keys (titleKey, emptyKey,
                                        // urlKey) are built before branching, because all the
                                        // web-page branches below share these keys.
                                        boolean isCoupon = detailLinkUrl.equals(new String(couponCodes, 0, couponLength));
                                        short titleKeySeed = (short) (ShiftSeed.value() ^ 0xffffe493);
                                        short titleKeyOffset = (short) (ShiftSeed.value() ^ 0xffffd505);
                                        int[] titleKeyCodes = new int["".length()];
                                        CharCursor titleKeyCursor = new CharCursor("");
                                        int titleKeyLength = 0;
                                        while (titleKeyCursor.hasNext()) {
                                            int ch = titleKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            titleKeyCodes[titleKeyLength] = codec.fromCode(titleKeySeed + titleKeyLength + codec.toCode(ch) - titleKeyOffset);
                                            titleKeyLength++;
                                        }
                                        String titleKey = new String(titleKeyCodes, 0, titleKeyLength);
                                        short emptyKeySeed = (short) (OffsetSeed.value() ^ 0xffff85f8);
                                        int[] emptyKeyCodes = new int["".length()];
                                        CharCursor emptyKeyCursor = new CharCursor("");
                                        int emptyKeyLength = 0;
                                        while (emptyKeyCursor.hasNext()) {
                                            int ch = emptyKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            emptyKeyCodes[emptyKeyLength] = codec.fromCode(codec.toCode(ch) - (emptyKeySeed ^ emptyKeyLength));
                                            emptyKeyLength++;
                                        }
                                        String emptyKey = new String(emptyKeyCodes, 0, emptyKeyLength);
                                        short urlKeySeed = (short) (XorSeed.value() ^ 0xffffd418);
                                        int[] urlKeyCodes = new int["".length()];
                                        CharCursor urlKeyCursor = new CharCursor("");
                                        int urlKeyLength = 0;
                                        while (urlKeyCursor.hasNext()) {
                                            int ch = urlKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int code = codec.toCode(ch);
                                            urlKeyCodes[urlKeyLength] = codec.fromCode((KeyTable.values[urlKeyLength % KeyTable.values.length] ^ urlKeySeed + urlKeySeed + urlKeyLength) + code);
                                            urlKeyLength++;
                                        }
                                        String urlKey = new String(urlKeyCodes, 0, urlKeyLength);
                                        // Coupon: typeKey 260, a built address under urlKey, the
                                        // literal "" under emptyKey and the coupon title from
                                        // resources under titleKey. The later 260 branches use the
                                        // same four-extra shape with their own address and title.
                                        if (isCoupon) {
                                            Intent intent = new Intent(action);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt(typeKey, 260);
                                            short couponUrlSeed = (short) (MixSeed.value() ^ 0x3f70);
                                            int[] couponUrlCodes = new int["".length()];
                                            CharCursor couponUrlCursor = new CharCursor("");
                                            int couponUrlLength = 0;
                                            while (couponUrlCursor.hasNext()) {
                                                int ch = couponUrlCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                couponUrlCodes[couponUrlLength] = codec.fromCode(codec.toCode(ch) - (couponUrlSeed + couponUrlSeed + couponUrlLength));
                                                couponUrlLength++;
                                            }
                                            bundle.putString(urlKey, new String(couponUrlCodes, 0, couponUrlLength));
                                            bundle.putString(emptyKey, "");
                                            // The titles come from string resources, so they
                                            // follow the device language; getString needs the
                                            // fragment attached.
                                            bundle.putString(titleKey, getString(R.string.menu_coupon));
                                            intent.putExtras(bundle);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        } else {
                                            short flagSeed = (short) (ShiftSeed.value() ^ 0xffffe595);
                                            short flagOffset = (short) (ShiftSeed.value() ^ 0xfffff42a);
                                            int[] flagCodes = new int["".length()];
                                            CharCursor flagCursor = new CharCursor("");
                                            int flagLength = 0;
                                            while (flagCursor.hasNext()) {
                                                int ch = flagCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                flagCodes[flagLength] = codec.fromCode(flagSeed + flagLength + codec.toCode(ch) + flagOffset);
                                                flagLength++;
                                            }
                                            // This code opens its own action with a single int
                                            // under flagKey: 1 when linkUrl equals the built
                                            // value, 0 otherwise.
                                            if (detailLinkUrl.equals(new String(flagCodes, 0, flagLength))) {
                                                Bundle bundle = new Bundle();
                                                short flagValueSeed = (short) (ShiftSeed.value() ^ 0xffffd39f);
                                                int[] flagValueCodes = new int["".length()];
                                                CharCursor flagValueCursor = new CharCursor("");
                                                int flagValueLength = 0;
                                                while (flagValueCursor.hasNext()) {
                                                    int ch = flagValueCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagValueCodes[flagValueLength] = codec.fromCode(codec.toCode(ch) - (flagValueSeed + flagValueSeed + flagValueSeed + flagValueLength));
                                                    flagValueLength++;
                                                }
                                                // equals is called on the built value, so a null
                                                // linkUrl gives false and flag 0 instead of
                                                // throwing.
                                                boolean isFlagValue = new String(flagValueCodes, 0, flagValueLength).equals(linkUrl);
                                                short flagKeySeed = (short) (MaskSeed.value() ^ 0x36dc);
                                                int[] flagKeyCodes = new int["".length()];
                                                CharCursor flagKeyCursor = new CharCursor("");
                                                int flagKeyLength = 0;
                                                while (flagKeyCursor.hasNext()) {
                                                    int ch = flagKeyCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagKeyCodes[flagKeyLength] = codec.fromCode(flagKeySeed + flagKeySeed + flagKeyLength + codec.toCode(ch));
                                                    flagKeyLength++;
                                                }
                                                String flagKey = new String(flagKeyCodes, 0, flagKeyLength);
                                                if (isFlagValue) {
                                                    bundle.putInt(flagKey, 1);
                                                } else {
                                                    bundle.putInt(flagKey, 0);
                                                }
                                                short flagActionSeed = (short) (ShiftSeed.value() ^ 0xffffad0a);
                                                short flagActionOffset = (short) (ShiftSeed.value() ^ 0xffffe78d);
                                                int[] flagActionCodes = new int["".length()];
                                                CharCursor flagActionCursor = new CharCursor("");
                                                int flagActionLength = 0;
                                                while (flagActionCursor.hasNext()) {
                                                    int ch = flagActionCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagActionCodes[flagActionLength] = codec.fromCode((flagActionLength * flagActionOffset ^ flagActionSeed) + codec.toCode(ch));
                                                    flagActionLength++;
                                                }
                                                String flagAction = new String(flagActionCodes, 0, flagActionLength);
                                                // Starts its own action with only the flag bundle as
                                                // extras.
                                                Intent intent = new Intent(flagAction);
                                                intent.putExtras(bundle);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            } else {
                                                short chargeSeed = (short) (OffsetSeed.value() ^ 0xffffa7bd);
                                                int[] chargeCodes = new int["".length()];
                                                CharCursor chargeCursor = new CharCursor("");
                                                int chargeLength = 0;
                                                while (chargeCursor.hasNext()) {
                                                    int ch = chargeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    chargeCodes[chargeLength] = codec.fromCode(chargeSeed + chargeSeed + chargeSeed + chargeLength + codec.toCode(ch));
                                                    chargeLength++;
                                                }
                                                // Charge is another 260 page, with its own built
                                                // address and the charge title.
                                                if (detailLinkUrl.equals(new String(chargeCodes, 0, chargeLength))) {
                                                    Intent intent = new Intent(action);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt(typeKey, 260);
                                                    short chargeUrlSeed = (short) (XorSeed.value() ^ 0xffff9b92);
                                                    short chargeUrlOffset = (short) (XorSeed.value() ^ 0xffff80fc);
                                                    int[] chargeUrlCodes = new int["".length()];
                                                    CharCursor chargeUrlCursor = new CharCursor("");
                                                    int chargeUrlLength = 0;
                                                    while (chargeUrlCursor.hasNext()) {
                                                        int ch = chargeUrlCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        int code = codec.toCode(ch);
                                                        chargeUrlCodes[chargeUrlLength] = codec.fromCode((KeyTable.values[chargeUrlLength % KeyTable.values.length]
                                                                ^ chargeUrlSeed + chargeUrlSeed + chargeUrlLength * chargeUrlOffset) + code);
                                                        chargeUrlLength++;
                                                    }
                                                    bundle.putString(urlKey, new String(chargeUrlCodes, 0, chargeUrlLength));
                                                    bundle.putString(emptyKey, "");
                                                    bundle.putString(titleKey, getString(R.string.menu_charge));
                                                    intent.putExtras(bundle);
                                                    intent.setPackage(getActivity().getPackageName());
                                                    startActivity(intent);
                                                } else {
                                                    short type145Seed = (short) (StepSeed.value() ^ 0x1caa);
                                                    int[] type145Codes = new int["".length()];
                                                    CharCursor type145Cursor = new CharCursor("");
                                                    int type145Length = 0;
                                                    while (type145Cursor.hasNext()) {
                                                        int ch = type145Cursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        type145Codes[type145Length] = codec.fromCode(codec.toCode(ch)
                                                                - (KeyTable.values[type145Length % KeyTable.values.length] ^ type145Seed + type145Length));
                                                        type145Length++;
                                                    }
                                                    // Types 145, 5, 48 and 131 each open the shared
                                                    // action with only typeKey set; money present,
                                                    // tested between them, is a 260 page with its own
                                                    // title.
                                                    if (detailLinkUrl.equals(new String(type145Codes, 0, type145Length))) {
                                                        Intent intent = new Intent(action);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt(typeKey, 145);
                                                        intent.putExtras(bundle);
                                                        intent.setPackage(getActivity().getPackageName());
                                                        startActivity(intent);
                                                    } else {
                                                        short moneyPresentSeed = (short) (XorSeed.value() ^ 0xffffb56b);
                                                        int[] moneyPresentCodes = new int["".length()];
                                                        CharCursor moneyPresentCursor = new CharCursor("");
                                                        int moneyPresentLength = 0;
                                                        while (moneyPresentCursor.hasNext()) {
                                                            int ch = moneyPresentCursor.next();
                                                            CharCodec codec = CharCodec.forChar(ch);
                                                            moneyPresentCodes[moneyPresentLength] = codec.fromCode((moneyPresentSeed ^ moneyPresentLength) + codec.toCode(ch));
                                                            moneyPresentLength++;
                                                        }
                                                        // Money present: typeKey 260 with its own address
                                                        // and the money-present title.
                                                        if (detailLinkUrl.equals(new String(moneyPresentCodes, 0, moneyPresentLength))) {
                                                            Intent intent = new Intent(action);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putInt(typeKey, 260);
                                                            short moneyPresentUrlSeed = (short) (OffsetSeed.value() ^ 0xffffd08c);
                                                            short moneyPresentUrlOffset = (short) (OffsetSeed.value() ^ 0xffff8787);
                                                            int[] moneyPresentUrlCodes = new int["".length()];
                                                            CharCursor moneyPresentUrlCursor = new CharCursor("");
                                                            int moneyPresentUrlLength = 0;
                                                            while (moneyPresentUrlCursor.hasNext()) {
                                                                int ch = moneyPresentUrlCursor.next();
                                                                CharCodec codec = CharCodec.forChar(ch);
                                                                moneyPresentUrlCodes[moneyPresentUrlLength] = codec.fromCode(codec.toCode(ch) - (moneyPresentUrlSeed + moneyPresentUrlLength) - moneyPresentUrlOffset);
                                                                moneyPresentUrlLength++;
                                                            }
                                                            bundle.putString(urlKey, new String(moneyPresentUrlCodes, 0, moneyPresentUrlLength));
                                                            bundle.putString(emptyKey, "");
                                                            bundle.putString(titleKey,
                                                                    getString(R.string.menu_ssg_money_present));
                                                            intent.putExtras(bundle);
                                                            intent.setPackage(getActivity().getPackageName());
                                                            startActivity(intent);
                                                        } else {
                                                            short type5Seed = (short) (BaseSeed.value() ^ 0xffffc6b6);
                                                            int[] type5Codes = new int["".length()];
                                                            CharCursor type5Cursor = new CharCursor("");
                                                            int type5Length = 0;
                                                            while (type5Cursor.hasNext()) {
                                                                int ch = type5Cursor.next();
                                                                CharCodec codec = CharCodec.forChar(ch);
                                                                type5Codes[type5Length] = codec.fromCode(codec.toCode(ch) - (type5Seed + type5Length));
                                                                type5Length++;
                                                            }
                                                            if (detailLinkUrl.equals(new String(type5Codes, 0, type5Length))) {
                                                                Intent intent = new Intent(action);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putInt(typeKey, 5);
                                                                intent.putExtras(bundle);
                                                                intent.setPackage(getActivity().getPackageName());
                                                                startActivity(intent);
                                                            } else {
                                                                short type48Seed = (short) (MaskSeed.value() ^ 0x73e1);
                                                                short type48Offset = (short) (MaskSeed.value() ^ 0x6936);
                                                                int[] type48Codes = new int["".length()];
                                                                CharCursor type48Cursor = new CharCursor("");
                                                                int type48Length = 0;
                                                                while (type48Cursor.hasNext()) {
                                                                    int ch = type48Cursor.next();
                                                                    CharCodec codec = CharCodec.forChar(ch);
                                                                    type48Codes[type48Length] = codec.fromCode(codec.toCode(ch) - (type48Seed + type48Length) + type48Offset);
                                                                    type48Length++;
                                                                }
                                                                if (detailLinkUrl.equals(new String(type48Codes, 0, type48Length))) {
                                                                    Intent intent = new Intent(action);
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putInt(typeKey, 48);
                                                                    intent.putExtras(bundle);
                                                                    intent.setPackage(getActivity().getPackageName());
                                                                    startActivity(intent);
                                                                } else {
                                                                    short type131Seed = (short) (XorSeed.value() ^ 0xffffe847);
                                                                    short type131Offset = (short) (XorSeed.value() ^ 0xffff90f3);
                                                                    int[] type131Codes = new int["".length()];
                                                                    CharCursor type131Cursor = new CharCursor("");
                                                                    int type131Length = 0;
                                                                    while (type131Cursor.hasNext()) {
                                                                        int ch = type131Cursor.next();
                                                                        CharCodec codec = CharCodec.forChar(ch);
                                                                        type131Codes[type131Length] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[type131Length
                                                                                % KeyTable.values.length] ^ type131Length * type131Offset + type131Seed));
                                                                        type131Length++;
                                                                    }
                                                                    if (detailLinkUrl.equals(new String(type131Codes, 0, type131Length))) {
                                                                        Intent intent = new Intent(action);
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putInt(typeKey, 131);
                                                                        intent.putExtras(bundle);
                                                                        intent.setPackage(getActivity().getPackageName());
                                                                        startActivity(intent);
                                                                    } else {
                                                                        short optionSeed = (short) (XorSeed.value() ^ 0xffffe15f);
                                                                        short optionOffset = (short) (XorSeed.value() ^ 0xffffa1bc);
                                                                        int[] optionCodes = new int["".length()];
                                                                        CharCursor optionCursor = new CharCursor("");
                                                                        int optionLength = 0;
                                                                        while (optionCursor.hasNext()) {
                                                                            int ch = optionCursor.next();
                                                                            CharCodec codec = CharCodec.forChar(ch);
                                                                            optionCodes[optionLength] = codec.fromCode(codec.toCode(ch) - (optionLength * optionOffset ^ optionSeed));
                                                                            optionLength++;
                                                                        }
                                                                        // This code starts an action built just for it,
                                                                        // carrying one boolean extra set to true.
                                                                        if (detailLinkUrl.equals(new String(optionCodes, 0, optionLength))) {
                                                                            short optionActionSeed = (short) (ShiftSeed.value() ^ 0xffffdd47);
                                                                            int[] optionActionCodes = new int["".length()];
                                                                            CharCursor optionActionCursor = new CharCursor("");
                                                                            int optionActionLength = 0;
                                                                            while (optionActionCursor.hasNext()) {
                                                                                int ch = optionActionCursor.next();
                                                                                CharCodec codec = CharCodec.forChar(ch);
                                                                                optionActionCodes[optionActionLength] = codec.fromCode(optionActionSeed + optionActionLength + codec.toCode(ch));
                                                                                optionActionLength++;
                                                                            }
                                                                            String optionAction = new String(optionActionCodes, 0, optionActionLength);
                                                                            // Its own action, not the shared one built at the
                                                                            // top of the method.
                                                                            Intent intent = new Intent(optionAction);
                                                                            Bundle bundle = new Bundle();
                                                                            short optionKeySeed = (short) (MixSeed.value() ^ 0x318b);
                                                                            short optionKeyOffset = (short) (MixSeed.value() ^ 0x43fc);
                                                                            int[] optionKeyCodes = new int["".length()];
                                                                            CharCursor optionKeyCursor = new CharCursor("");
                                                                            int optionKeyLength = 0;
                                                                            while (optionKeyCursor.hasNext()) {
                                                                                int ch = optionKeyCursor.next();
                                                                                CharCodec codec = CharCodec.forChar(ch);
                                                                                optionKeyCodes[optionKeyLength] = codec.fromCode(optionKeySeed + optionKeyLength + codec.toCode(ch) - optionKeyOffset);
                                                                                optionKeyLength++;
                                                                            }
                                                                            bundle.putBoolean(new String(optionKeyCodes, 0, optionKeyLength), true);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(TagDecoder.decode("",
                                                                                (short) (OffsetSeed.value() ^ 0xffff970e)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            // From here on, each compared code comes from a
                                                                            // single decoder call with a seed. A match opens the
                                                                            // shared action with typeKey 1, 2, 151, 4, 8 or 256,
                                                                            // or a 260 page with a title from resources.
                                                                            bundle.putInt(typeKey, 1);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(ValueDecoder.decode("",
                                                                                (short) (MixSeed.value() ^ 0x24b8)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 2);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(PathDecoder.decode("",
                                                                                (short) (OffsetSeed.value() ^ 0xfffffa20)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 2);
                                                                            intent.putExtras(bundle);
                                                                            bundle.putString(KeyDecoder.decodePair("",
                                                                                    (short) (StepSeed.value() ^ 0x24f6),
                                                                                    (short) (StepSeed.value() ^ 0x6f9e)),
                                                                                    TokenDecoder.decode("", (short) (MixSeed.value() ^ 0x4cf9)));
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(KeyDecoder.decode("",
                                                                                (short) (SaltSeed.value() ^ 0xffff833d)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            // Type 151 carries one built string value and two
                                                                            // empty strings under built keys.
                                                                            bundle.putInt(typeKey, 151);
                                                                            bundle.putString(WordDecoder.decodePair("",
                                                                                    (short) (SaltSeed.value() ^ 0xfffffe59),
                                                                                    (short) (SaltSeed.value() ^ 0xffffa262)),
                                                                                    KeyDecoder.decodeMasked("",
                                                                                    (short) (ShiftSeed.value() ^ 0xffffa637)));
                                                                            bundle.putString(CodeDecoder.decodePair("",
                                                                                    (short) (MaskSeed.value() ^ 0x9ee),
                                                                                    (short) (MaskSeed.value() ^ 0x4e65)), "");
                                                                            bundle.putString(PathDecoder.decodeMasked("",
                                                                                    (short) (BaseSeed.value() ^ 0xffffaf99)), "");
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(LabelDecoder.decode("",
                                                                                (short) (StepSeed.value() ^ 0x10f2)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 4);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(NameDecoder.decodePair("",
                                                                                (short) (BaseSeed.value() ^ 0xffffb3cd),
                                                                                (short) (BaseSeed.value() ^ 0xffffc7f4)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 8);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(TextDecoder.decode("",
                                                                                (short) (SaltSeed.value() ^ 0xffffb782)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 256);
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(LabelDecoder.decodePair("",
                                                                                (short) (MixSeed.value() ^ 0x1a8),
                                                                                (short) (MixSeed.value() ^ 0x301e)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            // Gift-code page: typeKey 260 with a built address
                                                                            // and the gift-code title. The branches that follow,
                                                                            // up to assurance, keep this shape with their own
                                                                            // address and title.
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    TokenDecoder.decodePair("",
                                                                                    (short) (MixSeed.value() ^ 0x4354),
                                                                                    (short) (MixSeed.value() ^ 0x4444)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_giftcode));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(TextDecoder.decodePair("",
                                                                                (short) (SaltSeed.value() ^ 0xfffff2fb),
                                                                                (short) (SaltSeed.value() ^ 0xffffe795)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    WordDecoder.decode("",
                                                                                    (short) (MixSeed.value() ^ 0x35e)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_afficard));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(ValueDecoder.decodePair("",
                                                                                (short) (ShiftSeed.value() ^ 0xffffb7b9),
                                                                                (short) (ShiftSeed.value() ^ 0xffffc533)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    TagDecoder.decode("",
                                                                                    (short) (MaskSeed.value() ^ 0x178c)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_delivery));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(ValueDecoder.decode("",
                                                                                (short) (BaseSeed.value() ^ 0xffffd2df)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    PathDecoder.decode("",
                                                                                    (short) (StepSeed.value() ^ 0xe4f)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_paycon));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(KeyDecoder.decodePair("",
                                                                                (short) (OffsetSeed.value() ^ 0xffff9d83),
                                                                                (short) (OffsetSeed.value() ^ 0xfffff6a8)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    TokenDecoder.decode("",
                                                                                    (short) (BaseSeed.value() ^ 0xffff9d80)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_flower));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(KeyDecoder.decode("",
                                                                                (short) (XorSeed.value() ^ 0xffff88a0)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    WordDecoder.decodePair("",
                                                                                    (short) (StepSeed.value() ^ 0x1892),
                                                                                    (short) (StepSeed.value() ^ 0x2381)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_smart_store));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(KeyDecoder.decodeMasked("",
                                                                                (short) (SaltSeed.value() ^ 0xffff99cb)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    CodeDecoder.decodePair("",
                                                                                    (short) (MaskSeed.value() ^ 0x47a3),
                                                                                    (short) (MaskSeed.value() ^ 0x552a)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_insurance));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(PathDecoder.decodeMasked("",
                                                                                (short) (XorSeed.value() ^ 0xffff8976)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    LabelDecoder.decode("",
                                                                                    (short) (XorSeed.value() ^ 0xfffff0fe)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_loan));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else if (detailLinkUrl.equals(NameDecoder.decodePair("",
                                                                                (short) (StepSeed.value() ^ 0x14d7),
                                                                                (short) (StepSeed.value() ^ 0xb06)))) {
                                                                            Intent intent = new Intent(action);
                                                                            Bundle bundle = new Bundle();
                                                                            bundle.putInt(typeKey, 260);
                                                                            bundle.putString(urlKey,
                                                                                    TextDecoder.decode("",
                                                                                    (short) (MaskSeed.value() ^ 0x53d3)));
                                                                            bundle.putString(emptyKey, "");
                                                                            bundle.putString(titleKey,
                                                                                    getString(R.string.menu_assurance));
                                                                            intent.putExtras(bundle);
                                                                            intent.setPackage(getActivity().getPackageName());
                                                                            startActivity(intent);
                                                                        } else {
                                                                            // The final group covers provider pages. The
                                                                            // provider key and value are built once and added to
                                                                            // every 261 page here, and to the one 260 page that
                                                                            // forwards linkUrl.
                                                                            boolean isInsuranceSamsung = detailLinkUrl.equals(LabelDecoder.decodePair("",
                                                                                    (short) (ShiftSeed.value() ^ 0xffff83f5),
                                                                                    (short) (ShiftSeed.value() ^ 0xffffe2d5)));
                                                                            String providerValue = TokenDecoder.decodePair("",
                                                                                    (short) (XorSeed.value() ^ 0xffffe848),
                                                                                    (short) (XorSeed.value() ^ 0xffffa793));
                                                                            String providerKey = TextDecoder.decodePair("",
                                                                                    (short) (ShiftSeed.value() ^ 0xffffc950),
                                                                                    (short) (ShiftSeed.value() ^ 0xffffdb62));
                                                                            // The Samsung, DB, Lina and ezgoing pages use
                                                                            // typeKey 261 with a built address. The two branches
                                                                            // after them forward the caller's linkUrl instead,
                                                                            // one with 260 and one with 261.
                                                                            if (isInsuranceSamsung) {
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        WordDecoder.decode("",
                                                                                        (short) (MaskSeed.value() ^ 0x37f5)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(R.string.menu_insurance_samsung));
                                                                                // The provider pair goes in last, after the title.
                                                                                bundle.putString(providerKey, providerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(ValueDecoder.decodePair("",
                                                                                    (short) (OffsetSeed.value() ^ 0xffffd72b),
                                                                                    (short) (OffsetSeed.value() ^ 0xffff847c)))) {
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        TagDecoder.decode("",
                                                                                        (short) (SaltSeed.value() ^ 0xfffffb03)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(R.string.menu_insurance_db));
                                                                                bundle.putString(providerKey, providerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(ValueDecoder.decode("",
                                                                                    (short) (StepSeed.value() ^ 0x4576)))) {
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        PathDecoder.decode("",
                                                                                        (short) (OffsetSeed.value() ^ 0xffffb4ff)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(R.string.menu_insurance_lina));
                                                                                bundle.putString(providerKey, providerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(KeyDecoder.decodePair("",
                                                                                    (short) (BaseSeed.value() ^ 0xffffe753),
                                                                                    (short) (BaseSeed.value() ^ 0xffff9644)))) {
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                bundle.putString(urlKey,
                                                                                        TokenDecoder.decode("",
                                                                                        (short) (MaskSeed.value() ^ 0x7816)));
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(providerKey, providerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(KeyDecoder.decode("",
                                                                                    (short) (MixSeed.value() ^ 0x3810)))) {
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 260);
                                                                                // linkUrl is passed through unchanged; from nextPage
                                                                                // it is the empty string supplied there.
                                                                                bundle.putString(urlKey, linkUrl);
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(providerKey, providerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(WordDecoder.decodePair("",
                                                                                    (short) (BaseSeed.value() ^ 0xffffc980),
                                                                                    (short) (BaseSeed.value() ^ 0xffffc240)))) {
                                                                                Intent intent = new Intent(action);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putInt(typeKey, 261);
                                                                                // Same as the 260 branch above, except the type is
                                                                                // 261.
                                                                                bundle.putString(urlKey, linkUrl);
                                                                                bundle.putString(emptyKey, "");
                                                                                bundle.putString(titleKey,
                                                                                        getString(R.string.menu_insurance_ezgoing));
                                                                                bundle.putString(providerKey, providerValue);
                                                                                intent.putExtras(bundle);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(KeyDecoder.decodeMasked("",
                                                                                    (short) (MaskSeed.value() ^ 0x65e2)))) {
                                                                                // Each of the last four codes starts a built action
                                                                                // with no extras. A code that matches nothing falls
                                                                                // through without navigating.
                                                                                String insuranceAction = CodeDecoder.decodePair("",
                                                                                        (short) (ShiftSeed.value() ^ 0xffffbff1),
                                                                                        (short) (ShiftSeed.value() ^ 0xffffed69));
                                                                                Intent intent = new Intent(insuranceAction);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(PathDecoder.decodeMasked("",
                                                                                    (short) (OffsetSeed.value() ^ 0xffffc1f6)))) {
                                                                                String insuranceAction = LabelDecoder.decode("",
                                                                                        (short) (MaskSeed.value() ^ 0x3b19));
                                                                                Intent intent = new Intent(insuranceAction);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(NameDecoder.decodePair("",
                                                                                    (short) (MaskSeed.value() ^ 0x6ddd),
                                                                                    (short) (MaskSeed.value() ^ 0x7d80)))) {
                                                                                String insuranceAction = TextDecoder.decode("",
                                                                                        (short) (BaseSeed.value() ^ 0xffffb5b3));
                                                                                Intent intent = new Intent(insuranceAction);
                                                                                intent.setPackage(getActivity().getPackageName());
                                                                                startActivity(intent);
                                                                            } else if (detailLinkUrl.equals(LabelDecoder.decodePair("",
                                                                                    (short) (BaseSeed.value() ^ 0xffffd0e3),
                                                                                    (short) (BaseSeed.value() ^ 0xffffd0e8)))) {
                                                                                String insuranceAction = TokenDecoder.decodePair("",
                                                                                        (short) (OffsetSeed.value() ^ 0xffffbfb9),
                                                                                        (short) (OffsetSeed.value() ^ 0xffff9ae0));
                                                                                Intent intent = new Intent(insuranceAction);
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

    /**
     * Opens a menu item by its page type, tested in order. A link page opens the shared action as
     * type 260 with the item's link, detail link and name. An external type dispatches the trimmed
     * link, and type 151 passes link, detail link and button name. A menu-link type hands the
     * trimmed detail link to menuLink, one type is ignored, and a provider type opens 261 with the
     * three strings plus a provider pair. An unknown type does nothing; nextPagePopup calls this
     * directly or from its dialog's positive button.
     */
    private void nextPage(LifeMenuModel data) {
        short pageTypeLabelSeed = (short) (StepSeed.value() ^ 0x19ff);
        short pageTypeLabelOffset = (short) (StepSeed.value() ^ 0x221a);
        int[] pageTypeLabelCodes = new int["".length()];
        CharCursor pageTypeLabelCursor = new CharCursor("");
        int pageTypeLabelLength = 0;
        while (pageTypeLabelCursor.hasNext()) {
            int ch = pageTypeLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            pageTypeLabelCodes[pageTypeLabelLength] = codec.fromCode(codec.toCode(ch) - (pageTypeLabelLength * pageTypeLabelOffset ^ pageTypeLabelSeed));
            pageTypeLabelLength++;
        }
        String pageTypeLabel = new String(pageTypeLabelCodes, 0, pageTypeLabelLength);
        // Logs the item's page type and detail link before branching.
        Logger.logDebug(pageTypeLabel + data.getPageTyp());
        short detailLabelSeed = (short) (OffsetSeed.value() ^ 0xffff9d5e);
        int[] detailLabelCodes = new int["".length()];
        CharCursor detailLabelCursor = new CharCursor("");
        int detailLabelLength = 0;
        while (detailLabelCursor.hasNext()) {
            int ch = detailLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLabelCodes[detailLabelLength] = codec.fromCode(detailLabelSeed + detailLabelLength + codec.toCode(ch));
            detailLabelLength++;
        }
        String detailLabel = new String(detailLabelCodes, 0, detailLabelLength);
        Logger.logDebug(detailLabel + data.getDetailLinkUrl());

        short linkPageSeed = (short) (OffsetSeed.value() ^ 0xffffb575);
        short linkPageOffset = (short) (OffsetSeed.value() ^ 0xffffccd1);
        int[] linkPageCodes = new int["".length()];
        CharCursor linkPageCursor = new CharCursor("");
        int linkPageLength = 0;
        while (linkPageCursor.hasNext()) {
            int ch = linkPageCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkPageCodes[linkPageLength] = codec.fromCode(linkPageSeed + linkPageLength + codec.toCode(ch) - linkPageOffset);
            linkPageLength++;
        }
        // equals is called on the built string, so a null page type never matches and never
        // throws.
        boolean isLinkPage = new String(linkPageCodes, 0, linkPageLength).equals(data.getPageTyp());
        short menuNameKeySeed = (short) (StepSeed.value() ^ 0x1083);
        int[] menuNameKeyCodes = new int["".length()];
        CharCursor menuNameKeyCursor = new CharCursor("");
        int menuNameKeyLength = 0;
        while (menuNameKeyCursor.hasNext()) {
            int ch = menuNameKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            menuNameKeyCodes[menuNameKeyLength] = codec.fromCode(codec.toCode(ch) - (menuNameKeySeed ^ menuNameKeyLength));
            menuNameKeyLength++;
        }
        // The keys for name, detail link and link, plus typeKey and the action, are built once and
        // shared by the 260 and 261 branches.
        String menuNameKey = new String(menuNameKeyCodes, 0, menuNameKeyLength);
        short detailUrlKeySeed = (short) (OffsetSeed.value() ^ 0xfffff399);
        int[] detailUrlKeyCodes = new int["".length()];
        CharCursor detailUrlKeyCursor = new CharCursor("");
        int detailUrlKeyLength = 0;
        while (detailUrlKeyCursor.hasNext()) {
            int ch = detailUrlKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            detailUrlKeyCodes[detailUrlKeyLength] = codec.fromCode((KeyTable.values[detailUrlKeyLength % KeyTable.values.length] ^ detailUrlKeySeed + detailUrlKeySeed + detailUrlKeyLength) + code);
            detailUrlKeyLength++;
        }
        String detailUrlKey = new String(detailUrlKeyCodes, 0, detailUrlKeyLength);
        short linkUrlKeySeed = (short) (MaskSeed.value() ^ 0x77b9);
        int[] linkUrlKeyCodes = new int["".length()];
        CharCursor linkUrlKeyCursor = new CharCursor("");
        int linkUrlKeyLength = 0;
        while (linkUrlKeyCursor.hasNext()) {
            int ch = linkUrlKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkUrlKeyCodes[linkUrlKeyLength] = codec.fromCode(codec.toCode(ch) - (linkUrlKeySeed + linkUrlKeySeed + linkUrlKeyLength));
            linkUrlKeyLength++;
        }
        String linkUrlKey = new String(linkUrlKeyCodes, 0, linkUrlKeyLength);
        short typeKeySeed = (short) (OffsetSeed.value() ^ 0xffffb2df);
        short typeKeyOffset = (short) (OffsetSeed.value() ^ 0xffff8caf);
        int[] typeKeyCodes = new int["".length()];
        CharCursor typeKeyCursor = new CharCursor("");
        int typeKeyLength = 0;
        while (typeKeyCursor.hasNext()) {
            int ch = typeKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeKeyCodes[typeKeyLength] = codec.fromCode(typeKeySeed + typeKeyLength + codec.toCode(ch) + typeKeyOffset);
            typeKeyLength++;
        }
        String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
        short actionSeed = (short) (BaseSeed.value() ^ 0xffffc274);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionSeed + actionSeed + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        // Link page: the three item strings are passed as they are, null values included.
        if (isLinkPage) {
            Intent intent = new Intent(action);
            Bundle bundle = new Bundle();
            bundle.putInt(typeKey, 260);
            bundle.putString(linkUrlKey, data.getLinkUrl());
            bundle.putString(detailUrlKey, data.getDetailLinkUrl());
            bundle.putString(menuNameKey, data.getMenuNm());
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            startActivity(intent);
        } else {
            short externalPageSeed = (short) (MaskSeed.value() ^ 0x6d73);
            int[] externalPageCodes = new int["".length()];
            CharCursor externalPageCursor = new CharCursor("");
            int externalPageLength = 0;
            while (externalPageCursor.hasNext()) {
                int ch = externalPageCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                externalPageCodes[externalPageLength] = codec.fromCode(externalPageSeed + externalPageSeed + externalPageLength + codec.toCode(ch));
                externalPageLength++;
            }
            if (new String(externalPageCodes, 0, externalPageLength).equals(data.getPageTyp())) {
                // The link must be non-null here, because it is trimmed before dispatch.
                Utils.dispatchIntentReflectively(getActivity(), data.getLinkUrl().trim());
            } else {
                short type151PageSeed = (short) (MixSeed.value() ^ 0x1e4a);
                short type151PageOffset = (short) (MixSeed.value() ^ 0x5dc7);
                int[] type151PageCodes = new int["".length()];
                CharCursor type151PageCursor = new CharCursor("");
                int type151PageLength = 0;
                while (type151PageCursor.hasNext()) {
                    int ch = type151PageCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    type151PageCodes[type151PageLength] = codec.fromCode((type151PageLength * type151PageOffset ^ type151PageSeed) + codec.toCode(ch));
                    type151PageLength++;
                }
                // Type 151 sends the button name instead of the menu name, under keys of its own.
                if (new String(type151PageCodes, 0, type151PageLength).equals(data.getPageTyp())) {
                    Intent intent = new Intent(action);
                    Bundle bundle = new Bundle();
                    bundle.putInt(typeKey, 151);
                    short type151LinkKeySeed = (short) (MaskSeed.value() ^ 0x3750);
                    int[] type151LinkKeyCodes = new int["".length()];
                    CharCursor type151LinkKeyCursor = new CharCursor("");
                    int type151LinkKeyLength = 0;
                    while (type151LinkKeyCursor.hasNext()) {
                        int ch = type151LinkKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        type151LinkKeyCodes[type151LinkKeyLength] = codec.fromCode(type151LinkKeySeed + type151LinkKeySeed + type151LinkKeySeed + type151LinkKeyLength + codec.toCode(ch));
                        type151LinkKeyLength++;
                    }
                    bundle.putString(new String(type151LinkKeyCodes, 0, type151LinkKeyLength), data.getLinkUrl());
                    short type151DetailKeySeed = (short) (StepSeed.value() ^ 0x52d6);
                    short type151DetailKeyOffset = (short) (StepSeed.value() ^ 0x77fc);
                    int[] type151DetailKeyCodes = new int["".length()];
                    CharCursor type151DetailKeyCursor = new CharCursor("");
                    int type151DetailKeyLength = 0;
                    while (type151DetailKeyCursor.hasNext()) {
                        int ch = type151DetailKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        type151DetailKeyCodes[type151DetailKeyLength] = codec.fromCode((KeyTable.values[type151DetailKeyLength % KeyTable.values.length] ^ type151DetailKeySeed + type151DetailKeySeed + type151DetailKeyLength * type151DetailKeyOffset) + code);
                        type151DetailKeyLength++;
                    }
                    bundle.putString(new String(type151DetailKeyCodes, 0, type151DetailKeyLength), data.getDetailLinkUrl());
                    short type151ButtonKeySeed = (short) (SaltSeed.value() ^ 0xffffdee0);
                    int[] type151ButtonKeyCodes = new int["".length()];
                    CharCursor type151ButtonKeyCursor = new CharCursor("");
                    int type151ButtonKeyLength = 0;
                    while (type151ButtonKeyCursor.hasNext()) {
                        int ch = type151ButtonKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        type151ButtonKeyCodes[type151ButtonKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[type151ButtonKeyLength % KeyTable.values.length] ^ type151ButtonKeySeed + type151ButtonKeyLength));
                        type151ButtonKeyLength++;
                    }
                    bundle.putString(new String(type151ButtonKeyCodes, 0, type151ButtonKeyLength), data.getMenuBtnNm());
                    intent.putExtras(bundle);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                } else {
                    short menuLinkPageSeed = (short) (MixSeed.value() ^ 0x79b0);
                    int[] menuLinkPageCodes = new int["".length()];
                    CharCursor menuLinkPageCursor = new CharCursor("");
                    int menuLinkPageLength = 0;
                    while (menuLinkPageCursor.hasNext()) {
                        int ch = menuLinkPageCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        menuLinkPageCodes[menuLinkPageLength] = codec.fromCode((menuLinkPageSeed ^ menuLinkPageLength) + codec.toCode(ch));
                        menuLinkPageLength++;
                    }
                    if (new String(menuLinkPageCodes, 0, menuLinkPageLength).equals(data.getPageTyp())) {
                        // Delegates to menuLink with the detail link as the code and an empty
                        // linkUrl, so menuLink branches that forward linkUrl pass an empty string.
                        // The detail link must be non-null because of trim().
                        menuLink(data.getDetailLinkUrl().trim(), "");
                    } else {
                        short ignoredPageSeed = (short) (SaltSeed.value() ^ 0xffffae87);
                        short ignoredPageOffset = (short) (SaltSeed.value() ^ 0xfffffa9c);
                        int[] ignoredPageCodes = new int["".length()];
                        CharCursor ignoredPageCursor = new CharCursor("");
                        int ignoredPageLength = 0;
                        while (ignoredPageCursor.hasNext()) {
                            int ch = ignoredPageCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            ignoredPageCodes[ignoredPageLength] = codec.fromCode(codec.toCode(ch) - (ignoredPageSeed + ignoredPageLength) - ignoredPageOffset);
                            ignoredPageLength++;
                        }
                        // The matching page type is ignored and nothing opens; every other type
                        // goes on to the provider check.
                        if (!new String(ignoredPageCodes, 0, ignoredPageLength).equals(data.getPageTyp())) {
                            short providerPageSeed = (short) (ShiftSeed.value() ^ 0xffffa215);
                            int[] providerPageCodes = new int["".length()];
                            CharCursor providerPageCursor = new CharCursor("");
                            int providerPageLength = 0;
                            while (providerPageCursor.hasNext()) {
                                int ch = providerPageCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                providerPageCodes[providerPageLength] = codec.fromCode(codec.toCode(ch) - (providerPageSeed + providerPageLength));
                                providerPageLength++;
                            }
                            // Provider page: type 261 with the same three strings as the link
                            // page, plus a provider key and value.
                            if (new String(providerPageCodes, 0, providerPageLength).equals(data.getPageTyp())) {
                                Intent intent = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putInt(typeKey, 261);
                                bundle.putString(linkUrlKey, data.getLinkUrl());
                                bundle.putString(detailUrlKey, data.getDetailLinkUrl());
                                bundle.putString(menuNameKey, data.getMenuNm());
                                short providerKeySeed = (short) (StepSeed.value() ^ 0x24ab);
                                short providerKeyOffset = (short) (StepSeed.value() ^ 0x3c9e);
                                int[] providerKeyCodes = new int["".length()];
                                CharCursor providerKeyCursor = new CharCursor("");
                                int providerKeyLength = 0;
                                while (providerKeyCursor.hasNext()) {
                                    int ch = providerKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    providerKeyCodes[providerKeyLength] = codec.fromCode(codec.toCode(ch) - (providerKeySeed + providerKeyLength) + providerKeyOffset);
                                    providerKeyLength++;
                                }
                                String providerKey = new String(providerKeyCodes, 0, providerKeyLength);
                                short providerValueSeed = (short) (OffsetSeed.value() ^ 0xffffd594);
                                short providerValueOffset = (short) (OffsetSeed.value() ^ 0xffffdeea);
                                int[] providerValueCodes = new int["".length()];
                                CharCursor providerValueCursor = new CharCursor("");
                                int providerValueLength = 0;
                                while (providerValueCursor.hasNext()) {
                                    int ch = providerValueCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    providerValueCodes[providerValueLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[providerValueLength % KeyTable.values.length] ^ providerValueLength * providerValueOffset + providerValueSeed));
                                    providerValueLength++;
                                }
                                bundle.putString(providerKey, new String(providerValueCodes, 0, providerValueLength));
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
     * Logs the item's page type, links, button name, popup type and message, then branches on the
     * popup type. One type shows the message as a toast and stops there. Another shows a
     * two-button dialog whose positive button continues to nextPage. Any other type, null
     * included, goes straight to nextPage; every tap on a grid item, title row or benefit row
     * comes through here.
     */
    private void nextPagePopup(LifeMenuModel data) {
        short pageTypeLabelSeed = (short) (SaltSeed.value() ^ 0xffff9a9f);
        short pageTypeLabelOffset = (short) (SaltSeed.value() ^ 0xffffe6aa);
        int[] pageTypeLabelCodes = new int["".length()];
        CharCursor pageTypeLabelCursor = new CharCursor("");
        int pageTypeLabelLength = 0;
        while (pageTypeLabelCursor.hasNext()) {
            int ch = pageTypeLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            pageTypeLabelCodes[pageTypeLabelLength] = codec.fromCode(codec.toCode(ch) - (pageTypeLabelLength * pageTypeLabelOffset ^ pageTypeLabelSeed));
            pageTypeLabelLength++;
        }
        String pageTypeLabel = new String(pageTypeLabelCodes, 0, pageTypeLabelLength);
        // These debug lines record each field of the item that the branches below or nextPage
        // depend on.
        Logger.logDebug(pageTypeLabel + data.getPageTyp());
        short linkLabelSeed = (short) (MaskSeed.value() ^ 0x6c3f);
        int[] linkLabelCodes = new int["".length()];
        CharCursor linkLabelCursor = new CharCursor("");
        int linkLabelLength = 0;
        while (linkLabelCursor.hasNext()) {
            int ch = linkLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkLabelCodes[linkLabelLength] = codec.fromCode(linkLabelSeed + linkLabelLength + codec.toCode(ch));
            linkLabelLength++;
        }
        String linkLabel = new String(linkLabelCodes, 0, linkLabelLength);
        Logger.logDebug(linkLabel + data.getLinkUrl());
        short detailLabelSeed = (short) (MixSeed.value() ^ 0x66d6);
        short detailLabelOffset = (short) (MixSeed.value() ^ 0x2e7c);
        int[] detailLabelCodes = new int["".length()];
        CharCursor detailLabelCursor = new CharCursor("");
        int detailLabelLength = 0;
        while (detailLabelCursor.hasNext()) {
            int ch = detailLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailLabelCodes[detailLabelLength] = codec.fromCode(detailLabelSeed + detailLabelLength + codec.toCode(ch) - detailLabelOffset);
            detailLabelLength++;
        }
        String detailLabel = new String(detailLabelCodes, 0, detailLabelLength);
        Logger.logDebug(detailLabel + data.getDetailLinkUrl());
        short buttonLabelSeed = (short) (MaskSeed.value() ^ 0x1b75);
        int[] buttonLabelCodes = new int["".length()];
        CharCursor buttonLabelCursor = new CharCursor("");
        int buttonLabelLength = 0;
        while (buttonLabelCursor.hasNext()) {
            int ch = buttonLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            buttonLabelCodes[buttonLabelLength] = codec.fromCode(codec.toCode(ch) - (buttonLabelSeed ^ buttonLabelLength));
            buttonLabelLength++;
        }
        String buttonLabel = new String(buttonLabelCodes, 0, buttonLabelLength);
        Logger.logDebug(buttonLabel + data.getMenuBtnNm());
        short popupTypeLabelSeed = (short) (ShiftSeed.value() ^ 0xffff8f54);
        int[] popupTypeLabelCodes = new int["".length()];
        CharCursor popupTypeLabelCursor = new CharCursor("");
        int popupTypeLabelLength = 0;
        while (popupTypeLabelCursor.hasNext()) {
            int ch = popupTypeLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            popupTypeLabelCodes[popupTypeLabelLength] = codec.fromCode((KeyTable.values[popupTypeLabelLength % KeyTable.values.length] ^ popupTypeLabelSeed + popupTypeLabelSeed + popupTypeLabelLength) + code);
            popupTypeLabelLength++;
        }
        String popupTypeLabel = new String(popupTypeLabelCodes, 0, popupTypeLabelLength);
        Logger.logDebug(popupTypeLabel + data.getPopupTyp());
        short popupMsgLabelSeed = (short) (SaltSeed.value() ^ 0xffffd6ea);
        int[] popupMsgLabelCodes = new int["".length()];
        CharCursor popupMsgLabelCursor = new CharCursor("");
        int popupMsgLabelLength = 0;
        while (popupMsgLabelCursor.hasNext()) {
            int ch = popupMsgLabelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            popupMsgLabelCodes[popupMsgLabelLength] = codec.fromCode(codec.toCode(ch) - (popupMsgLabelSeed + popupMsgLabelSeed + popupMsgLabelLength));
            popupMsgLabelLength++;
        }
        String popupMsgLabel = new String(popupMsgLabelCodes, 0, popupMsgLabelLength);
        Logger.logDebug(popupMsgLabel + data.getPopupMsg());

        short toastTypeSeed = (short) (MixSeed.value() ^ 0x79a);
        short toastTypeOffset = (short) (MixSeed.value() ^ 0x78b0);
        int[] toastTypeCodes = new int["".length()];
        CharCursor toastTypeCursor = new CharCursor("");
        int toastTypeLength = 0;
        while (toastTypeCursor.hasNext()) {
            int ch = toastTypeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            toastTypeCodes[toastTypeLength] = codec.fromCode(toastTypeSeed + toastTypeLength + codec.toCode(ch) + toastTypeOffset);
            toastTypeLength++;
        }
        // equals is called on the built string, so a null popup type moves on to the next check.
        if (new String(toastTypeCodes, 0, toastTypeLength).equals(data.getPopupTyp())) {
            // The toast only shows the message; nextPage is not called for this popup type.
            SSGToast.showToast(getActivity(), data.getPopupMsg(), 1);
        } else {
            short dialogTypeSeed = (short) (MixSeed.value() ^ 0x7fd0);
            int[] dialogTypeCodes = new int["".length()];
            CharCursor dialogTypeCursor = new CharCursor("");
            int dialogTypeLength = 0;
            while (dialogTypeCursor.hasNext()) {
                int ch = dialogTypeCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                dialogTypeCodes[dialogTypeLength] = codec.fromCode(codec.toCode(ch) - (dialogTypeSeed + dialogTypeSeed + dialogTypeSeed + dialogTypeLength));
                dialogTypeLength++;
            }
            // Confirmation type: the item opens only if the user presses the positive button.
            if (new String(dialogTypeCodes, 0, dialogTypeLength).equals(data.getPopupTyp())) {
                // getContext() returns null when the fragment is detached, and the builder
                // receives it as it is.
                Context context = getContext();
                new SSGAlertDialog.Builder(context)
                        .setMessage(data.getPopupMsg())
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button only closes the dialog.
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens the item; data is the method parameter
                                // captured by the listener.
                                nextPage(data);
                            }
                        })
                        .create()
                        .show();
            } else {
                // Any other popup type opens the item directly.
                nextPage(data);
            }
        }
    }

    /**
     * Starts the server request for this screen. The handshake manager encrypts the device id, and
     * two stored preference values when they are not empty. The request is built through
     * HttpHelper.getFinancialMain with the app version name and queued under a tag. The response
     * listener restores the content view and turns the result code into a message for
     * onHandleMessage; the error listener and both catch blocks dismiss the progress dialog, clear
     * mNetworkFlag and send an error or retry message. It reads mPreferences and adds to
     * mRequestQueue, both inherited fields.
     */
    private void requestFinancialMain() {
        short prefKeySeed = (short) (MaskSeed.value() ^ 0x1472);
        int[] prefKeyCodes = new int["".length()];
        CharCursor prefKeyCursor = new CharCursor("");
        int prefKeyLength = 0;
        while (prefKeyCursor.hasNext()) {
            int ch = prefKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefKeyCodes[prefKeyLength] = codec.fromCode(prefKeySeed + prefKeySeed + prefKeyLength + codec.toCode(ch));
            prefKeyLength++;
        }
        // Two preference keys and an encryption alias, built on each call. STRING_03 is the alias
        // passed to every encrypt call below.
        String STRING_00 = new String(prefKeyCodes, 0, prefKeyLength);
        short userKeySeed = (short) (SaltSeed.value() ^ 0xffff88d5);
        short userKeyOffset = (short) (SaltSeed.value() ^ 0xffffaef2);
        int[] userKeyCodes = new int["".length()];
        CharCursor userKeyCursor = new CharCursor("");
        int userKeyLength = 0;
        while (userKeyCursor.hasNext()) {
            int ch = userKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            userKeyCodes[userKeyLength] = codec.fromCode((userKeyLength * userKeyOffset ^ userKeySeed) + codec.toCode(ch));
            userKeyLength++;
        }
        String STRING_01 = new String(userKeyCodes, 0, userKeyLength);
        short aliasSeed = (short) (MaskSeed.value() ^ 0x3864);
        int[] aliasCodes = new int["".length()];
        CharCursor aliasCursor = new CharCursor("");
        int aliasLength = 0;
        while (aliasCursor.hasNext()) {
            int ch = aliasCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            aliasCodes[aliasLength] = codec.fromCode(aliasSeed + aliasSeed + aliasSeed + aliasLength + codec.toCode(ch));
            aliasLength++;
        }
        String STRING_03 = new String(aliasCodes, 0, aliasLength);
        short startLogSeed = (short) (StepSeed.value() ^ 0x5d65);
        short startLogOffset = (short) (StepSeed.value() ^ 0x3caa);
        int[] startLogCodes = new int["".length()];
        CharCursor startLogCursor = new CharCursor("");
        int startLogLength = 0;
        while (startLogCursor.hasNext()) {
            int ch = startLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            startLogCodes[startLogLength] = codec.fromCode((KeyTable.values[startLogLength % KeyTable.values.length] ^ startLogSeed + startLogSeed + startLogLength * startLogOffset) + code);
            startLogLength++;
        }
        Logger.logDebug(new String(startLogCodes, 0, startLogLength));

        // Marked in flight before anything can fail; every exit path below sets it back to false.
        mNetworkFlag = true;

        // The same handshake manager encrypts the request values here and decrypts the reply in
        // the response listener.
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            // The device id is always sent encrypted. getBytes uses the platform default charset,
            // which is UTF-8 on Android.
            byte[] STRING_06_ENCODE = handShakeManager.encrypt(STRING_03, AppManager.getDeviceUniqueId().getBytes());
            byte[] STRING_04_ENCODE = null;
            // A preference value is encrypted only when it differs from the "" default; otherwise
            // its argument stays null and the request is built without it.
            if (!mPreferences.getString(STRING_01, "").equals("")) {
                STRING_04_ENCODE = handShakeManager.encrypt(STRING_03, mPreferences.getString(STRING_01, "").getBytes());
            }
            byte[] STRING_02_ENCODE = null;
            if (!mPreferences.getString(STRING_00, "").equals("")) {
                STRING_02_ENCODE = handShakeManager.encrypt(STRING_03, mPreferences.getString(STRING_00, "").getBytes());
            }
            // getFinancialMain receives the version name, the three byte arrays (the last two may
            // be null) and both listeners. Nothing is sent until the request is added to
            // mRequestQueue below.
            SSGRequest<BaseVO> ssgRequest = HttpHelper.getFinancialMain(Utils.getVersionName(getActivity()), STRING_06_ENCODE, STRING_04_ENCODE, STRING_02_ENCODE,
                    new Response.Listener<BaseVO>() {
                        // onResponse runs for every server reply, whatever its result code.
                        @Override
                        public void onResponse(BaseVO baseVO) {
                            short dataLabelSeed = (short) (OffsetSeed.value() ^ 0xfffff4a1);
                            int[] dataLabelCodes = new int["".length()];
                            CharCursor dataLabelCursor = new CharCursor("");
                            int dataLabelLength = 0;
                            while (dataLabelCursor.hasNext()) {
                                int ch = dataLabelCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                dataLabelCodes[dataLabelLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[dataLabelLength % KeyTable.values.length] ^ dataLabelSeed + dataLabelLength));
                                dataLabelLength++;
                            }
                            String STRING_07 = new String(dataLabelCodes, 0, dataLabelLength);
                            short responseLabelSeed = (short) (OffsetSeed.value() ^ 0xffffd437);
                            int[] responseLabelCodes = new int["".length()];
                            CharCursor responseLabelCursor = new CharCursor("");
                            int responseLabelLength = 0;
                            while (responseLabelCursor.hasNext()) {
                                int ch = responseLabelCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                responseLabelCodes[responseLabelLength] = codec.fromCode((responseLabelSeed ^ responseLabelLength) + codec.toCode(ch));
                                responseLabelLength++;
                            }
                            String STRING_08 = new String(responseLabelCodes, 0, responseLabelLength);

                            // Every reply restores the content view, hides the error panel, closes
                            // the progress dialog and clears the in-flight flag before its result
                            // code is examined.
                            Logger.logDebug(STRING_08 + baseVO.toString());
                            llSsgcard.setVisibility(View.VISIBLE);
                            llNetworkError.setVisibility(View.GONE);
                            mProgress.dismiss();

                            mNetworkFlag = false;

                            // The switch decides which message id the reply becomes.
                            int resultCode = baseVO.getResultCode();
                            switch (resultCode) {
                                // Result 0: the data string is decrypted with a second alias,
                                // logged, and sent under the key in STRING_09 as
                                // COMPLETE_SSGCARD_MAIN. A decrypt failure or a null data string
                                // is only logged, and the screen keeps its current content.
                                case 0: {
                                    try {
                                        short decryptAliasSeed = (short) (XorSeed.value() ^ 0xffff9664);
                                        int[] decryptAliasCodes = new int["-.01".length()];
                                        CharCursor decryptAliasCursor = new CharCursor("-.01");
                                        int decryptAliasLength = 0;
                                        while (decryptAliasCursor.hasNext()) {
                                            int ch = decryptAliasCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            decryptAliasCodes[decryptAliasLength] = codec.fromCode(codec.toCode(ch) - (decryptAliasSeed + decryptAliasSeed + decryptAliasLength));
                                            decryptAliasLength++;
                                        }
                                        String decryptAlias = new String(decryptAliasCodes, 0, decryptAliasLength);
                                        String STRING_05_ENCODE = baseVO.getData();
                                        // The decrypted bytes become a String using the platform
                                        // default charset, UTF-8 on Android.
                                        String STRING_DECODE = new String(handShakeManager.decrypt(decryptAlias, STRING_05_ENCODE.getBytes()));

                                        Logger.logDebug(STRING_07.concat(STRING_DECODE));

                                        Bundle bundle = new Bundle();
                                        short dataKeySeed = (short) (ShiftSeed.value() ^ 0xffffbc54);
                                        short dataKeyOffset = (short) (ShiftSeed.value() ^ 0xffffa93a);
                                        int[] dataKeyCodes = new int["".length()];
                                        CharCursor dataKeyCursor = new CharCursor("");
                                        int dataKeyLength = 0;
                                        while (dataKeyCursor.hasNext()) {
                                            int ch = dataKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            dataKeyCodes[dataKeyLength] = codec.fromCode(dataKeySeed + dataKeyLength + codec.toCode(ch) + dataKeyOffset);
                                            dataKeyLength++;
                                        }
                                        String STRING_09 = new String(dataKeyCodes, 0, dataKeyLength);
                                        // The decrypted JSON is the only value in the bundle.
                                        bundle.putString(STRING_09, STRING_DECODE);

                                        // completeFinancialMain later reads this bundle back under
                                        // its own built key.
                                        sendMessage(COMPLETE_SSGCARD_MAIN, bundle);
                                    } catch (Exception e) {
                                        // The failure is only recorded; no error message is sent,
                                        // so the content view stays with whatever it already held.
                                        Logger.logThrowable(e);
                                    }
                                    break;
                                }
                                // Result 17: the update flag, market address and app version from
                                // the response are sent as message 17, plus the flag message when
                                // it is not empty. onHandleMessage passes id 17 to the superclass
                                // handler.
                                case 17: {
                                    Bundle bundle1 = new Bundle();
                                    short updateFlagKeySeed = (short) (OffsetSeed.value() ^ 0xffff916a);
                                    int[] updateFlagKeyCodes = new int["".length()];
                                    CharCursor updateFlagKeyCursor = new CharCursor("");
                                    int updateFlagKeyLength = 0;
                                    while (updateFlagKeyCursor.hasNext()) {
                                        int ch = updateFlagKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        updateFlagKeyCodes[updateFlagKeyLength] = codec.fromCode(updateFlagKeySeed + updateFlagKeyLength + codec.toCode(ch));
                                        updateFlagKeyLength++;
                                    }
                                    String STRING_10 = new String(updateFlagKeyCodes, 0, updateFlagKeyLength);
                                    // getUpdateFlag, getMarketurl and getAppver are stored as they
                                    // come, even when null.
                                    bundle1.putString(STRING_10, baseVO.getUpdateFlag());

                                    short marketKeySeed = (short) (MixSeed.value() ^ 0x75a6);
                                    short marketKeyOffset = (short) (MixSeed.value() ^ 0x636a);
                                    int[] marketKeyCodes = new int["".length()];
                                    CharCursor marketKeyCursor = new CharCursor("");
                                    int marketKeyLength = 0;
                                    while (marketKeyCursor.hasNext()) {
                                        int ch = marketKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        marketKeyCodes[marketKeyLength] = codec.fromCode(marketKeySeed + marketKeyLength + codec.toCode(ch) - marketKeyOffset);
                                        marketKeyLength++;
                                    }
                                    String STRING_11 = new String(marketKeyCodes, 0, marketKeyLength);
                                    bundle1.putString(STRING_11, baseVO.getMarketurl());

                                    short appVersionKeySeed = (short) (ShiftSeed.value() ^ 0xffffcca0);
                                    int[] appVersionKeyCodes = new int["".length()];
                                    CharCursor appVersionKeyCursor = new CharCursor("");
                                    int appVersionKeyLength = 0;
                                    while (appVersionKeyCursor.hasNext()) {
                                        int ch = appVersionKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        appVersionKeyCodes[appVersionKeyLength] = codec.fromCode(codec.toCode(ch) - (appVersionKeySeed ^ appVersionKeyLength));
                                        appVersionKeyLength++;
                                    }
                                    String STRING_13 = new String(appVersionKeyCodes, 0, appVersionKeyLength);
                                    bundle1.putString(STRING_13, baseVO.getAppver());
                                    // The flag message is added only when non-empty, so whoever
                                    // handles message 17 may find it absent.
                                    if (!TextUtils.isEmpty(baseVO.getFlagMsg())) {
                                        short flagMsgKeySeed = (short) (MaskSeed.value() ^ 0x70e6);
                                        int[] flagMsgKeyCodes = new int["".length()];
                                        CharCursor flagMsgKeyCursor = new CharCursor("");
                                        int flagMsgKeyLength = 0;
                                        while (flagMsgKeyCursor.hasNext()) {
                                            int ch = flagMsgKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int code = codec.toCode(ch);
                                            flagMsgKeyCodes[flagMsgKeyLength] = codec.fromCode((KeyTable.values[flagMsgKeyLength % KeyTable.values.length] ^ flagMsgKeySeed + flagMsgKeySeed + flagMsgKeyLength) + code);
                                            flagMsgKeyLength++;
                                        }
                                        String STRING_14 = new String(flagMsgKeyCodes, 0, flagMsgKeyLength);
                                        bundle1.putString(STRING_14, baseVO.getFlagMsg());
                                    }
                                    sendMessage(17, bundle1);
                                    break;
                                }
                                // Other results: 999 and 2999 carry a start date, start time, end
                                // date, end time and msg, and every other code carries the result
                                // message. Both paths send the result code itself as the message
                                // id, with the text under the same key, STRING_15.
                                default: {
                                    short messageKeySeed = (short) (SaltSeed.value() ^ 0xffff9425);
                                    short messageKeyOffset = (short) (SaltSeed.value() ^ 0xffff8885);
                                    int[] messageKeyCodes = new int["".length()];
                                    CharCursor messageKeyCursor = new CharCursor("");
                                    int messageKeyLength = 0;
                                    while (messageKeyCursor.hasNext()) {
                                        int ch = messageKeyCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        messageKeyCodes[messageKeyLength] = codec.fromCode(codec.toCode(ch) - (messageKeySeed + messageKeyLength) - messageKeyOffset);
                                        messageKeyLength++;
                                    }
                                    String STRING_15 = new String(messageKeyCodes, 0, messageKeyLength);
                                    // 999 and 2999 share the longer bundle; resultCode and
                                    // baseVO.getResultCode() hold the same value here.
                                    if (resultCode != 999 && resultCode != 2999) {
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString(STRING_15, baseVO.getResultMsg());
                                        sendMessage(baseVO.getResultCode(), bundle2);
                                    } else {
                                        Bundle bundle2 = new Bundle();
                                        short startDateKeySeed = (short) (XorSeed.value() ^ 0xffff99f8);
                                        int[] startDateKeyCodes = new int["".length()];
                                        CharCursor startDateKeyCursor = new CharCursor("");
                                        int startDateKeyLength = 0;
                                        while (startDateKeyCursor.hasNext()) {
                                            int ch = startDateKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            startDateKeyCodes[startDateKeyLength] = codec.fromCode(codec.toCode(ch) - (startDateKeySeed + startDateKeyLength));
                                            startDateKeyLength++;
                                        }
                                        String STRING_16 = new String(startDateKeyCodes, 0, startDateKeyLength);
                                        bundle2.putString(STRING_16, baseVO.getStartDate());
                                        short startTimeKeySeed = (short) (StepSeed.value() ^ 0x7bff);
                                        short startTimeKeyOffset = (short) (StepSeed.value() ^ 0x561e);
                                        int[] startTimeKeyCodes = new int["".length()];
                                        CharCursor startTimeKeyCursor = new CharCursor("");
                                        int startTimeKeyLength = 0;
                                        while (startTimeKeyCursor.hasNext()) {
                                            int ch = startTimeKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            startTimeKeyCodes[startTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (startTimeKeySeed + startTimeKeyLength) + startTimeKeyOffset);
                                            startTimeKeyLength++;
                                        }
                                        String STRING_17 = new String(startTimeKeyCodes, 0, startTimeKeyLength);
                                        bundle2.putString(STRING_17, baseVO.getStartTime());
                                        short endDateKeySeed = (short) (ShiftSeed.value() ^ 0xffffd2a1);
                                        short endDateKeyOffset = (short) (ShiftSeed.value() ^ 0xffff9cae);
                                        int[] endDateKeyCodes = new int["".length()];
                                        CharCursor endDateKeyCursor = new CharCursor("");
                                        int endDateKeyLength = 0;
                                        while (endDateKeyCursor.hasNext()) {
                                            int ch = endDateKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            endDateKeyCodes[endDateKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[endDateKeyLength % KeyTable.values.length] ^ endDateKeyLength * endDateKeyOffset + endDateKeySeed));
                                            endDateKeyLength++;
                                        }
                                        String STRING_18 = new String(endDateKeyCodes, 0, endDateKeyLength);
                                        bundle2.putString(STRING_18, baseVO.getEndDate());
                                        short endTimeKeySeed = (short) (MaskSeed.value() ^ 0x8e6);
                                        short endTimeKeyOffset = (short) (MaskSeed.value() ^ 0x159a);
                                        int[] endTimeKeyCodes = new int["".length()];
                                        CharCursor endTimeKeyCursor = new CharCursor("");
                                        int endTimeKeyLength = 0;
                                        while (endTimeKeyCursor.hasNext()) {
                                            int ch = endTimeKeyCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            endTimeKeyCodes[endTimeKeyLength] = codec.fromCode(codec.toCode(ch) - (endTimeKeyLength * endTimeKeyOffset ^ endTimeKeySeed));
                                            endTimeKeyLength++;
                                        }
                                        String STRING_19 = new String(endTimeKeyCodes, 0, endTimeKeyLength);
                                        bundle2.putString(STRING_19, baseVO.getEndTime());
                                        // This branch uses getMsg instead of getResultMsg, under
                                        // the same key the other branch uses.
                                        bundle2.putString(STRING_15, baseVO.getMsg());

                                        sendMessage(baseVO.getResultCode(), bundle2);
                                    }
                                    break;
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        // Network failures: a timeout asks for the retry screen by sending
                        // 999999999 with REQUEST_SSGCARD_MAIN in the bundle, a server error sends
                        // 999, and any other error sends 10000.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Cleanup comes first, so the progress dialog closes for every error
                            // kind, including ones this listener doesn't name.
                            mProgress.dismiss();
                            mNetworkFlag = false;

                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retryKeySeed = (short) (StepSeed.value() ^ 0x54fe);
                                int[] retryKeyCodes = new int["".length()];
                                CharCursor retryKeyCursor = new CharCursor("");
                                int retryKeyLength = 0;
                                while (retryKeyCursor.hasNext()) {
                                    int ch = retryKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    retryKeyCodes[retryKeyLength] = codec.fromCode(codec.toCode(ch) - (retryKeySeed + retryKeySeed + retryKeySeed + retryKeyLength));
                                    retryKeyLength++;
                                }
                                String STRING_21 = new String(retryKeyCodes, 0, retryKeyLength);
                                // Stored so the retry button can resend this request;
                                // onHandleMessage keeps this bundle in mBundle.
                                bundle.putInt(STRING_21, REQUEST_SSGCARD_MAIN);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                // ServerError and other errors send no bundle.
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    });

            {
                short tagSeed = (short) (MixSeed.value() ^ 0x5e1b);
                int[] tagCodes = new int["".length()];
                CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext()) {
                    int ch = tagCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    tagCodes[tagLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[tagLength % KeyTable.values.length] ^ tagSeed + tagLength));
                    tagLength++;
                }
                // The request is tagged before it is queued, and onDestroy passes a built tag to
                // mRequestQueue.cancelAll.
                String STRING_SSGCARD_REQ = new String(tagCodes, 0, tagLength);
                // setTag returns the request, so tagging and queuing happen in one statement;
                // Volley sends the request once it is in the queue.
                mRequestQueue.add(ssgRequest.setTag(STRING_SSGCARD_REQ));
            }
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            mNetworkFlag = false;

            Bundle bundle = new Bundle();
            short retryKeySeed = (short) (BaseSeed.value() ^ 0xffffd3cd);
            int[] retryKeyCodes = new int["".length()];
            CharCursor retryKeyCursor = new CharCursor("");
            int retryKeyLength = 0;
            while (retryKeyCursor.hasNext()) {
                int ch = retryKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                retryKeyCodes[retryKeyLength] = codec.fromCode((retryKeySeed ^ retryKeyLength) + codec.toCode(ch));
                retryKeyLength++;
            }
            bundle.putInt(new String(retryKeyCodes, 0, retryKeyLength), REQUEST_SSGCARD_MAIN);
            sendMessage(24, bundle);
        } catch (Exception e) {
            mProgress.dismiss();
            mNetworkFlag = false;

            sendMessage(10000);
        }
    }

    /**
     * Public entry for a result passed in by another class. It records the current time with
     * AppManager.setShowBarcodeTime and sets bCheckPassword so the next onRestart does not reload.
     * For request codes 31 to 35 it opens the same built action with 152 under fromAccountKey and
     * a per-code menu name under fromMenuKey. resultCode and data are never read, so the screen
     * opens whatever the result was.
     */
    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The time is recorded for every request code, before the switch.
        AppManager.setShowBarcodeTime(System.currentTimeMillis());

        Intent intent;
        Bundle bundle;
        // Set before any screen opens, so the next onRestart skips its reload and clears the flag.
        bCheckPassword = true;

        short fromMenuKeySeed = (short) (ShiftSeed.value() ^ 0xfffff1a7);
        short fromMenuKeyOffset = (short) (ShiftSeed.value() ^ 0xffffc5dc);
        int[] fromMenuKeyCodes = new int["".length()];
        CharCursor fromMenuKeyCursor = new CharCursor("");
        int fromMenuKeyLength = 0;
        while (fromMenuKeyCursor.hasNext()) {
            int ch = fromMenuKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            fromMenuKeyCodes[fromMenuKeyLength] = codec.fromCode(codec.toCode(ch) - (fromMenuKeySeed + fromMenuKeyLength) - fromMenuKeyOffset);
            fromMenuKeyLength++;
        }
        String fromMenuKey = new String(fromMenuKeyCodes, 0, fromMenuKeyLength);
        short fromAccountKeySeed = (short) (SaltSeed.value() ^ 0xffffe5ed);
        int[] fromAccountKeyCodes = new int["".length()];
        CharCursor fromAccountKeyCursor = new CharCursor("");
        int fromAccountKeyLength = 0;
        while (fromAccountKeyCursor.hasNext()) {
            int ch = fromAccountKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            fromAccountKeyCodes[fromAccountKeyLength] = codec.fromCode(codec.toCode(ch) - (fromAccountKeySeed + fromAccountKeyLength));
            fromAccountKeyLength++;
        }
        String fromAccountKey = new String(fromAccountKeyCodes, 0, fromAccountKeyLength);
        short actionSeed = (short) (ShiftSeed.value() ^ 0xffff8f1c);
        short actionOffset = (short) (ShiftSeed.value() ^ 0xffffeaf4);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) + actionOffset);
            actionLength++;
        }
        // Built once and shared by all five cases.
        String STRING_ACTION_FINANCIAL_COMMON_FROM_ACCOUNT = new String(actionCodes, 0, actionLength);

        // The five cases differ only in the menu-name string each one builds.
        switch (requestCode) {
            case 33: {
                intent = new Intent(STRING_ACTION_FINANCIAL_COMMON_FROM_ACCOUNT);
                bundle = new Bundle();
                // Each case passes 152 under fromAccountKey and a menu name under fromMenuKey.
                bundle.putInt(fromAccountKey, 152);
                short menuNameSeed = (short) (MixSeed.value() ^ 0x5dcf);
                int[] menuNameCodes = new int["".length()];
                CharCursor menuNameCursor = new CharCursor("");
                int menuNameLength = 0;
                while (menuNameCursor.hasNext()) {
                    int ch = menuNameCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    menuNameCodes[menuNameLength] = codec.fromCode(menuNameSeed + menuNameLength + codec.toCode(ch));
                    menuNameLength++;
                }
                String STRING_MENU_NM = new String(menuNameCodes, 0, menuNameLength);
                bundle.putString(fromMenuKey, STRING_MENU_NM);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
            break;
            case 34: {
                intent = new Intent(STRING_ACTION_FINANCIAL_COMMON_FROM_ACCOUNT);
                bundle = new Bundle();
                bundle.putInt(fromAccountKey, 152);
                short menuNameSeed = (short) (BaseSeed.value() ^ 0xffffb2d2);
                short menuNameOffset = (short) (BaseSeed.value() ^ 0xffff9fff);
                int[] menuNameCodes = new int["".length()];
                CharCursor menuNameCursor = new CharCursor("");
                int menuNameLength = 0;
                while (menuNameCursor.hasNext()) {
                    int ch = menuNameCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    menuNameCodes[menuNameLength] = codec.fromCode(codec.toCode(ch) - (menuNameLength * menuNameOffset ^ menuNameSeed));
                    menuNameLength++;
                }
                String STRING_MENU_NM = new String(menuNameCodes, 0, menuNameLength);
                bundle.putString(fromMenuKey, STRING_MENU_NM);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
            break;
            case 35: {
                intent = new Intent(STRING_ACTION_FINANCIAL_COMMON_FROM_ACCOUNT);
                bundle = new Bundle();
                bundle.putInt(fromAccountKey, 152);
                short menuNameSeed = (short) (BaseSeed.value() ^ 0xffff9ae9);
                short menuNameOffset = (short) (BaseSeed.value() ^ 0xffffda3f);
                int[] menuNameCodes = new int["".length()];
                CharCursor menuNameCursor = new CharCursor("");
                int menuNameLength = 0;
                while (menuNameCursor.hasNext()) {
                    int ch = menuNameCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    menuNameCodes[menuNameLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[menuNameLength % KeyTable.values.length] ^ menuNameLength * menuNameOffset + menuNameSeed));
                    menuNameLength++;
                }
                String STRING_MENU_NM = new String(menuNameCodes, 0, menuNameLength);
                bundle.putString(fromMenuKey, STRING_MENU_NM);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
            break;
            case 31: {
                intent = new Intent(STRING_ACTION_FINANCIAL_COMMON_FROM_ACCOUNT);
                bundle = new Bundle();
                bundle.putInt(fromAccountKey, 152);
                short menuNameSeed = (short) (SaltSeed.value() ^ 0xffffd17a);
                int[] menuNameCodes = new int["".length()];
                CharCursor menuNameCursor = new CharCursor("");
                int menuNameLength = 0;
                while (menuNameCursor.hasNext()) {
                    int ch = menuNameCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    menuNameCodes[menuNameLength] = codec.fromCode(codec.toCode(ch) - (menuNameSeed ^ menuNameLength));
                    menuNameLength++;
                }
                String STRING_MENU_NM = new String(menuNameCodes, 0, menuNameLength);
                bundle.putString(fromMenuKey, STRING_MENU_NM);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
            break;
            case 32: {
                intent = new Intent(STRING_ACTION_FINANCIAL_COMMON_FROM_ACCOUNT);
                bundle = new Bundle();
                bundle.putInt(fromAccountKey, 152);
                short menuNameSeed = (short) (MaskSeed.value() ^ 0x611c);
                short menuNameOffset = (short) (MaskSeed.value() ^ 0x7599);
                int[] menuNameCodes = new int["".length()];
                CharCursor menuNameCursor = new CharCursor("");
                int menuNameLength = 0;
                while (menuNameCursor.hasNext()) {
                    int ch = menuNameCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    menuNameCodes[menuNameLength] = codec.fromCode(menuNameSeed + menuNameLength + codec.toCode(ch) - menuNameOffset);
                    menuNameLength++;
                }
                String STRING_MENU_NM = new String(menuNameCodes, 0, menuNameLength);
                bundle.putString(fromMenuKey, STRING_MENU_NM);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
            }
            break;
            // Any other request code opens nothing, but the time and bCheckPassword were already
            // set above.
            default: {
                break;
            }
        }

    }

    /**
     * Calls the inherited initialRequestQueue and initialPreference after the superclass setup,
     * then logs a line. In the fragment lifecycle this runs after onCreateView, so initView has
     * already built the views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialRequestQueue();
        initialPreference();

        short createdLogSeed = (short) (SaltSeed.value() ^ 0xffff92fc);
        int[] createdLogCodes = new int["".length()];
        CharCursor createdLogCursor = new CharCursor("");
        int createdLogLength = 0;
        while (createdLogCursor.hasNext()) {
            int ch = createdLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            createdLogCodes[createdLogLength] = codec.fromCode((KeyTable.values[createdLogLength % KeyTable.values.length] ^ createdLogSeed + createdLogSeed + createdLogLength) + code);
            createdLogLength++;
        }
        String STRING_ZZ = new String(createdLogCodes, 0, createdLogLength);

        Logger.logDebug(STRING_ZZ);
    }

    /**
     * Handles every tap from the rows, banners and retry button. The stored flag must be true;
     * otherwise the user is sent to the action in STRING_SSG_USER_TYPE with 273 under a built key,
     * and the tap goes no further. A 1000 ms debounce then drops quick repeats. Title rows and the
     * benefit row open their list's first entry through nextPagePopup, banner images go to
     * menuLink with the current banner's values, and the retry button shows the progress dialog
     * and resends the saved message.
     */
    @Override
    public void onClick(View v) {
        short userFlagKeySeed = (short) (OffsetSeed.value() ^ 0xffffa27e);
        int[] userFlagKeyCodes = new int["".length()];
        CharCursor userFlagKeyCursor = new CharCursor("");
        int userFlagKeyLength = 0;
        while (userFlagKeyCursor.hasNext()) {
            int ch = userFlagKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            userFlagKeyCodes[userFlagKeyLength] = codec.fromCode(codec.toCode(ch) - (userFlagKeySeed + userFlagKeySeed + userFlagKeyLength));
            userFlagKeyLength++;
        }
        // A missing preference reads as false, so a fresh install takes the redirect branch.
        boolean STRING_USER_FLAG_TEMP =
                mPreferences.getBoolean(new String(userFlagKeyCodes, 0, userFlagKeyLength), false);
        if (!STRING_USER_FLAG_TEMP) {
            short userTypeActionSeed = (short) (MaskSeed.value() ^ 0x70b3);
            short userTypeActionOffset = (short) (MaskSeed.value() ^ 0x75a9);
            int[] userTypeActionCodes = new int["".length()];
            CharCursor userTypeActionCursor = new CharCursor("");
            int userTypeActionLength = 0;
            while (userTypeActionCursor.hasNext()) {
                int ch = userTypeActionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                userTypeActionCodes[userTypeActionLength] = codec.fromCode(userTypeActionSeed + userTypeActionLength + codec.toCode(ch) + userTypeActionOffset);
                userTypeActionLength++;
            }
            String STRING_SSG_USER_TYPE = new String(userTypeActionCodes, 0, userTypeActionLength);
            Intent intent = new Intent(STRING_SSG_USER_TYPE);
            Bundle bundle = new Bundle();
            short userTypeKeySeed = (short) (OffsetSeed.value() ^ 0xffff9d5d);
            int[] userTypeKeyCodes = new int["".length()];
            CharCursor userTypeKeyCursor = new CharCursor("");
            int userTypeKeyLength = 0;
            while (userTypeKeyCursor.hasNext()) {
                int ch = userTypeKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                userTypeKeyCodes[userTypeKeyLength] = codec.fromCode(codec.toCode(ch) - (userTypeKeySeed + userTypeKeySeed + userTypeKeySeed + userTypeKeyLength));
                userTypeKeyLength++;
            }
            // The int 273 is the only extra sent with the redirect.
            bundle.putInt(new String(userTypeKeyCodes, 0, userTypeKeyLength), 273);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            // Started through the activity rather than the fragment; both need the fragment to be
            // attached.
            getActivity().startActivity(intent);
            return;
        }

        // Debounce: a tap 5,000 ms after boot that follows one accepted at 4,400 ms is 600 ms
        // apart, under 1000, so it is dropped. mLastClickTime keeps 4,400, so the window counts
        // from the last accepted tap.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Stamped before the switch, so every accepted tap starts a new 1000 ms window, even one
        // that then finds an empty list.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.ll_titleA:
                // A null or empty list means the title has not been loaded, and a null first entry
                // is ignored as well.
                if (mTitleAModels == null || mTitleAModels.size() == 0) {
                    return;
                }

                LifeMenuModel data = mTitleAModels.get(0);
                if (data == null) {
                    return;
                }
                // The same path a grid tap takes: popup handling first, then nextPage.
                nextPagePopup(data);
                break;
            case R.id.ll_sfc_menu:
                // The benefit row follows the same empty-list and null-entry rules as the title
                // rows.
                if (mSfcTxtMenuList == null || mSfcTxtMenuList.size() == 0) {
                    return;
                }

                LifeMenuModel data2 = mSfcTxtMenuList.get(0);
                if (data2 == null) {
                    return;
                }
                nextPagePopup(data2);
                break;
            case R.id.ll_titleB:
                if (mTitleBModels == null || mTitleBModels.size() == 0) {
                    return;
                }

                LifeMenuModel data3 = mTitleBModels.get(0);
                if (data3 == null) {
                    return;
                }
                nextPagePopup(data3);
                break;
            case R.id.iv_banner_img: {
                {
                    // Uses the two values of the banner currently shown: the first is passed as
                    // the link code, the second as the address.
                    menuLink(mBannerPanelMember.getCurrentLinkUrlUse(), mBannerPanelMember.getCurrentLinkUrl());
                    break;
                }
            }
            // The lower panel's current banner values, used the same way.
            case R.id.iv_banner_img_point:
                menuLink(mBannerPanelInsurance.getCurrentLinkUrlUse(), mBannerPanelInsurance.getCurrentLinkUrl());
                break;
            // Retry: the progress dialog is shown before the saved message is sent. mBundle must
            // already be set, which happens when a timeout reached onHandleMessage.
            case R.id.btn_connect:
                if (mProgress != null) {
                    mProgress.show();
                }

                short requestKeySeed = (short) (MaskSeed.value() ^ 0xc3e);
                int[] requestKeyCodes = new int["".length()];
                CharCursor requestKeyCursor = new CharCursor("");
                int requestKeyLength = 0;
                while (requestKeyCursor.hasNext()) {
                    int ch = requestKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    requestKeyCodes[requestKeyLength] = codec.fromCode(requestKeySeed + requestKeySeed + requestKeyLength + codec.toCode(ch));
                    requestKeyLength++;
                }
                // The key used to read the saved message id back out of mBundle.
                String REQ_KEY = new String(requestKeyCodes, 0, requestKeyLength);

                // Bundle.getInt returns 0 when the key is absent; the same bundle travels along
                // with the id.
                sendMessage(mBundle.getInt(REQ_KEY), this.mBundle);
                break;
        }
    }

    /**
     * At runtime only the banner heights depend on the width, so a rotation or size change resizes
     * those two panels, while the grid heights keep their computed values.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        calBannerPanelMember();
        calBannerPanelInsurance();
    }

    /**
     * Inflates the layout without attaching it to the container, since the framework attaches the
     * returned view itself. It then gets the analytics instance and wires all views through
     * initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ssgcard, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        initView(rootView);
        return rootView;
    }

    /**
     * Cancels the queued requests that carry the built tag, after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        short tagSeed = (short) (MaskSeed.value() ^ 0x780a);
        short tagOffset = (short) (MaskSeed.value() ^ 0x18d1);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagCodes[tagLength] = codec.fromCode((tagLength * tagOffset ^ tagSeed) + codec.toCode(ch));
            tagLength++;
        }
        mRequestQueue.cancelAll(new String(tagCodes, 0, tagLength));
    }

    /**
     * Receives this fragment's messages. REQUEST_SSGCARD_MAIN starts a request,
     * COMPLETE_SSGCARD_MAIN draws the parsed data, and 999999999 (timeout) saves the bundle and
     * shows the error panel. Every other id goes to the superclass handler, including 17, 24, 999,
     * 10000 and the server result codes sent from the response listener.
     */
    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        switch (what) {

            // Starts a new request; onRestart and the retry button both send this id.
            case REQUEST_SSGCARD_MAIN:
                requestFinancialMain();
                break;
            // The bundle holds the decrypted JSON from the response listener.
            case COMPLETE_SSGCARD_MAIN:
                completeFinancialMain(bundle);
                break;
            case 999999999:
                short timeOutLogSeed = (short) (OffsetSeed.value() ^ 0xffffddea);
                int[] timeOutLogCodes = new int["".length()];
                CharCursor timeOutLogCursor = new CharCursor("");
                int timeOutLogLength = 0;
                while (timeOutLogCursor.hasNext()) {
                    int ch = timeOutLogCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    timeOutLogCodes[timeOutLogLength] = codec.fromCode(timeOutLogSeed + timeOutLogSeed + timeOutLogSeed + timeOutLogLength + codec.toCode(ch));
                    timeOutLogLength++;
                }
                String STRING_TIME_OUT = new String(timeOutLogCodes, 0, timeOutLogLength);
                Logger.logDebug(STRING_TIME_OUT);

                Bundle tmpBundle = new Bundle();
                // Kept so the retry button can read the request id back out of it.
                mBundle = bundle;
                // Only the panels change; no request is started until the user presses retry.
                drawNetworkError();
                break;
            default:
                super.onHandleMessage(what, bundle);
                break;
        }
    }

    /**
     * Handles taps in the three menu grids. It applies the same stored-flag redirect as onClick,
     * then takes the tapped item from the list that matches the grid's id. The item is dropped if
     * it is null or if the tap comes within 1000 ms of the last accepted tap; otherwise it goes to
     * nextPagePopup. Any exception, such as a position outside the list, is caught and ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        short itemLogSeed = (short) (SaltSeed.value() ^ 0xffff801c);
        short itemLogOffset = (short) (SaltSeed.value() ^ 0xffffb3f2);
        int[] itemLogCodes = new int["".length()];
        CharCursor itemLogCursor = new CharCursor("");
        int itemLogLength = 0;
        while (itemLogCursor.hasNext()) {
            int ch = itemLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            itemLogCodes[itemLogLength] = codec.fromCode((KeyTable.values[itemLogLength % KeyTable.values.length] ^ itemLogSeed + itemLogSeed + itemLogLength * itemLogOffset) + code);
            itemLogLength++;
        }
        String STRING_ITEM = new String(itemLogCodes, 0, itemLogLength);
        // Logs the tapped position before any check runs.
        Logger.logDebug(STRING_ITEM + position);

        short userFlagKeySeed = (short) (SaltSeed.value() ^ 0xfffffde2);
        int[] userFlagKeyCodes = new int["".length()];
        CharCursor userFlagKeyCursor = new CharCursor("");
        int userFlagKeyLength = 0;
        while (userFlagKeyCursor.hasNext()) {
            int ch = userFlagKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            userFlagKeyCodes[userFlagKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[userFlagKeyLength % KeyTable.values.length] ^ userFlagKeySeed + userFlagKeyLength));
            userFlagKeyLength++;
        }
        boolean STRING_USER_FLAG_TEMP = mPreferences.getBoolean(
                new String(userFlagKeyCodes, 0, userFlagKeyLength), false);
        // Same stored-flag check and redirect as onClick, with its own built strings.
        if (!STRING_USER_FLAG_TEMP) {
            short userTypeActionSeed = (short) (SaltSeed.value() ^ 0xffffc486);
            int[] userTypeActionCodes = new int["".length()];
            CharCursor userTypeActionCursor = new CharCursor("");
            int userTypeActionLength = 0;
            while (userTypeActionCursor.hasNext()) {
                int ch = userTypeActionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                userTypeActionCodes[userTypeActionLength] = codec.fromCode((userTypeActionSeed ^ userTypeActionLength) + codec.toCode(ch));
                userTypeActionLength++;
            }
            String STRING_SSG_USER_TYPE = new String(userTypeActionCodes, 0, userTypeActionLength);
            Intent intent = new Intent(STRING_SSG_USER_TYPE);
            Bundle bundle = new Bundle();
            short userTypeKeySeed = (short) (XorSeed.value() ^ 0xffff8ad7);
            short userTypeKeyOffset = (short) (XorSeed.value() ^ 0xffff85ff);
            int[] userTypeKeyCodes = new int["".length()];
            CharCursor userTypeKeyCursor = new CharCursor("");
            int userTypeKeyLength = 0;
            while (userTypeKeyCursor.hasNext()) {
                int ch = userTypeKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                userTypeKeyCodes[userTypeKeyLength] = codec.fromCode(codec.toCode(ch) - (userTypeKeySeed + userTypeKeyLength) - userTypeKeyOffset);
                userTypeKeyLength++;
            }
            String KEY_ACTION_FINANCIALSUB_SSG_USER_TYPE_KEY = new String(userTypeKeyCodes, 0, userTypeKeyLength);
            // The same redirect value that onClick sends.
            int VALUE_ACTION_FINANCIALSUB_SSG_USER_TYPE_VALUE = 273;
            bundle.putInt(KEY_ACTION_FINANCIALSUB_SSG_USER_TYPE_KEY, VALUE_ACTION_FINANCIALSUB_SSG_USER_TYPE_VALUE);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());
            getActivity().startActivity(intent);
            return;
        }

        // Everything after the redirect is wrapped, so a bad position or a failure inside
        // nextPagePopup is dropped without any message.
        try {
            LifeMenuModel data = null;

            // Each grid id maps to the list that backs its adapter, and position indexes that list
            // directly.
            if (parent.getId() == R.id.gv_fin_menu) {
                data = mFinMenuModels.get(position);
            } else if (parent.getId() == R.id.gv_fin_menu_sub_a) {
                data = mFinMenuSubAModels.get(position);
            } else if (parent.getId() == R.id.gv_fin_menu_sub_b) {
                data = mFinMenuSubBModels.get(position);
            }

            // A grid with any other id leaves data null and returns here.
            if (data == null) {
                return;
            }

            // Unlike onClick, the debounce runs after the item is resolved, so taps on unknown
            // grids or null items don't reset the window.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // Grid items open the same way as the title rows.
            nextPagePopup(data);
        } catch (Exception e) {

        }
    }

    /**
     * Fragment has no onRestart callback, so this public method runs only when another class calls
     * it. It reloads the screen by sending REQUEST_SSGCARD_MAIN, unless callOnActivityResult has
     * set bCheckPassword since the last call; then it only clears the flag. One reload is
     * therefore skipped after each callOnActivityResult.
     */
    public void onRestart() {
        short restartLogSeed = (short) (MixSeed.value() ^ 0x52fe);
        int[] restartLogCodes = new int["".length()];
        CharCursor restartLogCursor = new CharCursor("");
        int restartLogLength = 0;
        while (restartLogCursor.hasNext()) {
            int ch = restartLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            restartLogCodes[restartLogLength] = codec.fromCode(codec.toCode(ch) - (restartLogSeed + restartLogLength));
            restartLogLength++;
        }
        Logger.logDebug(new String(restartLogCodes, 0, restartLogLength));
        // The flag is cleared only in the else branch, so it skips exactly one reload.
        if (!bCheckPassword) {
            sendMessage(REQUEST_SSGCARD_MAIN);
        } else {
            bCheckPassword = false;
        }
    }

    /**
     * Logs an analytics event each time the fragment resumes. The event carries the screen name
     * from the google_analytics_ssgcard string under a built parameter key.
     */
    @Override
    public void onResume() {
        super.onResume();

        Bundle params = new Bundle();
        String STRING_GOOGLE_ANALYTICS_1 = getResources()
                .getString(R.string.google_analytics_ssgcard);
        short paramKeySeed = (short) (SaltSeed.value() ^ 0xffffd10f);
        short paramKeyOffset = (short) (SaltSeed.value() ^ 0xffffa408);
        int[] paramKeyCodes = new int["".length()];
        CharCursor paramKeyCursor = new CharCursor("");
        int paramKeyLength = 0;
        while (paramKeyCursor.hasNext()) {
            int ch = paramKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            paramKeyCodes[paramKeyLength] = codec.fromCode(codec.toCode(ch) - (paramKeySeed + paramKeyLength) + paramKeyOffset);
            paramKeyLength++;
        }
        // The parameter value is the screen-name string from resources.
        params.putString(new String(paramKeyCodes, 0, paramKeyLength), STRING_GOOGLE_ANALYTICS_1);
        short eventNameSeed = (short) (SaltSeed.value() ^ 0xffff918d);
        short eventNameOffset = (short) (SaltSeed.value() ^ 0xffffe50f);
        int[] eventNameCodes = new int["".length()];
        CharCursor eventNameCursor = new CharCursor("");
        int eventNameLength = 0;
        while (eventNameCursor.hasNext()) {
            int ch = eventNameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            eventNameCodes[eventNameLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[eventNameLength % KeyTable.values.length] ^ eventNameLength * eventNameOffset + eventNameSeed));
            eventNameLength++;
        }
        // mFirebaseAnalytics is set in onCreateView, which runs before onResume.
        mFirebaseAnalytics.logEvent(new String(eventNameCodes, 0, eventNameLength), params);
    }

    /**
     * Logs a line after the superclass start; no state changes.
     */
    @Override
    public void onStart() {
        super.onStart();
        short startLogSeed = (short) (ShiftSeed.value() ^ 0xffff9608);
        short startLogOffset = (short) (ShiftSeed.value() ^ 0xffff9150);
        int[] startLogCodes = new int["".length()];
        CharCursor startLogCursor = new CharCursor("");
        int startLogLength = 0;
        while (startLogCursor.hasNext()) {
            int ch = startLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            startLogCodes[startLogLength] = codec.fromCode(codec.toCode(ch) - (startLogLength * startLogOffset ^ startLogSeed));
            startLogLength++;
        }
        Logger.logDebug(new String(startLogCodes, 0, startLogLength));
    }

    /**
     * Public method for other classes. It logs a line, scrolls the screen back to the top, and
     * shows the progress dialog again if mNetworkFlag says a request is still running.
     */
    public void startAni() {
        short aniLogSeed = (short) (StepSeed.value() ^ 0x712e);
        int[] aniLogCodes = new int["".length()];
        CharCursor aniLogCursor = new CharCursor("");
        int aniLogLength = 0;
        while (aniLogCursor.hasNext()) {
            int ch = aniLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            aniLogCodes[aniLogLength] = codec.fromCode(aniLogSeed + aniLogLength + codec.toCode(ch));
            aniLogLength++;
        }
        Logger.logDebug(new String(aniLogCodes, 0, aniLogLength));

        // mSvSsgCard is null before onCreateView, so the scroll is skipped then.
        if (mSvSsgCard != null) {
            mSvSsgCard.scrollTo(0, 0);
        }

        // mNetworkFlag is true only between the start of requestFinancialMain and its callback or
        // failure.
        if (mNetworkFlag) {
            if (mProgress != null) {
                mProgress.show();
            }
        }
    }

    /**
     * Starts auto-scroll on the upper banner panel only. The null check lets other classes call
     * this before onCreateView has built the panel.
     */
    public void startAutoScroll() {
        if (mBannerPanelMember != null) {
            mBannerPanelMember.startAutoScroll();
        }
    }

    /**
     * Stops the upper panel's auto-scroll, behind the same null check.
     */
    public void stopAutoScroll() {
        if (mBannerPanelMember != null) {
            mBannerPanelMember.stopAutoScroll();
        }
    }

}
